/*
 * Plain holder for labelled grid data: text, column and row counts, a two-dimensional names array
 * and an offset.
 */
package app.game;

public class BattleLabels {
    public int count;
    public boolean visible;

    public int id;
    public String text;
    public int columns;
    public int rows;
    public String[][] names;
    public int offset;
}
