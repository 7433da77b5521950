/*
 * Gives the rest of the program one static entry point for reads and calls on game, Android and
 * Java objects, most of them taking plain Object arguments and casting them. Nearly every method
 * first compares a value from one of several helper classes (the gate() methods,
 * SharedHelpers.guard() or key() below) with zero. When the comparison holds, it returns a field,
 * static or call result. When it does not, it returns zero, false or null and skips any side
 * effect. Many later methods just forward to an earlier one here, and two decoders turn hex text
 * or XOR-keyed shorts into strings. A few drawing helpers (drawArea, drawLine, drawBar, drawCaret)
 * paint directly on the wrapped canvas instead of delegating.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.MainActivity;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.StringDecoderE;
import app.dispatch.CallGuards;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.SocketAddress;
import java.security.Signature;
import java.security.SignatureException;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Vector;

import app.game.SupportUtils;
import app.game.FrameRenderer;
import app.game.SpriteSheet;
import app.game.HudBanner;
import app.game.TextBlock;
import app.game.BattleConfig;
import java.net.InetAddress;
import app.game.AppHelper;
import app.game.TextLayout;
import app.game.ReportRenderer;
import app.game.TextPainter;
import app.game.GameScene;
import app.game.SynchronizedList;
import app.game.GameMenu;
import app.game.ComposingKeyboard;
import app.game.GlyphFont;
import app.game.GameScreen;
import app.game.PurchaseService;
import app.game.PurchaseServiceStub;
import app.game.PlayerState;
import app.game.OverlayController;
import app.game.SettingsItems;
import app.game.ServerInfo;
import app.game.Sender;
import app.game.TimeLogger;
import app.game.OpcodeEmitter;
import app.game.Creature;
import app.game.PurchaseListener;
import app.game.PopupMenu;
import app.game.BundleHelper;
import app.game.EventLog;
import app.game.NameList;
import app.game.LayoutProvider;
import app.game.ConnectionListener;
import app.game.Sprite;
import app.game.Packet;
import app.game.ListEntry;
import app.game.Track;
import app.game.SpritePositioner;
import app.game.TileMapLoader;
import app.game.Widget;
import app.game.ItemInfo;
import app.game.TileSet;
import app.game.Section;
import app.game.Monster;
import app.game.BattleStateList;
import app.game.BattlePacket;
import app.game.BattleSprite;
import app.game.JobQueue;
import app.game.SessionConstants;
import app.game.Header;
import app.game.Job;
import app.game.HomingSprite;
import app.game.ChartLayout;
import app.game.TooltipView;
import app.game.ItemMenu;
import app.game.ChartView;
import app.game.Tile2;
import app.game.Point;
import app.game.Item;
import app.game.FlingScroller;
import app.game.OrbitSprite;
import app.game.OrbitState;
import app.game.CountdownView;
import app.game.ClockTime;
import app.game.Dimensions;
import app.game.ItemInfo2;
import app.game.Unit;
import app.game.ItemRegistry2;
import app.game.Bounds2;
import app.game.Settings;
import app.game.TimeFormat;
import app.game.MessageSender;
import app.game.Player;
import app.game.ProgressState;
import app.game.LayoutState;
import app.game.GameScreen2;
import app.game.Fighter;
import app.game.GameScene2;
import app.game.Actor;
import app.game.TrigUtil;
import app.game.GameScreen3;
import app.game.DiskCache;
import app.game.GameView;
import app.game.GameScreen4;
import app.game.GameScreen5;
import app.game.Palette;
import app.game.Widget2;
import app.game.ItemListView;
import app.game.LevelRenderer;
import app.game.GameState;
import app.game.Creature2;
import app.game.Callback;
import app.game.GameScreen6;
import app.game.GameCallbacks;
import app.game.HudOverlay;
import app.game.Unit2;
import app.game.GameView2;
import app.game.SpriteEntity;
import app.game.Character;
import app.game.MessageBox;
import app.game.Session;
import app.game.BoardRenderer;
import app.game.SpriteCanvas;
import app.game.ImageHolder;
import app.game.Point2;
import app.game.Sprite2;
import app.game.ProxyConnection;
import app.game.SoundManager;
import app.game.CanvasWrapper;
import app.game.SocketConnection;
import app.game.DurationFormatter;
import app.game.BattleHud;
import app.game.OverlayWidget;
import app.game.GameScene;
import app.game.GameScreen4;
import app.game.Creature2;
import app.game.SpriteView;
import app.game.GameLoop;
import app.game.Shooter;
import app.game.Target;
import app.game.Piece;
import game.EditBox;
import app.game.Dialog;
import app.game.BattleUnit;
import app.game.PurchaseManager;
import app.game.GameBoard;
import app.game.Effects;
import app.game.Canvas2;
import app.game.Lock;
import app.game.Popup;
import app.game.Unit2;
import app.game.BattleListener;
import app.game.MainMenu;
import app.game.SpriteTween;
import app.game.Button;

import org.json.JSONObject;

/** Static accessors; each one only reaches its target when its guard check passes. */
public class SafeCalls {

    public static boolean initialized = false;

    /**
     * ArrayList.size() and a failed GameHelpers check both give 0, so a caller cannot tell an
     * empty list from a skipped read.
     */
    public static int listSize(Object list) { if (GameHelpers.gate() > 0) return ((ArrayList) list).size(); return 0; }

    /**
     * Each accessor pairs its own helper with its own comparison (here AppContext.gate() must be
     * negative). Copying a line to make a new accessor copies that pair too, and the pair decides
     * when the new accessor falls back to its default.
     */
    public static int boardCellCount(Object board) { if (AppContext.gate() < 0) return ((BoardRenderer) board).cellCount; return 0; }

    public static int viewScroll(Object view) { if (AppUtils.gate() > 0) return ((GameView2) view).scrollOffset; return 0; }

    /**
     * Returns the character's statValues array itself, not a copy, so writing into the returned
     * array changes the character.
     */
    public static int[] characterStats(Object character) { if (AppHelper.gate() < 0) return ((Character) character).statValues; return null; }

    public static int scrollVelocity(Object scroller) { if (CallGuards.gate() <= 0) return ((FlingScroller) scroller).velocityX; return 0; }

    /**
     * The static image is returned by reference. The result is null either when the check fails or
     * when BoardRenderer.defaultImage is still null.
     */
    public static ImageHolder defaultImage() { if (AppContext.gate() < 0) return BoardRenderer.defaultImage; return null; }

    public static short defaultShort() { if (SupportUtils.gate() <= 0) return GameScene.defaultId; return (short) 0; }

    public static void resetCreature() { if (AppHelper.gate() < 0) Creature.reset(); }

    /**
     * String.getBytes(String) looks the charset up by name and throws UnsupportedEncodingException
     * for a name it does not know. A failed check instead returns null, so callers have to handle
     * both outcomes.
     */
    public static byte[] encodeString(Object s, Object enc) throws UnsupportedEncodingException {
        if (CallGuards.gate() < 0) return ((String) s).getBytes((String) enc);
        return null;
    }

    public static BattleStateList stateList(Object entity) { if (StaticHelpers.gate() <= 0) return ((SpriteEntity) entity).state; return null; }

    /**
     * The update runs only when StringDecoderE.gate() is positive. Otherwise the fighter is left
     * as it was and nothing tells the caller the call was skipped.
     */
    public static void updateSprite(Object fighter) { if (StringDecoderE.gate() > 0) ((Fighter) fighter).updateState(); }

    /**
     * The listener's tick() runs when StaticHelpers.gate() is zero or below. That is a different
     * helper and direction from the neighbouring accessors.
     */
    public static void tickSprite(Object listener) { if (StaticHelpers.gate() <= 0) ((PurchaseListener) listener).tick(); }

    public static int sessionIndex(Object scroller) { if (AppContext.gate() <= 0) return ((FlingScroller) scroller).index; return 0; }

    public static int popupSelection(Object popup) { if (AppContext.gate() <= 0) return ((PopupMenu) popup).selection; return 0; }

    public static int keyboardCursor(Object keyboard) { if (SupportUtils.gate() < 0) return ((ComposingKeyboard) keyboard).cursor; return 0; }

    public static boolean isSpriteVisible(Object sprite) { if (StaticHelpers.gate() <= 0) return ((BattleSprite) sprite).visible; return false; }

    public static int menuItemCount(Object menu) { if (AppContext.gate() < 0) return ((ItemMenu) menu).itemCount; return 0; }

    /**
     * Returns Track.table by reference, so rows edited through the result change the shared table
     * for every reader.
     */
    public static int[][] trackTable() { if (AppUtils.gate() >= 0) return Track.table; return null; }

    /**
     * Uses SharedHelpers.guard() rather than a gate() method and needs it strictly negative.
     */
    public static ImageHolder frameImage() { if (SharedHelpers.guard() < 0) return FrameRenderer.image; return null; }

    public static void sprintTo(Object sender, int value) { if (AppContext.gate() <= 0) ((MessageSender) sender).sendValue(value); }

    /**
     * Both tag and msg are cast to String before GameCallbacks.log runs. A non-String argument
     * throws ClassCastException, while null passes the cast unchanged.
     */
    public static void logCall(Object tag, Object msg, int code) {
        if (Dispatch.gate() >= 0) GameCallbacks.log((String) tag, (String) msg, code);
    }

    public static ComposingKeyboard sceneFirstKeyboard(Object scene) { if (Dispatch.gate() > 0) return ((GameScene2) scene).firstKeyboard; return null; }

    public static ComposingKeyboard sceneSecondKeyboard(Object scene) { if (AppHelper.gate() < 0) return ((GameScene2) scene).secondKeyboard; return null; }

    public static int widgetPosY(Object widget) { if (AppUtils.gate() > 0) return ((Widget) widget).offsetY; return 0; }

    /**
     * The op byte goes through as given, and list must be a SynchronizedList or the cast throws
     * before anything is sent.
     */
    public static void sendList(Object sender, byte op, Object list) {
        if (AppHelper.gate() < 0) ((MessageSender) sender).sendList(op, (SynchronizedList) list);
    }

    public static long characterTimestamp(Object character) { if (StringDecoderE.gate() >= 0) return ((Character) character).timestamp; return 0L; }

    /**
     * x and y are passed on untouched to the actor's drawAt. Any translation is up to the
     * CanvasWrapper.
     */
    public static void drawActorAt(Object actor, Object canvas, int x, int y) {
        if (StaticHelpers.gate() <= 0) ((Actor) actor).drawAt((CanvasWrapper) canvas, x, y);
    }

    /**
     * The condition comes from key() rather than a helper's gate(), so it changes only when the
     * value key() derives changes.
     */
    public static int actorFrame(Object actor) { if (key() > 0) return ((Actor) actor).frame; return 0; }

    public static void setEntityBounds(int x, int y, int width, int height) {
        if (StringDecoderE.gate() > 0) SpriteEntity.setBounds(x, y, width, height);
    }

    public static void flushSender(Object sender) { if (StaticHelpers.gate() < 0) ((MessageSender) sender).flush(); }

    public static byte[] creatureData() { if (AppHelper.gate() < 0) return Creature2.data; return null; }

    /**
     * Reads the CountdownView's running flag directly. False is returned both when the view is
     * stopped and when the check fails.
     */
    public static boolean isCountdownRunning(Object view) { if (SharedHelpers.guard() < 0) return ((CountdownView) view).running; return false; }

    public static long reportTime(Object report) { if (key() > 0) return ((ReportRenderer) report).timestamp; return 0L; }

    /**
     * Random.nextInt() spans the whole int range, negatives included. A failed check returns 0,
     * which is also a value nextInt can produce.
     */
    public static int randomInt(Object e) { if (SupportUtils.gate() <= 0) return ((Random) e).nextInt(); return 0; }

    public static ImageHolder creatureImage() { if (AppHelper.gate() < 0) return Creature.image; return null; }

    /**
     * The text is cast to String and handed to OverlayController.showMessage. report(Object)
     * forwards here.
     */
    public static void showOverlayText(Object text) { if (key() > 0) OverlayController.showMessage((String) text); }

    public static boolean isItemSelected(Object item) { if (SharedHelpers.guard() <= 0) return ((Item) item).selected; return false; }

    public static String titleText() { if (StringDecoderE.gate() >= 0) return SessionConstants.title; return null; }

    public static int glyphLineHeight(Object font) { if (AppUtils.gate() > 0) return ((GlyphFont) font).lineHeight(); return 0; }

    public static boolean isReady(Object widget) { if (AppContext.gate() <= 0) return ((Widget) widget).canActivate(); return false; }

    public static void advanceProgress(Object state) { if (AppUtils.gate() >= 0) ((ProgressState) state).advance(); }

    /** The game behind a screen, if one runs. */
    public static void drawBoard(Object board, Object canvas) { if (StaticHelpers.gate() <= 0 && board != null) ((GameScreen) board).draw((CanvasWrapper) canvas); }

    /**
     * MediaPlayer.pause throws IllegalStateException when the player is not in a state that can
     * pause, for example before it has been prepared.
     */
    public static void pausePlayer(Object player) { if (SupportUtils.gate() <= 0) ((MediaPlayer) player).pause(); }

    public static boolean isCancelled(Object job) { if (StaticHelpers.gate() <= 0) return ((Job) job).cancelled; return false; }

    /**
     * Returns whatever FlingScroller.state() builds. stepScroll calls this first and discards the
     * result before updating the scroller.
     */
    public static OrbitState scrollerState(Object scroller) {
        if (SupportUtils.gate() < 0) return ((FlingScroller) scroller).state();
        return null;
    }

    /**
     * binder must be an IBinder or the cast throws. The stub's asInterface turns it into the
     * PurchaseService that checkSupport and requestPurchase call.
     */
    public static PurchaseService serviceOf(Object binder) {
        if (GameHelpers.gate() > 0) return PurchaseServiceStub.asInterface((IBinder) binder);
        return null;
    }

    public static int itemId(Object item) { if (Dispatch.gate() >= 0) return ((Item) item).id; return 0; }

    public static byte[] hudData() { if (Dispatch.gate() > 0) return BattleHud.data; return null; }

    public static void resetReport(Object report) { if (SharedHelpers.guard() < 0) ((ReportRenderer) report).reset(); }

