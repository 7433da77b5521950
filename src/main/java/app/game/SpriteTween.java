/*
 * Drives an actor that follows a path of tile-group steps, then sends an effect sprite after a
 * chosen target and visits a list of targets one by one. setup fixes the origin, heading, facing
 * and the parallel targets/indices arrays; setTargetByIndex creates the effect sprite and picks
 * the target. advancePath moves the path cursor and changes phase at its ends. updateMovement
 * steers the sprite and the actor according to the state that AppUtils.getState reports.
 * drawSprite picks one of two tile maps, built by loadFirstMap and loadSecondMap from slices of
 * shortTable, to draw the current step.
 */
package app.game;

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

public class SpriteTween extends Actor {

    public static TileMapLoader firstMap;
    public static TileMapLoader secondMap;
    /**
     * Direction captured in setup; case 0 of updateMovement copies it back into facing once the
     * turn ends.
     */
    int heading;
    boolean turning;
    public int originX;
    private int currentStep;
    int stepIndex;
    public int originY;
    int offsetX;
    Sprite sprite;
    /**
     * -1 means no special phase; advancePath sets 2 or 3 and updateMovement resets it to -1.
     */
    public byte phase = -1;

    /**
     * Parallel to indices: targets[i] is moved with indices[i], so indices must be at least as
     * long as targets.
     */
    Actor[] targets;
    int[] indices;
    Actor target;

    int pathIndex = 0;

    public int[] tableA = new int[]{0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5};
    public int[] tableB = new int[]{0, 0, 6, 6, 7, 7, 8, 8, 9, 9, 9, 9, 9, 10, 10};
    public int[] tableC = new int[]{0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8, 9, 9, 10, 10, 11, 11, 12, 12};
    public int[] tableD = new int[]{13, 13, 14, 14, 15, 15, 16, 16};

    /**
     * Holds tableA to tableD in that order; the initializer block below runs after their field
     * initializers, so no entry is null.
     */
    public int[][] tables;
    public ComposingKeyboard keyboard;
    public static Actor defaultTarget;
    public static char separator;

    /**
     * 84 entries, read as contiguous slices: 0-2, 2-14, 14-19 and 19-42 for the first map, and
     * 42-44, 44-56, 56-61 and 61-84 for the second.
     */
    private static final short[] shortTable = {
            417, 502, 2706, 2776, 2779, 2779, 2776, 2782, 2761, 2777, 2780, 2761, 2780, 2706, 740,
            687, 682, 703, 682, 2072, 2130, 2129, 2129, 2130, 2132, 2115, 2131, 2134,
            2115, 2134, 2072, 2054, 2055, 2053, 2072, 2142, 2138, 2128, 2073, 2119, 2137,
            2128, 893, 810, 2101, 2175, 2172, 2172, 2175, 2169, 2158, 2174, 2171, 2158, 2171,
            2101, 1818, 1873, 1876, 1857, 1876, 509, 439, 436, 436, 439, 433, 422, 438, 435, 422,
            435, 509, 483, 482, 481, 509, 443, 447, 437, 508, 418, 444, 437
    };


    {
        // Instance initializer; runs before the constructor body on every new instance.
        tables = new int[][]{tableA, tableB, tableC, tableD};
    }

    /*******************************************************************************************
     * Constructor
     ******************************************************************************************/
    public SpriteTween() {
        Dispatch.bindSprite(this);

        SafeCalls.init(this);
    }

    /** Starts unbound: no effect sprite and no target until setTargetByIndex. */
    public void bindSprite() {
        this.sprite = null;
        this.target = null;
    }

    public void init() {
        // Resets only the path and visit counters and the turning flag; phase, targets and the
        // effect sprite keep their values.
        this.currentStep = 0;
        this.stepIndex = 0;
        this.pathIndex = 0;
        this.turning = false;
    }

    /*******************************************************************************************
     * Methods
     ******************************************************************************************/
    public static int getOffsetX(Object instance) {
        // Each accessor below returns the field only when its guard call passes and returns the
        // type's default (0, false or null) otherwise.
        if (SharedHelpers.guard() <= 0) {
            return ((SpriteTween) instance).offsetX;
        }
        return 0;
    }

    public static Actor getTarget(Object instance) {
        if (SafeCalls.getDepth() > 0) {
            return ((SpriteTween) instance).target;
        }
        return null;
    }

    public static short[] getShortTable() {
        if (AppHelper.getLevel() < 0) {
            return shortTable;
        }
        return null;
    }

