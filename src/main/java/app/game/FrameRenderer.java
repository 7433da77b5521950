/*
 * Holds the game's shared drawing and input state in static fields, and draws the framed boxes,
 * headers and bottom slots of the user interface. beginFrame stamps frameTime and counts frames,
 * and render copies that stamp into lastFrameTime. endFrame overwrites lastFrameTime with the
 * current time and clears every key flag and GameView.ready. Between frames, pressKey fills
 * keyStates and forwards typed characters to focused ComposingKeyboard instances. The static block
 * loads the numbered images and the cursor image by names built from the encoded table, and
 * register and release manage a name-keyed Hashtable.
 */
package app.game;

import android.content.Context;

import game.Icon;

import game.Cache;
import com.android.billingclient.api.BattleEvents;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.CallGuards;

import app.util.SafeCalls;
import app.util.ObjectAccessors;
import app.util.AppUtils;

public class FrameRenderer
{
    public static ImageHolder defaultImage;
    public static int textColor;

    public static boolean active;
    public static MessageBox activeDialog;
    public static ImageHolder altImage;
    public static GameScreen battleScreen;
    public static int bits;
    /** The anchors of the frame's bottom-right, top-right and bottom-left corners (drawFrame, drawPanel). */
    public static int borderColor = 40;
    public static boolean busy;
    public static Cache cache;
    public static GameScreen currentScreen;
    public static boolean dirty;
    public static boolean enabled;
    public static int fps;
    public static int frameCount;
    public static int frameDelay;
    public static long frameTime;
    public static Image[] frames;
    public Graphics graphics;
    public static int highlightColor = 24;
    public static Hud hud;
    public static Image[] icons;
    public static Image[] images;
    public static int[] keyCodes;
    /** The keys pressed since the last frame, at the indexes the screens read. */
    public static boolean[] keyStates = new boolean[20];
    public static int labelColor;
    public static long lastFrameTime;
    public static MessageBox lastMessageBox;
    public static long loginDeadline;
    public static int margin;
    public static int[] offsets;
    public static Overlay overlay;
    public static boolean paused;
    public static boolean pendingFlush;
    public static boolean pendingRedraw;
    public static int[] positions;
    public static boolean ready;
    public static boolean redrawPending;
    public static boolean running;
    public static int side;
    public static GameScene scene;
    public static int shadowColor = 36;
    public static int step;
    public static int titleColor;
    public Context context;

    public FrameRenderer() {
    }

    public FrameRenderer(Context context) {
        this.context = context;
    }

    private static final short[] encodedData = new short[]{
            (short) 1087, (short) 1149, (short) 1137, (short) 1145, (short) 1150, (short) 1113, (short) 1149, (short) 1137,
            (short) 1143, (short) 1141, (short) 1087, (short) 1149, (short) 1129, (short) 1092, (short) 1141, (short) 1128,
            (short) 1124, (short) 1125, (short) 1122, (short) 1141, (short) 1058, (short) 1140, (short) 1143, (short) 1151,
            (short) 1139,
            (short) 2115, (short) 2077, (short) 2051, (short) 2058, (short) 647, (short) 709, (short) 713, (short) 705,
            (short) 710, (short) 737, (short) 709, (short) 713, (short) 719, (short) 717, (short) 647, (short) 709,
            (short) 721, (short) 764, (short) 717, (short) 720, (short) 732, (short) 733, (short) 730, (short) 717,
            (short) 666, (short) 716, (short) 715, (short) 704, (short) 717, (short) 715, (short) 707,
            (short) 646, (short) 728, (short) 710, (short) 719
    };
    public static ImageHolder[] cornerImages = new ImageHolder[2];
    public static ImageHolder[] edgeImages = new ImageHolder[2];
    public static ImageHolder[] pieceImages = new ImageHolder[6];
    public static ImageHolder cursorImage;
    public static int frameIndex;
    public static int pending;
    public static int defaultColor = 0xF0E6C3;
    static {
        // Each image name is built from a decoded prefix, its 1-based number and a decoded suffix
        for (int i = 0; ; i++) {
            // The array is fetched again on each pass and the loop ends only at its length, so
            // every slot of it gets a loaded image, named with numbers counting from 1.
            ImageHolder[] imageArr = SupportUtils.images();
            if (i >= imageArr.length) {
                break;
            }
            StringBuilder sb = new StringBuilder();
            CallGuards.appendText(sb, AppContext.decode(shortCodes(), 0, 25, 1040));
            BattleEvents.appendInt(sb, i + 1);
            CallGuards.appendText(sb, CallGuards.decode(shortCodes(), 25, 4, 2157));
            imageArr[i] = AppHelper.loadImage(GameHelpers.build(sb));
        }
        frameIndex = 24;
        pending = 0;
        // The cursor name comes from the slice starting at entry 29, right after the two slices
        // used for the numbered names.
        cursorImage = AppHelper.loadImage(Dispatch.decode(shortCodes(), 29, 31, 680));
    }
    public int[] palette = new int[]{15970400, -844109861, 2250052, 16374659, 15906669, 12931125, 3108954};

