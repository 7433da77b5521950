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
}
