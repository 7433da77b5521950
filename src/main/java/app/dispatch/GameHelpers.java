/*
 * Gives the rest of the program one place to reach game state, Android objects and JDK
 * collections: most methods take their target as Object, cast it to a concrete type, then read one
 * field or forward one call. Before acting, most methods compare a guard value with zero and
 * return 0, false or null, or skip the call, when the comparison fails. The guard value comes from
 * a helper class such as AppUtils, Guards, Strings, SafeCalls or SharedHelpers, or from this
 * class's own guardValue. Many methods only forward to another method here, so they take on its
 * guard and casts. Beside the accessors sit XOR decoders over short arrays, a hex decoder that
 * reads the shortTable field, and a rethrow helper that lets checked exceptions from stream and
 * media calls through unchecked. A wrong argument type throws ClassCastException at the cast, and
 * a null target throws NullPointerException where its field or method is used.
 */
package app.dispatch;

import app.game.ItemRecord;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Parcel;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.billingclient.api.BattleEvents;
import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.MainActivity;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import app.util.AppUtils;
import app.game.FrameRenderer;
import app.util.SafeCalls;
import app.util.ObjectAccessors;

import game.Account;
import game.Achievement;
import game.Alerts;
import app.game.Animation;
import game.Animator;
import game.Announcer;
import app.game.AppHelper;
import game.AudioPlayer;
import game.Background;
import game.Badge;
import game.Banner;
import game.Bar;
import game.Billing;
import game.BillingService;
import game.Bonus;
import app.game.Button;
import game.Cache;
import game.Camera;
import game.Chunk;
import game.Clock;
import game.Combat;
import app.game.Config;
import app.game.Countdown;
import game.Counter;
import game.DataBlock;
import game.DataUtils;
import app.game.Dialog;
import game.Door;
import app.game.Effect;
import game.EntryKind;
import game.Equipment;
import game.Fader;
import game.Formation;
import app.game.Game;
import game.GameMap;
import game.Gift;
import game.Goal;
import app.game.Graphics;
import game.Hero;
import game.EditBox;
import app.game.Hud;
import game.Icon;
import app.game.Image;
import game.Intro;
import app.game.Inventory;
import app.game.Item;
import app.game.Job;
import app.game.Label;
import game.Layer;
import game.Layout;
import game.Level;
import app.game.Limits;
import app.game.Loader;
import game.LoadingBar;
import app.game.MainMenu;
import game.Marker;
import game.Maths;
import game.Member;
import game.Messages;
import app.game.Monster;
import game.Notifier;
import game.Npc;
import game.Options;
import app.game.Packet;
import game.PacketHandler;
import app.game.Panel;
import game.ParcelDataCreator;
import game.Particles;
import game.Picture;
import game.Pictures;
import app.game.Popup;
import game.Portrait;
import game.Product;
import app.game.Projectile;
import app.game.Quest;
import app.game.MessageSender;
import dispatch.Buffers;
import app.game.SpriteEntity;
import app.game.GameUpdater;
import app.game.HudRenderer;
import app.game.ScoreBox;
import app.game.PurchaseLogger;
import app.game.TargetScanner;
import app.game.MainMenuScreen;
import app.game.ItemMenu;
import app.game.Canvas2;
import app.game.DurationFormatter;
import app.game.TimeFormat;
import app.game.GameState;
import app.game.Target;
import app.game.TileMapLoader;
import app.game.PurchaseFlow;
import app.game.Effects;
import game.Range;
import game.Release;
import game.Renderer;
import game.RequestSender;
import game.Resource;
import app.game.Reward;
import app.game.Route;
import game.SaveData;
import app.game.Scene;
import app.game.GameScene;
import game.Scheduler;
import app.game.Score;
import game.ScoreRecord;
import app.game.Screen;
import game.ScreenArea;
import game.Selector;
import game.Server;
import app.game.Session;
import game.Shadow;
import game.Skill;
import game.Skin;
import app.game.Slot;
import game.SoundPlayer;
import game.Spawner;
import app.game.Sprite;
import app.game.SpriteSheet;
import app.game.Stage;
import app.game.Stats;
import game.StringUtils;
import app.game.SupportUtils;
import app.game.SynchronizedCache;
import app.game.GameMain;
import app.game.LevelRenderer;
import app.game.HudOverlay;
import app.game.ItemListView;
import app.game.TileSet;
import app.game.BattleSprite;
import app.game.GameScreen6;
import app.game.MessageBox;
import app.game.ChartLayout;
import app.game.Widget2;
import app.game.Widget;
import app.game.BattleHud;
import app.game.BattleListener;
import app.game.CountdownView;
import app.game.FlingScroller;
import app.game.BattlePoint;
import app.game.ClockTime;
import app.game.Tag;
import app.game.BattleListener;
import app.game.Unit2;
import app.game.TooltipView;
import app.game.SpriteView;
import app.game.LayoutState;
import app.game.Actor;
import app.game.GameBoard;
import app.game.GameLoop;
import app.game.SpriteTween;
import app.game.ComposingKeyboard;
import app.game.SlotState;
import app.game.ProgressState;
import app.game.HomingSprite;
import app.game.OrbitSprite;
import app.game.SpritePositioner;
import app.game.Fighter;
import app.game.GameView2;
import app.game.Settings;
import app.game.Shooter;
import app.game.OverlayController;
import app.game.PopupMenu;
import app.game.GameScreen4;
import app.game.GameScreen3;
import app.game.GameScreen2;
import app.game.GameScreen;
import app.game.PlayerState;
import app.game.BattleConfig;
import app.game.JobQueue;
import app.game.SpriteLoader;
import app.game.GameScreen5;
import app.game.TrigUtil;
import app.game.ItemDispatcher;
import app.game.OverlayWidget;
import app.game.BoardRenderer;
import app.game.Point;
import app.game.Creature2;
import app.game.Creature;
import app.game.CanvasWrapper;
import app.game.Sprite2;
import app.game.ImageHolder;
import app.game.GlyphFont;
import app.game.PatternRecord;
import app.game.SynchronizedList;
import app.game.RecordList;
import app.game.TextDialog;
import app.game.DrawableSlot;
import game.Task;
import game.TextBox;
import game.TextStyle;
import app.game.Texts;
import app.game.Tile;
import game.TileLoader;
import game.Timeline;
import game.Timer;
import app.game.Toggle;
import game.Toolbar;
import game.Trail;
import game.Tutorial;

public class GameHelpers {
    public static int seedValue = -89;
    /**
     * Holds two entries. decodeHex decodes each entry on its own (start 0 or 1, length 1) with its
     * own key. It reaches them through getShortTable, which returns this array itself, so a caller
     * that writes into the result changes what later decodes read.
     */
    private static final short[] shortTable = {842, 1759};

    /**
     * This is the common pattern: the shared value is returned only when the guard comparison
     * holds, here AppUtils.guardValue() > 0, and null is returned otherwise. Code that draws with
     * the style must handle a null result.
     */
    public static TextStyle getSmallStyle() {
        return AppUtils.guardValue() > 0 ? TextStyle.small : null;
    }

    /**
     * Plain Object.hashCode, so a null argument throws NullPointerException. code, codeOf, hashKey
     * and phaseCode all forward here. guardValue hashes a fixed String, and the language defines a
     * String's hash from its characters alone, so that result is the same on every call and every
     * run.
     */
    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    /**
     * Class.forName loads and initializes the named class through the caller's class loader. An
     * unknown name throws ClassNotFoundException, which this method declares and does not wrap.
     */
    public static Class<?> loadClass(String name) throws ClassNotFoundException {
        return Class.forName(name);
    }

