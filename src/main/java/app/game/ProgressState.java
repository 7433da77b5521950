/*
 * Keeps per-object animation state and steps it once per frame: advance cycles shade through the
 * frames list every third frame, updateTimes eases two values toward their targets, and tick and
 * draw place an effect and an image region from those values with a small bob. The frame counter
 * from Dispatch is the shared clock that times both the cycle and the bob. setState swaps in a new
 * frame list, and advance reads from that list on its next third frame.
 */
package app.game;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.CallGuards;

import app.util.ObjectAccessors;
import app.util.SafeCalls;

public class ProgressState {
    public int endTarget;
    int index;
    public int count;
    public int startHour;
    public int startTick;
    public int endHour;
    public int endTick;
    public int hourDelta;
    public int minuteDelta;
    public int marker;
    public short flag;
    public ItemMenu menu = new ItemMenu();
    /**
     * -1 means no state has been installed yet; setState only ever replaces it with a value of 1
     * or more.
     */
    public int stateCount = -1;
    public int frameStart = 0;
    public int frameEnd = 0;
    /**
     * Default cycle read by advance, which gives shade the values 0, 1, 2, 1 and then repeats.
     */
    int[] frames = new int[]{0, 1, 2, 1};
    public int shade;
    public int lastValue;
    public short value;
    public ImageHolder image;
    public int current;
    public int max;
    public int width;

    /** The value held within 0..100. */
    public static int percent(int value) {
        return value < 0 ? 0 : (value > 100 ? 100 : value);
    }


    public static int indexOf(Object obj) {
        // The stored index is reported only while Dispatch.guardValue() is non-negative; otherwise
        // 0 comes back, which advance treats as the start of the cycle.
        if (Dispatch.guardValue() >= 0) return ((ProgressState) obj).index;
        return 0;
    }

    public static int[] framesOf(Object obj) {
        if (StaticHelpers.guardValue() < 0) return ((ProgressState) obj).frames;
        return null;
    }

    public ProgressState() {
        shade = StaticHelpers.randomBetween(0, 3);
    }

    public void tick() {
        int max = AppContext.endHourOf(this);
        int min = GameHelpers.startHourOf(this);
        int add = 0;

        // Frames 6 to 9 of every 10 add one more, so the offset passed to spawnEffect alternates
        // between 3 and 4.
        if (Dispatch.frameCounter() % 10 > 5) add = 1;
        add += 3;
        SafeCalls.spawnEffect(60, max, min + add, 1);
    }

    public void setState(int newStateCount, int[] newFrames, int newFrameStart, int newFrameEnd) {
        // A count below 1 leaves every field as it was. newFrames is stored by reference, so later
        // writes to that array change the cycle.
        if (newStateCount >= 1) {
            stateCount = newStateCount;
            frames = newFrames;
            frameStart = newFrameStart;
            frameEnd = newFrameEnd;
        }
    }

    // Steps each value toward its target, keeping 4 fractional bits in the tick fields.
    public void updateTimes() {
        int startTotal = GameHelpers.startHourOf(this);
        int endTotal = AppContext.startTargetOf(this);

        if (startTotal != endTotal) {
            // Shift binds looser than minus, so the gap is scaled by 4 before the 4-bit fraction
            // is added. For example, value 10, target 14 and fraction 0 give 16, so the value
            // becomes 11 with fraction 0, which is a quarter of the gap per call.
            hourDelta = endTotal - startTotal << 2;
            int tmpStart = hourDelta + SupportUtils.startTickOf(this);
            startHour = startTotal + (tmpStart >> 4);
            startTick = tmpStart & 0xF;
        }

        startTotal = AppContext.endHourOf(this);
        endTotal = AppHelper.endTargetOf(this);

        if (startTotal != endTotal) {
            minuteDelta = endTotal - startTotal << 2;
            int tmpTime = minuteDelta + SharedHelpers.startTickOf(this);
            endHour = startTotal + (tmpTime >> 4);
            endTick = tmpTime & 0xF;
        }
    }

    public void advance() {
        GameHelpers.update(this);

        if (Dispatch.frameCounter() % 3 == 0) {
            int[] frameList = framesOf(this);
            int idx = indexOf(this);

            // The index steps only every third frame, but the wrap check below runs on every call.
            // With the default list the index goes 0 to 3 and returns to 0 once it reaches 4.
            shade = frameList[idx];
            index = idx + 1;
        }

        if (indexOf(this) >= framesOf(this).length) {
            index = 0;
        }
    }

    public void draw(CanvasWrapper canvas) {
        int extraY = 0;
        int sizeY = 32;
        int fillH = 32;

        if (Dispatch.frameCounter() % 10 > 5) extraY = 1;

        // A positive custom size replaces the default 32 by 32 region with widthOf and heightOf,
        // and cancels the bob so sized images stay still.
        if (Dispatch.customSizeOf(this) > 0) {
            sizeY = ObjectAccessors.widthOf(this);
            fillH = GameHelpers.heightOf(this);
            extraY = 0;
        }

        int barY;
        // Mode 1 passes 0 to drawRegion in this slot; any other mode passes 2.
        if (CallGuards.modeOf(this) == 1) barY = 0; else barY = 2;

        AppHelper.drawRegion(canvas, SafeCalls.imageOf(this),
                SharedHelpers.startHourOf(this),
                AppContext.endHourOf(this),
                GameHelpers.startHourOf(this) + 3 + extraY, sizeY, fillH,
                barY, CallGuards.anchor());
    }
}
