package app.game;

import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Builds messages for the game server and hands them to the connection. The table below gives one
 * number to each kind of message, both ways; -27, 0, 1, 2 and 3 are the numbers that the first
 * commit's own lines use. The stand-in server and game.PacketHandler use the same table.
 */
public class MessageSender implements Connection {
    public static final byte KEY = -27;
    public static final byte CHECK = 0;
    public static final byte EVENT = 1;
    public static final byte SIGNAL = 2;
    public static final byte TIME_UP = 3;
    public static final byte VALUE = 28;
    public static final byte LIST = 29;
    /** A text {UTF}: the client's to the server, and the server's lines that the world reacts to. */
    public static final byte TEXT = 30;
    public static final byte CODED_TEXT = 4;
    public static final byte PAIR = 5;
    public static final byte BYTE = 6;
    public static final byte CODE = 7;
    public static final byte NAME = 8;
    public static final byte PLAYER_NAME = 9;
    public static final byte FLAG = 10;
    public static final byte ENTRY = 12;
    public static final byte BYTES = 13;
    public static final byte INT = 14;
    public static final byte SHORT = 15;
    public static final byte ID = 16;
    public static final byte ACTION = 17;
    public static final byte LOGIN = 18;
    public static final byte DATA = 19;
    public static final byte RESULT = 20;
    public static final byte TARGET = 21;
    public static final byte LIST_DATA = 22;
    public static final byte SELECTION = 23;
    public static final byte MODE = 24;
    public static final byte REFRESH = 25;
    public static final byte STATUS = 26;
    public static final byte POSITION = 27;
    public static final byte PURCHASE = 31;
    /** Server to client: a refused login {UTF text}, a setting {UTF, int, int}, a record {int length, bytes}. */
    public static final byte REFUSED = 32;
    public static final byte SETTING = 33;
    public static final byte RECORD = 34;
    /** Client to server: enter the game with the account's character at {short index}. */
    public static final byte ENTER = 35;
    /**
     * Server to client: the world the character enters {UTF name, short look, short x, short y,
     * int health, short map code, short monsters, each: int id, short kind, short x, short y,
     * int health, int power; short other players, each: int id, UTF name, short look, short x,
     * short y; then the INVENTORY's fields}.
     */
    public static final byte WORLD = 36;
    /** Client to server: the player attacks {short count, then the ids of the figures attacked}. */
    public static final byte ATTACK = 37;
    /** Server to client: a figure was hit {int id, int health left}. */
    public static final byte HIT = 38;
    /** Server to client: the player's items and effects {short items, each its id (its slot is its place); short effects, each its id and int seconds left; int gold, int gems}. */
    public static final byte INVENTORY = 39;
    /** Server to client: an item lies on the ground {int owner (-1 none), short kind, short item, short sprite, short x, short y}. */
    public static final byte DROP = 40;
    /** Server to client: the player took the item lying at {short x, short y}. */
    public static final byte PICKUP = 41;
    /** The login is let in: the wait for it ends; no body. */
    public static final byte ACCEPTED = 42;
    /** Server to client: a monster uses a skill on the player {int monster id, byte skill type, int damage}. */
    public static final byte SKILL = 43;
    /** Server to client: the rules of a map's tiles {short map code, short rules, each: int flags, short ids, then the tile ids that get the flags}. */
    public static final byte TILES = 44;
    /**
     * Server to client, after a login: the figure parts that characters are drawn from {byte poses,
     * each 3 x {byte piece, byte dx, byte dy}; short groups, each {byte kind, then its pieces, each
     * short sprite, byte dx, byte dy}}.
     */
    public static final byte PARTS = 60;
    /**
     * Server to client, after a login and after a new character: the account's characters {byte n,
     * each int kind, UTF name, short head, short body, short legs, long level}.
     */
    public static final byte CHARACTERS = 61;
    /**
     * Server to client: the unit list {short owned, short total, short n, each int id, byte kind,
     * UTF name, int level, byte grade, int health, int most health, int value, byte owned (1)}.
     */
    public static final byte UNITS = 62;
    /** Server to client: a travel {byte mode (0, 1), short n, each UTF: what may speed it up}. */
    public static final byte TRAVEL = 63;
    /** Server to client: the grid chooser's labels {short n, each UTF label, int flag}. */
    public static final byte BOARD = 64;
    /** Server to client: the two-field form {byte variant (0, 1, 2)}. */
    public static final byte FORM = 65;
    /**
     * Server to client, in the world: the pick-and-reveal mini-game {byte 0, short n, each short item,
     * byte difficulty, int level index, short start code} starts a round; {byte 1, short n, each short
     * item} reveals what the placed ones hold.
     */
    public static final byte MINI_GAME = 67;
    /** Server to client, in the world: the battle commands {short n, each UTF label, int type, short count}. */
    public static final byte COMMANDS = 68;

    public static MessageSender instance = new game.RequestSender();

    public static long lastSentTime;
    public int id;
    public int pendingCount;
    private Message data;
    private final ProxyConnection connection;

    public MessageSender() {
        this(ProxyConnection.instance);
    }

    public MessageSender(ProxyConnection connection) {
        this.connection = connection;
    }

