package app.game;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.SoundPool;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.MainActivity;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.CallGuards;
import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.util.AppUtils;
import app.util.ObjectAccessors;
import app.util.SafeCalls;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Random;
import java.util.Vector;

public class AppHelper {

    // guards: the sign lets every guarded call take its real path (shared/guards.py)
    public static int accessGuard() { return -1; }
    public static int appCode() { return -1; }
    public static int checkCount() { return -1; }
    public static int checkMode() { return -1; }
    public static int checkState() { return -1; }
    public static int flag() { return -1; }
    public static int gate() { return -1; }
    public static int getActiveIndex() { return -1; }
    public static int getDelayBase() { return -1; }
    public static int getFlagValue() { return -1; }
    public static int getKeyState() { return -1; }
    public static int getLevel() { return -1; }
    public static int getState() { return -1; }
    public static int guard() { return -1; }
    public static int guardStore() { return -1; }
    public static int guardValue() { return -1; }
    public static int helperGuard() { return -1; }
    public static int helperState() { return -1; }
    public static int isReady() { return -1; }
    public static int level() { return -1; }
    public static int pendingCount() { return -1; }
    public static int state() { return -1; }
    public static int stateCode() { return -1; }
    public static int stateFlag() { return -1; }
    public static int tier() { return -1; }

