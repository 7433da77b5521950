/*
 * Static helpers turn second and millisecond counts into display strings, and read length-prefixed
 * byte arrays from a stream or a packet. Every literal piece of output, including date patterns,
 * separators and log labels, comes from a decode call that takes keys(), a start slot, a slot
 * count and a key. Changing the table therefore means updating those slot ranges in each caller.
 * formatSpan and formatRemaining split a count into days, hours and minutes and show at most two
 * adjacent units. Both byte readers report any failure as null after printing the stack trace.
 */
package app.game;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.CallGuards;
import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.StringDecoderE;

import java.io.DataInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import app.util.AppUtils;
import app.util.ObjectAccessors;
import app.util.SafeCalls;

public class TimeFormat {

    /**
     * The slices requested by callers cover all 49 entries end to end with no overlap: formatDate
     * takes 0 to 4, formatSpan 5 to 11, formatTimestamp 12 to 25, formatElapsed 26 to 35,
     * readRecord 36 to 42 and formatRemaining 43 to 48.
     */
    private static final short[] keyTable = new short[]{1927, 1927, 2037, 1954, 1954, 485, 1811, 452, 2205, 2025, 816, 1864, 1211,
            1211, 1264, 1170, 1170, 1264, 1190, 1190, 1190, 1190, 1279, 1175, 1175, 869, 2408, 2422, 2422, 2422, 353,
            383, 383, 2604, 2610, 3079, 2620, 2613, 2622, 2596, 2672, 2669, 2672, 2912, 1424, 1911, 2936, 2923, 2931};


    // Encoded string table read by the decode helpers.
    public int seconds;
    public String pattern;
    public long startTime;

    /** The bytes of an outgoing packet, the counterpart of readRecord. */
    public static byte[] encode(Packet packet) {
        return packet.toByteArray();
    }

    /** Draws the held seconds as a timestamp. */
    public void draw(Canvas2 canvas, int x, int y) {
        canvas.drawText(formatTimestamp(seconds), x, y, 0, SpriteCanvas.defaultPaint);
    }

    public static short[] keys() {
        // The table is returned only while SupportUtils.guardValue() is negative; otherwise every
        // decode call receives null.
        if (SupportUtils.guardValue() < 0) return keyTable;
        return null;
    }

    public static String formatDate(long timestamp) {
        Date date = new Date(timestamp);
        // The argument is milliseconds, as Date(long) expects. A fresh SimpleDateFormat is built
        // on each call from the five-slot pattern, so no formatter instance is shared between
        // calls.
        SimpleDateFormat format = new SimpleDateFormat(GameHelpers.decode(keys(), 0, 5, 1999));
        return StaticHelpers.format(format, date);
    }

    public static String replaceAll(String text, String findStr, String replaceStr) {
        String remaining = text;
        StringBuffer result = new StringBuffer();

        int pos;
        // Each pass copies the text before the match plus the replacement, then drops everything
        // through the end of the match. For example, "a-b-c" with "-" and "+" collects "a+", then
        // "b+", then the tail "c", giving "a+b+c".
        while((pos = GameHelpers.indexOf(remaining, findStr)) != -1) {
            StringBuilder before = new StringBuilder();
            CallGuards.append(before, SharedHelpers.substring(remaining, 0, pos));
            CallGuards.append(before, replaceStr);
            SharedHelpers.appendToBuffer(result, GameHelpers.asString(before));
            remaining = SupportUtils.substring(remaining, pos + SupportUtils.length(findStr));
        }

        SharedHelpers.appendToBuffer(result, remaining);
        return StaticHelpers.bufferToString(result);
    }

