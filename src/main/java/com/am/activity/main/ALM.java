package com.am.activity.main;

import com.am.activity.components.NewButton;

/**
 * An activity that places its buttons itself and knows the display's size.
 */
public abstract class ALM extends Activity
{
    protected static int displayWidth;
    protected static int displayHeight;

    public ALM(int width, int height)
    {
        super(width, height);
    }

    public static void setDisplaySize(int width, int height)
    {
        displayWidth = width;
        displayHeight = height;
    }

    public void insert(NewButton button, int x, int y)
    {
        button.setPosition(x, y);
    }
}
