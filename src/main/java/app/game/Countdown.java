package app.game;

public class Countdown {

    public int remaining;
    public static Image icon;
}
