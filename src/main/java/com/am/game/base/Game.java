/*
 * Runs a two-player curling match on a touch screen, one end at a time. Each end has ten stones
 * that alternate between the players (even indices for the first player, odd for the second). The
 * player drags from the current stone to aim, and releasing sets its destination. A repeating
 * timer then moves the stone while lengthening its own interval until the stone stops.
 * onStoneFinish shows a timed result message, and when that message's timer fires, timerProced
 * spends a stone, rescores and moves curIdx on. After the tenth stone, tapping the end message
 * counts the end and rebuilds the stones, and once maxEnds is reached a winner or extra-end
 * message appears.
 */
package com.am.game.base;

import com.am.activity.components.NewButton;
import com.am.activity.components.Timer;
import com.am.activity.interfaces.ActivityInterface;
import com.am.activity.interfaces.ActivityListener;
import com.am.activity.interfaces.TimerListener;
import com.am.activity.main.Activity;
import com.am.activity.tools.ImageHelper;
import com.am.activity.tools.L10n;
import com.am.activity.tools.SystemProperties;
import com.am.game.curling.Message;
import com.am.game.curling.Stone;
import com.am.main.base.ActivityCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.Sprite;

public class Game extends Activity implements ActivityInterface, ActivityListener, TimerListener {

	/*****************************
	 * BEGIN Game control variables
	 *****************************/

	public static final int HEIGHT_BANNER = 40;

	private static final int EVENT_START_NEW_GAME = 100;
	public static final int EVENT_NEXT_LEVEL = 15;

	public static final int EVENT_GAME_OVER = 666;

	private Image currentBG;

	private int currentLevel = 0;

	private ActivityListener listener;

	private NewButton buttonPause;

	public int pressesBut = 0;

	public boolean pause = true;

	/**
	 * End point of the aiming line, updated by drags while drawLine is set; it stays -1 until the
	 * first drag.
	 */
	int lineX = -1;
	int lineY = -1;
	/**
	 * Set by a press on the current stone before launch and cleared on release, which is what
	 * launches the stone.
	 */
	boolean drawLine = false;
	boolean isFirstPlayer = true;

	/**
	 * Stones of each player that lie in the win zone in this end, recomputed by calculateScores.
	 */
	int playerScores01 = 0;
	int playerScores02 = 0;

	/**
	 * Running totals over all ends; each finished end adds that end's playerScores to them.
	 */
	int endWins01 = 0;
	int endWins02 = 0;

	/**
	 * The ten stones of the current end, kept static so the static zone tests can reach winZone;
	 * curIdx is the stone being thrown, and it reaches 10 when the end is over.
	 */
	public static Vector stones = new Vector();
	public static int curIdx = 0;

	static Sprite winZone;

	Message failMsg;
	Message okMsg;
	Message closeMsg;
	Message endMsg;

	Message gameEndMsg1, gameEndMsg2;
	Message extraEndMsg;

	/**
	 * Stones left to throw for each player, decremented each time a result message is dismissed by
	 * its timer.
	 */
	int stones01 = 5;
	int stones02 = 5;

	Stone curStone;
	private Image plr1;
	private Image plr2;

	public boolean gameStarted;
	/**
	 * Repeating timer that drives curStone. Its interval grows on every tick, which slows the
	 * stone, and onStoneFinish resets it to 0.07.
	 */
	Timer stoneRegulator;

	/**
	 * Zero-based count of ends already played; it is shown to the player as endCount + 1.
	 */
	private int endCount;

	/*****************************
	 * END Game control variables
	 *****************************/

	private int maxEnds = 10;

	/**
	 * Set when the tenth stone has been resolved and cleared when the end message is tapped, so
	 * endCount grows only once per finished end.
	 */
	private boolean curEndFinished;

	public Game(ActivityListener listener, int activityWidth, int activityHeight) {

		super(activityWidth, activityHeight);

		this.listener = listener;

	}

