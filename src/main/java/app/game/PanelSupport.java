package app.game;

import app.util.AppUtils;

/** Helpers of GameScreen5 for its panel, tiles and messages. */
public class PanelSupport {

    /** The sprites behind the portrait and of a chosen option. */
    public static int backdropId = 103;
    public static int panelRight;
    public static int selectedSprite = 105;
    public static String dialogText;
    public static String matchMessage;
    public static String tooLongMessage;
    public static String titlePrefix;
    public static String titleSuffix;
    public static String tooShortMessage;
    public static SynchronizedList loadList;

    public static int checkPanel() {
        return -1;
    }

    public static int getBackdropId() { if (checkPanel() <= 0) return backdropId; return 0; }

    public static int getCellCount(String text) { return SupportUtils.length(text); }

    public static String getDialogId() { if (checkPanel() <= 0) return dialogText; return null; }

    public static SynchronizedList getLoadList() { if (checkPanel() <= 0) return loadList; return null; }

    public static String getMatchMessage() { if (checkPanel() <= 0) return matchMessage; return null; }

    public static String getTooLongMessage() { if (checkPanel() <= 0) return tooLongMessage; return null; }

    public static String getTitlePrefix() { if (checkPanel() <= 0) return titlePrefix; return null; }

    public static int getPanelRight() { if (checkPanel() <= 0) return panelRight; return 0; }

    public static int getSelectedSprite() { if (checkPanel() <= 0) return selectedSprite; return 0; }

    public static TileGroup[] getTileGroups() { return SupportUtils.getTileGroups(); }

    public static int getTilePower(Object tile) { if (checkPanel() <= 0) return ((BattleHud) tile).power; return 0; }

    public static boolean isRunning() { return AppUtils.isRunning(); }

    public static void translate(Object canvas, int dx, int dy) { SupportUtils.translate(canvas, dx, dy); }

    /** The same scene set-up that the screens run with (true, -1, -1), here at the portrait. */
    public static void setupLevel(boolean enabled, int x, int y) { SupportUtils.configure(enabled, x, y); }
}
