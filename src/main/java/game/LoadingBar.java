package game;

public class LoadingBar {
    public int percent;
}
