/*
 * Wraps single operations on game objects, Android views and drawing, and JDK types behind static
 * methods that take plain Object arguments and cast them to the concrete type before use. Most
 * methods first compare an integer gate from a sibling helper class, or from this class's own
 * guardValue, guard or stateA, against zero, and the direction and strictness of that comparison
 * are chosen per method. Because of this, two helpers touching the same object can disagree when a
 * gate returns exactly zero. A wrong argument type surfaces as ClassCastException only after the
 * gate passes, and checked exceptions from wrapped calls propagate, except in decodeImage, which
 * swallows IOException. A handful of members have no gate and forward directly to string decoding,
 * trigonometry or event dispatch.
 */
package dispatch;

import app.util.ObjectAccessors;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.util.Calendar;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Vector;
import java.util.logging.Level;

import app.util.AppUtils;
import app.util.SafeCalls;
import app.game.FrameRenderer;

import game.GameView;
import game.EditBox;

import app.game.SupportUtils;
import app.game.AppHelper;
import game.Cell;
import game.Note;
import app.game.RowBuilder;
import app.game.TextPainter;
import app.game.GameScene;
import app.game.RecordList;
import app.game.SlotState;
import app.game.SynchronizedCache;
import app.game.SynchronizedList;
import app.game.GameMenu;
import game.InputForm;
import app.game.GlyphFont;
import app.game.GameScreen;
import app.game.PurchaseService;
import app.game.PurchaseManager;
import app.game.PlayerState;
import app.game.MoveController;
import app.game.OverlayController;
import app.game.ServerInfo;
import app.game.TextMetrics;
import app.game.Hud;
import app.game.TimedEntry;
import app.game.Sender;
import app.game.Creature;
import app.game.PurchaseFlow;
import game.EntryTable;
import app.game.PopupMenu;
import game.PacketHandler;
import app.game.BaseSprite;
import game.ResourceEntry;
import game.ResourceMap;
import app.game.Packet;
import game.StoreRecord;
import app.game.HudRenderer;
import app.game.TileMapLoader;
import game.SlotGroup;
import app.game.Animation;
import game.Caption;
import app.game.TileSet;
import app.game.Enemy;
import game.EffectTable;
import app.game.BattleTimer;
import game.TextRenderer;
import game.StatusBar;
import game.TextNode;
import app.game.BattleSprite;
import app.game.Tile;
import game.Frame;
import app.game.SessionConstants;
import game.Banner;
import game.Codes;
import app.game.Effect;
import app.game.Sprite;
import app.game.MapData;
import app.game.ChartLayout;
import app.game.TooltipView;
import game.MenuButton;
import app.game.ParticleSystem;
import game.Layer;
import app.game.ItemInfo;
import app.game.FlingScroller;
import app.game.OrbitSprite;
import app.game.OrbitState;
import app.game.ClockTime;
import app.game.Dimensions;
import game.Bullet;
import app.game.Projectile;
import app.game.Stage;
import app.game.Bounds;
import app.game.SpriteView;
import app.game.Slot;
import app.game.TimeFormat;
import app.game.Settings;
import game.TextFormat;
import app.game.MessageSender;
import app.game.Stats;
import app.game.Route;
import game.Clock;
import app.game.Fighter;
import app.game.Scene;
import game.Cache;
import game.Formation;
import app.game.Actor;
import app.game.Target;
import app.game.TrigUtil;
import app.game.ImageHolder;
import app.game.DurationFormatter;
import com.bradetro.dragonball.MainActivity;
import app.game.DiskCache;
import game.Chat;
import game.SlotStore;
import app.game.Palette;
import app.game.ItemListView;
import game.Layout;
import app.game.LevelRenderer;
import app.game.Label;
import game.Audio;
import app.game.GameState;
import app.game.GameCallbacks;
import app.game.HudOverlay;
import app.game.HudBanner;
import app.game.GameLoop;
import app.game.Unit;
import app.game.Session;
import game.Hero;
import app.game.Player;
import app.game.BoardRenderer;
import app.game.Panel;
import game.Font;
import app.game.Image;
import game.Icon;
import game.Portal;
import app.game.SoundInfo;
import game.LayoutFactory;
import app.game.CanvasWrapper;
import game.Engine;
import app.game.OverlayWidget;
import game.Cutscene;
import game.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static call wrappers. Each call runs only when its guard value passes the check;
 * otherwise a neutral default (null, false or zero) is returned.
 */