    public static int getCurrentStep(Object instance) {
        if (SafeCalls.getDepth() > 0) {
            return ((SpriteTween) instance).currentStep;
        }
        return 0;
    }

    public static int getStepIndex(Object instance) {
        if (StringDecoderE.getCount() > 0) {
            return ((SpriteTween) instance).stepIndex;
        }
        return 0;
    }

    public static Actor[] getTargets(Object instance) {
        if (SharedHelpers.guard() <= 0) {
            return ((SpriteTween) instance).targets;
        }
        return null;
    }

    public static int getYOffset(Object instance) {
        if (AppContext.getMode() <= 0) {
            // Reads yOffset from the Actor superclass, so any Actor instance is accepted.
            return ((Actor) instance).yOffset;
        }
        return 0;
    }

    public static int getPathIndex(Object instance) {
        if (Dispatch.getIndex() >= 0) {
            return ((SpriteTween) instance).pathIndex;
        }
        return 0;
    }

    public static boolean isTurning(Object instance) {
        if (SafeCalls.getDepth() >= 0) {
            return ((SpriteTween) instance).turning;
        }
        return false;
    }

    public static int[] getIndices(Object instance) {
        if (AppUtils.getCursor() >= 0) {
            return ((SpriteTween) instance).indices;
        }
        return null;
    }

    public static int getHeading(Object instance) {
        if (AppContext.getMode() < 0) {
            return ((SpriteTween) instance).heading;
        }
        return 0;
    }

    public static Sprite getSprite(Object instance) {
        if (SharedHelpers.guard() <= 0) {
            return ((SpriteTween) instance).sprite;
        }
        return null;
    }

    /**
     * Method to initialize
     *
     * @param originX
     * @param originY
     */
    public void setup(byte phase, short originX, short originY, Actor[] targets, int[] indices) {
        this.phase = phase;

        this.originX = originX;
        this.originY = originY;
        // The direction is taken before facing is changed on the next line.
        this.heading = SupportUtils.getDirection(this);
        // Faces right (1) when the origin lies to the right of the current x, for example originX
        // 200 with x 150; otherwise it faces left (-1), and equal positions also give -1.
        this.facing = (byte) (originX > AppContext.getX(this) ? 1 : -1);
        this.targets = targets;
        this.indices = indices;
    }

    /**
     * Method to load the firstMap
     */
    public void loadFirstMap() {
        firstMap = null;
        firstMap = new TileMapLoader();
        // Name text: first slice, separator char, middle slice, the fixed value 102, then last
        // slice; the map data comes from the next 23 entries.
        StringBuilder sb = new StringBuilder();
        CallGuards.appendText(sb, GameHelpers.decodeSlice(getShortTable(), 0, 2, 398));
        SharedHelpers.append(sb, StaticHelpers.getSeparatorChar());
        CallGuards.appendText(sb, CallGuards.decodeChunk(getShortTable(), 2, 12, 2749));
        SharedHelpers.append(sb, 102);
        CallGuards.appendText(sb, CallGuards.decodeChunk(getShortTable(), 14, 5, 715));
        String test = GameHelpers.toText(sb);
        // Any exception while setting the text or parsing is swallowed, so the map may be left
        // without text or data.
        try {
            Dispatch.setText(AppContext.getFirstMap(), test);
            AppContext.getFirstMap().mapData = AppHelper.parseMap(SafeCalls.slice(getShortTable(), 19, 23, 2103));
        } catch (Exception e) {

        }
    }

    /**
     * Method to load secondMap
     */
    public void loadSecondMap() {
        secondMap = null;
        secondMap = new TileMapLoader();
        // Built the same way as the first map from offsets 42 onward, with 103 as the fixed value;
        // the final slice ends at entry 84, the end of the table.
        StringBuilder sb = new StringBuilder();
        CallGuards.appendText(sb, StringDecoderE.decodeRange(getShortTable(), 42, 2, 850));
        SharedHelpers.append(sb, StaticHelpers.getSeparatorChar());
        CallGuards.appendText(sb, AppHelper.decodeFrom(getShortTable(), 44, 12, 2074));
        SharedHelpers.append(sb, 103);
        CallGuards.appendText(sb, GameHelpers.decodeSlice(getShortTable(), 56, 5, 1845));
        String test = GameHelpers.toText(sb);
        try {
            Dispatch.setText(AppHelper.getSecondMap(), test);
            AppHelper.getSecondMap().mapData = AppHelper.parseMap(SupportUtils.sliceText(getShortTable(), 61, 23, 466));
        } catch (Exception e) {
        }
    }

