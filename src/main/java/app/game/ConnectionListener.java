/*
 * Receives connection state changes as separate boolean flags, plus a Packet to bind as a buffer.
 */
package app.game;

public interface ConnectionListener {
    void setOpen(boolean open);

    void setEnabled(boolean enabled);

    void bindBuffer(Packet buffer);

    void setClosed(boolean closed);

    void onConnected(boolean connected);
}
