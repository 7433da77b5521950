/*
 * Plain data holder pairing a short code with a description, a label and an enabled flag.
 */
package app.game;

public class Info {
    public short code;
    public String description;
    public String label;
    public boolean enabled;
}