    public static int positionerX(Object positioner) { if (StaticHelpers.gate() < 0) return ((SpritePositioner) positioner).x; return 0; }

    public static boolean isStateActive(Object state) { if (AppUtils.gate() > 0) return ((GameState) state).isActive(); return false; }

    public static long actorLastUpdate(Object actor) { if (AppUtils.gate() > 0) return ((Actor) actor).lastUpdate; return 0L; }

    public static String[][] boardTexts(Object board) { if (AppContext.gate() <= 0) return ((BoardRenderer) board).texts; return null; }

    public static String captionText() { if (GameHelpers.gate() >= 0) return SessionConstants.caption; return null; }

    /**
     * The three images are the left cap, the repeated middle and the right cap of a bar spanning
     * width pixels from x. Widget.drawRepeated does the layout.
     */
    public static void drawFramed(Object left, Object middle, Object right, int x, int y, int width, Object canvas) {
        if (GameHelpers.gate() > 0) Widget.drawRepeated((ImageHolder) left, (ImageHolder) middle, (ImageHolder) right, x, y, width, (CanvasWrapper) canvas);
    }

    public static boolean isActorAlive(Object actor) { if (Dispatch.gate() >= 0) return ((Actor) actor).isAlive(); return false; }

    public static void pauseUnit(Object unit) { if (AppHelper.gate() < 0) ((Unit2) unit).pause(); }

    public static int screenMode() { if (GameHelpers.gate() >= 0) return GameScreen3.mode; return 0; }

    public static void refreshCreature() { if (SupportUtils.gate() < 0) Creature.refresh(); }

    public static int menuIndex() { if (AppUtils.gate() > 0) return GameMenu.index; return 0; }

    public static boolean isHoming(Object sprite) { if (CallGuards.gate() < 0) return ((HomingSprite) sprite).locked; return false; }

    public static int itemCount(Object item) { if (StaticHelpers.gate() < 0) return ((Item) item).stack; return 0; }

    /**
     * Breaks text into lines no wider than width using GlyphFont.wrap. splitLines, splitText and
     * makeAnim all forward here, so they share this method's check.
     */
    public static String[] wrapText(Object font, Object text, int width) {
        if (GameHelpers.gate() > 0) return ((GlyphFont) font).wrap((String) text, width);
        return null;
    }

    public static byte[] actorData(Object actor) { if (key() >= 0) return ((Actor) actor).data; return null; }

    public static SynchronizedList boardPending(Object board) { if (AppHelper.gate() < 0) return ((BoardRenderer) board).pendingList; return null; }

    /**
     * The parameters come in the order text, x, monster, y, which differs from showPopup and
     * sendDialog. Those take no y and return nothing.
     */
    public static PopupMenu createPopup(Object text, int x, Object monster, int y) {
        if (AppContext.gate() < 0) return PopupMenu.showMenu((String) text, x, (Monster) monster, y);
        return null;
    }

    public static void closeSender(Object sender) { if (Dispatch.gate() >= 0) ((MessageSender) sender).close(); }

    public static void resetScene(Object scene) { if (AppContext.gate() <= 0) ((GameScene2) scene).reset(); }

    public static void hideKeyboard(Object keyboard) { if (AppContext.gate() < 0) ((ComposingKeyboard) keyboard).hide(); }

    public static boolean isChartVisible(Object chart) { if (StaticHelpers.gate() < 0) return ((ChartLayout) chart).visible; return false; }

    public static int stateCounter() { if (CallGuards.gate() < 0) return GameState.counter; return 0; }

    public static int menuCount() { if (GameHelpers.gate() >= 0) return GameMenu.count; return 0; }

    public static int[] levelOffsets() { if (CallGuards.gate() <= 0) return LevelRenderer.offsets; return null; }

    /**
     * Context.openFileOutput creates or opens the named file in the app's private files directory,
     * with mode chosen from the Context MODE_ flags. It throws FileNotFoundException when the file
     * cannot be opened, and a failed check returns null instead.
     */
    public static FileOutputStream openOutput(Object context, Object name, int mode) throws FileNotFoundException {
        if (SupportUtils.gate() <= 0) return ((Context) context).openFileOutput((String) name, mode);
        return null;
    }

    /**
     * Handler.sendEmptyMessage returns false when the message cannot be queued, such as when its
     * looper is quitting. A failed check also returns false.
     */
    public static boolean sendEmptyMessage(Object handler, int what) { if (GameHelpers.gate() > 0) return ((Handler) handler).sendEmptyMessage(what); return false; }

    /**
     * Arrays.fill sets every element of the short array to value. A null array throws
     * NullPointerException.
     */
    public static void fillShorts(Object array, short value) { if (SharedHelpers.guard() <= 0) Arrays.fill((short[]) array, value); }

    public static String[] screenLabels() { if (Dispatch.gate() > 0) return GameScreen3.labels; return null; }

    public static String labelText() { if (AppContext.gate() <= 0) return SessionConstants.label; return null; }

    public static int viewWidth(Object view) { if (AppHelper.gate() < 0) return ((GameView2) view).width; return 0; }

    public static int[] paletteColors() { if (SharedHelpers.guard() < 0) return Palette.colors; return null; }

    public static String messageText() { if (AppUtils.gate() >= 0) return SessionConstants.message; return null; }

    /**
     * Image measurement goes through the static CanvasWrapper.measure, not a method on the image.
     */
    public static int measureImage(Object image) { if (SupportUtils.gate() <= 0) return CanvasWrapper.measure((ImageHolder) image); return 0; }

    /**
     * Reads the static counter that resetFrames sets back to zero.
     */
    public static int frameCount() { if (AppContext.gate() <= 0) return FrameRenderer.frameCount; return 0; }

    /**
     * A direct static write with no method call. Anything reading FrameRenderer.frameCount
     * afterwards, including frameCount(), sees zero.
     */
    public static void resetFrames() { if (StaticHelpers.gate() <= 0) FrameRenderer.frameCount = 0; }

    public static String promptText() { if (AppUtils.gate() >= 0) return SessionConstants.prompt; return null; }

    /**
     * Typeface.DEFAULT_BOLD is the platform's shared bold system typeface and is returned as is.
     */
    public static Typeface boldFont() {
        if (CallGuards.gate() < 0) return Typeface.DEFAULT_BOLD;
        return null;
    }

    public static int popupWidth(Object popup) { if (SharedHelpers.guard() < 0) return ((PopupMenu) popup).width; return 0; }

    public static boolean isStatePaused(Object state) { if (GameHelpers.gate() > 0) return ((GameState) state).paused; return false; }

    public static void refreshWidget(Object widget) { if (GameHelpers.gate() >= 0) ((Widget) widget).refresh(); }

    public static int imageHeight(Object image) { if (AppHelper.gate() < 0) return ((ImageHolder) image).getHeight(); return 0; }

    public static void dismissMessageBox(Object box) { if (key() > 0) ((MessageBox) box).dismiss(); }

    public static Sprite2 chartSprite(Object chart) { if (AppUtils.gate() >= 0) return ((ChartLayout) chart).sprite; return null; }

    /**
     * ratio and the two colours go straight to CanvasWrapper.blend. How ratio maps between from
     * and to is decided there.
     */
    public static int blendColors(float ratio, int from, int to) { if (StringDecoderE.gate() > 0) return CanvasWrapper.blend(ratio, from, to); return 0; }

    public static int pointIndex(Object point) { if (StaticHelpers.gate() < 0) return ((Point) point).index; return 0; }

    /**
     * Bitmap.createBitmap(int[], w, h, Config) reads w * h colours from pixels. It throws when w
     * or h is not positive or the array is too short for w * h entries.
     */
    public static Bitmap createBitmap(Object pixels, int w, int h, Object config) {
        if (SharedHelpers.guard() < 0) return Bitmap.createBitmap((int[]) pixels, w, h, (Bitmap.Config) config);
        return null;
    }

    public static void logIfDebug(Object text) { if (AppContext.gate() <= 0) MainActivity.logIfDebug((String) text); }

    public static GlyphFont regularFont() { if (StaticHelpers.gate() < 0) return GlyphFont.regular; return null; }

    /**
     * The arguments go on as column then row, matching LayoutProvider.at.
     */
    public static LayoutProvider layoutAt(Object provider, int column, int row) { if (key() >= 0) return ((LayoutProvider) provider).at(column, row); return null; }

    /**
     * Context.unbindService throws IllegalArgumentException if conn is not currently bound.
     */
    public static void unbind(Object context, Object conn) {
        if (SharedHelpers.guard() < 0) ((Context) context).unbindService((ServiceConnection) conn);
    }

    public static int packetLength(Object packet) { if (SupportUtils.gate() < 0) return ((Packet) packet).length(); return 0; }

    public static Widget actorWidget(Object actor) { if (AppContext.gate() < 0) return ((Actor) actor).widget; return null; }

    public static boolean isActorMoving(Object actor) { if (CallGuards.gate() < 0) return ((Actor) actor).moving; return false; }

    public static void drawCreature(Object creature, Object canvas) { if (StaticHelpers.gate() <= 0) ((Creature) creature).drawMain((CanvasWrapper) canvas); }

    public static void updateActor(Object actor) { if (SharedHelpers.guard() <= 0) ((Actor) actor).update(); }

    /**
     * SurfaceView.getHolder gives the holder used to lock and post canvases. getHolder and
     * surfaceHolderOf both forward here.
     */
    public static SurfaceHolder holderOf(Object e) {
        if (AppUtils.gate() >= 0) return ((SurfaceView) e).getHolder();
        return null;
    }

    public static int actorDirection(Object actor) { if (AppContext.gate() <= 0) return ((Actor) actor).direction; return 0; }

    public static BattleStateList[] stateLists() { if (AppContext.gate() < 0) return GameState.stateLists; return null; }

    public static void setMenuScale(Object menu, float scale) { if (AppContext.gate() <= 0) ((GameMenu) menu).setScale(scale); }

    /**
     * Socket.getRemoteSocketAddress returns null when the socket is not connected, the same value
     * a failed check gives.
     */
    public static SocketAddress remoteAddress(Object e) {
        if (SupportUtils.gate() <= 0) return ((Socket) e).getRemoteSocketAddress();
        return null;
    }

    public static GlyphFont heavyFont() { if (AppContext.gate() <= 0) return GlyphFont.heavy; return null; }

    /**
     * Static lookup: the frame comes from Actor.frameFor for the index alone, without any actor
     * instance.
     */
    public static int actorFrameFor(int index) { if (AppUtils.gate() > 0) return Actor.frameFor(index); return 0; }

    /**
     * The state draws itself onto the given CanvasWrapper. Cast failures on either argument happen
     * before any drawing.
     */
    public static void drawState(Object state, Object canvas) {
        if (AppUtils.gate() >= 0) ((GameState) state).draw((CanvasWrapper) canvas);
    }

    public static void resetScreen(Object screen) { if (AppUtils.gate() >= 0) ((GameScreen3) screen).reset(); }

    /** Turns hex text into bytes through a generated alphabet, then XORs them with a generated key. */
    public static String decodeText(String hex) {
        // The hex alphabet and the XOR key are both built over fifteen steps, i running from 0 to
        // 14.
        int alphaLen = 15;
        // Both texts start from the seed that AppHelper.seedA() returns. They are taken in two
        // separate calls.
        String cipher1 = AppHelper.seedA();
        String cipher2 = AppHelper.seedA();
        for (int i = 0; i < alphaLen; i++) {
            // Each step rebuilds cipher1 as its previous text plus the hex digit of i (hexOf gives
            // "0" through "e" for 0 through 14) and passes the joined text through
            // StaticHelpers.mixSeed.
            cipher1 = StaticHelpers.mixSeed(SharedHelpers.appendToBuffer(SharedHelpers.appendToBuffer(new StringBuffer(), cipher1), hexOf(i)));
            // cipher2 grows the same way. Its appended value is CallGuards.random() times ten,
            // truncated to int, then XORed with i, and StaticHelpers.appendChar receives that int.
            cipher2 = StaticHelpers.mixSeed(StaticHelpers.appendChar(SharedHelpers.appendToBuffer(new StringBuffer(), cipher2), ((int) (CallGuards.random() * 10)) ^ i));
        }
        while (SupportUtils.length(cipher1) > 0) {
            continue;
        }
        // Two hex characters make one byte, so the buffer starts at half the text's length.
        // ByteArrayOutputStream still grows if that estimate is short.
        ByteArrayOutputStream contentOut = new ByteArrayOutputStream(SupportUtils.length(hex) / 2);
        for (int i = 0; i < SupportUtils.length(hex); i += 2) {
            // A character's position in cipher1 is its nibble value. The first character of the
            // pair becomes the high four bits and the second the low four, so positions 4 and 10
            // give (4 << 4) | 10 = 74.
            int value = (SharedHelpers.indexOf(cipher1, SharedHelpers.charAt(hex, i)) << 4)
                    | SharedHelpers.indexOf(cipher1, SharedHelpers.charAt(hex, i + 1));
            AppHelper.writeByte(contentOut, value);
        }
        // The collected bytes come out as one array that the next loop XORs in place.
        byte[] result = AppUtils.toByteArray(contentOut);
        // cipher2 is used as a repeating key: byte i takes the char at i % cl. With cl = 5, bytes
        // 0, 5 and 10 share the first char.
        for (int i = 0, size = result.length, cl = SupportUtils.length(cipher2); i < size; i++) {
            // The compound ^= narrows back to byte, so only the low eight bits of the char take
            // part in the result.
            result[i] ^= SharedHelpers.charAt(cipher2, i % cl);
        }
        // new String(byte[]) decodes the bytes with the platform's default charset.
        return new String(result);
    }

    public static String hintText() { if (GameHelpers.gate() > 0) return SessionConstants.hint; return null; }

    public static int popupHeight(Object popup) { if (AppHelper.gate() < 0) return ((PopupMenu) popup).height; return 0; }

    public static int pointValue(Object point) { if (GameHelpers.gate() > 0) return ((Point2) point).value; return 0; }

    public static byte clockUnit(Object clock) { if (AppUtils.gate() >= 0) return ((ClockTime) clock).unit; return (byte) 0; }

