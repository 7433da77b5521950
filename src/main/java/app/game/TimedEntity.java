package app.game;

public class TimedEntity {
    public long timestamp;
}