	/**
	 * Draws in layers: background, base layers, pause button, aiming line from the stone's centre,
	 * current stone, other stones, win zone, text, and finally the messages on top.
	 */
	public void paint(Graphics g, int dx, int dy) {

		g.setColor(0);
		g.fillRect(0, 0, activityWidth, activityHeight);
		g.setClip(0, 0, activityWidth, activityHeight);
		g.drawImage(currentBG, activityWidth / 2, activityHeight / 2, Graphics.VCENTER | Graphics.HCENTER);

		super.paint(g, dx, dy);

		buttonPause.printText(g);

		if (drawLine) {
			g.setColor(0, 0, 0);
			g.drawLine(curStone.getX() + curStone.getWidth() / 2, curStone.getY() + curStone.getHeight() / 2, lineX, lineY);
		}

		curStone.paint(g);

		// Reads exactly ten elements, so initStones must have run first. Non-current stones marked
		// finished are both painted and advanced with go() on every repaint.
		for (int i = 0; i < 10; i++) {
			Stone stone = (Stone) stones.elementAt(i);
			if (i != curIdx)
				if (stone.finished) {
					stone.paint(g);
					stone.go();
				}
		}

		// Bottom margin for the score lines: 43 pixels when the banner is on, otherwise 3.
		int h = ActivityCanvas.BANNER_SWITCH ? 43 : 3;

		winZone.paint(g);

		g.setFont(R.smalFont);
		g.drawString(L10n.get("TOTAL") + " " + endWins01 + ":" + endWins02, 2, 2, g.TOP | g.LEFT);

		g.drawString(R.SCORES_STR1 + playerScores01, 2, activityHeight - R.myFont.getHeight() - h, g.TOP | g.LEFT);

		g.drawString(R.STONES1 + stones01, 2, activityHeight - R.myFont.getHeight() * 2 - h, g.TOP | g.LEFT);

		g.drawString(R.SCORES_STR2 + playerScores02, activityWidth - g.getFont().stringWidth(R.SCORES_STR2 + playerScores02) - 10, activityHeight - R.myFont.getHeight() - h, g.TOP | g.LEFT);

		// The x position is taken from the width of the second score string rather than this
		// line's own text, so it starts 9 pixels left of the score line.
		g.drawString(R.STONES2 + stones02, activityWidth - g.getFont().stringWidth(R.SCORES_STR2 + playerScores02) - 19, activityHeight - R.myFont.getHeight() * 2 - h, g.TOP | g.LEFT);

		g.drawString(R.END_STR + ":" + (endCount + 1), 2, 17, Graphics.TOP | Graphics.LEFT);

		failMsg.paint(g);
		okMsg.paint(g);
		closeMsg.paint(g);

		endMsg.paint(g);
		gameEndMsg1.paint(g);
		gameEndMsg2.paint(g);
		extraEndMsg.paint(g);

	}

