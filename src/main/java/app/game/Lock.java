package app.game;

import com.android.billingclient.api.BattleEvents;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.game.Limits;

import app.util.SafeCalls;
import app.util.ObjectAccessors;
import app.util.AppUtils;
import app.game.FrameRenderer;

/**
 * Screen state lives in statics, so all instances share it; slotIndex, as set by canPlaceItem,
 * says which bottom slot was last hit.
 */
public class Lock extends GameScreen {

    public static Widget2 selectedWidget;

    public static int itemHeight;
    public static String slotKey;
    public BattleListener widget;
	public BattleListener centerListener;
	public BattleListener rightListener;
	public BattleListener leftListener;
	public static BattleListener selected;
	public static boolean active;
	public static int offsetX = SafeCalls.dpToPx(SafeCalls.getDensity()) + 8;
	public static int timeout;
	public static Object fallback;
	// -1 none, 0 left, 1 center, 2 right
	public static int slotIndex = -1;
	public static int slotWidth = 68;
	public static int slotHeight = 26;

	public void onCreate() {
	}

	public void onDestroy() {
	}

	/**
	 * active and timeout are set before the next screen is registered; currentScreen is set only
	 * afterwards.
	 */
	public void onEnter() {
		Lock.active = true;
		Lock.timeout = 100;
		AppUtils.resetInput();
		SafeCalls.clearSelection();
		Lock next = Limits.current();
		if (next != null) {
			Dispatch.register(next);
		}
		FrameRenderer.currentScreen = this;
		AppUtils.setActive(AppUtils.getActiveScreen(), true);
	}

	/**
	 * Each block consumes its dirty flag, clears slotIndex and any pending redraw, then selects
	 * for one slot: getWidgetOf is center, findListener is left and findWidget is right. The
	 * blocks run in this order, so a later select overrides an earlier one.
	 */
	public void updateState() {
		BattleListener next;
		BattleListener next2;
		if (ObjectAccessors.dirtyFlags()[5] || SafeCalls.isRequested(AppContext.getWidgetOf(Limits.current()))) {
			ObjectAccessors.dirtyFlags()[5] = false;
			Lock.slotIndex = -1;
			FrameRenderer.redrawPending = false;
			BattleListener battleListenerWidgetOf = AppContext.getWidgetOf(this);
			if (battleListenerWidgetOf != null) {
				Limits.select(battleListenerWidgetOf);
			}
		}
		if (ObjectAccessors.dirtyFlags()[12] || SafeCalls.isRequested(SafeCalls.findListener(Limits.current()))) {
			ObjectAccessors.dirtyFlags()[12] = false;
			Lock.slotIndex = -1;
			FrameRenderer.redrawPending = false;
			// While a slot key is pending, the slot's stored entry wins over this screen's own
			// listener.
			if (AppContext.hasPending(Dispatch.getSlotKey())) {
				if (GameHelpers.getSlot(Dispatch.getSlotKey()) != null) {
					next = GameHelpers.getSlot(Dispatch.getSlotKey());
					Limits.select(next);
				}
			} else {
				next = SafeCalls.findListener(this);
				if (next != null) {
					Limits.select(next);
				}
			}
		}
		if (ObjectAccessors.dirtyFlags()[13] || SafeCalls.isRequested(Limits.findWidget(Limits.current()))) {
			ObjectAccessors.dirtyFlags()[13] = false;
			Lock.slotIndex = -1;
			FrameRenderer.redrawPending = false;
			if (AppContext.hasPending(Dispatch.getSlotKey())) {
				if (AppContext.peekPanel(Dispatch.getSlotKey()) != null) {
					next2 = AppContext.peekPanel(Dispatch.getSlotKey());
					Limits.select(next2);
				}
			} else {
				next2 = Limits.findWidget(this);
				if (next2 != null) {
					Limits.select(next2);
				}
			}
		}
	}

	/**
	 * Undoes the canvas origin so drawing uses screen coordinates. The panel is one pixel taller
	 * than the screen.
	 */
	public void draw(CanvasWrapper canvasWrapper) {
		SupportUtils.translate(canvasWrapper, -Dispatch.getOriginX(canvasWrapper), -BattleEvents.getOriginY(canvasWrapper));
		ObjectAccessors.drawPanel(canvasWrapper, 0, 0, StaticHelpers.getScreenWidth(), BattleEvents.getScreenHeight() + 1);
		// Slots are drawn only when nothing is pending or selected, and are skipped when the
		// default key is enabled.
		if (!AppContext.hasPending(Dispatch.getSlotKey()) && SafeCalls.getSelectedWidget() == null) {
			if (StaticHelpers.isEnabled(GameHelpers.getDefaultKey())) {
				return;
			}
			AppUtils.drawSlots(BattleEvents.getEventKey(), canvasWrapper, SafeCalls.findListener(this), AppContext.getWidgetOf(this), Limits.findWidget(this));
		}
	}

