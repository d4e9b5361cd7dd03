/*
 * Stand-in for Nokia's UI API (the phone's backlight): MicroEmulator has no
 * lights to keep on, so this call does nothing.
 */
package com.nokia.mid.ui;

public class DeviceControl
{
    public static void setLights(int num, int level)
    {
    }
}
