package app.game;

/**
 * An outgoing message to the game server: a Packet carrying its command number.
 */
public class Message extends Packet {

    public Message(byte type) {
        super(type);
    }
}
