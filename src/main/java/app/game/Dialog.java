package app.game;

/** A message box raised over a screen; closing it shows that screen again. */
public class Dialog extends MessageBox {

    public int type;
    public Screen owner;

    public static void show(String text, Screen screen) {
        create(text, 0, screen).show();
    }

    public static Dialog create(String text, int type, Screen screen) {
        Dialog d = new Dialog();
        d.setMessage(text);
        d.type = type;
        d.owner = screen;
        return d;
    }

    public void close() {
        hide();
        if (owner != null) owner.show();
    }
}
