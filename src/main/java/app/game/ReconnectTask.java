/*
 * Acts as a timeout watchdog started by ConnectTask.run. It sleeps 20 seconds, then, if
 * CallGuards.isAlive reports true for the task's connection, closes that socket, sets the shared
 * reconnecting flag, clears connecting and ready, and notifies the connection's listener.
 * ConnectTask.run resets reconnecting to false at the start of each attempt.
 */
package app.game;

import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.CallGuards;
import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;

import app.util.AppUtils;
import app.util.ObjectAccessors;

class ReconnectTask implements Runnable {
    private static final short[] encodedChars = {2262, 2241, 2241, 2195, 2269, 2262, 2247, 2244, 2268, 2241, 2264, 2195, 2178, 2195};
    final ConnectTask task;

    ReconnectTask(ConnectTask connectTask) {
        task = connectTask;
    }

    @Override
    public void run() {
        ProxyConnection proxyConnection;
        try {
            // If the pause is interrupted, the message is logged and the check below runs early
            // rather than being skipped.
            AppHelper.pause(20000);
        } catch (Exception exception) {
            Dispatch.log(StaticHelpers.decodeText(encodedChars(), 0, 14, 2227));
        }
        ProxyConnection proxyConnection2 = connectionOf(taskOf(this));
        if (CallGuards.isAlive(proxyConnection2)) {
            try {
                // Close failures are ignored, so the flags are still reset and the listener is
                // still told.
                AppUtils.closeSocket(socketOf(proxyConnection2));
            } catch (Exception exception) {
            }
            // This is a static flag shared by every connection.
            ProxyConnection.reconnecting = true;
            proxyConnection = connectionOf(taskOf(this));
            proxyConnection.connecting = false;
            proxyConnection.ready = false;
            SupportUtils.notifyListener(AppUtils.connectionOf(proxyConnection), ObjectAccessors.callerOf(proxyConnection));
        }
    }

    public static short[] encodedChars() {
        if (GameHelpers.guardCount() < 0) {
            return null;
        }
        return encodedChars;
    }

    /**
     * Returns the socket only when guardHost() is negative; otherwise it returns null.
     */
    public static SocketConnection socketOf(Object object) {
        if (CallGuards.guardHost() < 0) {
            return ProxyConnection.getSocketConnection((ProxyConnection) object);
        }
        return null;
    }

    public static ProxyConnection connectionOf(Object object) {
        if (SupportUtils.guardSupport() > 0) {
            return null;
        }
        return ((ConnectTask) object).connection;
    }

    /**
     * Returns the task only when guardQueue() is positive.
     */
    public static ConnectTask taskOf(Object object) {
        if (AppUtils.guardQueue() > 0) {
            return ((ReconnectTask) object).task;
        }
        return null;
    }
}
