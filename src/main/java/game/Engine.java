package game;

import android.media.MediaPlayer;
import java.util.Hashtable;
import java.util.Enumeration;
import app.game.Image;
import app.game.SoundManager;

public class Engine {
    public static Engine instance;
    public static boolean debugEnabled;
    public static boolean enabledFlag = true;
    public static boolean running;
    public static boolean paused;
    public static boolean busy;
    public static boolean started;
    public static boolean loaded;
    public static boolean aboutShown;
    public static byte mode;
    public static int fps = 30;
    public static long frames;
    public static Hashtable players = new Hashtable();
    public int[] levels;

    public static void init() {
        if (instance == null) {
            instance = new Engine();
        }
        started = true;
        running = true;
    }

    /** Initialises the engine ahead of its first frame. */
    public static void warmUp() {
        init();
        loaded = true;
    }

    /** Marks the pending work as done. */
    public static void sync() {
        busy = false;
    }

    public static void flush() {
        busy = false;
    }

    public static void showAbout() {
        aboutShown = true;
    }

    public static void update() {
        if (running && !paused) {
            frames++;
        }
    }

    public static Image loadImage(String name) {
        return ImageLoader.load(name);
    }

    /** Whether the pointer is inside the rectangle. */
    public static boolean inBounds(int x, int y, int width, int height) {
        return GameView.touchX >= x && GameView.touchX < x + width && GameView.touchY >= y && GameView.touchY < y + height;
    }

    public static boolean isMouseInArea(int x, int y, int width, int height) {
        return inBounds(x, y, width, height);
    }

    /** Plays the named track; a non-zero mode loops it. */
    public static void play(String name, int mode) {
        MediaPlayer player = (MediaPlayer) players.get(name);
        if (player == null) {
            player = SoundManager.loadMusic(name);
            players.put(name, player);
        }
        player.setLooping(mode != 0);
        player.start();
    }

    /** Stops every player of the named track. */
    public static void stopAll(String name) {
        MediaPlayer player = (MediaPlayer) players.remove(name);
        if (player != null) {
            player.stop();
            player.release();
        }
    }

    public static boolean isPlaying() {
        for (Enumeration e = players.elements(); e.hasMoreElements();) {
            if (((MediaPlayer) e.nextElement()).isPlaying()) {
                return true;
            }
        }
        return false;
    }
}
