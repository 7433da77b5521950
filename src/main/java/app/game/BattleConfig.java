package app.game;

/** Battle settings shared by the fighters, the enemies and GameView2; instance is the current one. */
public class BattleConfig {

    public static BattleConfig instance;
    public static int aimX;
    public static int aimY;
    public static int countdown;
    public static int value;
    public static int mode;
    public static int stage;
    public static int offsetY;

    public boolean held;
    public RecordList queue = new RecordList(null);

    /** Queues an event of the given type that repeats count times. */
    public void enqueue(int count, int type) {
        queue.addElement(new int[] {count, type});
    }
}
