package com.am.activity.components;

import com.am.activity.main.Activity;

/**
 * A timer of an activity, advanced by Activity.updateAllTimers: off until
 * enabled; fires once its time has passed, then counts again when repeating
 * or turns itself off.
 */
public class Timer
{
    private static int nextID = 0;
    private int id = nextID++;
    private float procTime;
    private float elapsed;
    private boolean repeat;
    private boolean enabled = false;

    public Timer(Activity activity, float seconds)
    {
        this(activity, seconds, false);
    }

    public Timer(Activity activity, float seconds, boolean repeat)
    {
        this.procTime = seconds;
        this.repeat = repeat;
        activity.timers.addElement(this);
    }

    /** Turns the timer on or off; turning on a running timer keeps its count */
    public void setEnabled(boolean enabled)
    {
        if (enabled && !this.enabled)
        {
            elapsed = 0;
        }
        this.enabled = enabled;
    }

    /** Advances the timer by the given seconds; returns true when it fires */
    public boolean update(float seconds)
    {
        if (!enabled)
        {
            return false;
        }
        elapsed += seconds;
        if (elapsed < procTime)
        {
            return false;
        }
        elapsed = 0;
        enabled = repeat;
        return true;
    }

    public int getID()
    {
        return id;
    }

    public float getProcTime()
    {
        return procTime;
    }

    public void setProcTime(float seconds)
    {
        procTime = seconds;
    }
}
