/*
 * Formats a remaining duration and a large count into short text, loads images and sprites, draws
 * up to five indexed entries, and switches the game screens into a running mode. Every unit,
 * separator and prefix piece of text comes from decoding a slice of the private short table
 * through static decoders in other classes. table() hands that table out only while
 * StaticHelpers.pendingCount() is not positive, and returns null otherwise. applyState and
 * applyStateQuick change flags shared with FrameRenderer, GameScene, GameScreen3 and Actor, and
 * both end with GameHelpers.flush() unless applyStateQuick returns early. report, reset and
 * resetAll write only fields of this class.
 */
package app.game;

import android.content.res.AssetManager;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import dispatch.Buffers;
import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.StringDecoderE;

import app.util.AppUtils;
import app.game.FrameRenderer;
import app.util.ObjectAccessors;
import app.util.SafeCalls;

import game.EditBox;

/** Time and count formatting, image loading, drawing and game state helpers. */
public class DurationFormatter {
    /**
     * Within this class only errorCode, state, running, pendingState, connected and assets are
     * written, by report, reset, resetAll and setAssetManager; the methods below read mode, state
     * and room values through accessor methods of other classes, not through these fields.
     */
    public static int modeOn;
    public static int mode;
    public static int expectedState;
    public static Object roomA;
    public static Object roomB;
    public static int roomC;
    public static Object rootObject;

    public static int[] codes;
    public static boolean connected;
    public static Object currentNode;
    public static Object defaultRoom;
    public static int errorCode;
    public static int firstNumber;
    public static boolean[] flags;
    public static int[] limits;
    public static int matchValue;
    public static byte maxLevel;
    public static int modeOff;
    public static Object objectRoom;
    public static int[] offsets;
    public static int[] ordinals;
    public static String pattern;
    public static int pendingState;
    public static Object root;
    public static String rootName;
    public static boolean running;
    public static int secondNumber;
    public static String separator;
    public static int sizeMode;
    public static int[] sizes;
    public static int state;
    public static int[] values;

    /**
     * Each decode call passes this table with a start offset, a length and a key, so every piece
     * of text is one slice. Calls with the same offset, length and key reuse the same slice, for
     * example offset 9 with key 733 and offset 82 with key 2303.
     */
    private static final short[] short_ = {(short) 3287, (short) 2037, (short) 1007, (short) 2834, (short) 3080, (short) 2071, (short) 2115, (short) 1872, (short) 1432, (short) 693, (short) 2340, (short) 2428, (short) 1245, (short) 2928, (short) 1294, (short) 2794, (short) 921, (short) 964, (short) 741, (short) 456, (short) 3104, (short) 3123, (short) 3290, (short) 2110, (short) 1484, (short) 742, (short) 1080, (short) 1135, (short) 3188, (short) 3107, (short) 256, (short) 273, (short) 260, (short) 280, (short) 336, (short) 284, (short) 287, (short) 273, (short) 276, (short) 336, (short) 258, (short) 285, (short) 259, (short) 333, (short) 336, (short) 694, (short) 662, (short) 2619, (short) 1950, (short) 1922, (short) 1922, (short) 1926, (short) 1996, (short) 2009, (short) 2009, (short) 1944, (short) 1937, (short) 1945, (short) 1941, (short) 1924, (short) 1945, (short) 1944, (short) 1937, (short) 1945, (short) 1944, (short) 1946, (short) 1951, (short) 1944, (short) 1939, (short) 2008, (short) 1941, (short) 1945, (short) 1947, (short) 2009, (short) 313, (short) 316, (short) 313, (short) 303, (short) 294, (short) 303, (short) 297, (short) 318, (short) 2188, (short) 2185, (short) 2188, (short) 2202, (short) 2195, (short) 2202, (short) 2204, (short) 2187, (short) 3141, (short) 3140, (short) 3139, (short) 3156, (short) 3142, (short) 3073, (short) 3090, (short) 477, (short) 472, (short) 477, (short) 459, (short) 450, (short) 459, (short) 461, (short) 474};
    public static int version = 2;
    public static boolean enabled = true;
    public static boolean loaded = false;
    public static String title;
    public static boolean dirty = false;
    public static String title2;
    public static byte selectedA = 0;
    public static byte selectedB = 0;
    public static boolean busy = false;
    public static boolean ready = false;
    public static boolean paused = false;
    public static byte maxCount = 5;
    public static String text1;

