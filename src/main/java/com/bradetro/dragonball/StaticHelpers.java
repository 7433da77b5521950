package com.bradetro.dragonball;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.android.billingclient.api.SharedHelpers;

import app.dispatch.CallGuards;
import app.dispatch.Dispatch;
import app.dispatch.Dispatch2;
import app.dispatch.GameHelpers;
import app.dispatch.Hook;
import app.dispatch.Strings;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import app.game.ImmutableMap;
import java.util.UUID;
import java.io.DataOutputStream;
import java.text.SimpleDateFormat;
import java.util.Vector;

import app.util.AppUtils;
import app.game.FrameRenderer;
import app.game.BoardRenderer;
import app.game.ChartListener;
import app.game.ConnectionListener;
import app.game.SoundManager;
import app.game.SpriteCanvas;
import app.game.SynchronizedCache;
import app.util.SafeCalls;

import game.EditBox;
import game.GameView;

import app.game.Actor;
import app.game.Animation;
import app.game.AppHelper;
import app.game.Area;
import app.game.Battle;
import app.game.BattleLabels;
import app.game.BattlePoint;
import app.game.BundleHelper;
import app.game.Chart;
import app.game.Codec;
import app.game.CodeNames;
import app.game.ColorTables;
import app.game.Colors;
import app.game.Command;
import app.game.Countdown;
import app.game.Creature;
import app.game.Dialog;
import app.game.Dimensions;
import app.game.Effect;
import app.game.Effects;
import app.game.Encounter;
import app.game.Fighter;
import app.game.FontStyle;
import app.game.Formatter;
import app.game.Game;
import app.game.GameMenu;
import app.game.GameScreen;
import app.game.GameState;
import app.game.Graphics;
import app.game.Grid;
import app.game.GridCell;
import app.game.Header;
import app.game.HighScore;
import app.game.Hud;
import app.game.HudRenderer;
import app.game.Image;
import app.game.InputState;
import app.game.IntentParser;
import app.game.Inventory;
import app.game.ItemData;
import app.game.ItemDispatcher;
import app.game.ItemMenu;
import app.game.ItemSlot;
import app.game.Job;
import app.game.JobHolder;
import app.game.Keyboard;
import app.game.KeyLayout;
import app.game.Label;
import app.game.LaunchInfo;
import app.game.ListEntry;
import app.game.Loader;
import app.game.Logger;
import app.game.MapData;
import app.game.MathUtils;
import app.game.Message;
import app.game.MessageBox;
import app.game.MessageQueue;
import app.game.MessageSender;
import app.game.Monster;
import app.game.MoveController;
import app.game.NamedValue;
import app.game.NetworkClient;
import app.game.OptionList;
import app.game.Overlay;
import app.game.OverlayController;
import app.game.Packet;
import app.game.Page;
import app.game.Painter;
import app.game.Palette;
import app.game.Panel;
import app.game.PatternRecord;
import app.game.Player;
import app.game.PopupMenu;
import app.game.Prefs;
import app.game.ProductCatalog;
import app.game.Profile;
import app.game.PurchaseFlow;
import app.game.PurchaseService;
import app.game.Quest;
import app.game.Ranking;
import app.game.RecordList;
import app.game.Registry;
import app.game.RenderLoop;
import app.game.Reward;
import app.game.Route;
import app.game.Scene;
import app.game.Score;
import app.game.ScoreCounter;
import app.game.Screen;
import app.game.ScrollState;
import app.game.Section;
import app.game.Sender;
import app.game.ServerInfo;
import app.game.Session;
import app.game.SessionConstants;
import app.game.SettingsItems;
import app.game.Size;
import app.game.Slider;
import app.game.Slot;
import app.game.SlotState;
import app.game.Sound;
import app.game.SpriteLoader;
import app.game.SpriteView;
import app.game.Stage;
import app.game.Stats;
import app.game.StringTable;
import app.game.SupportUtils;
import app.game.TextBlock;
import app.game.TextLayout;
import app.game.TextMetrics;
import app.game.TextPainter;
import app.game.Texts;
import app.game.Ticker;
import app.game.Tile;
import app.game.TileSet;
import app.game.TimedEntry;
import app.game.TimerWidget;
import app.game.Toggle;
import app.game.Unit;
import app.game.UnitFactory;
import app.game.Viewport;
import app.util.ObjectAccessors;
import app.game.BattleTimer;
import app.game.Bounds2;
import app.game.Canvas2;
import app.game.CanvasWrapper;
import app.game.Character;
import app.game.ChartLayout;
import app.game.ChartView;
import app.game.ComposingKeyboard;
import app.game.Creature;
import app.game.Creature2;
import app.game.DiskCache;
import app.game.DrawableSlot;
import app.game.DurationFormatter;
import app.game.Enemy;
import app.game.FileStore;
import app.game.FlingScroller;
import app.game.GameBoard;
import app.game.GameLoop;
import app.game.GameScene;
import app.game.GameScreen2;
import app.game.GameScreen4;
import app.game.GameScreen6;
import app.game.GameUpdater;
import app.game.GameView2;
import app.game.GlyphFont;
import app.game.HomingSprite;
import app.game.ImageHolder;
import app.game.ImageSlot;
import app.game.Item;
import app.game.ItemListView;
import app.game.LayoutState;
import app.game.LevelRenderer;
import app.game.NearestTargetFinder;
import app.game.OrbitSprite;
import app.game.PlayerState;
import app.game.Popup;
import app.game.Projectile;
import app.game.ProxyConnection;
import app.game.PurchaseLogger;
import app.game.RenderThread;
import app.game.ReportTask;
import app.game.ResourceDecoder;
import app.game.Shooter;
import app.game.Sprite;
import app.game.SpriteEntity;
import app.game.SpritePositioner;
import app.game.SpriteSheet;
import app.game.SpriteTween;
import app.game.StatusTimer;
import app.game.Sync;
import app.game.Target;
import app.game.TaskQueue;
import app.game.TooltipView;
import app.game.TrigUtil;
import app.game.Unit2;
import app.game.Widget;
import app.game.Widget2;

public class StaticHelpers {
    public static int seed = -52;

    /**
     * Returns Game.limit only while SharedHelpers.guard() is zero or below; on the other branch it
     * returns 0L, which a caller counting down cannot tell apart from a limit that has already run
     * out.
     */
    public static long getTimeLeft() {
        return SharedHelpers.guard() <= 0 ? Game.limit : 0L;
    }

    /**
     * The argument must be a GameView: any other type throws ClassCastException, and a null view
     * throws NullPointerException on the field read once the gate passes; holderOf further down
     * reaches a holder through SafeCalls instead.
     */
    public static SurfaceHolder getHolder(Object view) {
        return AppUtils.level() >= 0 ? ((GameView) view).surface : null;
    }

    /**
     * Has effect only while AppUtils.level() is non-negative; when the gate fails nothing is
     * flushed and whatever the MessageSender has queued stays queued.
     */
    public static void flushSender(Object sender) {
        if (AppUtils.level() >= 0) {
            ((MessageSender) sender).flushPending();
        }
    }

    /**
     * Hands back Stage's own static array, not a copy made here, so writes through the result
     * change what every other reader of Stage.patterns sees; patternTable returns exactly this
     * method's result.
     */
    public static PatternRecord[] getPatterns() {
        return AppUtils.level() > 0 ? Stage.patterns : null;
    }

    /**
     * Gated on getPhaseValue(), whose sign follows GameHelpers.phaseCode as explained on that
     * method; on the failing branch the timer reads as 0 seconds.
     */
    public static int getSeconds(Object timer) {
        return getPhaseValue() <= 0 ? ((TimerWidget) timer).seconds : 0;
    }

    public static int getMenuOffset(Object menu) {
        return GameHelpers.count() > 0 ? ((ItemMenu) menu).offsetY : 0;
    }

    public static boolean isEnabledFlag() {
        return AppUtils.level() > 0 ? TextLayout.enabled : false;
    }

    /**
     * The only effect is a single Ticker.tick() call, made when Dispatch.mode() is zero or more;
     * no other state is touched here.
     */
    public static void resetDispatch() {
        if (Dispatch.mode() >= 0) {
            Ticker.tick();
        }
    }

    public static RecordList getRecordList() {
        return GameHelpers.count() > 0 ? Stage.records : null;
    }

    /**
     * The data argument must really be a byte[] or the cast throws before Game.receive runs;
     * because the test is strictly greater than zero, a Strings.phase() of exactly 0 drops the
     * data silently.
     */
    public static void applyOp(Object game, Object data) {
        if (Strings.phase() > 0) {
            ((Game) game).receive((byte[]) data);
        }
    }

    /**
     * Reads Tile.type, but only when CallGuards.state() is strictly negative; a state of 0 already
     * gives the 0 fallback.
     */
    public static int getStatusCode(Object tile) {
        return CallGuards.state() < 0 ? ((Tile) tile).type : 0;
    }

    /**
     * Calls ItemMenu.reset when SafeCalls.status() is non-negative; clearMenu does the same reset
     * under a local gate that always passes.
     */
    public static void resetMenu(Object menu) {
        if (SafeCalls.status() >= 0) {
            ((ItemMenu) menu).reset();
        }
    }

    public static int getTierValue() {
        return AppHelper.tier() < 0 ? Scene.current : 0;
    }

    public static String getLabelText() {
        return AppUtils.level() > 0 ? Texts.label : null;
    }

    public static RecordList getRecordListOf(Object player) {
        return AppUtils.level() >= 0 ? ((Player) player).recordList : null;
    }

    /**
     * Delegates to MathUtils.mix; the local mix helper further down computes (first * 31) ^ second
     * itself and does not go through MathUtils.
     */
    public static int mixValues(int first, int second) {
        return AppHelper.tier() <= 0 ? MathUtils.mix(first, second) : 0;
    }

    /**
     * Wraps Iterator.hasNext on a raw iterator; when the gate fails it answers false, so a loop
     * driven by it stops as if the iterator were exhausted, even if elements remain.
     */
    public static boolean hasNext(Object iterator) {
        return AppContext.flags() < 0 ? ((Iterator) iterator).hasNext() : false;
    }

    public static int getOffsetOf(Object point) {
        return GameHelpers.count() > 0 ? ((BattlePoint) point).index : 0;
    }

    public static Image[] getImages() {
        return SafeCalls.status() >= 0 ? FrameRenderer.images : null;
    }

    /**
     * Despite taking a Screen to "reset", the only call made is Screen.show(), guarded by
     * Strings.phase() being zero or more.
     */
    public static void resetCanvas(Object screen) {
        if (Strings.phase() >= 0) {
            ((Screen) screen).show();
        }
    }

    /**
     * String.valueOf gives the plain decimal form, for example -12 becomes "-12"; the fallback is
     * null rather than an empty string, so callers concatenating the result would see "null".
     */
    public static String intToString(int value) {
        return AppContext.flags() <= 0 ? String.valueOf(value) : null;
    }

    /**
     * Forwards to Game.drawPlayer with the graphics and player cast to their game types; with a
     * Strings.phase() of 0 or below nothing is drawn.
     */
    public static void drawTextOn(Object game, Object graphics, Object player) {
        if (Strings.phase() > 0) {
            ((Game) game).drawPlayer((Graphics) graphics, (Player) player);
        }
    }

    public static Formatter getFormatter() {
        return AppContext.flags() <= 0 ? Game.formatter : null;
    }

    public static int getLockCount() {
        return GameHelpers.count() > 0 ? HighScore.value : 0;
    }

    public static String getDefaultName() {
        return SupportUtils.code() <= 0 ? Texts.defaultName : null;
    }

    /**
     * Reads MainActivity.tempE, the same static field currentEditor reads under a local gate that
     * always passes; here the gate is SharedHelpers.guard() being strictly negative.
     */
    public static EditBox getEditBox() {
        return SharedHelpers.guard() < 0 ? MainActivity.tempE : null;
    }

    /**
     * Passes the anchor straight to Graphics.drawString, which positions the text relative to (x,
     * y); drawing happens only when SafeCalls.status() is strictly positive.
     */
    public static void drawSpriteAt(Object painter, Object text, int x, int y, int anchor, Object paint) {
        if (SafeCalls.status() > 0) {
            ((Graphics) painter).drawString((String) text, x, y, anchor, (Paint) paint);
        }
    }

    public static int getLevelOf(Object effect) {
        return SafeCalls.status() > 0 ? ((Effect) effect).frame : 0;
    }

    /**
     * Only effect is Label.select with the given index; nothing is drawn by this helper itself.
     */
    public static void drawLineAt(int index) {
        if (SafeCalls.status() >= 0) {
            Label.select(index);
        }
    }

    public static String getDefaultTitle() {
        return AppUtils.level() > 0 ? Texts.defaultTitle : null;
    }

    /**
     * Compares through Player.isSameAs; both arguments must be Player instances, and the fallback
     * false reads the same as "different players".
     */
    public static boolean equalsItem(Object player, Object other) {
        return getPhaseValue() <= 0 ? ((Player) player).isSameAs((Player) other) : false;
    }

    public static String formatName(int index) {
        return AppContext.flags() < 0 ? ServerInfo.nameOf(index) : null;
    }

    /**
     * Any java.text.DateFormat works here; the format helper further down takes the same arguments
     * but casts to SimpleDateFormat and uses a local gate.
     */
    public static String formatDateString(Object format, Object date) {
        return Strings.phase() >= 0 ? ((DateFormat) format).format((Date) date) : null;
    }

    public static void notifyBuffer(Object battle) {
        if (AppContext.flags() < 0) {
            ((Battle) battle).refresh();
        }
    }

    /**
     * Creates the unit through UnitFactory.create for the given short id each time the phase gate
     * passes; on the other branch the caller gets null and no unit is created.
     */
    public static Unit getRecordFor(short id) {
        return getPhaseValue() <= 0 ? UnitFactory.create(id) : null;
    }

    /**
     * Codec.encode receives the text cast to String; a non-String argument throws
     * ClassCastException before encoding starts.
     */
    public static byte[] encodeString(Object text) {
        return GameHelpers.count() >= 0 ? Codec.encode((String) text) : null;
    }

    public static int getSeparatorLength(Object player) {
        return Strings.phase() > 0 ? ((Player) player).length : 0;
    }

    /**
     * The value is cast to String before Battle.setValue, so only string settings can pass through
     * this helper.
     */
    public static void setSettingValue(Object battle, int key, Object value) {
        if (Strings.phase() >= 0) {
            ((Battle) battle).setValue(key, (String) value);
        }
    }

    public static Section getListener() {
        return Strings.phase() >= 0 ? Actor.section : null;
    }

    public static int getTotalCount(Object slot) {
        return SharedHelpers.guard() < 0 ? ((ItemSlot) slot).count : 0;
    }

    public static String getPromptText() {
        return GameHelpers.count() > 0 ? Texts.prompt : null;
    }

    public static boolean isRendererDirty() {
        return CallGuards.state() < 0 ? FrameRenderer.dirty : false;
    }

    public static int getBattleTurn(Object battle) {
        return AppUtils.level() > 0 ? ((Battle) battle).turn : 0;
    }

    public static String getHintText() {
        return AppContext.flags() < 0 ? Texts.hint : null;
    }

    public static SettingsItems getCurrentSettings() {
        return AppContext.flags() < 0 ? SettingsItems.current : null;
    }

    /**
     * The rectangle and flag go to Player.draw unchanged; the call is skipped entirely when
     * GameHelpers.count() is 0 or below.
     */
    public static void drawPlayerAt(Object player, Object graphics, int x, int y, int width, int height, boolean flag) {
        if (GameHelpers.count() > 0) {
            ((Player) player).draw((Graphics) graphics, x, y, width, height, flag);
        }
    }

    /**
     * Passes the value to Logger.log as is; nothing is logged while AppUtils.level() is 0 or
     * below.
     */
    public static void logValue(Object value) {
        if (AppUtils.level() > 0) {
            Logger.log(value);
        }
    }

    public static int getBattleRound() {
        return Strings.phase() > 0 ? Battle.round : 0;
    }

    /**
     * Canvas.getClipBounds returns a fresh Rect with the current clip in the canvas's local
     * coordinates, so changing the result does not change the clip.
     */
    public static Rect getClipBounds(Object canvas) {
        return AppUtils.level() >= 0 ? ((Canvas) canvas).getClipBounds() : null;
    }

    public static int getSpacing() {
        return CallGuards.state() <= 0 ? Dimensions.spacing : 0;
    }

