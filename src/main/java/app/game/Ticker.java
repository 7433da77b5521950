package app.game;

public class Ticker {
    public static int ticks;

    public static void tick() {
        ticks++;
    }
}
