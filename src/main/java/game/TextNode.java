package game;

public class TextNode {
    public String text;
    public int width;
}
