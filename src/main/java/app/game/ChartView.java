/*
 * Shows a timed label panel. init stores one label, shares a single image between two widgets, and
 * derives a countdown from the label text. update repositions the panel from a base value and
 * lowers the countdown once per elapsed second, clearing the labels when it reaches zero. draw
 * renders the panel, the label and the remaining count in a compact or a full style. Fields are
 * read through static accessors that return 0 instead of the field when a global flag test passes.
 * init sets startTime and delay, which the countdown in update depends on.
 */
package app.game;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.StringDecoderE;
import app.dispatch.CallGuards;

import app.util.SafeCalls;
import app.util.ObjectAccessors;
import app.util.AppUtils;

public class ChartView implements ChartListener {
    public static String defaultName;

    public int barCount;
    public static int defaultFrame;
    public int height;
    public static Image image;
    public static int labelBase;
    public static int labelColor;
    public static String prefixA;
    public static Shooter shooter;
    public static int textColor;
    public int width;

	/**
	 * Read through getPackedData and decoded in two segments: update uses the first 13 entries and
	 * draw uses the last one.
	 */
	private static final short[] PACKED_DATA = {2056, 2078, 2073, 2073, 2123, 2118, 2123, 2055, 2058, 2072, 2079, 2134, 2123,
			1494};
	public Widget first;
	public Widget second;
	public String[] labels;

	private int labelX;
	private int offset;
	private int size;
	/**
	 * Used by getTop as the panel position, and draw halves it to centre its text.
	 */
	private int top = 120;
	private int delay;

	long startTime;
	long nowTime;

	// Lays out the label panel and counts the delay down once per second;
	// when it reaches zero the pinned state is cleared.
	public void update() {
		if (StaticHelpers.getLabels(this) != null) {
			int labelBase = StaticHelpers.getValue();
			int panelX = getTop(this);

			// Example: base 300 and panelX 120 give 250 > 275 as false, so labelX is 175 and
			// offset is 45. Base 400 gives 350 > 275, so base becomes 345, labelX becomes 225 and
			// offset becomes 5.
			labelX = labelBase - 5 - panelX;
			offset = 45;
			if (labelBase - 50 > panelX + 155) {
				labelBase = labelBase - 55;
				labelX = labelBase - panelX;
				offset = 5;
			}

			Widget wd = ObjectAccessors.getWidgetA(this);
			wd.width = getLabelX(this) - 35;
			wd.count = getOffset(this);
			nowTime = ObjectAccessors.nowMillis();
			StringBuilder builder = new StringBuilder();
			CallGuards.append(builder, Dispatch.decodeKey(getPackedData(), 0, 13, 2155));
			AppContext.appendLong(builder, getTime(this) - getStartTime(this));
			String countText = GameHelpers.toText(builder);
			Dispatch.logLine(countText);
			// startTime restarts only once 1000 ms have passed, so each call lowers the delay by
			// at most one however long the gap was.
			if (getTime(this) - getStartTime(this) >= 1000) {
				startTime = ObjectAccessors.nowMillis();
				delay = getDelay(this) - 1;
			}
			if (getDelay(this) == 0) {
				labels = null;
			}
		}
	}

	@Override
	public void onEvent(int type, Object data) {
	}

	public void init(String text, Widget wd1, Widget wd2) {
		// The label array always holds exactly one entry, which draw reads as labels[0].
		labels = new String[]{text};
		size = 29;
		first = wd1;
		second = wd2;
		Image image = StaticHelpers.createImage();
		wd2.image = image;
		wd1.image = image;
		wd1.frameA = wd2.frameA = CallGuards.getDefaultFrame();
		wd1.frameW = StaticHelpers.getFrameW(image);
		ObjectAccessors.getWidgetB(this).frameW = StaticHelpers.getFrameW(StaticHelpers.getFrame(wd1));
		ObjectAccessors.getWidgetA(this).frameH = CallGuards.getFrameSize(StaticHelpers.getFrame(wd1));
		ObjectAccessors.getWidgetB(this).frameH = CallGuards.getFrameSize(StaticHelpers.getFrame(wd1));
		startTime = ObjectAccessors.nowMillis();
		// One third of the parsed value, with a floor of 15. For example, 30 gives 10, which is
		// raised to 15, and 90 gives 30.
		delay = SupportUtils.parseDelay(StaticHelpers.getLabels(this)[0]) / 3;
		if (delay < 15) {
			delay = 15;
		}
		ObjectAccessors.refreshAll();
	}

