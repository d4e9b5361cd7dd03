/*
 * Activities own the buttons and timers that add themselves to their public vectors when made.
 * paint draws the buttons, and pointer events go to the topmost visible button under the point
 * through the abstract buttonIs callbacks. A press records the button, drags report to it, and a
 * release fires only over that same button. updateAllTimers advances the timers and notifies
 * activities that implement TimerListener.
 */
package com.am.activity.main;

import com.am.activity.components.NewButton;
import com.am.activity.components.Timer;
import com.am.activity.interfaces.TimerListener;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A screen of the application: keeps the buttons and timers made for it,
 * paints its buttons and hands pointer events on to them.
 */
public abstract class Activity
{
    protected int activityWidth;
    protected int activityHeight;
    /** the buttons made for this activity (NewButton) */
    public Vector buttons = new Vector();
    /** the timers made for this activity (Timer) */
    public Vector timers = new Vector();
    /**
     * The button hit by the last press, cleared on release; drags and releases report only while
     * it is set.
     */
    private NewButton pressedButton;

    public Activity(int width, int height)
    {
        activityWidth = width;
        activityHeight = height;
    }

    public abstract void buttonIsPressed(int buttonID);

    public abstract void buttonIsReleased(int buttonID);

    public abstract void buttonIsDragged(int buttonID, int x, int y);

    public void paint(Graphics g, int ofsX, int ofsY)
    {
        // Buttons paint in the order they were made, so later ones are drawn on top.
        for (int i = 0; i < buttons.size(); i++)
        {
            ((NewButton) buttons.elementAt(i)).paint(g);
        }
    }

    public NewButton getButtonFromID(int buttonID)
    {
        for (int i = 0; i < buttons.size(); i++)
        {
            NewButton button = (NewButton) buttons.elementAt(i);
            if (button.getID() == buttonID)
            {
                return button;
            }
        }
        return null;
    }

    /** Returns the visible button under the point, or null */
    private NewButton buttonAt(int x, int y)
    {
        // Searching from the end matches paint order: where buttons overlap, the one drawn on top
        // wins.
        for (int i = buttons.size() - 1; i >= 0; i--)
        {
            NewButton button = (NewButton) buttons.elementAt(i);
            if (button.isVisible() && x >= button.getX() && y >= button.getY()
                    && x < button.getX() + button.getWidth()
                    && y < button.getY() + button.getHeight())
            {
                return button;
            }
        }
        return null;
    }

    public boolean pointerPressed(int x, int y)
    {
        pressedButton = buttonAt(x, y);
        if (pressedButton == null)
        {
            return false;
        }
        buttonIsPressed(pressedButton.getID());
        return true;
    }

    public boolean pointerDragged(int x, int y)
    {
        if (pressedButton == null)
        {
            return false;
        }
        buttonIsDragged(pressedButton.getID(), x, y);
        return true;
    }

    public boolean pointerReleased(int x, int y)
    {
        NewButton button = pressedButton;
        pressedButton = null;
        // A release away from the pressed button, or over another one, reports nothing and returns
        // false, cancelling the press.
        if (button == null || buttonAt(x, y) != button)
        {
            return false;
        }
        buttonIsReleased(button.getID());
        return true;
    }

    /** Advances the enabled timers; tells a TimerListener activity of each that fires */
    public void updateAllTimers(float seconds)
    {
        for (int i = 0; i < timers.size(); i++)
        {
            Timer timer = (Timer) timers.elementAt(i);
            // The timer is advanced even when the activity is no TimerListener; only the
            // notification depends on it.
            if (timer.update(seconds) && this instanceof TimerListener)
            {
                ((TimerListener) this).timerProced(timer.getID());
            }
        }
    }
}
