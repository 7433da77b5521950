package app.game;

import java.util.Vector;

import app.dispatch.GameHelpers;

/**
 * A named list of the widgets offered as menu entries. The menu shown last (DeviceUtils.showMenu
 * puts it first in the root list) stands over the screen: its entries in a column at the middle.
 */
public class Menu extends SynchronizedList {
    public int selection;

    public Menu(String name) {
        super(name);
    }

    /** The menu over the screen, or null. */
    public static Menu shown() {
        Vector root = GameHelpers.getRootList();
        synchronized (root) {
            return root.isEmpty() ? null : (Menu) root.firstElement();
        }
    }

    /** Up and down move the choice; fire or a tap picks an entry, which closes the menu and fires; back (13) closes it. */
    public void update() {
        boolean[] keys = FrameRenderer.keyStates;
        if (keys[2]) selection = (selection + size() - 1) % size();
        if (keys[8]) selection = (selection + 1) % size();
        Widget picked = keys[5] ? (Widget) elementAt(selection) : null;
        for (int i = 0; i < size(); i++) {
            Widget entry = (Widget) elementAt(i);
            if (entry.canActivate()) picked = entry;
            entry.pressed = i == selection;
        }
        if (picked != null || keys[13]) GameHelpers.getRootList().removeElement(this);
        if (picked != null) picked.updateState();
    }

    /** Lays the entries out in a column at the screen's middle, where the tap finds them, and draws them. */
    public void draw(CanvasWrapper canvas) {
        for (int i = 0; i < size(); i++) {
            Widget entry = (Widget) elementAt(i);
            entry.layout = 1;
            entry.width = 160;
            entry.count = 80; // the label is centred on the bar
            entry.offsetX = GameHelpers.getScreenWidth() / 2 - 80;
            entry.offsetY = GameHelpers.getScreenHeight() / 2 + (i * 2 - size()) * 15;
            entry.draw(canvas);
        }
    }
}
