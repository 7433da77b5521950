package app.util;

import app.game.Actor;
import app.game.FileStore;
import app.game.Session;

/** The shared state of the running game that ObjectAccessors reads. */
public class GameCore {
    public static Session background;
    public static int counter;
    public static boolean[] flags;
    public static Actor mainActor;
    public static long startTime;
    public int[] values;

    public static void render(FileStore graphics) {
    }

    public void update() {
        counter++;
    }
}
