package game;

import java.io.IOException;
import app.game.Image;
import app.game.ImageHolder;

public class ImageLoader {
    /** Loads an image from the assets; a missing or unreadable one gives null. */
    public static Image load(String name) {
        try {
            ImageHolder holder = ImageHolder.fromAsset(name);
            if (holder.bitmap == null) {
                return null;
            }
            Image image = new Image();
            image.bitmap = holder.bitmap;
            return image;
        } catch (IOException e) {
            return null;
        }
    }
}
