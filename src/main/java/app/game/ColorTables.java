package app.game;

public class ColorTables {
    public static int[] primary;
    public static int[] secondary;
}