    public static int getChildCount(Object stage) {
        return getPhaseValue() < 0 ? ((Stage) stage).count : 0;
    }

    public static boolean isVisible(Object player) {
        return Strings.phase() > 0 ? ((Player) player).isVisible() : false;
    }

    public static boolean isPaused() {
        return CallGuards.state() < 0 ? Session.paused : false;
    }

    /**
     * Delegates the drawing to the static Painter.draw with the graphics cast to the game's
     * Graphics type.
     */
    public static void drawRectAt(Object graphics, int x, int y, int color) {
        if (AppHelper.tier() <= 0) {
            Painter.draw((Graphics) graphics, x, y, color);
        }
    }

    public static short getShortOf(Object timer) {
        return AppUtils.level() >= 0 ? ((TimerWidget) timer).ticks : (short) 0;
    }

    public static int getDispatchCount(Object label) {
        return Dispatch.mode() > 0 ? ((Label) label).x : 0;
    }

    public static Image getPixelsOf() {
        return CallGuards.state() <= 0 ? Game.logo : null;
    }

    public static int getMoveCount(Object state) {
        return Dispatch.mode() >= 0 ? ((GameState) state).level : 0;
    }

    /**
     * AssetManager.open throws an IOException when the asset name does not exist; the returned
     * stream belongs to the caller, who must close it. openResource routes through here.
     */
    public static InputStream openAsset(Object assets, Object name) throws IOException {
        return SharedHelpers.guard() <= 0 ? ((AssetManager) assets).open((String) name) : null;
    }

    public static Player getTargetOf(Object battle) {
        return Dispatch.mode() >= 0 ? ((Battle) battle).attacker : null;
    }

    public static byte[] getBufferBytes(Object item) {
        return SupportUtils.code() <= 0 ? ((ItemData) item).bytes : null;
    }

    public static int getHashBits() {
        return getPhaseValue() < 0 ? FrameRenderer.bits : 0;
    }

    /**
     * The float goes to GameMenu.setScale; no colour is changed by this call whatever the method
     * name suggests.
     */
    public static void tintColor(Object menu, float scale) {
        if (GameHelpers.count() >= 0) {
            ((GameMenu) menu).setScale(scale);
        }
    }

    /**
     * Color.colorToHSV writes hue (0 to 360), saturation and value (0 to 1) into the first three
     * slots, so hsv must be a float[] of length 3 or more; pure red 0xFFFF0000 yields {0, 1, 1}.
     */
    public static void colorToHsv(int color, Object hsv) {
        if (CallGuards.state() < 0) {
            Color.colorToHSV(color, (float[]) hsv);
        }
    }

    public static boolean isRunning() {
        return AppUtils.level() >= 0 ? InputState.active : false;
    }

    public static void clearHidden(Object catalog) {
        if (AppContext.flags() < 0) {
            ((ProductCatalog) catalog).refresh();
        }
    }

    public static int getCycleStep() {
        return SafeCalls.status() > 0 ? FrameRenderer.step : 0;
    }

    /**
     * The constant has its top bit set, so XOR-ing with it flips the sign bit of whatever
     * phaseCode returns: the result is negative exactly when phaseCode is non-negative, and it is
     * zero only when phaseCode returns that same constant. The many helpers gated on
     * getPhaseValue() < 0 or <= 0 therefore run when phaseCode is at least 0.
     */
    public static int getPhaseValue() {
        return 0xffe5495c ^ GameHelpers.phaseCode("\u06e3\u06e6\u06e8");
    }

    /**
     * Reads the Monster's image field; the argument must be a Monster or the cast fails.
     */
    public static Image getButtonOf(Object monster) {
        return getPhaseValue() < 0 ? ((Monster) monster).image : null;
    }

    /**
     * Both title and text are cast to String before Game.showMessage; a non-String argument throws
     * ClassCastException.
     */
    public static void dispatchPair(Object game, Object title, Object text) {
        if (Strings.phase() > 0) {
            ((Game) game).showMessage((String) title, (String) text);
        }
    }

    public static int getLineCount(Object command) {
        return Dispatch.mode() > 0 ? ((Command) command).code : 0;
    }

    public static byte getByteOf(Object header) {
        return SharedHelpers.guard() <= 0 ? ((Header) header).type : (byte) 0;
    }

    public static int getBoldFlags() {
        return AppUtils.level() > 0 ? GameMenu.width : 0;
    }

    public static FontStyle getRegularStyle() {
        return AppUtils.level() > 0 ? FontStyle.REGULAR : null;
    }

    /**
     * Returns whatever Player.getSlots returns; the fallback is null, not an empty array, so
     * callers iterating the result must check for null.
     */
    public static Slot[] getItemsOf(Object player) {
        return getPhaseValue() < 0 ? ((Player) player).getSlots() : null;
    }

    public static Image[] getFrameImages() {
        return SupportUtils.code() <= 0 ? FrameRenderer.frames : null;
    }

    /**
     * Reads the BattlePoint held by the PopupMenu; only while AppHelper.tier() is strictly
     * negative.
     */
    public static BattlePoint getPopupPoint(Object menu) {
        return AppHelper.tier() < 0 ? ((PopupMenu) menu).point : null;
    }

    public static int getGameMode() {
        return Strings.phase() > 0 ? Game.mode : 0;
    }

    /**
     * Calls Actor.stop once when Dispatch.mode() is zero or more; finishActor performs the same
     * stop under a local gate.
     */
    public static void stopActor(Object actor) {
        if (Dispatch.mode() >= 0) {
            ((Actor) actor).stop();
        }
    }

    public static void resetPoints() {
        if (Dispatch.mode() >= 0) {
            BattlePoint.reset();
        }
    }

    /**
     * The text is cast to String and passed to MessageSender.sendText; nothing is sent while
     * SupportUtils.code() is 0 or above.
     */
    public static void sendText(Object sender, Object text) {
        if (SupportUtils.code() < 0) {
            ((MessageSender) sender).sendText((String) text);
        }
    }

    /**
     * HttpURLConnection only accepts setDoOutput before the connection is opened; calling it
     * afterwards throws IllegalStateException.
     */
    public static void setDoOutput(Object connection, boolean enabled) {
        if (CallGuards.state() < 0) {
            ((HttpURLConnection) connection).setDoOutput(enabled);
        }
    }

    public static boolean isHudVisible() {
        return Strings.phase() > 0 ? Hud.visible : false;
    }

    /**
     * Returns the Dialog's own lines array; editing it changes the dialog's lines for everyone
     * holding that dialog.
     */
    public static String[] getDialogLines(Object dialog) {
        return CallGuards.state() <= 0 ? ((Dialog) dialog).lines : null;
    }

    public static int getFrameIndex() {
        return getPhaseValue() <= 0 ? FrameRenderer.frameIndex : 0;
    }

    /**
     * Calls FrameRenderer.init when AppUtils.level() is non-negative; getRenderer reads
     * FrameRenderer.getInstance under the same gate.
     */
    public static void initRenderer() {
        if (AppUtils.level() >= 0) {
            FrameRenderer.init();
        }
    }

    /**
     * Passes the graphics to Game.paint; the gate lets a Strings.phase() of 0 through, unlike
     * drawTextOn, which needs a strictly positive phase.
     */
    public static void paintGame(Object game, Object graphics) {
        if (Strings.phase() >= 0) {
            ((Game) game).paint((Graphics) graphics);
        }
    }

    public static boolean isOverlayVisible() {
        return AppHelper.tier() < 0 ? OverlayController.visible : false;
    }

    public static Player getStagePlayer(Object stage) {
        return AppHelper.tier() <= 0 ? ((Stage) stage).player : null;
    }

    /**
     * Sends one int through the MessageSender; sendShort and sendId cover the other payload shapes
     * under different gates.
     */
    public static void sendInt(Object sender, int value) {
        if (AppHelper.tier() <= 0) {
            ((MessageSender) sender).sendInt(value);
        }
    }

    public static String getCaptionText() {
        return getPhaseValue() <= 0 ? Texts.caption : null;
    }

    public static Image getGamePanel() {
        return AppUtils.level() > 0 ? Game.panel : null;
    }

    /**
     * The int goes to Game.setState unchanged; nothing here checks its range.
     */
    public static void setGameState(Object game, int state) {
        if (CallGuards.state() < 0) {
            ((Game) game).setState(state);
        }
    }

    public static boolean isGamePaused() {
        return Strings.phase() >= 0 ? Game.paused : false;
    }

    public static boolean isGameReady(Object game) {
        return Strings.phase() > 0 ? ((Game) game).ready : false;
    }

    /**
     * Intent.setData replaces any data URI already set and clears any explicit MIME type; the
     * method returns the same intent so calls can be chained.
     */
    public static Intent setIntentData(Object intent, Object uri) {
        return SupportUtils.code() < 0 ? ((Intent) intent).setData((Uri) uri) : null;
    }

    public static void drawPanel(Object panel, Object graphics, int x, int y, int width, int height) {
        if (SafeCalls.status() > 0) {
            ((Panel) panel).draw((Graphics) graphics, x, y, width, height);
        }
    }

    /**
     * StringBuilder.append returns the builder itself, so the result can be chained; when
     * AppHelper.tier() is 0 or above the method returns null and appends nothing.
     */
    public static StringBuilder appendChar(Object builder, char c) {
        return AppHelper.tier() < 0 ? ((StringBuilder) builder).append(c) : null;
    }

    /**
     * Narrows the int to a char before delegating, keeping only the low 16 bits: 0x10041 becomes
     * 0x0041.
     */
    public static StringBuilder appendChar(Object builder, int c) { return appendChar(builder, (char) c); }

    /**
     * The StringBuffer counterpart: the same narrowing and the same AppHelper.tier() gate, but it
     * works on the synchronized buffer type.
     */
    public static StringBuffer appendChar(StringBuffer buffer, int c) { return AppHelper.tier() < 0 ? buffer.append((char) c) : null; }

    public static int getViewportWidth() {
        return GameHelpers.count() > 0 ? Viewport.getWidth() : 0;
    }

    public static String getHeadingText() {
        return AppUtils.level() >= 0 ? Texts.heading : null;
    }

    /**
     * Runs one Player.update when getPhaseValue() is 0 or below, that is, when phaseCode is
     * non-negative or equal to the constant.
     */
    public static void updatePlayer(Object player) {
        if (getPhaseValue() <= 0) {
            ((Player) player).update();
        }
    }

    public static String getScreenTitle() {
        return SafeCalls.status() >= 0 ? Screen.title : null;
    }

    public static FrameRenderer getRenderer() {
        return AppUtils.level() >= 0 ? FrameRenderer.getInstance() : null;
    }

    public static Image getGameCursor() {
        return SharedHelpers.guard() < 0 ? Game.cursor : null;
    }

    /**
     * MessageSender.message builds a Message for the given type byte; the fallback is null, so
     * callers must check before filling or posting it.
     */
    public static Message createMessage(byte type) {
        return Strings.phase() >= 0 ? MessageSender.message(type) : null;
    }

    /**
     * Calls GameView.onDraw directly with the canvas, outside the view's own drawing pass;
     * drawGame and renderFrame make the same call under local gates.
     */
    public static void drawView(Object view, Object canvas) {
        if (CallGuards.state() <= 0) {
            ((GameView) view).onDraw((Canvas) canvas);
        }
    }

    /**
     * MotionEvent.getX gives the first pointer's x in the view's coordinates, as a float that may
     * hold sub-pixel values; touchX and getX make the same call under local gates.
     */
    public static float getTouchX(Object event) {
        return SupportUtils.code() < 0 ? ((MotionEvent) event).getX() : 0.0F;
    }

    public static byte[] getTextBuffer() {
        return GameHelpers.count() >= 0 ? TextBlock.buffer : null;
    }

    /**
     * Byte.valueOf returns a cached Byte for every byte value, so repeated calls with the same
     * value give the same object.
     */
    public static Byte boxByte(byte value) {
        return getPhaseValue() <= 0 ? Byte.valueOf(value) : null;
    }

    public static boolean isToggleOn(Object toggle) {
        return CallGuards.state() <= 0 ? ((Toggle) toggle).on : false;
    }

    public static int getFrameRate(Object player) {
        return AppHelper.tier() < 0 ? ((Player) player).frameRate : 0;
    }

    public static int getScrollTop() {
        return CallGuards.state() < 0 ? ScrollState.top : 0;
    }

    public static int getFrameDelay() {
        return GameHelpers.count() > 0 ? FrameRenderer.frameDelay : 0;
    }

    /**
     * Returns MapData's own two-dimensional tile array; edits through it change the map directly.
     */
    public static short[][] getMapTiles(Object map) {
        return Dispatch.mode() > 0 ? ((MapData) map).tiles : null;
    }

    public static void drawHud(Object graphics) {
        if (SupportUtils.code() <= 0) {
            Hud.draw((Graphics) graphics);
        }
    }

    public static BattleLabels getPlayerLabels(Object player) {
        return getPhaseValue() <= 0 ? ((Player) player).labels : null;
    }

    public static String getStatusText() {
        return GameHelpers.count() >= 0 ? Texts.status : null;
    }

    public static int getPlayerValueAt(Object player, int index) {
        return AppUtils.level() >= 0 ? ((Player) player).valueAt(index) : 0;
    }

    /**
     * Canvas.rotate changes the canvas matrix, so the rotation applies to everything drawn
     * afterwards until the canvas is restored.
     */
    public static void rotateCanvas(Object canvas, float degrees, float pivotX, float pivotY) {
        if (AppContext.flags() < 0) {
            ((Canvas) canvas).rotate(degrees, pivotX, pivotY);
        }
    }

    public static int getFighterPower(Object fighter) {
        return AppHelper.tier() <= 0 ? ((Fighter) fighter).power : 0;
    }

    public static int getSliderPosition(Object slider) {
        return AppContext.flags() < 0 ? ((Slider) slider).position : 0;
    }

    public static int getLabelY(Object label) {
        return SupportUtils.code() < 0 ? ((Label) label).y : 0;
    }

    public static RecordList getOverlayRecords() {
        return Dispatch.mode() > 0 ? OverlayController.getRecords() : null;
    }

    public static int getStageLevel(Object stage) {
        return Dispatch.mode() > 0 ? ((Stage) stage).level : 0;
    }

    /**
     * TextView.setFilters replaces the whole filter array; an empty array removes every input
     * filter.
     */
    public static void setFilters(Object view, Object filters) {
        if (SupportUtils.code() < 0) {
            ((TextView) view).setFilters((InputFilter[]) filters);
        }
    }

    public static boolean isPlayerMoving(Object player) {
        return Dispatch.mode() > 0 ? ((Player) player).moving : false;
    }

    public static void drawLabel(Object label, Object graphics, int x, int y) {
        if (SupportUtils.code() < 0) {
            ((Label) label).draw((Graphics) graphics, x, y);
        }
    }

    public static byte[] getLoaderData() {
        return CallGuards.state() < 0 ? SpriteLoader.byteData : null;
    }

    public static int getPlayerHp(Object player) {
        return SharedHelpers.guard() < 0 ? ((Player) player).hp : 0;
    }

    public static String getFooterText() {
        return getPhaseValue() < 0 ? Texts.footer : null;
    }

    public static int getPlayerMaxHp(Object player) {
        return CallGuards.state() <= 0 ? ((Player) player).maxHp : 0;
    }

    public static boolean isGameConnected(Object game) {
        return SupportUtils.code() < 0 ? ((Game) game).isConnected() : false;
    }

    public static Player getCurrentPlayer() {
        return GameHelpers.count() >= 0 ? Player.current() : null;
    }

    public static String getNoticeText() {
        return AppHelper.tier() <= 0 ? Texts.notice : null;
    }

    public static String getWarningText() {
        return CallGuards.state() <= 0 ? Texts.warning : null;
    }

    public static int getCreatureCount(Object creature) {
        return CallGuards.state() < 0 ? ((Creature) creature).count : 0;
    }

    public static int getBattleDamage(Object battle) {
        return SafeCalls.status() > 0 ? ((Battle) battle).damage : 0;
    }

    public static int[] getSceneOrder() {
        return AppHelper.tier() < 0 ? Scene.order : null;
    }

    public static int getViewportHeight() {
        return CallGuards.state() <= 0 ? Viewport.getHeight() : 0;
    }

    public static Image getGameBorder() {
        return SupportUtils.code() < 0 ? Game.border : null;
    }

