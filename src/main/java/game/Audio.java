package game;

import app.game.SoundManager;

public class Audio {
    public static int volume = 100;
    public static int track = -1;
    public static byte mode;
    public static int[][] patterns;

    public static boolean isMuted() {
        return SoundManager.muted || volume == 0;
    }

    public static void stopAll() {
        SoundManager.stopAll();
        track = -1;
    }
}
