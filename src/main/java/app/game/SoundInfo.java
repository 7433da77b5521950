package app.game;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.CallGuards;

import app.util.SafeCalls;

public final class SoundInfo {
    private static final short[] shortTable = new short[]{2293, 2242, 2260, 2263, 2248, 2249, 2260, 2242, 2183, 2276, 2248, 2243, 2242, 2205, 2183, 3077, 3081, 3181, 3148, 3147, 3164, 3150, 3081, 3172, 3148, 3162, 3162, 3144, 3150, 3148, 3091, 3081};

    private int index;
    private String name;
    public boolean looping;
    public boolean playing;

    public boolean isPlaying() {
        return playing;
    }

    public static RowBuilder createRowBuilder() {
        // Builders always start from a null argument.
        return new RowBuilder(null);
    }

    @Override
    public String toString() {
        // Fields are read through the static accessors, which give 0 or null instead of the field
        // when their check fails.
        String indexString = SafeCalls.formatIndex(readIndex(this));
        String soundNameString = readName(this);
        StringBuilder builder = new StringBuilder();
        // The text is assembled as decoded label, index, second decoded label, then name.
        CallGuards.append(builder, Dispatch.decodeSpan(SoundInfo.getShortTable(), 0, 15, 2215));
        CallGuards.append(builder, indexString);
        CallGuards.append(builder, CallGuards.decodeSpan(SoundInfo.getShortTable(), 15, 17, 3113));
        CallGuards.append(builder, soundNameString);
        return GameHelpers.finishString(builder);
    }

    public int getIndex() {
        return readIndex(this);
    }

    public static int readIndex(Object object) {
        // A failing probe yields index 0 rather than the stored value.
        return SupportUtils.probe() <= 0 ? ((SoundInfo) object).index : 0;
    }

    public static String readName(Object object) {
        // Unlike readIndex, the name is only returned for a strictly negative probe.
        return CallGuards.probe() < 0 ? ((SoundInfo) object).name : null;
    }

    public static short[] getShortTable() {
        return CallGuards.probe() <= 0 ? shortTable : null;
    }

    /**
     * Package-private setters keep writes inside this package.
     */
    static void setIndex(SoundInfo info, int index) {
        info.index = index;
    }

    static void setName(SoundInfo info, String name) {
        info.name = name;
    }
}