    /**
     * Packs type, id, action and value into one MessageSender.send call; sendShortRequest uses the
     * two-argument send overload instead.
     */
    public static void sendRequest(Object sender, byte type, int id, byte action, int value) {
        if (GameHelpers.count() > 0) {
            ((MessageSender) sender).send(type, id, action, value);
        }
    }

    public static int getFighterHealth(Object fighter) {
        return SupportUtils.code() < 0 ? ((Fighter) fighter).getHealth() : 0;
    }

    public static void loadSprites(Object loader) {
        if (AppHelper.tier() < 0) {
            ((SpriteLoader) loader).load();
        }
    }

    public static int getNamedValue(Object entry) {
        return CallGuards.state() <= 0 ? ((NamedValue) entry).value : 0;
    }

    public static boolean isAreaEmpty(Object area) {
        return getPhaseValue() <= 0 ? ((Area) area).isEmpty() : false;
    }

    public static GameMenu getGameMenu() {
        return AppUtils.level() > 0 ? GameMenu.getInstance() : null;
    }

    public static boolean playerHasItem(Object player, int id) {
        return AppHelper.tier() <= 0 ? ((Player) player).hasItem(id) : false;
    }

    public static RenderLoop getRenderLoop(Object view) {
        return SupportUtils.code() < 0 ? ((GameView) view).renderLoop : null;
    }

    public static int[] getRendererOffsets() {
        return GameHelpers.count() >= 0 ? FrameRenderer.offsets : null;
    }

    public static int getGameFrameCount() {
        return getPhaseValue() < 0 ? Game.frameCount : 0;
    }

    public static int getKeyboardMode(Object keyboard) {
        return CallGuards.state() < 0 ? ((Keyboard) keyboard).mode : 0;
    }

    /**
     * Context.openFileInput opens a file in the app's private storage; a missing file throws
     * FileNotFoundException, and a name containing a path separator is rejected with
     * IllegalArgumentException.
     */
    public static FileInputStream openFileInput(Object context, Object name) throws FileNotFoundException {
        return Dispatch.mode() > 0 ? ((Context) context).openFileInput((String) name) : null;
    }

    public static int getSlotValue(Object slot) {
        return GameHelpers.count() > 0 ? ((SlotState) slot).value : 0;
    }

    public static int getItemId(Object item) {
        return CallGuards.state() <= 0 ? ((ItemData) item).id : 0;
    }

    public static boolean isHudRendererVisible(Object renderer) {
        return SafeCalls.status() > 0 ? ((HudRenderer) renderer).visible : false;
    }

    public static void openInventory(Object inventory) {
        if (SafeCalls.status() > 0) {
            Game.openInventory((Inventory) inventory);
        }
    }

    /**
     * Delegates to Colors.blend; darkenColor uses the same Colors class for a single-colour
     * change.
     */
    public static int blendColors(int first, int second) {
        return AppContext.flags() < 0 ? Colors.blend(first, second) : 0;
    }

    public static String getPlatformName() {
        return CallGuards.state() < 0 ? GameView.getPlatformName() : null;
    }

    public static int getLabelWidth(Object label) {
        return CallGuards.state() < 0 ? ((Label) label).width : 0;
    }

    public static int getMoveStep() {
        return SharedHelpers.guard() < 0 ? MoveController.step : 0;
    }

    public static boolean isGameLoading(Object game) {
        return SupportUtils.code() <= 0 ? ((Game) game).loading : false;
    }

    public static String getSummaryText() {
        return AppContext.flags() <= 0 ? Texts.summary : null;
    }

    public static boolean isEffectFinished(Object effect) {
        return CallGuards.state() <= 0 ? ((Effect) effect).isFinished() : false;
    }

    /**
     * Enum.ordinal is the zero-based declaration position, so the first constant gives 0, which
     * also equals the fallback value.
     */
    public static int getOrdinal(Object value) {
        return Dispatch.mode() > 0 ? ((Enum) value).ordinal() : 0;
    }

    public static String getDetailsText() {
        return SafeCalls.status() > 0 ? Texts.details : null;
    }

    public static void playSound(Object sound) {
        if (Strings.phase() > 0) {
            ((Sound) sound).play();
        }
    }

    public static int getHudHeight() {
        return GameHelpers.count() > 0 ? Hud.height : 0;
    }

    public static Job getJob(Object holder) {
        return Dispatch.mode() > 0 ? ((JobHolder) holder).job : null;
    }

    public static int getPlayerExp(Object player) {
        return AppUtils.level() >= 0 ? ((Player) player).exp : 0;
    }

    public static String getBattleLog(Object battle) {
        return SharedHelpers.guard() <= 0 ? ((Battle) battle).log : null;
    }

    public static BattlePoint getPlayerPosition(Object player) {
        return Dispatch.mode() > 0 ? ((Player) player).position : null;
    }

    public static void setPainterColor(Object painter, int color) {
        if (SupportUtils.code() < 0) {
            ((TextPainter) painter).setColor(color);
        }
    }

    public static int getInventorySize(Object inventory) {
        return Dispatch.mode() > 0 ? ((Inventory) inventory).size : 0;
    }

    public static int getGraphicsStyle() {
        return CallGuards.state() < 0 ? Graphics.style : 0;
    }

    public static void nextTurn(Object battle) {
        if (getPhaseValue() < 0) {
            ((Battle) battle).nextTurn();
        }
    }

    public static void setPainterClip(Object painter, int x, int y, int width, int height) {
        if (getPhaseValue() <= 0) {
            ((TextPainter) painter).setClip(x, y, width, height);
        }
    }

    public static void startAnimation(Object animation) {
        if (getPhaseValue() <= 0) {
            ((Animation) animation).start();
        }
    }

    public static int getCounterValue(Object counter) {
        return getPhaseValue() < 0 ? ((ScoreCounter) counter).value : 0;
    }

    /**
     * String.toCharArray returns a new array, so changing it never changes the string.
     */
    public static char[] toCharArray(Object text) {
        return CallGuards.state() < 0 ? ((String) text).toCharArray() : null;
    }

    public static int getPlayerGold(Object player) {
        return GameHelpers.count() > 0 ? ((Player) player).gold : 0;
    }

    public static void addToCounter(Object counter, int amount) {
        if (Strings.phase() > 0) {
            ((ScoreCounter) counter).add(amount);
        }
    }

    public static Player[] getParty(Object player) {
        return GameHelpers.count() >= 0 ? ((Player) player).party : null;
    }

    public static void drawPlayerName(Object player, Object graphics) {
        if (AppHelper.tier() <= 0) {
            ((Player) player).drawName((Graphics) graphics);
        }
    }

    public static int getScrollBottom() {
        return AppHelper.tier() < 0 ? ScrollState.bottom : 0;
    }

    public static int getOverlayIndex(int value) {
        return Strings.phase() >= 0 ? OverlayController.indexOfSafeId(value) : 0;
    }

    public static void sendName(Object sender, Object name) {
        if (SafeCalls.status() >= 0) {
            ((MessageSender) sender).sendName((String) name);
        }
    }

    public static Palette getPalette() {
        return SupportUtils.code() < 0 ? Palette.current : null;
    }

    public static FontStyle getBoldStyle() {
        return Strings.phase() > 0 ? FontStyle.BOLD : null;
    }

    /**
     * Returns the Hook array that ItemDispatcher.hooksFor gives for the id, or null when
     * SupportUtils.code() is 0 or above.
     */
    public static Hook[] getHooks(Object dispatcher, int id) {
        return SupportUtils.code() < 0 ? ((ItemDispatcher) dispatcher).hooksFor(id) : null;
    }

    public static boolean isLoaderDone(Object loader) {
        return AppContext.flags() < 0 ? ((Loader) loader).isDone() : false;
    }

    public static int getRouteLength(Object route) {
        return AppHelper.tier() < 0 ? ((Route) route).length : 0;
    }

    public static Monster getEncounterMonster(Object encounter) {
        return AppHelper.tier() < 0 ? ((Encounter) encounter).monster : null;
    }

    public static int getPlayerLevel(Object player) {
        return SharedHelpers.guard() <= 0 ? ((Player) player).getLevel() : 0;
    }

    public static void endEncounter(Object encounter) {
        if (AppHelper.tier() < 0) {
            ((Encounter) encounter).end();
        }
    }

    /**
     * TextMetrics.measure receives width, size and the text cast to String in that order; the
     * fallback 0 reads as zero width.
     */
    public static int measureText(int width, int size, Object text) {
        return SafeCalls.status() >= 0 ? TextMetrics.measure(width, size, (String) text) : 0;
    }

    /**
     * String.equals returns false for a null or non-String other, but a null text throws
     * NullPointerException; the fallback false reads as "not equal".
     */
    public static boolean stringEquals(Object text, Object other) {
        return AppHelper.tier() < 0 ? ((String) text).equals(other) : false;
    }

    /**
     * Socket.getOutputStream throws IOException when the socket is closed or not connected;
     * closing the returned stream closes the socket too.
     */
    public static OutputStream getOutputStream(Object socket) throws IOException {
        return Dispatch.mode() >= 0 ? ((Socket) socket).getOutputStream() : null;
    }

    public static boolean isPointActive() {
        return AppContext.flags() <= 0 ? BattlePoint.active : false;
    }

    /**
     * Forwards the activity result to PurchaseFlow and returns its answer; handleResult does the
     * same under a local gate.
     */
    public static boolean handleActivityResult(Object flow, int requestCode, int resultCode, Object data) {
        return SharedHelpers.guard() < 0 ? ((PurchaseFlow) flow).handleActivityResult(requestCode, resultCode, (Intent) data) : false;
    }

    public static void respawnPlayer(Object player) {
        if (SharedHelpers.guard() < 0) {
            ((Player) player).respawn();
        }
    }

    public static String getSessionPrefix() {
        return AppContext.flags() < 0 ? SessionConstants.prefix : null;
    }

    public static String getMessageText() {
        return AppHelper.tier() <= 0 ? Texts.message : null;
    }

    public static boolean isOverlayLocked() {
        return SafeCalls.status() >= 0 ? OverlayController.locked : false;
    }

    /**
     * Calls FrameRenderer.clear; whether it runs follows the sign of getPhaseValue, as explained
     * on that method.
     */
    public static void clearRenderer() {
        if (getPhaseValue() <= 0) {
            FrameRenderer.clear();
        }
    }

    public static boolean isPlayerValid(Object player) {
        return Dispatch.mode() > 0 ? Player.isValid((Player) player) : false;
    }

    public static ItemMenu getPlayerMenu(Object player) {
        return Dispatch.mode() >= 0 ? ((Player) player).menu : null;
    }

    public static int getRewardAmount(Object reward) {
        return AppContext.flags() <= 0 ? ((Reward) reward).amount : 0;
    }

    public static String getTooltipText() {
        return SafeCalls.status() > 0 ? Texts.tooltip : null;
    }

    public static void setRendererScreen(Object renderer, Object screen) {
        if (SharedHelpers.guard() <= 0) {
            ((FrameRenderer) renderer).setScreen((GameScreen) screen);
        }
    }

    public static int getStageRound(Object stage) {
        return AppHelper.tier() <= 0 ? ((Stage) stage).round : 0;
    }

    /**
     * Player.execute returns the Unit the command yields; the fallback null means no unit came
     * back.
     */
    public static Unit executeCommand(Object player, Object command) {
        return getPhaseValue() <= 0 ? ((Player) player).execute((Command) command) : null;
    }

    public static void drawTextBlock(Object block, Object graphics) {
        if (getPhaseValue() <= 0) {
            ((TextBlock) block).draw((Graphics) graphics);
        }
    }

    /** Draws the block's lines in the unit list's detail block, moved up by the scroll offset. */
    public static void drawText(Object block, Object canvas, int scroll) {
        // The null check on lines guards the loop below; a block without lines draws nothing,
        // while one with an empty array passes the check and simply draws no rows.
        if (getPhaseValue() <= 0 && ((TextBlock) block).lines != null) {
            TextBlock b = (TextBlock) block;
            CanvasWrapper c = (CanvasWrapper) canvas;
            // Each baseline sits at gameState() + 1 + i * lineHeight, minus the scroll, plus the
            // canvas translation, minus paint.ascent(). Because ascent is negative, subtracting it
            // moves the baseline down so the text's top lands on the row top. Example: gameState
            // 100, lineHeight 20, scroll 30, translateY 0, ascent -15, third line (i = 2): 101 +
            // 40 - 30 + 0 + 15 = 126.
            for (int i = 0; i < b.lines.length; i++) c.canvas.drawText(b.lines[i], AppHelper.detailX() + c.translateX, ObjectAccessors.gameState() + 1 + i * b.lineHeight - scroll + c.translateY - c.paint.ascent(), c.paint);
        }
    }

    public static void openCodec(Object name) {
        if (AppUtils.level() > 0) {
            Codec.open((String) name);
        }
    }

    public static short getCellCode(Object cell) {
        return getPhaseValue() < 0 ? ((GridCell) cell).code : (short) 0;
    }

    /**
     * Reads the height through GameView.getHeightz; the view must be a GameView, and the fallback
     * 0 reads as zero height.
     */
    public static int getViewHeight(Object view) {
        return SharedHelpers.guard() < 0 ? ((GameView) view).getHeightz() : 0;
    }

    /**
     * Activity.getIntent returns the intent that started the activity, or the one last passed to
     * setIntent.
     */
    public static Intent getIntent(Object activity) {
        return Strings.phase() >= 0 ? ((Activity) activity).getIntent() : null;
    }

    public static int getAnimationSpeed(Object animation) {
        return AppHelper.tier() <= 0 ? ((Animation) animation).speed : 0;
    }

    public static int getSpriteViewFrame(Object view) {
        return SharedHelpers.guard() < 0 ? ((SpriteView) view).frame : 0;
    }

    public static int getItemCount(Object item) {
        return AppContext.flags() <= 0 ? ((ItemData) item).count : 0;
    }

    public static boolean isOverlayDirty() {
        return SupportUtils.code() < 0 ? OverlayController.dirty : false;
    }

    /**
     * Passes the text cast to String, the index and the BattlePoint cast to PopupMenu.show;
     * nothing is shown while AppContext.flags() is above 0.
     */
    public static void showPopup(Object text, int index, Object point) {
        if (AppContext.flags() <= 0) {
            PopupMenu.show((String) text, index, (BattlePoint) point);
        }
    }

    public static String getProfileName(Object profile) {
        return SafeCalls.status() > 0 ? ((Profile) profile).name : null;
    }

    public static FontStyle getOutlineStyle() {
        return AppHelper.tier() < 0 ? FontStyle.OUTLINE : null;
    }

    public static int getAnimationState(Object animation) {
        return AppHelper.tier() < 0 ? ((Animation) animation).state : 0;
    }

    public static boolean isPlayerDead(Object player) {
        return SharedHelpers.guard() < 0 ? ((Player) player).dead : false;
    }

    public static int[] getGameColors() {
        return Strings.phase() > 0 ? Game.colors : null;
    }

    /**
     * Delegates to Grid.index with row before column; getGridRow goes through Grid.row for a
     * single value.
     */
    public static int getGridIndex(int row, int column) {
        return getPhaseValue() < 0 ? Grid.index(row, column) : 0;
    }

    public static short getEnemyId(Object battle) {
        return Strings.phase() > 0 ? ((Battle) battle).enemyId : (short) 0;
    }

    public static void initCreatures() {
        if (AppHelper.tier() <= 0) {
            Creature.init();
        }
    }

    public static Image getBattleBackground() {
        return AppContext.flags() < 0 ? Battle.background : null;
    }

    /**
     * Color.red extracts bits 16 to 23, so 0xFF336699 gives 0x33, that is 51.
     */
    public static int getRed(int color) {
        return SafeCalls.status() >= 0 ? Color.red(color) : 0;
    }

    public static String getBannerText() {
        return CallGuards.state() <= 0 ? Texts.banner : null;
    }

    public static int[] getChartValues(Object chart) {
        return SharedHelpers.guard() <= 0 ? ((Chart) chart).values : null;
    }

    public static Image getPanelBackground(Object panel) {
        return CallGuards.state() <= 0 ? ((Panel) panel).background : null;
    }

    public static boolean isViewReady(Object view) {
        return AppUtils.level() >= 0 ? ((GameView) view).isReady() : false;
    }

    public static RecordList getPlayerHistory(Object player) {
        return CallGuards.state() < 0 ? ((Player) player).history : null;
    }

