/*
 * Moves a homing projectile toward its owner's target in fixed-point sub-steps and leaves a trail
 * of aging points behind it. The sprite and trail are then drawn in several layers. The
 * constructor takes a tile set and its speed, then aims at the target from AppContext.findTarget
 * or, failing that, GameHelpers.lookupTarget. Each update runs several steps that record a trail
 * point, re-aim with a limited turn, accelerate and advance the position. Within 20 units of the
 * target on both axes it reports a collision and resets the owner's targeting state through
 * clearTargets. Setting heading or speed recomputes velocity from the same trig lookups.
 */
package app.game;

import com.android.billingclient.api.BattleEvents;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.CallGuards;

import app.util.SafeCalls;
import app.util.ObjectAccessors;
import app.util.AppUtils;

public class HomingSprite {

    public static int rangeStart;
    public int target;

    public static int effectId;
    public boolean locked;
    public static int rangeSize;
    /**
     * Reached only through getEncodedValues; helper decode calls take slices of it to build the
     * records list and the message logged in clearTargets.
     */
    private static final short[] ENCODED = {3070, 3020, 3017, 3034, 3036, 3035, 1481, 1474, 1480, 1452, 1473, 1481, 1453};
    /**
     * Each update step first sets these to the offset from the sprite to its aim point, then
     * overwrites them with the low ten bits left after moving; they are read back through fracXOf
     * and fracYOf.
     */
    int fracX = 0;
    int fracY = 0;
    public Level2 level;
    public Actor actor;
    public int velocityX;
    public int velocityY;
    public int speed;
    public boolean done = false;
    public int heading;
    public int posX;
    public int posY;

    public TileSet tileSet;
    public java.util.Vector points = new java.util.Vector();

    int ticks;


    public boolean visible = true;

    public RecordList records = new RecordList(StaticHelpers.decode(getEncodedValues(), 0, 6, 2952));

    /**
     * The starting heading is the angle from the spawn point (x, y) to the target, with target x
     * from SupportUtils.targetX and target y from Dispatch.yOf.
     */
    public HomingSprite(Actor owner, int tileIndex, Level2 lvl, int x, int y) {
        actor = owner;
        level = lvl;
        tileSet = ObjectAccessors.tileSets()[tileIndex];
        speed = GameHelpers.speedOf(tileSet);
        posX = x;
        posY = y;
        Object target = AppContext.findTarget(owner);
        if (target == null) target = GameHelpers.lookupTarget(owner);
        SupportUtils.applyHeading(this, AppContext.angleTo(
                SupportUtils.targetX(target) - x,
                Dispatch.yOf(target) - y));
    }

    /**
     * Shifting right by 10 divides by 1024, so a speed of 2048 with a cosine entry of 512 gives a
     * velocityX of 1024.
     */
    public void setHeading(int h) {
        heading = h;
        velocityX = SupportUtils.getSpeed(this) * StaticHelpers.cosOf(h) >> 10;
        velocityY = SupportUtils.getSpeed(this) * Dispatch.sinOf(h) >> 10;
    }


