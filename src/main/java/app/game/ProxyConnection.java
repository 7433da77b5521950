/*
 * Keeps a socket link to a game server and frames each outgoing packet as a command byte, a
 * two-byte length and a payload, optionally passed byte by byte through a rolling XOR key. Callers
 * queue packets with send, which hands them to this connection's SendLoop, while writePacket is
 * the synchronized path that writes a frame to the output stream. connect starts a ConnectTask
 * thread, and releaseResources closes the socket, streams and threads and resets both key indexes.
 * Two shared instances are held statically, and most static accessors return a field only when a
 * guard call has the expected sign, otherwise null, 0 or false.
 */
package app.game;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.StringDecoderE;
import app.dispatch.CallGuards;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Vector;

import app.util.SafeCalls;
import app.util.ObjectAccessors;
import app.util.AppUtils;

public class ProxyConnection implements Connection {
    public static int serverIndex;
  public static boolean ready;
  /**
   * Encoded character table whose slices isEnvironmentValid turns into log prefixes through the
   * decoder helpers, each slice with its own offset, length and key.
   */
  private static final short[] encodedTable = {1121, 1075, 1087, 1085, 1056, 1073, 1058, 1077, 1136, 1130, 1136, 1136,
      1136, 1136, 1136, 1883, 1802, 1798, 1796, 1817, 1800, 1819, 1804, 1865, 1875, 1865, 1865, 1865, 1865, 1865, 3139,
      3156, 3138, 3083};
  /**
   * Shared instances: getInstance returns this one when utilGuard is non-negative, while
   * getAltInstance returns altInstance only when staticGuard is negative.
   */
  protected static ProxyConnection instance = new ProxyConnection();
  protected static ProxyConnection altInstance = new ProxyConnection();
  public int state = 0;
  public boolean connected;
  public ConnectionListener stats;
  public Thread connectThread;
  public Thread receiveThread;
  public Thread sendThread;
  public DataInputStream input;
  public String sessionId;
  public boolean enabled;
  /**
   * Running byte count that writePacket increases by the payload length plus 5 per packet, or by 5
   * when a packet has no payload.
   */
  public int lastWriteSize;
  public boolean writing;
  boolean encrypted;
  /**
   * Earliest time in milliseconds at which connect accepts a new attempt; each attempt sets it 50
   * ms ahead.
   */
  long nextRetryTime;
  /**
   * Separate key positions for incoming and outgoing bytes, so reading and writing never move each
   * other's place in the key.
   */
  private byte readIndex;
  private byte writeIndex;
  DataOutputStream output;
  SocketConnection socketConnection;
  long lastActivity;
  private final SendLoop sendLoop;
  public byte[] pendingData;
  public static String address;
  public static boolean reconnecting;
  public static int mode;
  public int pos;
  public int port;
  public boolean connecting;
  public long timestamp;
  public byte[] table;
  public String session;
  public String trafficText;
  public Thread readThread;

  /**
   * Each connection owns a SendLoop bound to itself, starts with a new session id, is enabled, and
   * has no retry delay.
   */
  public ProxyConnection() {
    this.sendLoop = new SendLoop(this);
    this.pendingData = null;
    this.sessionId = AppHelper.newSessionId();
    this.enabled = true;
    this.nextRetryTime = 0L;
  }

  /**
   * Static wrappers like this cast the Object argument to the expected type, so passing any other
   * type throws ClassCastException when the guard check passes.
   */
  public static byte decodeByte(Object o, byte b) {
    return GameHelpers.gameGuard() > 0 ? ((ProxyConnection) o).xorRead(b) : 0;
  }

  public static ProxyConnection getInstance() {
    return AppUtils.utilGuard() >= 0 ? instance : null;
  }

  public static SocketConnection getSocketConnection(Object o) {
    return AppHelper.helperGuard() <= 0 ? ((ProxyConnection) o).socketConnection : null;
  }

  public static void releaseResources(Object o) {
    if (GameHelpers.gameGuard() > 0)
      ((ProxyConnection) o).releaseResources();
  }

  public static Socket getSocket(Object o) {
    return StringDecoderE.decoderGuard() > 0 ? ((SocketConnection) o).socket : null;
  }

  public static Vector getQueue(Object o) {
    return StringDecoderE.decoderGuard() >= 0 ? SendLoop.queueOf(o) : null;
  }

