/*
 * Implements an on-screen virtual joystick. update reads the pointer and fixes a centre where a
 * touch begins. It keeps the knob (target) inside a square of side twice size around that centre,
 * and turns the stick angle into keypad direction flags. When the game is inactive or paused, the
 * stick returns to a resting position. The constructor picks a size class from the version number
 * and a position that depends on tablet layout and level, and draw paints the cursor image at the
 * centre and the hit image at the knob. The static accessors read fields through a check and give
 * 0 or false when the check fails.
 */
package app.game;

import android.graphics.Bitmap;
import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.StringDecoderE;
import app.dispatch.CallGuards;

import app.util.SafeCalls;
import app.util.ObjectAccessors;
import app.util.AppUtils;

public class Shooter {
    public int rightBound;
    public boolean tablet;
    int touchX;
    int touchY;
    int centerX;
    int centerY;
    int dx;
    int dy;
    int hitX;
    int hitY;
    /**
     * Used as the radius of the knob's range around the centre, in the same units as the touch
     * coordinates.
     */
    int size = 28;
    public boolean isLarge;
    public boolean isSmall;
    public boolean isMedium;
    int dist;
    int angle;
    /**
     * While false, the next in-bounds touch resets both centre and target to the touch point.
     */
    boolean touching;
    public int phase;
    int distSq;
    int targetX;
    int targetY;
    public int posX;
    public int posY;
    public int baseY;
    public int leftBound;
    public int maxY;
    public Bitmap bitmap;
    public static boolean gameActive;
    public static int enabled;
    public static int version;
    public static ImageHolder hitImage;
    /** The last three recorded stick points, newest last. */
    public static Point[] points = new Point[] { new Point(), new Point(), new Point() };
    /** Direction flags by keypad digit (2 up, 4 left, 6 right, 8 down). */
    public static boolean[] hitFlags = new boolean[10];

    /**
     * The three version bands do not overlap and cover every int, so exactly one of isSmall,
     * isMedium or isLarge ends up true.
     */
    public Shooter() {
        touching = false;
        int version = com.bradetro.dragonball.StaticHelpers.getVersion();
        if (version < 300) {
            isSmall = true;
            isMedium = false;
            isLarge = false;
        }
        if (version >= 300 && version <= 380) {
            isSmall = false;
            isMedium = true;
            isLarge = false;
        }
        if (version > 380) {
            isSmall = false;
            isMedium = false;
            isLarge = true;
        }
        // On a tablet the stick sits at three quarters of the view width minus 20 (a width of 800
        // gives 580) and at half the screen height; maxY is not assigned on this path and keeps
        // its default 0.
        if (AppHelper.isTablet(this)) {
            phase = 0;
            this.posX = AppContext.getViewWidth() / 4 * 3 - 20;
            this.posY = GameHelpers.getScreenHeight() >> 1;
            this.baseY = SharedHelpers.getScreenHeight();
            // Level 2 moves the stick 40 lower and a further 20 left than the other tablet levels.
            if (CallGuards.getLevel() == 2) {
                phase = 0;
                this.posY = (SharedHelpers.getScreenHeight() >> 1) + 40;
                this.posX = AppContext.getViewWidth() / 4 * 3 - 40;
                this.baseY = SharedHelpers.getScreenHeight();
                return;
            }
            return;
        }
        phase = 0;
        // Without tablet layout the stick's x is the full view width, and baseY is 80 above the
        // screen bottom.
        this.posX = AppContext.getViewWidth();
        this.posY = GameHelpers.getScreenHeight() >> 1;
        this.baseY = SharedHelpers.getScreenHeight() - 80;
        this.maxY = GameHelpers.getScreenHeight();
    }

    /** Clears the direction flags in both flag arrays. */
    public static void resetTouch() {
        // This array may be null or shorter than hitFlags; only the indices both arrays share are
        // cleared in it.
        boolean[] keys = ObjectAccessors.getHitFlags();
        for (int i = 0; i < hitFlags.length; i++) {
            hitFlags[i] = false;
            if (keys != null && i < keys.length) {
                keys[i] = false;
            }
        }
    }

