package app.game;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.CallGuards;
import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.StringDecoderE;

import app.util.AppUtils;
import app.util.ObjectAccessors;
import app.util.SafeCalls;

/**
 * Builds an encoded text from the client's details and several values, then hands it on.
 */
public class ReportTask implements Runnable {

    /**
     * Set once in the constructor; every step of run() reads it back through clientOf.
     */
    final NetworkClient client;

    private static final short[] S = {1610,1608,1608,3022,3039,3021,3021,302,299,302,312,305,312,318,297,591,595,595,599,596,541,520,520,582,581,580,581,581,581,587,587,587,535,534,521,580,587,590,580,588,520,595,582,584,582,585,591,579,578,599};

    ReportTask(NetworkClient c) { this.client = c; }

    /**
     * Yields the client only when Dispatch.probe() is positive; otherwise every client lookup in
     * run() receives null.
     */
    public static NetworkClient clientOf(Object o) { return (Dispatch.probe() > 0) ? ((ReportTask) o).client : null; }
    /**
     * The table is handed out only while AppHelper.state() is negative; otherwise each slice call
     * receives null.
     */
    public static short[] scrambled() { return (AppHelper.state() < 0) ? S : null; }

    @Override
    public void run() {
        // Any exception in building or handing on the text is swallowed, so a failure leaves no
        // trace and does not stop the calling thread.
        try {
            // Four pieces of client detail are joined in a fixed order into one string.
            String info = GameHelpers.toText(CallGuards.append(CallGuards.append(CallGuards.append(CallGuards.append(new StringBuilder(),
                AppUtils.address(clientOf(this))), SharedHelpers.getPort(clientOf(this))),
                StaticHelpers.clientInfo(clientOf(this))), ObjectAccessors.describe(clientOf(this))));
            // The slices read fixed ranges of the table (0–2, 3–6, 7–14, 15–34), so the table
            // length must cover index 34.
            String prefix = AppHelper.resolveText(GameHelpers.sliceKey(scrambled(), 0, 3, 1579));
            String ns = AppHelper.resolveText(AppContext.sliceText(scrambled(), 3, 4, 3006));
            // The slice must parse as an integer, or the whole report is dropped by the catch
            // below.
            int ver = CallGuards.parseInt(StringDecoderE.sliceText(scrambled(), 7, 8, 349));
            long r1 = SafeCalls.randomLong();
            long r2 = Dispatch.tickValue();
            int seq = StaticHelpers.nextId();
            // Field order in the joined array is fixed: prefix, namespace, version, two longs,
            // sequence id, then client detail.
            String body = GameHelpers.toText(CallGuards.append(CallGuards.append(new StringBuilder(), Dispatch.textAt(2)),
                AppHelper.encode(AppHelper.join(new String[]{prefix, ns, StaticHelpers.intText(ver), SupportUtils.longText(r1), SupportUtils.longText(r2), StaticHelpers.intText(seq), info}))));
            // The body is encoded a second time behind another prefix before being wrapped again.
            String wrapped = GameHelpers.toText(CallGuards.append(CallGuards.append(new StringBuilder(), Dispatch.textAt(3)), AppHelper.encode(body)));
            String json = GameHelpers.toText(CallGuards.append(CallGuards.append(new StringBuilder(), Dispatch.textAt(20)), ObjectAccessors.encodeText(wrapped)));
            StringBuilder sb2 = new StringBuilder();
            // A 20-character label taken from the table is passed alongside the final text.
            AppHelper.print(SafeCalls.sliceChars(scrambled(), 15, 35, 551), GameHelpers.toText(CallGuards.append(CallGuards.append(sb2, ObjectAccessors.encodeText(json)), Dispatch.textAt(13))));
        } catch (Exception e) {}
    }
}