    /**
     * Reads values[start] through values[start + length - 1] and XORs each one with key. Example:
     * values {0x46}, start 0, length 1, key 0x07 gives 0x41, so the result is "A". A length of 0
     * gives an empty string. A negative length throws NegativeArraySizeException, and a range past
     * the array end throws ArrayIndexOutOfBoundsException. Twelve alias methods near the end of
     * the class forward here unchanged.
     */
    public static String decodeChars(short[] values, int start, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // The short is sign-extended to int before the XOR, and the char cast then keeps only
            // the low 16 bits. So the high bits of both the sign extension and the key drop out,
            // and the result equals XOR on the raw 16 bits.
            chars[i] = (char) (values[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * A >= 0 test passes when the guard is exactly 0, but a strict test such as > 0 fails. So
     * which methods act at a zero guard depends on the operator each one uses, not only on the
     * helper it calls.
     */
    public static boolean isSoundEnabled() {
        return AppUtils.guardValue() >= 0 ? Options.soundEnabled : false;
    }

    /**
     * With the strict < 0 test, a Guards value of exactly 0 yields id 0, which a caller cannot
     * tell from a packet whose id really is 0.
     */
    public static short getPacketId(Object packet) {
        return Guards.guardValue() < 0 ? ((Packet) packet).id : (short) 0;
    }

    /**
     * When the guard fails, nothing is sent and no error is raised. The method has no return
     * value, so the caller cannot learn that the action was dropped.
     */
    public static void sendAction(Object sender, byte source, int level, byte subtype, int code, int amount) {
        if (Strings.guardValue() >= 0) {
            ((RequestSender) sender).sendAction(source, level, subtype, code, amount);
        }
    }

    /**
     * Returns the hero's own skills array, not a copy, so changes a caller makes to its elements
     * are seen by the hero.
     */
    public static Skill[] getSkills(Object hero) {
        return SharedHelpers.guard() <= 0 ? ((Hero) hero).skills : null;
    }

    public static String getTitleText() {
        return SupportUtils.guardValue() <= 0 ? Texts.title : null;
    }

    /**
     * Stats reads are split across different guard helpers and operators: attack uses AppContext <
     * 0, defense uses SafeCalls > 0, and speed uses AppUtils >= 0. For the same Stats object, some
     * reads can give real values while others give 0.
     */
    public static int getAttack(Object stats) {
        return AppContext.guardValue() < 0 ? ((Stats) stats).attack : 0;
    }

    public static String getEntryName(Object entry) {
        return Strings.guardValue() >= 0 ? ((NamedEntry) entry).name : null;
    }

    public static int getCounterValue(Object counter) {
        return Strings.guardValue() >= 0 ? ((Counter) counter).value : 0;
    }

    public static void startTimer(Object timer, int index, int x, int y) {
        if (Guards.guardValue() <= 0) {
            ((Timer) timer).start(index, x, y);
        }
    }

    public static Button[] getInventorySlots(Object inventory) {
        return StaticHelpers.guardValue() <= 0 ? ((Inventory) inventory).slots : null;
    }

    public static short getMonsterType(Object monster) {
        return AppUtils.guardValue() > 0 ? ((Monster) monster).type : (short) 0;
    }

    public static int getItemPrice(Object item) {
        return guardValue() >= 0 ? ((Item) item).price : 0;
    }

    /**
     * Returns whatever Cache.put returns, or null when the guard fails. So a null result does not
     * show on its own that the key had no earlier entry.
     */
    public static Object putInCache(Object cache, Object key, Object value) {
        return Guards.guardValue() < 0 ? ((Cache) cache).put(key, value) : null;
    }

    /**
     * The raw AbstractCollection cast accepts any collection that extends it. A collection that
     * implements Collection without extending AbstractCollection throws ClassCastException here,
     * even though it has a contains method.
     */
    public static boolean containsItem(Object collection, Object item) {
        return AppUtils.guardValue() >= 0 ? ((AbstractCollection) collection).contains(item) : false;
    }

    public static boolean isButtonPressed() {
        return StaticHelpers.guardValue() < 0 ? Button.pressed : false;
    }

    /**
     * Bitmap.getHeight gives the height in pixels. The 0 fallback is also what a caller would get
     * for an empty bitmap.
     */
    public static int getBitmapHeight(Object bitmap) {
        return SharedHelpers.guard() < 0 ? ((Bitmap) bitmap).getHeight() : 0;
    }

    public static int getTileX(Object tile) {
        return SafeCalls.guardValue() > 0 ? ((Tile) tile).x : 0;
    }

    public static String[] getTileNames(Object map) {
        return AppHelper.guardValue() < 0 ? ((GameMap) map).tileNames : null;
    }

    public static void paintPanel(Object panel, Object graphics) {
        if (AppUtils.guardValue() >= 0) {
            ((Panel) panel).paint((Graphics) graphics);
        }
    }

    /**
     * Canvas.clipRect intersects the current clip with the given bounds and reports whether the
     * result is non-empty. The false fallback reads the same as an empty clip, so a failed guard
     * looks to callers as if nothing is visible.
     */
    public static boolean clipRect(Object canvas, int left, int top, int right, int bottom) {
        return StaticHelpers.guardValue() <= 0 ? ((Canvas) canvas).clipRect(left, top, right, bottom) : false;
    }

    public static void setScreenArea(int x, int y, int width, int height) {
        if (AppHelper.guardValue() <= 0) {
            ScreenArea.set(x, y, width, height);
        }
    }

    public static int getLayoutWidth(Object layout) {
        return Strings.guardValue() >= 0 ? ((Layout) layout).width : 0;
    }

    public static String getLoadingText() {
        return AppUtils.guardValue() >= 0 ? Texts.loading : null;
    }

    public static int getDefense(Object stats) {
        return SafeCalls.guardValue() > 0 ? ((Stats) stats).defense : 0;
    }

    /**
     * MediaPlayer.prepare blocks until the player is ready and can throw IOException or
     * IllegalStateException. The catch takes any Throwable, including one raised by the guard
     * call, and passes it on through rethrow.
     */
    public static void prepareMedia(Object player) {
        try {
            if (SupportUtils.guardValue() < 0) {
                ((MediaPlayer) player).prepare();
            }
        } catch (Throwable th) {
            // rethrow never returns normally. The throw in front of it lets the compiler see that
            // the catch block ends the method, so no return or extra throws clause is needed.
            throw rethrow(th);
        }
    }

    public static int getCountdownRemaining(Object countdown) {
        return SupportUtils.guardValue() <= 0 ? ((Countdown) countdown).remaining : 0;
    }

    public static Hero getMapPlayer(Object map) {
        return SupportUtils.guardValue() < 0 ? ((GameMap) map).player : null;
    }

    public static byte getPortraitFrame(Object portrait) {
        return AppContext.guardValue() < 0 ? ((Portrait) portrait).frame : (byte) 0;
    }

    /**
     * The caller's fallback applies only when the guard passes and the extra is missing. When the
     * guard fails the result is 0, so fallback 7 can come back as 7 or as 0.
     */
    public static int getIntExtraOr(Object intent, Object key, int fallback) {
        return StaticHelpers.guardValue() < 0 ? ((Intent) intent).getIntExtra((String) key, fallback) : 0;
    }

    public static boolean isHeroMoving(Object hero) {
        return SupportUtils.guardValue() <= 0 ? ((Hero) hero).moving : false;
    }

    public static boolean isRunning() {
        return SafeCalls.guardValue() > 0 ? FrameRenderer.running : false;
    }

    /**
     * TextView.setSingleLine keeps the view to one line and stops Enter from adding new lines.
     * With the guard failing, the view keeps whatever line mode it already had.
     */
    public static void setSingleLine(Object textView) {
        if (SafeCalls.guardValue() > 0) {
            ((TextView) textView).setSingleLine();
        }
    }

    public static void drawLabel(Object label, Object graphics, int x, int y) {
        if (Strings.guardValue() > 0) {
            ((Label) label).draw((Graphics) graphics, x, y);
        }
    }

    /**
     * Uses this class's own guardValue, which returns the same value every call. So moveHero, like
     * the other methods on that guard, either always acts or never acts for a given comparison.
     */
    public static void moveHero(Object hero, int x, int y, boolean avoidDuplicates, boolean preservePrevious) {
        if (guardValue() >= 0) {
            ((Hero) hero).moveTo(x, y, avoidDuplicates, preservePrevious);
        }
    }

    public static Picture getNpcPicture() {
        return Dispatch.guardValue() >= 0 ? Npc.defaultPicture : null;
    }

    public static int getHeroDirection(Object hero) {
        return Guards.guardValue() < 0 ? ((Hero) hero).direction : 0;
    }

    /**
     * The parameters are typed Object, but the String and Screen casts happen before Dialog.show
     * runs. Passing, for example, a StringBuilder as text throws ClassCastException at this call
     * rather than inside the dialog.
     */
    public static void showDialog(Object text, Object screen) {
        if (Strings.guardValue() > 0) {
            Dialog.show((String) text, (Screen) screen);
        }
    }

    public static int getButtonCount() {
        return AppUtils.guardValue() >= 0 ? Button.count : 0;
    }

    public static Button getToolbarButton(Object toolbar) {
        return Strings.guardValue() > 0 ? ((Toolbar) toolbar).button : null;
    }

    public static void drawFrame(Object graphics, int x, int y, int width, int height, int style) {
        if (AppHelper.guardValue() < 0) {
            Renderer.drawFrame((Graphics) graphics, x, y, width, height, style);
        }
    }

    public static int getMonsterHp(Object monster) {
        return SupportUtils.guardValue() <= 0 ? ((Monster) monster).health : 0;
    }

    /**
     * Returns the framework enum constant for left alignment. drawText near the end of the class
     * picks LEFT directly for any align code other than 1 or 2, so it does not go through this
     * method.
     */
    public static Paint.Align getLeftAlign() {
        return Guards.guardValue() <= 0 ? Paint.Align.LEFT : null;
    }

    public static void clearAnnouncer() {
        if (guardValue() >= 0) {
            Announcer.clear();
        }
    }

    public static void drawSprite(Object sprite, Object graphics, int x, int y, int frame, int width, int height,
            int anchor, int transform) {
        if (AppHelper.guardValue() < 0) {
            ((Sprite) sprite).draw((CanvasWrapper) graphics);
        }
    }

    public static Picture getSplashPicture() {
        return AppContext.guardValue() < 0 ? Pictures.splash : null;
    }

    public static short getMaxParticles() {
        return StaticHelpers.guardValue() < 0 ? Particles.maxCount : (short) 0;
    }

    public static void clearVector(Object vector) {
        if (SupportUtils.guardValue() <= 0) {
            ((Vector) vector).removeAllElements();
        }
    }

    public static String getConfirmText() {
        return Dispatch.guardValue() > 0 ? Texts.confirm : null;
    }

    public static void stopAudio(Object player) {
        if (StaticHelpers.guardValue() <= 0) {
            ((AudioPlayer) player).stop();
        }
    }

    /**
     * Turns a text of character pairs into bytes, XORs a leading run of them with a key, and
     * builds a String from the result. Each pair's two characters are looked up in a digit string
     * built inside the method, and their positions become the high and low halves of one byte.
     */
    public static String decodeHex(String text) {
        int counter = 0;
        // The digit lookup string and the key both start from AppHelper.baseString(). The 15-pass
        // loop below then grows each of them by one piece per pass.
        String digits = AppHelper.baseString();
        String key = AppHelper.baseString();
        for (int index = 0; index < 15; index++) {
            // Each pass appends the text form of the index from SafeCalls.valueOf. The position of
            // a text character within digits is what later stands for its nibble.
            digits = StaticHelpers.toText(SharedHelpers.appendToBuffer(SharedHelpers.appendToBuffer(new StringBuffer(),
                    digits), SafeCalls.valueOf(index)));
            // Key characters come from (int) (Guards.random() * 10) XOR index, appended through
            // appendInt. The key is rebuilt on every call, so the XOR step below uses whatever
            // Guards.random() returns during that call.
            key = StaticHelpers.toText(StaticHelpers.appendInt(SharedHelpers.appendToBuffer(new StringBuffer(),
                    key), (int) (Guards.random() * 10) ^ index));
        }
        // The initial capacity of half the text length matches one byte per character pair. A
        // ByteArrayOutputStream grows beyond its starting size when more bytes are written.
        ByteArrayOutputStream stream = new ByteArrayOutputStream(SupportUtils.lengthOf(text) / 2);
        // each pair of characters becomes one byte: high nibble, then low nibble
        for (int index = 0; index < SupportUtils.lengthOf(text); index += 2) {
            // Worked example: if the first character of a pair sits at position 10 of digits and
            // the second at position 3, the value is (10 << 4) | 3 = 163.
            // ByteArrayOutputStream.write keeps only its low 8 bits and stores 0xA3.
            AppHelper.writeByte(stream,
                    SharedHelpers.indexOf(digits, SharedHelpers.charAt(text, index)) << 4
                    | SharedHelpers.indexOf(digits, SharedHelpers.charAt(text, index + 1)));
        }
        byte[] bytes = AppUtils.toBytes(stream);
        String marker = SupportUtils.decode(getShortTable(), 0, 1, 811);
        while (SupportUtils.lengthOf(marker) > 0) {
            marker = AppHelper.baseString();
            if (SupportUtils.lengthOf(marker) == 0) {
                marker = SupportUtils.decode(getShortTable(), 1, 1, 1726);
            }
        }
        // Only the first markerLength bytes are XORed with the key, and later bytes pass through
        // unchanged. The loop needs markerLength to be at most bytes.length. It also needs a
        // non-empty key, because index % keyLength divides by the key length.
        int markerLength = SupportUtils.lengthOf(marker);
        int keyLength = SupportUtils.lengthOf(key);
        for (int index = 0; index < markerLength; index++) {
            // Example: with markerLength 3 and keyLength 2, bytes 0, 1 and 2 are XORed with key
            // characters 0, 1 and 0. The compound assignment narrows the result back to byte, so
            // only the char's low 8 bits count.
            bytes[index] ^= SharedHelpers.charAt(key, index % keyLength);
        }
        for (; counter < bytes.length; counter = SupportUtils.lengthOf(AppHelper.baseString()) + 1) {}
        // new String(byte[]) decodes with the platform default charset. Byte sequences that are
        // invalid in that charset become replacement characters.
        return new String(bytes);
    }

    public static short getHeroLevel(Object hero) {
        return Dispatch.guardValue() >= 0 ? ((Hero) hero).level : (short) 0;
    }

    public static EntryKind getEntryKind(Object entry) {
        return AppContext.guardValue() < 0 ? ((NamedEntry) entry).kind : null;
    }

    public static void drawHeroShadow(Object hero, Object graphics) {
        if (AppUtils.guardValue() >= 0) {
            ((Hero) hero).drawShadow((Graphics) graphics);
        }
    }

    /**
     * Reads the static Session flag directly. The false fallback is the same as a real
     * disconnected state, so callers treat a failed guard as being offline.
     */
    public static boolean isConnected() {
        return AppHelper.guardValue() <= 0 ? Session.connected : false;
    }

    public static String getAccountName(Object account) {
        return Strings.guardValue() > 0 ? ((Account) account).name : null;
    }

    public static void startRenderer(Object renderer) {
        if (Strings.guardValue() > 0) {
            ((FrameRenderer) renderer).start();
        }
    }

    public static void updateNpc(Object npc) {
        if (Dispatch.guardValue() > 0) {
            ((Npc) npc).update();
        }
    }

    public static void showMessage(Object text, int duration) {
        if (Guards.guardValue() <= 0) {
            Messages.show((String) text, duration);
        }
    }

    public static byte[] getPacketBody(Object packet) {
        return AppContext.guardValue() < 0 ? ((Packet) packet).body : null;
    }

    /**
     * Does the same per-element XOR and char narrowing as decodeChars, with the same range rules,
     * but runs its own loop instead of delegating.
     */
    public static String xorDecode(short[] values, int start, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (values[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * SharedHelpers.guard() is a different helper from the guardValue methods used elsewhere. This
     * method and the others that use it agree with one another, but not necessarily with methods
     * gated by other helpers.
     */
    public static void pauseGame(Object game) {
        if (SharedHelpers.guard() < 0) {
            ((Game) game).pause();
        }
    }

    public static short[] getTrailSteps(Object trail) {
        return StaticHelpers.guardValue() < 0 ? ((Trail) trail).steps : null;
    }

    public static void applyLayout(Object layout) {
        if (guardValue() >= 0) {
            ((Layout) layout).apply();
        }
    }

    /**
     * Game has two integer readers with different guards, getGameState here and getGameStage
     * further down. Their fallback 0 can be mistaken for a real state or stage of 0.
     */
    public static int getGameState(Object game) {
        return SharedHelpers.guard() < 0 ? ((Game) game).state : 0;
    }

    public static String getCancelText() {
        return Guards.guardValue() < 0 ? Texts.cancel : null;
    }

    public static boolean isAlertsEnabled() {
        return guardValue() > 0 ? Alerts.enabled : false;
    }

    public static int getMonsterLevel(Object monster) {
        return AppHelper.guardValue() <= 0 ? ((Monster) monster).getLevel() : 0;
    }

    public static int getRangeMin(Object range) {
        return Strings.guardValue() > 0 ? ((Range) range).min : 0;
    }

    public static int getFrameCount() {
        return Strings.guardValue() >= 0 ? FrameRenderer.frameCount : 0;
    }

    /**
     * The attack goes through the static Combat.attack with the hero cast first. A non-Hero
     * argument fails before any combat code runs.
     */
    public static void performAttack(int attackId, Object hero, int power) {
        if (AppContext.guardValue() <= 0) {
            Combat.attack(attackId, (Hero) hero, power);
        }
    }

    /**
     * SafeCalls appears with both > 0 and >= 0 in this class. At a SafeCalls value of exactly 0,
     * getScoreValue reads the score while getTileX returns 0.
     */
    public static int getScoreValue(Object score) {
        return SafeCalls.guardValue() >= 0 ? ((Score) score).value : 0;
    }

    public static void showRendererMessage(Object text, Object leftIcon, Object rightIcon) {
        if (AppHelper.guardValue() <= 0) {
            FrameRenderer.showMessage((String) text, (Icon) leftIcon, (Icon) rightIcon);
        }
    }

    public static int getQuestProgress(Object quest) {
        return Guards.guardValue() <= 0 ? ((Quest) quest).progress : 0;
    }

    /**
     * Reads the activity's active flag as a plain field, with no lifecycle call. The caller gets
     * whatever value the activity last stored.
     */
    public static boolean isActivityActive(Object activity) {
        return AppContext.guardValue() <= 0 ? ((MainActivity) activity).active : false;
    }

    public static boolean getSlotState(Object slot) {
        return Strings.guardValue() >= 0 ? ((Slot) slot).state : false;
    }

    /**
     * A failed guard returns null and creates no dialog, so callers that chain a call on the
     * result need a null check.
     */
    public static Dialog createDialog(Object text, int type, Object screen) {
        return AppContext.guardValue() < 0 ? Dialog.create((String) text, type, (Screen) screen) : null;
    }

    public static short getItemId(Object item) {
        return StaticHelpers.guardValue() < 0 ? ((Item) item).itemId : (short) 0;
    }

    public static int getHeroX(Object hero) {
        return AppHelper.guardValue() <= 0 ? ((Hero) hero).x : 0;
    }

    public static void notifyWithIcons(Object notifier, Object text, Object leftIcon, Object rightIcon) {
        if (SafeCalls.guardValue() > 0) {
            ((Notifier) notifier).show((String) text, (Icon) leftIcon, (Icon) rightIcon);
        }
    }

    public static void setAudioVolume(Object player, int volume) {
        if (SupportUtils.guardValue() < 0) {
            ((AudioPlayer) player).setVolume(volume);
        }
    }

    public static String getOkText() {
        return AppHelper.guardValue() < 0 ? Texts.ok : null;
    }

    /**
     * Forwards group, command and value unchanged. Their byte and int ranges are whatever
     * RequestSender.sendIntCommand accepts, since nothing here checks them.
     */
    public static void sendIntCommand(Object sender, byte group, byte command, int value) {
        if (Dispatch.guardValue() >= 0) {
            ((RequestSender) sender).sendIntCommand(group, command, value);
        }
    }

    public static int getTrailLength(Object trail) {
        return AppHelper.guardValue() < 0 ? ((Trail) trail).length : 0;
    }

    /**
     * False comes back both when the guard fails and when Billing.purchase itself returns false,
     * so a caller cannot tell a refused purchase from a skipped one.
     */
    public static boolean purchase(Object billing, Object activity, Object productId) {
        return AppUtils.guardValue() >= 0 ? ((Billing) billing).purchase((Activity) activity, (String) productId) : false;
    }

    public static void resumeGame(Object game) {
        if (StaticHelpers.guardValue() <= 0) {
            ((Game) game).resume();
        }
    }

    public static void triggerAlert() {
        if (Guards.guardValue() < 0) {
            Alerts.trigger();
        }
    }

    /**
     * Hands out the static GameMap array itself, so writes through the result change the colors
     * every other reader sees.
     */
    public static int[] getTileColors() {
        return AppContext.guardValue() < 0 ? GameMap.tileColors : null;
    }

    public static Effect createEffect(int effectId) {
        return SharedHelpers.guard() <= 0 ? Effect.create(effectId) : null;
    }

    public static boolean isHeroDead(Object hero) {
        return AppHelper.guardValue() <= 0 ? ((Hero) hero).dead : false;
    }

    public static int getHeroY(Object hero) {
        return AppUtils.guardValue() >= 0 ? ((Hero) hero).y : 0;
    }

    public static void setMapPaused(Object map, boolean paused) {
        if (StaticHelpers.guardValue() < 0) {
            ((GameMap) map).setPaused(paused);
        }
    }

    public static String getYesText() {
        return SharedHelpers.guard() < 0 ? Texts.yes : null;
    }

    public static int getFps() {
        return Strings.guardValue() > 0 ? FrameRenderer.fps : 0;
    }

    /**
     * Returns the shared timestamp MessageSender keeps, or 0 when the guard fails. A 0 result can
     * make a caller's elapsed-time check look very large.
     */
    public static long getLastSendTime() {
        return AppHelper.guardValue() < 0 ? MessageSender.lastSentTime : 0L;
    }

    public static Screen getCurrentScreen() {
        return AppHelper.guardValue() <= 0 ? Game.currentScreen() : null;
    }

    public static int[] getGameScores(Object game) {
        return Dispatch.guardValue() > 0 ? ((Game) game).scores : null;
    }

    public static String getNoText() {
        return Dispatch.guardValue() > 0 ? Texts.no : null;
    }

    /**
     * Asks the player itself through isPlaying instead of reading a stored flag. Even so, false
     * also comes back when the guard fails.
     */
    public static boolean isAudioPlaying(Object player) {
        return AppContext.guardValue() < 0 ? ((AudioPlayer) player).isPlaying() : false;
    }

    public static byte[] getBlockData(Object block) {
        return AppContext.guardValue() <= 0 ? ((DataBlock) block).data : null;
    }

    public static int[] getRoutePoints(Object route) {
        return SafeCalls.guardValue() > 0 ? ((Route) route).points : null;
    }

    public static Image getTileImage() {
        return Dispatch.guardValue() > 0 ? GameMap.tileImage : null;
    }

    public static String getBackText() {
        return AppUtils.guardValue() >= 0 ? Texts.back : null;
    }

    public static Icon getBadgeIcon(Object badge) {
        return guardValue() >= 0 ? ((Badge) badge).icon : null;
    }

    public static String getExitText() {
        return Strings.guardValue() >= 0 ? Texts.exit : null;
    }

    /**
     * The 0 fallback is also a valid index, the first tile. A failed guard therefore looks like a
     * match at position 0, not like a missing tile.
     */
    public static int indexOfTile(Object map, Object tile) {
        return SafeCalls.guardValue() > 0 ? ((GameMap) map).indexOf((Tile) tile) : 0;
    }

    public static int getProjectileDamage(Object projectile) {
        return AppHelper.guardValue() <= 0 ? ((Projectile) projectile).damage : 0;
    }

    /**
     * Both style and outline are cast to TextStyle before the draw. A null outline passes the
     * cast, and TextStyle.drawText decides what it means.
     */
    public static void drawStyledText(Object style, Object graphics, Object text, int x, int y, int anchor,
            Object outline) {
        if (SharedHelpers.guard() <= 0) {
            ((TextStyle) style).drawText((Graphics) graphics, (String) text, x, y, anchor, (TextStyle) outline);
        }
    }

    public static void pauseAudio(Object player) {
        if (SharedHelpers.guard() < 0) {
            ((AudioPlayer) player).pause();
        }
    }

    public static void resetButton(Object button) {
        if (AppHelper.guardValue() <= 0) {
            ((Button) button).reset();
        }
    }

    /**
     * Returns the static Game.levels array without copying it. Any changes a caller makes affect
     * every other reader.
     */
    public static Level[] getLevels() {
        return SafeCalls.guardValue() > 0 ? Game.levels : null;
    }

    public static void updateBanner(Object banner) {
        if (Strings.guardValue() >= 0) {
            ((Banner) banner).update();
        }
    }

    public static int getRewardAmount(Object reward) {
        return Strings.guardValue() > 0 ? ((Reward) reward).amount : 0;
    }

    /**
     * Returns the static layout MainActivity keeps in CtnContent2. It can be null until the
     * activity sets it, as well as when the guard fails.
     */
    public static RelativeLayout getRootLayout() {
        return SharedHelpers.guard() < 0 ? MainActivity.CtnContent2 : null;
    }

    public static void spawnParticles(int count) {
        if (Strings.guardValue() > 0) {
            Particles.spawn(count);
        }
    }

    public static Picture getPortraitPicture(Object portrait) {
        return Strings.guardValue() >= 0 ? ((Portrait) portrait).picture : null;
    }

    public static Picture getDefaultMapBackground() {
        return SafeCalls.guardValue() > 0 ? GameMap.defaultBackground : null;
    }

    /**
     * Uses this class's own guardValue with a strict > 0 test, while applyLayout and moveHero use
     * >= 0. Since that value never changes between calls, each method's result stays fixed for the
     * whole run.
     */
    public static void drawRect(Object canvas, float left, float top, float right, float bottom, Object paint) {
        if (guardValue() > 0) {
            ((Canvas) canvas).drawRect(left, top, right, bottom, (Paint) paint);
        }
    }

    public static Picture getMapBackground(Object map) {
        return Strings.guardValue() >= 0 ? ((GameMap) map).background : null;
    }

    /**
     * A null result can mean either a failed guard or whatever StringUtils.formatNumber returns.
     * itemLabel near the end of the class widens an int and forwards to this method.
     */
    public static String formatNumber(long value) {
        return AppUtils.guardValue() > 0 ? StringUtils.formatNumber(value) : null;
    }

    public static Npc findNpc(int npcId) {
        return AppUtils.guardValue() >= 0 ? Renderer.findNpc(npcId) : null;
    }

    /**
     * Vector.addElement is synchronized on the vector. registerItem, addParticle, addToList and
     * enqueue all forward here, so they all share this method's SafeCalls > 0 guard.
     */
    public static void addToVector(Object vector, Object element) {
        if (SafeCalls.guardValue() > 0) {
            ((Vector) vector).addElement(element);
        }
    }

    public static void drawParticles(Object graphics, int x, int y, int width, int height, int color,
            boolean filled) {
        if (AppUtils.guardValue() > 0) {
            Particles.draw((Graphics) graphics, x, y, width, height, color, filled);
        }
    }

    public static Picture getBannerPicture(Object banner) {
        return Guards.guardValue() < 0 ? ((Banner) banner).picture : null;
    }

    /**
     * Returns the renderer's key-state array itself. Callers read live flags that change as input
     * arrives, and getInputFlags forwards here.
     */
    public static boolean[] getKeyStates() {
        return SharedHelpers.guard() < 0 ? FrameRenderer.keyStates : null;
    }

    public static void postTask(Object task) {
        if (AppUtils.guardValue() >= 0) {
            MainActivity.post((Task) task);
        }
    }

    public static void refreshInventory(Object inventory) {
        if (Strings.guardValue() >= 0) {
            ((Inventory) inventory).refresh();
        }
    }

    public static int getLayoutHeight(Object layout) {
        return Dispatch.guardValue() > 0 ? ((Layout) layout).height : 0;
    }

    public static void heroAttack(Object hero) {
        if (Strings.guardValue() >= 0) {
            ((Hero) hero).attack();
        }
    }

    public static int getConfigLevel() {
        return SupportUtils.guardValue() <= 0 ? Config.level : 0;
    }

    public static Image getBackgroundImage() {
        return StaticHelpers.guardValue() < 0 ? Game.backgroundImage : null;
    }

    public static boolean isHeroVisible(Object hero) {
        return Guards.guardValue() <= 0 ? ((Hero) hero).visible : false;
    }

    public static void updateMonster(Object monster) {
        if (SharedHelpers.guard() <= 0) {
            ((Monster) monster).update();
        }
    }

    /**
     * A null result can mean a failed guard or a null from TileLoader.loadTiles. Callers that loop
     * over the result must check it first.
     */
    public static Tile[] loadTiles() {
        return AppContext.guardValue() < 0 ? TileLoader.loadTiles() : null;
    }

    public static boolean isGameStarted(Object game) {
        return StaticHelpers.guardValue() < 0 ? ((Game) game).started : false;
    }

    /**
     * Width uses Guards < 0 and height uses Guards <= 0. At a Guards value of exactly 0,
     * getScreenWidth returns 0 while getScreenHeight returns the real height.
     */
    public static int getScreenWidth() {
        return Guards.guardValue() < 0 ? game.GameView.screenWidth : 0;
    }

    public static int getScreenHeight() {
        return Guards.guardValue() <= 0 ? game.GameView.screenHeight : 0;
    }

    /**
     * File.delete returns false when nothing was deleted, which matches the guard fallback. A
     * false result does not show whether deletion was attempted. delete forwards here.
     */
    public static boolean deleteFile(Object file) {
        return SafeCalls.guardValue() >= 0 ? ((File) file).delete() : false;
    }

    public static String getMenuText() {
        return SupportUtils.guardValue() <= 0 ? Texts.menu : null;
    }

    public static Notifier getGameNotifier(Object game) {
        return AppHelper.guardValue() <= 0 ? ((Game) game).notifier : null;
    }

    /**
     * Color.HSVToColor expects a float[3] of hue (0 to 360), saturation and value (0 to 1), and
     * produces an opaque color. Example: {0, 1, 1} gives 0xFFFF0000.
     */
    public static int hsvToColor(Object hsv) {
        return Strings.guardValue() >= 0 ? Color.HSVToColor((float[]) hsv) : 0;
    }

    public static String[] getTips() {
        return AppUtils.guardValue() >= 0 ? Texts.tips : null;
    }

    /**
     * InputStream.read returns the number of bytes read, or -1 at end of stream. The 0 fallback is
     * also a legal count for a zero-length buffer, and any IOException passes out unchecked
     * through rethrow.
     */
    public static int readFile(Object inputStream, Object buffer) {
        try {
            return StaticHelpers.guardValue() <= 0 ? ((FileInputStream) inputStream).read((byte[]) buffer) : 0;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static Hero getHeroTarget(Object hero) {
        return AppContext.guardValue() <= 0 ? ((Hero) hero).target : null;
    }

    /**
     * decodeHex expects this array to be non-null. When the guard fails, the null result makes
     * SupportUtils.decode work on a null array.
     */
    public static short[] getShortTable() {
        return StaticHelpers.guardValue() < 0 ? shortTable : null;
    }

    public static int getBarValue(Object bar) {
        return AppUtils.guardValue() > 0 ? ((Bar) bar).value : 0;
    }

    public static String getStartText() {
        return SupportUtils.guardValue() <= 0 ? Texts.start : null;
    }

    public static int[] getKeyCodes() {
        return StaticHelpers.guardValue() < 0 ? FrameRenderer.keyCodes : null;
    }

    public static void paintScreen(Object screen, Object graphics) {
        if (Strings.guardValue() >= 0) {
            ((Screen) screen).paint((Graphics) graphics);
        }
    }

    public static int getTick() {
        return StaticHelpers.guardValue() < 0 ? Game.tick : 0;
    }

    public static String getOptionsText() {
        return Dispatch.guardValue() > 0 ? Texts.options : null;
    }

    public static boolean isSaveDirty() {
        return AppUtils.guardValue() >= 0 ? SaveData.dirty : false;
    }

    /**
     * Enum values() builds a fresh array on every call, so callers may change the result without
     * affecting the enum. Each call does allocate a new array.
     */
    public static EntryKind[] getEntryKinds() {
        return guardValue() >= 0 ? EntryKind.values() : null;
    }

    public static short getLayerCount() {
        return StaticHelpers.guardValue() <= 0 ? Background.layerCount : (short) 0;
    }

    public static String getHelpText() {
        return Strings.guardValue() >= 0 ? Texts.help : null;
    }

    public static int getLevelIndex(Object game) {
        return guardValue() > 0 ? ((Game) game).levelIndex : 0;
    }

    public static void invalidateLayout(Object layout) {
        if (AppUtils.guardValue() >= 0) {
            ((Layout) layout).invalidate();
        }
    }

    /**
     * Returns the static SaveData array itself. Writes through the result change the save values
     * directly, and nothing is copied.
     */
    public static short[] getSaveValues() {
        return guardValue() >= 0 ? SaveData.values : null;
    }

    public static ScoreRecord getHeroRecord(Object hero) {
        return AppUtils.guardValue() > 0 ? ((Hero) hero).record : null;
    }

    public static boolean isPaused() {
        return StaticHelpers.guardValue() <= 0 ? FrameRenderer.paused : false;
    }

    public static void writeSave(Object save) {
        if (Dispatch.guardValue() >= 0) {
            ((SaveData) save).write();
        }
    }

    public static boolean isDebug() {
        return Strings.guardValue() >= 0 ? Game.debug : false;
    }

    public static boolean isDoorOpen(Object door) {
        return guardValue() > 0 ? ((Door) door).open : false;
    }

    public static void runScheduler() {
        if (Guards.guardValue() <= 0) {
            Scheduler.tick();
        }
    }

    /**
     * XORs a fixed constant with the hash of a fixed string. Both inputs are constant, so every
     * call returns the same number, and each unqualified guardValue() test in this class always
     * gives the same answer.
     */
    public static int guardValue() {
        return 0x1abdd0 ^ hashOf("\u06e5\u06df\u06e8");
    }

    /**
     * Same contract as readFile, but it accepts any InputStream instead of only FileInputStream,
     * and it is gated by Guards instead of StaticHelpers.
     */
    public static int readStream(Object inputStream, Object buffer) {
        try {
            return Guards.guardValue() <= 0 ? ((InputStream) inputStream).read((byte[]) buffer) : 0;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static long getRecordTimestamp(Object record) {
        return Guards.guardValue() < 0 ? ((ScoreRecord) record).timestamp : 0L;
    }

    public static String formatTime(long value) {
        return AppContext.guardValue() <= 0 ? DataUtils.formatTime(value) : null;
    }

    public static int getTrackCount() {
        return Strings.guardValue() >= 0 ? AudioPlayer.trackCount : 0;
    }

    public static void clearCache(Object cache) {
        if (AppContext.guardValue() <= 0) {
            ((Cache) cache).clear();
        }
    }

    public static void updateHero(Object hero) {
        if (AppHelper.guardValue() <= 0) {
            ((Hero) hero).update();
        }
    }

    public static int getMemberIndex(Object member) {
        return SharedHelpers.guard() <= 0 ? ((Member) member).index : 0;
    }

    public static void stopAnimator(Object animator) {
        if (Guards.guardValue() <= 0) {
            ((Animator) animator).stop();
        }
    }

    public static boolean isToggleChecked(Object toggle) {
        return SupportUtils.guardValue() < 0 ? ((Toggle) toggle).checked : false;
    }

    public static int getFontSize() {
        return SafeCalls.guardValue() > 0 ? Game.fontSize : 0;
    }

    public static void sendText(Object sender, Object text) {
        if (SupportUtils.guardValue() < 0) {
            ((RequestSender) sender).sendText((String) text);
        }
    }

    /**
     * The 0.0F fallback is also a real silent volume. A failed guard therefore looks to callers
     * like muted audio.
     */
    public static float getVolume() {
        return Guards.guardValue() <= 0 ? AudioPlayer.volume : 0.0F;
    }

    public static void drawString(Object graphics, Object text, int x, int y, int anchor, Object paint) {
        if (AppContext.guardValue() <= 0) {
            ((Graphics) graphics).drawString((String) text, x, y, anchor, (Paint) paint);
        }
    }

    public static void drawBackground(Object background, Object graphics, Object image) {
        if (Strings.guardValue() >= 0) {
            ((Background) background).draw((Graphics) graphics, (Image) image);
        }
    }

    /**
     * DataInputStream is the only stream type accepted. A plain InputStream throws
     * ClassCastException before DataUtils.readBytes runs.
     */
    public static byte[] readBytes(Object inputStream) {
        return Strings.guardValue() >= 0 ? DataUtils.readBytes((DataInputStream) inputStream) : null;
    }

    public static byte getDifficulty() {
        return SupportUtils.guardValue() <= 0 ? Game.difficulty : (byte) 0;
    }

    public static void playIntro() {
        if (StaticHelpers.guardValue() <= 0) {
            Intro.play();
        }
    }

    /**
     * Returns the framework PNG constant. getFormat forwards here and so shares this SharedHelpers
     * guard.
     */
    public static Bitmap.CompressFormat getPngFormat() {
        return SharedHelpers.guard() <= 0 ? Bitmap.CompressFormat.PNG : null;
    }

    public static String getAboutText() {
        return AppHelper.guardValue() < 0 ? Texts.about : null;
    }

    public static int getHeroMaxHp(Object hero) {
        return StaticHelpers.guardValue() <= 0 ? ((Hero) hero).maxHp : 0;
    }

    public static Game getGame() {
        return StaticHelpers.guardValue() <= 0 ? Game.getInstance() : null;
    }

    public static long getLastFrameTime() {
        return Dispatch.guardValue() >= 0 ? FrameRenderer.lastFrameTime : 0L;
    }

    public static int getHeroMp(Object hero) {
        return StaticHelpers.guardValue() <= 0 ? ((Hero) hero).mp : 0;
    }

    public static void stopHero(Object hero) {
        if (SafeCalls.guardValue() >= 0) {
            ((Hero) hero).stop();
        }
    }

    public static int getHeroHp(Object hero) {
        return AppContext.guardValue() <= 0 ? ((Hero) hero).hp : 0;
    }

    public static String getSaveText() {
        return guardValue() > 0 ? Texts.save : null;
    }

    public static TextStyle getMediumStyle() {
        return StaticHelpers.guardValue() <= 0 ? TextStyle.medium : null;
    }

    public static int getRendererScreenWidth() {
        return SupportUtils.guardValue() <= 0 ? Renderer.screenWidth : 0;
    }

    public static boolean isHeroFlying(Object hero) {
        return Guards.guardValue() < 0 ? ((Hero) hero).flying : false;
    }

    /**
     * When the guard fails, the draw is skipped with no other effect, so an image can be missing
     * from a frame without any error being raised.
     */
    public static void drawImage(Object graphics, Object image, int x, int y, int anchor, int transform) {
        if (StaticHelpers.guardValue() < 0) {
            ((Graphics) graphics).drawImage((Image) image, x, y, anchor, transform);
        }
    }

    public static String getLoadText() {
        return SafeCalls.guardValue() >= 0 ? Texts.load : null;
    }

    /**
     * The packet is cast and passed to the static handler. Anything the handler throws reaches the
     * caller unchanged.
     */
    public static void handlePacket(Object packet) {
        if (SharedHelpers.guard() < 0) {
            PacketHandler.handle((Packet) packet);
        }
    }

    public static Image getCursorImage() {
        return SharedHelpers.guard() < 0 ? Game.cursorImage : null;
    }

    public static boolean isHeroSelected(Object hero) {
        return AppUtils.guardValue() > 0 ? ((Hero) hero).selected : false;
    }

    public static String getWarningText() {
        return Strings.guardValue() >= 0 ? Texts.warning : null;
    }

    public static int getSpeed(Object stats) {
        return AppUtils.guardValue() >= 0 ? ((Stats) stats).speed : 0;
    }

    public static void showToolbar(Object toolbar) {
        if (SupportUtils.guardValue() <= 0) {
            ((Toolbar) toolbar).show();
        }
    }

    /**
     * InputStream.close can throw IOException, which passes out unchecked through rethrow.
     * closeInput and closeReader both forward here.
     */
    public static void closeStream(Object inputStream) {
        try {
            if (AppHelper.guardValue() < 0) {
                ((InputStream) inputStream).close();
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static String getErrorText() {
        return Guards.guardValue() < 0 ? Texts.error : null;
    }

    public static void setTextBoxText(Object textBox, Object text) {
        if (guardValue() >= 0) {
            ((TextBox) textBox).setText((String) text);
        }
    }

    public static Editable getEditableText(Object editText) {
        return StaticHelpers.guardValue() <= 0 ? ((EditText) editText).getText() : null;
    }

    public static int getMarkerIndex(Object marker) {
        return SupportUtils.guardValue() <= 0 ? ((Marker) marker).index : 0;
    }

    public static int getTimerDuration(Object timer) {
        return SupportUtils.guardValue() < 0 ? ((Timer) timer).duration : 0;
    }

    public static Hud getHud() {
        return Guards.guardValue() < 0 ? FrameRenderer.hud : null;
    }

    public static void drawHeroName(Object hero, Object graphics) {
        if (Guards.guardValue() <= 0) {
            ((Hero) hero).drawName((Graphics) graphics);
        }
    }

    public static int getItemCount(Object item) {
        return guardValue() >= 0 ? ((Item) item).stack : 0;
    }

    /**
     * The argument is in radians, so cosOf(0) is 1.0. The 0.0 fallback is also the true cosine at
     * pi/2, so a failed guard cannot be spotted from the value alone.
     */
    public static double cosOf(double radians) {
        return SupportUtils.guardValue() <= 0 ? Math.cos(radians) : 0.0;
    }

    public static String getServerAddress() {
        return SafeCalls.guardValue() >= 0 ? Server.address : null;
    }

    public static boolean isJobDone(Object job) {
        return SupportUtils.guardValue() < 0 ? ((Job) job).isDone() : false;
    }

    public static void restartRenderer(Object renderer) {
        if (AppHelper.guardValue() < 0) {
            ((FrameRenderer) renderer).restart();
        }
    }

    /**
     * The offset is passed unchecked to DataBlock.readInt. Any range checking is left to that
     * method.
     */
    public static int readBlockInt(Object block, int offset) {
        return SharedHelpers.guard() < 0 ? ((DataBlock) block).readInt(offset) : 0;
    }

    public static int getHeroMaxMp(Object hero) {
        return AppHelper.guardValue() <= 0 ? ((Hero) hero).maxMp : 0;
    }

    public static void resetMonster(Object monster) {
        if (Strings.guardValue() >= 0) {
            ((Monster) monster).reset();
        }
    }

    /**
     * Requires a StringBuilder, and a StringBuffer throws ClassCastException. toNotice, asString,
     * build, buildString, buildText, defaultText, finishString, stringOf, textOf, toText and
     * toDisplayString all forward here and share this guard.
     */
    public static String builderToString(Object builder) {
        return StaticHelpers.guardValue() <= 0 ? ((StringBuilder) builder).toString() : null;
    }

    public static String toNotice(Object builder) { return builderToString(builder); }

    public static Toolbar getToolbar() {
        return SharedHelpers.guard() < 0 ? Toolbar.getInstance() : null;
    }

    public static String getNoticeText() {
        return AppUtils.guardValue() > 0 ? Texts.notice : null;
    }

    public static void unloadMap(Object map) {
        if (AppHelper.guardValue() < 0) {
            ((GameMap) map).unload();
        }
    }

    public static void requestRefresh(Object sender) {
        if (StaticHelpers.guardValue() <= 0) {
            ((RequestSender) sender).requestRefresh();
        }
    }

    public static GameScene getScene() {
        return guardValue() >= 0 ? FrameRenderer.scene : null;
    }

    public static Picture getLogoPicture() {
        return Guards.guardValue() < 0 ? Pictures.logo : null;
    }

    public static boolean isProjectileActive(Object projectile) {
        return Strings.guardValue() >= 0 ? ((Projectile) projectile).active : false;
    }

    public static void drawOnStage(Object stage, Object picture, int x, int y) {
        if (AppUtils.guardValue() > 0) {
            ((Stage) stage).draw((Picture) picture, x, y);
        }
    }

    public static int getGameLives(Object game) {
        return AppContext.guardValue() <= 0 ? ((Game) game).lives : 0;
    }

    /**
     * All eleven drawing arguments go through to Graphics.drawRegion in the same order, including
     * the flipped flag.
     */
    public static void drawRegion(Object graphics, Object image, int sourceX, int sourceY, int width, int height,
            int transform, int x, int y, int anchor, boolean flipped) {
        if (SafeCalls.guardValue() > 0) {
            ((Graphics) graphics).drawRegion((Image) image, sourceX, sourceY, width, height, transform, x, y, anchor,
                    flipped);
        }
    }

    public static String getRetryText() {
        return AppHelper.guardValue() < 0 ? Texts.retry : null;
    }

    public static int getProjectileSpeed(Object projectile) {
        return SafeCalls.guardValue() >= 0 ? ((Projectile) projectile).velocity : 0;
    }

    public static int getRendererScreenHeight() {
        return Dispatch.guardValue() >= 0 ? Renderer.screenHeight : 0;
    }

    public static int getPanelWidth(Object panel) {
        return Strings.guardValue() >= 0 ? ((Panel) panel).width : 0;
    }

    public static int getMonsterX(Object monster) {
        return guardValue() >= 0 ? ((Monster) monster).x : 0;
    }

    public static Inventory getInventory() {
        return AppContext.guardValue() < 0 ? Inventory.getInstance() : null;
    }

    /**
     * Draws through the static Game.drawText, so no Graphics object is passed. What it draws onto
     * is set inside Game.
     */
    public static void drawGameText(Object text, int x, int y, int color, int anchor, int size) {
        if (Guards.guardValue() <= 0) {
            Game.drawText((String) text, x, y, color, anchor, size);
        }
    }

    /**
     * Returns whatever SoundPlayer.create gives for the name. createPlayer forwards here.
     */
    public static MediaPlayer createMediaPlayer(Object name) {
        return Guards.guardValue() <= 0 ? SoundPlayer.create((String) name) : null;
    }

    public static File getFilesDir(Object context) {
        return AppContext.guardValue() < 0 ? ((Context) context).getFilesDir() : null;
    }

    public static int getMonsterY(Object monster) {
        return guardValue() > 0 ? ((Monster) monster).y : 0;
    }

    public static boolean isServerOnline() {
        return AppHelper.guardValue() <= 0 ? Server.online : false;
    }

    public static void sendByte(Object sender, byte value) {
        if (AppUtils.guardValue() > 0) {
            ((RequestSender) sender).sendByte(value);
        }
    }

    public static Image getDefaultIconImage() {
        return SupportUtils.guardValue() < 0 ? Icon.defaultImage : null;
    }

    public static Layer getMapLayer(Object map) {
        return guardValue() > 0 ? ((GameMap) map).layer : null;
    }

    /**
     * Whether max is inclusive is decided by Maths.random. The 0 fallback may lie outside the
     * requested range.
     */
    public static int randomBetween(int min, int max) {
        return AppHelper.guardValue() <= 0 ? Maths.random(min, max) : 0;
    }

    public static int getSelectorIndex(Object selector) {
        return Guards.guardValue() <= 0 ? ((Selector) selector).getIndex() : 0;
    }

    public static int getHeroFrame(Object hero) {
        return AppHelper.guardValue() < 0 ? ((Hero) hero).frame : 0;
    }

    /**
     * The raw ArrayList cast does not check the element types. Non-String elements only cause
     * trouble when the bundle's string list is read back.
     */
    public static void putStringArrayList(Object bundle, Object key, Object values) {
        if (Strings.guardValue() > 0) {
            ((Bundle) bundle).putStringArrayList((String) key, (ArrayList) values);
        }
    }

    public static boolean isFirstRun() {
        return Guards.guardValue() <= 0 ? Game.firstRun : false;
    }

    public static int getAnnouncerDuration(Object announcer) {
        return Strings.guardValue() > 0 ? ((Announcer) announcer).duration : 0;
    }

    /**
     * Label and hint are cast to String, and a null for either passes the cast. Button.draw
     * decides how a missing label is shown.
     */
    public static void drawButton(Object button, Object graphics, boolean pressed, int x, int y, int width,
            int height, int color, int textColor, Object label, Object hint) {
        if (Dispatch.guardValue() > 0) {
            ((Button) button).draw((Graphics) graphics, pressed, x, y, width, height, color, textColor,
                    (String) label, (String) hint);
        }
    }

    public static int getHeroExp(Object hero) {
        return guardValue() >= 0 ? ((Hero) hero).exp : 0;
    }

    public static void respawnHero(Object hero) {
        if (Guards.guardValue() < 0) {
            ((Hero) hero).respawn();
        }
    }

    public static String getProductTitle(Object product) {
        return Strings.guardValue() > 0 ? ((Product) product).getTitle() : null;
    }

    /**
     * Parcel.writeString accepts null and records it as null. A non-String value throws
     * ClassCastException at the cast.
     */
    public static void writeParcelString(Object parcel, Object value) {
        if (StaticHelpers.guardValue() < 0) {
            ((Parcel) parcel).writeString((String) value);
        }
    }

    public static int getGameStage(Object game) {
        return guardValue() >= 0 ? ((Game) game).stage : 0;
    }

    public static boolean isNight() {
        return SupportUtils.guardValue() <= 0 ? Clock.night : false;
    }

    public static void closeDialog(Object dialog) {
        if (AppUtils.guardValue() > 0) {
            ((Dialog) dialog).close();
        }
    }

    public static Animation getMonsterAnimation(Object monster) {
        return AppContext.guardValue() <= 0 ? ((Monster) monster).getAnimation() : null;
    }

    public static Layout getHeroLayout(Object hero) {
        return SafeCalls.guardValue() > 0 ? ((Hero) hero).layout : null;
    }

    public static void clearHashMap(Object map) {
        if (Guards.guardValue() <= 0) {
            ((HashMap) map).clear();
        }
    }

    public static int getTimelinePosition(Object timeline) {
        return guardValue() > 0 ? ((Timeline) timeline).position : 0;
    }

    public static boolean isServerSecure() {
        return AppContext.guardValue() <= 0 ? Server.secure : false;
    }

    public static void drawHero(Object hero, Object graphics) {
        if (StaticHelpers.guardValue() <= 0) {
            ((Hero) hero).draw((Graphics) graphics);
        }
    }

    public static short getNpcId(Object npc) {
        return SharedHelpers.guard() <= 0 ? ((Npc) npc).npcId : (short) 0;
    }

    public static int getBlockPosition(Object block) {
        return AppUtils.guardValue() > 0 ? ((DataBlock) block).position : 0;
    }

    /**
     * Returns the static Game.loadingBar, which getLoadingPercent can then read. Both calls have
     * their own guard, so the two can disagree.
     */
    public static LoadingBar getLoadingBar() {
        return StaticHelpers.guardValue() < 0 ? Game.loadingBar : null;
    }

    public static int getFrameDelay() {
        return AppContext.guardValue() < 0 ? Game.frameDelay : 0;
    }

    public static int[] getBackgroundOffsets() {
        return AppHelper.guardValue() <= 0 ? Background.offsets : null;
    }

    public static Picture getShadowPicture() {
        return Dispatch.guardValue() > 0 ? Shadow.defaultPicture : null;
    }

    public static int getGameCoins(Object game) {
        return StaticHelpers.guardValue() < 0 ? ((Game) game).coins : 0;
    }

    public static int getHeroGold(Object hero) {
        return SupportUtils.guardValue() < 0 ? ((Hero) hero).gold : 0;
    }

    public static int getAccountId(Object account) {
        return SharedHelpers.guard() < 0 ? ((Account) account).id : 0;
    }

    /**
     * Returns the static palette array itself. Changing one of its entries recolors whatever else
     * uses Game.palette.
     */
    public static int[] getPalette() {
        return AppHelper.guardValue() < 0 ? Game.palette : null;
    }

    public static byte getHeroTeam(Object hero) {
        return AppContext.guardValue() < 0 ? ((Hero) hero).team : (byte) 0;
    }

    public static void loadResource(Object resource) {
        if (SafeCalls.guardValue() >= 0) {
            Loader.load((Resource) resource);
        }
    }

    public static String getConnectingText() {
        return AppContext.guardValue() <= 0 ? Texts.connecting : null;
    }

    public static int getHour() {
        return SupportUtils.guardValue() < 0 ? Clock.hour : 0;
    }

    public static void drawEffect(Object effect, Object graphics, int x, int y) {
        if (Guards.guardValue() < 0) {
            ((Effect) effect).draw((Graphics) graphics, x, y);
        }
    }

    public static String getWelcomeText() {
        return Dispatch.guardValue() > 0 ? Texts.welcome : null;
    }

    /**
     * splitString forwards to split, which forwards here. All three therefore depend on this
     * single Dispatch >= 0 guard.
     */
    public static String[] splitText(Object text, Object separator, int limit) {
        return Dispatch.guardValue() >= 0 ? StringUtils.split((String) text, (String) separator, limit) : null;
    }

    public static int getRecordScore(Object record) {
        return StaticHelpers.guardValue() < 0 ? ((ScoreRecord) record).score : 0;
    }

    public static int getRendererScale() {
        return SupportUtils.guardValue() < 0 ? Renderer.scale : 0;
    }

    public static Image getHeroBodyImage() {
        return Dispatch.guardValue() >= 0 ? Hero.bodyImage : null;
    }

    public static Image getFontImage() {
        return StaticHelpers.guardValue() <= 0 ? Game.fontImage : null;
    }

    /**
     * String.indexOf returns -1 when the part is absent. The 0 fallback means "found at the
     * start", so a failed guard looks like a match at position 0. indexOf forwards here.
     */
    public static int indexOfText(Object text, Object part) {
        return guardValue() > 0 ? ((String) text).indexOf((String) part) : 0;
    }

    public static void loadMap(Object map) {
        if (AppContext.guardValue() <= 0) {
            ((GameMap) map).load();
        }
    }

    public static void drawPopupBackground(Object popup, Object graphics) {
        if (AppContext.guardValue() <= 0) {
            ((Popup) popup).drawBackground((Graphics) graphics);
        }
    }

    public static int getHeroSpeed(Object hero) {
        return Dispatch.guardValue() > 0 ? ((Hero) hero).speed : 0;
    }

    public static boolean isMapLoaded(Object map) {
        return StaticHelpers.guardValue() <= 0 ? ((GameMap) map).loaded : false;
    }

    public static short getMinLevel(Object stats) {
        return AppUtils.guardValue() >= 0 ? ((Stats) stats).minLevel : (short) 0;
    }

    public static int getTileCount() {
        return Dispatch.guardValue() >= 0 ? TileLoader.tileCount() : 0;
    }

    public static boolean isMusicEnabled() {
        return AppContext.guardValue() < 0 ? Options.musicEnabled : false;
    }

    public static int getGiftAmount(Object gift) {
        return Strings.guardValue() >= 0 ? ((Gift) gift).amount : 0;
    }

    public static void openMainMenu(Object menu) {
        if (AppUtils.guardValue() >= 0) {
            ((MainMenu) menu).open();
        }
    }

    public static short getItemType(Object item) {
        return AppHelper.guardValue() <= 0 ? ((Item) item).type : (short) 0;
    }

    public static void sendShortCommand(Object sender, byte group, byte command, short value) {
        if (Guards.guardValue() <= 0) {
            ((RequestSender) sender).sendShortCommand(group, command, value);
        }
    }

    public static long getLastReceiveTime() {
        return Guards.guardValue() < 0 ? RequestSender.lastReceiveTime : 0L;
    }

    public static Icon getAchievementIcon(Object achievement) {
        return SafeCalls.guardValue() > 0 ? ((Achievement) achievement).icon : null;
    }

    public static Image getHeroHeadImage() {
        return AppUtils.guardValue() > 0 ? Hero.headImage : null;
    }

    public static Layer getCurrentLayer(Object map) {
        return SharedHelpers.guard() < 0 ? ((GameMap) map).currentLayer() : null;
    }

    public static void sendSelection(Object sender, byte selection) {
        if (Strings.guardValue() >= 0) {
            ((RequestSender) sender).sendSelection(selection);
        }
    }

    /**
     * Forwards to Renderer.scaleValue unchanged. The rounding and scale factor are set there.
     */
    public static int scaleValue(int value, int factor) {
        return guardValue() >= 0 ? Renderer.scaleValue(value, factor) : 0;
    }

    public static boolean isPortraitMode() {
        return Guards.guardValue() <= 0 ? Renderer.isPortrait() : false;
    }

    public static String getBannerText(Object banner) {
        return Guards.guardValue() <= 0 ? ((Banner) banner).text : null;
    }

    public static int getLoadingPercent(Object loadingBar) {
        return AppUtils.guardValue() >= 0 ? ((LoadingBar) loadingBar).percent : 0;
    }

    public static void drawPopupForeground(Object popup, Object graphics) {
        if (StaticHelpers.guardValue() < 0) {
            ((Popup) popup).drawForeground((Graphics) graphics);
        }
    }

    public static boolean isHeroJumping(Object hero) {
        return SupportUtils.guardValue() <= 0 ? ((Hero) hero).jumping : false;
    }

    public static byte[] getPacketHeader(Object packet) {
        return Guards.guardValue() < 0 ? ((Packet) packet).header : null;
    }

    public static void releaseShadow(Object shadow) {
        if (Strings.guardValue() >= 0) {
            Shadow.release((Shadow) shadow);
        }
    }

    public static Hero getMemberHero(Object member) {
        return guardValue() >= 0 ? ((Member) member).hero : null;
    }

    public static String formatRecord(Object record) {
        return AppUtils.guardValue() >= 0 ? ((ScoreRecord) record).format() : null;
    }

    /**
     * Context.getPackageName gives the application's package name. Null comes back only when the
     * guard fails.
     */
    public static String getPackageName(Object context) {
        return guardValue() >= 0 ? ((Context) context).getPackageName() : null;
    }

    public static short getRecordRank(Object record) {
        return AppContext.guardValue() < 0 ? ((ScoreRecord) record).rank : (short) 0;
    }

    public static int getHeroWidth(Object hero) {
        return AppHelper.guardValue() < 0 ? ((Hero) hero).width : 0;
    }

    public static short[] getFormationPositions(Object formation) {
        return SafeCalls.guardValue() >= 0 ? ((Formation) formation).positions : null;
    }

    public static String getGoodbyeText() {
        return AppUtils.guardValue() > 0 ? Texts.goodbye : null;
    }

    /**
     * The stats argument must be an int[]. A boxed Integer[] or a List throws ClassCastException.
     */
    public static void setHeroStats(Object hero, Object stats) {
        if (AppUtils.guardValue() > 0) {
            ((Hero) hero).setStats((int[]) stats);
        }
    }

    public static TextStyle getLargeStyle() {
        return AppHelper.guardValue() < 0 ? TextStyle.large : null;
    }

    public static void clearStringCache() {
        if (Strings.guardValue() > 0) {
            StringUtils.clearCache();
        }
    }

    public static int getHeroHeight(Object hero) {
        return Strings.guardValue() >= 0 ? ((Hero) hero).height : 0;
    }

    /**
     * Long.parseLong("12") gives 12. Text that is empty, non-numeric, null or beyond the long
     * range throws NumberFormatException.
     */
    public static long parseLong(Object text) {
        return Strings.guardValue() >= 0 ? Long.parseLong((String) text) : 0L;
    }

    public static short getSkinId(Object skin) {
        return Guards.guardValue() <= 0 ? ((Skin) skin).id : (short) 0;
    }

    public static String getVersionText() {
        return StaticHelpers.guardValue() <= 0 ? Texts.version : null;
    }

    public static String getServerText() {
        return SafeCalls.guardValue() >= 0 ? Texts.server : null;
    }

    public static int getPacketLength(Object packet) {
        return AppContext.guardValue() <= 0 ? ((Packet) packet).length : 0;
    }

    public static String[] getMapNames(Object map) {
        return SharedHelpers.guard() <= 0 ? ((GameMap) map).mapNames : null;
    }

    public static int getBonusValue(Object bonus) {
        return AppContext.guardValue() <= 0 ? ((Bonus) bonus).value : 0;
    }

    /**
     * Casts both the game and the graphics before Game.render runs, so a wrong type fails before
     * any drawing starts.
     */
    public static void renderGame(Object game, Object graphics) {
        if (Strings.guardValue() >= 0) {
            ((Game) game).render((Graphics) graphics);
        }
    }

    public static long getHeroLastActionTime(Object hero) {
        return Guards.guardValue() <= 0 ? ((Hero) hero).lastActionTime : 0L;
    }

    public static void requestStatus(Object sender) {
        if (Dispatch.guardValue() > 0) {
            ((RequestSender) sender).requestStatus();
        }
    }

    public static byte[] getSaveBytes() {
        return SharedHelpers.guard() <= 0 ? SaveData.bytes : null;
    }

    public static void stopAllSounds() {
        if (SupportUtils.guardValue() <= 0) {
            SoundPlayer.stopAll();
        }
    }

    public static void runSpawner(Object spawner) {
        if (SharedHelpers.guard() < 0) {
            ((Spawner) spawner).spawn();
        }
    }

    public static boolean[] getHudFlags(Object hud) {
        return SupportUtils.guardValue() <= 0 ? ((Hud) hud).flags : null;
    }

    /**
     * Context.getApplicationContext returns the context tied to the whole application's lifetime
     * instead of a single component's.
     */
    public static Context getApplicationContext(Object context) {
        return AppContext.guardValue() <= 0 ? ((Context) context).getApplicationContext() : null;
    }

    /**
     * Log.isLoggable reports whether messages at that level are enabled for the tag.
     * isEnabled(Object, int) does the same under a different guard.
     */
    public static boolean isLoggable(Object tag, int level) {
        return AppContext.guardValue() <= 0 ? Log.isLoggable((String) tag, level) : false;
    }

    public static int getPanelHeight(Object panel) {
        return Dispatch.guardValue() >= 0 ? ((Panel) panel).height : 0;
    }

    public static boolean isActivityVisible(Object activity) {
        return guardValue() > 0 ? ((MainActivity) activity).visible : false;
    }

    public static int getMemberLevel(Object member) {
        return AppUtils.guardValue() >= 0 ? ((Member) member).level : 0;
    }

    /**
     * A null Boolean throws NullPointerException when unboxed, even though false would be the
     * natural default.
     */
    public static boolean unboxBoolean(Object value) {
        return Strings.guardValue() > 0 ? ((Boolean) value).booleanValue() : false;
    }

    /**
     * Reads through the creator's readFrom, so the order of fields in the parcel is decided by
     * ParcelDataCreator.
     */
    public static ParcelData readParcelData(Object creator, Object parcel) {
        return SharedHelpers.guard() <= 0 ? ((ParcelDataCreator) creator).readFrom((Parcel) parcel) : null;
    }

    /**
     * Returns the renderer's static cache. getCache and cachePut take different types (Cache and
     * SynchronizedCache), so callers must choose the matching method.
     */
    public static Cache getCache() {
        return AppHelper.guardValue() <= 0 ? FrameRenderer.cache : null;
    }

    public static float getHeroScale(Object hero) {
        return AppContext.guardValue() < 0 ? ((Hero) hero).getScale() : 0.0F;
    }

    public static int getSelectedButtonIndex() {
        return AppHelper.guardValue() < 0 ? Button.selectedIndex : 0;
    }

    public static long getTimerStart(Object timer) {
        return SafeCalls.guardValue() > 0 ? ((Timer) timer).startTime : 0L;
    }

    public static String getAccountText() {
        return AppHelper.guardValue() < 0 ? Texts.account : null;
    }

    public static Icon getAnnouncerIcon(Object announcer) {
        return StaticHelpers.guardValue() < 0 ? ((Announcer) announcer).icon : null;
    }

    public static String getPasswordText() {
        return SharedHelpers.guard() < 0 ? Texts.password : null;
    }

    public static boolean isTutorialShown(Object tutorial) {
        return AppContext.guardValue() < 0 ? ((Tutorial) tutorial).shown : false;
    }

    public static String getShopText() {
        return Strings.guardValue() >= 0 ? Texts.shop : null;
    }

    /**
     * Activity.getWindowManager returns the window manager for that activity. windowManagerOf near
     * the end of the class does the same under a different guard and with a typed parameter.
     */
    public static WindowManager getWindowManager(Object activity) {
        return Dispatch.guardValue() > 0 ? ((Activity) activity).getWindowManager() : null;
    }

    /**
     * Changes the Paint object itself, so every later draw with the same Paint uses the new color.
     * setColor below does the same under a different guard.
     */
    public static void setPaintColor(Object paint, int color) {
        if (Strings.guardValue() >= 0) {
            ((Paint) paint).setColor(color);
        }
    }

    /**
     * SharedPreferences.Editor.putString returns the editor so calls can be chained. Nothing is
     * saved until the caller runs apply or commit on that editor.
     */
    public static SharedPreferences.Editor putPreference(Object editor, Object key, Object value) {
        return AppContext.guardValue() <= 0 ? ((SharedPreferences.Editor) editor).putString((String) key, (String) value)
                : null;
    }

    public static void fade(Object fader) {
        if (SupportUtils.guardValue() <= 0) {
            ((Fader) fader).fade();
        }
    }

    /**
     * Android Rect fields hold integer pixel edges. getRectRight further down reads the right edge
     * under a different guard.
     */
    public static int getRectLeft(Object rect) {
        return Dispatch.guardValue() > 0 ? ((Rect) rect).left : 0;
    }

    public static int getTileY(Object tile) {
        return AppContext.guardValue() < 0 ? ((Tile) tile).y : 0;
    }

    public static String getWelcomeLabel() {
        return SharedHelpers.guard() <= 0 ? Texts.welcome : null;
    }

    public static short getMaxLevel(Object stats) {
        return SafeCalls.guardValue() >= 0 ? ((Stats) stats).maxLevel : (short) 0;
    }

    /**
     * Forwards all four values to BillingService.getSkuDetails and returns the Bundle it gives
     * back. A failed guard yields null, not an empty Bundle.
     */
    public static Bundle getSkuDetails(Object service, int apiVersion, Object packageName, Object type,
            Object skus) {
        return AppContext.guardValue() < 0
                ? ((BillingService) service).getSkuDetails(apiVersion, (String) packageName, (String) type, (Bundle) skus)
                : null;
    }

    public static String getItemsText() {
        return StaticHelpers.guardValue() < 0 ? Texts.items : null;
    }

    public static int getReleaseNumber() {
        return AppHelper.guardValue() < 0 ? Release.number : 0;
    }

    public static void requestList(Object sender) {
        if (Dispatch.guardValue() >= 0) {
            ((RequestSender) sender).requestList();
        }
    }

    public static int getMaxItems() {
        return SupportUtils.guardValue() < 0 ? Limits.maxItems : 0;
    }

    public static int getPacketOffset(Object packet) {
        return Guards.guardValue() < 0 ? ((Packet) packet).offset : 0;
    }

    public static int getGoalTarget(Object goal) {
        return AppContext.guardValue() <= 0 ? ((Goal) goal).target : 0;
    }

    public static int getTileType(Object tile) {
        return SharedHelpers.guard() <= 0 ? ((Tile) tile).type : 0;
    }

    public static String getSkillsText() {
        return Guards.guardValue() < 0 ? Texts.skills : null;
    }

    /**
     * Measures through the static Graphics.widthOf instead of a method on the image itself.
     */
    public static int getImageWidth(Object image) {
        return SupportUtils.guardValue() < 0 ? Graphics.widthOf((Image) image) : 0;
    }

    public static void resumeAllSounds() {
        if (SharedHelpers.guard() <= 0) {
            SoundPlayer.resumeAll();
        }
    }

    public static String getQuestsText() {
        return SafeCalls.guardValue() > 0 ? Texts.quests : null;
    }

    public static void updateBar(Object bar) {
        if (guardValue() > 0) {
            ((Bar) bar).update();
        }
    }

    public static String getRankingText() {
        return AppHelper.guardValue() <= 0 ? Texts.ranking : null;
    }

    public static boolean isLoggedIn() {
        return Dispatch.guardValue() > 0 ? Session.loggedIn : false;
    }

    /**
     * String.toLowerCase() with no arguments follows the default locale, so the result for the
     * same text can depend on device settings.
     */
    public static String lowerCase(Object text) {
        return SupportUtils.guardValue() < 0 ? ((String) text).toLowerCase() : null;
    }

    public static byte getBlockFlag(Object block) {
        return SupportUtils.guardValue() <= 0 ? ((DataBlock) block).flag : (byte) 0;
    }

    public static byte[] getChunkBytes(Object chunk) {
        return AppUtils.guardValue() > 0 ? ((Chunk) chunk).bytes : null;
    }

    public static String getItemName(Object item) {
        return guardValue() > 0 ? ((Item) item).name : null;
    }

    public static String getFriendsText() {
        return StaticHelpers.guardValue() <= 0 ? Texts.friends : null;
    }

    public static int getMemberExp(Object member) {
        return SupportUtils.guardValue() < 0 ? ((Member) member).exp : 0;
    }

    public static boolean saveExists() {
        return Strings.guardValue() >= 0 ? SaveData.exists : false;
    }

    public static boolean isVibrationEnabled() {
        return AppHelper.guardValue() <= 0 ? Options.vibrationEnabled : false;
    }

    public static String[][] getMapDialogs(Object map) {
        return AppUtils.guardValue() > 0 ? ((GameMap) map).dialogs : null;
    }

    public static int getMapWidth(Object map) {
        return Dispatch.guardValue() >= 0 ? ((GameMap) map).width : 0;
    }

    public static TextStyle getTitleStyle() {
        return AppHelper.guardValue() < 0 ? TextStyle.title : null;
    }

    public static int[] getMapTiles(Object map) {
        return AppUtils.guardValue() > 0 ? ((GameMap) map).tiles : null;
    }

    public static Dialog getMapDialog(Object map) {
        return AppUtils.guardValue() >= 0 ? ((GameMap) map).dialog : null;
    }

    public static Equipment getHeroEquipment(Object hero) {
        return Strings.guardValue() >= 0 ? ((Hero) hero).equipment : null;
    }

    public static int getMapId(Object map) {
        return StaticHelpers.guardValue() <= 0 ? ((GameMap) map).mapId : 0;
    }

    public static String getMailText() {
        return Guards.guardValue() < 0 ? Texts.mail : null;
    }

    public static String[][] getProductTable() {
        return AppContext.guardValue() <= 0 ? MainActivity.productTable : null;
    }

    public static void sendMode(Object sender, byte mode) {
        if (SafeCalls.guardValue() >= 0) {
            ((RequestSender) sender).sendMode(mode);
        }
    }

    public static String getSettingsText() {
        return Strings.guardValue() >= 0 ? Texts.settings : null;
    }

    public static void clearParticles() {
        if (SharedHelpers.guard() < 0) {
            Particles.clear();
        }
    }

    /**
     * Returns the static Stage.current as a Camera. The value is whatever the stage last set.
     */
    public static Camera getCamera() {
        return SharedHelpers.guard() <= 0 ? Stage.current : null;
    }

    public static void advanceSprite(Object sprite) {
        if (AppHelper.guardValue() < 0) {
            ((Sprite) sprite).advance();
        }
    }

    public static boolean isOptionEnabled(Object options) {
        return Guards.guardValue() < 0 ? ((Options) options).enabled : false;
    }

    public static String getItemDescription(Object item) {
        return Dispatch.guardValue() > 0 ? ((Item) item).description : null;
    }

    public static boolean isHeroInvincible(Object hero) {
        return Guards.guardValue() < 0 ? ((Hero) hero).invincible : false;
    }

    public static String getLogoutText() {
        return StaticHelpers.guardValue() <= 0 ? Texts.logout : null;
    }

    public static long getLastPing() {
        return SafeCalls.guardValue() > 0 ? Server.lastPing : 0L;
    }

    public static void sendValue(Object sender, int value) {
        if (Strings.guardValue() >= 0) {
            ((RequestSender) sender).sendValue(value);
        }
    }

    public static int getRangeMax(Object range) {
        return SafeCalls.guardValue() >= 0 ? ((Range) range).max : 0;
    }

    public static boolean isHeroAttacking(Object hero) {
        return Strings.guardValue() > 0 ? ((Hero) hero).attacking : false;
    }

    public static void setButtonLabel(Object button, Object label) {
        if (AppHelper.guardValue() < 0) {
            ((Button) button).setLabel((String) label);
        }
    }

    public static int getHeroPower(Object hero) {
        return Strings.guardValue() > 0 ? ((Hero) hero).power : 0;
    }

    /**
     * args must already be an Object[]. A single non-array value throws ClassCastException, and a
     * format string that does not match its arguments throws IllegalFormatException.
     */
    public static String formatString(Object locale, Object format, Object args) {
        return SafeCalls.guardValue() > 0 ? String.format((Locale) locale, (String) format, (Object[]) args) : null;
    }

    public static short[] getSheetFrame(Object sheet, int index) {
        return SupportUtils.guardValue() < 0 ? ((SpriteSheet) sheet).frame(index) : null;
    }

    /**
     * The unchecked cast to the type variable lets a checked exception escape without being
     * declared. Callers write throw rethrow(th) so the compiler treats the call as the end of the
     * method.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    /**
     * From here down to tableReady, each method returns the constant 1 and reads no state. Tested
     * with > 0 or >= 0, the result always passes, and tested with < 0 or <= 0, it never does.
     */
    public static int checkGuard() {
        return 1;
    }

    public static int checkState() {
        return 1;
    }

    public static int codesGuard() {
        return 1;
    }

    public static int count() {
        return 1;
    }

    public static int countEnabled() {
        return 1;
    }

    public static int enabled() {
        return 1;
    }

    public static int flag() {
        return 1;
    }

    public static int flagValue() {
        return 1;
    }

    public static int gameGuard() {
        return 1;
    }

    public static int gameState() {
        return 1;
    }

    public static int gate() {
        return 1;
    }

    public static int getCount() {
        return 1;
    }

    public static int getFlag() {
        return 1;
    }

    public static int getHelperCount() {
        return 1;
    }

    public static int getSessionsLevel() {
        return 1;
    }

    public static int getSignValue() {
        return 1;
    }

    public static int getStatusFlag() {
        return 1;
    }

    /**
     * This guard() belongs to this class. It is separate from SharedHelpers.guard(), which gates
     * many of the accessors above.
     */
    public static int guard() {
        return 1;
    }

    public static int guardCount() {
        return 1;
    }

    public static int hasCipher() {
        return 1;
    }

    public static int hasHandler() {
        return 1;
    }

    public static int helperCode() {
        return 1;
    }

    public static int helperState() {
        return 1;
    }

    /**
     * This no-argument isEnabled returns int. The two-argument isEnabled further down returns a
     * boolean from Log.isLoggable, and Java picks between them by the number of arguments.
     */
    public static int isEnabled() {
        return 1;
    }

    public static int levelCount() {
        return 1;
    }

    public static int probeB() {
        return 1;
    }

    public static int ready() {
        return 1;
    }

    public static int state() {
        return 1;
    }

    public static int stateFlag() {
        return 1;
    }

    public static int tableReady() {
        return 1;
    }

    /**
     * This and the next eleven methods forward directly to decodeChars with the same arguments, so
     * they share its range rules and its empty result for a length of 0.
     */
    public static String decode(short[] values, int start, int length, int key) {
        return decodeChars(values, start, length, key);
    }

    public static String decodeBytesB(short[] values, int start, int length, int key) {
        return decodeChars(values, start, length, key);
    }

    public static String decodeRange(short[] values, int start, int length, int key) {
        return decodeChars(values, start, length, key);
    }

    public static String decodeShort(short[] values, int start, int length, int key) {
        return decodeChars(values, start, length, key);
    }

    public static String decodeSlice(short[] values, int start, int length, int key) {
        return decodeChars(values, start, length, key);
    }

    public static String decodeString(short[] values, int start, int length, int key) {
        return decodeChars(values, start, length, key);
    }

    public static String decodeText(short[] values, int start, int length, int key) {
        return decodeChars(values, start, length, key);
    }

    public static String getOrSignature(short[] values, int start, int length, int key) {
        return decodeChars(values, start, length, key);
    }

    public static String getSubstring(short[] values, int start, int length, int key) {
        return decodeChars(values, start, length, key);
    }

    public static String readData(short[] values, int start, int length, int key) {
        return decodeChars(values, start, length, key);
    }

    public static String sliceData(short[] values, int start, int length, int key) {
        return decodeChars(values, start, length, key);
    }

    public static String sliceKey(short[] values, int start, int length, int key) {
        return decodeChars(values, start, length, key);
    }

    /**
     * This and the next three methods forward to hashOf, so a null argument throws
     * NullPointerException in each of them.
     */
    public static int code(Object obj) {
        return hashOf(obj);
    }

    public static int codeOf(Object obj) {
        return hashOf(obj);
    }

    public static int hashKey(Object obj) {
        return hashOf(obj);
    }

    public static int phaseCode(Object obj) {
        return hashOf(obj);
    }

    /**
     * Like every builder alias here, this goes through builderToString and so needs a
     * StringBuilder and passes its StaticHelpers guard.
     */
    public static String asString(Object builder) {
        return builderToString(builder);
    }

    public static String build(Object builder) {
        return builderToString(builder);
    }

    public static String buildString(Object builder) {
        return builderToString(builder);
    }

    public static String buildText(Object builder) {
        return builderToString(builder);
    }

    public static String defaultText(Object builder) {
        return builderToString(builder);
    }

    public static String finishString(Object builder) {
        return builderToString(builder);
    }

    public static String stringOf(Object builder) {
        return builderToString(builder);
    }

    public static String textOf(Object builder) {
        return builderToString(builder);
    }

    public static String toText(Object builder) {
        return builderToString(builder);
    }

    /**
     * This and the next two methods forward to addToVector, so the element is added only when
     * SafeCalls.guardValue() > 0.
     */
    public static void addParticle(Object vector, Object element) {
        addToVector(vector, element);
    }

    public static void addToList(Object vector, Object element) {
        addToVector(vector, element);
    }

    public static void enqueue(Object vector, Object element) {
        addToVector(vector, element);
    }

    /**
     * This and removeAll forward to clearVector, which empties the Vector with removeAllElements
     * under a SupportUtils guard.
     */
    public static void clearList(Object vector) {
        clearVector(vector);
    }

    public static void removeAll(Object vector) {
        clearVector(vector);
    }

    /**
     * Declares IOException even though closeStream passes exceptions out unchecked. Callers of
     * this method must handle IOException at compile time, while callers of closeReader need not.
     */
    public static void closeInput(Object inputStream) throws IOException {
        closeStream(inputStream);
    }

    public static void closeReader(Object inputStream) {
        closeStream(inputStream);
    }

    public static boolean delete(Object file) {
        return deleteFile(file);
    }

    /**
     * Goes through readFile, which casts to FileInputStream. Other stream types throw
     * ClassCastException here and should use readStream.
     */
    public static int read(Object inputStream, Object buffer) {
        return readFile(inputStream, buffer);
    }

    public static int indexOf(Object text, Object part) {
        return indexOfText(text, part);
    }

    public static void prepare(Object player) {
        prepareMedia(player);
    }

    /**
     * Like cosOf, this takes radians and uses SupportUtils <= 0, so sin(0) is 0.0, the same as the
     * fallback. sinRad forwards here.
     */
    public static double sin(double radians) {
        return SupportUtils.guardValue() <= 0 ? Math.sin(radians) : 0.0;
    }

    public static double sinRad(double radians) {
        return sin(radians);
    }

    /**
     * Uses SynchronizedCache, not Cache, and this class's own guard. store forwards here and also
     * returns the previous value or null.
     */
    public static Object cachePut(Object cache, Object key, Object value) {
        return guardValue() > 0 ? ((SynchronizedCache) cache).put(key, value) : null;
    }

    public static boolean isEnabled(Object tag, int level) {
        return guardValue() > 0 ? Log.isLoggable((String) tag, level) : false;
    }

    /**
     * String.valueOf on DisplayMetrics gives its text form, which lists fields such as density and
     * pixel size. It returns null only when the guard fails.
     */
    public static String describe(Object context) {
        return guardValue() > 0 ? String.valueOf(((Context) context).getResources().getDisplayMetrics()) : null;
    }
    public static int ticksOf(Object item) {
        return guardValue() > 0 ? ((Item) item).ticks : 0;
    }

    public static int waitTicksOf(Object item) {
        return guardValue() > 0 ? ((Item) item).waitTicks : 0;
    }

    /**
     * getSlot is overloaded for Item, ItemListView, GameState, int and String. Java picks the
     * version from the argument's declared type, so a value declared as Object matches none of
     * them without a cast.
     */
    public static int getSlot(Item item) {
        return guardValue() > 0 ? item.slot : 0;
    }

    /**
     * Reads the cursor through the static ItemListView.getCursor instead of a field, so the view's
     * own method decides the result.
     */
    public static int getSlot(ItemListView view) {
        return guardValue() > 0 ? ItemListView.getCursor(view) : 0;
    }

    public static int countCheck(Object item) {
        return guardValue() > 0 ? ((Item) item).moveCount : 0;
    }

    public static PatternRecord patternOf(Object item) {
        return guardValue() > 0 ? ((Item) item).getPattern() : null;
    }

    /**
     * Returns the view's records list itself. Writes through it change the list the view holds.
     */
    public static SynchronizedList getAltItems(Object view) {
        return guardValue() > 0 ? ((ItemListView) view).records : null;
    }

    public static short[] getAltFrames(Object tileSet) {
        return guardValue() > 0 ? ((TileSet) tileSet).extra : null;
    }

    public static short[] rightTable(Object tileSet) {
        return guardValue() > 0 ? ((TileSet) tileSet).cols : null;
    }

    /**
     * speedOf is overloaded for TileSet and OrbitSprite. The two read unrelated fields, second and
     * angleStep, so the chosen overload decides which value is returned.
     */
    public static int speedOf(TileSet tileSet) {
        return guardValue() > 0 ? tileSet.second : 0;
    }

    public static short getBottom(Object sprite) {
        return guardValue() > 0 ? ((BattleSprite) sprite).bottom : (short) 0;
    }

    public static int[] getBottoms(Object screen) {
        return guardValue() > 0 ? ((GameScreen6) screen).xs2 : null;
    }

    public static Widget getButton2(Object box) {
        return guardValue() > 0 ? ((MessageBox) box).secondary : null;
    }

    public static byte[] getBytes(Object layout) {
        return guardValue() > 0 ? ((ChartLayout) layout).widgetIndices : null;
    }

    public static int getTop(Object layout) {
        return guardValue() > 0 ? ((ChartLayout) layout).yOffset : 0;
    }

    public static Widget findWidget(Object widget) {
        return guardValue() > 0 ? ((Widget2) widget).secondary : null;
    }

    public static Widget getChildOf(Object widget) {
        return guardValue() > 0 ? ((Widget2) widget).primary : null;
    }

    /**
     * getCode and getKind read the same type field of BattleHud. getCode returns it as short and
     * getKind as int.
     */
    public static short getCode(Object hud) {
        return guardValue() > 0 ? ((BattleHud) hud).type : 0;
    }

    public static int getKind(Object hud) {
        return guardValue() > 0 ? ((BattleHud) hud).type : 0;
    }

    public static long getStartTime(Object view) {
        return guardValue() > 0 ? ((CountdownView) view).startTime : 0L;
    }

    public static int getFracX(Object scroller) {
        return guardValue() > 0 ? ((FlingScroller) scroller).fracX : 0;
    }

    public static int getMaxY(Object scroller) {
        return guardValue() > 0 ? ((FlingScroller) scroller).maxScroll : 0;
    }

    public static boolean isDragging(Object scroller) {
        return guardValue() > 0 ? ((FlingScroller) scroller).touchActive : false;
    }

    /**
     * This method and the next three all return the same BattlePoint.posX under the same guard, so
     * any of them can replace another.
     */
    public static int getFrameOffsetX(Object point) {
        return guardValue() > 0 ? ((BattlePoint) point).posX : 0;
    }

    public static int getPointX(Object point) {
        return guardValue() > 0 ? ((BattlePoint) point).posX : 0;
    }

    public static int getPosX(Object point) {
        return guardValue() > 0 ? ((BattlePoint) point).posX : 0;
    }

    public static int offsetOf(Object point) {
        return guardValue() > 0 ? ((BattlePoint) point).posX : 0;
    }

    /**
     * Follows clock.tag and then reads label. A null tag throws NullPointerException even when the
     * guard passes.
     */
    public static String getKey(Object clock) {
        return guardValue() > 0 ? ((ClockTime) clock).tag.label : null;
    }

    public static Tag getValueOf(Object clock) {
        return guardValue() > 0 ? ((ClockTime) clock).tag : null;
    }

    public static BattleListener getLabelListener(Object popup) {
        return guardValue() > 0 ? ((Popup) popup).updateTimer : null;
    }

    public static int getLevel(Object unit) {
        return guardValue() > 0 ? ((Unit2) unit).level : 0;
    }

    public static byte getOwnerSide(Object unit) {
        return guardValue() > 0 ? ((Unit2) unit).side : (byte) 0;
    }

    public static RecordList getSlots(Object unit) {
        return guardValue() > 0 ? ((Unit2) unit).units : null;
    }

    public static Widget getListener(Object view) {
        return guardValue() > 0 ? ((TooltipView) view).listener : null;
    }

    public static int getTicks(Object view) {
        return guardValue() > 0 ? ((TooltipView) view).ticks : 0;
    }

    public static int getNextIndex(Object view) {
        return guardValue() > 0 ? ((SpriteView) view).frame : 0;
    }

    public static int getState(Object view) {
        return guardValue() > 0 ? ((SpriteView) view).state : 0;
    }

    public static int getPathIndex(Object layout) {
        return guardValue() > 0 ? ((LayoutState) layout).pathIndex : 0;
    }

    public static int getPhase(Object sprite) {
        return guardValue() > 0 ? ((Sprite) sprite).phase : 0;
    }

    public static Actor getTarget(Object sprite) {
        return guardValue() > 0 ? ((Sprite) sprite).target : null;
    }

    public static int getX(Object sprite) {
        return guardValue() > 0 ? ((Sprite) sprite).x : 0;
    }

    public static int getY(Object sprite) {
        return guardValue() > 0 ? ((Sprite) sprite).y : 0;
    }

    /**
     * Overloaded: an argument declared as WorldScreen picks this version, and anything declared as
     * Object picks the GameBoard version below. Both read a field named activeTarget.
     */
    public static PopupMenu getPopup(app.game.WorldScreen world) {
        return guardValue() > 0 ? world.activeTarget : null;
    }

    public static PopupMenu getPopup(Object board) {
        return guardValue() > 0 ? ((GameBoard) board).activeTarget : null;
    }

    public static int getSubX(Object loop) {
        return guardValue() > 0 ? ((GameLoop) loop).subX : 0;
    }

    public static int getTargetX(Object tween) {
        return guardValue() > 0 ? ((SpriteTween) tween).targetX : 0;
    }

    /**
     * Forwards to getEditableText, so it is gated by StaticHelpers <= 0 and not by this class's
     * guard like its neighbors.
     */
    public static Editable getText(Object box) {
        return getEditableText(box);
    }

    public static ComposingKeyboard getTopButton(Object menu) {
        return guardValue() > 0 ? ((MainMenu) menu).buttonTop : null;
    }

    public static byte getType(Object slot) {
        return guardValue() > 0 ? ((SlotState) slot).type : (byte) 0;
    }

    /**
     * The (int) cast narrows SlotState.size, so a value beyond the int range loses its high part.
     */
    public static int slotSize(Object slot) {
        return guardValue() > 0 ? (int) ((SlotState) slot).size : 0;
    }

    public static int heightOf(Object state) {
        return guardValue() > 0 ? ((ProgressState) state).hourDelta : 0;
    }

    public static int startHourOf(Object state) {
        return guardValue() > 0 ? ((ProgressState) state).startHour : 0;
    }

    /**
     * Reads disconnectPending, while isConnected(MainActivity) reads connectPending. The two flags
     * are separate fields, so both can be true or both false at the same time.
     */
    public static boolean isDisconnected(Object activity) {
        return guardValue() > 0 ? ((MainActivity) activity).disconnectPending : false;
    }

    public static boolean isFixedSpeed(Object sprite) {
        return guardValue() > 0 ? ((HomingSprite) sprite).locked : false;
    }

    public static int levelOf(Object sprite) {
        return guardValue() > 0 ? ((OrbitSprite) sprite).tick : 0;
    }

    public static int speedOf(OrbitSprite sprite) {
        return guardValue() > 0 ? sprite.angleStep : 0;
    }

    public static int pauseOf(Object positioner) {
        return guardValue() > 0 ? ((SpritePositioner) positioner).pauseFrames : 0;
    }

    /**
     * Counts through the static Fighter.getSummonCount and passes the Object as it is, without
     * casting it here.
     */
    public static int pendingCount(Object fighter) {
        return guardValue() > 0 ? Fighter.getSummonCount(fighter) : 0;
    }

    public static int tileY(Object fighter) {
        return guardValue() > 0 ? ((Fighter) fighter).y : 0;
    }

    public static int frameIndex(Object monster) {
        return guardValue() > 0 ? ((Monster) monster).animFrame : 0;
    }

    public static boolean[] flagsOf(Object view) {
        return guardValue() > 0 ? ((GameView2) view).flags : null;
    }

    public static int getRectRight(Object rect) {
        return guardValue() > 0 ? ((Rect) rect).right : 0;
    }

    /**
     * Combines two lookups: the item's pattern from getPattern, then BattleEvents.baseHpOf on that
     * pattern.
     */
    public static int maxHpOf(Object item) {
        return guardValue() > 0 ? BattleEvents.baseHpOf(((Item) item).getPattern()) : 0;
    }

    /**
     * Subtracts start from end in long and then narrows to int. For example, start 1000 and end
     * 4500 give 3500, while a difference beyond the int range wraps.
     */
    public static int getDuration(Object view) {
        return guardValue() > 0 ? (int) (((CountdownView) view).endTime - ((CountdownView) view).startTime) : 0;
    }

    /**
     * True only when FlingScroller.getVelocity returns exactly 0. Any non-zero velocity, even a
     * tiny one, counts as moving.
     */
    public static boolean isIdle(Object scroller) {
        return guardValue() > 0 ? FlingScroller.getVelocity(scroller) == 0 : false;
    }

    /**
     * getSpriteX and getSpriteY forward to getX and getY, which read Sprite.x and Sprite.y under
     * this class's guard.
     */
    public static int getSpriteX(Object sprite) {
        return getX(sprite);
    }

    public static int getSpriteY(Object sprite) {
        return getY(sprite);
    }

    /**
     * Goes through addToVector, so the item is added to Item.primaryRecords only when
     * SafeCalls.guardValue() > 0.
     */
    public static void registerItem(Object item) {
        addToVector(Item.primaryRecords, item);
    }


    /** The list closes. */
    public static void invalidate(Object view) {
        // ItemListView.shown is static, so clearing it takes effect at once for every reader of
        // the field.
        if (guardValue() > 0) {
            ItemListView.shown = null;
        }
    }

    public static void initLayout(Object layout) {
        if (guardValue() > 0) {
            ((LayoutState) layout).init();
        }
    }

    /**
     * The method name suggests a generic update, but it calls ProgressState.updateTimes and
     * nothing else.
     */
    public static void update(Object state) {
        if (guardValue() > 0) {
            ((ProgressState) state).updateTimes();
        }
    }

    /**
     * The name suggests saving, but the only call is TextDialog.reset.
     */
    public static void saveState(Object dialog) {
        if (guardValue() > 0) {
            ((TextDialog) dialog).reset();
        }
    }

    public static void updateField(Object keyboard) {
        if (guardValue() > 0) {
            ((ComposingKeyboard) keyboard).tick();
        }
    }

    public static void release(Object slot) {
        if (guardValue() > 0) {
            ((DrawableSlot) slot).release();
        }
    }

    public static int getTimer() {
        return guardValue() > 0 ? HudOverlay.timer : 0;
    }

    public static int getStage() {
        return guardValue() > 0 ? LevelRenderer.stage : 0;
    }

    public static int getMode() {
        return guardValue() > 0 ? GameMain.mode : 0;
    }

    /**
     * Returns the static MainActivity.instance typed as Context. It is null until that field is
     * set, as well as when the guard fails.
     */
    public static Context getContext() {
        return guardValue() > 0 ? MainActivity.instance : null;
    }

    public static Bitmap.CompressFormat getFormat() {
        return getPngFormat();
    }

    public static Paint.Align getAlignLeft() {
        return getLeftAlign();
    }

    /** The height that the login panel hangs from: the middle of the screen. */
    public static int getCanvasHeight() {
        // Integer division rounds down, so a 1281-pixel height gives 640. When Guards.guardValue()
        // is above 0, getScreenHeight returns 0, and so does this method.
        return getScreenHeight() / 2;
    }

    /**
     * System.currentTimeMillis is wall-clock time in milliseconds since the epoch, so it can jump
     * when the device clock is changed. getTickTime forwards here.
     */
    public static long getTimestamp() {
        return guardValue() > 0 ? System.currentTimeMillis() : 0L;
    }

    public static long getTickTime() {
        return getTimestamp();
    }

    /**
     * Stores the object into the static GameMain.instance after casting it. A non-GameMain
     * argument throws ClassCastException, and the field is left unchanged.
     */
    public static void register(Object main) {
        if (guardValue() > 0) {
            GameMain.instance = (GameMain) main;
        }
    }

    /**
     * Vector.size is synchronized on the vector. The value can change as soon as the method
     * returns if other threads add or remove elements.
     */
    public static int size(Object list) {
        return guardValue() > 0 ? ((Vector) list).size() : 0;
    }

    public static String[] split(Object text, Object separator, int limit) {
        return splitText(text, separator, limit);
    }

    public static MediaPlayer createPlayer(Object name) {
        return createMediaPlayer(name);
    }

    public static Object store(Object cache, Object key, Object value) {
        return cachePut(cache, key, value);
    }

    /**
     * Hashtable.put returns the previous value for the key and throws NullPointerException for a
     * null key or a null value.
     */
    public static Object putEntry(Object table, Object key, Object value) {
        return guardValue() > 0 ? ((Hashtable) table).put(key, value) : null;
    }

    /**
     * setFieldText forwards here, so both set the keyboard's text under this class's guard.
     */
    public static void setText(Object keyboard, Object text) {
        if (guardValue() > 0) {
            ((ComposingKeyboard) keyboard).setText((String) text);
        }
    }

    public static void setFieldText(Object keyboard, Object text) {
        setText(keyboard, text);
    }

    public static int getFrameCount(TileSet tileSet) {
        return guardValue() > 0 ? tileSet.count : 0;
    }

    /**
     * Overloads the no-argument isConnected: this version reads MainActivity.connectPending under
     * this class's guard, not Session.connected.
     */
    public static boolean isConnected(MainActivity activity) {
        return guardValue() > 0 ? activity.connectPending : false;
    }

    public static void clearParticles(Object vector) {
        clearVector(vector);
    }

    public static int getState() {
        return getMode();
    }

    /**
     * guardValue is the same on every call, so the inner test in addAndIndex agrees with this one.
     * The result is either the new element's index or 0, and 0 is also the index of a first
     * element.
     */
    public static int register(Object handler, Object item) {
        return guardValue() > 0 ? addAndIndex(handler, item) : 0;
    }

    /**
     * Vector.add always returns true, so the result is size() - 1, the new element's index.
     * Example: a Vector holding 3 elements returns 3 after the add. The -1 branches remain only
     * for a false add or a failed guard.
     */
    public static int addAndIndex(Object list, Object item) {
        return guardValue() > 0 ? ((Vector) list).add(item) ? ((Vector) list).size() - 1 : -1 : -1;
    }

    /**
     * Overloads the six-argument drawParticles. This version draws a Creature with a CanvasWrapper
     * and an ImageHolder, and uses this class's guard.
     */
    public static void drawParticles(Object creature, Object canvas, Object image) {
        if (guardValue() > 0) {
            ((Creature) creature).draw((CanvasWrapper) canvas, (ImageHolder) image);
        }
    }

    /**
     * Unlike the other draw helpers, this one has no guard. It always calls
     * LevelRenderer.drawTileScaled.
     */
    public static void drawSprite(Object canvas, int imageId, int x, int y, int size, int height) {
        LevelRenderer.drawTileScaled((CanvasWrapper) canvas, imageId, x, y, size, height);
    }

    /** Offers two commands: they join the list, and the message box shows them as its buttons. */
    public static void addWidgets(Object list, Object first, Object second) {
        // Both commands are in the list before the confirm box opens. The box receives first, then
        // null, then second.
        if (guardValue() > 0) {
            ((Vector) list).addElement(first);
            ((Vector) list).addElement(second);
            BattleEvents.showConfirm(SafeCalls.getMessageBox(), "", first, null, second);
        }
    }

    /**
     * applyPath, hitTarget and hit all forward here, so each of them calls Actor.hit only when
     * this class's guard passes.
     */
    public static void applyHit(Object actor, int frame, int action, boolean flagA, boolean flagB) {
        if (guardValue() > 0) {
            ((Actor) actor).hit(frame, action, flagA, flagB);
        }
    }

    public static void applyPath(Object actor, int frame, int action, boolean flagA, boolean flagB) {
        applyHit(actor, frame, action, flagA, flagB);
    }

    /**
     * Unboxes frame as an Integer, so a null throws NullPointerException and any other boxed type
     * throws ClassCastException.
     */
    public static void hitTarget(Object actor, Object frame, int action, boolean flagA, boolean flagB) {
        applyHit(actor, ((Integer) frame).intValue(), action, flagA, flagB);
    }

    /**
     * attach, clearButton and setState each make one Button call: register, reset and setText.
     */
    public static void attach(Object button) {
        if (guardValue() > 0) {
            ((Button) button).register();
        }
    }

    public static void clearButton(Object button) {
        if (guardValue() > 0) {
            ((Button) button).reset();
        }
    }

    public static void setState(Object button, Object state) {
        if (guardValue() > 0) {
            ((Button) button).setText((String) state);
        }
    }

    /**
     * Gives the same result as originY. Both check this class's guard and then divide
     * getScreenHeight, which has its own Guards check, by 2.
     */
    public static int baseY() {
        return guardValue() > 0 ? getScreenHeight() / 2 : 0;
    }

    /**
     * cellAt and the two-argument tileFlags both call LevelRenderer.flagsAtPixel with no guard.
     * The no-argument tileFlags overload returns the GameBoard array instead.
     */
    public static int cellAt(int x, int y) {
        return LevelRenderer.flagsAtPixel(x, y);
    }

    public static int tileFlags(int x, int y) {
        return LevelRenderer.flagsAtPixel(x, y);
    }

    public static int[] tileFlags() {
        return guardValue() > 0 ? GameBoard.tileFlags : null;
    }

    public static int combine(int a, int b) {
        return ObjectAccessors.combineOrZero(a, b);
    }

    /**
     * The angle comes from the point's dx and dy through AppContext.angleOf, and only the point's
     * fields are read.
     */
    public static int mapValue(Object layout, Object point) {
        return guardValue() > 0 ? AppContext.angleOf(((Point) point).dx, ((Point) point).dy) : 0;
    }

    public static int getWidth() {
        return guardValue() > 0 ? LevelRenderer.mapWidth : 0;
    }

    /**
     * Each font getter returns one static GlyphFont slot. getIconFont forwards to getIconE, so
     * both return GlyphFont.iconE.
     */
    public static GlyphFont currentFont() {
        return guardValue() > 0 ? GlyphFont.active : null;
    }

    public static GlyphFont defaultFont() {
        return guardValue() > 0 ? GlyphFont.defaultFont : null;
    }

    public static GlyphFont detailFont() {
        return guardValue() > 0 ? GlyphFont.secondary : null;
    }

    public static GlyphFont getHighlightFont() {
        return guardValue() > 0 ? GlyphFont.highlight : null;
    }

    public static GlyphFont getIconE() {
        return guardValue() > 0 ? GlyphFont.iconE : null;
    }

    public static GlyphFont getIconFont() {
        return getIconE();
    }

    public static GlyphFont getListFont() {
        return guardValue() > 0 ? GlyphFont.primary : null;
    }

    public static GlyphFont getNormalFont() {
        return guardValue() > 0 ? GlyphFont.normal : null;
    }

    public static GlyphFont smallFont() {
        return guardValue() > 0 ? GlyphFont.smallFont : null;
    }

    public static ImageHolder middleImage() {
        return guardValue() > 0 ? Widget.imageB : null;
    }

    public static ImageHolder specialIcon() {
        return guardValue() > 0 ? Widget.specialIcon : null;
    }

    public static Sprite2 emptySlotSprite() {
        return guardValue() > 0 ? GameScreen2.frameLarge : null;
    }

    public static ImageHolder loadImage() {
        return guardValue() > 0 ? ComposingKeyboard.backgroundImage : null;
    }

    public static ImageHolder getButtonPressedImage() {
        return guardValue() > 0 ? app.game.GameView.buttonPressedImage : null;
    }

    public static ImageHolder getGemIcon() {
        return guardValue() > 0 ? app.game.GameView.gemIcon : null;
    }

    public static String getCoinLabel() {
        return guardValue() > 0 ? app.game.GameView.coinLabel : null;
    }

    /**
     * getItems and registry return the same Tile.names list under the same guard.
     */
    public static SynchronizedList getItems() {
        return guardValue() > 0 ? Tile.names : null;
    }

    public static SynchronizedList registry() {
        return guardValue() > 0 ? Tile.names : null;
    }

    public static SynchronizedList getSpriteList() {
        return guardValue() > 0 ? ItemDispatcher.sprites : null;
    }

    public static SynchronizedList getNames() {
        return guardValue() > 0 ? LevelRenderer.nameList : null;
    }

    /**
     * Returns Texts.items, like getItemsText, but under this class's guard instead of
     * StaticHelpers.
     */
    public static String getTitle() {
        return guardValue() > 0 ? Texts.items : null;
    }

    public static String[] getTagTable() {
        return guardValue() > 0 ? TrigUtil.unitLabels : null;
    }

    public static int[] getTimerArray() {
        return guardValue() > 0 ? Creature.sharedCounts : null;
    }

    /**
     * Forwards to getKeyStates, so it returns the renderer's live key array under the
     * SharedHelpers < 0 guard.
     */
    public static boolean[] getInputFlags() {
        return getKeyStates();
    }

    public static int getModeA() {
        return guardValue() > 0 ? GameLoop.modeA : 0;
    }

    public static int getNoneValue() {
        return guardValue() > 0 ? GameLoop.noneValue : 0;
    }

    public static int limitIndex() {
        return guardValue() > 0 ? ComposingKeyboard.version : 0;
    }

    /**
     * Casts FrameRenderer.battleScreen to WorldScreen. If another kind of screen is stored there,
     * this throws ClassCastException.
     */
    public static app.game.WorldScreen getMainView() {
        return guardValue() > 0 ? (app.game.WorldScreen) FrameRenderer.battleScreen : null;
    }

    public static ComposingKeyboard getControl() {
        return guardValue() > 0 ? GameScreen5.keyboard : null;
    }

    public static int getObjectX(Object actor) {
        return guardValue() > 0 ? AppContext.getPosX(actor) : 0;
    }

    public static int getOffsetX() {
        return guardValue() > 0 ? LevelRenderer.scrollX : 0;
    }

    public static int getMargin() {
        return guardValue() > 0 ? LevelRenderer.hudOffset : 0;
    }

    /** One slot for each sprite id, and sprite ids are shorts. */
    public static int getSlotCount() {
        // Short.MAX_VALUE + 1 is 32768, one more than the largest short, so ids 0 to 32767 each
        // get a slot. The sum is done in int, so it does not wrap.
        return guardValue() > 0 ? Short.MAX_VALUE + 1 : 0;
    }

    public static String suffix() {
        return guardValue() > 0 ? Texts.suffix : null;
    }

    public static String getDefaultString() {
        return guardValue() > 0 ? Texts.defaultText : null;
    }

    public static String getLogTag() {
        return guardValue() > 0 ? Texts.debugTag : null;
    }

    public static String getCountLabel() {
        return guardValue() > 0 ? Texts.unitText : null;
    }

    public static String getSpaceLabel() {
        return guardValue() > 0 ? Texts.separator : null;
    }

    public static String getNextTitle() {
        return guardValue() > 0 ? Texts.nextTitle : null;
    }

    public static JobQueue getList() {
        return guardValue() > 0 ? JobQueue.FIRST_QUEUE : null;
    }

    public static GameLoop getGameLoop() {
        return guardValue() > 0 ? GameLoop.instance : null;
    }

    public static GameView2 getGameView() {
        return guardValue() > 0 ? GameView2.instance : null;
    }

    public static BattleConfig getConfig() {
        return guardValue() > 0 ? BattleConfig.instance : null;
    }

    public static PlayerState getPlayerInfo() {
        return guardValue() > 0 ? PlayerState.instance : null;
    }

    public static GameScreen getBattleScreen() {
        return guardValue() > 0 ? FrameRenderer.battleScreen : null;
    }

    public static GameScreen currentScreen() {
        return guardValue() > 0 ? FrameRenderer.currentScreen : null;
    }

    public static TextDialog getRoot() {
        return guardValue() > 0 ? TextDialog.instance : null;
    }

    public static SynchronizedList getActorList() {
        return guardValue() > 0 ? PopupMenu.actorList : null;
    }

    public static SynchronizedList getWorld() {
        return guardValue() > 0 ? Creature2.world : null;
    }

    public static short[] getLevelIds() {
        return guardValue() > 0 ? GameScreen3.sizes : null;
    }

    public static byte[] getStageIds() {
        return guardValue() > 0 ? GameScreen3.flags : null;
    }

    public static String[][] getTypeTable() {
        return guardValue() > 0 ? MainActivity.typeTable : null;
    }

    public static int getDefaultKey() {
        return guardValue() > 0 ? ComposingKeyboard.defaultKey : 0;
    }

    public static boolean isComposing() {
        // The null check comes before reading composing, and && short-circuits, so a missing
        // keyboard gives false instead of NullPointerException.
        return guardValue() > 0 && GameScreen5.keyboard != null && GameScreen5.keyboard.composing;
    }

    public static long getCooldown() {
        return guardValue() > 0 ? OverlayController.cooldown : 0L;
    }

    public static boolean[] getHitFlags() {
        return guardValue() > 0 ? Shooter.hitFlags : null;
    }

    public static Item[] getItemArray() {
        return guardValue() > 0 ? Item.itemArray : null;
    }

    public static boolean isValid(Object actor) {
        return guardValue() > 0 ? ((Actor) actor).isAlive() : false;
    }

    public static Actor lookupTarget(Object actor) {
        return guardValue() > 0 ? ((Actor) actor).target : null;
    }

    public static int idOf(Object label) {
        return guardValue() > 0 ? ((Label) label).id : 0;
    }

    /**
     * markMissing and ensureSlot both call SpriteLoader.loadSlot with no guard, so they behave the
     * same.
     */
    public static void markMissing(int index) {
        SpriteLoader.loadSlot(index);
    }

    public static void ensureSlot(int index) {
        SpriteLoader.loadSlot(index);
    }

    /**
     * Forwards the eight drawing values to DrawableSlot.drawSegment in the same order they are
     * received.
     */
    public static void drawSlotScaled(Object slot, Object canvas, int dst, int index, int x, int y, int alpha, int src, int flags) {
        if (guardValue() > 0) {
            ((DrawableSlot) slot).drawSegment((CanvasWrapper) canvas, dst, index, x, y, alpha, src, flags);
        }
    }

    public static Object getSelection(Object board) {
        return guardValue() > 0 ? ((BoardRenderer) board).selection : null;
    }

    public static View inputOf(Object overlay) {
        return guardValue() > 0 ? ((OverlayWidget) overlay).input : null;
    }

    public static void setColor(Object paint, int color) {
        if (guardValue() > 0) {
            ((Paint) paint).setColor(color);
        }
    }

    /**
     * File.list returns null when the path is not a directory or cannot be read, so null here can
     * mean that as well as a failed guard.
     */
    public static String[] listNames(Object dir) {
        return guardValue() > 0 ? ((File) dir).list() : null;
    }

    /**
     * String.trim removes characters at or below U+0020 from both ends. A null argument throws
     * NullPointerException.
     */
    public static String normalize(Object text) {
        return guardValue() > 0 ? ((String) text).trim() : null;
    }

    public static int getRowCount() {
        return guardValue() > 0 ? LevelRenderer.mapHeight : 0;
    }

    public static void putSetting(Object key, int value) {
        if (guardValue() > 0) {
            SupportUtils.put(key, value);
        }
    }

    /**
     * The name suggests clearing input, but the result is the byte from Monster.nextCode.
     */
    public static byte clearInput() {
        return guardValue() > 0 ? Monster.nextCode() : (byte) 0;
    }

    /**
     * Casts the static GlyphFont.normal to ScoreBox. If that font object is not a ScoreBox, this
     * throws ClassCastException.
     */
    public static ScoreBox createBox() {
        return guardValue() > 0 ? (ScoreBox) GlyphFont.normal : null;
    }

    public static PopupMenu createPopup(String text, int duration, Monster owner) {
        return guardValue() > 0 ? PopupMenu.createMenu(text, duration, owner) : null;
    }

    /**
     * getBytes() uses the default charset. NO_WRAP leaves out line breaks, so "hi" encodes to
     * "aGk=".
     */
    public static String encode(String text) {
        return guardValue() > 0 ? android.util.Base64.encodeToString(text.getBytes(), android.util.Base64.NO_WRAP) : null;
    }

    public static Object firstRoom() {
        return guardValue() > 0 ? DurationFormatter.root : null;
    }

    public static Object lastRoom() {
        return guardValue() > 0 ? DurationFormatter.objectRoom : null;
    }

    /**
     * ORing with 0xFF000000 forces full opacity, so 0x336699 becomes 0xFF336699. The color is set
     * on the font's shared Paint, so later draws with that font keep it.
     */
    public static void drawRoom(Object font, Object canvas, String text, int x, int y, int anchor, int color) {
        if (guardValue() > 0) {
            ((GlyphFont) font).paint.setColor(color | 0xFF000000);
            ((GlyphFont) font).drawString((Canvas2) canvas, text, x, y, anchor);
        }
    }

    /**
     * The shadow is drawn one pixel right and down before the main text. Drawing the main text
     * second puts it on top of the shadow.
     */
    public static void drawRoom(Object font, Object canvas, String text, int x, int y, int anchor, Object shadow) {
        if (guardValue() > 0) {
            ((GlyphFont) shadow).drawString((Canvas2) canvas, text, x + 1, y + 1, anchor);
            ((GlyphFont) font).drawString((Canvas2) canvas, text, x, y, anchor);
        }
    }

    /**
     * Only sets the static dirty flag. Whatever DurationFormatter does with that flag happens
     * later, in its own code.
     */
    public static void flush() {
        if (guardValue() > 0) {
            DurationFormatter.dirty = true;
        }
    }

    public static int getAnimationType() {
        return guardValue() > 0 ? GameUpdater.moveMode : 0;
    }

    public static String getBackgroundKey() {
        return guardValue() > 0 ? MainMenu.backgroundKey : null;
    }

    public static Object getBackgroundLayer() {
        return guardValue() > 0 ? LevelRenderer.backgroundLayer : null;
    }

    public static int getBadgeIndex() {
        return guardValue() > 0 ? PurchaseLogger.badgeIndex : 0;
    }

    public static int getBannerSlot() {
        return guardValue() > 0 ? Creature.bannerSlot : 0;
    }

    public static int getCameraMaxX() {
        return guardValue() > 0 ? Creature.cameraMaxX : 0;
    }

    public static Target getCurrentTarget() {
        return guardValue() > 0 ? Target.current : null;
    }

    public static long getDisplayValue() {
        return guardValue() > 0 ? TrigUtil.displayValue : 0L;
    }

    public static ImageHolder getEffectImage() {
        return guardValue() > 0 ? GameUpdater.tapImage : null;
    }

    public static Actor getFocusTarget() {
        return guardValue() > 0 ? GameUpdater.focusTarget : null;
    }

    public static Object getImpactScene() {
        return guardValue() > 0 ? Sprite.impactScene : null;
    }

    public static int getItemFlag(Object character) {
        return guardValue() > 0 ? ((app.game.Character) character).itemFlag : 0;
    }

    public static PopupMenu getMenu() {
        return guardValue() > 0 ? PopupMenu.activeDialog : null;
    }

    public static Object getMoveCommand() {
        return guardValue() > 0 ? TargetScanner.moveCommand : null;
    }

    public static Actor getPlayer() {
        return guardValue() > 0 ? Actor.player : null;
    }

    public static int getPosition() {
        return guardValue() > 0 ? GameScreen4.position : 0;
    }

    public static Vector getRootList() {
        return guardValue() > 0 ? GameScene.stack : null;
    }

    public static Object getSlotA() {
        return guardValue() > 0 ? GameView2.slotA : null;
    }

    public static int getTargetKey() {
        return guardValue() > 0 ? OverlayController.targetKey : 0;
    }

    public static int getTotal() {
        return guardValue() > 0 ? GameScreen4.maxScore : 0;
    }

    /**
     * True when either frame offset is non-zero. For example, frameX 0 and frameY 3 gives true.
     */
    public static boolean hasOffset() {
        return guardValue() > 0 ? GameUpdater.frameX != 0 || GameUpdater.frameY != 0 : false;
    }

    public static Target hudSubject() {
        return guardValue() > 0 ? Actor.player : null;
    }

    public static boolean isBlocked(Object actor) {
        return guardValue() > 0 ? ((Actor) actor).blocked : false;
    }

    public static boolean isFlag() {
        return guardValue() > 0 ? ItemMenu.flag : false;
    }

    /**
     * Negates GameScene.visible when the guard passes, but a failed guard also returns false,
     * which reads as "shown".
     */
    public static boolean isHidden() {
        return guardValue() > 0 ? !GameScene.visible : false;
    }

    /**
     * Forwards to AppUtils.isLoaded with no guard of its own.
     */
    public static boolean isLoaded() {
        return AppUtils.isLoaded();
    }

    public static boolean isLocked() {
        return guardValue() > 0 ? GameState.locked : false;
    }

    /**
     * Dispatch.getOverlay() is checked for null before Buffers.isOverlayOpen is called, and &&
     * stops early when the guard fails.
     */
    public static boolean isOverlayOpen() {
        return guardValue() > 0 && Dispatch.getOverlay() != null ? Buffers.isOverlayOpen(Dispatch.getOverlay()) : false;
    }

    /** The middle of the grid chooser's grid: the screen's middle. */
    public static int originY() {
        // Same result as baseY. getCanvasHeight gives the same half height without the extra check
        // on this class's guard.
        return guardValue() > 0 ? getScreenHeight() / 2 : 0;
    }

    public static void refreshBounds() {
        if (guardValue() > 0) {
            ItemListView.dirty = true;
        }
    }

    public static void sendState(Object sender, byte state) {
        if (guardValue() > 0) {
            ((MessageSender) sender).sendFlag(state);
        }
    }

    /**
     * Reads the target's x and y, so a null target throws NullPointerException even when the guard
     * passes.
     */
    public static void showEffect(int type, Actor target, int count) {
        if (guardValue() > 0) {
            Effects.spawn(type, target.x, target.y, count);
        }
    }

    public static void showNotice(Object notice) {
        if (guardValue() > 0) {
            AppUtils.showMessage(notice);
        }
    }

    public static void showScreen(Object screen) {
        if (guardValue() > 0) {
            AppContext.setScreen(screen);
        }
    }

    public static int soundMode() {
        return guardValue() > 0 ? MainMenuScreen.soundMode : 0;
    }

    public static int spawnType() {
        return guardValue() > 0 ? HomingSprite.spawnType : 0;
    }

    public static void unregister(Object keyboard) {
        if (guardValue() > 0) {
            ((ComposingKeyboard) keyboard).resetEditor();
        }
    }

    /**
     * Long.parseLong runs only to check the text, and its result is discarded. "123" passes, while
     * "abc", an empty string, null, or a value beyond the long range throws NumberFormatException.
     */
    public static void validateName(String name) {
        if (guardValue() > 0) {
            Long.parseLong(name);
        }
    }

    /**
     * ByteArrayOutputStream.write(int) keeps the low 8 bits, so a byte of -1 is stored as 0xFF.
     */
    public static void writeByte(Object out, byte value) {
        if (guardValue() > 0) {
            ((ByteArrayOutputStream) out).write(value);
        }
    }

    public static WindowManager windowManagerOf(Activity activity) {
        return guardValue() > 0 ? activity.getWindowManager() : null;
    }

    public static void setMessage(Object box, String message) {
        if (guardValue() > 0) {
            ((MessageBox) box).setMessage(message);
        }
    }

    /**
     * Adds the same two elements as addWidgets, but shows no message box.
     */
    public static void addEntries(Object list, Object first, Object second) {
        if (guardValue() > 0) {
            ((Vector) list).addElement(first);
            ((Vector) list).addElement(second);
        }
    }

    public static void setTime(long time) {
        if (guardValue() > 0) {
            GameBoard.time = time;
        }
    }

    /**
     * Indexes GameLoop.slots directly, so a mode outside the array's range throws
     * ArrayIndexOutOfBoundsException.
     */
    public static Object getSlot(int mode) {
        return guardValue() > 0 ? GameLoop.slots[mode] : null;
    }

    public static CountdownView getCountdown(Object actor) {
        return guardValue() > 0 ? ((Actor) actor).countdown : null;
    }

    public static Actor getActorOf(Object actor) {
        return guardValue() > 0 ? ((Actor) actor).owner : null;
    }

    /**
     * contains and containsElement are identical. Vector.contains compares with equals and accepts
     * a null item.
     */
    public static boolean contains(Object list, Object item) {
        return guardValue() > 0 ? ((Vector) list).contains(item) : false;
    }

    public static boolean containsElement(Object list, Object item) {
        return guardValue() > 0 ? ((Vector) list).contains(item) : false;
    }

    /**
     * Like cachePut, but it discards the previous value that SynchronizedCache.put returns.
     */
    public static void put(Object cache, Object key, Object value) {
        if (guardValue() > 0) {
            ((SynchronizedCache) cache).put(key, value);
        }
    }

    /**
     * The damage value goes into applyHit's frame position, and the unboxed type becomes its
     * action. A null type throws NullPointerException.
     */
    public static void hit(Object target, int damage, Object type, boolean flagA, boolean flagB) {
        applyHit(target, damage, ((Integer) type).intValue(), flagA, flagB);
    }

    public static int getSlot(GameState state) {
        return guardValue() > 0 ? state.slot : 0;
    }

    public static long getTime(Object state) {
        return guardValue() > 0 ? ((GameState) state).time : 0L;
    }

    public static void drawText(Object canvas, Object text, int x, int y, int align, Object paint) {
        if (guardValue() > 0) {
            CanvasWrapper g = (CanvasWrapper) canvas;
            Paint p = (Paint) paint;
            // Align code 1 maps to CENTER, 2 to RIGHT, and any other value to LEFT. The choice is
            // set on the caller's Paint and stays there after the call.
            p.setTextAlign(align == 1 ? Paint.Align.CENTER : align == 2 ? Paint.Align.RIGHT : Paint.Align.LEFT);
            // The wrapper's translation is added to both coordinates. With translateX 10 and x 5,
            // the text is drawn at x = 15 on the underlying canvas.
            g.canvas.drawText((String) text, x + g.translateX, y + g.translateY, p);
        }
    }

    public static long startOf(Object format) {
        return guardValue() > 0 ? ((TimeFormat) format).startTime : 0L;
    }

    /**
     * Multiplying by 1000L makes the product a long, so large second counts do not overflow int.
     * For example, 90 seconds gives 90000.
     */
    public static long durationOf(Object format) {
        return guardValue() > 0 ? ((TimeFormat) format).seconds * 1000L : 0L;
    }

    /**
     * The direction is passed unchecked to TileMapLoader.getGroup, which decides what an unknown
     * direction returns.
     */
    public static short[] getFramesForDirection(Object loader, int direction) {
        return guardValue() > 0 ? ((TileMapLoader) loader).getGroup(direction) : null;
    }

    public static Target linkedTarget(Object target) {
        return guardValue() > 0 ? ((Target) target).linked : null;
    }

    public static boolean needsRelease(Object target) {
        return guardValue() > 0 ? ((Target) target).moving : false;
    }

    /**
     * Passes dx and dy unchanged to Effects.spawn, unlike detectCollision, which negates dy.
     */
    public static void spawnEffect(Object image, int x, int y, int dx, int dy, int type) {
        if (guardValue() > 0) {
            Effects.spawn(type, x, y, dx, dy);
        }
    }

    /**
     * Only the token reaches PurchaseFlow.dispatch, cast to String. The flow and token casts can
     * throw ClassCastException.
     */
    public static void storeToken(Object flow, Object activity, Object token) {
        if (guardValue() > 0) {
            ((PurchaseFlow) flow).dispatch((String) token);
        }
    }

    /**
     * Looks the key up through AppContext.peekPanel and returns the BattleListener it gives back,
     * or null when the guard fails.
     */
    public static BattleListener getSlot(String key) {
        return guardValue() > 0 ? AppContext.peekPanel(key) : null;
    }

    public static String toDisplayString(Object builder) {
        return builderToString(builder);
    }
    /**
     * Goes through split to splitText, so all three share one Dispatch >= 0 guard.
     */
    public static String[] splitString(Object text, Object separator, int limit) { return split(text, separator, limit); }

    /**
     * itemName and itemSound read two fields of the same ItemRecord, label and itemId, under
     * AppUtils > 0.
     */
    public static String itemName(Object record) {
        return AppUtils.guardValue() > 0 ? ((ItemRecord) record).label : null;
    }

    public static int itemSound(Object record) {
        return AppUtils.guardValue() > 0 ? ((ItemRecord) record).itemId : 0;
    }

    /**
     * The int is widened to long and passed to formatNumber, which uses its own AppUtils > 0
     * guard.
     */
    public static String itemLabel(int value) { return formatNumber(value); }
    /**
     * The active flag and both texts go to ComposingKeyboard.drawPanel together. Which text is
     * shown is decided inside that method.
     */
    public static void drawPanel(Object keyboard, Object canvas, boolean active, int x, int y, int width, int height, int textX, int textY, String activeText, String normalText) {
        if (guardValue() > 0) {
            ((ComposingKeyboard) keyboard).drawPanel((CanvasWrapper) canvas, active, x, y, width, height, textX, textY, activeText, normalText);
        }
    }

    /** A projectile that reached the actor: the hit effect shows at the actor, moved by dx and up by dy. */
    public static void detectCollision(Object actor, int power, int dx, int dy, int type) {
        // Only the sign of dy changes. An actor at (100, 200) with dx 4 and dy 6 spawns the effect
        // with 100, 200, 4 and -6.
        if (guardValue() > 0) {
            Effects.spawn(type, ((Actor) actor).x, ((Actor) actor).y, dx, -dy);
        }
    }

    /**
     * Writes the slot number into the actor's slotA field. A non-Actor argument throws
     * ClassCastException, and nothing is written.
     */
    public static void savePlayer(Object player, int slot) {
        if (guardValue() > 0) {
            ((Actor) player).slotA = slot;
        }
    }
}
