package app.game;

public class StageState {
    public static int timer;
}