	public void draw(CanvasWrapper cd) {
		AppHelper.drawPanel(cd, getLabelX(this), getOffset(this), getTop(this),
				getSize(this) + (!SafeCalls.isCompact() ? 10 : 0), 16777215, false);
		String[] labels = StaticHelpers.getLabels(this);
		if (labels != null) {
			String label = labels[0];
			int x = getLabelX(this);
			int labelOffset = getOffset(this);
			int labelSize = getSize(this);
			// With size 29 the half-height is 14, so compact mode places the text at offset+10 and
			// full mode at offset+8.
			int y = labelSize / 2;
			int yAdj = SafeCalls.isCompact() ? 4 : 6;
			x += 5;
			CallGuards.drawText(cd, label, x, labelOffset + y - yAdj, getTop(this) - 10, labelSize,
					SafeCalls.getTextColor());
			// Compact mode draws widget A and puts the count plus a suffix beside it in the small
			// font. Full mode picks a prefix by loaded state, appends the count and one decoded
			// character, and draws the line below the panel.
			if (SafeCalls.isCompact()) {
				Dispatch.drawWidget(ObjectAccessors.getWidgetA(this), cd);
				GlyphFont font = SharedHelpers.getSmallFont();
				StringBuilder builder = new StringBuilder();
				SharedHelpers.append(builder, getDelay(this));
				CallGuards.append(builder, AppHelper.getText());
				String text = GameHelpers.toText(builder);
				Widget wd = ObjectAccessors.getWidgetA(this);
				int drawX = ObjectAccessors.getWidth(wd) + CallGuards.getHalfHeight(wd) / 2;
				int textWidth = CallGuards.getTextWidth(wd);
				int drawY = SafeCalls.getRowHeight(wd) + textWidth + 5;
				Dispatch.drawTextLine(font, cd, text, drawX, drawY, 2, SupportUtils.getLabelColor());
			} else {
				GlyphFont font;
				String prefix;
				StringBuilder builder;
				if (GameHelpers.isLoaded()) {
					font = AppUtils.defaultFont();
					builder = new StringBuilder();
					prefix = Dispatch.getPrefixA();
				} else {
					font = AppUtils.defaultFont();
					builder = new StringBuilder();
					prefix = ObjectAccessors.getDefaultName();
				}
				CallGuards.append(builder, prefix);
				SharedHelpers.append(builder, getDelay(this));
				CallGuards.append(builder, StaticHelpers.decodeString(getPackedData(), 13, 1, 1535));
				String text = GameHelpers.toText(builder);
				int left = getLabelX(this);
				AppUtils.drawLine(font, cd, text, getTop(this) / 2 + left,
						getOffset(this) + getSize(this), 2);
			}
		}
	}

	public static int getTop(Object o) {
		// Returns 0 instead of the field when the flag test passes. The other accessors below
		// follow the same pattern with their own flag and comparison.
		return StaticHelpers.flagA() > 0 ? 0 : ((ChartView) o).top;
	}

	public static long getTime(Object o) {
		return AppUtils.getNowFlag() < 0 ? 0 : ((ChartView) o).nowTime;

	}

	public static int getOffset(Object o) {
		return AppContext.isOffsetEnabled() > 0 ? 0 : ((ChartView) o).offset;
	}

	public static int getLabelX(Object o) {
		return SupportUtils.stateFlag() > 0 ? 0 : ((ChartView) o).labelX;
	}

	public static int getSize(Object o) {
		return GameHelpers.isEnabled() < 0 ? 0 : ((ChartView) o).size;
	}

	public static long getStartTime(Object o) {
		return Dispatch.isSynced() < 0 ? 0 : ((ChartView) o).startTime;
	}

	public static int getDelay(Object o) {
		return StringDecoderE.isDecoded() < 0 ? 0 : ((ChartView) o).delay;
	}

	public static short[] getPackedData() {
		// Returns the table only when the readiness check is negative and null otherwise, so both
		// decode calls depend on that state.
		return AppHelper.isReady() < 0 ? PACKED_DATA : null;
	}

    public static void refreshAll() {
        // Sets the static field. update reads the base into a local of the same name and never
        // reads this value.
        labelBase = StaticHelpers.getValue();
    }
}
