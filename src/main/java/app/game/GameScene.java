/*
 * Runs a sign-in screen with two text fields, a row of command buttons and an options menu, built
 * on GameScreen. The constructor lays out fields and widgets from the screen and canvas sizes and
 * fills the fields from stored values. Widget command ids arrive in onEvent, which routes them to
 * input checks (onUpdate), session start (beginSession), the menu (registerHandlers), stored
 * settings or back-navigation. Each frame onRender ticks a countdown, rebuilds field labels, moves
 * a marquee and a bouncing offset and picks the visible buttons, while handleInput moves focus
 * between the two fields and draw paints the panel. The static fields at the end are shared flags
 * toggled by small static helpers such as backToGame and showMessage.
 */
package app.game;

import java.util.Vector;
import game.InputForm;
import android.os.Bundle;
import com.android.billingclient.api.BattleEvents;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.StringDecoderE;
import app.dispatch.CallGuards;

import app.util.SafeCalls;
import app.util.ObjectAccessors;
import app.util.AppUtils;
import app.game.FrameRenderer;
import game.Background;

/**
 * Экран с двумя полями ввода, кнопками и меню.
 */
public class GameScene extends GameScreen implements CommandListener {
    public static boolean playable;
    /**
     * Text most recently passed to showMessage.
     */
    public static String lastMessage;
    /**
     * Set by startAutoLogin.
     */
    public static boolean loginStarted;
    public static boolean registerStarted;
    /**
     * onRender clears this just before it calls CallGuards.startAutoLogin.
     */
    public static boolean autoLoginEnabled;
    public static GameImage logoImage;
    public static BattleRoom battleRoom;
    /**
     * Reset to 0 by initRoom.
     */
    public int roomTag;

    public void initRoom() {
        roomTag = 0;
    }
    public static boolean kickedOut;
    public static boolean firstStart;
    public static long lastTickTime;
    /**
     * Written in onRender only while a countdown is running, because the time read sits behind the
     * countdown > 0 test.
     */
    public static long currentTime;
    public static boolean errorShown;
    /**
     * Holds the value of SafeCalls.getCountdown() minus one after each one-second tick in
     * onRender.
     */
    public static short countdown;
    public static boolean reconnect;
    /**
     * Packed text table. Each decode call passes an offset, a length and a key into this array,
     * for example (0, 11, 1529) for the title label, so the offsets used across the class must
     * stay in step with the array contents.
     */
    private static final short[] encodedStrings = {1470, 6964, 1424, 1497, 1425, 1430, 1421, 1429, 1424, 1431, 1436,
            2641, 691, 696, 693, 691, 699, 3185, 3187, 3187, 1060, 1077, 1063, 1063, 2355, 2351, 2351, 2347, 2401,
            2420, 2420, 2357, 2364, 2356, 2360, 2345, 2356, 2357, 2364, 2356, 2357, 2359, 2354, 2357, 2366, 2421,
            2360, 2356, 2358, 1917, 1915, 1901, 1914, 1865, 1895, 2195, 2191, 2194, 2191, 2198, 2971, 2968, 2944,
            2992, 2949, 2966, 2951, 2975, 2974, 2964, 3318, 3317, 3309, 3293, 3304, 3323, 3306, 3314, 3315, 3321,
            3294, 3292, 3292, 2634, 2651, 2633, 2633, 1512, 437, 441, 1330, 403, 2930, 2920, 2338, 1749, 1743, 800,
            1558, 261, 270, 284, 376, 1525, 1534, 1516, 1419, 2548, 2559, 2541, 2443, 2645, 2654, 2636, 2605, 2287,
            2276, 2294, 2198, 3198, 3189, 3175, 3076, 1226, 3015, 3009, 3031, 3008, 3059, 3037, 1866, 1883, 1865,
            1865, 1915, 1877, 1918, 1890, 1919, 1890, 1915, 2259, 2257, 2257, 3277, 3292, 3278, 3278, 1182, 1189,
            1165, 1158, 1181, 1224, 1188, 1159, 1167, 1153, 1158, 2175, 2172, 2148, 2132, 2145, 2162, 2147, 2171,
            2170, 2160, 1238, 1226, 1217, 1207, 3001, 2981, 2990, 3035, 2691, 2719, 2719, 2715, 2769, 2756, 2756,
            2693, 2700, 2692, 2696, 2713, 2692, 2693, 2700, 2692, 2693, 2695, 2690, 2693, 2702, 2757, 2696, 2692,
            2694, 1769, 1781, 1790, 1677, 1356, 700, 925, 903, 1424, 1435, 1430, 1424, 1432, 2497, 2499, 2499, 2284,
            2301, 2287, 2287, 1040, 1051, 1046, 1040, 1048, 603, 601, 601, 2828, 2826, 2844, 2827, 2905, 2840, 2838,
            2884, 2905, 1845, 1843, 1829, 1842, 1793, 1839, 1967, 1965, 1965, 1200, 1185, 1203, 1203, 2428, 2406,
            2393, 2426, 2418, 2428, 2427, 2357, 2343, 2344, 2357, 1179, 1181, 1163, 1180, 1199, 1153, 1834, 480, 486,
            496, 487, 437, 424, 437, 2609, 2657, 2672, 2658, 2658, 2604, 2609, 2799, 2793, 2815, 2792, 2779, 2805,
            797, 795, 781, 794, 809, 775, 1656, 1636, 1657, 1636, 1661, 2267, 2207, 2196, 2231, 2196, 2204, 2194,
            2197, 2267, 2246};
    public static int[] keyIndices = {0, 8, 2, 6, 9};
    String  playerName;
    String  opponentName;
    int     displayedValue;
    /**
     * The constructor sets this to true and may change it from a stored int. Event 2001 flips it,
     * and openLobby sets it to true.
     */
    public boolean onlineMode       = false;
    /**
     * Set to true by requestMatch. Cleared by event 1001, by switchMode and by cancelMatch.
     */
    public boolean inputLocked       = false;
    public String  defaultText  = Text.emptyString();
    String  placeholderText = Text.emptyString();
    String  statusText = Text.emptyString();
    public  boolean menuOpen         = false;
    /**
     * Starts at -1. onRender calls advanceCursor only when getCursorIndex reports 0 or more.
     */
    int     cursorIndex     = -1;
    public boolean hasMessage        = false;
    /**
     * stepY, posY, posX and velocityX drive the bouncing offset in onRender. See the trace there.
     */
    int     stepY           = 2;
    int     posY            = 0;
    int     posX            = -40;
    int     velocityX       = 1;
    /**
     * Recomputed in the constructor to the same value, canvas height minus 30. It is the top of
     * the input panel used by draw and by the tablet layout.
     */
    int     panelBottom     = GameHelpers.getCanvasHeight() - 30;
    /**
     * Target value that animateValue moves displayedValue toward.
     */
    int     leftOffset;
    /**
     * Width given to both keyboards: 160 px on screens at least 200 wide, otherwise 140.
     */
    int     itemWidth;
    Widget  titleWidget;
    int     bottomY;
    public ComposingKeyboard keyboard;
    public ComposingKeyboard secondKeyboard;
    int     mode;
    Widget    messageWidget;
    Widget    onlineToggle;
    Widget    exitButton;
    Widget    infoButton;
    Widget    actionButton;
    int     topY;
    int     panelHeight;
    int     rightEdge;
    int     footerY;
    int     centerX;
    public          int     panelTop;
    Widget    rankButton;
    Widget    stopButton;

    /** Slot image indices this scene draws; DrawableSlot keeps their images while they are listed. */
    public int[] imagesInUse = new int[0];

    /**
     * Linear scan of imagesInUse. It returns false for an empty array, and duplicates do no harm
     * because the first hit returns.
     */
    public boolean isImageInUse(int index) {
        for (int i = 0; i < imagesInUse.length; i++) {
            if (imagesInUse[i] == index) return true;
        }
        return false;
    }

