package app.game;

public class TextScreen {
    public LocalizedText text;
}
