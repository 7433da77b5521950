package app.game;

public class Slider {
    public int position;
    public boolean dragging;
}
