package app.game;

public class Reward {

    public int amount;
}
