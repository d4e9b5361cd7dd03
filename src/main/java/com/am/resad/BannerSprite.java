/*
 * Draws one banner anchored to a screen corner while the shared Ad is enabled. During paint it
 * switches to a random banner once the update period has passed. It opens the banner's link
 * through the MIDlet when a press and its release both land on it.
 */
package com.am.resad;

import com.am.activity.tools.ImageHelper;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A banner at a screen edge: changes every AdData.BANNER_UPDATE_RATE seconds,
 * and a tap on it opens its link.
 */
public class BannerSprite
{
    private final Ad ad;
    private final boolean right;
    private final boolean bottom;
    int index;
    long shownAt = System.currentTimeMillis();
    private boolean touched = false;

    BannerSprite(Ad ad, int firstBanner, boolean right, boolean bottom)
    {
        this.ad = ad;
        this.index = firstBanner;
        this.right = right;
        this.bottom = bottom;
    }

    private Image image()
    {
        return ImageHelper.loadCached(AdData.getInstance().getBanner(index).imagePath);
    }

    public void paint(Graphics g)
    {
        if (!ad.enabled)
        {
            return;
        }
        long now = System.currentTimeMillis();
        // Rotation happens only while painting, so the period counts from the last change; with a
        // rate of 10, the banner changes on the first paint at least 10000 ms after it was shown.
        if (now - shownAt >= AdData.BANNER_UPDATE_RATE * 1000L)
        {
            index = AdData.getInstance().getRandomBannerIndex(index);
            shownAt = now;
        }
        g.drawImage(image(), right ? ad.screenWidth : 0, bottom ? ad.screenHeight : 0,
                (right ? Graphics.RIGHT : Graphics.LEFT) | (bottom ? Graphics.BOTTOM : Graphics.TOP));
    }

    private boolean contains(int x, int y)
    {
        Image image = image();
        // The anchor mirrors paint: a right-anchored banner spans from the screen width minus the
        // image width up to the screen width.
        int left = right ? ad.screenWidth - image.getWidth() : 0;
        int top = bottom ? ad.screenHeight - image.getHeight() : 0;
        return ad.enabled && x >= left && y >= top
                && x < left + image.getWidth() && y < top + image.getHeight();
    }

    public void touchDown(int x, int y)
    {
        touched = contains(x, y);
    }

    public void touchUp(int x, int y)
    {
        if (touched && contains(x, y))
        {
            try
            {
                ad.midlet.platformRequest(AdData.getInstance().getBanner(index).link);
            }
            catch (ConnectionNotFoundException e)
            {
                e.printStackTrace();
            }
        }
        touched = false;
    }
}
