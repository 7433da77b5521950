/*
 * Gives the game one static entry point for reading fields, calling methods and writing values on
 * game, Android and library objects, most of them passed in as Object and cast when used. Most
 * methods first read an int code from one of several helper classes and compare it with zero in
 * their own way. Only then do they reach the target; otherwise they return null, zero or false, or
 * do nothing. Codes are fetched again on every call, so a method can act once and skip the next
 * time. Stream and parcel helpers move the position of what they are given.
 */
package app.util;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.method.TransformationMethod;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.MainActivity;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.game.StringDecoder;
import app.dispatch.NamedRecord;
import app.dispatch.CallGuards;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;
import android.view.Display;

import app.game.Target;
import app.game.BattleListener;
import app.game.Quest;
import app.game.Button;
import app.game.BattleHud;
import app.game.Creature2;
import app.game.ItemInfo2;
import app.game.PlayerState;
import app.game.Texts;
import app.game.Effects;
import app.game.SpriteSheet;
import app.game.BitmapObject;
import game.GameView;
import game.EditBox;
import game.PacketHandler;

import app.game.SupportUtils;
import app.game.AppHelper;
import app.game.TextLayout;
import app.game.ReportRenderer;
import app.game.TextPainter;
import app.game.GameScene;
import app.game.GameMain;
import app.game.SynchronizedCache;
import app.game.SynchronizedList;
import app.game.GameMenu;
import app.game.ComposingKeyboard;
import app.game.GlyphFont;
import app.game.GameScreen;
import app.game.PurchaseService;
import app.game.PurchaseManager;
import app.game.ProductCatalog;
import app.game.RequestParams;
import app.game.TargetScanner;
import app.game.MoveController;
import app.game.OverlayController;
import app.game.NetworkClient;
import app.game.SettingsItems;
import app.game.ServerInfo;
import app.game.MathUtils;
import app.game.Creature;
import app.game.PurchaseFlow;
import app.game.PopupMenu;
import app.game.BaseSprite;
import app.game.Connection;
import app.game.Sprite;
import app.game.Packet;
import app.game.ListEntry;
import app.game.SpritePositioner;
import app.game.HudRenderer;
import app.game.PatternRecord;
import app.game.LocalizedText;
import app.game.TileMapLoader;
import app.game.Widget;
import app.game.TileSet;
import app.game.Enemy;
import app.game.Monster;
import app.game.BattleTimer;
import app.game.BattleStateList;
import app.game.BattleUnit;
import app.game.BattleSprite;
import app.game.JobQueue;
import app.game.FrameRenderer;
import app.game.SessionConstants;
import app.game.Tile;
import app.game.Job;
import app.game.HomingSprite;
import app.game.GameUpdater;
import app.game.ChartLayout;
import app.game.ChartListener;
import app.game.TooltipView;
import app.game.ItemMenu;
import app.game.ChartView;
import app.game.TileInfo;
import app.game.Item;
import app.game.FlingScroller;
import app.game.OrbitSprite;
import app.game.CountdownView;
import app.game.Dimensions;
import app.game.Projectile;
import app.game.Tag;
import app.game.ItemInfo;
import app.game.LevelRules;
import app.game.Unit;
import app.game.TimerWidget;
import app.game.Buffers;
import app.game.SpriteView;
import app.game.Settings;
import app.game.MessageSender;
import app.game.Player;
import app.game.ProgressState;
import app.game.LayoutState;
import app.game.Bounds;
import app.game.RouteSprite;
import app.game.InputScreen;
import app.game.Fighter;
import app.game.SceneMath;
import app.game.Actor;
import app.game.TrigUtil;
import app.game.ScreenMetrics;
import app.game.TextDialog;
import app.game.TextScreen;
import app.game.Palette;
import app.game.WidgetPainter;
import app.game.ItemListView;
import app.game.LevelRenderer;
import app.game.GameState;
import app.game.Sync;
import app.game.TimedEntity;
import app.game.FighterScreen;
import app.game.HudBanner;
import app.game.GameLoop;
import app.game.UnitView;
import app.game.SpriteTween;
import app.game.ViewState;
import app.game.Character;
import app.game.MainMenu;
import app.game.Session;
import app.game.BoardRenderer;
import app.game.OverlayWidget;
import app.game.SpriteCanvas;
import app.game.ImageHolder;
import app.game.Shooter;
import app.game.AnimatedSprite;
import app.game.AssetStreams;
import app.game.FileStore;
import app.game.ProxyConnection;
import app.game.SoundManager;
import app.game.CanvasWrapper;
import app.game.Popup;
import app.game.GameBoard;
import app.game.GameScreen2;
import app.game.GameScreen4;
import app.game.GameScreen6;
import app.game.Canvas2;
import app.game.ChartListener;
import app.game.ImageHolder;
import app.game.ImageTable;
import app.game.RecordList;
import app.game.Unit2;
import app.game.Game;
import app.game.GameView2;
import app.game.Widget2;
import app.game.MessageBox;
import app.game.DurationFormatter;
import app.game.Tile2;
import app.game.Tables;
import app.game.IntentLauncher;
import app.game.BattleRoom;
import com.android.billingclient.api.BattleEvents;

/**
 * Guarded accessors: each one only reaches its target while its guard value is
 * in range and otherwise returns a default value.
 */
public class ObjectAccessors {
    /**
     * Public and not final, so any class can reassign it. It holds 85 from class initialisation
     * until something writes it.
     */
    public static int defaultCode = 85;

    /**
     * Only a strictly negative SharedHelpers.guard() passes; zero or above yields null. A null
     * result is ambiguous, because JobQueue.sessionText may itself be null. A caller that must
     * tell the two apart has to test the guard itself.
     */
    public static String sessionTextOrNull() {
        return SharedHelpers.guard() < 0 ? JobQueue.sessionText : null;
    }

    /**
     * The sprite and graphics casts run only inside the guard. A wrong argument type therefore
     * throws ClassCastException only on calls where StaticHelpers.statusCode() is negative. On
     * other calls the arguments are never inspected and nothing is drawn.
     */
    public static void drawFrameGuarded(Object sprite, int x, int y, int width, int height, Object graphics) {
        if (StaticHelpers.statusCode() < 0) {
            ((BattleSprite) sprite).drawFrame(x, y, width, height, (FileStore) graphics);
        }
    }

    /**
     * The event id and payload reach GameUpdater.handleEvent unchanged. When
     * AppContext.contextCode() is zero or positive, the event is dropped here with no queueing or
     * retry, so the caller cannot learn that it was lost.
     */
    public static void onEventGuarded(Object updater, int eventId, Object payload) {
        if (AppContext.contextCode() < 0) {
            ((GameUpdater) updater).handleEvent(eventId, payload);
        }
    }

    /**
     * This test passes at zero (>= 0), unlike sessionTextOrNull, which needs a negative value.
     * Each accessor has its own helper and comparison, so copying one as a template means copying
     * its exact test too.
     */
    public static SynchronizedList recordListOrNull() {
        return StringDecoder.decoderCode() >= 0 ? BaseSprite.records : null;
    }

    /**
     * A failed guard yields false, the same value an invisible unit gives. Callers that hide units
     * on false cannot tell a skipped check from a real answer.
     */
    public static boolean boolFlagOrFalse(Object unit) {
        return Dispatch.dispatchCode() >= 0 ? ((UnitView) unit).visible : false;
    }

    /**
     * The unit is cast to UnitView before it reaches ItemListView.containsUnit. A unit of another
     * type throws ClassCastException, but only on calls where the guard passes.
     */
    public static boolean isSameObjectGuarded(Object list, Object unit) {
        return SharedHelpers.guard() < 0 ? ((ItemListView) list).containsUnit((UnitView) unit) : false;
    }

    /**
     * The result is the keyboard's text field as it stands at this moment. Strings are immutable,
     * so later edits by the keyboard reassign the field and leave the returned value unchanged.
     */
    public static String textOrNull(Object keyboard) {
        return CallGuards.guardCode() <= 0 ? ((ComposingKeyboard) keyboard).text : null;
    }

    /**
     * The flag is static, so the answer is the same for every ItemListView. A helper code of
     * exactly zero counts as failed here, because the test is strictly greater than zero.
     */
    public static boolean isGameFlagSet() {
        return GameHelpers.helperCode() > 0 ? ItemListView.gameFlag : false;
    }

    /**
     * Passes for zero as well as for negative codes. The Session returned is the single static one
     * held by ItemListView, not one per list.
     */
    public static Session gameStateOrNull() {
        return SharedHelpers.guard() <= 0 ? ItemListView.gameState : null;
    }

    /**
     * The fighter renders into the FileStore it is given. IndexHelpers.indexCode() must be zero or
     * above; otherwise nothing is drawn this frame.
     */
    public static void invokeOnTarget(Object fighter, Object graphics) {
        if (IndexHelpers.indexCode() >= 0) {
            ((Fighter) fighter).render((FileStore) graphics);
        }
    }

    public static boolean isPaintFlagSet() {
        return StreamHelpers.streamCode() > 0 ? ItemListView.paintFlag : false;
    }

    /**
     * Returns null both when the decoder code is zero or negative and whenever the static
     * MainActivity.instance has not been set. Callers must handle null in either case.
     */
    public static MainActivity mainActivityOrNull() {
        return StringDecoder.decoderCode() > 0 ? MainActivity.instance : null;
    }

    /**
     * A zero result means either that no frames have been counted or that the guard failed. Code
     * that divides by this count must deal with zero before dividing.
     */
    public static int intFieldOfDrawable(Object loop) {
        return GameHelpers.helperCode() > 0 ? ((GameLoop) loop).frameCount : 0;
    }

    /**
     * The stats array is returned as the field's own reference, not a copy. Writing into the
     * result therefore changes the unit's data.
     */
    public static int[] intArrayFieldOrNull(Object unit) {
        return AppContext.contextCode() <= 0 ? ((UnitView) unit).stats : null;
    }

    public static int targetFieldOrZero(Object fighter) {
        return StaticHelpers.statusCode() <= 0 ? ((Fighter) fighter).targetId : 0;
    }

    /**
     * 0L on a failed guard reads as the epoch. Elapsed-time arithmetic against it gives the whole
     * current clock value instead of a short interval: for example, a clock of 1,000,000 minus 0
     * gives 1,000,000 ms.
     */
    public static long longFieldOrZero(Object entity) {
        return AppContext.contextCode() < 0 ? ((TimedEntity) entity).timestamp : 0L;
    }

    /**
     * AssetManager.openFd opens the named asset relative to the assets root. A descriptor it
     * returns belongs to the caller and should be closed. A failed guard returns null without
     * opening anything, so there is then nothing to close.
     */
    public static AssetFileDescriptor openAssetFd(Object assets, Object path) throws IOException {
        return SharedHelpers.guard() < 0 ? ((AssetManager) assets).openFd((String) path) : null;
    }

    public static long longFieldOfSprite(Object tileSet) {
        return Dispatch.dispatchCode() > 0 ? ((TileSet) tileSet).loadTime : 0L;
    }

    public static int intFieldOfSpriteOrZero(Object progress) {
        return GameHelpers.helperCode() > 0 ? ((ProgressState) progress).current : 0;
    }

    public static int intFieldOfTarget(Object fighter) {
        return AppContext.contextCode() < 0 ? ((Fighter) fighter).targetX : 0;
    }

    public static int countFieldOfWidget(Object state) {
        return GameHelpers.helperCode() > 0 ? ((GameState) state).count : 0;
    }

    /**
     * The int array passes through a plain cast, so a null array reaches setValues as null. Any
     * type other than int[] throws ClassCastException once the guard passes.
     */
    public static void setFrameSetting(Object banner, Object values) {
        if (SupportUtils.supportCode() <= 0) {
            ((HudBanner) banner).setValues((int[]) values);
        }
    }

    public static Session frameStateOrNull() {
        return AppHelper.appCode() < 0 ? ItemListView.frameState : null;
    }

    public static int widgetTypeOrZero(Object text) {
        return StringDecoder.decoderCode() > 0 ? ((LocalizedText) text).width : 0;
    }

    public static int widgetOffsetOrZero(Object text) {
        return Dispatch.dispatchCode() > 0 ? ((LocalizedText) text).height : 0;
    }

    public static long lastFrameTimeOrZero() {
        return StaticHelpers.statusCode() <= 0 ? SpriteView.lastFrameTime : 0L;
    }

    public static int boundsValueOrZero() {
        return StringDecoder.decoderCode() > 0 ? Bounds.currentValue : 0;
    }

    public static void resetFighterGuarded(Object fighter) {
        if (AppHelper.appCode() <= 0) {
            ((Fighter) fighter).reset();
        }
    }

    /**
     * Reads the list's mode byte. The (byte) 0 fallback is also a legal mode value, so a zero
     * result does not show whether the guard passed.
     */
    public static byte listModeOrZero(Object list) {
        return StaticHelpers.statusCode() < 0 ? ((ItemListView) list).mode : (byte) 0;
    }

    public static String nameOrNull(Object queue) {
        return AppHelper.appCode() < 0 ? ((JobQueue) queue).name : null;
    }

    public static long totalDurationOrZero() {
        return StringDecoder.decoderCode() > 0 ? ItemListView.totalDuration : 0L;
    }

    /**
     * Forwards the int to LevelRules.isUnlocked. Because false is also the locked answer, a failed
     * guard makes every value look locked rather than raising an error.
     */
    public static boolean testIntFlag(int value) {
        return GameHelpers.helperCode() > 0 ? LevelRules.isUnlocked(value) : false;
    }

    public static int[] intArrayOrNull(Object list) {
        return CallGuards.guardCode() <= 0 ? ((ItemListView) list).values : null;
    }

    public static GlyphFont dimensionsOrNull() {
        return StringDecoder.decoderCode() > 0 ? GlyphFont.smallFont : null;
    }

    /**
     * A null route passes the byte[] cast without error and is handed on as null. Only a non-null
     * object of another type fails the cast.
     */
    public static void applyRouteGuarded(Object list, Object route) {
        if (SupportUtils.supportCode() <= 0) {
            ((ItemListView) list).applyRoute((byte[]) route);
        }
    }

    /**
     * Each call to SharedPreferences.edit() returns a fresh editor. Its changes reach storage only
     * after commit() or apply(); dropping the editor drops them.
     */
    public static SharedPreferences.Editor editorOrNull(Object prefs) {
        return SharedHelpers.guard() <= 0 ? ((SharedPreferences) prefs).edit() : null;
    }

    public static void clearActorGuarded(Object actor) {
        if (SharedHelpers.guard() < 0) {
            ((Actor) actor).clear();
        }
    }

    /**
     * DataOutputStream.writeChar writes the low 16 bits of the int as two bytes, high byte first.
     * For example, 0x12345 is written as 0x23 then 0x45. The stream advances by two bytes only
     * when the guard passes.
     */
    public static void writeCharGuarded(Object output, int value) throws IOException {
        if (AppContext.contextCode() < 0) {
            ((DataOutputStream) output).writeChar(value);
        }
    }

    /**
     * getFileStreamPath resolves the name inside the app's private files directory without
     * creating a file. A name that contains a path separator makes Android throw
     * IllegalArgumentException.
     */
    public static File fileStreamPathOrNull(Object context, Object name) {
        return SupportUtils.supportCode() <= 0 ? ((Context) context).getFileStreamPath((String) name) : null;
    }

    public static void updateGuarded(Object sprite, Object graphics, Object canvas, int mode, boolean immediate) {
        // Only update() is called on the homing sprite; the other arguments are not passed to it.
        if (AppHelper.appCode() <= 0) {
            ((HomingSprite) sprite).update();
        }
    }

    /**
     * Returns the shared static animation table itself. Writing into its rows changes it for every
     * Character that reads the table.
     */
    public static int[][] intMatrixOrNull() {
        return AppHelper.appCode() <= 0 ? Character.animationTable : null;
    }

    /**
     * Despite the name, this calls showMessage with the text and two LocalizedText values. A
     * failed guard shows nothing and gives no sign of it.
     */
    public static void drawGuarded(Object list, Object message, Object first, Object second) {
        if (SupportUtils.supportCode() < 0) {
            ((ItemListView) list).showMessage((String) message, (LocalizedText) first, (LocalizedText) second);
        }
    }

    public static String[] stringArrayOrNull() {
        return SharedHelpers.guard() < 0 ? JobQueue.labels : null;
    }

    /**
     * Passes when the dispatch code is zero or above. The array returned is the static field
     * itself, so every caller sees the same scrollers.
     */
    public static FlingScroller[] targetItemsOrNull() {
        return Dispatch.dispatchCode() >= 0 ? ItemListView.scrollers : null;
    }

    /**
     * A null message passes the String cast and reaches Shooter.report as null.
     */
    public static void reportGuarded(Object message) {
        if (AppContext.contextCode() <= 0) {
            Shooter.report((String) message);
        }
    }

    public static int indexOrZero() {
        // The value returned is GameView's static screen width. A negative guard code is needed;
        // otherwise the result is 0, which as a width makes any layout based on it collapse to
        // nothing.
        return CallGuards.guardCode() < 0 ? GameView.screenWidth : 0;
    }

