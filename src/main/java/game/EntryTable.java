package game;

import dispatch.TableRow;

public class EntryTable {
    public TableRow[][] table = new TableRow[0][];

    public TableRow[] rows(int index) {
        return table[index];
    }
}
