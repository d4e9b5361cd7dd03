/*
 * Draws the main menu and turns button releases into navigation events for the listener: play
 * starts a new game, and help, about and exit each send their own event. initResources loads the
 * images and creates and places all four buttons. It must run before paint or buttonIsReleased,
 * since both dereference those fields. Paint order is background, then components, then logo, so
 * the logo sits on top of any button it overlaps.
 */
package com.am.view.base;

import com.am.activity.components.NewButton;
import com.am.activity.interfaces.ActivityInterface;
import com.am.activity.interfaces.ActivityListener;
import com.am.activity.main.Activity;
import com.am.activity.tools.ImageHelper;
import com.am.game.base.R;
import com.am.main.base.ActivityCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainMenu extends Activity implements ActivityInterface{
	
	private ActivityListener listener;
	private NewButton buttonHelp;
	private NewButton buttonAbout;
	private NewButton buttonExit;
	
	Image back2;
	Image logo;
	Image b_play;
	
	NewButton b_playBtn;
	
	
	public MainMenu(ActivityListener l,int width,int height) { 
		super(width,height);
		this.listener = l;
		System.out.println(this.getClass().getName());
	}
		
	public void paint(Graphics g,int Xoffset,int Yoffset){
		
		g.setColor(0x00000000);
		
		g.drawImage(back2,super.activityWidth/2,0, Graphics.TOP|Graphics.HCENTER);
		
		super.paint(g,Xoffset,Yoffset);
		
	
		// MIDP treats anchor 0 as TOP|LEFT, so (20, 47) is the logo's top-left corner.
		g.drawImage(logo, 20, 47, 0);
	
	}
	
	
    public void initResources() {
        
        this.buttonAbout = NewButton.createButtonWithImage(this, ImageHelper.loadCached(R.ABOUT_PIC) );
        this.buttonHelp = NewButton.createButtonWithImage(this, ImageHelper.loadCached(R.HELP_PIC));
        this.buttonExit = NewButton.createButtonWithImage(this, ImageHelper.loadCached(R.EXIT));
      
        this.buttonAbout.setPosition(2, 2);
        // Help sits 4 px right of About: with About 40 px wide at x = 2, Help starts at x = 46.
        // Exit is right-aligned, 5 px from the edge.
        this.buttonHelp.setPosition(buttonAbout.getX()+buttonAbout.getWidth()+4,2);
        this.buttonExit.setPosition(super.activityWidth - buttonExit.getWidth() - 5,2);
        
        back2 = ImageHelper.loadCached(R.BACK2);
    	logo =  ImageHelper.loadCached(R.LOGO);
    	
    	b_play = ImageHelper.loadCached(R.B_PLAY);
    	b_playBtn = NewButton.createButtonWithImage(this, b_play);
    	
		// These are fixed coordinates and do not scale with the activity width or height.
		b_playBtn.setPosition(93, 240);
    }
    
    public void refreshResources() {}
    
    public void updateGame() {
    	
    }
    
    public void changeState(int state) { }
    
    
    public void handleEvent(int type) {
       
    }
    
    public void buttonIsPressed(int buttonID) {
       
    }
    
    public void buttonIsReleased(int buttonID) {
    
    	System.out.println("Index - "+ buttonID + " is released");
    			
    	// Each branch returns after sending one event, so a release sends at most one event. An ID
    	// that matches no button sends nothing.
    	if (buttonID == b_playBtn.getID()) {
    		listener.handleEvent(ActivityCanvas.EVENT_START_NEW_GAME);
    		return;
        }
    	
        else if (buttonID == buttonHelp.getID()) {
            listener.handleEvent(ActivityCanvas.EVENT_SHOWHELP);
            return;
        }
        
        else if (buttonID == buttonAbout.getID()) {
            listener.handleEvent(ActivityCanvas.EVENT_SHOWABOUT);
            return;
        }
        
        else if (buttonID == buttonExit.getID()) {
            listener.handleEvent(ActivityCanvas.EXIT_GAME);
            return;
        }
        
    }
    
    public void returnState(int target, int buttonID) {}
    
    public void buttonIsDragged(int buttonID, int x, int y) {}
}