    public static short[] table() {
        return StaticHelpers.pendingCount() <= 0 ? short_ : null;
    }

    /** Formats the time left until startTime plus durationSeconds has passed. */
    public static String formatRemaining(long startTime, int durationSeconds, boolean secondsOnly, boolean singleUnit) {
        // The end time is startTime plus durationSeconds in milliseconds, and the current time is
        // taken from it. Multiplying by 1000L widens to long before the add, so large durations
        // cannot overflow an int. Integer division truncates, so startTime = now - 500 with
        // durationSeconds = 2 gives (2000 - 500) / 1000 = 1.
        long seconds = (durationSeconds * 1000L + startTime - Dispatch.timeMillis()) / 1000L;
        // A deadline already reached or passed returns AppHelper.emptyString() before any unit
        // work.
        if (seconds <= 0) {
            return AppHelper.emptyString();
        }
        // This starts as total minutes and is replaced by the remainder only in the hours branch;
        // the days branch never reads it in a way that matters, because days are returned first.
        long minutes = seconds / 60;
        // secondsOnly returns the whole remaining seconds with no unit split, so 3700 stays 3700.
        if (secondsOnly) {
            return seconds + AppHelper.emptyString();
        }
        long days;
        long hours;
        // Picks the two largest units. 90061 gives days 1 and hours 1; 3700 gives hours 1 and
        // minutes 1; 125 falls to the last branch and gives minutes 2 and seconds 5.
        if (seconds >= 86400) {
            days = seconds / 86400;
            hours = seconds % 86400 / 3600;
        } else if (seconds >= 3600) {
            hours = seconds / 3600;
            minutes = seconds % 3600 / 60;
            days = 0;
        } else {
            // Leaves only the seconds past the last whole minute, so 125 becomes 5 while minutes
            // keeps 2.
            seconds = seconds >= 60 ? seconds % 60 : seconds;
            days = 0;
            hours = 0;
        }
        // Returns the largest non-zero unit with one suffix slice. Because seconds was positive,
        // one of these four checks always returns, so singleUnit never reaches the two-unit forms.
        if (singleUnit) {
            if (days > 0) {
                return days + SupportUtils.decodeE(table(), 0, 1, 3251);
            }
            if (hours > 0) {
                return hours + SupportUtils.decodeE(table(), 1, 1, 1949);
            }
            if (minutes > 0) {
                return minutes + StringDecoderE.decodeK(table(), 2, 1, 898);
            }
            if (seconds > 0) {
                return seconds + AppContext.decodeF(table(), 3, 1, 2913);
            }
        }
        // Days with hours: zero hours drops the second unit. Hours from 1 to 9 use the
        // two-character slice at offset 5 instead of the one-character slice at 8, so 90061
        // seconds takes the return on the form using offsets 5 and 7.
        if (days > 0) {
            if (hours < 1) {
                return days + GameHelpers.decodeText(table(), 4, 1, 3180);
            }
            if (hours >= 10) {
                return days + StaticHelpers.decodeG(table(), 8, 1, 1532) + hours + Buffers.decodeH(table(), 9, 1, 733);
            }
            return days + AppUtils.decodeC(table(), 5, 2, 2163) + hours + AppContext.decodeF(table(), 7, 1, 1848);
        }
        // Same rule one unit lower: 3700 seconds has hours 1 and minutes 1, so it uses the
        // two-character slice at offset 10.
        if (hours > 0) {
            if (minutes < 1) {
                return hours + Buffers.decodeH(table(), 9, 1, 733);
            }
            if (minutes >= 10) {
                return hours + Dispatch.decodeA(table(), 13, 1, 2840) + minutes + Dispatch.decodeA(table(), 14, 1, 1379);
            }
            return hours + SharedHelpers.decode(table(), 10, 2, 2380) + minutes + GameHelpers.decodeText(table(), 12, 1, 1200);
        }
        // Seconds under 10 switch to the two-character slice at offset 16, so 125 seconds returns
        // minutes 2 through that form with seconds 5.
        if (minutes > 0) {
            if (seconds < 10) {
                return minutes + SupportUtils.decodeE(table(), 16, 2, 1012) + seconds + AppHelper.emptyString();
            }
            return minutes + StringDecoderE.decodeK(table(), 15, 1, 2695) + seconds + AppHelper.emptyString();
        }
        // Under a minute only seconds remain, and single digits get the prefix slice at offset 18.
        if (seconds < 10) {
            return Dispatch.decodeA(table(), 18, 1, 725) + seconds + AppHelper.emptyString();
        }
        return seconds + AppHelper.emptyString();
    }

