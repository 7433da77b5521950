package app.game;

/**
 * Orbit speed and starting coordinates.
 */
public class OrbitPoint {

    public int limit;
    public int radius;
    public short shortValue;
    public int timer;
    public int speed;
    public int startX;
    public int startY;
}
