package com.am.ashamidlet;

import com.am.blockapplib.main.Blocker;

import javax.microedition.midlet.MIDlet;

/**
 * Base of the application's MIDlet: keeps the running instance and turns the
 * MIDlet life cycle into onCreate / onResume / onPause / onDestroy.
 */
public abstract class AshaMidlet extends MIDlet
{
    /**
     * Set by each constructor, so the last MIDlet made wins; null before any is made.
     */
    private static AshaMidlet instance;
    public Blocker blocker = new Blocker();
    private boolean created = false;

    public AshaMidlet()
    {
        instance = this;
    }

    public static AshaMidlet getInstance()
    {
        return instance;
    }

    protected void startApp()
    {
        // startApp runs again after every pauseApp, so only the first call creates and later ones
        // resume.
        if (!created)
        {
            created = true;
            onCreate();
        }
        else
        {
            onResume();
        }
    }

    protected void pauseApp()
    {
        onPause();
    }

    protected void destroyApp(boolean unconditional)
    {
        onDestroy();
    }

    public abstract void onCreate();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onDestroy();
}
