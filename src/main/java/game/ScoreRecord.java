package game;

public class ScoreRecord {
    public int score;
    public short rank;
    public long timestamp;

    public String format() {
        return rank + ". " + score;
    }
}