    public static void preload() {
    }

    public static void unload() {
    }

    public static void release() {
    }

    /**
     * Reads ObjectAccessors.now(), while formatRemaining measures against Dispatch.timeMillis().
     */
    public static long currentTime() {
        return ObjectAccessors.now();
    }

    /** Formats a count with a thousands, millions or billions unit. */
    public static String formatCount(long j) {
        // The sign flag starts set and is cleared only for non-negative input. Negative values are
        // formatted as positives, and the sign slice is added at the end.
        boolean negative = true;
        String str = AppHelper.emptyString() + j;
        formatted:
        {
            if (j < 0) {
                j = -j;
                try {
                    str = AppHelper.emptyString() + j;
                } catch (Exception e) {
                    // A failure here leaves str as the original signed text and jumps to the sign
                    // step.
                    break formatted;
                }
            } else {
                negative = false;
            }
            String unit;
            long scaled;
            // Chooses the largest unit the value reaches and the whole number of that unit, so
            // 1234567 takes the slice at 21 with scaled 1, and 4500 takes the slice at 22 with
            // scaled 4.
            if (j >= 1000000000L) {
                unit = AppContext.decodeF(table(), 19, 1, 426);
                scaled = j / 1000000000L;
            } else if (j >= 1000000L) {
                unit = SafeCalls.decodeD(table(), 21, 1, 3166);
                scaled = j / 1000000L;
            } else {
                // Values under 1000 get no unit and return here. For a negative value this adds
                // the prefix slice at offset 25, so the later prefix at offset 20 is skipped.
                if (j < 1000L) {
                    try {
                        if (negative) {
                            str = StringDecoderE.decodeK(table(), 25, 1, 715) + str;
                        }
                        return str;
                    } catch (Exception e) {
                        break formatted;
                    }
                }
                unit = Buffers.decodeH(table(), 22, 1, 3249);
                scaled = j / 1000L;
            }
            try {
                // The text of scaled gives the split point in str, and the two characters of str
                // at that point are parsed to decide how much of a fraction follows. A parsed 0
                // keeps only the whole part, 45 keeps two fraction characters after the slice at
                // 24, and 50 keeps one after the slice at 23.
                int parseLen = SupportUtils.parseLen(AppHelper.emptyString() + scaled);
                int parseInt = StaticHelpers.parseInt(SharedHelpers.substring(str, parseLen, 2));
                if (parseInt == 0) {
                    str = SharedHelpers.substring(str, 0, parseLen) + unit;
                } else if (parseInt % 10 != 0) {
                    str = SharedHelpers.substring(str, 0, parseLen) + AppContext.decodeF(table(), 24, 1, 1504) + SharedHelpers.substring(str, parseLen, 2) + unit;
                } else {
                    str = SharedHelpers.substring(str, 0, parseLen) + AppUtils.decodeC(table(), 23, 1, 2066) + SharedHelpers.substring(str, parseLen, 1) + unit;
                }
            } catch (Exception e) {
                // keep the plain number text
            }
        }
        // Reached by the thousands, millions and billions forms and by the early breaks, so a
        // negative value in all of these gets the prefix slice at offset 20.
        if (negative) {
            str = AppUtils.decodeC(table(), 20, 1, 3085) + str;
        }
        return str;
    }

    public static void resetMode() {
        // Clears only selectedB; selectedA and the other flags keep their values.
        selectedB = (byte) 0;
    }

    public static void drawPanel(Canvas2 canvas2, int i, int i2, int i3, int i4) {
        Dispatch.drawSpriteFrame(canvas2, i, i2, i3 + 10, i4, 0, 90);
    }

