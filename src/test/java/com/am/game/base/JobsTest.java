/*
 * Drives the game in MicroEmulator through Emulator, one user job per test: it taps screen points,
 * runs frames by hand while the game thread is paused, and reads pixel colours and private fields.
 * Canvas, game and static Game state outlive each test, so each test first returns to the menu,
 * and most then tap Play at (120, 267).
 */
package com.am.game.base;

import static com.am.game.base.Emulator.*;
import static org.junit.Assert.*;

import com.am.activity.tools.L10n;
import com.am.ashamidlet.AshaMidlet;
import com.am.ashamidlet.Settings;
import com.am.game.curling.Stone;
import com.am.main.base.ActivityCanvas;

import java.lang.management.ManagementFactory;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.Before;
import org.junit.Test;

/** One test a job of the game, driven as a user drives it. */
public class JobsTest
{
    @Before
    public void menu() throws Exception
    {
        // Starts the emulator only once per JVM; later calls return because the canvas is already
        // set.
        start();
        // Brings back the menu, whatever view the previous test left.
        canvas.handleEvent(ActivityCanvas.EVENT_SHOWMENU);
    }

    @Test
    public void startShowsMenuButtonsAndBanner()
    {
        assertEquals(0x2060a0, shown(120, 100)); // logo
        assertEquals(0x30a030, shown(120, 267)); // Play
        assertEquals(0x3070c0, shown(20, 20)); // About
        assertEquals(0xc09030, shown(60, 20)); // Help
        assertEquals(0xc03030, shown(220, 20)); // Exit
        int banner = shown(120, 380);
        assertTrue(banner == 0xff8000 || banner == 0x8000ff);
    }

    @Test
    public void playStartsNewGame() throws Exception
    {
        setField(game, "endCount", 3); // a game played before
        tap(120, 267);
        assertSame(game, view());
        assertEquals(10, Game.stones.size());
        assertEquals("0:0 0:0 end 0 stones 5:5", game.playerScores01 + ":" + game.playerScores02 + " "
                + game.endWins01 + ":" + game.endWins02 + " end " + field(game, "endCount")
                + " stones " + game.stones01 + ":" + game.stones02);
        assertEquals(0xd02020, shown(120, 330)); // player 1's stone
    }

    @Test
    public void throwRunsStoneThenNextPlayer()
    {
        tap(120, 267);
        Stone first = game.curStone;
        int startY = first.getY();
        // throwStone drags from the stone's centre towards (120, 100); 50 frames on, the stone
        // must be over 50 pixels higher with a result message up.
        throwStone(120, 100);
        frames(50);
        assertTrue(first.getY() < startY - 50);
        assertFalse(game.okMsg.isHidden() && game.closeMsg.isHidden() && game.failMsg.isHidden());
        // A hundred more frames clear the message and pass the turn: stone 1 waits at the same
        // start height and player 1 has four stones left.
        frames(100);
        assertTrue(game.okMsg.isHidden() && game.closeMsg.isHidden() && game.failMsg.isHidden());
        assertEquals(1, Game.curIdx);
        assertEquals(startY, game.curStone.getY());
        assertEquals("4:5", game.stones01 + ":" + game.stones02);
    }

    @Test
    public void sweepingMakesStoneRunFurther()
    {
        tap(120, 267);
        int startY = game.curStone.getY();
        // The unswept run is read from stones element 0, since curStone has moved on by then.
        throwStone(120, 50);
        frames(150);
        int plain = startY - ((Stone) Game.stones.elementAt(0)).getY();
        Stone swept = game.curStone;
        throwStone(120, 50);
        for (int i = 0; i < 80; i++)
        {
            canvas.pointerDragged(swept.getX(), swept.getY());
            frames(1);
        }
        assertTrue(startY - swept.getY() > plain + 30);
    }

    @Test
    public void runningStoneKnocksOnStoneInHouse()
    {
        tap(120, 267);
        // Stone 0 lies finished at y 240 in line with the thrower; curIdx and curStone move
        // together to stone 1, 75 pixels below it.
        Stone lying = (Stone) Game.stones.elementAt(0);
        lying.setPosition(game.curStone.getX(), 240);
        lying.finished = true;
        Game.curIdx = 1;
        game.curStone = (Stone) Game.stones.elementAt(1);
        game.curStone.setPosition(lying.getX(), 315);
        Stone thrown = game.curStone;
        // throwStone presses at the stone's x + 15, so this aims at the lying stone's centre.
        throwStone(lying.getX() + 15, 100);
        frames(40);
        assertTrue(lying.getY() < 240);
        assertTrue(thrown.getY() > 240); // it gave its speed away
    }

    /** Throws the end's last stone, for player 2, from close to the house into it */
    private void lastStoneOfEnd()
    {
        Game.curIdx = 9;
        game.curStone = (Stone) Game.stones.elementAt(9);
        // throwStone presses at 105 + 15 = 120, the x it releases at, so the last stone runs
        // straight up into the house.
        game.curStone.setPosition(105, 200);
        throwStone(120, 90);
        frames(150);
    }

