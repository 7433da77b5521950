package app.game;

/**
 * Orbit speed and starting coordinates.
 */
public class OrbitPoint {
    public int speed;
    public int startX;
    public int startY;
}
