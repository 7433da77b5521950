/*
 * Counts a timer down from a number of seconds and keeps minutes, seconds, a remaining count and a
 * percentage. The timers live in a primary and a secondary shared list, which the static lookups
 * scan by type code. The update method takes off one second per elapsed 1000 ms and removes the
 * timer from a list once minutes turn negative. The draw methods show either a progress bar for
 * type 14 or text built from the label, the time and decoded suffixes.
 */
package app.game;

import com.android.billingclient.api.BattleEvents;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.CallGuards;

import app.util.SafeCalls;
import app.util.ObjectAccessors;
import app.util.AppUtils;

public class TimerWidget {
    public static SynchronizedList secondaryTimers = new SynchronizedList(null);

	// static field accessors, each gated by a helper check
	public static boolean isDone(Object obj) { return(SupportUtils.stateGuard() < 0)?(((TimerWidget)obj).done):(false); }
	/**
	 * Each accessor returns its field only under its guard and a default otherwise: isSpecial and
	 * isInfinite need callGuard >= 0, while isDone needs stateGuard < 0 and getLabel needs
	 * accessGuard < 0.
	 */
	public static boolean isSpecial(Object obj) { return(SafeCalls.callGuard() >= 0)?(((TimerWidget)obj).special):(false); }
	public static boolean isInfinite(Object obj) { return(SafeCalls.callGuard() >= 0)?(((TimerWidget)obj).infinite):(false); }
	boolean special;
	public static String getLabel(Object obj) { return(AppHelper.accessGuard() < 0)?(((TimerWidget)obj).label):(null); }
	String label;
	public short ticks;
	public static Session image;
	/** The timers of the effects on the player. */
	public static SynchronizedList primaryTimers = new SynchronizedList(null);
	boolean done;

	/**
	 * Scans in list order and returns the first timer of the matching type, or null; the other
	 * lookups below use the same scan.
	 */
	public static TimerWidget findInPrimary(int code) {
		TimerWidget widget;
		for(int i=0; i < CallGuards.sizeOf(ObjectAccessors.primaryTimers()); i++) {
			widget = (TimerWidget)ObjectAccessors.elementAt(ObjectAccessors.primaryTimers(), i);
			if(StaticHelpers.timerType(widget) == code)
				return widget;
		}
		return null;
	}

	public static TimerWidget findInSecondary(int code) {
		TimerWidget widget;
		for(int i=0; i < AppUtils.listSize(AppHelper.secondaryTimers()); i++) {
			widget = (TimerWidget)ObjectAccessors.elementAt(AppHelper.secondaryTimers(), i);
			if(StaticHelpers.timerType(widget) == code)
				return widget;
		}
		return null;
	}

	public static boolean containsPrimary(int code) {
		boolean contains = false;
		for(int i=0; i < CallGuards.sizeOf(ObjectAccessors.primaryTimers()); i++)
			if(StaticHelpers.timerType((TimerWidget)ObjectAccessors.elementAt(ObjectAccessors.primaryTimers(), i)) == code) {
				contains = true;
				break;
			}
		return contains;
	}

	public static boolean containsSecondary(int code) {
		boolean contains = false;
		for(int i=0; i < AppUtils.listSize(AppHelper.secondaryTimers()); i++)
			if(StaticHelpers.timerType((TimerWidget)ObjectAccessors.elementAt(AppHelper.secondaryTimers(), i)) == code) {
				contains = true;
				break;
			}
		return contains;
	}

	public short type;
	public int minutes;
	public int seconds = 0;
	public int total;
	int percent = 100;
	public int initial;
	public static long getStartTime(Object obj) { return(AppHelper.accessGuard() < 0)?(((TimerWidget)obj).startTime):(0L); }
	long startTime;
	boolean infinite;
	long lastTime;

	/**
	 * The time is in seconds: 125 gives minutes 2, seconds 5, and total and initial both 125.
	 */
	public TimerWidget(short type, int time) {
		this.type = type;
		minutes = time/60; seconds = time%60;
		total = time; initial = time;
		lastTime = startTime = ObjectAccessors.currentTimeMillis();
		special = (type == 14);
	}

	// encoded text fragments used for the time suffixes
	public static short[] getCodes() {
		if(AppUtils.flagGuard() < 0)
			return null;
		return _codes;
	}

	/**
	 * Each draw call takes a single entry: 0 and 1 for the suffixes in drawProgress, 2 for the
	 * piece after the label, and 3 and 4 for the suffixes in drawLabel.
	 */
	private static final short[] _codes = { (short)0x657, (short)0x8E9, (short)0x544, (short)0x62C, (short)0x754 };

	public TimerWidget() {}

	public void setupLabel(byte byte0, String label, int time) {
		// A time of -1 marks the timer infinite; Java division then gives minutes 0 and seconds
		// -1.
		infinite = (time == -1);
		done = true;
		minutes = time/60; seconds = time%60;
		type = byte0; total = time; initial = time;
		this.label = label;
		lastTime = startTime = ObjectAccessors.currentTimeMillis();
		// The type must already be assigned above, because special is read back through the type
		// accessor.
		special = (StaticHelpers.timerType(this) == 14);
	}

