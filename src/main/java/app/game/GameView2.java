/*
 * Runs a horizontal strip of selectable records on a game screen, with keyboard-style focus moves,
 * pointer drags, taps, long presses and flings. tick reads the input flags and pointer samples
 * each frame and updates focus, drag history, velocity and the shared scroll fields. measure turns
 * the velocity into motion with 9/10 decay and eases the cursor toward the baseline, and advance
 * slides the slot rows in or out and counts down a counter. layout resets the state and places the
 * cells, and draw paints each cell with its label lines. The static getters that take Object cast
 * it to GameView2, so passing any other type throws ClassCastException.
 */
package app.game;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.CallGuards;
import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.StringDecoderE;

import app.util.AppUtils;
import app.game.FrameRenderer;
import app.util.ObjectAccessors;
import app.util.SafeCalls;

public class GameView2
{
	/**
	 * Static scroll state shared by every instance; layout sets scrollOffset and scrollY to 0 and
	 * timer to 50, and advance may overwrite timer with half of Dispatch.getDelay().
	 */
	public static int scrollOffset, gap, scrollY, timer;
	/**
	 * Allocated by layout with one entry per record.
	 */
	public static int[] counts;

	/**
	 * Holds 66 entries; the two image fields below read the first 33 and the next 33, each passed
	 * to a different decoder with its own extra argument.
	 */
	private static final short[] codes = { 2992, 3058, 3070, 3062, 3057,
			3030, 3058, 3070, 3064, 3066, 2992, 3058, 3046, 3019, 3066,
			3047, 3051, 3050, 3053, 3066, 2989, 3067, 3069, 3051, 3026,
			3066, 3057, 3050, 2990, 2993, 3055, 3057, 3064, 3155, 3089,
			3101, 3093, 3090, 3125, 3089, 3101, 3099, 3097, 3155, 3089,
			3077, 3112, 3097, 3076, 3080, 3081, 3086, 3097, 3150, 3096,
			3102, 3080, 3121, 3097, 3090, 3081, 3150, 3154, 3084, 3090,
			3099 };

	public static ImageHolder background = AppHelper.decodeImage(SharedHelpers.decode(getCodes(), 0, 33, 2975));
	public static ImageHolder overlay = AppHelper.decodeImage(GameHelpers.decodeBytesB(getCodes(), 33, 33, 3196));
	/**
	 * Set to the next cycle number by advance while slots are moving, and back to 0 when the last
	 * slot arrives or when layout runs.
	 */
	public int phase;

	private boolean dragging;

	/** The records shown by this view */
	public RecordList records;

	/** Currently focused index, -1 while nothing is focused */
	public int focusIndex;
	/**
	 * fraction carries the low four bits of measure's easing total from one call to the next, so
	 * small gaps still close over several frames.
	 */
	int rawDelta, fraction;
	/**
	 * history keeps the last three pointer samples, newest at index 0; velocity is scaled by 100,
	 * step counts drag ticks, and anchor holds the pointer value at drag start or -1000 once a tap
	 * or long press has been consumed.
	 */
	private int counter, history[] = new int[3], velocity, step, anchor;
	public int startX, maxScroll, baseY, viewWidth, viewHeight;
	boolean dirty;
	boolean refreshNeeded;
	private boolean cancelled;
	private boolean hasTarget, hasOffset, scrollDown;

	public boolean ready;
	public boolean[] flags;
	BattleListener listener = new BattleListener(StaticHelpers.baseTag(), 0);
	BattleListener secondaryListener = new BattleListener(ObjectAccessors.getSecondaryTag(), 0,
			StaticHelpers.screenWidth() - 71, SharedHelpers.getScreenHeight() - SupportUtils.getRowLimit() + 1);
	
	/**
	 * Replaced by the instance pushEvent and dispatched by tick when flags[5] is set.
	 */
	BattleListener pending = null;
	int frameCount = 0;
	boolean pendingUpdate = false;

	/**
	 * Each static getter returns the field only when the probe condition on its line holds, and
	 * null, 0 or false otherwise.
	 */
	public static BattleListener getListener(Object view) {
		GameView2 g = (GameView2) view;
		return (Dispatch.getRank() >= 0) ? g.listener : null;
	}

