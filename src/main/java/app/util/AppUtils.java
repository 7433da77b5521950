package app.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.view.Window;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.MainActivity;
import com.bradetro.dragonball.R;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.StringDecoderE;
import app.game.Label;
import app.dispatch.Token;
import app.dispatch.CallGuards;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.net.Socket;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.text.NumberFormat;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Pattern;

import game.GameView;
import game.EditBox;
import game.Font;

import app.game.SupportUtils;
import app.game.AppHelper;
import app.game.GameScene;
import app.game.GameUpdater;
import app.game.SynchronizedList;
import app.game.SpriteLoader;
import app.game.GameMenu;
import app.game.ComposingKeyboard;
import app.game.GlyphFont;
import app.game.GameScreen;
import app.game.PurchaseService;
import app.game.ProductCatalog;
import app.game.StatusTimer;
import app.game.PlayerState;
import app.game.OverlayController;
import app.game.IdValidator;
import app.game.NetworkClient;
import app.game.TaskQueue;
import app.game.Creature;
import app.game.ParcelItem;
import app.game.PopupMenu;
import app.game.ItemDispatcher;
import app.game.ItemListView;
import app.game.ListHolder;
import app.game.ConnectionListener;
import app.game.Sprite;
import app.game.ListEntry;
import app.game.SpritePositioner;
import app.game.HudRenderer;
import app.game.TileMapLoader;
import app.game.Widget;
import app.game.Bounds;
import app.game.Enemy;
import app.game.Monster;
import app.game.NearestTargetFinder;
import app.game.BattleLabels;
import app.game.JobQueue;
import app.game.SessionConstants;
import app.game.Game;
import app.game.Job;
import app.game.Texts;
import app.game.ChartLayout;
import app.game.ChartListener;
import app.game.TooltipView;
import app.game.ItemMenu;
import app.game.ChartView;
import app.game.Tile2;
import app.game.Point;
import app.game.FlingScroller;
import app.game.OrbitSprite;
import app.game.OrbitPoint;
import app.game.CountdownView;
import app.game.ClockTime;
import app.game.Tag;
import app.game.NamedValue;
import app.game.Level2;
import app.game.Unit;
import app.game.TimerWidget;
import app.game.DrawableSlot;
import app.game.GameStrings;
import app.game.TimeFormat;
import app.game.MessageSender;
import app.game.Player;
import app.game.ProgressState;
import app.game.RouteSprite;
import app.game.GameGraphics;
import app.game.SpriteSheet;
import app.game.GameScreen2;
import app.game.Fighter;
import app.game.Actor;
import app.game.TrigUtil;
import app.game.MainMenuScreen;
import app.game.GameScreen3;
import app.game.GameBoard;
import app.game.GameScreen4;
import app.game.GameScreen5;
import app.game.ItemPanel;
import app.game.LevelRenderer;
import app.game.GameState;
import app.game.Creature2;
import app.game.GameScreen6;
import app.game.GameCallbacks;
import app.game.HudBanner;
import app.game.GameLoop;
import app.game.Unit2;
import app.game.SpriteTween;
import app.game.GameView2;
import app.game.Character;
import app.game.BoardRenderer;
import app.game.SpriteCanvas;
import app.game.ImageHolder;
import app.game.IntentLauncher;
import app.game.GameMain;
import app.game.Shooter;
import app.game.Point2;
import app.game.Sprite2;
import app.game.FileStore;
import app.game.ProxyConnection;
import app.game.SoundManager;
import app.game.CanvasWrapper;
import app.game.SocketConnection;
import app.game.DurationFormatter;
import app.game.Canvas2;
import app.game.BattleHud;
import app.game.OverlayWidget;
import app.game.ResourceDecoder;
import app.game.RecordList;
import app.game.Button;
import app.game.BattleRoom;
import app.game.BattleTimer;
import app.game.BattleSprite;
import app.game.TextDialog;
import app.game.MainMenu;
import app.game.Widget2;
import app.game.MoveController;
import app.game.TimeLogger;
import app.game.Packet;
import android.graphics.Typeface;
import app.game.OpcodeEmitter;
import app.game.Target;
import app.game.FrameRenderer;
import app.game.Item;

import org.json.JSONObject;
import game.Engine;

public class AppUtils {

    public static boolean enabled;

    /**
     * The reset only runs when supportState is negative; a zero or positive result makes this a
     * no-op. GameScreen6's instance is fetched fresh on each call rather than kept here.
     */
    public static void resetScreen() {
        if (SupportUtils.supportState() >= 0) return;
        GameScreen6.getInstance().reset();
    }

    /**
     * The guard runs before the cast, so while stateValue is negative a null or wrongly typed
     * argument yields false instead of an exception. The same order, guard first and cast second,
     * repeats throughout the class.
     */
    public static boolean isScreenActive(Object t) {
        if (stateValue() < 0) return false;
        return ((GameScreen3) t).isActive();
    }

    /**
     * Reads the keyboard's enemy field only when SharedHelpers.guard() is negative. A skipped call
     * returns null, so callers cannot tell it apart from a keyboard whose enemy really is null.
     */
    public static Enemy getEnemy(Object s) {
        if (SharedHelpers.guard() >= 0) return null;
        return ((ComposingKeyboard) s).enemy;
    }

    /**
     * Returns whatever OrbitPoint.copy builds. When decoderState is negative, null comes back
     * before o is even cast.
     */
    public static OrbitPoint copyOrbitPoint(Object o) {
        if (StringDecoderE.decoderState() < 0) return null;
        return ((OrbitPoint) o).copy();
    }

    /**
     * Uses a strict > 0 test, whereas resetScreen skips on >= 0. A supportState of exactly 0
     * therefore lets this read TrigUtil.ready while resetScreen does nothing.
     */
    public static boolean isTrigReady() {
        if (SupportUtils.supportState() > 0) return false;
        return TrigUtil.ready;
    }

    /**
     * The parameters are already narrowed, so a caller holding ints must cast them first. (short)
     * 40000, for example, arrives as -25536, and (byte) 200 as -56.
     */
    public static void setScreenValues(Object w, short s1, short s2, byte b) {
        if (AppContext.contextState() > 0) return;
        ((GameScreen3) w).setValues(s1, s2, b);
    }

    /**
     * Proceeds when gameState is zero or positive. The banner and title are cast too, so a
     * non-String title throws ClassCastException, while a null title passes the cast.
     */
    public static void showButtonMessage(Object button, Object banner, Object title) {
        if (GameHelpers.gameState() < 0) return;
        ((Button) button).showMessage((HudBanner) banner, (String) title);
    }

    /**
     * A static read with no argument, so nothing is cast. A positive staticState returns null
     * instead of ClockTime.shooter.
     */
    public static Shooter getClockShooter() {
        if (StaticHelpers.staticState() > 0) return null;
        return ClockTime.shooter;
    }

    /**
     * A skip returns 0, which looks the same as a default slot that really is 0. The skip happens
     * whenever helperState is zero or more.
     */
    public static int getDefaultSlot() {
        if (AppHelper.helperState() >= 0) return 0;
        return GameScreen6.defaultSlot;
    }

    public static String getDefaultText() {
        if (AppContext.contextState() > 0) return null;
        return Texts.defaultText;
    }

    public static Shooter getLoopShooter() {
        if (CallGuards.callState() >= 0) return null;
        return GameLoop.shooter;
    }

    /**
     * Returns the array reference itself, not a copy. Writing through the result changes the
     * screen's pendingIndices for every holder of that screen.
     */
    public static int[] getPendingIndices(Object o) {
        if (AppContext.contextState() > 0) return null;
        return ((MainMenuScreen) o).pendingIndices;
    }

    /**
     * The byte parameter narrows whatever the caller had: an int of 200 cast to byte arrives here
     * as -56 and is passed on to setIndex as such.
     */
    public static void setRouteIndex(Object m, int i1, byte i2) {
        if (stateValue() < 0) return;
        ((RouteSprite) m).setIndex(i1, i2);
    }

    /**
     * Returns the clock's offsetX only when callState is negative; a zero or positive state gives
     * 0, the same as a clock with no offset.
     */
    public static int getClockOffset(Object s) {
        if (CallGuards.callState() >= 0) return 0;
        return ((ClockTime) s).offsetX;
    }

    /**
     * The canvas must be a Canvas2 at run time. Several other drawing helpers in this class cast
     * to CanvasWrapper instead, so a canvas that suits one helper may not suit another.
     */
    public static void drawCharacter(Object u, Object canvas, int x, int y) {
        if (SharedHelpers.guard() >= 0) return;
        ((Character) u).drawAt((Canvas2) canvas, x, y);
    }

    /**
     * Static read of ChartView.shooter, skipped (null) whenever supportState is zero or positive.
     */
    public static Shooter getChartShooter() {
        if (SupportUtils.supportState() >= 0) return null;
        return ChartView.shooter;
    }

    /**
     * Skips only on a negative stateValue, so a value of exactly 0 still reads the flag; helpers
     * that test <= 0 behave differently at that value.
     */
    public static boolean isFlagSet(Object t) {
        if (stateValue() < 0) return false;
        return ((GameScreen3) t).flagSet;
    }

    public static boolean isEngineEnabled() {
        if (AppContext.contextState() > 0) return false;
        return Engine.enabledFlag;
    }

    /**
     * Reads the listener stored on a SocketConnection. ProxyConnection keeps its listener in a
     * field named stats, which connectionOf and listenerOf read instead.
     */
    public static ConnectionListener getConnectionListener(Object s) {
        if (SharedHelpers.guard() > 0) return null;
        return ((SocketConnection) s).listener;
    }

    /**
     * Returns the byte field unchanged. A skipped call returns (byte) 0, the same value as a popup
     * whose code is 0.
     */
    public static byte getPopupCode(Object tile) {
        if (AppHelper.helperState() > 0) return (byte) 0;
        return ((PopupMenu) tile).code;
    }

    /**
     * Only a strictly positive gameState lets the Bundle be asked; zero or a negative value gives
     * false whatever the bundle holds.
     */
    public static boolean containsKeyIn(Object bundle, Object key) {
        if (GameHelpers.gameState() <= 0) return false;
        return ((Bundle) bundle).containsKey((String) key);
    }

    /**
     * Resets the creature only when contextState is negative; zero or positive leaves it
     * untouched.
     */
    public static void resetCreature(Object creature) {
        if (AppContext.contextState() >= 0) return;
        ((Creature2) creature).reset();
    }

    /**
     * Needs safeState to be strictly positive; zero and negative results both return (byte) 0.
     */
    public static byte getFlagByte(Object t) {
        if (SafeCalls.safeState() <= 0) return (byte) 0;
        return ((GameScreen3) t).flagByte;
    }

    public static boolean unitHasState(Object t) {
        if (stateValue() < 0) return false;
        return ((Unit2) t).hasState();
    }

    /**
     * Forwards the code to GameBoard.cos only when contextState is negative. Otherwise it returns
     * 0, which a caller may take for a real cosine result. boardSin uses a different guard, so the
     * two can disagree on whether they run.
     */
    public static int boardCos(int code) {
        if (AppContext.contextState() >= 0) return 0;
        return GameBoard.cos(code);
    }

    /**
     * Skips only on a negative stateValue, whereas getSuffixString just below also skips on 0. A
     * stateValue of exactly 0 therefore gives a prefix but no suffix.
     */
    public static String getPrefixString() {
        if (stateValue() < 0) return null;
        return Texts.prefix;
    }

    public static String getSuffixString() {
        if (stateValue() <= 0) return null;
        return Texts.suffix;
    }

    /**
     * Returns the Engine's levels array by reference. Writes into it change the engine's own data.
     */
    public static int[] getLevels(Object c) {
        if (GameHelpers.gameState() <= 0) return null;
        return ((Engine) c).levels;
    }

    /**
     * Runs only when decoderState is strictly positive. The canvas is cast to CanvasWrapper and
     * handed to the static Creature.drawBounds.
     */
    public static void drawCreatureBounds(Object s) {
        if (StringDecoderE.decoderState() <= 0) return;
        Creature.drawBounds((CanvasWrapper) s);
    }

    /**
     * Bundle.getStringArrayList returns null when the key is absent or maps to another type. A
     * null result can therefore mean that, or a skipped call when stateValue is zero or less.
     */
    public static ArrayList getStringList(Object bundle, Object key) {
        if (stateValue() <= 0) return null;
        return ((Bundle) bundle).getStringArrayList((String) key);
    }

    /**
     * Reads MainActivity.versionCode, a static field, not the version the platform reports for the
     * installed package.
     */
    public static int getVersionCode() {
        if (stateValue() < 0) return 0;
        return MainActivity.versionCode;
    }

    /**
     * Returns the string kept in Texts.packageName, not a name looked up from an Android Context.
     */
    public static String getPackageName() {
        if (SharedHelpers.guard() >= 0) return null;
        return Texts.packageName;
    }

    /**
     * Flushes the chart onto a Canvas2 whenever dispatchState is not negative.
     */
    public static void flushChart(Object canvas) {
        if (Dispatch.dispatchState() < 0) return;
        ChartLayout.flush((Canvas2) canvas);
    }

    public static void tickStatus() {
        if (SafeCalls.safeState() < 0) return;
        StatusTimer.tick();
    }

    /**
     * Reads the token's text field; getTokenName further down reads its name field under a
     * different guard.
     */
    public static String getTokenText(Object token) {
        if (AppContext.contextState() > 0) return null;
        return ((Token) token).text;
    }

    public static void dismissScreen(Object i) {
        if (SharedHelpers.guard() >= 0) return;
        ((GameScreen3) i).dismiss();
    }

    /**
     * Passes left, top, right and bottom unchanged to Canvas2.fillRect; whether the last two are
     * edges or sizes is decided there.
     */
    public static void fillRect(Object canvas, int left, int top, int right, int bottom) {
        if (AppHelper.helperState() >= 0) return;
        ((Canvas2) canvas).fillRect(left, top, right, bottom);
    }

    public static String getTitle() {
        if (StaticHelpers.staticState() >= 0) return null;
        return Texts.title;
    }

    /**
     * Returns GameScreen6's static numbers array by reference, so changes made by the caller are
     * seen by every other reader.
     */
    public static int[] getNumbers() {
        if (AppContext.contextState() > 0) return null;
        return GameScreen6.numbers;
    }

    public static String getMessage() {
        if (GameHelpers.gameState() < 0) return null;
        return GameScreen5.message;
    }

    public static int getColumnCount(Object t) {
        if (SharedHelpers.guard() >= 0) return 0;
        return ((GameMain) t).columns;
    }

    public static int getSessionCount(Object l) {
        if (StringDecoderE.decoderState() < 0) return 0;
        return ((SessionConstants) l).count;
    }

    public static int getSoundCount(Object b) {
        if (StringDecoderE.decoderState() < 0) return 0;
        return ((SoundManager) b).count;
    }

    public static Shooter getCachedShooter() {
        if (StringDecoderE.decoderState() < 0) return null;
        return GameScreen6.cachedShooter;
    }

    public static void clearPoint(Object t) {
        if (AppContext.contextState() > 0) return;
        ((Point) t).clear();
    }

    /**
     * Vector.firstElement throws NoSuchElementException on an empty vector, so callers must check
     * the size first. Only the skip path, a positive staticState, returns null.
     */
    public static Object firstElementOf(Object vector) {
        if (StaticHelpers.staticState() > 0) return null;
        return ((Vector) vector).firstElement();
    }

    public static void setOverlayFlag(boolean f) {
        if (stateValue() < 0) return;
        OverlayWidget.setFlag(f);
    }

    /**
     * Hands out SpritePositioner's array of lists itself; replacing an element changes it for
     * every user of SpritePositioner.lists.
     */
    public static SynchronizedList[] getSyncLists() {
        if (SupportUtils.supportState() >= 0) return null;
        return SpritePositioner.lists;
    }

    /**
     * Casts the window argument to game.GameView, the class imported at the top, and toggles its
     * full-screen mode.
     */
    public static void setFullScreen(Object win, boolean f) {
        if (StaticHelpers.staticState() > 0) return;
        ((GameView) win).setFullScreenMode(f);
    }

    public static int getJobAnchor(Object u) {
        if (SupportUtils.supportState() > 0) return 0;
        return ((JobQueue) u).anchor;
    }

    /**
     * Stops the sounds under the given name through the static Engine.stopAll. A non-String name
     * throws ClassCastException once the guard lets the call through.
     */
    public static void stopSounds(Object name) {
        if (AppHelper.helperState() > 0) return;
        Engine.stopAll((String) name);
    }

    public static int getSessionFrame(Object m) {
        if (AppContext.contextState() >= 0) return 0;
        return ((SessionConstants) m).frameIndex;
    }

    public static void resetRoute(Object route) {
        if (StaticHelpers.staticState() >= 0) return;
        ((RouteSprite) route).reset();
    }

    /**
     * Reads GameView.pressed, the same flag that isPressed and isActive return. Only the guards
     * differ: this one needs dispatchState above zero.
     */
    public static boolean isPaused() {
        if (Dispatch.dispatchState() <= 0) return false;
        return GameView.pressed;
    }

    public static boolean isBusy() {
        if (SupportUtils.supportState() > 0) return false;
        return Engine.busy;
    }

    public static void resetImageAnimation(Object s) {
        if (GameHelpers.gameState() < 0) return;
        ((ImageHolder) s).resetAnimation();
    }

