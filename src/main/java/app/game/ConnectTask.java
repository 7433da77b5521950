/*
 * Opens the game connection on a worker thread and sets up its I/O. run clears the shared
 * reconnecting flag, starts a ReconnectTask watchdog, marks the shared ProxyConnection as
 * connecting and ready, then calls connect through connectTo. On success it hands the connection's
 * listener and caller to SafeCalls.callSafely; on failure it logs, waits half a second and
 * notifies the listener unless the app is stopped. connect builds the socket, writer and input
 * stream, starts the send and read threads, creates a session and sends an opening packet, while
 * the static accessors read or write fields only when their guard check allows.
 */
package app.game;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.CallGuards;
import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.StringDecoderE;

import app.util.AppUtils;
import app.util.ObjectAccessors;
import app.util.SafeCalls;

import java.io.DataOutputStream;

class ConnectTask implements Runnable {
    public static boolean stopped;
    /**
     * Two encoded log messages of 14 entries each; run decodes the slice 0–13 and the slice 14–27,
     * each with its own key.
     */
    private static final short[] encodedChars = {2257, 2246, 2246, 2196, 2266, 2257, 2240, 2243, 2267, 2246, 2271, 2196, 2177, 2196, 3118, 3129, 3129, 3179, 3109, 3118, 3135, 3132, 3108, 3129, 3104, 3179, 3193, 3179};
    private final String host;
    int port;
    final ProxyConnection connection;

    ConnectTask(ProxyConnection proxyConnection, String string, int i) {
        connection = proxyConnection;
        host = string;
        port = i;
    }

    @Override
    public void run() {
        ProxyConnection proxyConnection;
        ProxyConnection.reconnecting = false;
        // The watchdog starts before the connect attempt, so its 20-second timer runs even if
        // connect blocks or fails.
        ObjectAccessors.startThread(new Thread(new ReconnectTask(this)));
        ProxyConnection proxyConnection2 = getConnection(this);
        // connecting stays true until connect clears it as its last step, so it is still true if
        // connect throws; ReconnectTask may also reset both flags.
        proxyConnection2.connecting = true;
        proxyConnection2.ready = true;
        try {
            connectTo(this, getHost(this), getPort(this));
            proxyConnection = getConnection(this);
            SafeCalls.callSafely(AppUtils.connectionOf(proxyConnection), ObjectAccessors.callerOf(proxyConnection));
        } catch (Exception exception) {
            AppContext.logError(exception);
            // Logs the first 14 encoded entries after the exception itself is recorded.
            Dispatch.log(AppUtils.decodeRange(encodedChars(), 0, 14, 2228));
            try {
                // A half-second delay before the failure notification; if the pause is
                // interrupted, the second message is logged and the notification still follows.
                AppHelper.pause(500);
            } catch (Exception exception2) {
                Dispatch.log(StaticHelpers.decodeText(encodedChars(), 14, 14, 3147));
            }
            // No failure notification is sent once the app reports it is stopped.
            if (!AppHelper.isStopped()) {
                proxyConnection = getConnection(this);
                ConnectionListener connectionListener = AppUtils.connectionOf(proxyConnection);
                if (connectionListener != null) {
                    SupportUtils.notifyListener(connectionListener, ObjectAccessors.callerOf(proxyConnection));
                }
            }
        }
    }

    /**
     * Order matters: the socket must be stored before the writer and input are opened from it, and
     * both threads start only after the streams exist. Any exception thrown here reaches run's
     * catch block.
     */
    public void connect(String string, int i) {
        setSocket(getConnection(this), new SocketConnection(string, i));
        AppHelper.setConnected(getSocket(getConnection(this)), true);
        ProxyConnection proxyConnection = getConnection(this);
        setWriter(proxyConnection, SafeCalls.openWriter(getSocket(proxyConnection)));
        ProxyConnection proxyConnection2 = getConnection(this);
        proxyConnection2.input = Dispatch.openInput(getSocket(proxyConnection2));
        getConnection(this).sendThread = new Thread(sendLoopOf(getConnection(this)));
        ObjectAccessors.startThread(SharedHelpers.sendThreadOf(getConnection(this)));
        getConnection(this).readThread = new Thread(new ReadLoop(getConnection(this)));
        ObjectAccessors.startThread(AppHelper.threadOf(getConnection(this)));
        getConnection(this).session = ObjectAccessors.newSession();
        // Sends an opening packet with code byte -27 once the session exists; connecting is
        // cleared only after this send.
        sendPacket(getConnection(this), new Packet((byte) -27));
        getConnection(this).connecting = false;
    }

    /**
     * Returns null when SharedHelpers.guard() is positive; otherwise returns the task's
     * connection.
     */
    public static ProxyConnection getConnection(Object object) {
        if (SharedHelpers.guard() > 0) {
            return null;
        }
        return ((ConnectTask) object).connection;
    }

    /**
     * Stores the stream only when guardStore() is negative and returns the stored value; otherwise
     * it returns null and leaves output untouched.
     */
    public static DataOutputStream setWriter(Object object, Object object2) {
        if (AppHelper.guardStore() >= 0) {
            return null;
        }
        ((ProxyConnection) object).output = (DataOutputStream) object2;
        return ((ProxyConnection) object).output;
    }

    public static SocketConnection getSocket(Object object) {
        if (SupportUtils.guardSupport() > 0) {
            return null;
        }
        return ProxyConnection.socketOf((ProxyConnection) object);
    }

    /**
     * Same pattern: the socket is stored only when SharedHelpers.guard() is negative.
     */
    public static SocketConnection setSocket(Object object, Object object2) {
        if (SharedHelpers.guard() >= 0) {
            return null;
        }
        ((ProxyConnection) object).socketConnection = (SocketConnection) object2;
        return ((ProxyConnection) object).socketConnection;
    }

    /**
     * Yields 0 when guardCount() is negative, otherwise the port given to the constructor.
     */
    public static int getPort(Object object) {
        if (GameHelpers.guardCount() < 0) {
            return 0;
        }
        return ((ConnectTask) object).port;
    }

    /**
     * This guard has the opposite sense: the loop is returned only when guardRun() is positive.
     */
    public static SendLoop sendLoopOf(Object object) {
        if (SafeCalls.guardRun() > 0) {
            return ProxyConnection.getSendLoop((ProxyConnection) object);
        }
        return null;
    }

    public static void sendPacket(Object object, Object object2) {
        if (AppContext.guardFlag() <= 0) {
            ProxyConnection.sendPacket((ProxyConnection) object, (Packet) object2);
        }
    }

    public static String getHost(Object object) {
        if (CallGuards.guardHost() > 0) {
            return null;
        }
        return ((ConnectTask) object).host;
    }

    /**
     * Returns the shared array only when guardChars() is positive; otherwise it returns null.
     */
    public static short[] encodedChars() {
        if (StringDecoderE.guardChars() > 0) {
            return encodedChars;
        }
        return null;
    }

    /**
     * Skips connect entirely when guardText() is positive; otherwise exceptions from connect
     * propagate to run.
     */
    public static void connectTo(Object object, Object object2, int i) {
        if (StaticHelpers.guardText() > 0) {
            return;
        }
        ((ConnectTask) object).connect((String) object2, i);
    }
}