	public static int getStep(Object view) {
		GameView2 g = (GameView2) view;
		return (StringDecoderE.probeA() >= 0) ? g.step : 0;
	}

	public static int getAnchor(Object view) {
		GameView2 g = (GameView2) view;
		return (SupportUtils.getCursorPad() < 0) ? g.anchor : 0;
	}

	public static boolean hasTarget(Object view) {
		GameView2 g = (GameView2) view;
		boolean cond = CallGuards.probeE() <= 0;
		return cond ? g.hasTarget : false;
	}

	public static boolean isDirty(Object view) {
		GameView2 g = (GameView2) view;
		boolean cond = SafeCalls.getMaxRows() > 0;
		return cond ? g.dirty : false;
	}

	public static int getFraction(Object view) {
		GameView2 g = (GameView2) view;
		return (AppContext.probeF() < 0) ? g.fraction : 0;
	}

	public static boolean isRefreshNeeded(Object view) {
		GameView2 g = (GameView2) view;
		boolean cond = GameHelpers.probeB() > 0;
		return cond ? g.refreshNeeded : false;
	}

	public static int getVelocity(Object view) {
		GameView2 g = (GameView2) view;
		return (AppHelper.getDelayBase() <= 0) ? g.velocity : 0;
	}

	public static BattleListener getSecondaryListener(Object view) {
		GameView2 g = (GameView2) view;
		return (StaticHelpers.probeG() < 0) ? g.secondaryListener : null;
	}

	public static boolean hasOffset(Object view) {
		GameView2 g = (GameView2) view;
		return (StringDecoderE.probeA() >= 0) ? g.hasOffset : false;
	}

	public static boolean isDragging(Object view) {
		GameView2 g = (GameView2) view;
		return (StaticHelpers.probeG() <= 0) ? g.dragging : false;
	}

	// Drops the shared scroll state of the session that the view just cancelled.
	public static void clearSession() {
		scrollOffset = 0;
		scrollY = 0;
		timer = 0;
	}

	/**
	 * Returns null unless StaticHelpers.probeG() is negative, so the image fields depend on that
	 * probe at class load.
	 */
	public static short[] getCodes() {
		return (StaticHelpers.probeG() < 0) ? codes : null;
	}

	public static BattleListener getPending(Object view) {
		GameView2 g = (GameView2) view;
		return (AppUtils.probeH() > 0) ? g.pending : null;
	}

	public static int getCounter(Object view) {
		GameView2 g = (GameView2) view;
		return (AppUtils.probeH() >= 0) ? g.counter : 0;
	}

	public static int[] getHistory(Object view) {
		GameView2 g = (GameView2) view;
		return (AppHelper.getDelayBase() <= 0) ? g.history : null;
	}

	public static boolean isCancelled(Object view) {
		GameView2 g = (GameView2) view;
		boolean cond = StringDecoderE.probeA() > 0;
		return cond ? g.cancelled : false;
	}

	public void onEvent(int event, Object data){}

	/**
	 * Marks the view dirty, which blocks the flags[13] branch and the outside-tap close in tick
	 * until layout clears it.
	 */
	public void bindRecords(RecordList records, int offset)
	{
		SupportUtils.bindList(this, records, offset);
		dirty = true;
	}

