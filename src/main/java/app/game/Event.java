package app.game;

/** A visual event on the sprite list that ItemDispatcher draws. */
public class Event extends Sprite {

    public Event(int type, int x, int y, int a, int b, int c) {
        super(type, x, y, a, b, c);
    }
}
