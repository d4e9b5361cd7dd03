package com.am.resad;

import javax.microedition.midlet.MIDlet;

/**
 * The banners of the application, shipped in its jar (see AdData): shown
 * while enabled.
 */
public class Ad
{
    private static Ad instance;
    final MIDlet midlet;
    final int screenWidth;
    final int screenHeight;
    boolean enabled;

    private Ad(MIDlet midlet, int screenWidth, int screenHeight, boolean enabled)
    {
        this.midlet = midlet;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.enabled = enabled;
    }

    public static void createInstance(MIDlet midlet, int screenWidth, int screenHeight, boolean enabled)
    {
        instance = new Ad(midlet, screenWidth, screenHeight, enabled);
    }

    public static Ad getInstance()
    {
        return instance;
    }

    /** A banner at the given screen edges ("left"/"right", "top"/"bottom") */
    public BannerSprite createBannerSprite(int firstBanner, String horizontal, String vertical)
    {
        return new BannerSprite(this, firstBanner, "right".equals(horizontal), "bottom".equals(vertical));
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }
}