	public void tick()
	{
		// Input is handled only while the config is not held by both helpers, the view is locked
		// and no guard is active.
		if ((!SharedHelpers.isHeld(GameHelpers.getConfig()) || !CallGuards.isHeld(GameHelpers.getConfig()))
				&& StaticHelpers.isLocked(this) && !CallGuards.isGuarded(this)) {
			boolean[] flags = ObjectAccessors.getFlagsTable();
			boolean scrolled = false;

			// Moving back wraps around: with 5 records and focus 0, the index becomes -1 and then
			// 4.
			if (flags[2] || flags[4]) {
				focusIndex = ObjectAccessors.getFocusIndex(this) - 1;

				if (focusIndex < 0) {
					focusIndex = AppUtils
							.sizeOf(SupportUtils.getRecordList(this)) - 1;
				}

				scrolled = true;
			} else if (flags[8] || flags[6]) {
				focusIndex = ObjectAccessors.getFocusIndex(this) + 1;

				if (focusIndex > AppUtils
						.sizeOf(SupportUtils.getRecordList(this)) - 1) {
					focusIndex = 0;
				}

				scrolled = true;
			} else if (flags[5]) {
				BattleListener event = getPending(this);

				if (event != null) {
					if (ObjectAccessors.getCountOf(event) > 0) {
						if (ObjectAccessors
								.getTypeOf(event) == GameHelpers.getConfig()) {
							BattleConfig config = GameHelpers.getConfig();
							BattleListener next = getPending(this);
							CallGuards.enqueue(config,
									ObjectAccessors.getCountOf(next),
									Dispatch.typeOf(next));
						} else {
							BattleListener next = getPending(this);
							AppContext.pushEvent(this,
									ObjectAccessors.getCountOf(next),
									Dispatch.typeOf(next));
						}
					}
				} else {
					// With no pending event, advance counts this down over two calls and then
					// refreshes or resets timers.
					counter = 2;
				}
			} else if (flags[12] && !SafeCalls
					.isBattleOver(GameHelpers.getConfig())) {
				if (CallGuards.isGuarded(this)) {
					return;
				}

				BattleListener l = getListener(this);
				int size = ObjectAccessors.getCountOf(l);

				if (size > 0) {
					AppContext.pushEvent(this, size, Dispatch.typeOf(l));
				} else {
					counter = 2;
				}

				AppContext.setMode(StaticHelpers.getFlag());
			} else if (!SafeCalls.isBattleOver(GameHelpers.getConfig())
					&& !isDirty(this)
					&& (ObjectAccessors.getFlagsTable()[13]
							|| SafeCalls.hasEvent(
									getSecondaryListener(this)))) {

				if (CallGuards.isGuarded(this)) {
					return;
				}

				if (!hasTarget(this)) {
					hasTarget = true;
				}

				refreshNeeded = true;

				AppContext.setMode(StaticHelpers.getFlag());
			}

			// Centres the focused cell: with cellSize 60, index 3 and screen width 240, the offset
			// is 60+180-120=120, then it is clamped to the limit, or forced to 0 when the baseline
			// is negative.
			if (scrolled) {
				int index = ObjectAccessors.getFocusIndex(this);
				int cellSize = SafeCalls.getCellSize(this);
				int offset = scrollOffset = cellSize + index * cellSize
						- StaticHelpers.screenWidth() / 2;
				int limit = Dispatch.getLimit();

				if (offset > limit) {
					scrollOffset = limit;
				}

				if (ObjectAccessors.getBaseline() < 0) {
					scrollOffset = 0;
				}

				// At either end of the list, scrollY snaps straight to the baseline so no easing
				// is left over.
				if (index == AppUtils.sizeOf(
						SupportUtils
								.getRecordList(this)) - 1
						|| ObjectAccessors.getFocusIndex(this) == 0) {
					scrollY = ObjectAccessors.getBaseline();
				}
			}

			// Set to false when an open popup covers the pointer offset range, so a tap on the
			// popup is not taken as a tap outside the strip.
			boolean dashClear;
			PopupMenu popup = GameHelpers.getPopup(Dispatch.current());

			if (popup != null && SupportUtils.hasPopup(popup)
					&& AppUtils.inRange(SafeCalls.getPopupOffset(popup), 0,
							AppUtils.countLines(popup) + 2,
							SafeCalls.getPopupSpan(popup))) {
				SupportUtils.setTarget(GameHelpers.getPopup(Dispatch.current()));
				dashClear = false;
			} else {
				dashClear = true;
			}

			// A tap outside the strip while playing, not dragging and not dirty closes the view,
			// and refreshNeeded makes advance slide the slots off screen.
			if (!isDirty(this)
					&& SupportUtils.isPlaying()
					&& !AppUtils.contains(SharedHelpers.startXOf(this),
							SafeCalls.getCursor(this),
							ObjectAccessors.getViewWidth(this),
							StaticHelpers.getHeight(this))
					&& !isDragging(this)
					&& !SafeCalls.isBattleOver(GameHelpers.getConfig())
					&& dashClear) {

				if (!CallGuards.isGuarded(this)) {
					anchor = 0;
					step = 0;
					dragging = false;
					SharedHelpers.playClick();
					refreshNeeded = true;
					hasTarget = true;

					AppContext.setMode(StaticHelpers.getFlag());
				}
			} else {
				if (AppUtils.isPaused()) {
					if (!isDragging(this) && AppUtils.contains(SharedHelpers.startXOf(this),
							SafeCalls.getCursor(this),
							ObjectAccessors.getViewWidth(this),
							StaticHelpers.getHeight(this))) {

						// Drag starts: every history sample takes the current position
						for (int i = 0; i < getHistory(this).length; i++) {
							getHistory(this)[i] = AppContext
									.nextValue();
						}

						// hasOffset records whether a fling was still running when the press
						// began, so that press only stops the fling and does not count as a tap.
						anchor = AppContext.nextValue();
						dragging = true;
						hasOffset = getVelocity(this) != 0;
						velocity = 0;
					} else if (isDragging(this)) {
						// After more than 5 drag ticks with the pointer still at the anchor, this
						// is a long press that focuses the cell under the pointer; with baseline
						// 100, pointer 70, startX 10 and cellSize 60 that is 160/60=2.
						if ((step = getStep(this) + 1) > 5) {
							int start = getAnchor(this);
							int current = AppContext.nextValue();

							if (start == current && !hasOffset(this)) {
								anchor = -1000;
								focusIndex = (ObjectAccessors.getBaseline()
										+ current
										- SharedHelpers.startXOf(this))
										/ SafeCalls.getCellSize(this);
							}
						}

						int currentX = AppContext.nextValue();
						int[] samples = getHistory(this);
						// Any movement against the newest sample drops the focus, because the
						// strip is now being dragged.
						int difference = currentX - samples[0];

						if (difference != 0 && ObjectAccessors.getFocusIndex(this) != -1) {
							focusIndex = -1;
						}

						// Shifts the samples one place toward the end so index 2 holds the oldest
						// before the new value goes into index 0.
						for (int i = samples.length - 1; i > 0; i--) {
							int[] shifted = getHistory(this);
							shifted[i] = shifted[i - 1];
						}

						getHistory(this)[0] = AppContext.nextValue();

						scrollOffset = ObjectAccessors.getBaseline() - difference;

						if (scrollOffset < 0) {
							scrollOffset = 0;
						}

						int baseline = ObjectAccessors.getBaseline();
						int limit = Dispatch.getLimit();

						if (baseline > limit) {
							scrollOffset = limit;
						}

						int target = AppUtils.getCursorTarget();
						// Past either end the movement is halved for a rubber-band feel: with
						// target -5 and difference 20, scrollY becomes -5-10=-15.
						scrollY = target
								- (target < 0 || target > limit
										? difference / 2
										: difference);

						// scrollDown is set once the drag has pulled more than a third of the
						// screen height past the top.
						if (scrollY < -(SharedHelpers.getScreenHeight() / 3)) {
							scrollDown = true;
						} else {
							scrollDown = false;
						}
					}
				}

				// Concludes an active drag in this tick; dragging and step are cleared at the end
				// of the block whichever case applies.
				if (SupportUtils.isPlaying() && isDragging(this)) {
					int current = AppContext.nextValue();
					int first = getHistory(this)[0];
					FrameRenderer.busy = false;
					int moved = SafeCalls.absolute(current - first);
					int direction = 10;

					// Less than 20 units from both the newest sample and the anchor, with no
					// stopped fling, counts as a tap: scrolling stops, the cell under the pointer
					// gains focus and counter is set to 10.
					if (moved < 20
							&& SafeCalls.absolute(
									AppContext.nextValue()
											- getAnchor(this)) < 20
							&& !hasOffset(this)) {
						velocity = 0;
						int target = scrollOffset = AppUtils.getCursorTarget();
						anchor = -1000;
						focusIndex = (target
								+ AppContext.nextValue()
								- SharedHelpers.startXOf(this))
								/ SafeCalls.getCellSize(this);
						step = 0;
						counter = 10;
					} else {
						int index = ObjectAccessors.getFocusIndex(this);

						// A long press already chose the focus, so counter 1 lets the next advance
						// act on it.
						if (index != -1 && getStep(this) > 5) {
							step = 0;
							counter = 1;
						} else if (index == -1 && !hasOffset(this)) {
							int target = AppUtils.getCursorTarget();

							if (target < 0) {
								scrollOffset = 0;
							} else {
								int limit = Dispatch.getLimit();

								if (target > limit) {
									scrollOffset = limit;
								} else {
									int a = AppContext.nextValue();
									int[] samples = getHistory(this);
									int eb0 = samples[0];
									int eb1 = samples[1];

									// Motion over the last three samples decides the fling
									int c = eb1 - samples[2] + (a - eb0 + (eb0 - eb1));

									if (c <= 10) {
										direction = -10;

										if (c >= -10) {
											direction = 0;
										}
									}

									velocity = -direction * 100;
								}
							}
						}
					}

					dragging = false;
					step = 0;
					FrameRenderer.busy = false;
				}

				// Frame begin and end run on every tick that reaches this branch, whether or not a
				// drag happened.
				AppUtils.beginFrame();
				SafeCalls.endFrame();
			}
		}
	}
	 