    /**
     * Delegates to OverlayController.nextStage, while getCurrentStage asks
     * OverlayController.currentStage under the safeState guard.
     */
    public static int getNextStage() {
        if (AppHelper.helperState() >= 0) return 0;
        return OverlayController.nextStage();
    }

    public static boolean isStoreReady(Object s) {
        if (StringDecoderE.decoderState() < 0) return false;
        return ((FileStore) s).ready;
    }

    // XORs each of the `length` values starting at `offset` with `key` to rebuild a string.
    public static String decode(short[] data, int offset, int length, int key) {
        // length must not be negative, or this allocation throws NegativeArraySizeException. A
        // length of 0 returns an empty string without touching data.
        char[] chars = new char[length];
        // offset + length must not exceed data.length, or the loop throws
        // ArrayIndexOutOfBoundsException part way through.
        for (int i = 0; i < length; i++) {
            // Each short is sign-extended to int before the XOR, and the char cast keeps only the
            // low 16 bits, so only the key's low 16 bits matter. Data 0x0048 with key 0x10020
            // gives 0x10068, which becomes char 0x0068.
            chars[i] = (char) (data[offset + i] ^ key);
        }
        // The String copies the char array, so later changes to data do not affect strings already
        // returned.
        return new String(chars);
    }

    public static void sendRouteByte(Object c, byte value) {
        if (StaticHelpers.staticState() > 0) return;
        ((RouteSprite) c).sendByte(value);
    }

    /**
     * Returns the screen's TimerWidget array by reference; callers see later changes the screen
     * makes to it.
     */
    public static TimerWidget[] getTimers(Object t) {
        if (SharedHelpers.guard() >= 0) return null;
        return ((GameScreen6) t).timers;
    }

    /**
     * Returns the same GlyphFont.large object as getHeaderFont. This one needs dispatchState above
     * zero, getHeaderFont needs stateValue above zero.
     */
    public static GlyphFont getLargeFont() {
        if (Dispatch.dispatchState() <= 0) return null;
        return GlyphFont.large;
    }

    /**
     * Activity.startActivity throws ActivityNotFoundException when no activity matches the intent.
     * Nothing here catches it.
     */
    public static void startActivity(Object activity, Object intent) {
        if (GameHelpers.gameState() < 0) return;
        ((Activity) activity).startActivity((Intent) intent);
    }

    public static void refreshHud(Object hud) {
        if (SafeCalls.safeState() < 0) return;
        ((BattleHud) hud).refresh();
    }

    /**
     * Asks the ImageHolder for its width; getImageHeight does the same for the height but uses
     * supportState as its guard.
     */
    public static int getImageWidth(Object s) {
        if (Dispatch.dispatchState() < 0) return 0;
        return ((ImageHolder) s).getWidth();
    }

    /**
     * Paints only when gameState is strictly positive; zero skips as well as a negative value.
     */
    public static void paintScreen(Object screen, Object canvas) {
        if (GameHelpers.gameState() <= 0) return;
        ((GameScreen6) screen).paint((CanvasWrapper) canvas);
    }

    /**
     * Returns OverlayWidget's static mode byte, or (byte) 0 when gameState is zero or negative.
     */
    public static byte getOverlayMode() {
        if (GameHelpers.gameState() <= 0) return (byte) 0;
        return OverlayWidget.mode;
    }

    /**
     * Triggers one Engine.update whenever contextState is zero or negative.
     */
    public static void updateEngine() {
        if (AppContext.contextState() > 0) return;
        Engine.update();
    }

    /**
     * Reads the same GameScreen6.mainShooter as getShooter further down, under a different guard.
     */
    public static Shooter getMainShooter() {
        if (SupportUtils.supportState() > 0) return null;
        return GameScreen6.mainShooter;
    }

    public static Unit getLevelUnit(Object level) {
        if (AppContext.contextState() > 0) return null;
        return ((Level2) level).unit;
    }

    /**
     * Build.VERSION.SDK_INT is the device's API level. getSdkLevel returns the same number but
     * also skips when stateValue is exactly 0.
     */
    public static int getSdkInt() {
        if (stateValue() < 0) return 0;
        return Build.VERSION.SDK_INT;
    }

    public static int getImageHeight(Object s) {
        if (SupportUtils.supportState() > 0) return 0;
        return ((ImageHolder) s).getHeight();
    }

    public static int[] getDefaultTiles() {
        if (StaticHelpers.staticState() > 0) return null;
        return GameScreen6.defaultTiles;
    }

    /**
     * Hands the AssetManager to DurationFormatter for later use; a non-AssetManager argument
     * throws ClassCastException.
     */
    public static void setAssets(Object a) {
        if (AppContext.contextState() >= 0) return;
        DurationFormatter.setAssetManager((AssetManager) a);
    }

    /**
     * Fetches item index from the ResourceDecoder when the shared guard is negative; a skip
     * returns null.
     */
    public static Object getResource(Object decoder, int index) {
        if (SharedHelpers.guard() >= 0) return null;
        return ((ResourceDecoder) decoder).getItem(index);
    }

    /**
     * Draws the record list onto a Canvas2 only when helperState is negative.
     */
    public static void drawRecords(Object records, Object canvas) {
        if (AppHelper.helperState() >= 0) return;
        ((RecordList) records).draw((Canvas2) canvas);
    }

    /**
     * Needs safeState strictly positive. Returns the screen's OrbitPoint array itself rather than
     * a copy.
     */
    public static OrbitPoint[] getOrbitPoints(Object t) {
        if (SafeCalls.safeState() <= 0) return null;
        return ((GameScreen3) t).points;
    }

    public static void clearActorFlag(Object actor) {
        if (SharedHelpers.guard() >= 0) return;
        ((Actor) actor).clearFlag();
    }

    /**
     * Calls EditBox.setMaxTextInput; setMaxLength further down calls a different EditBox method,
     * setMaxLength, under the stateValue guard.
     */
    public static void setMaxInput(Object e, int max) {
        if (AppContext.contextState() >= 0) return;
        ((EditBox) e).setMaxTextInput(max);
    }

    /**
     * Returns the orbit point's limit, or 0 when gameState is zero or below.
     */
    public static int getOrbitLimit(Object t) {
        if (GameHelpers.gameState() <= 0) return 0;
        return ((OrbitPoint) t).limit;
    }

    /**
     * Pattern.quote wraps the text so every character matches literally once compiled. For
     * example, "a.b" then matches only those three characters and not "axb".
     */
    public static String quotePattern(Object s) {
        if (SupportUtils.supportState() >= 0) return null;
        return Pattern.quote((String) s);
    }

    /**
     * Returns TrigUtil's shared buffer list, or null when dispatchState is negative.
     */
    public static SynchronizedList getTrigBuffer() {
        if (Dispatch.dispatchState() < 0) return null;
        return TrigUtil.buffer;
    }

    /**
     * Asks Sprite2.loaded() when decoderState is not negative; otherwise false.
     */
    public static boolean isSpriteLoaded() {
        if (StringDecoderE.decoderState() < 0) return false;
        return Sprite2.loaded();
    }

    public static int getCanvasCount() {
        if (StringDecoderE.decoderState() < 0) return 0;
        return SpriteCanvas.count;
    }

    /**
     * JSONObject.optString returns an empty string, not null, when the key is missing. A null
     * result here comes only from the skip path, when the guard is positive.
     */
    public static String optString(Object json, Object key) {
        if (SharedHelpers.guard() > 0) return null;
        return ((JSONObject) json).optString((String) key);
    }

    /**
     * Returns PopupMenu's static job queue only when dispatchState is strictly positive.
     */
    public static JobQueue getPopupJobs() {
        if (Dispatch.dispatchState() <= 0) return null;
        return PopupMenu.jobs;
    }

    public static int getFlingVelocity(Object f) {
        if (stateValue() <= 0) return 0;
        return ((FlingScroller) f).velocity;
    }

    /**
     * Color.green extracts bits 8 to 15 of the packed color: 0xFF336699 gives 0x66, which is 102.
     * getGreen does the same under the stricter guard.
     */
    public static int greenOf(int color) {
        if (stateValue() < 0) return 0;
        return Color.green(color);
    }

    public static int getOrbitY(Object p) {
        if (stateValue() <= 0) return 0;
        return ((OrbitSprite) p).y;
    }

    /**
     * Returns MainActivity's static argNames array by reference, or null when callState is
     * positive.
     */
    public static String[] getArgNames() {
        if (CallGuards.callState() > 0) return null;
        return MainActivity.argNames;
    }

    public static int getMonsterScale(Object s) {
        if (SafeCalls.safeState() < 0) return 0;
        return ((Monster) s).scale;
    }

    /**
     * Reads the point's short field; a skip returns (short) 0.
     */
    public static short getOrbitShort(Object p) {
        if (StringDecoderE.decoderState() < 0) return (short) 0;
        return ((OrbitPoint) p).shortValue;
    }

    public static int getOrbitTimer(Object p) {
        if (AppHelper.helperState() >= 0) return 0;
        return ((OrbitPoint) p).timer;
    }

    /**
     * Refreshes the screen only when contextState is negative.
     */
    public static void refreshScreen(Object screen) {
        if (AppContext.contextState() >= 0) return;
        ((GameScreen6) screen).refresh();
    }

    /**
     * Needs stateValue strictly positive; returns the loader object shared with the screen.
     */
    public static TileMapLoader getTileLoader(Object t) {
        if (stateValue() <= 0) return null;
        return ((GameScreen3) t).tileLoader;
    }

    /**
     * Returns the sprite's x field; its partner getSpriteHeight reads the y field under another
     * guard.
     */
    public static int getSpriteWidth(Object u) {
        if (AppHelper.helperState() >= 0) return 0;
        return ((Sprite) u).x;
    }

    /**
     * Resets the screen's state only for a strictly positive gameState.
     */
    public static void resetScreenState(Object t) {
        if (GameHelpers.gameState() <= 0) return;
        ((GameScreen3) t).resetState();
    }

    public static int getViewColor(Object v) {
        if (SharedHelpers.guard() > 0) return 0;
        return ((GameView2) v).color;
    }

    /**
     * JSONObject.optLong gives defaultVal when the key is missing or cannot be read as a number. A
     * skipped call returns 0L and ignores defaultVal, so callers passing a non-zero default can
     * still receive 0.
     */
    public static long optLong(Object json, Object key, long defaultVal) {
        if (GameHelpers.gameState() < 0) return 0L;
        return ((JSONObject) json).optLong((String) key, defaultVal);
    }

    public static int getMenuOffset() {
        if (GameHelpers.gameState() <= 0) return 0;
        return GameMenu.offset;
    }

    /**
     * Draws the keyboard when safeState is not negative; drawButton with a ComposingKeyboard
     * argument does the same under the stateValue guard.
     */
    public static void drawKeyboard(Object keyboard, Object canvas) {
        if (SafeCalls.safeState() < 0) return;
        ((ComposingKeyboard) keyboard).draw((CanvasWrapper) canvas);
    }

    /**
     * Passes all four ints to Engine.inBounds unchanged; their meaning is decided there, not here.
     */
    public static boolean inBounds(int a1, int a2, int a3, int a4) {
        if (StringDecoderE.decoderState() < 0) return false;
        return Engine.inBounds(a1, a2, a3, a4);
    }

    /**
     * Has no guard of its own; inBounds applies the decoderState check.
     */
    public static boolean isMatch(int x, int y, int width, int height) { return inBounds(x, y, width, height); }

    /**
     * Casts the target to Canvas2 before handing it to the screen's moveTo.
     */
    public static void moveScreen(Object t, Object target) {
        if (SharedHelpers.guard() > 0) return;
        ((GameScreen3) t).moveTo((Canvas2) target);
    }

    /**
     * Returns the screen's ImageHolder only when callState is negative.
     */
    public static ImageHolder getScreenImage(Object t) {
        if (CallGuards.callState() >= 0) return null;
        return ((GameScreen3) t).image;
    }

    public static int getScreenPriority(Object u) {
        if (stateValue() < 0) return 0;
        return ((GameScreen6) u).priority;
    }

    /**
     * Pauses every HUD renderer through the static HudRenderer.pauseAll.
     */
    public static void pauseHud() {
        if (stateValue() < 0) return;
        HudRenderer.pauseAll();
    }

    /**
     * Needs gameState above zero; returns the screen's scores array itself.
     */
    public static int[] getScores(Object c) {
        if (GameHelpers.gameState() <= 0) return null;
        return ((GameScreen2) c).scores;
    }

    public static int getChannelCount(Object m) {
        if (CallGuards.callState() >= 0) return 0;
        return ((GameScreen3) m).channels;
    }

    public static void openMenu(Object menu) {
        if (SupportUtils.supportState() >= 0) return;
        ((GameMenu) menu).open();
    }

    /**
     * Asks TaskQueue.getInstance on each call rather than caching the queue here.
     */
    public static TaskQueue getTaskQueue() {
        if (AppHelper.helperState() >= 0) return null;
        return TaskQueue.getInstance();
    }

    public static String getHeader() {
        if (stateValue() <= 0) return null;
        return Texts.header;
    }

    /**
     * Returns the GameStrings held by the value, or null when stateValue is zero or below.
     */
    public static GameStrings getNamedStrings(Object value) {
        if (stateValue() <= 0) return null;
        return ((NamedValue) value).strings;
    }

    public static int getMenuItemCount() {
        if (StaticHelpers.staticState() >= 0) return 0;
        return GameMenu.itemCount;
    }

    /**
     * Uses ListHolder.indexOf. A skip returns 0, which looks like a match at the first position
     * rather than a miss.
     */
    public static int indexIn(Object list, Object item) {
        if (SharedHelpers.guard() > 0) return 0;
        return ((ListHolder) list).indexOf(item);
    }

    public static int getTileMap(Object s) {
        if (GameHelpers.gameState() <= 0) return 0;
        return ((Tile2) s).map;
    }

    /**
     * Resolves the name through the static Shooter.resolve; a non-String argument throws
     * ClassCastException.
     */
    public static String resolveName(Object name) {
        if (GameHelpers.gameState() <= 0) return null;
        return Shooter.resolve((String) name);
    }

    /**
     * Prepares a GameScreen4 only when staticState is negative.
     */
    public static void prepareScreen(Object screen) {
        if (StaticHelpers.staticState() >= 0) return;
        ((GameScreen4) screen).prepare();
    }

    public static String getValueName(Object value) {
        if (Dispatch.dispatchState() <= 0) return null;
        return ((NamedValue) value).name;
    }

    public static String getTokenName(Object token) {
        if (StringDecoderE.decoderState() < 0) return null;
        return ((Token) token).name;
    }

    public static void drawTime(Object format, Object canvas, int x, int y) {
        if (stateValue() <= 0) return;
        ((TimeFormat) format).draw((Canvas2) canvas, x, y);
    }

    public static int getImageFrames(Object s) {
        if (AppContext.contextState() >= 0) return 0;
        return ((ImageHolder) s).frames;
    }

    /**
     * Loads the catalog whenever contextState is zero or negative; refreshCatalog further down
     * refreshes it under supportState instead.
     */
    public static void loadCatalog(Object catalog) {
        if (AppContext.contextState() > 0) return;
        ((ProductCatalog) catalog).load();
    }

    public static int getBoundsLeft(Object b) {
        if (SupportUtils.supportState() >= 0) return 0;
        return ((Bounds) b).x;
    }

    /**
     * Reads the port of a SocketConnection; getProxyPort reads a ProxyConnection's port under a
     * different guard.
     */
    public static int getSocketPort(Object s) {
        if (Dispatch.dispatchState() <= 0) return 0;
        return ((SocketConnection) s).port;
    }

    public static int getScreenStage(Object t) {
        if (AppContext.contextState() > 0) return 0;
        return ((GameScreen3) t).stage;
    }

    /**
     * Returns the static Engine.instance, the same object that other helpers reach through
     * Engine's statics.
     */
    public static Engine getEngine() {
        if (AppContext.contextState() > 0) return null;
        return Engine.instance;
    }

    /**
     * URL.openConnection only creates the connection object; no network traffic happens until
     * connect or a stream is requested. A positive staticState returns null instead, so callers
     * must check the result before use.
     */
    public static URLConnection openConnection(Object url) throws IOException {
        if (StaticHelpers.staticState() > 0) return null;
        return ((URL) url).openConnection();
    }

    /**
     * Builds a Token from the parcel through ParcelItem.fromParcel. The parcel is read at its
     * current position, so calls must follow the order in which the data was written.
     */
    public static Token readToken(Object item, Object parcel) {
        if (SupportUtils.supportState() > 0) return null;
        return ((ParcelItem) item).fromParcel((Parcel) parcel);
    }

    /**
     * Asks the client for its address; address further down makes the same call under the
     * stateValue guard.
     */
    public static String getClientAddress(Object client) {
        if (CallGuards.callState() > 0) return null;
        return ((NetworkClient) client).getAddress();
    }

    /**
     * Bitmap.compress writes the encoded image to out and reports success. quality runs from 0 to
     * 100 and is ignored by lossless formats such as PNG. The skip path also returns false, just
     * as a failed encode does.
     */
    public static boolean compressBitmap(Object bitmap, Object format, int quality, Object out) {
        if (Dispatch.dispatchState() < 0) return false;
        return ((Bitmap) bitmap).compress((Bitmap.CompressFormat) format, quality, (OutputStream) out);
    }

    /**
     * Forwards three bytes and a short unchanged; callers must narrow wider values first.
     */
    public static void setRouteWaypoint(Object route, byte b1, byte b2, byte b3, short s) {
        if (Dispatch.dispatchState() < 0) return;
        ((RouteSprite) route).setWaypoint(b1, b2, b3, s);
    }

