package app.game;

import java.util.Vector;

import game.Portal;
import game.StatusBar;

/** A figure or point on the map that can be aimed at; the actors are targets too. */
public class Target {
    public static Vector targets = new Vector();
    public static Target current;
    public static boolean pending;
    public static boolean loaded;
    public static Image icon;
    public static Image shadow;
    public static Image marker;
    public static Portal portal;

    public int x;
    public int y;
    public int z;
    public int kind;
    public int facing;
    public byte direction;
    public short code;
    public int amount;
    public int count;
    public int slotCount;
    public int position;
    public SpritePositioner follower;
    public int primary;
    public int secondary;
    public int rowSum;
    public int indexValue;
    public int speed;
    public int range;
    public long lastUpdate;
    public boolean hidden;
    public boolean visible;
    public static boolean selected;
    public boolean moving;
    public static boolean locked;
    public String name;
    public int child;
    public int[] flags = new int[4];
    public Target linked;
    public SynchronizedList children = new SynchronizedList(null);
    public StatusBar statusBar;
    public ChartLayout layout;

    public static void resetSelection() {
        current = null;
    }

    public boolean isReady() {
        return visible && !hidden;
    }

    public void hide() {
        hidden = true;
        visible = false;
    }

    public void reset() {
        hidden = false;
        selected = false;
        moving = false;
        linked = null;
    }

    public void link(Target other) {
        linked = other;
    }

    public void setCoords(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setChild(int child) {
        this.child = child;
    }

    public void setFlags(int first, int second, int third, int fourth) {
        flags[0] = first;
        flags[1] = second;
        flags[2] = third;
        flags[3] = fourth;
    }

    public void setName(String name) {
        this.name = name;
    }
}
