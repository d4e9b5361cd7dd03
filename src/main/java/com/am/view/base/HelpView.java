/*
 * Shows the help screen: a background, the localized app name centered at the top, and the
 * localized HELP text laid out by a multi-line TextArea, with an image back button at the top
 * right. initResources creates the button, the text area and the name that paint uses, so it must
 * run first. Releasing the back button sends EVENT_SHOWMENU to the listener. The button is hidden
 * when the device is not S40.
 */
package com.am.view.base;

import com.am.activity.components.NewButton;
import com.am.activity.components.TextArea;
import com.am.activity.interfaces.ActivityInterface;
import com.am.activity.interfaces.ActivityListener;
import com.am.activity.main.Activity;
import com.am.activity.tools.ImageHelper;
import com.am.activity.tools.L10n;
import com.am.activity.tools.SystemProperties;
import com.am.ashamidlet.AshaMidlet;
import com.am.game.base.R;
import com.am.main.base.ActivityCanvas;

import javax.microedition.lcdui.Graphics;

public class HelpView extends Activity implements ActivityInterface {

    private ActivityListener listener;
    private String appName;
    public final int COLOR_WHITE = 0x00ffffff;
    public final int COLOR_BLACK = 0x00000000;
    private TextArea textField;
    private NewButton backButton;
    
    public HelpView(ActivityListener l, int width, int height) {
       super(width,height);
       listener = l;
    }
    
    public void initResources() {
        
        this.backButton = NewButton.createButtonWithImage(this, ImageHelper.loadCached(R.BACK_BTN) );
        
        // The button is right-aligned against the activity edge, 2 px from the top. With a width
        // of 240 and a 40 px button, x = 200.
        backButton.setPosition(super.activityWidth - backButton.getWidth(),2);
       
        final String textStr = L10n.get("HELP");
         
        appName = getL10nAppName();
        
       // create multi-line text with width of (display width - 25)
       textField = TextArea.CreateMultiLineText(this,textStr,super.activityWidth-25,180,20,60);
       
       // redefine text color
       textField.setTextColor(COLOR_BLACK);
       
       // don't show back button if we're not on S40
        if (! SystemProperties.isS40())
        {
            backButton.setVisible(false);   
        } 
    }
    
    public String getL10nAppName() {
        // Same lookup as in AboutView: the locale-specific Nokia-MIDlet-Name key first, with
        // MIDlet-Name as the fallback.
        String appName = AshaMidlet.getInstance().getAppProperty(
                        "Nokia-MIDlet-Name-" + System.getProperty("microedition.locale"));
        
        if ( appName == null )
        {
            appName = AshaMidlet.getInstance().getAppProperty("MIDlet-Name");
        }
        return appName;
    }
    
    public void paint(Graphics g,int ofsX,int ofsY){ 
         
        // draw some background before paint
        g.fillRect(ofsX,ofsY,super.activityWidth,super.activityHeight);
       
        // fillRect uses whatever color the Graphics currently holds. The background image, drawn
        // next at the origin, covers that fill wherever the image extends.
        g.drawImage(ImageHelper.loadCached(R.BACK2),0,0, Graphics.TOP|Graphics.LEFT);
        
        // paint components
        super.paint(g,ofsX,ofsY);
        
        g.setColor(COLOR_BLACK);
        
        // The black set just above applies to the title. The text area draws with the color given
        // through setTextColor in initResources.
        g.drawString(appName, super.activityWidth /2 ,10,Graphics.TOP|Graphics.HCENTER);

        // paint back button
        backButton.printText(g);
        
        // paint the text
        textField.paint(g);

    }
    
    
    public void refreshResources() {
       
    }
    
    /** button is pressed */
    public void buttonIsPressed(int buttonID) {
        
    }
    
    /** button is released */
    public void buttonIsReleased(int buttonID) {
              
        // Navigation happens only on release, because buttonIsPressed ignores every button.
        if (buttonID == backButton.getID()) {
            listener.handleEvent(ActivityCanvas.EVENT_SHOWMENU);
        }
    }
    
    public void returnState(int target, int button) {} 
    
    /** button is dragged */
    public void buttonIsDragged(int buttonID, int x, int y) {}
}
