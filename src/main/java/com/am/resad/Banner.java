package com.am.resad;

/**
 * A banner: its image resource and the link it opens.
 */
public class Banner
{
    final String imagePath;
    final String link;

    public Banner(String imagePath, String link)
    {
        this.imagePath = imagePath;
        this.link = link;
    }
}
