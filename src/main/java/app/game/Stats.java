package app.game;

public class Stats {

    public int attack;
    public int defense;
    public int speed;
    public short minLevel;
    public short maxLevel;
    public int[] values;
    public boolean changed;
    public int wins;
    public int losses;

    public int total() {
        return 0;
    }
}
