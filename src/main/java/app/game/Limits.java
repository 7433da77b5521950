package app.game;

public class Limits {

    public static int maxItems;

    public static boolean isPresent(GameLoop a0) {
        return a0 != null;
    }

    public static void append(StringBuilder a0, String a1) {
        a0.append(a1);
    }

    /** The popup's own button (next page, or close on the last). */
    public static Widget findWidget(PopupMenu a0) {
        return a0 == null ? null : a0.primaryWidget;
    }

    public static String decodeText(short[] a0, int a1, int a2, int a3) {
        return app.util.AppUtils.decode(a0, a1, a2, a3);
    }

    /** The scroller of the open scrolling popup. */
    public static FlingScroller getScroller() {
        return PopupMenu.scroller;
    }

    /** The popup whose button a tap may press: the paged one that is showing. */
    public static PopupMenu getCurrentMonster() {
        return PopupMenu.activeMenu;
    }

    /** A popup's widget that fires: its listener gets the widget's id. */
    public static void setWidget(Widget a0) {
        a0.updateState();
    }

    public static int getLabel(Monster a0) {
        return 0;
    }

    public static int getHighlightColor() {
        return 0;
    }

    public static Lock current() {
        return null;
    }

    /** The right-hand slot of the lock screen. */
    public static BattleListener findWidget(Lock a0) {
        return a0 == null ? null : a0.rightListener;
    }

    public static void select(Lock a0) {
    }

    public static void select(BattleListener a0) {
        Lock.selected = a0;
    }

    public static int getLimit(BattleListener a0) {
        return a0.limit;
    }

    public static Actor getOwnerOfTarget(Target target) {
        return target instanceof Actor ? ((Actor) target).owner : null;
    }

    public static boolean isFocusable(Target target) {
        return target instanceof Actor;
    }
}