    public static String formatSpan(int ticks) {
        int minutes = 0;
        int hours = 0;
        int days = 0;
        int remaining = ticks;

        // The count is treated as seconds. For example, 3725 gives 62 minutes with 5 left, then 1
        // hour and 2 minutes, so the hours branch shows 1 and 2 with their separator and suffix
        // slots.
        if (remaining >= 60) {
            minutes = remaining / 60;
            remaining = remaining % 60;
        }
        if (minutes >= 60) {
            hours = minutes / 60;
            minutes = minutes % 60;
        }
        if (hours >= 24) {
            days = hours / 24;
            hours = hours % 24;
        }

        StringBuilder builder;
        // Days are shown with hours, hours with minutes, and otherwise minutes with seconds. Lower
        // units are dropped, not rounded.
        if (days > 0) {
            StringBuilder tmp = new StringBuilder();
            CallGuards.append(tmp, AppHelper.emptyString());
            SharedHelpers.append(tmp, days);
            String tmpStr = GameHelpers.asString(tmp);

            StringBuilder tmp2 = new StringBuilder();
            CallGuards.append(tmp2, tmpStr);
            CallGuards.append(tmp2, StringDecoderE.decode(keys(), 5, 1, 385));
            tmpStr = GameHelpers.asString(tmp2);

            builder = new StringBuilder();
            CallGuards.append(builder, tmpStr);
            SharedHelpers.append(builder, hours);
            CallGuards.append(builder, SupportUtils.decode(keys(), 6, 1, 1915));
        } else if (hours > 0) {
            StringBuilder tmp = new StringBuilder();
            CallGuards.append(tmp, AppHelper.emptyString());
            SharedHelpers.append(tmp, hours);
            String tmpStr = GameHelpers.asString(tmp);

            StringBuilder tmp2 = new StringBuilder();
            CallGuards.append(tmp2, tmpStr);
            CallGuards.append(tmp2, StringDecoderE.decode(keys(), 7, 1, 428));
            tmpStr = GameHelpers.asString(tmp2);

            builder = new StringBuilder();
            CallGuards.append(builder, tmpStr);
            SharedHelpers.append(builder, minutes);
            CallGuards.append(builder, Dispatch.decode(keys(), 8, 1, 2234));
        } else {
            String tmpStr;
            // Minutes and seconds under 10 get the one-slot piece from slot 10 or 11 before the
            // digits. A negative count also ends up in this branch, because none of the splits
            // run.
            if (minutes > 9) {
                StringBuilder tmp1 = new StringBuilder();
                CallGuards.append(tmp1, AppHelper.emptyString());
                SharedHelpers.append(tmp1, minutes);
                tmpStr = GameHelpers.asString(tmp1);
            } else {
                StringBuilder tmp1 = new StringBuilder();
                CallGuards.append(tmp1, AppHelper.emptyString());
                CallGuards.append(tmp1, AppContext.decode(keys(), 10, 1, 768));
                SharedHelpers.append(tmp1, minutes);
                tmpStr = GameHelpers.asString(tmp1);
            }

            StringBuilder tmp3 = new StringBuilder();
            CallGuards.append(tmp3, tmpStr);
            CallGuards.append(tmp3, CallGuards.decode(keys(), 9, 1, 2003));
            tmpStr = GameHelpers.asString(tmp3);

            if (remaining > 9) {
                builder = new StringBuilder();
                CallGuards.append(builder, tmpStr);
                SharedHelpers.append(builder, remaining);
            } else {
                StringBuilder tmp1 = new StringBuilder();
                CallGuards.append(tmp1, tmpStr);
                CallGuards.append(tmp1, SharedHelpers.decode(keys(), 11, 1, 1912));
                SharedHelpers.append(tmp1, remaining);
                // Returns early because builder is never assigned on this path.
                return GameHelpers.asString(tmp1);
            }
        }

        return GameHelpers.asString(builder);
    }

    public static int randomBelow(int bound) {
        // A new Random is made on each call, so no sequence carries over between calls.
        Random rng = new Random();
        return AppHelper.nextInt(rng, bound);
    }

    public static byte[] readBytes(DataInputStream dataIn) {
        byte[] buffer = null;

        try {
            // Expects an int count followed by that many bytes. A negative count throws
            // NegativeArraySizeException, which the catch turns into null like any other failure.
            int count = ObjectAccessors.readInt(dataIn);
            buffer = new byte[count];
            AppContext.readFully(dataIn, buffer);
        } catch (Exception ex) {
            AppContext.printStackTrace(ex);
            buffer = null;
        }

        return buffer;
    }

    public static String formatTimestamp(int seconds) {
        // 1000L makes the multiply long; in int it would overflow for any value above 2147483
        // seconds.
        Date date = new Date(seconds * 1000L);
        SimpleDateFormat format = new SimpleDateFormat(AppUtils.decode(keys(), 12, 13, 1247));
        StringBuilder builder = new StringBuilder();
        CallGuards.append(builder, StaticHelpers.format(format, date));
        CallGuards.append(builder, GameHelpers.decode(keys(), 25, 1, 781));
        return GameHelpers.asString(builder);
    }

