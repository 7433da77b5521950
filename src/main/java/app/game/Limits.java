package app.game;

public class Limits {

    public static int maxItems;

    public static boolean isPresent(GameLoop a0) {
        return false;
    }

    public static void append(StringBuilder a0, String a1) {
    }

    public static Widget findWidget(PopupMenu a0) {
        return null;
    }

    public static String decodeText(short[] a0, int a1, int a2, int a3) {
        return null;
    }

    public static FlingScroller getScroller() {
        return null;
    }

    public static Monster getCurrentMonster() {
        return null;
    }

    public static void setWidget(Widget a0) {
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
