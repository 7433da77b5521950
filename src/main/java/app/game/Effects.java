package app.game;

import java.util.Vector;

/**
 * The effects that are showing.
 */
public class Effects {
    public static final Vector<Effect> active = new Vector<>();

    public static void spawn(int type, int x, int y, int count) {
        for (int i = 0; i < count; i++) {
            spawn(type, x, y, 0, 0);
        }
    }

    public static void spawn(int type, int x, int y, int dx, int dy) {
        Effect effect = new Effect();
        effect.x = x + dx;
        effect.y = y + dy;
        effect.duration = type;
        active.addElement(effect);
    }
}