	/**
	 * Clears refresh and ready, then clears targets either because the view closed with a target
	 * or because it was cancelled, and in the cancelled case also cancels the focused listener.
	 */
	public void release()
	{
		refreshNeeded = false;

		ready = false;
		SharedHelpers.setPendingRedraw();

		if (hasTarget(this)) {
			Dispatch.current().activeTarget = null;
			Target.current = null;

			GameBoard board = AppHelper.getBoard();

			if (board != null
					&& GameHelpers.getPopup(board) != null) {
				board.activeTarget = null;
			}
		} else if (isCancelled(this)) {
			Dispatch.current().activeTarget = null;

			GameBoard board = AppHelper.getBoard();

			if (board != null
					&& GameHelpers.getPopup(board) != null) {
				board.activeTarget = null;
			}

			int index = ObjectAccessors.getFocusIndex(this);

			if (index >= 0) {
				BattleListener l = (BattleListener) ObjectAccessors
						.getRecord(SupportUtils.getRecordList(this), index);

				if (l != null) {
					AppContext.setMode(StaticHelpers.getFlag());
					CallGuards.cancelListener(l);
				}
			}
		}
	}

	/**
	 * The fling moves position by velocity/100 per call: velocity -1000 at baseline 50 gives 40,
	 * then velocity becomes -900, and so on until its magnitude drops below 100 and it is set to
	 * 0.
	 */
	public void measure()
	{
		int velocityX = getVelocity(this);

		if (velocityX != 0 && !isDragging(this))
		{
			int position = ObjectAccessors.getBaseline() + velocityX / 100;
			scrollOffset = position;

			if (position < 0)
			{
				scrollOffset = 0;
			}
			else
			{
				int limit = Dispatch.getLimit();

				if (position > limit)
				{
					scrollOffset = limit;
				}
				else
				{
					scrollY = position;
				}
			}

			velocity = velocityX * 9 / 10;

			if (velocity < 100 && velocity > -100)
			{
				velocity = 0;
			}
		}

		// Ease the cursor towards the baseline in 1/16 steps
		int cursorOffset = AppUtils.getCursorTarget();
		int baseline = ObjectAccessors.getBaseline();

		if (cursorOffset != baseline && !isDragging(this))
		{
			// Shifting by 2 and then by 4 moves a quarter of the gap each call: baseline 100 and
			// cursor 60 give 160>>4=10, so scrollY is 70; the next gap of 30 gives 120, so the
			// cursor moves 7 and fraction becomes 8.
			rawDelta = (baseline - cursorOffset) << 2;
			int total = rawDelta + getFraction(this);
			scrollY = cursorOffset + (total >> 4);
			// For negative totals the shift rounds down and the mask keeps the matching
			// non-negative remainder, so total always equals the shifted part times 16 plus
			// fraction.
			fraction = total & 0xF;
		}
	}

