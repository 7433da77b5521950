package game;

public class Gift {
    public int amount;
}
