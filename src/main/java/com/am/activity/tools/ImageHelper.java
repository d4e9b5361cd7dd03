/*
 * Caches images in a static table by resource path, so each path is read once and later calls
 * return the same Image.
 */
package com.am.activity.tools;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Loads each image resource once.
 */
public class ImageHelper
{
    private static Hashtable cache = new Hashtable();

    public static Image loadCached(String path)
    {
        Image image = (Image) cache.get(path);
        if (image == null)
        {
            try
            {
                image = Image.createImage(path);
            }
            catch (IOException e)
            {
                // A load failure is rethrown unchecked, so callers get an exception rather than an
                // image.
                throw new RuntimeException("Can't load " + path + ": " + e);
            }
            cache.put(path, image);
        }
        return image;
    }
}
