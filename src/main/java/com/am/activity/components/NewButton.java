/*
 * Builds sprite buttons that add themselves to an activity's button list when made, where Activity
 * paints and hit-tests them. A text button's sprite is a transparent image the size of its text,
 * and printText draws the text over it.
 */
package com.am.activity.components;

import com.am.activity.main.Activity;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A button of an activity: an image, or a text on a transparent image as large
 * as the text.
 */
public class NewButton extends Sprite
{
    private static final Font TEXT_FONT = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
    private static int nextID = 0;
    /**
     * IDs come from one counter shared by all buttons, so they stay unique across activities.
     */
    private int id = nextID++;
    private String text;
    private int colorText = 0x000000;

    private NewButton(Activity activity, Image image, String text)
    {
        super(image);
        this.text = text;
        activity.buttons.addElement(this);
    }

    public static NewButton createButtonWithImage(Activity activity, Image image)
    {
        return new NewButton(activity, image, null);
    }

    public static NewButton createButtonWithText(Activity activity, String text)
    {
        int width = TEXT_FONT.stringWidth(text);
        int height = TEXT_FONT.getHeight();
        // A new int array is all zeros, so with alpha processed the image is fully transparent;
        // text 40 pixels wide and 20 high gives an 800-element array.
        return new NewButton(activity, Image.createRGBImage(new int[width * height], width, height, true), text);
    }

    public int getID()
    {
        return id;
    }

    public void setColorText(int color)
    {
        colorText = color;
    }

    public void printText(Graphics g)
    {
        if (text == null || !isVisible())
        {
            return;
        }
        g.setColor(colorText);
        g.setFont(TEXT_FONT);
        g.drawString(text, getX(), getY(), Graphics.TOP | Graphics.LEFT);
    }
}