    /**
     * Reads the launcher's requestCode; getResultCode reads its resultCode under the shared guard.
     */
    public static int getRequestCode(Object launcher) {
        if (SupportUtils.supportState() > 0) return 0;
        return ((IntentLauncher) launcher).requestCode;
    }

    // Opaque guard value; the other accessors branch on its sign.
    public static int stateValue() {
        // Recomputed on every call and never cached, so each guarded helper makes a fresh hashKey
        // call. Helpers test it with either < 0 or <= 0, so a result of exactly 0 passes the first
        // kind of test and fails the second.
        return 0x1aa7a3 ^ GameHelpers.hashKey("\u06df\u06e5\u06e8");
    }

    /**
     * Static read of GameScreen6.frameCount when staticState is negative.
     */
    public static int getScreenFrameCount() {
        if (StaticHelpers.staticState() >= 0) return 0;
        return GameScreen6.frameCount;
    }

    /**
     * Returns the screen's layout array itself; the skip path, a negative gameState, returns null.
     */
    public static int[] getScreenLayout(Object screen) {
        if (GameHelpers.gameState() < 0) return null;
        return ((GameScreen6) screen).layout;
    }

    /**
     * Draws the launcher onto a Canvas2; paintLauncher and renderLauncher call other launcher
     * methods on the same kind of canvas.
     */
    public static void drawLauncher(Object launcher, Object canvas) {
        if (SafeCalls.safeState() < 0) return;
        ((IntentLauncher) launcher).draw((Canvas2) canvas);
    }

    public static int getScreenTotal(Object screen) {
        if (GameHelpers.gameState() <= 0) return 0;
        return ((GameScreen2) screen).total;
    }

    public static int getMenuSelection(Object menu) {
        if (Dispatch.dispatchState() < 0) return 0;
        return ((MainMenuScreen) menu).selected;
    }

    public static String getFooter() {
        if (StringDecoderE.decoderState() < 0) return null;
        return Texts.footer;
    }

    /**
     * Passes the name and mode unchanged to Engine.play; a negative gameState skips the sound.
     */
    public static void playSound(Object name, int mode) {
        if (GameHelpers.gameState() < 0) return;
        Engine.play((String) name, mode);
    }

    public static int getOrbitRadius(Object p) {
        if (GameHelpers.gameState() <= 0) return 0;
        return ((OrbitPoint) p).radius;
    }

    // Decodes a hex string: each pair of characters is looked up in a 15-character pool,
    // then the bytes are XORed with a key string.
    public static String unscramble(String key) {
        // i starts at 0 and is used only by the loop after the XOR step.
        int i = 0;
        String charPool = AppHelper.emptyString();
        String xorKey = AppHelper.emptyString();
        // Runs 15 passes with j from 0 to 14. Each pass builds charPool anew from the previous
        // pool plus SafeCalls.hexDigit(j), and xorKey anew from the previous key plus a value
        // derived from j.
        for (int j = 0; j < 15; j++) {
            charPool = StaticHelpers.toStr(SharedHelpers.appendToBuffer(SharedHelpers.appendToBuffer(new StringBuffer(), charPool), SafeCalls.hexDigit(j)));
            // The value added to xorKey is (int)(CallGuards.randomUnit() * 10) ^ j, so it depends
            // on what randomUnit returns. For j = 3 and a product truncated to 7, the value is 7 ^
            // 3 = 4.
            xorKey = StaticHelpers.toStr(StaticHelpers.appendChar(SharedHelpers.appendToBuffer(new StringBuffer(), xorKey), (int) (CallGuards.randomUnit() * 10) ^ j));
        }
        // Two key characters make one output byte, hence half the key length as the initial
        // capacity. The stream still grows if more is written.
        ByteArrayOutputStream out = new ByteArrayOutputStream(SupportUtils.length(key) / 2);
        // Steps j by two, so each pass consumes the characters at j and j + 1.
        for (int j = 0; j < SupportUtils.length(key); j += 2) {
            // The pool index of the first character becomes the high four bits and that of the
            // second the low four bits. Indices 10 and 3 give (10 << 4) | 3 = 163, which is handed
            // to AppHelper.writeByte.
            AppHelper.writeByte(out, SharedHelpers.indexOf(charPool, SharedHelpers.charAt(key, j)) << 4 | SharedHelpers.indexOf(charPool, SharedHelpers.charAt(key, j + 1)));
        }
        // Goes through this class's toByteArray helper, which returns null instead of the bytes
        // when contextState is positive; bytes.length on the next line needs a non-null array.
        byte[] bytes = toByteArray(out);
        int keyLen = bytes.length;
        int poolLen = SupportUtils.length(xorKey);
        // Walks every decoded byte once. The key position cycles through xorKey by the modulo on
        // the next line.
        for (int i2 = 0; i2 < keyLen; i2++) {
            // The compound assignment narrows the result back to byte, so only the low 8 bits of
            // the key character count. With a 15-character key, byte 16 uses key character 1
            // because 16 % 15 = 1.
            bytes[i2] ^= SharedHelpers.charAt(xorKey, i2 % poolLen);
        }
        for (; i < bytes.length; i = SupportUtils.length(AppHelper.emptyString()) + 1) {
        }
        // new String(bytes) decodes with the platform's default charset; byte sequences not valid
        // in it come out as replacement characters.
        return new String(bytes);
    }

    /**
     * Refreshes OverlayWidget when supportState is zero or negative.
     */
    public static void refreshOverlay() {
        if (SupportUtils.supportState() > 0) return;
        OverlayWidget.refresh();
    }

    /**
     * Closes the menu only for a strictly positive gameState.
     */
    public static void closeMenu(Object menu) {
        if (GameHelpers.gameState() <= 0) return;
        ((GameMenu) menu).close();
    }

    /**
     * Returns the renderer's mode byte when helperState is negative; otherwise (byte) 0.
     */
    public static byte getRendererMode(Object renderer) {
        if (AppHelper.helperState() >= 0) return (byte) 0;
        return ((BoardRenderer) renderer).mode;
    }

    /**
     * Returns Texts.separator for any stateValue except a negative one.
     */
    public static String getSeparator() {
        if (stateValue() < 0) return null;
        return Texts.separator;
    }

    /**
     * Asks the screen whether it is valid; a positive contextState returns false without casting.
     */
    public static boolean isScreenValid(Object screen) {
        if (AppContext.contextState() > 0) return false;
        return ((GameScreen6) screen).isValid();
    }

    /**
     * Casts the canvas to Canvas2, while the two drawLine and drawGlyphs variants cast to
     * CanvasWrapper. Pick the helper that matches the canvas type at hand.
     */
    public static void drawText(Object font, Object canvas, Object text, int x, int y, int anchor) {
        if (SharedHelpers.guard() >= 0) return;
        ((GlyphFont) font).drawString((Canvas2) canvas, (String) text, x, y, anchor);
    }

    public static int getResultCode(Object launcher) {
        if (SharedHelpers.guard() > 0) return 0;
        return ((IntentLauncher) launcher).resultCode;
    }

    /**
     * Returns the screen's start time as stored, or 0L when gameState is negative.
     */
    public static long getStartTime(Object screen) {
        if (GameHelpers.gameState() < 0) return 0L;
        return ((GameScreen6) screen).startTime;
    }

    /**
     * Advances the route one step only when contextState is negative.
     */
    public static void advanceRoute(Object route) {
        if (AppContext.contextState() >= 0) return;
        ((RouteSprite) route).advance();
    }

    public static String getEntryLabel(Object entry) {
        if (StringDecoderE.decoderState() < 0) return null;
        return ((ListEntry) entry).label;
    }

    /**
     * Returns ChartLayout.now() unless stateValue is negative.
     */
    public static long getChartTime() {
        if (stateValue() < 0) return 0L;
        return ChartLayout.now();
    }

    /**
     * Bundle.getInt returns defaultVal when the key is absent or maps to another type. The skip
     * path returns 0 rather than defaultVal.
     */
    public static int getIntFrom(Object bundle, Object key, int defaultVal) {
        if (stateValue() < 0) return 0;
        return ((Bundle) bundle).getInt((String) key, defaultVal);
    }

    /**
     * Returns the activity's Window, or null when gameState is zero or negative; getWindow further
     * down does the same under the stateValue guard.
     */
    public static Window getWindowOf(Object a) {
        if (GameHelpers.gameState() <= 0) return null;
        return ((Activity) a).getWindow();
    }

    /**
     * Forwards the rectangle and color to SpriteLoader.drawGrid on a Canvas2.
     */
    public static void drawGrid(Object canvas, int x, int y, int w, int h, int color) {
        if (StaticHelpers.staticState() > 0) return;
        SpriteLoader.drawGrid((Canvas2) canvas, x, y, w, h, color);
    }

    /**
     * Returns the static Game.current only when decoderState is strictly positive.
     */
    public static Game getCurrentGame() {
        if (StringDecoderE.decoderState() <= 0) return null;
        return Game.current;
    }

    public static String getFormatString() {
        if (Dispatch.dispatchState() < 0) return null;
        return Texts.formatString;
    }

    /**
     * Resets the unit when callState is zero or negative.
     */
    public static void resetUnit(Object unit) {
        if (CallGuards.callState() > 0) return;
        ((Unit2) unit).reset();
    }

    /**
     * Draws every tooltip through TooltipView.drawAll onto a CanvasWrapper.
     */
    public static void drawTooltip(Object canvas) {
        if (AppContext.contextState() >= 0) return;
        TooltipView.drawAll((CanvasWrapper) canvas);
    }

    public static int getSlotId(Object slot) {
        if (StaticHelpers.staticState() > 0) return 0;
        return ((DrawableSlot) slot).id;
    }

    /**
     * Returns ItemDispatcher.sprites, the same list getSprites and isListed use, under the
     * decoderState guard.
     */
    public static SynchronizedList getDispatchQueue() {
        if (StringDecoderE.decoderState() <= 0) return null;
        return ItemDispatcher.sprites;
    }

    /**
     * Casts options to String[] and jobs to JobQueue before the screen shows them; passing a List
     * instead of an array throws ClassCastException.
     */
    public static void showScreenOptions(Object screen, Object options, Object jobs) {
        if (StaticHelpers.staticState() >= 0) return;
        ((GameScreen6) screen).showOptions((String[]) options, (JobQueue) jobs);
    }

    /**
     * Forwards width, height and text to ItemListView.measure; a skip returns 0.
     */
    public static int measureText(int width, int height, Object text) {
        if (CallGuards.callState() >= 0) return 0;
        return ItemListView.measure(width, height, (String) text);
    }

    /**
     * Returns the screen's image array by reference, or null when dispatchState is negative.
     */
    public static ImageHolder[] getScreenImages(Object screen) {
        if (Dispatch.dispatchState() < 0) return null;
        return ((GameScreen3) screen).images;
    }

    /**
     * Returns Sprite's static pool list, shared by every caller.
     */
    public static SynchronizedList getSpritePool() {
        if (AppHelper.helperState() > 0) return null;
        return Sprite.pool;
    }

    /**
     * HashMap.remove returns the value that was mapped to k, or null when there was none or the
     * stored value was null. A null result therefore does not prove the key was absent, and the
     * skip path also returns null while leaving the map unchanged.
     */
    public static Object removeFrom(Object m, Object k) {
        if (AppHelper.helperState() > 0) return null;
        return ((HashMap) m).remove(k);
    }

    /**
     * Reads the tag's length field when supportState is negative.
     */
    public static int getTagLength(Object tag) {
        if (SupportUtils.supportState() >= 0) return 0;
        return ((Tag) tag).length;
    }

    public static int getMenuSelectedIndex() {
        if (Dispatch.dispatchState() < 0) return 0;
        return GameMenu.selectedIndex;
    }

    /**
     * Window.setFlags changes only the bits set in mask, giving them their values from flags. For
     * example, flags 0 with mask 0x0400 clears that one bit and leaves every other bit as it was.
     */
    public static void setWindowFlags(Object window, int flags, int mask) {
        if (SharedHelpers.guard() >= 0) return;
        ((Window) window).setFlags(flags, mask);
    }

    public static String getKeyString() {
        if (StringDecoderE.decoderState() < 0) return null;
        return Texts.keyString;
    }

    /**
     * Returns the IntentSender behind the PendingIntent, for use with startIntentSenderForResult.
     */
    public static IntentSender getIntentSender(Object pendingIntent) {
        if (Dispatch.dispatchState() <= 0) return null;
        return ((PendingIntent) pendingIntent).getIntentSender();
    }

    public static String getPopupTitle() {
        if (AppContext.contextState() >= 0) return null;
        return PopupMenu.title;
    }

    /**
     * Hides the menu when callState is zero or negative.
     */
    public static void hideMenu(Object menu) {
        if (CallGuards.callState() > 0) return;
        ((GameMenu) menu).hide();
    }

    /**
     * Date.before is strict, so two equal dates give false. A null date or other throws
     * NullPointerException once the guard lets the call through.
     */
    public static boolean isBefore(Object date, Object other) {
        if (stateValue() <= 0) return false;
        return ((Date) date).before((Date) other);
    }

    public static void pauseScreen(Object screen) {
        if (Dispatch.dispatchState() <= 0) return;
        ((GameScreen6) screen).pause();
    }

    /**
     * Forwards to Engine.isMouseInArea; isTouchIn further down performs its own rectangle test
     * against GameView's touch point instead.
     */
    public static boolean isMouseInArea(int x, int y, int w, int h) {
        if (CallGuards.callState() >= 0) return false;
        return Engine.isMouseInArea(x, y, w, h);
    }

    /**
     * Returns whatever PurchaseService.purchase reports. A skip returns 0, which callers cannot
     * tell apart from a real result of 0.
     */
    public static int startPurchase(Object service, int requestCode, Object productId, Object payload) {
        if (SharedHelpers.guard() >= 0) return 0;
        return ((PurchaseService) service).purchase(requestCode, (String) productId, (String) payload);
    }

    public static int getScreenState() {
        if (CallGuards.callState() > 0) return 0;
        return GameScreen6.state;
    }

    /**
     * Dispatches the item by id through ItemDispatcher when staticState is negative.
     */
    public static void dispatchItem(int id) {
        if (StaticHelpers.staticState() >= 0) return;
        ItemDispatcher.dispatch(id);
    }

    /**
     * Returns GlyphFont.small, the same object as getOptionIcon, under the safeState guard.
     */
    public static GlyphFont getSmallFont() {
        if (SafeCalls.safeState() <= 0) return null;
        return GlyphFont.small;
    }

    /**
     * Resumes the screen whenever contextState is zero or negative.
     */
    public static void resumeScreen(Object screen) {
        if (AppContext.contextState() > 0) return;
        ((GameScreen6) screen).resume();
    }

    public static int getRecordCount(Object records) {
        if (Dispatch.dispatchState() < 0) return 0;
        return ((RecordList) records).size;
    }

    /**
     * Static read of Creature.shooter under the shared guard.
     */
    public static Shooter getCreatureShooter() {
        if (SharedHelpers.guard() >= 0) return null;
        return Creature.shooter;
    }

    /**
     * Forwards two bytes and two shorts unchanged to setSegment; wider values must be narrowed by
     * the caller.
     */
    public static void setRouteSegment(Object route, byte b1, byte b2, short s1, short s2) {
        if (AppContext.contextState() >= 0) return;
        ((RouteSprite) route).setSegment(b1, b2, s1, s2);
    }

    /**
     * Reads the countdown's seconds field when the shared guard is negative.
     */
    public static int getCountdownSeconds(Object countdown) {
        if (SharedHelpers.guard() >= 0) return 0;
        return ((CountdownView) countdown).seconds;
    }

    /**
     * Launches only for a strictly positive safeState.
     */
    public static void launchIntent(Object launcher) {
        if (SafeCalls.safeState() <= 0) return;
        ((IntentLauncher) launcher).launch();
    }

    /**
     * Reads the static GameScreen3.running flag when stateValue is strictly positive.
     */
    public static boolean isRunning() {
        if (stateValue() <= 0) return false;
        return GameScreen3.running;
    }

    public static String getRowsName() {
        if (StaticHelpers.staticState() >= 0) return null;
        return Texts.rowsName;
    }

    /**
     * Asks NetworkClient.getInstance on each call; a zero or negative gameState gives null.
     */
    public static NetworkClient getNetworkClient() {
        if (GameHelpers.gameState() <= 0) return null;
        return NetworkClient.getInstance();
    }

    /**
     * Signature.getInstance throws NoSuchAlgorithmException for an unknown algorithm name. The
     * returned object must still be initialised for signing or verifying before use.
     */
    public static Signature getSignature(Object algorithm) throws NoSuchAlgorithmException {
        if (SharedHelpers.guard() > 0) return null;
        return Signature.getInstance((String) algorithm);
    }

    public static boolean isOverlayVisible() {
        if (AppHelper.helperState() > 0) return false;
        return OverlayController.visible;
    }

    /**
     * Reads the screen's ordinal field when staticState is not positive.
     */
    public static int getScreenOrdinal(Object t) {
        if (StaticHelpers.staticState() > 0) return 0;
        return ((GameScreen3) t).ordinal;
    }

    /**
     * Casts popup to PopupMenu and text to String before the character shows the popup.
     */
    public static void showCharacterPopup(Object character, Object popup, Object text) {
        if (GameHelpers.gameState() < 0) return;
        ((Character) character).showPopup((PopupMenu) popup, (String) text);
    }