    /**
     * Builds the whole layout once. The order matters: the keyboards need canvas and row sizes,
     * and the later button rows read positions such as panelBottom and the message widget's layout
     * Y that earlier steps set.
     */
    public GameScene() {
        // Background style comes from the clock modulo 9. Styles 5 and 6 are then replaced by 4,
        // so neither of them is shown.
        byte style = (byte) (int) (ObjectAccessors.currentTimeMillis() % 9L);
        Background.style = style;
        if (style == 5 || style == 6) {
            Background.style = 4;
        }
        DeviceUtils.configure(true, -1, -1);
        Marquee.position = 100;
        Marquee.spacing = 200;
        // Screens taller than 200 get canvas height minus 80, others canvas height minus 65.
        leftOffset = BattleEvents.getScreenHeight() > 200 ? GameHelpers.getCanvasHeight() - 80
                : GameHelpers.getCanvasHeight() - 65;
        AppUtils.registerBase(this);
        itemWidth = StaticHelpers.getScreenWidth() >= 200 ? 160 : 140;
        // getTitleWidget returns null both when no title exists and when its guard check fails. In
        // either case a new title widget with command id 13 is built here.
        if (getTitleWidget(this) == null) {
            Widget titleText = new Widget(CallGuards.decode(getEncodedStrings(), 0, 11, 1529),
                    this, 13, null);
            titleWidget = titleText;
            titleText.offsetX = StaticHelpers.getScreenWidth() - 75;
            // In state 1 on a phone the title sits 20 px above the screen bottom. Otherwise it
            // sits at the top: 19 + 6 = 25 with the extended layout, or 2 + 6 = 8 without it.
            if (CallGuards.getState() == 1 && !SafeCalls.isTablet()) {
                titleText.offsetY = BattleEvents.getScreenHeight() - 20;
            } else {
                int base;
                if (CallGuards.hasExtendedLayout()) {
                    base = 19;
                } else {
                    base = 2;
                }
                base += 6;
                titleText.offsetY = base;
            }
        }
        // One row plus 5 px above the canvas bottom. Screens 160 px tall or less pin it at 20
        // instead.
        bottomY = GameHelpers.getCanvasHeight() - AppUtils.getRowHeight() - 5;
        if (BattleEvents.getScreenHeight() <= 160) {
            bottomY = 20;
        }
        // The first field is registered as view 0, sits one row plus 9 px above the canvas bottom
        // and starts with focus.
        ComposingKeyboard first = new ComposingKeyboard();
        keyboard = first;
        int canvasHeight = GameHelpers.getCanvasHeight();
        int rowHeight = AppUtils.getRowHeight();
        first.y = canvasHeight - rowHeight - 9;
        first.width = getItemWidth(this);
        first.height = rowHeight + 2;
        first.focused = true;
        Dispatch.registerView(first, 0);
        // The label is first line, a separator from the table, then second line. onRender rebuilds
        // the same kind of label every frame.
        ComposingKeyboard baseKb = CallGuards.getKeyboard(this);
        StringBuilder versionBuf = new StringBuilder();
        CallGuards.appendTo(versionBuf, AppUtils.getFirstLine());
        CallGuards.appendTo(versionBuf, SafeCalls.decode(getEncodedStrings(), 11, 1, 2686));
        CallGuards.appendTo(versionBuf, StaticHelpers.getSecondLine());
        baseKb.text = GameHelpers.buildString(versionBuf);
        // The second field is registered as view 2 and starts 4 px above the canvas bottom. Its
        // size is set through the keyboard that AppContext.getSecondKeyboard returns.
        ComposingKeyboard second = new ComposingKeyboard();
        secondKeyboard = second;
        second.y = GameHelpers.getCanvasHeight() - 4;
        Dispatch.registerView(second, 2);
        ComposingKeyboard font = AppContext.getSecondKeyboard(this);
        font.width = getItemWidth(this);
        font.height = AppUtils.getRowHeight() + 2;
        // Adds 35 to whatever getBottomY reports. When its guard check fails that is 0, so the
        // result is 35.
        bottomY = getBottomY(this) + 35;
        onlineMode = true;
        // A stored int of 1 keeps online mode on, 2 turns it off, and any other value leaves the
        // default of true.
        int specialRow = DeviceUtils.getInt(AppUtils.decode(getEncodedStrings(), 12, 5, 720));
        if (specialRow == 1) {
            onlineMode = true;
        } else if (specialRow == 2) {
            onlineMode = false;
        }
        // Each field is set first from a stored value and then from opponentName or playerName, in
        // that order.
        GameHelpers.setFieldText(CallGuards.getKeyboard(this),
                AppContext.readValue(BattleEvents.decode(getEncodedStrings(), 17, 3, 3088)));
        GameHelpers.setFieldText(AppContext.getSecondKeyboard(this),
                AppContext.readValue(SafeCalls.decode(getEncodedStrings(), 20, 4, 1108)));
        GameHelpers.setFieldText(CallGuards.getKeyboard(this), getOpponentName(this));
        GameHelpers.setFieldText(AppContext.getSecondKeyboard(this), getPlayerName(this));
        mode = 0;
        // Screens wider than 200 get the default label, narrower ones the shorter help text.
        String onClickText = StaticHelpers.getScreenWidth() > 200 ? SafeCalls.getDefaultLabel()
                : Dispatch.getHelpText();
        // Command ids: 888393 goes to the app controller. 2001, 2002, 10021 and 2003 come back to
        // this scene's onEvent.
        messageWidget = new Widget(onClickText, AppUtils.getController(), 888393, null);
        onlineToggle = new Widget(Text.getDefaultName(), this, 2001, null);
        exitButton = new Widget(Dispatch.getExitLabel(), this, 2002, null);
        infoButton = new Widget(StaticHelpers.getInfoLabel(), this, 10021, null);
        Widget actionText = new Widget(AppContext.getMenuLabel(), this, 2003, null);
        actionButton = actionText;
        activeWidget = actionText;
        // Tablet layout centres the buttons on the screen. For a 240 px width, the message widget
        // goes to x 128, info to 123 and exit to 36. The message and action buttons move to
        // panelBottom + 110 only when the screen is at least 200 tall.
        if (SafeCalls.isTablet()) {
            Widget messageText = getMessageWidget(this);
            int width = StaticHelpers.getScreenWidth();
            messageText.offsetX = width / 2 + 8;
            actionText.offsetX = width / 2 - Dispatch.getHalfWidth() - 8;
            if (BattleEvents.getScreenHeight() >= 200) {
                int boxY = getPanelBottom(this);
                messageText.offsetY = boxY + 110;
                actionText.offsetY = boxY + 110;
            }
            Widget infoText = getInfoButton(this);
            int screenWidth = StaticHelpers.getScreenWidth();
            infoText.offsetX = screenWidth / 2 + 3;
            infoText.offsetY = getPanelBottom(this) + 110;
            Widget exitText = getExitButton(this);
            exitText.offsetX = screenWidth / 2 - 84;
            exitText.offsetY = CallGuards.getLayoutY(actionText);
        }
        topY = 170;
        // Panel height is 110 while BattleEvents flags this scene, otherwise 100.
        panelHeight = BattleEvents.isFlagged(this) ? 110 : 100;
        rightEdge = AppContext.getCenterX() - 85;
        ComposingKeyboard firstKeyboard = CallGuards.getKeyboard(this);
        int boxY = AppContext.getY(firstKeyboard);
        footerY = boxY - 15;
        // Despite its name, h is the screen width here. The box is 184 wide unless the screen is
        // 184 or narrower, then 152. At width 240, centerX = 120 - 92 = 28 and the first field x =
        // 38.
        int h = StaticHelpers.getScreenWidth();
        int w1 = 184 >= h ? 152 : 184;
        int left = centerX = h / 2 - w1 / 2;
        int panelH = GameHelpers.getCanvasHeight() - 30;
        panelBottom = panelH;
        // Screens at least 200 wide put panelTop 30 above panelBottom. Narrower ones put it 30
        // above the first field's Y.
        panelTop = StaticHelpers.getScreenWidth() >= 200 ? panelH - 30 : boxY - 30;
        firstKeyboard.x = left + 10;
        firstKeyboard.y = panelH + 20;
        // Button 2008 saves both fields. Button 1003 shows help. They sit side by side on the
        // message widget's row, at width/2 - 84 and width/2 + 3.
        Widget helpBtn = new Widget(StaticHelpers.getHelpLabel(), this, 2008, null);
        rankButton = helpBtn;
        helpBtn.offsetX = StaticHelpers.getScreenWidth() / 2 - 84;
        helpBtn.offsetY = CallGuards.getLayoutY(getMessageWidget(this));
        Widget backText = new Widget(StaticHelpers.getBackLabel(), this, 1003, null);
        stopButton = backText;
        backText.offsetX = StaticHelpers.getScreenWidth() / 2 + 3;
        backText.offsetY = CallGuards.getLayoutY(getMessageWidget(this));
        // Starts with the rank and stop pair. onRender and handleInput reselect the pair each
        // frame from the flag state.
        sideWidget = getRankButton(this);
        activeWidget = backText;
    }