    public static void report(String message) {
        android.util.Log.i("Shooter", message);
    }

    public static void reportPair(String first, String second) {
        android.util.Log.i(first, second);
    }

    public static String resolve(String name) {
        return name;
    }

    private void clearTouch() {
        SafeCalls.resetTouch();
    }

    // False as soon as two consecutive recorded points differ by more than distRange on both axes
    private boolean isWithinRange(int distRange) {
        // While disabled no movement counts, and in mode 3 every movement counts, with no points
        // compared.
        if (StaticHelpers.isEnabled() == 0) {
            return false;
        }
        if (Dispatch.checkMode(StaticHelpers.getMode()) == 3) {
            return true;
        }
        // Compares the pairs (2,1) and (1,0); a pair fails only when both axes exceed distRange,
        // so with distRange 2, a step of dx 5 and dy 1 still passes.
        for (int i = 2; i > 0; i--) {
            // The points come from Dispatch.getPoints() on each pass, not from the static points
            // field.
            Point[] points = Dispatch.getPoints();
            int dx = SharedHelpers.pointXOf(points[i]) - SharedHelpers.pointXOf(points[i - 1]);
            int dy = SafeCalls.getPointY(points[i]) - SafeCalls.getPointY(points[i - 1]);
            if (SafeCalls.abs(dx) > distRange && SafeCalls.abs(dy) > distRange) {
                return false;
            }
        }
        return true;
    }

