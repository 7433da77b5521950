/*
 * Animates a unit through the BattlePoint frames of its state list, drawing each frame at a target
 * position shifted by that frame's point. spawnUnit builds a unit from a 1-based state-list index
 * and adds it to the shared unit list. updateUnit advances the frame on each call and removes the
 * unit when its time passes or its repeat count runs out. Every 11th tick it is also removed if
 * its target is no longer active. The static getters return a field only when a separate state
 * check passes, and 0 or null otherwise.
 */
package app.game;

import java.util.Vector;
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

public class BattleUnit extends BaseSprite {
    /**
     * Vector shared by register and clearAll; register creates it on first use.
     */
    public static Vector activeTargets;
    public int priority;
    public int timer;
    public static RecordList units;
    public static int yOffset;

    public BattleStateList states;
    int targetX;
    int targetY;
    /**
     * Remaining repeat count stored as a short, so spawnUnit truncates ints outside the short
     * range.
     */
    short countdown = 0;
    /**
     * A nonzero value makes updateUnit loop the frames and compare against the current time
     * instead of counting repeats.
     */
    private long lastTick = 0;
    int hitPoints;
    private int power;

    Item item;

    int level;
    int frameIndex;
    Target target;

    /**
     * Each getter gates on a different state check, and every one casts its argument, so any
     * non-BattleUnit argument throws ClassCastException. A failed check gives null or 0, which the
     * callers treat as no target, frame 0 or a zero offset.
     */
    public static Target getTarget(Object target) {
        if (Dispatch.dispatchState() >= 0) {
            return ((BattleUnit) target).target;
        } else {
            return null;
        }
    }

    public static long getLastTick(Object lastTick) {
        if (SupportUtils.checkState() <= 0) {
            return ((BattleUnit) lastTick).lastTick;
        }
        return 0;
    }

    public static int getHitPointsBase(Object hitPoints) {
        if (SupportUtils.checkState() < 0) {
            return ((BattleUnit) hitPoints).hitPoints;
        }
        return 0;
    }

    public static int getFrameIndex(Object frameIndex) {
        if (StringDecoderE.decoderState() > 0) {
            return ((BattleUnit) frameIndex).frameIndex;
        }
        return 0;
    }

    public static Item getItem(Object item) {
        if (AppContext.stateValue() < 0) {
            return ((BattleUnit) item).item;
        }
        return null;
    }

    public static int getPower(Object power) {
        if (SafeCalls.statusCode() >= 0) {
            return ((BattleUnit) power).power;
        } else {
            return 0;
        }
    }

    public static int getTargetX(Object targetX) {
        if (CallGuards.guardState() < 0) {
            return ((BattleUnit) targetX).targetX;
        } else {
            return 0;
        }
    }

    public static int getLevel(Object level) {
        if (AppContext.stateValue() < 0) {
            return ((BattleUnit) level).level;
        }
        return 0;
    }

    public static void spawnUnit(int battleIndex, int x, int y, int countdown) {
        BattleUnit unit = new BattleUnit();
        // battleIndex is 1-based: 1 selects the first state list, and 0 would throw
        // ArrayIndexOutOfBoundsException.
        unit.states = SafeCalls.getStateLists()[battleIndex - 1];
        unit.targetX = x;
        unit.targetY = y;
        unit.countdown = (short) (short) countdown;
        SharedHelpers.addElement(AppContext.getUnitList(), unit);
    }

    /**
     * Returns the targetY field, which draw uses as the base y.
     */
    public static int getHitPoints(Object hitPoints) {
        if (AppContext.stateValue() <= 0) {
            return ((BattleUnit) hitPoints).targetY;
        } else {
            return 0;
        }
    }

    public static short getCountdown(Object countdown) {
        if (AppHelper.stateCode() < 0) {
            return ((BattleUnit) countdown).countdown;
        } else {
            return 0;
        }
    }

