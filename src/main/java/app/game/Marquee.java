package app.game;

/** The scrolling line of GameScene: its current x and the gap between two passes. */
public class Marquee {
    public static int position;
    public static int spacing;
}
