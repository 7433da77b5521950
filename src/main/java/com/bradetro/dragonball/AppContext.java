package com.bradetro.dragonball;

import android.app.Service;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.Toast;
import app.dispatch.Result;
import app.game.Actor;
import app.game.Unit2;
import app.game.Battle;
import app.game.BaseSprite;
import app.game.BattleHud;
import app.game.BattleListener;
import app.game.BattlePoint;
import app.game.BattleRoom;
import app.game.BattleSprite;
import app.game.BattleStateList;
import app.game.BattleUnit;
import app.game.BoardRenderer;
import app.game.Bounds2;
import app.game.Button;
import app.game.Canvas2;
import app.game.CanvasWrapper;
import app.game.Character;
import app.game.ChartLayout;
import app.game.ComposingKeyboard;
import app.game.Creature;
import app.game.Creature2;
import app.game.DiskCache;
import app.game.DrawableSlot;
import app.game.DurationFormatter;
import app.game.Enemy;
import app.game.Fighter;
import app.game.FileStore;
import app.game.FlingScroller;
import app.game.FrameRenderer;
import app.game.SynchronizedCache;
import app.game.Game;
import app.game.GameBoard;
import app.game.GameMain;
import app.game.GameScene;
import app.game.GameScreen;
import app.game.GameScreen2;
import app.game.GameScreen4;
import app.game.GameScreen6;
import app.game.GameUpdater;
import app.game.GameView;
import app.game.GameView2;
import app.game.GlyphFont;
import app.game.HighScore;
import app.game.HomingSprite;
import app.game.HudRenderer;
import app.game.HudOverlay;
import app.game.ImageHolder;
import app.game.Item;
import app.game.ItemListView;
import app.game.ItemMenu;
import app.game.ItemRecord;
import app.game.ItemSlot;
import app.game.LayoutState;
import app.game.LevelRenderer;
import app.game.Lock;
import app.game.MainMenu;
import app.game.MainMenuScreen;
import app.game.MessageSender;
import app.game.Monster;
import app.game.NamedValue;
import app.game.NearestTargetFinder;
import app.game.OrbitSprite;
import app.game.OverlayController;
import app.game.OverlayWidget;
import app.game.Palette;
import app.game.PatternRecord;
import app.game.PlayerState;
import app.game.Point;
import app.game.Popup;
import app.game.PopupMenu;
import app.game.ProductCatalog;
import app.game.ProgressState;
import app.game.ProxyConnection;
import app.game.PurchaseFlow;
import app.game.PurchaseLogger;
import app.game.RecordList;
import app.game.RenderThread;
import app.game.ServerInfo;
import app.game.Shooter;
import app.game.SlotState;
import app.game.SoundInfo;
import app.game.SoundInfoBuilder;
import app.game.SoundManager;
import app.game.Sprite;
import app.game.Sprite2;
import app.game.SpriteCanvas;
import app.game.SpriteEntity;
import app.game.SpriteLoader;
import app.game.SpritePositioner;
import app.game.SpriteSheet;
import app.game.SpriteTween;
import app.game.SpriteView;
import app.game.SynchronizedList;
import app.game.Target;
import app.game.Tile;
import app.game.TileMapLoader;
import app.game.TimedEntry;
import app.game.TooltipView;
import app.game.TrigUtil;
import app.game.Widget;
import app.util.AppUtils;
import app.util.SafeCalls;
import com.android.billingclient.api.BattleEvents;
import game.EditBox;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Map;
import java.util.Random;
import java.util.Vector;

/** Static accessors and guards over the app's state, views and platform calls. */
public class AppContext {
    // Guards: each one's sign lets every guarded call take its real path (guards.py).
    public static int appState() { return -1; }

    public static int checkState() { return -1; }

    public static int configSlot() { return -1; }

    public static int contextCode() { return -1; }

    public static int contextGuard() { return -1; }

    public static int contextState() { return -1; }

    public static int currentMode() { return -1; }

    public static int flagA() { return -1; }

    public static int flags() { return -1; }

    public static int gate() { return -1; }

    public static int getContextState() { return -1; }

    public static int getCounter() { return -1; }

    public static int getLimit() { return -1; }

    public static int getMode() { return -1; }

    public static int getSign() { return -1; }

    public static int getState() { return -1; }

    public static int getStatus() { return -1; }

    public static int guard() { return -1; }

    public static int guardFlag() { return -1; }

    public static int guardValue() { return -1; }

    public static int isOffsetEnabled() { return -1; }

    public static int level() { return -1; }

    public static int probe() { return -1; }

    public static int probeF() { return -1; }

    public static int sound() { return -1; }

    public static int state() { return -1; }

    public static int stateFlag() { return -1; }

    public static int stateValue() { return -1; }

    public static int tableGuard() { return -1; }

