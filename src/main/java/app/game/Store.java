package app.game;

import com.bradetro.dragonball.AppContext;

import app.dispatch.GameHelpers;

import dispatch.Buffers;

/** Guide and battle state shared by Enemy, GameUpdater and Lock, with their accessors. */
public class Store {

    public static boolean ready;
    public static boolean set;
    public static int selectedId;
    public static GameScreen guideScreen;
    public static SynchronizedList battleSprites;

    public static boolean isSet() { return SupportUtils.guardValue() < 0 ? set : false; }

    public static int getSelectedId() { return SupportUtils.guardValue() < 0 ? selectedId : 0; }

    public static GameScreen getGuideScreen() { return SupportUtils.guardValue() < 0 ? guideScreen : null; }

    public static SynchronizedList getBattleSprites() { return SupportUtils.guardValue() < 0 ? battleSprites : null; }

    public static int getFrameY() { return SupportUtils.guardValue() < 0 ? GameUpdater.frameY : 0; }

    public static boolean isOpen(Object board) { return SupportUtils.guardValue() < 0 ? ((BoardRenderer) board).open : false; }

    public static int getBoardMode(Object board) { return SupportUtils.guardValue() < 0 ? ((BoardRenderer) board).mode : 0; }

    public static int getTabX(Object board) { return SupportUtils.guardValue() < 0 ? ((BoardRenderer) board).tabX : 0; }

    public static Widget getScreenButton(Object screen) { return SupportUtils.guardValue() < 0 ? ((GameScreen) screen).widget : null; }

    public static int getEventStep(Object quest) { return GameHelpers.getQuestProgress(quest); }

    public static boolean isSelected(Object character) { return SupportUtils.guardValue() < 0 ? ((Character) character).highlighted : false; }

    public static int getOrbitX(Object sprite) { return SupportUtils.guardValue() < 0 ? ((OrbitSprite) sprite).currentX : 0; }

    public static int getX(Object enemy) { return SupportUtils.guardValue() < 0 ? ((Enemy) enemy).posX : 0; }

    public static int getKindIndex(Object enemy) { return SupportUtils.guardValue() < 0 ? ((Enemy) enemy).kindCode : 0; }

    public static int[][][] getIndexTable() { return SupportUtils.guardValue() < 0 ? LevelRenderer.frameTable : null; }

    public static Image loadImage(String path) { return Buffers.loadImage(path); }

    public static Image loadImageByName(String name) { return Buffers.loadImage(name); }

    public static void resetTarget(Object target) { if (SupportUtils.guardValue() < 0) ((Target) target).reset(); }

    public static void refresh() { AppContext.refresh(); }
}
