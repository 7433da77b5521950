/*
 * Runs a reader loop for one proxy connection: it reads typed, length-prefixed packets from the
 * connection's stream and hands each one to the connection's listener. Packet type -27 is handled
 * here instead. It carries a byte table, a title string and a version number, and it sets the
 * connection's encrypted flag. From then on, packet bodies and short headers go through the
 * connection's byte decoder. When the loop ends, the listener gets a report based on elapsed time,
 * and the socket is closed. Most static wrappers act only when a separate helper value passes a
 * sign check, and otherwise return null, zero or false.
 */
package app.game;

import com.android.billingclient.api.BattleEvents;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.StringDecoderE;
import app.dispatch.CallGuards;

import java.io.IOException;

import app.util.SafeCalls;
import app.util.ObjectAccessors;
import app.util.AppUtils;

class MessageReader implements Runnable {

	/**
	 * Short table that the text-decoding calls read in slices to build the traffic label.
	 */
	private static final short[] ENCODED_DATA = {2414, 3323, 3282, 625, 3057, 3032};
	/**
	 * Connection whose stream, table, flags, position, label and listener this reader reads and
	 * updates.
	 */
	final ProxyConnection proxy;

	MessageReader(ProxyConnection proxy) {
		this.proxy = proxy;
	}

	/**
	 * Returns the table only when probe() is zero or negative, otherwise null.
	 */
	public static short[] getEncodedData() {
		return CallGuards.probe() <= 0 ? ENCODED_DATA : null;
	}

	public static Packet readNextOf(Object x) throws IOException {
		return AppHelper.gate() < 0 ? ((MessageReader) x).readNext() : null;
	}

	public static SocketConnection socketOf(Object x) {
		return GameHelpers.hasHandler() > 0 ? ProxyConnection.socketOf((ProxyConnection) x) : null;
	}

	public static void decodeTableOf(Object o, Object o2) {
		if (SupportUtils.modeCheck() < 0) {
			((MessageReader) o).decodeTable((Packet) o2);
		}
	}

	public static byte decodeByte(Object x, byte b) {
		return AppUtils.flagValue() > 0 ? ProxyConnection.decodeByte((ProxyConnection) x, b) : (byte) 0;
	}

	public static ProxyConnection proxyOf(Object x) {
		return AppHelper.gate() < 0 ? ((MessageReader) x).proxy : null;
	}

	public static long timestampOf(Object x) {
		return SupportUtils.modeCheck() <= 0 ? ((ProxyConnection) x).timestamp : 0;
	}

	/**
	 * Reads a size byte, then that many raw entries, then chains the entries in place. The
	 * encrypted flag is set only after chaining, so these bytes are never decoded.
	 */
	private void decodeTable(Packet p) {
		int i = 0;
		byte size = ObjectAccessors.readByte(Dispatch.getStream(p));
		proxyOf(this).table = new byte[size];
		for (int i2 = 0; i2 < size; i2++) {
			SupportUtils.tableOf(proxyOf(this))[i2] = ObjectAccessors.readByte(Dispatch.getStream(p));
		}
		ProxyConnection pc;
		// each table entry is chained by XOR with the one before it
		while (true) {
			pc = proxyOf(this);
			byte[] table = SupportUtils.tableOf(pc);
			if (i < table.length - 1) {
				int i3 = i + 1;
				// table[i] has already been updated, so this gives a running XOR: raw {5, 3, 6}
				// becomes {5, 6, 0}.
				table[i3] = (byte) ((byte) (Byte.valueOf(table[i3]).byteValue() ^ Byte.valueOf(table[i]).byteValue()));
				i = i3;
			} else {
				// Title and version follow the table in the same packet, in this order.
				pc.encrypted = true;
				GameMain.title = AppContext.readString(Dispatch.getStream(p));
				GameMain.version = ObjectAccessors.readInt(Dispatch.getStream(p));
				// Buffers are flushed only when the connection reports ready; both branches end
				// the method.
				if (ObjectAccessors.isReady(proxyOf(this))) {
					CallGuards.flushBuffers();
					return;
				}
				return;
			}
		}
	}