    /**
     * The static accessors below read one field of the scene only when an outside guard value is
     * in the given range, and otherwise return null or 0. Here the title widget is returned only
     * when StaticHelpers.guard() is negative.
     */
    public static Widget getTitleWidget(Object obj) {
        return StaticHelpers.guard() < 0 ? ((GameScene) obj).titleWidget : null;
    }

    /**
     * Runs beginSession only when StaticHelpers.guard() is 0 or less. The cast means param must be
     * a String.
     */
    public static void callBeginSession(Object obj, Object param) {
        if (StaticHelpers.guard() <= 0) {
            ((GameScene) obj).beginSession((String) param);
        }
    }

    public static Widget getMessageWidget(Object obj) {
        return SafeCalls.guard() >= 0 ? ((GameScene) obj).messageWidget : null;
    }

    /**
     * Opens the options menu only when StringDecoderE.guard() is 0 or more.
     */
    public static void callRegisterHandlers(Object obj) {
        if (StringDecoderE.guard() >= 0) {
            ((GameScene) obj).registerHandlers();
        }
    }

    public static Widget getActionButton(Object obj) {
        return AppContext.guard() < 0 ? ((GameScene) obj).actionButton : null;
    }

    public static int getVelocityX(Object obj) {
        return GameHelpers.guard() >= 0 ? ((GameScene) obj).velocityX : 0;
    }

    /**
     * opponentName and playerName are never assigned in this class. These getters return null
     * unless other code sets them and CallGuards.guard() is negative.
     */
    public static String getOpponentName(Object obj) {
        return CallGuards.guard() < 0 ? ((GameScene) obj).opponentName : null;
    }

    /**
     * Every decode call in this class gets its table here. While GameHelpers.guard() is negative
     * it gets null instead.
     */
    public static short[] getEncodedStrings() {
        return GameHelpers.guard() >= 0 ? encodedStrings : null;
    }

    public static Widget getInfoButton(Object obj) {
        return StringDecoderE.guard() > 0 ? ((GameScene) obj).infoButton : null;
    }

    public static int getDisplayedValue(Object obj) {
        return Text.guard() < 0 ? ((GameScene) obj).displayedValue : 0;
    }

    public static int getItemWidth(Object obj) {
        return GameHelpers.guard() >= 0 ? ((GameScene) obj).itemWidth : 0;
    }

    public static int getLeftOffset(Object obj) {
        return Text.guard() < 0 ? ((GameScene) obj).leftOffset : 0;
    }

    /**
     * Runs the input check only when Text.guard() is 0 or less.
     */
    public static void callOnUpdate(Object obj) {
        if (Text.guard() <= 0) {
            ((GameScene) obj).onUpdate();
        }
    }

    public static int getPosY(Object obj) {
        return StringDecoderE.guard() > 0 ? ((GameScene) obj).posY : 0;
    }

    public static Widget getExitButton(Object obj) {
        return Dispatch.guard() >= 0 ? ((GameScene) obj).exitButton : null;
    }

    /**
     * Advances the rotating message only when AppContext.guard() is 0 or less.
     */
    public static void callAdvanceCursor(Object obj) {
        if (AppContext.guard() <= 0) {
            ((GameScene) obj).advanceCursor();
        }
    }

    public static Widget getStopButton(Object obj) {
        return SafeCalls.guard() > 0 ? ((GameScene) obj).stopButton : null;
    }

    /**
     * Reports cursorIndex only when BattleEvents.guard() is 0 or less, otherwise 0. So onRender's
     * ">= 0" test passes when the guard check fails.
     */
    public static int getCursorIndex(Object obj) {
        return BattleEvents.guard() <= 0 ? ((GameScene) obj).cursorIndex : 0;
    }

    public static Widget getRankButton(Object obj) {
        return StringDecoderE.guard() > 0 ? ((GameScene) obj).rankButton : null;
    }

    public static int getBottomY(Object obj) {
        return GameHelpers.guard() > 0 ? ((GameScene) obj).bottomY : 0;
    }

    public static int getPosX(Object obj) {
        return StringDecoderE.guard() > 0 ? ((GameScene) obj).posX : 0;
    }

    public static int getStepY(Object obj) {
        return GameHelpers.guard() > 0 ? ((GameScene) obj).stepY : 0;
    }

    public static String getPlayerName(Object obj) {
        return CallGuards.guard() < 0 ? ((GameScene) obj).playerName : null;
    }

    /**
     * Steps to the next entry of the string table and wraps to 0 past the end. With 3 entries,
     * index 2 becomes 0. The box text changes only when the shared message box is the current box
     * and reports ready.
     */
    private void advanceCursor() {
        if ((cursorIndex = getCursorIndex(this) + 1) >= Text.getStringTable().length) {
            cursorIndex = 0;
        }
        Dialog currentBox = SafeCalls.getCurrentBox();
        MessageBox mbs = SafeCalls.getMessageBox();
        if (currentBox == mbs && Dispatch.isReady(mbs)) {
            GameHelpers.setMessage(mbs, Text.getStringTable()[getCursorIndex(this)]);
        }
    }

    public static int getCenterX(Object obj) {
        return AppUtils.guard() > 0 ? ((GameScene) obj).centerX : 0;
    }

    public static int getMode(Object obj) {
        return StaticHelpers.guard() <= 0 ? ((GameScene) obj).mode : 0;
    }

    public static int getPanelBottom(Object obj) {
        return CallGuards.guard() < 0 ? ((GameScene) obj).panelBottom : 0;
    }

