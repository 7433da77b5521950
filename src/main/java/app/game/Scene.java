package app.game;

public class Scene {

    public static SynchronizedList pending;
    public static int current;
    public static int[] order;
}
