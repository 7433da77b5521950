/*
 * Holds a numeric clock value with a tag picked by unit code, and builds display strings for it.
 * The constructor rescales two unit codes before looking up the tag. format and formatFull join a
 * description of the object's code with text decoded from the short table. tick advances the value
 * only while running is set.
 */
package app.game;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.GameHelpers;
import app.dispatch.CallGuards;

import app.util.ObjectAccessors;
import app.util.AppUtils;

public class ClockTime {
    public int[] digits;
    public int offsetX;
    public boolean running;
    public static Shooter shooter;
    public int type;

    private static final short[] shortTable = {2650, 995};
    public int value;
    public byte unit;
    public Tag tag;

    /**
     * Unit codes 22 and 23 become 6 and 7, and the value is multiplied by 1000. For example, (22,
     * 3) stores 3000 with tag index 6; any other code indexes the tag table as given.
     */
    public ClockTime(int unit, int value) {
        if (unit == 22) {
            value *= 1000;
            unit = 6;
        }
        if (unit == 23)
        {
            value = value * 1000;
            unit = 7;
        }

        this.value = value;
        this.tag = AppHelper.lookup(GameHelpers.getTagTable())[unit];
    }

    public ClockTime() {}

    public static short[] getShortTable() {
        // Returns the table only when the guard value is negative; otherwise decode callers
        // receive null.
        return SupportUtils.guardValue() < 0 ? shortTable : null;
    }

    public String format() {
        return CallGuards.concat(ObjectAccessors.describe(AppUtils.getCode(this)),
                StaticHelpers.decode(getShortTable(), 0, 1, 2686), AppHelper.getSeparator());
    }

    public String formatFull() {
        String base = ObjectAccessors.describe(AppUtils.getCode(this));

        StringBuilder builder = new StringBuilder();
        // The suffix is the value from SupportUtils.getValue followed by the separator, appended
        // after the description and a decoded table entry.
        SharedHelpers.append(builder, SupportUtils.getValue(this));
        CallGuards.append(builder, AppHelper.getSeparator());
        return
                CallGuards.concat(
                        base,
                        SharedHelpers.decode(getShortTable(), 1, 1, 960),
                        GameHelpers.build(builder));
    }

    public String text() {
        return String.valueOf(value);
    }

    public void tick() {
        if (running) value++;
    }
}