  public static byte getReadIndex(Object o) {
    return SharedHelpers.guard() <= 0 ? ((ProxyConnection) o).readIndex : (byte) 0;
  }

  public static ProxyConnection getAltInstance() {
    return StaticHelpers.staticGuard() < 0 ? altInstance : null;
  }

  public static byte getWriteIndex(Object o) {
    return StaticHelpers.staticGuard() <= 0 ? ((ProxyConnection) o).writeIndex : (byte) 0;
  }

  public static boolean isEncrypted(Object o) {
    return SharedHelpers.guard() <= 0 ? ((ProxyConnection) o).encrypted : false;
  }

  public static long getNextRetryTime(Object o) {
    return StaticHelpers.staticGuard() <= 0 ? ((ProxyConnection) o).nextRetryTime : 0L;
  }

  public static void enqueue(Object o, Object o1) {
    if (SupportUtils.supportGuard() < 0)
      ((SendLoop) o).enqueue((Packet) o1);
  }

  public static short[] getEncodedTable() {
    return SupportUtils.supportGuard() < 0 ? encodedTable : null;
  }

  public static void dispatchPacket(Object o, Object o1) {
    if (GameHelpers.gameGuard() > 0)
      ((ProxyConnection) o).writePacket((Packet) o1);
  }

  // XOR with the rolling key; the index wraps around at the key length
  private byte xorRead(byte b) {
    byte[] key = SupportUtils.getKey(this);
    byte index = ProxyConnection.getReadIndex(this);

    // The old index picks the key byte and the stored index moves one ahead. With a key of length
    // 4 and index 3, key[3] is used and readIndex becomes 4 % 4 = 0. The key must be non-empty, or
    // the modulo throws.
    byte index_ = (byte) (index + 1);
    this.readIndex = (byte) index_;

    if (index_ >= key.length) {
      this.readIndex = (byte) (index_ % key.length);
    }

    return (byte) (key[index] ^ b);
  }

  // Same rolling XOR as xorRead, with its own index for outgoing bytes
  private byte xorWrite(byte b) {
    // Must be called once per outgoing byte in wire order, since each call advances writeIndex
    // exactly as xorRead does on the read side.
    byte[] key = SupportUtils.getKey(this);
    byte index = ProxyConnection.getWriteIndex(this);
    
    byte index_ = (byte) (index + 1);
    this.writeIndex = (byte) index_;

    if (index_ >= key.length) {
      this.writeIndex = (byte) (index_ % key.length);
    }
    return (byte) (key[index] ^ b);
  }

  public static ProxyConnection shared() {
    return ProxyConnection.getInstance();
  }

  public static ProxyConnection sharedAlt() {
    return ProxyConnection.getAltInstance();
  }

  public static SendLoop getSendLoop(Object o) {
    return CallGuards.callGuard() < 0 ? ((ProxyConnection) o).sendLoop : null;
  }

  private void releaseResources() {
    // Zeroing both indexes makes the next session start at key position zero on both sides.
    pendingData = null;
    readIndex = 0;
    writeIndex = 0;
    try {
      writing = false;
      connected = false;
      // Each resource is closed only when non-null, and its field is then cleared so a later
      // teardown does not close it twice.
      final SocketConnection socketConnection_ = ProxyConnection.getSocketConnection(this);
      if (socketConnection_ != null) {
        if (ProxyConnection.getSocket(socketConnection_) != null) {
          AppUtils.closeConnection(socketConnection_);
        }
      }
      socketConnection = null;
      final DataOutputStream output_ = ProxyConnection.getOutput(this);
      if (output_ != null) {
        StaticHelpers.closeOutput(output_);
      }
      output = null;
      final DataInputStream input_ = AppHelper.getInput(this);
      if (input_ != null) {
        GameHelpers.closeInput(input_);
      }
      input = null;
      final Thread receiveThread_ = SharedHelpers.sendThreadOf(this);
      if (receiveThread_ != null) {
        SafeCalls.interruptThread(receiveThread_);
      }
      receiveThread = null;
      final Thread sendThread_ = AppHelper.getSendThread(this);
      if (sendThread_ != null) {
        SafeCalls.interruptThread(sendThread_);
      }
      sendThread = null;
      // In mode 2 the connect thread is interrupted whenever present; otherwise only when it is
      // still alive.
      if (CallGuards.getMode() == 2) {
        final Thread connectThread_ = AppContext.getConnectThread(this);
        if (connectThread_ != null) {
          SafeCalls.interruptThread(connectThread_);
        }
      } else {
        final Thread connectThread_ = AppContext.getConnectThread(this);
        if (connectThread_ != null && AppContext.isThreadAlive(connectThread_)) {
          SafeCalls.interruptThread(AppContext.getConnectThread(this));
        }
      }
      connectThread = null;
      // Only the main connection resets the shared screen status to 0, the idle value after
      // connect had set it to -1.
      if (ObjectAccessors.isMainConnection(this)) {
        GameScreen3.connectionStatus = 0;
      }
      CallGuards.notifyDisconnected();
    } catch (Exception exception) {
      AppContext.logException(exception);
    }
  }

