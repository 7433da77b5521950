package app.game;

public class Slot {

    public boolean state;
}
