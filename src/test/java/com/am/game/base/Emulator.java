package com.am.game.base;

import com.am.ashamidlet.AshaMidlet;
import com.am.main.base.ActivityCanvas;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

/**
 * Starts MainMID in MicroEmulator without a window and drives its canvas as a
 * user does. The game thread is paused: frames() runs its frames instead.
 */
public class Emulator
{
    public static ActivityCanvas canvas;
    public static Game game;

    public static void start() throws Exception
    {
        // Only the first call starts the emulator; later tests reuse the same MIDlet, canvas and
        // game.
        if (canvas != null)
        {
            return;
        }
        Headless.main(new String[] {"--resizableDevice", "240", "400", "--appclassloader", "system",
                "--propertiesjad", "src/main/resources/META-INF/MANIFEST.MF", "com.am.main.base.MainMID"});
        // Waits up to 100 × 50 ms = 5 s for the game thread; field() gives null while canvas is
        // still null.
        for (int i = 0; i < 100 && field(canvas, "gameThread") == null; i++)
        {
            Thread.sleep(50);
            canvas = (ActivityCanvas) Display.getDisplay(AshaMidlet.getInstance()).getCurrent();
        }
        game = (Game) field(canvas, "game");
        // Pausing stops the game thread so that frames() alone advances the game; the sleep lets
        // it reach its pause.
        canvas.pauseApp();
        Thread.sleep(100);
    }

    /** A private field of the program, read as a test reads what the game holds */
    public static Object field(Object owner, String name) throws Exception
    {
        if (owner == null)
        {
            return null;
        }
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    public static void setField(Object owner, String name, int value) throws Exception
    {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.setInt(owner, value);
    }

    /** The view the canvas shows */
    public static Object view() throws Exception
    {
        return field(canvas, "currentView");
    }

    /** The colour the canvas shows at x, y */
    public static int shown(int x, int y)
    {
        Image screen = Image.createImage(240, 400);
        canvas.paint(screen.getGraphics());
        int[] rgb = new int[1];
        screen.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Drops the alpha byte, so tests compare plain 0xRRGGBB values.
        return rgb[0] & 0xFFFFFF;
    }

    public static void tap(int x, int y)
    {
        canvas.pointerPressed(x, y);
        canvas.pointerReleased(x, y);
    }

    /** Press on the current stone, drag to x, y and release there; the regulator starts at its first period */
    public static void throwStone(int x, int y)
    {
        game.stoneRegulator.setProcTime(0.04f);
        // Presses 15 pixels in from the stone's corner.
        int sx = game.curStone.getX() + 15;
        int sy = game.curStone.getY() + 15;
        canvas.pointerPressed(sx, sy);
        // One drag halfway, so the stone sees a move before the release.
        canvas.pointerDragged((sx + x) / 2, (sy + y) / 2);
        canvas.pointerReleased(x, y);
    }

    /** What the game thread does each frame, n times */
    public static void frames(int n)
    {
        for (int i = 0; i < n; i++)
        {
            game.updateGame();
            // INTERVAL is in milliseconds; timers are advanced in seconds.
            game.updateAllTimers(ActivityCanvas.INTERVAL / 1000f);
            canvas.render();
        }
    }
}
