/*
 * Shows the pause screen: three centered text buttons (resume, replay, menu) over a background,
 * with each button's release mapped to a resume, new-game or return-to-menu event. A button's text
 * turns red while it is pressed and goes back to black on release or drag. initResources creates
 * and positions the buttons, so it must run before paint or any button callback.
 */
package com.am.view.base;

import com.am.activity.components.NewButton;
import com.am.activity.interfaces.ActivityInterface;
import com.am.activity.interfaces.ActivityListener;
import com.am.activity.main.Activity;
import com.am.activity.tools.ImageHelper;
import com.am.activity.tools.L10n;
import com.am.game.base.R;
import com.am.main.base.ActivityCanvas;

import javax.microedition.lcdui.Graphics;

public class PauseMenu extends Activity implements ActivityInterface{
    
    private ActivityListener listener;
    private NewButton buttonPlay;
    private NewButton buttonMenu;
    private NewButton restartButton;
    private final int PAUSE_MENU_TEXT_COLOR = 0x00000000;
    /**
     * The screen size is kept from the constructor for the button layout and for centering the
     * background.
     */
    private int w;
    private int h;
    
    public PauseMenu(ActivityListener l,int screenWidth,int screenHeight) { 
        super(screenWidth,screenHeight);
        listener = l;
        this.w = screenWidth;
        this.h = screenHeight;
    }
    
    public void paint(Graphics g,int Xoffset,int Yoffset){
        
        g.drawImage(ImageHelper.loadCached(R.BACK2), w / 2,0, Graphics.TOP|Graphics.HCENTER);

        super.paint(g,Xoffset,Yoffset);
       
        // paint the texts for buttons
        g.setColor(0x00000000);
        buttonPlay.printText(g);
        buttonMenu.printText(g);
        restartButton.printText(g);
        
    }
    
    public void initResources() {
        
        this.buttonPlay = NewButton.createButtonWithText(this,L10n.get("RESUME") );
        this.buttonMenu = NewButton.createButtonWithText(this,L10n.get("MENU"));
        this.restartButton = NewButton.createButtonWithText(this,L10n.get("REPLAY"));
                
        // Each button is centered horizontally: with w = 240 and a width of 80, x = 80. Resume's
        // top is at h/2 - 20. Replay's bottom sits 2 px above that line and menu's bottom 30 px
        // above it.
        buttonPlay.setPosition(w / 2 - buttonPlay.getWidth() / 2, h / 2 - 20);
        buttonPlay.setColorText(PAUSE_MENU_TEXT_COLOR);
        
        buttonMenu.setPosition(w / 2 - buttonMenu.getWidth() / 2, h/2 - 20 - buttonMenu.getHeight() - 30);
        buttonMenu.setColorText(PAUSE_MENU_TEXT_COLOR);
        
        restartButton.setPosition(w / 2 - restartButton.getWidth() / 2, h / 2 - 20 - restartButton.getHeight() - 2);
        restartButton.setColorText(PAUSE_MENU_TEXT_COLOR);
        
    }
    
    public void refreshResources() {}
    
    public void updateGame() {
    }
   
    public void changeState(int state) { }
    
    public void handleEvent(int type) {}
    
    public void buttonIsPressed(int buttonID) {
        // Gives pressed feedback by turning the text red (0x00ff0000). It stays red until release
        // or drag restores the default color.
        this.getButtonFromID(buttonID).setColorText(0x00ff0000);
    }
    
    public void buttonIsReleased(int buttonID) {
             
        // reset text color to its original color
        this.getButtonFromID(buttonID).setColorText(PAUSE_MENU_TEXT_COLOR);
        
        if (buttonID == buttonMenu.getID()) {
            listener.handleEvent(ActivityCanvas.EVENT_SHOWMENU);
        }

        if (buttonID == buttonPlay.getID()) {
        listener.handleEvent(ActivityCanvas.EVENT_RESUME_GAME);
        }
        
        // Replay sends the same new-game event as the main menu's play button.
        if(buttonID == restartButton.getID()) {
            listener.handleEvent(ActivityCanvas.EVENT_START_NEW_GAME);
        }
    }
    
    public void returnState(int target) {}
    
    public void returnState(int target, int button) {}
    
    /**
     * Dragging clears the red highlight but sends no event.
     */
    public void buttonIsDragged(int buttonID, int x, int y) {
        // reset text color to it's original color
        this.getButtonFromID(buttonID).setColorText(PAUSE_MENU_TEXT_COLOR);
    }
    
}
