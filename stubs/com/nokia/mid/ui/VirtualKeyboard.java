/*
 * Stand-in for Nokia's UI API (a phone's on-screen keypad): there is no such
 * keypad under MicroEmulator, so these calls do nothing.
 */
package com.nokia.mid.ui;

public class VirtualKeyboard
{
    public static void hideOpenKeypadCommand(boolean hide)
    {
    }

    public static void suppressSizeChanged(boolean suppress)
    {
    }
}