  private void writePacket(Packet packet) {
    // Locking on this keeps frames from concurrent callers from interleaving and keeps the write
    // key index advancing in byte order; clearQueue uses the same lock.
    synchronized (this) {
      byte[] data;
      data = SupportUtils.getPacketData(packet);
      try {
        byte packetSignature;
        // The command byte is written first, XORed when encryption is on.
        if (ProxyConnection.isEncrypted(this)) {
          packetSignature = encryptByte(this, Dispatch.getCommand(packet));
          AppContext.writeByte(ProxyConnection.getOutput(this), packetSignature);
        } else {
          packetSignature = Dispatch.getCommand(packet);
          AppContext.writeByte(ProxyConnection.getOutput(this), packetSignature);
        }

        if (data != null) {
          byte bytesMarker;
          int length = data.length;
          byte msb;
          if (ProxyConnection.isEncrypted(this)) {
            // When encrypted, the length goes out high byte first, each byte through xorWrite;
            // e.g. length 300 gives 0x01 then 0x2C before XOR. The plain path writes the same two
            // bytes with writeShort.
            bytesMarker = encryptByte(this, (byte) (length >> 8));
            AppContext.writeByte(ProxyConnection.getOutput(this), bytesMarker);
            msb = encryptByte(this, (byte) (length & 0xff));
            AppContext.writeByte(ProxyConnection.getOutput(this), msb);
          } else {
            CallGuards.writeShort(ProxyConnection.getOutput(this), length);
          }

          // The payload is XORed in place in the array returned by getPacketData, after the length
          // bytes, so key positions follow wire order.
          if (isEncrypted(this)) {
            for (int i = 0; i < data.length; i++) {
              data[i] = ProxyConnection.encryptByte(this, data[i]);
            }
          }

          ObjectAccessors.writeBytes(ProxyConnection.getOutput(this), data);
          lastWriteSize = AppUtils.getLastWriteSize(this) + (data.length + 5);
        } else {
          // A packet without data still gets a zero length as two bytes, each XORed when
          // encryption is on, so the reader sees a full frame.
          AppContext.writeByte(ProxyConnection.getOutput(this), isEncrypted(this) ? encryptByte(this, (byte) 0) : 0);
          AppContext.writeByte(ProxyConnection.getOutput(this), isEncrypted(this) ? encryptByte(this, (byte) 0) : 0);
          lastWriteSize = AppUtils.getLastWriteSize(this) + 5;
        }
        AppContext.flush(ProxyConnection.getOutput(this));
      } catch (IOException ioe) {
        AppContext.logException(ioe);
        disconnect();
      }
    }
  }

  public static DataOutputStream getOutput(Object o) {
    return GameHelpers.gameGuard() > 0 ? ((ProxyConnection) o).output : null;
  }

  public static byte encryptByte(Object o, byte b) {
    return AppContext.contextGuard() < 0 ? ((ProxyConnection) o).xorWrite(b) : 0;
  }

  public void connect(final String ip, final int port) {
    // Returns at once when a connection is already open or busy, or when the 50 ms retry window
    // from the last attempt has not passed.
    if (StaticHelpers.isOpen(this) || CallGuards.isBusy(this)) {
      return;
    }
    if (Dispatch.currentTimeMillis() < getNextRetryTime(this)) {
      return;
    }

    nextRetryTime = Dispatch.currentTimeMillis() + 50L;
    if (ObjectAccessors.isMainConnection(this)) {
      // -1 marks the main connection as connecting until releaseResources sets it back to 0.
      GameScreen3.connectionStatus = -1;
    }
    // Every new session starts unencrypted, so the first frames go out in plain form.
    encrypted = false;
    ObjectAccessors.resetConnection(this);
    // Opening the socket runs on its own thread, so connect returns without waiting for the
    // network.
    connectThread = new Thread(new ConnectTask(this, ip, port));
    ObjectAccessors.startThread(connectThread);
  }

