package app.game;

/**
 * Cell numbering of a grid: index = row * columns + column.
 */
public class Grid {
    public static int columns = 1;

    public static int index(int row, int column) {
        return row * columns + column;
    }

    public static int row(int index) {
        return index / columns;
    }
}
