package game;

public class Skin {
    public short id;
}
