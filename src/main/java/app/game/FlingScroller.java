/*
 * Tracks touch scrolling and item selection for a list or grid, along one of two axes. Each touch
 * frame runs computeState or computeStateDefault. A press fills the three-entry history with the
 * touch coordinate. Each drag frame shifts the history, moves the scroll target (scrollX or
 * velocityX) by the difference and may set flingTarget. A release either selects an item or sets
 * velocity to -1000, 0 or 1000. update() then applies that velocity, decays it by 9/10 per call,
 * and eases the drawn position (frameX, frameY) a quarter of the remaining gap at a time. setup,
 * centerOn, setBounds and reset write the limits and targets that those paths read back through
 * static helper calls.
 */
package app.game;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.CallGuards;

import app.util.SafeCalls;
import app.util.ObjectAccessors;
import app.util.AppUtils;
import app.game.FrameRenderer;

public class FlingScroller {
    public int scrollDelta;
    public boolean locked;

    public Dimensions[] dimensions;
    public byte direction;
    public int index;
    public int offset;

    public int fracX;
    public int fracY;
    public int endOffset;
    public int startOffset;
    public int flingTarget;
    /**
     * Press coordinate, read back through getLastTime; set to -1000 once a press has produced a
     * selection.
     */
    private int lastTime;
    /**
     * Scaled by 100: update moves the target by velocity/100 per call and zeroes it once its
     * magnitude drops below 100.
     */
    public int velocity;
    public int scrollX;
    public int frameY;
    public int maxScroll;
    /**
     * Counts drag frames since the press; values above 5 enable the long-press check, and a
     * release clears it.
     */
    private int idleFrames;
    public int diffX;
    public int loopMax;
    public int frameX;
    public int diffY;
    public boolean hadVelocity;
    public int extent;
    public boolean touchActive;
    public int velocityX;
    /**
     * Newest touch sample at index 0, oldest at index 2; the release code sums the differences
     * between all three entries to judge swipe speed.
     */
    private int[] history = new int[3];
    public int range;
    public int itemSize;
    public int perPage;
    public int length;
    /**
     * Overwritten by every setup call; it decides whether setup writes loopMax or maxScroll.
     */
    public boolean looping = true;