    public void update() {
        // Any exception thrown during the update is caught and ends it silently, with whatever
        // fields were already set left in place.
        try {
            int touchX;
            int touchY;
            if (StaticHelpers.isEnabled() == 0) {
                return;
            }
            // If the game is not active or is paused, control skips to the reset of the stick's
            // resting position further down.
            if (AppUtils.isGameActive() && !SupportUtils.isPaused()) {
                touchX = ObjectAccessors.getTouchX();
                this.touchX = touchX;
                touchY = SupportUtils.getTouchY();
                this.touchY = touchY;
                // A pointer outside the stick's bounds returns at once and leaves every field,
                // touching included, unchanged.
                if (touchX < Dispatch.getLeftBound(this) || touchX > AppHelper.getRightBound(this) || touchY < CallGuards.getTopBound(this) || touchY > SupportUtils.getMaxY(this)) {
                    return;
                }
                int i;
                if (!isTouching(this)) {
                    this.targetX = touchX;
                    this.centerX = touchX;
                    this.targetY = touchY;
                    this.centerY = touchY;
                }
                this.touching = true;
                // dx is AppContext.getTime() minus the centre x, and dy is the pointer y minus the
                // centre y.
                this.dx = AppContext.getTime() - getCenterX(this);
                this.dy = Dispatch.getPointerY() - getCenterY(this);
                this.distSq = ObjectAccessors.pow(this.dx, 2) + ObjectAccessors.pow(getDy(this), 2);
                this.dist = AppUtils.sqrt(this.distSq);
                // Moves of 4 or less on both axes are a dead zone: the angle, target and flags
                // stay as they were.
                if (SafeCalls.abs(getDx(this)) > 4 || SafeCalls.abs(getDy(this)) > 4) {
                    this.angle = AppContext.angleOf(getDx(this), getDy(this));
                    int cx = getCenterX(this);
                    int r = getSize(this);
                    // Inside the square of side 2*size around the centre, the knob follows the
                    // pointer directly.
                    if (AppUtils.isInRect(cx - r, getCenterY(this) - r, r * 2, r * 2)) {
                        this.targetX = AppContext.getTime();
                        this.targetY = Dispatch.getPointerY();
                    } else {
                        int i2 = getDist(this);
                        // A distance of 0 would divide by zero, so the knob falls back to the last
                        // stored hit point.
                        if (i2 == 0) {
                            this.targetX = getHitX(this);
                            this.targetY = getHitY(this);
                        } else {
                            // Scale the offset onto the circle of radius size around the center
                            int offsetY = getDy(this);
                            int radius = getSize(this);
                            // Integer scaling example: with dx 60, dy 80, dist 100 and radius 28,
                            // the knob lands 16 right and 22 below the centre (16.8 and 22.4
                            // truncated).
                            this.targetY = (offsetY * radius) / i2;
                            int scaledX = (getDx(this) * radius) / i2;
                            int baseX = getCenterX(this);
                            this.targetX = scaledX + baseX;
                            int cy = getCenterY(this);
                            this.targetY += cy;
                            // A scaled point inside the square becomes the new hit point;
                            // otherwise the knob goes back to the previous hit point.
                            if (SupportUtils.isHitRect(baseX - radius, cy - radius, radius * 2, radius * 2, this.targetX, this.targetY)) {
                                this.hitX = getTargetX(this);
                                this.hitY = getTargetY(this);
                            } else {
                                this.targetX = getHitX(this);
                                this.targetY = getHitY(this);
                            }
                        }
                    }
                    clearIfEnabled(this);
                    // The stick flags are set only when the last recorded points moved by at most
                    // 2 on at least one axis between each pair.
                    if (canHit(this, 2)) {
                        // Set the direction flags matching the stick angle
                        i = getAngle(this);
                        // The angle bands cover each integer from 0 to 360 once; the first
                        // matching band sets its flags and returns, so only one band applies per
                        // update. Flags are only set here, never cleared; clearing is left to
                        // resetTouch.
                        if ((i <= 360 && i >= 340) || (i >= 0 && i <= 20)) {
                            GameHelpers.getHitFlags()[6] = true;
                            ObjectAccessors.getHitFlags()[6] = true;
                            return;
                        }
                        // A diagonal band sets two digits, for example an angle of 45 sets both 6
                        // and 8.
                        if (i > 20 && i < 70) {
                            GameHelpers.getHitFlags()[6] = true;
                            ObjectAccessors.getHitFlags()[6] = true;
                            GameHelpers.getHitFlags()[8] = true;
                            ObjectAccessors.getHitFlags()[8] = true;
                            return;
                        }
                        if (i >= 70 && i <= 110) {
                            GameHelpers.getHitFlags()[8] = true;
                            ObjectAccessors.getHitFlags()[8] = true;
                            return;
                        }
                        // This narrow band sets only digit 4, the same as the 120 to 200 band
                        // after it.
                        if (i > 110 && i < 120) {
                            GameHelpers.getHitFlags()[4] = true;
                            ObjectAccessors.getHitFlags()[4] = true;
                            return;
                        }
                        if (i >= 120 && i <= 200) {
                            GameHelpers.getHitFlags()[4] = true;
                            ObjectAccessors.getHitFlags()[4] = true;
                            return;
                        }
                        if (i > 200 && i < 250) {
                            GameHelpers.getHitFlags()[2] = true;
                            ObjectAccessors.getHitFlags()[2] = true;
                            GameHelpers.getHitFlags()[4] = true;
                            ObjectAccessors.getHitFlags()[4] = true;
                            return;
                        }
                        if (i >= 250 && i <= 290) {
                            GameHelpers.getHitFlags()[2] = true;
                            ObjectAccessors.getHitFlags()[2] = true;
                            return;
                        }
                        if (i > 290 && i < 340) {
                            GameHelpers.getHitFlags()[2] = true;
                            ObjectAccessors.getHitFlags()[2] = true;
                            GameHelpers.getHitFlags()[6] = true;
                            ObjectAccessors.getHitFlags()[6] = true;
                            return;
                        }
                        return;
                    }
                    clearIfEnabled(this);
                    return;
                }
                return;
            }
            // Resting position: x 45 and y 45 above the screen bottom on a tablet, or 90 above it
            // otherwise, with touching cleared so the next touch starts a new gesture.
            this.centerX = 45;
            this.targetX = 45;
            if (AppHelper.isTablet(this)) {
                touchX = SharedHelpers.getScreenHeight() - 45;
                this.targetY = touchX;
                this.centerY = touchX;
            } else {
                touchX = SharedHelpers.getScreenHeight() - 90;
                this.targetY = touchX;
                this.centerY = touchX;
            }
            this.touching = false;
            clearIfEnabled(this);
        } catch (Exception e) {
        }
    }

