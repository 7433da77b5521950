package game;

public class Goal {
    public int target;
}
