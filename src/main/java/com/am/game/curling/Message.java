/*
 * Draws one line of text in a fixed colour and font, centred on a point, but only while it is
 * shown. showMsg and hideMsg switch it on and off. A delay above zero gives the message its own
 * Timer, which those two calls enable and disable. Messages without a timer are closed by
 * pressed() instead.
 */
package com.am.game.curling;

import com.am.activity.components.Timer;
import com.am.activity.main.Activity;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Message
{

    public static final int COLOR_BLACK = 0x000000;
    public static final int COLOR_WHITE = 0xFFFFFF;
    public static final int COLOR_RED = 0xFF0000;
    public static final int COLOR_BLUE = 0x0000FF;
    public static final int COLOR_GREEN = 0x00FF00;
    public static final int COLOR_YELLOW = 0xFFFF00;
    public static final int COLOR_MAROON = 0x800000;
    int color;
    private String msgText;
    Font font;
    Timer delayTimer;
    Activity listener;
    int posX, posY;
    boolean show = false;

    public Message(Activity al, String text, int textColor, Font font, float delay)
    {
        // A delay of zero or less means no timer, so pressed() can dismiss the message; with a
        // timer, pressed() always returns false.
        if (delay <= 0.0f)
        {
            delayTimer = null;
        }
        else
        {
            delayTimer = new Timer(al, delay);
        }
        if (text == null || text.equals(""))
        {
            // Null or empty text is replaced by a warning that includes this object's toString, so
            // a blank message still shows something on screen.
            text = new StringBuffer("WARNING: This string was empty (Object: ").append(this.toString()).append(")").toString();
        }
        listener = al;
        setMsgText(text);
        this.font = font;
        this.color = textColor;
    }

    public Message(Activity al, String text, int textColor, Font textFont)
    {
        this(al, text, textColor, textFont, 0.0f);
    }

    public void setPosition(int x, int y)
    {
        posX = x;
        posY = y;
    }

    public void paint(Graphics g)
    {
        if (!show)
        {
            return;
        }
        g.setColor(color);
        g.setFont(font);
        // BASELINE | HCENTER makes posX the horizontal centre of the text and posY its baseline.
        g.drawString(getMsgText(), posX, posY, (Graphics.BASELINE | Graphics.HCENTER));
    }

    /**
     * Returns true at most once per showing, and only for a message without a timer, hiding it as
     * it does so.
     */
    public boolean pressed()
    {
        if (null == delayTimer)
        {
            if (show)
            {
                show = false;
                return true;
            }
        }
        return false;
    }

    public void showMsg()
    {
        if (delayTimer != null)
        {
            delayTimer.setEnabled(true);
        }
        show = true;
    }

    public void hideMsg()
    {
        if (delayTimer != null)
        {
            delayTimer.setEnabled(false);
        }
        show = false;
    }

    /**
     * Returns -1 when the message was built with no delay.
     */
    public int getTimerId()
    {
        if (delayTimer != null)
        {
            return delayTimer.getID();
        }
        return -1;
    }

    public boolean isHidden()
    {
        return !show;
    }

    public String getMsgText()
    {
        return msgText;
    }

    public void setMsgText(String s)
    {
        msgText = s;
    }
}
