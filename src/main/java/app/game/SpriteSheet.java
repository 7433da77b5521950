package app.game;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/** The frames of one figure: its image and, per frame, the parts read from its data file. */
public class SpriteSheet {
    public int type;
    public ImageHolder image;
    public short[][] frames = new short[0][];

    /** Reads the data file: a type byte, a frame count, then each frame as a count and its values. */
    public void load(String path) {
        InputStream in = AssetStreams.open(path);
        if (in == null) {
            return;
        }
        try (DataInputStream data = new DataInputStream(in)) {
            type = data.readByte();
            frames = new short[data.readShort()][];
            for (int i = 0; i < frames.length; i++) {
                frames[i] = new short[data.readShort()];
                for (int j = 0; j < frames[i].length; j++) {
                    frames[i][j] = data.readShort();
                }
            }
        } catch (IOException e) {
            frames = new short[0][];
        }
    }

    public short[] frame(int index) {
        return frames[index];
    }

    /** Draws each part of the frame; a part is six shorts: srcX, srcY, width, height, dx, dy. */
    public void drawFrame(CanvasWrapper canvas, int frame, int x, int y, int phase, int group) {
        if (image == null || frame < 0 || frame >= frames.length) return;
        short[] parts = frames[frame];
        for (int i = 0; i + 5 < parts.length; i += 6) {
            int dx = phase == 0 ? parts[i + 4] : -parts[i + 4] - parts[i + 2];
            canvas.drawRegion(image, parts[i], parts[i + 1], parts[i + 2], parts[i + 3], phase == 0 ? 0 : 2, x + dx, y + parts[i + 5], group);
        }
    }
}
