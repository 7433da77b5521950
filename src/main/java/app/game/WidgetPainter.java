package app.game;

/**
 * Paints the row of widget cells: one color and one enabled flag per cell.
 */
public class WidgetPainter {
    public static String caption;
    public static int[] colors = new int[0];
    public static boolean[] enabled = new boolean[0];
    public static int cellSize = 16;

    public static int colorAt(int index) {
        return index >= 0 && index < colors.length ? colors[index] : 0;
    }

    public static boolean isEnabled(int index) {
        return index >= 0 && index < enabled.length && enabled[index];
    }

    public static void paint(FileStore graphics) {
        paintAt(graphics, 0, 0, 0);
    }

    public static void paintAt(FileStore graphics, int x, int y, int anchor) {
        for (int i = 0; i < colors.length; i++) {
            if (isEnabled(i)) {
                graphics.fillRect(x + i * cellSize, y, cellSize, cellSize);
            }
        }
    }
}
