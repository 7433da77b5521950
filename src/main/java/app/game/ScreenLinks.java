package app.game;

import com.bradetro.dragonball.StaticHelpers;

import java.io.IOException;

/** Helpers of GameScreen5 for its instance, its tables and the images it loads. */
public class ScreenLinks {

    public static char[] sizes = new char[3];
    public static String[][] tileTableB;
    public static String tagValue;
    /** The account slots in use: the login's one is, so leaving character creation asks first. */
    public static boolean[] activeSlots = {true};
    public static byte[] columnSizes = {24, 24, 24};
    public static String[] labels;
    public static String okLabel;
    public static String backLabel;
    public static SynchronizedList keyList;

    public static int getCheckValue() {
        return -1;
    }

    public static GameScreen5 getInstanceRaw() { if (getCheckValue() <= 0) return GameScreen5.instance; return null; }

    public static void clearPending() { StaticHelpers.clearPending(); }

    public static String getEventId() { return SupportUtils.getEventId(); }

    public static ImageHolder getImage(String path) throws IOException { return ImageHolder.fromAsset(path); }

    public static ImageHolder getImageOrNull(String path) {
        try {
            return ImageHolder.fromAsset(path);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getOffsetY() { if (getCheckValue() <= 0) return Viewport.offsetY; return 0; }

    public static int getPanelWidth() { return SupportUtils.panelWidth(); }

    public static MessageSender getSender() { return Text.getSender(); }

    public static char[] getSizes() { if (getCheckValue() <= 0) return sizes; return null; }

    public static int[][][] getSlotTable() { if (getCheckValue() <= 0) return MainMenuScreen.tables; return null; }

    public static String[][] getTileTableB() { if (getCheckValue() <= 0) return tileTableB; return null; }

    public static String getTagValue() { if (getCheckValue() <= 0) return tagValue; return null; }

    public static boolean isActiveSlot(int slot) { if (getCheckValue() <= 0) return activeSlots[slot]; return false; }
}