    public void update() {
        int t = 0;
        if (SafeCalls.isActive(this)) {
            Actor owner = CallGuards.actorOf(this);
            Object target = AppContext.findTarget(owner);
            // When neither lookup finds a target, the step loop is skipped and releaseTargets runs
            // at once.
            if (target != null || GameHelpers.lookupTarget(owner) != null) {
                if (target == null) {
                    target = GameHelpers.lookupTarget(owner);
                }
                int step = 0;
                // One pass per count of the current tile set; after the last pass the trail is
                // aged once and the method returns without releasing targets.
                while (true) {
                    TileSet ts = Dispatch.tileSetOf(this);
                    if (step >= SafeCalls.countOf(ts)) {
                        // age the trail points and drop those past the last frame
                        for (; t < AppUtils.size(BattleEvents.pointsOf(this)); t++) {
                            final Point2 pt = (Point2) ObjectAccessors.getAt(BattleEvents.pointsOf(this), t);
                            // Incrementing the index ages the point. With 4 trail frames, a point
                            // at index 3 becomes 4 and is removed, and t-- keeps the element
                            // shifted into slot t from being skipped.
                            if ((pt.index = BattleEvents.indexOf(pt) + 1)
                                    >= Dispatch.framesOf(Dispatch.tileSetOf(this)).length) {
                                AppContext.removeAt(BattleEvents.pointsOf(this), t);
                                t--;
                            }
                        }
                        return;
                    }
                    if (Dispatch.framesOf(ts).length > 0) {
                        BattleEvents.addItem(BattleEvents.pointsOf(this),
                                new Point2(ObjectAccessors.getX(this), ObjectAccessors.getY(this)));
                    }

                    // The aim point sits 10 units off the target on the owner's side: if the
                    // owner's x is greater, 10 is added, otherwise 10 is subtracted. Vertically it
                    // aims half the target's width above its y.
                    fracX = (BattleEvents.actorX(CallGuards.actorOf(this))
                            > SupportUtils.targetX(target) ? 10 : -10) + SupportUtils.targetX(target)
                            - ObjectAccessors.getX(this);
                    fracY = Dispatch.yOf(target) - AppUtils.widthOf(target) / 2
                            - ObjectAccessors.getY(this);
                    ticks = ticksOf(this) + 1;

                    // A hit needs both offsets under 20. The collision goes to the owner's
                    // looked-up target with its power, height and type, then the owner's state is
                    // reset.
                    if (SafeCalls.abs(fracXOf(this)) < 20 && SafeCalls.abs(fracYOf(this)) < 20) {
                        Actor hitActor = GameHelpers.lookupTarget(CallGuards.actorOf(this));
                        if (hitActor != null && GameHelpers.isValid(hitActor)) {
                            GameHelpers.detectCollision(
                                    hitActor,
                                    CallGuards.spellPowerLevel(hitActor),
                                    0,
                                    AppUtils.heightOf(hitActor),
                                    BattleEvents.typeOf(hitActor));
                        }
                        releaseTargets(this);
                        return;
                    }

                    int desired = AppContext.angleTo(fracXOf(this), fracYOf(this));
                    steer: {
                        // a target behind and close by leaves the heading unchanged
                        if (Dispatch.angleDiff(desired - SafeCalls.getHeading(this)) >= 90) {
                            int dx = fracXOf(this);
                            int dy = fracYOf(this);
                            if (dx * dx + dy * dy <= 4096) {
                                break steer;
                            }
                        }
                        // turn by at most 15 degrees per step
                        if (Dispatch.angleDiff(desired - SafeCalls.getHeading(this)) >= 15) {
                            final int current = SafeCalls.getHeading(this);
                            desired = Helpers.wrapAngle(desired - current >= 0 && desired - current < 180
                                    || desired - current < -180
                                    ? current + 15 : current - 15);
                        }
                        heading = desired;
                    }

                    // Adds 1024 per step only while speed is below 8192, so it can end above that:
                    // 7500 becomes 8524 and then stays there.
                    if (!GameHelpers.isFixedSpeed(this)) {
                        int s = SupportUtils.getSpeed(this);
                        if (s < 8192) { s += 1024; speed = s; }
                    }

                    velocityX = SupportUtils.getSpeed(this) * StaticHelpers.cosOf(SafeCalls.getHeading(this)) >> 10;
                    final int stepY = velocityY = SupportUtils.getSpeed(this)
                            * Dispatch.sinOf(SafeCalls.getHeading(this)) >> 10;

                    // positions advance in 1/1024 units; the remainder is kept in fracX/fracY
                    int accX = fracXOf(this) + AppContext.stepX(this);
                    // The arithmetic shift keeps negative sums consistent. An accX of 2600 moves 2
                    // units and keeps 552, while -100 moves -1 unit and keeps 924.
                    posX = ObjectAccessors.getX(this) + (accX >> 10);
                    fracX = accX & 0x3ff;

                    int accY = stepY + fracYOf(this);
                    posY = ObjectAccessors.getY(this) + (accY >> 10);
                    fracY = accY & 0x3ff;
                    step++;
                }
            }
            releaseTargets(this);
        }
    }

    /**
     * Resets everything tied to the owner after a hit or lost target. A sound effect plays only if
     * the owner is absent and the sprite's x lies within the base range. The owner is cleared in
     * BattleEvents and finished if valid; if present it is marked not ready and something is
     * spawned at the sprite's position. The last four assignments run even when the owner is not
     * present.
     */
    private void clearTargets() {
        Dispatch.log(Helpers.decode(getEncodedValues(), 6, 7, 1420));
        if (!Helpers.isPresent(CallGuards.actorOf(this))) {
            int x = ObjectAccessors.getX(this);
            // This local shadows the static rangeStart field; only CallGuards.baseRange() is used
            // here.
            int rangeStart = CallGuards.baseRange();
            if (x >= rangeStart && x <= rangeStart + StaticHelpers.rangeSize()) {
                AppContext.playEffect(StaticHelpers.effectId());
            }
        }
        BattleEvents.clearActor(CallGuards.actorOf(this));
        Actor actor = CallGuards.actorOf(this);
        if (GameHelpers.isValid(actor)) { StaticHelpers.finishActor(actor); }
        Actor actor2 = CallGuards.actorOf(this);
        if (Helpers.isPresent(actor2)) {
            actor2.ready = false;
            if (StaticHelpers.isEngaged(actor2) && GameHelpers.isValid(actor2)) {
                int kind = Dispatch.kindOf(actor2);
                // Owners of kind 14 or 5 keep their attacking flag.
                if (kind != 14 && kind != 5) {
                    actor2.attacking = false;
                }
            }
            ObjectAccessors.spawnAt(GameHelpers.spawnType(), ObjectAccessors.getX(this), ObjectAccessors.getY(this));
        }
        final Actor actor1 = CallGuards.actorOf(this);
        actor1.target = null;
        actor1.dirty = false;
        actor1.owner = null;
        actor1.source = null;
    }