    /**
     * Builds the drag/fling state for the vertical axis (rows by the touch's height). When snapToSlot is true, flingTarget is
     * recomputed from the current drag position instead of being cleared, so a slot stays selected
     * while the finger moves.
     */
    private OrbitState computeState(boolean snapToSlot) {
        boolean changed = false;
        int slotLeft = ObjectAccessors.getMinX(this);
        int slotTop = SafeCalls.getCenterY(this);
        int width = CallGuards.getWidth(this);
        int height = SupportUtils.getViewHeight(this);
        if (AppUtils.isActive()) {
            if (!GameHelpers.isDragging(this) && AppUtils.inRange(slotLeft, slotTop, width, height)) {
                // touch started inside the view: reset the movement history
                int p = 0;
                // Every entry gets the same value, so the first drag frame's dx and the release's
                // summed differences both start at zero.
                while (true) {
                    int[] samples = getHistory(this);
                    if (p >= samples.length) {
                        break;
                    }
                    samples[p] = Dispatch.now();
                    p++;
                }
                // lastTime holds the press height. A later tap test compares it with the current
                // sample, and -1000 marks it as used so that one press cannot select twice.
                this.lastTime = Dispatch.now();
                this.touchActive = true;
                // With snapToSlot true, the flingTarget chosen earlier survives the new press.
                if (!snapToSlot) {
                    this.flingTarget = -1;
                }
                // Records whether getVelocity reported a running fling at the moment of the press;
                // the zeroing on the next line stops that fling.
                this.hadVelocity = getVelocity(this) != 0;
                this.velocity = 0;
            } else if (GameHelpers.isDragging(this)) {
                this.idleFrames = getIdleFrames(this) + 1;
                // After more than five dragging frames, a sample equal to the press height means
                // there was no movement, so the press counts as a long-press selection on the item
                // under the finger.
                if (this.idleFrames > 5) {
                    int startTime = getLastTime(this);
                    int now = Dispatch.now();
                    if (startTime == now && !AppHelper.isLocked(this)) {
                        this.lastTime = -1000;
                        int count = StaticHelpers.getCount(this);
                        if (count > 1) {
                            int position = StaticHelpers.getLength(this);
                            int size = StaticHelpers.getItemSize(this);
                            // Grid index is row times count plus column, with integer division.
                            // Example: count 3, itemSize 40, row term 85 gives 2, column term 50
                            // gives 1, so flingTarget is 2*3+1 = 7.
                            this.flingTarget = count * ((now + position - slotTop) / size)
                                    + (SafeCalls.getPosition(this) + AppContext.getTime() - slotLeft) / size;
                        } else {
                            this.flingTarget = (StaticHelpers.getLength(this) + now - slotTop) / StaticHelpers.getItemSize(this);
                        }
                    }
                }
                int now = Dispatch.now();
                int[] samples = getHistory(this);
                // Movement since the previous frame's sample, measured against history[0] before
                // the shift below.
                int dx = now - samples[0];
                // Without snapping, any movement cancels the selection while getMode is not -1.
                // With snapping, the target follows the row under the finger as a single index,
                // with no count term.
                if (!snapToSlot) {
                    if (dx != 0 && ObjectAccessors.getMode(this) != -1) {
                        this.flingTarget = -1;
                    }
                } else {
                    this.flingTarget = (now + StaticHelpers.getLength(this) - slotTop) / StaticHelpers.getItemSize(this);
                }
                // Runs from the end so that each entry is copied before it is overwritten: [2]
                // takes [1], then [1] takes [0], and the oldest sample is dropped.
                for (int i = samples.length - 1; i > 0; i--) {
                    int[] shifted = getHistory(this);
                    shifted[i] = shifted[i - 1];
                }
                getHistory(this)[0] = Dispatch.now();
                // scrollX is clamped to 0..getMaxX.
                this.scrollX = StaticHelpers.getLength(this) - dx;
                if (this.scrollX < 0) {
                    this.scrollX = 0;
                }
                int position = StaticHelpers.getLength(this);
                int viewWidth = ObjectAccessors.getMaxX(this);
                if (position > viewWidth) {
                    this.scrollX = viewWidth;
                }
                int controlWidth = AppHelper.getPositionX(this);
                // dragging past either edge moves at half speed
                this.frameX = controlWidth - (controlWidth < 0 || controlWidth > viewWidth ? dx / 2 : dx);
            }
        }
        // Handles release. A short press near the press height becomes a tap selection, and any
        // other release may start a fling. Either way touchActive, idleFrames and the renderer
        // busy flag are cleared.
        if (SupportUtils.isFlingEnabled() && GameHelpers.isDragging(this)) {
            int now = Dispatch.now();
            int first = getHistory(this)[0];
            FrameRenderer.busy = false;
            // A tap means the release happened within 20 units of both the last sample and the
            // press height, and no lock is active.
            if (SafeCalls.abs(now - first) < 20 && SafeCalls.abs(Dispatch.now() - getLastTime(this)) < 20 && !AppHelper.isLocked(this)) {
                this.velocity = 0;
                int controlWidth = AppHelper.getPositionX(this);
                // The target is snapped to the drawn position, so update has no gap left to ease
                // over after a tap.
                this.scrollX = controlWidth;
                this.lastTime = -1000;
                int count = StaticHelpers.getCount(this);
                if (count > 1) {
                    int time = Dispatch.now();
                    int size = StaticHelpers.getItemSize(this);
                    // Evaluated left to right, so this equals count * ((controlWidth + time -
                    // slotTop) / size) plus the column term, the same grid formula as the
                    // long-press path.
                    this.flingTarget = (controlWidth + time - slotTop) / size * count
                            + (SafeCalls.getPosition(this) + AppContext.getTime() - slotLeft) / size;
                } else {
                    this.flingTarget = (controlWidth + Dispatch.now() - slotTop) / StaticHelpers.getItemSize(this);
                }
                // changed = true is how a tap selection is reported to the caller through
                // OrbitState.
                this.idleFrames = 0;
                changed = true;
            } else {
                int mode = ObjectAccessors.getMode(this);
                // A release after more than five drag frames, while getMode is not -1, skips the
                // fling and reports changed = true instead.
                if (mode == -1 || getIdleFrames(this) <= 5) {
                    if ((mode == -1 && !AppHelper.isLocked(this))
                            || (snapToSlot && mode != -1 && !AppHelper.isLocked(this))) {
                        int controlWidth = AppHelper.getPositionX(this);
                        // When the drawn position lies outside 0..getMaxX, the target is set to
                        // the nearest edge instead of a fling, so update eases back inside.
                        if (controlWidth < 0) {
                            this.scrollX = 0;
                        } else {
                            int viewWidth = ObjectAccessors.getMaxX(this);
                            if (controlWidth > viewWidth) {
                                this.scrollX = viewWidth;
                            } else {
                                int time = Dispatch.now();
                                int[] samples = getHistory(this);
                                // The three differences telescope to time minus samples[2].
                                // Example: samples [120,110,100] and time 125 give 25, which
                                // clamps to 10, so velocity becomes -1000.
                                int totalTime = (time - samples[0]) + (samples[0] - samples[1]);
                                totalTime += samples[1] - samples[2];
                                // only a fast swipe starts a fling
                                if (totalTime > 10) {
                                    totalTime = 10;
                                } else if (totalTime < -10) {
                                    totalTime = -10;
                                } else {
                                    totalTime = 0;
                                }
                                // Values strictly between -10 and 10 become 0, so velocity ends up
                                // exactly -1000, 0 or 1000. The sign is opposite to finger
                                // movement, matching scrollX = length - dx.
                                this.velocity = (-totalTime) * 100;
                            }
                        }
                    }
                    changed = false;
                } else {
                    this.idleFrames = 0;
                    changed = true;
                }
            }
            this.touchActive = false;
            this.idleFrames = 0;
            FrameRenderer.busy = false;
        }
        // index carries getMode; dragging is read after the release block has run.
        OrbitState result = new OrbitState();
        result.index = ObjectAccessors.getMode(this);
        result.changed = changed;
        result.dragging = GameHelpers.isDragging(this);
        return result;
    }

