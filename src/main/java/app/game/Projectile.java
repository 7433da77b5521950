/*
 * Simulates and draws a point projectile on a ballistic path with a two-point trail. update adds
 * at most one step per interval, shifts the trail, and recomputes x and y from the origin,
 * heading, velocity and gravity. draw mirrors these coordinates against scale and angle before
 * plotting the point and both trail points. Each static getter returns its field only when its
 * helper's check passes, and a zero, false or null default otherwise.
 */
package app.game;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.GameHelpers;
import app.dispatch.CallGuards;

import app.util.SafeCalls;
import app.util.ObjectAccessors;
import app.util.AppUtils;

public class Projectile {
    public long time;

    int x;
    int y;
    int originX;
    int originY;
    float gravity;    // Gravity acceleration
    public int velocity;       // Initial speed
    int heading;       // Fire angle in degrees
    /**
     * scale is the horizontal base for draw, which plots scale minus x.
     */
    int scale;
    /**
     * angle holds the screen height, set in the constructor, and draw uses it to flip y.
     */
    int angle;
    int step = 0;             // Steps flown
    int color =0xFF0000;
    long lastTime = 0;        // Last position update time

    long interval = 150;        // Position update interval
    boolean trail = true;
    /**
     * xs and ys hold the two trail points, with index 0 the newer one.
     */
    int[] xs = new int[2];
    int[] ys = new int[2];
    public int damage;
    public boolean active = true;

    /**
     * Both trail slots start at the origin, so the first draw plots all three points in one place.
     * Gravity is fixed at 1.0, and lastTime is stamped so the first step comes one interval after
     * construction.
     */
    public Projectile(int originX, int originY, int velocity, int heading, int color) {
        this.originY = originY;
        this.originX = originX;
        this.x = originX;
        this.y = originY;
        this.gravity = 1.0f;
        this.velocity = velocity;
        this.heading = heading;
        this.scale = StaticHelpers.getScale();
        this.angle = SharedHelpers.getScreenHeight();

        lastTime = AppHelper.getTimeOf(this);
        for (int i = 0; i < 2; i++) {
            getXs(this)[i] = originX;
            getYs(this)[i] = originY;
        }

        this.color = color;
    }

    public static int getOriginX(Object o) {
        return AppUtils.checkState() >= 0 ? ((Projectile) o).originX : 0;
    }

    public static int getOriginY(Object o) {
        return SafeCalls.checkState() >= 0 ? ((Projectile) o).originY : 0;
    }

    public static int getColor(Object o) {
        return AppContext.checkState() <= 0 ? ((Projectile) o).color : 0;
    }

    public static float getGravity(Object o) {
        return CallGuards.checkState() <= 0 ? ((Projectile) o).gravity : 0.0F;
    }

    public static int[] getXs(Object o) {
        return CallGuards.checkState() < 0 ? ((Projectile) o).xs : null;
    }

    public static int getVelocity(Object o) {
        return AppUtils.checkState() > 0 ? ((Projectile) o).velocity : 0;
    }

    public static int getY(Object o) {
        return StaticHelpers.checkState() <= 0 ? ((Projectile) o).y : 0;
    }

    public static boolean getTrail(Object o) {
        return StaticHelpers.checkState() <= 0 ? ((Projectile) o).trail : false;
    }

    public static int[] getYs(Object o) {
        return GameHelpers.checkState() > 0 ? ((Projectile) o).ys : null;
    }

    public static int getHeading(Object o) {
        return SharedHelpers.guard() <= 0 ? ((Projectile) o).heading : 0;
    }

    public static int getAngle(Object o) {
        return CallGuards.checkState() <= 0 ? ((Projectile) o).angle : 0;
    }

    public static long getLastTime(Object o) {
        return CallGuards.checkState() <= 0 ? ((Projectile) o).lastTime : 0L;
    }

