package game;

public class Release {
    public static int number = 1;
}
