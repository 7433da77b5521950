package app.game;

public class Stats {

    public String attack;
    public String defense;
    public String speed;
    public boolean minLevel;
    public String maxLevel;
    public int[] values;
    public boolean changed;
    public int wins;
    public int losses;

    public int total() {
        return 0;
    }
}
