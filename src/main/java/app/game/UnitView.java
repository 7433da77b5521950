package app.game;

/**
 * Shows one unit's health bar and stats.
 */
public class UnitView {
    private static LayoutState layout;

    public boolean visible;
    public int[] stats;
    public int health;
    public int maxHealth;
    public int x;
    public int y;
    public int width;
    public int height;

    public static LayoutState layout() {
        if (layout == null) {
            layout = new LayoutState();
        }
        return layout;
    }

    public void hide() {
        visible = false;
    }

    public void draw(FileStore graphics) {
        if (!visible || maxHealth <= 0) {
            return;
        }
        graphics.fillRect(x, y, width * health / maxHealth, height);
    }
}
