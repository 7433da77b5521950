package game;

public class Pictures {
    public static Picture splash;
    public static Picture logo;
}
