package com.am.activity.tools;

/**
 * The game's sound switch. The game has no sounds, so there is nothing to stop.
 */
public class AudioManager
{
    private static AudioManager instance;
    private static boolean audioEnabled = true;

    public static synchronized AudioManager getInstance()
    {
        if (instance == null)
        {
            instance = new AudioManager();
        }
        return instance;
    }

    public static void setAudioEnabled(boolean enabled)
    {
        audioEnabled = enabled;
    }

    public void stopAll()
    {
    }
}
