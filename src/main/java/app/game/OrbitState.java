/*
 * Mutable holder of orbit angles, speeds, radius and flags; index starts at -1.
 */
package app.game;

public class OrbitState {

    public int[] angles;
    public boolean changed;
    public boolean dragging;
    public int radius;
    public int[] speeds;
    public boolean hit;
    public int index = -1;
    public boolean locked = false;
}
