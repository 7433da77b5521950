/*
 * Grid description: row and column counts plus arrays of cell and slot bounds.
 */
package app.game;

public class Level2 {

    public Unit unit;
    // Grid dimensions
    public int rows;
    public int columns;
    public int index;
    public Dimensions[] cells;

    public Dimensions[] slots;
}
