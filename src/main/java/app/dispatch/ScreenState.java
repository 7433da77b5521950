package app.dispatch;

import app.game.BattleHud;
import app.game.ComposingKeyboard;
import app.game.GameLoop;
import app.game.GameScreen5;
import app.game.GlyphFont;
import app.game.ImageHolder;
import app.game.LevelRenderer;
import app.game.PanelSupport;
import app.util.SafeCalls;
import com.android.billingclient.api.BattleEvents;
import app.game.ScreenLinks;
import app.game.SynchronizedCache;
import app.game.SynchronizedList;
import app.util.AppUtils;
import app.util.ObjectAccessors;

/** Helpers of GameScreen5 for its focus state, tiles, texts and dialogs. */
public class ScreenState {

    public static String buildString(Object builder) { return GameHelpers.toText(builder); }

    public static String decodeSuffix(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    public static BattleHud findTile(int id) { if (Dispatch.gate() > 0) return LevelRenderer.findHud(id); return null; }

    public static GlyphFont getDefaultFont() { return ObjectAccessors.getDefaultFont(); }

    /** Where the separator stands in the label: the length of the name before it. */
    public static int getEventCount(Object text, Object separator) { return GameHelpers.indexOf(text, separator); }

    public static SynchronizedList getKeyList() { if (Dispatch.gate() > 0) return ScreenLinks.keyList; return null; }

    public static String getLayoutId() { if (Dispatch.gate() > 0) return ScreenLinks.backLabel; return null; }

    public static int getStateCode() { if (Dispatch.gate() > 0) return GameScreen5.focusState; return 0; }

    public static int getTileValue(Object tile) { if (Dispatch.gate() > 0) return ((BattleHud) tile).damage; return 0; }

    public static GameLoop getTimer() { if (Dispatch.gate() > 0) return GameLoop.instance; return null; }

    public static String getTitleSuffix() { if (Dispatch.gate() > 0) return PanelSupport.titleSuffix; return null; }

    public static void putImage(Object cache, Object key, Object image) { if (Dispatch.gate() > 0) ((SynchronizedCache) cache).put((String) key, (ImageHolder) image); }

    public static void releaseTile(Object tile) { if (Dispatch.gate() > 0) ((BattleHud) tile).refresh(); }

    public static void sendEvent(Object keyboard, Object text) { if (Dispatch.gate() > 0) ((ComposingKeyboard) keyboard).setText((String) text); }

    public static void showDialog(Object text, Object yes, Object no) { if (Dispatch.gate() > 0) BattleEvents.showConfirm(SafeCalls.getMessageBox(), (String) text, yes, null, no); }

    public static void tickState(Object keyboard) { if (Dispatch.gate() > 0) ((ComposingKeyboard) keyboard).tick(); }
}
