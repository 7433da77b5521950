package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import com.bradetro.dragonball.AppContext;

import app.game.*;
import app.util.AppUtils;
import app.util.ObjectAccessors;
import com.bradetro.dragonball.MainActivity;
import com.bradetro.dragonball.UiValues;
import game.GameView;

/** The project's own static helper (not a billing class): guards, accessors and aliases. */
public class SharedHelpers {
    public static int guard() { return -1; }
    public static StringBuilder append(Object b, int v) { if (guard() < 0) return ((StringBuilder) b).append(v); return null; }
    public static String decode(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
    public static boolean isRedrawPending() { if (guard() < 0) return FrameRenderer.redrawPending; return false; }
    public static int getScreenHeight() { if (guard() < 0) return GameView.screenHeight; return 0; }
    public static void addElement(Object list, Object item) { if (guard() < 0) ((Vector) list).addElement(item); }
    public static HudBanner currentBannerOf(Object o) { if (guard() < 0) return ((ItemMenu) o).current; return null; }
    public static GlyphFont getSmallFont() { if (guard() < 0) return GlyphFont.smallFont; return null; }
    public static StringBuffer appendToBuffer(Object b, String s) { if (guard() < 0) return ((StringBuffer) b).append(s); return null; }
    public static StringBuffer appendToBuffer(Object b, char c) { if (guard() < 0) return ((StringBuffer) b).append(c); return null; }
    public static char charAt(Object s, int i) { if (guard() < 0) return ((String) s).charAt(i); return 0; }
    public static int levelOf(Object o) { if (guard() < 0) return ((BattleHud) o).level; return 0; }
    public static void removeElement(Object list, Object item) { if (guard() < 0) ((Vector) list).removeElement(item); }
    public static PopupMenu getActiveMenu() { if (guard() < 0) return PopupMenu.activeMenu; return null; }
    public static int getScreen6State() { if (guard() < 0) return GameScreen6.state; return 0; }
    public static Actor targetOf(Object o) { if (guard() < 0) return (Actor) ((HudBanner) o).target; return null; }
    public static String substring(Object s, int start, int end) { if (guard() < 0) return ((String) s).substring(start, end); return null; }
    public static int translateYOf(Object o) { if (guard() < 0) return ((CanvasWrapper) o).translateY; return 0; }
    public static int[][] getSpriteEntries() { if (guard() < 0) return SpriteLoader.entries; return null; }
    public static int indexOf(Object s, char c) { if (guard() < 0) return ((String) s).indexOf(c); return 0; }
    public static SynchronizedList sequenceOf(Object o) { if (guard() < 0) return ((Creature2) o).sequence; return null; }
    public static void clipRect(Object c, int x, int y, int width, int height) { if (guard() < 0) ((CanvasWrapper) c).clipRect(x, y, width, height); }
    public static int getScreenWidth() { if (guard() < 0) return GameView.screenWidth; return 0; }
    public static void setScreen(Object screen) { if (guard() < 0) AppContext.setScreen(screen); }
    public static FrameRenderer getFrameRenderer() { if (guard() < 0) return FrameRenderer.getInstance(); return null; }
    public static void drawFrame(Object sprite, int frame, int x, int y, int effect, int anchor, Object c) { if (guard() < 0) ((Sprite2) sprite).drawFrame(frame, x, y, effect, anchor, (CanvasWrapper) c); }
    public static boolean startsWith(Object s, Object prefix) { if (guard() < 0) return ((String) s).startsWith((String) prefix); return false; }
    public static ItemRecord[] getMenuItems() { if (guard() < 0) return MainMenuScreen.items; return null; }
    public static int startXOf(Object o) { if (guard() < 0) return ((GameView2) o).startX; return 0; }
    public static boolean isHeld(BattleConfig o) { if (guard() < 0) return o.held; return false; }
    public static int posYOf(Object o) { if (guard() < 0) return ((BattleHud) o).posY; return 0; }
    public static StringBuilder appendObject(Object b, Object o) { if (guard() < 0) return ((StringBuilder) b).append(o); return null; }
    public static int getHudCurrentY() { if (guard() < 0) return HudRenderer.currentY; return 0; }
    public static int getScreen2ScrollOffset() { if (guard() < 0) return GameScreen2.scrollOffset; return 0; }
    public static void logDebug(Object tag, Object message) { if (guard() < 0) Log.d((String) tag, (String) message); }
    public static int chartCurrentYOf(Object o) { if (guard() < 0) return ((ChartLayout) o).currentY; return 0; }
    public static int getScreen2ScrollPos() { if (guard() < 0) return GameScreen2.scrollPos; return 0; }
    public static int[][] getCellTable() { if (guard() < 0) return GameScreen5.cellTable; return null; }
    public static int getMonsterSpriteFlags() { if (guard() < 0) return Monster.spriteFlags; return 0; }
    public static int[] pyOf(Object o) { if (guard() < 0) return ((OrbitSprite) o).py; return null; }
    public static int getPopupScrollOffset() { if (guard() < 0) return PopupMenu.scrollOffset; return 0; }
    public static void setFocusable(Object view, boolean focusable) { if (guard() < 0) ((View) view).setFocusable(focusable); }
    public static boolean isFrameRendererPaused() { if (guard() < 0) return FrameRenderer.paused; return false; }
    public static ImageHolder createImage(byte[] data, int offset, int length) { if (guard() < 0) return ImageHolder.createImage(data, offset, length); return null; }
    public static int pointIndexOf(Object o) { if (guard() < 0) return ((Point2) o).index; return 0; }
    public static int speedXOf(Object o) { if (guard() < 0) return ((LayoutState) o).speedX; return 0; }
    public static void logDebugMessage(Object tag, String message) { if (guard() < 0) Log.d((String) tag, message); }
    public static void setInputType(Object activity, int code, Object view) { if (guard() < 0) ((MainActivity) activity).setInputType(code, (game.EditBox) view); }
    public static Object getGameMain() { if (guard() < 0) return GameMain.instance; return null; }
    public static Sprite barImageOf(Object o) { if (guard() < 0) return ((Fighter) o).barImage; return null; }
    public static String[] getFocusLabels() { if (guard() < 0) return GameScreen5.focusLabels; return null; }
    public static int speedOf(Object o) { if (guard() < 0) return ((GameScreen6) o).speed; return 0; }
    public static void setPendingRedraw() { if (guard() < 0) FrameRenderer.pendingRedraw = true; }
    public static int menuXOf(Object o) { if (guard() < 0) return ((ItemMenu) o).x; return 0; }
    public static GlyphFont getMediumFont() { if (guard() < 0) return GlyphFont.medium; return null; }
    public static void prepareLooper() { if (guard() < 0) Looper.prepare(); }
    public static GlyphFont getDefaultFont() { if (guard() < 0) return GlyphFont.defaultFont; return null; }
    public static void scale(Object canvas, float sx, float sy, float px, float py) { if (guard() < 0) ((Canvas) canvas).scale(sx, sy, px, py); }
    public static int positionerCurrentYOf(Object o) { if (guard() < 0) return ((SpritePositioner) o).currentY; return 0; }
    public static Object getSystemService(Object context, String name) { if (guard() < 0) return ((Context) context).getSystemService(name); return null; }
    public static byte getTileSize() { if (guard() < 0) return LevelRenderer.tileSize; return 0; }
    public static boolean isMoving(Object o) { if (guard() < 0) return ((Target) o).moving; return false; }
    public static int boardYOf(Object o) { if (guard() < 0) return ((BoardRenderer) o).y; return 0; }
    public static short[] glyphsOf(Object o) { if (guard() < 0) return ((Tile) o).glyphs; return null; }
    public static SynchronizedList getBattleQueue() { if (guard() < 0) return JobQueue.battleQueue; return null; }
    public static boolean isTargetVisible(Object o) { if (guard() < 0) return o != null && ((Target) o).visible; return false; }
    public static PurchaseManager getPurchaseManager() { if (guard() < 0) return PurchaseManager.instance; return null; }
    public static void insertElementAt(Object list, Object item, int index) { if (guard() < 0) ((Vector) list).insertElementAt(item, index); }
    public static String titleOf(Object o) { if (guard() < 0) return ((ReportRenderer) o).title; return null; }
    public static int pointXOf(Object o) { if (guard() < 0) return ((Point) o).x; return 0; }
    public static int keyboardXOf(Object o) { if (guard() < 0) return ((ComposingKeyboard) o).x; return 0; }
    public static int ownerIdOf(Object o) { if (guard() < 0) return ((Unit2) o).ownerId; return 0; }
    public static boolean isDead(Object o) { if (guard() < 0) return ((BattleHud) o).dead; return false; }
    public static Object getBundleValue(Object bundle, String key) { if (guard() < 0) return ((Bundle) bundle).get(key); return null; }
    public static String getName(Object type) { if (guard() < 0) return ((Class) type).getName(); return null; }
    public static Class classOf(Object o) { if (guard() < 0) return o.getClass(); return null; }
    public static Thread sendThreadOf(Object o) { if (guard() < 0) return ((ProxyConnection) o).sendThread; return null; }
    public static GlyphFont getLargeFont() { if (guard() < 0) return GlyphFont.large; return null; }
    public static boolean isDurationFormatterPaused() { if (guard() < 0) return DurationFormatter.paused; return false; }
    public static long lastTimeOf(Object o) { if (guard() < 0) return ((HudBanner) o).lastTime; return 0L; }
    public static int directionOf(Object o) { if (guard() < 0) return ((GameLoop) o).direction; return 0; }
    public static GameScreen2 getGameScreen2() { if (guard() < 0) return GameScreen2.instance; return null; }
    public static String getCancelLabel() { if (guard() < 0) return UiValues.getCancelLabel(); return null; }
    public static ImageHolder getCoinIcon() { if (guard() < 0) return GameView.coinIcon; return null; }
    public static Hashtable getRegistryItems() { if (guard() < 0) return ItemRegistry.items; return null; }
    public static void close(Object menu) { if (guard() < 0) ((MainMenu) menu).close(); }
    public static Object[] itemsOf(Object o) { if (guard() < 0) return ((Actor) o).items; return null; }
    public static int readInt(Object in) { return ObjectAccessors.readInt(in); }
    public static ImageHolder createImage(String path) throws IOException { if (guard() < 0) return ImageHolder.createImage(path); return null; }
    public static long getStartOffset(Object o) { if (guard() < 0) return ((AssetFileDescriptor) o).getStartOffset(); return 0L; }
    public static ImageHolder getMoreIcon() { if (guard() < 0) return PopupMenu.moreIcon; return null; }
    public static void playClick() { if (guard() < 0) SoundManager.instance.playClick(); }
    public static Object[] copyOf(Object[] entries, int capacity) { if (guard() < 0) return Arrays.copyOf(entries, capacity); return null; }
    public static boolean isBattleTimerPaused() { if (guard() < 0) return BattleTimer.paused; return false; }
    public static int hashCodeOf(Object s) { if (guard() < 0) return java.util.Objects.hashCode(s); return 0; }
    public static int getHeight(Object o) { if (guard() < 0) return ((Canvas) o).getHeight(); return 0; }
    public static short[][] gridOf(Object o) { if (guard() < 0) return ((TileSet) o).grid; return null; }
    public static Random getCreatureRandom() { if (guard() < 0) return Creature2.random; return null; }
    public static boolean isUnderLimit(int limit, int offset) { if (guard() < 0) return offset < limit; return false; }
    public static boolean isHidden(Object o) { if (guard() < 0) return ((Target) o).hidden; return false; }
    public static boolean isFighterVisible(Object o) { if (guard() < 0) return ((Fighter) o).visible; return false; }
    public static File[] listFiles(Object dir) { if (guard() < 0) return ((File) dir).listFiles(); return null; }
    public static boolean isGameLoopActive() { if (guard() < 0) return GameLoop.instance.active; return false; }
    public static int getButtonTop() { if (guard() < 0) return GameScreen2.buttonTop; return 0; }
    public static int unitValueOf(Object o) { if (guard() < 0) return ((Unit2) o).value; return 0; }
    public static ImageHolder getImageA() { if (guard() < 0) return GameScreen6.imageA; return null; }
    public static String nameOf(Object o) { if (guard() < 0) return ((Target) o).name; return null; }
    public static int getHudDirection() { if (guard() < 0) return HudRenderer.direction; return 0; }
    public static void getPixels(Object bitmap, int[] pixels, int offset, int stride, int x, int y, int width, int height) { if (guard() < 0) ((Bitmap) bitmap).getPixels(pixels, offset, stride, x, y, width, height); }
    public static Bitmap decodeByteArray(byte[] data, int offset, int length) { if (guard() < 0) return BitmapFactory.decodeByteArray(data, offset, length); return null; }
    public static int defOf(Object o) { if (guard() < 0) return ((Item) o).def; return 0; }
    public static void drawAt(Object actor, Object g, int x, int y, int anchor) { if (guard() < 0) ((Actor) actor).drawAt((CanvasWrapper) g, x, y); }
    public static String getSecondLabel() { if (guard() < 0) return UiValues.getSecondLabel(); return null; }
    public static void setMessageAndButtons(Object box, String text, Object a, Object b, Object c) { if (guard() < 0) ((MessageBox) box).setMessageAndButtons(text, (Widget) a, (Widget) b, (Widget) c); }
    public static boolean isMonsterActive(Object o) { if (guard() < 0) return ((Monster) o).active; return false; }
    public static ImageHolder getTrailIcon() { if (guard() < 0) return OrbitSprite.trailIcon; return null; }
    public static void resetOverlay() { if (guard() < 0) OverlayController.reset(); }
    public static boolean isOverlayWaiting() { if (guard() < 0) return OverlayController.waiting; return false; }
    public static ItemEntry[] getItems(Object o) { return AppUtils.getItems(o); }
    public static void setupCatalog(Object context) { if (guard() < 0) ProductCatalog.setup((Context) context); }
    public static boolean isCatalogLoaded() { if (guard() < 0) return ProductCatalog.loaded; return false; }
    public static int startTickOf(Object o) { if (guard() < 0) return ((ProgressState) o).startTick; return 0; }
    public static int startHourOf(Object o) { if (guard() < 0) return ((ProgressState) o).startHour; return 0; }
    public static int getPort(Object o) { if (guard() < 0) return ((Socket) o).getPort(); return 0; }
    public static void sendLists(Object target, Object lo, Object hi, int op) { if (guard() < 0) { ((MessageSender) target).sendList((byte) op, (SynchronizedList) lo); ((MessageSender) target).sendList((byte) op, (SynchronizedList) hi); } }
    public static void setSessionMode(byte value) { if (guard() < 0) SessionConstants.mode = value; }
    public static void setLooping(Object player, boolean loop) { if (guard() < 0) ((MediaPlayer) player).setLooping(loop); }
    public static void seekTo(Object player, int position) { if (guard() < 0) ((MediaPlayer) player).seekTo(position); }
    public static void nextFrame(Object sprite) { if (guard() < 0) ((Sprite) sprite).nextFrame(); }
    public static int facingOf(Object o) { if (guard() < 0) return ((Actor) o).facing; return 0; }
    public static ImageHolder getSprite(int resId) { if (guard() < 0) return SupportUtils.getSprites()[resId]; return null; }
    public static void drawRect(Object canvas, int left, int top, int right, int bottom, Object paint) { if (guard() < 0) ((Canvas) canvas).drawRect(left, top, right, bottom, (Paint) paint); }
    public static void removeElementAt(Object layer, int index) { if (guard() < 0) ((Vector) layer).removeElementAt(index); }
    public static byte[] getPatternSteps() { if (guard() < 0) return SpritePositioner.patternSteps; return null; }
    public static void clearFollower(Object target) { if (guard() < 0) ((Target) target).follower = null; }
    public static Bounds3 boundsOf(Object loader, Object kind) { if (guard() < 0) return ((TileMapLoader) loader).boundsOf(kind); return null; }
    public static Object copy(Object tileSet) { if (guard() < 0) return ((TileSet) tileSet).copy(); return null; }
    public static void setContentView(Object activity, int layoutId) { if (guard() < 0) ((Activity) activity).setContentView(layoutId); }
    public static void addView(Object group, Object view) { if (guard() < 0) ((ViewGroup) group).addView((View) view); }
    public static void setOnEditorActionListener(Object view, Object listener) { if (guard() < 0) ((TextView) view).setOnEditorActionListener((TextView.OnEditorActionListener) listener); }
    public static int getAction(Object o) { if (guard() < 0) return ((MotionEvent) o).getAction(); return 0; }
    public static StringBuilder append(Object b, String v) { if (guard() < 0) return ((StringBuilder) b).append(v); return null; }
}