    protected interface Body {
        void write(DataOutputStream out) throws IOException;
    }

    public static Message message(byte type) {
        return new Message(type);
    }

    @Override
    public void handle(Packet packet) {
        connection.send(packet);
        lastSentTime = System.currentTimeMillis();
    }

    protected void post(byte type, Body body) {
        Message m = message(type);
        try {
            body.write(m.getDataOutput());
        } catch (IOException e) {
            AppContext.logError(e);
            return;
        }
        handle(m);
    }

    private static void utf(DataOutputStream out, String s) throws IOException {
        out.writeUTF(s == null ? "" : s);
    }

    public void send(int value) {
        handle(message((byte) value));
    }

    public void send(int type, int[] values, int offset, int length) {
        post((byte) type, out -> {
            out.writeShort(length);
            for (int i = offset; i < offset + length; i++) {
                out.writeInt(values[i]);
            }
        });
    }

    public void send(byte type, int id, byte action, int value) {
        post(type, out -> {
            out.writeInt(id);
            out.writeByte(action);
            out.writeInt(value);
        });
    }

    public void send(short id, byte type) {
        post(type, out -> out.writeShort(id));
    }

    public void sendValue(int value) {
        post(VALUE, out -> out.writeInt(value));
    }

    public void sendList(byte op, SynchronizedList list) {
        post(LIST_DATA, out -> {
            out.writeByte(op);
            out.writeShort(list.size());
            for (int i = 0; i < list.size(); i++) {
                utf(out, String.valueOf(list.elementAt(i)));
            }
        });
    }

    public void sendText(String text) {
        post(TEXT, out -> utf(out, text));
    }

    public void sendText(String text, int code) {
        post(CODED_TEXT, out -> {
            utf(out, text);
            out.writeInt(code);
        });
    }

    public void sendPair(byte first, byte second, String text) {
        post(PAIR, out -> {
            out.writeByte(first);
            out.writeByte(second);
            utf(out, text);
        });
    }

    public void sendByte(byte value) {
        post(BYTE, out -> out.writeByte(value));
    }

    public void sendCode(int code) {
        post(CODE, out -> out.writeInt(code));
    }

    public void sendName(String name) {
        post(NAME, out -> utf(out, name));
    }

    public void sendName(String name, String text, String label, byte flag) {
        sendName(PLAYER_NAME, name, text, label, flag);
    }

    public void sendName(byte type, String name, String text, String label, byte flag) {
        post(type, out -> {
            utf(out, name);
            utf(out, text);
            utf(out, label);
            out.writeByte(flag);
        });
    }

    public void sendFlag(byte flag) {
        post(FLAG, out -> out.writeByte(flag));
    }

    public void sendEntry(int id, String text, int value) {
        post(ENTRY, out -> {
            out.writeInt(id);
            utf(out, text);
            out.writeInt(value);
        });
    }

    public void sendBytes(byte[] bytes) {
        post(BYTES, out -> out.write(bytes));
    }

    public void sendInt(int value) {
        post(INT, out -> out.writeInt(value));
    }

    public void sendShort(short value) {
        post(SHORT, out -> out.writeShort(value));
    }

    public void sendId(int id) {
        post(ID, out -> out.writeInt(id));
    }

    public void sendAction(Bounds position) {
        post(TARGET, out -> {
            out.writeInt(position.x);
            out.writeInt(position.y);
        });
    }

    public void sendPosition() {
        Actor player = StaticHelpers.getPlayer();
        send(POSITION, new int[] {player.x, player.y}, 0, 2);
    }

    public void sendResult(byte kind, byte value) {
        post(RESULT, out -> {
            out.writeByte(kind);
            out.writeByte(value);
        });
    }

    public void sendLogin(String param, String second, String name, String password, String version) {
        post(LOGIN, out -> {
            utf(out, param);
            utf(out, second);
            utf(out, name);
            utf(out, password);
            utf(out, version);
        });
    }

    /** The write calls add to one DATA message that flush sends. */
    private void write(Body body) {
        if (data == null) {
            data = message(DATA);
        }
        try {
            body.write(data.getDataOutput());
            pendingCount++;
        } catch (IOException e) {
            AppContext.logError(e);
        }
    }

    public void writeInt(int value) {
        write(out -> out.writeInt(value));
    }

    public void writeShort(short value) {
        write(out -> out.writeShort(value));
    }

    public void writeStrings(String first, String second, String third) {
        write(out -> {
            utf(out, first);
            utf(out, second);
            utf(out, third);
        });
    }

    public void writeBlock(byte type, int length, byte[] bytes) {
        write(out -> {
            out.writeByte(type);
            out.writeShort(length);
            out.write(bytes, 0, length);
        });
    }

    public void flush() {
        Message m = data;
        data = null;
        pendingCount = 0;
        if (m != null) {
            handle(m);
        }
    }

    public void flushPending() {
        if (pendingCount > 0) {
            flush();
        }
    }

    public void reset() {
        data = null;
        pendingCount = 0;
    }

    /** Drops what is built and what waits in the connection's queue. */
    public void stop() {
        reset();
        connection.clearQueue();
    }

    public void disconnect() {
        connection.disconnect();
    }

    public void close() {
        flush();
        disconnect();
    }
}
