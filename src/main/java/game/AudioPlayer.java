package game;

import android.media.MediaPlayer;

public class AudioPlayer {
    public static int trackCount;
    public static float volume = 1.0F;
    public MediaPlayer player;

    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    /** volume is in percent. */
    public void setVolume(int volume) {
        AudioPlayer.volume = volume / 100.0F;
        if (player != null) {
            player.setVolume(AudioPlayer.volume, AudioPlayer.volume);
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }
}
