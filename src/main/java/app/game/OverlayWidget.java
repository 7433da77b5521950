package app.game;

import android.view.View;

public class OverlayWidget {

    public View input;

    public ComposingKeyboard keyboard;
    public Callback callback;
    public boolean enabled;
    public static byte mode;
    public static boolean updating;
    public static String message;
    public boolean visible;
    /** The overlay over the board; there is always one, shown or not. */
    public static OverlayWidget current = new OverlayWidget();
    public static int[] colors;
    public boolean shown;

    public static void setFlag(boolean a0) {
    }

    public static void refresh() {
    }

    public boolean isOpen() {
        return false;
    }

    public Button button;
}
