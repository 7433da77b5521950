package dispatch;

/** One row of an EntryTable. */
public class TableRow {
}
