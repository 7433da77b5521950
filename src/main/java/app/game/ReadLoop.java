package app.game;

/**
 * The connection's reading thread, the twin of SendLoop: MessageReader reads each packet from the
 * socket's DataInputStream and hands it to the listener.
 */
class ReadLoop extends MessageReader {
    ReadLoop(ProxyConnection connection) {
        super(connection);
    }
}