    /**
     * Draws nothing while disabled; both images use anchor 3.
     */
    public void draw(CanvasWrapper c) {
        if (StaticHelpers.isEnabled() != 0) {
            SafeCalls.drawImage(c, AppContext.getCursorImage(), getCenterX(this), getCenterY(this), 3);
            SafeCalls.drawImage(c, StaticHelpers.getHitImage(), getTargetX(this), getTargetY(this), 3);
        }
    }

    /**
     * Each static accessor from here on casts obj to Shooter and reads the field only when its
     * check passes, returning 0 or false otherwise; a non-Shooter obj throws ClassCastException
     * only when the check passes.
     */
    public static int getAngle(Object obj) {
        return StringDecoderE.probe() > 0 ? ((Shooter) obj).angle : 0;
    }

    public static int getHitY(Object obj) {
        return AppUtils.getSdkFlag() > 0 ? ((Shooter) obj).hitY : 0;
    }

    public static int getDist(Object obj) {
        return SafeCalls.checkReady() > 0 ? ((Shooter) obj).dist : 0;
    }

    public static int getTargetX(Object obj) {
        return AppHelper.getState() < 0 ? ((Shooter) obj).targetX : 0;
    }

    public static int getCenterY(Object obj) {
        return AppContext.getSign() < 0 ? ((Shooter) obj).centerY : 0;
    }

    public static int getSize(Object obj) {
        return Dispatch.checkSize() >= 0 ? ((Shooter) obj).size : 0;
    }

    /**
     * The radius argument is passed on to isWithinRange as its distRange.
     */
    public static boolean canHit(Object obj, int radius) {
        return AppContext.getSign() < 0 ? ((Shooter) obj).isWithinRange(radius) : false;
    }

    public static int getCenterX(Object obj) {
        return GameHelpers.getSignValue() >= 0 ? ((Shooter) obj).centerX : 0;
    }

    public static boolean isTouching(Object obj) {
        return AppHelper.getState() <= 0 ? ((Shooter) obj).touching : false;
    }

    public static int getTargetY(Object obj) {
        return StaticHelpers.getFlagValue() < 0 ? ((Shooter) obj).targetY : 0;
    }

    public static int getDy(Object obj) {
        return Dispatch.checkSize() > 0 ? ((Shooter) obj).dy : 0;
    }

    public static int getHitX(Object obj) {
        return GameHelpers.getSignValue() >= 0 ? ((Shooter) obj).hitX : 0;
    }

    public static void clearIfEnabled(Object obj) {
        if (AppUtils.getSdkFlag() >= 0) {
            ((Shooter) obj).clearTouch();
        }
    }

    public static int getDx(Object obj) {
        return GameHelpers.getSignValue() >= 0 ? ((Shooter) obj).dx : 0;
    }

    /**
     * Gives false while disabled, whatever the touching field holds.
     */
    public boolean isTouchingNow() {
        return StaticHelpers.isEnabled() == 0 ? false : isTouching(this);
    }

    public boolean isOnScreen() {
        boolean z = false;
        try {
            if (StaticHelpers.isEnabled() != 0) {
                int x = AppContext.getTime();
                int y;
                // The y value is read only when x lies inside the horizontal bounds. The result is
                // false only when the pointer is out of bounds and AppContext.getTime() is below
                // getVersion() minus 50; any exception also gives false.
                if ((x < Dispatch.getLeftBound(this) || x > AppHelper.getRightBound(this) || (y = Dispatch.getPointerY()) < CallGuards.getTopBound(this) || y > SupportUtils.getMaxY(this)) && AppContext.getTime() < StaticHelpers.getVersion() - 50) {
                    return z;
                }
                z = true;
            }
        } catch (Exception e) {
        }
        return z;
    }
}
