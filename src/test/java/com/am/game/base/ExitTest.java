package com.am.game.base;

import static com.am.game.base.Emulator.*;
import static org.junit.Assert.*;

import com.am.ashamidlet.AshaMidlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Exit ends the MIDlet: run alone, as nothing runs after it. */
public class ExitTest
{
    @Test
    public void exitButtonEndsTheMidlet() throws Exception
    {
        start();
        tap(220, 20);
        // The emulator runs no MIDlet of this program afterwards, so no later test could find the
        // game.
        assertNotSame(AshaMidlet.getInstance(), MIDletBridge.getCurrentMIDlet());
    }
}
