package app.game;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.Socket;

/**
 * A plain java.net.Socket to the game server and the data output over it.
 */
public class SocketConnection {
    public Socket socket;
    public int port;
    public ConnectionListener listener;
    private DataOutputStream output;

    public SocketConnection(String host, int port) {
        this.port = port;
        try {
            this.socket = new Socket(host, port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    SocketConnection(Socket socket) {
        this.socket = socket;
        this.port = socket.getPort();
    }

    /** A socket that is not connected yet. */
    public static SocketConnection open() {
        return new SocketConnection(new Socket());
    }

    public DataOutputStream output() {
        if (output == null) {
            try {
                output = new DataOutputStream(socket.getOutputStream());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return output;
    }

    public DataInputStream input() {
        try {
            return new DataInputStream(socket.getInputStream());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
