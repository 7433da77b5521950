package app.game;

public class ImageSlot {
    public ImageHolder image;
}
