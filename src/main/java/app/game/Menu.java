package app.game;

/** A named list of the widgets offered as menu entries. */
public class Menu extends SynchronizedList {
    public Menu(String name) {
        super(name);
    }
}
