package app.game;

public class RequestParams {
    public static boolean pending;
}
