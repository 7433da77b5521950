package app.game;

public class NavWidget {

    public static int getPhase(Object module) { if (AppHelper.guardValue() < 0) return ((GameScreen) module).phase; return 0; }

    /** The top of the view: the tooltips' scroll offset. */
    public static int getRowX() { if (AppHelper.guardValue() < 0) return TooltipView.scrollY; return 0; }

    public static boolean isEnabled(Object tooltip) { if (AppHelper.guardValue() < 0) return ((TooltipView) tooltip).enable; return false; }

    public static ImageHolder loadImage(String path) { return ResourceDecoder.load(path); }

    public static void resetState(Object canvas) { if (AppHelper.guardValue() < 0) ((CanvasWrapper) canvas).resetColor(); }
}
