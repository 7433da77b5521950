package game;

public class Achievement {
    public Icon icon;
}