    public static int[] frameIndices() { if (AppUtils.gate() >= 0) return FrameRenderer.indices; return null; }

    public static String durationPattern() { if (AppUtils.gate() > 0) return DurationFormatter.pattern; return null; }

    public static void updatePlayer(Object player) { if (SupportUtils.gate() <= 0) ((Player) player).update(); }

    public static int boardRows(Object board) { if (Dispatch.gate() > 0) return ((BoardRenderer) board).rows; return 0; }

    /**
     * Integer.toHexString gives lower-case digits with no padding: 10 becomes "a", 255 "ff", and
     * -1 "ffffffff". hexDigit, digit and valueOf all forward here, so valueOf(10) also yields "a",
     * not "10".
     */
    public static String hexOf(int i) {
        return AppContext.gate() <= 0 ? Integer.toHexString(i) : null;
    }

    public static int canvasLayer() { if (Dispatch.gate() > 0) return SpriteCanvas.layer; return 0; }

    public static boolean isFighterActive(Object fighter) { if (GameHelpers.gate() > 0) return ((Fighter) fighter).active; return false; }

    public static byte itemKind(Object item) { if (StaticHelpers.gate() <= 0) return (byte) ((Item) item).kind; return (byte) 0; }

    public static String noticeText() { if (key() >= 0) return SessionConstants.notice; return null; }

    /**
     * JSONObject.optInt returns def when the name is missing or its value cannot be read as a
     * number. A failed check returns 0 rather than def.
     */
    public static int optInt(Object o, Object name, int def) { if (StringDecoderE.gate() >= 0) return ((JSONObject) o).optInt((String) name, def); return 0; }

    public static boolean checkState(int first, int second, int third) { if (StringDecoderE.gate() > 0) return GameState.check(first, second, third); return false; }

    public static int[] screenValues() { if (Dispatch.gate() > 0) return GameScreen3.values; return null; }

    /**
     * readUnsignedByte yields 0 to 255 from the next byte. At the end of the stream it throws
     * EOFException, which the catch passes on unchanged.
     */
    public static int readUnsigned(Object input) {
        try {
            if (Dispatch.gate() > 0) return ((DataInputStream) input).readUnsignedByte();
            return 0;
        } catch (Throwable thrown) {
            // Writing throw in front of sneakyThrow tells the compiler this path ends. sneakyThrow
            // itself never returns, so the IOException leaves without being declared.
            throw sneakyThrow(thrown);
        }
    }

    public static int homingTarget(Object sprite) { if (key() >= 0) return ((HomingSprite) sprite).target; return 0; }

    /**
     * JSONObject.has is true for any present name, including one whose value is JSONObject.NULL.
     */
    public static boolean hasKey(Object o, Object name) { if (key() >= 0) return ((JSONObject) o).has((String) name); return false; }

    public static int dimensionsHeight(Object dimensions) { if (Dispatch.gate() > 0) return ((Dimensions) dimensions).height; return 0; }

    public static SynchronizedList stateEvents(Object state) { if (StaticHelpers.gate() < 0) return ((GameState) state).events; return null; }

    public static void sendText(Object sender, Object text, int code) { if (AppHelper.gate() <= 0) ((MessageSender) sender).sendText((String) text, code); }

    public static void exitActivity() { if (SharedHelpers.guard() < 0) MainActivity.exit(); }

    /**
     * The chart draws itself when key() is zero or more. The other chart reads below use other
     * helpers.
     */
    public static void drawChart(Object chart, Object canvas) { if (key() >= 0) ((ChartView) chart).draw((CanvasWrapper) canvas); }

    public static void openMenu(Object menu) { if (AppUtils.gate() > 0) ((GameMenu) menu).open(); }

    /**
     * TextUtils.join writes each element's toString with sep between them. An empty iterable gives
     * an empty string, while a failed check gives null.
     */
    public static String mergeStrings(Object sep, Object list) { if (StringDecoderE.gate() > 0) return TextUtils.join((CharSequence) sep, (Iterable) list); return null; }

    public static void refreshCharacter(Object character) { if (AppUtils.gate() > 0) ((Character) character).refresh(); }

    public static boolean isActorHidden(Object actor) { if (CallGuards.gate() <= 0) return ((Actor) actor).hidden; return false; }

    public static Sender defaultSender() { if (Dispatch.gate() > 0) return Sender.instance; return null; }

    public static int canvasWidth(Object canvas) { if (Dispatch.gate() >= 0) return ((SpriteCanvas) canvas).width(); return 0; }

    /**
     * The version and the two strings go to the service's isBillingSupported, and its int result
     * is returned as is. A failed check also produces 0.
     */
    public static int checkSupport(Object service, int version, Object name, Object type) {
        if (StaticHelpers.gate() <= 0) return ((PurchaseService) service).isBillingSupported(version, (String) name, (String) type);
        return 0;
    }

    public static void closeMenu(Object menu) { if (key() > 0) ((GameMenu) menu).close(); }

    /**
     * Bundle.getString returns null for a missing key, the same as a failed check. bundleInt
     * likewise gives 0 in both cases.
     */
    public static String bundleString(Object bundle, Object name) { if (StringDecoderE.gate() >= 0) return ((Bundle) bundle).getString((String) name); return null; }

    /**
     * The listener is attached to the ProxyConnection only when Dispatch.gate() is positive.
     * Otherwise the connection keeps whatever listener it had.
     */
    public static void setConnectionListener(Object connection, Object listener) {
        if (Dispatch.gate() > 0) ((ProxyConnection) connection).setListener((ConnectionListener) listener);
    }

    public static void applyBoardPacket(Object board, Object packet) { if (AppContext.gate() < 0) ((BoardRenderer) board).apply((BattlePacket) packet); }

    /**
     * frames must be a short[] and is passed with position, index and the flipped flag to the
     * actor's own drawFrames.
     */
    public static void drawActorFrames(Object actor, Object canvas, Object frames, int x, int y, int index, boolean flipped) {
        if (Dispatch.gate() >= 0) ((Actor) actor).drawFrames((CanvasWrapper) canvas, (short[]) frames, x, y, index, flipped);
    }

    public static int hudOffset(Object hud) { if (StringDecoderE.gate() > 0) return ((BattleHud) hud).offset; return 0; }

    /**
     * Date.getTime is milliseconds since the Unix epoch.
     */
    public static long timeValue(Object e) { if (StringDecoderE.gate() >= 0) return ((Date) e).getTime(); return 0L; }

    public static String statusText() { if (key() > 0) return SessionConstants.status; return null; }

    public static Sprite actorSprite(Object actor, int index) { if (Dispatch.gate() > 0) return ((Actor) actor).spriteAt(index); return null; }

    /**
     * Two bytes and a text go to the sender's sendPair. postMessage below turns any value into
     * that text with String.valueOf, so a null value arrives as "null".
     */
    public static void sendPair(Object sender, byte first, byte second, Object text) {
        if (CallGuards.gate() < 0) ((MessageSender) sender).sendPair(first, second, (String) text);
    }

    /**
     * Returns the app's default SharedPreferences for the given Context, and null on a failed
     * check.
     */
    public static SharedPreferences prefsOf(Object e) {
        if (SupportUtils.gate() < 0) return PreferenceManager.getDefaultSharedPreferences((Context) e);
        return null;
    }

    public static int actorHealth(Object actor) { if (SupportUtils.gate() < 0) return ((Actor) actor).health; return 0; }

    public static ImageHolder boardBackground() { if (StaticHelpers.gate() < 0) return BoardRenderer.background; return null; }

    public static int hudWidth(Object hud) { if (SupportUtils.gate() <= 0) return ((HudOverlay) hud).width; return 0; }

    public static byte[] encodePacket(Object packet) { if (CallGuards.gate() < 0) return TimeFormat.encode((Packet) packet); return null; }

    public static ComposingKeyboard overlayKeyboard(Object widget) { if (CallGuards.gate() < 0) return ((OverlayWidget) widget).keyboard; return null; }

    public static boolean isActorIdle(Object actor) { if (AppContext.gate() <= 0) return ((Actor) actor).isIdle(); return false; }

    public static int bundleInt(Object bundle, Object name) { if (SupportUtils.gate() <= 0) return ((Bundle) bundle).getInt((String) name); return 0; }

    public static String detailText() { if (key() > 0) return SessionConstants.detail; return null; }

    /**
     * Canvas.translate adds to the canvas's current matrix, so repeated calls accumulate. Only
     * restoring to an earlier save undoes them.
     */
    public static void setCanvasTranslate(Object e, float x, float y) { if (StaticHelpers.gate() <= 0) ((Canvas) e).translate(x, y); }

    /**
     * TextView.setTextSize(float) reads the size in scaled pixels (sp).
     */
    public static void setTextSize(Object e, float size) { if (StringDecoderE.gate() >= 0) ((TextView) e).setTextSize(size); }

    public static int actorMaxHealth(Object actor) { if (AppUtils.gate() >= 0) return ((Actor) actor).maxHealth; return 0; }

    public static int measureText(Object painter, Object text) { if (StringDecoderE.gate() >= 0) return ((TextPainter) painter).measureText((String) text); return 0; }

    public static void selectLevel(int level) { if (AppUtils.gate() > 0) LevelRenderer.select(level); }

    public static int itemInfoIndex(Object info) { if (AppHelper.gate() <= 0) return ((ItemInfo2) info).index; return 0; }

    /**
     * Math.min of two longs. min(long, long) below forwards here and so shares this check.
     */
    public static long minLong(long a, long b) { if (SharedHelpers.guard() < 0) return Math.min(a, b); return 0L; }

    /**
     * Thread.interrupt sets the target's interrupt flag. A target blocked in sleep or wait gets
     * InterruptedException instead.
     */
    public static void interruptThread(Object e) { if (StringDecoderE.gate() >= 0) ((Thread) e).interrupt(); }

    public static boolean durationEnabled() { if (AppContext.gate() <= 0) return DurationFormatter.enabled; return false; }

    public static int trigValue(int angle) { if (GameHelpers.gate() >= 0) return TrigUtil.sin(angle); return 0; }

    public static void closeSession(Object session) { if (StringDecoderE.gate() >= 0) ((Session) session).close(); }

    public static int stateStep(Object state) { if (SharedHelpers.guard() < 0) return ((GameState) state).step; return 0; }

    public static boolean screenShown() { if (AppContext.gate() < 0) return GameScreen3.shown; return false; }

    /**
     * Parameter order is name, image, kind, while cacheBytes takes name, kind, data. Swapped
     * arguments of the same types still compile, so the order matters.
     */
    public static void cacheImage(Object name, Object image, byte kind) { if (GameHelpers.gate() > 0) DiskCache.putImage((String) name, (ImageHolder) image, kind); }

    public static int characterLevel(Object character) { if (AppUtils.gate() >= 0) return ((Character) character).level; return 0; }

    public static int[] characterSlots(Object character) { if (SupportUtils.gate() <= 0) return ((Character) character).slots; return null; }

    public static boolean stateLoaded() { if (StringDecoderE.gate() >= 0) return GameState.loaded; return false; }

    public static int jobId(Object job) { if (CallGuards.gate() < 0) return ((Job) job).id; return 0; }

    public static boolean containsName(Object list, Object name) { if (StringDecoderE.gate() >= 0) return ((NameList) list).contains(name); return false; }

    public static SynchronizedList boardActive(Object board) { if (SharedHelpers.guard() < 0) return ((BoardRenderer) board).activeList; return null; }

    public static void notifyConnected(Object listener, boolean connected) { if (CallGuards.gate() <= 0) ((ConnectionListener) listener).onConnected(connected); }

    public static boolean isFighterReady(Object fighter) { if (key() >= 0) return ((Fighter) fighter).isReady(); return false; }

    public static Callback overlayCallback(Object widget) { if (SupportUtils.gate() <= 0) return ((OverlayWidget) widget).callback; return null; }

    public static int widgetPosX(Object widget) { if (AppUtils.gate() >= 0) return ((Widget) widget).offsetX; return 0; }

    public static GlyphFont smallFont() { if (AppContext.gate() <= 0) return GlyphFont.small; return null; }

    /**
     * Paint.getTextBounds measures text from start up to but not including end. It fills bounds
     * relative to the baseline origin, so top is negative for glyphs above the baseline.
     */
    public static void textBounds(Object paint, Object text, int start, int end, Object bounds) {
        if (GameHelpers.gate() >= 0) ((Paint) paint).getTextBounds((String) text, start, end, (Rect) bounds);
    }

    public static boolean isStateFinished(Object state) { if (GameHelpers.gate() >= 0) return ((GameState) state).isFinished(); return false; }

    public static ImageHolder stateIcon() { if (GameHelpers.gate() >= 0) return GameState.icon; return null; }

    public static String summaryText() { if (GameHelpers.gate() >= 0) return SessionConstants.summary; return null; }

    public static void showMenu(Object menu) { if (SharedHelpers.guard() < 0) ((GameMenu) menu).show(); }

    public static int[] stateValues() { if (GameHelpers.gate() > 0) return GameState.values; return null; }

    public static int spriteFrame(Object sprite) { if (AppUtils.gate() >= 0) return ((Sprite) sprite).frame; return 0; }

    public static String headingText() { if (GameHelpers.gate() > 0) return SessionConstants.heading; return null; }

    public static void resetDuration() { if (StaticHelpers.gate() < 0) DurationFormatter.reset(); }

    public static int boardColumns(Object board) { if (SharedHelpers.guard() < 0) return ((BoardRenderer) board).columns; return 0; }

    public static int[] fighterStats(Object fighter) { if (AppUtils.gate() > 0) return ((Fighter) fighter).stats; return null; }

    public static GlyphFont largeFont() { if (SharedHelpers.guard() <= 0) return GlyphFont.large; return null; }

    public static boolean boundsEmpty(Object bounds) { if (AppHelper.gate() <= 0) return ((Bounds2) bounds).empty; return false; }

    public static void cacheBytes(Object name, byte kind, Object data) { if (SupportUtils.gate() < 0) DiskCache.saveSlot((String) name, kind, (byte[]) data); }

    public static byte actorState(Object actor) { if (AppHelper.gate() <= 0) return ((Actor) actor).state; return (byte) 0; }

