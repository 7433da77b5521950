package game;

public class Portrait {
    public Picture picture;
    public byte frame;
}
