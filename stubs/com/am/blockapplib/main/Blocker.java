/*
 * Stand-in for the app-unlock purchase library: no purchase can be made here,
 * so it keeps the listener and never unlocks; the application stays unpaid.
 */
package com.am.blockapplib.main;

public class Blocker
{
    private BlockerListener listener;

    public void setBlockerListener(BlockerListener listener)
    {
        // The listener is kept here but never called.
        this.listener = listener;
    }
}
