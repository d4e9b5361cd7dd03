/*
 * Receives the ID of each timer that fires in Activity.updateAllTimers.
 */
package com.am.activity.interfaces;

public interface TimerListener
{
    void timerProced(int timerID);
}