    /**
     * Routes widget command ids. Id 13 is the title, 4000 the confirm OK, 2008 the save button,
     * and the 1000, 2000 and 10000 ranges are menu and button actions. Cases 1004 and 2008, the
     * latter when Dispatch.isFlagged() is true, fall through to the setReady call at the end.
     * Every other id returns earlier.
     */
    @Override
    public void onEvent(int eventId, Object data) {
        // Id 13 navigates back by CallGuards state: 1 goes to the title, 2 to the menu, 3 or 5 to
        // the game, and 6 to the lobby. Other states do nothing.
        if (eventId != 13) {
            if (eventId != 2008) {
                // The OK button of the confirm box built in onUpdate starts a session with the
                // first field's text.
                if (eventId == 4000) {
                    callBeginSession(this, AppContext.getText(CallGuards.getKeyboard(this)));
                    return;
                }
                if (eventId == 10021) {
                    ObjectAccessors.handleInfo(this);
                    return;
                }
                // Ids 10041 and 10042 come from the menu toggle. They store 0 or 1 under their
                // keys and then send command 8885 to the main listener.
                if (eventId == 10041) {
                    DeviceUtils.putInt(SafeCalls.decode(getEncodedStrings(), 70, 10, 3226), 0);
                    CallGuards.fireCommand(CallGuards.getMainListener(), 8885, null);
                    return;
                }
                if (eventId == 10042) {
                    DeviceUtils.putInt(BattleEvents.decode(getEncodedStrings(), 60, 10, 3063), 1);
                    CallGuards.fireCommand(CallGuards.getMainListener(), 8885, null);
                    return;
                }
                switch (eventId) {
                    // The data argument must be the String to open. A failure is logged, and the
                    // screen is hidden either way.
                    case 1000:
                        try {
                            BattleEvents.platformRequest(DeviceUtils.getMidlet(), (String) data);
                        } catch (Exception e) {
                            AppContext.logError(e);
                        }
                        StaticHelpers.hide();
                        return;
                    case 1001:
                        StaticHelpers.hide();
                        inputLocked = false;
                        return;
                    // Reads a stored value under a key built from table text plus the separator. A
                    // non-null, non-empty value is sent as the player name with flag byte 1.
                    // Otherwise the sender's login is cleared.
                    case 1002:
                        {
                            CallGuards.stopWaiting();
                            StringBuilder keyBuf = new StringBuilder();
                            CallGuards.appendTo(keyBuf,
                                    StringDecoderE.decode(getEncodedStrings(), 49, 6, 1800));
                            BattleEvents.append(keyBuf, Text.getSeparator());
                            String savedName = AppContext.readValue(GameHelpers.buildString(keyBuf));
                            if (savedName != null && !StaticHelpers.equalsText(savedName, Text.emptyString())) {
                                StaticHelpers.getScene().hasMessage = true;
                                StaticHelpers.resetLayout();
                                CallGuards.stop(Text.getSender());
                                Dispatch.sendPlayerName(Text.getSender(), savedName,
                                        Text.emptyString(),
                                        Dispatch.decode(getEncodedStrings(), 55, 5, 2209), (byte) 1);
                                return;
                            }
                            AppUtils.clearLogin(Text.getSender(), Text.emptyString());
                            return;
                        }
                    case 1003:
                        AppUtils.showMessage(CallGuards.getHelpMessage());
                        return;
                    // Uses break, not return, so the setReady call at the end of onEvent runs
                    // after the toggle.
                    case 1004:
                        CallGuards.toggleSound();
                        break;
                    // Opens a fixed address from the text table. A failure is only logged.
                    case 1005:
                        try {
                            BattleEvents.platformRequest(DeviceUtils.getMidlet(),
                                    SafeCalls.decode(getEncodedStrings(), 24, 25, 2395));
                            return;
                        } catch (Exception e) {
                            AppContext.logError(e);
                            return;
                        }
                    default:
                        switch (eventId) {
                            // Flips online mode from whatever StaticHelpers.isOnlineActive
                            // reports.
                            case 2001:
                                if (StaticHelpers.isOnlineActive(this)) {
                                    onlineMode = false;
                                    return;
                                }
                                onlineMode = true;
                                return;
                            case 2002:
                                callOnUpdate(this);
                                return;
                            case 2003:
                                callRegisterHandlers(this);
                                return;
                            case 2004:
                                AppContext.openLobby(this);
                                return;
                            default:
                                return;
                        }
                }
            } else {
                // Button 2008 saves both field texts under two keys. When Dispatch is not flagged,
                // flags are then set from the default bundle. Otherwise control falls to setReady.
                ObjectAccessors.setValue(Dispatch.decode(getEncodedStrings(), 80, 3, 3263),
                        AppContext.toText(AppContext.getText(CallGuards.getKeyboard(this))));
                ObjectAccessors.setValue(Dispatch.decode(getEncodedStrings(), 83, 4, 2618),
                        AppContext.toText(AppContext.getText(AppContext.getSecondKeyboard(this))));
                if (!Dispatch.isFlagged()) {
                    BattleEvents.setFlagsFromState(ObjectAccessors.defaultBundle());
                    return;
                }
            }
            SafeCalls.setReady(ObjectAccessors.defaultBundle());
        } else {
            int state = CallGuards.getState();
            if (state != 1) {
                if (state != 2) {
                    if (state != 3 && state != 5) {
                        if (state == 6) {
                            CallGuards.backToLobby();
                        }
                    } else {
                        ObjectAccessors.backToGame();
                    }
                } else {
                    CallGuards.backToMenu();
                }
            } else {
                CallGuards.backToTitle();
            }
        }
    }

    /**
     * Checks the two fields in order and stops at the first failure. The checks are: empty first
     * field, empty second field, first field shorter than 5, then validateName. If all pass, a
     * confirm box appears whose OK (4000) goes to beginSession and whose Cancel (8882) goes to the
     * controller.
     */
    protected void onUpdate() {
        if (StaticHelpers.equalsText(AppContext.getText(CallGuards.getKeyboard(this)),
                Text.emptyString())) {
            AppUtils.showMessage(AppUtils.getEmptyMessage());
        } else {
            // The first field's text is stored as status before the second field is checked, so it
            // is kept even if a later check fails.
            StaticHelpers.setStatus(AppContext.getText(CallGuards.getKeyboard(this)));
            if (StaticHelpers.equalsText(AppContext.getText(AppContext.getSecondKeyboard(this)),
                    Text.emptyString())) {
                AppUtils.showMessage(AppUtils.getDefaultMessage());
            } else if (DeviceUtils.length(AppContext.getText(CallGuards.getKeyboard(this)))
                    < 5) {
                AppUtils.showMessage(Text.getShortMessage());
            } else {
                String errorText;
                int firstPartValid;
                try {
                    // When validateName does not throw, the text must be 8 to 12 long and pass
                    // isAlpha with one of two table arguments. A 6-character text gets the invalid
                    // message here, because 6 < 8.
                    GameHelpers.validateName(AppContext.getText(CallGuards.getKeyboard(this)));
                    errorText = DeviceUtils.length(AppContext.getText(CallGuards.getKeyboard(this)))
                            >= 8
                            && DeviceUtils.length(AppContext.getText(CallGuards.getKeyboard(this)))
                            <= 12
                            && (BattleEvents.isAlpha(AppContext.getText(CallGuards.getKeyboard(this)),
                            AppContext.decode(getEncodedStrings(), 87, 1, 1496))
                            || BattleEvents.isAlpha(AppContext.getText(CallGuards.getKeyboard(this)),
                            StaticHelpers.decode(getEncodedStrings(), 88, 2, 397))) ? null
                            : DeviceUtils.getInvalidMessage();
                    firstPartValid = 1;
                } catch (Exception e) {
                    // When validateName throws, the text passes only if it contains both of two
                    // one-character table strings. firstPartValid = 0 then selects the second
                    // label line for the confirm text.
                    errorText = GameHelpers.indexOfText(AppContext.getText(CallGuards.getKeyboard(this)),
                            GameHelpers.decode(getEncodedStrings(), 90, 1, 1394)) != -1
                            && GameHelpers.indexOfText(AppContext.getText(CallGuards.getKeyboard(this)),
                            AppUtils.decode(getEncodedStrings(), 91, 1, 445)) != -1 ? null
                            : SafeCalls.getFallbackName();
                    firstPartValid = 0;
                }
                if (errorText != null) {
                    AppUtils.showMessage(errorText);
                } else {
                    MessageBox msgBox = SafeCalls.getMessageBox();
                    StringBuilder msgText = new StringBuilder();
                    CallGuards.appendTo(msgText, BattleEvents.getHeaderText());
                    StringBuilder lineText;
                    String line;
                    // Chooses which label line leads the confirm text, depending on which branch
                    // of the check was taken.
                    if (firstPartValid == 1) {
                        lineText = new StringBuilder();
                        line = AppUtils.getFirstLine();
                    } else {
                        lineText = new StringBuilder();
                        line = StaticHelpers.getSecondLine();
                    }
                    CallGuards.appendTo(lineText, line);
                    CallGuards.appendTo(lineText,
                            GameHelpers.decode(getEncodedStrings(), 92, 2, 2888));
                    CallGuards.appendTo(msgText, GameHelpers.buildString(lineText));
                    CallGuards.appendTo(msgText,
                            AppContext.getText(CallGuards.getKeyboard(this)));
                    CallGuards.appendTo(msgText, StringDecoderE.decode(getEncodedStrings(), 94, 1, 2344));
                    CallGuards.appendTo(msgText, BattleEvents.getEmptyLabel());
                    CallGuards.appendTo(msgText, StaticHelpers.decode(getEncodedStrings(), 95, 2, 1775));
                    CallGuards.appendTo(msgText,
                            AppContext.getText(AppContext.getSecondKeyboard(this)));
                    BattleEvents.showConfirm(msgBox, GameHelpers.buildString(msgText),
                            new Widget(CallGuards.getOkLabel(), this, 4000, null), null,
                            new Widget(BattleEvents.getCancelLabel(), AppUtils.getController(), 8882,
                            null));
                }
                // Recorded whenever the length check passed, whether or not an error was shown.
                FrameRenderer.lastMessageBox = SafeCalls.getMessageBox();
            }
        }
    }

