package app.game;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.SoundPool;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.MainActivity;
import com.bradetro.dragonball.StaticHelpers;

import game.Hero;

import app.dispatch.CallGuards;
import app.dispatch.Dispatch;
import app.dispatch.Result;
import app.dispatch.GameHelpers;
import app.util.AppUtils;
import app.util.ObjectAccessors;
import app.util.SafeCalls;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/** Static accessors; each one only reaches its target when its guard check passes. */
public class SupportUtils {

    // Guards: each returns a constant of the sign that lets every guarded call take its real path.
    public static int checkLevel() { return -1; }
    public static int checkMode() { return -1; }
    public static int checkState() { return -1; }
    public static int code() { return -1; }
    public static int configMode() { return -1; }
    public static int enabledFlag() { return -1; }
    public static int gate() { return -1; }
    public static int getCursorPad() { return -1; }
    public static int getInputState() { return -1; }
    public static int getMinimum() { return -1; }
    public static int getSelector() { return -1; }
    public static int getSupportState() { return -1; }
    public static int guard() { return -1; }
    public static int guardSupport() { return -1; }
    public static int guardValue() { return -1; }
    public static int isBoardReady() { return -1; }
    public static int mode() { return -1; }
    public static int modeCheck() { return -1; }
    public static int modeFlag() { return -1; }
    public static int probe() { return -1; }
    public static int rank() { return -1; }
    public static int sign() { return -1; }
    public static int stateCode() { return -1; }
    public static int stateFlag() { return -1; }
    public static int stateGuard() { return -1; }
    public static int supportCode() { return -1; }
    public static int supportGuard() { return -1; }
    public static int supportState() { return -1; }

