package app.game;

public class Score {

    public int value;
    public int total;
}