    public static void init() {
    }

    /**
     * Looks the name up as a slot using Dispatch.charset(). It divides the image width by the slot
     * size to get a per-frame width of at least 1, so width 96 with slot size 4 gives 24, and
     * width 3 gives 0, raised to 1. It returns null when the slot has no image.
     */
    public static Sprite2 loadSprite(String str) {
        Sprite2 sprite2;
        SlotState findSlot = Buffers.findSlot(str, Dispatch.charset());
        ImageHolder imageOf = AppHelper.imageOf(findSlot);
        if (imageOf != null) {
            int widthOf = SupportUtils.widthOf(imageOf) / GameHelpers.slotSize(findSlot);
            int i = widthOf >= 1 ? widthOf : 1;
            ImageHolder imageOf2 = AppHelper.imageOf(findSlot);
            sprite2 = new Sprite2(imageOf2, Buffers.nameOf(imageOf2), i);
        } else {
            sprite2 = null;
        }
        return sprite2;
    }

    /**
     * Any exception from Buffers.loadImage is swallowed, so callers must handle a null result.
     */
    public static ImageHolder loadImageQuiet(String str) {
        ImageHolder imageHolder = null;
        try {
            imageHolder = Buffers.loadImage(str);
        } catch (Exception e) {
            // a missing image yields null
        }
        return imageHolder;
    }

    public static ImageHolder loadImageDirect(String str) {
        // The path is a decoded folder slice, the platform separator and the name. createImage
        // failures give null, as in loadImageQuiet.
        String path = AppHelper.decodeB(table(), 26, 2, 1047) + StaticHelpers.separator() + str;
        ImageHolder imageHolder = null;
        try {
            imageHolder = SharedHelpers.createImage(path);
        } catch (Exception e) {
            // a missing image yields null
        }
        return imageHolder;
    }

    /**
     * Tries Buffers.loadImage on the bare name first. Only if that returns null does it build a
     * fallback path: it splits the prefixed path at the slice at 45 and keeps the first piece,
     * then splits that at the slice at 46 and keeps the last piece. That piece goes under the
     * folder slice at 47, and its bytes are decoded into an image. Exceptions are not caught here,
     * unlike the two loaders above.
     */
    public static ImageHolder loadImageAsset(String str) {
        String str2 = SupportUtils.decodeE(table(), 28, 2, 3163) + StaticHelpers.separator() + str;
        Dispatch.logText(StaticHelpers.decodeG(table(), 30, 15, 368) + str);
        ImageHolder loadImage = Buffers.loadImage(str);
        if (loadImage == null) {
            String[] split = GameHelpers.split(GameHelpers.split(str2, SafeCalls.decodeD(table(), 45, 1, 664), 0)[0], Buffers.decodeH(table(), 46, 1, 697), 0);
            byte[] bytes2 = StaticHelpers.toBytes(SupportUtils.decodeE(table(), 47, 1, 2627) + StaticHelpers.separator() + split[split.length - 1]);
            loadImage = bytes2 != null ? SharedHelpers.createImage(bytes2, 0, bytes2.length) : null;
        }
        return loadImage;
    }

