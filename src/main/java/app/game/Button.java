package app.game;

/**
 * A text field of the dialogs (TextDialog's fields, Popup's line): the game's text field, with the
 * dialog's selection, input type and the value the dialog takes from it.
 */
public class Button extends ComposingKeyboard {

    public String label;
    public boolean visible;
    public static boolean pressed;
    public int type;
    public boolean selected;
    public String target;
    public int code;
    public static int count;
    public static int selectedIndex;

    public void showMessage(HudBanner a0, String a1) {
    }

    public void press() {
    }

    public void bind(int a0) {
    }

    public void draw(Graphics a0, boolean a1, int a2, int a3, int a4, int a5, int a6, int a7, String a8, String a9) {
    }

    public void setLabel(String a0) {
    }

    public void invalidate() {
    }

    public void register() {
    }

    public Bounds bounds() {
        return new Bounds(x, y, width, height);
    }
}