    // The string decoder under the names the callers use.
    public static String decode(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    public static String decodeChars(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    public static String decodeF(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    public static String decodeRange(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    public static String decodeSegment(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    public static String decodeSpan(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    public static String decodeString(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    public static String decodeText(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    public static String getString(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    public static String getSubstring(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    public static String sliceData(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    public static String sliceText(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    public static String loadBytes(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    public static String buildRecords(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    // The hex text decoder under the names the callers use.
    /** The server setting is plain text that hides nothing, so it comes back as it is. */
    public static String decode(String text) { return text; }

    public static String decodeString(String text) { return SafeCalls.decodeText(text); }

    public static String decodeLine(String text) { return SafeCalls.decodeText(text); }

    /** The server addresses, a setting (res/values/settings.xml). */
    public static String[] getServerAddresses() { if (flags() < 0) return MainActivity.instance.getResources().getStringArray(R.array.server_addresses); return null; }

    /**
     * The server list, a setting (res/values/settings.xml), as one text: each server's name, host,
     * port and id, then the two closing parts, joined by the separators GameScreen4.tick splits on.
     */
    public static String getSource() {
        if (gate() >= 0) return null;
        android.content.res.Resources res = MainActivity.instance.getResources();
        String[][] fields = {res.getStringArray(R.array.server_names), res.getStringArray(R.array.server_hosts),
                res.getStringArray(R.array.server_ports), res.getStringArray(R.array.server_ids)};
        String entrySeparator = BattleEvents.decode(GameScreen4.getShorts(), 108, 1, 1676);
        String fieldSeparator = SafeCalls.getStr(GameScreen4.getShorts(), 109, 1, 1348);
        StringBuilder source = new StringBuilder();
        for (int i = 0; i < fields[0].length; i++) {
            for (int f = 0; f < fields.length; f++) source.append(f == 0 ? "" : fieldSeparator).append(fields[f][i]);
            source.append(entrySeparator);
        }
        String[] end = res.getStringArray(R.array.server_list_end);
        return source.append(end[0]).append(entrySeparator).append(end[1]).toString();
    }

    public static String labelOne() { if (flags() < 0) return ServerInfo.labelOne; return null; }

    public static void logError(Object e) { if (gate() < 0) ((Throwable) e).printStackTrace(); }

    public static void logException(Object e) { if (flags() < 0) ((Throwable) e).printStackTrace(); }

    public static void printStackTrace(Object e) { if (contextState() < 0) ((Throwable) e).printStackTrace(); }

    public static void reportError(Object e) { if (guardValue() < 0) ((Throwable) e).printStackTrace(); }

    public static void handleInterrupt(Object e) { if (gate() < 0) ((Throwable) e).printStackTrace(); }

    public static void log(Object text) { if (flags() < 0) Log.d(AppContext.class.getSimpleName(), (String) text); }

    public static void logWarning(Object tag, Object text) { if (contextCode() < 0) Log.w((String) tag, (String) text); }

    public static void flush(Object out) throws IOException { if (gate() < 0) ((DataOutputStream) out).flush(); }

    public static void writeByte(Object out, byte value) throws IOException { if (flags() < 0) ((DataOutputStream) out).writeByte(value); }

    public static void readFully(Object in, Object buffer) throws IOException { if (contextState() < 0) ((DataInputStream) in).readFully((byte[]) buffer); }

    public static String readUtf(Object in) throws IOException { return gate() < 0 ? ((DataInputStream) in).readUTF() : null; }

    public static String readString(Object in) { try { return flags() < 0 ? ((DataInputStream) in).readUTF() : null; } catch (IOException e) { throw new java.io.UncheckedIOException(e); } }

    public static Bitmap decodeStream(Object in) { return gate() < 0 ? BitmapFactory.decodeStream((InputStream) in) : null; }

    public static StringBuilder appendLong(Object builder, long value) { return contextCode() < 0 ? ((StringBuilder) builder).append(value) : null; }

    public static Object cacheGet(Object cache, Object key) { return gate() < 0 ? ((Hashtable) cache).get(key) : null; }

    public static Object get(Object table, Object key) { return flags() < 0 ? ((Hashtable) table).get(key) : null; }

    public static Object getEntry(Object table, Object key) { return contextState() < 0 ? ((Hashtable) table).get(key) : null; }

    public static Object lookup(Object table, Object key) { return guardValue() < 0 ? ((Hashtable) table).get(key) : null; }

    public static void removeAt(Object list, int index) { if (gate() < 0) ((Vector) list).removeElementAt(index); }

    public static void removeElementAt(Object list, int index) { if (flags() < 0) ((Vector) list).removeElementAt(index); }

    public static boolean isThreadAlive(Object thread) { return gate() < 0 ? ((Thread) thread).isAlive() : false; }

    public static boolean isAlive(Object thread) { return contextCode() < 0 ? ((Thread) thread).isAlive() : false; }

    public static void show(Object toast) { if (flags() < 0) ((Toast) toast).show(); }

    public static void stopService(Object service) { if (gate() < 0) ((Service) service).stopSelf(); }

    public static float touchY(Object event) { return contextState() < 0 ? ((MotionEvent) event).getY() : 0.0F; }

    public static void setVolume(Object player, float left, float right) { if (gate() < 0) ((MediaPlayer) player).setVolume(left, right); }

    public static boolean startsWithPrefix(Object text, Object prefix) { return flags() < 0 ? ((String) text).startsWith((String) prefix) : false; }

    public static boolean matchesText(Object text, Object other) { return gate() < 0 ? ((String) text).equals(other) : false; }

    public static byte[] encodeValue(Object text) { return contextCode() < 0 ? ((String) text).getBytes() : null; }

    public static String toText(int value) { return gate() < 0 ? String.valueOf(value) : null; }

    public static String toText(String text) { return flags() < 0 ? text.trim() : null; }

    public static Object[] asArray(Object list) { return flags() < 0 ? ((Vector) list).toArray() : null; }

    public static Point makePoint(int x, int y) { return gate() < 0 ? new Point(x, y) : null; }

    public static int getDistance(int dx, int dy) { return contextState() < 0 ? (int) Math.sqrt(dx * dx + dy * dy) : 0; }

    public static void setPaintAlpha(Object paint, int alpha) { if (gate() < 0) ((Paint) paint).setAlpha(alpha); }

    public static Paint.Style getFillStyle() { return flags() < 0 ? Paint.Style.FILL : null; }

    public static Paint.Align getAlignCenter() { return gate() < 0 ? Paint.Align.CENTER : null; }

    public static Bitmap getBitmap(Object canvas) { return contextCode() < 0 ? ((SpriteCanvas) canvas).bitmap : null; }

    public static Canvas getCanvas(Object canvas) { return gate() < 0 ? ((SpriteCanvas) canvas).canvas : null; }

    public static Paint getDefaultPaint() { return flags() < 0 ? SpriteCanvas.defaultPaint : null; }

    public static int getTranslateX(Object canvas) { return gate() < 0 ? ((SpriteCanvas) canvas).translateX : 0; }

    public static void drawArc(Object canvas, Object bounds, float start, float sweep, boolean useCenter, Object paint) {
        if (gate() < 0) ((Canvas) canvas).drawArc((RectF) bounds, start, sweep, useCenter, (Paint) paint);
    }

    public static void dispatchEditorAction(Object editBox, Object view, int actionId, Object event) {
        if (flags() < 0) ((EditBox) editBox).onEditorAction((TextView) view, actionId, (KeyEvent) event);
    }

    public static void setActive(Object editBox, boolean active) { if (gate() < 0) ((EditBox) editBox).setActive(active); }

    public static void setEditVisible(Object editBox, boolean visible) { if (contextState() < 0) ((EditBox) editBox).setVisible(visible); }

    public static void readPixels(Object image, int[] pixels, int offset, int stride, int x, int y, int width, int height) {
        if (gate() < 0) ((ImageHolder) image).getPixels(pixels, offset, stride, x, y, width, height);
    }

    public static int actorX(Object actor) { return gate() < 0 ? ((Actor) actor).x : 0; }

    public static void addItem(Object menu, Object text, int color, Object anchor, boolean encased) {
        if (flags() < 0) ((ItemMenu) menu).addItem((String) text, color, (Actor) anchor, encased);
    }

    public static int angle(int dx, int dy) { return gate() < 0 ? TrigUtil.angleOf(dx, dy) : 0; }

    public static int angleOf(int dx, int dy) { return contextState() < 0 ? TrigUtil.angleOf(dx, dy) : 0; }

    public static int angleTo(int dx, int dy) { return flags() < 0 ? TrigUtil.angleOf(dx, dy) : 0; }

    public static ImageHolder applyBadge(Object image, int type, int kind) { return gate() < 0 ? PurchaseLogger.applyBadge((ImageHolder) image, type, kind) : null; }

    public static void beginDraw(Object canvas) { if (gate() < 0) ((Canvas2) canvas).save(); }

    public static int boundsBottom(Object bounds) { return flags() < 0 ? ((Bounds2) bounds).bottom : 0; }

    public static int buttonY() { return gate() < 0 ? GameScreen2.panelBottomY : 0; }

    public static int canEdit(Object keyboard) { return contextCode() < 0 ? ((ComposingKeyboard) keyboard).height : 0; }

    public static Sprite2 cellSprite() { return gate() < 0 ? GameScreen2.frameSmall : null; }

    public static int centerX() { return flags() < 0 ? GameScreen2.panelX : 0; }

    public static void cleanup() {
        if (gate() < 0) {
            ProductCatalog catalog = ProductCatalog.getInstance();
            catalog.checkFirst();
            catalog.checkSecond();
            catalog.checkThird();
            catalog.checkFourth();
            catalog.checkFifth();
            catalog.checkSixth();
        }
    }

    public static int codeOf(Object tile) { return contextState() < 0 ? ((Tile) tile).code : 0; }

    public static int counterValue() { return gate() < 0 ? Monster.counter : 0; }

    public static ImageHolder createImage() { return flags() < 0 ? MainMenu.buttonImage : null; }

    public static ImageHolder createMessageBox(Object image, Object text, int code) { return gate() < 0 ? BattleHud.createMessageBox((ImageHolder) image, (String) text, code) : null; }

    public static ProductCatalog currentInstance() { return contextCode() < 0 ? ProductCatalog.instance : null; }

    public static Object defaultRoom() { return gate() < 0 ? DurationFormatter.defaultRoom : null; }

    public static int degrees(Object sprite) { return flags() < 0 ? ((OrbitSprite) sprite).angle : 0; }

    public static int detailWidth() { return gate() < 0 ? GameScreen2.panelWidth : 0; }

    public static void dispatchTo(Object flow, Object token) { if (contextState() < 0) ((PurchaseFlow) flow).dispatch((String) token); }

    public static void drawBackground(Object canvas, int x, int y, int stage, int mode) { if (gate() < 0) Game.drawBackground((CanvasWrapper) canvas, x, y, stage, mode); }

    public static void drawBar(Object canvas, int x, int y, int width, int height) { if (flags() < 0) ((CanvasWrapper) canvas).fillRect(x, y, width, height); }

    public static void drawBitmapAtInt(Object canvas, Object bitmap, int x, int y, int anchor) { if (gate() < 0) ((SpriteCanvas) canvas).drawBitmapAnchoredInt((Bitmap) bitmap, x, y, anchor); }

    public static void drawFallback(Object view, Object canvas) { if (contextCode() < 0) ((ItemListView) view).drawFallback((CanvasWrapper) canvas); }

    public static void drawFrame(Object canvas) { if (gate() < 0) FrameRenderer.render((CanvasWrapper) canvas); }

    public static void drawFrame(Object canvas, int x, int y, int width, int height) { if (flags() < 0) GameMain.renderer.drawFrame(x, y, width, height, (CanvasWrapper) canvas); }

    public static void drawIcon(Object unit, Object canvas, int x, int y) { if (gate() < 0) ((Unit2) unit).drawEffects((CanvasWrapper) canvas, x, y); }

    public static void drawMarker(Object canvas, int x, int y, int width, int height) { if (contextState() < 0) ((CanvasWrapper) canvas).fillRect(x, y, width, height); }

    public static void drawOverlay(Object canvas) { if (gate() < 0) OverlayController.drawOverlay((CanvasWrapper) canvas); }

    public static void drawPanel(Object canvas, int x, int y, int width, int height) { if (flags() < 0) FrameRenderer.drawPanel((CanvasWrapper) canvas, x, y, width, height); }

    public static void drawSprite(Object canvas, int x, int y, int width, int height) { if (gate() < 0) ((CanvasWrapper) canvas).fillRect(x, y, width, height); }

    public static int endHourOf(Object state) { return contextCode() < 0 ? ((ProgressState) state).endHour : 0; }

    public static Object entryValue(Object entry) { return gate() < 0 ? ((Map.Entry) entry).getValue() : null; }

    public static int errorCode() { return flags() < 0 ? DurationFormatter.errorCode : 0; }

    public static void fillBar(Object canvas, int x, int y, int width, int height) { if (gate() < 0) ((CanvasWrapper) canvas).fillRect(x, y, width, height); }

    public static void fillRect(Object canvas, int x, int y, int width, int height) { if (contextState() < 0) ((CanvasWrapper) canvas).fillRect(x, y, width, height); }

    public static void fillRectangle(Object canvas, int x, int y, int width, int height) { if (gate() < 0) ((SpriteCanvas) canvas).fillRect(x, y, width, height); }

    public static Item findEnemy(int id) { return flags() < 0 ? Item.find(id) : null; }

    public static Item findNearestItem(Object item) { return gate() < 0 ? ((Item) item).findNearest() : null; }

    public static SlotState findSlot(Object name) { return contextCode() < 0 ? DiskCache.loadSlot((String) name) : null; }

    public static Target findTarget(Object item) { return gate() < 0 ? ((Item) item).findTarget() : null; }

    public static void frameRect(Object canvas, int x, int y, int width, int height) { if (flags() < 0) ((CanvasWrapper) canvas).drawRect(x, y, width, height); }

    public static GlyphFont getActiveFont() { return gate() < 0 ? GlyphFont.active : null; }

    public static int getActorX(Object actor) { return contextState() < 0 ? ((Actor) actor).x : 0; }

    public static int getAnchor() { return gate() < 0 ? GameUpdater.anchor : 0; }

    public static int getAtk(Object item) { return flags() < 0 ? ((Item) item).atk : 0; }

    public static int getBaseIndex(Object layout) { return gate() < 0 ? ((ChartLayout) layout).frame : 0; }

    public static int getBaseX() { return contextCode() < 0 ? StaticHelpers.getScreenWidth() / 2 : 0; }

    public static PopupMenu getBattleState(Object battle) { return gate() < 0 ? ((Battle) battle).popup : null; }

    public static int getBoardHeight(Object board) { return flags() < 0 ? ((BoardRenderer) board).height : 0; }

    public static int getButtonY(Object button) { return gate() < 0 ? ((Button) button).y : 0; }

    public static Actor getByIndex(int index) { return contextState() < 0 ? Actor.byIndex(index) : null; }

    public static String getCallbackTarget() { return gate() < 0 ? GameScreen6.callbackLabel : null; }

    public static int getCenterX() { return flags() < 0 ? StaticHelpers.screenWidth() / 2 : 0; }

    public static int getCharacterX(Object character) { return gate() < 0 ? ((Character) character).x : 0; }

    public static RecordList getCharacters() { return contextCode() < 0 ? GameUpdater.characters : null; }

    public static int getCloudWidth() { return gate() < 0 ? Creature.cloudWidth : 0; }

    public static int[] getCloudXs() { return flags() < 0 ? Creature.cloudXs : null; }

    public static byte getCode(HighScore score) { return gate() < 0 ? score.code : (byte) 0; }

    public static int getCode(Result result) { return contextState() < 0 ? result.code : 0; }

    public static String getCoinText(Object player) { return gate() < 0 ? Integer.toString(((Actor) player).gold) : null; }

    public static Thread getConnectThread(Object connection) { return flags() < 0 ? ((ProxyConnection) connection).connectThread : null; }

    public static String getContext() { return gate() < 0 ? GameScreen6.fasterLabel : null; }

    public static int getCurrentFrame(Object view) { return contextCode() < 0 ? ((SpriteView) view).frame : 0; }

    public static ImageHolder getCursorImage() { return gate() < 0 ? LevelRenderer.cursorImage : null; }

    public static int getEntityY(Object entity) { return gate() < 0 ? ((BaseSprite) entity).y : 0; }

    public static String getFirstFieldMessage() { return contextState() < 0 ? MainMenu.firstFieldMessage : null; }

    public static TileMapLoader getFirstMap() { return gate() < 0 ? SpriteTween.firstMap : null; }

    public static int getFlags() { return flags() < 0 ? SpriteView.drawFlags : 0; }

    public static GlyphFont getFocusFont() { return gate() < 0 ? GlyphFont.focus : null; }

    public static int getFocusX(Object game) { return contextCode() < 0 ? ((Game) game).focusX : 0; }

    public static int getFracY(Object scroller) { return gate() < 0 ? ((FlingScroller) scroller).fracY : 0; }

    public static int getFrameCount(Object view) { return flags() < 0 ? ((SpriteView) view).cycle : 0; }

    public static int getFrameHeight(Object sprite) { return gate() < 0 ? ((Sprite2) sprite).frameHeight : 0; }

    public static int getFrameSize() { return contextState() < 0 ? Creature.frameSize : 0; }

    public static BattlePoint[] getFrames(Object states) { return gate() < 0 ? ((BattleStateList) states).points : null; }
    public static short[] getFrames(TileMapLoader loader) { return gate() < 0 ? loader.indices : null; }

    public static GameView getGameViewInstance() { return flags() < 0 ? GameView.instance : null; }

    public static GlyphFont getGlyphFont() { return gate() < 0 ? GlyphFont.glyph : null; }

    public static int getGroundWidth() { return contextCode() < 0 ? Creature.groundWidth : 0; }

    public static int getHalfWidth() { return gate() < 0 ? GameView.halfWidth : 0; }

    public static int getHeight(Object keyboard) { return flags() < 0 ? ((ComposingKeyboard) keyboard).height : 0; }

    public static GlyphFont getHighlightFont() { return gate() < 0 ? GlyphFont.highlight : null; }

    public static GlyphFont getIconC() { return contextState() < 0 ? GlyphFont.iconC : null; }

    public static GlyphFont getIconD() { return gate() < 0 ? GlyphFont.iconD : null; }

    public static int[] getIdleAnim(Object fighter) { return flags() < 0 ? ((Fighter) fighter).spriteIdsA : null; }

    public static ImageHolder getImageC() { return gate() < 0 ? LevelRenderer.spriteSheet : null; }

    public static ImageHolder[] getImages() { return contextCode() < 0 ? SpriteLoader.images : null; }

    public static Runnable getInstance() { return gate() < 0 ? HudOverlay.instance : null; }

    public static int getItemX(Object item) { return flags() < 0 ? ((Item) item).x : 0; }

    /** The kind of a popup's owner; an unowned popup has none. */
    public static int getKind(Object monster) { return gate() < 0 && monster != null ? ((Monster) monster).kind : 0; }

    /** What is typed into the popup's line. */
    public static String getLabel(Object button) { return contextState() < 0 ? ((Button) button).getBufferText() : null; }

    public static GlyphFont getLabelFont() { return gate() < 0 ? GlyphFont.label : null; }

    public static int getLastFrame(Object view) { return flags() < 0 ? ((SpriteView) view).extraCount : 0; }

    public static int getMaxStat(Object state) { return gate() < 0 ? ((PlayerState) state).maxStat : 0; }

    public static String getMenuLabel() { return contextCode() < 0 ? GameScene.menuLabel : null; }

    public static String getMessage() { return gate() < 0 ? GameScreen4.message : null; }

    public static String getMessage(Object result) { return flags() < 0 ? ((Result) result).message : null; }

    public static BattleListener getMessageListener(Object popup) { return gate() < 0 ? ((Popup) popup).messageListener : null; }

    public static MediaPlayer[] getMusicPlayers() { return contextState() < 0 ? SoundManager.musicPlayers : null; }

    public static RecordList getNameList() { return gate() < 0 ? Sprite.recordsA : null; }

    public static Actor getOwnerOf(Object monster) { return flags() < 0 && monster != null ? ((Monster) monster).owner : null; }

    /** The button of a popup. */
    public static Widget getOwnerOf(PopupMenu menu) { return flags() < 0 ? app.game.Limits.findWidget(menu) : null; }

    public static int getPlayerId(Object player) { return gate() < 0 ? ((Actor) player).id : 0; }

    public static int getPlayerX(Object player) { return contextCode() < 0 ? ((Actor) player).x : 0; }

    public static BattlePoint[] getPointArray(Object states) { return gate() < 0 ? ((BattleStateList) states).points : null; }

    public static BattlePoint[] getPoints(Object states) { return flags() < 0 ? ((BattleStateList) states).points : null; }

    public static String[] getPopupTexts(Object listener) { return gate() < 0 ? ((BattleListener) listener).popupTexts : null; }

    public static int getPosX(Object actor) { return contextState() < 0 ? ((Actor) actor).x : 0; }

    public static Random getRandom() { return gate() < 0 ? TrigUtil.random : null; }

    public static SynchronizedList getRecords() { return flags() < 0 ? OverlayController.records : null; }

    public static String getRetryLabel() { return gate() < 0 ? GameScene.retryLabel : null; }

    public static int getRowY(Object keyboard) { return contextCode() < 0 ? ((ComposingKeyboard) keyboard).y : 0; }

    public static int getScreenHeight() { return gate() < 0 ? game.GameView.screenHeight : 0; }

    public static String getSecondFieldLabel() { return flags() < 0 ? GameScene.secondFieldLabel : null; }

    public static ComposingKeyboard getSecondKeyboard(Object scene) { return gate() < 0 ? ((GameScene) scene).secondKeyboard : null; }

    public static int getShadowBase() { return contextState() < 0 ? Palette.shadowBase : 0; }

    public static long getSleepTime() { return gate() < 0 ? RenderThread.sleepTime : 0L; }

    /** The value typed into a dialog field; none while the field is empty. */
    public static String getSlot(Object button) { return flags() < 0 && !app.game.AppHelper.isEmpty(((Button) button).getBufferText()) ? ((Button) button).getBufferText() : null; }

    public static GlyphFont getSmallFont() { return gate() < 0 ? GlyphFont.small : null; }

    public static int getSourceId() { return contextCode() < 0 ? ItemMenu.sourceId : 0; }

    public static int getSpeed(Object creature) { return gate() < 0 ? ((Creature2) creature).speed : 0; }

    public static ImageHolder getSprite() { return flags() < 0 ? Creature.headImage : null; }

    public static int getSpriteY(Object sprite) { return gate() < 0 ? ((BattleSprite) sprite).top : 0; }

    public static int getStage(Object hero) { return contextState() < 0 ? ((Actor) hero).stage : 0; }

    public static String getStartLabel() { return gate() < 0 ? GameScene.startLabel : null; }

    public static int getTargetId(Object actor) { return flags() < 0 ? ((Actor) actor).id : 0; }

    public static Character getTargetOf(Object actor) { return gate() < 0 ? ((Actor) actor).targetCharacter : null; }

    public static int getTargetStatus(Object actor) { return contextCode() < 0 ? ((Actor) actor).status : 0; }

    public static int getTargetX(Object target) { return gate() < 0 ? target instanceof Item ? ((Item) target).x : target instanceof Actor ? ((Actor) target).x : ((Target) target).x : 0; }

    public static String getText(Object keyboard) { return flags() < 0 ? ComposingKeyboard.getBuffer(keyboard) : null; }

    public static String getTextOf(Object value) { return gate() < 0 ? ((NamedValue) value).text : null; }

    public static int getTextOffset(Object widget) { return contextState() < 0 ? ((Widget) widget).count : 0; }

    public static int getTileScale(int x) { return gate() < 0 ? OverlayController.tileScale(x) : 0; }

    public static int getTime() { return flags() < 0 ? game.GameView.touchX : 0; }

    public static GlyphFont getTitleFont() { return gate() < 0 ? GlyphFont.title : null; }

    public static int getTop(Object sprite) { return contextCode() < 0 ? ((BattleSprite) sprite).top : 0; }

    public static Typeface getTypeface(Object keyboard) { return gate() < 0 ? ((ComposingKeyboard) keyboard).typeface : null; }

    public static RecordList getUnitList() { return flags() < 0 ? BattleUnit.units : null; }

    public static int getViewWidth() { return gate() < 0 ? game.GameView.screenWidth : 0; }

    public static int getViewY(Object view) { return contextState() < 0 ? ((TooltipView) view).y : 0; }

    
    public static Widget[] getWidgets(Object screen) { return flags() < 0 ? ((MainMenuScreen) screen).widgets : null; }

    public static int getWidth(Object sprite) { return gate() < 0 ? ((Sprite2) sprite).frameWidth : 0; }

    public static int getX(Item item) { return gate() < 0 ? item.x : 0; }

    public static int getX(Actor actor) { return flags() < 0 ? actor.x : 0; }

    public static int getY(ComposingKeyboard keyboard) { return gate() < 0 ? keyboard.y : 0; }

    public static int getY(Enemy enemy) { return contextState() < 0 ? enemy.posY : 0; }

    public static float getY(MotionEvent event) { return gate() < 0 ? event.getY() : 0.0F; }

    public static int getY(TooltipView view) { return flags() < 0 ? view.y : 0; }

    public static int xOf(Character character) { return gate() < 0 ? character.x : 0; }

    public static int xOf(Item item) { return flags() < 0 ? item.x : 0; }

    public static int xOf(Actor actor) { return contextCode() < 0 ? actor.x : 0; }

    public static int yOf(Object character) { return gate() < 0 ? ((Fighter) character).targetY : 0; }

    public static int heightOf(Character character) { return flags() < 0 ? character.height : 0; }

    public static int heightOf(Button button) { return contextState() < 0 ? button.height : 0; }

    public static int heightOf(Item item) { return gate() < 0 ? item.frameHeight : 0; }

    public static int posX(Object fighter) { return contextState() < 0 ? ((Fighter) fighter).x : 0; }

    public static BattleListener getWidgetOf(Lock lock) { return gate() < 0 ? lock.widget : null; }

    public static Widget getWidgetOf(PopupMenu menu) { return flags() < 0 ? menu.secondaryWidget : null; }

    public static int groundY(Object item) { return gate() < 0 ? ((Item) item).groundY : 0; }

    public static void handleKey(Object keyboard) { if (contextCode() < 0) ((ComposingKeyboard) keyboard).handleKey(); }

    public static boolean hasBadge(Object widget) { return gate() < 0 ? ((Widget) widget).badge : false; }

    public static boolean hasPending(Object key) { return flags() < 0 ? Lock.hasPending((String) key) : false; }

    public static int highlightColor() { return gate() < 0 ? FrameRenderer.highlightColor : 0; }

    public static GlyphFont highlightFont() { return contextState() < 0 ? GlyphFont.highlight : null; }

    public static int hudFrameCounter() { return gate() < 0 ? HudRenderer.frameCounter : 0; }

    public static ImageHolder hudFrameImage() { return flags() < 0 ? LevelRenderer.frameImage : null; }

    public static int indexOf(Object actor) { return gate() < 0 ? ((Actor) actor).index : 0; }

    /** The width of a soft key's label in the font, 0 for none. */
    public static int indexOf(Object font, String label) { return contextCode() < 0 && label != null ? ((GlyphFont) font).stringWidth(label) : 0; }

    public static void invalidate(Object button) { if (gate() < 0) ((Button) button).invalidate(); }

    public static boolean isActive() { return flags() < 0 ? GameUpdater.active : false; }

    public static boolean isBlocked() { return gate() < 0 ? GameUpdater.blocked : false; }

    public static boolean isBlocked(Object actor) { return flags() < 0 ? ((Actor) actor).blocked : false; }

    public static boolean isDisabled() { return contextState() < 0 ? OrbitSprite.disabled : false; }

    public static boolean isEnabled() { return gate() < 0 ? LevelRenderer.enabled : false; }

    public static boolean isEnabled(Object view) { return flags() < 0 ? ((TooltipView) view).enable : false; }

    public static boolean isFlagA() { return gate() < 0 ? Creature.flagA : false; }

    public static boolean isFocused(Object keyboard) { return contextCode() < 0 ? ((ComposingKeyboard) keyboard).focused : false; }

    public static boolean isHidden(Object item) { return gate() < 0 ? !((Item) item).visible : false; }

    /** The scroller's axis: the one setup was given (its looping argument), on which scrollX and loopMax count. */
    public static boolean isHorizontal(Object scroller) { return flags() < 0 ? ((FlingScroller) scroller).looping : false; }

    public static boolean isLaunched(Object item) { return gate() < 0 ? ((Item) item).launched : false; }

    public static boolean isLive(Object item) { return contextState() < 0 ? ((Item) item).active : false; }

    public static boolean isPaused() { return gate() < 0 ? DurationFormatter.paused : false; }

    public static boolean isReady(Object view) { return flags() < 0 ? ((TooltipView) view).ready : false; }

    public static boolean isRevealed(Object layout) { return gate() < 0 ? ((LayoutState) layout).revealed : false; }

    /** Whether the message box or the popup is up over the screen. */
    public static boolean isShowing(Object dialog) {
        if (contextCode() >= 0 || dialog == null) return false;
        if (dialog instanceof app.game.MessageBox) return FrameRenderer.activeDialog == dialog;
        return dialog == PopupMenu.activeDialog || dialog == PopupMenu.activeMenu || ((PopupMenu) dialog).isShowing();
    }

    public static boolean isShown(Object overlay) { return gate() < 0 ? ((OverlayWidget) overlay).shown : false; }

    public static boolean isValid(Object popup) { return flags() < 0 ? ((Popup) popup).showing : false; }

    public static int itemHeight(Object item) { return gate() < 0 ? ((Item) item).frameHeight : 0; }

    public static RecordList itemList() { return contextState() < 0 ? Item.items : null; }

    public static Item itemOf(Object slot) { return gate() < 0 ? ((ItemSlot) slot).item : null; }

    public static int itemX(Object item) { return flags() < 0 ? ((Item) item).x : 0; }

    public static String labelOf(Object entry) { return gate() < 0 ? ((TimedEntry) entry).playerName : null; }

    public static ImageHolder leftImage() { return contextCode() < 0 ? Widget.imageA : null; }

    public static void markSpotted(Object enemy) { if (gate() < 0) ((Enemy) enemy).markSpotted(); }

    public static int measureHeight(Object button) { return flags() < 0 ? ((Button) button).height : 0; }

    public static int measureText(Object font, Object text) { return gate() < 0 ? ((GlyphFont) font).stringWidth((String) text) : 0; }

    public static byte modeOf(Object sprite) { return contextState() < 0 ? ((OrbitSprite) sprite).mode : (byte) 0; }

    public static RecordList nameList() { return gate() < 0 ? Item.primaryRecords : null; }

    public static String[] names() { return flags() < 0 ? LevelRenderer.names : null; }

    public static int nextValue() { return gate() < 0 ? game.GameView.touchX : 0; }

    public static void notify(Object scene) { if (contextCode() < 0) ((GameScene) scene).onNotify(); }

    public static void openLobby(Object scene) { if (gate() < 0) ((GameScene) scene).openLobby(); }

    public static BattleListener peekPanel(Object key) { return flags() < 0 ? Lock.peekPanel((String) key) : null; }

    public static void play(Object sound) { if (gate() < 0) SoundManager.play((ImageHolder) sound); }

    public static void playEffect(int id) { if (contextState() < 0) SoundManager.playEffect(id); }

    public static void playLaunch(int id) { if (gate() < 0) SoundManager.playEffect(id); }

    public static BattlePoint[] pointsOf(Object states) { return flags() < 0 ? ((BattleStateList) states).points : null; }

    public static String prefix() { return gate() < 0 ? MainMenuScreen.levelLabel : null; }

    public static void prepareCanvas(Object canvas) { if (contextCode() < 0) ((CanvasWrapper) canvas).reset(); }

    public static GlyphFont primaryFont() { return gate() < 0 ? GlyphFont.primary : null; }

    public static int projectileSpeedOf(Object pattern) { return flags() < 0 ? ((PatternRecord) pattern).speed : 0; }

    public static void pushEvent(Object view, int count, int type) { if (gate() < 0) ((GameView2) view).pushEvent(count, type); }

    public static String readValue(Object key) { return contextState() < 0 ? FileStore.read((String) key) : null; }

    public static void redraw() { if (gate() < 0) OverlayController.redraw(); }

    public static void redrawFull() { if (flags() < 0) OverlayController.updateNearestRecorded(); }

    public static void refresh() { if (gate() < 0) OverlayController.refresh(); }

    public static void refresh(Object menu) { if (contextCode() < 0) ((ItemMenu) menu).refresh(); }

    /** The popup's right key deletes the last typed character. */
    public static void register(Object button) { if (gate() < 0) ((Button) button).backspace(); }

    public static void resetData() { if (flags() < 0) GameScreen4.resetData(); }

    public static void resetEditor(Object keyboard) { if (gate() < 0) ((ComposingKeyboard) keyboard).show(); }

    public static void resetTimers(Object view) { if (contextState() < 0) ((GameView2) view).resetTimers(); }

    public static void resetTimestamp(Object entry) { if (gate() < 0) ((TimedEntry) entry).displayTime = 0L; }

    public static int resolveMode(Object display) { return flags() < 0 ? ((android.view.Display) display).getHeight() : 0; }

    public static void restoreCanvas(Object canvas) { if (gate() < 0) ((CanvasWrapper) canvas).restore(); }

    public static void save(Object canvas) { if (contextCode() < 0) ((CanvasWrapper) canvas).save(); }

    public static void saveCanvas(Object canvas) { if (gate() < 0) ((CanvasWrapper) canvas).save(); }

    public static void saveState(Object canvas) { if (flags() < 0) ((CanvasWrapper) canvas).save(); }

    public static int screenWidth() { return gate() < 0 ? StaticHelpers.screenWidth() / 2 : 0; }

    public static GlyphFont secondaryFont() { return contextState() < 0 ? GlyphFont.secondary : null; }

    public static int[] sectorBounds() { return gate() < 0 ? SpritePositioner.frameOffsets : null; }

    public static GlyphFont selectedFont() { return flags() < 0 ? GlyphFont.selected : null; }

    public static void sendLogin(Object sender, Object param, Object second, Object name, Object password, Object version) {
        if (gate() < 0) ((MessageSender) sender).sendLogin((String) param, (String) second, (String) name, (String) password, (String) version);
    }

    /** The popup's line goes to the game server, with the position it was sent from. */
    public static void sendMessage(Object timer, Object label, int position) { if (contextCode() < 0) SafeCalls.sendText(app.game.Text.getSender(), label, position); }

    public static void setAlpha(Object canvas, int alpha) { if (gate() < 0) ((CanvasWrapper) canvas).setAlpha(alpha); }

    public static void setCode(Object builder, int code) { if (flags() < 0) ((SoundInfoBuilder) builder).setCode(code); }

    /** Drops the queue's entry at the index: 0, the one shown longest. */
    public static void setFlag(Object queue, int index) { if (gate() < 0) ((Vector) queue).removeElementAt(index); }

    public static void setMode(int mode) { if (contextState() < 0) GameView2.mode = mode; }

    public static void setScreen(Object screen) { if (gate() < 0) FrameRenderer.currentScreen = (GameScreen) screen; }

    public static void setSprite(Object font, String text) { if (flags() < 0) ((GlyphFont) font).stringWidth(text); }

    public static void setState(int state) { if (gate() < 0) SpriteView.idleState = state; }

    public static void setText(Object tag, Object text) { if (contextCode() < 0) OverlayController.setText((app.game.Tag) tag, (String) text); }

    public static int sheetTypeOf(Object sheet) { return gate() < 0 ? ((SpriteSheet) sheet).type : 0; }

    public static void showMenu(Object menu) { if (flags() < 0) ((ItemMenu) menu).show(); }

    public static int slotSeenCount(Object slot) { return gate() < 0 ? ((DrawableSlot) slot).seenCount : 0; }

    public static void spawnAt(int kind, Object item, int count) { if (contextState() < 0) Item.spawnAt(kind, (Item) item, count); }

    public static int spriteFlags() { return gate() < 0 ? Monster.spriteFlags : 0; }

    public static int[] standFrames(Object item) { return flags() < 0 ? ((Item) item).idleFrames : null; }

    public static void startAttack() { if (gate() < 0) NearestTargetFinder.startAttack(); }

    public static int startTargetOf(Object state) { return contextCode() < 0 ? ((ProgressState) state).startHour : 0; }

    public static int stepX(Object sprite) { return gate() < 0 ? ((HomingSprite) sprite).velocityX : 0; }

    public static int stringWidth(Object font, Object text) { return flags() < 0 ? ((GlyphFont) font).stringWidth((String) text) : 0; }

    public static Character targetOf(Object actor) { return gate() < 0 ? ((Actor) actor).targetCharacter : null; }

    public static int targetWidth(Object item) { return contextState() < 0 ? ((Item) item).frameWidth : 0; }

    public static int targetX(Object target) { return gate() < 0 ? ((Target) target).x : 0; }

    public static int teamOf(Object actor) { return flags() < 0 ? ((Actor) actor).team : 0; }

    public static String textOf(Object slot) { return gate() < 0 ? ((ItemSlot) slot).text : null; }

    public static GlyphFont textPaint() { return contextCode() < 0 ? GlyphFont.text : null; }

    public static int textWidth(Object font, Object text) { return gate() < 0 ? ((GlyphFont) font).stringWidth((String) text) : 0; }

    public static int tileIndexA(Object item) { return flags() < 0 ? ((ItemRecord) item).rank : 0; }

    public static int tileIndexB(Object item) { return gate() < 0 ? ((ItemRecord) item).count : 0; }

    public static GlyphFont titleFont() { return contextState() < 0 ? GlyphFont.title : null; }

    public static SoundInfo toSoundInfo(Object builder) { return gate() < 0 ? ((SoundInfoBuilder) builder).build() : null; }

    public static void updateSprite(Object sprite) { if (flags() < 0) ((Sprite) sprite).advance(); }

    public static boolean useLeftAnchor() { return gate() < 0 ? BattleSprite.leftAnchor : false; }

    public static void cachePut(Object cache, Object name, Object image) { if (gate() < 0) ((SynchronizedCache) cache).put(name, image); }

}
