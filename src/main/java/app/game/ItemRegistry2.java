/*
 * Keeps countdown views in a shared table keyed by their id boxed as Short, so register and find
 * match keys by value.
 */
package app.game;

import com.bradetro.dragonball.AppContext;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;

import app.util.SafeCalls;

import java.util.Hashtable;

public class ItemRegistry2 {

    public static Hashtable countdowns;

	public static short[] getCodes() {
		if(GameHelpers.codesGuard() < 0)
			return null;
		return _codes;
	}

	private static final short[] _codes = { (short)0x488, (short)0x48D, (short)0x495, (short)0x497, (short)0x492, (short)0x492 };

	/**
	 * Static fields initialize in textual order, so _codes is already set when this cache is
	 * built.
	 */
	public static SynchronizedCache cache = new SynchronizedCache(SafeCalls.decodeText(getCodes(), 0, 6, 1246));

	public static void register(CountdownView item) { GameHelpers.putEntry(Dispatch.countdownTable(), new Short(SupportUtils.countdownId(item)), item); }

	public static CountdownView find(short key) { return (CountdownView)AppContext.getEntry(Dispatch.countdownTable(), new Short(key)); }

}