    /**
     * Returns the field only while AppUtils.getStatusCode is non-negative; otherwise it returns 0.
     */
    public static int getLastTime(Object scroller) {
        return AppUtils.getStatusCode() >= 0 ? ((FlingScroller) scroller).lastTime : 0;
    }

    /**
     * Returns the field only while StaticHelpers.getSignum is negative; otherwise it returns 0,
     * and both update and the press check then see no fling.
     */
    public static int getVelocity(Object scroller) {
        return StaticHelpers.getSignum() < 0 ? ((FlingScroller) scroller).velocity : 0;
    }

    /**
     * Returns the field only while AppContext.getSign is at most 0; otherwise it returns 0.
     */
    public static int getIdleFrames(Object scroller) {
        return AppContext.getSign() <= 0 ? ((FlingScroller) scroller).idleFrames : 0;
    }

    /**
     * Does nothing to the targets while a drag is in progress; the easing steps also wait until it
     * ends.
     */
    public void update() {
        int currentVelocity = getVelocity(this);
        if (currentVelocity != 0 && !GameHelpers.isDragging(this)) {
            int i;
            // The horizontal branch moves scrollX and frameX; the other branch moves velocityX and
            // frameY. The frame value is only set directly when the new target lies within range.
            if (AppContext.isHorizontal(this)) {
                i = StaticHelpers.getLength(this) + (currentVelocity / 100);
                this.scrollX = i;
                if (i < 0) {
                    this.scrollX = 0;
                } else {
                    int maxScroll = ObjectAccessors.getMaxX(this);
                    if (i > maxScroll) {
                        this.scrollX = maxScroll;
                    } else {
                        this.frameX = i;
                    }
                }
            } else {
                i = SafeCalls.getPosition(this) + (currentVelocity / 100);
                this.velocityX = i;
                if (i < 0) {
                    this.velocityX = 0;
                } else {
                    int maxScroll2 = GameHelpers.getMaxY(this);
                    if (i > maxScroll2) {
                        this.velocityX = maxScroll2;
                    } else {
                        this.frameY = i;
                    }
                }
            }
            // The velocity from before this step was used for the move above. Example: 1000 decays
            // to 900, 810, 729, 656 and so on, and becomes 0 on the twenty-second call, when 105
            // drops to 94.
            i = (currentVelocity * 9) / 10;
            this.velocity = i;
            if (i < 100 && i > -100) {
                this.velocity = 0;
            }
        }
        int tempX1 = AppUtils.getOffset(this);
        int tempX2 = SafeCalls.getPosition(this);
        int step;
        // ease the drawn position towards the scroll position, keeping the fraction
        if (tempX1 != tempX2 && !GameHelpers.isDragging(this)) {
            // The gap is scaled by 4, the carried fraction is added, and the result is divided by
            // 16 with the remainder kept, so each call covers a quarter of the gap. Example: gap
            // 100 gives +25, then gap 75 gives +18 with remainder 12. An arithmetic shift and & 15
            // keep this exact for negative gaps too.
            this.diffY = (tempX2 - tempX1) << 2;
            step = this.diffY + AppContext.getFracY(this);
            this.frameY = tempX1 + (step >> 4);
            this.fracY = step & 15;
        }
        tempX1 = AppHelper.getPositionX(this);
        tempX2 = StaticHelpers.getLength(this);
        if (tempX1 != tempX2 && !GameHelpers.isDragging(this)) {
            // Same quarter-gap easing as above, for the other axis, using the value from
            // GameHelpers.getFracX.
            this.diffX = (tempX2 - tempX1) << 2;
            step = this.diffX + GameHelpers.getFracX(this);
            this.frameX = tempX1 + (step >> 4);
            this.fracX = step & 15;
        }
    }