	public void layout(RecordList records, int offset)
	{
		// Layout is skipped entirely while the view is locked.
		if (!StaticHelpers.isLocked(this)) {
			refreshNeeded = false;
			cancelled = false;
			hasTarget = false;
			phase = 0;

			// A single record whose id matches the default id is cancelled at once and the session
			// cleared, so no strip is laid out.
			if (AppUtils.sizeOf(records) == 1) {
				focusIndex = 0;

				BattleListener l = (BattleListener) ObjectAccessors.getRecord(records, 0);

				if (l != null && StaticHelpers.matches(AppHelper.getListenerId(l), Dispatch.getDefaultId())) {
					CallGuards.cancelListener(l);
					ready = false;
					AppHelper.clearSession();
					return;
				}
			}

			AppUtils.applyMode(StaticHelpers.getFlag());
			flags = new boolean[AppUtils.sizeOf(records)];

			for (int i = 0; i < GameHelpers.flagsOf(this).length; i++) {
				GameHelpers.flagsOf(this)[i] = false;
			}

			dirty = false;

			PopupMenu.current = null;
			AppHelper.releaseSlot(GameHelpers.getSlotA());
			AppHelper.releaseSlot(ObjectAccessors.getTarget());
			SharedHelpers.setPendingRedraw();

			if (AppUtils.sizeOf(records) != 0) {
				this.records = records;
				viewWidth = 60;
				viewHeight = 60;

				// Each listener is hidden and given an animation 10 units narrower than a cell.
				for (int i = 0; i < AppUtils.sizeOf(records); i++) {
					BattleListener l = (BattleListener) ObjectAccessors.getRecord(records, i);
					l.visible = false;
					AppContext.setSprite(SharedHelpers.getSmallFont(),
							AppHelper.getListenerId(l));
					l.anim = SafeCalls.makeAnim(SharedHelpers.getSmallFont(), AppHelper.getListenerId(l),
							SafeCalls.getCellSize(this) - 10);
				}

				counts = new int[AppUtils.sizeOf(records)];
				// Centres the strip: 3 cells of 60 on a 240-wide screen give startX 30, and a
				// strip wider than the screen is clamped to 1.
				startX = (StaticHelpers.screenWidth()
						- AppUtils.sizeOf(records) * SafeCalls.getCellSize(this)) / 2;

				if (startX < 1) {
					startX = 1;
				}

				maxScroll = SharedHelpers.getScreenHeight() - StaticHelpers.getHeight(this)
						- (Dispatch.getGap() + 1) - 1;

				if (SafeCalls.isHardMode()) {
					maxScroll -= 3;
				}

				maxScroll = SafeCalls.getCursor(this) + 27;

				// Every slot starts at screen height, below the visible area, so advance can slide
				// the rows up into view.
				for (int i = 0; i < ObjectAccessors.getSlots().length; i++) {
					ObjectAccessors.getSlots()[i] = SharedHelpers.getScreenHeight();
				}

				ready = true;

				focusIndex = 0;
				// gap is the overflow width beyond the screen: 5 cells of 60 on 240 give 60, and
				// it is 0 when the strip fits.
				gap = AppUtils.sizeOf(SupportUtils.getRecordList(this))
						* SafeCalls.getCellSize(this) - StaticHelpers.screenWidth();

				if (gap < 0) {
					gap = 0;
				}

				scrollOffset = 0;
				scrollY = 0;
				timer = 50;

				// One less than the strip width, capped at the screen width minus 2.
				baseY = AppUtils.sizeOf(records) * SafeCalls.getCellSize(this) - 1;
				int screenWidth = StaticHelpers.screenWidth();

				if (baseY > screenWidth - 2) {
					baseY = screenWidth - 2;
				}

				// In hard mode the view opens with no focus.
				if (SafeCalls.isHardMode()) {
					focusIndex = -1;
				}
			}
		}
	}

