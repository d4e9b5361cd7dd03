package com.am.activity.tools;

public class SystemProperties
{
    /** False on the Asha software platform, which has a one-key back keyboard */
    public static boolean isS40()
    {
        return !"OnekeyBack".equalsIgnoreCase(System.getProperty("com.nokia.keyboard.type"));
    }
}
