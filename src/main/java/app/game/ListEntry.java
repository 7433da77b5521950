/*
 * Display fields for one list row, plus a Vector of Message objects that add appends in call
 * order.
 */
package app.game;

public class ListEntry {

    /**
     * Static, so one value is shared by every ListEntry.
     */
    public static boolean expanded;
    public String label;
    public boolean selected;
    public String title;
    public boolean visible;
    public boolean checked;
    public String value;
    public int index;

    public java.util.Vector messages = new java.util.Vector();

    public void add(Message message) {
        messages.addElement(message);
    }
}
