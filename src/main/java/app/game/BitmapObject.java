package app.game;

import java.util.Vector;

public class BitmapObject {
    public int selection;
    public Vector spriteIds = new Vector();
}