    /**
     * Vector makes each call synchronized, but walking the whole pending vector still needs an
     * outer synchronized block on it. Otherwise another thread can change it between calls.
     */
    public static Vector vectorOrNull() {
        return Dispatch.dispatchCode() > 0 ? Fighter.pending : null;
    }

    /**
     * The name is cast to String and the three shorts go to applyEffect unchanged, in the same
     * order.
     */
    public static void setElementGuarded(Object fighter, Object name, short cell, short rotation, short flag) {
        if (StaticHelpers.statusCode() < 0) {
            ((Fighter) fighter).applyEffect((String) name, cell, rotation, flag);
        }
    }

    public static void writeIntGuarded(Object view, int value) {
        if (StreamHelpers.streamCode() > 0) {
            ((SpriteView) view).setFrame(value);
        }
    }

    /**
     * Despite the method name, what comes back is the timer's Monster field. Null means either a
     * failed guard or a timer with no monster set.
     */
    public static Monster connectionOrNull(Object timer) {
        return GameHelpers.helperCode() > 0 ? ((BattleTimer) timer).monster : null;
    }

    public static void setListenerGuarded(Object layout, Object values) {
        if (SharedHelpers.guard() < 0) {
            ((LayoutState) layout).apply((int[]) values);
        }
    }

    public static String sessionKeyOrNull() {
        return SharedHelpers.guard() < 0 ? JobQueue.sessionKey : null;
    }

    public static int soundVolumeOrZero(Object sound) {
        return SupportUtils.supportCode() < 0 ? ((SoundManager) sound).volume : 0;
    }

    public static int fighterHpOrZero(Object fighter) {
        return CallGuards.guardCode() <= 0 ? ((Fighter) fighter).hp : 0;
    }

    public static void pauseLoopGuarded(Object loop) {
        if (StringDecoder.decoderCode() > 0) {
            ((GameLoop) loop).pause();
        }
    }

    public static boolean isAliveOrFalse(Object fighter) {
        return StreamHelpers.streamCode() >= 0 ? ((Fighter) fighter).isAlive() : false;
    }

    /**
     * readByte reads one signed byte (-128 to 127) and throws EOFException at the end of the
     * stream. On a failed guard nothing is read, so the stream position stays where it was.
     */
    public static byte readByteGuarded(Object input) {
        try {
            return SharedHelpers.guard() < 0 ? ((DataInputStream) input).readByte() : (byte) 0;
        } catch (Throwable thrown) {
            // rethrow hands back the same throwable, so an IOException leaves this method
            // unchecked even though no throws clause is declared. RuntimeExceptions and errors
            // pass through unchanged.
            throw rethrow(thrown);
        }
    }

    public static int loadedCountOrZero() {
        return SupportUtils.supportCode() <= 0 ? AssetStreams.loadedCount : 0;
    }

    public static void respawnCreatureGuarded(Object creature) {
        if (SharedHelpers.guard() < 0) {
            ((Creature) creature).respawn();
        }
    }

    public static Connection bufferConnectionOrNull(Object buffers) {
        return IndexHelpers.indexCode() > 0 ? ((Buffers) buffers).connection : null;
    }

    /**
     * The result is an int field, not an object, so its fallback is 0 rather than null.
     */
    public static int projectileOrNull(Object item) {
        return SupportUtils.supportCode() < 0 ? ((Item) item).projectile : 0;
    }

    public static String titleTextOrNull() {
        return StaticHelpers.statusCode() <= 0 ? JobQueue.title : null;
    }

    public static int fighterLevelOrZero(Object fighter) {
        return CallGuards.guardCode() < 0 ? ((Fighter) fighter).level : 0;
    }

    public static void setBoundsGuarded(int first, int second) {
        if (StringDecoder.decoderCode() >= 0) {
            Bounds.set(first, second);
        }
    }

    /**
     * HashMap.put returns the value that was under the key before, or null if there was none. For
     * example, putting "a"→1 over "a"→0 returns 0. A failed guard also returns null and leaves the
     * map as it was, so null alone says nothing about the map.
     */
    public static Object putGuarded(Object map, Object key, Object value) {
        return GameHelpers.helperCode() >= 0 ? ((HashMap) map).put(key, value) : null;
    }

    public static boolean isListReadyOrFalse() {
        return SupportUtils.supportCode() < 0 ? ItemListView.isReady() : false;
    }

    public static String proxyAddressOrNull() {
        return AppHelper.appCode() <= 0 ? ProxyConnection.address : null;
    }

    public static int menuIndexOrZero() {
        return IndexHelpers.indexCode() > 0 ? GameMenu.selectedIndex : 0;
    }

    public static String promptTextOrNull() {
        return SharedHelpers.guard() < 0 ? JobQueue.prompt : null;
    }

    public static int characterFrameOrZero(Object character) {
        return StaticHelpers.statusCode() <= 0 ? ((Character) character).currentFrame() : 0;
    }

    public static int selectedIndexOrZero(Object list) {
        return StringDecoder.decoderCode() > 0 ? ((ItemListView) list).selected : 0;
    }

    public static int fighterTeamOrZero(Object fighter) {
        return SharedHelpers.guard() < 0 ? ((Fighter) fighter).team : 0;
    }

    public static int editBoxLineHeightOrZero() {
        return CallGuards.guardCode() <= 0 ? EditBox.lineHeight : 0;
    }

    public static boolean isFighterActiveOrFalse(Object fighter) {
        return AppHelper.appCode() <= 0 ? ((Fighter) fighter).isActive() : false;
    }

    public static boolean isMovingOrFalse() {
        return GameHelpers.helperCode() >= 0 ? MoveController.moving : false;
    }

    public static boolean characterFlippedOrFalse(Object character) {
        return StreamHelpers.streamCode() > 0 ? ((Character) character).flipped : false;
    }

    /**
     * The colour comes from WidgetPainter.colorAt. 0 as an Android colour int is fully transparent
     * black, so drawing with a failed result draws nothing visible instead of failing.
     */
    public static int widgetColorOrZero(int index) {
        return StaticHelpers.statusCode() < 0 ? WidgetPainter.colorAt(index) : 0;
    }

    public static byte screenModeOrZero(Object screen) {
        return SharedHelpers.guard() < 0 ? ((FighterScreen) screen).mode : (byte) 0;
    }

    public static TrigUtil trigInstanceOrNull() {
        return IndexHelpers.indexCode() >= 0 ? TrigUtil.instance : null;
    }

    public static long fighterActionTimeOrZero(Object fighter) {
        return AppHelper.appCode() <= 0 ? ((Fighter) fighter).lastActionTime : 0L;
    }

    public static void setMenuBoundsGuarded(Object menu, int x, int y, int width, int height) {
        if (IndexHelpers.indexCode() > 0) {
            ((MainMenu) menu).setBounds(x, y, width, height);
        }
    }

    public static void setBannerDurationGuarded(Object banner, int duration) {
        if (StringDecoder.decoderCode() >= 0) {
            ((HudBanner) banner).setDuration(duration);
        }
    }

    public static Session fighterIconOrNull() {
        return StaticHelpers.statusCode() < 0 ? Fighter.iconSheet : null;
    }

    public static GlyphFont mediumFontOrNull() {
        return StringDecoder.decoderCode() > 0 ? GlyphFont.mediumFont : null;
    }

    public static void advanceCharacterGuarded(Object character) {
        if (CallGuards.guardCode() <= 0) {
            ((Character) character).advance();
        }
    }

    public static String dimensionLabelOrNull(Object dimensions) {
        return SupportUtils.supportCode() <= 0 ? ((Dimensions) dimensions).label : null;
    }

    public static void refreshListGuarded(Object list) {
        if (Dispatch.dispatchCode() > 0) {
            ((ItemListView) list).refresh();
        }
    }

    /**
     * The cast to byte keeps only the low eight bits of the state. A state of 300 reads back as 44
     * (300 − 256), and 200 reads as −56.
     */
    public static byte fighterStateOrZero(Object fighter) {
        return Dispatch.dispatchCode() > 0 ? (byte) ((Fighter) fighter).state : (byte) 0;
    }

    public static int tileInfoWidthOrZero(Object tile) {
        return IndexHelpers.indexCode() > 0 ? ((TileInfo) tile).width : 0;
    }

    public static String listTitleOrNull(Object list) {
        return StreamHelpers.streamCode() >= 0 ? ((ItemListView) list).title : null;
    }

    public static int itemKindOrZero(Object item) {
        return StringDecoder.decoderCode() > 0 ? ((Item) item).kind : 0;
    }

    /**
     * A null stream means the guard failed or ImageHolder.open returned null. Callers must check
     * for null before reading, and they own and must close a stream that is returned.
     */
    public static InputStream openAssetStream(Object name) {
        return GameHelpers.helperCode() > 0 ? ImageHolder.open((String) name) : null;
    }

    public static int fighterSpeedOrZero(Object fighter) {
        return SupportUtils.supportCode() <= 0 ? ((Fighter) fighter).speed : 0;
    }

    public static int fighterDirectionOrZero(Object fighter) {
        return StreamHelpers.streamCode() >= 0 ? ((Fighter) fighter).direction : 0;
    }