    @Override
    public void updateUnit() {
        // The frame advances first, so with 4 points and frameIndex 3, nextIndex 4 either wraps to
        // frame 0 or uses up one repeat.
        long tick = getLastTick(this);
        int nextIndex = getFrameIndex(this) + 1;
        this.frameIndex = nextIndex;
        BattlePoint[] points = AppContext.getPoints(ObjectAccessors.getStates(this));
        if (tick != 0) {
            // timed unit: loops until its time is over
            if (nextIndex >= points.length) {
                this.frameIndex = 0;
            }
            long now = ObjectAccessors.currentTime();
            // Removing the unit does not end this method, so the 11-tick check below still runs.
            if (now - getLastTick(this) > 0) {
                SharedHelpers.removeElement(AppContext.getUnitList(), this);
            }
        } else if (nextIndex >= points.length) {
            // untimed unit: plays its frames countdown times
            short next = (short) (getCountdown(this) - 1);
            // Example with countdown 2: the first pass past the last frame drops it to 1 and
            // restarts at frame 0. The second drops it to 0 and removes the unit.
            countdown = next;
            if (next > 0) {
                this.frameIndex = 0;
            } else {
                SharedHelpers.removeElement(AppContext.getUnitList(), this);
            }
        }
        // Every 11th tick, a unit tied to a target other than the player is removed once that
        // target is missing from the active targets.
        if (Dispatch.getTick() % 11 == 0) {
            Target targetObj = getTarget(this);
            if (targetObj != null && targetObj != StaticHelpers.getPlayer() && !GameHelpers.contains(CallGuards.getActiveTargets(), getTarget(this))) {
                SharedHelpers.removeElement(AppContext.getUnitList(), this);
            }
        }
    }

    @Override
    public void draw(CanvasWrapper canvas) {
        // Draw mode 1 sets GameState.stage to one past SafeCalls.getStage(). Nothing is drawn
        // while getStage() reads 8 or more.
        if (StaticHelpers.getDrawMode() == 1) {
            GameState.stage = SafeCalls.getStage() + 1;
        }
        if (SafeCalls.getStage() < 8) {
            Target targetObj = getTarget(this);
            // The target position and then the item position overwrite the stored one, so the item
            // wins when both are set; both add SafeCalls.getYOffset to y.
            if (targetObj != null) {
                this.targetX = AppContext.getPosX(targetObj);
                this.targetY = ObjectAccessors.getPosY(targetObj) + SafeCalls.getYOffset();
            }
            Item itemObj = getItem(this);
            if (itemObj != null) {
                this.targetX = AppContext.getItemX(itemObj);
                this.targetY = StaticHelpers.getItemY(itemObj) + SafeCalls.getYOffset();
            }
            int tx = getTargetX(this);
            int lvl = getLevel(this);
            BattlePoint point = AppContext.getPoints(ObjectAccessors.getStates(this))[getFrameIndex(this)];
            int dx = GameHelpers.getPointX(point);
            int ty = getHitPoints(this);
            int base = getHitPointsBase(this);
            int dy = CallGuards.getPointY(point);
            // The final x is targetX + level + the point's x, and the final y is targetY +
            // hitPoints + the point's y. Example: 100 + 0 + 5 = 105.
            AppUtils.drawImage(canvas, StaticHelpers.getPointImage(point), tx + lvl + dx, ty + base + dy, getPower(this), 3);
        }
    }

    /**
     * Empties the shared target Vector if it exists; the Vector stays allocated for later register
     * calls.
     */
    public static void clearAll() {
        if (activeTargets != null) activeTargets.removeAllElements();
    }

    public static void register(SessionConstants constants) {
        if (activeTargets == null) activeTargets = new Vector();
        activeTargets.addElement(constants);
    }

    /**
     * Advances the frame without wrapping and counts a positive timer down to 0, never below it.
     */
    public void step() {
        frameIndex++;
        if (timer > 0) timer--;
    }
}
