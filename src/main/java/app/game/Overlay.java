package app.game;

public class Overlay {
    public static boolean enabled;
    public boolean active;

    /** An overlay is active only while overlays are enabled. */
    public void update() {
        if (!enabled) {
            active = false;
        }
    }
}
