package game;

public class Timeline {
    public int position;
}
