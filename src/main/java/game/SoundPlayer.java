package game;

import android.media.MediaPlayer;
import java.util.Vector;
import app.game.SoundManager;

public class SoundPlayer {
    public static Vector players = new Vector();
    public static Vector paused = new Vector();

    public static MediaPlayer create(String name) {
        MediaPlayer player = SoundManager.loadMusic(name);
        players.addElement(player);
        return player;
    }

    /** Pauses every playing player; resumeAll starts them again. */
    public static void stopAll() {
        for (int i = 0; i < players.size(); i++) {
            MediaPlayer player = (MediaPlayer) players.elementAt(i);
            if (player.isPlaying()) {
                player.pause();
                paused.addElement(player);
            }
        }
    }

    public static void resumeAll() {
        for (int i = 0; i < paused.size(); i++) {
            ((MediaPlayer) paused.elementAt(i)).start();
        }
        paused.removeAllElements();
    }
}
