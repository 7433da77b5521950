/*
 * Carries position, size, motion and flag state for one laid-out element, all in public fields
 * that callers read and write directly. The constructor starts lastX and lastY at -999 rather than
 * 0 and clears dirty and locked, while active and enabled begin true. init is a separate call: it
 * creates a fresh target Actor placed at (-999, -800) and prepares the Actor that
 * ObjectAccessors.actorFor returns for this state. apply then overwrites x, y, width and height
 * from an array.
 */
package app.game;

import com.bradetro.dragonball.StaticHelpers;

import app.util.ObjectAccessors;

public class LayoutState
{

    public boolean active = true;
    public int direction;
    public int frameId;
    public short itemId;
    public int pathIndex;
    public boolean placed;
    public boolean revealed;
    public int speedX;
    public int speedY;
    public int targetX;
    public int targetY;
    public int value;
    public int x;
    public int y;
    public int width;
    public int height;
    public int gapX;
    public int gapY;
    public int columns;
    public Actor target;
    public int lastX;
    public int lastY;
    public boolean enabled;
    public boolean dirty;
    public boolean locked;
    
    public LayoutState() {
        this.lastX = -999;
        this.lastY = -999;
        this.enabled = true;
        this.dirty = false;
        this.locked = false;
    }
    
    public void init() {
        final Actor created = this.target = new Actor();
        created.origin = StaticHelpers.pointOf(-999, -800);
        final Actor actor = ObjectAccessors.actorFor(this);
        // All four slots start at -1 rather than 0, and startTime is taken at this call, so
        // calling init again restarts that clock and replaces target.
        actor.slotA = -1;
        actor.slotB = -1;
        actor.slotC = -1;
        actor.slotD = -1;
        actor.startTime = AppHelper.currentTicks();
        actor.width = 20;
        actor.height = 20;
    }

    /** Takes position and size from the first four values: x, y, width, height. */
    public void apply(int[] values) {
        // values needs at least four entries; with a length of 2, x and y are set and then
        // values[2] throws ArrayIndexOutOfBoundsException, leaving width and height unchanged.
        x = values[0];
        y = values[1];
        width = values[2];
        height = values[3];
    }
}