    /**
     * Only one of loopMax and maxScroll is written here; the other keeps its earlier value. When
     * looping is true, perPage must be nonzero, or the division throws ArithmeticException.
     */
    public void setup(int range, int itemSize, int length, int extent, int startOffset, int endOffset, boolean looping, int perPage) {
        this.length = length;
        this.extent = extent;
        this.itemSize = itemSize;
        this.range = range;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.looping = looping;
        this.perPage = perPage;
        if (looping) {
            // Rounds the page count up. Example: range 10, perPage 4, itemSize 50 and endOffset 20
            // give 3 pages, so loopMax is 3*50-20 = 130.
            int pages = range / perPage;
            this.loopMax = ((range % perPage != 0 ? pages + 1 : pages) * itemSize) - endOffset;
        } else {
            this.maxScroll = (perPage * itemSize) - startOffset;
        }
        // A negative limit from getMaxX or getMaxY is replaced by 0, so the clamps in the drag and
        // fling code never allow a negative maximum.
        if (ObjectAccessors.getMaxX(this) < 0) {
            this.loopMax = 0;
        }
        if (GameHelpers.getMaxY(this) < 0) {
            this.maxScroll = 0;
        }
    }

    /**
     * Sets only the scroll target, not frameX or frameY, so update then eases the drawn position
     * there.
     */
    public void centerOn(int index) {
        int position;
        int maxScroll;
        if (AppContext.isHorizontal(this)) {
            // Centres the item. Example: index 300, view height 200 and item size 40 give 300 - 80
            // = 220, which is then clamped to 0..getMaxX.
            this.scrollX = index - ((SupportUtils.getViewHeight(this) - StaticHelpers.getItemSize(this)) / 2);
            if (this.scrollX < 0) {
                this.scrollX = 0;
            }
            position = StaticHelpers.getLength(this);
            maxScroll = ObjectAccessors.getMaxX(this);
            if (position > maxScroll) {
                this.scrollX = maxScroll;
            }
        } else {
            this.velocityX = index - ((CallGuards.getWidth(this) - StaticHelpers.getItemSize(this)) / 2);
            if (this.velocityX < 0) {
                this.velocityX = 0;
            }
            position = SafeCalls.getPosition(this);
            maxScroll = GameHelpers.getMaxY(this);
            if (position > maxScroll) {
                this.velocityX = maxScroll;
            }
        }
    }

