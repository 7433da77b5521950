/*
 * lookup builds one Tag per name, with label set to the name and code set to its array index; rank
 * and length stay 0.
 */
package app.game;

public class Tag {
    public String label;
    public int rank;
    public int code;
    public int length;

    public static Tag[] lookup(String[] names) {
        Tag[] tags = new Tag[names.length];
        for (int i = 0; i < names.length; i++) {
            tags[i] = new Tag();
            tags[i].label = names[i];
            tags[i].code = i;
        }
        return tags;
    }
}