    /**
     * Method to set the target
     *
     * @param actor
     */
    public void setTargetByIndex(int actor) {
        // Effect sprite starts 20 pixels below this actor and is registered before any target is
        // chosen.
        sprite = new Sprite(105, AppContext.getX(this), ObjectAccessors.getY(this) + 20, 2, 1, -1);
        CallGuards.addSprite(sprite);
        // The default target is matched by index first; any other index is looked up through
        // AppContext.getByIndex.
        target = actor == AppContext.indexOf(StaticHelpers.getDefaultTarget()) ? StaticHelpers.getDefaultTarget() : AppContext.getByIndex(actor);
    }

    @Override
    public void advancePath(int[] points) {
        if (AppUtils.getState(this) == 0) {
            // Index 11 starts the turn and spawns a marker sprite; with a 12-point path this is
            // also the last index, so the check below then sets phase 2 in the same call.
            if (getPathIndex(this) == 11) {
                turning = true;
                CallGuards.addSprite(new Sprite(19, AppContext.getX(this), ObjectAccessors.getY(this) + 20, 2, 1, -1));
            }

            if (getPathIndex(this) >= points.length - 1) {
                phase = 2;
                return;
            }
        }

        // In state 1, reaching the last point sets phase 3 and lifts targetY 15 pixels above the
        // current y.
        if (AppUtils.getState(this) == 1 && getPathIndex(this) == points.length - 1) {

            phase = 3;
            targetY = ObjectAccessors.getY(this) - 15;
            return;
        }

        // step forward, wrapping around at the end of the path
        pathIndex = getPathIndex(this) + 1;
        // Wraps to the start, for example index 4 on a 5-point path becomes 5, which exceeds 4, so
        // it resets to 0.
        if (pathIndex > points.length - 1) {
            pathIndex = 0;
        }
        // currentStep is the tile group drawn by drawSprite.
        currentStep = points[getPathIndex(this)];
    }