	/**
	 * Binds the list at offset 0 and takes the start position and maximum scroll from the caller
	 * instead of computing them.
	 */
	public void scroll(RecordList records, int offset, int maxScroll)
	{
		SupportUtils.bindList(this, records, 0);
		startX = offset;
		this.maxScroll = maxScroll;

		while (SafeCalls.getCursor(this) + StaticHelpers.getHeight(this) > SharedHelpers.getScreenHeight())
		{
			this.maxScroll = SafeCalls.getCursor(this) - 2;
		}
	}

	/**
	 * Cancels the listener under the current focus; with focus -1 only a redraw is requested.
	 */
	public void dismiss()
	{
		SharedHelpers.setPendingRedraw();
		int index = ObjectAccessors.getFocusIndex(this);
		BattleListener l;

		if (index >= 0)
		{
			l = (BattleListener) ObjectAccessors.getRecord(SupportUtils.getRecordList(this), index);

			if (l != null)
			{
				CallGuards.cancelListener(l);
			}
		}
	}

	public void draw(CanvasWrapper g)
	{
		if (!SharedHelpers.isHeld(GameHelpers.getConfig()) || !CallGuards.isHeld(GameHelpers.getConfig()))
		{
			SupportUtils.translate(g, -Dispatch.getWidthOf(g), -SharedHelpers.translateYOf(g));
			// The second translate shifts the whole strip left by the cursor target, so the cells
			// scroll horizontally.
			SupportUtils.translate(g, -AppUtils.getCursorTarget(), 0);

			for (int i = 0; i < AppUtils.sizeOf(SupportUtils.getRecordList(this)); i++)
			{
				ImageHolder image;

				// The focused cell uses the focus image and the others the back image, each drawn
				// one unit inside its cell at its slot's y.
				if (i == ObjectAccessors.getFocusIndex(this))
				{
					image = ObjectAccessors.getFocusImage();
				}
				else
				{
					image = SupportUtils.getBackTarget();
				}

				SafeCalls.drawImage(g, image,
						SharedHelpers.startXOf(this) + SafeCalls.getCellSize(this) * i + 1,
						ObjectAccessors.getSlots()[i] + 1, 0);

				BattleListener l = (BattleListener) ObjectAccessors
						.getRecord(SupportUtils.getRecordList(this), i);
				// Without popup texts, the label falls back to the listener id as a single line.
				String[] labelLines = AppContext.getPopupTexts(l);

				if (labelLines == null)
				{
					labelLines = new String[] { AppHelper.getListenerId((BattleListener) ObjectAccessors
							.getRecord(SupportUtils.getRecordList(this), i)) };
				}

				int slotY = ObjectAccessors.getSlots()[i];
				// Lines are 14 high and centred vertically: a height of 60 with 2 lines gives a
				// top offset of 16.
				int topY = (StaticHelpers.getHeight(this) - labelLines.length * 14) / 2;
				int lineH = 14;

				for (int j = 0; j < labelLines.length; j++)
				{
					TextFont font;

					// The font is chosen by priority: focused, then enabled, then default.
					if (i == ObjectAccessors.getFocusIndex(this))
					{
						font = AppContext.getFocusFont();
					}
					else if (AppHelper.isEnabled(l))
					{
						font = AppContext.getActiveFont();
					}
					else
					{
						font = ObjectAccessors.getDefaultFont();
					}

					int baseX = SharedHelpers.startXOf(this);
					int cellSize = SafeCalls.getCellSize(this);
					// lx is the horizontal centre of cell i, and 2 is passed as the alignment
					// argument.
					int lx = cellSize / 2 + (baseX + cellSize * i);
					int ly = j * lineH + (slotY + topY + 1);
					AppUtils.drawLabel(font, g, labelLines[j], lx, ly, 2);
				}
			}

			SupportUtils.translate(g, -Dispatch.getWidthOf(g), -SharedHelpers.translateYOf(g));
		}
	}

