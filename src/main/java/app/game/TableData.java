package app.game;

public class TableData {
    public static boolean destroyAll;
}
