/*
 * MIDlet entry point built on AshaMidlet. onCreate builds the canvas once and initialises its
 * views on every call. On full-touch devices it also hides the virtual keypad command. It then
 * makes the canvas current, whose showNotify starts the game loop.
 */
package com.am.main.base;

import com.am.ashamidlet.AshaMidlet;
import com.nokia.mid.ui.VirtualKeyboard;

import javax.microedition.lcdui.Display;

public class MainMID extends AshaMidlet
{
    private ActivityCanvas gameCan;

    /**
     * A null keyboard type property counts as not full touch.
     */
    private boolean isFullTouchDevice()
    {
        String keyboard = System.getProperty("com.nokia.keyboard.type");
        if ((keyboard != null)
                && (keyboard.equalsIgnoreCase("OnekeyBack") || keyboard.equalsIgnoreCase("None")))
        {
            return true;
        }
        return false;
    }

    public void exit()
    {
        this.destroyApp(true);
    }

    public void onCreate()
    {
        if (gameCan == null)
        {
            gameCan = new ActivityCanvas(this);
        }
            // Runs on every onCreate; views that already exist are kept.
            gameCan.init();

        if (isFullTouchDevice())
        {
            VirtualKeyboard.hideOpenKeypadCommand(true);
            VirtualKeyboard.suppressSizeChanged(true);

        }
        // Shown last so the views exist before showNotify calls startApp.
        Display.getDisplay(this).setCurrent(gameCan);
    }

    public void onDestroy()
    {
        this.notifyDestroyed();
    }

    public void onPause()
    {
    }

    public void onResume()
    {
    }
}