	/**
	 * Returns true while the slots are still sliding in, or while refreshing and the last slot is
	 * still above the screen bottom.
	 */
	public boolean canScroll()
	{
		boolean refresh = isRefreshNeeded(this);

		if (refresh || ObjectAccessors.getSlots()[ObjectAccessors
				.getSlots().length - 1] <= SafeCalls.getCursor(this))
		{
			if (refresh
					&& ObjectAccessors.getSlots()[ObjectAccessors
							.getSlots().length - 1] < SharedHelpers.getScreenHeight())
			{
				return true;
			}

			return false;
		}

		return true;
	}

	public void advance()
	{
		ObjectAccessors.sync(this);
		int edgeDistance;

		// Without a refresh the slots slide up toward the cursor; with one they slide down off the
		// screen.
		if (!isRefreshNeeded(this))
		{
			phase = CallGuards.getCycle(this) + 1;

			for (int i = 0; i < ObjectAccessors.getSlots().length; i++)
			{
				int[] slots = ObjectAccessors.getSlots();
				int slot = slots[i];
				int cursor = SafeCalls.getCursor(this);

				if (slot > cursor)
				{
					// Each slot moves half its distance to the cursor, at least 1, and only rows
					// below the current cycle move, which staggers them: slot 200 with cursor 100
					// moves 50 to 150.
					edgeDistance = (slot - cursor) >> 1;

					if (edgeDistance < 1)
					{
						edgeDistance = 1;
					}

					if (CallGuards.getCycle(this) > i)
					{
						slots[i] = slot - edgeDistance;
					}
				}
			}

			// The last slot reaching the cursor ends the slide-in.
			if (ObjectAccessors.getSlots()[ObjectAccessors
					.getSlots().length - 1] <= SafeCalls.getCursor(this))
			{
				phase = 0;
			}
		}
		else
		{
			phase = CallGuards.getCycle(this) + 1;

			for (int i = 0; i < ObjectAccessors.getSlots().length; i++)
			{
				int limit = SharedHelpers.getScreenHeight();

				if (ObjectAccessors.getSlots()[i] < limit)
				{
					int[] slots = ObjectAccessors.getSlots();
					int slot = slots[i];
					// Slide-out moves half the remaining distance plus 2, so a slot one unit short
					// still passes the limit and the loop ends: 200 with limit 240 moves 22 to
					// 222.
					edgeDistance = ((limit - slot) >> 1) + 2;

					if (edgeDistance < 1)
					{
						edgeDistance = 1;
					}

					if (CallGuards.getCycle(this) > i)
					{
						slots[i] = edgeDistance + slot;
					}
				}
			}

			// When the last slot leaves the screen, the phase ends and the cycle is reset for the
			// next slide.
			if (ObjectAccessors.getSlots()[ObjectAccessors
					.getSlots().length - 1] >= SharedHelpers.getScreenHeight())
			{
				phase = 0;
				CallGuards.resetCycle(this);
			}
		}

		int delay = Dispatch.getDelay();

		if (delay != 0)
		{
			// The timer takes half the delay, and negative results are floored to 0.
			timer = delay >> 1;

			if (timer < 0)
			{
				timer = 0;
			}
		}

		// edgeDistance is reused as a temporary for the counter, which decreases by one per call.
		if (!CallGuards.isGuarded(this)
				&& (edgeDistance = getCounter(this)) > 0)
		{
			counter = --edgeDistance;

			if (edgeDistance == 0)
			{
				int index = ObjectAccessors.getFocusIndex(this);

				// At zero, a focused record whose flag is not set closes the view as cancelled,
				// and any other case only resets timers.
				if (index >= 0 && !GameHelpers.flagsOf(this)[index])
				{
					refreshNeeded = true;
					cancelled = true;
					Dispatch.current().activeTarget = null;
				}
				else
				{
					AppContext.resetTimers(this);
				}
			}
		}
	}

