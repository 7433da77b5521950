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

/**
 * A report entry kept in a shared, size-limited list and drawn as two text lines.
 */
public class ReportRenderer implements Drawable, ChartListener {
    private static final short[] codes = new short[] {1875, 1797, 1896, 1856, 1878, 1878, 1860, 1858, 1856, 1323, 1323, 1323, 1581, 2947, 2955, 2115, 2294, 2199, 438};

    public static SynchronizedList recordList = new SynchronizedList(SupportUtils.decode(codes(), 0, 9, 1829));

    public int rowCount;
    public String[] columnNames;
    public int columnCount;
    public String title;
    public int mode;
    public int pageNumber;
    public long timestamp;
    private int elapsedSeconds;
    public String[] labels;

    public byte textStyle;
    public byte textAlign;
    public int lineLimit;
    public int lineCount;
    public static ImageHolder panelImage;

    public void reset() {
        this.timestamp = 0L;
        this.elapsedSeconds = 0;
        this.pageNumber = 0;
        this.lineCount = 0;
    }

    /**
     * Puts the report into the shared list. An entry with the same id is
     * replaced (at its own place, or at the front when forceFirst is set);
     * finished entries passed on the way are removed. Otherwise the report
     * is appended (position -1) or put first, and the list is kept at
     * most 20 entries long.
     */
    public static void relayoutSiblings(ReportRenderer target, int position, boolean forceFirst) {
        // The id match is checked first; a sibling with a different id is only dropped when its
        // goal is nonzero and its progress has reached it, so an entry with goal 0 always stays.
        for (int index=0; index<AppUtils.sizeOf(Dispatch.reportList()); index++) {
            ReportRenderer sibling = (ReportRenderer)ObjectAccessors.elementAt(Dispatch.reportList(), index);
            // The loop never steps back after a removal, so the entry that slides into the freed
            // slot is skipped on this pass.
            if (CallGuards.idOf(sibling)!=CallGuards.idOf(target)) {
                int pageNo = ObjectAccessors.goalOf(sibling);
                if (pageNo!=0 && CallGuards.progressOf(sibling)==pageNo) {
                    SharedHelpers.removeElement(Dispatch.reportList(), sibling);
                }
                continue;
            }
            // The old entry is removed before the target is inserted at the same index, so the
            // target takes its place without shifting the rest.
            SharedHelpers.removeElement(Dispatch.reportList(), sibling);
            if (!forceFirst) {
                SharedHelpers.insertElementAt(Dispatch.reportList(), target, index);
            } else {
                SharedHelpers.insertElementAt(Dispatch.reportList(), target, 0);
            }
            // Once an id match is found, neither the append nor the size limit below runs.
            return;
        }
        // Only -1 appends; any other position puts the report first, not at that index.
        if (position == -1 ) {
            SharedHelpers.addElement(Dispatch.reportList(), target);
        } else {
            SharedHelpers.insertElementAt(Dispatch.reportList(), target, 0);
        }
        // Only one entry is dropped per call, so the list stays at 20 when it held at most 20
        // before this insert.
        if (AppUtils.sizeOf(Dispatch.reportList())>20) {
            // The last entry is dropped, so with a front insert the oldest tail item goes; with an
            // append the new report itself is removed.
            AppContext.removeAt(Dispatch.reportList(), AppUtils.sizeOf(Dispatch.reportList()) - 1);
        }
    }

    /**
     * Returns the value stored by refreshElapsed; it is 0 until that has run with a nonzero
     * timestamp.
     */
    public static int elapsedOf(Object o) {
        if(GameHelpers.guard()>0){
            ReportRenderer self=(ReportRenderer)o;
            return self.elapsedSeconds;
        }
        return 0;
    }

    /**
     * A timestamp of 0 leaves elapsedSeconds as it was.
     */
    public void refreshElapsed() {
        if (SafeCalls.timestampOf(this) != 0L) {
            // The current time in milliseconds is turned into seconds before subtracting, so
            // timestamp is in seconds: 5000 ms now and a timestamp of 2 give 3.
            elapsedSeconds=(int)(((long) ObjectAccessors.currentTimeMillis()) /1000 -SafeCalls.timestampOf(this));
        }
    }

    @Override
    public void onEvent(int actionId, Object data) {
    }