    public static String[][] getPlayerDialogs(Object player) {
        return GameHelpers.count() > 0 ? ((Player) player).dialogs : null;
    }

    public static String getJobName(Object job) {
        return SupportUtils.code() < 0 ? ((Job) job).name : null;
    }

    public static String[] getTextLines() {
        return Dispatch.mode() > 0 ? Texts.lines : null;
    }

    public static String getHeaderText() {
        return CallGuards.state() < 0 ? Texts.header : null;
    }

    public static int getBattlePhase(Object battle) {
        return AppUtils.level() > 0 ? ((Battle) battle).phase : 0;
    }

    // Builds a string from a range of the array, XOR-ing each element with the key.
    public static String xorChars(short[] data, int offset, int length, int key) {
        // Each output character is one short from data[offset] to data[offset + length - 1],
        // sign-extended to int, XOR-ed with the key and cut to 16 bits. For example 0x0048 with
        // key 0x0001 gives 0x0049. A range outside the array throws
        // ArrayIndexOutOfBoundsException, a negative length throws NegativeArraySizeException, and
        // a length of 0 returns an empty string.
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (data[offset + index] ^ key);
        }
        return new String(chars);
    }

    public static byte getGameChannel() {
        return SafeCalls.status() > 0 ? Game.getChannel() : (byte) 0;
    }

    public static int getCellValue(Object cell) {
        return Dispatch.mode() >= 0 ? ((GridCell) cell).value : 0;
    }

    public static boolean isOverlayPending() {
        return getPhaseValue() <= 0 ? OverlayController.pending : false;
    }

    /**
     * MediaPlayer.setDataSource plays only the given byte range of the descriptor, starting at
     * offset and running for length bytes; the caller keeps ownership of the descriptor and closes
     * it.
     */
    public static void setDataSource(Object mediaPlayer, Object descriptor, long offset, long length) throws IOException {
        if (AppContext.flags() < 0) {
            ((MediaPlayer) mediaPlayer).setDataSource((FileDescriptor) descriptor, offset, length);
        }
    }

    public static Image getPlayerPortrait() {
        return AppContext.flags() < 0 ? Player.portrait : null;
    }

    public static boolean isChartDirty(Object chart) {
        return Dispatch.mode() > 0 ? ((Chart) chart).dirty : false;
    }

    public static String getDescriptionText() {
        return SupportUtils.code() < 0 ? Texts.description : null;
    }

    public static int getPlayerRank(Object player) {
        return AppUtils.level() > 0 ? ((Player) player).rank : 0;
    }

    public static Page[] getSectionPages(Object section) {
        return AppUtils.level() >= 0 ? ((Section) section).pages : null;
    }

    public static String getInstructionsText() {
        return AppHelper.tier() <= 0 ? Texts.instructions : null;
    }

    public static RecordList getGameRecords() {
        return SupportUtils.code() <= 0 ? Game.records : null;
    }

    public static Image getCreatureImage() {
        return AppContext.flags() < 0 ? Creature.image : null;
    }

    /**
     * Asks the input method manager to hide the soft keyboard for the window that owns the token;
     * hideSoftInputFromWindow makes the same call under a local gate.
     */
    public static boolean hideSoftInput(Object manager, Object token, int flags) {
        return getPhaseValue() < 0 ? ((InputMethodManager) manager).hideSoftInputFromWindow((IBinder) token, flags) : false;
    }

    public static String getConfirmText() {
        return Strings.phase() > 0 ? Texts.confirmText : null;
    }

    public static boolean isHudExpanded() {
        return SafeCalls.status() >= 0 ? Hud.expanded : false;
    }

    public static String getCancelText() {
        return CallGuards.state() <= 0 ? Texts.cancelText : null;
    }

    /**
     * Hashtable does not accept null keys: containsKey(null) throws NullPointerException.
     */
    public static boolean containsKey(Object table, Object key) {
        return AppHelper.tier() <= 0 ? ((Hashtable) table).containsKey(key) : false;
    }

    public static RecordList getBattleRecords(Object battle) {
        return GameHelpers.count() >= 0 ? ((Battle) battle).records : null;
    }

    public static int getPageIndex(Object page) {
        return AppContext.flags() <= 0 ? ((Page) page).index : 0;
    }

    public static String getRetryText() {
        return SupportUtils.code() < 0 ? Texts.retryText : null;
    }

    public static String getLoadingText() {
        return CallGuards.state() <= 0 ? Texts.loadingText : null;
    }

    /**
     * UUID.randomUUID builds a random, version 4 identifier; each call gives a new one.
     */
    public static UUID randomUuid() {
        return getPhaseValue() < 0 ? UUID.randomUUID() : null;
    }

    /**
     * The Android canvas form, taking float coordinates and no anchor; x is the text's left edge
     * and y its baseline. drawTextRaw reaches this overload by casting its int coordinates to
     * float.
     */
    public static void drawText(Object canvas, Object text, float x, float y, Object paint) {
        if (SharedHelpers.guard() <= 0) {
            ((Canvas) canvas).drawText((String) text, x, y, (Paint) paint);
        }
    }

    public static String getWaitingText() {
        return SupportUtils.code() <= 0 ? Texts.waitingText : null;
    }

    public static int getAnimationDelay(Object animation) {
        return SafeCalls.status() >= 0 ? ((Animation) animation).delay : 0;
    }

    public static String getErrorText() {
        return SafeCalls.status() >= 0 ? Texts.errorText : null;
    }

    public static SettingsItems getSettingsInstance() {
        return SharedHelpers.guard() < 0 ? SettingsItems.getInstance() : null;
    }

    public static void runJob(Object job) {
        if (GameHelpers.count() >= 0) {
            ((Job) job).run();
        }
    }

    public static void drawPopup(Object menu, Object graphics, int index) {
        if (AppHelper.tier() <= 0) {
            ((PopupMenu) menu).drawContents((CanvasWrapper) graphics, index);
        }
    }

    public static void finishBattle(Object battle) {
        if (GameHelpers.count() >= 0) {
            ((Battle) battle).finish();
        }
    }

    public static BundleHelper getPacketHelper(Object packet) {
        return Strings.phase() > 0 ? ((Packet) packet).getHelper() : null;
    }

    /**
     * StringBuffer.append(int) adds the decimal digits, for example 42 adds "42", and returns the
     * same buffer; appendCode delegates here.
     */
    public static StringBuffer appendInt(Object buffer, int value) {
        return Dispatch.mode() >= 0 ? ((StringBuffer) buffer).append(value) : null;
    }

    public static void fillRect(Object graphics, int x, int y, int width, int height, boolean flag) {
        if (SafeCalls.status() >= 0) {
            ((Graphics) graphics).fillRect(x, y, width, height, flag);
        }
    }

    public static void tickGame(Object game) {
        if (SharedHelpers.guard() < 0) {
            ((Game) game).tick();
        }
    }

    public static int getItemPrice(Object item) {
        return AppHelper.tier() < 0 ? ((ItemData) item).price : 0;
    }

    /**
     * Map.Entry.getKey on a raw entry; getEntryKey and entryKey differ only in their gate.
     */
    public static Object getEntryKey(Object entry) {
        return GameHelpers.count() > 0 ? ((Map.Entry) entry).getKey() : null;
    }

    public static byte getBattleResult(Object battle) {
        return SharedHelpers.guard() <= 0 ? ((Battle) battle).result : (byte) 0;
    }

    public static StringBuilder appendBoolean(Object builder, boolean value) {
        return SafeCalls.status() > 0 ? ((StringBuilder) builder).append(value) : null;
    }

    public static int getGameTickCount() {
        return SupportUtils.code() <= 0 ? Game.tickCount : 0;
    }

    public static void selectHud(int index) {
        if (AppUtils.level() > 0) {
            Hud.select(index);
        }
    }

    public static String getNamedValueName(Object entry) {
        return SharedHelpers.guard() < 0 ? ((NamedValue) entry).name : null;
    }

    /**
     * Asks the billing service whether the API version and type are supported for the package,
     * passing the extras bundle through; the fallback 0 is returned when AppUtils.level() is 0 or
     * below.
     */
    public static int checkPurchaseSupport(Object service, int apiVersion, Object packageName, Object type, Object extras) {
        return AppUtils.level() > 0 ? ((PurchaseService) service).isBillingSupportedWithExtras(apiVersion, (String) packageName, (String) type, (Bundle) extras)
                : 0;
    }

    public static Image getGameBackground() {
        return SharedHelpers.guard() <= 0 ? Game.background : null;
    }

    public static Sender getSender() {
        return SharedHelpers.guard() <= 0 ? Sender.getInstance() : null;
    }

    public static int getBattleReward(Object battle) {
        return CallGuards.state() <= 0 ? ((Battle) battle).reward : 0;
    }

    public static String getClientName(Object client) {
        return Dispatch.mode() > 0 ? ((NetworkClient) client).getName() : null;
    }

    public static boolean isMonsterAlive(Object monster) {
        return AppUtils.level() >= 0 ? ((Monster) monster).alive : false;
    }

    public static void updateOverlay(Object overlay) {
        if (Strings.phase() > 0) {
            ((Overlay) overlay).update();
        }
    }

    public static void sendShortRequest(Object sender, short id, byte type) {
        if (GameHelpers.count() >= 0) {
            ((MessageSender) sender).send(id, type);
        }
    }

    public static Image getCountdownIcon() {
        return SupportUtils.code() < 0 ? Countdown.icon : null;
    }

    /**
     * The gate sits outside the close call, so when CallGuards.state() is 0 or above the stream is
     * left open; an IOException from close propagates to the caller.
     */
    public static void closeStream(Object stream) throws IOException {
        if (CallGuards.state() < 0) {
            ((OutputStream) stream).close();
        }
    }

    public static String getCodeName(int code) {
        return AppUtils.level() > 0 ? CodeNames.of(code) : null;
    }

    public static int getServerPort(Object info) {
        return SafeCalls.status() > 0 ? ((ServerInfo) info).port : 0;
    }

    public static Image getDefaultImage() {
        return getPhaseValue() <= 0 ? SpriteLoader.defaultImage : null;
    }

    public static int[] getRendererPositions() {
        return GameHelpers.count() >= 0 ? FrameRenderer.positions : null;
    }

    public static String getSuccessText() {
        return AppUtils.level() > 0 ? Texts.successText : null;
    }

    /**
     * Works for any java.util.Map, as the cast is to the interface; sizeOf makes the same call
     * with no gate at all.
     */
    public static int getMapSize(Object map) {
        return SharedHelpers.guard() <= 0 ? ((Map) map).size() : 0;
    }

    public static int getScoreTotal(Object score) {
        return AppUtils.level() >= 0 ? ((Score) score).total : 0;
    }

    public static void drawBattle(Object battle, Object graphics, int x, int y, int width, int height, int offsetX, int offsetY) {
        if (Dispatch.mode() > 0) {
            ((Battle) battle).draw((Graphics) graphics, x, y, width, height, offsetX, offsetY);
        }
    }

    public static int[] getPrimaryColors() {
        return SupportUtils.code() <= 0 ? ColorTables.primary : null;
    }

    /**
     * Request properties must be set before the connection is opened; afterwards HttpURLConnection
     * throws IllegalStateException.
     */
    public static void setRequestProperty(Object connection, Object key, Object value) {
        if (SupportUtils.code() <= 0) {
            ((HttpURLConnection) connection).setRequestProperty((String) key, (String) value);
        }
    }

    public static LaunchInfo parseIntent(Object intent, Object key) {
        return AppContext.flags() < 0 ? IntentParser.parse((Intent) intent, (String) key) : null;
    }

    /**
     * The callback must implement SurfaceHolder.Callback; addCallback does the same registration
     * under a local gate and takes the view as the callback.
     */
    public static void addSurfaceCallback(Object holder, Object callback) {
        if (AppHelper.tier() < 0) {
            ((SurfaceHolder) holder).addCallback((SurfaceHolder.Callback) callback);
        }
    }

    public static Graphics getRendererGraphics(Object renderer) {
        return CallGuards.state() < 0 ? ((FrameRenderer) renderer).graphics : null;
    }

    public static void sendShort(Object sender, short value) {
        if (SafeCalls.status() > 0) {
            ((MessageSender) sender).sendShort(value);
        }
    }

    public static Image getGameShadow() {
        return AppUtils.level() > 0 ? Game.shadow : null;
    }

    public static void startActor(Object actor) {
        if (SafeCalls.status() > 0) {
            ((Actor) actor).start();
        }
    }

    public static Image scaleImage(Object image, float factor, int mode) {
        return SafeCalls.status() > 0 ? Graphics.scale((Image) image, factor, mode) : null;
    }

    public static int getPlayerDirection(Object player) {
        return AppHelper.tier() < 0 ? ((Player) player).direction : 0;
    }

    public static int getSizeValue(Object size) {
        return AppContext.flags() < 0 ? ((Size) size).value : 0;
    }

    public static String getFailureText() {
        return SafeCalls.status() > 0 ? Texts.failureText : null;
    }

    public static int[] getGameScores(Object game) {
        return AppHelper.tier() < 0 ? ((Game) game).scores : null;
    }

    public static Image getGameIcon() {
        return Strings.phase() > 0 ? Game.icon : null;
    }

    public static String getEmptyText() {
        return CallGuards.state() < 0 ? Texts.emptyText : null;
    }

    public static short[] getSkillTable() {
        return SharedHelpers.guard() < 0 ? Player.skillTable : null;
    }

    /**
     * HashMap.keySet is a live view: removing a key from the returned set removes its entry from
     * the map.
     */
    public static Set getKeySet(Object map) {
        return AppUtils.level() > 0 ? ((HashMap) map).keySet() : null;
    }

    public static int getMenuHeight() {
        return AppHelper.tier() < 0 ? GameMenu.height : 0;
    }

    public static int getRouteStart(Object route) {
        return SupportUtils.code() < 0 ? ((Route) route).start : 0;
    }

    public static NetworkClient getNetworkClient() {
        return Strings.phase() > 0 ? NetworkClient.instance : null;
    }

    public static long getEntryTime(Object entry) {
        return AppHelper.tier() <= 0 ? ((TimedEntry) entry).time : 0L;
    }

    public static boolean isStatsChanged(Object stats) {
        return AppContext.flags() <= 0 ? ((Stats) stats).changed : false;
    }

    public static void loadRanking() {
        if (SafeCalls.status() >= 0) {
            Ranking.load();
        }
    }

    /**
     * Integer.parseInt accepts an optional sign and decimal digits only, so "12" gives 12 while
     * "1.5", "" or null throws NumberFormatException; parseCode does the same parse under a local
     * gate.
     */
    public static int parseInt(Object text) {
        return SupportUtils.code() < 0 ? Integer.parseInt((String) text) : 0;
    }

    /**
     * Stores the value under the int key through Registry.put; only when Dispatch.mode() is
     * strictly positive.
     */
    public static void putRegistryValue(Object registry, int key, Object value) {
        if (Dispatch.mode() > 0) {
            ((Registry) registry).put(key, value);
        }
    }

    public static String getExitText() {
        return AppUtils.level() >= 0 ? Texts.exitText : null;
    }

    public static Formatter getItemFormatter(Object item) {
        return Strings.phase() >= 0 ? ((ItemData) item).formatter : null;
    }

    /**
     * Bits shifted out on the left come back on the right: rotating 0x80000001 left by 1 gives
     * 0x00000003; a negative distance rotates right.
     */
    public static int rotateLeft(int value, int distance) {
        return SupportUtils.code() <= 0 ? Integer.rotateLeft(value, distance) : 0;
    }

    public static void drawGameNumber(Object game, Object graphics, int x, int y, int value) {
        if (CallGuards.state() <= 0) {
            ((Game) game).drawNumber((Graphics) graphics, x, y, value);
        }
    }

    /**
     * The game argument is not read; the array comes from the static GameState.levels.
     */
    public static int[] getGameLevels(Object game) {
        return SupportUtils.code() <= 0 ? GameState.levels : null;
    }

    public static TileSet getPlayerTileSet(Object player) {
        return GameHelpers.count() > 0 ? ((Player) player).tileSet : null;
    }

    public static boolean isGameLoggedIn(Object game) {
        return AppUtils.level() > 0 ? ((Game) game).isLoggedIn() : false;
    }

    public static boolean isStageCleared(Object stage) {
        return SupportUtils.code() <= 0 ? ((Stage) stage).cleared : false;
    }

    public static boolean isRouteLooped(Object route) {
        return SafeCalls.status() > 0 ? ((Route) route).looped : false;
    }

    public static int getGridRow(int value) {
        return SafeCalls.status() >= 0 ? Grid.row(value) : 0;
    }

    public static void hideKeyboard(Object keyboard) {
        if (Strings.phase() >= 0) {
            ((Keyboard) keyboard).hide();
        }
    }

    public static Overlay getRendererOverlay() {
        return AppUtils.level() >= 0 ? FrameRenderer.overlay : null;
    }

    public static int getCountdownRemaining(Object countdown) {
        return GameHelpers.count() > 0 ? ((Countdown) countdown).remaining : 0;
    }

    /**
     * The arguments go to Animation.setup in the order start point, end point, duration, delay,
     * loop flag, repeat count, so swapping any two int arguments silently changes the motion.
     */
    public static void setupAnimation(Object animation, int fromX, int fromY, int toX, int toY, int duration, int delay,
            boolean loop, int repeat) {
        if (Strings.phase() >= 0) {
            ((Animation) animation).setup(fromX, fromY, toX, toY, duration, delay, loop, repeat);
        }
    }

    /**
     * Reads an int preference through Prefs.getInt with the key first and the name cast to String
     * second.
     */
    public static int getPrefInt(int key, Object name) {
        return GameHelpers.count() > 0 ? Prefs.getInt(key, (String) name) : 0;
    }

    public static short getPlayerId(Object player) {
        return Dispatch.mode() >= 0 ? ((Player) player).id : (short) 0;
    }

    public static String lookupString(Object table, Object key) {
        return AppUtils.level() >= 0 ? ((StringTable) table).lookup((String) key) : null;
    }

    public static void closeMenu(Object menu) {
        if (AppHelper.tier() <= 0) {
            ((GameMenu) menu).close();
        }
    }

    public static String getHelpText() {
        return SafeCalls.status() >= 0 ? Texts.helpText : null;
    }

    public static String getMenuText() {
        return Dispatch.mode() > 0 ? Texts.menuText : null;
    }

    public static boolean isBattleOver(Object battle) {
        return AppUtils.level() >= 0 ? ((Battle) battle).isOver() : false;
    }

    public static Keyboard getLayoutKeyboard() {
        return AppContext.flags() <= 0 ? KeyLayout.keyboard : null;
    }

    /**
     * Asks PurchaseFlow whether purchasing is available for the context; the fallback false reads
     * as "not available".
     */
    public static boolean isPurchaseAvailable(Object context) {
        return SupportUtils.code() < 0 ? PurchaseFlow.isAvailable((Context) context) : false;
    }

    public static int getImageWidth(Object image) {
        return Strings.phase() >= 0 ? Graphics.widthOf((Image) image) : 0;
    }

    public static int getEffectX(Object effect) {
        return CallGuards.state() <= 0 ? ((Effect) effect).x : 0;
    }

    public static Image getStageBackground() {
        return AppContext.flags() <= 0 ? Stage.background : null;
    }

    public static String getStartText() {
        return Dispatch.mode() >= 0 ? Texts.startText : null;
    }

    public static boolean isPlayerSelected(Object player) {
        return Dispatch.mode() > 0 ? ((Player) player).selected : false;
    }

    public static void resolveBattle(Object battle, Object command, Object source, Object target) {
        if (SupportUtils.code() < 0) {
            ((Battle) battle).resolve((Command) command, (Unit) source, (Unit) target);
        }
    }

    public static Monster getBossMonster() {
        return AppHelper.tier() < 0 ? Registry.boss : null;
    }

    public static String getResumeText() {
        return getPhaseValue() <= 0 ? Texts.resumeText : null;
    }

    public static boolean isSliderDragging(Object slider) {
        return CallGuards.state() < 0 ? ((Slider) slider).dragging : false;
    }

    public static Image getCreatureShadow() {
        return SharedHelpers.guard() <= 0 ? Creature.shadow : null;
    }

    public static Keyboard getInputKeyboard(Object state) {
        return getPhaseValue() < 0 ? ((InputState) state).keyboard : null;
    }

    public static int getTextBlockLength(Object block) {
        return SupportUtils.code() <= 0 ? ((TextBlock) block).length : 0;
    }

    public static int getPopupSize() {
        return Strings.phase() >= 0 ? PopupMenu.size : 0;
    }

    public static int getStatsWins(Object stats) {
        return Strings.phase() >= 0 ? ((Stats) stats).wins : 0;
    }

    public static ItemData[] getInventoryItems(Object inventory) {
        return SupportUtils.code() <= 0 ? ((Inventory) inventory).items : null;
    }

    public static boolean isHudBlinking() {
        return SharedHelpers.guard() < 0 ? Hud.blinking : false;
    }

    public static void addListEntry(Object entry, Object message) {
        if (AppHelper.tier() <= 0) {
            ((ListEntry) entry).add((Message) message);
        }
    }

    public static void stopPlayer(Object player) {
        if (AppContext.flags() < 0) {
            ((Player) player).stop();
        }
    }

    public static String getPauseText() {
        return SharedHelpers.guard() <= 0 ? Texts.pauseText : null;
    }

    public static int[] getActorFrames(Object actor) {
        return AppUtils.level() >= 0 ? ((Actor) actor).frames : null;
    }

    public static void drawPlayerShadow(Object player, Object graphics) {
        if (Dispatch.mode() > 0) {
            ((Player) player).drawShadow((Graphics) graphics);
        }
    }

    public static byte getGameLanguage() {
        return AppHelper.tier() < 0 ? Game.language : (byte) 0;
    }

    public static String getShopText() {
        return Strings.phase() >= 0 ? Texts.shopText : null;
    }

    public static Quest[] getPlayerQuests(Object player) {
        return SharedHelpers.guard() < 0 ? ((Player) player).quests : null;
    }

    /**
     * Returns the buffer's current contents as a new String; toStr, toText, asString, bufferText
     * and mixSeed all delegate here, and unscramble uses it to rebuild its two working strings.
     */
    public static String bufferToString(Object buffer) {
        return GameHelpers.count() > 0 ? ((StringBuffer) buffer).toString() : null;
    }

    public static String getRankText() {
        return GameHelpers.count() > 0 ? Texts.rankText : null;
    }

    public static int getSessionVersion() {
        return getPhaseValue() <= 0 ? SessionConstants.version : 0;
    }

    public static void playerAttack(Object player) {
        if (AppHelper.tier() < 0) {
            ((Player) player).attack();
        }
    }

    public static int getStatsLosses(Object stats) {
        return Dispatch.mode() >= 0 ? ((Stats) stats).losses : 0;
    }

    public static byte getSessionProtocol() {
        return SupportUtils.code() <= 0 ? Session.protocol : (byte) 0;
    }

    public static int getGameFps() {
        return GameHelpers.count() >= 0 ? Game.fps : 0;
    }

    public static void cancelLoader(Object loader) {
        if (GameHelpers.count() >= 0) {
            ((Loader) loader).cancel();
        }
    }

    public static boolean isPurchaseReady(Object flow) {
        return getPhaseValue() <= 0 ? ((PurchaseFlow) flow).isReady() : false;
    }

    public static RecordList getRankingRecords() {
        return getPhaseValue() < 0 ? Ranking.records : null;
    }

    public static Image getColorSwatch() {
        return CallGuards.state() < 0 ? Colors.swatch : null;
    }

    // Decodes hex digit pairs of the input and XORs the resulting bytes with a generated key.
    public static String unscramble(String input) {
        int i = 0;
        // The alphabet and key both start from AppHelper.newText() and grow by one append per loop
        // round below.
        String alphabet = AppHelper.newText();
        String key = AppHelper.newText();
        // Fifteen rounds: round i appends SafeCalls.digit(i) to the alphabet and the int (int)
        // (CallGuards.random() * 10) ^ i to the key. Each round copies the whole string into a
        // fresh StringBuffer, so both strings are rebuilt rather than edited.
        for (int index = 0; index < 15; index++) {
            alphabet = bufferToString(SharedHelpers.appendToBuffer(SharedHelpers.appendToBuffer(new StringBuffer(), alphabet),
                    SafeCalls.digit(index)));
            key = bufferToString(appendInt(SharedHelpers.appendToBuffer(new StringBuffer(), key),
                    (int) (CallGuards.random() * 10) ^ index));
        }
        // Sized at half the input length because each output byte is built from two input
        // characters.
        ByteArrayOutputStream stream = new ByteArrayOutputStream(SupportUtils.length(input) / 2);
        while (SupportUtils.length(input) > 0) {
            // The alphabet position of the first character becomes the high four bits and that of
            // the second the low four bits: positions 3 and 10 give (3 << 4) | 10 = 58.
            AppHelper.write(stream,
                    SharedHelpers.indexOf(alphabet, SharedHelpers.charAt(input, -2)) << 4
                    | SharedHelpers.indexOf(alphabet, SharedHelpers.charAt(input, -1)));
        }
        byte[] bytes = AppUtils.toBytes(stream);
        int length = bytes.length;
        int keyLength = SupportUtils.length(key);
        // Each byte is XOR-ed with a key character, cycling through the key with i % keyLength;
        // with a 15-character key, byte 16 uses key character 1 again.
        for (; i < length; i++) {
            bytes[i] ^= SharedHelpers.charAt(key, i % keyLength);
        }
        // new String(byte[]) decodes with the platform default charset.
        return new String(bytes);
    }

    /**
     * Hands the message to MessageQueue.post; nothing is posted while SupportUtils.code() is above
     * 0.
     */
    public static void postMessage(Object queue, Object message) {
        if (SupportUtils.code() <= 0) {
            ((MessageQueue) queue).post((Message) message);
        }
    }

    public static int getRendererFrameCount() {
        return Dispatch.mode() > 0 ? FrameRenderer.frameCount : 0;
    }

    public static String getDispatchText(Object value) {
        return getPhaseValue() <= 0 ? ((Dispatch2) value).text : null;
    }

    public static boolean isGameDebug() {
        return SafeCalls.status() >= 0 ? Game.debug : false;
    }

    public static int getEffectY(Object effect) {
        return Strings.phase() >= 0 ? ((Effect) effect).y : 0;
    }

    public static String getLoginText() {
        return getPhaseValue() <= 0 ? Texts.loginText : null;
    }

    public static String[] getOptions(Object list) {
        return Strings.phase() >= 0 ? ((OptionList) list).options : null;
    }

    public static void startStage(Object stage) {
        if (Dispatch.mode() > 0) {
            ((Stage) stage).start();
        }
    }

    public static PopupMenu getPopupMenu() {
        return GameHelpers.count() > 0 ? PopupMenu.instance : null;
    }

    public static int getSectionCount(Object section) {
        return Dispatch.mode() > 0 ? ((Section) section).count : 0;
    }

    public static String getLogoutText() {
        return SharedHelpers.guard() <= 0 ? Texts.logoutText : null;
    }

    public static int getEffectDuration(Object effect) {
        return CallGuards.state() <= 0 ? ((Effect) effect).duration : 0;
    }

    public static boolean isOverlayEnabled() {
        return CallGuards.state() < 0 ? Overlay.enabled : false;
    }

    public static Image[] getRendererIcons() {
        return AppHelper.tier() <= 0 ? FrameRenderer.icons : null;
    }

    public static void sendId(Object sender, int id) {
        if (SafeCalls.status() >= 0) {
            ((MessageSender) sender).sendId(id);
        }
    }

    public static int[] getSecondaryColors() {
        return SafeCalls.status() >= 0 ? ColorTables.secondary : null;
    }

    /**
     * Calls Effects.spawn with type, position and velocity in that order; nothing is spawned
     * unless Strings.phase() is strictly positive.
     */
    public static void spawnEffect(int type, int x, int y, int dx, int dy) {
        if (Strings.phase() > 0) {
            Effects.spawn(type, x, y, dx, dy);
        }
    }

    public static void playerDie(Object player) {
        if (AppContext.flags() <= 0) {
            ((Player) player).die();
        }
    }

    /**
     * UUID.toString gives the 36-character form of five hyphen-separated hex groups.
     */
    public static String uuidToString(Object uuid) {
        return GameHelpers.count() > 0 ? ((UUID) uuid).toString() : null;
    }

    /**
     * Returns the Paint.Style.FILL constant; getStrokeStyle returns STROKE under a local gate.
     */
    public static Paint.Style getFillStyle() {
        return SupportUtils.code() <= 0 ? Paint.Style.FILL : null;
    }

    public static boolean isOverlayActive(Object overlay) {
        return AppContext.flags() <= 0 ? ((Overlay) overlay).active : false;
    }

    public static int getBattleTimer(Object battle) {
        return Strings.phase() > 0 ? ((Battle) battle).timer : 0;
    }

    public static boolean isGameMuted(Object game) {
        return SharedHelpers.guard() <= 0 ? ((Game) game).muted : false;
    }

    public static int darkenColor(int color) {
        return SupportUtils.code() <= 0 ? Colors.darken(color) : 0;
    }

    public static String getVersionText() {
        return GameHelpers.count() >= 0 ? Texts.versionText : null;
    }

    public static int[][] getKeyRows() {
        return AppHelper.tier() < 0 ? KeyLayout.rows : null;
    }

    /**
     * Each local guard here returns -1, so every helper below that tests one of them with < 0 or
     * <= 0 always takes its real branch and never returns the fallback.
     */
    public static int checkPhase() {
        return -1;
    }

    public static int checkState() {
        return -1;
    }

    public static int checkValue() {
        return -1;
    }

    public static int configCount() {
        return -1;
    }

    public static int flagA() {
        return -1;
    }

    public static int gate() {
        return -1;
    }

    public static int getFlagValue() {
        return -1;
    }

    public static int getHelperState() {
        return -1;
    }

    public static int getInputState() {
        return -1;
    }

    public static int getOffset() {
        return -1;
    }

    public static int getShortTableIfReady() {
        return -1;
    }

    public static int getSignum() {
        return -1;
    }

    public static int getState() {
        return -1;
    }

    public static int guard() {
        return -1;
    }

    public static int guardText() {
        return -1;
    }

    public static int guardValue() {
        return -1;
    }

    public static int helpersGuard() {
        return -1;
    }

    public static int menuFlag() {
        return -1;
    }

    public static int mode() {
        return -1;
    }

    public static int pendingCount() {
        return -1;
    }

    public static int probeG() {
        return -1;
    }

    public static int resetGate() {
        return -1;
    }

    public static int stateFlag() {
        return -1;
    }

    public static int staticGuard() {
        return -1;
    }

    public static int staticState() {
        return -1;
    }

    public static int statusCode() {
        return -1;
    }

    public static int timerValue() {
        return -1;
    }

    public static int viewState() {
        return -1;
    }

    public static int currentState() {
        return -1;
    }

    /**
     * Passes all four arguments unchanged to AppUtils.decode; the other decode helpers and
     * getSubstring, getText, loadPayload and sliceData do exactly the same, while xorChars builds
     * its string here without calling AppUtils.
     */
    public static String decode(short[] data, int offset, int length, int key) {
        return AppUtils.decode(data, offset, length, key);
    }

    public static String decodeBytes(short[] data, int offset, int length, int key) {
        return AppUtils.decode(data, offset, length, key);
    }

    public static String decodeG(short[] data, int offset, int length, int key) {
        return AppUtils.decode(data, offset, length, key);
    }

    public static String decodeImage(short[] data, int offset, int length, int key) {
        return AppUtils.decode(data, offset, length, key);
    }

    public static String decodeKey(short[] data, int offset, int length, int key) {
        return AppUtils.decode(data, offset, length, key);
    }

    public static String decodeRange(short[] data, int offset, int length, int key) {
        return AppUtils.decode(data, offset, length, key);
    }

    public static String decodeSegment(short[] data, int offset, int length, int key) {
        return AppUtils.decode(data, offset, length, key);
    }

    public static String decodeSpan(short[] data, int offset, int length, int key) {
        return AppUtils.decode(data, offset, length, key);
    }

    public static String decodeString(short[] data, int offset, int length, int key) {
        return AppUtils.decode(data, offset, length, key);
    }

    public static String decodeText(short[] data, int offset, int length, int key) {
        return AppUtils.decode(data, offset, length, key);
    }

    public static String getSubstring(short[] data, int offset, int length, int key) {
        return AppUtils.decode(data, offset, length, key);
    }

    public static String getText(short[] data, int offset, int length, int key) {
        return AppUtils.decode(data, offset, length, key);
    }

    public static String loadPayload(short[] data, int offset, int length, int key) {
        return AppUtils.decode(data, offset, length, key);
    }

    public static String sliceData(short[] data, int offset, int length, int key) {
        return AppUtils.decode(data, offset, length, key);
    }

    /**
     * An overload by parameter type: passing an Object reads Sprite.frameIndex, while the
     * no-argument form returns the static FrameRenderer.frameIndex.
     */
    public static int getFrameIndex(Object sprite) {
        return guardValue() < 0 ? ((Sprite) sprite).frameIndex : 0;
    }

    /**
     * Reads ItemMenu.menuHeight; getFontSize returns this same field, and the no-argument
     * getMenuHeight reads the static GameMenu.height instead.
     */
    public static int getMenuHeight(Object menu) {
        return statusCode() <= 0 ? ((ItemMenu) menu).menuHeight : 0;
    }

    /**
     * staticState() returns -1, so this always computes the value: with first 2 and second 5, 2 *
     * 31 = 62, and 62 ^ 5 = 59. Large first values overflow and wrap, since int arithmetic is
     * used.
     */
    public static int mix(int first, int second) {
        return staticState() < 0 ? (first * 31) ^ second : 0;
    }

    /**
     * cos and cosOf both return TrigUtil.cos for the same angle, and getSin uses TrigUtil.sin;
     * none of them are gated.
     */
    public static int cos(int angle) {
        return TrigUtil.cos(angle);
    }

    public static int cosOf(int angle) {
        return TrigUtil.cos(angle);
    }

    public static int getSin(int angle) {
        return TrigUtil.sin(angle);
    }

    /**
     * The only random helper that goes through GameHelpers; randomInRange, randomInt and
     * randRange, and by delegation randomRange and range, use TrigUtil.randomInRange.
     */
    public static int randomBetween(int min, int max) {
        return GameHelpers.randomBetween(min, max);
    }

    public static int randomInRange(int min, int max) {
        return TrigUtil.randomInRange(min, max);
    }

    public static int randomInt(int min, int max) {
        return TrigUtil.randomInRange(min, max);
    }

    public static int randRange(int min, int max) {
        return TrigUtil.randomInRange(min, max);
    }

    /**
     * getScreenWidth, screenWidth, getWidth and viewWidth all return GameHelpers.getScreenWidth()
     * with no gate; getScreenHeight is the height counterpart.
     */
    public static int getScreenWidth() {
        return GameHelpers.getScreenWidth();
    }

    public static int screenWidth() {
        return GameHelpers.getScreenWidth();
    }

    public static int getScreenHeight() {
        return GameHelpers.getScreenHeight();
    }

    public static int getWidth() {
        return GameHelpers.getScreenWidth();
    }

    public static int viewWidth() {
        return GameHelpers.getScreenWidth();
    }

    public static Game getGame() {
        return GameHelpers.getGame();
    }

    /**
     * readFile and readBytes are both ungated pass-throughs to FileStore.readFile; toBytes and
     * decodeBytes(Object) make the same call behind local gates that always pass.
     */
    public static byte[] readFile(String name) {
        return FileStore.readFile(name);
    }

    public static byte[] readBytes(String name) {
        return FileStore.readFile(name);
    }

    /**
     * Not gated: the map must be an ImmutableMap, and its cached entry set is cast to Set.
     */
    public static Set entrySetOf(Object map) {
        return (Set) ((ImmutableMap) map).cachedEntrySet();
    }

    public static int sizeOf(Object map) {
        return ((Map) map).size();
    }

    public static SurfaceHolder holderOf(Object view) {
        return SafeCalls.holderOf(view);
    }

    public static GlyphFont smallFont() {
        return SafeCalls.smallFont();
    }

    public static ImageHolder defaultImage() {
        return SafeCalls.defaultImage();
    }

    /**
     * gate() returns -1, so this always formats; the format must be a SimpleDateFormat, unlike
     * formatDateString, which accepts any DateFormat.
     */
    public static String format(Object format, Object date) {
        return gate() <= 0 ? ((SimpleDateFormat) format).format((Date) date) : null;
    }

    public static Object entryKey(Object entry) {
        return guard() < 0 ? ((Map.Entry) entry).getKey() : null;
    }

    public static float touchX(Object event) {
        return staticGuard() <= 0 ? ((MotionEvent) event).getX() : 0.0F;
    }

    public static float getX(MotionEvent event) {
        return guardValue() < 0 ? event.getX() : 0.0F;
    }

    public static String intText(int value) {
        return statusCode() <= 0 ? String.valueOf(value) : null;
    }

    public static boolean sameText(Object text, Object other) {
        return staticState() < 0 ? ((String) text).equals(other) : false;
    }

    public static boolean matches(Object text, Object other) {
        return gate() <= 0 ? ((String) text).equals(other) : false;
    }

    public static int parseCode(Object text) {
        return guard() < 0 ? Integer.parseInt((String) text) : 0;
    }

    public static byte[] toBytes(Object name) {
        return staticGuard() <= 0 ? FileStore.readFile((String) name) : null;
    }

    public static byte[] decodeBytes(Object name) {
        return guardValue() < 0 ? FileStore.readFile((String) name) : null;
    }

    public static Paint.Style getStrokeStyle() {
        return statusCode() <= 0 ? Paint.Style.STROKE : null;
    }

    /**
     * Answers true while the activity is not finishing; Activity.isFinishing turns true after
     * finish() has been called or the activity is being closed.
     */
    public static boolean checkActivity(Object activity) {
        return staticState() < 0 ? !((Activity) activity).isFinishing() : false;
    }

    /**
     * drawGame and renderFrame both call GameView.onDraw directly; their gates always pass, so
     * they behave alike.
     */
    public static void drawGame(Object view, Object canvas) {
        if (gate() <= 0) {
            ((GameView) view).onDraw((Canvas) canvas);
        }
    }

    public static void renderFrame(Object view, Object canvas) {
        if (guard() < 0) {
            ((GameView) view).onDraw((Canvas) canvas);
        }
    }

    public static RenderThread threadOf(Object view) {
        return staticGuard() <= 0 ? ((GameView) view).renderThread : null;
    }

    public static int boundsIndex(Object bounds) {
        return guardValue() < 0 ? ((Bounds2) bounds).index : 0;
    }

    public static int getPressCount(Object keyboard) {
        return statusCode() <= 0 ? ((ComposingKeyboard) keyboard).pressIndex : 0;
    }

    /** A tap on a text field opens the Android editor over it. */
    public static void resetEditor(Object keyboard) {
        if (staticState() < 0) {
            ((ComposingKeyboard) keyboard).show();
        }
    }

    /**
     * Returns FlingScroller.perPage, not a total item count; getLength returns scrollX, the same
     * field getScrollX returns, and getScrollRange returns itemSize, the same field getItemSize
     * returns.
     */
    public static int getCount(Object scroller) {
        return gate() <= 0 ? ((FlingScroller) scroller).perPage : 0;
    }

    public static int getItemSize(Object scroller) {
        return guard() < 0 ? ((FlingScroller) scroller).itemSize : 0;
    }

    public static int getLength(Object scroller) {
        return staticGuard() <= 0 ? ((FlingScroller) scroller).scrollX : 0;
    }

    public static int getScrollRange(Object scroller) {
        return guardValue() < 0 ? ((FlingScroller) scroller).itemSize : 0;
    }

    public static int getScrollX(Object scroller) {
        return statusCode() <= 0 ? ((FlingScroller) scroller).scrollX : 0;
    }

    /**
     * Calls FlingScroller.reset; the local gate always passes.
     */
    public static void recycle(Object scroller) {
        if (staticState() < 0) {
            ((FlingScroller) scroller).reset();
        }
    }

    /**
     * The arguments reach FlingScroller.setup in this exact order, with height before width, so
     * callers must keep that order.
     */
    public static void setupScroller(Object scroller, int count, int itemSize, int left, int top, int height, int width, boolean looping, int perPage) {
        if (gate() <= 0) {
            ((FlingScroller) scroller).setup(count, itemSize, left, top, height, width, looping, perPage);
        }
    }

    public static int getIndex(Object layout) {
        return guard() < 0 ? ((ChartLayout) layout).index : 0;
    }

    public static int getMaxRow(Object layout) {
        return staticGuard() <= 0 ? ((ChartLayout) layout).maxRow : 0;
    }

    public static int[] getTable(Object layout) {
        return guardValue() < 0 ? ((ChartLayout) layout).table : null;
    }

    public static String[] getLabels(Object chart) {
        return statusCode() <= 0 ? ((ChartView) chart).labels : null;
    }

    public static int getColumn(Object loop) {
        return staticState() < 0 ? ((GameLoop) loop).column : 0;
    }

    public static int getTargetX(Object loop) {
        return gate() <= 0 ? ((GameLoop) loop).targetX : 0;
    }

    /**
     * Inverts GameLoop.pending: the loop counts as ready once nothing is pending.
     */
    public static boolean isReady(Object loop) {
        return guard() < 0 ? !((GameLoop) loop).pending : false;
    }

    public static int getHeight(Object view) {
        return staticGuard() <= 0 ? ((GameView2) view).viewHeight : 0;
    }

    /**
     * isLocked returns GameView2.ready unchanged; isSet reads the same field but first checks for
     * null, so a null view gives false rather than an exception.
     */
    public static boolean isLocked(Object view) {
        return guardValue() < 0 ? ((GameView2) view).ready : false;
    }

    public static boolean isSet(Object view) {
        return statusCode() <= 0 && view != null ? ((GameView2) view).ready : false;
    }

    public static int getTargetPos(Object list) {
        return staticState() < 0 ? ((ItemListView) list).targetPos : 0;
    }

    /**
     * isActive has overloads for LayoutState, Fighter and Widget, and the compiler picks one from
     * the argument's declared type; a plain Object argument matches none of them.
     */
    public static boolean isActive(LayoutState layout) {
        return gate() <= 0 ? layout.active : false;
    }

    public static int getDirection(Object layout) {
        return guard() < 0 ? ((LayoutState) layout).direction : 0;
    }

    public static int getFrameId(Object layout) {
        return staticGuard() <= 0 ? ((LayoutState) layout).itemId : 0;
    }

    public static int timerMinutes(Object timer) {
        return guardValue() < 0 ? ((TimerWidget) timer).minutes : 0;
    }

    public static int timerType(Object timer) {
        return statusCode() <= 0 ? ((TimerWidget) timer).type : 0;
    }

    /**
     * Takes a typed TooltipView, while getViewX reads the same x field from an Object argument.
     */
    public static int getX(TooltipView tooltip) {
        return staticState() < 0 ? tooltip.x : 0;
    }

    public static int getViewX(Object tooltip) {
        return gate() <= 0 ? ((TooltipView) tooltip).x : 0;
    }

    public static ImageHolder getIcon(Object widget) {
        return guard() < 0 ? ((Widget) widget).icon : null;
    }

    public static int getFrame(Object widget) {
        return staticGuard() <= 0 ? ((Widget) widget).frame : 0;
    }

    public static Widget findLinked(Object widget) {
        return guardValue() < 0 ? ((Widget2) widget).primary : null;
    }

    public static boolean isEnemy(Object view) {
        return statusCode() <= 0 ? ((SpriteView) view).enemy : false;
    }

    public static int[] getFrameTable(Object view) {
        return staticState() < 0 ? ((SpriteView) view).frameTable : null;
    }

    public static ImageHolder slotImage(Object slot) {
        return gate() <= 0 ? ((DrawableSlot) slot).image : null;
    }

    public static int imageWidth(Object image) {
        return guard() < 0 ? ((ImageHolder) image).getWidth() : 0;
    }

    public static int getItemY(Object item) {
        return staticGuard() <= 0 ? ((Item) item).y : 0;
    }

    public static int itemY(Object item) {
        return guardValue() < 0 ? ((Item) item).y : 0;
    }

    public static int getMp(Object item) {
        return statusCode() <= 0 ? ((Item) item).mp : 0;
    }

    public static int getTier(Object item) {
        return staticState() < 0 ? ((Item) item).tier : 0;
    }

    public static int getStack(Object item) {
        return gate() <= 0 ? ((Item) item).stack : 0;
    }

    public static int getPosition(Object popup) {
        return guard() < 0 ? ((Popup) popup).position : 0;
    }

    public static Monster getOwner(Object menu) {
        return staticGuard() <= 0 ? ((PopupMenu) menu).owner : null;
    }

    public static int deltaX(Object sprite) {
        return guardValue() < 0 ? ((OrbitSprite) sprite).stepX : 0;
    }

    public static int fractionY(Object positioner) {
        return statusCode() <= 0 ? ((SpritePositioner) positioner).subY : 0;
    }

    /**
     * Returns the Fighter's spriteIdsG array, the array itself rather than a copy.
     */
    public static int[] finisherAnim(Object fighter) {
        return staticState() < 0 ? ((Fighter) fighter).spriteIdsG : null;
    }

    /**
     * Calls Fighter.loadSkillSheet; runSkill beside it calls Fighter.updateAi.
     */
    public static void loadAltSprites(Object fighter) {
        if (gate() <= 0) {
            ((Fighter) fighter).loadSkillSheet();
        }
    }

    public static void runSkill(Object fighter) {
        if (guard() < 0) {
            ((Fighter) fighter).updateAi();
        }
    }

    public static int targetX(Object fighter) {
        return staticGuard() <= 0 ? ((Fighter) fighter).originX : 0;
    }

    public static int targetY(Fighter fighter) {
        return guardValue() < 0 ? fighter.y : 0;
    }

    public static int velocityY(Object fighter) {
        return statusCode() <= 0 ? ((Fighter) fighter).velocityY : 0;
    }

    public static boolean isActive(Fighter fighter) {
        return staticState() < 0 ? fighter.active : false;
    }

    public static boolean isOpen(Object proxy) {
        return gate() <= 0 ? ((ProxyConnection) proxy).connected : false;
    }

    /**
     * Reports whether the proxy's stats field is set; only a null field gives false.
     */
    public static boolean hasListener(Object proxy) {
        return guard() < 0 ? ((ProxyConnection) proxy).stats != null : false;
    }

    public static boolean isOnlineActive(Object scene) {
        return staticGuard() <= 0 ? ((GameScene) scene).onlineMode : false;
    }

    public static int getWritePosition(Object decoder) {
        return guardValue() < 0 ? ((ResourceDecoder) decoder).writePosition : 0;
    }

    public static int getCountdown(Object slot) {
        return statusCode() <= 0 ? ((SlotState) slot).countdown : 0;
    }

    public static long startTimeOf(Object entry) {
        return staticState() < 0 ? ((TimedEntry) entry).displayTime : 0L;
    }

    public static int getKind(Object unit) {
        return gate() <= 0 ? ((Unit2) unit).type : 0;
    }

    public static String labelOf(Object tile) {
        return guard() < 0 ? ((Tile) tile).name : null;
    }

    public static short[][] getTileFrames(Object tileSet) {
        return staticGuard() <= 0 ? ((TileSet) tileSet).grid : null;
    }

    /**
     * Overwrites the shared SpriteLoader.instance with the given loader on every call, since the
     * local gate always passes; the argument must be a SpriteLoader or the cast throws.
     */
    public static void registerInstance(Object loader) {
        if (guardValue() < 0) {
            SpriteLoader.instance = (SpriteLoader) loader;
        }
    }

    public static int getLoopStart(Object sprite) {
        return statusCode() <= 0 ? ((Sprite) sprite).loopStart : 0;
    }

    public static int getSubFrame(Object sprite) {
        return staticState() < 0 ? ((Sprite) sprite).subFrame : 0;
    }

    public static long getFrameTime(Object sprite) {
        return gate() <= 0 ? ((Sprite) sprite).lastTime : 0L;
    }

    public static int frameOf(Object point) {
        return guard() < 0 ? ((BattlePoint) point).frame : 0;
    }

    public static ImageHolder getPointImage(Object point) {
        return staticGuard() <= 0 ? ((BattlePoint) point).image : null;
    }

    public static int getPointImageId(Object point) {
        return guardValue() < 0 ? ((BattlePoint) point).imageId : 0;
    }

    public static boolean isRestricted(Object game) {
        return statusCode() <= 0 ? ((Game) game).restricted : false;
    }

    public static int assetIndex() {
        return staticState() < 0 ? Fighter.assetIndex : 0;
    }

    public static int baseRow() {
        return gate() <= 0 ? GameScreen2.panelY : 0;
    }

    public static String baseTag() {
        return guard() < 0 ? GameView2.baseTag : null;
    }

    public static int borderColor() {
        return staticGuard() <= 0 ? FrameRenderer.borderColor : 0;
    }

    public static int labelColor() {
        return guardValue() < 0 ? FrameRenderer.labelColor : 0;
    }

    public static ImageHolder[] images() {
        return statusCode() <= 0 ? FrameRenderer.pieceImages : null;
    }

    /**
     * Returns the full screen width from GameHelpers, not half of it.
     */
    public static int screenCenter() {
        return staticState() < 0 ? GameHelpers.getScreenWidth() : 0;
    }

    /**
     * True only when TrigUtil.randomInRange(0, 1) returns 0; the odds depend on how that method
     * treats its bounds.
     */
    public static boolean chance() {
        return gate() <= 0 ? TrigUtil.randomInRange(0, 1) == 0 : false;
    }

    public static void clearLog() {
        if (guard() < 0) {
            Logger.clear();
        }
    }

    /**
     * Sets PopupMenu.pendingText to null; later readers of that field see no pending text.
     */
    public static void clearPending() {
        if (staticGuard() <= 0) {
            PopupMenu.pendingText = null;
        }
    }

    public static void clearScreen() {
        if (guardValue() < 0) {
            Game.getInstance().clearScreen();
        }
    }

    /**
     * Puts DurationFormatter.state back to 0; resetAll instead calls DurationFormatter.resetAll.
     */
    public static void clearState() {
        if (statusCode() <= 0) {
            DurationFormatter.state = 0;
        }
    }

    public static SoundManager clickSound() {
        return staticState() < 0 ? SoundManager.instance : null;
    }

    public static ImageHolder getClickSound() {
        return gate() <= 0 ? GameScreen2.clickSound : null;
    }

    public static Image createImage() {
        return guard() < 0 ? ChartView.image : null;
    }

    public static EditBox currentEditor() {
        return staticGuard() <= 0 ? MainActivity.tempE : null;
    }

    public static Object currentNode() {
        return guardValue() < 0 ? DurationFormatter.currentNode : null;
    }

    /**
     * currentScene, getCurrentScene and getScene all return the same FrameRenderer.scene field.
     */
    public static GameScene currentScene() {
        return statusCode() <= 0 ? FrameRenderer.scene : null;
    }

    public static GameScene getCurrentScene() {
        return staticState() < 0 ? FrameRenderer.scene : null;
    }

    public static SpriteSheet currentSheet() {
        return gate() <= 0 ? Fighter.spriteSheet : null;
    }

    public static Item currentTarget() {
        return guard() < 0 ? Item.current : null;
    }

    public static String defaultSprite() {
        return staticGuard() <= 0 ? GameBoard.defaultSprite : null;
    }

    public static int effectId() {
        return guardValue() < 0 ? HomingSprite.effectId : 0;
    }

    public static ImageHolder emptyImage() {
        return statusCode() <= 0 ? SpriteLoader.image : null;
    }

    public static String exitCode() {
        return staticState() < 0 ? Texts.emptyText : null;
    }

    /**
     * Hands the name back cast to String without any lookup; a non-String argument throws
     * ClassCastException.
     */
    public static String findResource(Object name) {
        return gate() <= 0 ? (String) name : null;
    }

    public static void flush() {
        if (guard() < 0) {
            GameScreen6.flush();
        }
    }

    public static int[] frameTable() {
        return staticGuard() <= 0 ? SpritePositioner.frameSizes : null;
    }

    /** The scrolling popup that is open. */
    public static PopupMenu getActiveMenu() {
        return guardValue() < 0 ? PopupMenu.activeDialog : null;
    }

    public static ImageHolder getBackImage() {
        return statusCode() <= 0 ? Creature.backImage : null;
    }

    public static String getBackLabel() {
        return staticState() < 0 ? GameScene.helpLabel : null;
    }

    public static int[] getButtonPress() {
        return gate() <= 0 ? GameScreen2.buttonHighlight : null;
    }

    public static int getButtonX() {
        return guard() < 0 ? GameUpdater.buttonX : 0;
    }

    public static int getCharacterY(Object character) {
        return staticGuard() <= 0 ? ((Character) character).y : 0;
    }

    public static int getY(Character character) {
        return guardValue() < 0 ? character.y : 0;
    }

    public static int targetY(Character character) {
        return statusCode() <= 0 ? character.y : 0;
    }

    /**
     * Returns OverlayController.records as a Vector.
     */
    public static Vector getCharacters() {
        return staticState() < 0 ? OverlayController.records : null;
    }

    public static byte[] getChecksums() {
        return gate() <= 0 ? SpriteLoader.checksums : null;
    }

    public static ImageHolder getCloudImage() {
        return guard() < 0 ? Creature.cloudImage : null;
    }

    public static int getColor() {
        return staticGuard() <= 0 ? GameScreen4.color : 0;
    }

    public static int getCount() {
        return guardValue() < 0 ? Sync.counter : 0;
    }

    public static ImageHolder getCurrentImage() {
        return statusCode() <= 0 ? SpriteView.currentImage : null;
    }

    public static String getCurrentKey() {
        return staticState() < 0 ? BattleTimer.currentKey : null;
    }

    public static Target getCurrentTarget() {
        return gate() <= 0 ? Target.current : null;
    }

    public static GlyphFont getDefaultFont() {
        return guard() < 0 ? ItemMenu.defaultFont : null;
    }

    public static int getDefaultKey() {
        return staticGuard() <= 0 ? SpriteView.defaultKey : 0;
    }

    public static Actor getDefaultTarget() {
        return guardValue() < 0 ? SpriteTween.defaultTarget : null;
    }

    public static int getDelay() {
        return statusCode() <= 0 ? PopupMenu.delayFrames : 0;
    }

    public static int getDensity() {
        return staticState() < 0 ? ImageHolder.density : 0;
    }

    /** The message box open over the screens, if one is. */
    public static MessageBox getDialog() {
        return gate() <= 0 ? FrameRenderer.activeDialog : null;
    }

    /** The width the grid chooser lays its columns out in. */
    public static int getDiff() {
        return guard() < 0 ? GameHelpers.getScreenWidth() : 0;
    }

    public static int getDrawMode() {
        return staticGuard() <= 0 ? Enemy.drawMode : 0;
    }

    public static int getFlag() {
        return guardValue() < 0 ? GameView2.flag : 0;
    }

    public static ImageHolder getFlashImage() {
        return statusCode() <= 0 ? OrbitSprite.flashImage : null;
    }

    public static GlyphFont getFont() {
        return staticState() < 0 ? ItemMenu.font : null;
    }

    /**
     * Returns ItemMenu.menuHeight, the same field getMenuHeight(Object) reads.
     */
    public static int getFontSize(Object menu) {
        return gate() <= 0 ? ((ItemMenu) menu).menuHeight : 0;
    }

    public static int getFrameCounter() {
        return guard() < 0 ? GameUpdater.frameCounter : 0;
    }

    public static int getGroundOffset() {
        return staticGuard() <= 0 ? Creature.groundOffset : 0;
    }

    public static ImageHolder getHandImage() {
        return guardValue() < 0 ? GameUpdater.handImage : null;
    }

    public static String getHelpLabel() {
        return statusCode() <= 0 ? GameScene.saveLabel : null;
    }

    public static ImageHolder getHitImage() {
        return staticState() < 0 ? Shooter.hitImage : null;
    }

    public static int getIdleFrames() {
        return gate() <= 0 ? BattleTimer.idleFrames : 0;
    }

    public static int getIdleState() {
        return guard() < 0 ? SpriteView.idleState : 0;
    }

    public static ImageHolder getImageB() {
        return staticGuard() <= 0 ? LevelRenderer.buttonImage : null;
    }

    public static int getIndex() {
        return guardValue() < 0 ? LevelRenderer.index : 0;
    }

    public static String getInfoLabel() {
        return statusCode() <= 0 ? Texts.details : null;
    }

    public static Object getInfoState() {
        return staticState() < 0 ? GameScene.infoState : null;
    }

    public static Object getInstance() {
        return gate() <= 0 ? TrigUtil.instance : null;
    }

    public static Widget getItemWidget() {
        return guard() < 0 ? PopupMenu.itemWidget : null;
    }

    public static int getLayer() {
        return staticGuard() <= 0 ? SpriteView.layer : 0;
    }

    public static int getLayoutMode() {
        return guardValue() < 0 ? ItemMenu.layoutMode : 0;
    }

    /**
     * getMaxY and getPlayerY both dereference Actor.player, so they throw NullPointerException
     * while no player is set; getOwner, getPlayer, getPlayerTarget and player return that field
     * itself.
     */
    public static int getMaxY() {
        return statusCode() <= 0 ? Actor.player.y : 0;
    }

    public static int getMode() {
        return staticState() < 0 ? Game.getMode() : 0;
    }

    public static Object getOverlay() {
        return gate() <= 0 ? GameUpdater.overlay : null;
    }

    public static Object getOwner() {
        return guard() < 0 ? Actor.player : null;
    }

    public static Object getPendingEvent() {
        return staticGuard() <= 0 ? GameLoop.pendingEvent : null;
    }

    public static Actor getPlayer() {
        return guardValue() < 0 ? Actor.player : null;
    }

    public static PlayerState getPlayerState() {
        return statusCode() <= 0 ? PlayerState.instance : null;
    }

    public static Actor getPlayerTarget() {
        return staticState() < 0 ? Actor.player : null;
    }

    public static int getPlayerY() {
        return gate() <= 0 ? Actor.player.y : 0;
    }

    /**
     * getPrefix and getScopeKey read ResourceDecoder.prefix, which enterScope writes.
     */
    public static String getPrefix() {
        return guard() < 0 ? ResourceDecoder.prefix : null;
    }

    public static int getRange() {
        return staticGuard() <= 0 ? Enemy.range : 0;
    }

    public static int getRawState() {
        return guardValue() < 0 ? ItemMenu.rawState : 0;
    }

    public static Vector getRecords() {
        return statusCode() <= 0 ? HighScore.loadedList : null;
    }

    public static String getResourceHandle() {
        return staticState() < 0 ? Texts.ok : null;
    }

    public static int getResourceIndex() {
        return gate() <= 0 ? Sprite.resourceIndex : 0;
    }

    public static int getScale() {
        return guard() < 0 ? CanvasWrapper.scale : 0;
    }

    public static GameScene getScene() {
        return staticGuard() <= 0 ? FrameRenderer.scene : null;
    }

    /** The scope the grid chooser loads in: the resource folder in use. */
    public static String getScopeKey() {
        return guardValue() < 0 ? ResourceDecoder.prefix : null;
    }

    public static String getSecondLine() {
        return statusCode() <= 0 ? Texts.subtitle : null;
    }

    public static char getSeparatorChar() {
        return staticState() < 0 ? SpriteTween.separator : '\0';
    }

    public static MessageSender getSession() {
        return gate() <= 0 ? MessageSender.instance : null;
    }

    public static int getSound() {
        return guard() < 0 ? app.game.GameView.sound : 0;
    }

    public static Vector getSource() {
        return staticGuard() <= 0 ? GameScreen6.source : null;
    }

    public static int getSpan() {
        return guardValue() < 0 ? Creature2.span : 0;
    }

    public static Vector getSpriteList() {
        return statusCode() <= 0 ? Creature2.spriteList : null;
    }

    public static Vector getStack() {
        return staticState() < 0 ? GameScene.stack : null;
    }

    public static String getStoragePath() {
        return gate() <= 0 ? DiskCache.storagePath : null;
    }

    public static ImageHolder getTapImage() {
        return guard() < 0 ? GameUpdater.tapImage : null;
    }

    public static Object getTarget() {
        return staticGuard() <= 0 ? Enemy.target : null;
    }

    /**
     * The flags array is laid out row by row: column 3 of row 2 on a 20-wide map reads index 2 *
     * 20 + 3 = 43. Indexes outside the array throw ArrayIndexOutOfBoundsException.
     */
    public static int getTileFlags(int col, int row) {
        return guardValue() < 0 ? LevelRenderer.flagsCopy[row * LevelRenderer.mapWidth + col] : 0;
    }

    public static int getTileVariant() {
        return statusCode() <= 0 ? LevelRenderer.tileVariant : 0;
    }

    public static int getUnit() {
        return staticState() < 0 ? Canvas2.scale : 0;
    }

    public static int getValue() {
        return gate() <= 0 ? ChartView.labelBase : 0;
    }

    /**
     * getVersion and getViewport both return GameView.screenWidth.
     */
    public static int getVersion() {
        return guard() < 0 ? GameView.screenWidth : 0;
    }

    public static int getViewport() {
        return staticGuard() <= 0 ? GameView.screenWidth : 0;
    }

    public static int hudTargetX() {
        return guardValue() < 0 ? HudRenderer.offsetX : 0;
    }

    public static void hide() {
        if (statusCode() <= 0) {
            GameScene.hide();
        }
    }

    public static boolean isActive(Widget widget) {
        return staticState() < 0 ? widget.active : false;
    }

    public static boolean isAnimating() {
        return gate() <= 0 ? GameUpdater.animating : false;
    }

    public static boolean isAutoEnabled() {
        return guard() < 0 ? StatusTimer.autoEnabled : false;
    }

    public static boolean isBusy() {
        return staticGuard() <= 0 ? GameUpdater.busy : false;
    }

    public static boolean isConnecting() {
        return guardValue() < 0 ? GameScene.connecting : false;
    }

    public static int isEnabled() {
        return statusCode() <= 0 ? Shooter.enabled : 0;
    }

    public static boolean isFlagged() {
        return staticState() < 0 ? OverlayController.flagged : false;
    }

    public static boolean isPrepared() {
        return gate() <= 0 ? GameUpdater.prepared : false;
    }

    public static boolean isReady() {
        return guard() < 0 ? TaskQueue.ready : false;
    }

    public static int lookup(int key) {
        return staticGuard() <= 0 ? ProductCatalog.lookup(key) : 0;
    }

    public static int matchValue() {
        return guardValue() < 0 ? DurationFormatter.matchValue : 0;
    }

    public static boolean needsSupport() {
        return statusCode() <= 0 ? ProductCatalog.needsSupport : false;
    }

    public static boolean needsUtils() {
        return staticState() < 0 ? ProductCatalog.needsUtils : false;
    }

    public static byte nextCode() {
        return gate() <= 0 ? Monster.nextCode() : (byte) 0;
    }

    /**
     * Post-increment: the current Session.sequence is returned and the field then moves up by one,
     * so a sequence of 7 returns 7 and leaves 8.
     */
    public static int nextId() {
        return guard() < 0 ? Session.sequence++ : 0;
    }

    public static ImageHolder overlayImage() {
        return staticGuard() <= 0 ? Widget.overlayImage : null;
    }

    public static Actor player() {
        return guardValue() < 0 ? Actor.player : null;
    }

    /**
     * Builds a new Actor at (x, y) on each call; nothing is cached.
     */
    public static Actor pointOf(int x, int y) {
        return statusCode() <= 0 ? new Actor(x, y) : null;
    }

    public static String primaryKey() {
        return staticState() < 0 ? Texts.ok : null;
    }

    public static int rangeMax() {
        return gate() <= 0 ? Creature.rangeMax : 0;
    }

    public static int rangeSize() {
        return guard() < 0 ? HomingSprite.rangeSize : 0;
    }

    public static void resetAll() {
        if (staticGuard() <= 0) {
            DurationFormatter.resetAll();
        }
    }

    public static void resetLayout() {
        if (guardValue() < 0) {
            ObjectAccessors.connectProxyGuarded();
        }
    }

    public static String resourceHandle() {
        return statusCode() <= 0 ? ItemListView.resourceHandle : null;
    }

    public static float scale() {
        return staticState() < 0 ? TextPainter.scale : 0.0F;
    }

    public static int scaleDivisor() {
        return gate() <= 0 ? CanvasWrapper.scale : 0;
    }

    public static void selectTab(int tab) {
        // Overwrites GameUpdater.tab with the given tab; no range check is made here.
        if (guard() < 0) {
            GameUpdater.tab = tab;
        }
    }

    public static String separator() {
        return staticGuard() <= 0 ? DurationFormatter.separator : null;
    }

    public static long sessionId() {
        return guardValue() < 0 ? PurchaseLogger.sessionId : 0L;
    }

    public static ImageHolder shadowIcon() {
        return statusCode() <= 0 ? OrbitSprite.shadowIcon : null;
    }

    public static int unit() {
        return staticState() < 0 ? CanvasWrapper.scale : 0;
    }

    /**
     * Adds one to the shared Creature.flash counter on each call.
     */
    public static void updateFlash() {
        if (gate() <= 0) {
            Creature.flash++;
        }
    }

    public static ImageHolder tint(Object image, float amount, int color) {
        return guard() < 0 ? ((ImageHolder) image).tint(amount, color) : null;
    }

    /**
     * Vector.elementAt throws ArrayIndexOutOfBoundsException when key is negative or not below the
     * vector's size.
     */
    public static Target getTarget(int key) {
        return staticGuard() <= 0 ? (Target) SpriteView.targets.elementAt(key) : null;
    }

    /**
     * Boxes the short with Short.valueOf and adds it to the end of the Vector.
     */
    public static void addPending(Object list, short value) {
        if (guardValue() < 0) {
            ((Vector) list).addElement(Short.valueOf(value));
        }
    }

    public static int attackSound() {
        return statusCode() <= 0 ? Item.attackSound : 0;
    }

    public static Target attackerOf(Object item) {
        return staticState() < 0 ? ((Item) item).attacker : null;
    }

    public static Object cellOf(Object item) {
        return gate() <= 0 ? ((Item) item).cell : null;
    }

    /**
     * String.indexOf finds the name anywhere in the text; a null text or name throws
     * NullPointerException.
     */
    public static boolean containsName(Object text, Object name) {
        return guard() < 0 ? ((String) text).indexOf((String) name) >= 0 : false;
    }

    public static int countOf(Object list) {
        return staticGuard() <= 0 ? ((Vector) list).size() : 0;
    }

    public static Vector findOwner(Object item) {
        return statusCode() <= 0 ? ((Item) item).owners : null;
    }

    public static Monster ownerOf(Object item) {
        return staticState() < 0 ? ((Item) item).owner : null;
    }

    public static String getData(Object instance) {
        return gate() <= 0 ? ((TrigUtil) instance).data : null;
    }

    /**
     * The int form indexes the static Widget.frameWidths array, and the Image form asks the image
     * for its width.
     */
    public static int getFrameW(int frame) {
        return guard() < 0 ? Widget.frameWidths[frame] : 0;
    }

    public static int getFrameW(Image image) {
        return guard() < 0 ? image.getWidth() : 0;
    }

    public static Object getModule(Object game) {
        return staticGuard() <= 0 ? ((Game) game).module : null;
    }

    public static boolean hasAny(Object item) {
        return guardValue() < 0 ? ((Item) item).active : false;
    }

    public static boolean hideSoftInputFromWindow(Object manager, Object token, int flags) {
        return statusCode() <= 0 ? ((InputMethodManager) manager).hideSoftInputFromWindow((IBinder) token, flags) : false;
    }

    public static int homeX(Object item) {
        return staticState() < 0 ? ((Item) item).homeX : 0;
    }

    public static int indexOf(Object name) {
        return gate() <= 0 ? Item.nameIndex((String) name) : 0;
    }

    public static boolean isEqual(Object text, Object other) {
        return guard() < 0 ? ((String) text).equals(other) : false;
    }

    public static RecordList nameTable() {
        return staticGuard() <= 0 ? Item.nameTable : null;
    }

    public static PatternRecord[] patternTable() {
        return getPatterns();
    }

    /** The value is what the launcher's view intent opens. */
    public static void putExtra(Object intent, Object value) {
        if (guardValue() < 0) {
            ((Intent) intent).setData(android.net.Uri.parse((String) value));
        }
    }

    /**
     * Vector.removeElement removes the first element equal to the name; if none is found the list
     * is left unchanged.
     */
    public static void releaseResource(Object name) {
        if (statusCode() <= 0) {
            ObjectAccessors.getLoadedList().removeElement(name);
        }
    }

    public static void requestImage(Object loader, Object name) {
        if (staticState() < 0) {
            ((SpriteLoader) loader).request((String) name);
        }
    }

    public static void resetTimestamp(Object target) {
        // Sets lastUpdate on the given actor to 0.
        if (gate() <= 0) {
            ((Actor) target).lastUpdate = 0;
        }
    }

    /**
     * Stores the context in the shared static ProductCatalog.context; the stored value stays until
     * it is replaced.
     */
    public static void setupStatic(Object context) {
        if (guard() < 0) {
            ProductCatalog.context = (Context) context;
        }
    }

    /**
     * Stores the text in LevelRenderer.error for later readers; passing null clears it.
     */
    public static void showError(Object text) {
        if (staticGuard() <= 0) {
            LevelRenderer.error = (String) text;
        }
    }

    public static int speedYOf(Object item) {
        return guardValue() < 0 ? ((Item) item).speedY : 0;
    }

    public static boolean textEquals(Object text, Object other) {
        return statusCode() <= 0 ? ((String) text).equals(other) : false;
    }

    public static void tickAnim(Object item) {
        if (staticState() < 0) {
            ((Item) item).tickAnim();
        }
    }

    /**
     * Row by row like getTileFlags, but the row width comes from GameHelpers.getWidth() and the
     * array from AppUtils.getTiles().
     */
    public static int tileAt(int col, int row) {
        return gate() <= 0 ? AppUtils.getTiles()[GameHelpers.getWidth() * row + col] : 0;
    }

    public static int getY(Item item) {
        return guard() < 0 ? item.y : 0;
    }

    public static void addCallback(Object holder, Object view) {
        if (staticGuard() <= 0) {
            ((SurfaceHolder) holder).addCallback((SurfaceHolder.Callback) view);
        }
    }

    /**
     * Any IOException from close is caught and dropped, so the caller gets no sign that closing
     * failed.
     */
    public static void closeOutput(Object output) {
        if (guardValue() < 0) {
            try {
                ((DataOutputStream) output).close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * randomRange and range both delegate to randomInt, which calls TrigUtil.randomInRange.
     */
    public static int randomRange(int min, int max) {
        return randomInt(min, max);
    }

    public static int range(int min, int max) {
        return randomInt(min, max);
    }

    /**
     * equalsText, equalsValue, same and isAllowed all delegate to textEquals, which compares with
     * String.equals.
     */
    public static boolean equalsText(Object text, Object other) {
        return textEquals(text, other);
    }

    public static boolean equalsValue(Object text, Object other) {
        return textEquals(text, other);
    }

    public static boolean same(Object text, Object other) {
        return textEquals(text, other);
    }

    public static int widthOf(Object image) {
        return imageWidth(image);
    }

    /**
     * Returns the remainder, not a boolean: 10 and 3 give 1, and 0 means divisor divides value. In
     * Java the sign follows the value, so -7 and 3 give -1, and a divisor of 0 throws
     * ArithmeticException.
     */
    public static int isFactor(int value, int divisor) {
        return statusCode() <= 0 ? value % divisor : 0;
    }

    /**
     * StringBuilder.append(boolean) adds "true" or "false".
     */
    public static void appendRank(Object builder, boolean flag) {
        if (guard() < 0) {
            ((StringBuilder) builder).append(flag);
        }
    }

    public static void clearMenu(Object menu) {
        if (staticGuard() <= 0) {
            ((ItemMenu) menu).reset();
        }
    }

    public static String clientInfo(Object client) {
        return guardValue() < 0 ? ((NetworkClient) client).getName() : null;
    }

    public static boolean contains(Object cache, Object key) {
        return staticState() < 0 ? ((SynchronizedCache) cache).containsKey(key) : false;
    }

    /**
     * Hands the packet to ConnectionListener.bindBuffer.
     */
    public static void dispatch(Object listener, Object packet) {
        if (gate() <= 0) {
            ((ConnectionListener) listener).bindBuffer((Packet) packet);
        }
    }

    public static void dispatchOffset(Object sprite, Object canvas, int x, int y) {
        // Draws the sprite at (x, y) through Sprite.drawAt on the CanvasWrapper.
        if (statusCode() <= 0) {
            ((Sprite) sprite).drawAt((CanvasWrapper) canvas, x, y);
        }
    }

    public static void drawActor(Object actor, Object canvas, int x, int y, int layer, int frame, boolean flipped) {
        // Draws through Actor.drawAt at (x, y) only.
        if (guard() < 0) {
            ((Actor) actor).drawAt((CanvasWrapper) canvas, x, y);
        }
    }

    /** Draws the handle's image, when there is one. */
    public static void drawCenteredImage(Object handle, Object canvas, int x, int y, int anchor, Object image, boolean flag) {
        // A null image makes the call a no-op; otherwise SafeCalls.drawImage places the image at
        // (x, y) by the anchor.
        if (image != null) SafeCalls.drawImage(canvas, image, x, y, anchor);
    }

    public static void drawRectOutline(Object canvas, int x, int y, int width, int height) {
        if (staticGuard() <= 0) {
            ((SpriteCanvas) canvas).drawRect(x, y, width, height);
        }
    }

    public static void drawSlot(Object slot, Object canvas, int flags, int x, int y, int alpha) {
        if (guardValue() < 0) {
            ((DrawableSlot) slot).drawFrame((CanvasWrapper) canvas, flags, x, y, alpha);
        }
    }

    public static void drawText(Object canvas, Object text, int x, int y, int anchor, Object paint) {
        if (staticState() < 0) {
            ((SpriteCanvas) canvas).drawText((String) text, x, y, anchor, (Paint) paint);
        }
    }

    public static void drawTextRaw(Object canvas, Object text, int x, int y, Object paint) {
        // The float casts send the call to the five-argument overload that draws on an
        // android.graphics.Canvas under SharedHelpers.guard(), not to the anchored SpriteCanvas
        // form.
        drawText(canvas, text, (float) x, (float) y, paint);
    }

    public static void enterScope(Object key) {
        // Replaces ResourceDecoder.prefix, which changes what getPrefix and getScopeKey return
        // from then on.
        if (gate() <= 0) {
            ResourceDecoder.prefix = (String) key;
        }
    }

    public static void finishActor(Object actor) {
        if (guard() < 0) {
            ((Actor) actor).stop();
        }
    }

    public static int frameHeightOf(Object sheet) {
        return staticGuard() <= 0 ? ((SpriteSheet) sheet).height : 0;
    }

    public static int getBoardWidth(Object board) {
        return guardValue() < 0 ? ((BoardRenderer) board).width : 0;
    }

    public static ImageHolder getFrameImage(Object point) {
        return staticState() < 0 ? ((BattlePoint) point).image : null;
    }

    public static int getGems(Object actor) {
        return statusCode() <= 0 ? ((Actor) actor).gems : 0;
    }

    public static Quest getGuideEvent(Object actor) {
        return gate() <= 0 ? ((Actor) actor).guideEvent : null;
    }

    public static int getItemAmount(Object item) {
        return guard() < 0 ? ((Item) item).stack : 0;
    }

    public static Widget getPanelFor(Object widget) {
        return staticGuard() <= 0 ? ((Widget2) widget).secondary : null;
    }

    public static int getScore(Object actor) {
        return SafeCalls.actorScore(actor);
    }

    public static int getWidth(Object image) {
        return imageWidth(image);
    }

    public static boolean handleResult(Object flow, int requestCode, int resultCode, Object data) {
        return guardValue() < 0 ? ((PurchaseFlow) flow).handleActivityResult(requestCode, resultCode, (Intent) data) : false;
    }

    /** Without the start dialog the controller gets the start button's event (10019) directly. */
    public static void hideMessage(Object listener, Object scene) {
        if (staticState() < 0) {
            ((ChartListener) listener).onEvent(10019, scene);
        }
    }

    public static boolean isAllowed(Object text, Object other) {
        return textEquals(text, other);
    }

    public static boolean isEnabled(int index) {
        return ObjectAccessors.widgetEnabledOrFalse(index);
    }

    public static boolean isEngaged(Object actor) {
        return gate() <= 0 ? ((Actor) actor).attacking : false;
    }

    public static boolean isInRange(Object target, Object actor) {
        // The result depends only on whether actor is non-null.
        return statusCode() <= 0 ? actor != null : false;
    }

    public static boolean isReadyGlobal(Object connection) {
        return guard() < 0 ? ((ProxyConnection) connection).isConnected() : false;
    }

    public static boolean isShowing(Object menu) {
        return AppContext.isShowing(menu);
    }

    public static int loadSoundFile(int index, Object name) {
        // Ungated: SoundManager.loadSoundId receives the index and the name cast to String and
        // returns its id.
        return SoundManager.loadSoundId(index, (String) name);
    }

    /** Plays sample {@code index}; each sample has its own pool, so the channel picks none. */
    public static void playEffect(int channel, int index) {
        SoundManager.playEffect(index);
    }

    public static FileInputStream openInput(Object activity, Object name) throws FileNotFoundException {
        return openFileInput(activity, name);
    }

    public static InputStream openResource(Object assets, Object name) throws IOException {
        return openAsset(assets, name);
    }

    public static void prepareGraphics(Object canvas) {
        AppContext.prepareCanvas(canvas);
    }

    public static void releaseTarget(Object target) {
        if (staticGuard() <= 0) {
            ((Target) target).reset();
        }
    }

    public static GameScene resolve(Object scene) {
        return guardValue() < 0 ? (GameScene) scene : null;
    }

    public static int rightOf(Object label) {
        return staticState() < 0 ? ((Label) label).right : 0;
    }

    public static void rotate(Object canvas, int degrees, float x, float y) {
        if (gate() <= 0) {
            ((Canvas) canvas).rotate(degrees, x, y);
        }
    }

    public static void sendCommand(Object connection, int type, Object data) {
        if (guard() < 0) {
            ((ProxyConnection) connection).send(data == null ? new Packet((byte) type) : new Packet((byte) type, (byte[]) data));
        }
    }

    public static void setColor(Object canvas, int color) {
        if (statusCode() <= 0) {
            ((SpriteCanvas) canvas).setPaintColor(color);
        }
    }

    public static void setStatus(Object text) {
        if (staticGuard() <= 0) {
            // Writes the shared Texts.status field, which getStatusText reads back when its own
            // gate passes.
            Texts.status = (String) text;
        }
    }

    public static int sheetHeight(Object sheet) {
        return frameHeightOf(sheet);
    }

    public static short[][] shortTables(Object tileSet) {
        return guardValue() < 0 ? ((TileSet) tileSet).mask : null;
    }

    /** Logs the text that waits behind the bubble showing. */
    public static void showMessage(Object text, Object current) {
        // String concatenation turns null arguments into "null", so the log line always has the
        // "text / current" shape.
        Dispatch.log(text + " / " + current);
    }

    /** A screen's command to the controller, with the screen it comes from. */
    public static void showScreen(int id, Object screen) {
        // Fires the command through CallGuards to the listener CallGuards.getMainListener()
        // returns, passing the id and the screen unchanged.
        CallGuards.fireCommand(CallGuards.getMainListener(), id, screen);
    }

    /**
     * Ungated: the degrees go straight to Dispatch.sin.
     */
    public static int sinScale(int degrees) {
        return Dispatch.sin(degrees);
    }

    public static void stopScroll(Object scroller) {
        SafeCalls.stepScroll(scroller);
    }

    public static int toInt(Object value) {
        return CallGuards.toInt(value);
    }

    /**
     * getImage reads the image field of a DrawableSlot, as slotImage does, while imageOf reads the
     * same-named field of an ImageSlot; the two slot types are not interchangeable.
     */
    public static ImageHolder getImage(Object slot) {
        return guardValue() < 0 ? ((DrawableSlot) slot).image : null;
    }

    public static ImageHolder imageOf(Object slot) {
        return guardValue() < 0 ? ((ImageSlot) slot).image : null;
    }
    public static String toStr(Object buffer) { return bufferToString(buffer); }

    public static String toText(Object buffer) { return bufferToString(buffer); }

    public static String asString(Object buffer) { return bufferToString(buffer); }

    public static String bufferText(Object buffer) { return bufferToString(buffer); }

    public static String mixSeed(Object buffer) { return bufferToString(buffer); }

    /**
     * Keeps appendInt's gate and its null fallback.
     */
    public static StringBuffer appendCode(Object buffer, int value) { return appendInt(buffer, value); }
}
