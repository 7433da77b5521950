package app.game;

public class Animation {

    public static Image sheet;
    public int frameIndex;
    public int frameCount;
    public int speed;
    public int state;
    public int delay;

    public void reset() {
    }

    public void start() {
    }

    public void setup(int a0, int a1, int a2, int a3, int a4, int a5, boolean a6, int a7) {
    }
}
