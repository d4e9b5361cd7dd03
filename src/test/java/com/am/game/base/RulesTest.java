/*
 * Checks the rules the game rests on, each on a new game: timers and buttons through Recorder,
 * which logs every callback in order, then stone motion, collisions, house scoring and the end
 * count. Stones come from the static Game.stones and are placed by hand instead of thrown.
 */
package com.am.game.base;

import static com.am.game.base.Emulator.*;
import static org.junit.Assert.*;

import com.am.activity.components.NewButton;
import com.am.activity.components.Timer;
import com.am.activity.interfaces.TimerListener;
import com.am.activity.main.Activity;
import com.am.activity.tools.Vector2D;
import com.am.game.curling.Stone;
import com.am.main.base.ActivityCanvas;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

/** The rules the jobs rest on: timers, buttons, stones, scores and ends. */
public class RulesTest
{
    /** An activity that writes down what its buttons and timers tell it */
    static class Recorder extends Activity implements TimerListener
    {
        StringBuffer log = new StringBuffer();

        Recorder()
        {
            super(240, 400);
        }

        public void buttonIsPressed(int buttonID)
        {
            log.append("pressed ");
        }

        public void buttonIsReleased(int buttonID)
        {
            log.append("released ");
        }

        public void buttonIsDragged(int buttonID, int x, int y)
        {
            log.append("dragged ");
        }

        public void timerProced(int timerID)
        {
            log.append(timerID).append(' ');
        }
    }

    /**
     * Each test starts from a new game, with its stones back in place.
     */
    @Before
    public void newGame() throws Exception
    {
        start();
        canvas.handleEvent(ActivityCanvas.EVENT_START_NEW_GAME);
    }

    @Test
    public void timersFireOnceOrRepeatAndKeepCountWhenEnabledAgain()
    {
        Recorder activity = new Recorder();
        Timer single = new Timer(activity, 0.1f);
        Timer repeating = new Timer(activity, 0.1f, true);
        // Traced with 0.1 s timers: the 0.2 s step finds both off; after 0.06 + 0.06 both reach
        // 0.12 and fire, and single turns off; the last 0.1 s fires repeating alone.
        activity.updateAllTimers(0.2f); // off until enabled
        single.setEnabled(true);
        repeating.setEnabled(true);
        activity.updateAllTimers(0.06f);
        // Had this reset the count, single would stand at 0.06 and not fire on the next step.
        single.setEnabled(true); // already running: keeps its count
        activity.updateAllTimers(0.06f);
        activity.updateAllTimers(0.1f);
        assertEquals(single.getID() + " " + repeating.getID() + " " + repeating.getID() + " ", activity.log.toString());
    }

    @Test
    public void buttonTakesPressDragAndReleaseOnItselfOnly()
    {
        Recorder activity = new Recorder();
        NewButton button = NewButton.createButtonWithImage(activity, Image.createImage(20, 20));
        button.setPosition(10, 10);
        // The 20 × 20 button at (10, 10) misses (5, 5); once pressed it still takes a drag off
        // itself, but a release off it returns false and logs nothing.
        assertFalse(activity.pointerPressed(5, 5));
        assertTrue(activity.pointerPressed(15, 15));
        assertTrue(activity.pointerDragged(50, 50));
        assertFalse(activity.pointerReleased(50, 50)); // released off the button
        activity.pointerPressed(15, 15);
        assertTrue(activity.pointerReleased(16, 16));
        button.setVisible(false);
        assertFalse(activity.pointerPressed(15, 15));
        assertEquals("pressed dragged pressed released ", activity.log.toString());
    }

    @Test
    public void stoneStopsAtDestinationAndCollisionHandsOnSpeed()
    {
        Stone stone = new Stone(game, Image.createImage(30, 30));
        stone.setPosition(10, 300);
        stone.setDest(10, 200);
        // Thirty go() steps must bring the stone within 10 pixels of its destination, 100 pixels
        // up.
        for (int i = 0; i < 30; i++)
        {
            stone.go();
        }
        assertTrue(Math.abs(stone.getX() - 10) < 10 && Math.abs(stone.getY() - 200) < 10);

        Stone lying = new Stone(game, Image.createImage(30, 30));
        stone.velocity.set(3, -9);
        // The still stone takes the moving stone's whole velocity (3, -9), while the moving one
        // takes a zero vector from the still one.
        Vector2D handedOn = lying.getCollidesSpeed(stone);
        assertEquals("3.0 -9.0", handedOn.x + " " + handedOn.y);
        assertEquals(0, stone.getCollidesSpeed(lying).len(), 1e-9);
    }

    @Test
    public void visibleStonesInTheHouseScoreForTheirPlayer()
    {
        stone(0).setPosition(105, 80);
        stone(1).setPosition(105, 60);
        stone(3).setPosition(105, 60);
        stone(3).setVisible(false); // knocked out of play
        stone(5).setPosition(105, 200); // short of the house
        stone(7).setPosition(170, 60); // its centre right of the house
        // Only stones 0 and 1 count, one per player: stone 3 is hidden, 5 lies short of the house
        // and 7 sits too far right.
        game.calculateScores();
        assertEquals("1:1", game.playerScores01 + ":" + game.playerScores02);
    }

    private static Stone stone(int i)
    {
        return (Stone) Game.stones.elementAt(i);
    }

    /** The end's last stone comes to rest, then a tap on "End" */
    private void endOfEnd()
    {
        // Index 9 marks the last stone; showing okMsg and calling timerProced with its timer's id
        // acts as that message's timer firing, and the tap hits End.
        Game.curIdx = 9;
        game.okMsg.showMsg();
        game.timerProced(game.okMsg.getTimerId());
        tap(120, 200);
    }

    @Test
    public void tiedLastEndGivesExtraEndThenWinner() throws Exception
    {
        setField(game, "endCount", 9);
        endOfEnd();
        assertFalse(game.extraEndMsg.isHidden());
        tap(120, 200);
        // A tie after endCount 9 adds an extra end, making maxEnds 11; with player 1 then one end
        // ahead, that end shows player 1's winner message.
        assertEquals(11, field(game, "maxEnds"));
        game.endWins01 = 1;
        endOfEnd();
        assertFalse(game.gameEndMsg1.isHidden());
    }
}
