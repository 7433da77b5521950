package app.game;

public class Effect {

    public int frame;
    public int x;
    public int y;
    public int duration;

    public Effect(int a0, int a1, int a2, int a3, int a4, int a5) {
    }

    public Effect() {
    }

    public static Effect create(int a0) {
        return null;
    }

    public void draw(Graphics a0, int a1, int a2) {
    }

    public boolean isFinished() {
        return false;
    }
}
