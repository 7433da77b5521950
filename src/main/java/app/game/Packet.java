/*
 * Wraps one message, either for writing or for reading, depending on the constructor. The one-byte
 * constructor opens a DataOutputStream over a growing byte buffer, read back through toByteArray.
 * The byte-array constructor reads the given data through a DataInputStream. length and isComplete
 * answer according to which stream is set, and close shuts whichever streams exist and ignores
 * IOException.
 */
package app.game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Packet {
    private DataInputStream dataIn = null;
    private ByteArrayOutputStream bytesOut = null;
    public byte type;
    public ByteArrayInputStream bytesIn = null;
    private DataOutputStream dataOut = null;
    public short id;
    public byte[] data;
    public byte[] header;
    public byte[] body;
    public int offset;
    public int length;
    public int size;
    public BundleHelper helper;

    public Packet() {
    }

    public Packet(byte type) {
        this.type = (byte) type;
        // Starts at 1024 bytes; ByteArrayOutputStream grows past that as data is written.
        this.bytesOut = new ByteArrayOutputStream(1024);
        this.dataOut = new DataOutputStream(getBytesOut(this));
    }

    public Packet(byte type, byte[] data) {
        this.type = (byte) type;
        this.data = data;
        this.bytesIn = new ByteArrayInputStream(data);
        // The data stream wraps the input obtained through inputOf(this) rather than the array
        // directly.
        this.dataIn = new DataInputStream(app.dispatch.CallGuards.inputOf(this));
    }

    public static DataInputStream getDataIn(Object packet) {
        return app.dispatch.CallGuards.guardLevel() < 0 ? ((Packet)packet).dataIn : null;
    }

    public static ByteArrayOutputStream getBytesOut(Object packet) {
        return SupportUtils.supportState() < 0 ? ((Packet)packet).bytesOut : null;
    }

    public static DataOutputStream getDataOut(Object packet) {
        return app.util.SafeCalls.callState() >= 0 ? ((Packet)packet).dataOut : null;
    }

    public int available() {
        return app.util.ObjectAccessors.availableOf(getDataIn(this));
    }

    /**
     * The null checks matter because each constructor sets up only one direction, and the
     * no-argument constructor sets up neither.
     */
    public void close() {
        try {
            DataInputStream input = getDataIn(this);
            if (input != null) {
                app.dispatch.GameHelpers.closeInput(input);
            }

            DataOutputStream output = getDataOut(this);
            if (output != null) {
                com.bradetro.dragonball.StaticHelpers.closeOutput(output);
            }
        } catch (IOException e) {
        }

    }

    public byte[] toByteArray() {
        return app.util.AppUtils.bytesOf(getBytesOut(this));
    }

    public DataInputStream getDataInput() {
        return getDataIn(this);
    }

    public DataOutputStream getDataOutput() {
        return getDataOut(this);
    }

    /** Bytes written so far for an outgoing packet, bytes left to read for an incoming one. */
    public int length() {
        return bytesOut != null ? bytesOut.size() : available();
    }

    public boolean isComplete() {
        // A packet with no input stream counts as complete; otherwise it is complete once every
        // byte has been read.
        return dataIn == null || available() == 0;
    }

    public static boolean isKnown(String name) {
        // Null and empty names both count as unknown.
        return name != null && name.length() > 0;
    }

    public BundleHelper getHelper() {
        return helper;
    }
}
