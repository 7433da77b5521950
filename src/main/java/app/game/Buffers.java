/*
 * Groups parallel short and byte arrays with a connection and shared cache.
 */
package app.game;

public class Buffers {
		public short[] primary, secondary;
		public byte[] bytes;
		public short[] xs, ys;
		public byte[] kinds;
		public Connection connection;
		public static SynchronizedCache cache;
	}