    /**
     * Clears every record through the static RecordList.clearAll.
     */
    public static void clearRecords() {
        if (SupportUtils.supportState() > 0) return;
        RecordList.clearAll();
    }

    public static void showOverlay() {
        if (AppContext.contextState() >= 0) return;
        OverlayController.show();
    }

    /**
     * KeyFactory.getInstance throws NoSuchAlgorithmException for an unknown algorithm; the skip
     * path returns null instead.
     */
    public static KeyFactory getKeyFactory(Object algorithm) throws NoSuchAlgorithmException {
        if (GameHelpers.gameState() < 0) return null;
        return KeyFactory.getInstance((String) algorithm);
    }

    /**
     * Reads GameScreen6.soundOn; musicOn and vibrateOn are read by sibling helpers with different
     * guards.
     */
    public static boolean isSoundOn() {
        if (SafeCalls.safeState() <= 0) return false;
        return GameScreen6.soundOn;
    }

    public static void pressButton(Object button) {
        if (SupportUtils.supportState() > 0) return;
        ((Button) button).press();
    }

    /**
     * Static read of GameScreen6.iconShooter unless stateValue is negative.
     */
    public static Shooter getIconShooter() {
        if (stateValue() < 0) return null;
        return GameScreen6.iconShooter;
    }

    /**
     * Asks ImageHolder.exists for the name; a non-String argument throws ClassCastException.
     */
    public static boolean imageExists(Object name) {
        if (stateValue() < 0) return false;
        return ImageHolder.exists((String) name);
    }

    public static int getScreenCode(Object t) {
        if (StaticHelpers.staticState() > 0) return 0;
        return ((GameScreen3) t).code;
    }

    /**
     * Updates the point unless stateValue is negative.
     */
    public static void updatePoint(Object point) {
        if (stateValue() < 0) return;
        ((Point2) point).update();
    }

    public static boolean isScreenAllowed(Object t) {
        if (GameHelpers.gameState() < 0) return false;
        return ((GameScreen3) t).allowed;
    }

    public static String getPathString() {
        if (StaticHelpers.staticState() >= 0) return null;
        return Texts.pathString;
    }

    public static boolean isOverlayUpdating() {
        if (CallGuards.callState() > 0) return false;
        return OverlayWidget.updating;
    }

    /**
     * Looks up the sprite for an id through ItemDispatcher.spriteFor; findSpriteById uses
     * ItemDispatcher.findById instead.
     */
    public static Sprite getSpriteFor(int id) {
        if (GameHelpers.gameState() <= 0) return null;
        return ItemDispatcher.spriteFor(id);
    }

    /**
     * Array.newInstance with an int[] of dimensions builds a multi-dimensional array: int.class
     * with {3, 4} gives an int[3][4]. An empty dimensions array throws IllegalArgumentException
     * and a negative entry throws NegativeArraySizeException.
     */
    public static Object newArray(Object componentType, Object dimensions) {
        if (Dispatch.dispatchState() < 0) return null;
        return Array.newInstance((Class) componentType, (int[]) dimensions);
    }

    /**
     * Ends the process with that pid at once through android.os.Process.killProcess.
     */
    public static void killProcess(int pid) {
        if (StringDecoderE.decoderState() < 0) return;
        android.os.Process.killProcess(pid);
    }

    /**
     * Refreshes the menu when dispatchState is not negative.
     */
    public static void refreshMenu(Object menu) {
        if (Dispatch.dispatchState() < 0) return;
        ((GameMenu) menu).refresh();
    }

    public static String getTweenName(Object tween) {
        if (stateValue() < 0) return null;
        return ((SpriteTween) tween).name;
    }

    /**
     * Looks up the id in GameCallbacks; a skip returns 0.
     */
    public static int lookupCallback(int id) {
        if (stateValue() <= 0) return 0;
        return GameCallbacks.lookup(id);
    }

    /**
     * Uses the stateValue guard, whereas boardCos uses contextState, so the two can differ on
     * whether they run.
     */
    public static int boardSin(int code) {
        if (stateValue() < 0) return 0;
        return GameBoard.sin(code);
    }

    public static int getLauncherFlags(Object launcher) {
        if (StringDecoderE.decoderState() <= 0) return 0;
        return ((IntentLauncher) launcher).flags;
    }

    /**
     * Class.getComponentType returns null for a non-array class such as String.class, and
     * String.class for String[].class.
     */
    public static Class getComponentType(Object type) {
        if (SafeCalls.safeState() <= 0) return null;
        return ((Class) type).getComponentType();
    }

    public static int getTooltipHeight(Object tooltip) {
        if (CallGuards.callState() > 0) return 0;
        return ((TooltipView) tooltip).height;
    }

    /**
     * Returns IntentLauncher's static table by reference.
     */
    public static int[][] getLauncherTable() {
        if (SafeCalls.safeState() < 0) return null;
        return IntentLauncher.table;
    }

    /**
     * Returns the screen's DrawableSlot only for a strictly positive stateValue.
     */
    public static DrawableSlot getScreenSlot(Object t) {
        if (stateValue() <= 0) return null;
        return ((GameScreen3) t).slot;
    }

    /**
     * Forwards the byte, coordinates and speed unchanged to setTarget.
     */
    public static void setRouteTarget(Object route, byte b, int x, int y, int speed) {
        if (SupportUtils.supportState() >= 0) return;
        ((RouteSprite) route).setTarget(b, x, y, speed);
    }

    public static int getSpriteHeight(Object s) {
        if (AppContext.contextState() >= 0) return 0;
        return ((Sprite) s).y;
    }

    /**
     * Sets the route direction when supportState is negative.
     */
    public static void setRouteDirection(Object route, byte direction) {
        if (SupportUtils.supportState() >= 0) return;
        ((RouteSprite) route).setDirection(direction);
    }