    public static int getStep(Object o) {
        return SharedHelpers.guard() <= 0 ? ((Projectile) o).step : 0;
    }

    public static int getScale(Object o) {
        return StaticHelpers.checkState() <= 0 ? ((Projectile) o).scale : 0;
    }

    public static long getInterval(Object o) {
        return SafeCalls.checkState() > 0 ? ((Projectile) o).interval : 0L;
    }

    public static int getX(Object o) {
        return AppHelper.checkState() < 0 ? ((Projectile) o).x : 0;
    }

    // Update projectile position (trajectory formula)
    public void update() {

        long currentTime = AppHelper.getTimeOf(this);
        long timeDiff = currentTime - getLastTime(this);
        // Adds one step per call however much time has passed, so a 450 ms gap with the default
        // interval of 150 still adds only one step.
        if (timeDiff >= getInterval(this)) {
            step = getStep(this) + 1;
            lastTime = AppHelper.getTimeOf(this);
            // Shift the trail points and store the current position
            int[] trailXs = getXs(this);
            // Slot 1 takes the older point before slot 0 is overwritten; reversing these steps
            // would lose that point.
            trailXs[1] = trailXs[0];
            int[] trailYs = getYs(this);
            trailYs[1] = trailYs[0];
            trailXs[0] = getX(this);
            trailYs[0] = getY(this);

            // Position from heading, speed and steps, minus the gravity drop
            double headingX = getHeading(this);
            CallGuards.checkValue(headingX);
            double sin = GameHelpers.sin(headingX * Math.PI / 180.0);
            int speed = getVelocity(this);
            double speedX = speed;
            CallGuards.checkValue(speedX);
            double stepsX = getStep(this);
            CallGuards.checkValue(stepsX);
            // x is originX plus velocity*sin(heading)*steps, so heading 0 moves straight up and 90
            // moves fully sideways. For example, velocity 10, heading 90 and step 3 give
            // originX+30.
            x = (int) (sin * speedX * stepsX) + getOriginX(this);

            double speedY = speed;
            double headingY = getHeading(this);
            CallGuards.checkValue(headingY);
            double cos = CallGuards.cos(headingY * Math.PI / 180.0);
            CallGuards.checkValue(speedY);
            int steps = getStep(this);
            double stepsY = steps;
            CallGuards.checkValue(stepsY);
            // The drop is gravity*steps^2/2. With velocity 10, heading 0, gravity 1 and step 4, y
            // is 40 - 8 = 32 above originY; the cast to int truncates toward zero.
            double drop = steps * (getGravity(this) * steps) / 2.0F;
            CallGuards.checkValue(drop);
            y = (int) (speedY * cos * stepsY - drop) + getOriginY(this);
        }
    }

    // Fills a 1x2 point in the given color
    public void drawCircle(CanvasWrapper g, int rx, int ry, int C) {
        AppUtils.setColor(g, C);
        AppContext.fillRect(g, rx, ry, 1, 2);
    }

    public long now() {
        return ObjectAccessors.now();
    }

    // Draw the projectile and its trail
    public void draw(CanvasWrapper g) {
        // y grows upward in update, so draw subtracts x and y from scale and angle to turn them
        // into screen coordinates.
        ObjectAccessors.drawPoint(this, g, getScale(this) - getX(this), getAngle(this) - getY(this), getColor(this));

        // Draw trail points
        for (int i = 0; i < 2; i++) {
            int trailX = getScale(this) - getXs(this)[i];
            int trailY = getAngle(this) - getYs(this)[i];

            ObjectAccessors.drawPoint(this, g, trailX, trailY, getColor(this));
        }

        // When trail is set, CallGuards.flush runs after all three points are plotted.
        if (getTrail(this)) CallGuards.flush(this);
    }

    /** Moves both trail points onto the current position. */
    public void clearTrail() {
        for (int i = 0; i < 2; i++) {
            xs[i] = x;
            ys[i] = y;
        }
    }
}
