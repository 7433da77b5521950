package game;

public class Messages {
    public static String text;
    public static long until;

    /** Shows the text for duration milliseconds. */
    public static void show(String text, int duration) {
        Messages.text = text;
        until = System.currentTimeMillis() + duration;
    }
}