    public static int boardCellSize(Object board) { if (AppContext.gate() <= 0) return ((BoardRenderer) board).cellSize; return 0; }

    /**
     * View.setFocusableInTouchMode lets the view take focus while the device is in touch mode.
     * setTouchFocusable forwards here.
     */
    public static void setFocusableInTouchMode(Object view, boolean focusable) { if (CallGuards.gate() <= 0) ((View) view).setFocusableInTouchMode(focusable); }

    public static int pointType(Object point) { if (StaticHelpers.gate() < 0) return ((Point) point).type; return 0; }

    public static void sendByte(Object sender, byte value) { if (key() >= 0) ((MessageSender) sender).sendByte(value); }

    public static int layoutWidth(Object layout) { if (AppUtils.gate() > 0) return ((TextLayout) layout).width; return 0; }

    public static boolean isActorEnemy(Object actor) { if (Dispatch.gate() >= 0) return ((Actor) actor).enemy; return false; }

    public static String subtitleText() { if (SupportUtils.gate() <= 0) return SessionConstants.subtitle; return null; }

    /**
     * System.arraycopy copies overlapping ranges of one array as if through a temporary copy. It
     * throws ArrayStoreException for mismatched array types and IndexOutOfBoundsException when a
     * range leaves either array.
     */
    public static void copyArray(Object src, int srcPos, Object dest, int destPos, int length) {
        if (StringDecoderE.gate() > 0) System.arraycopy(src, srcPos, dest, destPos, length);
    }

    public static int tileX(Object tile) { if (key() >= 0) return ((Tile2) tile).x; return 0; }

    public static int chartIndex(Object chart) { if (SharedHelpers.guard() < 0) return ((ChartLayout) chart).index; return 0; }

    public static GlyphFont tinyFont() { if (SharedHelpers.guard() <= 0) return GlyphFont.tiny; return null; }

    public static ImageHolder stateBackground() { if (AppHelper.gate() <= 0) return GameState.background; return null; }

    public static String[] levelNames() { if (key() > 0) return LevelRenderer.names; return null; }

    public static int[] screenValuesOf(Object screen) { if (StaticHelpers.gate() < 0) return ((GameScreen6) screen).values; return null; }

    /**
     * Written as a ternary but with the same fallback as the others: false on a failed check,
     * which reads the same as "not empty".
     */
    public static boolean itemsEmpty(Object collection) {
        return SharedHelpers.guard() < 0 ? ((AbstractCollection) collection).isEmpty() : false;
    }

    public static GlyphFont hugeFont() { if (SupportUtils.gate() < 0) return GlyphFont.huge; return null; }

    public static void emitJump(Object canvas, int x, int y, int width, int height) {
        if (StaticHelpers.gate() <= 0) OpcodeEmitter.emitJump((CanvasWrapper) canvas, x, y, width, height);
    }

    public static void updateScreen(Object screen) { if (SupportUtils.gate() <= 0) ((GameScreen5) screen).update(); }

    public static void clipCanvas(Object canvas, int x, int y, int width, int height) { if (GameHelpers.gate() > 0) ((SpriteCanvas) canvas).clip(x, y, width, height); }

    public static String actorName(Object actor) { if (SupportUtils.gate() <= 0) return ((Actor) actor).name; return null; }

    public static int tileY(Object tile) { if (SupportUtils.gate() <= 0) return ((Tile2) tile).y; return 0; }

    public static boolean frameContains(Object renderer, int x, int y, int size) { if (AppContext.gate() < 0) return ((FrameRenderer) renderer).contains(x, y, size); return false; }

    public static int menuSelection() { if (AppHelper.gate() <= 0) return GameMenu.selection; return 0; }

    public static OrbitSprite actorOrbit(Object actor) { if (CallGuards.gate() < 0) return ((Actor) actor).orbit; return null; }

    public static int boardSelection(Object board) { if (SharedHelpers.guard() <= 0) return ((BoardRenderer) board).selection; return 0; }

    public static long[] boardTimings() { if (key() > 0) return BoardRenderer.timings; return null; }

    public static boolean isCreatureAlive(Object creature) { if (AppContext.gate() <= 0) return ((Creature2) creature).alive; return false; }

    public static void sendCode(Object sender, int code) { if (AppUtils.gate() >= 0) ((MessageSender) sender).sendCode(code); }

    public static void applySettings() { if (AppContext.gate() <= 0) SettingsItems.apply(); }

    public static int jobType(Object job) { if (CallGuards.gate() < 0) return ((Job) job).type; return 0; }

    /**
     * Header.length comes back as a short. toShort forwards here, and imageOf uses the same field
     * as a sprite slot id.
     */
    public static short headerValue(Object header) { if (key() >= 0) return ((Header) header).length; return (short) 0; }

