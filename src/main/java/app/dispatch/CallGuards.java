package app.dispatch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.MainActivity;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Vector;

import app.util.AppUtils;
import app.util.ObjectAccessors;
import app.util.SafeCalls;
import game.EditBox;
import app.game.Actor;
import app.game.AppHelper;
import app.game.AssetStreams;
import app.game.BattleConfig;
import app.game.BattleHud;
import app.game.BattleListener;
import app.game.BattlePoint;
import app.game.BattleSprite;
import app.game.BattleStateList;
import app.game.BattleUnit;
import app.game.Button;
import app.game.Bounds2;
import app.game.CanvasWrapper;
import app.game.ChartLayout;
import app.game.ChartView;
import app.game.ClockTime;
import app.game.CommandListener;
import app.game.ComposingKeyboard;
import app.game.Drawable;
import app.game.DurationFormatter;
import app.game.EmptyStub;
import app.game.Fighter;
import app.game.FrameRenderer;
import app.game.FlingScroller;
import app.game.Game;
import app.game.GameLoop;
import app.game.GameMain;
import app.game.GameScene;
import app.game.GameScreen;
import app.game.GameScreen2;
import app.game.GameScreen3;
import app.game.GameScreen4;
import app.game.GameState;
import app.game.GameUpdater;
import app.game.GameView;
import app.game.GameView2;
import app.game.Glyph;
import app.game.GlyphFont;
import app.game.HomingSprite;
import app.game.HudBanner;
import app.game.HudOverlay;
import app.game.HudRenderer;
import app.game.ImageHolder;
import app.game.ImmutableMap;
import app.game.Item;
import app.game.ItemDispatcher;
import app.game.ItemListView;
import app.game.ItemMenu;
import app.game.ItemSlot;
import app.game.JobQueue;
import app.game.LevelRenderer;
import app.game.MainMenuScreen;
import app.game.Marquee;
import app.game.MessageBox;
import app.game.MessageSender;
import app.game.Monster;
import app.game.OrbitSprite;
import app.game.OverlayController;
import app.game.Packet;
import app.game.ParticleSystem;
import app.game.Piece;
import app.game.PlayerState;
import app.game.Bounds;
import app.game.PopupMenu;
import app.game.ProductCatalog;
import app.game.ProgressState;
import app.game.Projectile;
import app.game.ProxyConnection;
import app.game.PurchaseFlow;
import app.game.PurchaseManager;
import app.game.ReportRenderer;
import app.game.SessionConstants;
import app.game.Settings;
import app.game.Shooter;
import app.game.SoundInfoBuilder;
import app.game.SoundManager;
import app.game.Sprite;
import app.game.Sprite2;
import app.game.SpriteCanvas;
import app.game.SpriteEntity;
import app.game.SpriteLoader;
import app.game.SpritePositioner;
import app.game.SpriteView;
import app.game.SynchronizedCache;
import app.game.SynchronizedList;
import app.game.Target;
import app.game.Text;
import app.game.Header;
import app.game.ItemRecord;
import app.game.TileSet;
import app.game.TimedEntry;
import app.game.TooltipView;
import app.game.Unit2;
import app.game.Updatable;
import app.game.Widget;

/** Static guards and accessors; each accessor reaches its target only when its guard passes. */
public class CallGuards {

    // ---- guards: a plain constant of the sign that guards.py gives ----
    public static int gate() { return -1; }
    public static int guard() { return -1; }
    public static int state() { return -1; }
    public static int callState() { return -1; }
    public static int callGuard() { return -1; }
    public static int checkState() { return -1; }
    public static int checkGuard() { return -1; }
    public static int configIndex() { return -1; }
    public static int flag() { return -1; }
    public static int getAxis() { return -1; }
    public static int getStageState() { return -1; }
    public static int guardCode() { return -1; }
    public static int guardHost() { return -1; }
    public static int guardState() { return -1; }
    public static int guardValue() { return -1; }
    public static int guardLevel() { return -1; }
    public static int probe() { return -1; }
    public static int probeE() { return -1; }
    public static int probeOverlay() { return -1; }
    public static int stateOf() { return -1; }
    public static int getLevel() { return -1; }

