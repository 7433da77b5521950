package app.game;

public class GameScreen3 {

    public static int mode;
    public static String[] labels;
    public static int[] values;
    public static boolean shown;
    public boolean flagSet;
    public byte flagByte;
    public OrbitPoint[] points;
    public TileMapLoader tileLoader;
    public ImageHolder image;
    public int channels;
    public int stage;
    public ImageHolder[] images;
    public static boolean running;
    public int ordinal;
    public int code;
    public boolean allowed;
    public DrawableSlot slot;
    public byte signedByte;
    public static PopupMenu popup;
    public int order;
    public OrbitPoint[][] pointGrid;
    public int score;
    public short shortValue;
    public int bonus;
    public SynchronizedList events;
    public static boolean enabled;
    public static String modeText;
    public static int connectionStatus;
    public static int selectedIndex;
    public static String[] names;
    public static String[] titles;
    public static short[] sizes;
    public static byte[] flags;
    public static boolean[] toggles;
    public static boolean pending;
    public static int scrollOffset;
    public static int delay;
    public static boolean dirty;
    public static int timer;
    public static boolean loaded;
    public static int groupIndex;

    public void reset() {
    }

    public boolean isActive() {
        return false;
    }

    public void setValues(short a0, short a1, byte a2) {
    }

    public void dismiss() {
    }

    public void resetState() {
    }

    public void moveTo(Canvas2 a0) {
    }

    public void layout() {
    }

    public void start() {
    }

    public void finish() {
    }

    public void clear() {
    }

    public void setVisible(boolean a0) {
    }

    public void setImage(ImageHolder a0) {
    }

    public static void applyMode() {
    }
}
