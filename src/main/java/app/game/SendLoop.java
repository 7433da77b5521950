/*
 * Drains a per-connection packet queue on its own thread. run loops while StaticHelpers.isOpen
 * reports the connection open. Whenever the connection's encrypted flag is set, it sends every
 * queued packet, taking each from index 0, then sleeps 10 ms before polling again. enqueue and run
 * share the same Vector.
 */
package app.game;

import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.CallGuards;
import app.dispatch.GameHelpers;

import app.util.AppUtils;
import app.util.ObjectAccessors;

import java.util.Vector;

class SendLoop implements Runnable {
    final ProxyConnection connection;
    private final Vector queue = new Vector();

    public SendLoop(ProxyConnection proxyConnection) {
        connection = proxyConnection;
    }

    @Override
    public void run() {
        while (true) {
            ProxyConnection proxyConnection = connectionOf(this);
            if (!StaticHelpers.isOpen(proxyConnection)) {
                return;
            }
            try {
                // While encrypted is false, packets stay queued and are sent on a later pass once
                // it turns true.
                if (isPending(proxyConnection)) {
                    while (CallGuards.queueSize(queueOf(this)) > 0) {
                        // The head packet is removed before sending, so if the send throws, that
                        // packet is dropped rather than retried.
                        Packet packet = (Packet) ObjectAccessors.elementAt(queueOf(this), 0);
                        AppUtils.removeAt(queueOf(this), 0);
                        sendPacket(connectionOf(this), packet);
                    }
                }
            } catch (Exception exception) {
                AppContext.logError(exception);
                // continue skips the 10 ms pause, so after an exception the loop polls again
                // immediately.
                continue;
            }
            try {
                // The short pause keeps the loop from spinning; an interruption only shortens it.
                AppHelper.pause(10);
            } catch (Exception exception) {
            }
        }
    }

    public void enqueue(Packet packet) {
        GameHelpers.enqueue(queueOf(this), packet);
    }

    public static ProxyConnection connectionOf(Object object) {
        if (AppUtils.guardQueue() < 0) {
            return null;
        }
        return ((SendLoop) object).connection;
    }

    public static Vector queueOf(Object object) {
        if (AppHelper.guardStore() >= 0) {
            return null;
        }
        return ((SendLoop) object).queue;
    }

    public static void sendPacket(Object object, Object object2) {
        if (AppUtils.guardQueue() < 0) {
            return;
        }
        ProxyConnection.sendPacket((ProxyConnection) object, (Packet) object2);
    }

    /**
     * Returns the connection's encrypted flag, or false when guardQueue() is negative, which holds
     * packets back.
     */
    public static boolean isPending(Object object) {
        if (AppUtils.guardQueue() < 0) {
            return false;
        }
        return ((ProxyConnection) object).encrypted;
    }
}