  public void setListener(final ConnectionListener listener) {
    stats = listener;
  }

  @Override
  public void handle(Packet packet) {
    send(packet);
  }

  public void send(final Packet packet) {
    // Packets are only queued here; the SendLoop decides when they are written.
    ProxyConnection.enqueue(ProxyConnection.getSendLoop(this), packet);
  }

  public void disconnect() {
    ProxyConnection.releaseResources(this);
  }

  /**
   * Logs the peer address, the configured server address at serverIndex, and the result of
   * GameHelpers.indexOf on the two. Returns true only when that result is not -1; with no socket
   * or on any exception it returns false.
   */
  public boolean isEnvironmentValid() {
    if (ProxyConnection.getSocketConnection(this) != null) {
      try {
        final StringBuilder sb = new StringBuilder();
        final String prefix = GameHelpers.decodeString(getEncodedTable(), 0, 15, 1104);
        CallGuards.append(sb, prefix);
        final String address = Dispatch.addressToString(SafeCalls.getAddress(getSocket(getSocketConnection(this))));
        CallGuards.append(sb, address);
        final String o = GameHelpers.builderToString(sb);
        AppContext.log(o);

        final StringBuilder sb2 = new StringBuilder();
        CallGuards.append(sb2, StringDecoderE.decode(getEncodedTable(), 15, 15, 1897));
        CallGuards.append(sb2, CallGuards.getServerAddresses()[AppHelper.getServerIndex()]);
        final String o2 = GameHelpers.builderToString(sb2);
        AppContext.log(o2);

        final StringBuilder sb3 = new StringBuilder();
        CallGuards.append(sb3, AppContext.decodeText(getEncodedTable(), 30, 4, 3121));
        SharedHelpers.append(sb3, GameHelpers.indexOf(Dispatch.addressToString(SafeCalls.getAddress(getSocket(getSocketConnection(this)))),
            CallGuards.getServerAddresses()[AppHelper.getServerIndex()]));
        final String o3 = GameHelpers.builderToString(sb3);
        AppContext.log(o3);
        return GameHelpers.indexOf(Dispatch.addressToString(SafeCalls.getAddress(getSocket(getSocketConnection(this)))),
            CallGuards.getServerAddresses()[AppHelper.getServerIndex()]) != -1;
      } catch (Exception e) {}
    }
    return false;
  }

  public boolean isConnected() {
    // All three must hold: the open flag, a socket inside the SocketConnection, and an input
    // stream.
    if (StaticHelpers.isOpen(this)) {
      final SocketConnection socketConnection = ProxyConnection.getSocketConnection(this);
      if (socketConnection != null) {
        if (ProxyConnection.getSocket(socketConnection) != null) {
          if (AppHelper.getInput(this) != null) {
            return true;
          }
        }
      }
    }
    return false;
  }

  public void clearQueue() {
    synchronized (this) {
      // Empties the SendLoop queue, so packets not yet written are dropped.
      GameHelpers.removeAll(ProxyConnection.getQueue(ProxyConnection.getSendLoop(this)));
    }
  }

  /**
   * Writes straight to the stream, skipping both the queue and the guard used by dispatchPacket.
   */
  public static void sendPacket(ProxyConnection connection, Packet packet) {
    connection.writePacket(packet);
  }

  public static SocketConnection socketOf(ProxyConnection connection) {
    return connection.socketConnection;
  }

  /**
   * Closes only the socket and leaves the streams, threads and fields in place; close errors are
   * ignored.
   */
  public static void closeSocket(ProxyConnection connection) {
    try {
      if (connection.socketConnection != null && connection.socketConnection.socket != null) {
        connection.socketConnection.socket.close();
      }
    } catch (IOException e) {
    }
  }

  /**
   * Flush errors are ignored, so a broken stream shows up on the next write instead.
   */
  public void flush() {
    try {
      if (output != null) {
        output.flush();
      }
    } catch (IOException e) {
    }
  }
}