    // ---- the string decoder under its other names ----
    public static String decode(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
    public static String decodeChunk(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
    public static String decodeSegment(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
    public static String decodeSpan(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
    public static String decodeString(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
    public static String getSubstring(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
    public static String getText(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
    public static String loadRecord(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
    public static String slice(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
    public static String sliceData(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
    public static String sliceText(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    // ---- library calls ----
    public static StringBuilder append(Object builder, Object text) { if (gate() < 0) return ((StringBuilder) builder).append(text); return null; }
    public static StringBuilder appendString(Object builder, Object text) { if (guard() < 0) return ((StringBuilder) builder).append((String) text); return null; }
    public static StringBuilder appendText(Object builder, Object text) { if (state() < 0) return ((StringBuilder) builder).append((String) text); return null; }
    public static StringBuilder appendTo(Object builder, Object text) { if (probe() < 0) return ((StringBuilder) builder).append((String) text); return null; }
    public static StringBuilder getPart(Object builder, Object text) { if (guardCode() < 0) return ((StringBuilder) builder).append((String) text); return null; }
    public static String concat(Object first, Object second, Object third) { if (gate() < 0) return ((String) first).concat((String) second).concat((String) third); return null; }
    public static int argb(int red, int green, int blue) { if (state() < 0) return Color.rgb(red, green, blue); return 0; }
    public static int getBlue(int color) { if (guard() < 0) return Color.blue(color); return 0; }
    public static double cos(double angle) { if (gate() < 0) return Math.cos(angle); return 0.0; }
    public static double cosRad(double angle) { if (state() < 0) return Math.cos(angle); return 0.0; }
    public static boolean checkValue(double value) { if (probe() < 0) return Double.isNaN(value); return false; }
    public static long currentTime() { if (gate() < 0) return System.currentTimeMillis(); return 0L; }
    public static long currentTimeMillis() { if (guard() < 0) return System.currentTimeMillis(); return 0L; }
    public static long now() { if (state() < 0) return System.currentTimeMillis(); return 0L; }
    public static int highestOneBit(int value) { if (guardLevel() < 0) return Integer.highestOneBit(value); return 0; }
    public static Class intArrayType() { if (gate() < 0) return Integer.TYPE; return null; }
    public static Enumeration keys(Object cache) { if (guard() < 0) return ((SynchronizedCache) cache).keys(); return null; }
    public static Toast makeText(Object context, Object text, int duration) { if (state() < 0) return Toast.makeText((Context) context, (String) text, duration); return null; }
    public static int parseInt(Object text) { if (gate() < 0) return Integer.parseInt((String) text); return 0; }
    public static int pointerCount(Object event) { if (guard() < 0) return ((MotionEvent) event).getPointerCount(); return 0; }
    public static void println(Object out, Object text) { if (state() < 0) ((PrintStream) out).println((String) text); }
    public static int queueSize(Object vector) { if (gate() < 0) return ((Vector) vector).size(); return 0; }
    public static int size(Object vector) { if (guard() < 0) return ((Vector) vector).size(); return 0; }
    public static double random() { if (state() < 0) return Math.random(); return 0.0; }
    public static double randomUnit() { if (gate() < 0) return Math.random(); return 0.0; }
    public static double randomValue() { if (guard() < 0) return Math.random(); return 0.0; }
    public static int toInt(Object value) { if (probe() < 0) return ((Integer) value).intValue(); return 0; }
    public static void writeShort(Object out, int value) throws IOException { if (gate() < 0) ((DataOutputStream) out).writeShort(value); }
    public static void writeInt(Object out, int value) throws IOException { if (guard() < 0) ((DataOutputStream) out).writeInt(value); }
    public static void setBackgroundColor(Object view, int color) { if (state() < 0) ((View) view).setBackgroundColor(color); }
    public static void setTextColor(Object view, int color) { if (gate() < 0) ((TextView) view).setTextColor(color); }
    public static void setTypeface(Object view, Object typeface) { if (guard() < 0) ((TextView) view).setTypeface((Typeface) typeface); }
    public static String textString(Object view) { if (state() < 0) return ((TextView) view).getText().toString(); return null; }
    public static void setTextSize(Object paint, float size) { if (gate() < 0) ((Paint) paint).setTextSize(size); }
    public static void setPaintStyle(Object paint, Object style) { if (guard() < 0) ((Paint) paint).setStyle((Paint.Style) style); }
    public static void restoreCanvas(Object canvas) { if (state() < 0) ((Canvas) canvas).restore(); }
    public static void drawBitmap(Object canvas, Object bitmap, float x, float y, Object paint) { if (gate() < 0) ((Canvas) canvas).drawBitmap((Bitmap) bitmap, x, y, (Paint) paint); }
    public static void setEditorActive(Object editor, boolean active) { if (guard() < 0) ((game.EditBox) editor).setActive(active); }
    public static void focus(Object view) { if (state() < 0) ((View) view).requestFocus(); }

    // ---- drawing: each reaches the canvas wrapper or the object that draws itself ----
    public static void drawRegion(Object g, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) { if (gate() < 0) ((CanvasWrapper) g).drawRegion((ImageHolder) image, srcX, srcY, width, height, transform, x, y, anchor); }
    public static void drawImageRegion(Object g, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) { if (guard() < 0) ((CanvasWrapper) g).drawRegion((ImageHolder) image, srcX, srcY, width, height, transform, x, y, anchor); }
    public static void drawImageTile(Object g, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) { if (state() < 0) ((CanvasWrapper) g).drawRegion((ImageHolder) image, srcX, srcY, width, height, transform, x, y, anchor); }
    public static void drawPart(Object g, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) { if (probe() < 0) ((CanvasWrapper) g).drawRegion((ImageHolder) image, srcX, srcY, width, height, transform, x, y, anchor); }
    public static void drawPiece(Object g, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) { if (gate() < 0) ((CanvasWrapper) g).drawRegion((ImageHolder) image, srcX, srcY, width, height, transform, x, y, anchor); }
    public static void drawSpriteFrame(Object g, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) { if (guard() < 0) ((CanvasWrapper) g).drawRegion((ImageHolder) image, srcX, srcY, width, height, transform, x, y, anchor); }
    public static void drawTile(Object g, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) { if (state() < 0) ((CanvasWrapper) g).drawRegion((ImageHolder) image, srcX, srcY, width, height, transform, x, y, anchor); }
    public static void drawFramed(Object g, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) { if (probe() < 0) ((CanvasWrapper) g).drawRegion((ImageHolder) image, srcX, srcY, width, height, transform, x, y, anchor); }
    public static void drawIcon(Object g, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) { if (gate() < 0) ((CanvasWrapper) g).drawRegion((ImageHolder) image, srcX, srcY, width, height, transform, x, y, anchor); }
    /** The title icon of the HUD overlay. */
    public static void drawIcon(int x, int y, Object g) { if (guard() < 0) ((CanvasWrapper) g).drawImage(HudOverlay.iconImage, x, y, 0); }
    public static void drawIndicator(int x, int y, Object g) { if (state() < 0) ((CanvasWrapper) g).drawImage(MessageBox.indicatorImage, x, y, 0); }
    public static void drawFrame(Object frame, int x, int y, int width, int height, Object g) { if (gate() < 0) ((FrameRenderer) frame).drawFrame(x, y, width, height, (CanvasWrapper) g); }
    public static void drawPanel(Object frame, int x, int y, int width, int height, Object g) { if (guard() < 0) ((Sprite2) frame).drawBox(x, y, width, height, (CanvasWrapper) g); }
    public static void drawFrame(Object view, Object g, int left, int top, int width, int height, int style, boolean textured) { if (state() < 0) TooltipView.drawFrame((CanvasWrapper) g, left, top, width, height, style, textured); }
    public static void drawMenu(Object menu, Object g, int x, int y, int direction) { if (probe() < 0) ((ItemMenu) menu).draw((CanvasWrapper) g, x, y, direction); }
    public static void drawParticle(Object particles, Object canvas) { if (gate() < 0) ((ParticleSystem) particles).drawAll((CanvasWrapper) canvas); }
    public static void drawItem(Object item) { if (guard() < 0) ((Updatable) item).update(); }
    public static void drawTag(Object tag, Object canvas) { if (state() < 0 && tag != null) ((Drawable) tag).draw((CanvasWrapper) canvas); }
    public static void drawText(Object g, Object text, int x, int y, int width, int size, int color) { if (gate() < 0) ((CanvasWrapper) g).drawText((String) text, x, y, width, size, color); }
    public static void drawText(Object text, int y, Object canvas) { if (guard() < 0) ((CanvasWrapper) canvas).drawCentered((String) text, y); }
    public static void drawTextBlock(Object g, Object text, int x, int y, int width, int size, Object font) { if (state() < 0) ((GlyphFont) font).drawBlock((CanvasWrapper) g, (String) text, x, y, width, size); }
    public static void resetClip(Object g) { if (gate() < 0) ((CanvasWrapper) g).resetClip(); }
    public static void resetColor(Object g) { if (guard() < 0) ((CanvasWrapper) g).resetColor(); }
    public static void resetTranslate(Object g) { if (state() < 0) ((CanvasWrapper) g).resetTranslate(); }
    public static Paint getPaint(Object canvas) { if (probe() < 0) return ((SpriteCanvas) canvas).paint; return null; }
    public static void flushBuffers() { if (guard() < 0) ProxyConnection.getInstance().flush(); }
    public static void flush(Object bitmap) { if (gate() < 0) ((Bitmap) bitmap).prepareToDraw(); }
    public static void flush(Projectile projectile) { if (guard() < 0) projectile.clearTrail(); }

    // ---- images ----
    public static int imageWidth(Object image) { if (gate() < 0) return ((ImageHolder) image).bitmap.getWidth(); return 0; }
    public static int imageHeight(Object image) { if (guard() < 0) return ((ImageHolder) image).bitmap.getHeight(); return 0; }
    public static int scaledWidth(Object image) { if (state() < 0) return ((ImageHolder) image).bitmap.getWidth(); return 0; }
    public static int widthOf(ImageHolder image) { if (probe() < 0) return image.bitmap.getWidth(); return 0; }
    public static ImageHolder loadImage(Object path) { if (gate() < 0) return AppHelper.loadImage((String) path); return null; }
    /** The image a handle holds; no handle, no image. */
    public static ImageHolder getImage(Object handle) { if (guard() < 0 && handle != null) return ((ImageHolder[]) handle)[0]; return null; }
    public static Sprite midBarImage() { if (state() < 0) return Item.midBarImage; return null; }
    public static ImageHolder middleImageSelected() { if (gate() < 0) return Widget.imageE; return null; }
    public static GlyphFont numberFont() { if (guard() < 0) return GameScreen2.numberFont; return null; }

    // ---- sprites and effects go on the sprite list that ItemDispatcher draws ----
    public static void addSprite(Object sprite) { if (gate() < 0) ItemDispatcher.sprites.addElement(sprite); }
    public static void addEffect(Object effect) { if (guard() < 0) ItemDispatcher.sprites.addElement(effect); }
    public static void addEvent(Object event) { if (state() < 0) ItemDispatcher.sprites.addElement(event); }
    public static void addEntry(Object list, Object entry) { if (probe() < 0) ((Vector) list).addElement(entry); }
    public static void process(Object list) { if (gate() < 0) ((SynchronizedList) list).removeAllElements(); }
    public static int sizeOf(Vector list) { if (guard() < 0) return list.size(); return 0; }
    /** A placed button has a width; an unplaced one is drawn as a soft key. */
    public static int sizeOf(Widget widget) { if (state() < 0) return widget.width; return 0; }

    // ---- fields and methods of the game's objects ----
    public static Actor actorOf(Object sprite) { if (gate() < 0) return ((HomingSprite) sprite).actor; return null; }
    public static int baseRange() { if (guard() < 0) return HomingSprite.rangeStart; return 0; }
    public static short[] leftTable(Object tiles) { if (state() < 0) return ((TileSet) tiles).rows; return null; }
    public static short[] getFrameArray(Object tiles) { if (probe() < 0) return ((TileSet) tiles).values; return null; }
    public static int spellPowerLevel(Object actor) { if (gate() < 0) return ((Actor) actor).spellPower; return 0; }
    public static int anchor() { if (guard() < 0) return SpriteCanvas.ANCHOR_TOP | SpriteCanvas.ANCHOR_LEFT; return 0; }
    public static int getAnchor() { if (state() < 0) return SpriteCanvas.ANCHOR_TOP | SpriteCanvas.ANCHOR_LEFT; return 0; }
    public static int mode() { if (probe() < 0) return SpriteCanvas.ANCHOR_TOP | SpriteCanvas.ANCHOR_LEFT; return 0; }
    public static int anchorOf(Object point) { if (gate() < 0) return ((BattlePoint) point).posY; return 0; }
    public static int getFrameOffsetY(Object point) { if (guard() < 0) return ((BattlePoint) point).posY; return 0; }
    public static int getPointY(Object point) { if (state() < 0) return ((BattlePoint) point).posY; return 0; }
    public static int getPointOffset(Object point) { if (probe() < 0) return ((BattlePoint) point).depth; return 0; }
    public static int baseOffset(Object piece) { if (gate() < 0) return ((Piece) piece).baseY; return 0; }
    public static int boundsLeft(Object bounds) { if (guard() < 0) return ((Bounds2) bounds).left; return 0; }
    public static int boundsTop(Object bounds) { if (state() < 0) return ((Bounds2) bounds).top; return 0; }

    // Item
    public static int[] attackFramesOf(Object item) { if (gate() < 0) return ((Item) item).attackFrames; return null; }
    public static void setFrames(Object item, int[] frames) { if (guard() < 0) ((Item) item).frames = frames; }
    public static int centerY(Object item) { if (state() < 0) return ((Item) item).centerY; return 0; }
    public static int serialOf(Object item) { if (probe() < 0) return ((Item) item).id; return 0; }
    public static boolean isOnGround(Object item) { if (gate() < 0) return ((Item) item).landed; return false; }
    public static Target lockedTargetOf(Object item) { if (guard() < 0) return ((Item) item).pendingTarget; return null; }
    public static void updateAttackOf(Object item) { if (state() < 0) ((Item) item).updateAttack(); }
    public static void updateIdleOf(Object item) { if (probe() < 0) ((Item) item).updateIdle(); }
    public static ClockTime[] getClocks(Object item) { if (gate() < 0) return ((Item) item).clocks; return null; }
    public static int widthOf(Item item) { if (guard() < 0) return item.frameWidth; return 0; }
    public static int itemWidth(Object item) { if (state() < 0) return ((Item) item).frameWidth; return 0; }
    public static boolean isVisible(Item item) { if (probe() < 0) return item.visible; return false; }
    public static int kindOf(Object target) { if (gate() < 0) return ((Target) target).kind; return 0; }
    public static Vector targetList() { if (guard() < 0) return Target.targets; return null; }
    public static int viewX() { if (state() < 0) return LevelRenderer.viewX; return 0; }
    public static int cameraX() { if (probe() < 0) return LevelRenderer.viewX; return 0; }
    public static int getCameraX() { if (gate() < 0) return LevelRenderer.viewX; return 0; }

    // Fighter, Monster
    public static int widthOf(Fighter fighter) { if (guard() < 0) return fighter.width; return 0; }
    public static boolean hasShadow(Object fighter) { if (state() < 0) return ((Fighter) fighter).shadow; return false; }
    public static int[] walkAnim(Object fighter) { if (probe() < 0) return ((Fighter) fighter).spriteIdsB; return null; }
    public static int rotation(Object monster) { if (gate() < 0) return ((Monster) monster).rotation; return 0; }
    public static BattleStateList stateListOf(Object monster) { if (guard() < 0) return ((Monster) monster).stateList; return null; }
    public static String identityOf(Object monster) { if (state() < 0) return String.valueOf(((Monster) monster).typeId); return null; }
    public static BattleStateList getStateList(Object view) { if (probe() < 0) return ((SpriteView) view).stateList; return null; }
    public static String getText(Object view) { if (gate() < 0) return ((SpriteView) view).title; return null; }

    // OrbitSprite, SpritePositioner, BattleSprite
    public static int[] cosArray(Object sprite) { if (guard() < 0) return ((OrbitSprite) sprite).cosTable; return null; }
    public static int[] sinArray(Object sprite) { if (state() < 0) return ((OrbitSprite) sprite).sinTable; return null; }
    public static int originY(Object sprite) { if (probe() < 0) return ((OrbitSprite) sprite).startY; return 0; }
    public static int currentX(Object positioner) { if (gate() < 0) return ((SpritePositioner) positioner).targetY; return 0; }
    public static short getLeft(Object sprite) { if (guard() < 0) return ((BattleSprite) sprite).left; return (short) 0; }
    public static int getSpriteX(Object sprite) { if (state() < 0) return ((BattleSprite) sprite).left; return 0; }
    public static boolean isSpriteActive(Object sprite) { if (probe() < 0) return ((Sprite) sprite).isActive(); return false; }
    public static boolean isNameListed(Object name) { if (gate() < 0) return Sprite.recordsA.contains(name); return false; }

    // BattleHud, HudBanner, HudRenderer
    public static boolean isAirborne(Object hud) { if (guard() < 0) return ((BattleHud) hud).airborne; return false; }
    public static int[] getGroupIds() { if (state() < 0) return BattleHud.groupIds; return null; }
    public static int getTime() { if (probe() < 0) return BattleHud.timeValue; return 0; }
    public static int getDivisor(Object banner) { if (gate() < 0) return ((HudBanner) banner).scrollSpeed; return 0; }
    public static boolean isLocked(HudBanner banner) { if (guard() < 0) return banner.dismissed; return false; }
    public static int hudTargetY() { if (state() < 0) return HudRenderer.targetY; return 0; }

    // GameLoop
    public static int getCurrentY(Object loop) { if (probe() < 0) return ((GameLoop) loop).currentY; return 0; }
    public static boolean isLocked(GameLoop loop) { if (gate() < 0) return loop.pending; return false; }
    public static void guardTick(Object loop) { if (guard() < 0) ((GameLoop) loop).frameCounter++; }
    public static int getHalfWidth() { if (state() < 0) return LevelRenderer.viewX; return 0; }
    public static int getFrameMark() { if (probe() < 0) return GameLoop.frameMark; return 0; }
    public static String[] getLines(Object menu) { if (gate() < 0) return ((ItemMenu) menu).labels; return null; }

    // ItemMenu, ChartLayout, ChartView, ItemSlot, ItemListView
    public static String[] getLabels(Object menu) { if (guard() < 0) return ((ItemMenu) menu).labels; return null; }
    public static int getPadding(ItemMenu menu) { if (state() < 0) return menu.padding; return 0; }
    public static int getPadding(ChartLayout layout) { if (probe() < 0) return layout.padding; return 0; }
    public static int getSlotCount() { if (gate() < 0) return ItemMenu.slotCount; return 0; }
    public static int getDefaultFrame() { if (guard() < 0) return ChartView.defaultFrame; return 0; }
    public static int getFrameSize(Object frame) { if (state() < 0) return ((Sprite2) frame).frameHeight; return 0; }
    public static BattleStateList countsOf(Object slot) { if (probe() < 0) return ((ItemSlot) slot).state; return null; }
    public static int getRemainder(Object view) { if (gate() < 0) return ((ItemListView) view).subPixel; return 0; }
    public static void updateWidget(Object widget) { if (guard() < 0) ((Widget) widget).update(); }

    // Widget
    public static int getY(Object widget) { if (state() < 0) return ((Widget) widget).offsetY; return 0; }
    public static int getWidgetY(Object widget) { if (probe() < 0) return ((Widget) widget).offsetY; return 0; }
    public static int getLayoutY(Object widget) { if (gate() < 0) return ((Widget) widget).offsetY; return 0; }
    public static int getWidth(Widget widget) { if (guard() < 0) return widget.width; return 0; }
    public static int getHalfHeight(Object widget) { if (state() < 0) return ((Widget) widget).height; return 0; }
    public static int getTextWidth(Widget widget) { if (probe() < 0) return widget.width; return 0; }
    public static void hideWidget(Object widget) { if (gate() < 0) ((Widget) widget).visible = false; }
    public static void handle(Object widget) { if (guard() < 0) ((Widget) widget).onPress(); }
    public static void refresh(Object widget) { if (state() < 0) ((Widget) widget).updateState(); }
    public static void notifyListener(Object widget) { if (probe() < 0) ((Widget) widget).updateState(); }
    public static void transition(Object widget, int frames) { if (gate() < 0) ((Widget) widget).startTransition(frames); }
    /** A text field's length limit. */
    public static void transition(Button field, int length) { if (gate() < 0) field.setLimit(length); }

    // TooltipView
    public static int getHeight(Object view) { if (guard() < 0) return ((TooltipView) view).height; return 0; }
    public static int getTextWidth(TooltipView view) { if (state() < 0) return view.width; return 0; }
    public static int getViewWidth(Object view) { if (probe() < 0) return ((TooltipView) view).w; return 0; }
    public static boolean isHidden(Object view) { if (gate() < 0) return !((TooltipView) view).ready; return false; }
    public static boolean isVisible(TooltipView view) { if (guard() < 0) return view.visible; return false; }
    public static int getTitleOffset() { if (state() < 0) return TooltipView.titleOffset; return 0; }
    public static int getStateValue() { if (probe() < 0) return TooltipView.style; return 0; }

    // FlingScroller, GameView2, ComposingKeyboard, EditBox
    public static int getWidth(FlingScroller scroller) { if (gate() < 0) return scroller.startOffset; return 0; }
    public static int getCycle(Object view) { if (guard() < 0) return ((GameView2) view).phase; return 0; }
    public static void resetCycle(Object view) { if (state() < 0) ((GameView2) view).phase = 0; }
    public static boolean isGuarded(Object view) { if (probe() < 0) return ((GameView2) view).locked; return false; }
    public static boolean isHeld(Object config) { if (gate() < 0) return ((BattleConfig) config).held; return false; }
    public static void enqueue(Object config, int count, int type) { if (guard() < 0) ((BattleConfig) config).enqueue(count, type); }
    public static void cancelListener(Object listener) { if (state() < 0) ((BattleListener) listener).cancel(); }
    public static EditBox getEditor(Object keyboard) { if (probe() < 0) return ((ComposingKeyboard) keyboard).editBox; return null; }
    public static void setDelay(Object keyboard, int delay) { if (gate() < 0) ((ComposingKeyboard) keyboard).startTime = delay; }
    public static int currentKey() { if (guard() < 0) return ComposingKeyboard.currentKey; return 0; }

    // GameScene and the screens
    public static ComposingKeyboard getKeyboard(Object scene) { if (state() < 0) return ((GameScene) scene).keyboard; return null; }
    public static void cancelMatch(Object scene) { if (probe() < 0) ((GameScene) scene).cancelMatch(); }
    public static int getState() { if (gate() < 0) return GameMain.mode; return 0; }
    public static void setMode(int mode) { if (guard() < 0) GameMain.mode = mode; }
    public static boolean hasExtendedLayout() { if (state() < 0) return GameScene.extendedLayout; return false; }
    public static int getScrollPosition() { if (probe() < 0) return Marquee.position; return 0; }
    public static String getHelpMessage() { if (gate() < 0) return Text.help; return null; }
    public static String getResetMessage() { if (guard() < 0) return Text.reset; return null; }
    public static String getLinkLabel() { if (state() < 0) return Text.link; return null; }
    public static String getOkLabel() { if (probe() < 0) return Text.ok; return null; }
    public static CommandListener getMainListener() { if (gate() < 0) return GameMain.instance; return null; }
    public static void fireCommand(Object listener, int id, Object data) { if (guard() < 0) ((CommandListener) listener).onEvent(id, data); }
    public static void dispatchCommand(Object screen, int id, Object data) { if (state() < 0) ((GameScreen) screen).onEvent(id, data); }
    public static void backToLobby() { if (probe() < 0) GameScene.backToLobby(); }
    public static void backToMenu() { if (gate() < 0) GameScene.backToMenu(); }
    public static void backToTitle() { if (guard() < 0) GameScene.backToTitle(); }
    public static void startAutoLogin() { if (state() < 0) GameScene.startAutoLogin(); }
    public static void stopWaiting() { if (probe() < 0) GameScene.waiting = false; }
    public static void toggleSound() { if (gate() < 0) SoundManager.muted = !SoundManager.muted; }
    public static void stop(Object sender) { if (guard() < 0) ((MessageSender) sender).stop(); }
    public static GameScreen getCurrentScreen() { if (state() < 0) return FrameRenderer.currentScreen; return null; }
    public static PopupMenu getPopup() { if (probe() < 0) return GameMain.popup; return null; }
    public static boolean isPaused() { if (gate() < 0) return GameView.paused; return false; }
    public static boolean isPressed() { if (guard() < 0) return GameUpdater.pressed; return false; }
    public static int getFrameX() { if (state() < 0) return GameUpdater.frameX; return 0; }
    public static int getMode(Object game) { if (probe() < 0) return Game.getMode(); return 0; }
    public static int getMode() { if (gate() < 0) return ProxyConnection.mode; return 0; }
    public static int getPhase() { if (guard() < 0) return GameScreen4.phase; return 0; }
    public static String[] getArray() { if (state() < 0) return GameScreen3.titles; return null; }
    /** The next byte of GameScreen4.input; 0, the first server, while no input is open. */
    public static byte nextByte() { if (probe() < 0 && GameScreen4.input != null) return ObjectAccessors.readByte(GameScreen4.input); return (byte) 0; }
    public static SynchronizedList getOwnedList() { if (gate() < 0) return GameScreen2.entriesB; return null; }
    public static int getMaxX() { if (guard() < 0) return Actor.player.x; return 0; }
    public static int getScreenRows() { if (state() < 0) return OverlayController.screenRows; return 0; }
    public static Vector getTargets() { if (probe() < 0) return OverlayController.targets; return null; }
    public static void clearBuffers() { if (gate() < 0) OverlayController.clearBuffers(); }
    public static void moveRecord(Object owner, Object from, Object to, int kind) { if (guard() < 0) ((Actor) owner).moveRecord((Vector) from, (Vector) to, kind); }
    public static int getOffset() { if (state() < 0) return LevelRenderer.viewX; return 0; }
    public static int getLastState() { if (probe() < 0) return LevelRenderer.cachedState; return 0; }
    public static int[][] getIdTable() { if (gate() < 0) return LevelRenderer.rowTable; return null; }
    public static void stopEffects() { if (guard() < 0) SoundManager.stopAll(); }
    public static int headerY(Object header) { if (state() < 0) return ((Header) header).version; return 0; }
    public static int itemKey(Object item) { if (probe() < 0) return (int) ((ItemRecord) item).stamp; return 0; }
    public static int getAnimFrame() { if (gate() < 0) return GameView.animFrame; return 0; }
    public static void setPlayerPosition(Object player, int x, int y, int layer) { if (guard() < 0) ((Actor) player).setPosition(x, y, layer); }
    public static void playFinish(Object sound) { if (state() < 0) SoundManager.playEffect((Integer) sound); }
    public static void finish() { }
    public static int getPlayerX() { if (gate() < 0) return Actor.player.x; return 0; }
    public static Vector getActiveTargets() { if (guard() < 0) return BattleUnit.activeTargets; return null; }
    public static Vector getTargetList() { if (state() < 0) return Target.targets; return null; }
    public static int getTopBound(Object shooter) { if (probe() < 0) return ((Shooter) shooter).baseY; return 0; }
    public static short[][] getFrameSizes() { if (gate() < 0) return Sprite2.frameSizes; return null; }
    public static EmptyStub[] stubTable() { if (guard() < 0) return Glyph.stubs; return null; }
    public static int getBase() { if (state() < 0) return Paint.ANTI_ALIAS_FLAG; return 0; }
    public static int getAltFlag() { if (probe() < 0) return Paint.FAKE_BOLD_TEXT_FLAG; return 0; }
    public static int ticks() { if (gate() < 0) return GameState.timer; return 0; }
    public static void reset() { if (guard() < 0) SessionConstants.reset(); }
    public static void init() { if (state() < 0) SpriteLoader.init(); }
    public static void onFirstCommand() { if (probe() < 0) PlayerState.onFirstCommand(); }
    public static void sendAction(Object handler, Object position) { if (gate() < 0) ((MessageSender) handler).sendAction((Bounds) position); }
    public static void execute(Object queue, int count, Object arg) { if (guard() < 0) ((JobQueue) queue).execute(count, arg); }
    /** The closed popup's send button is let go. */
    public static void post(Object timer) { if (state() < 0) ((BattleListener) timer).cancel(); }
    public static String formatSeconds(int seconds) { if (probe() < 0) return DurationFormatter.formatCount(seconds); return null; }

    // Unit2, ReportRenderer, ProgressState, TaskQueue, Tile2, DiskCache
    public static void notifyChanged(Object unit) { if (gate() < 0) ((Unit2) unit).menu.refresh(); }
    public static int idOf(Object report) { if (guard() < 0) return ((ReportRenderer) report).rowCount; return 0; }
    public static int progressOf(Object report) { if (state() < 0) return ((ReportRenderer) report).pageNumber; return 0; }
    public static String[] labelsOf(Object report) { if (probe() < 0) return ((ReportRenderer) report).labels; return null; }
    public static byte typeOf(Object report) { if (gate() < 0) return ((ReportRenderer) report).textStyle; return (byte) 0; }
    public static int modeOf(Object progress) { if (guard() < 0) return ((ProgressState) progress).shade; return 0; }
    public static String keyOf(Object entry) { if (state() < 0) return ((TimedEntry) entry).playerName; return null; }

    // connection, packets, purchases, settings
    public static boolean isAlive(Object connection) { if (probe() < 0) return ((ProxyConnection) connection).connecting; return false; }
    public static boolean isBusy(Object connection) { if (gate() < 0) return ((ProxyConnection) connection).writing; return false; }
    public static void notifyDisconnected() { if (guard() < 0) ProxyConnection.getInstance().stats.onConnected(false); }
    public static String[] getServerAddresses() { if (state() < 0) return AppContext.getServerAddresses(); return null; }
    public static InputStream inputOf(Object packet) { if (guardLevel() < 0) return ((Packet) packet).bytesIn; return null; }
    public static Object lookup(Object map, Object key) { if (guardLevel() < 0) return ((ImmutableMap) map).get(key); return null; }
    public static Collection valuesOf(Object map) { if (guardLevel() < 0) return ((ImmutableMap) map).cachedValues(); return null; }
    public static void guardFlow(Object flow) { if (gate() < 0) ((PurchaseFlow) flow).startSetup(); }
    public static void reportResult(Object id, int code, Object message, Object token) { if (guard() < 0) PurchaseManager.sendResult((String) id, code, (String) message, (String) token); }
    public static boolean needsGame() { if (state() < 0) return ProductCatalog.needsGame; return false; }
    public static boolean needsObjects() { if (probe() < 0) return ProductCatalog.needsObjects; return false; }
    public static SoundInfoBuilder newRow() { if (gate() < 0) return new SoundInfoBuilder(); return null; }
    public static int getSetting(Object key) { if (guard() < 0) return app.game.SupportUtils.indexOf(key); return 0; }
    public static String wrapValue(Object value) { if (state() < 0) return (String) value; return null; }

    // start of the game
    public static void resetState() { SafeCalls.resetState(); }
    public static View getRootView() { if (gate() < 0) return MainActivity.CtnContent; return null; }
    public static void loadAssets() { if (guard() < 0) AssetStreams.loadAll(); }
}
