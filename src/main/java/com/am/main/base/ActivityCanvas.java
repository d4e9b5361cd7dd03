/*
 * A full-screen game canvas that owns the menu, game, pause, about and help views. It forwards
 * painting and pointer input to the current view and draws the ad banner on top. A GameThread
 * updates the game, advances its timers and repaints about every 30 ms. handleEvent turns view
 * events into view switches, sound toggles and exit. init() must run before showNotify, because
 * startApp switches to menuView. hideNotify and pauseApp pause the game and suspend the loop.
 * startApp shows the pause menu rather than a running game.
 */
package com.am.main.base;

import com.am.activity.interfaces.ActivityInterface;
import com.am.activity.interfaces.ActivityListener;
import com.am.activity.main.ALM;
import com.am.activity.tools.AudioManager;
import com.am.ashamidlet.AshaMidlet;
import com.am.ashamidlet.Settings;
import com.am.blockapplib.main.BlockerListener;
import com.am.game.base.Game;
import com.am.resad.Ad;
import com.am.resad.BannerSprite;
import com.am.view.base.AboutView;
import com.am.view.base.HelpView;
import com.am.view.base.MainMenu;
import com.am.view.base.PauseMenu;
import com.nokia.mid.ui.DeviceControl;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;

public class ActivityCanvas extends GameCanvas implements CommandListener,
        ActivityListener, BlockerListener
{

    /**
     * Set in the constructor from settings and passed to Ad.createInstance.
     */
    public static boolean BANNER_SWITCH = true;
    public static final int EVENT_START_NEW_GAME = 1;
    public static final int EVENT_PAUSE_GAME = 2;
    public static final int EVENT_SHOWABOUT = 10;//AboutView
    public static final int EVENT_SHOWHELP = 11;//HelpView
    public static final int EVENT_SHOWMENU = 12;//MainMenu
    public static final int EVENT_SHOW_HIGHSCREEN = 13;
    public static final int EVENT_RESUME_GAME = 3;
    public static final int EVENT_NEXT_LEVEL = 4;
    /**
     * Target frame time in milliseconds for the game loop.
     */
    public static final int INTERVAL = 30;
    public static final int EXIT_GAME = 20;
    public static final int SOUND_CHANGE = 21;
    public static final int SOUND_WIN = 35;
    public static final int SOUND_FAIL = 36;
    public static final int SOUND_STOP = 37;
    /**
     * Static and shared with GameThread; deltaTime is the time between frames in seconds.
     */
    public static long lastFrameTime;
    public static float deltaTime;
    protected MIDlet midlet;
    protected Command backCommand;
    private GameThread gameThread;
    private Game game;
    private ActivityInterface currentView;
    private ActivityInterface menuView;
    private ActivityInterface gameView;
    private ActivityInterface pauseView;
    private ActivityInterface aboutView;
    private ActivityInterface helpView;
    private AudioManager audioManager;
    public boolean sound = true;
    public static int WIDTH, HEIGHT;
    BannerSprite banner;

    public ActivityCanvas(MIDlet midlet)
    {
        super(true);
        super.setFullScreenMode(true);
        this.midlet = midlet;
        audioManager = AudioManager.getInstance();
        WIDTH = this.getWidth();
        HEIGHT = this.getHeight();
        backCommand = new Command("Back", Command.BACK, 0);

        // Only the exact string "TRUE" enables it; any other value disables it.
        BANNER_SWITCH = Settings.get("BLOCKER_ENABLED").equals("TRUE");
        Ad.createInstance(midlet, WIDTH, HEIGHT, BANNER_SWITCH);
        this.banner = Ad.getInstance().createBannerSprite(0, "right", "bottom");

        addCommand(backCommand);
        setCommandListener(this);
        ALM.setDisplaySize(WIDTH, HEIGHT);

        AshaMidlet.getInstance().blocker.setBlockerListener(this);
    }

    /**
     * The thread is created paused. The first requestStart starts it, and later calls wake it from
     * wait() with notify.
     */
    static class GameThread extends Thread
    {

        /**
         * Volatile because the UI thread writes it while the loop reads it.
         */
        private volatile boolean pause;
        private boolean stop;
        private boolean started;
        final ActivityCanvas canvas;

        GameThread(ActivityCanvas canvas)
        {
            this.canvas = canvas;
            pause = true;
            stop = false;
            started = false;
        }

        public void requestStart()
        {
            // Resetting lastFrameTime before unpausing keeps the paused interval out of the next
            // deltaTime.
            lastFrameTime = currentTime();
            pause = false;
            if (started == false)
            {
                start();
                started = true;
            }
            else
            {
                synchronized (this)
                {
                    notify();
                }
            }
        }

        public void requestPause()
        {
            pause = true;
        }

        public void requestStop()
        {
            stop = true;
        }

        public long currentTime()
        {
            return System.currentTimeMillis();
        }

        public void run()
        {
            long time = 0L;
            while (!stop)
            {
                try
                {
                    if (pause)
                    {
                        synchronized (this)
                        {
                            // Rechecked under the lock so the thread does not wait after
                            // requestStart has already cleared pause. continue then rechecks stop
                            // and pause after waking.
                            if (pause)
                            {
                                wait();
                            }
                            continue;
                        }
                    }
                    time = System.currentTimeMillis();
                    // Frames 45 ms apart give a deltaTime of 0.045.
                    deltaTime = (currentTime() - lastFrameTime) / 1000.0f;
                    lastFrameTime = currentTime();
                    canvas.game.updateGame();
                    canvas.game.updateAllTimers(deltaTime);
                    canvas.render();
                    // Sets the backlight to full on every frame.
                    DeviceControl.setLights(0, 100);
                    // Sleeps for whatever is left of the 30 ms. A 12 ms frame sleeps 18 ms, and a
                    // frame longer than 30 ms does not sleep.
                    time = INTERVAL - (System.currentTimeMillis() - time);
                    Thread.sleep(time < 0L ? 0L : time);
                }
                catch (Exception e)
                {
                }
            }
        }
    }

    public void render()
    {
        // Draws into the GameCanvas off-screen buffer; flushGraphics shows it.
        Graphics g = getGraphics();
        paint(g);
        flushGraphics();
    }

    protected void showNotify()
    {
        startApp();
    }

    /**
     * Creates and loads each view only once, so repeated calls keep the existing instances.
     */
    protected synchronized void init()
    {
        if (menuView == null)
        {
            menuView = new MainMenu(this, WIDTH, HEIGHT);
            menuView.initResources();
        }
        if (game == null)
        {
            game = new Game(this, WIDTH, HEIGHT);
            game.initResources();
        }
        if (aboutView == null)
        {
            aboutView = new AboutView(this, WIDTH, HEIGHT);
            aboutView.initResources();
        }
        if (helpView == null)
        {
            helpView = new HelpView(this, WIDTH, HEIGHT);
            helpView.initResources();
        }
        if (pauseView == null)
        {
            pauseView = new PauseMenu(this, WIDTH, HEIGHT);
            pauseView.initResources();
        }


    }

    /**
     * Runs when the canvas leaves the screen: it pauses play, stops all sound and suspends the
     * loop.
     */
    protected void hideNotify()
    {
        game.pauseGame();
        audioManager.stopAll();
        pauseApp();
    }

    public void stopApp()
    {
        gameThread.requestStop();
        midlet.notifyDestroyed();
    }

    /**
     * On first start the menu is shown. If the game was current, the pause menu is shown instead
     * of play resuming unseen. The loop is then started or woken.
     */
    public void startApp()
    {
        if (gameThread == null)
        {
            gameThread = new GameThread(this);
        }
        if (currentView == null)
        {
            changeView(menuView);
        }
        if (currentView == game)
        {
            changeView(pauseView);
        }
        gameThread.requestStart();
    }

    public void pauseApp()
    {
        if (currentView == game)
        {
            game.pauseGame();
        }
        gameThread.requestPause();
    }

    /**
     * Back goes from the game to the pause menu, from the pause menu to the main menu, and from
     * any other view to the main menu.
     */
    public void commandAction(Command command, Displayable displayable)
    {
        if (command == backCommand)
        {
            if (currentView == game)
            {
                game.pauseGame();
                changeView(pauseView);
            }
            else if (currentView == pauseView)
            {
                changeView(menuView);
                handleEvent(EVENT_SHOWMENU);
            }
            else
                changeView(menuView);
        }
    }

    /**
     * The command listener is re-registered on every switch, and the game is paused whenever it
     * stops being the current view.
     */
    public void changeView(ActivityInterface targetView)
    {
        setCommandListener(this);
        if (currentView == game && targetView != game)
        {
            game.pauseGame();
        }
        currentView = targetView;
    }

    public void paint(Graphics g)
    {
        // MIDP ignores the top byte in setColor, so this is black.
        g.setColor(0xFF000000);
        try
        {
            if (currentView != null)
            {
                currentView.paint(g, 0, 0);
                // The banner is painted after the view, so it sits on top of every screen.
                this.banner.paint(g);
            }
        }
        catch (NullPointerException exc)
        {
            exc.printStackTrace();
        }

    }

    public void changeState(int event)
    {
    }

    public void handleEvent(int event)
    {
        switch (event)
        {
            case EVENT_START_NEW_GAME:
                gameView = game;
                changeView(gameView);
                game.startGame();
                break;
            case EVENT_PAUSE_GAME:
                game.pauseGame();
                changeView(pauseView);
                break;
            case EVENT_RESUME_GAME:
                game.resumeGame();
                changeView(game);
                break;
            case EVENT_SHOW_HIGHSCREEN:
                break;
            case EVENT_SHOWABOUT:
                game.pauseGame();
                changeView(aboutView);
                break;
            case EVENT_SHOWHELP:
                game.pauseGame();
                changeView(helpView);
                break;
            case EVENT_SHOWMENU:
                game.pauseGame();
                changeView(menuView);
                break;
            // The game handles the level change before it is resumed and shown.
            case EVENT_NEXT_LEVEL:
                game.handleEvent(Game.EVENT_NEXT_LEVEL);
                game.resumeGame();
                changeView(game);
                break;

            // Toggles sound, applies it through AudioManager, and has the menu refresh its
            // resources.
            case SOUND_CHANGE:
                if (sound == true)
                {
                    sound = false;
                }
                else
                {
                    sound = true;
                }
                AudioManager.setAudioEnabled(sound);
                menuView.refreshResources();
                break;
            case SOUND_STOP:
                audioManager.stopAll();
                break;
            // The game is paused before the loop stops and the MIDlet reports itself destroyed.
            case EXIT_GAME:
                game.pauseGame();
                stopApp();
                break;
            default:
                break;
        }
    }

    /**
     * The banner sees every press first, then the current view also receives it; currentView must
     * not be null.
     */
    public void pointerPressed(int x, int y)
    {
        this.banner.touchDown(x, y);
        currentView.pointerPressed(x, y);
    }

    public void pointerReleased(int x, int y)
    {
        this.banner.touchUp(x, y);
        currentView.pointerReleased(x, y);
    }

    /**
     * Drags go only to the view, not to the banner.
     */
    public void pointerDragged(int x, int y)
    {
        currentView.pointerDragged(x, y);
    }

    /**
     * Called when the blocker reports the app unlocked.
     */
    public void onAppUnlock()
    {
        // removes the ad
        Ad.getInstance().setEnabled(false);
    }

    public void onBlockerHide()
    {
    }

    public void onBlockerShow()
    {
    }
}
