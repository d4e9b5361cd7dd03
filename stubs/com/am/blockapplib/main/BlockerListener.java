/*
 * Stand-in for the app-unlock purchase library: what it tells the application.
 */
package com.am.blockapplib.main;

public interface BlockerListener
{
    void onAppUnlock();

    void onBlockerShow();

    void onBlockerHide();
}