	public void setTimeAndFlag(int _time, boolean _done) {
		minutes = _time/60; seconds = _time%60;
		total = _time; initial = _time;
		done = _done;
		lastTime = startTime = ObjectAccessors.currentTimeMillis();
	}

	public void drawProgress(CanvasWrapper g, int i, int j) {
		if(isSpecial(this)) {
			if(StaticHelpers.currentScene() != null) {
				// The bar is 80 pixels wide and 2 high, centred horizontally and 80 pixels above
				// the bottom edge; at 50 percent the white fill is 40 pixels wide.
				int progressX = StaticHelpers.screenWidth()/2 - 40;
				int progressY = BattleEvents.screenHeight() - 80;
				AppUtils.setColor(g, 0x808080);
				AppContext.fillRect(g, progressX, progressY, 80, 2);
				AppUtils.setColor(g, 0xFFffff);
				int k = getPercent(this);
				if(k > 0)
					AppContext.fillRect(g, progressX, progressY, k * 80/100, 2);
			}
		} else {
			StringBuilder builder = new StringBuilder();
			BattleEvents.appendInt(builder, StaticHelpers.timerMinutes(this));
			CallGuards.append(builder, CallGuards.decode(getCodes(), 0, 1, 1648));
			String s = GameHelpers.builderToString(builder);
			// Below one minute, the seconds text replaces the minutes text.
			if(StaticHelpers.timerMinutes(this) < 1) {
				StringBuilder secondsBuilder = new StringBuilder();
				BattleEvents.appendInt(secondsBuilder, AppHelper.timerSeconds(this));
				CallGuards.append(secondsBuilder, SupportUtils.decodeString(getCodes(), 1, 1, 2202));
				s = GameHelpers.builderToString(secondsBuilder);
			}
			int m = StaticHelpers.timerMinutes(this);
			String s1 = AppHelper.placeholderText();
			// Negative minutes and infinite timers both show placeholder text in place of the
			// time.
			String s2 = (m < 0)?(AppHelper.placeholderText()):(s);
			String s3 = (!isInfinite(this))?(s2):(s1);
			GameFont font = GameHelpers.defaultFont();
			StringBuilder text = new StringBuilder();
			CallGuards.append(text, getLabel(this));
			CallGuards.append(text, SafeCalls.decodeText(getCodes(), 2, 1, 1380));
			CallGuards.append(text, s3);
			Dispatch.drawString(font, g, GameHelpers.builderToString(text), i, j, 0, ObjectAccessors.textColor());
		}
	}

	/**
	 * getPercent reads the field when accessGuard <= 0, unlike getLabel and getStartTime, which
	 * need it below zero.
	 */
	public static int getPercent(Object obj) { return(AppHelper.accessGuard() <= 0)?(((TimerWidget)obj).percent):(0); }

	public void update() {
		// The clock restarts from the current time, so a call 2500 ms later still counts only one
		// second.
		if((lastTime = ObjectAccessors.currentTimeMillis()) - getStartTime(this) >= 1000L) {
			startTime = ObjectAccessors.currentTimeMillis();
			int sec = seconds = AppHelper.timerSeconds(this) - 1;
			// The initial field doubles as the remaining count: 125 becomes 124, giving percent
			// 124*100/125 = 99.
			int remaining = initial = AppUtils.timerRemaining(this) - 1;
			// When seconds reach 0 or below they wrap to 60 and minutes drop by one.
			if(sec <= 0) {
				seconds = 60;
				minutes = StaticHelpers.timerMinutes(this) - 1;
			}
			int all = Dispatch.timerTotal(this);
			// A total of zero or less leaves percent unchanged, which avoids dividing by zero.
			if(all > 0)
				percent = remaining * 100/all;
		}
		// A timer that is not done leaves the primary list; a done, finite one leaves the
		// secondary list.
		if(StaticHelpers.timerMinutes(this) < 0 && !isDone(this))
			AppHelper.removeElement(ObjectAccessors.primaryTimers(), this);
		if(StaticHelpers.timerMinutes(this) < 0 && isDone(this) && !isInfinite(this))
			BattleEvents.removeFromList(AppHelper.secondaryTimers(), this);
	}

	public void drawLabel(CanvasWrapper g, int x, int y) {
		AppUtils.drawIcon(g, StaticHelpers.timerType(this), x, y, 0, 3);
		StringBuilder builder = new StringBuilder();
		BattleEvents.appendInt(builder, StaticHelpers.timerMinutes(this));
		CallGuards.append(builder, GameHelpers.decodeChars(getCodes(), 3, 1, 1547));
		String s = GameHelpers.builderToString(builder);
		// Unlike drawProgress, seconds show only when minutes are exactly 0.
		if(StaticHelpers.timerMinutes(this) == 0) {
			StringBuilder secondsBuilder = new StringBuilder();
			BattleEvents.appendInt(secondsBuilder, AppHelper.timerSeconds(this));
			CallGuards.append(secondsBuilder, AppHelper.decodeShorts(getCodes(), 4, 1, 1831));
			s = GameHelpers.builderToString(secondsBuilder);
		}
		Dispatch.drawString(GameHelpers.defaultFont(), g, s, x, y + 15, 2, ObjectAccessors.textColor());
	}

}