    public static String formatElapsed(long duration) {
        long seconds = duration / 1000;
        String result = AppHelper.emptyString();
        int safetyCount = 0;

        // Builds the text from the right in groups of three digits, prepending each group with a
        // piece chosen by its size. For example, 1234567 takes 567, then 234, then stops at 1 and
        // prepends it. The limit of 1 + seconds passes caps the loop; for -1000 or below it is 0
        // or less, so the initial result from AppHelper.emptyString() comes back unchanged.
        while (safetyCount < 1 + seconds) {
            StringBuilder before;

            if (duration >= 1000) {
                long remainder = duration % 1000;
                // A zero group is written only as the four-slot piece from slot 26, with no digits
                // appended.
                if (remainder == 0) {
                    before = new StringBuilder();
                    CallGuards.append(before, AppContext.decode(keys(), 26, 4, 2374));
                    CallGuards.append(before, result);
                    result = GameHelpers.asString(before);
                } else {
                    if (remainder < 10) {
                        before = new StringBuilder();
                        CallGuards.append(before, GameHelpers.decode(keys(), 30, 3, 335));
                    } else if (remainder < 100) {
                        before = new StringBuilder();
                        CallGuards.append(before, Dispatch.decode(keys(), 33, 2, 2562));
                    } else {
                        before = new StringBuilder();
                        CallGuards.append(before, SafeCalls.decode(keys(), 35, 1, 3113));
                    }

                    AppContext.appendLong(before, remainder);
                    CallGuards.append(before, result);
                    result = GameHelpers.asString(before);
                }

                duration /= 1000;
                ++safetyCount;
            } else {
                before = new StringBuilder();
                AppContext.appendLong(before, duration);
                CallGuards.append(before, result);
                result = GameHelpers.asString(before);
                break;
            }
        }

        return result;
    }

    public static byte[] readRecord(Packet packet) {
        byte[] bytes = null;

        try {
            DataInputStream storage = Dispatch.inputOf(packet);
            // The length is logged with the seven-slot label before it is checked.
            int length = ObjectAccessors.readInt(storage);
            StringBuilder builder = new StringBuilder();
            CallGuards.append(builder, Dispatch.decode(keys(), 36, 7, 2640));
            SharedHelpers.append(builder, length);
            Dispatch.log(GameHelpers.asString(builder));
            // Lengths of 1 or less, negatives included, leave bytes null. The data is read from a
            // second inputOf(packet) call.
            if (length > 1) {
                bytes = new byte[length];
                storage = Dispatch.inputOf(packet);
                AppContext.readFully(storage, bytes);
            }
        } catch (Exception exc) {
            AppContext.printStackTrace(exc);
            bytes = null;
        }

        return bytes;
    }

    public static String formatRemaining(int totalSeconds) {
        int minutes = 0;
        int hours = 0;
        int days = 0;

        // Leftover seconds are discarded, so 119 shows as 1 minute. For example, 90000 gives 1500
        // minutes, then 25 hours, then 1 day and 1 hour.
        if (totalSeconds >= 60) {
            minutes = totalSeconds / 60;
        }
        if (minutes >= 60) {
            hours = minutes / 60;
            minutes = minutes % 60;
        }
        if (hours >= 24) {
            days = hours / 24;
            hours = hours % 24;
        }

        StringBuilder tmp;
        if (days > 0) {
            StringBuilder tmp1 = new StringBuilder();
            CallGuards.append(tmp1, AppHelper.emptyString());
            SharedHelpers.append(tmp1, days);
            String tmpStr = GameHelpers.asString(tmp1);

            tmp1 = new StringBuilder();
            CallGuards.append(tmp1, tmpStr);
            CallGuards.append(tmp1, SupportUtils.decode(keys(), 43, 1, 2820));
            tmpStr = GameHelpers.asString(tmp1);

            StringBuilder tmp2 = new StringBuilder();
            CallGuards.append(tmp2, tmpStr);
            SharedHelpers.append(tmp2, hours);
            CallGuards.append(tmp2, AppUtils.decode(keys(), 44, 1, 1528));
            return GameHelpers.asString(tmp2);
        } else if (hours > 0) {
            StringBuilder tmp1 = new StringBuilder();
            CallGuards.append(tmp1, AppHelper.emptyString());
            SharedHelpers.append(tmp1, hours);
            String tmpStr = GameHelpers.asString(tmp1);

            StringBuilder tmp3 = new StringBuilder();
            CallGuards.append(tmp3, tmpStr);
            CallGuards.append(tmp3, StaticHelpers.decode(keys(), 45, 1, 1823));
            tmpStr = GameHelpers.asString(tmp3);

            tmp3 = new StringBuilder();
            CallGuards.append(tmp3, tmpStr);
            SharedHelpers.append(tmp3, minutes);
            CallGuards.append(tmp3, StringDecoderE.decode(keys(), 46, 1, 2911));
            return GameHelpers.asString(tmp3);
        } else {
            int adjustedMinutes = minutes;
            // Anything under a minute is shown as 1 minute rather than 0, so 30 seconds reads as
            // one minute.
            if (minutes == 0) {
                adjustedMinutes = 1;
            }

            StringBuilder tmp1 = new StringBuilder();
            CallGuards.append(tmp1, AppHelper.emptyString());
            SharedHelpers.append(tmp1, adjustedMinutes);
            String tmpStr = GameHelpers.asString(tmp1);

            tmp = new StringBuilder();
            CallGuards.append(tmp, tmpStr);
            CallGuards.append(tmp, AppContext.decode(keys(), 47, 2, 2843));
        }

        return GameHelpers.asString(tmp);
    }
}
