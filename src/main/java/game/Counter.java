package game;

public class Counter {
    public int value;
}
