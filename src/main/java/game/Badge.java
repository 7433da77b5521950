package game;

public class Badge {
    public Icon icon;
}