    // The string decoder of the first commit under further names.
    public static String decode(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
    public static String decodeE(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
    public static String decodeImage(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
    public static String decodeRange(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
    public static String decodeSegment(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
    public static String decodeString(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
    public static String decodeText(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
    public static String getSubstring(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
    public static String getText(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
    public static String loadSupport(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
    public static String readBytes(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
    public static String sliceData(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
    public static String sliceShort(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
    public static String sliceText(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    // Strings and numbers.
    public static int length(Object s) { if (guardValue() < 0) return ((String) s).length(); return 0; }
    public static int lengthOf(Object s) { if (guardValue() < 0) return ((String) s).length(); return 0; }
    public static int textLength(Object s) { if (guardValue() < 0) return ((String) s).length(); return 0; }
    public static int parseLen(Object s) { if (guardValue() < 0) return ((String) s).length(); return 0; }
    public static String substring(Object s, int start) { if (guardValue() < 0) return ((String) s).substring(start); return null; }
    public static String longText(long value) { if (guardValue() < 0) return Long.toString(value); return null; }
    public static int parseInt(Object s) { if (guardValue() < 0) return Integer.parseInt((String) s); return 0; }
    public static int parseDelay(Object s) { if (guardValue() < 0) return Integer.parseInt((String) s); return 0; }
    public static int getTextWidth(Object s) { if (guardValue() < 0) return measureText(s); return 0; }
    public static int measureText(Object text) { if (guardValue() < 0) return AppContext.measureText(GameHelpers.currentFont(), (String) text); return 0; }
    public static String getText(Object clock) { if (guardValue() < 0) return ((ClockTime) clock).text(); return null; }

    // Stored settings, one int under each key (-1 when none is stored).
    public static int indexOf(Object key) { if (guardValue() < 0) return SafeCalls.prefsOf(getContext()).getInt((String) key, -1); return 0; }
    public static void put(Object key, int value) { if (guardValue() < 0) SafeCalls.prefsOf(getContext()).edit().putInt((String) key, value).commit(); }
    public static void recordValue(Object key, int value) { if (guardValue() < 0) SafeCalls.prefsOf(getContext()).edit().putInt((String) key, value).commit(); }
    public static void saveSetting(Object context, Object value) { if (guardValue() < 0) SafeCalls.prefsOf(context).edit().putString(rootName(), (String) value).commit(); }
    public static RecordList configOf() { if (guardValue() < 0) return Config.data; return null; }

    // Android.
    public static Context getContext() { if (guardValue() < 0) return game.GameView.appContext; return null; }
    public static Context getAppContext() { if (guardValue() < 0) return game.GameView.appContext; return null; }
    public static File getDataDir() { if (guardValue() < 0) return getContext().getFilesDir(); return null; }
    public static AssetManager getAssets(Object activity) { if (guardValue() < 0) return ((Activity) activity).getAssets(); return null; }
    public static Bundle getBundle(Object intent) { if (guardValue() < 0) return ((Intent) intent).getExtras(); return null; }
    public static boolean requestWindowFeature(Object activity, int feature) { if (guardValue() < 0) return ((Activity) activity).requestWindowFeature(feature); return false; }
    /** Hands each connectivity change to the activity's onChange: a network is there, or none is. */
    public static void register(Object context, Object activity) { if (guardValue() < 0) ((Context) context).registerReceiver(new android.content.BroadcastReceiver() {
        @Override
        public void onReceive(Context receiver, Intent change) {
            MainActivity main = (MainActivity) activity;
            if (change.getBooleanExtra(android.net.ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) main.disconnectPending = true;
            else main.connectPending = true;
            main.onChange();
        }
    }, new android.content.IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION)); }
    public static void handleActivityMessage(Object activity) { if (guardValue() < 0) ((MainActivity) activity).process(); }
    public static Resources resourcesOf(Object view) { if (guardValue() < 0) return ((View) view).getResources(); return null; }
    public static boolean requestFocus(Object view) { if (guardValue() < 0) return ((View) view).requestFocus(); return false; }
    public static void setImeOptions(Object view, int options) { if (guardValue() < 0) ((TextView) view).setImeOptions(options); }
    public static void setText(Object view, Object text, Object type) { if (guardValue() < 0) ((TextView) view).setText((CharSequence) text, (TextView.BufferType) type); }
    public static TransformationMethod passwordMethod() { if (guardValue() < 0) return PasswordTransformationMethod.getInstance(); return null; }
    public static void setTextAlign(Object paint, Object align) { if (guardValue() < 0) ((Paint) paint).setTextAlign((Paint.Align) align); }
    public static void setRotation(Object canvas, int degrees) { if (guardValue() < 0) ((Canvas) canvas).rotate(degrees); }
    public static void setLoadListener(Object pool, Object listener) { if (guardValue() < 0) ((SoundPool) pool).setOnLoadCompleteListener((SoundPool.OnLoadCompleteListener) listener); }
    public static void showToast(Object context, Object text, int duration) { if (guardValue() < 0) Toast.makeText((Context) context, (CharSequence) text, duration).show(); }
    public static void writeLog(Object tag, Object msg, int code) { SafeCalls.logCall(tag, msg, code); }
    public static void close(Object socket) throws IOException { if (guardValue() < 0) ((Socket) socket).close(); }
    public static InputStream getInputStream(Object socket) throws IOException { if (guardValue() < 0) return ((Socket) socket).getInputStream(); return null; }
    public static void closeInput(Object stream) throws IOException { if (guardValue() < 0) ((InputStream) stream).close(); }
    public static void closeOutput(Object stream) throws IOException { if (guardValue() < 0) ((OutputStream) stream).close(); }

    // Fields and methods of the game's objects.
    public static void applyHeading(Object sprite, int angle) { if (guardValue() < 0) ((HomingSprite) sprite).heading = angle; }
    public static void bindList(Object view, Object records, int offset) { if (guardValue() < 0) ((GameView2) view).layout((RecordList) records, offset); }
    public static void clear(Object unit) { if (guardValue() < 0) ((Unit2) unit).clear(); }
    public static void configure(boolean enabled, int width, int height) { if (guardValue() < 0) GameBoard.configure(enabled, width, height); }
    public static boolean contains(int x, int y, int width, int height, int px, int py) { if (guardValue() < 0) return px >= x && px < x + width && py >= y && py < y + height; return false; }
    public static boolean isHitRect(int x, int y, int width, int height, int px, int py) { return contains(x, y, width, height, px, py); }
    public static boolean rectContains(int x, int y, int width, int height, int px, int py) { return contains(x, y, width, height, px, py); }
    public static short countdownId(Object view) { if (guardValue() < 0) return ((CountdownView) view).id; return (short) 0; }
    public static void drawOtherParticles(Object creature, Object canvas, Object image) { if (guardValue() < 0) ((Creature) creature).drawOtherParticles((CanvasWrapper) canvas, (ImageHolder) image); }
    public static void drawProjectile(Object projectile, Object canvas) { if (guardValue() < 0) ((Projectile) projectile).draw((CanvasWrapper) canvas); }
    public static void drawSlotSegment(Object slot, Object canvas, int a, int b, int c, int d, int e, int f, int g, boolean flip) { if (guardValue() < 0) ((DrawableSlot) slot).drawSegmentWithFlag((CanvasWrapper) canvas, a, b, c, d, e, f, g, flip); }
    public static int drawX(Object o) { if (guardValue() < 0) return o instanceof Item ? ((Item) o).getX() : ((Fighter) o).drawX; return 0; }
    public static int facing(Object fighter) { if (guardValue() < 0) return fighter instanceof Actor ? ((Actor) fighter).facing : ((Character) fighter).direction; return 0; }
    public static int getActorFacing(Object actor) { if (guardValue() < 0) return ((Actor) actor).facing; return 0; }
    public static int getDirection(Object o) { if (guardValue() < 0) return ((Actor) o).facing; return 0; }
    public static int directionOf(Object item) { if (guardValue() < 0) return ((Item) item).dir; return 0; }
    public static int targetFacing(Object target) { if (guardValue() < 0) return ((Target) target).facing; return 0; }
    public static Result findResult(Object flow, Object token) { if (guardValue() < 0) return ((PurchaseFlow) flow).find((String) token); return null; }
    public static void forwardKey(Object manager, Object key) { if (guardValue() < 0) ((PurchaseManager) manager).forward((String) key); }
    public static int frameCount(Object sprite) { if (guardValue() < 0) return ((OrbitSprite) sprite).frameIndex; return 0; }
    public static int particleCount(Object sprite) { if (guardValue() < 0) return ((OrbitSprite) sprite).particleCount; return 0; }
    public static int getOwnerId(Object sprite) { if (guardValue() < 0) return ((OrbitSprite) sprite).id; return 0; }
    public static int frameHeight(Object image) { if (guardValue() < 0) return ((ImageHolder) image).frameHeight; return 0; }
    public static int heightOf(Object image) { if (guardValue() < 0) return ((ImageHolder) image).getHeight(); return 0; }
    public static int widthOf(Object image) { if (guardValue() < 0) return ((ImageHolder) image).getWidth(); return 0; }
    public static int getPartC(Object image) { if (guardValue() < 0) return ((ImageHolder) image).getWidth(); return 0; }
    public static byte[] imageBytes(Object image) { if (guardValue() < 0) return ((ImageHolder) image).bytes; return null; }
    public static short[] frameTable(Object tileSet) { if (guardValue() < 0) return ((TileSet) tileSet).extra; return null; }
    public static short[] getFrameTable(Object tileSet) { if (guardValue() < 0) return ((TileSet) tileSet).extra; return null; }
    public static short[] framesOf(Object tileSet) { if (guardValue() < 0) return ((TileSet) tileSet).values; return null; }
    public static TileSet hostOf(Object positioner) { if (guardValue() < 0) return ((SpritePositioner) positioner).tileSet; return null; }
    public static int getAction(Object creature) { if (guardValue() < 0) return ((Creature2) creature).action; return 0; }
    public static Widget getFocusWidget(Object menu) { if (guardValue() < 0) return ((PopupMenu) menu).focusWidget; return null; }
    public static int getItemCount(Object menu) { if (guardValue() < 0) return ((PopupMenu) menu).itemCount; return 0; }
    public static boolean hasExtraRows(Object menu) { if (guardValue() < 0) return ((PopupMenu) menu).extraFlag; return false; }
    public static boolean hasPopup(Object menu) { if (guardValue() < 0) return ((PopupMenu) menu).visible; return false; }
    public static int getFooterHeight(Object menu) { if (guardValue() < 0) return ((ItemMenu) menu).footerHeight; return 0; }
    public static int getFrameCount(Object sprite) { if (guardValue() < 0) return ((Sprite) sprite).frameCount; return 0; }
    public static int getId(Object sprite) { if (guardValue() < 0) return ((Sprite) sprite).groupId; return 0; }
    public static boolean isHitBoundary(Object sprite) { if (guardValue() < 0) return ((Sprite) sprite).hitBoundary; return false; }
    public static int getType(Object o) { if (guardValue() < 0) return o instanceof Creature ? ((Creature) o).type : ((Sprite) o).type; return 0; }
    public static ImageHolder getImage(Object sprite) { if (guardValue() < 0) return ((Sprite2) sprite).image; return null; }
    public static int getIndex(Object character) { if (guardValue() < 0) return ((Character) character).index; return 0; }
    public static ItemInfo2 getInfo(Object item) { if (guardValue() < 0) return ((Item) item).info; return null; }
    public static int kind(Object item) { if (guardValue() < 0) return ((Item) item).kind; return 0; }
    public static int speedXOf(Object item) { if (guardValue() < 0) return ((Item) item).speedX; return 0; }
    public static int fullBarWidthOf(Object item) { if (guardValue() < 0) return ((Item) item).maxBarWidth; return 0; }
    public static int shownHpPercentOf(Object item) { if (guardValue() < 0) return ((Item) item).shownHpPercent; return 0; }
    public static boolean canStrike(Object item) { if (guardValue() < 0) return ((Item) item).readyToAttack; return false; }
    public static boolean isFrozen(Object item) { if (guardValue() < 0) return ((Item) item).stunTimer > 0; return false; }
    public static boolean isDue(Object item) { if (guardValue() < 0) return ((Item) item).isDue(); return false; }
    public static boolean checkAirborne(Object item) { if (guardValue() < 0) return ((Item) item).checkAirborne(); return false; }
    public static void stepAnim(Object item) { if (guardValue() < 0) ((Item) item).stepAnim(); }
    public static int projectileOf(Object item) { if (guardValue() < 0) return ((Item) item).projectile; return 0; }
    public static void fireProjectile(int x, int y, int type, int damage, int hitType, Object target, int speed) { if (guardValue() < 0) Item.fireProjectile(x, y, type, damage, hitType, (Target) target, speed); }
    public static byte[] getKey(Object connection) { if (guardValue() < 0) return ((ProxyConnection) connection).table; return null; }
    public static byte[] tableOf(Object connection) { if (guardValue() < 0) return ((ProxyConnection) connection).table; return null; }
    public static long getLastAccess(Object slot) { if (guardValue() < 0) return ((SlotState) slot).lastAccess; return 0L; }
    public static int getLoaderType(Object loader) { if (guardValue() < 0) return ((TileMapLoader) loader).type; return 0; }
    public static int getMaxCount(Object banner) { if (guardValue() < 0) return ((HudBanner) banner).cost; return 0; }
    public static int getMinValue(Object banner) { if (guardValue() < 0) return ((HudBanner) banner).cost; return 0; }
    public static int getMaxY(Object shooter) { if (guardValue() < 0) return ((Shooter) shooter).maxY; return 0; }
    public static int getMode(Object o) { if (guardValue() < 0) return o instanceof SpriteView ? ((SpriteView) o).mode : ((ComposingKeyboard) o).mode; return 0; }
    public static String getName(Object o) { if (guardValue() < 0) return o instanceof HighScore ? ((HighScore) o).name : ((Unit2) o).label; return null; }
    public static int getValue(Object o) { if (guardValue() < 0) return o instanceof ClockTime ? ((ClockTime) o).value : ((Unit2) o).value; return 0; }
    public static String getSuffix(Object unit) { if (guardValue() < 0) return ((Unit2) unit).tag; return null; }
    public static byte[] getPacketData(Object packet) { if (guardValue() < 0) return ((Packet) packet).toByteArray(); return null; }
    public static int getPartA(Object hud) { if (guardValue() < 0) return ((BattleHud) hud).offsetX; return 0; }
    public static int getPartB(Object hud) { if (guardValue() < 0) return ((BattleHud) hud).offsetY; return 0; }
    public static int getPriority(Object unit) { if (guardValue() < 0) return ((BattleUnit) unit).priority; return 0; }
    public static RecordList getRecordList(Object view) { if (guardValue() < 0) return ((GameView2) view).records; return null; }
    public static int getRowCount(Object view) { if (guardValue() < 0) return ((ItemListView) view).itemCount; return 0; }
    public static void requestUpdate(Object view) { if (guardValue() < 0) ((ItemListView) view).requestUpdate(); }
    public static int getSpeed(Object sprite) { if (guardValue() < 0) return ((HomingSprite) sprite).speed; return 0; }
    public static int targetX(Object target) { if (guardValue() < 0) return ((Actor) target).x; return 0; }
    public static int getSpriteIndex(Object view) { if (guardValue() < 0) return ((SpriteView) view).typeId; return 0; }
    public static int getSubY(Object loop) { if (guardValue() < 0) return ((GameLoop) loop).subY; return 0; }
    public static TooltipView getTooltip(Object sprite) { if (guardValue() < 0) return ((BattleSprite) sprite).tooltip; return null; }
    public static int getUnitCount(Object tile) { if (guardValue() < 0) return ((Tile) tile).unitCount; return 0; }
    public static int getViewHeight(Object scroller) { if (guardValue() < 0) return ((FlingScroller) scroller).endOffset; return 0; }
    public static int getX(Object layout) { if (guardValue() < 0) return ((LayoutState) layout).x; return 0; }
    public static boolean isDone(Object widget) { if (guardValue() < 0) return ((Widget) widget).canActivate(); return false; }
    public static boolean isEnabled(Object button) { if (guardValue() < 0) return ((Widget) button).enabled; return false; }
    public static boolean isVisible(Object widget) { if (guardValue() < 0) return ((Widget) widget).visible; return false; }
    public static boolean isFriendly(Object enemy) { if (guardValue() < 0) return ((Enemy) enemy).friendly; return false; }
    public static boolean isValid(Object listener) { if (guardValue() < 0) return ((BattleListener) listener).valid; return false; }
    public static void loadSprites(Object fighter) { if (guardValue() < 0) ((Fighter) fighter).loadBaseSheet(); }
    public static int typeOf(Object fighter) { if (guardValue() < 0) return ((Fighter) fighter).type; return 0; }
    public static void spawn(int x, int y, int type, int count) { if (guardValue() < 0) Fighter.spawn(x, y, type, count); }
    public static int phaseOf(Object monster) { if (guardValue() < 0) return ((Monster) monster).state; return 0; }
    public static int shapeOf(Object monster) { if (guardValue() < 0) return ((Monster) monster).shape; return 0; }
    public static int startTickOf(Object state) { if (guardValue() < 0) return ((ProgressState) state).startTick; return 0; }
    public static void updateCreature(Object creature) { if (guardValue() < 0) ((Creature) creature).update(); }
    public static void useBlendAlpha(Object canvas, int x1, int y1, int x2, int y2, int angle, int pivot) { if (guardValue() < 0) ((SpriteCanvas) canvas).useBlendAlpha(x1, y1, x2, y2, angle, pivot); }
    public static void translate(Object canvas, int dx, int dy) { if (guardValue() < 0) ((CanvasWrapper) canvas).translate(dx, dy); }
    public static void hideEditor(Object editBox) { if (guardValue() < 0) ((game.EditBox) editBox).hide(); }
    public static void setBounds(Object editBox, int x, int y) { if (guardValue() < 0) ((game.EditBox) editBox).setBounds(x, y); }
    public static Object getLinkedObject(Object player) { if (guardValue() < 0) return ((Player) player).linked; return null; }
    public static int getHp(Object o) { if (guardValue() < 0) return o instanceof Actor ? ((Actor) o).health : ((Character) o).hp; return 0; }
    public static ItemEntry[] getInventory(Object hero) { if (guardValue() < 0) return ((Hero) hero).inventory; return null; }
    public static int getRank(Object hero) { if (guardValue() < 0) return ((Hero) hero).rank; return 0; }
    public static ItemInfo getItemCode(Object item) { if (guardValue() < 0) return ((Item) item).itemInfo; return null; }
    public static ItemInfo2 getItemData(Object item) { if (guardValue() < 0) return ((Item) item).info; return null; }
    public static void notifyHit(Object target) { if (guardValue() < 0) ((Actor) target).onHit(); }
    public static void notifyListener(Object listener, Object caller) { if (guardValue() < 0) ((ConnectionListener) listener).setOpen(false); }
    public static void notifyView(Object loop, int key, int count) { if (guardValue() < 0) ((GameLoop) loop).notifyView(key, count); }
    public static void recordFast(Object listener, boolean ready) { if (guardValue() < 0) ((ConnectionListener) listener).setClosed(ready); }
    public static void recordSlow(Object listener, boolean ready) { if (guardValue() < 0) ((ConnectionListener) listener).setOpen(false); }
    public static void saveRecords(Object root, Object records) { if (guardValue() < 0) ((RecordList) records).saveTo(root); }
    public static int sectorOf(int angle) { if (guardValue() < 0) return ((angle + 22) % 360) / 45; return 0; }
    public static void setMessage(Object builder, Object message) { if (guardValue() < 0) ((android.app.AlertDialog.Builder) builder).setMessage((CharSequence) message); }
    public static void setTarget(Object popup) { if (guardValue() < 0) GameView2.target = (PopupMenu) popup; }
    public static void showNotice(Object notice) { if (guardValue() < 0) GameHelpers.showNotice(notice); }

    // Static state of the game's classes.
    public static ImageHolder altImage() { if (guardValue() < 0) return FrameRenderer.altImage; return null; }
    public static boolean consumeTouch() { if (guardValue() < 0 && game.GameView.ready) { game.GameView.ready = false; return true; } return false; }
    public static int defaultCellHeight() { if (guardValue() < 0) return GameBoard.defaultCellHeight; return 0; }
    public static int defaultLimit() { if (guardValue() < 0) return PopupMenu.defaultLimit; return 0; }
    public static ImageHolder direction() { if (guardValue() < 0) return Monster.directionImage; return null; }
    public static int effectCounter() { if (guardValue() < 0) return Monster.effectTick; return 0; }
    public static boolean[] flags() { if (guardValue() < 0) return DurationFormatter.flags; return null; }
    public static int getAlign() { if (guardValue() < 0) return SpriteView.align; return 0; }
    public static SynchronizedList getAltRecords() { if (guardValue() < 0) return OverlayController.altRecords; return null; }
    public static int[][] getAnimations() { if (guardValue() < 0) return GameView.animations; return null; }
    public static ImageHolder getBackTarget() { if (guardValue() < 0) return GameView2.background; return null; }
    public static ImageHolder getBoxIcon() { if (guardValue() < 0) return GameView.boxIcon; return null; }
    public static ImageHolder getButtonImage() { if (guardValue() < 0) return LevelRenderer.buttonImage; return null; }
    public static Tile2 getCurrentTile() { if (guardValue() < 0) return LevelRenderer.currentTile; return null; }
    public static int[] getCurveTable() { if (guardValue() < 0) return Creature2.curveTable; return null; }
    public static long getDelay() { if (guardValue() < 0) return Sync.delay; return 0L; }
    public static String getEventId() { if (guardValue() < 0) return MainMenu.eventId; return null; }
    public static int getFrameCounter() { if (guardValue() < 0) return BattleTimer.frameCounter; return 0; }
    public static int getGroundY() { if (guardValue() < 0) return Creature.groundLevel; return 0; }
    public static Object getHomeTarget() { if (guardValue() < 0) return MainActivity.homeTarget; return null; }
    public static int[] getIds() { if (guardValue() < 0) return BattleHud.ids; return null; }
    public static ImageHolder getImageA() { if (guardValue() < 0) return Creature.imageA; return null; }
    public static int getItemHeight() { if (guardValue() < 0) return Lock.itemHeight; return 0; }
    public static SynchronizedList getKeyboards() { if (guardValue() < 0) return ComposingKeyboard.keyboards; return null; }
    public static int getLabelColor() { if (guardValue() < 0) return ChartView.labelColor; return 0; }
    public static int getLayer() { if (guardValue() < 0) return LevelRenderer.layerCount; return 0; }
    public static int getLimit() { if (guardValue() < 0) return BattleTimer.limit; return 0; }
    public static int getLimitY() { if (guardValue() < 0) return BattleHud.limitY; return 0; }
    public static Object getLoader() { if (guardValue() < 0) return MainActivity.loader; return null; }
    public static int getMargin() { if (guardValue() < 0) return Popup.margin; return 0; }
    public static ImageHolder getPanelImage() { if (guardValue() < 0) return ComposingKeyboard.backgroundImage; return null; }
    public static int getRemainingTime() { if (guardValue() < 0) return StatusTimer.countdown; return 0; }
    public static GlyphFont getRowFont() { if (guardValue() < 0) return ItemListView.rowFont; return null; }
    public static int getRowLimit() { if (guardValue() < 0) return GameView2.rowLimit; return 0; }
    public static String getSessionKey() { if (guardValue() < 0) return PopupMenu.sessionKey; return null; }
    public static ImageHolder getShadowImage() { if (guardValue() < 0) return LevelRenderer.shadowImage; return null; }
    public static ImageHolder[] getSprites() { if (guardValue() < 0) return LevelRenderer.sprites; return null; }
    public static long getStartTime() { if (guardValue() < 0) return Actor.player.timestamp; return 0L; }
    public static String[] getSupportKeys() { if (guardValue() < 0) return PurchaseManager.supportKeys; return null; }
    public static String getTag() { if (guardValue() < 0) return TrigUtil.tag; return null; }
    public static SynchronizedList getTarget() { if (guardValue() < 0) return ComposingKeyboard.keyboards; return null; }
    public static int getTextColor() { if (guardValue() < 0) return GameView.textColor; return 0; }
    public static int getTick() { if (guardValue() < 0) return GameUpdater.tick; return 0; }
    public static TileGroup[] getTileGroups() { if (guardValue() < 0) return Enemy.tileGroups; return null; }
    public static String getTitle() { if (guardValue() < 0) return Popup.title; return null; }
    public static String[] getTitles() { if (guardValue() < 0) return MainActivity.titles; return null; }
    public static int getTouchY() { if (guardValue() < 0) return Dispatch.getPointerY(); return 0; }
    public static SynchronizedList getViews() { if (guardValue() < 0) return GameUpdater.views; return null; }
    public static int heightValue() { if (guardValue() < 0) return GameScreen2.listWidth; return 0; }
    public static int hudX() { if (guardValue() < 0) return HudRenderer.currentX; return 0; }
    public static ImageHolder[] images() { if (guardValue() < 0) return FrameRenderer.pieceImages; return null; }
    public static boolean isAlternateLayout() { if (guardValue() < 0) return BattleSprite.alternateLayout; return false; }
    public static boolean isBossPhase() { if (guardValue() < 0) return BattleHud.bossPhase; return false; }
    public static boolean isBusy() { if (guardValue() < 0) return GameScreen2.busy; return false; }
    public static boolean isCompleted() { if (guardValue() < 0) return GameUpdater.completed; return false; }
    public static boolean isDebug() { if (guardValue() < 0) return LevelRenderer.debug; return false; }
    public static boolean isDisabled() { if (guardValue() < 0) return SoundManager.muted; return false; }
    public static boolean isEnabled() { if (guardValue() < 0) return OverlayController.enabled; return false; }
    public static boolean isFlingEnabled() { if (guardValue() < 0) return !game.GameView.pressed; return false; }
    public static boolean isGuideEnabled() { if (guardValue() < 0) return GameUpdater.guideEnabled; return false; }
    public static boolean isInputEnabled() { if (guardValue() < 0) return Widget.inputEnabled; return false; }
    public static boolean isPaused() { if (guardValue() < 0) return DurationFormatter.paused; return false; }
    public static boolean isPlaying() { if (guardValue() < 0) return game.GameView.ready; return false; }
    public static boolean isReady() { if (guardValue() < 0) return Store.ready; return false; }
    public static boolean isTap() { if (guardValue() < 0) return game.GameView.ready; return false; }
    public static boolean isTracking() { if (guardValue() < 0) return game.GameView.pressed; return false; }
    public static boolean isVisible() { if (guardValue() < 0) return ComposingKeyboard.shown; return false; }
    public static int labelColor() { if (guardValue() < 0) return Monster.labelColor; return 0; }
    public static String labelTwo() { if (guardValue() < 0) return ServerInfo.labelTwo; return null; }
    public static int limitX() { if (guardValue() < 0) return Creature.limitX; return 0; }
    public static int margin() { if (guardValue() < 0) return FrameRenderer.margin; return 0; }
    public static GlyphFont normalFont() { if (guardValue() < 0) return GlyphFont.normal; return null; }
    public static Object objectRoom() { if (guardValue() < 0) return DurationFormatter.objectRoom; return null; }
    public static void onBack() { if (guardValue() < 0) GameMain.onBack(); }
    public static void onShakeStart() { if (guardValue() < 0) Game.onShakeStart(); }
    public static int panelWidth() { if (guardValue() < 0) return GameScreen2.barWidth; return 0; }
    public static PartSet[] partSets() { if (guardValue() < 0) return Monster.partSets; return null; }
    public static void prepareRain() { if (guardValue() < 0) Creature.prepareRain(); }
    public static ImageHolder rightImage() { if (guardValue() < 0) return Widget.imageC; return null; }
    public static String rootName() { if (guardValue() < 0) return DurationFormatter.rootName; return null; }
    public static ImageHolder shadowImage() { if (guardValue() < 0) return LevelRenderer.shadowImage; return null; }
    public static RecordList loadRecords() { if (guardValue() < 0) return HighScore.loadedList; return null; }
    public static void tick() { if (guardValue() < 0) GameUpdater.tick++; }
    public static ImageHolder trailIcon() { if (guardValue() < 0) return OrbitSprite.trailIcon; return null; }
    public static void updateGlow() { if (guardValue() < 0) Creature.updateGlow(); }
    public static byte[] getKey() { if (guardValue() < 0) return ResourceDecoder.key; return null; }
    public static void spawn(int x, int y, boolean mirrored, int rangeMin, int rangeMax, Object target, int tileSetIndex) { if (guardValue() < 0) Creature2.spawn(x, y, mirrored, rangeMin, rangeMax, (Actor) target, tileSetIndex); }
}