    /**
     * Leaves velocity, history, flingTarget and the sizes from setup untouched, so a running fling
     * continues from 0.
     */
    public void reset() {
        this.velocityX = 0;
        this.scrollX = 0;
        this.frameY = 0;
        this.frameX = 0;
        this.diffY = 0;
        this.diffX = 0;
        this.fracY = 0;
        this.fracX = 0;
        this.maxScroll = 0;
        this.loopMax = 0;
        this.startOffset = 0;
        this.endOffset = 0;
    }

    /**
     * Returns the array only while SharedHelpers.guard is negative; otherwise it returns null.
     * Callers in this class index the result directly.
     */
    public static int[] getHistory(Object scroller) {
        if (SharedHelpers.guard() < 0) {
            return ((FlingScroller) scroller).history;
        }
        return null;
    }

    /**
     * Returns null when CallGuards.getAxis is positive; otherwise it runs computeStateDefault.
     */
    public static OrbitState getStateDefault(Object scroller) {
        if (CallGuards.getAxis() > 0) {
            return null;
        }
        return ((FlingScroller) scroller).computeStateDefault();
    }

    /**
     * Horizontal counterpart of computeState. The touch's x is AppContext.getTime, and a tap selects by
     * a single index with no grid term.
     */
    private OrbitState computeStateDefault() {
        boolean changed = false;
        int slotLeft = ObjectAccessors.getMinX(this);
        int slotTop = SafeCalls.getCenterY(this);
        int width = CallGuards.getWidth(this);
        int height = SupportUtils.getViewHeight(this);
        if (AppUtils.isActive()) {
            if (!GameHelpers.isDragging(this) && AppUtils.inRange(slotLeft, slotTop, width, height)) {
                // touch started inside the view: reset the movement history
                int p = 0;
                // Same reset as in computeState, but the samples come from AppContext.getTime.
                while (true) {
                    int[] samples = getHistory(this);
                    if (p >= samples.length) {
                        break;
                    }
                    samples[p] = AppContext.getTime();
                    p++;
                }
                this.lastTime = AppContext.getTime();
                this.touchActive = true;
                // Clears the selection on every press, because this path has no snapping option.
                this.flingTarget = -1;
                this.hadVelocity = getVelocity(this) != 0;
                this.velocity = 0;
            } else if (GameHelpers.isDragging(this)) {
                this.idleFrames = getIdleFrames(this) + 1;
                if (this.idleFrames > 5) {
                    int startTime = getLastTime(this);
                    int now = AppContext.getTime();
                    if (startTime == now && !AppHelper.isLocked(this)) {
                        this.lastTime = -1000;
                        // Long-press selects a single index. Example: position 100, now 60,
                        // slotLeft 40 and item size 40 give 120/40 = 3.
                        this.flingTarget = (SafeCalls.getPosition(this) + now - slotLeft) / StaticHelpers.getItemSize(this);
                    }
                }
                int now = AppContext.getTime();
                int[] samples = getHistory(this);
                int dx = now - samples[0];
                if (dx != 0 && ObjectAccessors.getMode(this) != -1) {
                    this.flingTarget = -1;
                }
                for (int i = samples.length - 1; i > 0; i--) {
                    int[] shifted = getHistory(this);
                    shifted[i] = shifted[i - 1];
                }
                getHistory(this)[0] = AppContext.getTime();
                // Moves velocityX against the drag, then clamps it to 0..getMaxY.
                this.velocityX = SafeCalls.getPosition(this) - dx;
                if (this.velocityX < 0) {
                    this.velocityX = 0;
                }
                int position = SafeCalls.getPosition(this);
                int maxY = GameHelpers.getMaxY(this);
                if (position > maxY) {
                    this.velocityX = maxY;
                }
                int controlHeight = AppUtils.getOffset(this);
                // dragging past either edge moves at half speed
                this.frameY = controlHeight - (controlHeight < 0 || controlHeight > maxY ? dx / 2 : dx);
            }
        }
        // changed starts true here. Only the fling-candidate branch resets it to false, so both a
        // tap and a long drag with getMode not -1 report true.
        if (SupportUtils.isFlingEnabled() && GameHelpers.isDragging(this)) {
            changed = true;
            int now = AppContext.getTime();
            int first = getHistory(this)[0];
            FrameRenderer.busy = false;
            // The inverse of the tap test in computeState: a move of 20 or more in either
            // comparison, or an active lock, means this release is not a tap.
            if (SafeCalls.abs(now - first) >= 20 || SafeCalls.abs(AppContext.getTime() - getLastTime(this)) >= 20 || AppHelper.isLocked(this)) {
                int mode = ObjectAccessors.getMode(this);
                if (mode == -1 || getIdleFrames(this) <= 5) {
                    if (mode == -1 && !AppHelper.isLocked(this)) {
                        int controlWidth = AppUtils.getOffset(this);
                        if (controlWidth < 0) {
                            this.velocityX = 0;
                        } else {
                            int maxTwist2 = GameHelpers.getMaxY(this);
                            if (controlWidth > maxTwist2) {
                                this.velocityX = maxTwist2;
                            } else {
                                int time = AppContext.getTime();
                                int[] samples = getHistory(this);
                                int totalTime = (time - samples[0]) + (samples[0] - samples[1]);
                                totalTime += samples[1] - samples[2];
                                // only a fast swipe starts a fling
                                if (totalTime > 10) {
                                    totalTime = 10;
                                } else if (totalTime < -10) {
                                    totalTime = -10;
                                } else {
                                    totalTime = 0;
                                }
                                this.velocity = (-totalTime) * 100;
                            }
                        }
                    }
                    // The fling path, including a release that starts no fling, reports no
                    // selection.
                    changed = false;
                } else {
                    this.idleFrames = 0;
                }
            } else {
                // Tap: stops any fling, snaps the target to the drawn position, and marks the
                // press as used.
                this.velocity = 0;
                this.velocityX = AppUtils.getOffset(this);
                this.lastTime = -1000;
                // Example: velocityX 120, time 70, slotLeft 30 and item size 40 give 160/40 = 4.
                this.flingTarget = (this.velocityX + AppContext.getTime() - slotLeft) / StaticHelpers.getItemSize(this);
                this.idleFrames = 0;
            }
            this.touchActive = false;
            this.idleFrames = 0;
            FrameRenderer.busy = false;
        }
        OrbitState state = new OrbitState();
        state.index = ObjectAccessors.getMode(this);
        state.changed = changed;
        state.dragging = GameHelpers.isDragging(this);
        return state;
    }

    /**
     * Runs computeState only while SupportUtils.getSelector is negative; otherwise it returns
     * null.
     */
    public static OrbitState stateOf(Object scroller, boolean snapToSlot) {
        if (SupportUtils.getSelector() < 0) {
            return ((FlingScroller) scroller).computeState(snapToSlot);
        }
        return null;
    }

    /**
     * When AppContext.isHorizontal is true, this runs computeState with snapping off; otherwise it
     * takes the getStateDefault path. Either call may return null.
     */
    public OrbitState getState() {
        if (AppContext.isHorizontal(this)) {
            return stateOf(this, false);
        }
        return getStateDefault(this);
    }

    /**
     * Writes only range and extent; the limits from setup are not recomputed, and a rectangle with
     * right < left gives a negative range.
     */
    public void setBounds(int left, int top, int right, int bottom) {
        range = right - left;
        extent = bottom - top;
    }

    /**
     * pos is passed to centerOn unchanged, so it is the coordinate of the item to centre, not a
     * scroll offset.
     */
    public void setPosition(int pos) {
        centerOn(pos);
    }

    /**
     * Alias of getState, with the same null cases.
     */
    public OrbitState state() {
        return getState();
    }
}
