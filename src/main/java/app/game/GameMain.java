/*
 * Holds the game's process-wide state in static fields and is the listener that screens send their
 * commands to. The constructor records the newest object in instance. attachContext builds the
 * shared FrameRenderer and registers this object with GameHelpers. setup clears the pause flag and
 * guard state and binds this object. start installs the initial screen, binds the main view and
 * the shooter to the root view, loads assets and makes a GameScreen4 current. resize stores the
 * view size, and onBack routes the back key either to the open dialog or menu or to the current
 * screen.
 */
package app.game;

import android.content.Context;

import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.MainActivity;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.GameHelpers;
import app.dispatch.StringDecoderE;
import app.dispatch.CallGuards;

import app.util.SafeCalls;
import app.util.AppUtils;
import app.game.FrameRenderer;

import game.GameView;

public class GameMain extends IntentLauncher implements CommandListener, ChartListener {
    public static int index;
    /**
     * Input for the decoding of decodedText; getShortValues hands it out only while
     * StringDecoderE.probe() is positive and gives null otherwise.
     */
    private static final short[] sv = new short[]{729, 729, 730, 710, 730, 729, 731, 710, 721, 732, 710, 730, 731};
    /**
     * Decoded once, when the class loads, from 13 values starting at offset 0.
     */
    public static String decodedText = StringDecoderE.decode(getShortValues(), 0, 13, 744);
    /**
     * Overwritten by every constructor call, so it refers to the GameMain built most recently.
     */
    public static GameMain instance = null;
    public static FrameRenderer renderer;
    public static String label;
    public static int levelId = 14445;
    /**
     * The value that getState reports.
     */
    public static int mode = 0;
    public static int counter = 0;
    public static int threshold = 237;
    public static long startTime = 0;

    public static short[] getShortValues() {
        return StringDecoderE.probe() > 0 ? sv : null;
    }

    /**
     * Compares strictly, so SDK level 27 gives true and 26 gives false.
     */
    public static boolean isHighLevel() {
        return AppUtils.getSdkLevel() > 26;
    }

    public GameMain() {
        instance = this;
    }

    public void setup() {
        GameView.paused = false;
        CallGuards.resetState();
        AppUtils.bindGame(this);
    }

    public void attachContext(Context context) {
        renderer = new FrameRenderer(context);
        GameHelpers.register(this);
    }

    /**
     * Order matters here: the views are bound and assets loaded before GameScreen4 becomes the
     * current screen that FrameRenderer uses.
     */
    public void start() {
        AppContext.setScreen(AppUtils.getInitialScreen());
        SafeCalls.bind(AppHelper.getMainView(), CallGuards.getRootView());
        SafeCalls.bind(AppUtils.getShooter(), CallGuards.getRootView());
        // Clearing touching makes the shooter's next update treat the first touch as a new gesture
        // and re-centre the stick on it.
        AppUtils.getShooter().touching = false;
        AppUtils.initScreens();
        CallGuards.loadAssets();
        FrameRenderer.currentScreen = new GameScreen4();
    }

    public int columns;
    public static String stage;
    public static String title = "";
    public static int version;
    public static int selected;
    public static PopupMenu popup;

    /**
     * The half width uses integer division, so a width of 1081 gives 540.
     */
    public void resize(int width, int height) {
        GameView.screenWidth = width;
        GameView.screenHeight = height;
        app.game.GameView.halfWidth = width / 2;
    }

    public int getState() { return mode; }

    /**
     * The controller that the screens' commands go to: 8885 quits, 8882 cancels the open box, 10019
     * from character select enters the world with the character chosen there (its name in label).
     */
    public void onEvent(int id, Object data) {
        if (id == 8885) MainActivity.exit();
        else if (id == 8882) FrameRenderer.activeDialog = null;
        else if (id == 10019 && data instanceof MainMenuScreen) {
            // The selected index picks the item whose name goes into label, and the same index is
            // sent with MessageSender.ENTER on the next line.
            label = GameHelpers.itemName(MainMenuScreen.items[MainMenuScreen.getSelected(data)]);
            // The cast to short keeps only the low 16 bits, so an index above 32767 would arrive
            // changed.
            StaticHelpers.sendShortRequest(MessageSender.instance, (short) MainMenuScreen.getSelected(data), MessageSender.ENTER);
        }
    }

    /** The screens' shared message box, which the screens' messages and confirmations open. */
    public static void initScreens() { FrameRenderer.messageBox = new MessageBox(); }

    /** BACK, MENU and SETTINGS: the open box or menu takes them as its back soft key (13), else the screen gets its back event (13). */
    public static void onBack() {
        if (FrameRenderer.activeDialog != null || Menu.shown() != null) FrameRenderer.keyStates[13] = true;
        else if (FrameRenderer.currentScreen != null) FrameRenderer.currentScreen.onEvent(13, null);
    }
}
