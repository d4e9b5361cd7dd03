/*
 * Declares what a screen answers: loading and refreshing resources, painting at an offset, and
 * three pointer events.
 */
package com.am.activity.interfaces;

import javax.microedition.lcdui.Graphics;

public interface ActivityInterface
{
    void initResources();

    void refreshResources();

    void paint(Graphics g, int ofsX, int ofsY);

    boolean pointerPressed(int x, int y);

    boolean pointerReleased(int x, int y);

    boolean pointerDragged(int x, int y);
}