	/**
	 * True only when the stone's centre lies strictly inside the zone's rectangle. For example,
	 * with the zone at y 10 and height 100, a centre at y 110 is outside because the check needs
	 * 110 < 110.
	 */
	public static boolean isInWinZone(Stone s) {

		if (s.getY() + s.getHeight() / 2 > winZone.getY() && winZone.getY() + winZone.getHeight() > s.getY() + s.getHeight() / 2 && winZone.getX() < s.getX() + s.getWidth() / 2 && s.getX() + s.getWidth() / 2 < winZone.getX() + winZone.getWidth()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Counts only visible stones; index parity decides which player gets the point.
	 */
	public void calculateScores() {
		int fst = 0;
		int scnd = 0;
		for (int i = 0; i < 10; i++) {
			Stone st = (Stone) stones.elementAt(i);
			if (st.isVisible()) {
				if (isInWinZone(st)) {

					if (i % 2 == 0)
						fst++;
					else
						scnd++;

				}
			}
		}
		playerScores01 = fst;
		playerScores02 = scnd;

	}

	/**
	 * Builds ten new stones and places stone 0 at (105, 355) on S40 or (105, 285) otherwise,
	 * raised by HEIGHT_BANNER when the banner is on. It resets the per-end scores and stone counts
	 * but leaves endWins unchanged.
	 */
	public void initStones() {
		stones.removeAllElements();

		for (int i = 0; i < 10; i++) {
			Stone stone = new Stone(this, i % 2 == 0 ? plr1 : plr2);
			stones.addElement(stone);
		}

		curIdx = 0;
		gameStarted = false;
		curStone = (Stone) stones.elementAt(curIdx);
		playerScores02 = 0;
		playerScores01 = 0;
		
		int posY = SystemProperties.isS40() ? 355 : 285;
		curStone.setPosition(105, posY);

		if (ActivityCanvas.BANNER_SWITCH)
			curStone.move(0, -HEIGHT_BANNER);

		stones02 = 5;
		stones01 = 5;

	}

	/**
	 * Must run before paint or any input, because it creates every image, sprite, timer and
	 * message used there. The win zone's reference pixel (60, 55) is placed at x 120. Only the
	 * three result messages carry the 2.5f argument, and their timer IDs are the ones timerProced
	 * reacts to.
	 */
	public void initResources() {

		currentBG = ImageHelper.loadCached(R.BACK_BG);
		buttonPause = NewButton.createButtonWithImage(this, ImageHelper.loadCached(R.BACK_BTN));

		buttonPause.setPosition(activityWidth - buttonPause.getWidth() - 5, 2);

		plr1 = ImageHelper.loadCached(R.IMG_STONE1);
		plr2 = ImageHelper.loadCached(R.IMG_STONE2);

		Image wz = ImageHelper.loadCached(R.IMG_WINZONE);
		winZone = new Sprite(wz, wz.getWidth(), wz.getHeight());

		winZone.defineReferencePixel(60, 55);
		
		int posY = SystemProperties.isS40() ? 95 : 63;
		winZone.setRefPixelPosition(120, posY);

		initStones();

		stoneRegulator = new Timer(this, 0.04f, true);

		failMsg = new Message(this, L10n.get("FAIL"), Message.COLOR_MAROON, R.largeFont, 2.5f); 
		failMsg.setPosition(120, activityHeight / 2);

		okMsg = new Message(this, L10n.get("SUCCESS"), Message.COLOR_GREEN, R.largeFont, 2.5f); 
		okMsg.setPosition(100, activityHeight / 2);

		closeMsg = new Message(this, L10n.get("SO_CLOSE"), Message.COLOR_YELLOW, R.largeFont, 2.5f); 
		closeMsg.setPosition(100, activityHeight / 2);

		endMsg = new Message(this, L10n.get("END"), Message.COLOR_BLACK, R.largeFont);
		endMsg.setPosition(120, activityHeight / 2);

		gameEndMsg1 = new Message(this, L10n.get("GAME_END_WIN1"), Message.COLOR_BLACK, R.myFont);
		gameEndMsg1.setPosition(130, activityHeight / 2);

		gameEndMsg2 = new Message(this, L10n.get("GAME_END_WIN2"), Message.COLOR_BLACK, R.myFont);
		gameEndMsg2.setPosition(130, activityHeight / 2);

		extraEndMsg = new Message(this, L10n.get("EXTRA_END"), Message.COLOR_BLACK, R.largeFont);
		extraEndMsg.setPosition(120, activityHeight / 2);

	}

	public void refreshResources() {

	}

	public void resumeGame() {

		pause = false;
		stoneRegulator.setEnabled(true);

	}

	public void pauseGame() {

		pause = true;
		stoneRegulator.setEnabled(false);

	}

	/**
	 * Unlike initStones, this also clears the match totals and restores maxEnds to 10.
	 */
	public void startGame() {

		pause = false;
		stoneRegulator.setEnabled(true);

		initStones();

		endWins02 = 0;
		endWins01 = 0;
		endCount = 0;
		maxEnds = 10;

		playerScores02 = 0;
		playerScores01 = 0;

		handleEvent(EVENT_START_NEW_GAME);

	}

	public void updateGame() {

		if (!pause) {

		}

	}

	/**
	 * While aiming, a drag only moves the line end. After launch, a drag near or below the stone
	 * cuts the timer interval by 0.002 while it is above 0.03, which speeds the stone up; for
	 * example, 0.07 becomes 0.068. At or below 0.03 it returns false.
	 */
	public boolean pointerDragged(int x, int y) {

		boolean b = super.pointerDragged(x, y);

		if (drawLine) {
			lineX = x;
			lineY = y;

		} else {
			if (gameStarted)
				if (curStone.getY() - y <= 30 && curStone.getX() - x <= curStone.getWidth()) {

					System.out.println("TURRRBOOO!!!");
					float newtime = stoneRegulator.getProcTime() - .002f;

					if (stoneRegulator.getProcTime() > .03f) {
						stoneRegulator.setProcTime(newtime);
					} else
						return false;

				}
		}

		return b;

	}

	/**
	 * A tap on the end message counts the finished end and rebuilds the stones. On the last end
	 * (for example endCount 9 with maxEnds 10), it first shows the winner by endWins, or the
	 * extra-end message on a tie. The game-end messages return to the menu, and the extra-end
	 * message adds one end.
	 */
	public boolean pointerPressed(int x, int y) {

		boolean msgPressed = false;

		if (endMsg.pressed()) {
			if (endCount + 1 >= maxEnds) {

				if (curEndFinished) {
					if (endWins01 > endWins02)
						gameEndMsg1.showMsg();
					else if (endWins01 < endWins02)
						gameEndMsg2.showMsg();
					else if (endWins01 == endWins02)
						extraEndMsg.showMsg();
				}

			}
			if (curEndFinished) {
				endCount++;
				curEndFinished = false;
			}
			msgPressed = true;

			initStones();

		} else if (!msgPressed) {
			if (gameEndMsg1.pressed() || gameEndMsg2.pressed()) {
				msgPressed = true;
				playerScores02 = 0;
				playerScores01 = 0;
				listener.handleEvent(ActivityCanvas.EVENT_SHOWMENU);

			} else if (extraEndMsg.pressed()) {
				msgPressed = true;
				maxEnds++;
				initStones();

			}

		}

		// Aiming starts only on the current stone, before launch, and when no message consumed the
		// tap.
		if (curStone.containsPoint(x, y) && !gameStarted && !msgPressed) {
			drawLine = true;
		}

		return super.pointerPressed(x, y);

	}

	public boolean pointerReleased(int x, int y) {

		if (drawLine) {
			drawLine = false;
			gameStarted = true;
			curStone.setDest(x, y);

		}

		return super.pointerReleased(x, y);

	}

	public void changeState(int state) {

	}

	public void handleEvent(int event) {
		switch (event) {

		}

	}

	public void buttonIsPressed(int buttonID) {

	}

	public void buttonIsReleased(int buttonID) {

		if (buttonID == buttonPause.getID()) {
			listener.handleEvent(ActivityCanvas.EVENT_PAUSE_GAME);
		}
	}

	public void returnState(int state, int fromState) {

	}

	public void buttonIsDragged(int buttonID, int dx, int dy) {

	}

	/**
	 * Stones other than the current one are only logged. For the current stone, finished is set
	 * only if it stopped near the zone, so paint keeps drawing only those stones. The message
	 * shown is "close" when the stone is near but not in the zone, "ok" when it is inside, and
	 * "fail" otherwise.
	 */
	public void onStoneFinish(Stone sender) {
		if (stones.indexOf(sender) != curIdx) {
			System.out.println("!!! COLLISION DETECTED idx = " + stones.indexOf(sender) + " (curIdx = " + curIdx + ")");
			System.out.println("CURRENT VX = " + curStone.velocity.x + "\tVY = " + curStone.velocity.y);
			System.out.println(stoneRegulator.getProcTime() + "- Reg Time");
			return;
		}
		System.out.println("FINISHED curIdx = " + curIdx);
		stoneRegulator.setProcTime(.07f);
		sender.finished = nearWinZone(sender);

		if (nearWinZone(sender) && !isInWinZone(sender)) {
			closeMsg.showMsg();
		} else {
			if (isInWinZone(sender)) {
				okMsg.showMsg();
			} else
				failMsg.showMsg();

		}

	}

	/**
	 * Near means the stone's bottom is above the zone's bottom plus 30. For example, with the zone
	 * at y 40 and height 110, a stone whose bottom is at 170 counts as near, since 180 > 170.
	 */
	public static boolean nearWinZone(Stone s) {
		if (winZone.getY() + winZone.getHeight() + 30 > s.getY() + s.getHeight())
			return true;
		else
			return false;
	}

	/**
	 * Each stone tick moves the stone and adds 0.01 to the interval. Starting from 0.04, it passes
	 * 0.15 after about twelve ticks, and then the stone's velocity is zeroed and it stops.
	 */
	public void timerProced(int timerID) {

		if (timerID == stoneRegulator.getID() && gameStarted) {

			curStone.go();
			float newtime = stoneRegulator.getProcTime() + .01f;

			if (newtime > .15f) {
				curStone.velocity.x = 0;
				curStone.velocity.y = 0;
				curStone.setMoving(false);

			} else
				stoneRegulator.setProcTime(newtime);

		} else if (timerID == okMsg.getTimerId() || timerID == failMsg.getTimerId() || timerID == closeMsg.getTimerId()) {

			// Only one visible message is hidden per firing; if none is visible, the turn does not
			// advance, which prevents a double advance.
			boolean found = false;

			if (!okMsg.isHidden()) {
				okMsg.hideMsg();
				found = true;
			} else if (!failMsg.isHidden()) {
				failMsg.hideMsg();
				found = true;
			} else if (!closeMsg.isHidden()) {
				closeMsg.hideMsg();
				found = true;
			}

			if (!found)
				return;
			if (curIdx % 2 == 0) {
				stones01--;
			} else
				stones02--;

			curIdx++;
			calculateScores();

			// The tenth stone ends the end. The method returns early with gameStarted still set,
			// so no aiming is possible until a tap on the end message rebuilds the stones.
			if (curIdx == 10) {
				endMsg.showMsg();
				curEndFinished = true;
				endWins01 += playerScores01;
				endWins02 += playerScores02;
				return;
			}

			// Clearing gameStarted and placing the next stone at the start spot lets the next
			// player aim.
			gameStarted = false;
			curStone = (Stone) stones.elementAt(curIdx);
			int posY = SystemProperties.isS40() ? 355 : 285;
			curStone.setPosition(105, posY);

			if (ActivityCanvas.BANNER_SWITCH)
				curStone.move(0, -HEIGHT_BANNER);
		}

	}

}