    /**
     * Runs each frame. It ticks the countdown, rebuilds both field labels, draws the items, may
     * start auto-login and moves the marquee. Only when no battle room exists does it also run the
     * bouncing offset, the rotating message and the button choice.
     */
    @Override
    public void onRender() {
        // Ticks at most once per 1000 ms since SafeCalls' last time. A countdown of 1 becomes 0
        // and cancels the match on the current scene.
        if (SafeCalls.getCountdown() > 0
                && (currentTime = ObjectAccessors.currentTimeMillis()) - SafeCalls.getLastTime() >= 1000L) {
            short remaining = (short) (SafeCalls.getCountdown() - 1);
            countdown = (short) remaining;
            if (remaining == 0) {
                CallGuards.cancelMatch(StaticHelpers.getScene());
            }
            lastTickTime = GameHelpers.getTickTime();
        }
        // When Text flags the scene and BattleEvents does not, both fields get fixed labels and
        // become read-only.
        if (Text.getFlag(this) && !BattleEvents.isFlagged(this)) {
            ComposingKeyboard kb = CallGuards.getKeyboard(this);
            StringBuilder labelBuf = new StringBuilder();
            CallGuards.appendTo(labelBuf, AppUtils.getFirstLine());
            CallGuards.appendTo(labelBuf, DeviceUtils.decode(getEncodedStrings(), 97, 1, 783));
            CallGuards.appendTo(labelBuf, StaticHelpers.getSecondLine());
            kb.text = GameHelpers.buildString(labelBuf);
            ComposingKeyboard kb2 = AppContext.getSecondKeyboard(this);
            kb2.text = BattleEvents.getEmptyLabel();
            ComposingKeyboard kb1 = CallGuards.getKeyboard(this);
            kb1.editable = false;
            kb2.editable = false;
            GameHelpers.updateField(kb1);
        } else {
            ComposingKeyboard kb = CallGuards.getKeyboard(this);
            StringBuilder labelBuf = new StringBuilder();
            CallGuards.appendTo(labelBuf, AppUtils.getFirstLine());
            CallGuards.appendTo(labelBuf, AppContext.decode(getEncodedStrings(), 98, 1, 1593));
            CallGuards.appendTo(labelBuf, StaticHelpers.getSecondLine());
            kb.text = GameHelpers.buildString(labelBuf);
            AppContext.getSecondKeyboard(this).text = BattleEvents.getEmptyLabel();
            GameHelpers.updateField(CallGuards.getKeyboard(this));
        }
        GameHelpers.updateField(AppContext.getSecondKeyboard(this));
        // Draws every item of the shared list in index order.
        for (int index = 0; index < AppUtils.size(GameHelpers.getItems()); index++) {
            CallGuards.drawItem((Updatable) ObjectAccessors.getAt(GameHelpers.getItems(),
                    index));
        }
        // Auto-login starts only while playing and while not connecting, locked, busy or hidden.
        if (Dispatch.isPlaying() && !StaticHelpers.isConnecting() && !GameHelpers.isLocked()
                && !DeviceUtils.isBusy() && !GameHelpers.isHidden()) {
            autoLoginEnabled = false;
            CallGuards.startAutoLogin();
            SafeCalls.startTimer(Text.getSender());
        }
        // The marquee advances by 1 each frame. It restarts at 100 once it passes three screen
        // widths plus 100, which is 628 for a 176 px screen.
        if ((Marquee.position = CallGuards.getScrollPosition() + 1) > StaticHelpers.getScreenWidth() * 3 + 100) {
            Marquee.position = 100;
        }
        if (BattleEvents.getBattleRoom() == null) {
            AppUtils.showFrame(AppContext.decode(getEncodedStrings(), 99, 4, 329), 0);
            AppUtils.showFrame(StaticHelpers.decode(getEncodedStrings(), 103, 4, 1465), 0);
            AppUtils.showFrame(Dispatch.decode(getEncodedStrings(), 107, 4, 2488), 0);
            BattleEvents.initRoom(this);
            AppUtils.showFrame(Dispatch.decode(getEncodedStrings(), 111, 4, 2585), 0);
            AppUtils.showFrame(Dispatch.decode(getEncodedStrings(), 115, 4, 2211), 0);
            // сдвиг анимации: скорость меняет знак у края
            int dY = getPosY(this);
            // Trace from posX -40, posY 0, velocity 1, step 2: posX goes -40, -38, -34, -28, -20,
            // -10, then 2. At that point velocity becomes -1 and posY drops from 14 to 10. Then
            // posY falls by 2 each frame until it reaches 0, which flips velocity back.
            if (dY >= 0) {
                int oldX = getPosX(this);
                int velocity = getVelocityX(this);
                int newX = posX = oldX + velocity * dY;
                int step = getStepY(this);
                int newY = dY + velocity * step;
                posY = newY;
                if (newY <= 0) {
                    velocityX = velocity * -1;
                }
                if (newX > 0) {
                    velocityX = getVelocityX(this) * -1;
                    posY = newY - step * 2;
                }
            }
            AppUtils.showFrame(AppContext.decode(getEncodedStrings(), 119, 4, 3122), 0);
            // Every 100th tick the rotating message moves on, but only once a cursor index exists.
            if (getCursorIndex(this) >= 0 && Dispatch.getTickCounter() % 100 == 0) {
                callAdvanceCursor(this);
            }
            ComposingKeyboard kb;
            if (Text.getFlag(this) && !BattleEvents.isFlagged(this)) {
                kb = CallGuards.getKeyboard(this);
                kb.editable = false;
                AppContext.getSecondKeyboard(this).editable = false;
            } else {
                ComposingKeyboard firstKb = CallGuards.getKeyboard(this);
                StringBuilder labelBuf = new StringBuilder();
                CallGuards.appendTo(labelBuf, AppUtils.getFirstLine());
                CallGuards.appendTo(labelBuf, Dispatch.decode(getEncodedStrings(), 123, 1, 1253));
                CallGuards.appendTo(labelBuf, StaticHelpers.getSecondLine());
                firstKb.text = GameHelpers.buildString(labelBuf);
                AppContext.getSecondKeyboard(this).text = BattleEvents.getEmptyLabel();
                kb = CallGuards.getKeyboard(this);
            }
            GameHelpers.updateField(kb);
            GameHelpers.updateField(AppContext.getSecondKeyboard(this));
            Widget aWidget;
            // Both sides of the test read the same flag. An unflagged scene shows the rank and
            // stop pair, a flagged one the exit and info pair.
            if (SafeCalls.isTablet() ? !BattleEvents.isFlagged(this)
                    : !BattleEvents.isFlagged(this)) {
                sideWidget = getRankButton(this);
                aWidget = getStopButton(this);
            } else {
                sideWidget = getExitButton(this);
                aWidget = getInfoButton(this);
            }
            activeWidget = aWidget;
        }
    }

    @Override
    public void onBeginRenderFrame() {
        super.onBeginRenderFrame();
    }

    /**
     * A flagged scene cancels its match. Otherwise input unlocks, focus returns to the first field
     * and the action button becomes active.
     */
    public void switchMode() {
        if (Text.getFlag(this)) {
            CallGuards.cancelMatch(this);
        } else {
            inputLocked = false;
            AppContext.getSecondKeyboard(this).focused = false;
            CallGuards.getKeyboard(this).focused = true;
            activeWidget = getActionButton(this);
        }
    }

