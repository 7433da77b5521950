package app.game;

/**
 * A layout split in cells, each with its own layout.
 */
public class LayoutProvider {
    public int columns = 1;
    public LayoutProvider[] cells = new LayoutProvider[0];

    public LayoutProvider at(int column, int row) {
        int index = row * columns + column;
        return index >= 0 && index < cells.length ? cells[index] : null;
    }
}
