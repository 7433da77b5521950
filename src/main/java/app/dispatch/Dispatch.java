package app.dispatch;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradetro.dragonball.MainActivity;
import com.bradetro.dragonball.StaticHelpers;

import app.util.AppUtils;

import game.EditBox;
import game.Hero;
import app.game.SpriteSheet;
import app.game.Target;
import app.game.SocketConnection;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.util.Hashtable;
import java.util.Set;
import java.util.Stack;

import app.game.Actor;
import app.game.Battle;
import app.game.BattleConfig;
import app.game.BattleSprite;
import app.game.BitmapObject;
import app.game.BoardRenderer;
import app.game.Bounds2;
import app.game.BundleHelper;
import app.game.Button;
import app.game.Canvas2;
import app.game.CanvasWrapper;
import app.game.ChartListener;
import app.game.ChartView;
import app.game.ClockTime;
import app.game.ComposingKeyboard;
import app.game.CountdownView;
import app.game.Creature;
import app.game.Creature2;
import app.game.DiskCache;
import app.game.DrawableSlot;
import app.game.DurationFormatter;
import app.game.Enemy;
import app.game.Entity;
import app.game.Fighter;
import app.game.FlingScroller;
import app.game.FrameRenderer;
import app.game.Game;
import app.game.GameBoard;
import app.game.GameLoop;
import app.game.GameMain;
import app.game.GameScene;
import app.game.GameScreen;
import app.game.GameScreen2;
import app.game.GameScreen3;
import app.game.GameScreen4;
import app.game.GameScreen6;
import app.game.GameUpdater;
import app.game.GameView;
import app.game.GameView2;
import app.game.GlyphFont;
import app.game.Header;
import app.game.HighScore;
import app.game.HomingSprite;
import app.game.HudBanner;
import app.game.HudRenderer;
import app.game.ImageHolder;
import app.game.ImageSlot;
import app.game.Item;
import app.game.ItemInfo2;
import app.game.ItemListView;
import app.game.ItemMenu;
import app.game.ItemRegistry2;
import app.game.JobQueue;
import app.game.LayoutState;
import app.game.LevelRenderer;
import app.game.Limits;
import app.game.Lock;
import app.game.MainMenu;
import app.game.MessageBox;
import app.game.MessageSender;
import app.game.Monster;
import app.game.MoveController;
import app.game.NetworkClient;
import app.game.OrbitSprite;
import app.game.OverlayController;
import app.game.OverlayWidget;
import app.game.Packet;
import app.game.PartSet;
import app.game.PatternRecord;
import app.game.Piece;
import app.game.Player;
import app.game.PlayerState;
import app.game.Point;
import app.game.Popup;
import app.game.PopupMenu;
import app.game.ProgressState;
import app.game.RecordList;
import app.game.RenderThread;
import app.game.ReportRenderer;
import app.game.SpriteLoader;
import app.game.SessionConstants;
import app.game.Shooter;
import app.game.SoundManager;
import app.game.Sprite;
import app.game.Sprite2;
import app.game.SpriteCanvas;
import app.game.SpriteTween;
import app.game.SpriteView;
import app.game.SupportUtils;
import app.game.SynchronizedCache;
import app.game.SynchronizedList;
import app.game.TextBlock;
import app.game.Texts;
import app.game.TileGroup;
import app.game.TileMapLoader;
import app.game.TileSet;
import app.game.TimedEntry;
import app.game.TimerWidget;
import app.game.TooltipView;
import app.game.TrigUtil;
import app.game.Unit2;
import app.game.Widget;
import app.game.Widget2;

/**
 * Static accessors, guards and aliases that the game's classes reach through app.dispatch.Dispatch.
 */
public class Dispatch {

    // Guards: a positive value lets every guarded call take its real path.
    public static int activeCount() { return 1; }

    public static int check() { return 1; }

    public static int checkSize() { return 1; }

    public static int countActive() { return 1; }

    public static int dispatchCode() { return 1; }

    public static int dispatchGuard() { return 1; }

    public static int dispatchState() { return 1; }

    public static int framesCount() { return 1; }

    public static int gate() { return 1; }

    public static int getDispatchState() { return 1; }

    public static int getFlag() { return 1; }

    public static int getFocusCount() { return 1; }

    public static int getIndex() { return 1; }

    public static int getItemCount() { return 1; }

    public static int getRank() { return 1; }

    public static int guard() { return 1; }

    public static int guardValue() { return 1; }

    public static int isReady() { return 1; }

    public static int isSynced() { return 1; }

    public static int mode() { return 1; }

    public static int pendingCount() { return 1; }

    public static int probe() { return 1; }

    public static int probeMode() { return 1; }

    public static int state() { return 1; }

    public static int status() { return 1; }

    public static int tickGuard() { return 1; }

    public static int tier() { return 1; }