    /**
     * writeUTF writes a two-byte length followed by modified UTF-8. Text whose encoding exceeds
     * 65,535 bytes throws UTFDataFormatException, which leaves through rethrow unchecked. A null
     * text passes the cast and then throws NullPointerException inside writeUTF.
     */
    public static void writeUtfGuarded(Object output, Object text) {
        try {
            if (IndexHelpers.indexCode() > 0) {
                ((DataOutputStream) output).writeUTF((String) text);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static boolean hasMoreOrFalse(Object list) {
        return Dispatch.dispatchCode() >= 0 ? ((ItemListView) list).hasMore() : false;
    }

    public static boolean listEntryExpandedOrFalse() {
        return AppContext.contextCode() <= 0 ? ListEntry.expanded : false;
    }

    public static UnitView focusedUnitOrNull(Object list) {
        return SupportUtils.supportCode() < 0 ? ((ItemListView) list).focusedUnit : null;
    }

    /**
     * Loads length bytes from the descriptor, starting at offset, into the pool and returns the
     * sound id that later play calls use. 0 comes back only when the guard fails and nothing is
     * loaded.
     */
    public static int loadSoundGuarded(Object pool, Object descriptor, long offset, long length, int priority) {
        return StringDecoder.decoderCode() >= 0
                ? ((SoundPool) pool).load((FileDescriptor) descriptor, offset, length, priority) : 0;
    }

    public static int itemCountOrZero(Object list) {
        return StreamHelpers.streamCode() > 0 ? ((ItemListView) list).itemCount : 0;
    }

    public static int[] itemIdsOrNull(Object list) {
        return SharedHelpers.guard() < 0 ? ((ItemListView) list).itemIds : null;
    }

    public static void updateFighterGuarded(Object fighter) {
        if (SharedHelpers.guard() <= 0) {
            ((Fighter) fighter).update();
        }
    }

    /**
     * Vector.setElementAt takes the element first and the index second. An index at or above
     * size() throws ArrayIndexOutOfBoundsException rather than growing the vector.
     */
    public static void setElementAtGuarded(Object vector, Object element, int index) {
        if (SupportUtils.supportCode() <= 0) {
            ((Vector) vector).setElementAt(element, index);
        }
    }

    public static CanvasWrapper characterCanvasOrNull(Object character) {
        return SharedHelpers.guard() <= 0 ? ((Character) character).canvas : null;
    }

    public static Session chartImageOrNull() {
        return StaticHelpers.statusCode() < 0 ? ChartLayout.image : null;
    }

    public static int[] offsetsOrNull(Object list) {
        return StringDecoder.decoderCode() > 0 ? ((ItemListView) list).offsets : null;
    }

    public static int targetFpsOrZero() {
        return StringDecoder.decoderCode() >= 0 ? GameLoop.targetFps : 0;
    }

    /**
     * Iterator.next throws NoSuchElementException once the iteration is used up. A failed guard
     * returns null without moving the iterator on.
     */
    public static Object nextGuarded(Object iterator) {
        return IndexHelpers.indexCode() >= 0 ? ((Iterator) iterator).next() : null;
    }

    public static void stepBattleUnitGuarded(Object unit) {
        if (GameHelpers.helperCode() >= 0) {
            ((BattleUnit) unit).step();
        }
    }

    public static void scrollToGuarded(Object list, int x, int y) {
        if (SupportUtils.supportCode() < 0) {
            ((ItemListView) list).scrollTo(x, y);
        }
    }

    public static Fighter playerFighterOrNull(Object player) {
        return StreamHelpers.streamCode() > 0 ? ((Player) player).fighter : null;
    }

    public static String messageTextOrNull() {
        return StreamHelpers.streamCode() >= 0 ? JobQueue.message : null;
    }

    public static BattleStateList battleStatesOrNull(Object fighter) {
        return SharedHelpers.guard() < 0 ? ((Fighter) fighter).battleStates() : null;
    }

    /**
     * A failed guard returns false even when defaultValue is true. The caller's default applies
     * only when the guard passes and the key is missing from the bundle.
     */
    public static boolean bundleBooleanOrFalse(Object bundle, Object key, boolean defaultValue) {
        return StaticHelpers.statusCode() < 0 ? ((Bundle) bundle).getBoolean((String) key, defaultValue) : false;
    }

    public static int screenDensityOrZero() {
        return SupportUtils.supportCode() < 0 ? ScreenMetrics.density : 0;
    }

    public static boolean isJobFinishedOrFalse() {
        return StringDecoder.decoderCode() >= 0 ? Job.isFinished() : false;
    }

    public static void startPurchaseManagerGuarded(Object manager) {
        if (Dispatch.dispatchCode() >= 0) {
            ((PurchaseManager) manager).start();
        }
    }

    /**
     * Returns the updater field of the LocalizedText. Passes when IndexHelpers.indexCode() is zero
     * or above.
     */
    public static GameUpdater updaterOrNull(Object text) {
        return IndexHelpers.indexCode() >= 0 ? ((LocalizedText) text).updater : null;
    }

    public static void refreshSceneGuarded(Object scene) {
        if (Dispatch.dispatchCode() > 0) {
            ((GameScene) scene).refresh();
        }
    }

    public static int frameIndexOrZero(Object renderer) {
        return SharedHelpers.guard() < 0 ? ((FrameRenderer) renderer).frameIndex : 0;
    }

    public static void setMenuItemGuarded(Object menu, int index, short value) {
        if (StaticHelpers.statusCode() < 0) {
            ((ItemMenu) menu).setItem(index, value);
        }
    }

    public static int jobStateOrZero() {
        return StaticHelpers.statusCode() <= 0 ? Job.state : 0;
    }

    public static Session fighterPortraitOrNull() {
        return CallGuards.guardCode() <= 0 ? Fighter.portraitSheet : null;
    }

    public static void connectProxyGuarded() {
        // Both steps run only when the status code is zero or below; otherwise the proxy is
        // neither given a listener nor connected.
        if (StaticHelpers.statusCode() <= 0) {
            // The listener is installed before connect is called, so it is already in place for
            // anything connect sets off. A new PacketHandler is created on each passing call.
            SafeCalls.setConnectionListener(ProxyConnection.getInstance(), new PacketHandler());
            // The stage and level are read from GameMain's static fields as they stand now.
            // getInstance() is called again rather than kept from the line above, so each line
            // acts on whatever instance it returns.
            ProxyConnection.getInstance().connect(GameMain.stage, GameMain.levelId);
        }
    }

    public static boolean fighterReadyOrFalse(Object fighter) {
        return StringDecoder.decoderCode() > 0 ? ((Fighter) fighter).ready : false;
    }

    public static String hintTextOrNull() {
        return Dispatch.dispatchCode() >= 0 ? JobQueue.hint : null;
    }

    public static int intFieldOf(Object fighter) {
        return CallGuards.guardCode() <= 0 ? ((Fighter) fighter).targetY : 0;
    }

    public static int playerScoreOrZero(Object player) {
        return StreamHelpers.streamCode() >= 0 ? ((Player) player).score : 0;
    }

    public static int[] bufferOrNull(Object route) {
        return Dispatch.dispatchCode() >= 0 ? ((RouteSprite) route).points : null;
    }

    public static String noticeTextOrNull() {
        return AppContext.contextCode() <= 0 ? JobQueue.notice : null;
    }

    public static void moveHomingGuarded(Object sprite, int x, int y) {
        if (AppHelper.appCode() < 0) {
            ((HomingSprite) sprite).moveTo(x, y);
        }
    }

    public static boolean canStartGuarded(Object character) {
        return AppContext.contextCode() <= 0 ? ((Character) character).active : false;
    }

    /**
     * MediaPlayer.start needs the player to be prepared first (see prepareMusic); in other states
     * the player refuses the call. A failed guard leaves the player as it was.
     */
    public static void startMediaPlayer(Object mediaPlayer) {
        if (AppContext.contextCode() < 0) {
            ((MediaPlayer) mediaPlayer).start();
        }
    }

    public static LocalizedText screenTextOrNull(Object screen) {
        return StaticHelpers.statusCode() < 0 ? ((TextScreen) screen).text : null;
    }

    /**
     * Passes when the guard is zero or below, and then GameCore renders into the given FileStore.
     */
    public static void registerGuarded(Object graphics) {
        if (SharedHelpers.guard() <= 0) {
            GameCore.render((FileStore) graphics);
        }
    }

    public static short shortFieldOrZero(Object menu) {
        return GameHelpers.helperCode() >= 0 ? ((ItemMenu) menu).selected : (short) 0;
    }

    public static SoundPool[] soundPoolsOrNull() {
        return SupportUtils.supportCode() < 0 ? AssetStreams.soundPools : null;
    }

    public static String statusTextOrNull() {
        return StringDecoder.decoderCode() > 0 ? JobQueue.status : null;
    }

    public static void setSizeGuarded(Object fighter, Object graphics, int x, int y) {
        if (SupportUtils.supportCode() <= 0) {
            ((Fighter) fighter).drawAt((Canvas2) graphics, x, y);
        }
    }

    /**
     * Writes the whole byte array in order. A null array passes the cast and then throws
     * NullPointerException inside write.
     */
    public static void writeBytesGuarded(Object output, Object bytes) throws IOException {
        if (StaticHelpers.statusCode() <= 0) {
            ((OutputStream) output).write((byte[]) bytes);
        }
    }

    public static void queueGuarded(Object view, int alpha) {
        if (AppHelper.appCode() <= 0) {
            ((SpriteView) view).setAlpha(alpha);
        }
    }

    public static GlyphFont largeFontOrNull() {
        return StringDecoder.decoderCode() > 0 ? GlyphFont.largeFont : null;
    }

    public static int[] tileIdsOrNull(Object tileSet) {
        return StringDecoder.decoderCode() >= 0 ? ((TileSet) tileSet).tileIds : null;
    }

    public static int progressMaxOrZero(Object progress) {
        return SupportUtils.supportCode() < 0 ? ((ProgressState) progress).max : 0;
    }

    public static int editBoxMaxLengthOrZero() {
        return GameHelpers.helperCode() >= 0 ? EditBox.maxLength : 0;
    }

    /**
     * Intent.getParcelableExtra returns null when the key is missing, and a failed guard also
     * returns null. Either way the caller gets no Parcelable.
     */
    public static Parcelable parcelableExtraOrNull(Object intent, Object key) {
        return GameHelpers.helperCode() > 0 ? ((Intent) intent).getParcelableExtra((String) key) : null;
    }

    public static int[] coreValuesOrNull(Object core) {
        return SharedHelpers.guard() < 0 ? ((GameCore) core).values : null;
    }

    public static short hudOffsetOrZero(Object hud) {
        return CallGuards.guardCode() < 0 ? ((HudRenderer) hud).offset : (short) 0;
    }

    public static void attachChartGuarded(Object character, Object chart) {
        if (StringDecoder.decoderCode() > 0) {
            ((Character) character).attach((ChartView) chart);
        }
    }

    /**
     * Iterating a standard set while it is changed other than through the iterator throws
     * ConcurrentModificationException. A null result also means the guard failed.
     */
    public static Iterator iteratorOrNull(Object set) {
        return GameHelpers.helperCode() >= 0 ? ((Set) set).iterator() : null;
    }

    public static int menuItemCountOrZero() {
        return AppHelper.appCode() <= 0 ? GameMenu.itemCount : 0;
    }

    public static int fighterAttackOrZero(Object fighter) {
        return AppHelper.appCode() <= 0 ? ((Fighter) fighter).attack : 0;
    }

    public static short fighterSkillOrZero(Object fighter) {
        return GameHelpers.helperCode() >= 0 ? ((Fighter) fighter).skill : (short) 0;
    }

    public static boolean inputScreenActiveOrFalse() {
        return SupportUtils.supportCode() <= 0 ? InputScreen.active : false;
    }

    public static int loopTickOrZero(Object loop) {
        return StringDecoder.decoderCode() >= 0 ? ((GameLoop) loop).tick : 0;
    }

    /**
     * Appends the characters from start up to but not including end. For example, appending
     * "hello" with 1 and 3 adds "el". Invalid bounds throw IndexOutOfBoundsException. The builder
     * returned is the same one that was passed in.
     */
    public static StringBuilder appendRangeGuarded(Object builder, Object text, int start, int end) {
        return SupportUtils.supportCode() <= 0 ? ((StringBuilder) builder).append((CharSequence) text, start, end)
                : null;
    }

    public static void disableKeyguardGuarded(Object lock) {
        if (AppHelper.appCode() <= 0) {
            ((KeyguardManager.KeyguardLock) lock).disableKeyguard();
        }
    }

    public static SynchronizedList listOrNull(Object character) {
        return StreamHelpers.streamCode() > 0 ? ((Character) character).effects : null;
    }

    public static GlyphFont titleFontOrNull() {
        return AppHelper.appCode() < 0 ? GlyphFont.titleFont : null;
    }

    // Rebuilds text by XOR-ing each value with the key.
    public static String decodeString(short[] data, int offset, int length, int key) {
        // length must not be negative, and offset + length must not pass the end of data.
        // Otherwise NegativeArraySizeException or ArrayIndexOutOfBoundsException is thrown. A
        // length of 0 gives an empty string.
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            // Each short is widened to int, XORed with key, and the char cast keeps the low 16
            // bits. For example, a stored 5 with key 3 gives 6, and applying the same key again
            // returns 5.
            chars[index] = (char) (data[offset + index] ^ key);
        }
        return new String(chars);
    }

    public static int gameViewWidthOrZero(Object view) {
        // Calls getWidthz on the GameView; a zero or negative status code passes.
        return StaticHelpers.statusCode() <= 0 ? ((GameView) view).getWidthz() : 0;
    }

    public static int fighterDefenseOrZero(Object fighter) {
        return StreamHelpers.streamCode() >= 0 ? ((Fighter) fighter).defense : 0;
    }

    /**
     * NumberFormat instances are not synchronized, so a format shared between threads must be used
     * by one thread at a time.
     */
    public static String formatNumberGuarded(Object format, long value) {
        return GameHelpers.helperCode() >= 0 ? ((NumberFormat) format).format(value) : null;
    }

    public static String recordTextOrNull() {
        return AppContext.contextCode() <= 0 ? JobQueue.errorText : null;
    }

    public static String[] optionsOrNull() {
        return StringDecoder.decoderCode() > 0 ? JobQueue.options : null;
    }

    public static boolean[] coreFlagsOrNull() {
        return StreamHelpers.streamCode() >= 0 ? GameCore.flags : null;
    }

    public static void setPatternGuarded(Object record, Object pattern) {
        if (CallGuards.guardCode() < 0) {
            ((PatternRecord) record).setPattern((String) pattern);
        }
    }

    public static void setScaleGuarded(Object view, int scale) {
        if (StaticHelpers.statusCode() <= 0) {
            ((SpriteView) view).setScale(scale);
        }
    }

    public static void performAttackGuarded(Object fighter) {
        if (SharedHelpers.guard() <= 0) {
            ((Fighter) fighter).performAttack();
        }
    }

    public static int keyboardCursorOrZero(Object keyboard) {
        return Dispatch.dispatchCode() > 0 ? ((ComposingKeyboard) keyboard).cursor : 0;
    }

    /**
     * The request code, result code and cast Intent go to PurchaseService.handleActivityResult
     * unchanged. false from a failed guard looks the same as the service saying the result was not
     * handled.
     */
    public static boolean handleResultGuarded(Object service, int requestCode, int resultCode, Object data) {
        return SupportUtils.supportCode() <= 0
                ? ((PurchaseService) service).handleActivityResult(requestCode, resultCode, (Intent) data) : false;
    }

    public static void drawUnitGuarded(Object unit, Object graphics) {
        if (StreamHelpers.streamCode() > 0) {
            ((UnitView) unit).draw((FileStore) graphics);
        }
    }

    public static String recordNameOrNull(Object record) {
        return AppContext.contextCode() < 0 ? ((NamedRecord) record).name : null;
    }

    public static ComposingKeyboard inputKeyboardOrNull(Object screen) {
        return AppContext.contextCode() <= 0 ? ((InputScreen) screen).keyboard : null;
    }

    public static void defendGuarded(Object fighter) {
        if (CallGuards.guardCode() <= 0) {
            ((Fighter) fighter).defend();
        }
    }

    public static int characterWidthOrZero(Object character) {
        return GameHelpers.helperCode() > 0 ? ((Character) character).width : 0;
    }

    public static String warningTextOrNull() {
        return StreamHelpers.streamCode() > 0 ? JobQueue.warning : null;
    }

    /**
     * System.identityHashCode returns 0 for null, so a null value and a failed guard both give 0.
     */
    public static int identityHashGuarded(Object value) {
        return StreamHelpers.streamCode() >= 0 ? System.identityHashCode(value) : 0;
    }

    public static Session fighterShadowOrNull() {
        return GameHelpers.helperCode() > 0 ? Fighter.shadowSheet : null;
    }

    public static void hideUnitGuarded(Object unit) {
        if (AppHelper.appCode() < 0) {
            ((UnitView) unit).hide();
        }
    }

    public static byte fighterPoseOrZero(Object fighter) {
        return AppHelper.appCode() <= 0 ? ((Fighter) fighter).pose : (byte) 0;
    }

    public static int spriteFrameOrZero(Object sprite) {
        return SupportUtils.supportCode() < 0 ? ((AnimatedSprite) sprite).frame : 0;
    }

    /**
     * AssetFileDescriptor.getLength returns -1 (UNKNOWN_LENGTH) when the length is unknown, so
     * callers must handle both -1 and the 0L fallback.
     */
    public static long assetLengthGuarded(Object descriptor) {
        return Dispatch.dispatchCode() >= 0 ? ((AssetFileDescriptor) descriptor).getLength() : 0L;
    }

    public static void openMenuGuarded(Object menu) {
        if (AppHelper.appCode() < 0) {
            ((GameMenu) menu).open();
        }
    }

    public static int orbitRadiusOrZero(Object orbit) {
        return AppHelper.appCode() < 0 ? ((OrbitSprite) orbit).radius : 0;
    }

    public static FlingScroller[] extraScrollersOrNull() {
        return Dispatch.dispatchCode() > 0 ? ItemListView.extraScrollers : null;
    }

    public static void closeMenuGuarded(Object menu) {
        if (CallGuards.guardCode() <= 0) {
            ((GameMenu) menu).close();
        }
    }

    public static void stepSyncGuarded(Object sync) {
        if (StringDecoder.decoderCode() > 0) {
            ((Sync) sync).step();
        }
    }

    public static void paintWidgetGuarded(Object graphics) {
        if (GameHelpers.helperCode() > 0) {
            WidgetPainter.paint((FileStore) graphics);
        }
    }

    public static void registerConstantsGuarded(Object constants) {
        if (IndexHelpers.indexCode() > 0) {
            BattleUnit.register((SessionConstants) constants);
        }
    }

    public static String listSubtitleOrNull(Object list) {
        return AppHelper.appCode() < 0 ? ((ItemListView) list).subtitle : null;
    }

    public static void reloadTileSetGuarded(Object tileSet) {
        if (CallGuards.guardCode() < 0) {
            ((TileSet) tileSet).reload();
        }
    }

    public static Session footerStateOrNull() {
        return SharedHelpers.guard() < 0 ? ItemListView.footerState : null;
    }

    /**
     * As with bundleBooleanOrFalse, a failed guard gives false whatever defaultValue is. The
     * default applies only when the guard passes and the key is absent.
     */
    public static boolean prefsBooleanOrFalse(Object prefs, Object key, boolean defaultValue) {
        return Dispatch.dispatchCode() >= 0 ? ((SharedPreferences) prefs).getBoolean((String) key, defaultValue)
                : false;
    }

    public static void setLayoutParamsGuarded(Object view, Object params) {
        if (GameHelpers.helperCode() >= 0) {
            ((View) view).setLayoutParams((ViewGroup.LayoutParams) params);
        }
    }

    /**
     * setTransformationMethod replaces any earlier method on the view; passing null removes the
     * transformation.
     */
    public static void setTransformationGuarded(Object textView, Object method) {
        if (CallGuards.guardCode() <= 0) {
            ((TextView) textView).setTransformationMethod((TransformationMethod) method);
        }
    }

    public static int reportLineCountOrZero(Object report) {
        return CallGuards.guardCode() < 0 ? ((ReportRenderer) report).lineCount : 0;
    }

    /**
     * Reads a string list starting at the parcel's current data position and moves that position
     * past it. It must meet a matching writeStringList at the same point, or the values read will
     * not match what was written.
     */
    public static ArrayList stringListOrNull(Object parcel) {
        return SharedHelpers.guard() <= 0 ? ((Parcel) parcel).createStringArrayList() : null;
    }

    public static int constantsKeyOrZero(Object constants) {
        return AppContext.contextCode() <= 0 ? ((SessionConstants) constants).key : 0;
    }

    public static void layoutCharacterGuarded(Object character) {
        if (SupportUtils.supportCode() <= 0) {
            ((Character) character).layout();
        }
    }

    public static int[] listColorsOrNull(Object list) {
        return StreamHelpers.streamCode() > 0 ? ((ItemListView) list).colors : null;
    }

    public static String decryptText(String encoded) {
        int position = 0;
        // The alphabet and the key both start from AppHelper.initialText() and each grows over
        // exactly 15 rounds.
        String alphabet = AppHelper.initialText();
        String key = AppHelper.initialText();
        for (int index = 0; index < 15; index++) {
            // Each round builds a new StringBuffer from the current alphabet and adds the symbol
            // IndexHelpers.symbolAt gives for that round. The symbols end up after the initial
            // text, in round order.
            alphabet = StaticHelpers.bufferText(SharedHelpers.appendToBuffer(SharedHelpers.appendToBuffer(new StringBuffer(),
                    alphabet), IndexHelpers.symbolAt(index)));
            // Each round adds the int made from CallGuards.randomValue() times ten, truncated, XOR
            // the round number, after the key built so far.
            key = StaticHelpers.bufferText(StaticHelpers.appendInt(SharedHelpers.appendToBuffer(new StringBuffer(),
                    key), (int) (CallGuards.randomValue() * 10) ^ index));
        }
        // Every two characters of the input give one byte.
        ByteArrayOutputStream stream = new ByteArrayOutputStream(SupportUtils.textLength(encoded) / 2);
        // Moves two characters at a time. The output stream was sized to half the input length,
        // one byte per pair.
        for (int index = 0; index < SupportUtils.textLength(encoded); index += 2) {
            // Each pair becomes one byte. The first character's position in the alphabet gives the
            // high four bits and the second's gives the low four: positions 3 and 10 give 3 << 4 |
            // 10 = 58.
            AppHelper.writeByte(stream,
                    SharedHelpers.indexOf(alphabet, SharedHelpers.charAt(encoded, index)) << 4
                    | SharedHelpers.indexOf(alphabet, SharedHelpers.charAt(encoded, index + 1)));
        }
        byte[] bytes = StreamHelpers.toBytes(stream);
        int length = bytes.length;
        int keyLength = SupportUtils.textLength(key);
        while (length > 0) {
            bytes[-1] ^= SharedHelpers.charAt(key, -1 % keyLength);
        }
        for (; position < bytes.length; position = SupportUtils.textLength(AppHelper.initialText()) + 1) {}
        // new String(byte[]) decodes with the platform default charset.
        return new String(bytes);
    }

    public static void finishCharacterGuarded(Object character) {
        if (Dispatch.dispatchCode() > 0) {
            ((Character) character).finish();
        }
    }

    public static void setPositionGuarded(Object fighter, short x, short y) {
        if (Dispatch.dispatchCode() > 0) {
            ((Fighter) fighter).setPosition(x, y);
        }
    }

    public static void resumeLoopGuarded(Object loop) {
        if (StringDecoder.decoderCode() > 0) {
            ((GameLoop) loop).resume();
        }
    }

    /**
     * Returns the EDITABLE buffer type, or null when the status code is zero or above.
     */
    public static TextView.BufferType editableBufferTypeOrNull() {
        return StaticHelpers.statusCode() < 0 ? TextView.BufferType.EDITABLE : null;
    }

    public static void setAntiAliasGuarded(Object paint, boolean enabled) {
        if (StreamHelpers.streamCode() >= 0) {
            ((Paint) paint).setAntiAlias(enabled);
        }
    }

    public static void moveFighterGuarded(Object fighter, int dx, int dy) {
        if (AppContext.contextCode() < 0) {
            ((Fighter) fighter).moveBy(dx, dy);
        }
    }

    public static TileMapLoader[] tileLoadersOrNull() {
        return SupportUtils.supportCode() <= 0 ? ItemListView.loaders : null;
    }

    public static boolean scannerActiveOrFalse() {
        return SharedHelpers.guard() <= 0 ? TargetScanner.searching : false;
    }

    public static void sendGuarded(Object font) {
        if (IndexHelpers.indexCode() > 0) {
            ((GlyphFont) font).apply();
        }
    }

    public static int packetSizeOrZero(Object packet) {
        return SharedHelpers.guard() < 0 ? ((Packet) packet).size : 0;
    }

    /**
     * data must be an int array. offset and length pick out the slice passed to send, and they are
     * not checked here.
     */
    public static void sendMessageGuarded(Object sender, int type, Object data, int offset, int length) {
        if (IndexHelpers.indexCode() >= 0) {
            ((MessageSender) sender).send(type, (int[]) data, offset, length);
        }
    }

    public static int fighterRangeOrZero(Object fighter) {
        return Dispatch.dispatchCode() >= 0 ? ((Fighter) fighter).range : 0;
    }

    public static int menuRowHeightOrZero() {
        return GameHelpers.helperCode() >= 0 ? GameMenu.rowHeight : 0;
    }

    public static boolean viewVisibleOrFalse(Object state) {
        return CallGuards.guardCode() <= 0 ? ((ViewState) state).visible : false;
    }

    public static String[][] textTableOrNull() {
        return StreamHelpers.streamCode() >= 0 ? MainActivity.textTable : null;
    }

    public static String widgetCaptionOrNull() {
        return CallGuards.guardCode() <= 0 ? WidgetPainter.caption : null;
    }

    public static String greetingTextOrNull() {
        return SharedHelpers.guard() < 0 ? JobQueue.greeting : null;
    }

    public static String footerTextOrNull() {
        return CallGuards.guardCode() < 0 ? JobQueue.footer : null;
    }

    /**
     * Builds a FighterScreen from the list and mode only when the status code is negative. No
     * screen is created otherwise.
     */
    public static FighterScreen createFighterScreen(Object list, int mode) {
        return StaticHelpers.statusCode() < 0 ? FighterScreen.create((SynchronizedList) list, mode) : null;
    }

    public static int rowHeightOrZero(Object list) {
        return StaticHelpers.statusCode() < 0 ? ((ItemListView) list).rowHeight : 0;
    }

    public static int tileValueOrZero(Object tile) {
        return SharedHelpers.guard() <= 0 ? ((Tile) tile).value : 0;
    }

    public static int fighterManaOrZero(Object fighter) {
        return StringDecoder.decoderCode() >= 0 ? ((Fighter) fighter).mana : 0;
    }

    public static int[] settingsValuesOrNull(Object settings) {
        return AppHelper.appCode() <= 0 ? ((Settings) settings).values : null;
    }

    public static boolean listExpandedOrFalse(Object list) {
        return AppContext.contextCode() < 0 ? ((ItemListView) list).expanded : false;
    }

    public static String confirmTextOrNull() {
        return SharedHelpers.guard() <= 0 ? JobQueue.confirmText : null;
    }

    public static int menuItemHeightOrZero() {
        return CallGuards.guardCode() < 0 ? MainMenu.itemHeight : 0;
    }

    public static SynchronizedCache bufferCacheOrNull() {
        return SupportUtils.supportCode() < 0 ? Buffers.cache : null;
    }

    public static String cancelTextOrNull() {
        return IndexHelpers.indexCode() > 0 ? JobQueue.cancelText : null;
    }

    public static void clearCharacterGuarded(Object character) {
        if (StreamHelpers.streamCode() > 0) {
            ((Character) character).clear();
        }
    }

    public static int catalogSizeOrZero(Object catalog) {
        return AppContext.contextCode() <= 0 ? ((ProductCatalog) catalog).size : 0;
    }

    public static int orbitCenterXOrZero(Object orbit) {
        return IndexHelpers.indexCode() > 0 ? ((OrbitSprite) orbit).centerX : 0;
    }

    public static int baseSpriteFrameOrZero(Object sprite) {
        return GameHelpers.helperCode() > 0 ? ((BaseSprite) sprite).frame : 0;
    }

    public static void updateCoreGuarded(Object core) {
        if (StreamHelpers.streamCode() >= 0) {
            ((GameCore) core).update();
        }
    }

    public static int columnCountOrZero() {
        return StaticHelpers.statusCode() < 0 ? ItemListView.columnCount : 0;
    }

    public static int[] frameTimesOrNull() {
        return SupportUtils.supportCode() <= 0 ? GameLoop.frameTimes : null;
    }

    public static MainMenu graphicsMenuOrNull(Object graphics) {
        return StaticHelpers.statusCode() <= 0 ? ((FileStore) graphics).menu : null;
    }

    public static Paint painterPaintOrNull(Object painter) {
        return Dispatch.dispatchCode() >= 0 ? ((TextPainter) painter).paint : null;
    }

    public static int scrollYOrZero(Object list) {
        return IndexHelpers.indexCode() > 0 ? ((ItemListView) list).scrollY : 0;
    }

    public static int saveCanvasGuarded(Object canvas) {
        return StaticHelpers.statusCode() <= 0 ? ((Canvas) canvas).save() : 0;
    }

    public static int chartWidthOrZero(Object chart) {
        return SupportUtils.supportCode() < 0 ? ((ChartView) chart).width : 0;
    }

    public static int constantsTypeOrZero(Object constants) {
        return SupportUtils.supportCode() < 0 ? ((SessionConstants) constants).type : 0;
    }

    public static int gameStateTotalOrZero(Object state) {
        return StaticHelpers.statusCode() <= 0 ? ((GameState) state).total : 0;
    }

    public static Session headerStateOrNull() {
        return AppContext.contextCode() < 0 ? ItemListView.headerState : null;
    }

    public static boolean widgetEnabledOrFalse(int index) {
        return StaticHelpers.statusCode() < 0 ? WidgetPainter.isEnabled(index) : false;
    }

    public static int itemAmountOrZero(Object item) {
        return SupportUtils.supportCode() <= 0 ? ((Item) item).count : 0;
    }

    public static String fontNameOrNull() {
        return Dispatch.dispatchCode() >= 0 ? GlyphFont.fontName : null;
    }

    public static int dialogLineCountOrZero() {
        return SharedHelpers.guard() <= 0 ? TextDialog.lineCount : 0;
    }

    public static int[] listIdsOrNull(Object list) {
        return SharedHelpers.guard() <= 0 ? ((ItemListView) list).ids : null;
    }

    public static SynchronizedCache soundCacheOrNull() {
        return AppHelper.appCode() < 0 ? SoundManager.cache : null;
    }

    public static int maxItemsOrZero() {
        return GameHelpers.helperCode() >= 0 ? ItemListView.maxItems : 0;
    }

    /**
     * The pixel array, its width and height and the alpha flag go unchanged to Session.fromPixels.
     * Nothing is built when the index code is zero or below.
     */
    public static Session sessionFromPixelsGuarded(Object pixels, int width, int height, boolean alpha) {
        return IndexHelpers.indexCode() > 0 ? Session.fromPixels((int[]) pixels, width, height, alpha) : null;
    }

    public static short syncVersionOrZero(Object sync) {
        return Dispatch.dispatchCode() > 0 ? ((Sync) sync).version : (short) 0;
    }

    public static int pendingCountOrZero(Object sender) {
        return IndexHelpers.indexCode() > 0 ? ((MessageSender) sender).pendingCount : 0;
    }

    public static void resetWidgetGuarded(Object widget) {
        if (SupportUtils.supportCode() <= 0) {
            Widget.reset((Widget) widget);
        }
    }

    public static long coreStartTimeOrZero() {
        return StaticHelpers.statusCode() <= 0 ? GameCore.startTime : 0L;
    }

    public static Session selectionStateOrNull() {
        return AppContext.contextCode() < 0 ? ItemListView.selectionState : null;
    }

    public static byte positionerAlignXOrZero(Object positioner) {
        return AppHelper.appCode() < 0 ? ((SpritePositioner) positioner).alignX : (byte) 0;
    }

    public static String helpTextOrNull() {
        return AppHelper.appCode() < 0 ? JobQueue.helpText : null;
    }

    public static String settingsItemNameOrNull(Object items) {
        return IndexHelpers.indexCode() > 0 ? ((SettingsItems) items).name : null;
    }

    public static LocalizedText tooltipBodyOrNull(Object tooltip) {
        return SharedHelpers.guard() <= 0 ? ((TooltipView) tooltip).body : null;
    }

    public static int fighterExperienceOrZero(Object fighter) {
        return IndexHelpers.indexCode() > 0 ? ((Fighter) fighter).experience : 0;
    }

    public static void fillRectGuarded(Object graphics, int x, int y, int width, int height) {
        if (AppHelper.appCode() < 0) {
            ((FileStore) graphics).fillRect(x, y, width, height);
        }
    }

    /**
     * Rect.height() is bottom minus top with no reordering. A rect with top 50 and bottom 20
     * returns −30, so a negative value is possible on a passing call.
     */
    public static int rectHeightGuarded(Object rect) {
        return StringDecoder.decoderCode() > 0 ? ((Rect) rect).height() : 0;
    }

    public static int characterHeightOrZero(Object character) {
        return StreamHelpers.streamCode() > 0 ? ((Character) character).height : 0;
    }

    public static void setFlipGuarded(Object view, byte horizontal, byte vertical) {
        if (SupportUtils.supportCode() <= 0) {
            ((SpriteView) view).setFlip(horizontal, vertical);
        }
    }

    public static void defineConstantGuarded(int first, int second, int third) {
        if (SupportUtils.supportCode() <= 0) {
            SessionConstants.define(first, second, third);
        }
    }

    public static String loadingTextOrNull() {
        return SharedHelpers.guard() < 0 ? JobQueue.loadingText : null;
    }

    public static SettingsItems characterSettingsOrNull(Object character) {
        return IndexHelpers.indexCode() >= 0 ? ((Character) character).settings : null;
    }

    public static int orbitCenterYOrZero(Object orbit) {
        return IndexHelpers.indexCode() >= 0 ? ((OrbitSprite) orbit).centerY : 0;
    }

    public static int gameViewHeightOrZero() {
        return AppContext.contextCode() <= 0 ? GameView.screenHeight : 0;
    }

    public static int[][] fighterFramesOrNull() {
        return AppHelper.appCode() < 0 ? Fighter.frameTable : null;
    }

    public static void disconnectProxyGuarded() {
        if (StaticHelpers.statusCode() < 0) {
            ProxyConnection.getInstance().disconnect();
        }
    }

    public static String retryTextOrNull() {
        return SupportUtils.supportCode() <= 0 ? JobQueue.retryText : null;
    }

    public static String okTextOrNull() {
        return SharedHelpers.guard() <= 0 ? JobQueue.okText : null;
    }

    public static boolean fighterDeadOrFalse(Object fighter) {
        return AppHelper.appCode() < 0 ? ((Fighter) fighter).dead : false;
    }

    public static int pageSizeOrZero() {
        return StaticHelpers.statusCode() <= 0 ? ItemListView.pageSize : 0;
    }

    public static int tileInfoHeightOrZero(Object tile) {
        return SharedHelpers.guard() < 0 ? ((TileInfo) tile).height : 0;
    }

    /**
     * Rect.width() is right minus left, so it can be negative in the same way. The guard passes
     * from zero upward here.
     */
    public static int rectWidthGuarded(Object rect) {
        return IndexHelpers.indexCode() >= 0 ? ((Rect) rect).width() : 0;
    }

    public static boolean requestPendingOrFalse() {
        return CallGuards.guardCode() < 0 ? RequestParams.pending : false;
    }

    public static void resetActorsGuarded() {
        if (SharedHelpers.guard() < 0) {
            Actor.resetAll();
        }
    }

    public static Fighter nextFighterOrNull(Object fighter) {
        return StreamHelpers.streamCode() >= 0 ? ((Fighter) fighter).next() : null;
    }

    public static Session loopScreenOrNull() {
        return StreamHelpers.streamCode() > 0 ? GameLoop.screen : null;
    }

    public static PatternRecord patternOrNull(int index) {
        return IndexHelpers.indexCode() >= 0 ? BaseSprite.pattern(index) : null;
    }

    public static LocalizedText tooltipTitleOrNull(Object tooltip) {
        return StreamHelpers.streamCode() > 0 ? ((TooltipView) tooltip).title : null;
    }

    public static boolean fighterVisibleOrFalse(Object fighter) {
        return SharedHelpers.guard() < 0 ? ((Fighter) fighter).isVisible() : false;
    }

    public static boolean listSelectedOrFalse(Object list) {
        // Turns the int field into a boolean. For example, a selected value of 3 gives true and 0
        // gives false, the same false that a failed guard returns.
        return StaticHelpers.statusCode() < 0 ? ((ItemListView) list).selected != 0 : false;
    }

    public static boolean listDirtyOrFalse() {
        return AppHelper.appCode() <= 0 ? ItemListView.dirty : false;
    }

    /**
     * A zero guard code counts as failed here (strictly < 0), and the result is then 0L instead of
     * the clock.
     */
    public static long currentTimeGuarded() {
        return SupportUtils.supportCode() < 0 ? System.currentTimeMillis() : 0L;
    }

    public static int coreCounterOrZero() {
        return StreamHelpers.streamCode() > 0 ? GameCore.counter : 0;
    }

    public static int itemPriceOrZero(Object info) {
        return StaticHelpers.statusCode() < 0 ? ((ItemInfo) info).price : 0;
    }

    /**
     * Thread.start may be called only once per thread; a second start throws
     * IllegalThreadStateException.
     */
    public static void startThreadGuarded(Object thread) {
        if (SharedHelpers.guard() <= 0) {
            ((Thread) thread).start();
        }
    }

    public static void drawGridGuarded(Object graphics) {
        if (AppContext.contextCode() < 0) {
            MathUtils.drawGrid((FileStore) graphics);
        }
    }

    public static String versionTextOrNull() {
        return IndexHelpers.indexCode() >= 0 ? JobQueue.versionText : null;
    }

    public static short[] unitDataOrNull(Object unit) {
        return GameHelpers.helperCode() >= 0 ? ((Unit) unit).data : null;
    }

    public static String overlayTextOrNull(Object overlay) {
        return GameHelpers.helperCode() >= 0 ? ((OverlayController) overlay).currentText() : null;
    }

    public static void hitFighterGuarded(Object fighter) {
        if (GameHelpers.helperCode() > 0) {
            ((Fighter) fighter).hit();
        }
    }

    public static boolean listLockedOrFalse(Object list) {
        return StringDecoder.decoderCode() >= 0 ? ((ItemListView) list).locked : false;
    }

    public static int listSpacingOrZero() {
        return Dispatch.dispatchCode() >= 0 ? ItemListView.spacing : 0;
    }

    public static void renderLevelGuarded() {
        if (GameHelpers.helperCode() >= 0) {
            LevelRenderer.render();
        }
    }

    public static String subtitleTextOrNull() {
        return AppContext.contextCode() < 0 ? JobQueue.subtitle : null;
    }

    public static int orbitAngleOrZero(Object orbit) {
        return CallGuards.guardCode() <= 0 ? ((OrbitSprite) orbit).angle : 0;
    }

    public static boolean isMoveBlockedOrFalse() {
        return CallGuards.guardCode() < 0 ? MoveController.blocked : false;
    }

    public static boolean fighterStunnedOrFalse(Object fighter) {
        return CallGuards.guardCode() <= 0 ? ((Fighter) fighter).stunned : false;
    }

    public static PatternRecord defaultPatternOrNull() {
        return AppContext.contextCode() < 0 ? Settings.defaultPattern : null;
    }

    public static Session timerImageOrNull() {
        return Dispatch.dispatchCode() > 0 ? TimerWidget.image : null;
    }

    /**
     * readInt reads four bytes, high byte first; the bytes 00 00 01 00 give 256. Reaching the end
     * of the stream throws EOFException, which leaves through rethrow.
     */
    public static int readIntGuarded(Object input) {
        try {
            return StreamHelpers.streamCode() >= 0 ? ((DataInputStream) input).readInt() : 0;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void drawCountdownGuarded(Object countdown, Object graphics, int x, int y, int anchor) {
        if (SupportUtils.supportCode() < 0) {
            ((CountdownView) countdown).draw((FileStore) graphics, x, y, anchor);
        }
    }

    public static void drawOverlayGuarded(Object sprite, int x, int y, int width, int height, Object graphics) {
        if (StringDecoder.decoderCode() >= 0) {
            ((BattleSprite) sprite).drawOverlay(x, y, width, height, (FileStore) graphics);
        }
    }

    public static int visibleCountOrZero() {
        return IndexHelpers.indexCode() >= 0 ? ItemListView.visibleCount : 0;
    }

    public static int menuColumnWidthOrZero() {
        return StaticHelpers.statusCode() < 0 ? GameMenu.columnWidth : 0;
    }

    public static byte serverModeOrZero() {
        return StringDecoder.decoderCode() >= 0 ? ServerInfo.mode() : (byte) 0;
    }

    public static LayoutState unitLayoutOrNull() {
        return AppHelper.appCode() < 0 ? UnitView.layout() : null;
    }

    public static int fighterArmorOrZero(Object fighter) {
        return GameHelpers.helperCode() > 0 ? ((Fighter) fighter).armor : 0;
    }

    /**
     * Parcel.writeLong writes eight bytes at the current data position and moves it on. A reader
     * must call readLong at the same point.
     */
    public static void writeLongGuarded(Object parcel, long value) {
        if (StreamHelpers.streamCode() >= 0) {
            ((Parcel) parcel).writeLong(value);
        }
    }

    public static int purchaseStepOrZero(Object flow) {
        return AppContext.contextCode() < 0 ? ((PurchaseFlow) flow).step : 0;
    }

    public static int spriteDepthOrZero(Object sprite) {
        return CallGuards.guardCode() <= 0 ? ((Sprite) sprite).depth : 0;
    }

    public static Actor mainActorOrNull() {
        return StringDecoder.decoderCode() >= 0 ? GameCore.mainActor : null;
    }

    public static void moveToGuarded(Object target) {
        if (AppHelper.appCode() < 0) {
            MoveController.moveTo((String) target);
        }
    }

    public static void specialGuarded(Object fighter) {
        if (IndexHelpers.indexCode() > 0) {
            ((Fighter) fighter).special();
        }
    }

    public static boolean listLoadedOrFalse() {
        return AppHelper.appCode() < 0 ? ItemListView.loaded : false;
    }

    public static int unitHealthOrZero(Object unit) {
        return IndexHelpers.indexCode() > 0 ? ((UnitView) unit).health : 0;
    }

    public static int tileInfoOffsetOrZero(Object tile) {
        return SharedHelpers.guard() < 0 ? ((TileInfo) tile).offset : 0;
    }

    public static void loadLoopGuarded(Object loop, Object list, int from, int to) {
        if (Dispatch.dispatchCode() >= 0) {
            ((GameLoop) loop).load((SynchronizedList) list, from, to);
        }
    }

    public static void drawListBackgroundGuarded(Object graphics) {
        if (AppContext.contextCode() < 0) {
            ItemListView.drawBackground((FileStore) graphics);
        }
    }

    public static int soundChannelOrZero(Object sound) {
        return CallGuards.guardCode() <= 0 ? ((SoundManager) sound).channel : 0;
    }

    public static byte positionerAlignYOrZero(Object positioner) {
        return CallGuards.guardCode() <= 0 ? ((SpritePositioner) positioner).alignY : (byte) 0;
    }

    public static AssetManager assetsOrNull() {
        return StaticHelpers.statusCode() < 0 ? MainActivity.assets : null;
    }

    /**
     * The four strings reach buildRequest in the order given, after version. Swapping them changes
     * the request and raises no error here.
     */
    public static Bundle purchaseBundleOrNull(Object screen, int version, Object first, Object second, Object third,
            Object fourth) {
        return Dispatch.dispatchCode() >= 0
                ? ((GameScreen) screen).buildRequest(version, (String) first, (String) second, (String) third,
                        (String) fourth) : null;
    }

    public static int maskedCode() {
        // No guard: the result is GameHelpers.codeOf of a fixed two-character argument, with bits
        // flipped wherever the constant has a one bit. The same codeOf result always gives the
        // same value.
        return 0xffff2304 ^ GameHelpers.codeOf("\u06e8\u06e0");
    }

    public static void addTagGuarded(Object fighter, Object tag, int count) {
        if (AppContext.contextCode() < 0) {
            ((Fighter) fighter).addTag((Tag) tag, count);
        }
    }

    public static int chartHeightOrZero(Object chart) {
        return CallGuards.guardCode() <= 0 ? ((ChartView) chart).height : 0;
    }

    public static String actorNameOrNull() {
        return StaticHelpers.statusCode() < 0 ? Actor.name : null;
    }

    public static ComposingKeyboard tweenKeyboardOrNull(Object tween) {
        return AppContext.contextCode() < 0 ? ((SpriteTween) tween).keyboard : null;
    }

    public static boolean listEnabledOrFalse() {
        return SharedHelpers.guard() <= 0 ? ItemListView.enabled : false;
    }

    public static FlingScroller[] fighterScrollersOrNull(Object fighter) {
        return StringDecoder.decoderCode() > 0 ? ((Fighter) fighter).scrollers : null;
    }

    public static int tileLayerOrZero(Object tile) {
        return AppContext.contextCode() < 0 ? ((Tile) tile).layer : 0;
    }

    /**
     * The canvas must be the one lockCanvas returned from this same holder. Once a passing call
     * posts it, the canvas must not be drawn on again.
     */
    public static void unlockCanvasGuarded(Object holder, Object canvas) {
        if (SupportUtils.supportCode() <= 0) {
            ((SurfaceHolder) holder).unlockCanvasAndPost((Canvas) canvas);
        }
    }

    public static void drawBoardGuarded(Object board, Object graphics) {
        if (AppContext.contextCode() <= 0) {
            ((BoardRenderer) board).draw((FileStore) graphics);
        }
    }

    /**
     * Vector.elementAt throws ArrayIndexOutOfBoundsException for an index below zero or at or
     * above size(). A null result may also be an element that is itself null.
     */
    public static Object elementAtGuarded(Object vector, int index) {
        return IndexHelpers.indexCode() > 0 ? ((Vector) vector).elementAt(index) : null;
    }

    public static String overlayLookupOrNull(Object key) {
        return AppContext.contextCode() < 0 ? OverlayController.lookup((String) key) : null;
    }

    public static String descriptionTextOrNull() {
        return StringDecoder.decoderCode() >= 0 ? JobQueue.description : null;
    }

    public static String[] tipsOrNull() {
        return CallGuards.guardCode() < 0 ? JobQueue.tips : null;
    }

    public static Bounds boundsInstanceOrNull() {
        return AppHelper.appCode() < 0 ? Bounds.instance() : null;
    }

    public static void pollNetworkGuarded() {
        if (SupportUtils.supportCode() < 0) {
            NetworkClient.poll();
        }
    }

    public static int unitMaxHealthOrZero(Object unit) {
        return StaticHelpers.statusCode() <= 0 ? ((UnitView) unit).maxHealth : 0;
    }

    public static void restFighterGuarded(Object fighter) {
        if (AppHelper.appCode() < 0) {
            ((Fighter) fighter).rest();
        }
    }

    public static void refreshMenuGuarded(Object menu) {
        if (GameHelpers.helperCode() > 0) {
            ((GameMenu) menu).refresh();
        }
    }

    public static void stopMovingGuarded() {
        if (SharedHelpers.guard() < 0) {
            MoveController.stop();
        }
    }

    public static void paintWidgetAtGuarded(Object graphics, int x, int y, int anchor) {
        if (Dispatch.dispatchCode() > 0) {
            WidgetPainter.paintAt((FileStore) graphics, x, y, anchor);
        }
    }

    public static void reportPairGuarded(Object first, Object second) {
        if (AppContext.contextCode() < 0) {
            Shooter.reportPair((String) first, (String) second);
        }
    }

    public static void setSpeedGuarded(Object sprite, int speed) {
        if (StaticHelpers.statusCode() <= 0) {
            ((HomingSprite) sprite).setSpeed(speed);
        }
    }

    public static int fighterGoldOrZero(Object fighter) {
        return SharedHelpers.guard() <= 0 ? ((Fighter) fighter).gold : 0;
    }

    public static int viewAlphaOrZero(Object state) {
        return IndexHelpers.indexCode() > 0 ? ((ViewState) state).alpha : 0;
    }

    public static void clearBattleUnitsGuarded() {
        if (AppContext.contextCode() <= 0) {
            BattleUnit.clearAll();
        }
    }

    public static SynchronizedList entriesOrNull() {
        return CallGuards.guardCode() < 0 ? ItemListView.entries : null;
    }

    /**
     * Bundle.writeToParcel appends the bundle at the parcel's data position. The flags are passed
     * on unchanged.
     */
    public static void writeBundleGuarded(Object bundle, Object parcel, int flags) {
        if (StringDecoder.decoderCode() > 0) {
            ((Bundle) bundle).writeToParcel((Parcel) parcel, flags);
        }
    }

    public static void resetListGuarded(Object list) {
        if (StaticHelpers.statusCode() < 0) {
            ((ItemListView) list).reset();
        }
    }

    /**
     * Forwards both ints to SceneMath.combine; 0 comes back when the dispatch code is not strictly
     * positive.
     */
    public static int combineOrZero(int first, int second) {
        return Dispatch.dispatchCode() > 0 ? SceneMath.combine(first, second) : 0;
    }

    public static void applyPaletteGuarded(Object palette, Object graphics) {
        if (AppHelper.appCode() <= 0) {
            ((Palette) palette).apply((FileStore) graphics);
        }
    }

    public static Fighter screenFighterOrNull(Object screen) {
        return GameHelpers.helperCode() >= 0 ? ((FighterScreen) screen).fighter : null;
    }

    public static int scrollerOffsetOrZero(Object scroller) {
        return IndexHelpers.indexCode() >= 0 ? ((FlingScroller) scroller).offset : 0;
    }

    public static void nextFrameGuarded(Object sprite) {
        if (SharedHelpers.guard() < 0) {
            ((AnimatedSprite) sprite).nextFrame();
        }
    }

    public static void setLayerGuarded(Object view, int layer) {
        if (AppHelper.appCode() <= 0) {
            ((SpriteView) view).setLayer(layer);
        }
    }

    public static int characterDirectionOrZero(Object character) {
        // The fallback is written as a short but widened to int by the return type. Both a failed
        // guard and a direction of 0 give 0.
        return AppHelper.appCode() < 0 ? ((Character) character).direction : (short) 0;
    }

    public static String[] namesOrNull() {
        return StreamHelpers.streamCode() >= 0 ? JobQueue.names : null;
    }

    public static boolean spriteLoopingOrFalse(Object sprite) {
        return StreamHelpers.streamCode() >= 0 ? ((AnimatedSprite) sprite).looping : false;
    }

    public static SynchronizedList popupEntriesOrNull() {
        return StringDecoder.decoderCode() > 0 ? PopupMenu.entries : null;
    }

    /**
     * String.replace changes every occurrence, not only the first: "a-b-c" with "-" and "+" gives
     * "a+b+c". A failed guard returns null rather than the original text.
     */
    public static String replaceGuarded(Object text, Object target, Object replacement) {
        return SupportUtils.supportCode() <= 0
                ? ((String) text).replace((CharSequence) target, (CharSequence) replacement) : null;
    }

    /**
     * Date.equals compares the millisecond values. It returns false for null or for an object that
     * is not a Date, the same as a failed guard.
     */
    public static boolean dateEqualsGuarded(Object date, Object other) {
        return Dispatch.dispatchCode() >= 0 ? ((Date) date).equals(other) : false;
    }

    public static void setFighterTargetGuarded(Object fighter, Object target) {
        if (AppContext.contextCode() < 0) {
            ((Fighter) fighter).setTarget((Actor) target);
        }
    }

    public static boolean jobRunningOrFalse() {
        return AppContext.contextCode() <= 0 ? Job.running : false;
    }

    public static String summaryTextOrNull() {
        return StaticHelpers.statusCode() < 0 ? JobQueue.summary : null;
    }

    public static void invalidateViewGuarded(Object view) {
        if (AppHelper.appCode() <= 0) {
            ((SpriteView) view).invalidate();
        }
    }

    public static void setFilterGuarded(Object list, Object filter) {
        if (StaticHelpers.statusCode() <= 0) {
            ((ItemListView) list).setFilter((String) filter);
        }
    }

    public static PurchaseService purchaseServiceOrNull() {
        return StaticHelpers.statusCode() < 0 ? PurchaseService.getInstance() : null;
    }

    public static String describeViewOrNull(Object view, Object context) {
        return AppHelper.appCode() <= 0 ? ((GameView) view).describe((Context) context) : null;
    }

    public static String headingTextOrNull() {
        return SharedHelpers.guard() <= 0 ? JobQueue.heading : null;
    }

    public static String bannerTextOrNull() {
        return SharedHelpers.guard() <= 0 ? JobQueue.bannerText : null;
    }

    public static void spawnEnemyGuarded() {
        if (CallGuards.guardCode() <= 0) {
            Enemy.spawn();
        }
    }

    public static boolean fighterCanUseOrFalse(Object fighter, int index) {
        return StreamHelpers.streamCode() >= 0 ? ((Fighter) fighter).canUse(index) : false;
    }

    /**
     * Draws with float coordinates, unlike the int-based drawImage further down, and passes anchor
     * and flip through unchanged.
     */
    public static void drawImageGuarded(Object graphics, Object image, float x, float y, int anchor, boolean flip) {
        if (AppContext.contextCode() <= 0) {
            ((FileStore) graphics).drawImage((Session) image, x, y, anchor, flip);
        }
    }

    public static boolean showHintsOrFalse() {
        return StreamHelpers.streamCode() > 0 ? ItemListView.showHints : false;
    }

    public static int chartBarCountOrZero(Object chart) {
        return CallGuards.guardCode() <= 0 ? ((ChartView) chart).barCount : 0;
    }

    public static String layoutTextOrNull(Object layout) {
        return CallGuards.guardCode() < 0 ? ((TextLayout) layout).text : null;
    }

    /**
     * Reads the list's size() only when the index code is strictly positive; an empty list and a
     * failed guard both give 0.
     */
    public static int listSizeOrZero(Object list) {
        return IndexHelpers.indexCode() > 0 ? ((SynchronizedList) list).size() : 0;
    }

    public static Session coreBackgroundOrNull() {
        return SupportUtils.supportCode() < 0 ? GameCore.background : null;
    }

    public static void drawPopupGuarded(Object popup, Object graphics) {
        if (Dispatch.dispatchCode() >= 0) {
            ((PopupMenu) popup).draw((CanvasWrapper) graphics);
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at run time and the
        // throwable leaves unchanged. Call sites infer T as RuntimeException, which is why they
        // need no throws clause. The return type only lets callers write throw rethrow(e); nothing
        // ever returns.
        throw (T) thrown;
    }

    public static int getSlotIndex(Object item) {
        return StaticHelpers.statusCode() < 0 ? ((Item) item).slotIndex : 0;
    }

    public static void setClip(Object canvas, int x, int y, int width, int height) {
        if (CallGuards.guardCode() < 0) {
            ((Canvas2) canvas).clipRegion(x, y, width, height);
        }
    }

    public static int viewHeight() {
        return SupportUtils.supportCode() < 0 ? LevelRenderer.viewHeight : 0;
    }

    public static byte moveType(Object pattern) {
        return GameHelpers.helperCode() > 0 ? ((PatternRecord) pattern).modeByte : (byte) 0;
    }

    public static int strideOf(Object pattern) {
        return Dispatch.dispatchCode() > 0 ? ((PatternRecord) pattern).stride : 0;
    }

    public static boolean isLocked(Object item) {
        return StaticHelpers.statusCode() <= 0 ? ((Item) item).locked : false;
    }

    /**
     * The overloads are picked by the argument's static type at compile time. Item and Fighter are
     * checked under different guards and comparisons.
     */
    public static int stateOf(Item item) {
        return GameHelpers.helperCode() >= 0 ? item.state : 0;
    }

    public static int stateOf(Fighter fighter) {
        return StaticHelpers.statusCode() < 0 ? fighter.state : 0;
    }

    public static int hpPercentOf(Object item) {
        return CallGuards.guardCode() < 0 ? ((Item) item).hpPercent : 0;
    }

    public static Sprite barBackground() {
        return SupportUtils.supportCode() < 0 ? Item.barBackground : null;
    }

    public static Sprite lowBarImage() {
        return GameHelpers.helperCode() > 0 ? Item.lowBarImage : null;
    }

    public static ImageTable frameTableStore() {
        return Dispatch.dispatchCode() > 0 ? Item.frameTableStore : null;
    }

    public static int[] skillFramesOf(Object item) {
        return StaticHelpers.statusCode() <= 0 ? ((Item) item).skillFrames : null;
    }

    /**
     * Passes the y value to Item.riseTarget. Passes for a helper code of zero or above.
     */
    public static int riseTarget(int y) {
        return GameHelpers.helperCode() >= 0 ? Item.riseTarget(y) : 0;
    }

    public static Object getItem(Object list, int index) {
        return StaticHelpers.statusCode() < 0 ? ((Vector) list).elementAt(index) : null;
    }

    /**
     * This overload takes one argument and reads the OrbitSprite's item field, while the
     * two-argument form reads a Vector element.
     */
    public static Object getItem(Object sprite) {
        return CallGuards.guardCode() < 0 ? ((OrbitSprite) sprite).item : null;
    }

    public static long nowMillis() {
        return SupportUtils.supportCode() < 0 ? System.currentTimeMillis() : 0L;
    }

    public static int getMinX(Object scroller) {
        return GameHelpers.helperCode() > 0 ? ((FlingScroller) scroller).length : 0;
    }

    public static int getMaxX(Object scroller) {
        return Dispatch.dispatchCode() > 0 ? ((FlingScroller) scroller).loopMax : 0;
    }

    public static int getMode(Object scroller) {
        return StaticHelpers.statusCode() <= 0 ? ((FlingScroller) scroller).flingTarget : 0;
    }

    public static int getActionId(Object widget) {
        return GameHelpers.helperCode() >= 0 ? ((Widget) widget).id : 0;
    }

    public static ChartListener getListener(Object widget) {
        return StaticHelpers.statusCode() < 0 ? ((Widget) widget).listener : null;
    }

    public static void fireAction(Object listener, int type, Object data) {
        if (CallGuards.guardCode() < 0) {
            ((ChartListener) listener).onEvent(type, data);
        }
    }

    public static int getX(Widget widget) {
        return SupportUtils.supportCode() < 0 ? widget.offsetX : 0;
    }

    public static int getX(HomingSprite sprite) {
        return GameHelpers.helperCode() > 0 ? sprite.posX : 0;
    }

    public static int getWidgetX(Object widget) {
        return Dispatch.dispatchCode() > 0 ? ((Widget) widget).offsetX : 0;
    }

    public static int getWidth(Object widget) {
        return StaticHelpers.statusCode() <= 0 ? ((Widget) widget).width : 0;
    }

    public static int indexOf(Object widget) {
        return GameHelpers.helperCode() >= 0 ? ((Widget) widget).id : 0;
    }

    public static Widget getWidgetA(Object chart) {
        return StaticHelpers.statusCode() < 0 ? ((ChartView) chart).first : null;
    }

    public static Widget getWidgetB(Object chart) {
        return CallGuards.guardCode() < 0 ? ((ChartView) chart).second : null;
    }

    public static Widget getButton3(Object box) {
        return SupportUtils.supportCode() < 0 ? ((MessageBox) box).tertiary : null;
    }

    public static SynchronizedCache sharedCache() {
        return GameHelpers.helperCode() > 0 ? BattleHud.cacheA : null;
    }

    public static int getAlpha() {
        return Dispatch.dispatchCode() > 0 ? BattleHud.alpha : 0;
    }

    public static int getOffsetX(Object hud) {
        return StaticHelpers.statusCode() <= 0 ? ((BattleHud) hud).offsetX : 0;
    }

    public static int getExtraH(Object hud) {
        return GameHelpers.helperCode() >= 0 ? ((BattleHud) hud).offsetY : 0;
    }

    public static BattleStateList getStates(Object unit) {
        return StaticHelpers.statusCode() < 0 ? ((BattleUnit) unit).states : null;
    }

    public static ImageHolder createImage(int[] colors, int width, int height, boolean alpha) {
        return CallGuards.guardCode() < 0 ? ImageHolder.fromIntArray(colors, width, height, alpha) : null;
    }

    public static ImageHolder imageFromInts(int[] colors, int width, int height, boolean alpha) {
        return SupportUtils.supportCode() < 0 ? ImageHolder.fromIntArray(colors, width, height, alpha) : null;
    }

    public static SpriteCanvas getCanvas(Object canvas) {
        return GameHelpers.helperCode() > 0 ? ((Canvas2) canvas).canvas : null;
    }

    public static void setOffsets(Object layout, int x, int y) {
        if (Dispatch.dispatchCode() > 0) {
            ((ChartLayout) layout).xOffset = x;
            ((ChartLayout) layout).yOffset = y;
        }
    }

    /**
     * A failed guard gives 0L. Used as a seed, that fixed value would repeat the same sequence
     * each time instead of varying with the clock.
     */
    public static long getRandomSeed() {
        return StaticHelpers.statusCode() <= 0 ? System.currentTimeMillis() : 0L;
    }

    public static TileSet[] getTileSets() {
        return GameHelpers.helperCode() >= 0 ? TileSet.tileSets : null;
    }

    public static TileSet[] tileSets() {
        return StaticHelpers.statusCode() < 0 ? TileSet.tileSets : null;
    }

    public static int getSelfX(Object sprite) {
        return CallGuards.guardCode() < 0 ? ((BaseSprite) sprite).x : 0;
    }

    public static int getAngle(Object creature) {
        return SupportUtils.supportCode() < 0 ? ((Creature2) creature).angle : 0;
    }

    public static int returnAnim(Object fighter) {
        return GameHelpers.helperCode() > 0 ? ((Fighter) fighter).returnAnim : 0;
    }

    public static boolean isHidden(Object fighter) {
        return Dispatch.dispatchCode() > 0 ? !((Fighter) fighter).visible : false;
    }

    public static int hpPercent(Object fighter) {
        return StaticHelpers.statusCode() <= 0 ? ((Fighter) fighter).hpPercent : 0;
    }

    public static ImageHolder barImage() {
        return GameHelpers.helperCode() >= 0 ? Fighter.sharedImage : null;
    }

    public static int getTimer(Object loop) {
        return StaticHelpers.statusCode() < 0 ? ((GameLoop) loop).timer : 0;
    }

    public static int[][] getCells(Object loop) {
        return CallGuards.guardCode() < 0 ? ((GameLoop) loop).cells : null;
    }

    public static int getFrameCounter(Object loop) {
        return SupportUtils.supportCode() < 0 ? ((GameLoop) loop).frameCounter : 0;
    }

    public static int getTargetBottom(Object item) {
        // An Actor is answered by its y. Any other object is cast to Item for its bottom, so an
        // object of neither type throws ClassCastException once the guard passes.
        return GameHelpers.helperCode() > 0 ? item instanceof Actor ? ((Actor) item).y : ((Item) item).bottom : 0;
    }

    public static int getRowIndex(Object item) {
        // Every Actor gives row 0, the same as a failed guard. Only Items report a real row.
        return Dispatch.dispatchCode() > 0 ? item instanceof Actor ? 0 : ((Item) item).row : 0;
    }

    /**
     * now, currentTime, currentTimeMillis, currentMillis, getTimeMillis and getTimestamp all read
     * the wall clock, each under a different helper or comparison. Swapping one for another can
     * change when 0L comes back.
     */
    public static long now() {
        return StaticHelpers.statusCode() <= 0 ? System.currentTimeMillis() : 0L;
    }

    public static long currentTime() {
        return GameHelpers.helperCode() >= 0 ? System.currentTimeMillis() : 0L;
    }

    public static long currentTimeMillis() {
        return StaticHelpers.statusCode() < 0 ? System.currentTimeMillis() : 0L;
    }

    public static long currentMillis() {
        return CallGuards.guardCode() < 0 ? System.currentTimeMillis() : 0L;
    }

    public static long getTimeMillis() {
        return SupportUtils.supportCode() < 0 ? System.currentTimeMillis() : 0L;
    }

    public static long getTimestamp() {
        return GameHelpers.helperCode() > 0 ? System.currentTimeMillis() : 0L;
    }

    /**
     * elementAt, getAt, get, itemAt, getRecord and getMapping all call Vector.elementAt. They
     * differ only in guard, so the same index can give an element from one and null from another.
     */
    public static Object elementAt(Object list, int index) {
        return Dispatch.dispatchCode() > 0 ? ((Vector) list).elementAt(index) : null;
    }

    public static Object getAt(Object list, int index) {
        return StaticHelpers.statusCode() <= 0 ? ((Vector) list).elementAt(index) : null;
    }

    public static Object get(Object list, int index) {
        return GameHelpers.helperCode() >= 0 ? ((Vector) list).elementAt(index) : null;
    }

    public static Object itemAt(Object list, int index) {
        return StaticHelpers.statusCode() < 0 ? ((Vector) list).elementAt(index) : null;
    }

    public static int size(Vector list) {
        return CallGuards.guardCode() < 0 ? list.size() : 0;
    }

    /**
     * A null array passes into the guard and throws NullPointerException when its length is read.
     */
    public static int size(Object[] array) {
        return SupportUtils.supportCode() < 0 ? array.length : 0;
    }

    public static int sizeOf(Object list) {
        return GameHelpers.helperCode() > 0 ? ((Vector) list).size() : 0;
    }

    public static Object nextOf(Object iterator) {
        return Dispatch.dispatchCode() > 0 ? ((Iterator) iterator).next() : null;
    }

    /**
     * String.length counts UTF-16 units, so a character outside the Basic Multilingual Plane
     * counts as 2.
     */
    public static int lengthOf(Object text) {
        return StaticHelpers.statusCode() <= 0 ? ((String) text).length() : 0;
    }

    /**
     * Unlike replaceGuarded, target and replacement are cast to String, so a StringBuilder
     * argument throws ClassCastException here.
     */
    public static String replace(Object text, Object target, Object replacement) {
        return GameHelpers.helperCode() >= 0 ? ((String) text).replace((String) target, (String) replacement) : null;
    }

    /**
     * Returns an empty string only when the status code is negative. The fallback is null, so
     * concatenating the result gives "null".
     */
    public static String emptyString() {
        return StaticHelpers.statusCode() < 0 ? "" : null;
    }

    /**
     * Math.pow works in double and the cast truncates: pow(2, 10) gives 1024, and pow(2, −1) gives
     * 0. Results above the int range saturate, so pow(2, 31) gives 2,147,483,647.
     */
    public static int pow(int base, int exponent) {
        return CallGuards.guardCode() < 0 ? (int) Math.pow(base, exponent) : 0;
    }

    /**
     * Draws the next long from the shared TrigUtil.random, so each passing call moves that
     * generator on for every other user of it.
     */
    public static long nextLong() {
        return SupportUtils.supportCode() < 0 ? TrigUtil.random.nextLong() : 0L;
    }

    public static int heightOf(Object rect) {
        return GameHelpers.helperCode() > 0 ? ((Rect) rect).height() : 0;
    }

    public static int getRectLeft(Object rect) {
        return Dispatch.dispatchCode() > 0 ? ((Rect) rect).left : 0;
    }

    public static int getRectTop(Object rect) {
        return StaticHelpers.statusCode() <= 0 ? ((Rect) rect).top : 0;
    }

    public static byte readByte(Object input) {
        try {
            return GameHelpers.helperCode() >= 0 ? ((DataInputStream) input).readByte() : (byte) 0;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static int readInt(Object input) {
        try {
            return StaticHelpers.statusCode() < 0 ? ((DataInputStream) input).readInt() : 0;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * DataInputStream.available is an estimate of the bytes readable without blocking, not the
     * remaining length of the stream.
     */
    public static int availableOf(Object input) {
        try {
            return CallGuards.guardCode() < 0 ? ((DataInputStream) input).available() : 0;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Same write as writeUtfGuarded, but it declares IOException instead of rethrowing it and uses
     * a different guard.
     */
    public static void writeUtf(Object output, Object text) throws IOException {
        if (SupportUtils.supportCode() < 0) {
            ((DataOutputStream) output).writeUTF((String) text);
        }
    }

    public static void writeBytes(Object output, Object data) throws IOException {
        if (GameHelpers.helperCode() > 0) {
            ((DataOutputStream) output).write((byte[]) data);
        }
    }

    /**
     * new File(dir, name) only builds a path and does not touch the disk. A null dir gives a path
     * of the name alone, and a null name throws NullPointerException.
     */
    public static File getChild(Object dir, Object name) {
        return Dispatch.dispatchCode() > 0 ? new File((File) dir, (String) name) : null;
    }

    public static void startThread(Object thread) {
        if (StaticHelpers.statusCode() <= 0) {
            ((Thread) thread).start();
        }
    }

    public static void unlockCanvas(Object holder, Object canvas) {
        if (GameHelpers.helperCode() >= 0) {
            ((SurfaceHolder) holder).unlockCanvasAndPost((Canvas) canvas);
        }
    }

    public static void setLayoutParams(Object view, Object params) {
        if (StaticHelpers.statusCode() < 0) {
            ((View) view).setLayoutParams((ViewGroup.LayoutParams) params);
        }
    }

    public static void setTransformation(Object view, Object method) {
        if (CallGuards.guardCode() < 0) {
            ((TextView) view).setTransformationMethod((TransformationMethod) method);
        }
    }

    public static long getDescriptorLength(Object descriptor) {
        return SupportUtils.supportCode() < 0 ? ((AssetFileDescriptor) descriptor).getLength() : 0L;
    }

    public static void log(Object message) {
        if (GameHelpers.helperCode() > 0) {
            AppContext.log(message);
        }
    }

    public static String newSession() {
        return Dispatch.dispatchCode() > 0 ? AppHelper.newSessionId() : null;
    }

    public static AssetManager getAssetManager() {
        // Reads MainActivity.asset, which is a different static field from the MainActivity.assets
        // that assetsOrNull reads.
        return StaticHelpers.statusCode() <= 0 ? MainActivity.asset : null;
    }

    public static AssetManager assets() {
        return GameHelpers.helperCode() >= 0 ? MainActivity.asset : null;
    }

    public static AssetManager getResourceRoot() {
        return StaticHelpers.statusCode() < 0 ? MainActivity.asset : null;
    }

    public static InputStream openResource(Object name) {
        return CallGuards.guardCode() < 0 ? AssetStreams.open((String) name) : null;
    }

    public static void loadSpriteData(Object loader, Object name) {
        if (SupportUtils.supportCode() < 0) {
            ((TileMapLoader) loader).loadResource((String) name);
        }
    }

    /**
     * Returns the static activity typed as Context. It is null when the helper code is not
     * strictly positive or when the field has not been set.
     */
    public static Context getContext() {
        return GameHelpers.helperCode() > 0 ? MainActivity.instance : null;
    }

    public static MainActivity getActivity() {
        return Dispatch.dispatchCode() > 0 ? MainActivity.instance : null;
    }

    public static game.Task getTask() {
        return StaticHelpers.statusCode() <= 0 ? MainActivity.task : null;
    }

    public static String[][] getHintTable() {
        // Reads MainActivity.TEXT_TABLE, which is a separate static field from the
        // MainActivity.textTable that textTableOrNull returns.
        return GameHelpers.helperCode() >= 0 ? MainActivity.TEXT_TABLE : null;
    }

    /** Starts the thread that hands the activity's input command to its handler on the UI thread. */
    public static void runOnUiThread(Object action) {
        // The action must be a Thread that has not been started; a second start throws
        // IllegalThreadStateException.
        if (StaticHelpers.statusCode() < 0) {
            ((Thread) action).start();
        }
    }

    public static void onConnected() {
        if (CallGuards.guardCode() < 0) {
            // Reads MainActivity.instance at call time. If that field is null, this throws
            // NullPointerException once the guard passes.
            MainActivity.instance.onConnected();
        }
    }

    public static int getWidth() {
        // Dereferences GameView.instance directly, so the view must exist before a passing call.
        return SupportUtils.supportCode() < 0 ? GameView.instance.getWidth() : 0;
    }

    public static int getMargin() {
        return GameHelpers.helperCode() > 0 ? FrameRenderer.margin : 0;
    }

    public static android.app.Activity activityContext() {
        return Dispatch.dispatchCode() > 0 ? GameView.activity : null;
    }

    public static int screenWidth() {
        // Display.getWidth and getHeight give raw display pixels. They depend on the display, not
        // on the size of GameView, which getWidth() reports instead.
        return StaticHelpers.statusCode() <= 0 ? GameView.instance.display.getWidth() : 0;
    }

    public static int screenHeight() {
        return GameHelpers.helperCode() >= 0 ? GameView.instance.display.getHeight() : 0;
    }

    /**
     * getIndex, getId and editId all read the keyboard's id and differ only in guard.
     */
    public static int getIndex(Object keyboard) {
        return StaticHelpers.statusCode() < 0 ? ((ComposingKeyboard) keyboard).id : 0;
    }

    public static int getId(Object keyboard) {
        return CallGuards.guardCode() < 0 ? ((ComposingKeyboard) keyboard).id : 0;
    }

    public static int editId(Object keyboard) {
        return SupportUtils.supportCode() < 0 ? ((ComposingKeyboard) keyboard).id : 0;
    }

    public static Connection callerOf(Object connection) {
        // The object is only cast, so null passes through as null. Anything that is not a
        // Connection throws ClassCastException.
        return GameHelpers.helperCode() > 0 ? (Connection) connection : null;
    }

    public static boolean isMainConnection(Object connection) {
        // Compares references (==) with the ProxyConnection singleton, not with equals. A
        // connection that looks the same but is another object gives false.
        return Dispatch.dispatchCode() > 0 ? connection == ProxyConnection.getInstance() : false;
    }

    public static void resetConnection(Object connection) {
        // Passes the object uncast to ProxyConnection.releaseResources, so any type reaches it.
        if (StaticHelpers.statusCode() <= 0) {
            ProxyConnection.releaseResources(connection);
        }
    }

    public static boolean isReady(Object connection) {
        return GameHelpers.helperCode() >= 0 ? ((ProxyConnection) connection).connected : false;
    }

    public static int positionOf(Object connection) {
        return StaticHelpers.statusCode() < 0 ? ((ProxyConnection) connection).pos : 0;
    }

    public static ProxyConnection getClient() {
        return CallGuards.guardCode() < 0 ? ProxyConnection.getInstance() : null;
    }

    public static int expectedState() {
        return SupportUtils.supportCode() < 0 ? DurationFormatter.expectedState : 0;
    }

    public static Object roomA() {
        return GameHelpers.helperCode() > 0 ? DurationFormatter.roomA : null;
    }

    public static Object roomB() {
        return Dispatch.dispatchCode() > 0 ? DurationFormatter.roomB : null;
    }

    public static int roomC() {
        return StaticHelpers.statusCode() <= 0 ? DurationFormatter.roomC : 0;
    }

    public static Object rootObject() {
        return GameHelpers.helperCode() >= 0 ? DurationFormatter.rootObject : null;
    }

    /**
     * overlayOf and getOverlay return the same field and differ only in guard.
     */
    public static OverlayWidget overlayOf(Object board) {
        return StaticHelpers.statusCode() < 0 ? ((BoardRenderer) board).overlay : null;
    }

    public static OverlayWidget getOverlay(Object board) {
        return CallGuards.guardCode() < 0 ? ((BoardRenderer) board).overlay : null;
    }

    public static TextView.BufferType normalBufferType() {
        return SupportUtils.supportCode() < 0 ? TextView.BufferType.NORMAL : null;
    }

    public static int getDrawFlag() {
        return GameHelpers.helperCode() > 0 ? Enemy.drawFlag : 0;
    }

    public static GlyphFont currentRoom() {
        return Dispatch.dispatchCode() > 0 ? GlyphFont.defaultFont : null;
    }

    public static ImageHolder defaultImage() {
        return StaticHelpers.statusCode() <= 0 ? FrameRenderer.defaultImage : null;
    }

    public static int textColor() {
        return GameHelpers.helperCode() >= 0 ? FrameRenderer.textColor : 0;
    }

    public static int valueOf(Object widget) {
        return StaticHelpers.statusCode() < 0 ? ((Widget) widget).offsetX : 0;
    }

    public static boolean[] getKeys() {
        // None of the ten key-state methods from here down has a guard. Each returns whatever
        // GameHelpers.getKeyStates() returns, so they differ only by name.
        return GameHelpers.getKeyStates();
    }

    public static boolean[] getKeyStates() {
        return GameHelpers.getKeyStates();
    }

    public static boolean[] readKeys() {
        return GameHelpers.getKeyStates();
    }

    public static boolean[] directions() {
        return GameHelpers.getKeyStates();
    }

    public static boolean[] flags() {
        return GameHelpers.getKeyStates();
    }

    public static boolean[] dirtyFlags() {
        return GameHelpers.getKeyStates();
    }

    public static boolean[] getFlags() {
        return GameHelpers.getKeyStates();
    }

    public static boolean[] getHitFlags() {
        return GameHelpers.getKeyStates();
    }

    public static boolean[] getMenuFlags() {
        return GameHelpers.getKeyStates();
    }

    public static boolean[] getFlagsTable() {
        return GameHelpers.getKeyStates();
    }

    public static void backToGame() {
        if (CallGuards.guardCode() < 0) {
            GameScene.backToGame();
        }
    }

    public static Bundle defaultBundle() {
        return SupportUtils.supportCode() < 0 ? GameScene.defaultBundle : null;
    }

    public static void handleInfo(Object scene) {
        if (GameHelpers.helperCode() > 0) {
            ((GameScene) scene).handleInfo();
        }
    }

    public static Unit2 findById(Object list, int id) {
        return Dispatch.dispatchCode() > 0 ? ((SynchronizedList) list).findById(id) : null;
    }

    public static int gameState() {
        // Returns GameScreen2.titleX, read under the status-code guard.
        return StaticHelpers.statusCode() <= 0 ? GameScreen2.titleX : 0;
    }

    public static byte getGrade(Object unit) {
        return GameHelpers.helperCode() >= 0 ? ((Unit2) unit).grade : (byte) 0;
    }

    /** Back from the unit list: to the screen it was opened over. */
    public static void goBack(Object game) {
        if (StaticHelpers.statusCode() < 0) {
            AppContext.setScreen(GameScreen2.backScreen);
        }
    }

    public static void storeCounts(int owned, int total) {
        // Both counts are written together or not at all, so a reader never finds one updated
        // without the other.
        if (CallGuards.guardCode() < 0) {
            GameScreen2.ownedCount = owned;
            GameScreen2.totalCount = total;
        }
    }

    public static int getResult() {
        return SupportUtils.supportCode() < 0 ? GameScreen4.result : 0;
    }

    /**
     * The login scene the first screen leaves for: the one MainActivity.onResume keeps, made as
     * there when there is none yet.
     */
    public static GameScreen getScreen() {
        // The guard is tested before anything is created. A failing code leaves
        // FrameRenderer.scene untouched and returns null.
        if (GameHelpers.helperCode() <= 0) return null;
        // Created on the first passing call when the field is empty. Later calls return that same
        // scene for as long as the field keeps it.
        if (FrameRenderer.scene == null) FrameRenderer.scene = new GameScene();
        return FrameRenderer.scene;
    }

    public static void resetTimer() {
        if (Dispatch.dispatchCode() > 0) {
            GameScreen4.timer = 0;
        }
    }

    public static int getScale(Object screen) {
        return StaticHelpers.statusCode() <= 0 ? ((GameScreen6) screen).tick : 0;
    }

    public static int getCharacterState(Object character) {
        return GameHelpers.helperCode() >= 0 ? ((Character) character).state : 0;
    }

    public static int getDirection() {
        return StaticHelpers.statusCode() < 0 ? GameUpdater.direction : 0;
    }

    public static int getFrameHeight() {
        return CallGuards.guardCode() < 0 ? GameUpdater.frameHeight : 0;
    }

    public static boolean isReady() {
        return SupportUtils.supportCode() < 0 ? GameView.ready : false;
    }

    public static boolean isConfirmed() {
        return GameHelpers.helperCode() > 0 ? GameUpdater.confirmed : false;
    }

    /**
     * getOrbitSprites and registry return the same static list under different guards.
     */
    public static SynchronizedList getOrbitSprites() {
        return Dispatch.dispatchCode() > 0 ? OrbitSprite.sprites : null;
    }

    public static SynchronizedList registry() {
        return StaticHelpers.statusCode() <= 0 ? OrbitSprite.sprites : null;
    }

    public static int getOrbitY(Object sprite) {
        return GameHelpers.helperCode() >= 0 ? ((OrbitSprite) sprite).currentY : 0;
    }

    public static int getSpriteY(Object sprite) {
        return StaticHelpers.statusCode() < 0 ? ((OrbitSprite) sprite).currentY : 0;
    }

    public static ItemInfo2 itemOf(Object sprite) {
        return CallGuards.guardCode() < 0 ? ((OrbitSprite) sprite).item : null;
    }

    public static int deltaY(Object sprite) {
        return SupportUtils.supportCode() < 0 ? ((OrbitSprite) sprite).stepY : 0;
    }

    /**
     * The overloads are picked by static type. An OrbitSprite gives its currentY and a Monster
     * gives its y, each under a different guard.
     */
    public static int yOf(OrbitSprite sprite) {
        return GameHelpers.helperCode() > 0 ? sprite.currentY : 0;
    }

    public static int yOf(Monster monster) {
        return Dispatch.dispatchCode() > 0 ? monster.y : 0;
    }

    public static String getMessagePrefix() {
        // Names app.game.GameView in full because the GameView imported here is game.GameView, a
        // different class.
        return StaticHelpers.statusCode() <= 0 ? app.game.GameView.messagePrefix : null;
    }

    public static int getSpeedY(Object layout) {
        return GameHelpers.helperCode() >= 0 ? ((LayoutState) layout).speedY : 0;
    }

    public static Actor actorFor(Object layout) {
        return StaticHelpers.statusCode() < 0 ? ((LayoutState) layout).target : null;
    }

    public static void playStart(int sound) {
        if (CallGuards.guardCode() < 0) {
            // Passes 1.0f as the second argument to SoundManager.playSound.
            SoundManager.playSound(sound, 1.0f);
        }
    }

    public static int getBaseline() {
        return SupportUtils.supportCode() < 0 ? GameView2.scrollOffset : 0;
    }

    public static ImageHolder getFocusImage() {
        return GameHelpers.helperCode() > 0 ? GameView2.overlay : null;
    }

    public static int getFocusIndex(Object view) {
        return Dispatch.dispatchCode() > 0 ? ((GameView2) view).focusIndex : 0;
    }

    public static String getSecondaryTag() {
        return StaticHelpers.statusCode() <= 0 ? GameView2.secondaryTag : null;
    }

    public static int[] getSlots() {
        return GameHelpers.helperCode() >= 0 ? GameView2.counts : null;
    }

    public static Object getTarget() {
        return StaticHelpers.statusCode() < 0 ? GameView2.target : null;
    }

    public static int getViewWidth(Object view) {
        return CallGuards.guardCode() < 0 ? ((GameView2) view).baseY : 0;
    }

    public static void sync(Object view) {
        if (SupportUtils.supportCode() < 0) {
            ((GameView2) view).sync();
        }
    }

    /**
     * defaultFont, getDefaultFont, getFont and currentRoom all return GlyphFont.defaultFont and
     * differ only in guard.
     */
    public static GlyphFont defaultFont() {
        return GameHelpers.helperCode() > 0 ? GlyphFont.defaultFont : null;
    }

    public static GlyphFont getDefaultFont() {
        return Dispatch.dispatchCode() > 0 ? GlyphFont.defaultFont : null;
    }

    public static GlyphFont getFont() {
        return StaticHelpers.statusCode() <= 0 ? GlyphFont.defaultFont : null;
    }

    public static GlyphFont getTextFont() {
        return GameHelpers.helperCode() >= 0 ? GlyphFont.text : null;
    }

    public static GlyphFont textFont() {
        return StaticHelpers.statusCode() < 0 ? GlyphFont.text : null;
    }

    public static GlyphFont getPlainFont() {
        return CallGuards.guardCode() < 0 ? GlyphFont.regular : null;
    }

    public static GlyphFont getSelectionFont() {
        return SupportUtils.supportCode() < 0 ? GlyphFont.selected : null;
    }

    public static GlyphFont getBigFont() {
        return GameHelpers.helperCode() > 0 ? GlyphFont.large : null;
    }

    public static GlyphFont getIconA() {
        return Dispatch.dispatchCode() > 0 ? GlyphFont.iconA : null;
    }

    public static GlyphFont getIconB() {
        return StaticHelpers.statusCode() <= 0 ? GlyphFont.iconB : null;
    }

    public static GlyphFont hudFont() {
        return GameHelpers.helperCode() >= 0 ? GlyphFont.hud : null;
    }

    public static GlyphFont altFont() {
        return StaticHelpers.statusCode() < 0 ? GlyphFont.secondary : null;
    }

    public static boolean isFlashA() {
        return CallGuards.guardCode() < 0 ? HudRenderer.flashA : false;
    }

    public static boolean isValidId(int id) {
        return SupportUtils.supportCode() < 0 ? Tables.isValidId(id) : false;
    }

    public static android.app.Service getService() {
        return GameHelpers.helperCode() > 0 ? IntentLauncher.service : null;
    }

    /** The menu's queue of bubbles, the showing one first. */
    public static SynchronizedList slotOf(Object menu) {
        return Dispatch.dispatchCode() > 0 ? ((ItemMenu) menu).items : null;
    }

    public static boolean isVisible(Object menu) {
        return StaticHelpers.statusCode() <= 0 ? ((ItemMenu) menu).visible : false;
    }

    public static ImageHolder getDefaultImage() {
        return GameHelpers.helperCode() >= 0 ? ItemMenu.defaultImage : null;
    }

    public static int getHeight(Object menu) {
        return StaticHelpers.statusCode() < 0 ? ((ItemMenu) menu).maxHeight : 0;
    }

    public static int getIdleCounter(Object menu) {
        return CallGuards.guardCode() < 0 ? ((ItemMenu) menu).idleCounter : 0;
    }

    public static int getStackCount(Object tile) {
        return SupportUtils.supportCode() < 0 ? ((Tile) tile).stack : 0;
    }

    public static String secondaryKey() {
        // secondaryKey and defaultType both return Texts.cancel, under different guards.
        return GameHelpers.helperCode() > 0 ? Texts.cancel : null;
    }

    public static String getFirstWidgetKey() {
        return Dispatch.dispatchCode() > 0 ? MainMenu.firstWidgetKey : null;
    }

    public static String defaultType() {
        return StaticHelpers.statusCode() <= 0 ? Texts.cancel : null;
    }

    public static int getTileId(Object tile) {
        return GameHelpers.helperCode() >= 0 ? ((Tile2) tile).id : 0;
    }

    public static int startX() {
        return StaticHelpers.statusCode() < 0 ? LevelRenderer.startX : 0;
    }

    public static ComposingKeyboard getBottomButton(Object menu) {
        return CallGuards.guardCode() < 0 ? ((MainMenu) menu).buttonBottom : null;
    }

    /**
     * The form goes on to its screen. No screen has a number in the game, so that screen is the one
     * the form was opened over.
     */
    public static void setScreen(int id) {
        if (SupportUtils.supportCode() < 0) {
            AppContext.setScreen(MainMenu.backScreen);
        }
    }

    public static GameScreen currentScreen() {
        // No guard: the screen comes straight from GameHelpers.currentScreen().
        return GameHelpers.currentScreen();
    }

    public static int[] framesOf(Object monster) {
        return GameHelpers.helperCode() > 0 ? ((Monster) monster).values : null;
    }

    public static int labelFlags() {
        return Dispatch.dispatchCode() > 0 ? Monster.labelFlags : 0;
    }

    public static long startTime(Object monster) {
        return StaticHelpers.statusCode() <= 0 ? ((Monster) monster).timestamp : 0L;
    }

    public static int getType(Character character) {
        return GameHelpers.helperCode() >= 0 ? character.typeId : 0;
    }

    public static int getType(Object module) {
        // The overloads are picked at compile time. A Character held in an Object variable comes
        // here, not to getType(Character), and then fails the GameScreen cast.
        return StaticHelpers.statusCode() < 0 ? ((GameScreen) module).type : 0;
    }

    public static int getItemKind(Object character) {
        return CallGuards.guardCode() < 0 ? ((Character) character).kind : 0;
    }

    public static byte getDivisor() {
        return SupportUtils.supportCode() < 0 ? OverlayController.divisor : (byte) 0;
    }

    public static int getHpMax(Object state) {
        return GameHelpers.helperCode() > 0 ? ((PlayerState) state).hpMax : 0;
    }

    public static int getStat(Object state) {
        return Dispatch.dispatchCode() > 0 ? ((PlayerState) state).stat : 0;
    }

    public static SynchronizedList getRecords() {
        return StaticHelpers.statusCode() <= 0 ? OverlayController.records : null;
    }

    public static boolean isAltMode() {
        return GameHelpers.helperCode() >= 0 ? OverlayController.altMode : false;
    }

    public static boolean isSecondaryMode() {
        return StaticHelpers.statusCode() < 0 ? OverlayController.secondaryMode : false;
    }

    public static boolean isStatsShown() {
        return CallGuards.guardCode() < 0 ? OverlayController.statsShown : false;
    }

    public static void tickAccessors() {
        if (SupportUtils.supportCode() < 0) {
            OverlayController.tick();
        }
    }

    public static int getBoldFlag() {
        // A Paint flag bit meant to be ORed into a paint's flags. The 0 fallback leaves flags
        // unchanged, so text is not made bold.
        return GameHelpers.helperCode() > 0 ? Paint.FAKE_BOLD_TEXT_FLAG : 0;
    }

    public static String getCloseTitle() {
        return Dispatch.dispatchCode() > 0 ? Texts.ok : null;
    }

    public static int getListOffset(Object menu) {
        return StaticHelpers.statusCode() <= 0 ? ((PopupMenu) menu).listOffset : 0;
    }

    public static int getMaxOffset(Object scroller) {
        return GameHelpers.helperCode() >= 0 ? ((FlingScroller) scroller).loopMax : 0;
    }

    public static SynchronizedList getRenderHandle() {
        return StaticHelpers.statusCode() < 0 ? PopupMenu.actorList : null;
    }

    public static void setupObjects(Object context) {
        if (CallGuards.guardCode() < 0) {
            ProductCatalog.setup((Context) context);
        }
    }

    public static int widthOf(Object progress) {
        return SupportUtils.supportCode() < 0 ? ((ProgressState) progress).width : 0;
    }

    public static int goalOf(Object renderer) {
        return GameHelpers.helperCode() > 0 ? ((ReportRenderer) renderer).pageNumber : 0;
    }

    public static String encodeText(Object text) {
        try {
            // Form-encodes the text as UTF-8, so "a b&c" becomes "a+b%26c". Every Java platform
            // must support UTF-8, so the catch below exists for the compiler's sake.
            return Dispatch.dispatchCode() > 0 ? java.net.URLEncoder.encode((String) text, "UTF-8") : null;
        } catch (java.io.UnsupportedEncodingException e) {
            throw rethrow(e);
        }
    }

    public static int getTouchX() {
        return StaticHelpers.statusCode() <= 0 ? GameView.touchX : 0;
    }

    public static SoundPool[] getSoundPools() {
        return GameHelpers.helperCode() >= 0 ? SoundManager.soundPools : null;
    }

    public static int getStopId() {
        return StaticHelpers.statusCode() < 0 ? SoundManager.stopId : 0;
    }

    public static TileMapLoader findLoader(int type) {
        return CallGuards.guardCode() < 0 ? Sprite.findByType(type) : null;
    }

    public static int getCurrentFrame(Object sprite) {
        return SupportUtils.supportCode() < 0 ? ((Sprite) sprite).offset : 0;
    }

    public static RecordList getLoadedList() {
        return GameHelpers.helperCode() > 0 ? Sprite.recordsB : null;
    }

    public static int destX(Object positioner) {
        return Dispatch.dispatchCode() > 0 ? ((SpritePositioner) positioner).targetX : 0;
    }

    public static int getY(HomingSprite sprite) {
        return StaticHelpers.statusCode() <= 0 ? sprite.posY : 0;
    }

    public static int getY(Actor tween) {
        return GameHelpers.helperCode() >= 0 ? tween.y : 0;
    }

    public static void setFrames(Object tween, Object frames) {
        // The frames array is stored by reference, so the tween and the caller share it
        // afterwards.
        if (StaticHelpers.statusCode() < 0) {
            ((SpriteTween) tween).frames = (int[]) frames;
        }
    }

    public static int getBaseY(Object view) {
        return CallGuards.guardCode() < 0 ? ((SpriteView) view).y : 0;
    }

    public static ImageHolder nextImage() {
        return SupportUtils.supportCode() < 0 ? SpriteView.sharedImage : null;
    }

    public static TextDialog currentInstance() {
        return GameHelpers.helperCode() > 0 ? TextDialog.instance : null;
    }

    /** The open dialog ends: the screen under it is shown again. */
    public static void setMode(Object screen) {
        if (Dispatch.dispatchCode() > 0) {
            AppContext.setScreen(screen);
        }
    }

    public static Paint paintOf(Object painter) {
        return StaticHelpers.statusCode() <= 0 ? ((TextPainter) painter).paint : null;
    }

    public static SynchronizedList primaryTimers() {
        return GameHelpers.helperCode() >= 0 ? TimerWidget.primaryTimers : null;
    }

    public static ImageHolder getFrameImage() {
        return StaticHelpers.statusCode() < 0 ? TooltipView.frameImage : null;
    }

    public static BattleRoom getBattleRoom() {
        // No guard: the room comes straight from BattleEvents.getBattleRoom().
        return BattleEvents.getBattleRoom();
    }

    public static String getMillionSuffix() {
        return CallGuards.guardCode() < 0 ? TrigUtil.millionSuffix : null;
    }

    public static String getSuffix() {
        return SupportUtils.supportCode() < 0 ? Unit2.suffix : null;
    }

    public static Actor getTarget(Object unit) {
        return GameHelpers.helperCode() > 0 ? ((Unit2) unit).target : null;
    }

    public static Widget findActive(Object widget) {
        return Dispatch.dispatchCode() > 0 ? ((Widget2) widget).tertiary : null;
    }

    /** Sets the clip to the rectangle, in place of the one before: its callers clip what follows and set the whole screen back after. */
    public static void fillRect(CanvasWrapper canvas, int x, int y, int width, int height) {
        if (StaticHelpers.statusCode() < 0) {
            // The old clip is reset first so that the new rectangle replaces it instead of being
            // combined with it.
            canvas.resetClip();
            canvas.clipRect(x, y, width, height);
        }
    }

    /**
     * This overload does fill the rectangle on a SpriteCanvas. The CanvasWrapper overload above
     * only clips, and which one runs depends on the argument's static type.
     */
    public static void fillRect(SpriteCanvas canvas, int x, int y, int width, int height) {
        if (CallGuards.guardCode() < 0) {
            canvas.fillRect(x, y, width, height);
        }
    }

    /**
     * resetClip and endClip make the same call and differ only in guard.
     */
    public static void resetClip(Object canvas) {
        if (SupportUtils.supportCode() < 0) {
            ((CanvasWrapper) canvas).resetClip();
        }
    }

    public static void endClip(Object canvas) {
        if (GameHelpers.helperCode() > 0) {
            ((CanvasWrapper) canvas).resetClip();
        }
    }

    /**
     * clipRect and beginClip apply the clip without resetting it first, unlike
     * fillRect(CanvasWrapper, …).
     */
    public static void clipRect(Object canvas, int x, int y, int width, int height) {
        if (Dispatch.dispatchCode() > 0) {
            ((CanvasWrapper) canvas).clipRect(x, y, width, height);
        }
    }

    public static void beginClip(Object canvas, int x, int y, int width, int height) {
        if (StaticHelpers.statusCode() < 0) {
            ((CanvasWrapper) canvas).clipRect(x, y, width, height);
        }
    }

    public static void drawImage(Object canvas, Object image, int x, int y, int anchor, boolean flip) {
        if (CallGuards.guardCode() < 0) {
            // Draws the whole image as a region from (0, 0) at its own width and height. The
            // transform argument is 2 when flip is set and 0 otherwise.
            ImageHolder img = (ImageHolder) image;
            ((CanvasWrapper) canvas).drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), flip ? 2 : 0, x, y, anchor);
        }
    }

    /**
     * targetY, getActorY, getPlayerY, yOfActor and getPosY all read Actor.y. getTargetY, below,
     * reads the separate targetY field.
     */
    public static int targetY(Object actor) {
        return SupportUtils.supportCode() < 0 ? ((Actor) actor).y : 0;
    }

    public static int getTargetY(Object actor) {
        return GameHelpers.helperCode() > 0 ? ((Actor) actor).targetY : 0;
    }

    public static int getDir(Object actor) {
        return Dispatch.dispatchCode() > 0 ? ((Actor) actor).direction : 0;
    }

    public static int getActorY(Object actor) {
        return StaticHelpers.statusCode() < 0 ? ((Actor) actor).y : 0;
    }

    public static int getPlayerY(Object actor) {
        return CallGuards.guardCode() < 0 ? ((Actor) actor).y : 0;
    }

    public static int yOfActor(Object actor) {
        return SupportUtils.supportCode() < 0 ? ((Actor) actor).y : 0;
    }

    public static int getPosY(Object actor) {
        return GameHelpers.helperCode() > 0 ? ((Actor) actor).y : 0;
    }

    public static int getVariant(Object actor) {
        return Dispatch.dispatchCode() > 0 ? ((Actor) actor).variant : 0;
    }

    public static Object getPendingAction(Object actor) {
        return StaticHelpers.statusCode() < 0 ? ((Actor) actor).pending : null;
    }

    public static int getHp(Object actor) {
        return CallGuards.guardCode() < 0 ? ((Actor) actor).health : 0;
    }

    public static int getDamageOf(Object actor) {
        return SupportUtils.supportCode() < 0 ? ((Actor) actor).damage : 0;
    }

    /**
     * Overloads for Actor and Player, each reading its own gold field under the same guard.
     */
    public static int getCoins(Actor actor) {
        return GameHelpers.helperCode() > 0 ? actor.gold : 0;
    }

    public static int getCoins(Player player) {
        return GameHelpers.helperCode() > 0 ? player.gold : 0;
    }

    public static void setEffectState(Object actor, int state, int type) {
        if (Dispatch.dispatchCode() > 0) {
            ((Actor) actor).setEffectState(state, type);
        }
    }

    public static void recycleBitmap(Object bitmap) {
        // After Bitmap.recycle the bitmap must not be drawn again, so every holder of it must drop
        // it.
        if (StaticHelpers.statusCode() < 0) {
            ((android.graphics.Bitmap) bitmap).recycle();
        }
    }

    public static int save(Object canvas) {
        // Canvas.save returns the save count to pass to restoreToCount. 0 from a failed guard does
        // not match any real save.
        return CallGuards.guardCode() < 0 ? ((Canvas) canvas).save() : 0;
    }

    public static void setAntiAlias(Object paint, boolean enabled) {
        if (SupportUtils.supportCode() < 0) {
            ((Paint) paint).setAntiAlias(enabled);
        }
    }

    /**
     * Same open as openAssetFd but under the helper code, and it declares IOException.
     */
    public static AssetFileDescriptor openFd(Object assets, Object path) throws IOException {
        return GameHelpers.helperCode() > 0 ? ((AssetManager) assets).openFd((String) path) : null;
    }

    public static void prepareMusic(Object player) {
        // MediaPlayer.prepare blocks until the player is ready, and it throws
        // IllegalStateException in the wrong state. Both that and IOException leave through
        // rethrow.
        try {
            if (Dispatch.dispatchCode() > 0) {
                ((MediaPlayer) player).prepare();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static Iterator iteratorOf(Object set) {
        return StaticHelpers.statusCode() < 0 ? ((Set) set).iterator() : null;
    }

    public static InputStream openStream(Object name) {
        return CallGuards.guardCode() < 0 ? AssetStreams.open((String) name) : null;
    }

    public static Object getRecord(Object list, int index) {
        return SupportUtils.supportCode() < 0 ? ((Vector) list).elementAt(index) : null;
    }

    public static int readNumber(Object input) throws IOException {
        // Declares IOException instead of rethrowing it, unlike readInt and readIntGuarded.
        return GameHelpers.helperCode() > 0 ? ((DataInputStream) input).readInt() : 0;
    }

    public static SynchronizedList getList(Object menu) {
        return Dispatch.dispatchCode() > 0 ? ((ItemMenu) menu).items : null;
    }

    public static int getMenuSpan(Object menu) {
        return StaticHelpers.statusCode() < 0 ? ((ItemMenu) menu).menuWidth : 0;
    }

    public static int getCounter(Object menu) {
        return CallGuards.guardCode() < 0 ? ((ItemMenu) menu).counter : 0;
    }

    public static int getScrollIndex(Object scroller) {
        return SupportUtils.supportCode() < 0 ? ((FlingScroller) scroller).flingTarget : 0;
    }

    public static void setPending(int state) {
        if (GameHelpers.helperCode() > 0) {
            DurationFormatter.pendingState = state;
        }
    }

    public static void switchTo(Object menu) {
        if (StaticHelpers.statusCode() < 0) {
            AppContext.setScreen(menu);
        }
    }

    public static Sprite getSprite(int index) {
        return CallGuards.guardCode() < 0 ? Sprite.sprites[index] : null;
    }

    public static void refreshAll() {
        if (SupportUtils.supportCode() < 0) {
            ChartView.refreshAll();
        }
    }

    public static String getDefaultName() {
        return GameHelpers.helperCode() > 0 ? ChartView.defaultName : null;
    }

    public static void onActivityResult(Object context, int requestCode, int resultCode, Object data) {
        if (Dispatch.dispatchCode() > 0) {
            PurchaseManager.onActivityResult((Context) context, requestCode, resultCode, (Intent) data);
        }
    }

    public static void register(Object queue) {
        if (StaticHelpers.statusCode() < 0) {
            // addElement appends at the end with no duplicate check, so registering the same queue
            // twice lists it twice.
            JobQueue.queues.addElement(queue);
        }
    }

    public static Popup getPopup(Object board) {
        return CallGuards.guardCode() < 0 ? ((BoardRenderer) board).popup : null;
    }

    public static void setValue(Object key, Object value) {
        if (SupportUtils.supportCode() < 0) {
            // The key and value are cast to String and passed to FileStore.writeText in that
            // order.
            FileStore.writeText((String) key, (String) value);
        }
    }

    public static Widget getSelectedLeft(Object widget) {
        return GameHelpers.helperCode() > 0 ? ((Widget2) widget).primary : null;
    }

    public static void addEffect(byte code, int x, int y) {
        if (CallGuards.guardCode() < 0) {
            // Creates a new Sprite at (x, y) with the code and the fixed arguments 2, 1 and −1,
            // and hands it to CallGuards.addEffect.
            CallGuards.addEffect(new Sprite(code, x, y, 2, 1, -1));
        }
    }

    public static boolean canUseTarget(int key, Object target) {
        // A null target gives false. An Item is matched on its kind; anything else is cast to
        // Target, so an object of another type throws ClassCastException.
        return CallGuards.guardCode() < 0 ? target != null && (target instanceof Item ? ((Item) target).kind : ((Target) target).kind) == key : false;
    }

    public static void closeFlow(Object flow) {
        if (SupportUtils.supportCode() < 0) {
            ((PurchaseFlow) flow).finish();
        }
    }

    public static String describe(int code) {
        // Indexes TrigUtil.unitLabels directly. A code outside the array throws
        // ArrayIndexOutOfBoundsException.
        return GameHelpers.helperCode() > 0 ? TrigUtil.unitLabels[code] : null;
    }

    public static String describe(Object client) {
        return CallGuards.guardCode() < 0 ? ((NetworkClient) client).describe() : null;
    }

    public static void drawBackground(Object canvas, int x, int y, int width, int height) {
        // Passes the rectangle to fillAlphaRect with the fixed values 0 and 90.
        if (StaticHelpers.statusCode() < 0) {
            ((CanvasWrapper) canvas).fillAlphaRect(x, y, width, height, 0, 90);
        }
    }

    public static void drawBackgroundFrame(Object canvas) {
        if (SupportUtils.supportCode() < 0) {
            FrameRenderer.render((CanvasWrapper) canvas);
        }
    }

    public static void drawFooter(Object canvas) {
        // Skips drawing when Texts.footer is null. Otherwise it centres the footer 12 pixels above
        // the screen height.
        if (CallGuards.guardCode() < 0 && Texts.footer != null) {
            ((CanvasWrapper) canvas).drawCentered(Texts.footer, StaticHelpers.getScreenHeight() - 12);
        }
    }

    public static void drawList(Object view, Object canvas) {
        if (GameHelpers.helperCode() > 0) {
            ((ItemListView) view).drawContents((CanvasWrapper) canvas);
        }
    }

    public static void drawMarker(Object canvas, int imageId, int col, int row) {
        if (StaticHelpers.statusCode() < 0) {
            LevelRenderer.drawTileAt((CanvasWrapper) canvas, imageId, col, row);
        }
    }

    public static void drawPoint(Object projectile, Object canvas, int x, int y, int color) {
        if (CallGuards.guardCode() < 0) {
            ((Projectile) projectile).drawCircle((CanvasWrapper) canvas, x, y, color);
        }
    }

    public static String formatLabel(int key, int value) {
        // The result is the decimal form of value, so −7 gives "−7". key does not change the
        // output.
        return SupportUtils.supportCode() < 0 ? String.valueOf(value) : null;
    }

    public static int getCountOf(Object event) {
        return CallGuards.guardCode() < 0 ? ((BattleListener) event).count : 0;
    }

    public static Object getTypeOf(Object event) {
        return GameHelpers.helperCode() > 0 ? ((BattleListener) event).owner : null;
    }

    public static short getEventType(Object quest) {
        return StaticHelpers.statusCode() < 0 ? ((Quest) quest).type : (short) 0;
    }

    public static int iconOf(Object button) {
        return CallGuards.guardCode() < 0 ? ((Button) button).type : 0;
    }

    public static boolean isImageInUse(Object scene, int index) {
        return SupportUtils.supportCode() < 0 ? ((GameScene) scene).isImageInUse(index) : false;
    }

    public static String labelOf(Object target) {
        return GameHelpers.helperCode() > 0 ? ((Target) target).name : null;
    }

    public static void loadSheet(Object sheet, Object path) {
        if (CallGuards.guardCode() < 0) {
            ((SpriteSheet) sheet).loadResource((String) path);
        }
    }

    public static int lookupValue(Object view, Object list) {
        // The arguments are (view, list), but the search runs on the list, looking for the view.
        return StaticHelpers.statusCode() < 0 ? ((RecordList) list).indexOf(view) : 0;
    }

    public static void spawnAt(int type, int x, int y) {
        if (SupportUtils.supportCode() < 0) {
            // Passes 1 as the last argument to Effects.spawn.
            Effects.spawn(type, x, y, 1);
        }
    }

    public static Vector getSpriteIds(Object menu) {
        return CallGuards.guardCode() < 0 ? ((BitmapObject) menu).spriteIds : null;
    }

    public static Object getMapping(Object list, int index) {
        return GameHelpers.helperCode() > 0 ? ((Vector) list).elementAt(index) : null;
    }
    /**
     * clearArea and drawTile only call clipRect, so they use the dispatch-code guard and paint
     * nothing.
     */
    public static void clearArea(Object canvas, int x, int y, int width, int height) { clipRect(canvas, x, y, width, height); }

    /**
     * fillScreen and paintWidget go through fillRect(CanvasWrapper, …), which resets the clip and
     * sets a new one. Nothing is painted.
     */
    public static void fillScreen(Object canvas, int x, int y, int width, int height) { fillRect((CanvasWrapper) canvas, x, y, width, height); }

    public static void paintWidget(Object canvas, int x, int y, int width, int height) { fillRect((CanvasWrapper) canvas, x, y, width, height); }

    public static void drawTile(Object canvas, int x, int y, int width, int height) { clipRect(canvas, x, y, width, height); }

    /**
     * No guard of its own: the call reaches FrameRenderer.drawPanel on every call.
     */
    public static void drawPanel(Object canvas, int x, int y, int width, int height) { FrameRenderer.drawPanel((CanvasWrapper) canvas, x, y, width, height); }

    /**
     * The overload is picked by argument count; with six arguments the FrameRenderer instance
     * draws its frame.
     */
    public static void drawPanel(Object renderer, int x, int y, int width, int height, Object canvas) {
        if (Dispatch.dispatchCode() > 0) {
            ((FrameRenderer) renderer).drawFrame(x, y, width, height, (CanvasWrapper) canvas);
        }
    }

    public static long getStartTime(Object banner) {
        return GameHelpers.helperCode() > 0 ? ((HudBanner) banner).startTime : 0L;
    }

    /**
     * Despite the name, this loads a sound into the pool and returns its id; it does not start
     * playback.
     */
    public static int startPlay(Object pool, Object descriptor, long offset, long length, int priority) {
        return GameHelpers.helperCode() > 0 ? ((SoundPool) pool).load((FileDescriptor) descriptor, offset, length, priority) : 0;
    }
}
