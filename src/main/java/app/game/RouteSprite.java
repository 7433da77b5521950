package app.game;

/**
 * An item that walks a route of waypoints; points holds x, y pairs.
 */
public class RouteSprite extends Item {
    public int[] points = new int[0];
    public int index;
    public byte segment;
    public byte direction;
    public int speed;
    public String name;
    public String firstLabel;
    public String secondLabel;
    public byte lastByte;
    public short waitTime;

    public void setIndex(int index, byte segment) {
        this.index = index;
        this.segment = segment;
    }

    public void reset() {
        points = new int[0];
        index = 0;
        segment = 0;
    }

    public void sendByte(byte value) {
        lastByte = value;
    }

    /** Adds a waypoint at column, row; a waypoint waits the given time once reached. */
    public void setWaypoint(byte column, byte row, byte direction, short wait) {
        addPoint(column, row);
        this.direction = direction;
        this.waitTime = wait;
    }

    public void setSegment(byte first, byte second, short x, short y) {
        this.segment = first;
        this.direction = second;
        addPoint(x, y);
    }

    public void setTarget(byte direction, int x, int y, int speed) {
        this.direction = direction;
        this.speed = speed;
        destX = x;
        destY = y;
    }

    public void setDirection(byte direction) {
        this.direction = direction;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLabels(String first, String second) {
        firstLabel = first;
        secondLabel = second;
    }

    public void moveTo(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /** Steps toward the current waypoint by speed and moves to the next one once there. */
    public void advance() {
        if (index * 2 + 1 >= points.length) {
            return;
        }
        int tx = points[index * 2];
        int ty = points[index * 2 + 1];
        x += Math.max(-speed, Math.min(speed, tx - x));
        y += Math.max(-speed, Math.min(speed, ty - y));
        if (x == tx && y == ty) {
            index++;
        }
    }

    private void addPoint(int px, int py) {
        int[] grown = new int[points.length + 2];
        System.arraycopy(points, 0, grown, 0, points.length);
        grown[points.length] = px;
        grown[points.length + 1] = py;
        points = grown;
    }
}