    /**
     * Draws in layers: the newer half of the trail, the body, the whole trail, an alternate body
     * frame, random trail flashes, then a red tint. Heading 90 becomes 270 and selects both the
     * frame column and the rotation angle.
     */
    public void draw(CanvasWrapper g) {
        if (! SafeCalls.isActive(this)) { return; }

        int headingDeg = AppUtils.normalizeAngle(360 - SafeCalls.getHeading(this));
        byte mirrored = SafeCalls.byteTable() [headingDeg];
        int angle = SafeCalls.intTable() [headingDeg];

        // Starting at size/2 draws only the newer half; with 6 points, indexes 3 to 5 are drawn.
        for (int t = AppUtils.size(BattleEvents.pointsOf(this)) / 2; t < AppUtils.size(BattleEvents.pointsOf(this)); t++) {
            final Point2 pt = (Point2) ObjectAccessors.getAt(BattleEvents.pointsOf(this), t);
            AppUtils.drawSprite(g, SupportUtils.frameTable(Dispatch.tileSetOf(this)) [BattleEvents.indexOf(pt)],
                    SafeCalls.pointX(pt), AppUtils.pointY(pt), 0, 3);
        }

        int f = Dispatch.frameCounter();
        short[][] frames1 = StaticHelpers.shortTables(Dispatch.tileSetOf(this));
        // The shared frame counter animates the body; the same index picks the alternate body
        // frame further down.
        int frameIdx1 = f % frames1.length;
        short[] frame = frames1[frameIdx1];
        AppUtils.drawSprite(g, frame[mirrored], ObjectAccessors.getX(this), ObjectAccessors.getY(this), angle, 3);

        for (int t = 0; t < AppUtils.size(BattleEvents.pointsOf(this)); t++) {
            final Point2 pt = (Point2) ObjectAccessors.getAt(BattleEvents.pointsOf(this), t);
            AppUtils.drawSprite(g, Dispatch.framesOf(Dispatch.tileSetOf(this)) [BattleEvents.indexOf(pt)],
                    SafeCalls.pointX(pt), AppUtils.pointY(pt), 0, 3);
        }

        AppUtils.drawSprite(g, BattleEvents.altTablesOf(Dispatch.tileSetOf(this)) [frameIdx1] [mirrored],
                ObjectAccessors.getX(this), ObjectAccessors.getY(this), angle, 3);

        // trail points drawn again at random, alternating between two frame tables
        for (int t = 0; t < AppUtils.size(BattleEvents.pointsOf(this)); t++) {
            final Point2 pt = (Point2) ObjectAccessors.getAt(BattleEvents.pointsOf(this), t);
            final int rand = SafeCalls.abs(Helpers.modulo(BattleEvents.nextRandom(), 100));
            TileSet ts = Dispatch.tileSetOf(this);
            // rand falls in 0..99, so a threshold of 30 lets values 0 to 29 through, about 30
            // percent of points each frame.
            if (rand < Helpers.threshold(ts)) {
                // Even frames use the left table and odd frames the right.
                final int frameIdx = (Dispatch.frameCounter() % 2 == 0)
                        ? CallGuards.leftTable(ts) [BattleEvents.indexOf(pt)]
                        : GameHelpers.rightTable(ts) [BattleEvents.indexOf(pt)];
                AppUtils.drawSprite(g, frameIdx, SafeCalls.pointX(pt), AppUtils.pointY(pt), 0, 3);
            }
        }

        AppUtils.tintCanvas(g, 0xFF0000);
    }

    /**
     * Each static accessor is gated. ticksOf, fracXOf and fracYOf return 0 unless their guard
     * holds, and releaseTargets resets targeting only when gate() is positive.
     */
    public static int ticksOf(Object o) { return Dispatch.tickGuard() > 0 ? ((HomingSprite) o).ticks : 0; }
    public static void releaseTargets(Object o) {
        if (GameHelpers.gate() > 0) {
            ((HomingSprite) o).clearTargets();
        }
    }
    public static int fracXOf(Object o) { return StaticHelpers.mode() < 0 ? ((HomingSprite) o).fracX : 0; }
    public static int fracYOf(Object o) { return StaticHelpers.mode() < 0 ? ((HomingSprite) o).fracY : 0; }
    public static short[] getEncodedValues() {
        // Returns null when gate() is negative.
        return GameHelpers.gate() >= 0 ? ENCODED : null;
    }

    /**
     * Only the whole-unit position changes; fracX and fracY keep their values.
     */
    public void moveTo(int x, int y) {
        posX = x;
        posY = y;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
        // Re-applying the current heading makes velocity match the new speed.
        setHeading(heading);
    }

    public static int spawnType;
}