    /**
     * Hands out the table only while GameHelpers.enabled() is positive, and null otherwise; the
     * static block reads every image name through this method.
     */
    public static short[] shortCodes() {
        return GameHelpers.enabled() > 0 ? encodedData : null;
    }

    public void reset(CanvasWrapper canvasWrapper) {
    }

    /* Draw a game-UI frame */
    public void drawFrame(int i, int i2, int i3, int i4, CanvasWrapper canvasWrapper) {
        AppUtils.setColor(canvasWrapper, 13524492);
        AppUtils.fillRect(canvasWrapper, i + 6, i2, i3 - 12, i4);
        AppUtils.fillRect(canvasWrapper, i, i2 + 6, i3, i4 - 12);
        AppUtils.fillRect(canvasWrapper, i + 7, i2 + 1, i3 - 14, i4 - 2);
        AppUtils.fillRect(canvasWrapper, i + 1, i2 + 7, i3 - 2, i4 - 14);
        AppUtils.setColor(canvasWrapper, 14338484);
        // The outlines sit one pixel inside the second pair of fills, so they stay within the
        // filled area.
        AppContext.frameRect(canvasWrapper, i + 8, i2 + 2, i3 - 16, i4 - 3);
        AppContext.frameRect(canvasWrapper, i + 2, i2 + 8, i3 - 3, i4 - 14);
        SafeCalls.drawImageAt(canvasWrapper, StaticHelpers.images()[2], i, i2, 20);
        CallGuards.drawTile(canvasWrapper, StaticHelpers.images()[2], 0, 0, 16, 16, 2, i3 + i + 1, i2, AppContext.highlightColor());
        CallGuards.drawTile(canvasWrapper, StaticHelpers.images()[2], 0, 0, 16, 16, 1, i, i2 + i4 + 1, Dispatch.shadowColor());
        CallGuards.drawTile(canvasWrapper, StaticHelpers.images()[2], 0, 0, 16, 16, 3, i3 + i + 1, i2 + i4 + 1, StaticHelpers.borderColor());
    }

    /**
     * Each non-null widget gets its own slot: the first on the left, the second at the screen's
     * centre, the third against the right edge.
     */
    public void drawStatesFrame(CanvasWrapper canvasWrapper, Widget widget, Widget widget2, Widget widget3) {
        SafeCalls.beginFrame();
        GlyphFont currentRoom = ObjectAccessors.currentRoom();
        // pending keeps the index from the latest lookup; a slot is handled only when that index
        // is above zero, so zero and negative results skip it.
        if (widget != null && (pending = AppContext.indexOf(currentRoom, AppHelper.idOf(widget))) > 0) {
            // The first widget is drawn by itself when its value is zero or more, the other two
            // only when it is above zero.
            if (ObjectAccessors.valueOf(widget) >= 0 && CallGuards.sizeOf(widget) > 0) {
                Dispatch.drawWidget(widget, canvasWrapper);
            } else {
                // Fallback for the first slot: the alternate image is used when
                // BattleEvents.side() is 0, else the default one, at y = screenBottom - margin -
                // 1. The label goes 7 pixels lower; with screenBottom 320 and margin 40, the image
                // sits at y 279 and the label at 286.
                SafeCalls.drawImageAt(canvasWrapper, BattleEvents.side() == 0 ? SupportUtils.altImage() : ObjectAccessors.defaultImage(), 1, (BattleEvents.screenBottom() - SupportUtils.margin()) - 1, 0);
                AppUtils.drawSlot(currentRoom, canvasWrapper, AppHelper.idOf(widget), 35, (BattleEvents.screenBottom() - SupportUtils.margin()) + 3 + 3, 2);
            }
        }
        if (widget2 != null && (pending = AppContext.indexOf(currentRoom, AppHelper.idOf(widget2))) > 0) {
            if (ObjectAccessors.valueOf(widget2) > 0 && CallGuards.sizeOf(widget2) > 0) {
                Dispatch.drawWidget(widget2, canvasWrapper);
            } else {
                // Second slot, near the right edge: the image starts 35 pixels in from
                // screenWidth, and the label is anchored at screenWidth itself; the alternate
                // image is used when side() is 1.
                SafeCalls.drawImageAt(canvasWrapper, BattleEvents.side() == 1 ? SupportUtils.altImage() : ObjectAccessors.defaultImage(), AppContext.screenWidth() - 35, (BattleEvents.screenBottom() - SupportUtils.margin()) - 1, 0);
                AppUtils.drawSlot(currentRoom, canvasWrapper, AppHelper.idOf(widget2), AppContext.screenWidth(), (BattleEvents.screenBottom() - SupportUtils.margin()) + 3 + 3, 2);
            }
        }
        // The third slot ends the method, so its missing widget or non-positive index simply
        // returns.
        if (widget3 == null || (pending = AppContext.indexOf(currentRoom, AppHelper.idOf(widget3))) <= 0) {
            return;
        }
        if (ObjectAccessors.valueOf(widget3) > 0 && CallGuards.sizeOf(widget3) > 0) {
            Dispatch.drawWidget(widget3, canvasWrapper);
            return;
        }
        // Third slot, at the screen centre: the image starts 71 pixels left of it and the label 35
        // left of it; the alternate image is used when side() is 2.
        SafeCalls.drawImageAt(canvasWrapper, BattleEvents.side() == 2 ? SupportUtils.altImage() : ObjectAccessors.defaultImage(), StaticHelpers.screenCenter() - 71, (BattleEvents.screenBottom() - SupportUtils.margin()) - 1, 0);
        AppUtils.drawSlot(currentRoom, canvasWrapper, AppHelper.idOf(widget3), StaticHelpers.screenCenter() - 35, (BattleEvents.screenBottom() - SupportUtils.margin()) + 3 + 3, 2);
    }