    @Test
    public void endsAddUpAndLastEndShowsWinner() throws Exception
    {
        tap(120, 267);
        lastStoneOfEnd();
        assertFalse(game.endMsg.isHidden());
        assertEquals("0:1", game.endWins01 + ":" + game.endWins02);
        // Tapping the end message starts end 1 at stone 0, and no stone runs until it is thrown,
        // so curIdx stays 0.
        tap(120, 200);
        assertEquals(1, field(game, "endCount"));
        assertEquals(0, Game.curIdx);
        frames(150); // the new end waits for its first throw
        assertEquals(0, Game.curIdx);

        // With endCount 9 the coming end is the last; player 2 wins it again, and the second tap
        // leaves the winner's message for the menu.
        setField(game, "endCount", 9);
        lastStoneOfEnd();
        tap(120, 200);
        assertFalse(game.gameEndMsg2.isHidden());
        tap(120, 200);
        assertSame(field(canvas, "menuView"), view());
    }

    @Test
    public void pauseMenuResumesReplaysOrLeaves() throws Exception
    {
        tap(120, 267);
        throwStone(120, 100);
        frames(150);
        tap(220, 20); // pause button
        assertSame(field(canvas, "pauseView"), view());
        tap(120, 190); // Resume
        assertSame(game, view());
        assertEquals(1, Game.curIdx);

        tap(220, 20);
        tap(120, 168); // Replay
        assertSame(game, view());
        assertEquals(0, Game.curIdx);

        tap(220, 20);
        tap(120, 140); // Menu
        assertSame(field(canvas, "menuView"), view());
    }

    @Test
    public void hidingTheAppPausesTheGame() throws Exception
    {
        tap(120, 267);
        Display display = Display.getDisplay(AshaMidlet.getInstance());
        // Another screen taking the display and handing it back should move the canvas off the
        // game view; the loop waits up to a second, 50 × 20 ms, for that.
        display.setCurrent(new Form("call"));
        display.setCurrent(canvas);
        for (int i = 0; i < 50 && view() == game; i++)
        {
            Thread.sleep(20);
        }
        canvas.pauseApp();
        Thread.sleep(100);
        assertSame(field(canvas, "pauseView"), view());
        assertTrue(game.pause);

        // it comes back while the game thread is between its pause check and its wait
        Thread thread = (Thread) field(canvas, "gameThread");
        canvas.startApp();
        while (thread.getState() != Thread.State.TIMED_WAITING) // between two frames
        {
            Thread.sleep(1);
        }
        // Holding the monitor of the game thread's own Thread object, the test pauses, waits until
        // the game thread is blocked on that monitor, then resumes, so both calls land in that
        // gap.
        synchronized (thread)
        {
            canvas.pauseApp();
            while (ManagementFactory.getThreadMXBean().getThreadInfo(thread.getId()).getLockOwnerId() != Thread.currentThread().getId())
            {
                Thread.sleep(1);
            }
            canvas.startApp();
        }
        // Frames must run again within 200 ms, which shows the resume was not lost.
        long frame = ActivityCanvas.lastFrameTime;
        Thread.sleep(200);
        assertTrue(ActivityCanvas.lastFrameTime > frame);
        // Pausing again leaves frames to Emulator.frames for the tests that follow.
        canvas.pauseApp();
        Thread.sleep(100);
    }

    @Test
    public void helpShowsTextAndBackReturns() throws Exception
    {
        tap(60, 20);
        Object help = view();
        assertSame(field(canvas, "helpView"), help);
        assertTrue(((Vector) field(field(help, "textField"), "lines")).size() > 2);
        assertEquals(0x606060, shown(220, 20)); // back button
        tap(220, 20);
        assertSame(field(canvas, "menuView"), view());
    }

    @Test
    public void aboutShowsManifestDataAndBackReturns() throws Exception
    {
        tap(20, 20);
        Object about = view();
        assertSame(field(canvas, "aboutView"), about);
        assertEquals("Curling v 1.0.0 Developer: AM curling.feedback@example.com",
                field(about, "appName") + "" + field(about, "versionText") + " "
                + field(about, "developerText") + " " + field(about, "emailText"));
        tap(20, 20);
        assertSame(field(canvas, "menuView"), view());
    }

    @Test
    public void textsComeFromStringsAndSettingsFromManifest()
    {
        // Unknown keys and missing properties give null.
        assertEquals("Success", L10n.get("SUCCESS"));
        assertEquals("Player 1: ", R.SCORES_STR1);
        assertNull(L10n.get("NO_SUCH_KEY"));
        assertEquals("TRUE", Settings.get("BLOCKER_ENABLED"));
        assertNull(Settings.get("NO_SUCH_SETTING"));
    }

    @Test
    public void soundSwitchFlipsTheFlag()
    {
        // Flipping twice leaves sound on, as it started, for later tests.
        canvas.handleEvent(ActivityCanvas.SOUND_CHANGE);
        assertFalse(canvas.sound);
        canvas.handleEvent(ActivityCanvas.SOUND_CHANGE);
        assertTrue(canvas.sound);
    }
}