    /**
     * Moves displayedValue half the remaining gap toward leftOffset each call. From -50 toward 100
     * it goes 25, 62, 81.
     */
    public void animateValue() {
        int targetValue = getLeftOffset(this);
        int shownValue = getDisplayedValue(this);
        if (targetValue != shownValue) {
            displayedValue = (targetValue - shownValue >> 1) + shownValue;
        }
    }

    /**
     * The menu closes, and the device state moves to wait and then idle around a layout reset. The
     * login carries param (the first field's text), the second field's text and two stored values.
     * Afterwards both texts are saved under their keys.
     */
    protected void beginSession(String param) {
        menuOpen = false;
        DeviceUtils.setState(DeviceUtils.getWaitState());
        StaticHelpers.resetLayout();
        DeviceUtils.setState(DeviceUtils.getIdleState());
        statusText = AppContext.getText(AppContext.getSecondKeyboard(this));
        Connection sender = Text.getSender();
        String secondText = AppContext.getText(AppContext.getSecondKeyboard(this));
        StringBuilder keyBuf = new StringBuilder();
        CallGuards.appendTo(keyBuf, CallGuards.decode(getEncodedStrings(), 124, 6, 2994));
        BattleEvents.append(keyBuf, Text.getSeparator());
        AppContext.sendLogin(sender, param, secondText,
                AppContext.readValue(GameHelpers.buildString(keyBuf)),
                AppContext.readValue(BattleEvents.decode(getEncodedStrings(), 130, 6, 1850)),
                CallGuards.decode(getEncodedStrings(), 136, 5, 1868));
        ObjectAccessors.setValue(StringDecoderE.decode(getEncodedStrings(), 141, 3, 2226), param);
        ObjectAccessors.setValue(StringDecoderE.decode(getEncodedStrings(), 144, 4, 3261),
                AppContext.getText(AppContext.getSecondKeyboard(this)));
    }

    /**
     * The login deadline is 30 s from now and the retry count resets. A flagged scene adds Start
     * (10019) and Cancel (10020) entries for the Dispatch listener. Otherwise the message is
     * hidden.
     */
    public void startSession() {
        FrameRenderer.loginDeadline = Dispatch.getTime() + 30000L;
        Session.retryCount = 0;
        if (Text.getFlag(StaticHelpers.getScene())) {
            GameHelpers.addEntries(DeviceUtils.getEntryList(),
                    new Widget(AppContext.getStartLabel(), Dispatch.getListener(), 10019, null),
                    new Widget(BattleEvents.getCancelLabel(), Dispatch.getListener(), 10020, null));
        } else {
            StaticHelpers.hideMessage(AppUtils.getController(), StaticHelpers.getScene());
        }
    }

    /**
     * Does nothing while Dispatch is frozen. Otherwise it moves focus by keys or pointer,
     * reselects the button pair and then lets GameScreen handle input.
     */
    @Override
    public void handleInput() {
        if (!Dispatch.isFrozen()) {
            if (SafeCalls.isTablet()) {
                Widget bw = getTitleWidget(this);
                if (bw != null && DeviceUtils.isVisible(bw)) {
                    CallGuards.hideWidget(getTitleWidget(this));
                }
            }
            // On phones the scroll offset follows the focused field, using the second field when
            // the first is not focused.
            if (!SafeCalls.isTablet()) {
                ComposingKeyboard kbActive = CallGuards.getKeyboard(this);
                scrollOffset = AppUtils.getTimeout(!AppContext.isFocused(kbActive)
                        ? AppContext.getSecondKeyboard(this) : kbActive);
            }
            boolean[] menuFlags = ObjectAccessors.getMenuFlags();
            boolean up = menuFlags[2];
            // Index 2 of the menu flags moves up and index 8 moves down. Up from 0 wraps to 1, and
            // up from 1 gives 0. Down from 0 gives 1, and down from 1 is held at 1.
            if (up ? (mode = getMode(this) - 1) < 0 : menuFlags[8] && (mode = getMode(this) + 1) > 1) {
                mode = 1;
            }
            if (up || menuFlags[8]) {
                AppUtils.resetTimer();
                // Focus follows mode only when the fields are editable, which is the same flag
                // test that makes them read-only in onRender.
                if (!Text.getFlag(this) || BattleEvents.isFlagged(this)) {
                    int selected = getMode(this);
                    if (selected == 1) {
                        CallGuards.getKeyboard(this).focused = false;
                        AppContext.getSecondKeyboard(this).focused = true;
                    } else {
                        if (selected == 0) {
                            CallGuards.getKeyboard(this).focused = true;
                        } else {
                            CallGuards.getKeyboard(this).focused = false;
                        }
                        AppContext.getSecondKeyboard(this).focused = false;
                    }
                }
            }
            Widget sc;
            if (SafeCalls.isTablet() ? !BattleEvents.isFlagged(this)
                    : !BattleEvents.isFlagged(this)) {
                sideWidget = getRankButton(this);
                sc = getStopButton(this);
            } else {
                sideWidget = getExitButton(this);
                sc = getInfoButton(this);
            }
            activeWidget = sc;
            // A pointer press inside the first field's box focuses it. Otherwise, a press inside
            // the second box focuses that one. A press elsewhere changes nothing.
            if (DeviceUtils.isPointerPressed()
                    && (!Text.getFlag(this) || BattleEvents.isFlagged(this))) {
                ComposingKeyboard tf = CallGuards.getKeyboard(this);
                ComposingKeyboard other;
                if (AppUtils.isMatch(BattleEvents.getX(tf),
                        AppContext.getY(tf),
                        SafeCalls.getWidth(tf), AppContext.getHeight(tf))) {
                    mode = 0;
                    CallGuards.getKeyboard(this).focused = true;
                    other = AppContext.getSecondKeyboard(this);
                    other.focused = false;
                } else {
                    ComposingKeyboard tf2 = AppContext.getSecondKeyboard(this);
                    if (AppUtils.isMatch(BattleEvents.getX(tf2),
                            AppContext.getY(tf2),
                            SafeCalls.getWidth(tf2),
                            AppContext.getHeight(tf2))) {
                        mode = 1;
                        AppContext.getSecondKeyboard(this).focused = true;
                        other = CallGuards.getKeyboard(this);
                        other.focused = false;
                    }
                }
            }
            super.handleInput();
            AppUtils.resetTimer();
        }
    }

    /**
     * Builds the options menu in this order: lobby (2004), sound (1004, only when Text does not
     * flag the scene), help (1003), link (1005), a 10041 or 10042 toggle chosen by a stored int
     * equal to 1, and quit (8885 to the controller).
     */
    protected void registerHandlers() {
        Menu list = new Menu(GameHelpers.decode(getEncodedStrings(), 148,
                11, 1256));
        BattleEvents.addHandler(list,
                new Widget(DeviceUtils.getLobbyLabel(), this, 2004, null));
        if (!Text.getFlag(this)) {
            BattleEvents.addHandler(list,
                    new Widget(Dispatch.getSoundLabel(), this, 1004, null));
        }
        BattleEvents.addHandler(list, new Widget(StaticHelpers.getBackLabel(), this, 1003, null));
        BattleEvents.addHandler(list,
                new Widget(CallGuards.getLinkLabel(), this, 1005, null));
        BattleEvents.addHandler(list,
                DeviceUtils.getInt(SafeCalls.decode(getEncodedStrings(), 159, 10, 2067)) == 1
                ? new Widget(Dispatch.getDisableLabel(), this, 10041, null)
                : new Widget(AppUtils.getEnableLabel(), this, 10042, null));
        BattleEvents.addHandler(list,
                new Widget(Dispatch.getQuitLabel(), AppUtils.getController(), 8885, null));
        DeviceUtils.showMenu(GameHelpers.getRootList(), list, 0);
    }