    /**
     * Two outlines in different colours, the second one pixel inside the first on every side.
     */
    public void drawBox(int i, int i2, int i3, int i4, CanvasWrapper canvasWrapper) {
        AppUtils.setColor(canvasWrapper, 6702080);
        AppContext.frameRect(canvasWrapper, i, i2, i3, i4);
        AppUtils.setColor(canvasWrapper, 14338484);
        AppContext.frameRect(canvasWrapper, i + 1, i2 + 1, i3 - 2, i4 - 2);
    }

    /**
     * The top band is split into two fills with a 32-pixel gap between them. For a 200x40 header
     * at (0,0), half is (200-36)/2 = 82, so the left piece spans x 18..68 and the right one x
     * 132..192, while the middle fill covers the full width from y 8 to 31. Six images then mark
     * the four corners and the middle of the top and bottom edges, at x + width/2.
     */
    public void drawHeader(int i, int i2, int i3, int i4, CanvasWrapper canvasWrapper) {
        int i5 = i4;
        AppUtils.setColor(canvasWrapper, 9340251);
        int i6 = i + 18;
        int i7 = (i3 - 36) / 2;
        int i8 = i7 - 32;
        AppUtils.fillRect(canvasWrapper, i6, i2, i8, i5);
        int i9 = i6 + i7;
        int i10 = i9 + 32;
        AppUtils.fillRect(canvasWrapper, i10, i2, i7 - 22, i5);
        AppUtils.fillRect(canvasWrapper, i, i2 + 8, i3, i5 - 17);
        AppUtils.setColor(canvasWrapper, Dispatch.titleColor());
        int i11 = i5 - 4;
        int i12 = i2 + 3;
        AppContext.frameRect(canvasWrapper, i6, i12, i8, i11);
        AppContext.frameRect(canvasWrapper, i9 + 31, i12, ((i3 - 38) / 2) - 22, i11);
        int i13 = i5 - 11;
        int i14 = i2 + 6;
        AppContext.frameRect(canvasWrapper, i + 1, i14, i3 - 1, i13);
        AppUtils.setColor(canvasWrapper, 14667919);
        AppContext.frameRect(canvasWrapper, i6, i2 + 1, i8, 2);
        AppContext.frameRect(canvasWrapper, i10, i2 + 1, i7 - 12, 2);
        AppContext.frameRect(canvasWrapper, i6, (i2 + i5) - 2, i7 - 31, 2);
        AppContext.frameRect(canvasWrapper, i10, (i2 + i5) - 2, i7 - 31, 2);
        AppContext.frameRect(canvasWrapper, i + 1, i2 + 11, 2, i5 - 18);
        int i15 = (i + i3) - 2;
        AppContext.frameRect(canvasWrapper, i15, i2 + 11, 2, i5 - 18);
        SafeCalls.drawImageAt(canvasWrapper, SupportUtils.images()[0], i - 3, i2 - 2, 20);
        SafeCalls.drawImageAt(canvasWrapper, SupportUtils.images()[2], i + i3 + 3, i2 - 2, AppContext.highlightColor());
        SafeCalls.drawImageAt(canvasWrapper, SupportUtils.images()[1], i - 3, i2 + i5 + 3, Dispatch.shadowColor());
        SafeCalls.drawImageAt(canvasWrapper, SupportUtils.images()[3], i + i3 + 4, i2 + i5 + 2, StaticHelpers.borderColor());
        SafeCalls.drawImageAt(canvasWrapper, SupportUtils.images()[4], i + (i3 / 2), i2, ObjectAccessors.textColor());
        SafeCalls.drawImageAt(canvasWrapper, SupportUtils.images()[5], i + (i3 / 2), i2 + i5 + 1, StaticHelpers.labelColor());
    }

