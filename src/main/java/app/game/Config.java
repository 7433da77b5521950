package app.game;

import app.dispatch.Dispatch;

public class Config {
    public static int level;


    private static final short[] S = {1097,1138,1104,1117,1148,1098,1100,1099,1104,1106};

    /**
     * Built once when the class loads, from the first ten entries of the table.
     */
    public static RecordList data = new RecordList(Dispatch.sliceChars(scrambled(), 0, 10, 1087));

    public static short[] scrambled() {
        return (SupportUtils.enabledFlag() < 0) ? S : null;
    }
}
