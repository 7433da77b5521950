package game;

public class Bonus {
    public int value;
}