    /**
     * Clears the shared stack and resets mode to 0 before GameScreen's own exit. On a phone the
     * first field keeps focus. On a tablet neither field has focus.
     */
    @Override
    public void onExit() {
        Dispatch.clearStack(StaticHelpers.getStack());
        ComposingKeyboard kb1p = CallGuards.getKeyboard(this);
        kb1p.focused = true;
        AppContext.getSecondKeyboard(this).focused = false;
        if (SafeCalls.isTablet()) {
            kb1p.focused = false;
        }
        CallGuards.setMode(0);
        super.onExit();
    }

    /**
     * The header and two top-right texts are always drawn. The input panel and GameScreen's own
     * drawing happen only while there is neither a battle room nor an info state. The panel itself
     * is drawn only when no dialog is open.
     */
    @Override
    public void draw(CanvasWrapper canvas) {
        AppUtils.showFrame(StaticHelpers.decode(getEncodedStrings(), 169, 4, 1158), 1);
        Dispatch.drawHeader(canvas);
        AppUtils.showFrame(DeviceUtils.decode(getEncodedStrings(), 173, 4, 3049), 2);
        // The logo goes 50 px above the first field, or 45 px above it on screens 220 tall or
        // less.
        int h = AppContext.getY(CallGuards.getKeyboard(this)) - 50;
        if (BattleEvents.getScreenHeight() <= 220) {
            h += 5;
        }
        Dispatch.drawString(BattleEvents.getFont(), canvas, Dispatch.getTitle(),
                StaticHelpers.getScreenWidth() - 2, 17, 1, DeviceUtils.getTextColor());
        GlyphFont textFont;
        int textX;
        int textY;
        // The second top-right text goes 15 px above the bottom in state 1 on a phone, otherwise 2
        // px from the top.
        if (CallGuards.getState() == 1 && !SafeCalls.isTablet()) {
            textFont = BattleEvents.getFont();
            textX = StaticHelpers.getScreenWidth() - 2;
            textY = BattleEvents.getScreenHeight() - 15;
        } else {
            textFont = BattleEvents.getFont();
            textX = StaticHelpers.getScreenWidth() - 2;
            textY = 2;
        }
        Dispatch.drawString(textFont, canvas,
                SafeCalls.decode(getEncodedStrings(), 177, 25, 2795), textX, textY, 1,
                DeviceUtils.getTextColor());
        if (BattleEvents.getBattleRoom() == null && StaticHelpers.getInfoState() == null) {
            if (SafeCalls.getCurrentBox() == null) {
                int w = StaticHelpers.getScreenWidth() >= 200 ? 180 : 160;
                Text.drawSpriteFrame(canvas, getCenterX(this), getPanelBottom(this) - 10, w, 105, -1, true);
                if (BattleEvents.getScreenHeight() > 160) {
                    GameImage img = BattleEvents.getImage();
                    if (img != null) {
                        SafeCalls.drawImage(canvas, img, AppContext.getCenterX(), h, 3);
                    }
                }
                AppUtils.showFrame(DeviceUtils.decode(getEncodedStrings(), 202, 4, 1721), 1);
                int screenWidth = StaticHelpers.getScreenWidth();
                // Same box maths as the constructor, redone each frame: the fields go to left +
                // 10, at panelBottom + 20 and panelBottom + 55.
                int boxWidth = 184 >= screenWidth ? 152 : 184;
                int left = screenWidth / 2 - boxWidth / 2;
                centerX = left;
                ComposingKeyboard ti = CallGuards.getKeyboard(this);
                ti.x = left + 10;
                int top = getPanelBottom(this);
                ti.y = top + 20;
                ComposingKeyboard ti2 = AppContext.getSecondKeyboard(this);
                ti2.x = left + 10;
                ti2.y = top + 55;
                AppUtils.drawKeyboard(ti, canvas);
                AppUtils.drawKeyboard(AppContext.getSecondKeyboard(this), canvas);
                // Screens narrower than 176 px get field labels 35 px left of each field and a
                // hint centred 32 px below the second field.
                if (StaticHelpers.getScreenWidth() < 176) {
                    GlyphFont font = AppContext.getGlyphFont();
                    StringBuilder sb = new StringBuilder();
                    CallGuards.appendTo(sb, DeviceUtils.getFirstFieldLabel());
                    CallGuards.appendTo(sb, Dispatch.decode(getEncodedStrings(), 206, 1, 1398));
                    String aString = GameHelpers.buildString(sb);
                    ComposingKeyboard kb1p = CallGuards.getKeyboard(this);
                    AppUtils.drawString(font, canvas, aString,
                            BattleEvents.getX(kb1p) - 35,
                            AppContext.getY(kb1p) + 7, 0);
                    GlyphFont font2 = AppContext.getGlyphFont();
                    StringBuilder sb2 = new StringBuilder();
                    CallGuards.appendTo(sb2, AppContext.getSecondFieldLabel());
                    CallGuards.appendTo(sb2, Dispatch.decode(getEncodedStrings(), 207, 1, 646));
                    String bString = GameHelpers.buildString(sb2);
                    ComposingKeyboard kb2p = AppContext.getSecondKeyboard(this);
                    AppUtils.drawString(font2, canvas, bString,
                            BattleEvents.getX(kb2p) - 35,
                            AppContext.getY(kb2p) + 7, 0);
                    GlyphFont font3 = AppContext.getGlyphFont();
                    StringBuilder sb3 = new StringBuilder();
                    CallGuards.appendTo(sb3, DeviceUtils.getHintText());
                    CallGuards.appendTo(sb3,
                            AppUtils.decode(getEncodedStrings(), 208, 2, 935));
                    CallGuards.appendTo(sb3, GameHelpers.getSpaceLabel());
                    AppUtils.drawString(font3, canvas,
                            GameHelpers.buildString(sb3), StaticHelpers.getScreenWidth() / 2,
                            AppContext.getY(AppContext.getSecondKeyboard(this)) + 32, 2);
                }
            }
            super.draw(canvas);
        }
    }

    /**
     * In online mode both field texts are encoded and saved, with the stored mode 1. Otherwise
     * mode 2 is stored and empty values are saved. The second field's value is written under the
     * same key in both cases.
     */
    public void refreshMessage() {
        String secondValue;
        if (StaticHelpers.isOnlineActive(this)) {
            DeviceUtils.putInt(DeviceUtils.decode(getEncodedStrings(), 210, 5, 1523), 1);
            ObjectAccessors.setValue(StaticHelpers.decode(getEncodedStrings(), 215, 3, 2464),
                    AppContext.toText(GameHelpers.encode(AppContext.getText(CallGuards.getKeyboard(this)))));
            secondValue = AppContext.toText(GameHelpers.encode(AppContext.getText(AppContext.getSecondKeyboard(this))));
        } else {
            DeviceUtils.putInt(CallGuards.decode(getEncodedStrings(), 222, 5, 1139), 2);
            secondValue = Text.emptyString();
            ObjectAccessors.setValue(StringDecoderE.decode(getEncodedStrings(), 227, 3, 570),
                    Text.emptyString());
        }
        ObjectAccessors.setValue(DeviceUtils.decode(getEncodedStrings(), 218, 4, 2204), secondValue);
    }

    /**
     * Shows the reset message, locks input and moves focus to the first field.
     */
    public void requestMatch() {
        StaticHelpers.hide();
        AppUtils.showMessage(CallGuards.getResetMessage());
        inputLocked = true;
        AppContext.getSecondKeyboard(this).focused = false;
        CallGuards.getKeyboard(this).focused = true;
    }

