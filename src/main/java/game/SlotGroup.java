package game;

import java.io.DataInputStream;
import java.io.IOException;
import app.game.Slot;

public class SlotGroup {
    public Slot[] slots = new Slot[0];
    public byte version;

    /** Reads a byte count and then one state flag per slot. */
    public void read(DataInputStream in, byte version) {
        this.version = version;
        try {
            Slot[] read = new Slot[in.readUnsignedByte()];
            for (int i = 0; i < read.length; i++) {
                read[i] = new Slot();
                read[i].state = in.readBoolean();
            }
            slots = read;
        } catch (IOException e) {
            // a short stream keeps the slots read before
        }
    }
}