	/**
	 * The three header bytes always pass through decodeByte, but the body is decoded only when the
	 * encrypted flag is set.
	 */
	private Packet readPacket(byte type) throws IOException {
		ProxyConnection proxy2 = proxyOf(this);
		byte sizebyte = decodeByte(proxy2, ObjectAccessors.readByte(AppHelper.streamOf(proxy2)));
		ProxyConnection proxy3 = proxyOf(this);
		byte sizebyte2 = decodeByte(proxy3, ObjectAccessors.readByte(AppHelper.streamOf(proxy3)));
		ProxyConnection proxy4 = proxyOf(this);
		byte sizebyte3 = decodeByte(proxy4, ObjectAccessors.readByte(AppHelper.streamOf(proxy4)));
		// three-byte length, lowest byte first, each byte offset by 128
		int size = (sizebyte2 + 128 + (sizebyte3 + 128) * 256) * 256 + (sizebyte + 128);
		// Decoded bytes -127, -128, -128 give the parts 1, 0, 0 and a size of 1. Decoded bytes
		// -128, -127, -128 give a size of 256.
		byte[] data = new byte[size];
		int rsize = 0;
		int count = 0;
		// Stops when the buffer is full or the stream returns -1; on an early end of stream, the
		// rest of the array stays zero.
		while (count != -1 && rsize < size) {
			count = AppHelper.readInto(AppHelper.streamOf(proxyOf(this)), data, rsize, size - rsize);
			if (count > 0) {
				rsize += count;
				ProxyConnection proxy5 = proxyOf(this);
				// Position grows by the running total plus 5 on each chunk. Chunks of 10 then 20
				// bytes add 15, then 35.
				proxy5.pos = ObjectAccessors.positionOf(proxy5) + (rsize + 5);
				// For a combined position of 2560, the label gets 2 (2560 / 1024) and then 5 (512
				// / 102), with table-decoded text after each.
				int pos = ObjectAccessors.positionOf(AppHelper.currentBuffer()) + AppUtils.lengthOf(AppHelper.currentBuffer());
				ProxyConnection proxy6 = proxyOf(this);
				StringBuilder builder = new StringBuilder();
				BattleEvents.appendInt(builder, pos / 1024);
				CallGuards.appendText(builder, Dispatch.decode(getEncodedData(), 0, 1, 2368));
				BattleEvents.appendInt(builder, pos % 1024 / 102);
				CallGuards.appendText(builder, SafeCalls.decodeText(getEncodedData(), 1, 2, 3248));
				proxy6.trafficText = GameHelpers.textOf(builder);
			}
		}
		if (isClosed(proxyOf(this))) {
			for (int i = 0; i < size; i++) {
				data[i] = decodeByte(proxyOf(this), data[i]);
			}
		}
		return new Packet(type, data);
	}

	public static boolean isClosed(Object x) {
		return StringDecoderE.check() > 0 ? ((ProxyConnection) x).encrypted : false;
	}

