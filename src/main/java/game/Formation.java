package game;

public class Formation {
    public boolean active;
    public int[] members;
    public short[] positions;
}
