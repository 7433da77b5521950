package app.game;

public class ScoreCounter {
    public int value;

    public void add(int amount) {
        value += amount;
    }
}
