package game;

public class Announcer {
    public static Announcer current;
    public int duration;
    public Icon icon;

    public static void clear() {
        current = null;
    }
}