	/**
	 * Null returns false. An indexed listener with a nonzero limit goes straight to isValid.
	 * Otherwise the touch is tested against three bottom slots, and slotIndex is set on any hit
	 * even when the result is false.
	 */
	public static boolean canPlaceItem(BattleListener battleListener) {
		if (battleListener == null) {
			return false;
		}
		if (ObjectAccessors.indexOf(battleListener) < 0 || Limits.getLimit(battleListener) == 0) {
			Widget2 selectedWidget = SafeCalls.getSelectedWidget();
			if (selectedWidget != null) {
				// Slot rectangles start 5 px above the item height and are 10 px taller, so they
				// reach 5 px below the screen edge. The center x for a 480 px screen and a 100 px
				// item is (480-100)>>1 = 190.
				if (GameHelpers.getChildOf(selectedWidget) != null 
					&& AppUtils.isInRect((StaticHelpers.getScreenWidth() - Dispatch.getItemWidth()) >> 1, BattleEvents.getScreenHeight() - SupportUtils.getItemHeight() - 5, Dispatch.getItemWidth(), SupportUtils.getItemHeight() + 10)) {
						Lock.slotIndex = 1;
						if (battleListener == GameHelpers.getChildOf(SafeCalls.getSelectedWidget()) && Store.isSet() && SupportUtils.isReady()) {
							return true;
						}
					}
				if (StaticHelpers.getPanelFor(SafeCalls.getSelectedWidget()) != null 
					&& AppUtils.isInRect(0, BattleEvents.getScreenHeight() - SupportUtils.getItemHeight() - 5, Dispatch.getItemWidth(), SupportUtils.getItemHeight() + 10)) {
						Lock.slotIndex = 0;
						if (battleListener == StaticHelpers.getPanelFor(SafeCalls.getSelectedWidget()) && Store.isSet() && SupportUtils.isReady()) {
							return true;
						}
					}
				// The right slot also accepts the panel stored under the pending slot key.
				if (ObjectAccessors.getSelectedLeft(SafeCalls.getSelectedWidget()) != null 
					&& AppUtils.isInRect(StaticHelpers.getScreenWidth() - Dispatch.getItemWidth(), BattleEvents.getScreenHeight() - SupportUtils.getItemHeight() - 5, Dispatch.getItemWidth(), SupportUtils.getItemHeight() + 10)) {
						Lock.slotIndex = 2;
						return (battleListener == ObjectAccessors.getSelectedLeft(SafeCalls.getSelectedWidget()) || battleListener == AppContext.peekPanel(Dispatch.getSlotKey())) && Store.isSet() && SupportUtils.isReady();
					}
			} else {
				if (battleListener == SafeCalls.findListener(Limits.current()) 
					&& AppUtils.isInRect(0, BattleEvents.getScreenHeight() - SupportUtils.getItemHeight() - 5, Dispatch.getItemWidth(), SupportUtils.getItemHeight() + 10)) {
						Lock.slotIndex = 0;
						if (Store.isSet() && SupportUtils.isReady()) {
							return true;
						}
					}
				if (battleListener == Limits.findWidget(Limits.current()) 
					&& AppUtils.isInRect(StaticHelpers.getScreenWidth() - Dispatch.getItemWidth(), BattleEvents.getScreenHeight() - SupportUtils.getItemHeight() - 5, Dispatch.getItemWidth(), SupportUtils.getItemHeight() + 10)) {
						Lock.slotIndex = 2;
						if (Store.isSet() && SupportUtils.isReady()) {
							return true;
						}
					}
				// Any non-null fallback lets the center slot match whatever listener is passed.
				if ((battleListener == AppContext.getWidgetOf(Limits.current()) || BattleEvents.getFallback() != null) 
					&& AppUtils.isInRect((StaticHelpers.getScreenWidth() - Dispatch.getItemWidth()) >> 1, BattleEvents.getScreenHeight() - SupportUtils.getItemHeight() - 5, Dispatch.getItemWidth(), SupportUtils.getItemHeight() + 10)) {
						Lock.slotIndex = 1;
						return Store.isSet() && SupportUtils.isReady();
					}
			}
		} else {
			return SupportUtils.isValid(battleListener);
		}
		return false;
	}

	public static java.util.Hashtable panels = new java.util.Hashtable();

	public static void clearSelection() {
		slotIndex = -1;
	}

	public static boolean hasPending(String key) {
		return key != null && panels.containsKey(key);
	}

	public static BattleListener peekPanel(String key) {
		return key == null ? null : (BattleListener) panels.get(key);
	}
}
