package game;

public class Caption {
    public String text;
}
