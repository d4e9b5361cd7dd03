/*
 * Checks the banner the canvas shows: which one comes next, when it changes, what a tap opens and
 * that unlocking removes it. Links are caught through MicroEmulator's Message listener, registered
 * once for the class; after each test the list is cleared and banners are enabled again.
 */
package com.am.resad;

import static com.am.game.base.Emulator.*;
import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/** The banner: another one every 30 s, a tap opens its link, unlocking removes it. */
public class BannerTest
{
    /** What MicroEmulator was asked to show: platformRequest says so */
    static final Vector shownMessages = new Vector();

    @BeforeClass
    public static void startListening() throws Exception
    {
        start();
        Message.addListener(new MessageListener()
        {
            public void showMessage(int level, String title, String text, Throwable throwable)
            {
                shownMessages.addElement(text);
            }
        });
    }

    @After
    public void lockAgain()
    {
        shownMessages.removeAllElements();
        // Undoes unlockRemovesBanner for the tests that follow.
        Ad.getInstance().setEnabled(true);
    }

    private static boolean isBanner(int colour)
    {
        return colour == 0xff8000 || colour == 0x8000ff;
    }

    @Test
    public void bannerChoiceIsAnotherBanner()
    {
        AdData data = AdData.getInstance();
        assertEquals(2, data.getBannersLength());
        // With two banners the next index is always the other one; -1, with nothing shown yet, may
        // give either.
        assertEquals(1, data.getRandomBannerIndex(0));
        assertEquals(0, data.getRandomBannerIndex(1));
        int first = data.getRandomBannerIndex(-1);
        assertTrue(first == 0 || first == 1);
    }

    @Test
    public void bannerChangesEveryUpdateRate() throws Exception
    {
        BannerSprite banner = (BannerSprite) field(canvas, "banner");
        int before = shown(120, 380);
        // shownAt is set to one second short of BANNER_UPDATE_RATE seconds ago, which keeps the
        // banner; one more second back, the next paint shows the other banner.
        banner.shownAt = System.currentTimeMillis() - AdData.BANNER_UPDATE_RATE * 1000L + 1000;
        assertEquals(before, shown(120, 380));
        banner.shownAt -= 1000;
        int after = shown(120, 380);
        assertTrue(isBanner(after) && after != before);
    }

    @Test
    public void tapStartedAndEndedOnBannerOpensItsLink() throws Exception
    {
        BannerSprite banner = (BannerSprite) field(canvas, "banner");
        // A press and release that start and end in different places open nothing; only the full
        // tap does, and the sleep lets its message arrive.
        canvas.pointerPressed(120, 380);
        canvas.pointerReleased(120, 200);
        canvas.pointerPressed(120, 200);
        canvas.pointerReleased(120, 380);
        tap(120, 380);
        Thread.sleep(300);
        assertEquals(1, shownMessages.size());
        assertTrue(((String) shownMessages.elementAt(0)).endsWith(AdData.getInstance().getBanner(banner.index).link));
    }

    @Test
    public void unlockRemovesBanner() throws Exception
    {
        canvas.onAppUnlock();
        // Once the app is unlocked, no banner is painted and a tap opens nothing.
        assertFalse(isBanner(shown(120, 380)));
        tap(120, 380);
        Thread.sleep(300);
        assertEquals(0, shownMessages.size());
    }
}
