/*
 * Static shared storage: five three-element int arrays, two three-slot arrays of int arrays and
 * three RecordList slots that start null. Also holds a check that an id is non-negative.
 */
package app.game;

public class Tables {
  public static int[] intTable1 = new int[3];

  public static boolean isValidId(int id) {
    // Zero counts as a valid id.
    return id >= 0;
  }
  public static int[] intTable2 = new int[3];
  public static int[] intTable3 = new int[3];
  public static int[] intTable4 = new int[3];
  public static int[] intTable5 = new int[3];
  public static int[][] intTables1 = new int[3][];
  public static int[][] intTables2 = new int[3][];
  public static RecordList[] recordLists = new RecordList[3];

}
