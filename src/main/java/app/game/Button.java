package app.game;

public class Button {

    public String label;
    public int width;
    public int height;
    public int x;
    public boolean visible;
    public int y;
    public static boolean pressed;
    public int type;
    public boolean selected;
    public ItemSlot target;
    public int code;
    public static int count;
    public static int selectedIndex;
    public ItemSlot slot;

    public void showMessage(HudBanner a0, String a1) {
    }

    public void press() {
    }

    public void bind(int a0) {
    }

    public void reset() {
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

    public void draw(CanvasWrapper canvas) {
        if (!visible) return;
        canvas.fillRect(x, y, width, height);
    }
}
