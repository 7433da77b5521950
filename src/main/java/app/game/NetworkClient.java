package app.game;

import android.os.Build;

import java.net.InetAddress;

/**
 * This device as a client of the game server.
 */
public class NetworkClient {
    public static NetworkClient instance;
    private final MessageSender sender = new MessageSender();

    public static NetworkClient getInstance() {
        if (instance == null) {
            instance = new NetworkClient();
        }
        return instance;
    }

    /** Sends what the shared client has built and not yet sent. */
    public static void poll() {
        getInstance().sender.flushPending();
    }

    public String getAddress() {
        SocketConnection connection = ProxyConnection.getSocketConnection(ProxyConnection.shared());
        if (connection != null && connection.socket != null) {
            InetAddress address = connection.socket.getLocalAddress();
            if (address != null) {
                return address.getHostAddress();
            }
        }
        return "";
    }

    public String getName() {
        return Build.MODEL;
    }

    /** The Android release the client runs on. */
    public String describe() {
        return Build.VERSION.RELEASE;
    }

    public void sendResult(byte kind, byte value) {
        sender.sendResult(kind, value);
    }
}
