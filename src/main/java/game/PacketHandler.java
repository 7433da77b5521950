package game;

import java.util.Vector;
import app.game.Packet;

public class PacketHandler {
    /** Packets taken from the server; reading them gets its own issue. */
    public static Vector received = new Vector();

    public static void handle(Packet packet) {
        RequestSender.lastReceiveTime = System.currentTimeMillis();
        received.addElement(packet);
    }
}
