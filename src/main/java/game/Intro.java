package game;

public class Intro {
    public static boolean played;

    public static void play() {
        played = true;
    }
}
