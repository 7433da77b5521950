package game;

public class Options {
    public static boolean soundEnabled = true;
    public static boolean musicEnabled = true;
    public static boolean vibrationEnabled = true;
    public boolean enabled;
}