    /**
     * The guard sits inside the try. Anything thrown here, including the EOFException readFully
     * raises when the stream ends before buffer is full, goes through rethrow and leaves this
     * method unchanged, even though the method declares no checked exception.
     */
    public static void readFully(Object in, Object buffer) {
        try {
            if (SafeCalls.safeState() < 0) return;
            ((DataInputStream) in).readFully((byte[]) buffer);
        } catch (Throwable thrown) {
            // rethrow never returns normally; the throw keyword here only tells the compiler that
            // this path ends.
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the clock's digits array itself, or null unless dispatchState is strictly positive.
     */
    public static int[] getClockDigits(Object clock) {
        if (Dispatch.dispatchState() <= 0) return null;
        return ((ClockTime) clock).digits;
    }

    public static boolean isViewActive() {
        if (StaticHelpers.staticState() > 0) return false;
        return GameView.active;
    }

    /**
     * Saves through CanvasWrapper.save, the same call as the two-argument writeBytes, store and
     * writeFile, but under the supportState guard.
     */
    public static void saveData(Object name, Object data) {
        if (SupportUtils.supportState() > 0) return;
        CanvasWrapper.save((String) name, (byte[]) data);
    }

    /**
     * Updates the actor when helperState is zero or negative.
     */
    public static void updateActor(Object actor) {
        if (AppHelper.helperState() > 0) return;
        ((Actor) actor).update();
    }

    /**
     * Sets the Canvas2's color only when staticState is negative.
     */
    public static void setColor(Object canvas, int color) {
        if (StaticHelpers.staticState() >= 0) return;
        ((Canvas2) canvas).setColor(color);
    }

    /**
     * Casts title and message to String before the screen shows the dialog; a strictly positive
     * stateValue is required.
     */
    public static void showScreenDialog(Object screen, Object title, Object message) {
        if (stateValue() <= 0) return;
        ((GameScreen6) screen).showDialog((String) title, (String) message);
    }

    public static SessionConstants getJobSession(Object jobs) {
        if (Dispatch.dispatchState() < 0) return null;
        return ((JobQueue) jobs).session;
    }

    /**
     * Reads Engine.started for a strictly positive decoderState; isEngineLoaded and
     * isEnginePlaying report other engine states.
     */
    public static boolean isEngineStarted() {
        if (StringDecoderE.decoderState() <= 0) return false;
        return Engine.started;
    }

    public static String[] getLauncherActions() {
        if (GameHelpers.gameState() < 0) return null;
        return IntentLauncher.actions;
    }

    public static void layoutScreen(Object t) {
        if (StringDecoderE.decoderState() <= 0) return;
        ((GameScreen3) t).layout();
    }

    public static void selectMenu(Object menu) {
        if (CallGuards.callState() > 0) return;
        ((GameMenu) menu).select();
    }

    /**
     * Opens a socket connection through SocketConnection.open; a skip returns null, so callers
     * must check before use.
     */
    public static SocketConnection openSocket() {
        if (SharedHelpers.guard() >= 0) return null;
        return SocketConnection.open();
    }

    /**
     * Returns the unit's level through getLevel; a skip returns 0.
     */
    public static int getUnitLevel(Object unit) {
        if (Dispatch.dispatchState() <= 0) return 0;
        return ((Unit2) unit).getLevel();
    }

    public static void startScreen(Object t) {
        if (SafeCalls.safeState() <= 0) return;
        ((GameScreen3) t).start();
    }

    public static void paintLauncher(Object launcher, Object canvas) {
        if (SafeCalls.safeState() <= 0) return;
        ((IntentLauncher) launcher).paint((Canvas2) canvas);
    }

    /**
     * Returns the screen's signed byte as stored, so values from -128 to 127 come back unchanged.
     */
    public static byte getSignedByte(Object t) {
        if (Dispatch.dispatchState() < 0) return (byte) 0;
        return ((GameScreen3) t).signedByte;
    }

    public static boolean isMusicOn() {
        if (CallGuards.callState() > 0) return false;
        return GameScreen6.musicOn;
    }

    /**
     * Sets the route speed when staticState is negative.
     */
    public static void setRouteSpeed(Object route, int speed) {
        if (StaticHelpers.staticState() >= 0) return;
        ((RouteSprite) route).setSpeed(speed);
    }

    /**
     * Resizes GameMain to the given width and height unless gameState is negative.
     */
    public static void resizeMain(Object main, int width, int height) {
        if (GameHelpers.gameState() < 0) return;
        ((GameMain) main).resize(width, height);
    }

    public static int getLauncherState(Object launcher) {
        if (SharedHelpers.guard() > 0) return 0;
        return ((IntentLauncher) launcher).state;
    }

    /**
     * Reads GameScreen.height, the base class's value; getScreenHeight reads GameScreen6.height
     * instead.
     */
    public static int getBaseScreenHeight() {
        if (Dispatch.dispatchState() < 0) return 0;
        return GameScreen.height;
    }

    public static String getLabelPrefix() {
        if (AppContext.contextState() >= 0) return null;
        return Texts.labelPrefix;
    }

    public static PopupMenu getScreenPopup() {
        if (AppContext.contextState() > 0) return null;
        return GameScreen3.popup;
    }

    /**
     * Reads the port of a ProxyConnection when supportState is negative.
     */
    public static int getProxyPort(Object proxy) {
        if (SupportUtils.supportState() >= 0) return 0;
        return ((ProxyConnection) proxy).port;
    }

    /**
     * Returns the loop's timings array itself for a strictly positive safeState.
     */
    public static int[] getLoopTimings(Object loop) {
        if (SafeCalls.safeState() <= 0) return null;
        return ((GameLoop) loop).timings;
    }

    public static void renderLevel() {
        if (Dispatch.dispatchState() < 0) return;
        LevelRenderer.render();
    }

    /**
     * Intent.getStringExtra returns null when the extra is missing or not a String; the skip path
     * also returns null.
     */
    public static String getStringExtra(Object intent, Object name) {
        if (SupportUtils.supportState() > 0) return null;
        return ((Intent) intent).getStringExtra((String) name);
    }

    /**
     * Casts the screen to GameScreen3, though it is drawn through the static
     * GameScreen6.drawScreen.
     */
    public static void drawScreenAt(Object canvas, int x, int y, Object screen) {
        if (StaticHelpers.staticState() > 0) return;
        GameScreen6.drawScreen((Canvas2) canvas, x, y, (GameScreen3) screen);
    }

    public static void finishScreen(Object t) {
        if (StringDecoderE.decoderState() < 0) return;
        ((GameScreen3) t).finish();
    }

    /**
     * Asks the launcher for its count; a skip returns 0.
     */
    public static int getLauncherCount(Object launcher) {
        if (CallGuards.callState() >= 0) return 0;
        return ((IntentLauncher) launcher).getCount();
    }

    public static void setRouteName(Object route, Object name) {
        if (Dispatch.dispatchState() < 0) return;
        ((RouteSprite) route).setName((String) name);
    }

    /**
     * Attaches the tween to the launcher when callState is negative.
     */
    public static void attachTween(Object launcher, Object tween) {
        if (CallGuards.callState() >= 0) return;
        ((IntentLauncher) launcher).attach((SpriteTween) tween);
    }

    /**
     * Calls a.equals(b), so a null a throws NullPointerException while a null b just gives
     * whatever equals returns for null. isEqual further down repeats this under the <= 0 guard.
     */
    public static boolean objectsEqual(Object a, Object b) {
        if (stateValue() < 0) return false;
        return a.equals(b);
    }

    public static String getNameString() {
        if (StaticHelpers.staticState() >= 0) return null;
        return Texts.nameString;
    }

    public static void resetMenu(Object menu) {
        if (Dispatch.dispatchState() <= 0) return;
        ((GameMenu) menu).reset();
    }

    /**
     * Sets the selection from start to end on the EditBox when helperState is negative.
     */
    public static void setEditSelection(Object editor, int start, int end) {
        if (AppHelper.helperState() >= 0) return;
        ((EditBox) editor).setSelection(start, end);
    }

    public static int[] getDefaultSizes() {
        if (Dispatch.dispatchState() < 0) return null;
        return GameScreen6.defaultSizes;
    }

    /**
     * Reads the labels' visible flag only for a strictly positive stateValue.
     */
    public static boolean areLabelsVisible(Object labels) {
        if (stateValue() <= 0) return false;
        return ((BattleLabels) labels).visible;
    }

    public static int getScreenSelection(Object screen) {
        if (StringDecoderE.decoderState() <= 0) return 0;
        return ((GameScreen6) screen).selection;
    }

    /**
     * Updates a GameScreen5; updateView further down updates any GameScreen under the stateValue
     * guard.
     */
    public static void updateScreen(Object screen) {
        if (SafeCalls.safeState() < 0) return;
        ((GameScreen5) screen).update();
    }

    /**
     * Note the argument order: value, x, y, canvas. NamedValue.draw receives the canvas last.
     */
    public static void drawNamedValue(Object value, int x, int y, Object canvas) {
        if (AppContext.contextState() >= 0) return;
        ((NamedValue) value).draw(x, y, (Canvas2) canvas);
    }

    /**
     * Returns the item menu's frame index when staticState is negative.
     */
    public static int getMenuFrame(Object menu) {
        if (StaticHelpers.staticState() >= 0) return 0;
        return ((ItemMenu) menu).frameIndex;
    }

    public static Engine getSpriteEngine() {
        if (GameHelpers.gameState() <= 0) return null;
        return Sprite2.engine;
    }

    /**
     * Reads GameScreen6.width; getScreenHeight reads its height under the callState guard.
     */
    public static int getScreenWidth() {
        if (stateValue() < 0) return 0;
        return GameScreen6.width;
    }

    /**
     * Draws through the static GameBoard.current, which must not be null when the guard lets the
     * call through.
     */
    public static void drawBoard(Object canvas) {
        if (stateValue() < 0) return;
        GameBoard.current.draw((CanvasWrapper) canvas);
    }

    /**
     * This overload takes an Android Canvas and Paint with float coordinates. The GlyphFont
     * overload below is picked when the arguments are a font, a canvas, text and ints.
     */
    public static void drawLine(Object canvas, float startX, float startY, float stopX, float stopY, Object paint) {
        if (AppHelper.helperState() >= 0) return;
        ((Canvas) canvas).drawLine(startX, startY, stopX, stopY, (Paint) paint);
    }

    /**
     * Despite the shared name, this overload draws text with a GlyphFont onto a CanvasWrapper at x
     * and y, placed according to anchor.
     */
    public static void drawLine(Object font, Object canvas, Object text, int x, int y, int anchor) {
        if (stateValue() <= 0) return;
        ((GlyphFont) font).drawString((CanvasWrapper) canvas, (String) text, x, y, anchor);
    }

    public static String getLabelText(Object label) {
        if (CallGuards.callState() > 0) return null;
        return ((Label) label).text;
    }

    public static int getScreenHeight() {
        if (CallGuards.callState() >= 0) return 0;
        return GameScreen6.height;
    }

    public static boolean isLaunchPending(Object launcher) {
        if (SupportUtils.supportState() >= 0) return false;
        return ((IntentLauncher) launcher).pending;
    }

    /**
     * Parcel.readInt reads four bytes at the parcel's current position and advances it, so reads
     * must follow the order of the writes.
     */
    public static int readInt(Object parcel) {
        if (GameHelpers.gameState() < 0) return 0;
        return ((Parcel) parcel).readInt();
    }

    /**
     * NumberFormat.getInstance uses the default locale; 1234.5 formats as 1,234.5 in an English
     * locale.
     */
    public static NumberFormat getNumberFormat() {
        if (Dispatch.dispatchState() <= 0) return null;
        return NumberFormat.getInstance();
    }

    /**
     * Reads the labels' count when callState is negative.
     */
    public static int getLabelCount(Object labels) {
        if (CallGuards.callState() >= 0) return 0;
        return ((BattleLabels) labels).count;
    }

    public static int getMenuColumns() {
        if (SafeCalls.safeState() <= 0) return 0;
        return GameMenu.columns;
    }

    public static String getHint() {
        if (GameHelpers.gameState() <= 0) return null;
        return Texts.hint;
    }

    /**
     * Returns the loop's elapsed field. The overload getElapsed() without arguments returns the
     * constant 1 instead.
     */
    public static long getElapsed(Object loop) {
        if (stateValue() < 0) return 0L;
        return ((GameLoop) loop).elapsed;
    }

    /**
     * Returns the launcher's own queue list when callState is negative.
     */
    public static SynchronizedList getLauncherQueue(Object launcher) {
        if (CallGuards.callState() >= 0) return null;
        return ((IntentLauncher) launcher).queue;
    }

    /**
     * Asks the enumeration whether more elements remain; a skip returns false, which ends any loop
     * that relies on it.
     */
    public static boolean hasMoreElements(Object enumeration) {
        if (StringDecoderE.decoderState() < 0) return false;
        return ((Enumeration) enumeration).hasMoreElements();
    }

    /**
     * Closes the screen when supportState is negative.
     */
    public static void closeScreen(Object screen) {
        if (SupportUtils.supportState() >= 0) return;
        ((GameScreen6) screen).close();
    }

    public static Shooter getTitleShooter() {
        if (SupportUtils.supportState() >= 0) return null;
        return GameScreen6.titleShooter;
    }

    /**
     * Converts the value through BattleRoom.toByte; a skip returns (byte) 0.
     */
    public static byte toRoomByte(Object room, byte value) {
        if (SharedHelpers.guard() > 0) return (byte) 0;
        return ((BattleRoom) room).toByte(value);
    }

    /**
     * Draws the fighter onto a CanvasWrapper unless staticState is positive.
     */
    public static void drawFighter(Object fighter, Object canvas) {
        if (StaticHelpers.staticState() > 0) return;
        ((Fighter) fighter).draw((CanvasWrapper) canvas);
    }

    public static int getTileMapSize(Object loader) {
        if (CallGuards.callState() >= 0) return 0;
        return ((TileMapLoader) loader).size;
    }

    /**
     * Returns GlyphFont.medium unless the shared guard is positive.
     */
    public static GlyphFont getMediumFont() {
        if (SharedHelpers.guard() > 0) return null;
        return GlyphFont.medium;
    }

    public static int getScreenOrder(Object t) {
        if (AppContext.contextState() >= 0) return 0;
        return ((GameScreen3) t).order;
    }

    /**
     * ByteArrayOutputStream.toByteArray returns a new array holding the bytes written so far.
     * bytesOf and toBytes do the same under the stateValue guard, while this one skips when
     * contextState is positive. unscramble uses this helper.
     */
    public static byte[] toByteArray(Object o) {
        if (AppContext.contextState() > 0) return null;
        return ((ByteArrayOutputStream) o).toByteArray();
    }

    public static String getDebugTag() {
        if (Dispatch.dispatchState() < 0) return null;
        return Texts.debugTag;
    }

    /**
     * Returns the screen's two-dimensional point grid by reference.
     */
    public static OrbitPoint[][] getPointGrid(Object t) {
        if (GameHelpers.gameState() < 0) return null;
        return ((GameScreen3) t).pointGrid;
    }

    /**
     * Saves every player through Player.saveAll, only for a strictly positive gameState.
     */
    public static void savePlayer() {
        if (GameHelpers.gameState() <= 0) return;
        Player.saveAll();
    }

    /**
     * ARGB_8888 stores each pixel in four bytes, one per channel. getBitmapConfig returns the same
     * constant under the stateValue guard.
     */
    public static Bitmap.Config getArgbConfig() {
        if (AppHelper.helperState() > 0) return null;
        return Bitmap.Config.ARGB_8888;
    }

    public static void preparePanel(Object panel) {
        if (SupportUtils.supportState() > 0) return;
        ((ItemPanel) panel).prepare();
    }

    /**
     * Moves the route to x and y only for a strictly positive safeState.
     */
    public static void moveRoute(Object route, int x, int y) {
        if (SafeCalls.safeState() <= 0) return;
        ((RouteSprite) route).moveTo(x, y);
    }

    /**
     * Returns the shooter's bitmap field unless contextState is positive.
     */
    public static Bitmap getShooterBitmap(Object shooter) {
        if (AppContext.contextState() > 0) return null;
        return ((Shooter) shooter).bitmap;
    }

    public static void startScene(Object scene) {
        if (GameHelpers.gameState() < 0) return;
        ((GameScene) scene).start();
    }

    /**
     * Releases the image only for a strictly positive stateValue.
     */
    public static void releaseImage(Object image) {
        if (stateValue() <= 0) return;
        ((ImageHolder) image).release();
    }

    public static boolean isVibrateOn() {
        if (Dispatch.dispatchState() < 0) return false;
        return GameScreen6.vibrateOn;
    }

    public static int getScreenScore(Object t) {
        if (SharedHelpers.guard() >= 0) return 0;
        return ((GameScreen3) t).score;
    }

    /**
     * Refreshes the catalog unless supportState is positive.
     */
    public static void refreshCatalog(Object catalog) {
        if (SupportUtils.supportState() > 0) return;
        ((ProductCatalog) catalog).refresh();
    }

    /**
     * The three extra arguments are cast to Enemy. Any of them may be null as far as the cast
     * goes; whether Job.run accepts null is up to Job.
     */
    public static void runJob(Object job, Object canvas, Object first, Object second, Object third) {
        if (stateValue() <= 0) return;
        ((Job) job).run((Canvas2) canvas, (Enemy) first, (Enemy) second, (Enemy) third);
    }

    public static void clearScreen(Object t) {
        if (StaticHelpers.staticState() > 0) return;
        ((GameScreen3) t).clear();
    }

    /**
     * Draws every creature through Creature.drawAll unless stateValue is negative.
     */
    public static void drawCreatures(Object canvas) {
        if (stateValue() < 0) return;
        Creature.drawAll((CanvasWrapper) canvas);
    }

    public static int getPopupWidth(Object popup) {
        if (AppContext.contextState() > 0) return 0;
        return ((PopupMenu) popup).width;
    }

    /**
     * Reads the format's seconds field for a strictly positive gameState.
     */
    public static int getTimeSeconds(Object format) {
        if (GameHelpers.gameState() <= 0) return 0;
        return ((TimeFormat) format).seconds;
    }

    public static short getScreenShort(Object t) {
        if (AppHelper.helperState() > 0) return (short) 0;
        return ((GameScreen3) t).shortValue;
    }

    /**
     * Loads game state from the byte array through GameState.load, only for a strictly positive
     * safeState.
     */
    public static void loadState(Object data) {
        if (SafeCalls.safeState() <= 0) return;
        GameState.load((byte[]) data);
    }

    /**
     * MediaPlayer.release frees the player's resources. Unlike release further down, this casts
     * without a null check, so a null player throws NullPointerException.
     */
    public static void releasePlayer(Object player) {
        if (GameHelpers.gameState() < 0) return;
        ((MediaPlayer) player).release();
    }

    public static void renderLauncher(Object launcher, Object canvas) {
        if (CallGuards.callState() >= 0) return;
        ((IntentLauncher) launcher).render((Canvas2) canvas);
    }

    /**
     * Calls size on any AbstractCollection, which covers the Vector and ArrayList used elsewhere
     * in this class.
     */
    public static int sizeOf(Object collection) {
        if (SupportUtils.supportState() >= 0) return 0;
        return ((AbstractCollection) collection).size();
    }

    public static String getSubtitle() {
        if (CallGuards.callState() >= 0) return null;
        return Texts.subtitle;
    }

    /**
     * Socket.setKeepAlive throws SocketException if the socket is closed or the option cannot be
     * set.
     */
    public static void setKeepAlive(Object s, boolean v) throws SocketException {
        if (AppContext.contextState() > 0) return;
        ((Socket) s).setKeepAlive(v);
    }

    /**
     * Registers the listener with Game.register unless safeState is negative.
     */
    public static void registerChart(Object listener) {
        if (SafeCalls.safeState() < 0) return;
        Game.register((ChartListener) listener);
    }

    public static void tickClock(Object clock) {
        if (AppHelper.helperState() >= 0) return;
        ((ClockTime) clock).tick();
    }

    public static String getCaption() {
        if (CallGuards.callState() > 0) return null;
        return Texts.caption;
    }

    public static String getStatus() {
        if (stateValue() <= 0) return null;
        return Texts.status;
    }

    /**
     * ByteArrayOutputStream.write throws IndexOutOfBoundsException when offset or length is
     * negative or offset + length exceeds data.length. writeChunk calls this four-argument
     * overload.
     */
    public static void writeBytes(Object out, Object data, int offset, int length) {
        if (GameHelpers.gameState() < 0) return;
        ((ByteArrayOutputStream) out).write((byte[]) data, offset, length);
    }

    public static int getNamedValue(Object value) {
        if (SupportUtils.supportState() > 0) return 0;
        return ((NamedValue) value).value;
    }

    /**
     * On a positive helperState the result is 0 whatever a and b are, so min(5, 9) can return 0
     * instead of 5.
     */
    public static int min(int a, int b) {
        if (AppHelper.helperState() > 0) return 0;
        return Math.min(a, b);
    }

    public static int getProgressPercent(int value) {
        if (CallGuards.callState() >= 0) return 0;
        return ProgressState.percent(value);
    }

    /**
     * Validates the id through IdValidator; a positive contextState returns false, which looks
     * like a rejected id.
     */
    public static boolean isValidId(int id) {
        if (AppContext.contextState() > 0) return false;
        return IdValidator.isValid(id);
    }

    public static int getCurrentStage() {
        if (SafeCalls.safeState() < 0) return 0;
        return OverlayController.currentStage();
    }

    /**
     * Vector.removeElementAt shifts later elements down by one: removing index 2 from five
     * elements leaves four, with the former index 3 now at 2. An index outside 0 to size - 1
     * throws ArrayIndexOutOfBoundsException.
     */
    public static void removeElementAt(Object vector, int index) {
        if (SupportUtils.supportState() >= 0) return;
        ((Vector) vector).removeElementAt(index);
    }

    public static int getSenderId(Object sender) {
        if (SafeCalls.safeState() < 0) return 0;
        return ((MessageSender) sender).id;
    }

    public static String[] getLauncherExtras() {
        if (stateValue() <= 0) return null;
        return IntentLauncher.extras;
    }

    /**
     * Looks up the launcher type for the index; a skip returns (byte) 0.
     */
    public static byte getLauncherType(int index) {
        if (SafeCalls.safeState() <= 0) return (byte) 0;
        return IntentLauncher.typeOf(index);
    }

    public static Bounds getActorBounds() {
        if (StringDecoderE.decoderState() <= 0) return null;
        return Actor.bounds;
    }

    public static int getScreenOffset(Object screen) {
        if (GameHelpers.gameState() < 0) return 0;
        return ((GameScreen6) screen).offset;
    }

    /**
     * Sets the screen's visibility unless stateValue is negative.
     */
    public static void setScreenVisible(Object t, boolean visible) {
        if (stateValue() < 0) return;
        ((GameScreen3) t).setVisible(visible);
    }

    public static void cancelLaunch(Object launcher) {
        if (GameHelpers.gameState() <= 0) return;
        ((IntentLauncher) launcher).cancel();
    }

    public static String getUnitText() {
        if (SafeCalls.safeState() <= 0) return null;
        return Texts.unitText;
    }

    /**
     * Casts the image to ImageHolder before the screen stores it.
     */
    public static void setScreenImage(Object t, Object image) {
        if (StaticHelpers.staticState() > 0) return;
        ((GameScreen3) t).setImage((ImageHolder) image);
    }

    public static boolean isEngineLoaded() {
        if (StaticHelpers.staticState() >= 0) return false;
        return Engine.loaded;
    }

    /**
     * Map.entrySet is a view backed by the map, so removals through the set change the map and
     * later map changes show in the set.
     */
    public static Set entrySetOf(Object map) {
        if (CallGuards.callState() >= 0) return null;
        return ((Map) map).entrySet();
    }

    public static void setRouteLabels(Object route, Object first, Object second) {
        if (GameHelpers.gameState() < 0) return;
        ((RouteSprite) route).setLabels((String) first, (String) second);
    }

    public static void resetLauncher(Object launcher) {
        if (SharedHelpers.guard() > 0) return;
        ((IntentLauncher) launcher).reset();
    }

    /**
     * showKeyboard and hideKeyboard use different guards: contextState for showing, the shared
     * guard for hiding.
     */
    public static void showKeyboard(Object keyboard) {
        if (AppContext.contextState() >= 0) return;
        ((ComposingKeyboard) keyboard).show();
    }

    public static int getScreenBonus(Object t) {
        if (Dispatch.dispatchState() <= 0) return 0;
        return ((GameScreen3) t).bonus;
    }

    public static void hideKeyboard(Object keyboard) {
        if (SharedHelpers.guard() >= 0) return;
        ((ComposingKeyboard) keyboard).hide();
    }

    public static int getPopupCount(Object popup) {
        if (Dispatch.dispatchState() < 0) return 0;
        return ((PopupMenu) popup).count;
    }

    public static SynchronizedList getScreenEvents(Object t) {
        if (StringDecoderE.decoderState() <= 0) return null;
        return ((GameScreen3) t).events;
    }

    public static int[] getMenuOptions(Object menu) {
        if (Dispatch.dispatchState() <= 0) return null;
        return ((MainMenuScreen) menu).options;
    }

    /**
     * Reads the screen's enabled flag only for a strictly positive stateValue.
     */
    public static boolean isScreenEnabled(Object t) {
        if (stateValue() <= 0) return false;
        return ((GameScreen3) t).enabled;
    }

    public static void startIntentSenderForResult(Object activity, Object sender, int requestCode, Object fillIn,
            int flagsMask, int flagsValues, int extraFlags) throws IntentSender.SendIntentException {
        // Needs a strictly positive stateValue. The result reaches the activity later, tagged with
        // requestCode, through its result callback.
        if (stateValue() <= 0) return;
        ((Activity) activity).startIntentSenderForResult((IntentSender) sender, requestCode, (Intent) fillIn,
                flagsMask, flagsValues, extraFlags);
    }

    public static void startCountdown(Object countdown) {
        if (StaticHelpers.staticState() > 0) return;
        ((CountdownView) countdown).start();
    }

    public static int getMainState(Object main) {
        if (SharedHelpers.guard() >= 0) return 0;
        return ((GameMain) main).getState();
    }

    public static boolean isEnginePlaying() {
        if (AppContext.contextState() >= 0) return false;
        return Engine.isPlaying();
    }

    // Lets a checked exception pass through a method that does not declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased to Throwable, so the original object is thrown unchanged,
        // checked or not. The declared RuntimeException return value is never produced.
        throw (T) thrown;
    }

    // Guards: the sign lets every guarded call take its real path.
    public static int checkGuard() {
        return 1;
    }

    public static int checkState() {
        return 1;
    }

    public static int compareFlag() {
        return 1;
    }

    public static int countA() {
        return 1;
    }

    public static int displayState() {
        return 1;
    }

    public static int flagGuard() {
        return 1;
    }

    public static int flagValue() {
        return 1;
    }

    public static int gate() {
        return 1;
    }

    public static int getCount() {
        return 1;
    }

    public static int getCursor() {
        return 1;
    }

    public static int getLevel() {
        return 1;
    }

    public static int getNowFlag() {
        return 1;
    }

    public static int getReadyLimit() {
        return 1;
    }

    public static int getSdkFlag() {
        return 1;
    }

    public static int getStatusCode() {
        return 1;
    }

    public static int guard() {
        return 1;
    }

    public static int guardQueue() {
        return 1;
    }

    public static int guardValue() {
        return 1;
    }

    public static int level() {
        return 1;
    }

    public static int phase() {
        return 1;
    }

    public static int probeH() {
        return 1;
    }

    public static int probeRange() {
        return 1;
    }

    public static int stateOk() {
        return 1;
    }

    public static int tick() {
        return 1;
    }

    public static int utilGuard() {
        return 1;
    }

    public static int utilState() {
        return 1;
    }

    public static int utilsGuard() {
        return 1;
    }

    // Aliases of decode(short[], int, int, int).
    public static String decodeBytes(short[] data, int offset, int length, int key) {
        // Each alias passes all four arguments through to decode, so the same bounds and key rules
        // apply.
        return decode(data, offset, length, key);
    }

    public static String decodeC(short[] data, int offset, int length, int key) {
        return decode(data, offset, length, key);
    }

    public static String decodeChars(short[] data, int offset, int length, int key) {
        return decode(data, offset, length, key);
    }

    public static String decodeLabel(short[] data, int offset, int length, int key) {
        return decode(data, offset, length, key);
    }

    public static String decodeRange(short[] data, int offset, int length, int key) {
        return decode(data, offset, length, key);
    }

    public static String decodeSegment(short[] data, int offset, int length, int key) {
        return decode(data, offset, length, key);
    }

    public static String decodeSpan(short[] data, int offset, int length, int key) {
        return decode(data, offset, length, key);
    }

    public static String decodeString(short[] data, int offset, int length, int key) {
        return decode(data, offset, length, key);
    }

    public static String decodeText(short[] data, int offset, int length, int key) {
        return decode(data, offset, length, key);
    }

    public static String decodeWord(short[] data, int offset, int length, int key) {
        return decode(data, offset, length, key);
    }

    /**
     * getAction, getString, getSubstring, loadUtils, readSprite, sliceChars and sliceData likewise
     * return decode's result unchanged.
     */
    public static String getAction(short[] data, int offset, int length, int key) {
        return decode(data, offset, length, key);
    }

    public static String getString(short[] data, int offset, int length, int key) {
        return decode(data, offset, length, key);
    }

    public static String getSubstring(short[] data, int offset, int length, int key) {
        return decode(data, offset, length, key);
    }

    public static String loadUtils(short[] data, int offset, int length, int key) {
        return decode(data, offset, length, key);
    }

    public static String readSprite(short[] data, int offset, int length, int key) {
        return decode(data, offset, length, key);
    }

    public static String sliceChars(short[] data, int offset, int length, int key) {
        return decode(data, offset, length, key);
    }

    public static String sliceData(short[] data, int offset, int length, int key) {
        return decode(data, offset, length, key);
    }

    public static void applyFirstMode() {
        if (stateValue() <= 0) return;
        GameScreen3.applyMode();
    }

    /**
     * Makes exactly the same call as applyFirstMode.
     */
    public static void applySecondMode() {
        if (stateValue() <= 0) return;
        GameScreen3.applyMode();
    }

    /** Asset paths are relative: a leading '/' goes. */
    public static String assetPath(Object path) {
        if (stateValue() <= 0) return null;
        // String.valueOf turns a null path into the text "null" rather than throwing, and any
        // other object into its toString result before the slash is stripped. toAssetPath and
        // toPath repeat this line under the same guard.
        return ImageHolder.stripLeadingSlash(String.valueOf(path));
    }

    public static String toAssetPath(Object path) {
        if (stateValue() <= 0) return null;
        return ImageHolder.stripLeadingSlash(String.valueOf(path));
    }

    public static String toPath(Object path) {
        if (stateValue() <= 0) return null;
        return ImageHolder.stripLeadingSlash(String.valueOf(path));
    }

    /**
     * Starts a frame through FrameRenderer.beginFrame for a strictly positive stateValue.
     */
    public static void beginFrame() {
        if (stateValue() <= 0) return;
        FrameRenderer.beginFrame();
    }

    public static void bindGame(Object game) {
        if (stateValue() <= 0) return;
        // Replaces any earlier game held in MainActivity.gameMain; null passes the cast and clears
        // the field.
        MainActivity.gameMain = (GameMain) game;
    }

    public static byte[] bytesOf(Object out) {
        if (stateValue() <= 0) return null;
        return ((ByteArrayOutputStream) out).toByteArray();
    }

    public static byte[] toBytes(Object out) {
        if (stateValue() <= 0) return null;
        return ((ByteArrayOutputStream) out).toByteArray();
    }

    public static Bitmap checkImage(Object image) {
        if (stateValue() <= 0) return null;
        // checkImage, getBitmap, getNativeBitmap and toBitmap all return this same bitmap field
        // under the same guard.
        return ((ImageHolder) image).bitmap;
    }

    public static Bitmap getBitmap(Object image) {
        if (stateValue() <= 0) return null;
        return ((ImageHolder) image).bitmap;
    }

    public static Bitmap getNativeBitmap(Object image) {
        if (stateValue() <= 0) return null;
        return ((ImageHolder) image).bitmap;
    }

    public static Bitmap toBitmap(Object image) {
        if (stateValue() <= 0) return null;
        return ((ImageHolder) image).bitmap;
    }

    public static Item cloneObject(Object item) {
        if (stateValue() <= 0) return null;
        // Returns whatever Item.copy builds; the argument itself is not changed here.
        return ((Item) item).copy();
    }

    public static ConnectionListener connectionOf(Object connection) {
        if (stateValue() <= 0) return null;
        // connectionOf and listenerOf both return the ProxyConnection's stats field.
        return ((ProxyConnection) connection).stats;
    }

    public static ConnectionListener listenerOf(Object connection) {
        if (stateValue() <= 0) return null;
        return ((ProxyConnection) connection).stats;
    }

    public static Object copyArray(Object type, Object dims) {
        if (stateValue() <= 0) return null;
        // Does the same as newArray but uses the stateValue guard.
        return Array.newInstance((Class) type, (int[]) dims);
    }

    public static long currentTime() {
        // Has no guard, so it always asks DurationFormatter for the time.
        return DurationFormatter.currentTime();
    }

    public static int damageOf(Object item) {
        if (stateValue() <= 0) return 0;
        // Reads the item's atk field; hpOf, getExp, getLevel and stunTimerOf below read its other
        // fields under the same guard.
        return ((Item) item).atk;
    }

    public static int hpOf(Object item) {
        if (stateValue() <= 0) return 0;
        return ((Item) item).hp;
    }

    public static int getExp(Object item) {
        if (stateValue() <= 0) return 0;
        return ((Item) item).exp;
    }

    public static int getLevel(Object item) {
        if (stateValue() <= 0) return 0;
        return ((Item) item).level;
    }

    public static int stunTimerOf(Object item) {
        if (stateValue() <= 0) return 0;
        return ((Item) item).stunTimer;
    }

    public static GlyphFont defaultFont() {
        if (stateValue() <= 0) return null;
        // GlyphFont.regular here, GlyphFont.heavy in getBoldFont; both need a strictly positive
        // stateValue.
        return GlyphFont.regular;
    }

    public static GlyphFont getBoldFont() {
        if (stateValue() <= 0) return null;
        return GlyphFont.heavy;
    }

    public static Set entriesOf(Object map) {
        if (stateValue() <= 0) return null;
        return ((Map) map).entrySet();
    }

    public static ImageHolder getBannerImage() {
        if (stateValue() <= 0) return null;
        return Creature.bannerImage;
    }

    public static ImageHolder getCornerImage() {
        if (stateValue() <= 0) return null;
        return TooltipView.cornerImage;
    }

    public static ImageHolder getImageB() {
        if (stateValue() <= 0) return null;
        return GameScreen6.imageB;
    }

    public static ImageHolder getImageD() {
        if (stateValue() <= 0) return null;
        return LevelRenderer.frameImage;
    }

    public static int getFrameCount(Object sprite) {
        if (stateValue() <= 0) return 0;
        // getFrameCount and getMaxFrame read the same Sprite2 field.
        return ((Sprite2) sprite).frameCount;
    }

    public static int getMaxFrame(Object sprite) {
        if (stateValue() <= 0) return 0;
        return ((Sprite2) sprite).frameCount;
    }

    public static int getCount(Object sprite) {
        if (stateValue() <= 0) return 0;
        // Reads a Sprite's frameCount. The getCount overload without arguments returns the
        // constant 1 instead.
        return ((Sprite) sprite).frameCount;
    }

    public static int getLeft(Object layout) {
        if (stateValue() <= 0) return 0;
        // Reads the layout's currentX field.
        return ((ChartLayout) layout).currentX;
    }

    public static long getLastTime(Object screen) {
        if (stateValue() <= 0) return 0L;
        return ((GameScreen6) screen).lastTime;
    }

    public static int getLastWriteSize(Object connection) {
        if (stateValue() <= 0) return 0;
        // Reads the same field as lengthOf further down.
        return ((ProxyConnection) connection).lastWriteSize;
    }

    public static int getMenuType(Object menu) {
        if (stateValue() <= 0) return 0;
        return ((ItemMenu) menu).mode;
    }

    public static int getOffset(Object scroller) {
        if (stateValue() <= 0) return 0;
        return ((FlingScroller) scroller).frameY;
    }

    public static String getPendingText() {
        if (stateValue() <= 0) return null;
        // getPendingText and getSourceMonster read the two pending fields of PopupMenu.
        return PopupMenu.pendingText;
    }

    public static Monster getSourceMonster() {
        if (stateValue() <= 0) return null;
        return PopupMenu.pendingSource;
    }

    public static int getPosY(Object enemy) {
        if (stateValue() <= 0) return 0;
        return ((Enemy) enemy).posY;
    }

    public static SynchronizedList getSprites() {
        if (stateValue() <= 0) return null;
        return ItemDispatcher.sprites;
    }

    public static int getState(Object tween) {
        if (stateValue() <= 0) return 0;
        return ((SpriteTween) tween).phase;
    }

    public static int getTargetY(Object loop) {
        if (stateValue() <= 0) return 0;
        return ((GameLoop) loop).targetY;
    }

    public static String getTextOf(Object banner) {
        if (stateValue() <= 0) return null;
        return ((HudBanner) banner).text;
    }

    public static int[] getTiles() {
        if (stateValue() <= 0) return null;
        // getTiles, getFlags and getKeyTable hand out LevelRenderer's arrays by reference, so
        // changes through them affect the renderer directly.
        return LevelRenderer.indexTable;
    }

    public static int[] getFlags() {
        if (stateValue() <= 0) return null;
        return LevelRenderer.flagsCopy;
    }

    public static int[][][] getKeyTable() {
        if (stateValue() <= 0) return null;
        return LevelRenderer.frameTable;
    }

    public static int getTranslateY(Object canvas) {
        if (stateValue() <= 0) return 0;
        return ((SpriteCanvas) canvas).translateY;
    }

    /**
     * getType(null) does not compile because both overloads fit; a variable of type Sprite or
     * ClockTime selects one of them.
     */
    public static int getType(Sprite sprite) {
        if (stateValue() <= 0) return 0;
        return sprite.type;
    }

    public static int getType(ClockTime clock) {
        if (stateValue() <= 0) return 0;
        return clock.type;
    }

    public static int getValue(Object clock) {
        if (stateValue() <= 0) return 0;
        return ((ClockTime) clock).value;
    }

    public static int getWidth(Object menu) {
        if (stateValue() <= 0) return 0;
        return ((PopupMenu) menu).width;
    }

    public static int[] getXs(Object screen) {
        if (stateValue() <= 0) return null;
        return ((GameScreen6) screen).xs;
    }

    public static int getY(Object point) {
        if (stateValue() <= 0) return 0;
        // getY and pointY read the same Point2 field.
        return ((Point2) point).y;
    }

    public static int pointY(Object point) {
        if (stateValue() <= 0) return 0;
        return ((Point2) point).y;
    }

    public static Actor getHero() {
        if (stateValue() <= 0) return null;
        // getHero, getPlayer and getActiveTarget all return the static Actor.player.
        return Actor.player;
    }

    public static Actor getPlayer() {
        if (stateValue() <= 0) return null;
        return Actor.player;
    }

    public static Shooter getShooter() {
        if (stateValue() <= 0) return null;
        return GameScreen6.mainShooter;
    }

    public static int getLayoutId() {
        if (stateValue() <= 0) return 0;
        // Returns the generated resource id for the main layout; the layout itself is not inflated
        // here.
        return R.layout.main;
    }

    public static Window getWindow(Object activity) {
        if (stateValue() <= 0) return null;
        return ((Activity) activity).getWindow();
    }

    public static int startValue() {
        if (stateValue() <= 0) return 0;
        return MainActivity.start;
    }

    public static int fontHeight() {
        if (stateValue() <= 0) return 0;
        // fontHeight, getLineHeight, getRowHeight and getPadding all return Font.lineHeight.
        return Font.lineHeight;
    }

    public static int getLineHeight() {
        if (stateValue() <= 0) return 0;
        return Font.lineHeight;
    }

    public static int getRowHeight() {
        if (stateValue() <= 0) return 0;
        return Font.lineHeight;
    }

    public static int getPadding() {
        if (stateValue() <= 0) return 0;
        return Font.lineHeight;
    }

    public static int getElapsed() {
        // Constant 1 with no guard. The one-argument getElapsed reads a GameLoop's elapsed field
        // instead.
        return 1;
    }

    public static void tick(Object game) {
        // A null game is skipped quietly; a non-null object that is not a Game still throws
        // ClassCastException.
        if (stateValue() <= 0 || game == null) return;
        ((Game) game).tick();
    }

    public static void writeBytes(Object name, Object data) {
        // This two-argument overload saves a named file through CanvasWrapper.save, unlike the
        // four-argument writeBytes, which writes into a ByteArrayOutputStream. store and writeFile
        // do the same as this one.
        if (stateValue() <= 0) return;
        CanvasWrapper.save((String) name, (byte[]) data);
    }

    public static void store(Object name, Object data) {
        if (stateValue() <= 0) return;
        CanvasWrapper.save((String) name, (byte[]) data);
    }

    public static void writeFile(Object name, Object data) {
        if (stateValue() <= 0) return;
        CanvasWrapper.save((String) name, (byte[]) data);
    }

    public static void writeChunk(Object out, Object data, int offset, int length) {
        // Has no guard of its own; the four-argument writeBytes applies the gameState check.
        writeBytes(out, data, offset, length);
    }

    public static void drawFrame(Object canvas, int sprite, int x, int y, int flags, int anchor) {
        if (stateValue() <= 0) return;
        // The sprite is an int id resolved by SpriteLoader.drawSprite. drawSprite, drawIcon,
        // drawIconAt, drawImageAt, drawLevelSprite and drawOverlay make the same call.
        SpriteLoader.drawSprite((CanvasWrapper) canvas, sprite, x, y, flags, anchor);
    }

    public static void drawSprite(Object canvas, int sprite, int x, int y, int flags, int anchor) {
        if (stateValue() <= 0) return;
        SpriteLoader.drawSprite((CanvasWrapper) canvas, sprite, x, y, flags, anchor);
    }

    public static void drawSprite(Object canvas, Sprite sprite, int x, int y, int flags, int anchor) {
        if (stateValue() <= 0) return;
        // Chosen at compile time when the second argument's static type is Sprite. It draws
        // through the sprite's own drawAt and ignores flags and anchor, while the int overload
        // passes both on to SpriteLoader.
        sprite.drawAt((CanvasWrapper) canvas, x, y);
    }

    public static void drawIcon(Object canvas, int sprite, int x, int y, int flags, int anchor) {
        if (stateValue() <= 0) return;
        SpriteLoader.drawSprite((CanvasWrapper) canvas, sprite, x, y, flags, anchor);
    }

    public static void drawIconAt(Object canvas, int sprite, int x, int y, int flags, int anchor) {
        if (stateValue() <= 0) return;
        SpriteLoader.drawSprite((CanvasWrapper) canvas, sprite, x, y, flags, anchor);
    }

    public static void drawImageAt(Object canvas, int sprite, int x, int y, int flags, int anchor) {
        if (stateValue() <= 0) return;
        SpriteLoader.drawSprite((CanvasWrapper) canvas, sprite, x, y, flags, anchor);
    }

    public static void drawLevelSprite(Object canvas, int sprite, int x, int y, int flags, int anchor) {
        if (stateValue() <= 0) return;
        SpriteLoader.drawSprite((CanvasWrapper) canvas, sprite, x, y, flags, anchor);
    }

    public static void drawOverlay(Object canvas, int sprite, int x, int y, int flags, int anchor) {
        if (stateValue() <= 0) return;
        SpriteLoader.drawSprite((CanvasWrapper) canvas, sprite, x, y, flags, anchor);
    }

    public static void drawImage(Object canvas, Object image, int x, int y, int flags, int anchor) {
        // The flags argument is not passed on; only the image, position and anchor reach
        // CanvasWrapper.drawImage.
        if (stateValue() <= 0) return;
        ((CanvasWrapper) canvas).drawImage((ImageHolder) image, x, y, anchor);
    }

    public static void drawString(Object font, Object canvas, Object text, int x, int y, int anchor) {
        // Casts the canvas to Canvas2, whereas drawGlyphs, drawLabel and emit cast it to
        // CanvasWrapper.
        if (stateValue() <= 0) return;
        ((GlyphFont) font).drawString((Canvas2) canvas, (String) text, x, y, anchor);
    }

    public static void drawGlyphs(Object font, Object canvas, Object text, int x, int y, int anchor) {
        if (stateValue() <= 0) return;
        ((GlyphFont) font).drawString((CanvasWrapper) canvas, (String) text, x, y, anchor);
    }

    public static void drawLabel(Object font, Object canvas, Object text, int x, int y, int anchor) {
        if (stateValue() <= 0) return;
        ((GlyphFont) font).drawString((CanvasWrapper) canvas, (String) text, x, y, anchor);
    }

    public static void emit(Object font, Object canvas, Object text, int x, int y, int anchor) {
        if (stateValue() <= 0) return;
        ((GlyphFont) font).drawString((CanvasWrapper) canvas, (String) text, x, y, anchor);
    }

    public static void drawRegion(Object canvas, int x1, int y1, int x2, int y2, Object paint) {
        // Android's drawRect takes left, top, right and bottom edges: 10, 10, 30, 20 fills a 20 by
        // 10 rectangle.
        if (stateValue() <= 0) return;
        ((Canvas) canvas).drawRect(x1, y1, x2, y2, (Paint) paint);
    }

    public static void drawBackground(Object canvas, int color) {
        if (stateValue() <= 0) return;
        // Fills the background through the static GameScreen4.drawBackground.
        GameScreen4.drawBackground((CanvasWrapper) canvas, color);
    }

    public static void drawButton(Object button, Object canvas) {
        if (stateValue() <= 0) return;
        ((Button) button).draw((CanvasWrapper) canvas);
    }

    public static void drawButton(ComposingKeyboard keyboard, Object canvas) {
        if (stateValue() <= 0) return;
        // This overload takes a ComposingKeyboard, which drawKeyboard also draws, under a
        // different guard.
        keyboard.draw((CanvasWrapper) canvas);
    }

    public static void tintCanvas(Object canvas, int color) {
        // Tints the whole CanvasWrapper with the color.
        if (stateValue() <= 0) return;
        ((CanvasWrapper) canvas).tint(color);
    }

    public static void emitSimple(Object canvas, int mode) {
        if (stateValue() <= 0) return;
        // Forwards the canvas and mode to OpcodeEmitter.emit.
        OpcodeEmitter.emit((CanvasWrapper) canvas, mode);
    }

    public static void compress(Object bitmap, Object format, int quality, Object out) {
        // Discards the boolean Bitmap.compress returns; compressBitmap hands that result back.
        if (stateValue() <= 0) return;
        ((Bitmap) bitmap).compress((Bitmap.CompressFormat) format, quality, (OutputStream) out);
    }

    public static void setFlags(Object window, int flags, int mask) {
        if (stateValue() <= 0) return;
        ((Window) window).setFlags(flags, mask);
    }

    public static void setNoDelay(Object socket, boolean on) throws SocketException {
        // TCP_NODELAY set to true sends small writes at once instead of gathering them into larger
        // segments.
        if (stateValue() <= 0) return;
        ((Socket) socket).setTcpNoDelay(on);
    }

    public static int getInt(Object bundle, Object key, int defaultValue) {
        if (stateValue() <= 0) return 0;
        // Behaves like getIntFrom but skips when stateValue is exactly 0 as well.
        return ((Bundle) bundle).getInt((String) key, defaultValue);
    }

    public static Bitmap.Config getBitmapConfig() {
        if (stateValue() <= 0) return null;
        return Bitmap.Config.ARGB_8888;
    }

    public static int getGreen(int color) {
        if (stateValue() <= 0) return 0;
        return Color.green(color);
    }

    public static int getSdkLevel() {
        if (stateValue() <= 0) return 0;
        return Build.VERSION.SDK_INT;
    }

    public static int sqrt(int value) {
        if (stateValue() <= 0) return 0;
        // Math.sqrt of the widened int, truncated toward zero: sqrt(10) gives 3 and sqrt(16) gives
        // 4. A negative value gives NaN, which the int cast turns into 0, the same value the skip
        // path returns.
        return (int) Math.sqrt(value);
    }

    public static int randomInt(int bound) {
        if (stateValue() <= 0) return 0;
        // Delegates to StaticHelpers.randomInt with a lower bound of 0 and the caller's bound.
        return StaticHelpers.randomInt(0, bound);
    }

    public static int normalizeAngle(int angle) {
        if (stateValue() <= 0) return 0;
        // angle % 360 keeps the sign of angle and lies between -359 and 359, so adding 360 makes
        // it non-negative without overflow, and the second % 360 folds the result back into 0 to
        // 359. For example, -30 gives 330, 725 gives 5 and 360 gives 0.
        return (angle % 360 + 360) % 360;
    }

    public static boolean isEqual(Object a, Object b) {
        if (stateValue() <= 0) return false;
        return a.equals(b);
    }

    public static char digitOf(int index) {
        if (stateValue() <= 0) return (char) 0;
        // Character.forDigit with radix 16 maps 0 to 9 onto '0' to '9' and 10 to 15 onto
        // lower-case 'a' to 'f'. Any index outside 0 to 15 gives the null character, the same
        // value the skip returns.
        return java.lang.Character.forDigit(index, 16);
    }

    /** A dialog field is empty: the user is told, and the dialog stays open. */
    public static void exitWith(Object message) {
        if (stateValue() <= 0) return;
        // Forwards the message to showMessage, which checks the same guard again before calling
        // GameScene.showMessage.
        showMessage(message);
    }

    public static void removeAt(Object list, int index) {
        // Same as removeElementAt but under the stateValue guard, so the same index rules apply.
        if (stateValue() <= 0) return;
        ((Vector) list).removeElementAt(index);
    }

    public static int size(Object list) {
        if (stateValue() <= 0) return 0;
        // size and listSize both return the Vector's size under the same guard.
        return ((Vector) list).size();
    }

    public static int listSize(Object list) {
        if (stateValue() <= 0) return 0;
        return ((Vector) list).size();
    }

    public static Object itemAt(Object list, int index) {
        if (stateValue() <= 0) return null;
        // Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside 0 to size -
        // 1.
        return ((Vector) list).elementAt(index);
    }

    public static void register(Object entity) {
        if (stateValue() <= 0) return;
        // Appends the entity to OverlayController.records, a collection shared through that static
        // field.
        OverlayController.records.addElement(entity);
    }

    public static void release(Object player) {
        // Checks for null itself, so a missing player is skipped quietly; releasePlayer further up
        // has no such check.
        if (stateValue() <= 0 || player == null) return;
        ((MediaPlayer) player).release();
    }

    public static void setMaxLength(Object editor, int length) {
        if (stateValue() <= 0) return;
        ((EditBox) editor).setMaxLength(length);
    }

    public static void setupEditBox(Object editor, int width, int height) {
        if (stateValue() <= 0) return;
        ((EditBox) editor).setup(width, height);
    }

    public static byte decodeByte(Object decoder, byte value) {
        if (stateValue() <= 0) return (byte) 0;
        // Passes the byte through ResourceDecoder.transform; a skip returns (byte) 0.
        return ((ResourceDecoder) decoder).transform(value);
    }

    public static int[] finisherAnimAlt(Object fighter) {
        if (stateValue() <= 0) return null;
        // Returns the fighter's spriteIdsE array by reference; nextAnim returns spriteIdsJ.
        return ((Fighter) fighter).spriteIdsE;
    }

    public static int[] nextAnim(Object fighter) {
        if (stateValue() <= 0) return null;
        return ((Fighter) fighter).spriteIdsJ;
    }

    public static int speedOf(Object fighter) {
        if (stateValue() <= 0) return 0;
        return ((Fighter) fighter).speed;
    }

    public static int fractionX(Object positioner) {
        if (stateValue() <= 0) return 0;
        // Reads the positioner's subX field.
        return ((SpritePositioner) positioner).subX;
    }

    public static int[] xsOf(Object sprite) {
        if (stateValue() <= 0) return null;
        // Returns the orbit sprite's px array itself.
        return ((OrbitSprite) sprite).px;
    }

    public static int targetYOf(Object sprite) {
        if (stateValue() <= 0) return 0;
        return ((OrbitSprite) sprite).targetY;
    }

    public static boolean matches(Object holder, Object sprite) {
        if (stateValue() <= 0) return false;
        // Compares references with ==, not equals, so two distinct but equal objects give false.
        // isOwnedBy, sameImage and isSame compare the same way.
        return holder == sprite;
    }

    public static int slotOf(Object monster) {
        if (stateValue() <= 0) return 0;
        // Reads the monster's lastHit field.
        return ((Monster) monster).lastHit;
    }

    public static Label labelOf(Object monster) {
        if (stateValue() <= 0) return null;
        return ((Monster) monster).label;
    }

    public static int heightOf(Monster monster) {
        if (stateValue() <= 0) return 0;
        // The two heightOf overloads take typed parameters, so the static type of the argument
        // picks between Monster and Actor at compile time.
        return monster.height;
    }

    public static int heightOf(Actor actor) {
        if (stateValue() <= 0) return 0;
        return actor.height;
    }

    public static int widthOf(Object actor) {
        if (stateValue() <= 0) return 0;
        return ((Actor) actor).width;
    }

    public static boolean isOwnedBy(Object owner, Object monster) {
        if (stateValue() <= 0) return false;
        return owner == monster;
    }

    public static int leftOf(Object label) {
        if (stateValue() <= 0) return 0;
        return ((Label) label).left;
    }

    public static int midOf(Object label) {
        if (stateValue() <= 0) return 0;
        return ((Label) label).mid;
    }

    public static int timerRemaining(Object widget) {
        if (stateValue() <= 0) return 0;
        // Returns the widget's initial field as stored; nothing is subtracted from it here.
        return ((TimerWidget) widget).initial;
    }

    public static int hudAnimFrame() {
        if (stateValue() <= 0) return 0;
        return HudRenderer.animFrame;
    }

    public static boolean hudPinned() {
        if (stateValue() <= 0) return false;
        // Reads HudRenderer.flashing.
        return HudRenderer.flashing;
    }

    public static int getHealth(Object character) {
        if (stateValue() <= 0) return 0;
        // getHealth and getTimeLeft read the character's hp and timeLeft fields.
        return ((Character) character).hp;
    }

    public static int getTimeLeft(Object character) {
        if (stateValue() <= 0) return 0;
        return ((Character) character).timeLeft;
    }

    public static int idOf(Object hud) {
        if (stateValue() <= 0) return 0;
        return ((BattleHud) hud).type;
    }

    public static byte getItemTotal(Object menu) {
        if (stateValue() <= 0) return (byte) 0;
        return ((PopupMenu) menu).itemTotal;
    }

    public static int countLines(Object menu) {
        if (stateValue() <= 0) return 0;
        // Reads the length of the popup's wordLines array, which must not be null once the guard
        // lets the call through.
        return ((PopupMenu) menu).wordLines.length;
    }

    public static int getTag(Object view) {
        if (stateValue() <= 0) return 0;
        return ((CountdownView) view).kind;
    }

    public static int getCode(Object clock) {
        if (stateValue() <= 0) return 0;
        // Follows clock.tag to its code, so the clock's tag must be set.
        return ((ClockTime) clock).tag.code;
    }

    public static int getGroup(Object sprite) {
        if (stateValue() <= 0) return 0;
        return ((Sprite) sprite).groupId;
    }

    public static int getBoardX(Object board) {
        if (stateValue() <= 0) return 0;
        return ((BoardRenderer) board).x;
    }

    public static int getTimeout(Object keyboard) {
        if (stateValue() <= 0) return 0;
        // Reads the keyboard's y field.
        return ((ComposingKeyboard) keyboard).y;
    }

    public static Target keyOf(Object banner) {
        if (stateValue() <= 0) return null;
        return ((HudBanner) banner).target;
    }

    public static boolean isPlayerControlled(Object enemy) {
        if (stateValue() <= 0) return false;
        return ((Enemy) enemy).playerControlled;
    }

    public static int slotIndex(Object slot) {
        if (stateValue() <= 0) return 0;
        return ((DrawableSlot) slot).index;
    }

    public static int getMaxStage(Object point) {
        if (stateValue() <= 0) return 0;
        return ((Point) point).delay;
    }

    public static boolean isInMode(Object loop, int mode) {
        if (stateValue() <= 0) return false;
        // Compares the loop's phase with mode for exact equality.
        return ((GameLoop) loop).phase == mode;
    }

    public static void notifyChanged(Object keyboard) {
        if (stateValue() <= 0) return;
        ((ComposingKeyboard) keyboard).notifyChanged();
    }

    public static int saveValue(Object button) {
        if (stateValue() <= 0) return 0;
        // Only reads the button's code field; nothing is saved.
        return ((Button) button).code;
    }

    public static Bounds measure(Object button) {
        if (stateValue() <= 0) return null;
        // Returns the Bounds that the button's bounds() builds.
        return ((Button) button).bounds();
    }

    public static void setDescription(Object unit, Object title, Object text) {
        if (stateValue() <= 0) return;
        ((Unit2) unit).setDescription((String) title, (String) text);
    }

    public static int size(RecordList records) {
        if (stateValue() <= 0) return 0;
        // Overload resolution uses the static type: a RecordList held in an Object variable
        // resolves to size(Object), which casts to Vector.
        return records.size;
    }

    public static boolean isReady(Object records) {
        if (stateValue() <= 0) return false;
        // True only for a size of at least 1.
        return ((RecordList) records).size > 0;
    }

    public static void addRecord(Object records, Object banner) {
        if (stateValue() <= 0) return;
        ((RecordList) records).add((HudBanner) banner);
    }

    public static app.game.ItemEntry[] getItems(Object actor) {
        if (stateValue() <= 0) return null;
        // Casts the actor's items to ItemEntry[], which throws ClassCastException if the array's
        // run-time type is not an ItemEntry array.
        return (app.game.ItemEntry[]) ((Actor) actor).items;
    }

    public static int offsetOf(Object actor) {
        if (stateValue() <= 0) return 0;
        return ((Actor) actor).offset;
    }

    public static boolean isVisible(Object actor) {
        if (stateValue() <= 0) return false;
        // Ignores its argument: it negates the static Actor.hidden, so every actor gets the same
        // answer.
        return !Actor.hidden;
    }

    public static void saveState(Object actor) {
        if (stateValue() <= 0) return;
        // Stores the actor in the static GameState.actor; nothing is written to storage here.
        GameState.actor = (Actor) actor;
    }

    public static void hitItem(Object item) {
        if (stateValue() <= 0) return;
        ((Item) item).hit();
    }

    public static boolean isListed(Object name) {
        if (stateValue() <= 0) return false;
        // Checks membership in ItemDispatcher.sprites, the list getSprites returns.
        return ItemDispatcher.sprites.contains(name);
    }

    public static Tag getTag() {
        if (stateValue() <= 0) return null;
        return OverlayController.tag;
    }

    public static GlyphFont titleFont() {
        if (stateValue() <= 0) return null;
        return GlyphFont.titleFont;
    }

    public static GlyphFont getHeaderFont() {
        if (stateValue() <= 0) return null;
        // Returns the same GlyphFont.large as getLargeFont; getOptionIcon likewise returns
        // GlyphFont.small.
        return GlyphFont.large;
    }

    public static GlyphFont getOptionIcon() {
        if (stateValue() <= 0) return null;
        return GlyphFont.small;
    }

    public static String getBillionSuffix() {
        if (stateValue() <= 0) return null;
        return Texts.billionSuffix;
    }

    public static String getDefaultMessage() {
        if (stateValue() <= 0) return null;
        return Texts.defaultMessage;
    }

    public static String getEmptyMessage() {
        if (stateValue() <= 0) return null;
        return Texts.emptyMessage;
    }

    public static String getEnableLabel() {
        if (stateValue() <= 0) return null;
        return Texts.enableLabel;
    }

    public static String getFirstLine() {
        if (stateValue() <= 0) return null;
        return Texts.firstLine;
    }

    public static String prefixText() {
        if (stateValue() <= 0) return null;
        return Texts.prefix;
    }

    public static void applyMode(int mode) {
        if (stateValue() <= 0) return;
        // Forwards the mode to the static GameView2.applyMode.
        GameView2.applyMode(mode);
    }

    public static boolean canMove() {
        if (stateValue() <= 0) return false;
        // Reads MoveController.canMove; refreshHero below calls MoveController.refreshHero.
        return MoveController.canMove;
    }

    public static void refreshHero() {
        if (stateValue() <= 0) return;
        MoveController.refreshHero();
    }

    public static void clearKeys() {
        if (stateValue() <= 0) return;
        GameScreen2.clearKeys();
    }

    public static void clearSession(Object key) {
        if (stateValue() <= 0) return;
        // Clears the session entry for the key through PopupMenu.clearSession.
        PopupMenu.clearSession((String) key);
    }

    public static int[] codes() {
        if (stateValue() <= 0) return null;
        // codes and offsets return DurationFormatter's arrays by reference.
        return DurationFormatter.codes;
    }

    public static int[] offsets() {
        if (stateValue() <= 0) return null;
        return DurationFormatter.offsets;
    }

    public static int modeOff() {
        if (stateValue() <= 0) return 0;
        return DurationFormatter.modeOff;
    }

    public static int pendingState() {
        if (stateValue() <= 0) return 0;
        // modeOff and pendingState read DurationFormatter's static ints.
        return DurationFormatter.pendingState;
    }

    public static void report(int code) {
        if (stateValue() <= 0) return;
        // Reports the code through DurationFormatter.report.
        DurationFormatter.report(code);
    }

    public static Sprite findSpriteById(int id) {
        if (stateValue() <= 0) return null;
        // Looks the sprite up through ItemDispatcher.findById.
        return ItemDispatcher.findById(id);
    }

    public static SynchronizedList getLoaders() {
        if (stateValue() <= 0) return null;
        // Returns Sprite's static loadedLoaders list.
        return Sprite.loadedLoaders;
    }

    public static GameScreen getActiveScreen() {
        if (stateValue() <= 0) return null;
        // Reads FrameRenderer.currentScreen; registerBase further down sets FrameRenderer.scene, a
        // different field.
        return FrameRenderer.currentScreen;
    }

    public static GameScreen getInitialScreen() {
        if (stateValue() <= 0) return null;
        // Builds a new GameScreen4 on every call; nothing is cached.
        return new GameScreen4();
    }

    public static void initScreens() {
        if (stateValue() <= 0) return;
        // Initialises the screens through the static GameMain.initScreens.
        GameMain.initScreens();
    }

    public static Actor getActiveTarget() {
        if (stateValue() <= 0) return null;
        return Actor.player;
    }

    public static int getOffsetX() {
        if (stateValue() <= 0) return 0;
        // getOffsetX and getOffsetY read OverlayController's offsets.
        return OverlayController.offsetX;
    }

    public static int getOffsetY() {
        if (stateValue() <= 0) return 0;
        return OverlayController.offsetY;
    }

    public static int getLabelKey() {
        if (stateValue() <= 0) return 0;
        // Reads OverlayController.labelKey, the field setTargetKey writes.
        return OverlayController.labelKey;
    }

    public static void reset() {
        if (stateValue() <= 0) return;
        // The only call made is NearestTargetFinder.findTarget; this method resets nothing itself.
        NearestTargetFinder.findTarget();
    }

    public static SynchronizedList getAllList() {
        if (stateValue() <= 0) return null;
        // Returns GameScreen2.entriesA, a list shared through that static field.
        return GameScreen2.entriesA;
    }

    /** The unit list shows all units, not only the owned ones: the flag that toggleMode flips. */
    public static boolean isAllMode() {
        if (stateValue() <= 0) return false;
        return GameScreen2.dirty;
    }

    public static boolean isDragging() {
        if (stateValue() <= 0) return false;
        // Reads GameScreen2.dragging.
        return GameScreen2.dragging;
    }

    public static ChartListener getController() {
        if (stateValue() <= 0) return null;
        // Returns GameMain.instance typed as ChartListener.
        return GameMain.instance;
    }

    public static void registerBase(Object scene) {
        if (stateValue() <= 0) return;
        // Replaces FrameRenderer.scene with the given scene; null clears it.
        FrameRenderer.scene = (GameScene) scene;
    }

    public static void resetTimer() {
        if (stateValue() <= 0) return;
        // Resets the battle timer through BattleTimer.resetTimer.
        BattleTimer.resetTimer();
    }

    /** Marks a phase of the frame by its tag in the debug log. */
    public static void showFrame(Object text, int mode) {
        if (stateValue() <= 0) return;
        // The mode argument is not passed on; only the text reaches TrigUtil.logTag.
        TrigUtil.logTag((String) text);
    }

    public static void showMessage(Object text) {
        if (stateValue() <= 0) return;
        // Casts the text to String before GameScene shows it.
        GameScene.showMessage((String) text);
    }

    public static int getCursorTarget() {
        if (stateValue() <= 0) return 0;
        // Reads GameView2.scrollY.
        return GameView2.scrollY;
    }

    public static int getDisplayLimit() {
        if (stateValue() <= 0) return 0;
        return PopupMenu.defaultLimit;
    }

    public static PopupMenu getFocusedMenu() {
        if (stateValue() <= 0) return null;
        // getDisplayLimit, getFocusedMenu and isTouched read PopupMenu's defaultLimit, activeMenu
        // and touched statics.
        return PopupMenu.activeMenu;
    }

    public static boolean isTouched() {
        if (stateValue() <= 0) return false;
        return PopupMenu.touched;
    }

    public static GameState getGameState() {
        if (stateValue() <= 0) return null;
        return GameState.instance;
    }

    public static int getHeroId() {
        if (stateValue() <= 0) return 0;
        // Dereferences Actor.player, which must be set when the guard lets the call through.
        return Actor.player.id;
    }

    public static ImageHolder getPlayerImage() {
        if (stateValue() <= 0) return null;
        // getPlayerImage and isLoaded read LevelRenderer's portraitImage and loaded statics.
        return LevelRenderer.portraitImage;
    }

    public static boolean isLoaded() {
        if (stateValue() <= 0) return false;
        return LevelRenderer.loaded;
    }

    public static void markTileFlags(int index, int[] ids, int mark) {
        // Has no guard, so the flags are marked regardless of stateValue.
        LevelRenderer.markTileFlags(index, ids, mark);
    }

    public static int getPointerY() {
        if (stateValue() <= 0) return 0;
        // Reads the same GameView.touchY that isTouchIn tests.
        return GameView.touchY;
    }

    public static SynchronizedList getQueue() {
        if (stateValue() <= 0) return null;
        // Returns JobQueue's static queue list.
        return JobQueue.queue;
    }

    public static ImageHolder getSpriteId() {
        if (stateValue() <= 0) return null;
        return BattleHud.spriteImage;
    }

    public static ImageHolder mediumIcon() {
        if (stateValue() <= 0) return null;
        // Returns OrbitSprite.mediumIcon.
        return OrbitSprite.mediumIcon;
    }

    public static Typeface getTypeface() {
        if (stateValue() <= 0) return null;
        // Returns the EditBox's static typeface.
        return EditBox.typeface;
    }

    /** Whether the effect runs on the player: a timer of its code is in the primary list. */
    public static boolean hasFlag(int id) {
        if (stateValue() <= 0) return false;
        return TimerWidget.containsPrimary(id);
    }

    public static boolean hitTest(int x, int y, int width, int height) {
        // hitTest, inRange, isInRect, contains and isHit all delegate unchanged to isTouchIn.
        return isTouchIn(x, y, width, height);
    }

    public static boolean inRange(int x, int y, int width, int height) {
        return isTouchIn(x, y, width, height);
    }

    public static boolean isInRect(int x, int y, int width, int height) {
        return isTouchIn(x, y, width, height);
    }

    public static boolean isTouchIn(int x, int y, int width, int height) {
        if (stateValue() <= 0) return false;
        // The rectangle is half-open: with x 10 and width 20, touch x from 10 to 29 hits and 30
        // misses. A zero or negative width or height never hits.
        return GameView.touchX >= x && GameView.touchX < x + width && GameView.touchY >= y && GameView.touchY < y + height;
    }

    public static boolean isPressed() {
        if (stateValue() <= 0) return false;
        // Reads the pressed flag of GameView; resetInput below clears input through
        // GameView.resetInput.
        return GameView.pressed;
    }

    public static void resetInput() {
        if (stateValue() <= 0) return;
        GameView.resetInput();
    }

    public static boolean isActive() {
        if (stateValue() <= 0) return false;
        // game.GameView is the class imported at the top, so this reads the same pressed flag as
        // isPressed.
        return game.GameView.pressed;
    }

    public static boolean isDisabled() {
        if (stateValue() <= 0) return false;
        // isDisabled reads SpriteCanvas.disabled and isEnabled reads Canvas2.enabled, two
        // independent flags.
        return SpriteCanvas.disabled;
    }

    public static boolean isEnabled() {
        if (stateValue() <= 0) return false;
        return Canvas2.enabled;
    }

    public static boolean isGameActive() {
        if (stateValue() <= 0) return false;
        // Reads Shooter.gameActive.
        return Shooter.gameActive;
    }

    public static boolean isHomeEnabled() {
        if (stateValue() <= 0) return false;
        // Reads MainActivity.homeEnabled.
        return MainActivity.homeEnabled;
    }

    public static TimeFormat lastTime() {
        if (stateValue() <= 0) return null;
        // Returns TimeLogger.lastTime.
        return TimeLogger.lastTime;
    }

    public static int lengthOf(Object buffer) {
        if (stateValue() <= 0) return 0;
        // Reads the same field as getLastWriteSize.
        return ((ProxyConnection) buffer).lastWriteSize;
    }

    public static int limitY() {
        if (stateValue() <= 0) return 0;
        // Returns Creature.limitY.
        return Creature.limitY;
    }

    public static void openDialog(Object host, int type, int id) {
        if (stateValue() <= 0) return;
        ((PopupMenu) host).open(type, id);
    }

    public static void play(Object sound) {
        if (stateValue() <= 0) return;
        // Casts the sound to ImageHolder before SoundManager plays it.
        SoundManager.play((ImageHolder) sound);
    }

    public static int screenId() {
        if (stateValue() <= 0) return 0;
        // Returns MainMenuScreen.screenId.
        return MainMenuScreen.screenId;
    }

    /** A tap on a targeted bubble: the game server gets the mode and the bubble's source. */
    public static void sendEvent(Object context, int mode, int id) {
        if (stateValue() <= 0) return;
        // The context argument is not used: the static MessageSender.instance sends. mode and id
        // are narrowed to bytes, so an id of 300 is sent as 44.
        MessageSender.instance.sendResult((byte) mode, (byte) id);
    }

    public static void sendEvent(Object target, byte value) {
        // This overload takes an explicit sender and one byte; the three-argument sendEvent uses
        // the static instance instead.
        if (stateValue() <= 0) return;
        ((MessageSender) target).send(value);
    }

    public static void sendSignal(Object target, byte value) {
        // Makes the same call as the two-argument sendEvent.
        if (stateValue() <= 0) return;
        ((MessageSender) target).send(value);
    }

    public static void transmit(Object target, byte a, byte b, byte c, short d) {
        if (stateValue() <= 0) return;
        (target instanceof MessageSender ? (MessageSender) target : MessageSender.instance).send(a, b, c, d);
    }

    public static void setupExtras(Object context) {
        if (stateValue() <= 0) return;
        // setupExtras and setupUtils cast the argument to android.content.Context before handing
        // it to ProductCatalog.
        ProductCatalog.setupExtras((android.content.Context) context);
    }

    public static void setupUtils(Object context) {
        if (stateValue() <= 0) return;
        ProductCatalog.setupUtils((android.content.Context) context);
    }

    public static void syncState() {
        if (stateValue() <= 0) return;
        // Syncs state through TextDialog.syncState.
        TextDialog.syncState();
    }

    public static void refreshLayout() {
        if (stateValue() <= 0) return;
        // Refreshes the layout through MainMenu.refreshLayout.
        MainMenu.refreshLayout();
    }

    public static void resetState() {
        if (stateValue() <= 0) return;
        // Resets through BattleSprite.resetState.
        BattleSprite.resetState();
    }

    public static void flush() {
        if (stateValue() <= 0) return;
        // flush calls Widget2.flush; flushFrame calls ItemListView.flushFrame.
        Widget2.flush();
    }

    public static void flushFrame() {
        if (stateValue() <= 0) return;
        ItemListView.flushFrame();
    }

    public static void beginLayout(Object root) {
        if (stateValue() <= 0) return;
        ((TextDialog) root).beginLayout();
    }

    public static boolean sameImage(Object a, Object b) {
        if (stateValue() <= 0) return false;
        return a == b;
    }

    public static void setActive(Object screen, boolean active) {
        if (stateValue() <= 0) return;
        ((GameScreen) screen).active = active;
    }

    public static void setItems(Object items) {
        if (stateValue() <= 0) return;
        // Replaces the static GameScreen4.items list for every screen.
        GameScreen4.items = (SynchronizedList) items;
    }

    public static void updateView(Object view) {
        if (stateValue() <= 0) return;
        ((GameScreen) view).update();
    }

    public static String address(Object client) {
        if (stateValue() <= 0) return null;
        // Same call as getClientAddress, but under the stateValue guard.
        return ((NetworkClient) client).getAddress();
    }

    public static void closeConnection(Object connection) {
        if (stateValue() <= 0) return;
        // An IOException from close is ignored; the connection's socket must not be null.
        try {
            ((SocketConnection) connection).socket.close();
        } catch (java.io.IOException e) {
        }
    }

    public static void closeSocket(Object connection) {
        // Delegates to closeConnection, so the same guard applies.
        closeConnection(connection);
    }

    public static int getItemCount(Object queue) {
        if (stateValue() <= 0) return 0;
        // getItemCount returns the Vector's size like size and listSize.
        return ((Vector) queue).size();
    }

    public static HudBanner getSlotValue(Object queue) {
        if (stateValue() <= 0) return null;
        // Vector.firstElement throws NoSuchElementException on an empty queue, and the element is
        // cast to HudBanner.
        return (HudBanner) ((Vector) queue).firstElement();
    }

    public static int getSize(Object canvas) {
        if (stateValue() <= 0) return 0;
        // Returns the height of the Android canvas wrapped by the SpriteCanvas.
        return ((SpriteCanvas) canvas).canvas.getHeight();
    }

    public static boolean isSame(Object target, Object item) {
        if (stateValue() <= 0) return false;
        // Compares references with ==.
        return target == item;
    }

    public static void selectButton(Object button) {
        if (stateValue() <= 0) return;
        ((Button) button).selected = true;
    }

    public static void clearImage(Object name) {
        // Has no guard; the name goes straight to StaticHelpers.releaseResource.
        StaticHelpers.releaseResource(name);
    }

    public static void clearLogin(Object sender, Object name) {
        if (stateValue() <= 0) return;
        ((MessageSender) sender).sendName((String) name);
    }

    public static void drawCell(Object canvas, int cell, int x, int y, int flags, int anchor) {
        // Delegates to drawFrame, which checks the guard.
        drawFrame(canvas, cell, x, y, flags, anchor);
    }

    public static void drawJob(Object job, Object canvas) {
        if (stateValue() <= 0) return;
        ((Job) job).draw((CanvasWrapper) canvas);
    }

    public static void drawNumber(Object canvas, int number, int x, int y, int anchor, Object font) {
        if (stateValue() <= 0) return;
        ((GlyphFont) font).drawString((CanvasWrapper) canvas, String.valueOf(number), x, y, anchor);
    }

    public static void drawShortAt(Object canvas, short frame, int x, int y, int flags, int anchor) {
        if (stateValue() <= 0) return;
        // The short frame is widened to int for SpriteLoader.drawSprite.
        SpriteLoader.drawSprite((CanvasWrapper) canvas, frame, x, y, flags, anchor);
    }

    public static int frameWidthOf(Object sheet) {
        if (stateValue() <= 0) return 0;
        // Reads the sheet's width field.
        return ((SpriteSheet) sheet).width;
    }

    public static int level(Object actor) {
        if (stateValue() <= 0) return 0;
        // Reads the actor's level field.
        return ((Actor) actor).level;
    }

    /** Stores both texts under one key, as two UTF strings. */
    public static void savePair(Object key, Object first, Object second) {
        if (stateValue() <= 0) return;
        // Collects both strings in memory first, so FileStore receives a single byte array.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // writeUTF writes a two-byte length and then modified UTF-8, so a reader must call
        // DataInputStream.readUTF twice in the same order.
        java.io.DataOutputStream out = new java.io.DataOutputStream(bytes);
        // Only IOException is caught; a null first or second throws NullPointerException out of
        // this method.
        try {
            // A string whose encoded form exceeds 65535 bytes makes writeUTF throw
            // UTFDataFormatException; the catch then skips the remaining write.
            out.writeUTF((String) first);
            out.writeUTF((String) second);
        } catch (IOException e) {
        }
        // Runs even after a caught IOException, storing whatever bytes were written up to that
        // point.
        FileStore.writeFile((String) key, bytes.toByteArray());
    }

    public static void setTargetKey(int key) {
        // Writes OverlayController.labelKey, the field getLabelKey reads.
        if (stateValue() <= 0) return;
        OverlayController.labelKey = key;
    }

    public static int sheetWidth(Object sheet) {
        // Delegates to frameWidthOf.
        return frameWidthOf(sheet);
    }

    public static int targetHeight(Object target) {
        if (stateValue() <= 0) return 0;
        // Reads the actor's height field.
        return ((Actor) target).height;
    }

    /** One of 16 direction sectors of 22.5 degrees, rounded to the nearest. */
    public static int toIndex(int angle) {
        if (stateValue() <= 0) return 0;
        // Adding 180 before dividing by 360 rounds to the nearest sector: an angle of 10 gives
        // (160 + 180) / 360 = 0, and 12 gives (192 + 180) / 360 = 1. The final % 16 wraps 350
        // degrees, which gives 16, back to 0.
        return (normalizeAngle(angle) * 16 + 180) / 360 % 16;
    }

    public static void useBlendColor(Object canvas, int x, int y) {
        // Only translates the SpriteCanvas by x and y; no color is set.
        if (stateValue() <= 0) return;
        ((SpriteCanvas) canvas).translate(x, y);
    }

    public static void drawTile(Object canvas, Object image, int x, int y, int transform, int anchor) {
        if (stateValue() <= 0) return;
        // Passes the whole image as the source region, from 0, 0 to its width and height, with
        // transform and anchor going to CallGuards.drawTile.
        CallGuards.drawTile(canvas, image, 0, 0, ((ImageHolder) image).getWidth(), ((ImageHolder) image).getHeight(), transform, x, y, anchor);
    }
    public static boolean contains(int x, int y, int width, int height) { return isTouchIn(x, y, width, height); }

    public static boolean isHit(int x, int y, int width, int height) { return isTouchIn(x, y, width, height); }

    public static void drawLayer(Object renderer, Object canvas, Object first, Object second, Object third) {
        if (stateValue() <= 0) return;
        ((FrameRenderer) renderer).drawStatesFrame((CanvasWrapper) canvas, (Widget) first, (Widget) second, (Widget) third);
    }

    public static void drawSlots(Object renderer, Object canvas, Object first, Object second, Object third) { drawLayer(renderer, canvas, first, second, third); }

    /**
     * Delegates to drawGlyphs, so the canvas must be a CanvasWrapper.
     */
    public static void drawScore(Object font, Object canvas, Object text, int x, int y, int anchor) { drawGlyphs(font, canvas, text, x, y, anchor); }

    /** Draws the slot number the id holds in the room. */
    public static void drawSlot(Object font, Object canvas, String label, int x, int y, int anchor) {
        // Draws the given label text as is. The parameter is already a String, so only the font
        // and canvas are cast.
        if (stateValue() <= 0) return;
        ((GlyphFont) font).drawString((CanvasWrapper) canvas, label, x, y, anchor);
    }

    public static void drawWidgets(Object renderer, Object canvas, Object first, Object second, Object third) { drawLayer(renderer, canvas, first, second, third); }

    public static void renderAll(Object renderer, Object canvas, Object first, Object second, Object third) { drawLayer(renderer, canvas, first, second, third); }

    public static void drawPreview(Object unit, Object canvas, int x, int y) {
        // Calls the unit's updatePoints with the canvas and position.
        if (stateValue() <= 0) return;
        ((Unit2) unit).updatePoints((CanvasWrapper) canvas, x, y);
    }
}
