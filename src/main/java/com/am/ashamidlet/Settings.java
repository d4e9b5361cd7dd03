package com.am.ashamidlet;

/**
 * The application's settings: the properties of its MIDlet suite descriptor.
 */
public class Settings
{
    public static String get(String key)
    {
        return AshaMidlet.getInstance().getAppProperty(key);
    }
}
