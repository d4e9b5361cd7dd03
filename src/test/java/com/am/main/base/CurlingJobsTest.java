package com.am.main.base;

import static org.junit.Assert.assertEquals;

import com.am.ashamidlet.AshaMidlet;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.Headless;

/** The jobs of the game, run in MicroEmulator as a user runs them. */
public class CurlingJobsTest
{
    static ActivityCanvas canvas;

    @BeforeClass
    public static void startMidlet() throws InterruptedException
    {
        if (canvas == null)
        {
            Headless.main(new String[] {"--resizableDevice", "240", "400", "--appclassloader", "system",
                    "--propertiesjad", "src/main/resources/META-INF/MANIFEST.MF", "com.am.main.base.MainMID"});
            for (int i = 0; i < 100 && canvas == null; i++)
            {
                Thread.sleep(50);
                canvas = (ActivityCanvas) Display.getDisplay(AshaMidlet.getInstance()).getCurrent();
            }
        }
    }

    /** The colour the canvas shows at x, y */
    static int shown(int x, int y)
    {
        Image screen = Image.createImage(240, 400);
        canvas.paint(screen.getGraphics());
        int[] rgb = new int[1];
        screen.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    @Test
    public void startShowsMainMenuWithBanner()
    {
        assertEquals(0x2060a0, shown(120, 100)); // logo
        assertEquals(0x30a030, shown(120, 267)); // Play
        assertEquals(0x3070c0, shown(20, 20)); // About
        assertEquals(0xc09030, shown(60, 20)); // Help
        assertEquals(0xc03030, shown(220, 20)); // Exit
        int banner = shown(120, 380);
        assertEquals(true, banner == 0xff8000 || banner == 0x8000ff);
    }
}
