package app.game;

public class Quest {

    public int progress;
    public short type;
}