    public static void drawAll(Canvas2 canvas2) {
        // Walks the five entry slots. A slot is drawn only when its code is not -1 and
        // SharedHelpers.isUnderLimit accepts its limit and offset. The slot's ordinal picks which
        // font or room objects are used, and ordinals outside 0 to 10 draw nothing.
        for (int i = 0; i < 5; i++) {
            if (AppUtils.codes()[i] != -1 && SharedHelpers.isUnderLimit(Buffers.limits()[i], AppUtils.offsets()[i])) {
                switch (SafeCalls.ordinals()[i]) {
                    case 0:
                        AppHelper.drawEntry(SafeCalls.rootType(), canvas2, AppContext.names()[i], Buffers.limits()[i], AppUtils.offsets()[i], 2);
                        break;
                    case 1:
                        AppHelper.drawEntry(ObjectAccessors.roomA(), canvas2, AppContext.names()[i], Buffers.limits()[i], AppUtils.offsets()[i], 2);
                        break;
                    case 2:
                        AppHelper.drawEntry(SharedHelpers.getLargeFont(), canvas2, AppContext.names()[i], Buffers.limits()[i], AppUtils.offsets()[i], 2);
                        break;
                    case 3:
                        GameHelpers.drawRoom(ObjectAccessors.roomA(), canvas2, AppContext.names()[i], Buffers.limits()[i], AppUtils.offsets()[i], 2, SharedHelpers.getLargeFont());
                        break;
                    case 4:
                        GameHelpers.drawRoom(SharedHelpers.getDefaultFont(), canvas2, AppContext.names()[i], Buffers.limits()[i], AppUtils.offsets()[i], 2, SupportUtils.objectRoom());
                        break;
                    case 5:
                        AppHelper.drawEntry(Dispatch.root(), canvas2, AppContext.names()[i], Buffers.limits()[i], AppUtils.offsets()[i], 2);
                        break;
                    case 6:
                        GameHelpers.drawRoom(ObjectAccessors.roomA(), canvas2, AppContext.names()[i], Buffers.limits()[i], AppUtils.offsets()[i], 2, SafeCalls.rootType());
                        break;
                    case 7:
                        GameHelpers.drawRoom(GameHelpers.firstRoom(), canvas2, AppContext.names()[i], Buffers.limits()[i], AppUtils.offsets()[i], 2, ObjectAccessors.roomC());
                        break;
                    case 8:
                        GameHelpers.drawRoom(ObjectAccessors.roomB(), canvas2, AppContext.names()[i], Buffers.limits()[i], AppUtils.offsets()[i], 2, ObjectAccessors.roomC());
                        break;
                    case 9:
                        GameHelpers.drawRoom(AppContext.defaultRoom(), canvas2, AppContext.names()[i], Buffers.limits()[i], AppUtils.offsets()[i], 2, ObjectAccessors.roomC());
                        break;
                    case 10:
                        GameHelpers.drawRoom(GameHelpers.lastRoom(), canvas2, AppContext.names()[i], Buffers.limits()[i], AppUtils.offsets()[i], 2, ObjectAccessors.roomC());
                        break;
                }
            }
        }
    }

    public static void tick() {
    }

    public static void onResume() {
    }

    public static void showError() {
        // Logs a decoded 26-character message under the tag from SupportUtils.rootName().
        SharedHelpers.logDebugMessage(SupportUtils.rootName(), SafeCalls.decodeD(table(), 48, 26, 2038));
    }

    public static void refresh() {
        AppHelper.apply(ObjectAccessors.rootObject());
    }

    public static void onPause() {
    }