    // Aliases of the string decoder.
    public static String decode(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    public static String decodeA(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    public static String decodeKey(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    public static String decodeLabel(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    public static String decodeSegment(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    public static String decodeSpan(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    public static String decodeString(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    public static String decodeText(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    public static String formatString(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    public static String getSubstring(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    public static String loadDispatch(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    public static String sliceChars(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    public static String sliceData(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    // Frame counters, clocks, random numbers and fixed-point trigonometry.
    public static int frameCount() { return gate() > 0 ? FrameRenderer.frameCount : 0; }

    public static int frameCounter() { return gate() > 0 ? FrameRenderer.frameCount : 0; }

    public static int frameTick() { return gate() > 0 ? FrameRenderer.frameCount : 0; }

    public static int getFrame() { return gate() > 0 ? FrameRenderer.frameCount : 0; }

    public static int getFrameCounter() { return gate() > 0 ? FrameRenderer.frameCount : 0; }

    public static int getTickCount() { return gate() > 0 ? FrameRenderer.frameCount : 0; }

    public static int getTickCounter() { return gate() > 0 ? FrameRenderer.frameCount : 0; }

    public static int tickCount() { return gate() > 0 ? FrameRenderer.frameCount : 0; }

    public static int getTick() { return gate() > 0 ? Game.tick : 0; }

    public static int tick() { return gate() > 0 ? Game.tick : 0; }

    public static int nextRandom() { return gate() > 0 ? TrigUtil.randomBelow(Integer.MAX_VALUE) : 0; }

    public static int nextRoll() { return gate() > 0 ? TrigUtil.randomBelow(Integer.MAX_VALUE) : 0; }

    public static int randomSeed() { return gate() > 0 ? TrigUtil.randomBelow(Integer.MAX_VALUE) : 0; }

    public static int rollIndex(int value) { return gate() > 0 ? TrigUtil.abs(value) : 0; }

    public static int abs(int value) { return gate() > 0 ? TrigUtil.abs(value) : 0; }

    public static int clamp(int value) { return gate() > 0 ? TrigUtil.abs(value) : 0; }

    public static int angleDiff(int diff) {
        if (gate() <= 0) return 0;
        int a = TrigUtil.normalizeAngle(diff);
        return a > 180 ? 360 - a : a;
    }

    public static int sin(int angle) { return gate() > 0 ? TrigUtil.sin(angle) : 0; }

    public static int sinOf(int angle) { return gate() > 0 ? TrigUtil.sin(angle) : 0; }

    public static int cosFixed(int angle) { return gate() > 0 ? TrigUtil.cos(angle) : 0; }

    public static int getCos(int angle) { return gate() > 0 ? TrigUtil.cos(angle) : 0; }

    public static long currentTime() { return gate() > 0 ? System.currentTimeMillis() : 0L; }

    public static long currentTimeMillis() { return gate() > 0 ? System.currentTimeMillis() : 0L; }

    public static long nowMillis() { return gate() > 0 ? System.currentTimeMillis() : 0L; }

    public static long getTime() { return gate() > 0 ? System.currentTimeMillis() : 0L; }

    public static long timeMillis() { return gate() > 0 ? System.currentTimeMillis() : 0L; }

    public static long tickValue() { return gate() > 0 ? System.currentTimeMillis() : 0L; }

    /** The touch point's height, which FlingScroller samples as it follows a drag. */
    public static int now() { return gate() > 0 ? game.GameView.touchY : 0; }
    // Members a to d.
    public static void addSprite(Object list, int index) { if (gate() > 0) ((SynchronizedList) list).addElement(new Integer(index)); }

    public static void addToLayer(Object keyboard, int layer) { if (gate() > 0) ((ComposingKeyboard) keyboard).setLayer(layer); }

    public static void registerView(Object keyboard, int layer) { if (gate() > 0) ((ComposingKeyboard) keyboard).setLayer(layer); }

    public static void addView(Object parent, Object child) { if (gate() > 0) ((ViewGroup) parent).addView((View) child); }

    public static String addressToString(Object address) { return gate() > 0 ? ((InetAddress) address).getHostAddress() : null; }

    public static byte alignmentOf(Object report) { return gate() > 0 ? ((ReportRenderer) report).textAlign : (byte) 0; }

    /** The third mode's apply step, beside AppUtils.applyFirstMode and applySecondMode. */
    public static void applyThirdMode() { if (gate() > 0) GameScreen3.applyMode(); }

    public static void applyTypeface(Object editor, Object typeface) { if (gate() > 0) ((TextView) editor).setTypeface((Typeface) typeface); }

    public static void attach(Object gameMain, Object context) { if (gate() > 0) ((GameMain) gameMain).attachContext((Context) context); }

    public static void attach(Object thread, boolean running) { if (gate() > 0) ((RenderThread) thread).setRunning(running); }

    public static void beginDraw(Object canvas) { if (gate() > 0) ((CanvasWrapper) canvas).beginDraw(); }

    public static void beginFrame(Object view) { if (gate() > 0) ((game.GameView) view).onUpdate(); }

    public static void bindButton(Object button, int index) { if (gate() > 0) ((Button) button).bind(index); }

    public static void bindSprite(Object tween) { if (gate() > 0) ((SpriteTween) tween).bindSprite(); }

    public static int boundsOffsetY(Object bounds) { return gate() > 0 ? ((Bounds2) bounds).offsetY : 0; }

    public static boolean canAct(Object monster) { return gate() > 0 ? ((Monster) monster).active : false; }

    public static boolean canShow(Object keyboard) { return gate() > 0 ? ((ComposingKeyboard) keyboard).canShow() : false; }

    public static int centerX(Object item) { return gate() > 0 ? ((Item) item).centerX() : 0; }

    public static String charset() { return gate() > 0 ? SessionConstants.charset : null; }

    public static void checkKeys(Object keys) { if (gate() > 0) Canvas2.checkKeys((short[]) keys); }

    public static int checkMode(int mode) { return gate() > 0 ? mode : 0; }

    public static void clearStack(Object stack) { if (gate() > 0) ((Stack) stack).removeAllElements(); }

    public static int codeOf(Object target) { return gate() > 0 ? ((Actor) target).code : 0; }

    public static int compare(Object a, Object b) { return gate() > 0 ? ((String) a).compareTo((String) b) : 0; }

    public static String concat(Object a, Object b) { return gate() > 0 ? ((String) a).concat((String) b) : null; }

    public static void confirm() { if (gate() > 0) GameUpdater.confirm(); }

    public static int count() { return gate() > 0 ? GameScreen3.groupIndex : 0; }

    public static Hashtable countdownTable() { return gate() > 0 ? ItemRegistry2.countdowns : null; }

    public static Typeface createTypeface(Object assets, Object name) { return gate() > 0 ? Typeface.createFromAsset((AssetManager) assets, (String) name) : null; }

    public static app.game.WorldScreen current() { return gate() > 0 ? (app.game.WorldScreen) FrameRenderer.battleScreen : null; }

    public static int currentAction() { return gate() > 0 ? FrameRenderer.frameCount : 0; }

    public static int customSizeOf(Object state) { return gate() > 0 ? ((ProgressState) state).stateCount : 0; }

    public static void debugLog(Object text) { if (gate() > 0) TrigUtil.logTag((String) text); }

    public static void debugPrint(Object text) { if (gate() > 0) TrigUtil.logTag((String) text); }

    public static void log(Object text) { if (gate() > 0) TrigUtil.logTag((String) text); }

    public static void logLine(Object text) { if (gate() > 0) TrigUtil.logTag((String) text); }

    public static void logText(Object text) { if (gate() > 0) TrigUtil.logTag((String) text); }

    public static void printLine(Object text) { if (gate() > 0) TrigUtil.logTag((String) text); }

    public static int defaultWidth() { return gate() > 0 ? Widget.defaultWidth : 0; }
    // Members d to g.
    public static void dispatch(Object sprite, Object canvas) { if (gate() > 0) ((Sprite) sprite).draw((CanvasWrapper) canvas); }

    public static void dispatchDraw(Object renderer, Object canvas) { if (gate() > 0) ((FrameRenderer) renderer).reset((CanvasWrapper) canvas); }

    public static void renderView(Object renderer, Object canvas) { if (gate() > 0) ((FrameRenderer) renderer).reset((CanvasWrapper) canvas); }

    public static void dispatchNext() { if (gate() > 0) OverlayController.next(); }

    public static boolean dispatchTick() { return gate() > 0 ? OverlayController.isTickDue() : false; }

    public static void dispatchUpdate(Object owner) { if (gate() > 0) ((Monster) owner).tick(); }

    public static void draw(Object tooltip, Object canvas) { if (gate() > 0) ((TooltipView) tooltip).draw((CanvasWrapper) canvas); }

    public static void drawHeader(Object canvas) { if (gate() > 0) GameScene.drawHeader((CanvasWrapper) canvas); }

    public static void drawLabel(Object font, Object canvas, Object text, int x, int y, int anchor, int color) {
        if (gate() > 0) ((GlyphFont) font).drawString((CanvasWrapper) canvas, (String) text, x, y, anchor, color);
    }

    public static void drawString(Object font, Object canvas, Object text, int x, int y, int anchor, int color) {
        if (gate() > 0) ((GlyphFont) font).drawString((CanvasWrapper) canvas, (String) text, x, y, anchor, color);
    }

    public static void drawTextLine(Object font, Object canvas, Object text, int x, int y, int anchor, int color) {
        if (gate() > 0) ((GlyphFont) font).drawString((CanvasWrapper) canvas, (String) text, x, y, anchor, color);
    }

    public static void drawOver(Object creature, Object canvas) { if (gate() > 0) ((Creature) creature).drawOver((CanvasWrapper) canvas); }

    public static void drawSlotBar(Object slot, Object canvas, int x, int y, int width, int height, boolean flip) {
        if (gate() > 0) SupportUtils.drawSlotSegment(slot, canvas, x, y, width, height, 0, 0, 0, flip);
    }

    public static void drawSpriteFrame(Object canvas, int x1, int y1, int x2, int y2, int angle, int pivot) {
        if (gate() > 0) ((Canvas2) canvas).drawSprite(x1, y1, x2, y2, angle, pivot);
    }

    public static void drawSprites(Object spriteCanvas, Object canvas) { if (gate() > 0) ((SpriteCanvas) spriteCanvas).setCanvas((Canvas) canvas); }

    public static void drawWidget(Object widget, Object canvas) { if (gate() > 0) ((Widget) widget).draw((CanvasWrapper) canvas); }

    public static int drawY(Object fighter) { return gate() > 0 ? ((Fighter) fighter).drawY() : 0; }

    public static void enterScope(Object key) { if (gate() > 0) StaticHelpers.enterScope((String) key); }

    public static void execute(Object task) { if (gate() > 0) MainActivity.post((game.Task) task); }

    public static String fileName(Object file) { return gate() > 0 ? ((File) file).getName() : null; }

    public static void fillAlphaRect(Object canvas, int x, int y, int width, int height, int color, int alpha) {
        if (gate() > 0) ((CanvasWrapper) canvas).fillAlphaRect(x, y, width, height, color, alpha);
    }

    public static String findString(Object names, Object name) { return gate() > 0 ? (String) ((Hashtable) names).get(name) : null; }

    public static void finishHud() { if (gate() > 0) HudRenderer.finish(); }

    public static void flush() { if (gate() > 0) Game.flush(); }

    public static short[] framesOf(Object tileSet) { return gate() > 0 ? ((TileSet) tileSet).values : null; }

    public static short[] getFrames(TileSet tileSet) { return gate() > 0 ? tileSet.values : null; }

    public static Header[] getFrames(TileGroup group) { return gate() > 0 ? group.headers : null; }

    public static Header[] tilesOf(Object group) { return gate() > 0 ? ((TileGroup) group).headers : null; }

    public static int headerX(Object header) { return gate() > 0 ? ((Header) header).typeId : 0; }

    public static TileSet tileSetOf(Object sprite) { return gate() > 0 ? ((HomingSprite) sprite).tileSet : null; }

    public static GameScene getActiveScene() { return gate() > 0 ? GameLoop.activeScene : null; }

    public static void setActiveScene(Object scene) { if (gate() > 0) GameLoop.activeScene = (GameScene) scene; }

    public static Paint.Align getAlignRight() { return gate() > 0 ? Paint.Align.RIGHT : null; }

    public static ImageHolder getArrowImage() { return gate() > 0 ? GameUpdater.arrowImage : null; }

    public static ImageHolder getBackgroundImage() { return gate() > 0 ? TooltipView.backgroundImage : null; }

    public static ImageHolder getHighlightFrameImage() { return gate() > 0 ? TooltipView.highlightFrameImage : null; }

    public static long getBaseTime() { return gate() > 0 ? TrigUtil.baseTime : 0L; }

    public static Battle getBattle() { return gate() > 0 ? Battle.current : null; }

    public static BoardRenderer getBoard() { return gate() > 0 ? GameUpdater.board : null; }

    public static BoardRenderer getFocusedBoard() { return gate() > 0 ? Popup.focusedBoard : null; }

    public static int getBoardState(Object board) { return gate() > 0 ? ((BoardRenderer) board).mode : 0; }

    public static int getButtonY() { return gate() > 0 ? GameUpdater.buttonY : 0; }

    public static SynchronizedCache getCache() { return gate() > 0 ? DiskCache.cache : null; }

    public static void remove(Object cache, Object key) { if (gate() > 0) ((SynchronizedCache) cache).remove(key); }

    public static ClockTime[] getClocks(Object item) { return gate() > 0 ? ((Item) item).clocks : null; }

    public static ImageHolder getCoinIcon() { return gate() > 0 ? GameView.coinIcon : null; }

    public static long getCoins(Object player) { return gate() > 0 ? ((Actor) player).gold : 0L; }

    public static byte getCommand(Object packet) { return gate() > 0 ? ((Packet) packet).type : (byte) 0; }

    public static byte typeOf(Object packet) { return gate() > 0 ? ((Packet) packet).type : (byte) 0; }

    /** A command's type is its id. */
    public static int typeOf(app.game.BattleListener command) { return gate() > 0 ? command.id : 0; }

    public static DataInputStream getInput(Object packet) { return gate() > 0 ? ((Packet) packet).getDataInput() : null; }

    public static DataInputStream getStream(Object packet) { return gate() > 0 ? ((Packet) packet).getDataInput() : null; }

    public static DataInputStream inputOf(Object packet) { return gate() > 0 ? ((Packet) packet).getDataInput() : null; }

    public static Context getContext() { return gate() > 0 ? MainActivity.instance : null; }

    public static int getCount(Object banner) { return gate() > 0 ? ((HudBanner) banner).count : 0; }

    public static Popup getCurrentPopup() { return gate() > 0 ? Popup.peekInstance() : null; }

    public static int getCurrentPos(Object view) { return gate() > 0 ? ((ItemListView) view).scrollPos : 0; }

    public static void setScrollPos(Object scroller, int pos) { if (gate() > 0) ((FlingScroller) scroller).setPosition(pos); }

    public static Object getData(Object widget) { return gate() > 0 ? ((Widget) widget).data : null; }

    public static ImageHolder getDefaultIcon() { return gate() > 0 ? PopupMenu.defaultIcon : null; }

    public static String getDefaultId() { return gate() > 0 ? GameView2.defaultId : null; }

    public static int getDefaultMode() { return gate() > 0 ? GameLoop.defaultMode : 0; }

    public static String getDefaultText() { return gate() > 0 ? SpriteView.defaultText : null; }

    public static int getDelay() { return gate() > 0 ? GameView2.delay : 0; }

    public static TextBlock getDescription(Object unit) { return gate() > 0 ? ((Unit2) unit).descriptionBlock : null; }

    /** The game's message box. */
    public static MessageBox getDialog() { return gate() > 0 ? FrameRenderer.messageBox : null; }

    public static short getDigits(Object view) { return gate() > 0 ? ((CountdownView) view).digits : (short) 0; }

    public static int getDirection(Object target) { return gate() > 0 ? ((Actor) target).direction : 0; }

    public static String getDisableLabel() { return gate() > 0 ? GameScene.disableLabel : null; }

    public static String getExitLabel() { return gate() > 0 ? GameScene.exitLabel : null; }

    public static String getHelpText() { return gate() > 0 ? GameScene.helpText : null; }

    public static String getQuitLabel() { return gate() > 0 ? GameScene.quitLabel : null; }

    public static String getSoundLabel() { return gate() > 0 ? GameScene.soundLabel : null; }

    public static int getDivisor(Object screen) { return gate() > 0 ? ((GameScreen6) screen).speed : 0; }

    public static int getFlag(Object hero) { return gate() > 0 ? ((Hero) hero).flag : 0; }

    public static int getFlags() { return gate() > 0 ? PopupMenu.flags : 0; }

    public static int[][] getFrameTable(Object tween) { return gate() > 0 ? ((SpriteTween) tween).tables : null; }

    public static int getFrameWidth(Object sprite) { return gate() > 0 ? ((Sprite2) sprite).frameWidth : 0; }

    public static int getHeight(Object sprite) { return gate() > 0 ? ((Sprite2) sprite).frameHeight : 0; }

    public static int getGap() { return gate() > 0 ? GameView2.gap : 0; }

    public static String getGemLabel() { return gate() > 0 ? GameView.gemLabel : null; }

    public static int getHalfWidth() { return gate() > 0 ? GameScene.halfWidth : 0; }

    public static Object getHandler() { return gate() > 0 ? Item.handler : null; }

    public static Object getImpactContext() { return gate() > 0 ? Sprite.impactContext : null; }

    public static int getName(Object bundle, Object key) { return gate() > 0 ? BundleHelper.getInt((Bundle) bundle, (String) key) : 0; }

    public static String getIndex(Object bundle, Object key) { return gate() > 0 ? BundleHelper.getString((Bundle) bundle, (String) key) : null; }

    public static GameScreen6 getInstance() { return gate() > 0 ? GameScreen6.instance : null; }

    public static BitmapObject getItemMenu(Object loop) { return gate() > 0 ? ((GameLoop) loop).menu : null; }

    public static int getItemWidth() { return gate() > 0 ? Lock.slotWidth : 0; }

    public static int getKind(Object target) { return gate() > 0 ? ((Actor) target).kind : 0; }

    public static int kindOf(Object actor) { return gate() > 0 ? ((Actor) actor).kind : 0; }

    public static long getLastSecond(Object view) { return gate() > 0 ? ((SpriteView) view).lastSecond : 0L; }

    public static long getLastTime() { return gate() > 0 ? PopupMenu.lastClockMs : 0L; }

    public static RelativeLayout.LayoutParams getLayoutParams(Object box) { return gate() > 0 ? ((EditBox) box).layoutParams : null; }

    public static int getLeftBound(Object shooter) { return gate() > 0 ? ((Shooter) shooter).leftBound : 0; }

    public static int getLimit() { return gate() > 0 ? GameView2.gap : 0; }

    public static ChartListener getListener() { return gate() > 0 ? GameMain.instance : null; }

    public static String getListenerKey() { return gate() > 0 ? ItemMenu.listenerKey : null; }

    public static int getLoopEnd(Object sprite) { return gate() > 0 ? ((Sprite) sprite).loopEnd : 0; }

    public static int getMapId() { return gate() > 0 ? MoveController.mapId : 0; }

    public static int getMaxHp(Object unit) { return gate() > 0 ? ((Unit2) unit).maxHp : 0; }

    public static ItemMenu getMenu(Object loop) { return gate() > 0 ? ((GameLoop) loop).menu : null; }

    public static int getMode() { return gate() > 0 ? MainMenu.mode : 0; }

    public static byte getMode(Object screen) { return gate() > 0 ? ((GameScreen6) screen).mode : (byte) 0; }
    // Members g to r.
    public static int getOffsetX(Object canvas) { return gate() > 0 ? ((CanvasWrapper) canvas).translateX : 0; }

    public static int getOriginX(Object canvas) { return gate() > 0 ? ((CanvasWrapper) canvas).translateX : 0; }

    public static int getTranslateX(Object canvas) { return gate() > 0 ? ((CanvasWrapper) canvas).translateX : 0; }

    public static int getWidthOf(Object canvas) { return gate() > 0 ? ((CanvasWrapper) canvas).translateX : 0; }

    public static int getSurfaceHeight(Object canvas) { return gate() > 0 ? ((SpriteCanvas) canvas).surfaceHeight : 0; }

    public static int getOffsetY() { return gate() > 0 ? BattleConfig.offsetY : 0; }

    public static OverlayWidget getOverlay() { return gate() > 0 ? OverlayWidget.current : null; }

    public static ImageHolder getPanel() { return gate() > 0 ? Creature.tailImage : null; }

    public static ImageHolder panel() { return gate() > 0 ? ReportRenderer.panelImage : null; }

    public static JobQueue getPendingQueue() { return gate() > 0 ? JobQueue.THIRD_QUEUE : null; }

    public static JobQueue getQueue() { return gate() > 0 ? JobQueue.FIRST_QUEUE : null; }

    public static int getPointerX() { return gate() > 0 ? game.GameView.touchX : 0; }

    public static int getPointerY() { return gate() > 0 ? game.GameView.touchY : 0; }

    public static int touchY() { return gate() > 0 ? game.GameView.touchY : 0; }

    public static Point[] getPoints() { return gate() > 0 ? Shooter.points : null; }

    public static PopupMenu getPopup() { return gate() > 0 ? PopupMenu.activeMenu : null; }

    public static String getPrefixA() { return gate() > 0 ? ChartView.prefixA : null; }

    public static SynchronizedList getRecords() { return gate() > 0 ? LevelRenderer.records : null; }

    public static int getRectBottom(Object rect) { return gate() > 0 ? ((Rect) rect).bottom : 0; }

    public static int getRight(Object sprite) { return gate() > 0 ? ((BattleSprite) sprite).right : 0; }

    public static Player getRival() { return gate() > 0 ? PlayerState.rival : null; }

    public static ScrollView getScrollView() { return gate() > 0 ? MainActivity.Scr : null; }

    public static ImageHolder getSelectedImage(Object widget) { return gate() > 0 ? ((Widget) widget).selectedImage : null; }

    public static int getSelfY(Object creature) { return gate() > 0 ? ((Creature2) creature).posY : 0; }

    public static byte getSide(Object unit) { return gate() > 0 ? ((Unit2) unit).side : (byte) 0; }

    public static RecordList getSlot() { return gate() > 0 ? ItemMenu.slot : null; }

    public static String getSlotKey() { return gate() > 0 ? Lock.slotKey : null; }

    public static DrawableSlot[] getSlots() { return gate() > 0 ? SpriteLoader.slots : null; }

    public static ImageSlot[] slots() { return gate() > 0 ? Monster.slots : null; }

    public static ImageHolder[] slotImages() { return gate() > 0 ? DrawableSlot.images : null; }

    public static int slotLastSeen(Object slot) { return gate() > 0 ? ((DrawableSlot) slot).lastSeen : 0; }

    public static SpriteSheet getSpriteSheet() { return gate() > 0 ? Fighter.spriteSheet : null; }

    public static SpriteSheet sheetOf(Object pattern) { return gate() > 0 ? ((PatternRecord) pattern).sheet : null; }

    public static byte rangeOf(Object pattern) { return gate() > 0 ? ((PatternRecord) pattern).range : (byte) 0; }

    public static TileMapLoader loadTileMap(Object pattern) { return gate() > 0 ? ((PatternRecord) pattern).tileMap : null; }

    public static int getState() { return gate() > 0 ? MainActivity.cmd : 0; }

    public static int getState(Object player) { return gate() > 0 ? ((Player) player).state : 0; }

    public static Actor getTarget(Object creature) { return gate() > 0 ? ((Creature2) creature).target : null; }

    public static int getTargetType(Object target) { return gate() > 0 ? ((Actor) target).type : 0; }

    public static int getTargetY(LayoutState layout) { return gate() > 0 ? layout.targetY : 0; }

    public static int getTargetY(SpriteTween tween) { return gate() > 0 ? SpriteTween.getTarget(tween).y : 0; }

    public static int getTextColor() { return gate() > 0 ? PopupMenu.textColor : 0; }

    public static String getTitle() { return gate() > 0 ? GameMain.title : null; }

    public static String getTitle(Object unit) { return gate() > 0 ? ((Unit2) unit).label : null; }

    public static TooltipView getTooltip(Object view) { return gate() > 0 ? ((SpriteView) view).tooltip : null; }

    public static int[] getTops(Object screen) { return gate() > 0 ? ((GameScreen6) screen).ys2 : null; }

    public static byte getType() { return gate() > 0 ? MainActivity.type : (byte) 0; }

    public static String getUnitText() { return gate() > 0 ? ItemListView.unitText : null; }

    public static int getViewWidth() { return gate() > 0 ? LevelRenderer.viewWidth : 0; }

    public static int startY() { return gate() > 0 ? LevelRenderer.startY : 0; }

    public static void handleScreen(Object screen) { if (gate() > 0) ((GameScreen) screen).handle(); }

    public static void handleTouch(Object box) { if (gate() > 0) ((EditBox) box).requestFocus(); }

    public static boolean hasFlag(Object item) { return gate() > 0 ? ((Item) item).flagged : false; }

    public static int heightOf(Object fighter) { return gate() > 0 ? ((Fighter) fighter).getHeight() : 0; }

    public static void hideInput(Object activity) { if (gate() > 0) ((MainActivity) activity).hideInput(); }

    public static ImageHolder hudImage() { return gate() > 0 ? HudRenderer.hudImage : null; }

    public static int hudSubY() { return gate() > 0 ? HudRenderer.subY : 0; }

    public static String idOf(Object entry) { return gate() > 0 ? ((TimedEntry) entry).playerName : null; }

    public static boolean isActive(Object enemy) { return gate() > 0 ? ((Enemy) enemy).active : false; }

    public static boolean isAlive(Object entity) { return gate() > 0 ? ((Entity) entity).alive : false; }

    public static boolean isConnected() { return gate() > 0 ? DurationFormatter.connected : false; }

    public static boolean isDispatchActive() { return gate() > 0 ? OverlayController.active : false; }

    public static boolean isFlagged() { return gate() > 0 ? GameScene.flagged : false; }

    public static boolean isFlashB() { return gate() > 0 ? HudRenderer.flashB : false; }

    public static boolean isFrozen() { return gate() > 0 ? GameScene.frozen : false; }

    public static boolean isPaused() { return gate() > 0 ? MessageBox.paused : false; }

    public static boolean isPending(Object box) { return gate() > 0 ? ((MessageBox) box).pending : false; }

    public static boolean isReady(Object box) { return gate() > 0 ? ((MessageBox) box).ready : false; }

    public static boolean isPlaced(Object layout) { return gate() > 0 ? ((LayoutState) layout).placed : false; }

    public static boolean isPlaying() { return gate() > 0 ? GameScene.playing : false; }

    public static boolean isSelected(Object widget) { return gate() > 0 ? ((Widget) widget).pressed : false; }

    public static boolean isShowingHint() { return gate() > 0 ? GameUpdater.showingHint : false; }

    public static boolean isTriggered(Object view) { return gate() > 0 ? ((SpriteView) view).hitReady : false; }

    public static boolean isWide(Object view) { return gate() > 0 ? ((ItemListView) view).wide : false; }

    public static String keyName() { return gate() > 0 ? BundleHelper.keyName : null; }

    public static ImageHolder leftImageSelected() { return gate() > 0 ? Widget.imageD : null; }

    public static ImageHolder rightImageSelected() { return gate() > 0 ? Widget.imageF : null; }

    public static void load(Object sheet, Object path) { if (gate() > 0) ((SpriteSheet) sheet).loadResource((String) path); }

    public static void loadEffectData(Object loader, Object fileName) { if (gate() > 0) ((TileMapLoader) loader).loadResource((String) fileName); }

    public static Handler makeTask(Object activity) { return gate() > 0 ? MainActivity.handlerOf((MainActivity) activity) : null; }

    public static int mode(Object monster) { return gate() > 0 ? ((Monster) monster).state : 0; }

    public static int modeOf(Object report) { return gate() > 0 ? ((ReportRenderer) report).mode : 0; }

    public static SynchronizedList monsterList() { return gate() > 0 ? Monster.monsters : null; }

    public static long nextSlot() { return gate() > 0 ? ItemMenu.nextSlot() : 0L; }

    public static void nextStep() { if (gate() > 0) GameUpdater.nextStep(); }

    public static String normalize(Object text) { return gate() > 0 ? TrigUtil.fixText((String) text) : null; }

    public static void notifyChange(Object root) { if (gate() > 0) ((View) root).invalidate(); }

    public static void onSecondCommand() { if (gate() > 0) PlayerState.onSecondCommand(); }

    public static DataInputStream openInput(Object connection) { return gate() > 0 ? ((SocketConnection) connection).input() : null; }

    public static Sprite2 pickSprite() { return gate() > 0 ? Unit2.sprite : null; }

    public static Piece[] piecesOf(Object part) { return gate() > 0 ? ((PartSet) part).pieces : null; }

    public static int yOffset(Object piece) { return gate() > 0 ? ((Piece) piece).offset : 0; }

    public static void placeAt(Object creature, int angle) { if (gate() > 0) ((Creature2) creature).angle = angle; }

    public static String placeholderText() { return gate() > 0 ? Widget.placeholder : null; }

    public static void playClick(Object sound) { if (gate() > 0) SoundManager.playEffect((Integer) sound); }

    public static void playLand(Object sound) { if (gate() > 0) SoundManager.playEffect((Integer) sound); }

    public static void post(Object text) { if (gate() > 0) GameBoard.post((String) text); }

    public static void preload(Object text) { log(text); }

    public static int radiusOf(Object sprite) { return gate() > 0 ? ((OrbitSprite) sprite).radius : 0; }

    public static int readChar(Object in) { try { return gate() > 0 ? ((DataInputStream) in).readChar() : 0; } catch (IOException e) { throw new java.io.UncheckedIOException(e); } }

    public static int readInt(Object in) throws IOException { return gate() > 0 ? ((DataInputStream) in).readInt() : 0; }

    public static short readShort(Object in) throws IOException { return gate() > 0 ? ((DataInputStream) in).readShort() : (short) 0; }

    public static void register(Object lock) { if (gate() > 0) Limits.select((Lock) lock); }

    public static void report(Object key) { if (gate() > 0) HighScore.report((String) key); }

    public static SynchronizedList reportList() { return gate() > 0 ? ReportRenderer.recordList : null; }

    public static void reset(Object target) { if (gate() > 0) ((Target) target).reset(); }

    public static void resetInput() { if (gate() > 0) AppUtils.resetInput(); }

    public static String resolve(Object key) { return gate() > 0 ? Texts.resolve((String) key) : null; }

    public static String resolveName(Object code) { return gate() > 0 ? Texts.resolve((String) code) : null; }

    public static String resolveText(Object text) { return gate() > 0 ? TrigUtil.fixText((String) text) : null; }

    public static Object root() { return gate() > 0 ? DurationFormatter.root : null; }
    // Members s to y.
    public static void dispatch(Object text) { if (gate() > 0) TrigUtil.logTag((String) text); }

    public static int getCount() { return gate() > 0 ? FrameRenderer.frameCount : 0; }

    public static void sendPlayerName(Object sender, Object name, Object text, Object label, byte flag) {
        if (gate() > 0) ((MessageSender) sender).sendName((String) name, (String) text, (String) label, flag);
    }

    public static void sendPosition(Object sender) { if (gate() > 0) ((MessageSender) sender).sendPosition(); }

    public static void sendResult(Object client, byte kind, byte value) { if (gate() > 0) ((NetworkClient) client).sendResult(kind, value); }

    /** The login steps that the scene reports go to the debug log. */
    public static void sendText(Object text) { if (gate() > 0) TrigUtil.logTag((String) text); }

    public static void setAnim(Object fighter, Object anim) { if (gate() > 0) ((Fighter) fighter).setPathValues((int[]) anim); }

    public static void setAnimation(Object player, Object anim, int frame) { if (gate() > 0) { ((Actor) player).frames = (int[]) anim; ((Actor) player).animFrame = frame; } }

    public static void setCode(Object button, int code) { if (gate() > 0) ((Button) button).code = code; }

    public static void setEditMode(Object editor, int mode) { if (gate() > 0) ((EditBox) editor).setmyInputType(mode); }

    public static void setInputType(Object box, int type) { if (gate() > 0) ((TextView) box).setInputType(type); }

    public static void setVisibility(Object box, int visibility) { if (gate() > 0) ((View) box).setVisibility(visibility); }

    public static void setText(Object map, Object text) { if (gate() > 0) ((TileMapLoader) map).setText((String) text); }

    public static int shadowColor() { return gate() > 0 ? FrameRenderer.shadowColor : 0; }

    public static int titleColor() { return gate() > 0 ? FrameRenderer.titleColor : 0; }

    public static void showScreen(Object view) { if (gate() > 0) ((GameView) view).showScreen(); }

    public static void showSoftInput(Object manager, Object view, int flags) { if (gate() > 0) ((InputMethodManager) manager).showSoftInput((View) view, flags); }

    public static int spriteIdOf(Object item) { return gate() > 0 ? ((ItemInfo2) item).spriteId : 0; }

    public static void startTimer(Object text) { if (gate() > 0) GameScreen4.startTimer((String) text); }

    public static String stringOf(Object text) { return gate() > 0 ? String.valueOf(text) : null; }

    public static String textAt(int index) { return gate() > 0 ? SessionConstants.reportTexts[index] : null; }

    public static int timerTotal(Object widget) { return gate() > 0 ? ((TimerWidget) widget).total : 0; }

    public static byte toInt(Object text) { return gate() > 0 ? Byte.parseByte((String) text) : 0; }

    public static short toShort(Object text) { return gate() > 0 ? Short.parseShort((String) text) : (short) 0; }

    public static String toText(Object code) { return gate() > 0 ? String.valueOf(code) : null; }

    public static android.view.Display viewKey(Object view) { return gate() > 0 ? ((game.GameView) view).display : null; }

    public static int yOf(Object target) { return gate() > 0 ? ((Actor) target).y : 0; }

    public static boolean areEqual(Object first, Object second) { return gate() > 0 ? ((Set) first).equals(second) : false; }
}
