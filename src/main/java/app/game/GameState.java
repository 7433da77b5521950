package app.game;

public class GameState {
    public static int counter;
    public static boolean paused;
    public static BattleStateList[] stateLists;
    public SynchronizedList events;
    public int step;
    public static boolean loaded;
    public static ImageHolder icon;
    public static int[] values;
    public static Image background;
    public static int level;
    public static int score;
    public static ImageHolder overlay;
    public static boolean visible;
    public static SynchronizedList queue;
    public static long startTime;
    public static boolean dirty;
    public static boolean locked;
    public static Image frame;
    public static boolean muted;
    public static int mode;
    public static Actor actor;
    public static int round;
    public static int viewCenterX;
    public static boolean needsRedraw;
    public int count;
    public int total;
    public static int timer;
    public static int timerLimit;
    public static boolean hardMode;
    public static int stage;
    public int flags;
    public static int[] selectedIndices;
    public static byte flagByte;
    public static int[] positions;
    public static int stageCount;
    public static int limit;
    public static int[] emptyIndices;
    public static boolean targetFlag;
    public boolean active;
    public static long[] timers;
    public static Image cursor;
    public static Image logo;
    public static int[] offsets;
    public boolean finished;
    public static int[] levels;
    public static boolean soundOn;
    public static int[] rewards;

    public boolean isActive() {
        return false;
    }

    public void draw(CanvasWrapper a0) {
    }

    public static boolean check(int a0, int a1, int a2) {
        return false;
    }

    public boolean isFinished() {
        return false;
    }

    public static void drawRegion(CanvasWrapper a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8) {
    }

    public static void place(int a0, int a1, int a2, Actor a3, ChartLayout a4, int a5, short a6, short a7) {
    }

    public static void reset() {
    }

    public void addActor(Actor a0) {
    }

    public static void drawScaled(ImageHolder a0, ImageHolder a1, ImageHolder a2, float a3, float a4, int a5, float a6, CanvasWrapper a7) {
    }

    public static void load(byte[] a0) {
    }

    public void put(int a0, Object a1) {
    }

    public boolean isAnimating() {
        return false;
    }

    public static void drawHud(CanvasWrapper a0) {
    }

    public void start() {
    }

    public static void resetAll() {
    }

    public void stop() {
    }

    public void pause() {
    }

    public static GameState instance;

    public long time;
    public int slot;
}
