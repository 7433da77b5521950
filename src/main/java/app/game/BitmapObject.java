package app.game;

public class BitmapObject {
    public int selection;
}
