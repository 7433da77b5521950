package game;

import app.game.Animation;

public class Cutscene {
    public Animation animation;
    public boolean playing;

    public void play() {
        playing = true;
    }
}
