package app.game;

import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.MainActivity;
import com.bradetro.dragonball.StaticHelpers;

import app.util.AppUtils;

/** Device-side helpers of GameScene: stored settings, the activity, pointer and busy state. */
public class DeviceUtils {

    public static final int IDLE_STATE = 0;
    public static final int WAIT_STATE = 1;

    public static SynchronizedList entryList;

    public static void configure(boolean enabled, int width, int height) {
        SupportUtils.configure(enabled, width, height);
    }

    public static String decode(short[] data, int offset, int length, int key) {
        return AppUtils.decode(data, offset, length, key);
    }

    public static int getInt(String key) {
        return SupportUtils.indexOf(key);
    }

    public static void putInt(String key, int value) {
        SupportUtils.put(key, value);
    }

    public static GameMain getMidlet() {
        return StaticHelpers.staticState() <= 0 ? GameMain.instance : null;
    }

    public static int length(String s) {
        return SupportUtils.length(s);
    }

    public static boolean isBusy() {
        return AppUtils.isBusy();
    }

    public static boolean isPointerPressed() {
        return AppUtils.isPressed();
    }

    public static boolean isVisible(Object widget) {
        return SupportUtils.isVisible(widget);
    }

    public static int getWaitState() {
        return WAIT_STATE;
    }

    public static int getIdleState() {
        return IDLE_STATE;
    }

    public static void setState(int state) {
        AppContext.setState(state);
    }

    public static SynchronizedList getEntryList() {
        return StaticHelpers.staticState() <= 0 ? entryList : null;
    }

    public static void showMenu(Object root, Object menu, int index) {
        if (StaticHelpers.staticState() <= 0) ((java.util.Vector) root).insertElementAt(menu, index);
    }

    public static int getTextColor() {
        return SupportUtils.getTextColor();
    }

    public static String getFirstFieldLabel() {
        return StaticHelpers.staticState() <= 0 ? Texts.account : null;
    }

    public static String getHintText() {
        return StaticHelpers.getHintText();
    }

    public static String getLobbyLabel() {
        return Text.guard() < 0 ? Text.lobby : null;
    }

    public static String getInvalidMessage() {
        return Text.guard() < 0 ? Text.invalidMessage : null;
    }
}