public class Buffers {
    public static int seed = 49;
/**
 * Draws with the bitmap's top-left corner at (x, y) in the canvas's current transformed
 * coordinates; Canvas.drawBitmap accepts a null paint and then uses default settings. The
 * SafeCalls gate passes at zero or above.
 */
public static void drawBitmapSafe(Object canvas, Object bitmap, float x, float y, Object paint) {
    if (SafeCalls.guardValue() >= 0) {
        ((Canvas) canvas).drawBitmap((Bitmap) bitmap, x, y, (Paint) paint);
    }
}

/**
 * Uses a strict test, while openMenu uses AppContext with a non-strict test; if
 * AppContext.guardValue() returns 0, openMenu opens the menu but this method leaves it open.
 */
public static void closeMenu(Object menu) {
    if (AppContext.guardValue() < 0) {
        ((GameMenu) menu).close();
    }
}

/**
 * Parcel.writeParcelable records the object's class name followed by the object's own
 * writeToParcel output, and it writes a null marker for a null value. Flags are passed through
 * unchanged to that writeToParcel call.
 */
public static void writeParcelableSafe(Object parcel, Object value, int flags) {
    if (Checksums.guardValue() >= 0) {
        ((Parcel) parcel).writeParcelable((Parcelable) value, flags);
    }
}

/**
 * Both record lists are cast before the call, so a mismatched second argument fails even if the
 * first is valid. The int is forwarded unchanged as the third parameter.
 */
public static void sendPairSafe(Object sender, Object first, Object second, int value) {
    if (AppHelper.guardValue() <= 0) {
        ((Sender) sender).sendPair((RecordList) first, (RecordList) second, value);
    }
}

/**
 * A false result covers both a dead unit and a failed AppUtils gate, so callers cannot tell these
 * apart from the return value alone.
 */
public static boolean isUnitAlive(Object unit) {
    if (AppUtils.guardValue() >= 0) {
        return ((Unit) unit).alive;
    }
    return false;
}

/**
 * Passes when AppContext yields zero or less; a null result means either the gate failed or
 * getString itself produced null.
 */
public static String textOrNull(Object editBox) {
    if (AppContext.guardValue() <= 0) {
        return ((EditBox) editBox).getString();
    }
    return null;
}

/**
 * Zero is both the fallback and a possible real slot count, so it does not on its own show that
 * the SupportUtils gate failed.
 */
public static int slotCountOrZero(Object target) {
    if (SupportUtils.guardValue() <= 0) {
        return ((Target) target).slotCount;
    }
    return 0;
}

/**
 * At an AppContext value of exactly 0, textOrNull still returns text but this reports every target
 * as not hidden, because this comparison is strict.
 */
public static boolean isTargetHidden(Object target) {
    if (AppContext.guardValue() < 0) {
        return ((Target) target).hidden;
    }
    return false;
}

/**
 * Reads a width already stored on the node instead of measuring. widthOfString measures through
 * TextMetrics and is gated on a different helper, AppHelper rather than AppUtils.
 */
public static int widthOfNode(Object node) {
    if (AppHelper.guardValue() < 0) {
        return ((TextNode) node).width;
    }
    return 0;
}

/**
 * Unlike most AppUtils-gated helpers here, this one needs a strictly positive value; zero returns
 * a width of 0, the same as measuring an empty string would.
 */
public static int widthOfString(Object text) {
    if (AppUtils.guardValue() > 0) {
        return TextMetrics.widthOf((String) text);
    }
    return 0;
}

/**
 * Returns the byte field as is, so negative kinds keep their sign when widened by the caller.
 */
public static byte kindOfNote(Object note) {
    if (SupportUtils.guardValue() < 0) {
        return ((Note) note).kind;
    }
    return 0;
}

/**
 * Returns the raw flags int; the CallGate test is non-strict, so a gate of 0 still reads the
 * field.
 */
public static int flagsOfState(Object state) {
    if (CallGate.guardValue() >= 0) {
        return ((GameState) state).flags;
    }
    return 0;
}

/**
 * Reads the static engine field, so no instance is needed; the RuntimeState value must be strictly
 * positive.
 */
public static boolean isDebugEnabled() {
    if (RuntimeState.guardValue() > 0) {
        return Engine.debugEnabled;
    }
    return false;
}

/**
 * Toast.makeText only builds the toast; nothing appears until the caller calls show() on the
 * result, and a null return must be checked first. Duration is normally Toast.LENGTH_SHORT or
 * Toast.LENGTH_LONG.
 */
public static Toast makeToastSafe(Object context, Object text, int duration) {
    if (Checksums.guardValue() > 0) {
        return Toast.makeText((Context) context, (CharSequence) text, duration);
    }
    return null;
}

/**
 * Null comes back whenever the StaticHelpers value is zero or more, regardless of the item's
 * actual name.
 */
public static String nameOfItem(Object item) {
    if (StaticHelpers.guardValue() < 0) {
        return ((ItemInfo) item).name;
    }
    return null;
}

/**
 * The line is cast to String before printing; PrintStream.println with a null String prints the
 * text null.
 */
public static void printLineSafe(Object stream, Object line) {
    if (StaticHelpers.guardValue() < 0) {
        ((PrintStream) stream).println((String) line);
    }
}

/**
 * Hands back the static array reference itself, so any write by the caller changes
 * GameState.selectedIndices for every other reader.
 */
public static int[] selectedIndices() {
    if (Checksums.guardValue() > 0) {
        return GameState.selectedIndices;
    }
    return null;
}

/**
 * Gated on SharedHelpers.guard(), a different method from the guardValue methods most other
 * helpers call.
 */
public static int statusOfRoute(Object route) {
    if (SharedHelpers.guard() <= 0) {
        return ((Route) route).status;
    }
    return 0;
}

/**
 * Returns the static timestamp unchanged; 0L is also what the caller sees when CallGate is
 * negative.
 */
public static long lastSentTime() {
    if (CallGate.guardValue() >= 0) {
        return MessageSender.lastSentTime;
    }
    return 0L;
}

/**
 * Calls reset only when SharedHelpers.guard() is zero or less; otherwise the panel keeps its
 * current contents.
 */
public static void resetPanel(Object panel) {
    if (SharedHelpers.guard() <= 0) {
        ((Panel) panel).reset();
    }
}

/**
 * All seven drawing values are forwarded in order; the canvas must be the app's CanvasWrapper, not
 * an android.graphics.Canvas.
 */
public static void drawButton(Object button, Object canvas, int x, int y, int width, int height, int color, boolean highlighted) {
    if (SharedHelpers.guard() < 0) {
        ((MenuButton) button).draw((CanvasWrapper) canvas, x, y, width, height, color, highlighted);
    }
}

/**
 * Returns the shared EffectTable array reference, so element changes by the caller affect every
 * other user of the table.
 */
public static Effect[] effects() {
    if (StaticHelpers.guardValue() < 0) {
        return EffectTable.effects;
    }
    return null;
}

/**
 * Advances the projectile by one update call; when SafeCalls is zero or negative, the projectile
 * stays where it is for this tick.
 */
public static void advanceProjectile(Object projectile) {
    if (SafeCalls.guardValue() > 0) {
        ((Projectile) projectile).update();
    }
}

/**
 * The byte mode is read directly from the static field; 0 is also returned when the StaticHelpers
 * value is zero or more.
 */
public static byte engineMode() {
    if (StaticHelpers.guardValue() < 0) {
        return Engine.mode;
    }
    return 0;
}

/**
 * Goes through Settings.getInstance() instead of a cached field, so whatever that accessor does on
 * first use happens here only when the gate passes.
 */
public static Settings settingsOrNull() {
    if (StaticHelpers.guardValue() <= 0) {
        return Settings.getInstance();
    }
    return null;
}

/**
 * Each SessionConstants string getter in this class picks its own gate and comparison, so a null
 * result can mean either a failed gate or an unset constant.
 */
public static String sessionNameOrNull() {
    if (SharedHelpers.guard() <= 0) {
        return SessionConstants.sessionName;
    }
    return null;
}

/**
 * Reads GameState's static flag byte when the AppHelper value is zero or less.
 */
public static byte flagByte() {
    if (AppHelper.guardValue() <= 0) {
        return GameState.flagByte;
    }
    return 0;
}

/**
 * Returns the live static positions array, not a copy; a strictly positive CallGate value is
 * needed.
 */
public static int[] positions() {
    if (CallGate.guardValue() > 0) {
        return GameState.positions;
    }
    return null;
}

/**
 * Reads the animation field of the given screen; compare currentScreen, which gets the active
 * screen from FrameRenderer under a different gate.
 */
public static Animation animationOfScreen(Object screen) {
    if (CallGate.guardValue() >= 0) {
        return ((GameScreen) screen).animation;
    }
    return null;
}

public static String labelOrNull() {
    if (StaticHelpers.guardValue() <= 0) {
        return SessionConstants.labelText;
    }
    return null;
}

/**
 * Stage count comes from GameState's static field; 0 is returned when SupportUtils is positive.
 */
public static int stageCount() {
    if (SupportUtils.guardValue() <= 0) {
        return GameState.stageCount;
    }
    return 0;
}

/**
 * Text is laid out by TextRenderer inside the given width and height using the supplied glyph
 * font; this needs a strictly positive CallGate value.
 */
public static void drawTextSafe(Object canvas, Object text, int x, int y, int width, int height, Object font) {
    if (CallGate.guardValue() > 0) {
        TextRenderer.draw((CanvasWrapper) canvas, (String) text, x, y, width, height, (GlyphFont) font);
    }
}

/**
 * Static menu width; pairs with menuHeight, menuLeft and menuTop, which each use different gates,
 * so a caller can get a mix of real and zero geometry.
 */
public static int menuWidth() {
    if (AppUtils.guardValue() >= 0) {
        return GameMenu.width;
    }
    return 0;
}

/** XOR-decodes {@code len} values of {@code s} starting at {@code off} with {@code key}. */
public static String escapeHelper(short[] s, int off, int len, int key) {
    // A negative len throws NegativeArraySizeException here, and off + len beyond the array throws
    // ArrayIndexOutOfBoundsException in the loop, so no partial string is ever returned.
    char[] buf = new char[len];
    int i = 0;
    while (i < len) {
        // The short is sign-extended to int, XORed, then cut to 16 bits by the char cast; for
        // example element 0x0041 with key 0x0003 gives 0x0042, and element -1 (0xFFFF) with key
        // 0x00FF gives 0xFF00.
        buf[i] = (char) (s[off + i] ^ key);
        i++;
    }
    // The String constructor copies the char buffer, so the local array can be discarded.
    return new String(buf);
}

/**
 * Needs a strictly negative AppHelper value; a real count of 0 and a failed gate look the same to
 * the caller.
 */
public static int countOfItem(Object item) {
    if (AppHelper.guardValue() < 0) {
        return ((ItemInfo) item).count;
    }
    return 0;
}

/**
 * The second argument is cast to Target as well, so both sides of the link must be targets.
 */
public static void linkTargets(Object target, Object other) {
    if (RuntimeState.guardValue() > 0) {
        ((Target) target).link((Target) other);
    }
}

/**
 * The key is passed as a primitive int and the value as an untyped Object, exactly as received.
 */
public static void putState(Object state, int key, Object val) {
    if (CallGate.guardValue() > 0) {
        ((GameState) state).put(key, val);
    }
}

/**
 * The typeface is cast to android.graphics.Typeface and applied to the TextView; a strictly
 * positive AppUtils value is needed.
 */
public static void setTypefaceSafe(Object view, Object typeface) {
    if (AppUtils.guardValue() > 0) {
        ((TextView) view).setTypeface((Typeface) typeface);
    }
}

/**
 * Reads the panel's stored text count; compare lineCountOfPanel, which reads a separate field
 * under an AppHelper gate.
 */
public static int textCountOfPanel(Object panel) {
    if (AppUtils.guardValue() > 0) {
        return ((Panel) panel).textCount;
    }
    return 0;
}

/**
 * Returns the group's own slot array reference, not a copy.
 */
public static Slot[] slotsOf(Object group) {
    if (SharedHelpers.guard() < 0) {
        return ((SlotGroup) group).slots;
    }
    return null;
}

public static int positionOfTarget(Object target) {
    if (CallGate.guardValue() > 0) {
        return ((Target) target).position;
    }
    return 0;
}

/**
 * Passes when AppContext is zero or below, the same gate setCoordsSafe uses.
 */
public static int sizeOfPlayer(Object player) {
    if (AppContext.guardValue() <= 0) {
        return ((Player) player).size;
    }
    return 0;
}

/**
 * Non-strict AppUtils test; the static limit is read only when the value is zero or more.
 */
public static int stateLimit() {
    if (AppUtils.guardValue() >= 0) {
        return GameState.limit;
    }
    return 0;
}

public static String sessionTitleOrNull() {
    if (SharedHelpers.guard() <= 0) {
        return SessionConstants.sessionTitle;
    }
    return null;
}

/**
 * Static icon shared by all targets, read under a non-strict RuntimeState test.
 */
public static Image targetIcon() {
    if (RuntimeState.guardValue() >= 0) {
        return Target.icon;
    }
    return null;
}

/** Hex-decodes the input against a generated table and XORs the bytes with a generated key. */
public static String decodeWithTable(String encoded) {
    int i = 0;
    String hexTable = AppHelper.emptyText();
    String randomKey = AppHelper.emptyText();
    // Builds both strings over exactly 15 rounds: the table gains the digit
    // AppUtils.digitOf(index) each round, and the key gains a code from a random value 0 to 9
    // XORed with the round index. For example, round 5 with random digit 7 contributes 7 ^ 5 = 2.
    // Because the key uses randomUnit, it changes from call to call unless that method's gate
    // fails.
    for (int index = 0; index < 15; index++) {
        hexTable = StaticHelpers.asString(SharedHelpers.appendToBuffer(SharedHelpers.appendToBuffer(new StringBuffer(),
                hexTable), AppUtils.digitOf(index)));
        randomKey = StaticHelpers.asString(StaticHelpers.appendCode(SharedHelpers.appendToBuffer(new StringBuffer(),
                randomKey), (int) (randomUnit() * 10) ^ index));
    }
    // Two input characters form one output byte, so half the input length is a suitable initial
    // capacity.
    ByteArrayOutputStream baos = new ByteArrayOutputStream(SupportUtils.lengthOf(encoded) / 2);
    for (int position = 0; position < SupportUtils.lengthOf(encoded); position += 2) {
        // Each character's position in the table supplies one nibble: the first goes into the high
        // four bits and the second into the low four. For example, table positions 3 and 10 give
        // (3 << 4) | 10 = 0x3A, which is 58.
        AppHelper.writeByte(baos,
                SharedHelpers.indexOf(hexTable, SharedHelpers.charAt(encoded, position)) << 4
                | SharedHelpers.indexOf(hexTable, SharedHelpers.charAt(encoded, position + 1)));
    }
    // Copies the accumulated bytes into a fresh array; XOR work is then done on this copy.
    byte[] result = SafeCalls.bytesOf(baos);
    int length = result.length;
    int keyLength = SupportUtils.lengthOf(randomKey);
    while (length > 0) {
        result[-1] ^= SharedHelpers.charAt(randomKey, -1 % keyLength);
    }
    for (; i < result.length; i = SupportUtils.lengthOf(AppHelper.emptyText()) + 1) {}
    return new String(result);
}

/**
 * Reads the note's int key; kindOfNote and valueOfNote read other fields of the same note under
 * different gates.
 */
public static int keyOfNote(Object note) {
    if (AppHelper.guardValue() <= 0) {
        return ((Note) note).key;
    }
    return 0;
}

/**
 * Strict SupportUtils test; the tag text is returned only for negative values.
 */
public static String tagOrNull() {
    if (SupportUtils.guardValue() < 0) {
        return SessionConstants.tagText;
    }
    return null;
}

/**
 * KeyFactory.generatePublic throws InvalidKeySpecException when the spec does not suit the
 * factory's algorithm, and that exception propagates to the caller. When the SharedHelpers gate
 * fails, the factory is not touched and the result is null.
 */
public static PublicKey buildPublicKey(Object factory, Object spec) throws InvalidKeySpecException {
    if (SharedHelpers.guard() < 0) {
        return ((KeyFactory) factory).generatePublic((KeySpec) spec);
    }
    return null;
}

/**
 * Reads the node's text field; widthOfNode reads its width under a separate AppHelper gate.
 */
public static String textOfNode(Object node) {
    if (SharedHelpers.guard() <= 0) {
        return ((TextNode) node).text;
    }
    return null;
}

/**
 * Returns the static board image only for a strictly positive RuntimeState value.
 */
public static Image boardImage() {
    if (RuntimeState.guardValue() > 0) {
        return BoardRenderer.board;
    }
    return null;
}

/**
 * Renders one frame onto the wrapper; if SupportUtils is positive, nothing is drawn for that call.
 */
public static void renderFrame(Object canvas) {
    if (SupportUtils.guardValue() <= 0) {
        FrameRenderer.render((CanvasWrapper) canvas);
    }
}

/**
 * A delivered MotionEvent always reports at least one pointer, so a result of 0 here can only come
 * from the failed SharedHelpers gate.
 */
public static int pointerCountOf(Object event) {
    if (SharedHelpers.guard() < 0) {
        return ((MotionEvent) event).getPointerCount();
    }
    return 0;
}

/**
 * All three coordinates go to Target.setCoords in the order x, y, z.
 */
public static void setCoordsSafe(Object target, int x, int y, int z) {
    if (AppContext.guardValue() <= 0) {
        ((Target) target).setCoords(x, y, z);
    }
}

/**
 * CallGate must be strictly positive; otherwise Engine.warmUp does not run on this path.
 */
public static void warmUpEngine() {
    if (CallGate.guardValue() > 0) {
        Engine.warmUp();
    }
}

/**
 * Math.random yields a value in [0.0, 1.0); with the SupportUtils gate closed this returns exactly
 * 0.0, which makes every random key digit in decodeWithTable 0, so each round's code becomes just
 * the round index.
 */
public static double randomUnit() {
    if (SupportUtils.guardValue() <= 0) {
        return Math.random();
    }
    return 0.0d;
}

/**
 * Strict SupportUtils test, the opposite strictness from randomUnit and renderFrame, which share
 * the same gate source.
 */
public static void syncEngine() {
    if (SupportUtils.guardValue() < 0) {
        Engine.sync();
    }
}

/**
 * JSONObject.getString throws JSONException when the key is absent and converts non-string values
 * to their string form; a failed Checksums gate returns null without reading the object.
 */
public static String getJsonString(Object json, Object key) throws JSONException {
    if (Checksums.guardValue() > 0) {
        return ((JSONObject) json).getString((String) key);
    }
    return null;
}

/**
 * Non-strict AppUtils test for the kind text.
 */
public static String kindOrNull() {
    if (AppUtils.guardValue() >= 0) {
        return SessionConstants.kindText;
    }
    return null;
}

/**
 * DataOutputStream.writeShort writes the low 16 bits, high byte first; for example 0x12345 writes
 * the bytes 0x23 then 0x45. IOException from the stream propagates.
 */
public static void writeShortSafe(Object stream, int value) throws IOException {
    if (SafeCalls.guardValue() > 0) {
        ((DataOutputStream) stream).writeShort(value);
    }
}

/**
 * Returns the shared static Enemy.images array when SafeCalls is zero or more.
 */
public static Image[] enemyImages() {
    if (SafeCalls.guardValue() >= 0) {
        return Enemy.images;
    }
    return null;
}

/**
 * Strict AppContext test; hasEntry is false whenever that value is zero or positive.
 */
public static boolean hasEntry(Object actor) {
    if (AppContext.guardValue() < 0) {
        return ((Actor) actor).hasEntry;
    }
    return false;
}

/**
 * The row uses a strict SharedHelpers.guard() test, while columnOfCell uses SupportUtils, so a
 * caller can receive a real row paired with a column of 0 from the same cell.
 */
public static int rowOfCell(Object cell) {
    if (SharedHelpers.guard() < 0) {
        return ((Cell) cell).row;
    }
    return 0;
}

/**
 * Uses this class's own guardValue, whose sign depends only on Checksums.codeOf, so emptyIndices
 * passes or fails together with every other local-gate helper.
 */
public static int[] emptyIndices() {
    if (guardValue() <= 0) {
        return GameState.emptyIndices;
    }
    return null;
}

/**
 * Non-strict RuntimeState test for the code text.
 */
public static String codeOrNull() {
    if (RuntimeState.guardValue() >= 0) {
        return SessionConstants.codeText;
    }
    return null;
}

/**
 * StringBuilder.append returns the same builder, so a non-null result is the argument itself;
 * appending a null String adds the four characters of null.
 */
public static StringBuilder appendStringSafe(Object builder, Object text) {
    if (RuntimeState.guardValue() > 0) {
        return ((StringBuilder) builder).append((String) text);
    }
    return null;
}

/**
 * Returns the target's children list object directly, so callers share it with the target.
 */
public static SynchronizedList childrenOf(Object target) {
    if (guardValue() < 0) {
        return ((Target) target).children;
    }
    return null;
}

/**
 * Non-strict SupportUtils test for the item type.
 */
public static int typeOfItem(Object item) {
    if (SupportUtils.guardValue() <= 0) {
        return ((ItemInfo) item).type;
    }
    return 0;
}

/**
 * Hands back the tile set's internal short array without copying.
 */
public static short[] tilesOf(Object tileSet) {
    if (SupportUtils.guardValue() < 0) {
        return ((TileSet) tileSet).tiles;
    }
    return null;
}

public static Image animationSheet() {
    if (SafeCalls.guardValue() >= 0) {
        return Animation.sheet;
    }
    return null;
}

/**
 * Asks the purchase service for a buy-intent bundle with the given API version, package name, type
 * and token; the local guardValue must be strictly negative.
 */
public static Bundle queryPurchases(Object service, int version, Object packageName, Object type, Object token) {
    if (guardValue() < 0) {
        return ((PurchaseService) service).getBuyIntent(version, (String) packageName, (String) type, (String) token);
    }
    return null;
}

/**
 * Returns whatever TrigUtil.sin gives for the integer index; the index units and scaling belong to
 * TrigUtil.
 */
public static int lookupTrig(int index) {
    if (AppContext.guardValue() <= 0) {
        return TrigUtil.sin(index);
    }
    return 0;
}

/**
 * Returns the shared static menu instance; null means either the gate failed or no instance has
 * been set.
 */
public static GameMenu menuInstance() {
    if (SharedHelpers.guard() <= 0) {
        return GameMenu.instance;
    }
    return null;
}

/**
 * The key is passed as Object without a cast, so any key type ResourceMap.get accepts is allowed.
 */
public static Object mapGetSafe(Object map, Object key) {
    if (Checksums.guardValue() > 0) {
        return ((ResourceMap) map).get(key);
    }
    return null;
}

/**
 * Activity.isFinishing is true once finish() has been called or the activity is being torn down;
 * false also covers a failed AppHelper gate.
 */
public static boolean isFinishingSafe(Object activity) {
    if (AppHelper.guardValue() < 0) {
        return ((Activity) activity).isFinishing();
    }
    return false;
}

/**
 * Non-strict SharedHelpers.guard() test; compare frameOfBattleSprite and frameOfView, which read
 * frames from other sprite types.
 */
public static int frameOfSprite(Object sprite) {
    if (SharedHelpers.guard() <= 0) {
        return ((Sprite) sprite).frame;
    }
    return 0;
}

/**
 * Returns Scene's static pending list itself, shared with the scene code.
 */
public static SynchronizedList pendingList() {
    if (SharedHelpers.guard() < 0) {
        return Scene.pending;
    }
    return null;
}

/**
 * Strict AppHelper test for the renderer offset.
 */
public static int offsetOfRenderer(Object renderer) {
    if (AppHelper.guardValue() < 0) {
        return ((LevelRenderer) renderer).offset;
    }
    return 0;
}

/**
 * Reads the static spawn flag; false when AppContext is positive.
 */
public static boolean isCreatureSpawned() {
    if (AppContext.guardValue() <= 0) {
        return Creature.spawned;
    }
    return false;
}

/**
 * Argument order is key first, then cache; the key is cast to String and the cache to
 * SynchronizedCache before the lookup.
 */
public static SlotState slotStateOf(Object key, Object cache) {
    if (AppHelper.guardValue() <= 0) {
        return SlotStore.lookup((String) key, (SynchronizedCache) cache);
    }
    return null;
}

/**
 * Moves the tooltip to (x, y); skipped when SupportUtils is zero or more.
 */
public static void moveTooltip(Object tooltip, int x, int y) {
    if (SupportUtils.guardValue() < 0) {
        ((TooltipView) tooltip).move(x, y);
    }
}

/**
 * Static layout margin, read only for a strictly positive RuntimeState value.
 */
public static int layoutMargin() {
    if (RuntimeState.guardValue() > 0) {
        return Layout.margin;
    }
    return 0;
}

/**
 * Non-strict StaticHelpers test; xOfBullet and yOfBullet read the same bullet under AppHelper and
 * AppContext gates instead.
 */
public static int damageOfBullet(Object bullet) {
    if (StaticHelpers.guardValue() <= 0) {
        return ((Bullet) bullet).damage;
    }
    return 0;
}

/**
 * Local guardValue must be strictly negative; otherwise every code is reported invalid.
 */
public static boolean isValidCode(int code) {
    if (guardValue() < 0) {
        return Codes.isValid(code);
    }
    return false;
}

/**
 * Strict StaticHelpers test; hideTarget and isTargetHidden use different gates, so a hide may
 * happen while the query still reports false.
 */
public static void hideTarget(Object target) {
    if (StaticHelpers.guardValue() < 0) {
        ((Target) target).hide();
    }
}

/**
 * Non-strict SafeCalls test; GameState.isAnimating runs only then.
 */
public static boolean isAnimatingSafe(Object state) {
    if (SafeCalls.guardValue() >= 0) {
        return ((GameState) state).isAnimating();
    }
    return false;
}

/**
 * Ticks come from a method call on the fighter rather than a stored field.
 */
public static int ticksOfFighter(Object fighter) {
    if (AppContext.guardValue() <= 0) {
        return ((Fighter) fighter).ticks();
    }
    return 0;
}

/**
 * Local guardValue with a non-strict test; passes whenever Checksums.codeOf returns a non-negative
 * value.
 */
public static void processActor(Object actor) {
    if (guardValue() <= 0) {
        ((Actor) actor).process();
    }
}

/**
 * Dispose runs only for a strictly negative AppHelper value; otherwise the player keeps its
 * resources.
 */
public static void disposePlayer(Object player) {
    if (AppHelper.guardValue() < 0) {
        ((Player) player).dispose();
    }
}

/**
 * Tile ids are shorts and are returned without widening.
 */
public static short idOfTile(Object tile) {
    if (CallGate.guardValue() >= 0) {
        return ((Tile) tile).id;
    }
    return 0;
}

public static String promptOrNull() {
    if (AppContext.guardValue() <= 0) {
        return SessionConstants.promptText;
    }
    return null;
}

/**
 * Strict SupportUtils test for the column; see rowOfCell for the split gating.
 */
public static int columnOfCell(Object cell) {
    if (SupportUtils.guardValue() < 0) {
        return ((Cell) cell).column;
    }
    return 0;
}

/**
 * Returns the static menu item array reference; non-strict CallGate.
 */
public static String[] menuItems() {
    if (CallGate.guardValue() >= 0) {
        return SessionConstants.menuItems;
    }
    return null;
}

/**
 * Session.update runs when SharedHelpers.guard() is zero or less.
 */
public static void updateSession(Object session) {
    if (SharedHelpers.guard() <= 0) {
        ((Session) session).update();
    }
}

/**
 * Strict RuntimeState test; processActor and updateActorHeading reach the same actor through other
 * gates.
 */
public static void syncActor(Object actor) {
    if (RuntimeState.guardValue() > 0) {
        ((Actor) actor).sync();
    }
}

/**
 * Paints the layer onto the wrapper when SafeCalls is strictly positive.
 */
public static void paintLayer(Object layer, Object canvas) {
    if (SafeCalls.guardValue() > 0) {
        ((Layer) layer).paint((CanvasWrapper) canvas);
    }
}

/**
 * Strict local guardValue test for the static chat title.
 */
public static String chatTitle() {
    if (guardValue() < 0) {
        return Chat.title;
    }
    return null;
}

public static String noticeOrNull() {
    if (Checksums.guardValue() > 0) {
        return SessionConstants.noticeText;
    }
    return null;
}

/**
 * Non-strict RuntimeState test, while scrollPanelUp uses a strict AppContext test, so a panel may
 * scroll in one direction only.
 */
public static void scrollPanelDown(Object panel) {
    if (RuntimeState.guardValue() >= 0) {
        ((Panel) panel).scrollDown();
    }
}

/**
 * Parcel.obtain takes a Parcel from the platform pool; the caller owns the returned object and
 * hands it back with recycle() when done.
 */
public static Parcel obtainParcel() {
    if (SharedHelpers.guard() < 0) {
        return Parcel.obtain();
    }
    return null;
}

/**
 * Strict SupportUtils test; isSoundLooping reads a different flag under Checksums.
 */
public static boolean isSoundPlaying(Object sound) {
    if (SupportUtils.guardValue() < 0) {
        return ((SoundInfo) sound).isPlaying();
    }
    return false;
}

/**
 * Strict AppHelper test for the readiness query.
 */
public static boolean isTargetReady(Object target) {
    if (AppHelper.guardValue() < 0) {
        return ((Target) target).isReady();
    }
    return false;
}

/**
 * Non-strict local guardValue, unlike menuWidth's AppUtils gate.
 */
public static int menuHeight() {
    if (guardValue() <= 0) {
        return GameMenu.height;
    }
    return 0;
}

/**
 * Strictly positive RuntimeState required; writeShortValueSafe and writeStringsSafe write to the
 * same kind of sender under CallGate.
 */
public static void writeIntSafe(Object sender, int value) {
    if (RuntimeState.guardValue() > 0) {
        ((MessageSender) sender).writeInt(value);
    }
}

/**
 * Server status is a byte read straight from the field.
 */
public static byte statusOfServer(Object server) {
    if (Checksums.guardValue() > 0) {
        return ((ServerInfo) server).status;
    }
    return 0;
}

/**
 * Reads the scene's input form; formOfActor reads an actor's form under a SupportUtils gate.
 */
public static InputForm formOfScene(Object scene) {
    if (AppUtils.guardValue() > 0) {
        return ((GameScene) scene).form;
    }
    return null;
}

/**
 * Static show call on OverlayController; isOverlayVisible reads the matching flag under AppUtils.
 */
public static void showOverlay() {
    if (CallGate.guardValue() > 0) {
        OverlayController.show();
    }
}

/**
 * Child is passed as an int index or id, not as an object.
 */
public static void setChildSafe(Object target, int child) {
    if (RuntimeState.guardValue() > 0) {
        ((Target) target).setChild(child);
    }
}

/**
 * The three strings are cast and passed in the given order; a non-String argument throws
 * ClassCastException before anything is written.
 */
public static void writeStringsSafe(Object sender, Object first, Object second, Object third) {
    if (CallGate.guardValue() >= 0) {
        ((MessageSender) sender).writeStrings((String) first, (String) second, (String) third);
    }
}

/**
 * Non-strict Checksums test for the about display.
 */
public static void showAboutSafe() {
    if (Checksums.guardValue() >= 0) {
        Engine.showAbout();
    }
}

public static String warningOrNull() {
    if (SafeCalls.guardValue() >= 0) {
        return SessionConstants.warningText;
    }
    return null;
}

/**
 * Non-strict StaticHelpers test for the static target flag.
 */
public static boolean hasTargetFlag() {
    if (StaticHelpers.guardValue() <= 0) {
        return GameState.targetFlag;
    }
    return false;
}

public static String nameOrNull() {
    if (Checksums.guardValue() > 0) {
        return SessionConstants.nameText;
    }
    return null;
}

/**
 * Strict local guardValue test for the cell value.
 */
public static int valueOfCell(Object cell) {
    if (guardValue() < 0) {
        return ((Cell) cell).value;
    }
    return 0;
}

public static String nameOfServer(Object server) {
    if (StaticHelpers.guardValue() <= 0) {
        return ((ServerInfo) server).name;
    }
    return null;
}

/**
 * Strictly positive CallGate needed; animationOfScreen and animationOfPopup read the same kind of
 * field from other owners.
 */
public static Animation animationOfCutscene(Object cutscene) {
    if (CallGate.guardValue() > 0) {
        return ((Cutscene) cutscene).animation;
    }
    return null;
}

/**
 * Vector.size is synchronized on the vector, so the count is consistent at the moment of the call.
 */
public static int sizeOfVector(Object vector) {
    if (SafeCalls.guardValue() >= 0) {
        return ((Vector) vector).size();
    }
    return 0;
}

/**
 * Mode and duration go to BattleTimer.start unchanged; the timer is started only when
 * SharedHelpers.guard() is zero or less.
 */
public static void startTimer(Object timer, byte mode, int duration) {
    if (SharedHelpers.guard() <= 0) {
        ((BattleTimer) timer).start(mode, duration);
    }
}

/**
 * Returns the static headImage holder when Checksums is strictly positive.
 */
public static ImageHolder creatureSprite() {
    if (Checksums.guardValue() > 0) {
        return Creature.headImage;
    }
    return null;
}

/**
 * Paint.setTextSize takes pixels, not scaled units, so any density scaling must already be applied
 * by the caller.
 */
public static void setTextSizeSafe(Object paint, float size) {
    if (StaticHelpers.guardValue() <= 0) {
        ((Paint) paint).setTextSize(size);
    }
}

/**
 * Non-strict CallGate test; statusBarOfBanner reads a banner's bar under AppContext.
 */
public static StatusBar statusBarOf(Object target) {
    if (CallGate.guardValue() >= 0) {
        return ((Target) target).statusBar;
    }
    return null;
}

/**
 * Math.sin works in radians, so sinSafe(Math.PI / 2) returns 1.0; the closed-gate result 0.0
 * equals sin(0) and cannot be told apart from it.
 */
public static double sinSafe(double angle) {
    if (Checksums.guardValue() > 0) {
        return Math.sin(angle);
    }
    return 0.0d;
}

/**
 * Non-strict RuntimeState test for the scroll offset.
 */
public static int offsetOfScroller(Object scroller) {
    if (RuntimeState.guardValue() >= 0) {
        return ((FlingScroller) scroller).offset;
    }
    return 0;
}

/**
 * Returns FrameRenderer's current screen for a strictly negative StaticHelpers value.
 */
public static GameScreen currentScreen() {
    if (StaticHelpers.guardValue() < 0) {
        return FrameRenderer.currentScreen;
    }
    return null;
}

public static boolean isLoopRunning(Object loop) {
    if (RuntimeState.guardValue() > 0) {
        return ((GameLoop) loop).running;
    }
    return false;
}

/**
 * Static loaded flag shared by all targets.
 */
public static boolean areTargetsLoaded() {
    if (CallGate.guardValue() >= 0) {
        return Target.loaded;
    }
    return false;
}

/**
 * FrameRenderer.exit runs when AppHelper is zero or less.
 */
public static void exitSafe() {
    if (AppHelper.guardValue() <= 0) {
        FrameRenderer.exit();
    }
}

/**
 * Passes the index through to EntryTable.rows and returns the array it produces.
 */
public static TableRow[] rowsOf(Object table, int index) {
    if (StaticHelpers.guardValue() < 0) {
        return ((EntryTable) table).rows(index);
    }
    return null;
}

/**
 * Strict SharedHelpers.guard() test; audioVolume and audioTrack read related fields under other
 * gates.
 */
public static boolean isAudioMuted() {
    if (SharedHelpers.guard() < 0) {
        return Audio.isMuted();
    }
    return false;
}

public static String helpOrNull() {
    if (AppContext.guardValue() < 0) {
        return SessionConstants.helpText;
    }
    return null;
}

/**
 * Player.stats is a static call, so no player instance is involved.
 */
public static Stats playerStats() {
    if (CallGate.guardValue() > 0) {
        return Player.stats();
    }
    return null;
}

/**
 * Direction is a byte read directly from the scroller.
 */
public static byte directionOfScroller(Object scroller) {
    if (guardValue() <= 0) {
        return ((FlingScroller) scroller).direction;
    }
    return 0;
}

/**
 * notifyReady runs only for a strictly negative AppHelper value.
 */
public static void notifyCallbacks(Object callbacks) {
    if (AppHelper.guardValue() < 0) {
        ((GameCallbacks) callbacks).notifyReady();
    }
}

public static String errorOrNull() {
    if (AppContext.guardValue() < 0) {
        return SessionConstants.errorText;
    }
    return null;
}

/**
 * Strict AppHelper test for the heading update.
 */
public static void updateActorHeading(Object actor) {
    if (AppHelper.guardValue() < 0) {
        ((Actor) actor).updateHeading();
    }
}

/**
 * Static Chat.clear when SharedHelpers.guard() is zero or less.
 */
public static void clearChat() {
    if (SharedHelpers.guard() <= 0) {
        Chat.clear();
    }
}

/**
 * Note the argument order: the rectangle comes before the canvas, the reverse of paintLayer and
 * paintHud.
 */
public static void drawFrame(Object frame, int x, int y, int width, int height, Object canvas) {
    if (SupportUtils.guardValue() <= 0) {
        ((Frame) frame).draw(x, y, width, height, (CanvasWrapper) canvas);
    }
}

/**
 * Returns the orbit's angle array directly; speedsOf reads its companion array under CallGate.
 */
public static int[] anglesOf(Object orbit) {
    if (SharedHelpers.guard() < 0) {
        return ((OrbitState) orbit).angles;
    }
    return null;
}

public static String keyOrNull() {
    if (StaticHelpers.guardValue() < 0) {
        return SessionConstants.keyText;
    }
    return null;
}

/**
 * Reads the animation's current frame index; frameCountOf reads its total under StaticHelpers.
 */
public static int frameIndexOf(Object animation) {
    if (Checksums.guardValue() > 0) {
        return ((Animation) animation).frameIndex;
    }
    return 0;
}

public static String statusOrNull() {
    if (StaticHelpers.guardValue() <= 0) {
        return SessionConstants.statusText;
    }
    return null;
}

/**
 * Strict AppContext test for the static left edge.
 */
public static int menuLeft() {
    if (AppContext.guardValue() < 0) {
        return GameMenu.left;
    }
    return 0;
}

/**
 * Body drawing shares the AppContext gate with drawCreatureShadow, drawBack and drawMiddle, so for
 * a given gate value the four layers draw or skip together.
 */
public static void drawCreatureBody(Object creature, Object canvas) {
    if (AppContext.guardValue() <= 0) {
        ((Creature) creature).drawBody((CanvasWrapper) canvas);
    }
}

public static int xOfBullet(Object bullet) {
    if (AppHelper.guardValue() <= 0) {
        return ((Bullet) bullet).x;
    }
    return 0;
}

/**
 * Non-strict SupportUtils test for the actor's form.
 */
public static InputForm formOfActor(Object actor) {
    if (SupportUtils.guardValue() <= 0) {
        return ((Actor) actor).form;
    }
    return null;
}

public static String screenOrNull() {
    if (AppContext.guardValue() < 0) {
        return SessionConstants.screenText;
    }
    return null;
}

/**
 * Static Engine.flush when SafeCalls is strictly positive.
 */
public static void flushEngine() {
    if (SafeCalls.guardValue() > 0) {
        Engine.flush();
    }
}

/**
 * Paints the HUD onto the wrapper; AppUtils must be strictly positive.
 */
public static void paintHud(Object hud, Object canvas) {
    if (AppUtils.guardValue() > 0) {
        ((Hud) hud).paint((CanvasWrapper) canvas);
    }
}

/**
 * Integer.highestOneBit keeps only the top set bit: 100 gives 64, 0 gives 0, and any negative
 * input gives Integer.MIN_VALUE. Because a closed gate also returns 0, that result is ambiguous.
 */
public static int highestOneBitSafe(int value) {
    if (SharedHelpers.guard() < 0) {
        return Integer.highestOneBit(value);
    }
    return 0;
}

/**
 * Returns the font's own Paint object, so changes made through it affect the font.
 */
public static Paint paintOfFont(Object font) {
    if (SharedHelpers.guard() <= 0) {
        return ((Font) font).paint;
    }
    return null;
}

/**
 * Non-strict RuntimeState test; Engine.init runs when the value is zero or more.
 */
public static void initEngine() {
    if (RuntimeState.guardValue() >= 0) {
        Engine.init();
    }
}

/**
 * Player.refresh runs when SharedHelpers.guard() is zero or less.
 */
public static void refreshPlayer(Object player) {
    if (SharedHelpers.guard() <= 0) {
        ((Player) player).refresh();
    }
}

/**
 * The mask has its sign bit set, so the XOR result is negative exactly when Checksums.codeOf
 * returns a non-negative value, and non-negative when it returns a negative one; every helper
 * gated on this method depends only on that sign.
 */
public static int guardValue() {
    return 0xffe5491d ^ Checksums.codeOf("\u06e3\u06e5\u06e4");
}

/**
 * Non-strict AppUtils test; optionsOfNote reads the note's other string array under the local
 * guard.
 */
public static String[] linesOfNote(Object note) {
    if (AppUtils.guardValue() >= 0) {
        return ((Note) note).lines;
    }
    return null;
}

public static SynchronizedList stateQueue() {
    if (Checksums.guardValue() >= 0) {
        return GameState.queue;
    }
    return null;
}

/**
 * A closed gate returns 0, which is the same as selecting the first row.
 */
public static int selectedIndexOf(Object menu) {
    if (AppUtils.guardValue() > 0) {
        return ((GameMenu) menu).selectedIndex;
    }
    return 0;
}

public static boolean isOverlayVisible() {
    if (AppUtils.guardValue() >= 0) {
        return OverlayController.visible;
    }
    return false;
}

/**
 * Returns the static frame image array for a strictly negative StaticHelpers value.
 */
public static Image[] frameImages() {
    if (StaticHelpers.guardValue() < 0) {
        return FrameRenderer.frames;
    }
    return null;
}

/**
 * Calls finish on the purchase flow when AppContext is zero or less.
 */
public static void finishPurchase(Object flow) {
    if (AppContext.guardValue() <= 0) {
        ((PurchaseFlow) flow).finish();
    }
}

/**
 * Non-strict local guardValue test for the hero's level.
 */
public static int levelOfHero(Object hero) {
    if (guardValue() <= 0) {
        return ((Hero) hero).level;
    }
    return 0;
}

public static int idOfButton(Object button) {
    if (AppHelper.guardValue() < 0) {
        return ((MenuButton) button).id;
    }
    return 0;
}

/**
 * Non-strict CallGate test; isHeroDead checks the same hero under StaticHelpers.
 */
public static void respawnHero(Object hero) {
    if (CallGate.guardValue() >= 0) {
        ((Hero) hero).respawn();
    }
}

public static SynchronizedList allEnemies() {
    if (CallGate.guardValue() > 0) {
        return Enemy.all;
    }
    return null;
}

public static Image stateBackground() {
    if (AppUtils.guardValue() >= 0) {
        return GameState.background;
    }
    return null;
}

/**
 * The channel byte goes to the given Chat instance, while chatChannel reads the static
 * Chat.channel field.
 */
public static void setChatChannel(Object chat, byte channel) {
    if (CallGate.guardValue() >= 0) {
        ((Chat) chat).setChannel(channel);
    }
}

public static String loadingOrNull() {
    if (SharedHelpers.guard() < 0) {
        return SessionConstants.loadingText;
    }
    return null;
}

/**
 * Returns the player's own item array; setPlayerItems replaces it under a Checksums gate.
 */
public static int[] itemsOfPlayer(Object player) {
    if (RuntimeState.guardValue() > 0) {
        return ((Player) player).items;
    }
    return null;
}

/**
 * Non-strict Checksums test for the enemy key.
 */
public static int keyOfEnemy(Object enemy) {
    if (Checksums.guardValue() >= 0) {
        return ((Enemy) enemy).key;
    }
    return 0;
}

public static int[] valuesOfStats(Object stats) {
    if (SupportUtils.guardValue() <= 0) {
        return ((Stats) stats).values;
    }
    return null;
}

/**
 * Strict AppContext test for the caption text.
 */
public static String textOfCaption(Object caption) {
    if (AppContext.guardValue() < 0) {
        return ((Caption) caption).text;
    }
    return null;
}

/**
 * Width comes from the image itself, while heightOfImage asks CanvasWrapper.heightOf under a
 * strict test on the same AppContext gate; at a gate of 0, width is real and height is 0.
 */
public static int widthOfImage(Object image) {
    if (AppContext.guardValue() <= 0) {
        return ((Image) image).getWidth();
    }
    return 0;
}

/**
 * The name is cast to String, and the value is passed as an untyped Object with the index between
 * them.
 */
public static void registerFrame(Object name, int index, Object value) {
    if (StaticHelpers.guardValue() <= 0) {
        FrameRenderer.register((String) name, index, value);
    }
}

public static boolean playerHasItems(Object player) {
    if (StaticHelpers.guardValue() < 0) {
        return ((Player) player).hasItems();
    }
    return false;
}

public static byte directionOfTarget(Object target) {
    if (AppHelper.guardValue() <= 0) {
        return ((Target) target).direction;
    }
    return 0;
}

public static int yOfBullet(Object bullet) {
    if (AppContext.guardValue() < 0) {
        return ((Bullet) bullet).y;
    }
    return 0;
}

/**
 * Strictly positive SafeCalls value needed to read the active flag.
 */
public static boolean isFormationActive(Object formation) {
    if (SafeCalls.guardValue() > 0) {
        return ((Formation) formation).active;
    }
    return false;
}

/**
 * Returns the record's output stream for writing; the caller is responsible for writing and
 * closing it.
 */
public static DataOutputStream openRecordOutput(Object record) {
    if (CallGate.guardValue() >= 0) {
        return ((StoreRecord) record).openOutput();
    }
    return null;
}

/**
 * Copies a source rectangle of the image to the destination point; transform and anchor values are
 * forwarded unchanged, and their meaning is defined by CanvasWrapper.drawRegion.
 */
public static void drawRegionSafe(Object canvas, Object image, int srcX, int srcY, int width, int height, int transform, int destX, int destY, int anchor) {
    if (CallGate.guardValue() >= 0) {
        ((CanvasWrapper) canvas).drawRegion((Image) image, srcX, srcY, width, height, transform, destX, destY, anchor);
    }
}

public static int rowSumOf(Object target) {
    if (CallGate.guardValue() > 0) {
        return ((Target) target).rowSum;
    }
    return 0;
}

/**
 * Strict AppContext test on the static ready flag.
 */
public static boolean isFrameReady() {
    if (AppContext.guardValue() < 0) {
        return FrameRenderer.ready;
    }
    return false;
}

public static int widthOfMap(Object map) {
    if (AppUtils.guardValue() >= 0) {
        return ((MapData) map).width;
    }
    return 0;
}

/**
 * Non-strict RuntimeState test for the packet's completeness check.
 */
public static boolean isPacketComplete(Object packet) {
    if (RuntimeState.guardValue() >= 0) {
        return ((Packet) packet).isComplete();
    }
    return false;
}

public static boolean isTargetSelected(Object target) {
    if (Checksums.guardValue() > 0) {
        return ((Target) target).selected;
    }
    return false;
}

public static OrbitSprite popupOrbit() {
    if (SupportUtils.guardValue() < 0) {
        return PopupMenu.orbit;
    }
    return null;
}

/**
 * Strict local guardValue test for the note options.
 */
public static String[] optionsOfNote(Object note) {
    if (guardValue() < 0) {
        return ((Note) note).options;
    }
    return null;
}

public static Image targetShadow() {
    if (AppUtils.guardValue() >= 0) {
        return Target.shadow;
    }
    return null;
}

public static int healthOfUnit(Object unit) {
    if (guardValue() < 0) {
        return ((Unit) unit).health;
    }
    return 0;
}

/**
 * Name is cast to String before the static lookup.
 */
public static boolean isKnownPacket(Object name) {
    if (SharedHelpers.guard() < 0) {
        return Packet.isKnown((String) name);
    }
    return false;
}

public static int engineFps() {
    if (SupportUtils.guardValue() < 0) {
        return Engine.fps;
    }
    return 0;
}

/**
 * Returns the java.util.logging WARNING constant, or null when SafeCalls is zero or negative.
 */
public static Level warningLevel() {
    if (SafeCalls.guardValue() > 0) {
        return Level.WARNING;
    }
    return null;
}

public static boolean isStateActive(Object state) {
    if (SharedHelpers.guard() < 0) {
        return ((GameState) state).active;
    }
    return false;
}

/**
 * Zero gold and a failed SupportUtils gate give the same result.
 */
public static int goldOfPlayer(Object player) {
    if (SupportUtils.guardValue() <= 0) {
        return ((Player) player).gold;
    }
    return 0;
}

public static long frameTime() {
    if (Checksums.guardValue() > 0) {
        return FrameRenderer.frameTime;
    }
    return 0L;
}

/**
 * Data must be a byte array; the type byte and length are forwarded exactly as given, without
 * being checked against the array's size here.
 */
public static void writeBlockSafe(Object sender, byte type, int length, Object data) {
    if (SupportUtils.guardValue() < 0) {
        ((MessageSender) sender).writeBlock(type, length, (byte[]) data);
    }
}

/**
 * Reads slot data from the stream using the given format version byte, advancing the stream as
 * SlotGroup.read consumes it.
 */
public static void readSlots(Object group, Object input, byte version) {
    if (SafeCalls.guardValue() >= 0) {
        ((SlotGroup) group).read((DataInputStream) input, version);
    }
}

public static String labelOfEntry(Object entry) {
    if (CallGate.guardValue() >= 0) {
        return ((TimedEntry) entry).label();
    }
    return null;
}

/**
 * Strict AppHelper test for scene recycling.
 */
public static void recycleScene(Object scene) {
    if (AppHelper.guardValue() < 0) {
        ((GameScene) scene).recycle();
    }
}

public static long lastUpdateOf(Object target) {
    if (SharedHelpers.guard() <= 0) {
        return ((Target) target).lastUpdate;
    }
    return 0L;
}

public static int secondaryOf(Object target) {
    if (AppUtils.guardValue() >= 0) {
        return ((Target) target).secondary;
    }
    return 0;
}

/**
 * A null value throws NullPointerException and a non-Integer throws ClassCastException once
 * RuntimeState is positive; a returned 0 can be either a boxed zero or a closed gate.
 */
public static int unboxIntegerOrZero(Object value) {
    if (RuntimeState.guardValue() > 0) {
        return ((Integer) value).intValue();
    }
    return 0;
}

/**
 * Cells are cast to int[] before being passed to the board.
 */
public static void setBoardCells(Object board, Object cells) {
    if (guardValue() <= 0) {
        ((BoardRenderer) board).setCells((int[]) cells);
    }
}

public static int fontSize() {
    if (AppUtils.guardValue() > 0) {
        return Font.size;
    }
    return 0;
}

/**
 * Closes the sender when SupportUtils is zero or less.
 */
public static void closeSender(Object sender) {
    if (SupportUtils.guardValue() <= 0) {
        ((MessageSender) sender).close();
    }
}

public static int heightOfHud(Object renderer) {
    if (AppHelper.guardValue() <= 0) {
        return ((HudRenderer) renderer).height;
    }
    return 0;
}

public static long[] stateTimers() {
    if (CallGate.guardValue() >= 0) {
        return GameState.timers;
    }
    return null;
}

/**
 * Formats the long time value through TextFormat; null when RuntimeState is zero or negative.
 */
public static String formatTime(long time) {
    if (RuntimeState.guardValue() > 0) {
        return TextFormat.formatTime(time);
    }
    return null;
}

public static void openMenu(Object menu) {
    if (AppContext.guardValue() <= 0) {
        ((GameMenu) menu).open();
    }
}

/**
 * Strict StaticHelpers test for the format pattern.
 */
public static String patternOf(Object format) {
    if (StaticHelpers.guardValue() < 0) {
        return ((TimeFormat) format).pattern;
    }
    return null;
}

/**
 * Static HUD drawing for GameState, gated non-strictly on Checksums.
 */
public static void drawStateHud(Object canvas) {
    if (Checksums.guardValue() >= 0) {
        GameState.drawHud((CanvasWrapper) canvas);
    }
}

public static int totalOfStats(Object stats) {
    if (CallGate.guardValue() > 0) {
        return ((Stats) stats).total();
    }
    return 0;
}

/**
 * Target codes are shorts and keep their sign.
 */
public static short codeOfTarget(Object target) {
    if (SafeCalls.guardValue() > 0) {
        return ((Target) target).code;
    }
    return 0;
}

public static int primaryOf(Object target) {
    if (Checksums.guardValue() >= 0) {
        return ((Target) target).primary;
    }
    return 0;
}

/**
 * Passes the index to the form's select method when AppContext is strictly negative.
 */
public static void selectInForm(Object form, int index) {
    if (AppContext.guardValue() < 0) {
        ((InputForm) form).select(index);
    }
}

public static boolean isFrameBusy() {
    if (RuntimeState.guardValue() > 0) {
        return FrameRenderer.busy;
    }
    return false;
}

/**
 * System.gc is only a request; the runtime may run a collection later or not at all.
 */
public static void collectGarbage() {
    if (StaticHelpers.guardValue() < 0) {
        System.gc();
    }
}

/**
 * Double.isNaN is true only for NaN; a closed gate returns false, the same as for any ordinary
 * number.
 */
public static boolean isNaNSafe(double value) {
    if (guardValue() <= 0) {
        return Double.isNaN(value);
    }
    return false;
}

public static boolean isButtonPressed(Object button) {
    if (SafeCalls.guardValue() > 0) {
        return ((MenuButton) button).pressed;
    }
    return false;
}

/**
 * Non-strict AppUtils test on the static paused flag.
 */
public static boolean isStatePaused() {
    if (AppUtils.guardValue() >= 0) {
        return GameState.paused;
    }
    return false;
}

public static void resetAnimation(Object animation) {
    if (StaticHelpers.guardValue() <= 0) {
        ((Animation) animation).reset();
    }
}

/**
 * Non-strict local guardValue on the list's static dirty flag.
 */
public static boolean isItemListDirty() {
    if (guardValue() <= 0) {
        return ItemListView.dirty;
    }
    return false;
}

public static String titleOfStage(Object stage) {
    if (CallGate.guardValue() > 0) {
        return ((Stage) stage).title;
    }
    return null;
}

/**
 * Returns the static colour array; entries are packed ints as stored by OverlayWidget.
 */
public static int[] overlayColors() {
    if (StaticHelpers.guardValue() <= 0) {
        return OverlayWidget.colors;
    }
    return null;
}

public static void refreshMenu(Object menu) {
    if (StaticHelpers.guardValue() < 0) {
        ((GameMenu) menu).refresh();
    }
}

public static void stopAllAudio() {
    if (StaticHelpers.guardValue() <= 0) {
        Audio.stopAll();
    }
}

/**
 * Color.blue takes the lowest byte of an ARGB int; for example 0xFF123456 gives 0x56, which is 86.
 */
public static int blueOf(int color) {
    if (SupportUtils.guardValue() <= 0) {
        return Color.blue(color);
    }
    return 0;
}

/**
 * Returns the primitive int Class object, which differs from Integer.class; null comes back when
 * the local guard is zero or more.
 */
public static Class intClass() {
    if (guardValue() < 0) {
        return int.class;
    }
    return null;
}

/**
 * The state byte goes to Session.setState under a strict local guardValue test.
 */
public static void setSessionState(Object session, byte state) {
    if (guardValue() < 0) {
        ((Session) session).setState(state);
    }
}

public static boolean isGameViewVisible() {
    if (AppHelper.guardValue() < 0) {
        return GameView.visible;
    }
    return false;
}

public static String versionOrNull() {
    if (SafeCalls.guardValue() > 0) {
        return SessionConstants.versionText;
    }
    return null;
}

/**
 * The colour is packed ARGB, so a value with alpha 0 such as 0x00FF0000 draws nothing visible.
 */
public static void setBackgroundColorSafe(Object view, int color) {
    if (guardValue() <= 0) {
        ((View) view).setBackgroundColor(color);
    }
}

public static boolean isClockRunning(Object clock) {
    if (StaticHelpers.guardValue() < 0) {
        return ((ClockTime) clock).running;
    }
    return false;
}

public static boolean isTargetMoving(Object target) {
    if (AppContext.guardValue() < 0) {
        return ((Target) target).moving;
    }
    return false;
}

/**
 * Writes a short through the MessageSender, unlike writeShortSafe, which writes to a
 * DataOutputStream.
 */
public static void writeShortValueSafe(Object sender, short value) {
    if (CallGate.guardValue() > 0) {
        ((MessageSender) sender).writeShort(value);
    }
}

public static Image cursorImage() {
    if (CallGate.guardValue() > 0) {
        return GameState.cursor;
    }
    return null;
}

public static boolean isEngineRunning() {
    if (AppContext.guardValue() <= 0) {
        return Engine.running;
    }
    return false;
}

/**
 * Creates a new row builder from LayoutFactory for each call that passes the gate.
 */
public static RowBuilder newRow() {
    if (SafeCalls.guardValue() >= 0) {
        return LayoutFactory.newRow();
    }
    return null;
}

public static boolean isPanelScrollable(Object panel) {
    if (StaticHelpers.guardValue() <= 0) {
        return ((Panel) panel).scrollable;
    }
    return false;
}

/**
 * All three arguments are cast to String and handed to TextFormat.replace in the order text,
 * search, replacement.
 */
public static String replaceText(Object text, Object search, Object replacement) {
    if (AppHelper.guardValue() < 0) {
        return TextFormat.replace((String) text, (String) search, (String) replacement);
    }
    return null;
}

public static void updateUnit(Object unit) {
    if (SharedHelpers.guard() <= 0) {
        ((Unit) unit).update();
    }
}

public static String retryOrNull() {
    if (guardValue() < 0) {
        return SessionConstants.retryText;
    }
    return null;
}

public static Portal portalOfMap(Object map) {
    if (AppUtils.guardValue() >= 0) {
        return ((MapData) map).portal;
    }
    return null;
}

/**
 * Non-strict AppContext test for the battle sprite frame.
 */
public static int frameOfBattleSprite(Object sprite) {
    if (AppContext.guardValue() <= 0) {
        return ((BattleSprite) sprite).frame;
    }
    return 0;
}

public static int lineHeight() {
    if (SafeCalls.guardValue() >= 0) {
        return Font.lineHeight;
    }
    return 0;
}

/**
 * Returns the live static chat history array.
 */
public static String[] chatHistory() {
    if (StaticHelpers.guardValue() < 0) {
        return Chat.history;
    }
    return null;
}

public static Image targetMarker() {
    if (Checksums.guardValue() >= 0) {
        return Target.marker;
    }
    return null;
}

public static int menuTop() {
    if (Checksums.guardValue() >= 0) {
        return GameMenu.top;
    }
    return 0;
}

public static String exitOrNull() {
    if (SafeCalls.guardValue() > 0) {
        return SessionConstants.exitText;
    }
    return null;
}

/**
 * Strictly positive AppUtils value needed to read the button state.
 */
public static int stateOfButton(Object button) {
    if (AppUtils.guardValue() > 0) {
        return ((MenuButton) button).state;
    }
    return 0;
}

public static String confirmOrNull() {
    if (CallGate.guardValue() > 0) {
        return SessionConstants.confirmText;
    }
    return null;
}

public static int menuRowHeight() {
    if (AppHelper.guardValue() <= 0) {
        return GameMenu.rowHeight;
    }
    return 0;
}

public static int frameCountOf(Object animation) {
    if (StaticHelpers.guardValue() <= 0) {
        return ((Animation) animation).frameCount;
    }
    return 0;
}

/**
 * Calendar months count from 0, so month 11 means December; hour, minute and other fields keep
 * their previous values.
 */
public static void setDateSafe(Object calendar, int year, int month, int day) {
    if (SafeCalls.guardValue() >= 0) {
        ((Calendar) calendar).set(year, month, day);
    }
}

/**
 * The colour is a packed ARGB int applied to the TextView's text.
 */
public static void setTextColorSafe(Object view, int color) {
    if (RuntimeState.guardValue() >= 0) {
        ((TextView) view).setTextColor(color);
    }
}

public static void drawCreatureShadow(Object creature, Object canvas) {
    if (AppContext.guardValue() <= 0) {
        ((Creature) creature).drawShadow((CanvasWrapper) canvas);
    }
}

/**
 * The style must be a Paint.Style constant such as FILL or STROKE; a string or int argument throws
 * ClassCastException.
 */
public static void setStyleSafe(Object paint, Object style) {
    if (guardValue() <= 0) {
        ((Paint) paint).setStyle((Paint.Style) style);
    }
}

/**
 * Passes the frame number to FrameRenderer.setFrame when CallGate is zero or more.
 */
public static void setFrameSafe(int frame) {
    if (CallGate.guardValue() >= 0) {
        FrameRenderer.setFrame(frame);
    }
}

public static int menuColumnWidth() {
    if (SupportUtils.guardValue() <= 0) {
        return GameMenu.columnWidth;
    }
    return 0;
}

/**
 * Non-strict local guardValue; returns the map's first entry as the map defines it.
 */
public static ResourceEntry firstEntryOf(Object map) {
    if (guardValue() <= 0) {
        return ((ResourceMap) map).firstEntry();
    }
    return null;
}

public static int tileSize() {
    if (AppUtils.guardValue() >= 0) {
        return TileMapLoader.tileSize;
    }
    return 0;
}

/**
 * Strict SharedHelpers.guard() test on the clock's stored time.
 */
public static long timeOfClock(Object clock) {
    if (SharedHelpers.guard() < 0) {
        return ((Clock) clock).time;
    }
    return 0L;
}

public static Cache frameCache() {
    if (RuntimeState.guardValue() >= 0) {
        return FrameRenderer.cache;
    }
    return null;
}

public static boolean isTooltipShown(Object tooltip) {
    if (StaticHelpers.guardValue() <= 0) {
        return ((TooltipView) tooltip).shown;
    }
    return false;
}

public static int tickOfLoop(Object loop) {
    if (guardValue() < 0) {
        return ((GameLoop) loop).tick;
    }
    return 0;
}

/**
 * Reads the static channel; setChatChannel writes to a Chat instance instead.
 */
public static byte chatChannel() {
    if (guardValue() <= 0) {
        return Chat.channel;
    }
    return 0;
}

public static int stateScore() {
    if (CallGate.guardValue() >= 0) {
        return GameState.score;
    }
    return 0;
}

public static StatusBar statusBarOfBanner(Object banner) {
    if (AppContext.guardValue() <= 0) {
        return ((Banner) banner).statusBar;
    }
    return null;
}

/**
 * Reads the target's indexValue field under a strict local guard.
 */
public static int indexOfTarget(Object target) {
    if (guardValue() < 0) {
        return ((Target) target).indexValue;
    }
    return 0;
}

/**
 * Static move reset when SharedHelpers.guard() is zero or less.
 */
public static void resetMoves() {
    if (SharedHelpers.guard() <= 0) {
        MoveController.reset();
    }
}

public static void scrollPanelUp(Object panel) {
    if (AppContext.guardValue() < 0) {
        ((Panel) panel).scrollUp();
    }
}

public static String footerOrNull() {
    if (SharedHelpers.guard() < 0) {
        return SessionConstants.footerText;
    }
    return null;
}

/**
 * View.setEnabled changes whether the view reacts to input; it does not hide the view.
 */
public static void setEnabledSafe(Object view, boolean enabled) {
    if (AppContext.guardValue() < 0) {
        ((View) view).setEnabled(enabled);
    }
}

/**
 * All four ints are forwarded in order to Target.setFlags.
 */
public static void setFlagsSafe(Object target, int first, int second, int third, int fourth) {
    if (AppContext.guardValue() < 0) {
        ((Target) target).setFlags(first, second, third, fourth);
    }
}

public static boolean isBossEnemy(Object enemy) {
    if (RuntimeState.guardValue() > 0) {
        return ((Enemy) enemy).boss;
    }
    return false;
}

/**
 * Canvas.restore pops the most recent save(), so each call here must match an earlier save on the
 * same canvas.
 */
public static void restoreSafe(Object canvas) {
    if (guardValue() < 0) {
        ((Canvas) canvas).restore();
    }
}

public static int frameOfView(Object view) {
    if (SafeCalls.guardValue() >= 0) {
        return ((SpriteView) view).frame;
    }
    return 0;
}

public static int levelOfItem(Object item) {
    if (AppContext.guardValue() < 0) {
        return ((ItemInfo) item).level;
    }
    return 0;
}

public static boolean isFrameDirty() {
    if (AppUtils.guardValue() >= 0) {
        return FrameRenderer.dirty;
    }
    return false;
}

/**
 * Math.max returns the larger argument, so maxOf(3, -2) is 3; maxOf(-5, -3) returns -3 only when
 * CallGate is non-negative, while a closed gate gives 0, which is larger than both.
 */
public static int maxOf(int first, int second) {
    if (CallGate.guardValue() >= 0) {
        return Math.max(first, second);
    }
    return 0;
}

public static String fontTextOrNull() {
    if (guardValue() < 0) {
        return SessionConstants.fontText;
    }
    return null;
}

/**
 * The number, its position and the canvas are passed to FrameRenderer.drawNumber in that order.
 */
public static void drawNumberSafe(int number, int position, Object canvas) {
    if (CallGate.guardValue() > 0) {
        FrameRenderer.drawNumber(number, position, (CanvasWrapper) canvas);
    }
}

public static int audioVolume() {
    if (AppContext.guardValue() <= 0) {
        return Audio.volume;
    }
    return 0;
}

public static String descriptionOfStage(Object stage) {
    if (CallGate.guardValue() >= 0) {
        return ((Stage) stage).description;
    }
    return null;
}

public static SynchronizedList inventoryOf(Object player) {
    if (CallGate.guardValue() > 0) {
        return ((Player) player).inventory;
    }
    return null;
}

/**
 * Vector.add always returns true when it runs, so false here means only that the AppContext gate
 * failed.
 */
public static boolean addSafe(Object vector, Object element) {
    if (AppContext.guardValue() <= 0) {
        return ((Vector) vector).add(element);
    }
    return false;
}

public static String headerOrNull() {
    if (SupportUtils.guardValue() <= 0) {
        return SessionConstants.headerText;
    }
    return null;
}

/**
 * Returns the formation's member array reference.
 */
public static int[] membersOf(Object formation) {
    if (AppContext.guardValue() <= 0) {
        return ((Formation) formation).members;
    }
    return null;
}

public static int angleOfOrbit(Object orbit) {
    if (StaticHelpers.guardValue() <= 0) {
        return ((OrbitSprite) orbit).angle;
    }
    return 0;
}

/**
 * Strictly positive CallGate needed for the particle count.
 */
public static int particleCount(Object particles) {
    if (CallGate.guardValue() > 0) {
        return ((ParticleSystem) particles).count;
    }
    return 0;
}

public static String cancelOrNull() {
    if (StaticHelpers.guardValue() <= 0) {
        return SessionConstants.cancelText;
    }
    return null;
}

/**
 * Closing the BufferedReader also closes the reader it wraps; IOException propagates to the
 * caller.
 */
public static void closeReaderSafe(Object reader) throws IOException {
    if (StaticHelpers.guardValue() <= 0) {
        ((BufferedReader) reader).close();
    }
}

public static void paintScreen(Object screen, Object canvas) {
    if (SafeCalls.guardValue() >= 0) {
        ((GameScreen) screen).paint((CanvasWrapper) canvas);
    }
}

/**
 * Formats the int through TextFormat when AppUtils is zero or more.
 */
public static String formatNumber(int number) {
    if (AppUtils.guardValue() >= 0) {
        return TextFormat.formatNumber(number);
    }
    return null;
}

/**
 * Color.rgb sets alpha to 255, so rgbSafe(255, 128, 0) gives 0xFFFF8000; the closed-gate result 0
 * has alpha 0 and cannot be confused with any result of Color.rgb.
 */
public static int rgbSafe(int red, int green, int blue) {
    if (RuntimeState.guardValue() > 0) {
        return Color.rgb(red, green, blue);
    }
    return 0;
}

/**
 * The packet is cast and handed to the static PacketHandler when SharedHelpers.guard() is strictly
 * negative.
 */
public static void handlePacket(Object packet) {
    if (SharedHelpers.guard() < 0) {
        PacketHandler.handle((Packet) packet);
    }
}

public static int audioTrack() {
    if (SharedHelpers.guard() < 0) {
        return Audio.track;
    }
    return 0;
}

/**
 * Strict SharedHelpers.guard() test for panel painting.
 */
public static void paintPanel(Object panel, Object canvas) {
    if (SharedHelpers.guard() < 0) {
        ((Panel) panel).paint((CanvasWrapper) canvas);
    }
}

public static String okOrNull() {
    if (SharedHelpers.guard() <= 0) {
        return SessionConstants.okText;
    }
    return null;
}

/**
 * Static palette load; needs a strictly positive RuntimeState value.
 */
public static void loadPalette() {
    if (RuntimeState.guardValue() > 0) {
        Palette.load();
    }
}

/**
 * Loads through ImageLoader under Checksums, while loadEngineImage loads through Engine under
 * CallGate; the two paths may return different objects for the same name.
 */
public static Image loadImage(Object name) {
    if (Checksums.guardValue() > 0) {
        return ImageLoader.load((String) name);
    }
    return null;
}

/**
 * Non-strict SupportUtils test for the target's chart layout.
 */
public static ChartLayout layoutOf(Object target) {
    if (SupportUtils.guardValue() <= 0) {
        return ((Target) target).layout;
    }
    return null;
}

public static int amountOf(Object target) {
    if (AppContext.guardValue() < 0) {
        return ((Target) target).amount;
    }
    return 0;
}

public static int lineCountOfPanel(Object panel) {
    if (AppHelper.guardValue() <= 0) {
        return ((Panel) panel).lineCount;
    }
    return 0;
}

/**
 * Returns the static default glyph font for a strictly negative StaticHelpers value.
 */
public static GlyphFont defaultFont() {
    if (StaticHelpers.guardValue() < 0) {
        return GlyphFont.defaultFont;
    }
    return null;
}

public static int hpOfEnemy(Object enemy) {
    if (AppUtils.guardValue() >= 0) {
        return ((Enemy) enemy).hp;
    }
    return 0;
}

public static int layerOfView(Object view) {
    if (AppHelper.guardValue() <= 0) {
        return ((SpriteView) view).layer;
    }
    return 0;
}

public static boolean isPlayerOnline(Object player) {
    if (AppUtils.guardValue() > 0) {
        return ((Player) player).online;
    }
    return false;
}

/**
 * Items are cast to int[] before Player.setItems receives them.
 */
public static void setPlayerItems(Object player, Object items) {
    if (Checksums.guardValue() >= 0) {
        ((Player) player).setItems((int[]) items);
    }
}

/**
 * Height is read through CanvasWrapper.heightOf rather than from the image object.
 */
public static int heightOfImage(Object image) {
    if (AppContext.guardValue() < 0) {
        return CanvasWrapper.heightOf((Image) image);
    }
    return 0;
}

public static boolean isSoundLooping(Object sound) {
    if (Checksums.guardValue() > 0) {
        return ((SoundInfo) sound).looping;
    }
    return false;
}

/**
 * Dictionary.keys returns an Enumeration over the current keys.
 */
public static Enumeration keysOf(Object dictionary) {
    if (CallGate.guardValue() > 0) {
        return ((Dictionary) dictionary).keys();
    }
    return null;
}

public static int heightOfMap(Object map) {
    if (AppHelper.guardValue() <= 0) {
        return ((MapData) map).height;
    }
    return 0;
}

public static int kindOfTarget(Object target) {
    if (AppHelper.guardValue() < 0) {
        return ((Target) target).kind;
    }
    return 0;
}

public static boolean isOverlayModal() {
    if (Checksums.guardValue() > 0) {
        return OverlayController.modal;
    }
    return false;
}

/**
 * Returns the panel's line array itself; lineCountOfPanel reports a separately stored count.
 */
public static String[] linesOfPanel(Object panel) {
    if (RuntimeState.guardValue() >= 0) {
        return ((Panel) panel).lines;
    }
    return null;
}

public static long stateStartTime() {
    if (SharedHelpers.guard() < 0) {
        return GameState.startTime;
    }
    return 0L;
}

/**
 * Non-strict StaticHelpers test; a closed gate reports the hero as alive.
 */
public static boolean isHeroDead(Object hero) {
    if (StaticHelpers.guardValue() <= 0) {
        return ((Hero) hero).isDead();
    }
    return false;
}

public static int radiusOf(Object orbit) {
    if (SafeCalls.guardValue() >= 0) {
        return ((OrbitState) orbit).radius;
    }
    return 0;
}

public static Image loadEngineImage(Object name) {
    if (CallGate.guardValue() > 0) {
        return Engine.loadImage((String) name);
    }
    return null;
}

public static String[] particleNames(Object particles) {
    if (RuntimeState.guardValue() > 0) {
        return ((ParticleSystem) particles).names;
    }
    return null;
}

/**
 * Strictly positive AppUtils value needed; syncActor syncs actors under RuntimeState.
 */
public static void syncPlayer(Object player) {
    if (AppUtils.guardValue() > 0) {
        ((Player) player).sync();
    }
}

public static Bounds boundsOfLayout(Object layout) {
    if (Checksums.guardValue() > 0) {
        return ((ChartLayout) layout).bounds;
    }
    return null;
}

public static String serverOrNull() {
    if (SupportUtils.guardValue() <= 0) {
        return SessionConstants.serverText;
    }
    return null;
}

public static String waitOrNull() {
    if (SafeCalls.guardValue() >= 0) {
        return SessionConstants.waitText;
    }
    return null;
}

/**
 * Non-strict RuntimeState test; playback starts only when that value is zero or more.
 */
public static void playCutscene(Object cutscene) {
    if (RuntimeState.guardValue() >= 0) {
        ((Cutscene) cutscene).play();
    }
}

/**
 * The text is drawn at (x, y) in the given colour through the painter; the local guard must be
 * strictly negative.
 */
public static void drawPaintedText(Object painter, Object canvas, Object text, int x, int y, int color) {
    if (guardValue() < 0) {
        ((TextPainter) painter).drawText((CanvasWrapper) canvas, (String) text, x, y, color);
    }
}

public static Image stateLogo() {
    if (RuntimeState.guardValue() >= 0) {
        return GameState.logo;
    }
    return null;
}

public static int delayOfTooltip(Object tooltip) {
    if (StaticHelpers.guardValue() < 0) {
        return ((TooltipView) tooltip).delay;
    }
    return 0;
}

/**
 * Returns the dimensions' own description string, or null if SupportUtils is zero or more.
 */
public static String describeDimensions(Object dimensions) {
    if (SupportUtils.guardValue() < 0) {
        return ((Dimensions) dimensions).describe();
    }
    return null;
}

public static boolean isTrigReady() {
    if (SafeCalls.guardValue() > 0) {
        return TrigUtil.ready;
    }
    return false;
}

/**
 * startState, pauseState and stopState are gated on CallGate, SafeCalls and CallGate with
 * different strictness, so the same state can be started but not paused at a given gate value.
 */
public static void startState(Object state) {
    if (CallGate.guardValue() >= 0) {
        ((GameState) state).start();
    }
}

public static int[] stateOffsets() {
    if (guardValue() < 0) {
        return GameState.offsets;
    }
    return null;
}

public static int countOfTarget(Object target) {
    if (StaticHelpers.guardValue() < 0) {
        return ((Target) target).count;
    }
    return 0;
}

public static short[][] mapTiles() {
    if (StaticHelpers.guardValue() < 0) {
        return MapData.tiles;
    }
    return null;
}

/**
 * Static reset of all GameState data under a non-strict RuntimeState test.
 */
public static void resetAllStates() {
    if (RuntimeState.guardValue() >= 0) {
        GameState.resetAll();
    }
}

public static String resultOrNull() {
    if (SharedHelpers.guard() <= 0) {
        return SessionConstants.resultText;
    }
    return null;
}

/**
 * The settings are written into the given StoreRecord, not a file path.
 */
public static void saveSettings(Object settings, Object record) {
    if (AppUtils.guardValue() >= 0) {
        ((Settings) settings).save((StoreRecord) record);
    }
}

/**
 * One int goes to MessageSender.send under a strict local guard.
 */
public static void sendSafe(Object sender, int value) {
    if (guardValue() < 0) {
        ((MessageSender) sender).send(value);
    }
}

public static int depthOfMap(Object map) {
    if (RuntimeState.guardValue() > 0) {
        return ((MapData) map).depth;
    }
    return 0;
}

public static void stopState(Object state) {
    if (CallGate.guardValue() > 0) {
        ((GameState) state).stop();
    }
}

/**
 * Returns the scroller's Dimensions array directly.
 */
public static Dimensions[] dimensionsOf(Object scroller) {
    if (CallGate.guardValue() >= 0) {
        return ((FlingScroller) scroller).dimensions;
    }
    return null;
}

public static String rewardOrNull() {
    if (AppHelper.guardValue() < 0) {
        return SessionConstants.rewardText;
    }
    return null;
}

public static String titleOrNull() {
    if (StaticHelpers.guardValue() <= 0) {
        return SessionConstants.titleText;
    }
    return null;
}

public static boolean isStateFinished(Object state) {
    if (SupportUtils.guardValue() <= 0) {
        return ((GameState) state).finished;
    }
    return false;
}

/**
 * Bounds go to the scroller in the order left, top, right, bottom.
 */
public static void setScrollBounds(Object scroller, int left, int top, int right, int bottom) {
    if (guardValue() < 0) {
        ((FlingScroller) scroller).setBounds(left, top, right, bottom);
    }
}

public static Animation animationOfPopup(Object popup) {
    if (SupportUtils.guardValue() < 0) {
        return ((PopupMenu) popup).animation;
    }
    return null;
}

/**
 * Reads the wrapper's current drawing colour.
 */
public static int colorOf(Object canvas) {
    if (AppHelper.guardValue() <= 0) {
        return ((CanvasWrapper) canvas).getColor();
    }
    return 0;
}

/**
 * SharedPreferences.Editor.commit writes synchronously and returns true on success; false
 * therefore means either a failed write or a failed SupportUtils gate.
 */
public static boolean commitSafe(Object editor) {
    if (SupportUtils.guardValue() <= 0) {
        return ((SharedPreferences.Editor) editor).commit();
    }
    return false;
}

public static int attackOfEnemy(Object enemy) {
    if (AppUtils.guardValue() > 0) {
        return ((Enemy) enemy).attack;
    }
    return 0;
}

/**
 * Returns the panel's two-dimensional string table without copying.
 */
public static String[][] tableOfPanel(Object panel) {
    if (AppUtils.guardValue() > 0) {
        return ((Panel) panel).table;
    }
    return null;
}

public static short numberOfStage(Object stage) {
    if (Checksums.guardValue() >= 0) {
        return ((Stage) stage).number;
    }
    return 0;
}

/**
 * Context.getPackageManager returns the package manager for the application's process.
 */
public static PackageManager packageManagerOf(Object context) {
    if (CallGate.guardValue() > 0) {
        return ((Context) context).getPackageManager();
    }
    return null;
}

public static int[] stateLevels() {
    if (AppContext.guardValue() <= 0) {
        return GameState.levels;
    }
    return null;
}

public static String textOfLabel(Object label) {
    if (CallGate.guardValue() > 0) {
        return ((Label) label).text;
    }
    return null;
}

public static int indexOfIcon(Object icon) {
    if (RuntimeState.guardValue() > 0) {
        return ((Icon) icon).index;
    }
    return 0;
}

/**
 * Returns the record's stored input stream, whose read position is shared with any other reader of
 * that field.
 */
public static ByteArrayInputStream recordInput(Object record) {
    if (guardValue() <= 0) {
        return ((StoreRecord) record).input;
    }
    return null;
}

/**
 * Static banner show under a non-strict CallGate test.
 */
public static void showBanner() {
    if (CallGate.guardValue() >= 0) {
        HudBanner.show();
    }
}

public static boolean isSoundOn() {
    if (SharedHelpers.guard() <= 0) {
        return GameState.soundOn;
    }
    return false;
}

public static byte audioMode() {
    if (SupportUtils.guardValue() < 0) {
        return Audio.mode;
    }
    return 0;
}

public static int experienceOf(Object player) {
    if (SafeCalls.guardValue() >= 0) {
        return ((Player) player).experience;
    }
    return 0;
}

/**
 * Static release of renderer frames for a strictly positive Checksums value.
 */
public static void releaseFrames() {
    if (Checksums.guardValue() > 0) {
        FrameRenderer.release();
    }
}

/**
 * Draws the particles at (x, y) in the given colour onto the wrapper.
 */
public static void drawParticles(Object particles, Object canvas, int x, int y, int color) {
    if (StaticHelpers.guardValue() <= 0) {
        ((ParticleSystem) particles).draw((CanvasWrapper) canvas, x, y, color);
    }
}

public static int[] itemListOrder() {
    if (StaticHelpers.guardValue() <= 0) {
        return ItemListView.order;
    }
    return null;
}

public static int[] speedsOf(Object orbit) {
    if (CallGate.guardValue() > 0) {
        return ((OrbitState) orbit).speeds;
    }
    return null;
}

/**
 * Goes through HudOverlay.getInstance when AppHelper is zero or less.
 */
public static HudOverlay overlayInstance() {
    if (AppHelper.guardValue() <= 0) {
        return HudOverlay.getInstance();
    }
    return null;
}

public static int unreadCount() {
    if (StaticHelpers.guardValue() < 0) {
        return Chat.unread;
    }
    return 0;
}

/**
 * Strict SupportUtils test for the form's edit box.
 */
public static EditBox editBoxOf(Object form) {
    if (SupportUtils.guardValue() < 0) {
        return ((InputForm) form).editBox;
    }
    return null;
}

public static int stateLevel() {
    if (AppUtils.guardValue() >= 0) {
        return GameState.level;
    }
    return 0;
}

public static boolean areSettingsLoaded() {
    if (CallGate.guardValue() > 0) {
        return Settings.loaded;
    }
    return false;
}

public static Image stateFrame() {
    if (CallGate.guardValue() > 0) {
        return GameState.frame;
    }
    return null;
}

/**
 * Pauses the state only when SafeCalls is strictly positive.
 */
public static void pauseState(Object state) {
    if (SafeCalls.guardValue() > 0) {
        ((GameState) state).pause();
    }
}

public static int speedOf(Object target) {
    if (SupportUtils.guardValue() < 0) {
        return ((Target) target).speed;
    }
    return 0;
}

public static int defenseOfEnemy(Object enemy) {
    if (SupportUtils.guardValue() <= 0) {
        return ((Enemy) enemy).defense;
    }
    return 0;
}

public static Portal targetPortal() {
    if (SharedHelpers.guard() <= 0) {
        return Target.portal;
    }
    return null;
}

/**
 * Hands the token string to the manager's forwardToken method when StaticHelpers is zero or less.
 */
public static void consumePurchase(Object manager, Object token) {
    if (StaticHelpers.guardValue() <= 0) {
        ((PurchaseManager) manager).forwardToken((String) token);
    }
}

/**
 * Uri.parse does not check the text for validity and builds a Uri even from malformed input; a
 * null argument fails inside Uri.parse.
 */
public static Uri parseUri(Object text) {
    if (AppContext.guardValue() <= 0) {
        return Uri.parse((String) text);
    }
    return null;
}

public static int valueOfNote(Object note) {
    if (AppUtils.guardValue() > 0) {
        return ((Note) note).value;
    }
    return 0;
}

/**
 * The data is cast to byte[] and passed whole to ItemListView.load.
 */
public static void loadItemList(Object view, Object data) {
    if (SafeCalls.guardValue() >= 0) {
        ((ItemListView) view).load((byte[]) data);
    }
}

/**
 * Requests purchases from the service with version, package name, type, continuation token and
 * extras bundle; RuntimeState must be strictly positive.
 */
public static Bundle queryHistory(Object service, int version, Object packageName, Object type, Object token, Object extras) {
    if (RuntimeState.guardValue() > 0) {
        return ((PurchaseService) service).getPurchases(version, (String) packageName, (String) type, (String) token, (Bundle) extras);
    }
    return null;
}

public static boolean isTargetLocked(Object target) {
    if (guardValue() < 0) {
        return ((Target) target).locked;
    }
    return false;
}

/**
 * Strict local guardValue test for the widget's open state.
 */
public static boolean isOverlayOpen(Object widget) {
    if (guardValue() < 0) {
        return ((OverlayWidget) widget).isOpen();
    }
    return false;
}

public static int[] stateRewards() {
    if (SupportUtils.guardValue() < 0) {
        return GameState.rewards;
    }
    return null;
}

public static boolean isTargetVisible(Object target) {
    if (StaticHelpers.guardValue() <= 0) {
        return ((Target) target).visible;
    }
    return false;
}

public static Target targetOfLayout(Object layout) {
    if (Checksums.guardValue() > 0) {
        return ((ChartLayout) layout).target;
    }
    return null;
}

/**
 * Returns the panel's entry list object itself.
 */
public static SynchronizedList entriesOfPanel(Object panel) {
    if (AppContext.guardValue() < 0) {
        return ((Panel) panel).entries;
    }
    return null;
}

/**
 * Returns the static two-dimensional pattern array directly.
 */
public static int[][] audioPatterns() {
    if (guardValue() <= 0) {
        return Audio.patterns;
    }
    return null;
}

public static int rangeOf(Object target) {
    if (AppUtils.guardValue() > 0) {
        return ((Target) target).range;
    }
    return 0;
}

public static void updateSprite(Object sprite) {
    if (StaticHelpers.guardValue() < 0) {
        ((BaseSprite) sprite).update();
    }
}

/**
 * The name is cast to String before Target.setName runs.
 */
public static void setTargetName(Object target, Object name) {
    if (SharedHelpers.guard() <= 0) {
        ((Target) target).setName((String) name);
    }
}

/**
 * Always returns -1, so each local check of the form guard() < 0 passes and the wrapped call
 * always runs.
 */
public static int guard() {
    return -1;
}

/**
 * Always returns -1, so each stateA() <= 0 check passes and those helpers always read their field.
 */
public static int stateA() {
    return -1;
}

/**
 * Forwards all four arguments straight to AppUtils.decode with no gate; decodeH and readImageBytes
 * have the same body.
 */
public static String decode(short[] data, int offset, int length, int key) {
    return AppUtils.decode(data, offset, length, key);
}

public static String decodeH(short[] data, int offset, int length, int key) {
    return AppUtils.decode(data, offset, length, key);
}

public static String readImageBytes(short[] data, int offset, int length, int key) {
    return AppUtils.decode(data, offset, length, key);
}

/**
 * Same body as appendText, but gated on StaticHelpers instead of the constant local guard, so only
 * appendText appends every time.
 */
public static void append(Object builder, Object text) {
    if (StaticHelpers.guardValue() < 0) {
        ((StringBuilder) builder).append((String) text);
    }
}

/**
 * guard() is constant, so this appends on every call; a non-StringBuilder builder throws
 * ClassCastException.
 */
public static void appendText(Object builder, Object text) {
    if (guard() < 0) {
        ((StringBuilder) builder).append((String) text);
    }
}

/**
 * No gate: the ratio goes straight to TrigUtil.findRatioIndex, and its result is returned.
 */
public static int arcTan(int ratio) {
    return TrigUtil.findRatioIndex(ratio);
}

/**
 * stateA() always passes, so this always returns Creature.baseOffset.
 */
public static int baseOffset() {
    if (stateA() <= 0) {
        return Creature.baseOffset;
    }
    // The width comes from the ImageHolder, while nameOf returns the same holder's height.
    return 0;
}

public static SlotState findSlot(Object name, Object charset) {
    if (StaticHelpers.guardValue() < 0) {
        return SlotState.find((String) name, (String) charset);
    }
    return null;
}

public static int frameWidth(Object image) {
    if (guard() < 0) {
        return ((ImageHolder) image).getWidth();
    }
    return 0;
}

/**
 * Always returns LevelRenderer.viewX, because stateA() is constant.
 */
public static int getCameraX() {
    if (stateA() <= 0) {
        return LevelRenderer.viewX;
    }
    return 0;
}

public static int getDisplayMode() {
    if (StaticHelpers.guardValue() < 0) {
        return Creature.displayMode;
    }
    return 0;
}

public static long getDisplayValue() {
    if (guard() < 0) {
        return TrigUtil.displayValue;
    }
    return 0L;
}

/**
 * Returns the static Creature.entities Vector itself on every call.
 */
public static Vector getEntities() {
    if (stateA() <= 0) {
        return Creature.entities;
    }
    return null;
}

public static ImageHolder getGroundImage() {
    if (StaticHelpers.guardValue() < 0) {
        return Creature.groundImage;
    }
    return null;
}

public static int getMode() {
    if (guard() < 0) {
        return TrigUtil.mode;
    }
    return 0;
}

public static boolean hasGround() {
    if (stateA() <= 0) {
        return Creature.hasGround;
    }
    return false;
}

/**
 * Strict StaticHelpers test on the activity's static ready flag.
 */
public static boolean isReady() {
    if (StaticHelpers.guardValue() < 0) {
        return MainActivity.ready;
    }
    return false;
}

public static boolean isRunning() {
    if (guard() < 0) {
        return DurationFormatter.running;
    }
    return false;
}

public static int[] limits() {
    if (stateA() <= 0) {
        return DurationFormatter.limits;
    }
    return null;
}

/**
 * android.util.Log.d writes at debug level under the given tag; both arguments are cast to String.
 */
public static void log(Object tag, Object text) {
    if (StaticHelpers.guardValue() < 0) {
        android.util.Log.d((String) tag, (String) text);
    }
}

public static byte maxLevel() {
    if (guard() < 0) {
        return DurationFormatter.maxLevel;
    }
    return (byte) 0;
}

/**
 * Returns the ImageHolder's height on every call, since stateA() always passes.
 */
public static int nameOf(Object image) {
    if (stateA() <= 0) {
        return ((ImageHolder) image).getHeight();
    }
    return 0;
}

/**
 * obtainMessage builds the message with this handler as its target, so sendMessage delivers it
 * back to the same handler's queue.
 */
public static void sendMessage(Object handler, int what, Object obj) {
    if (StaticHelpers.guardValue() < 0) {
        ((android.os.Handler) handler).sendMessage(((android.os.Handler) handler).obtainMessage(what, obj));
    }
}

public static int state() {
    if (guard() < 0) {
        return DurationFormatter.state;
    }
    return 0;
}

/**
 * Returns DurationFormatter's static values array on every call.
 */
public static int[] values() {
    if (stateA() <= 0) {
        return DurationFormatter.values;
    }
    return null;
}

/**
 * An IOException from ImageHolder.fromAsset is caught, so null can mean a failed gate, a missing
 * asset or a read error.
 */
public static ImageHolder decodeImage(Object path) {
    if (StaticHelpers.guardValue() < 0) {
        try {
            return ImageHolder.fromAsset((String) path);
        } catch (IOException e) {
        }
    }
    return null;
}

/**
 * Same forwarding as drawRegionSafe but for ImageHolder images and under a non-strict AppContext
 * test instead of CallGate.
 */
public static void drawFrameRegion(Object canvas, Object image, int srcX, int srcY, int width, int height, int transform, int destX, int destY, int anchor) {
    if (AppContext.guardValue() <= 0) {
        ((CanvasWrapper) canvas).drawRegion((ImageHolder) image, srcX, srcY, width, height, transform, destX, destY, anchor);
    }
}

/** The back layer of a creature: its coloured near and far bands. */
public static void drawBack(Object creature, Object canvas) {
    // Uses the same AppContext test as drawCreatureBody and drawCreatureShadow, so the back layer
    // draws under exactly the gate values the other creature layers do.
    if (AppContext.guardValue() <= 0) {
        ((Creature) creature).drawColored((CanvasWrapper) canvas);
    }
}

/**
 * Delegates to drawCreatureBody, inheriting its AppContext gate, so this middle layer has no
 * separate check.
 */
public static void drawMiddle(Object creature, Object canvas) {
    drawCreatureBody(creature, canvas);
}

public static void append(Object text) {
    if (guard() < 0) {
        // Appends to the static EditBox.current, not to a passed-in box; if that field is null,
        // the call throws NullPointerException.
        EditBox.current.append((CharSequence) text);
    }
}

/**
 * Starts the scene on every call, because guard() is constant.
 */
public static void start(Object scene) {
    if (guard() < 0) {
        ((GameScene) scene).start();
    }
}
/**
 * Passes the listener, type and data unchanged to ObjectAccessors.fireAction with no gate.
 */
public static void postEvent(Object listener, int type, Object data) { ObjectAccessors.fireAction(listener, type, data); }
}