    public static void applyState(boolean z) {
        // The mode switch runs only when the current state matches StaticHelpers.matchValue(). The
        // first such call sets flags[0] and selects mode 0, and the second sets flags[1] and
        // selects mode 1. Later calls, or a null flag array, post event 8885 to the game main
        // instead.
        if (AppUtils.matches(Buffers.state(), StaticHelpers.matchValue())) {
            boolean[] flags = SupportUtils.flags();
            if (flags != null) {
                if (!flags[0]) {
                    flags[0] = true;
                    GameScreen3.mode = 0;
                    // Each branch reads the same index into values, records it under its own key,
                    // and then clamps. An index above maxLevel replaces the chosen mode with
                    // maxLevel, records it under the shared key at offset 82, and then
                    // StaticHelpers.resetAll() runs.
                    GameMain.selected = Buffers.values()[AppHelper.index()];
                    SupportUtils.recordValue(StringDecoderE.decodeK(table(), 74, 8, 330), AppHelper.index());
                    int index = AppHelper.index();
                    byte maxLevel = Buffers.maxLevel();
                    if (index > maxLevel) {
                        GameScreen3.mode = maxLevel;
                        SupportUtils.recordValue(AppHelper.decodeB(table(), 82, 8, 2303), maxLevel);
                    }
                    StaticHelpers.resetAll();
                } else if (flags[1]) {
                    Buffers.postEvent(SharedHelpers.getGameMain(), 8885, null);
                } else {
                    flags[1] = true;
                    GameScreen3.mode = 1;
                    GameMain.selected = Buffers.values()[AppHelper.index()];
                    SupportUtils.recordValue(Dispatch.decodeA(table(), 97, 8, 430), AppHelper.index());
                    int index = AppHelper.index();
                    byte maxLevel = Buffers.maxLevel();
                    if (index > maxLevel) {
                        GameScreen3.mode = maxLevel;
                        SupportUtils.recordValue(AppHelper.decodeB(table(), 82, 8, 2303), maxLevel);
                    }
                    StaticHelpers.resetAll();
                }
            } else {
                Buffers.postEvent(SharedHelpers.getGameMain(), 8885, null);
            }
        }
        // Steps from here run on every call, whether or not the mode switch above ran.
        AppHelper.setMode(z ? AppHelper.modeOn() : AppUtils.modeOff());
        GameScreen3.running = false;
        // While SharedHelpers reports this class paused, event 8885 is posted and a message
        // logged, but unlike applyStateQuick the method goes on.
        if (SharedHelpers.isDurationFormatterPaused()) {
            Buffers.postEvent(SharedHelpers.getGameMain(), 8885, null);
            Dispatch.logText(Buffers.decodeH(table(), 90, 7, 3105));
        }
        FrameRenderer.active = true;
        GameScene.visible = false;
        // With a current node the pending state is handed over; without one a new GameScene
        // becomes FrameRenderer.currentScreen.
        if (StaticHelpers.currentNode() != null) {
            ObjectAccessors.setPending(AppUtils.pendingState());
        } else {
            FrameRenderer.currentScreen = new GameScene();
        }
        GameScene.size = SafeCalls.sizes()[AppHelper.index()];
        // A state other than the expected one only zeroes the delay. The expected state clears
        // stored state, marks GameScreen3 dirty and reapplies that state as the mode.
        if (Buffers.state() != ObjectAccessors.expectedState()) {
            GameScreen3.delay = 0;
        } else {
            StaticHelpers.clearState();
            GameScreen3.dirty = true;
            SafeCalls.applyMode(ObjectAccessors.expectedState());
        }
        Actor.hidden = false;
        // The timer restarts only when z is true, the same case that selected modeOn above.
        if (z) {
            GameScreen3.timer = 0;
        }
        GameHelpers.flush();
    }

    public static void clearEditor() {
        EditBox currentEditor = StaticHelpers.currentEditor();
        if (currentEditor != null) {
            SupportUtils.hideEditor(currentEditor);
            Dispatch.notifyChange(ObjectAccessors.rootObject());
        }
    }

    /**
     * A shorter form of applyState's common steps: when paused it posts event 8885 and returns
     * before any later step, including flush. A state mismatch reports AppContext.errorCode()
     * instead of zeroing the delay, and pending is always set because no node check is made.
     */
    public static void applyStateQuick(boolean z) {
        FrameRenderer.active = true;
        AppHelper.setMode(z ? AppHelper.modeOn() : AppUtils.modeOff());
        if (SharedHelpers.isDurationFormatterPaused()) {
            Buffers.postEvent(SharedHelpers.getGameMain(), 8885, null);
            return;
        }
        if (Buffers.state() != ObjectAccessors.expectedState()) {
            AppUtils.report(AppContext.errorCode());
        } else {
            StaticHelpers.clearState();
        }
        Actor.hidden = false;
        if (z) {
            GameScreen3.timer = 0;
        }
        ObjectAccessors.setPending(AppUtils.pendingState());
        GameHelpers.flush();
    }

    public static void waitLoop() {
        // Blocks the calling thread, polling once a second until Buffers.isRunning() turns false.
        // An interrupt goes to AppContext.handleInterrupt and the loop keeps polling.
        while (Buffers.isRunning()) {
            try {
                AppHelper.sleep(1000L);
            } catch (InterruptedException e) {
                AppContext.handleInterrupt(e);
            }
        }
    }

    public static void report(int code) {
        // Stores the code in this class's field only; applyStateQuick reports through
        // AppUtils.report, not here.
        errorCode = code;
    }

    public static void reset() {
        state = 0;
        running = false;
    }

    public static void resetAll() {
        // Runs reset first, then also clears pendingState and connected.
        reset();
        pendingState = 0;
        connected = false;
    }

    public static void setAssetManager(AssetManager manager) {
        assets = manager;
    }

    public static AssetManager assets;
}
