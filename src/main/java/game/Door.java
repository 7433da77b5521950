package game;

public class Door {
    public boolean open;
}
