/*
 * Breaks a text into lines by greedy word wrapping in one small font, then paints as many whole
 * lines as fit in the box height, from its top-left corner.
 */
package com.am.activity.components;

import com.am.activity.main.Activity;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A text broken at spaces into lines no wider than a width, painted within a box.
 */
public class TextArea
{
    private static final Font FONT = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private Vector lines = new Vector();
    private int height;
    private int x;
    private int y;
    private int textColor = 0x000000;

    public static TextArea CreateMultiLineText(Activity activity, String text, int width, int height, int x, int y)
    {
        TextArea area = new TextArea();
        area.height = height;
        area.x = x;
        area.y = y;
        String line = "";
        int start = 0;
        while (start < text.length())
        {
            // Runs of spaces yield empty words, which add a space to a non-empty line.
            int end = text.indexOf(' ', start);
            if (end < 0)
            {
                end = text.length();
            }
            String word = text.substring(start, end);
            String longer = line.length() == 0 ? word : line + " " + word;
            // A line breaks only once it holds a word, so a word wider than the box gets its own
            // unbroken line.
            if (line.length() > 0 && FONT.stringWidth(longer) > width)
            {
                area.lines.addElement(line);
                longer = word;
            }
            line = longer;
            start = end + 1;
        }
        if (line.length() > 0)
        {
            area.lines.addElement(line);
        }
        return area;
    }

    public void setTextColor(int color)
    {
        textColor = color;
    }

    public void paint(Graphics g)
    {
        g.setColor(textColor);
        g.setFont(FONT);
        int lineHeight = FONT.getHeight();
        for (int i = 0; i < lines.size() && (i + 1) * lineHeight <= height; i++)
        {
            g.drawString((String) lines.elementAt(i), x, y + i * lineHeight, Graphics.TOP | Graphics.LEFT);
        }
    }
}