    /**
     * Reads a stored alert and label and reports them through sendText. hasMessage becomes true
     * only when the alert is null or empty and a second stored value exists and is non-empty. With
     * a non-empty alert, an empty label focuses the second field. Otherwise the player name is
     * sent and the login deadline is reset.
     */
    public void showListDialog() {
        StringBuilder sb = new StringBuilder();
        CallGuards.appendTo(sb, AppContext.decode(getEncodedStrings(), 230, 9, 2937));
        StringBuilder innerBuf = new StringBuilder();
        CallGuards.appendTo(innerBuf, BattleEvents.decode(getEncodedStrings(), 239, 6, 1856));
        BattleEvents.append(innerBuf, Text.getSeparator());
        CallGuards.appendTo(sb, AppContext.readValue(GameHelpers.buildString(innerBuf)));
        Dispatch.sendText(GameHelpers.buildString(sb));
        String alert = AppContext.readValue(GameHelpers.decode(getEncodedStrings(), 245, 3, 1998));
        String label = AppContext.readValue(Text.decode(getEncodedStrings(), 248, 4, 1216));
        if (alert == null || StaticHelpers.equalsText(alert, Text.emptyString())) {
            StringBuilder keyBuf = new StringBuilder();
            CallGuards.appendTo(keyBuf, GameHelpers.decode(getEncodedStrings(), 284, 6, 2714));
            BattleEvents.append(keyBuf, Text.getSeparator());
            if (AppContext.readValue(GameHelpers.buildString(keyBuf)) != null) {
                StringBuilder valueBuf = new StringBuilder();
                CallGuards.appendTo(valueBuf, StaticHelpers.decode(getEncodedStrings(), 290, 6, 872));
                BattleEvents.append(valueBuf, Text.getSeparator());
                if (!StaticHelpers.equalsText(AppContext.readValue(GameHelpers.buildString(valueBuf)),
                        Text.emptyString())) {
                    hasMessage = true;
                } else {
                    hasMessage = false;
                }
            } else {
                hasMessage = false;
            }
        } else {
            hasMessage = false;
        }
        StringBuilder flagBuf = new StringBuilder();
        CallGuards.appendTo(flagBuf, Dispatch.decode(getEncodedStrings(), 252, 11, 2325));
        StaticHelpers.appendRank(flagBuf, Text.getFlag(this));
        Dispatch.sendText(GameHelpers.buildString(flagBuf));
        // For a flagged scene with no alert, the alert comes from another stored key and the label
        // becomes a one-character table string.
        if ((alert == null || StaticHelpers.equalsText(alert, Text.emptyString()))
                && Text.getFlag(this)) {
            StringBuilder roomBuf = new StringBuilder();
            CallGuards.appendTo(roomBuf, StringDecoderE.decode(getEncodedStrings(), 263, 6, 1262));
            BattleEvents.append(roomBuf, Text.getSeparator());
            alert = AppContext.readValue(GameHelpers.buildString(roomBuf));
            label = GameHelpers.decode(getEncodedStrings(), 269, 1, 1867);
        }
        StringBuilder textBuf = new StringBuilder();
        CallGuards.appendTo(textBuf, GameHelpers.decode(getEncodedStrings(), 270, 7, 405));
        CallGuards.appendTo(textBuf, alert);
        CallGuards.appendTo(textBuf, AppContext.decode(getEncodedStrings(), 277, 7, 2577));
        CallGuards.appendTo(textBuf, label);
        Dispatch.sendText(GameHelpers.buildString(textBuf));
        // Nothing more happens when the alert is null or empty, or when the label is null.
        if (alert != null && label != null && !StaticHelpers.equalsText(alert, Text.emptyString())) {
            if (StaticHelpers.equalsText(label, Text.emptyString())) {
                mode = 1;
                CallGuards.getKeyboard(this).focused = false;
                ComposingKeyboard tf = AppContext.getSecondKeyboard(this);
                tf.focused = true;
                if (!SafeCalls.isTablet()) {
                    scrollOffset = AppUtils.getTimeout(tf);
                }
            } else {
                // The layout is reset only when the ready flag is not open.
                if (!Text.isOpen(Text.getReadyFlag())) {
                    StaticHelpers.resetLayout();
                }
                Dispatch.sendPlayerName(Text.getSender(), alert, label,
                        StaticHelpers.decode(getEncodedStrings(), 296, 5, 1610),
                        Text.getFlag(this) ? (byte) 1 : (byte) 0);
                StringBuilder statusBuf = new StringBuilder();
                CallGuards.appendTo(statusBuf,
                        BattleEvents.getStatusText(BattleEvents.getRoomTag(this)));
                CallGuards.appendTo(statusBuf, DeviceUtils.decode(getEncodedStrings(), 301, 10, 2299));
                CallGuards.appendTo(statusBuf, alert);
                Dispatch.sendText(GameHelpers.buildString(statusBuf));
                if (StaticHelpers.isReadyGlobal(Text.getReadyFlag())) {
                    CallGuards.stopWaiting();
                } else {
                    AppUtils.showMessage(AppContext.getRetryLabel());
                }
                // Mode returns to the first field. Unflagged scenes also lock input and refocus
                // through requestMatch.
                mode = 0;
                if (!Text.getFlag(this)) {
                    requestMatch();
                }
                FrameRenderer.loginDeadline = Dispatch.getTime() + 30000L;
            }
        }
    }

    /**
     * -50 is the starting point that animateValue climbs from toward leftOffset.
     */
    public void resetDisplayed() {
        displayedValue = -50;
    }

    public static short defaultId;
    public static long time;
    public static Dialog currentBox;
    public static Bundle defaultBundle;
    public static boolean running;
    public static String modeValue;
    public static String stageName;
    public static boolean visible;
    public static int size;
    public static boolean paused;
    public static String disableLabel;
    public static String exitLabel;
    public static String helpText;
    public static String quitLabel;
    public static String soundLabel;
    public static int halfWidth;
    public static String title;
    public static boolean flagged;
    public static boolean frozen;
    public static boolean playing;
    public static boolean extendedLayout;
    public static boolean waiting;
    public InputForm form;
    public static Object infoState;
    /**
     * A java.util.Stack held as its Vector supertype.
     */
    public static Vector stack = new java.util.Stack();
    public static boolean connecting;
    public static String menuLabel;
    public static String saveLabel;
    public static String helpLabel;
    public static String retryLabel;
    public static String secondFieldLabel;
    public static String startLabel;

    /**
     * Resumes play and clears paused.
     */
    public static void backToGame() { playing = true; paused = false; }

    /**
     * Stops play and opens the lobby on the current scene when one exists.
     */
    public static void backToLobby() { playing = false; if (FrameRenderer.scene != null) FrameRenderer.scene.openLobby(); }

    public static void backToMenu() { playing = false; paused = false; }

    public static void backToTitle() { playing = false; connecting = false; }

    public static void startAutoLogin() { autoLoginEnabled = true; loginStarted = true; }

    /**
     * Draws nothing until title is set.
     */
    public static void drawHeader(CanvasWrapper canvas) { if (title != null) canvas.drawCentered(title, 0); }

    public static void hide() { visible = false; }

    /** Shows the text in the message box, as a notice that closes after five seconds. */
    public static void showMessage(String text) {
        // The scene is marked only when FrameRenderer has one. The message box is shown in either
        // case.
        lastMessage = text;
        if (FrameRenderer.scene != null) FrameRenderer.scene.hasMessage = true;
        FrameRenderer.messageBox.show();
    }

    /** The login that was waited for ends: the fields take input again. */
    public void cancelMatch() { waiting = false; inputLocked = false; }

    /**
     * Queues a new Sprite effect at (x, y) through CallGuards.addEffect.
     */
    public void spawnImpact(int x, int y, Object context) { CallGuards.addEffect(new Sprite(19, x, y, 2, 1, -1)); }

    /**
     * The info button's path: handleInfo runs the stored-login check in showListDialog.
     */
    public void handleInfo() { showListDialog(); }

    /**
     * onNotify and refresh both re-save field values through refreshMessage.
     */
    public void onNotify() { refreshMessage(); }

    public void openLobby() { onlineMode = true; }

    /**
     * Drops both keyboard references held by this scene.
     */
    public void recycle() { keyboard = null; secondKeyboard = null; }

    public void refresh() { refreshMessage(); }

    /** The scene shows again when the activity resumes. */
    public void start() { visible = true; }

    public static boolean ready;
}