    /** XORs a run of shorts with the key and reads the result as characters. */
    public static String decodeShorts(short[] data, int offset, int length, int key) {
        // A negative length throws NegativeArraySizeException here, and a length of zero gives an
        // empty string.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Each short is sign-extended to int before the XOR, and the char cast keeps the low
            // 16 bits. 0x0065 ^ 0x0024 gives 0x0041, and a short of -1 with key 0x10 gives 0xFFEF.
            // Reading past data's end throws ArrayIndexOutOfBoundsException.
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static short itemInfoValue(Object info) { if (StaticHelpers.gate() < 0) return ((ItemInfo2) info).value; return (short) 0; }

    public static short progressValue(Object state) { if (Dispatch.gate() > 0) return ((ProgressState) state).value; return (short) 0; }

    public static String footerText() { if (SharedHelpers.guard() < 0) return SessionConstants.footer; return null; }

    public static ImageHolder actorShadow() { if (CallGuards.gate() < 0) return Actor.shadow; return null; }

    public static BattleSprite actorBattleSprite(Object actor) { if (Dispatch.gate() > 0) return ((Actor) actor).battleSprite(); return null; }

    public static int[] fighterSkills(Object fighter) { if (StaticHelpers.gate() <= 0) return ((Fighter) fighter).skills; return null; }

    public static ComposingKeyboard sceneThirdKeyboard(Object scene) { if (StringDecoderE.gate() > 0) return ((GameScene2) scene).thirdKeyboard; return null; }

    /**
     * The position field is returned typed as Object, so callers cast it to whatever type they
     * expect.
     */
    public static Object playerPosition(Object player) { if (Dispatch.gate() >= 0) return ((Player) player).position; return null; }

    public static ImageHolder orbitImage() { if (SharedHelpers.guard() <= 0) return OrbitSprite.image; return null; }

    public static byte hudMode(Object hud) { if (key() > 0) return ((HudOverlay) hud).mode; return (byte) 0; }

    public static int unitLevel(Object unit) { if (Dispatch.gate() > 0) return ((Unit) unit).level; return 0; }

    public static int itemInfoPrice(Object info) { if (GameHelpers.gate() > 0) return ((ItemInfo) info).price; return 0; }

    public static int stateLevel() { if (CallGuards.gate() <= 0) return GameState.level; return 0; }

    /**
     * The source rectangle (x, y, width, height) and the destination point with anchor and flags
     * are passed in that order to GameState.drawRegion.
     */
    public static void drawStateRegion(Object canvas, int x, int y, int width, int height, int destX, int destY, int anchor, int flags) {
        if (AppHelper.gate() < 0) GameState.drawRegion((CanvasWrapper) canvas, x, y, width, height, destX, destY, anchor, flags);
    }

    public static short actorDefaultId() { if (StringDecoderE.gate() >= 0) return Actor.defaultId; return (short) 0; }

    public static Widget2 frameWidget() { if (StringDecoderE.gate() >= 0) return FrameRenderer.widget; return null; }

    public static boolean framesReady() { if (AppContext.gate() < 0) return FrameRenderer.ready; return false; }

    public static int displayWidth(Object display) { if (AppHelper.gate() < 0) return ((Display) display).getWidth(); return 0; }

    public static int stateScore() { if (SharedHelpers.guard() <= 0) return GameState.score; return 0; }

    public static int orbitRadius(Object sprite) { if (GameHelpers.gate() > 0) return ((OrbitSprite) sprite).radius; return 0; }

    public static int[] creatureValues() { if (GameHelpers.gate() >= 0) return Creature2.values; return null; }

    public static void sendName(Object sender, Object name) { if (StaticHelpers.gate() < 0) ((MessageSender) sender).sendName((String) name); }

    public static String bannerText() { if (StringDecoderE.gate() > 0) return SessionConstants.banner; return null; }

    public static String[] tooltipLines(Object view) { if (AppContext.gate() < 0) return ((TooltipView) view).text; return null; }

    /**
     * String.indexOf(part, from) returns -1 when part is absent, treats a negative from as 0 and
     * returns -1 when from is past the end. A failed check returns 0, which is also a valid match
     * position. indexOf(Object, Object, int) forwards here.
     */
    public static int indexOfFrom(Object text, Object part, int from) { if (CallGuards.gate() <= 0) return ((String) text).indexOf((String) part, from); return 0; }

    public static int hudIndex(Object hud) { if (StaticHelpers.gate() <= 0) return ((BattleHud) hud).index; return 0; }

    /**
     * Returns the connection's DataOutputStream. openWriter forwards here, so both return null
     * when AppHelper.gate() is positive.
     */
    public static DataOutputStream connectionOutput(Object connection) { if (AppHelper.gate() <= 0) return ((SocketConnection) connection).output(); return null; }

    public static void fillRect(Object canvas, int x, int y, int width, int height) { if (Dispatch.gate() > 0) ((CanvasWrapper) canvas).fillRect(x, y, width, height); }

    public static String tooltipText() { if (AppHelper.gate() <= 0) return SessionConstants.tooltip; return null; }

    public static String descriptionText() { if (key() > 0) return SessionConstants.description; return null; }

    public static void resetSender(Object sender) { if (AppHelper.gate() <= 0) ((MessageSender) sender).reset(); }

    public static boolean isCreatureReady() { if (AppUtils.gate() >= 0) return Creature.isReady(); return false; }

    public static String[] activityLabels() { if (key() >= 0) return MainActivity.labels; return null; }

    public static short tileSetId(Object tileSet) { if (SupportUtils.gate() <= 0) return ((TileSet) tileSet).id; return (short) 0; }

    /**
     * Eight arguments are passed straight through to GameState.place, with the actor and chart
     * cast first.
     */
    public static void placeActor(int x, int y, int layer, Object actor, Object chart, int index, short first, short second) {
        if (CallGuards.gate() <= 0) GameState.place(x, y, layer, (Actor) actor, (ChartLayout) chart, index, first, second);
    }

    public static int spriteCount(Object sprite) { if (key() >= 0) return ((Sprite) sprite).count; return 0; }

    /**
     * Shows text as a dialog without returning the popup, unlike createPopup, which returns it.
     */
    public static void showPopup(Object text, int x, Object monster) {
        if (SharedHelpers.guard() < 0) PopupMenu.showDialog((String) text, x, (Monster) monster);
    }

    public static boolean screenAccepts(Object widget) { if (AppUtils.gate() >= 0) return GameScreen.accepts((Widget) widget); return false; }

    public static String remarkText() { if (StringDecoderE.gate() > 0) return SessionConstants.remark; return null; }

    public static int levelCount() { if (AppContext.gate() <= 0) return LevelRenderer.count; return 0; }

    public static int layoutStateValue(Object state) { if (StringDecoderE.gate() >= 0) return ((LayoutState) state).value; return 0; }

    public static String noteText() { if (StaticHelpers.gate() < 0) return SessionConstants.note; return null; }

    public static int characterPower(Object character) { if (Dispatch.gate() >= 0) return ((Character) character).power(); return 0; }

    public static void resetActor(Object actor) { if (StaticHelpers.gate() <= 0) ((Actor) actor).reset(); }

    public static boolean isPlaying(Object player) { if (Dispatch.gate() >= 0) return ((MediaPlayer) player).isPlaying(); return false; }

    /**
     * All six values are passed through to getSkuDetailsList after casts, and its Bundle is
     * returned unchanged. A failed check returns null.
     */
    public static Bundle requestPurchase(Object service, int version, Object name, Object entries, Object product, Object type, Object extra) {
        if (CallGuards.gate() < 0)
            return ((PurchaseService) service).getSkuDetailsList(version, (String) name, (List) entries, (String) product, (String) type, (String) extra);
        return null;
    }

    public static String itemInfoName(Object info) { if (SharedHelpers.guard() <= 0) return ((ItemInfo) info).name; return null; }

    public static GlyphFont outlinedFont() { if (AppContext.gate() < 0) return GlyphFont.outlined; return null; }

    public static ImageHolder stateOverlay() { if (Dispatch.gate() > 0) return GameState.overlay; return null; }

    public static boolean isEntrySelected(Object entry) { if (Dispatch.gate() >= 0) return ((ListEntry) entry).selected; return false; }

    public static boolean stateVisible() { if (key() > 0) return GameState.visible; return false; }

    /**
     * The loader reads its map from the given stream. Any IOException handling is inside
     * TileMapLoader.load.
     */
    public static void loadTileMap(Object loader, Object input) { if (CallGuards.gate() <= 0) ((TileMapLoader) loader).load((DataInputStream) input); }

    public static int chartCount(Object chart) { if (SupportUtils.gate() < 0) return ((ChartLayout) chart).count; return 0; }

    /**
     * SurfaceHolder.lockCanvas returns null while the surface is not available. A canvas it does
     * return must be handed back with unlockCanvasAndPost on the same holder before the next lock.
     */
    public static Canvas lockCanvas(Object holder) { if (AppUtils.gate() >= 0) return ((SurfaceHolder) holder).lockCanvas(); return null; }

    public static String tipText() { if (GameHelpers.gate() > 0) return SessionConstants.tip; return null; }

    public static boolean itemHasFlag(Object item, int flag) { if (SharedHelpers.guard() <= 0) return ((Item) item).hasFlag(flag); return false; }

    /**
     * The view replaces the activity's whole content. Both arguments are cast first, so a wrong
     * type throws before anything changes.
     */
    public static void setContentView(Object activity, Object view) { if (GameHelpers.gate() > 0) ((Activity) activity).setContentView((View) view); }

    public static void updateMenu(Object menu) { if (AppUtils.gate() > 0) ((GameMenu) menu).update(); }

    public static GlyphFont shadowedFont() { if (StaticHelpers.gate() < 0) return GlyphFont.shadowed; return null; }

    public static Widget screenWidget(Object screen) { if (AppContext.gate() < 0) return ((GameScreen) screen).widget; return null; }

    public static void advanceActor(Object actor) { if (SharedHelpers.guard() <= 0) ((Actor) actor).advance(); }

    public static SynchronizedList stateQueue() { if (AppContext.gate() <= 0) return GameState.queue; return null; }

    /**
     * isSolid, hitsPlayer and withinRange all forward here, so all four give the same answer for
     * the same x, y and layer.
     */
    public static boolean levelContains(int x, int y, int layer) { if (SharedHelpers.guard() < 0) return LevelRenderer.contains(x, y, layer); return false; }

    public static String legendText() { if (AppHelper.gate() < 0) return SessionConstants.legend; return null; }

    public static boolean canActorMove(Object actor) { if (StaticHelpers.gate() <= 0) return ((Actor) actor).canMove(); return false; }

    public static long stateStartTime() { if (SharedHelpers.guard() <= 0) return GameState.startTime; return 0L; }

    public static boolean isActorSelected(Object actor) { if (StringDecoderE.gate() > 0) return ((Actor) actor).selected; return false; }

    public static int actorSpeed(Object actor) { if (StaticHelpers.gate() <= 0) return ((Actor) actor).speed; return 0; }

    public static void resetState() { if (SharedHelpers.guard() < 0) GameState.reset(); }

    public static boolean stateDirty() { if (CallGuards.gate() <= 0) return GameState.dirty; return false; }

    public static int screenValue() { if (GameHelpers.gate() >= 0) return GameScreen4.value; return 0; }

    /**
     * The error must be a Throwable. The code and error go to the listener's onError.
     */
    public static void reportFailure(Object listener, int code, Object error) {
        if (CallGuards.gate() < 0) ((PurchaseListener) listener).onError(code, (Throwable) error);
    }

    public static void drawPopup(Object popup, Object canvas) { if (Dispatch.gate() > 0) ((PopupMenu) popup).draw((CanvasWrapper) canvas); }

    /**
     * DataOutputStream.writeBoolean writes one byte, 1 for true and 0 for false. An IOException
     * leaves through sneakyThrow without being declared.
     */
    public static void writeBoolean(Object output, boolean value) {
        try {
            if (SharedHelpers.guard() < 0) ((DataOutputStream) output).writeBoolean(value);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static boolean isCharacterActive(Object character) { if (CallGuards.gate() <= 0) return ((Character) character).active; return false; }

    public static boolean stateLocked() { if (SharedHelpers.guard() < 0) return GameState.locked; return false; }

    public static ImageHolder stateFrame() { if (Dispatch.gate() > 0) return GameState.frame; return null; }

    public static ImageHolder levelImage() { if (AppUtils.gate() > 0) return LevelRenderer.image; return null; }

    public static void sessionSet(Object session, short first, short second) { if (CallGuards.gate() < 0) ((Session) session).set(first, second); }

    public static boolean stateMuted() { if (GameHelpers.gate() >= 0) return GameState.muted; return false; }

    public static short actorType(Object actor) { if (AppHelper.gate() <= 0) return ((Actor) actor).type; return (short) 0; }

    public static String headlineText() { if (SharedHelpers.guard() <= 0) return SessionConstants.headline; return null; }

    public static void sendFlag(Object sender, byte flag) { if (CallGuards.gate() < 0) ((MessageSender) sender).sendFlag(flag); }

    /**
     * Returns the Settings result for this actor and packet, or false when StringDecoderE.gate()
     * is not positive.
     */
    public static boolean settingsApply(Object settings, Object actor, Object packet) {
        if (StringDecoderE.gate() > 0) return ((Settings) settings).apply((Actor) actor, (Packet) packet);
        return false;
    }

    public static MessageBox frameMessageBox() { if (CallGuards.gate() <= 0) return FrameRenderer.messageBox; return null; }

    public static int popupOffset(Object popup) { if (StringDecoderE.gate() > 0) return ((PopupMenu) popup).offset; return 0; }

    public static String taglineText() { if (Dispatch.gate() >= 0) return SessionConstants.tagline; return null; }

    public static int canvasHeight(Object canvas) { if (AppUtils.gate() >= 0) return ((SpriteCanvas) canvas).height(); return 0; }

    public static String subheadingText() { if (AppUtils.gate() >= 0) return SessionConstants.subheading; return null; }

    public static boolean isSpriteFlipped(Object sprite) { if (StaticHelpers.gate() < 0) return ((BattleSprite) sprite).flipped; return false; }

    /** Guard value derived from a lookup in GameHelpers. */
    public static int key() {
        // Every accessor that tests key() depends on this one value: 0x1ab298 XORed with what
        // GameHelpers.code returns for the given string. Its callers test > 0 or >= 0, so a result
        // of exactly zero passes only the >= 0 ones.
        return 0x1ab298 ^ GameHelpers.code("\u06e2\u06e3\u06e4");
    }

    public static int fighterPower(Object fighter) { if (SupportUtils.gate() <= 0) return ((Fighter) fighter).power(); return 0; }

    /**
     * The id, text and value go to sendEntry in that order, with text cast to String.
     */
    public static void sendEntry(Object sender, int id, Object text, int value) {
        if (GameHelpers.gate() > 0) ((MessageSender) sender).sendEntry(id, (String) text, value);
    }

    public static String itemName(Object item) { if (SharedHelpers.guard() < 0) return ((Item) item).name; return null; }

    public static int stateMode() { if (SharedHelpers.guard() <= 0) return GameState.mode; return 0; }

    public static void drawBoardOverlay(Object board, Object canvas) {
        if (SharedHelpers.guard() <= 0) ((BoardRenderer) board).drawOverlay((CanvasWrapper) canvas);
    }

    public static Widget boardWidget(Object board) { if (StaticHelpers.gate() <= 0) return ((BoardRenderer) board).widget; return null; }

    /**
     * Returns the shared ItemListView scroller. getScroller forwards here.
     */
    public static FlingScroller listScroller() { if (SharedHelpers.guard() <= 0) return ItemListView.scroller; return null; }

    public static short actorSkin(Object actor) { if (SupportUtils.gate() <= 0) return ((Actor) actor).skin; return (short) 0; }

    public static int orbitAngle(Object sprite) { if (SupportUtils.gate() < 0) return ((OrbitSprite) sprite).angle; return 0; }

    /**
     * ArrayList.add always returns true, so a false result here means only that the check failed
     * and nothing was added.
     */
    public static boolean addToList(Object list, Object element) { if (StaticHelpers.gate() < 0) return ((ArrayList) list).add(element); return false; }

    public static int[] soundIds() { if (AppHelper.gate() < 0) return SoundManager.sampleIds; return null; }

    public static void settingsSelect(Object settings, byte option) { if (AppContext.gate() < 0) ((Settings) settings).select(option); }

    public static GameView currentView() { if (AppUtils.gate() > 0) return GameView.current(); return null; }

    /**
     * Parcel.readString reads the next value at the parcel's current position and advances it, so
     * reads must follow the order the values were written.
     */
    public static String readParcelString(Object parcel) { if (StaticHelpers.gate() <= 0) return ((Parcel) parcel).readString(); return null; }

    public static Actor stateActor() { if (CallGuards.gate() < 0) return GameState.actor; return null; }

    public static int menuSelectedIndex(Object menu) { if (Dispatch.gate() > 0) return ((ItemMenu) menu).selected; return 0; }

    /**
     * The three ints go to EventLog.record when key() is positive.
     */
    public static void logEvent(int type, int first, int second) { if (key() > 0) EventLog.record(type, first, second); }

    public static void setBoardServer(Object board, Object server) { if (AppUtils.gate() >= 0) ((BoardRenderer) board).setServer((ServerInfo) server); }

    public static int stateRound() { if (StaticHelpers.gate() < 0) return GameState.round; return 0; }

    /**
     * Returns the shared Boolean.FALSE or null. Unboxing the null result into a boolean throws
     * NullPointerException.
     */
    public static Boolean falseValue() { if (AppHelper.gate() <= 0) return Boolean.FALSE; return null; }

    public static TextLayout actorLayout(Object actor) { if (GameHelpers.gate() > 0) return ((Actor) actor).layout; return null; }

    /**
     * Vector.lastElement throws NoSuchElementException when the vector is empty.
     */
    public static Object lastElement(Object vector) { if (SupportUtils.gate() <= 0) return ((Vector) vector).lastElement(); return null; }

    public static String blurbText() { if (AppContext.gate() < 0) return SessionConstants.blurb; return null; }

    public static int[] frameDurations() { if (key() >= 0) return FrameRenderer.durations; return null; }

    public static int screen2Value() { if (GameHelpers.gate() > 0) return GameScreen2.value; return 0; }

    public static void disconnectSender(Object sender) { if (StringDecoderE.gate() >= 0) ((MessageSender) sender).disconnect(); }

    public static void drawActorShadow(Object actor, Object canvas, int x, int y) {
        if (AppContext.gate() < 0) ((Actor) actor).drawShadow((CanvasWrapper) canvas, x, y);
    }

    public static String annotationText() { if (StaticHelpers.gate() < 0) return SessionConstants.annotation; return null; }

    /**
     * The actor is added through GameState.addActor on the given instance.
     */
    public static void addStateActor(Object state, Object actor) { if (StringDecoderE.gate() >= 0) ((GameState) state).addActor((Actor) actor); }

    public static void resetLevel() { if (SupportUtils.gate() < 0) LevelRenderer.reset(); }

    public static int sectionId(Object section) { if (key() > 0) return ((Section) section).id; return 0; }

    public static String[] textLines() { if (CallGuards.gate() < 0) return SessionConstants.lines; return null; }

    public static String[] activityOptions() { if (StaticHelpers.gate() < 0) return MainActivity.options; return null; }

    public static void runJobs(Object queue) { if (AppContext.gate() < 0) ((JobQueue) queue).run(); }

    public static long sceneTime() { if (AppUtils.gate() > 0) return GameScene.time; return 0L; }

    /**
     * BoardRenderer.addActor is called on the given board. Compare addStateActor above, which
     * targets a GameState.
     */
    public static void addBoardActor(Object board, Object actor) { if (StaticHelpers.gate() <= 0) ((BoardRenderer) board).addActor((Actor) actor); }

    public static int popupIndex(Object popup) { if (CallGuards.gate() <= 0) return ((PopupMenu) popup).index; return 0; }

    public static void sendBytes(Object sender, Object data) { if (key() >= 0) ((MessageSender) sender).sendBytes((byte[]) data); }

    /**
     * Returns the current System.out, which System.setOut can replace. getOut forwards here.
     */
    public static PrintStream standardOut() { if (AppHelper.gate() <= 0) return System.out; return null; }

    public static int jobPriority(Object job) { if (GameHelpers.gate() >= 0) return ((Job) job).priority; return 0; }

    public static Character hudCharacter(Object hud) { if (StringDecoderE.gate() >= 0) return ((HudOverlay) hud).character; return null; }

    public static void registerCountdown(Object view) { if (Dispatch.gate() > 0) ItemRegistry2.register((CountdownView) view); }

    /**
     * Signature.update throws SignatureException when the Signature was not first initialised for
     * signing or verifying.
     */
    public static void updateSignature(Object signature, Object data) throws SignatureException {
        if (StringDecoderE.gate() >= 0) ((Signature) signature).update((byte[]) data);
    }

    public static int playerScore(Object player) { if (CallGuards.gate() < 0) return ((Player) player).score; return 0; }

    /**
     * Positions and scale are floats here, unlike drawFramed's int coordinates. The three images
     * are passed on as left, middle and right.
     */
    public static void drawStateScaled(Object left, Object middle, Object right, float x, float y, int width, float scale, Object canvas) {
        if (AppUtils.gate() >= 0) GameState.drawScaled((ImageHolder) left, (ImageHolder) middle, (ImageHolder) right, x, y, width, scale, (CanvasWrapper) canvas);
    }

    public static byte actorFacing(Object actor) { if (AppContext.gate() <= 0) return ((Actor) actor).facing; return (byte) 0; }

    /**
     * drawBox, drawImageAt and, through drawImageAt, setFlag all end here, so all four draw under
     * this one AppHelper check.
     */
    public static void drawImage(Object canvas, Object image, int x, int y, int anchor) {
        if (AppHelper.gate() < 0) ((CanvasWrapper) canvas).drawImage((ImageHolder) image, x, y, anchor);
    }

    /**
     * The position, canvas, colour and time are passed to TimeLogger.logElapsed, which does the
     * drawing.
     */
    public static void drawTimer(int x, int y, Object canvas, int color, long time) {
        if (StringDecoderE.gate() >= 0) TimeLogger.logElapsed(x, y, (CanvasWrapper) canvas, color, time);
    }

    public static String inscriptionText() { if (SupportUtils.gate() <= 0) return SessionConstants.inscription; return null; }

    public static int actorScore(Object actor) { if (AppContext.gate() <= 0) return ((Actor) actor).score; return 0; }

    public static void restoreCanvas(Object canvas) { if (StringDecoderE.gate() >= 0) ((CanvasWrapper) canvas).restore(); }

    public static String stringFor(int id) { if (key() > 0) return BundleHelper.stringAt(id); return null; }

    /**
     * From here to checkState() each method returns a fixed 0 or 1 written in its body and reads
     * no state. drawCaret depends on check() returning 0.
     */
    public static int callGuard() { return 0; }

    public static int callState() { return 0; }

    public static int check() { return 0; }

    public static int checkReady() { return 1; }

    public static int configShift() { return 0; }

    public static int count() { return 0; }

    public static int getCode() { return 0; }

    public static int getCount() { return 1; }

    public static int getDepth() { return 1; }

    public static int getMode() { return 1; }

    public static int getSafeState() { return 1; }

    public static int getStatus() { return 1; }

    public static int getStatusCount() { return 1; }

    /**
     * This no-argument guard() belongs to this class and returns 1. It is not
     * SharedHelpers.guard(), which the accessors above call.
     */
    public static int guard() { return 1; }

    public static int guardRun() { return 1; }

    public static int guardValue() { return 1; }

    public static int inputState() { return 0; }

    public static int pickFlag() { return 1; }

    public static int probe() { return 0; }

    public static int safeCallsGuard() { return 1; }

    public static int safeGuard() { return 1; }

    public static int safeState() { return 1; }

    public static int stateFlag() { return 1; }

    public static int status() { return 1; }

    public static int statusCode() { return 0; }

    public static int flagC() { return 1; }

    /**
     * The no-argument checkState() returns 1 and overloads checkState(int, int, int), which asks
     * GameState instead.
     */
    public static int checkState() { return 1; }

    /**
     * Fourteen methods from here take the same four arguments and each returns decodeShorts(data,
     * offset, length, key) unchanged. This decodeText is picked over decodeText(String) by its
     * short[] first parameter.
     */
    public static String decodeText(short[] data, int offset, int length, int key) { return decodeShorts(data, offset, length, key); }

    public static String decode(short[] data, int offset, int length, int key) { return decodeShorts(data, offset, length, key); }

    public static String decodeBytes(short[] data, int offset, int length, int key) { return decodeShorts(data, offset, length, key); }

    public static String decodeD(short[] data, int offset, int length, int key) { return decodeShorts(data, offset, length, key); }

    public static String decodeRange(short[] data, int offset, int length, int key) { return decodeShorts(data, offset, length, key); }

    public static String decodeRegion(short[] data, int offset, int length, int key) { return decodeShorts(data, offset, length, key); }

    public static String decodeSegment(short[] data, int offset, int length, int key) { return decodeShorts(data, offset, length, key); }

    public static String decodeSpan(short[] data, int offset, int length, int key) { return decodeShorts(data, offset, length, key); }

    public static String decodeString(short[] data, int offset, int length, int key) { return decodeShorts(data, offset, length, key); }

    public static String getStr(short[] data, int offset, int length, int key) { return decodeShorts(data, offset, length, key); }

    public static String getSubstring(short[] data, int offset, int length, int key) { return decodeShorts(data, offset, length, key); }

    public static String slice(short[] data, int offset, int length, int key) { return decodeShorts(data, offset, length, key); }

    public static String sliceChars(short[] data, int offset, int length, int key) { return decodeShorts(data, offset, length, key); }

    public static String sliceData(short[] data, int offset, int length, int key) { return decodeShorts(data, offset, length, key); }

    /**
     * Math.abs leaves Integer.MIN_VALUE negative, because its positive counterpart does not fit in
     * an int. absolute and getRingIndex forward here.
     */
    public static int abs(int value) { if (AppUtils.gate() >= 0) return Math.abs(value); return 0; }

    public static int absolute(int value) { return abs(value); }

    public static long min(long a, long b) { return minLong(a, b); }

    public static int nextInt(Object random) { return randomInt(random); }

    public static int nextRandomInt(Object random) { return randomInt(random); }

    /**
     * Draws from the shared TrigUtil.random, so every caller advances the same generator. nextLong
     * spans the whole long range.
     */
    public static long randomLong() { if (StringDecoderE.gate() >= 0) return TrigUtil.random.nextLong(); return 0L; }

    public static int indexOf(Object text, Object part, int from) { return indexOfFrom(text, part, from); }

    /**
     * Collection.contains compares with equals. A null element is allowed for most collections,
     * but some implementations throw.
     */
    public static boolean contains(Object collection, Object element) { if (CallGuards.gate() <= 0) return ((Collection) collection).contains(element); return false; }

    /**
     * No check here: the call goes straight to AppUtils.toByteArray.
     */
    public static byte[] bytesOf(Object output) { return AppUtils.toByteArray(output); }

    public static byte[] toBytes(Object s, Object enc) throws UnsupportedEncodingException { return encodeString(s, enc); }

    public static String hexDigit(int i) { return hexOf(i); }

    public static String digit(int i) { return hexOf(i); }

    public static String valueOf(int i) { return hexOf(i); }

    /**
     * Display.getRotation returns one of the Surface.ROTATION_ constants, 0 to 3. A failed check
     * returns 0, which equals ROTATION_0.
     */
    public static int rotationOf(Object display) { if (SupportUtils.gate() < 0) return ((Display) display).getRotation(); return 0; }

    public static SurfaceHolder getHolder(Object view) { return holderOf(view); }

    public static SurfaceHolder surfaceHolderOf(Object view) { return holderOf(view); }

    public static boolean runOn(Object handler, int what) { return sendEmptyMessage(handler, what); }

    public static void setTouchFocusable(Object view, boolean focusable) { setFocusableInTouchMode(view, focusable); }

    public static PrintStream getOut() { return standardOut(); }

    /**
     * readInt reads four bytes big-endian, so 00 00 01 02 gives 258. Fewer than four bytes left
     * throws EOFException, passed on through sneakyThrow.
     */
    public static int readCount(Object input) {
        try {
            if (Dispatch.gate() > 0) return ((DataInputStream) input).readInt();
            return 0;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void report(Object text) { showOverlayText(text); }

    /**
     * Integer.toString writes decimal, so 10 becomes "10". Compare valueOf(int), which forwards to
     * the hex conversion.
     */
    public static String formatIndex(int index) { if (Dispatch.gate() > 0) return Integer.toString(index); return null; }

    public static boolean isSolid(int x, int y, int layer) { return levelContains(x, y, layer); }

    public static boolean hitsPlayer(int x, int y, int layer) { return levelContains(x, y, layer); }

    public static boolean withinRange(int x, int y, int layer) { return levelContains(x, y, layer); }

    /**
     * The type, position and count go to Effects.spawn. drawSprite forwards here despite its name.
     */
    public static void spawnEffect(int type, int x, int y, int count) { if (SupportUtils.gate() < 0) Effects.spawn(type, x, y, count); }

    public static void activate(Object keyboard) { if (Dispatch.gate() > 0) ((ComposingKeyboard) keyboard).show(); }

    /**
     * Has the keyboard lay out its text without showing it, when SupportUtils.gate() is negative.
     */
    public static void prepare(Object keyboard) { if (SupportUtils.gate() < 0) ((ComposingKeyboard) keyboard).layoutText(); }

    public static int attackModeOf(Object item) { if (CallGuards.gate() <= 0) return ((Item) item).attackMode; return 0; }

    public static int baseAngle(Object sprite) { if (Dispatch.gate() > 0) return ((OrbitSprite) sprite).startX; return 0; }

    public static boolean canUpdate(Object fighter) { if (SupportUtils.gate() < 0) return ((Fighter) fighter).enabled; return false; }

    public static int[] castAnim(Object fighter) { if (CallGuards.gate() <= 0) return ((Fighter) fighter).spriteIdsH; return null; }

    public static int[] castAnimAlt(Object fighter) { if (Dispatch.gate() > 0) return ((Fighter) fighter).spriteIdsF; return null; }

    public static boolean usesAltSprites(Object fighter) { if (SupportUtils.gate() < 0) return ((Fighter) fighter).alternate; return false; }

    public static void updateHit(Object fighter) { if (CallGuards.gate() <= 0) ((Fighter) fighter).recover(); }

    public static int yAt(Object fighter) { if (Dispatch.gate() > 0) return ((Fighter) fighter).y; return 0; }

    public static int countOf(Object tileSet) { if (SupportUtils.gate() < 0) return ((TileSet) tileSet).count; return 0; }

    /**
     * Forwards to countOf, so both read TileSet.count under the same check.
     */
    public static int getSize(Object tileSet) { return countOf(tileSet); }

    public static int destY(Object positioner) { if (CallGuards.gate() <= 0) return ((SpritePositioner) positioner).anchorX; return 0; }

    public static void endDraw(Object canvas) { if (Dispatch.gate() > 0) ((Canvas2) canvas).flush(); }

    public static BattleListener findListener(Object lock) { if (SupportUtils.gate() < 0) return ((Lock) lock).centerListener; return null; }

    public static int getBaseY(Object menu) { if (CallGuards.gate() <= 0) return ((ItemMenu) menu).boxY; return 0; }

    public static Button getButton(Object popup) { if (Dispatch.gate() > 0) return ((Popup) popup).button; return null; }

    public static int getCellSize(Object view) { if (SupportUtils.gate() < 0) return ((GameView2) view).viewWidth; return 0; }

    public static int getCursor(Object view) { if (CallGuards.gate() <= 0) return ((GameView2) view).maxScroll; return 0; }

    public static int getCenterY(Object scroller) { if (Dispatch.gate() > 0) return ((FlingScroller) scroller).extent; return 0; }

    public static int getPosition(Object scroller) { if (SupportUtils.gate() < 0) return ((FlingScroller) scroller).velocityX; return 0; }

    public static Widget getFirstWidget(Object menu) { if (CallGuards.gate() <= 0) return ((MainMenu) menu).firstWidget; return null; }

    public static int getHeading(Object sprite) { if (Dispatch.gate() > 0) return ((HomingSprite) sprite).heading; return 0; }

    /**
     * The isActive overloads are chosen at compile time by the argument's declared type. An
     * argument typed as Object matches neither and does not compile.
     */
    public static boolean isActive(HomingSprite sprite) { if (SupportUtils.gate() < 0) return sprite.visible; return false; }

    public static boolean isActive(Creature2 creature) { if (CallGuards.gate() <= 0) return creature.dirty; return false; }

    /**
     * Reads the chart's own height field. Compare getHeight(Widget), which substitutes a default
     * for a missing height.
     */
    public static int getHeight(ChartLayout chart) { if (Dispatch.gate() > 0) return chart.height; return 0; }

    /** A widget with no height of its own is as tall as the 24-pixel bar that Widget.draw draws. */
    public static int getHeight(Widget widget) { if (SupportUtils.gate() < 0) return widget.height > 0 ? widget.height : 24; return 0; }

    public static int getHp(Item item) { if (CallGuards.gate() <= 0) return item.hp; return 0; }

    public static int getHp(Unit2 unit) { if (Dispatch.gate() > 0) return unit.hp; return 0; }

    public static short getId(ItemInfo2 info) { if (SupportUtils.gate() < 0) return info.id; return (short) 0; }

    /**
     * Overloads of getId and getHp are resolved by parameter type. Each reads its own class's
     * field under its own check.
     */
    public static int getId(Unit2 unit) { if (CallGuards.gate() <= 0) return unit.id; return 0; }

    public static Character getItem(Object unit) { if (Dispatch.gate() > 0) return ((Unit2) unit).character; return null; }

    public static byte getOwnerId(Object unit) { if (SupportUtils.gate() < 0) return ((Unit2) unit).ownerId; return (byte) 0; }

    public static int getLayout(Object widget) { if (CallGuards.gate() <= 0) return ((Widget) widget).layout; return 0; }

    public static boolean isVisible(Widget widget) { if (Dispatch.gate() > 0) return widget.visible; return false; }

    /** A tap on a popup's widget, if it has one. */
    public static boolean isValid(Object widget) { if (SupportUtils.gate() < 0) return widget != null && ((Widget) widget).canActivate(); return false; }

    public static int getRowHeight(Object widget) { if (CallGuards.gate() <= 0) return ((Widget) widget).offsetY; return 0; }

    public static int getMaxScroll(Object popup) { if (Dispatch.gate() > 0) return ((PopupMenu) popup).maxScroll; return 0; }

    public static int getPadding(Object popup) { if (SupportUtils.gate() < 0) return ((PopupMenu) popup).topMargin; return 0; }

    public static int getPopupOffset(Object popup) { if (CallGuards.gate() <= 0) return ((PopupMenu) popup).listOffset; return 0; }

    public static int getPopupSpan(Object popup) { if (Dispatch.gate() > 0) return ((PopupMenu) popup).height; return 0; }

    public static int measureHeight(Object popup) { if (SupportUtils.gate() < 0) return ((PopupMenu) popup).height; return 0; }

    public static int getX(PopupMenu popup) { if (CallGuards.gate() <= 0) return popup.posX; return 0; }

    public static int getY(PopupMenu popup) { if (Dispatch.gate() > 0) return popup.posY; return 0; }

    public static int getX(Point2 point) { if (SupportUtils.gate() < 0) return point.x; return 0; }

    /**
     * Reads the same Point2.x as getX(Point2) but takes Object and uses the CallGuards check.
     */
    public static int pointX(Object point) { if (CallGuards.gate() <= 0) return ((Point2) point).x; return 0; }

    public static int getY(LayoutState layout) { if (Dispatch.gate() > 0) return layout.y; return 0; }

    public static int getY(Point point) { if (SupportUtils.gate() < 0) return point.y; return 0; }

    public static int getPointY(Object point) { if (CallGuards.gate() <= 0) return ((Point) point).dy; return 0; }

    public static int getStage(Point point) { if (Dispatch.gate() > 0) return point.stage; return 0; }

    public static int getMode(Sprite sprite) { if (SupportUtils.gate() < 0) return sprite.originX; return 0; }

    public static int getRepeatCount(Object sprite) { if (CallGuards.gate() <= 0) return ((Sprite) sprite).originY; return 0; }

    public static int getOffset(ComposingKeyboard keyboard) { if (Dispatch.gate() > 0) return keyboard.y; return 0; }

    public static int getOffsetY(Object hud) { if (SupportUtils.gate() < 0) return ((BattleHud) hud).offsetY; return 0; }

    public static int getSpan(BattleHud hud) { if (CallGuards.gate() <= 0) return hud.offsetX; return 0; }

    public static int getSpan(ChartLayout chart) { if (Dispatch.gate() > 0) return chart.step; return 0; }

    public static BattleStateList getState(SpriteEntity entity) { if (SupportUtils.gate() < 0) return entity.state; return null; }

    public static byte getState(Unit unit) { if (CallGuards.gate() <= 0) return unit.kind; return (byte) 0; }

    public static String[] getText(Object view) { if (Dispatch.gate() > 0) return ((TooltipView) view).text; return null; }

    public static BattleListener getUpdateTimer(Object popup) { if (SupportUtils.gate() < 0) return ((Popup) popup).updateTimer; return null; }

    public static int getWidth(Object keyboard) { if (CallGuards.gate() <= 0) return ((ComposingKeyboard) keyboard).width; return 0; }

    public static int[] getYs(Object screen) { if (Dispatch.gate() > 0) return ((GameScreen6) screen).ys; return null; }

    /**
     * Reads the width straight from the holder's Bitmap. A holder without a bitmap throws
     * NullPointerException.
     */
    public static int getRawWidth(Object image) { if (SupportUtils.gate() < 0) return ((ImageHolder) image).bitmap.getWidth(); return 0; }

    public static int getRarity(Object item) { if (CallGuards.gate() <= 0) return ((Item) item).rarity; return 0; }

    public static boolean isEquipped(Object item) { if (Dispatch.gate() > 0) return ((Item) item).equipped; return false; }

    public static long lastTickTimeOf(Object item) { if (SupportUtils.gate() < 0) return ((Item) item).lastTickTime; return 0L; }

    public static int[] moveFramesOf(Object item) { if (CallGuards.gate() <= 0) return ((Item) item).walkFrames; return null; }

    public static int[] specialFramesOf(Object item) { if (Dispatch.gate() > 0) return ((Item) item).skillFrames; return null; }

    public static boolean shouldSpawn(Object item) { if (SupportUtils.gate() < 0) return ((Item) item).timerActive; return false; }

    public static boolean isFlashing(Object view) { if (CallGuards.gate() <= 0) return ((CountdownView) view).active; return false; }

    public static long timestampOf(Object report) { if (Dispatch.gate() > 0) return ((ReportRenderer) report).timestamp; return 0L; }

    public static int targetX(Object sprite) { if (SupportUtils.gate() < 0) return ((OrbitSprite) sprite).targetX; return 0; }

    /** A progress bar's image, or the sprite image of a figure part. */
    public static ImageHolder imageOf(Object state) { if (CallGuards.gate() <= 0) return state instanceof Header ? spriteImage(((Header) state).length) : ((ProgressState) state).image; return null; }

    public static ImageHolder spriteImage(int id) {
        // An empty slot is filled by GameHelpers.ensureSlot before use. An id outside the slot
        // array throws ArrayIndexOutOfBoundsException, and this method runs with no check at all.
        if (Dispatch.getSlots()[id] == null) GameHelpers.ensureSlot(id);
        // The slot array is fetched again here, so the read sees whatever ensureSlot has just put
        // in place.
        return StaticHelpers.slotImage(Dispatch.getSlots()[id]);
    }

    public static void init(Object tween) { if (Dispatch.gate() > 0) ((SpriteTween) tween).init(); }

    /**
     * Font aliases: most return regularFont, while getBoldFont returns heavyFont, titleFont
     * largeFont, getArea smallFont and rootType tinyFont. Each inherits the check of the method it
     * calls.
     */
    public static GlyphFont getSmallFont() { return smallFont(); }

    public static GlyphFont getBoldFont() { return heavyFont(); }

    public static GlyphFont getFontDefault() { return regularFont(); }

    public static GlyphFont getFont() { return regularFont(); }

    public static GlyphFont bodyFont() { return regularFont(); }

    public static GlyphFont currentFont() { return regularFont(); }

    public static GlyphFont titleFont() { return largeFont(); }

    public static GlyphFont getFallbackFont() { return regularFont(); }

    public static GlyphFont getGlyphFont() { return regularFont(); }

    public static GlyphFont getTextPaint() { return regularFont(); }

    public static GlyphFont getArea() { return smallFont(); }

    public static GlyphFont getBuffer() { return regularFont(); }

    public static GlyphFont rootType() { return tinyFont(); }

    public static int getFrame() { if (Dispatch.gate() > 0) return GameScreen4.counter; return 0; }

    public static short getCountdown() { if (SupportUtils.gate() < 0) return GameScene.countdown; return (short) 0; }

    public static long getLastTime() { return sceneTime(); }

    public static int[] getIds() { return soundIds(); }

    public static int[] getCounts() { if (CallGuards.gate() <= 0) return GameView2.counts; return null; }

    public static String[] getNames() { if (Dispatch.gate() > 0) return GameScreen3.names; return null; }

    public static int getStage() { if (Dispatch.gate() > 0) return LevelRenderer.stage; return 0; }

    public static FlingScroller getScroller() { return listScroller(); }

    public static BattleStateList[] getStateLists() { return stateLists(); }

    public static BattleStateList[] getStates() { return stateLists(); }

    public static MessageBox getMessageBox() { return frameMessageBox(); }

    public static ImageHolder getImageB() { if (SupportUtils.gate() < 0) return Creature.imageB; return null; }

    /**
     * Returns the static SpritePositioner.patternSteps array by reference. intTable reads that
     * class's frameOffsets.
     */
    public static byte[] byteTable() { if (CallGuards.gate() <= 0) return SpritePositioner.patternSteps; return null; }

    public static int[] intTable() { if (Dispatch.gate() > 0) return SpritePositioner.frameOffsets; return null; }

    public static byte[] getDirections() { if (SupportUtils.gate() < 0) return Creature2.frameOffsets; return null; }

    public static int[] getLayers() { if (CallGuards.gate() <= 0) return Creature2.frameIndexes; return null; }

    /** A message shown as a paged popup, its pages split where the text says. */
    public static void sendDialog(Object text, int x, Object monster) { if (SharedHelpers.guard() < 0) PopupMenu.showSplitDialog((String) text, x, (Monster) monster); }

    /**
     * Forwards to abs, so getRingIndex(Integer.MIN_VALUE) stays negative.
     */
    public static int getRingIndex(int value) { return abs(value); }

    /** A pair with its value as text: the list's choice, with the slot or the mode it is used in. */
    public static void postMessage(Object sender, byte first, byte second, Object value) { sendPair(sender, first, second, String.valueOf(value)); }

    public static Sender senderInstance() { return defaultSender(); }

    /**
     * goTo calls this and then AppContext.setScreen. setScreen runs even when this check skips
     * open().
     */
    public static void openScreen(Object screen) { if (Dispatch.gate() > 0) ((GameScreen) screen).open(); }

    /**
     * Written as game.GameView because app.game.GameView is imported under the same simple name.
     * The field write is skipped when SupportUtils.gate() is not negative.
     */
    public static void setDrawing(Object view, boolean drawing) { if (SupportUtils.gate() < 0) ((game.GameView) view).drawing = drawing; }

    /** The menu, once one is showing, takes the root view's size, in the game's units. */
    public static void bind(MainMenu menu, View root) { if (CallGuards.gate() <= 0 && menu != null) menu.setBounds(0, 0, root.getWidth() / CanvasWrapper.scale, root.getHeight() / CanvasWrapper.scale); }

    /** The stick takes touches across the root view's width, in the game's units. */
    public static void bind(Shooter shooter, View root) { if (CallGuards.gate() <= 0) { shooter.leftBound = 0; shooter.rightBound = GameHelpers.getScreenWidth(); } }

    /**
     * beginFrame and endFrame test different helpers, each on its own, so one can run on a frame
     * where the other is skipped.
     */
    public static void beginFrame() { if (Dispatch.gate() > 0) FrameRenderer.beginFrame(); }

    public static void endFrame() { if (SupportUtils.gate() < 0) FrameRenderer.endFrame(); }

    public static String chatKind() { if (CallGuards.gate() <= 0) return TimeLogger.chatKind; return null; }

    /**
     * The no-argument clear() empties Widget2, while clear(Object) below empties a given
     * SynchronizedList.
     */
    public static void clear() { if (Dispatch.gate() > 0) Widget2.clear(); }

    public static void clearSelection() { if (SupportUtils.gate() < 0) Lock.clearSelection(); }

    public static void commitScroll() { if (CallGuards.gate() <= 0) ItemListView.commitScroll(); }

    public static void initDefaults() { if (Dispatch.gate() > 0) Creature.initDefaults(); }

    public static void resetSelection() { if (SupportUtils.gate() < 0) Target.resetSelection(); }

    public static void resetTouch() { if (CallGuards.gate() <= 0) Shooter.resetTouch(); }

    public static ImageHolder defaultIcon() { if (Dispatch.gate() > 0) return OrbitSprite.defaultIcon; return null; }

    public static String defaultText() { if (SupportUtils.gate() < 0) return SessionConstants.defaultText; return null; }

    public static int flagBits() { if (CallGuards.gate() <= 0) return Monster.flagBits; return 0; }

    public static Object getActiveOverlay() { if (Dispatch.gate() > 0) return Popup.activeOverlay; return null; }

    public static EditBox getCurrent() { if (SupportUtils.gate() < 0) return EditBox.current; return null; }

    public static Dialog getCurrentBox() { if (CallGuards.gate() <= 0) return GameScene.currentBox; return null; }

    public static String getDefaultLabel() { if (Dispatch.gate() > 0) return SessionConstants.defaultLabel; return null; }

    public static String getDefaultText() { if (SupportUtils.gate() < 0) return app.game.Texts.cancel; return null; }

    public static String getFallbackName() { if (CallGuards.gate() <= 0) return SessionConstants.fallbackName; return null; }

    public static String getSeparator() { if (Dispatch.gate() > 0) return SessionConstants.separator; return null; }

    public static String getTag() { if (SupportUtils.gate() < 0) return SessionConstants.tag; return null; }

    public static String labelZero() { if (CallGuards.gate() <= 0) return SessionConstants.labelZero; return null; }

    public static float getDensity() { if (Dispatch.gate() > 0) return MainActivity.density; return 0f; }

    public static Dialog getDialog() { if (SupportUtils.gate() < 0) return MainActivity.dialog; return null; }

    public static boolean isOnline() { if (CallGuards.gate() <= 0) return MainActivity.online; return false; }

    public static ImageHolder getEmptySlot() { if (Dispatch.gate() > 0) return PopupMenu.emptySlot; return null; }

    public static int getFlagMask() { if (SupportUtils.gate() < 0) return SpriteView.flagMask; return 0; }

    public static String getHandler() { if (CallGuards.gate() <= 0) return ComposingKeyboard.handler; return null; }

    public static int getHitOffset() { if (Dispatch.gate() > 0) return Creature.hitOffset; return 0; }

    public static SynchronizedList getLayer() { if (SupportUtils.gate() < 0) return GameScreen6.layer; return null; }

    public static int getMaxRows() { if (CallGuards.gate() <= 0) return GameView2.maxRows; return 0; }

    public static int getMaxScore() { if (Dispatch.gate() > 0) return GameScreen4.maxScore; return 0; }

    public static int getModeB() { if (SupportUtils.gate() < 0) return GameLoop.modeB; return 0; }

    public static int getNormalFlag() { if (CallGuards.gate() <= 0) return Palette.normalFlag; return 0; }

    public static int getOffset() { if (Dispatch.gate() > 0) return SpriteTween.offset; return 0; }

    public static int offset() { if (SupportUtils.gate() < 0) return Item.offset; return 0; }

    public static int offsetX() { if (CallGuards.gate() <= 0) return Fighter.offsetX; return 0; }

    public static int getScreenOffsetY() { if (Dispatch.gate() > 0) return SpriteEntity.screenOffsetY; return 0; }

    public static int getYOffset() { if (SupportUtils.gate() < 0) return BattleUnit.yOffset; return 0; }

    public static int getScrollY() { if (CallGuards.gate() <= 0) return TooltipView.scrollY; return 0; }

    public static Widget2 getSelectedWidget() { if (Dispatch.gate() > 0) return Lock.selectedWidget; return null; }

    public static int getTextColor() { if (SupportUtils.gate() < 0) return ChartView.textColor; return 0; }

    public static int getTopMargin() { if (CallGuards.gate() <= 0) return GameView.topMargin; return 0; }

    public static int getValue() { if (Dispatch.gate() > 0) return OverlayController.value; return 0; }

    public static Sprite highBarImage() { if (SupportUtils.gate() < 0) return Item.highBarImage; return null; }

    public static boolean hasTouch() { if (CallGuards.gate() <= 0) return game.GameView.touchMode; return false; }

    public static boolean hasPointer() { return hasTouch(); }

    public static boolean isTouchEnabled() { return hasTouch(); }

    public static boolean isTouchMode() { return hasTouch(); }

    public static boolean isTablet() { if (Dispatch.gate() > 0) return game.GameView.tablet; return false; }

    public static boolean isCompact() { if (SupportUtils.gate() < 0) return game.GameView.compact; return false; }

    public static boolean isHardMode() { if (CallGuards.gate() <= 0) return GameView2.hardMode; return false; }

    public static boolean isEnabled() { if (Dispatch.gate() > 0) return ItemMenu.enabled; return false; }

    public static boolean isVisible() { if (SupportUtils.gate() < 0) return ComposingKeyboard.shown; return false; }

    /** On a touch screen the open popup's scroller follows the finger every frame. */
    public static boolean needsRefresh() { if (CallGuards.gate() <= 0) return game.GameView.touchMode; return false; }

    public static String[] labels() { if (Dispatch.gate() > 0) return GameBoard.labels; return null; }

    public static int[] ordinals() { if (SupportUtils.gate() < 0) return DurationFormatter.ordinals; return null; }

    public static int[] sizes() { if (CallGuards.gate() <= 0) return DurationFormatter.sizes; return null; }

    public static int previewY() { if (Dispatch.gate() > 0) return GameScreen2.hudTextX; return 0; }

    public static String[] getSafeKeys() { if (SupportUtils.gate() < 0) return PurchaseManager.safeKeys; return null; }

    /** A touch screen: buttons are placed on it and lists follow the finger. */
    public static boolean isReady() { if (Dispatch.gate() > 0) return game.GameView.touchMode; return false; }

    /**
     * removeAllElements leaves the list empty. A non-SynchronizedList argument throws
     * ClassCastException.
     */
    public static void clear(Object queue) { if (SupportUtils.gate() < 0) ((SynchronizedList) queue).removeAllElements(); }

    /**
     * Math.round(float) rounds half up: 2.5f gives 3 and -2.5f gives -2. No density factor is
     * applied here.
     */
    public static int dpToPx(float value) { if (CallGuards.gate() <= 0) return Math.round(value); return 0; }

    public static String[] getLines(Object view) { return getText(view); }

    /**
     * scrollerState runs first with its own check and its result is discarded. update() then runs
     * on the scroller. refreshItems forwards here.
     */
    public static void stepScroll(Object scroller) { if (Dispatch.gate() > 0) { scrollerState(scroller); ((FlingScroller) scroller).update(); } }

    public static short toShort(Object header) { return headerValue(header); }

    /**
     * No check: the mode goes straight to AppUtils.applyMode.
     */
    public static void applyMode(int mode) { AppUtils.applyMode(mode); }

    /**
     * FontMetricsInt.ascent is negative, measured upward from the baseline, so negating it gives a
     * positive height: an ascent of -12 returns 12.
     */
    public static int ascentOf(Object font) { if (Dispatch.gate() > 0) return -((GlyphFont) font).paint.getFontMetricsInt().ascent; return 0; }

    /**
     * The caller argument is not read. The listener is marked open with setOpen(true).
     */
    public static void callSafely(Object listener, Object caller) { if (SupportUtils.gate() < 0) ((ConnectionListener) listener).setOpen(true); }

    /**
     * Returns the value untouched when the check holds and 0 otherwise, with no bound applied.
     */
    public static int clampInt(int value) { if (CallGuards.gate() <= 0) return value; return 0; }

    /**
     * clipReset and resetClip both forward to CallGuards.resetClip with no check of their own.
     */
    public static void clipReset(Object canvas) { CallGuards.resetClip(canvas); }

    public static void resetClip(Object canvas) { CallGuards.resetClip(canvas); }

    public static void restoreState(Object canvas) { restoreCanvas(canvas); }

    /**
     * resetCanvas and flush both call CanvasWrapper.reset, but under different helpers and
     * directions.
     */
    public static void resetCanvas(Object canvas) { if (Dispatch.gate() > 0) ((CanvasWrapper) canvas).reset(); }

    public static void flush(Object canvas) { if (SupportUtils.gate() < 0) ((CanvasWrapper) canvas).reset(); }

    public static void drawArea(Object canvas, int x1, int y1, int x2, int y2) {
        if (CallGuards.gate() <= 0) {
            // Draws on the raw Android canvas inside the wrapper, which does not apply the
            // wrapper's own translation.
            CanvasWrapper g = (CanvasWrapper) canvas;
            // The wrapper's translation is added by hand: with translateX 10, an x1 of 5 lands at
            // 15. The ints widen to float for Canvas.drawLine, and the wrapper's paint supplies
            // colour and stroke.
            g.canvas.drawLine(x1 + g.translateX, y1 + g.translateY, x2 + g.translateX, y2 + g.translateY, g.paint);
        }
    }

    public static void drawLine(Object canvas, int x1, int y1, int x2, int y2) {
        if (Dispatch.gate() > 0) {
            // Same line drawing as drawArea, but for a SpriteCanvas with its own canvas,
            // translation and paint.
            SpriteCanvas g = (SpriteCanvas) canvas;
            g.canvas.drawLine(x1 + g.translateX, y1 + g.translateY, x2 + g.translateX, y2 + g.translateY, g.paint);
        }
    }

    public static void drawBar(Object left, Object middle, Object right, int x, int y, int width, Object canvas) {
        if (SupportUtils.gate() < 0) {
            CanvasWrapper g = (CanvasWrapper) canvas;
            // The widths of the three images fix the layout. The middle image is tiled between the
            // two caps.
            int lw = ((ImageHolder) left).getWidth(), mw = ((ImageHolder) middle).getWidth(), rw = ((ImageHolder) right).getWidth();
            // Anchor 20 is passed to drawImage for all three pieces, so they share one anchoring.
            g.drawImage((ImageHolder) left, x, y, 20);
            // Middle copies start right after the left cap and continue while their start lies
            // before the right cap. With x 10, width 50, lw 4, mw 8 and rw 4, they start at 14,
            // 22, 30, 38, 46 and 54. The mw > 0 test stops a zero-width middle from looping
            // forever.
            for (int i = x + lw; mw > 0 && i < x + width - rw; i += mw) g.drawImage((ImageHolder) middle, i, y, 20);
            // The right cap is drawn last at x + width - rw, so it covers any middle copy that
            // runs past its left edge.
            g.drawImage((ImageHolder) right, x + width - rw, y, 20);
        }
    }

    public static void drawBitmapAt(Object canvas, Object sheet, int x, int y, int anchor) { if (CallGuards.gate() <= 0) ((Canvas2) canvas).drawImageAt((ImageHolder) sheet, x, y, anchor); }

    public static void drawBox(Object canvas, Object image, int x, int y, int anchor) { drawImage(canvas, image, x, y, anchor); }

    public static void drawImageAt(Object canvas, Object image, int x, int y, int anchor) { drawImage(canvas, image, x, y, anchor); }

    /** Fills a small right-pointing marker of the given size, its tip at x + size - 1. */
    public static void drawCaret(Object canvas, int color, int x, int y, int size) {
        // check() returns 0, so this early return is never taken.
        if (check() != 0) return;
        // The colour is set before any fill, even when size is zero and no column is drawn.
        AppUtils.setColor(canvas, color);
        // Column i starts at y - size + 1 + i and is 2 * (size - i) - 1 tall. For size 3, the
        // columns at x, x + 1 and x + 2 are 5, 3 and 1 pixels tall, all centred on y.
        for (int i = 0; i < size; i++) ((CanvasWrapper) canvas).fillRect(x + i, y - size + 1 + i, 1, 2 * (size - i) - 1);
    }

    /** The top layer of a creature: its screen-space sprites. */
    public static void drawTop(Object creature, Object canvas) { if (Dispatch.gate() > 0) ((Creature) creature).drawSprites((CanvasWrapper) canvas); }

    /**
     * Socket.getInetAddress returns null when the socket is not connected.
     */
    public static InetAddress getAddress(Object socket) { if (SupportUtils.gate() < 0) return ((Socket) socket).getInetAddress(); return null; }

    public static Widget getBoardButton(Object board) { if (CallGuards.gate() <= 0) return ((BoardRenderer) board).widget; return null; }

    /**
     * Reads the width of the underlying Android canvas. canvasWidth(Object) asks
     * SpriteCanvas.width() instead. getSurfaceWidth forwards here.
     */
    public static int getCanvasWidth(Object canvas) { if (Dispatch.gate() > 0) return ((SpriteCanvas) canvas).canvas.getWidth(); return 0; }

    public static int getSurfaceWidth(Object canvas) { return getCanvasWidth(canvas); }

    public static Object getFirst(Object list) { if (SupportUtils.gate() < 0) return ((SynchronizedList) list).firstElement(); return null; }

    public static int getFontHeight(Object font) { return glyphLineHeight(font); }

    public static int getLineHeight(Object font) { return glyphLineHeight(font); }

    public static int lineHeight(Object font) { return glyphLineHeight(font); }

    /**
     * Reads Item.code, while itemId reads Item.id. The two are separate fields.
     */
    public static int getItemId(Object item) { if (CallGuards.gate() <= 0) return ((Item) item).code; return 0; }

    public static int getPaddingTop(Object view) { if (Dispatch.gate() > 0) return ((GameView2) view).maxScroll; return 0; }

    public static ComposingKeyboard getParent(Object overlay) { return keyboardOf(overlay); }

    public static ComposingKeyboard keyboardOf(Object overlay) { if (SupportUtils.gate() < 0) return ((OverlayWidget) overlay).keyboard; return null; }

    public static Character getPendingTarget(Object actor) { if (CallGuards.gate() <= 0) return ((Actor) actor).targetCharacter; return null; }

    /**
     * Reads ItemInfo.code, the same field getId(ItemInfo) reads, but under the Dispatch check.
     */
    public static int getSafeId(Object info) { if (Dispatch.gate() > 0) return ((ItemInfo) info).code; return 0; }

    public static OrbitSprite getSprite(Object actor) { if (SupportUtils.gate() < 0) return ((Actor) actor).targetSprite; return null; }

    public static void getTextBounds(Object paint, Object text, int start, int end, Object bounds) { if (CallGuards.gate() <= 0) ((Paint) paint).getTextBounds((String) text, start, end, (Rect) bounds); }

    /**
     * Ordering: open() is attempted first, then AppContext.setScreen runs with no check of its
     * own.
     */
    public static void goTo(Object screen) { openScreen(screen); AppContext.setScreen(screen); }

    /**
     * hasEvent and isRequested both read BattleListener.pressed, under different checks.
     */
    public static boolean hasEvent(Object listener) { if (Dispatch.gate() > 0) return ((BattleListener) listener).pressed; return false; }

    public static boolean isRequested(Object listener) { if (SupportUtils.gate() < 0) return ((BattleListener) listener).pressed; return false; }

    public static boolean isBattleOver(Object config) { if (CallGuards.gate() <= 0) return ((BattleConfig) config).held; return false; }

    public static boolean isFinished(Object job) { if (Dispatch.gate() > 0) return ((Job) job).isDone(); return false; }

    /**
     * No check: the name goes straight to CallGuards.getImage. The 7-argument drawImage uses this
     * method to find its image.
     */
    public static Object lookup(String name) { return CallGuards.getImage(name); }

    public static int maxScroll(Object block) { if (SupportUtils.gate() < 0) return ((TextBlock) block).length; return 0; }

    public static int measureWidth(Object button) { if (CallGuards.gate() <= 0) return ((Button) button).width; return 0; }

    public static int widthOf(Object button) { return measureWidth(button); }

    public static DataOutputStream openWriter(Object connection) { return connectionOutput(connection); }

    /** The popup's buttons, over its box. */
    public static void paintChildren(Object menu, Object canvas) { if (Dispatch.gate() > 0) ((PopupMenu) menu).drawBackground((CanvasWrapper) canvas); }

    public static int pick(int value) { return Dispatch.clamp(value); }

    public static void playSound(Object sound) { if (SupportUtils.gate() < 0) ((SoundManager) sound).playClick(); }

    public static void refreshItems(Object scroller) { stepScroll(scroller); }

    /**
     * Writes the time into the static GameBoard.releaseTime, where every later reader sees it.
     */
    public static void release(long time) { if (CallGuards.gate() <= 0) GameBoard.releaseTime = time; }

    public static void reset(Object button) { if (Dispatch.gate() > 0) ((Button) button).reset(); }

    /**
     * The bundle argument is not read. The method only sets the static GameScene.ready to true.
     */
    public static void setReady(Object bundle) { if (SupportUtils.gate() < 0) GameScene.ready = true; }

    /**
     * Posts task to the main thread's looper after delay milliseconds. The token lets
     * Handler.removeCallbacksAndMessages(token) cancel it before it runs.
     */
    public static void start(Object task, Object token, int delay) { if (CallGuards.gate() <= 0) new Handler(Looper.getMainLooper()).postDelayed((Runnable) task, token, delay); }

    public static void startTimer(Object sender) { if (Dispatch.gate() > 0) ((MessageSender) sender).flushPending(); }

    /**
     * Null is checked before the cast and the call. MediaPlayer.stop throws IllegalStateException
     * on a player in a state that cannot stop, such as one already released.
     */
    public static void stopPlayer(Object player) { if (SupportUtils.gate() < 0 && player != null) ((MediaPlayer) player).stop(); }

    public static Item targetHolder(Object item) { if (CallGuards.gate() <= 0) return (Item) item; return null; }

    public static Button toButton(Object overlay) { if (Dispatch.gate() > 0) return ((OverlayWidget) overlay).button; return null; }

    /**
     * The int offsets widen to float for Canvas.translate and, like setCanvasTranslate, add to the
     * canvas's current matrix.
     */
    public static void translateCanvas(Object canvas, int x, int y) { if (SupportUtils.gate() < 0) ((Canvas) canvas).translate(x, y); }

    /**
     * Vector.firstElement throws NoSuchElementException on an empty queue. A head that is not a
     * HudBanner throws ClassCastException.
     */
    public static HudBanner unwrap(Object queue) { if (CallGuards.gate() <= 0) return (HudBanner) ((Vector) queue).firstElement(); return null; }

    public static String[] splitLines(Object font, Object text, int width) { return wrapText(font, text, width); }

    public static String[] splitText(Object font, Object text, int width) { return wrapText(font, text, width); }

    public static void hide(Object keyboard) { if (Dispatch.gate() > 0) ((ComposingKeyboard) keyboard).hide(); }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast checks nothing at run time and the original exception leaves
        // with its stack trace intact. Callers infer T as RuntimeException, so no throws clause is
        // needed, and the RuntimeException return type exists only so callers can write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }

    /**
     * Overloads indexOf by arity. This one-argument form converts a cell through CallGuards.toInt
     * rather than searching text.
     */
    public static int indexOf(Object cell) { return CallGuards.toInt(cell); }

    public static void drawSprite(int type, int x, int y, int count) { spawnEffect(type, x, y, count); }

    /**
     * A null target returns null without being cast. Otherwise the method returns the target's
     * linked field.
     */
    public static Target findTarget(Object target) { if (SupportUtils.gate() < 0 && target != null) return ((Target) target).linked; return null; }

    /**
     * Reads ClockTime.unit, the same field clockUnit reads, here under the CallGuards check.
     */
    public static byte getPlayerCode(Object clock) { if (CallGuards.gate() <= 0) return ((ClockTime) clock).unit; return (byte) 0; }

    public static void restore(Object canvas) { restoreCanvas(canvas); }

    public static int getId(ItemInfo info) { if (SupportUtils.gate() < 0) return info.code; return 0; }

    public static short imageIdOf(Object piece) { if (SupportUtils.gate() < 0) return ((Piece) piece).imageId; return (short) 0; }

    public static String getName(Object actor) { return actorName(actor); }

    /**
     * Returns wrapText's String[] typed as Object, so callers must cast it back.
     */
    public static Object makeAnim(Object font, Object text, int width) { return wrapText(font, text, width); }

    public static void setFlag(Object canvas, Object image, int x, int y, int anchor) { drawImageAt(canvas, image, x, y, anchor); }

    /**
     * handle is cast to String for the image lookup, so a non-String handle throws
     * ClassCastException before drawing starts. There is no check here, and the glyphs array is
     * not passed on.
     */
    public static void drawImage(Object handle, Object canvas, short[] glyphs, int x, int y, int anchor, boolean flag) { StaticHelpers.drawCenteredImage(handle, canvas, x, y, anchor, lookup((String) handle), flag); }
}
