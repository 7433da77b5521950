/*
 * Groups units and pages under a title and numeric id.
 */
package app.game;

public class Section {
    public int count;
    public Unit[] units;
    public String title;
    public int id;
    public Page[] pages;
}
