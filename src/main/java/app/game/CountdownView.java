/*
 * Draws and formats a timed countdown bar. start stamps the start time and sets running and
 * active. drawCountdown draws the sprite, compares the elapsed time with the duration, and fills a
 * shrinking rectangle; it clears active once the duration has passed. formatDuration renders a
 * millisecond duration as seconds with an optional fraction, and formatDigits renders a short
 * counted in tenths. Start time and duration are read through GameHelpers, not from the fields
 * directly.
 */
package app.game;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.StringDecoderE;
import app.dispatch.CallGuards;

import app.util.SafeCalls;
import app.util.ObjectAccessors;
import app.util.AppUtils;

public class CountdownView {
    public short id;
    public boolean running;
    public int seconds;

    private static final short[] shortTable = {965, 490, 486, 511, 2216, 2497, 1286};
    public String label;
    public short kind;
    public short cellWidth;

    public int level;

    public int originY;
    public int originX;

    public Unit timer;
    public int offset;
    public boolean active = false;
    public int radius;
    public short cellHeight;

    public long endTime;
    public long startTime;
    public int color;
    public short digits;

    public static short[] getShortTable() {
        // The table is returned only while the check is zero or above; otherwise the decode calls
        // below receive null.
        return Dispatch.check() >= 0 ? shortTable : null;
    }

    public void drawCountdown(int originX, int originY, CanvasWrapper c) {
        AppUtils.drawSprite(c, ObjectAccessors.getSprite(
                AppUtils.getTag(this)), originX, originY, 0, CallGuards.mode());
        long elapsed = ObjectAccessors.now() - GameHelpers.getStartTime(this);

        if (elapsed < GameHelpers.getDuration(this)) {
            AppUtils.setColor(c, 2721889);
            // A flashing countdown switches to the second color whenever the random value mod 6 is
            // above 2.
            if (SafeCalls.isFlashing(this)) {
                if (Dispatch.nextRandom() % 6 > 2) {
                    AppUtils.setColor(c, 876862);
                }
            }
            // rectHeight grows from 0 to 20 in step with elapsed time, so the filled part of the
            // 20x20 box shrinks from the top. For example, 500 ms of a 2000 ms duration gives
            // 20*500/2000 = 5, and the box is filled from originY-5 with height 15. Multiplying in
            // long before dividing keeps the fraction from truncating to zero.
            int rectHeight = (int)(20L * elapsed / GameHelpers.getDuration(this));
            AppContext.fillRect(c, originX - 10, originY - 10 + rectHeight, 20, 20 - rectHeight);
            SafeCalls.drawTimer(originX, originY, c, GameHelpers.getDuration(this), elapsed);
        } else {
            // Once the duration is reached, the bar is not drawn and the view marks itself
            // inactive.
            this.active = false;
        }
    }

    public String formatDuration() {
        int ms = GameHelpers.getDuration(this);

        // Whole seconds print only the quotient and the separator, so 3000 gives 3 followed by the
        // separator.
        if (ms % 1000 == 0) {
            StringBuilder builder = new StringBuilder();
            SharedHelpers.append(builder, GameHelpers.getDuration(this) / 1000);
            CallGuards.append(builder, AppHelper.getSeparator());
            return GameHelpers.build(builder);
        }

        // Otherwise the fraction follows a decoded delimiter. A remainder under 100 first gets a
        // leading '0'; then a multiple of 100 adds one digit and anything else adds remainder/10.
        // So 2500 gives 2 then 5, 1050 gives 1 then 05, and 1234 gives 1 then 23.
        int remainder = ms % 1000;
        StringBuilder builder = new StringBuilder();
        SharedHelpers.append(builder, GameHelpers.getDuration(this) / 1000);
        CallGuards.append(builder, Dispatch.decode(getShortTable(), 0, 1, 1003));
        if (remainder < 100) {
            builder.append('0');
        }

        SharedHelpers.append(
                builder,
                (remainder % 100 == 0) ? (remainder / 100) : (remainder / 10));
        return GameHelpers.build(builder);
    }

    public String formatDigits() {
        // d counts tenths, so 125 stands for whole part 12 and tenths digit 5; the branches below
        // split on d / 10 and d % 10.
        short d = Dispatch.getDigits(this);

        // Large values: whole part >= 100
        if (d / 10 >= 100) {
            // From 1000 tenths upward, one fixed decoded string is returned in place of any
            // number.
            return CallGuards.decode(getShortTable(), 1, 3, 423);
        }

        // No tenths digit
        if (d % 10 == 0) {
            StringBuilder builder = new StringBuilder();
            SharedHelpers.append(builder, Dispatch.getDigits(this) / 10);
            CallGuards.append(builder, AppUtils.decode(getShortTable(), 4, 1, 2189));
            return GameHelpers.build(builder);
        }

        // Whole part with the tenths digit shown
        StringBuilder builder = new StringBuilder();
        SharedHelpers.append(builder, Dispatch.getDigits(this) / 10);
        CallGuards.append(builder, AppHelper.decode(getShortTable(), 5, 1, 2543));

        // d % 10 % 10 is the same as d % 10; for 125 it appends 5 between the two decoded pieces.
        SharedHelpers.append(builder, d % 10 % 10);

        CallGuards.append(builder, StringDecoderE.decode(getShortTable(), 6, 1, 1315));
        return GameHelpers.build(builder);
    }

    public void draw(FileStore graphics, int x, int y, int anchor) {
        // Fills a cellWidth by cellHeight rectangle with its corner at x, y.
        graphics.fillRect(x, y, cellWidth, cellHeight);
    }

    public void start() {
        startTime = System.currentTimeMillis();
        running = true;
        active = true;
    }
}
