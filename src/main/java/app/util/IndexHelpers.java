package app.util;

/** A guard and an index lookup for ObjectAccessors. */
public class IndexHelpers {

    public static int indexCode() { return 1; }

    public static String symbolAt(int index) { return SafeCalls.hexOf(index); }
}