    // repeats of the string decoder
    public static String decode(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
    public static String decodeB(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
    public static String decodeFrom(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
    public static String decodeRange(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
    public static String decodeSegment(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
    public static String decodeShorts(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
    public static String decodeString(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
    public static String decodeText(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
    public static String decodeTitle(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
    public static String decodeValues(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
    public static String decryptString(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
    public static String copyOfRange(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
    public static String extract(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
    public static String formatValue(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
    public static String getSubstring(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
    public static String getText(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
    public static String sliceData(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
    public static String sliceText(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    // empty texts: the plain "" that each field starts from
    public static String baseString() { return Text.emptyString(); }
    public static String empty() { return Text.emptyString(); }
    public static String emptyString() { return Text.emptyString(); }
    public static String emptyText() { return Text.emptyString(); }
    public static String getEmpty() { return Text.emptyString(); }
    public static String getEmptyString() { return Text.emptyString(); }
    public static String getEmptyValue() { return Text.emptyString(); }
    public static String defaultText() { return Text.emptyString(); }
    public static String getDefaultText() { return Text.emptyString(); }
    public static String getString() { return Text.emptyString(); }
    public static String initialText() { return Text.emptyString(); }
    public static String newText() { return Text.emptyString(); }
    public static String placeholderText() { return Text.emptyString(); }
    public static String defaultTitle() { return Text.emptyString(); }
    public static String createSource() { return Text.emptyString(); }
    public static String newEntries() { return Text.emptyString(); }
    public static String getRecordKey() { return Text.emptyString(); }
    public static String initialCapacity() { return Text.emptyString(); }
    public static String createList() { return Text.emptyString(); }
    public static String getPlayerName() { return Text.emptyString(); }
    public static String seedA() { return Text.emptyString(); }
    public static String keyPrefix() { return Text.emptyString(); }
    public static String getLabel() { return Text.emptyString(); }
    public static String getNameSuffix() { return Text.emptyString(); }
    public static String getSeparator() { return Text.emptyString(); }
    public static String getSuffix() { return Text.emptyString(); }
    public static String getText() { return Text.emptyString(); }
    public static String labelOther() { return Text.emptyString(); }
    public static String currentTag() { return Text.emptyString(); }
    public static String missingTag() { return Text.emptyString(); }
    public static String getIdleState() { return Text.emptyString(); }
    public static String getSaveKey() { return Text.emptyString(); }

    // accessors of game objects
    public static int auraOf(Object item) { if (guardValue() < 0) return ((Item) item).aura; return 0; }
    public static int comboOf(Object fighter) { if (guardValue() < 0) return ((Fighter) fighter).comboCount; return 0; }
    public static int effectOf(Object item) { if (guardValue() < 0) return ((Item) item).effectTime; return 0; }
    public static int endTargetOf(Object state) { if (guardValue() < 0) return ((ProgressState) state).endTarget; return 0; }
    public static int getDurability(Object item) { if (guardValue() < 0) return ((Item) item).durability; return 0; }
    public static int getDuration(Object menu) { if (guardValue() < 0) return ((PopupMenu) menu).duration; return 0; }
    public static int getCurrentX(Object loop) { if (guardValue() < 0) return ((GameLoop) loop).currentX; return 0; }
    public static int getEntityX(Object entity) { if (guardValue() < 0) return ((Actor) entity).x; return 0; }
    public static int getExtent(Object widget) { if (guardValue() < 0) return ((Widget) widget).extent; return 0; }
    /** How far the list is scrolled. */
    public static int getExtent(FlingScroller scroller) { if (guardValue() < 0) return scroller.scrollX; return 0; }
    public static int getFrameLimit(Object tiles) { if (guardValue() < 0) return ((TileGroup) tiles).frameLimit; return 0; }
    public static int getMenuWidth(Object menu) { if (guardValue() < 0) return ((ItemMenu) menu).menuWidth; return 0; }
    public static int getOffset(Object menu) { if (guardValue() < 0) return ((ItemMenu) menu).menuWidth; return 0; }
    public static int getX(Object menu) { if (guardValue() < 0) return ((ItemMenu) menu).boxX; return 0; }
    public static int getY(Object menu) { if (guardValue() < 0) return ((ItemMenu) menu).y; return 0; }
    public static int getPositionX(Object scroller) { if (guardValue() < 0) return ((FlingScroller) scroller).frameX; return 0; }
    public static byte getRawCount(Object menu) { if (guardValue() < 0) return ((PopupMenu) menu).itemTotal; return 0; }
    public static int getRightBound(Object shooter) { if (guardValue() < 0) return ((Shooter) shooter).rightBound; return 0; }
    public static int getScrollDelta(Object scroller) { if (guardValue() < 0) return ((FlingScroller) scroller).scrollX; return 0; }
    public static int getSubTileX(Object creature) { if (guardValue() < 0) return ((Creature2) creature).subTileX; return 0; }
    public static int getTileX(Object creature) { if (guardValue() < 0) return ((Creature2) creature).tileX; return 0; }
    public static int getTargetX(Object layout) { if (guardValue() < 0) return ((LayoutState) layout).targetX; return 0; }
    public static long getTimeOf(Object projectile) { if (guardValue() < 0) return ((Projectile) projectile).time; return 0L; }
    public static int hitTypeOf(Object item) { if (guardValue() < 0) return ((Item) item).hitType; return 0; }
    public static String idOf(Object widget) { if (guardValue() < 0) return ((Widget) widget).name; return null; }
    public static int timerSeconds(Object timer) { if (guardValue() < 0) return ((TimerWidget) timer).seconds; return 0; }
    public static int widthOf(Object fighter) { if (guardValue() < 0) return ((Fighter) fighter).width; return 0; }
    public static int xOf(Object orbit) { if (guardValue() < 0) return ((OrbitSprite) orbit).currentX; return 0; }
    public static int getSpriteX(Object sprite) { if (guardValue() < 0) return ((OrbitSprite) sprite).currentX; return 0; }
    public static int getBaseFrame(Object creature) { if (guardValue() < 0) return ((Creature2) creature).baseFrame; return 0; }
    public static byte getKindCode(Object info) { if (guardValue() < 0) return ((ItemInfo2) info).type; return 0; }
    public static int getCode(Object item) { if (guardValue() < 0) return ((ItemInfo2) item).id; return 0; }
    public static int getId(Object box) { if (guardValue() < 0) return ((game.EditBox) box).index; return 0; }
    public static int getBitmapWidth(Object bitmap) { if (guardValue() < 0) return ((Bitmap) bitmap).getWidth(); return 0; }
    public static int normalize(int type) { return type & 0xFF; }
    public static int lastIndex(Object owner) { if (guardValue() < 0) return ((Monster) owner).lastIndex; return 0; }
    public static int stateOf(Object item) { if (guardValue() < 0) return ((ItemInfo2) item).state; return 0; }
    public static int tileIndexC(Object item) { if (guardValue() < 0) return ((ItemRecord) item).cost; return 0; }
    public static Object getStartOffset(Object descriptor) { if (guardValue() < 0) return ((AssetFileDescriptor) descriptor).getFileDescriptor(); return null; }
    public static boolean hasCollision(Object item) { if (guardValue() < 0) return ((Item) item).collision; return false; }
    public static boolean isBlocked(Object o) { if (guardValue() < 0) return o instanceof Monster ? ((Monster) o).blocked : ((ComposingKeyboard) o).blocked; return false; }
    public static boolean isLocked(Object o) { if (guardValue() < 0) return o instanceof Item ? ((Item) o).locked : ((FlingScroller) o).locked; return false; }
    public static boolean isStuck(Object item) { if (guardValue() < 0) return ((Item) item).stuck; return false; }
    public static boolean isTablet(Object shooter) { if (guardValue() < 0) return ((Shooter) shooter).tablet; return false; }
    public static boolean isSkipped(Object character) { if (guardValue() < 0) return ((Character) character).skipped; return false; }
    public static boolean isProtected(Object character) { if (guardValue() < 0) return ((Character) character).protectedFlag; return false; }
    public static boolean isShowing(Object board) { if (guardValue() < 0) return ((BoardRenderer) board).open; return false; }
    public static boolean isActive(Object board) { if (guardValue() < 0) return ((BoardRenderer) board).open; return false; }
    public static boolean isActive(boolean flag) { return flag; }
    public static boolean isEnabled(Object listener) { if (guardValue() < 0) return ((BattleListener) listener).enabled; return false; }
    public static boolean isRunning(Object proxy) { if (guardValue() < 0) return ((ProxyConnection) proxy).connected; return false; }
    public static boolean isEmpty(String text) { return text == null || text.length() == 0; }
    public static boolean isEnabledFlag(int flags) { return flags != 0; }
    public static boolean isModeReady(int mode) { return mode != 0; }
    public static boolean isPlayable(Object scene) { if (guardValue() < 0) return ((GameScene) scene).playable; return false; }
    public static String getGemText(Object player) { if (guardValue() < 0) return Integer.toString(((Actor) player).gems); return null; }
    public static String getListenerId(Object listener) { if (guardValue() < 0) return ((BattleListener) listener).name; return null; }
    public static String keyOf(Object label) { if (guardValue() < 0) return ((Label) label).key; return null; }
    public static String[] getTexts(Object menu) { if (guardValue() < 0) return ((PopupMenu) menu).wordLines; return null; }
    /** A widget's label, as its constructor takes it. */
    public static String getText(Object widget) { if (guardValue() < 0) return ((Widget) widget).name; return null; }
    public static String[] getLines(Object description) { if (guardValue() < 0) return ((TextBlock) description).lines; return null; }
    public static byte[] getRowOrder(Object layout) { if (guardValue() < 0) return ((ChartLayout) layout).rowOrder; return null; }
    public static int[] getSpriteOffsets(Object view) { if (guardValue() < 0) return ((SpriteView) view).spriteOffsets; return null; }
    public static ClockTime[] getTimes(Object unit) { if (guardValue() < 0) return ((Unit2) unit).times; return null; }
    public static Target targetOf(Object positioner) { if (guardValue() < 0) return ((SpritePositioner) positioner).target; return null; }
    public static DataInputStream getInput(Object proxy) { if (guardValue() < 0) return ((ProxyConnection) proxy).input; return null; }
    public static DataInputStream streamOf(Object proxy) { if (guardValue() < 0) return ((ProxyConnection) proxy).input; return null; }
    public static Thread getSendThread(Object proxy) { if (guardValue() < 0) return ((ProxyConnection) proxy).sendThread; return null; }
    public static Thread threadOf(Object connection) { if (guardValue() < 0) return ((ProxyConnection) connection).readThread; return null; }
    public static ImageHolder getImage(Object slot) { if (guardValue() < 0) return ((SlotState) slot).image; return null; }
    public static ImageHolder imageOf(Object slot) { if (guardValue() < 0) return ((SlotState) slot).image; return null; }
    public static ImageHolder getLoaderImage(Object loader) { if (guardValue() < 0) return ((TileMapLoader) loader).image; return null; }
    public static Object getPosition(Object sprite) { if (guardValue() < 0) return new Bounds(((OrbitSprite) sprite).currentX, ((OrbitSprite) sprite).currentY); return null; }
    public static Object getWindowToken(Object box) { if (guardValue() < 0) return ((game.EditBox) box).windowToken; return null; }
    public static Object fallAnim(Object fighter) { if (guardValue() < 0) return ((Fighter) fighter).fallAnim; return null; }
    public static int[] smallMoveFramesOf(Object item) { if (guardValue() < 0) return ((Item) item).runFrames; return null; }
    public static ItemInfo2 getItemInfo(int itemId) { return ItemInfo2.get(itemId); }
    public static Tag[] lookup(String[] names) { return Tag.lookup(names); }
    public static Object getAt(Object list, int index) { return ((Vector) list).elementAt(index); }
    public static Object nextElement(Object keys) { return ((Enumeration) keys).nextElement(); }

    // statics the game keeps in its classes
    public static int cameraY() { if (guardValue() < 0) return Creature.cameraY; return 0; }
    public static int getCameraY() { if (guardValue() < 0) return Creature.cameraY; return 0; }
    public static int viewY() { if (guardValue() < 0) return Creature.cameraY; return 0; }
    public static int offset() { if (guardValue() < 0) return Creature.baseOffset; return 0; }
    public static int getCloudCount() { if (guardValue() < 0) return Creature.cloudXs == null ? 0 : Creature.cloudXs.length; return 0; }
    public static int[] getCloudYs() { if (guardValue() < 0) return Creature.cloudYs; return null; }
    public static boolean isLowMode() { if (guardValue() < 0) return Creature.lowMode; return false; }
    public static Vector getCreatures() { if (guardValue() < 0) return Creature.entities; return null; }
    public static int getBaseY() { if (guardValue() < 0) return BattleHud.baseY; return 0; }
    public static int detailX() { if (guardValue() < 0) return GameScreen2.listX; return 0; }
    public static int[] getButtonX() { if (guardValue() < 0) return GameScreen2.buttonX; return null; }
    public static boolean hasTouch() { if (guardValue() < 0) return game.GameView.touchMode; return false; }
    public static int getIndex() { if (guardValue() < 0) return GameScreen3.selectedIndex; return 0; }
    /** Whether the first screen's setup at frame 30 has run, so that it may leave for the login. */
    public static boolean getFlag() { if (guardValue() < 0) return GameScreen4.isInitialized(GameScreen4.instance); return false; }
    public static ImageHolder getImage() { if (guardValue() < 0) return GameScreen4.background; return null; }
    public static int hudAnimStep() { if (guardValue() < 0) return HudRenderer.animStep; return 0; }
    public static int hudSubX() { if (guardValue() < 0) return HudRenderer.subX; return 0; }
    public static int getMapWidth() { if (guardValue() < 0) return LevelRenderer.pixelWidth; return 0; }
    public static boolean isTouched() { if (guardValue() < 0) return game.GameView.ready; return false; }
    public static boolean isFrozen() { if (guardValue() < 0) return GameView.frozen; return false; }
    public static int index() { if (guardValue() < 0) return GameMain.index; return 0; }
    public static int getRowCount() { if (guardValue() < 0) return LevelRenderer.mapHeight; return 0; }
    public static int getTileLimit() { if (guardValue() < 0) return LevelRenderer.tileLimit; return 0; }
    public static Vector getObjects() { if (guardValue() < 0) return LevelRenderer.objects; return null; }
    public static int[][][] frameTable() { if (guardValue() < 0) return Monster.frameTable; return null; }
    public static Label[] labelTable() { if (guardValue() < 0) return Monster.labelTable; return null; }
    public static int[][][] getTables() { if (guardValue() < 0) return MainMenuScreen.tables; return null; }
    public static MainMenu getMenuInstance() { if (guardValue() < 0) return MainMenu.instance; return null; }
    public static int getScreenId() { if (guardValue() < 0) return MainMenu.screenId; return 0; }
    public static int getCounterValue() { if (guardValue() < 0) return OverlayController.counter; return 0; }
    public static int getStride() { if (guardValue() < 0) return OverlayController.stride; return 0; }
    public static boolean canRun() { if (guardValue() < 0) return OverlayController.canRun; return false; }
    public static boolean isReadyToDraw() { if (guardValue() < 0) return OverlayController.readyToDraw; return false; }
    public static Vector getEntries() { if (guardValue() < 0) return OverlayController.entries; return null; }
    public static int getActionCode() { if (guardValue() < 0) return OverlayController.actionCode; return 0; }
    public static int getServerIndex() { if (guardValue() < 0) return ProxyConnection.serverIndex; return 0; }
    public static String newSessionId() { return Long.toString(System.currentTimeMillis(), 36); }
    public static boolean isStopped() { if (guardValue() < 0) return ConnectTask.stopped; return false; }
    public static boolean getShown() { return true; }
    public static SynchronizedList secondaryTimers() { if (guardValue() < 0) return TimerWidget.secondaryTimers; return null; }
    public static int getTopMargin() { if (guardValue() < 0) return Creature.cameraY; return 0; }
    public static int getLineHeight() { if (guardValue() < 0) return ItemMenu.lineHeight; return 0; }
    public static int flag2() { if (guardValue() < 0) return ComposingKeyboard.margin; return 0; }
    public static int getHighlight() { if (guardValue() < 0) return ComposingKeyboard.highlight; return 0; }
    public static boolean isBusy() { if (guardValue() < 0) return HudOverlay.busy; return false; }
    public static int getRandomSeed() { return new Random().nextInt(); }
    public static int getSoundKey() { if (guardValue() < 0) return PopupMenu.soundKey; return 0; }
    public static int sessionKey() { if (guardValue() < 0) return GameBoard.sessionKey; return 0; }
    public static int nextId() { if (guardValue() < 0) return ++GameBoard.lastId; return 0; }
    public static void setId(int id) { GameBoard.currentId = id; }
    public static byte defaultValue() { return 0; }
    public static ButtonHolder commandId() { if (guardValue() < 0) return TextDialog.commandId; return null; }
    public static GameScreen pendingId() { if (guardValue() < 0) return TextDialog.pendingId; return null; }
    public static int effectChannel() { if (guardValue() < 0) return MainMenuScreen.effectChannel; return 0; }
    public static Object getEventId() { if (guardValue() < 0) return MessageSender.instance; return null; }
    public static boolean shouldReset() { if (guardValue() < 0) return SpriteLoader.resetPending; return false; }
    public static boolean needsApp() { if (guardValue() < 0) return ProductCatalog.needsApp; return false; }
    public static long currentTicks() { return System.currentTimeMillis(); }
    public static byte getMode() { if (guardValue() < 0) return ItemListView.currentMode; return 0; }
    public static SynchronizedList getPendingList() { if (guardValue() < 0) return Sprite.pendingList; return null; }
    public static Vector getBattleHuds() { if (guardValue() < 0) return BattleHud.huds; return null; }
    public static SynchronizedList getLabelList() { if (guardValue() < 0) return BattleSprite.labels; return null; }
    public static Object getLayer() { if (guardValue() < 0) return SpriteLoader.layer; return null; }
    public static TileMapLoader getSecondMap() { if (guardValue() < 0) return SpriteTween.secondMap; return null; }
    public static RecordList defaultRecord() { if (guardValue() < 0) return MathUtils.defaultPair; return null; }
    public static int modeOn() { if (guardValue() < 0) return DurationFormatter.modeOn; return 0; }
    public static Object key() { if (guardValue() < 0) return Tile.key; return null; }
    public static Object getResetTarget() { if (guardValue() < 0) return TrigUtil.resetTarget; return null; }

    // the app and its views
    public static Context getContext() { return MainActivity.instance; }
    public static MainActivity getActivity() { return MainActivity.instance; }
    public static MainActivity getMainActivity() { return MainActivity.instance; }
    /** The popup that opens a dialog of a kind for an id (the unit list's unit dialog). */
    public static Object getDialogHost() {
        if (PopupMenu.instance == null) PopupMenu.instance = new PopupMenu();
        return PopupMenu.instance;
    }
    public static AssetManager getAssetManager() { return MainActivity.instance.getAssets(); }
    public static String getAppId() { return MainActivity.instance.getPackageName(); }
    public static String defaultToken() { return Text.emptyString(); }
    public static ViewGroup getContainer() { if (guardValue() < 0) return MainActivity.CtnContent; return null; }
    public static Object getGameHandler() { return MainActivity.getHandler(MainActivity.instance); }
    public static Object getSender() { if (guardValue() < 0) return MessageSender.instance; return null; }
    public static Object currentTarget() { if (guardValue() < 0) return Sender.target; return null; }
    public static Object getClient() { if (guardValue() < 0) return NetworkClient.getInstance(); return null; }
    public static Object getChannel() { if (guardValue() < 0) return MessageSender.instance; return null; }
    public static Object getActionHandler() { if (guardValue() < 0) return MessageSender.instance; return null; }
    public static Object currentBuffer() { if (guardValue() < 0) return ProxyConnection.instance; return null; }
    public static GameScreen getCurrentScreen() { if (guardValue() < 0) return FrameRenderer.currentScreen; return null; }
    /** The screen that play comes back to: the world. */
    public static Object getRoot() { if (guardValue() < 0) return FrameRenderer.battleScreen; return null; }
    public static MainMenu getMainView() { return MainMenu.instance; }
    public static GameBoard getBoard() { if (guardValue() < 0) return GameBoard.current; return null; }
    public static BoardRenderer getActiveBoard() { if (guardValue() < 0) return BoardRenderer.other; return null; }
    public static BoardRenderer getOtherBoard() { if (guardValue() < 0) return BoardRenderer.other; return null; }
    public static BoardRenderer getSecondBoard() { if (guardValue() < 0) return BoardRenderer.other; return null; }
    public static Object getLoader() { if (guardValue() < 0) return DiskCache.loader; return null; }
    public static GlyphFont getNormalFont() { if (guardValue() < 0) return GlyphFont.normal; return null; }
    public static PrintStream errorStream() { return System.err; }
    public static Display defaultDisplay(Object windowManager) { return ((WindowManager) windowManager).getDefaultDisplay(); }
    public static void initialize(Object context) { MainActivity.instance = (MainActivity) context; }

    // images
    public static ImageHolder loadImage(String path) { return ResourceDecoder.load(path); }
    public static ImageHolder loadSheetImage(String path) { return loadImage(path); }
    public static ImageHolder createImage(String path) { return ResourceDecoder.load(path); }
    public static ImageHolder decodeImage(String path) { return ResourceDecoder.load(path); }
    public static ImageHolder toImage(String path) { return ResourceDecoder.load(path); }
    public static int getRawHeight(ImageHolder image) { return AppUtils.getBitmap(image).getHeight(); }

    // drawing
    public static void drawPanel(Object canvas, int x, int y, int width, int height, int color, boolean filled) { ((Canvas2) canvas).canvas.setPaintColor(color); CanvasWrapper c = (CanvasWrapper) canvas; if (filled) c.fillRect(x, y, width, height); else c.drawRect(x, y, width, height); }
    public static void drawBox(Object canvas, int x, int y, int width, int height, int color, boolean filled) { drawPanel(canvas, x, y, width, height, color, filled); }
    public static void drawRect(Object canvas, int x, int y, int width, int height, int color, boolean filled) { drawPanel(canvas, x, y, width, height, color, filled); }
    public static void drawFrame(Object canvas, int x, int y, int width, int height, int color, boolean filled) { drawPanel(canvas, x, y, width, height, color, filled); }
    public static void drawBackground(Object canvas, int x, int y, int width, int height, int color, boolean filled) { drawPanel(canvas, x, y, width, height, color, filled); }
    public static void drawBackground(Object view, Object canvas) { SafeCalls.drawBoard(view, canvas); }
    public static void drawFrame(Object loader, Object canvas, int frame, int x, int y, int phase, int group) { ((TileMapLoader) loader).render((CanvasWrapper) canvas, frame, x, y, phase, group); }
    public static void drawSprite(Object sheet, Object canvas, int frame, int x, int y, int phase, int group) { ((SpriteSheet) sheet).render((CanvasWrapper) canvas, frame, x, y, phase, group); }
    public static void drawTileGroup(Object map, Object canvas, int step, int x, int y, int direction, int anchor) { ((TileMapLoader) map).render((CanvasWrapper) canvas, step, x, y, direction, anchor); }
    public static void drawPattern(Object map, Object canvas, int frame, int x, int y, int direction, int anchor) { ((TileMapLoader) map).render((CanvasWrapper) canvas, frame, x, y, direction, anchor); }
    public static void drawLayer(Object layer, Object canvas, int anchor) { if (layer != null) ((TileMapLoader) layer).draw((CanvasWrapper) canvas, anchor); }
    public static void drawEntry(Object font, Object canvas, Object text, int x, int y, int anchor) { AppUtils.drawLabel(font, canvas, text, x, y, anchor); }
    public static void drawRegion(Object canvas, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y) { ((Canvas2) canvas).drawImageRegion((ImageHolder) image, srcX, srcY, width, height, transform, x, y, 0); }
    public static void drawBitmapAt(Object canvas, Object bitmap, float x, float y, int anchor) { ((SpriteCanvas) canvas).drawBitmapAnchored((Bitmap) bitmap, x, y, anchor); }
    public static void drawScaledBitmap(Object canvas, Object bitmap, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) { ((SpriteCanvas) canvas).drawBitmapTransformed((Bitmap) bitmap, srcX, srcY, width, height, transform, x, y, anchor); }
    public static void drawSpriteBody(Object tween, Object canvas) { ((SpriteTween) tween).drawBody((CanvasWrapper) canvas); }
    public static void drawUnder(Object creature, Object canvas) { ((Creature) creature).drawUnder(canvas); }
    public static void drawFlash(Object canvas) { Creature.drawFlash(canvas); }
    public static void drawOutline(int color, Object canvas) { ((SpriteCanvas) canvas).setPaintColor(color); }
    public static void flushCanvas(Object canvas) { ((Canvas2) canvas).flush(); }
    public static void flushTop(Object canvas) { ((Canvas2) canvas).flush(); }
    public static void resetClip(Object canvas) { ((CanvasWrapper) canvas).resetClip(); }
    public static void restoreCanvas(Object canvas) { ((CanvasWrapper) canvas).restore(); }
    public static void prepare(Object dialog, Object canvas) { ((TextDialog) dialog).prepare((CanvasWrapper) canvas); }
    public static int getCanvasHeight(Object canvas) { return ((SpriteCanvas) canvas).height(); }
    public static float measureText(Object paint, String text) { return ((Paint) paint).measureText(text); }
    public static void setTypeface(Object paint, Object typeface) { ((Paint) paint).setTypeface((Typeface) typeface); }

    // lists
    public static void clear(Object list) { ((Vector) list).removeAllElements(); }
    public static void clearList(Object list) { ((Vector) list).removeAllElements(); }
    public static void removeAt(Object list, int index) { ((Vector) list).removeElementAt(index); }
    public static void removeElement(Object list, Object element) { ((Vector) list).removeElement(element); }
    public static void addTooltip(Object tip) { TooltipView.tooltips.addElement(tip); }
    public static void registerTooltip(Object tip) { TooltipView.tooltips.addElement(tip); }
    public static void registerSprite(Object item) { Item.secondaryRecords.addElement(item); }
    public static void registerLoader(Object loader) { Sprite.register((TileMapLoader) loader); }
    public static String join(String[] parts) { StringBuilder sb = new StringBuilder(); for (int i = 0; i < parts.length; i++) { if (i > 0) sb.append(','); sb.append(parts[i]); } return sb.toString(); }
    public static String replace(String text, String from, String to) { return text.replace(from, to); }
    public static String resolveText(String text) { return text; }
    public static String convert(String text) { return text; }
    public static String encode(String text) { return android.util.Base64.encodeToString(text.getBytes(), android.util.Base64.NO_WRAP); }

    // numbers
    public static int nextInt(Random random, int bound) { return random.nextInt(bound); }
    public static int nextRange(Random random, int bound) { return random.nextInt(bound); }
    public static int normalizeAngle(int angle) { angle %= 360; return angle < 0 ? angle + 360 : angle; }
    public static int wrapAngle(int angle) { return normalizeAngle(angle); }

    // streams and threads
    public static void pause(long millis) { try { Thread.sleep(millis); } catch (InterruptedException e) { } }
    public static void sleep(long millis) throws InterruptedException { Thread.sleep(millis); }
    public static void sleepMillis(long millis) { if (millis > 0) pause(millis); }
    public static void readFully(DataInputStream in, byte[] data, int offset, int length) throws IOException { in.readFully(data, offset, length); }
    public static int readInto(DataInputStream in, byte[] data, int offset, int length) throws IOException { return in.read(data, offset, length); }
    public static int readShort(DataInputStream in) throws IOException { return in.readShort(); }
    public static void write(Object out, byte[] bytes) throws IOException { ((OutputStream) out).write(bytes); }
    public static void write(Object out, int b) { ((java.io.ByteArrayOutputStream) out).write(b); }
    public static void writeByte(Object out, int value) { try { ((OutputStream) out).write(value); } catch (IOException e) { } }
    public static void print(String tag, String text) { Dispatch.log(text); }
    public static void printError(PrintStream out, int code) { out.println(code); }
    public static void setConnected(Object socket, boolean on) { for (ProxyConnection p : new ProxyConnection[] { ProxyConnection.instance, ProxyConnection.altInstance }) if (p != null && p.socketConnection == socket) p.connected = on; }

    // game actions
    public static void apply(Object root) { ((android.view.View) root).requestLayout(); }
    public static void clearSession() { GameView2.clearSession(); }
    public static void clearSlot(Object queue) { ((Vector) queue).removeAllElements(); }
    public static void execute(Object command) { ((Runnable) command).run(); }
    public static void markDone(Object job) { ((Job) job).done = true; }
    public static void notify(String tag, int code) { Dispatch.log(tag + code); }
    /** Opens the dialog over the current screen, which it goes back to when it ends. */
    public static void openScreen(Object dialog) { TextDialog.pendingId = FrameRenderer.currentScreen; GameHelpers.showScreen(dialog); }
    public static Object parseMap(String data) { TileMapLoader map = new TileMapLoader(); map.loadResource(data); return map; }
    public static void playClick() { SoundManager.instance.playClick(); }
    public static void playPool(Object pool, int id, float left, float right, int priority, int loop, float rate) { ((SoundPool) pool).play(id, left, right, priority, loop, rate); }
    public static void playSound(int id, boolean loop, float volume) { SoundManager.playSound(id, volume); }
    public static void refreshScreen() { GameHelpers.showScreen(FrameRenderer.currentScreen); }
    public static void refreshScreen(Object widget) { if (widget != null) ((Widget) widget).refresh(); }
    /** Registers a text field under the next id, which its editor carries to give its text back. */
    public static void register(Object list, Object keyboard) { ((ComposingKeyboard) keyboard).id = ((Vector) list).size() + 1; ((Vector) list).addElement(keyboard); }
    public static void releaseSlot(Object slot) { if (slot != null) ((HudBanner) slot).clear(); }
    public static void releaseSound(Object pool, int id) { ((SoundPool) pool).stop(id); }
    public static void reloadPage(Object screen) { ((GameScreen2) screen).loadPage(); }
    public static void removeView(Object parent, Object child) { ((ViewGroup) parent).removeView((android.view.View) child); }
    public static void resetSprite(Object item) { ((Sprite) item).reset(); }
    public static void resetState() { LevelRenderer.reset(); }
    public static void sendCommand(Object target, byte a, byte b, byte c, short d) { AppUtils.transmit(target, a, b, c, d); }
    public static void setEntry(Object target, byte a, byte b, byte c, short d) { AppUtils.transmit(target, a, b, c, d); }
    public static void setMode(int mode) { DurationFormatter.mode = mode; }
    public static void setSoundMode(int mode) { SoundManager.mode = mode; }
    public static void setup(int value) { SpriteLoader.setup(value); }
    public static void setupSupport(Object context) { ProductCatalog.setup((Context) context); }
    public static void spawnImpact(int x, int y, Object context, Object scene) { ((GameScene) scene).spawnImpact(x, y, context); }
    public static void step(Object monster) { ((Monster) monster).updateMovement(); }
}
