package app.game;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.GameHelpers;
import app.dispatch.StringDecoderE;
import app.dispatch.CallGuards;

import app.util.SafeCalls;
import app.util.ObjectAccessors;

public class StatusTimer {
    public static boolean ready;
    public static boolean autoEnabled;
    private static final short[] encodedTable = {(short) 2270, (short) 2282, (short) 2283, (short) 2288, (short) 2239, (short) 2259, (short) 2288, (short) 2296, (short) 2294, (short) 2289, (short) 2239, (short) 2259, (short) 5694, (short) 2294, (short) 2239, (short) 2252, (short) 2302, (short) 2282, (short) 2213, (short) 2239, (short) 1215, (short) 1240, (short) 1270, (short) 1149, (short) 1254};
    public static int countdown = 30;

    // Hands out the encoded string table only while the state check passes.
    public static short[] getEncodedTable() {
        if (SafeCalls.checkState() > 0) {
            return encodedTable;
        }
        return null;
    }

    public static void tick() {
        if (StaticHelpers.getDialog() == null && StaticHelpers.isAutoEnabled() && SupportUtils.getTick() % 100 == 0) {
            SupportUtils.showNotice(GameHelpers.toNotice(CallGuards.append(SharedHelpers.append(CallGuards.append(new StringBuilder(), StringDecoderE.decode(getEncodedTable(), 0, 20, 2207)), SupportUtils.getRemainingTime()), GameHelpers.decode(getEncodedTable(), 20, 5, 1183))));
            countdown = SupportUtils.getRemainingTime() - 1;
        }
        if (SupportUtils.getRemainingTime() == 0) {
            StaticHelpers.sendCommand(ObjectAccessors.getClient(), 3, null);
            countdown = 30;
        }
    }
}