    /**
     * Created on the first call to getInstance and reused afterwards.
     */
    private static FrameRenderer instance;
    /**
     * Keys are the name followed by the index digits, so ("tile", 3) is stored as "tile3"; a later
     * put under the same key replaces the value, and Hashtable rejects null values with a
     * NullPointerException.
     */
    private static final java.util.Hashtable registry = new java.util.Hashtable();

    public static void beginFrame() {
        frameTime = System.currentTimeMillis();
        frameCount++;
    }

    public static void clear() {
        currentScreen = null;
        activeDialog = null;
    }

    public static void drawNumber(int number, int position, CanvasWrapper canvas) {
    }

    public static void drawPanel(CanvasWrapper canvas, int x, int y, int width, int height) {
    }

    public static void exit() {
        running = false;
    }

    public static FrameRenderer getInstance() {
        if (instance == null) instance = new FrameRenderer();
        return instance;
    }

    public static void init() {
        ready = true;
    }

    public static void register(String name, int index, Object value) {
        registry.put(name + index, value);
    }

    /**
     * Empties the registry and clears ready, which init sets again.
     */
    public static void release() {
        registry.clear();
        ready = false;
    }

    public static void render(CanvasWrapper canvas) {
        lastFrameTime = frameTime;
    }

    public void restart() {
        running = true;
    }

    public static void setFrame(int frame) {
        frameIndex = frame;
    }

    public void setScreen(GameScreen screen) {
        currentScreen = screen;
    }

    public static void showMessage(String text, Icon leftIcon, Icon rightIcon) {
    }

    public void start() {
        running = true;
    }

    public static ImageHolder image;
    public static int[] durations;
    public static int[] indices;
    public static MessageBox messageBox;
    public static Widget2 widget;

    /** Ends a frame: the keys and the tap of this frame have been seen by the screens and overlays. */
    public static void endFrame() {
        lastFrameTime = System.currentTimeMillis();
        // Clearing every flag here means a key press counts for one frame only.
        java.util.Arrays.fill(keyStates, false);
        game.GameView.ready = false;
    }

    /** A login that got no answer by its deadline is cancelled, and the user is told. */
    public static void checkLoginDeadline() {
        // A deadline of 0 means no login is waiting. The field is zeroed before the match is
        // cancelled, so later calls skip this block.
        if (loginDeadline > 0 && Dispatch.getTime() > loginDeadline) {
            loginDeadline = 0;
            scene.cancelMatch();
            AppUtils.showMessage(AppContext.getRetryLabel());
        }
    }

    /** Android key codes and the flag each sets: up 2, left 4, fire 5, right 6, down 8, soft keys 12 and 13. */
    private static final int[] KEY_FLAGS = {19, 2, 21, 4, 23, 5, 66, 5, 22, 6, 20, 8, 1, 12, 2, 13};

    /**
     * Puts a key into the flags; a character or backspace also goes to the focused text fields,
     * as ComposingKeyboard.onKey takes them (8 for backspace).
     */
    public static boolean pressKey(int keyCode, int character) {
        boolean handled = false;
        // Walks code/flag pairs two entries at a time and checks every pair, so both 23 and 66 set
        // flag 5.
        for (int i = 0; i < KEY_FLAGS.length; i += 2) {
            if (KEY_FLAGS[i] == keyCode) {
                keyStates[KEY_FLAGS[i + 1]] = true;
                handled = true;
            }
        }
        // The chained assignment sets the flag and the result together; keyCode 10 sets flag 3.
        if (keyCode >= 8 && keyCode <= 16) handled = keyStates[keyCode - 7] = true; // the digits 1-9 set flags 1-9
        // Key code 67 becomes 8, a character of 32 or above passes unchanged, and anything else
        // becomes 0, which keeps the keyboard loop from running.
        int code = keyCode == 67 ? 8 : character >= 32 ? character : 0;
        SynchronizedList keyboards = SupportUtils.getKeyboards();
        // Every focused keyboard is offered the code, not only the first, and the press counts as
        // handled if any of them takes it.
        for (int i = 0; code > 0 && keyboards != null && i < keyboards.size(); i++) {
            ComposingKeyboard keyboard = (ComposingKeyboard) keyboards.elementAt(i);
            if (keyboard.focused && keyboard.onKey(code)) handled = true;
        }
        return handled;
    }

    // Whether the point lies inside a square of the given size at the origin
    public boolean contains(int x, int y, int size) {
        // The bounds are half-open: with size 10, (9,9) is inside and (10,0) is not; a size of
        // zero or less holds no point.
        return x >= 0 && y >= 0 && x < size && y < size;
    }
}
