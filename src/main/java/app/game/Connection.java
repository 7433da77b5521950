/*
 * Callback that receives one Packet to handle.
 */
package app.game;

public interface Connection {
    void handle(Packet packet);

}
