/*
 * Shows the about screen: the localized app name centered near the top, then version, developer,
 * feedback and email lines left-aligned below it, over a background image, with an image back
 * button. initResources must run before paint, because it computes the text rows, fills appName
 * and creates the button that paint dereferences. Pressing the back button sends EVENT_SHOWMENU to
 * the listener given at construction. The button is hidden when SystemProperties.isS40() is false.
 */
package com.am.view.base;

import com.am.activity.components.NewButton;
import com.am.activity.interfaces.ActivityInterface;
import com.am.activity.interfaces.ActivityListener;
import com.am.activity.main.ALM;
import com.am.activity.tools.ImageHelper;
import com.am.activity.tools.L10n;
import com.am.activity.tools.SystemProperties;
import com.am.ashamidlet.AshaMidlet;
import com.am.ashamidlet.Settings;
import com.am.game.base.R;
import com.am.main.base.ActivityCanvas;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class AboutView extends ALM implements ActivityInterface {

    private static String appName;
    
    /**
     * These strings are built once, at class initialization, from application properties, so they
     * stay fixed for the life of the class.
     */
    private static final String versionText = " v "
            + AshaMidlet.getInstance().getAppProperty("MIDlet-Version");
    
    private static final String developerText = L10n.get("DEVELOPER")
            + " " + AshaMidlet.getInstance().getAppProperty("MIDlet-Vendor");
    
    private static final String feedbackText = R.FEEDBACK;
    
    private static final String emailText = Settings.get("EMAIL");
    
    private NewButton backToMenu;
    
    private ActivityListener listener;
    
    private int textAnchorX;
    private int textAnchorY1;
    private int textAnchorY11;
    private int textAnchorY2;
    private int textAnchorY3;
    private int textAnchorY4;
    /**
     * DEFAULT_FONT is static, so it is already set when this instance field is initialized even
     * though it is declared below. Row spacing comes from its height, not from R.smalFont, which
     * paint draws with.
     */
    private final int FONT_HEIGHT = DEFAULT_FONT.getHeight();
    
    public AboutView(ActivityListener l,int width,int height) { 
        super(width,height);
        listener = l;
    }
    
    /** the default font used; **/
    public static final Font DEFAULT_FONT = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_SMALL);
 
    public void initResources() {
        
        // all anchors for text
        textAnchorX = 10;
        
        textAnchorY1 = 60;
        // Rows stack downward. With a font height of 14: Y1 = 60, Y11 = 94 (an extra 20 px under
        // the title), Y2 = 108, Y3 = 122, Y4 = 136.
        textAnchorY11 =  textAnchorY1 + FONT_HEIGHT + 20;
        textAnchorY2 = textAnchorY11 + FONT_HEIGHT;
        textAnchorY3 = textAnchorY2 + FONT_HEIGHT;
        textAnchorY4 = textAnchorY3 + FONT_HEIGHT;
        
        // appName is a static field, so every AboutView shares it and each initResources call
        // overwrites it.
        appName = getL10nAppName();
        backToMenu = NewButton.createButtonWithImage(this, ImageHelper.loadCached(R.BACK_BTN) );
        insert(backToMenu, 0, 2);
        
        // don't show back button if we're not on S40
        if (! SystemProperties.isS40()) {
            backToMenu.setVisible(false);
        }
    }
    
    public void paint(Graphics g,int ofsX,int ofsY){
        
        g.setFont(R.smalFont);
      
        g.setColor(0x00000000);
        // The background goes down first so components and text are painted over it. The ofsX/ofsY
        // passed to paint are not used here.
        g.drawImage(ImageHelper.loadCached(R.BACK2),0,0, Graphics.TOP|Graphics.LEFT);
        
        // paint components
        super.paint(g,0,0);
       
        g.setColor(0x00000000);
        
        backToMenu.printText(g);
        g.drawString(appName,activityWidth/2,textAnchorY1,Graphics.HCENTER|Graphics.TOP);
        g.drawString(versionText,textAnchorX,textAnchorY11,Graphics.TOP|Graphics.LEFT);
        g.drawString(developerText,textAnchorX, textAnchorY2, Graphics.TOP|Graphics.LEFT);
        g.drawString(feedbackText,textAnchorX,textAnchorY3, Graphics.TOP|Graphics.LEFT);
        g.drawString(emailText,textAnchorX,textAnchorY4,Graphics.TOP|Graphics.LEFT);
    }
    
 
    public void refreshResources() {
        
    }
    
    public String getL10nAppName() {
        // Tries a locale-specific key first, e.g. locale fi-FI gives Nokia-MIDlet-Name-fi-FI, and
        // falls back to MIDlet-Name when that property is absent.
        String appName = AshaMidlet.getInstance().getAppProperty(
                        "Nokia-MIDlet-Name-" + System.getProperty("microedition.locale"));

        if ( appName == null )
        {
            appName = AshaMidlet.getInstance().getAppProperty("MIDlet-Name");
        }
        return appName;
    }

    public void buttonIsPressed(int buttonID) {
        
        // Navigation fires on press here, while HelpView waits for release.
        if (buttonID == backToMenu.getID()) {
            listener.handleEvent(ActivityCanvas.EVENT_SHOWMENU);
        }
    }
    
    public void buttonIsReleased(int buttonID) {
    }
    
    // not used in this activity
    public void returnState(int target) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
    public void returnState(int target, int button) {
    }
    
    public void buttonIsDragged(int buttonID, int x, int y) {
        
    }
    
}
