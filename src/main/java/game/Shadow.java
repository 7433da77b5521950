package game;

public class Shadow {
    public static Picture defaultPicture;
    public Picture picture;

    public static void release(Shadow shadow) {
        shadow.picture = null;
    }
}
