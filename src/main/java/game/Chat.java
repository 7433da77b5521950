package game;

public class Chat {
    public static String title;
    public static String[] history = new String[0];
    public static byte channel;
    public static int unread;

    public static void clear() {
        history = new String[0];
        unread = 0;
    }

    public void setChannel(byte channel) {
        Chat.channel = channel;
    }
}