	/**
	 * The type byte is decoded only when encrypted. Types 11 and 66, and the five types that break
	 * out of the switch, use the three-byte length of readPacket. All other types use a two-byte
	 * length.
	 */
	private Packet readNext() throws IOException {
		int i = 0;
		byte type = ObjectAccessors.readByte(AppHelper.streamOf(proxyOf(this)));
		ProxyConnection proxy2 = proxyOf(this);
		if (isClosed(proxy2)) {
			type = decodeByte(proxy2, type);
		}
		switch (type) {
			case -87:
			case -74:
			case -67:
			case -66:
			case -32:
				break;
			case 11:
			case 66:
				return readPacketOf(this, type);
			default:
				int size;
				ProxyConnection proxy3 = proxyOf(this);
				if (isClosed(proxy3)) {
					byte sizebyte = ObjectAccessors.readByte(AppHelper.streamOf(proxy3));
					byte sizebyte2 = ObjectAccessors.readByte(AppHelper.streamOf(proxyOf(this)));
					// High byte first, each decoded before masking. Decoded 0x01 and 0x02 give
					// 258.
					size = ((decodeByte(proxyOf(this), sizebyte) & 255) << 8) | (decodeByte(proxyOf(this), sizebyte2) & 255);
				} else {
					size = AppHelper.readShort(AppHelper.streamOf(proxy3));
				}
				byte[] data = new byte[size];
				int rsize = 0;
				int count = 0;
				while (count != -1 && rsize < size) {
					count = AppHelper.readInto(AppHelper.streamOf(proxyOf(this)), data, rsize, size - rsize);
					if (count > 0) {
						rsize += count;
						ProxyConnection proxy4 = proxyOf(this);
						proxy4.pos = ObjectAccessors.positionOf(proxy4) + (rsize + 5);
						int pos = ObjectAccessors.positionOf(AppHelper.currentBuffer()) + AppUtils.lengthOf(AppHelper.currentBuffer());
						ProxyConnection proxy5 = proxyOf(this);
						StringBuilder builder = new StringBuilder();
						BattleEvents.appendInt(builder, pos / 1024);
						CallGuards.appendText(builder, AppUtils.decodeChars(getEncodedData(), 3, 1, 607));
						BattleEvents.appendInt(builder, pos % 1024 / 102);
						CallGuards.appendText(builder, BattleEvents.decodeChars(getEncodedData(), 4, 2, 3002));
						proxy5.trafficText = GameHelpers.textOf(builder);
					}
				}
				if (isClosed(proxyOf(this))) {
					while (i < size) {
						data[i] = decodeByte(proxyOf(this), data[i]);
						i++;
					}
				}
				return new Packet(type, data);
		}
		// Reached only by the five types listed just above, which break out of the switch.
		return readPacketOf(this, type);
	}

	public static void closeProxy(Object x) {
		if (AppHelper.gate() <= 0) {
			ProxyConnection.closeSocket((ProxyConnection) x);
		}
	}

	public static Packet readPacketOf(Object x, byte type) throws IOException {
		return GameHelpers.hasHandler() > 0 ? ((MessageReader) x).readPacket(type) : null;
	}

	@Override
	public void run() {
		try {
			while (AppHelper.isRunning(proxyOf(this))) {
				Packet p = readNextOf(this);
				if (p == null) {
					break;
				}
				try {
					// The table packet is consumed here and never reaches the listener.
					if (Dispatch.typeOf(p) == -27) {
						decodeTableOf(this, p);
					} else {
						StaticHelpers.dispatch(AppUtils.listenerOf(proxyOf(this)), p);
					}
				} catch (Exception e) {
					AppContext.logError(e);
				}
			}
		} catch (Exception e2) {
			// a read failure ends the loop
		}
		ProxyConnection proxy2 = proxyOf(this);
		// If more than 500 ms have passed since the connection's timestamp, recordFast gets the
		// ready state; otherwise recordSlow gets it.
		if (StaticHelpers.hasListener(proxy2)) {
			if (AppUtils.listenerOf(proxy2) != null) {
				long ts = ObjectAccessors.nowMillis();
				ProxyConnection proxy3 = proxyOf(this);
				long tsPrevious = timestampOf(proxy3);
				ConnectionListener connectionListener = AppUtils.listenerOf(proxy3);
				boolean ready = ObjectAccessors.isReady(proxy3);
				if (ts - tsPrevious > 500) {
					SupportUtils.recordFast(connectionListener, ready);
				} else {
					SupportUtils.recordSlow(connectionListener, ready);
				}
			}
			// The socket is closed only when one exists, and only inside the listener check.
			if (socketOf(proxyOf(this)) != null) {
				closeProxy(proxyOf(this));
			}
		}
	}
}
