package app.game;

import android.media.MediaPlayer;

public class Sound {
    public MediaPlayer player;

    public void play() {
        if (player != null) {
            player.seekTo(0);
            player.start();
        }
    }
}