    public void drawLabels(CanvasWrapper graphics, int x, int y) {
        GlyphFont labelFont = ObjectAccessors.defaultFont();
        byte reportType = CallGuards.typeOf(this);
        // A type outside 0 to 2 keeps the default font.
        if (reportType == 0) {
            labelFont = AppContext.primaryFont();
        } else if (reportType == 1) {
            labelFont = SharedHelpers.getMediumFont();
        } else if (reportType == 2) {
            labelFont = AppContext.secondaryFont();
        }

        if (Dispatch.modeOf(this) == 0) {
            String pageTitle = SharedHelpers.titleOf(this);
            int centeredX = x + 3;
            int titleY = y + 1;
            AppUtils.drawString(labelFont, graphics, pageTitle, centeredX, titleY, 0);

            byte alignment = Dispatch.alignmentOf(this);
            // Both branches append a suffix only when there is more than one label; labels must
            // hold at least one entry or index 0 fails.
            String value = SupportUtils.decode(codes(), 9, 3, 1285);
            StringBuilder tail;
            GlyphFont valueFont;
            // The two branches differ only in the font of the second line.
            if (alignment == 0) {
                valueFont = SupportUtils.normalFont();
                tail = new StringBuilder();
                CallGuards.append(tail, CallGuards.labelsOf(this)[0]);
                if (CallGuards.labelsOf(this).length <= 1) {
                    value = AppHelper.emptyString();
                }
            } else {
                valueFont = AppContext.highlightFont();
                tail = new StringBuilder();
                CallGuards.append(tail, CallGuards.labelsOf(this)[0]);
                if (CallGuards.labelsOf(this).length <= 1) {
                    value = AppHelper.emptyString();
                }
            }
            CallGuards.append(tail, value);
            AppUtils.drawString(valueFont, graphics, GameHelpers.asString(tail), centeredX, y + 11, 0);
            GlyphFont timeFont = SupportUtils.normalFont();
            StringBuilder tail2 = new StringBuilder();
            CallGuards.append(tail2, CallGuards.formatSeconds(elapsedOf(this)));
            CallGuards.append(tail2, Dispatch.decode(codes(), 12, 1, 1549));
            CallGuards.append(tail2, GameHelpers.suffix());
            // The elapsed time is drawn right-aligned against the panel's right edge, 3 units in,
            // on the title row.
            AppUtils.drawString(timeFont, graphics, GameHelpers.asString(tail2), StaticHelpers.widthOf(Dispatch.panel()) + x - 3, titleY, 1);

        }
        // The mode checks are separate ifs, so each mode value draws one layout and any other
        // value draws nothing.
        if (Dispatch.modeOf(this) == 1) {
            StringBuilder tail = new StringBuilder();
            CallGuards.append(tail, SharedHelpers.titleOf(this));
            CallGuards.append(tail, AppContext.decode(codes(), 13, 2, 2979));
            // This line builds title, progress, goal and closing text, in that order, from
            // consecutive ranges of the shared table.
            SharedHelpers.append(tail, CallGuards.progressOf(this));
            CallGuards.append(tail, SharedHelpers.decode(codes(), 15, 1, 2156));
            SharedHelpers.append(tail, ObjectAccessors.goalOf(this));
            CallGuards.append(tail, SupportUtils.decode(codes(), 16, 1, 2271));
            String reportSummary = GameHelpers.asString(tail);

            int centeredX = x + 3;
            AppUtils.drawString(labelFont, graphics, reportSummary, centeredX, y + 1, 0);
            GlyphFont detailFont = GameHelpers.detailFont();
            StringBuilder tail2 = new StringBuilder();
            CallGuards.append(tail2, AppUtils.prefixText());
            CallGuards.append(tail2, AppUtils.decode(codes(), 17, 1, 2231));
            CallGuards.append(tail2, CallGuards.formatSeconds(elapsedOf(this)));
            CallGuards.append(tail2, CallGuards.decode(codes(), 18, 1, 406));
            CallGuards.append(tail2, GameHelpers.suffix());
            AppUtils.drawString(detailFont, graphics, GameHelpers.asString(tail2), centeredX, y + 11, 0);

        }
        if (Dispatch.modeOf(this) == 2) {
            String pageTitle = SharedHelpers.titleOf(this);
            int centeredX = x + 3;
            AppUtils.drawString(labelFont, graphics, pageTitle, centeredX, y + 1, 0);
            AppUtils.drawString(GameHelpers.detailFont(), graphics, SafeCalls.defaultText(), centeredX, y + 11, 0);
        }
    }

    /**
     * Every decode call reads from this table at a fixed offset, so its entries must not be
     * reordered or shortened.
     */
    public static short[] codes() {
        return AppUtils.guard() >= 0 ? codes : null;
    }
}
