package app.game;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;

import app.dispatch.Dispatch;
import app.dispatch.CallGuards;

import app.util.AppUtils;
import game.Engine;

/**
 * index stays -1 and image stays null when no image is available; drawFrame then draws nothing.
 */
public class Sprite2 {
    public int frameCount;
    public int frameHeight;
    public int frameWidth;
    public int index = -1;
    public ImageHolder image;
    /** Per resource id: frame width, image height and frame count. */
    public static short[][] frameSizes;
    public static Engine engine;

    public static boolean loaded() {
        return frameSizes != null;
    }

    /** Fills the box with frame 0, tile by tile. */
    public void drawBox(int x, int y, int width, int height, CanvasWrapper c) {
        if (frameWidth <= 0 || frameHeight <= 0) {
            return;
        }
        for (int ty = y; ty < y + height; ty += frameHeight) {
            for (int tx = x; tx < x + width; tx += frameWidth) {
                drawFrame(0, tx, ty, 0, 0, c);
            }
        }
    }

    public Sprite2(int resId) {
        this.index = resId;
        ImageHolder img = SharedHelpers.getSprite(resId);
        if (img != null) {
            this.image = img;
            // The frame table row is {width, total height, frame count}. Frames are stacked
            // vertically, so 300 high with 5 frames gives 60 per frame. A count of 0 throws
            // ArithmeticException.
            short[] sizes = CallGuards.getFrameSizes()[resId];
            this.frameWidth = sizes[0];
            short height = sizes[1];
            short count = sizes[2];
            this.frameHeight = height / count;
            this.frameCount = count;
        }
    }

    public Sprite2(ImageHolder img, int frameW, int frameH) {
        if (img != null) {
            this.image = img;
            this.frameWidth = frameW;
            this.frameHeight = frameH;
            // Frames are stacked vertically: the count comes from the image height divided by
            // frameH and is floored at 1. A frameH of 0 throws.
            this.frameCount = SupportUtils.heightOf(img) / frameH;
            if (this.frameCount < 1) {
                this.frameCount = 1;
            }
        }
    }

    public void drawFrame(int frame, int x, int y, int effect, int anchor, CanvasWrapper c) {
        try {
            ImageHolder img = SupportUtils.getImage(this);
            if (img != null) {
                int frameCount = AppUtils.getFrameCount(this);
                // Frame is capped at frameCount - 1, the last frame.
                if (frame > frameCount - 1) {
                    frame = frameCount - 1;
                }
                int frameWidth = Dispatch.getFrameWidth(this);
                int frameHeight = AppContext.getFrameHeight(this);
                // The source offset is frame times the frame height. Exceptions during drawing are
                // swallowed, so a bad frame draws nothing.
                CallGuards.drawRegion(c, img, 0, frame * frameHeight, frameWidth, frameHeight, effect, x, y, anchor);
            }
        } catch (Exception e) {
        }
    }
}