    public int width;
    public int cellSize;
    public int cursor;
    public static int maxRows;
    public static boolean hardMode;
    public static int baseline;
    public static String secondaryTag;
    public static int[] slots;
    public static PopupMenu target;
    public int color;
    public static int cursorTarget;
    public static int pointerX;
    public static int pointerY;
    public static ImageHolder backImage;
    public static int rowLimit;
    public static boolean playing;
    public static String defaultId;
    public static int delay;
    public static int limit;
    public static GameView2 instance;
    public int height;
    public boolean locked;
    public boolean inset;
    public static String baseTag;
    public static int flag;
    public static int mode;

	/**
	 * Runs the fling and easing step.
	 */
	public void sync() { measure(); }

	public static void applyMode(int value) { mode = value; }

	public void bind(RecordList records, int offset) { bindRecords(records, offset); }

	/**
	 * Returns pointerY unchanged.
	 */
	public static int nextValue() { return pointerY; }

	/**
	 * Replaces any earlier pending listener with a new one carrying the given type and count, so
	 * only the latest push is kept.
	 */
	public void pushEvent(int count, int type) { pending = new BattleListener(StaticHelpers.baseTag(), type, count, 0); }

	/**
	 * Zeroes only frameCount.
	 */
	public void resetTimers() { frameCount = 0; }

    public static Object slotA;
}
