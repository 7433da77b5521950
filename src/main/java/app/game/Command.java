package app.game;

public class Command {
    public int code;
}
