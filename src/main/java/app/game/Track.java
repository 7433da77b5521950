package app.game;

public class Track {
    public static int[][] table;
}
