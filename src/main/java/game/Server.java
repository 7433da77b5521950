package game;

public class Server {
    /** Set from the server_addresses setting when a connection is made. */
    public static String address;
    public static boolean online;
    public static boolean secure;
    public static long lastPing;
}
