package com.android.billingclient.api;

import java.util.Vector;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.util.AppUtils;
import app.util.ObjectAccessors;
import app.util.SafeCalls;
import app.game.*;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;
import dispatch.Buffers;

/** The project's own helper for battle and screen members (no billing library). */
public class BattleEvents {

    // guards
    public static int check() { return -1; }
    public static int countFlag() { return -1; }
    public static int eventGuard() { return -1; }
    public static int getEventCode() { return -1; }
    public static int guard() { return -1; }
    public static int guardValue() { return -1; }
    public static int stage() { return -1; }

    // decode aliases
    public static String decode(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
    public static String decodeChars(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
    public static String decodeRange(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }
    public static String decodeString(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    // strings and builders
    public static void append(Object builder, Object text) { ((StringBuilder) builder).append(text); }
    public static void appendInt(Object builder, int value) { ((StringBuilder) builder).append(value); }
    public static void appendNumber(Object builder, int value) { ((StringBuilder) builder).append(value); }
    public static void appendValue(Object builder, long value) { ((StringBuilder) builder).append(value); }
    public static char charAt(Object s, int index) { return ((String) s).charAt(index); }
    public static String substring(Object s, int start, int end) { return ((String) s).substring(start, end); }
    /** Whether the text begins with the prefix (a phone number with one of its allowed prefixes). */
    public static boolean isAlpha(Object a, Object b) { return ((String) a).startsWith((String) b); }

    // lists
    public static void add(Object list, Object item) { ((Vector) list).addElement(item); }
    public static void addElement(Object list, Object item) { ((Vector) list).addElement(item); }
    public static void addHandler(Object list, Object item) { ((Vector) list).addElement(item); }
    public static void addItem(Object list, Object item) { ((Vector) list).addElement(item); }
    public static void addRecord(Object records, Object banner) { AppUtils.addRecord(records, banner); }
    public static void addTo(Object list, Object item) { ((Vector) list).addElement(item); }
    public static void removeElement(Object list, Object item) { ((Vector) list).removeElement(item); }
    public static void removeFromList(Object list, Object item) { ((Vector) list).removeElement(item); }

    // screen values
    public static int getScreenHeight() { return GameHelpers.getScreenHeight(); }
    public static int getScreenWidth() { return GameHelpers.getScreenWidth(); }
    public static int screenHeight() { return ObjectAccessors.screenHeight(); }
    public static int viewHeight() { return GameHelpers.getScreenHeight(); }
    public static int viewWidth() { return check() < 0 ? LevelRenderer.viewWidth : 0; }
    public static int getViewHeight() { return check() < 0 ? LevelRenderer.viewHeight : 0; }
    public static byte tileSize() { return check() < 0 ? LevelRenderer.tileSize : 0; }
    public static int getHeight() { return GameHelpers.getScreenHeight(); }
    public static int screenBottom() { return GameHelpers.getScreenHeight(); }
    public static int getRangeMax() { return GameHelpers.getScreenHeight(); }
    public static GlyphFont getFont() { return ObjectAccessors.getFont(); }
    public static BattleRoom getBattleRoom() { return check() < 0 ? GameScene.battleRoom : null; }
    public static String getHeaderText() { return StaticHelpers.getHeaderText(); }
    public static String getStatusText(int code) { return BundleHelper.getStatusText(code); }
    public static int getSlot() { return PlayerState.getSlot(); }
    /** The task queue's readiness, which the level's drawing waits on (not the touch screen that SafeCalls.isReady tells). */
    public static boolean isReady() { return StaticHelpers.isReady(); }

    // accessors
    public static int actorX(Object actor) { return check() < 0 ? ((Actor) actor).x : 0; }
    public static int getTranslateY(Object canvas) { return AppUtils.getTranslateY(canvas); }
    public static int getOriginY(Object canvas) { return AppUtils.getTranslateY(canvas); }
    public static int slotIndex(Object slot) { return AppUtils.slotIndex(slot); }
    public static boolean isLocked(Object item) { return ObjectAccessors.isLocked(item); }
    public static int nextRandom() { return Dispatch.nextRandom(); }
    public static void clipRect(Object canvas, int x, int y, int width, int height) { ObjectAccessors.clipRect(canvas, x, y, width, height); }

    public static ImageHolder getImageC() { return AppContext.getImageC(); }
    public static String getCancelLabel() { return GameHelpers.getCancelText(); }
    public static boolean isShown(Object overlay) { return AppContext.isShown(overlay); }
    public static int getLeft(Object keyboard) { return check() < 0 ? ((ComposingKeyboard) keyboard).x : 0; }
    public static String getTint(Object keyboard) { return check() < 0 ? ((ComposingKeyboard) keyboard).hint : null; }
    public static void drawShadow(Object canvas, int x, int y, int width, int height) { ObjectAccessors.fillRect((CanvasWrapper) canvas, x, y, width, height); }
    public static void post(Object activity, int what, Object editor) { ((com.bradetro.dragonball.MainActivity) activity).setInputType(what, (game.EditBox) editor); }
    public static int getTextHeight(Object view) { return check() < 0 ? ((TooltipView) view).width : 0; }
    public static int getX(Object keyboard) { return check() < 0 ? ((ComposingKeyboard) keyboard).x : 0; }
    public static boolean isFlagged(Object scene) { return check() < 0 ? ((GameScene) scene).flagged : false; }
    public static int getRoomTag(Object scene) { return check() < 0 ? ((GameScene) scene).roomTag : 0; }
    public static void initRoom(Object scene) { if (check() < 0) ((GameScene) scene).initRoom(); }
    public static boolean isActive(Object item) { return check() < 0 ? ((Item) item).active : false; }
    public static int verticalStep(Object item) { return check() < 0 ? ((Item) item).verticalStep : 0; }
    public static Sprite hpBarImage(Object item) { return check() < 0 ? ((Item) item).barImage : null; }
    public static int baseHpOf(Object pattern) { return check() < 0 ? ((int[]) pattern)[0] : 0; }
    public static Vector pointsOf(Object sprite) { return check() < 0 ? ((HomingSprite) sprite).points : null; }
    public static int indexOf(Object point) { return check() < 0 ? ((Point2) point).index : 0; }
    public static void clearActor(Object actor) { if (check() < 0) ((Actor) actor).target = null; }
    public static int typeOf(Object actor) { return check() < 0 ? ((Actor) actor).type : 0; }
    public static Sprite[][] altTablesOf(Object tileSet) { return check() < 0 ? ((TileSet) tileSet).altTables : null; }
    public static int boundsOffsetX(Object bounds) { return check() < 0 ? ((Bounds2) bounds).offsetX : 0; }
    public static int boundsRight(Object bounds) { return check() < 0 ? ((Bounds2) bounds).right : 0; }
    public static byte badgeType(Object banner) { return check() < 0 ? ((HudBanner) banner).type : 0; }
    public static ImageHolder readImage(byte[] data, int offset, int length) { return ImageHolder.fromBytes(data, offset, length); }
    public static int readLength(Object in) { return ObjectAccessors.readInt(in); }
    public static int currentCode() { return check() < 0 ? LevelRenderer.currentCode : 0; }
    public static String currentName(Object tag) { return String.valueOf(tag); }
    public static Object getActiveDialog() { return check() < 0 ? FrameRenderer.activeDialog : null; }
    public static int getDrawFlags() { return check() < 0 ? SpriteView.drawFlags : 0; }
    public static String getEmptyLabel() { return ""; }
    public static Object getEventKey() { return check() < 0 ? FrameRenderer.getInstance() : null; }
    public static Object getFallback() { return check() < 0 ? Lock.fallback : null; }
    public static ImageHolder getFrontImage() { return check() < 0 ? Creature.frontImage : null; }
    public static GameImage getImage() { return check() < 0 ? GameScene.logoImage : null; }
    public static int getOutlineBase() { return check() < 0 ? Palette.outlineBase : 0; }
    public static int[][] getSpriteSizes() { return check() < 0 ? SpriteLoader.entries : null; }
    public static ImageHolder getTitleImage() { return check() < 0 ? GameScreen4.titleImage : null; }
    public static void initLines(Object tooltip, String[] lines, int width, int y) { if (check() < 0) ((TooltipView) tooltip).initLines(lines, width, y); }
    public static boolean isOnScreen(int x, int y) { return x >= 0 && y >= 0 && x <= GameHelpers.getScreenWidth() && y <= GameHelpers.getScreenHeight(); }
    /** The game asks the platform to open the link, as its launcher does. */
    public static void platformRequest(Object midlet, String url) { ((IntentLauncher) midlet).startIntent(url); }
    /** The fields have been saved as the account: the login screen turns to its stored-account controls. */
    public static void setFlagsFromState(Object store) { if (check() < 0) GameScene.flagged = true; }
    public static void setStage(int stage) { if (check() < 0) GameScreen4.stage = stage; }
    public static void showConfirm(Object box, String text, Object ok, Object middle, Object cancel) { if (check() < 0) { ((MessageBox) box).setMessageAndButtons(text, (Widget) ok, (Widget) middle, (Widget) cancel); ((MessageBox) box).hide(); } }
    public static void showResult(boolean won) { if (check() < 0) GameScreen4.showResult(won); }
    public static int side() { return check() < 0 ? FrameRenderer.side : 0; }
    public static void applyRecoil(int amount) { if (check() < 0) Game.recoil = amount; }
}
