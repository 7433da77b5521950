package app.game;

public class ResourceSlot {
    public ImageHolder image;
}
