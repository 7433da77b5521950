package game;

public class Alerts {
    public static boolean enabled = true;
    public static int count;

    public static void trigger() {
        if (enabled) {
            count++;
        }
    }
}