    @Override
    public void updateMovement() {
        Actor actor = getTarget(this);
        if (actor != null) {
            Sprite sp = getSprite(this);

            // After 30 units of frame time the sprite reverses and pulls the target with it by
            // setting the target's targetX/targetY to the sprite position.
            if (StaticHelpers.getFrameTime(sp) >= 30) {
                // the sprite closes in on this actor and carries the target along
                int x = GameHelpers.getSpriteX(sp);
                // Closes a quarter of the gap each frame: sprite x 100, actor x 140 gives 110;
                // integer division stops movement once the gap is under 4.
                sp.x = x + ((AppContext.getX(this) - x) / 4);
                int y = GameHelpers.getSpriteY(sp);
                sp.y = y + ((ObjectAccessors.getY(this) - y) / 4);
                actor.targetX = sp.x;
                actor.targetY = sp.y;
                actor.reached = true;
            } else {
                // the sprite travels towards the target
                int x = GameHelpers.getSpriteX(sp);
                int actorX = AppContext.getX(actor);
                sp.flipped = x > actorX ? 1 : 0;
                // Closes a third of the gap: sprite x 100, target x 160 gives 120; gaps under 3
                // give no movement.
                sp.x = x + ((actorX - x) / 3);
                int y = GameHelpers.getSpriteY(sp);
                sp.y = y + ((ObjectAccessors.getY(actor) - y) / 3);
            }
        }

        switch (AppUtils.getState(this)) {
            case 0:
                // While turning, one effect sprite is spawned every second frame, each 30 pixels
                // further toward targetX.
                if (isTurning(this) && Dispatch.getFrameCounter() % 2 == 0) {
                    offsetX = getOffsetX(this) + (GameHelpers.getTargetX(this) > AppContext.getX(this) ? 30 : -30);
                    Sprite sp = new Sprite(103, AppContext.getX(this) + getOffsetX(this), ObjectAccessors.getY(this) + 20, 2, 1, -1);
                    sp.flipped = GameHelpers.getTargetX(this) > AppContext.getX(this) ? 0 : 1;
                    CallGuards.addSprite(sp);

                    int heading = SupportUtils.getDirection(this);

                    // Ends when x plus offset reaches targetX in the heading direction: x 100,
                    // targetX 190, heading 1 spawns at offsets 30, 60, 90 and stops at 190.
                    if (heading == 1 && AppContext.getX(this) + getOffsetX(this) >= GameHelpers.getTargetX(this) || heading == -1 && AppContext.getX(this) + getOffsetX(this) <= GameHelpers.getTargetX(this)) {
                        // Clears the turn state, restores the heading saved in setup and moves
                        // every target along its own path index.
                        turning = false;
                        phase = -1;
                        offsetX = 0;
                        pathIndex = 0;
                        facing = (byte) getHeading(this);

                        for (int i = 0; ; i++) {
                            Actor[] all = getTargets(this);
                            if (i >= all.length) {
                                break;
                            }
                            GameHelpers.applyPath(all[i], getIndices(this)[i], 0, false, false);
                        }
                    }
                }
            case 1:
            case 2:
                break;

            case 3:
                // stepIndex selects the target to visit; originX/originY are overwritten with that
                // target's position.
                Actor a = getTargets(this)[getStepIndex(this)];
                int destX = originX = AppContext.getX(a);
                int destY = originY = ObjectAccessors.getY(a);
                int selfX = AppContext.getX(this);
                // Each frame targetX/targetY are set a third of the way toward the target's
                // position.
                targetX = selfX + (destX - selfX) / 3;
                int selfY = ObjectAccessors.getY(this);
                targetY = selfY + (destY - selfY) / 3;


                // A trail sprite is spawned every fifth frame.
                if (Dispatch.getFrameCounter() % 5 == 0) {
                    CallGuards.addSprite(new Sprite(19, AppContext.getX(this), ObjectAccessors.getY(this), 2, 1, -1));
                }

                // Arrival means within 20 pixels on both axes of the reported target position; the
                // current target is then moved along its path.
                if (SafeCalls.abs(AppContext.getX(this) - GameHelpers.getTargetX(this)) <= 20 && SafeCalls.abs(ObjectAccessors.getY(this) - Dispatch.getTargetY(this)) <= 20) {
                    targetX = GameHelpers.getTargetX(this);
                    targetY = Dispatch.getTargetY(this);
                    Actor[] all = getTargets(this);
                    int step = getStepIndex(this);
                    GameHelpers.applyPath(all[step], getIndices(this)[step], 0, false, false);

                    // After the last target, for example stepIndex reaching 3 with 3 targets,
                    // phase returns to -1 and the counter resets.
                    if ((stepIndex = getStepIndex(this) + 1) == getTargets(this).length) {
                        phase = -1;
                        stepIndex = 0;
                    }
                }

                break;
            case -1:
                // Only state -1 uses the base Actor movement.
                super.updateMovement();
                break;
        }
    }

    @Override
    public void drawSprite(CanvasWrapper canvas) {
        // State -1 is handled in the else branch, so the frame table below is never indexed with
        // -1.
        if (AppUtils.getState(this) != -1) {
            AppHelper.drawSpriteBody(this, canvas);

            // This translate is undone after drawing; both must stay paired or later drawing is
            // shifted by the offset.
            SupportUtils.translate(canvas, 0, SafeCalls.getOffset());
            ObjectAccessors.setFrames(this, Dispatch.getFrameTable(this)[(AppUtils.getState(this))]);

            switch (AppUtils.getState(this)) {
                case 0:
                case 1:
                    // Direction 1 draws unflipped (0); any other direction draws flipped (1).
                    AppHelper.drawTileGroup(AppContext.getFirstMap(), canvas, getCurrentStep(this), AppContext.getX(this), ObjectAccessors.getY(this) + getYOffset(this), SupportUtils.getDirection(this) == 1 ? 0 : 1, 2);
                    break;

                case 2:
                // State 2 and every other non-negative state use the second map.
                default:
                    AppHelper.drawTileGroup(AppHelper.getSecondMap(), canvas, getCurrentStep(this), AppContext.getX(this), ObjectAccessors.getY(this) + getYOffset(this), SupportUtils.getDirection(this) == 1 ? 0 : 1, 2);
                    break;
            }

            SupportUtils.translate(canvas, 0, -SafeCalls.getOffset());
        } else {
            super.drawSprite(canvas);
        }
    }

    public void drawBody(CanvasWrapper canvas) {
        // The effect sprite is null until setTargetByIndex runs and after bindSprite, so nothing
        // is drawn then.
        Sprite sprite = getSprite(this);
        if (sprite != null) sprite.draw(canvas);
    }
}
