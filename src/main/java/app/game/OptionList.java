package app.game;

public class OptionList {
    public String[] options;
}
