package app.game;

public class LaunchInfo {
    public String value;
}
