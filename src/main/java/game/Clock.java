package game;

public class Clock {
    public static int hour;
    public static boolean night;
    public long time;
}
