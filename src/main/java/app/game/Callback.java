package app.game;

/**
 * Receives key-value events followed by a single completion notice.
 */
public interface Callback {
    public static int[][][] frames;
    public int[][] grid;
    public int height;
    public static int mode;
    public static int[] offsets;
    public static int refCount;
    public static Shooter secondShooter;
    public static Shooter shooter;
    public static int[] values;
    public int width;


   void onEvent(String key, String value);

   void onComplete();
}
