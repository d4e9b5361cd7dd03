/*
 * Callbacks taking an event code and a state code, each an int.
 */
package com.am.activity.interfaces;

public interface ActivityListener
{
    void handleEvent(int event);

    void changeState(int state);
}
