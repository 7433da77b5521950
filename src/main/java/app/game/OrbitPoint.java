/*
 * Holds seven orbit parameters (six ints and one short), and copy returns a new instance with
 * every field duplicated, so later edits to either object leave the other unchanged.
 */
package app.game;

public class OrbitPoint {

    public int limit;
    public int radius;
    public short shortValue;
    public int timer;
    public int speed;
    public int startX;
    public int startY;

    public OrbitPoint copy() {
        OrbitPoint p = new OrbitPoint();
        p.limit = limit;
        p.radius = radius;
        p.shortValue = shortValue;
        p.timer = timer;
        p.speed = speed;
        p.startX = startX;
        p.startY = startY;
        return p;
    }
}
