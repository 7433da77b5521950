/*
 * Ties an activity to a PurchaseFlow, forwards keys and tokens to the flow, and relays results.
 * attachActivity must run before the flow-based calls: it stores the activity, may show a toast,
 * then builds and guards the flow with this manager as its listener. Each field is read through a
 * static accessor that returns null or false when its own state check fails. So start, dispose and
 * forwardToken do nothing while the flow accessor gives null. The shared instance comes from
 * SharedHelpers.getPurchaseManager().
 */
package app.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.CallGuards;
import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.Result;

import app.util.AppUtils;
import app.util.ObjectAccessors;
import app.util.SafeCalls;

public class PurchaseManager implements PurchaseListener {

	private PurchaseFlow flow;
	public static PurchaseManager instance;
	public static String[] supportKeys = new String[0];
	public static String[] safeKeys = new String[0];
	/**
	 * Starts as AppHelper.defaultToken(). Only updateToken replaces it, and only while connected.
	 */
	String token = AppHelper.defaultToken();
	/**
	 * Set true by onConnected. onDisconnected does not reset it.
	 */
	private boolean connected = false;

    Activity activity;
    
    /**
     * Always returns SharedHelpers.getPurchaseManager(). When that is null, a new manager is first
     * stored in the static instance field.
     */
    public static PurchaseManager getInstance() {
		if (SharedHelpers.getPurchaseManager() == null) {
			instance = new PurchaseManager();
			return SharedHelpers.getPurchaseManager();
		} else {
			return SharedHelpers.getPurchaseManager();
		}
	}
    
    /**
     * The activity is stored before the check so report can show its toast against it. A failed
     * check only shows the toast, and setup continues. Both strings come from one array, at offset
     * 0 with length 94, then at offset 94 with length 392.
     */
    public void attachActivity(Activity activity) {
        this.activity = activity;

        if (!StaticHelpers.checkActivity(activity)) {
            reportTo(this, SharedHelpers.decode(getEncodedData(), 0, 94, 2784));
        }

        // The activity is read through its guard, so the flow can be built with null when
        // SafeCalls.safeState() is negative. This manager is passed as the PurchaseListener
        // argument.
        flow = new PurchaseFlow(getActivity(this), GameHelpers.getOrSignature(getEncodedData(), 94, 392, 2018), this);
        CallGuards.guardFlow(flow);
    }
    
    @Override
	public void onConnected() {
		connected = true;
	}

	@Override
	public void onDisconnected() {
	}


	@Override
	public void deliverResult(String result, Result r) {
		Result res = SupportUtils.findResult(getFlow(this), getToken(this));
		if(res != null) {
			String id = AppHelper.getAppId();
			int code = AppContext.getCode(res);
			String msg = AppContext.getMessage(res);
			CallGuards.reportResult(id, code, msg, AppHelper.defaultToken());
		}
		
	}


	@Override
	public void onError(int error, Throwable ex) {
	}
	
	
	/**
	 * Returns whatever StaticHelpers.handleResult gives for the current flow, which is null when
	 * the flow guard trips.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		PurchaseFlow flow = getFlow(this);
		return StaticHelpers.handleResult(flow, requestCode, resultCode, data);
	}
	
	/**
	 * Closes the flow only when the guarded accessor returns one. The flow field itself is not
	 * reset here.
	 */
	public void dispose() {
		PurchaseFlow flow = getFlow(this);
		if(flow != null) {
			ObjectAccessors.closeFlow(flow);
		}
	}
	
	/**
	 * Support keys go first, then safe keys. Each one passes through SupportUtils.forwardKey with
	 * this manager, not straight to forwardToken.
	 */
	public void processEntries() {
		for(String key : SupportUtils.getSupportKeys()) {
			SupportUtils.forwardKey(this, key);
		}
		
		for(String key : SafeCalls.getSafeKeys()) {
			SupportUtils.forwardKey(this, key);
		}
	}
	
	/**
	 * While not connected, the new token is dropped, not queued. When connected, it is stored
	 * first, then passed with the flow and activity to GameHelpers.storeToken.
	 */
	public void updateToken(String newToken) {
		if(isConnected(this)) {
			token = newToken;
			PurchaseFlow flow = getFlow(this);
			Activity activity = getActivity(this);
			GameHelpers.storeToken(flow, activity, token);
		}
	}
	
	public void forward(String key) {
		forwardToken(key);
	}

	/**
	 * Does nothing before attachActivity, because the flow field is still null then.
	 */
	public void start() {
		PurchaseFlow flow = getFlow(this);
		if (flow != null) {
			flow.startSetup();
		}
	}

	public static void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
		getInstance().handleActivityResult(requestCode, resultCode, data);
	}

	/** Sends the purchase result (app id, response code, message, purchase token) to the server. */
	public static void sendResult(String id, int code, String message, String token) {
		// The response code is narrowed to a byte, so a code of 300 would arrive as 44.
		MessageSender.instance.sendName(MessageSender.PURCHASE, id, message, token, (byte) code);
	}

	/**
	 * A null flow, from the guard or because attachActivity has not run, makes this a no-op.
	 */
	public void forwardToken(String token) {
		PurchaseFlow flow = getFlow(this);
		if(flow != null) {
			AppContext.dispatchTo(flow, token);
		}
	}
	
	/**
	 * Each accessor below checks its own state value before casting the argument and reading one
	 * field. The conditions differ: here a negative safeState() gives null, while getFlow returns
	 * null for a positive guard().
	 */
	public static Activity getActivity(Object object) {
        if (SafeCalls.safeState() < 0) {
            return null;
        }
        return ((PurchaseManager) object).activity;
    }
	public static String getToken(Object object) {
        if (Dispatch.dispatchState() <= 0) {
            return null;
        }
        return ((PurchaseManager) object).token;
    }
	public static PurchaseFlow getFlow(Object object) {
        if (SharedHelpers.guard() > 0) {
            return null;
        }
        return ((PurchaseManager) object).flow;
    }
	public static boolean isConnected(Object object) {
        if (AppUtils.utilState() <= 0) {
            return false;
        }
        return ((PurchaseManager) object).connected;
    }
	/**
	 * Shows nothing when SupportUtils.supportState() is positive. The message is cast to String,
	 * so a non-String argument throws ClassCastException.
	 */
	public static void reportTo(Object object, Object message) {
        if (SupportUtils.supportState() > 0) {
            return;
        }
        ((PurchaseManager) object).report((String) message);
    }
    /**
     * The duration argument 1 equals Toast.LENGTH_LONG. The activity comes through its guard and
     * may be null.
     */
    private void report(String message) {
        Toast toast = CallGuards.makeText(getActivity(this), message, 1);
        AppContext.show(toast);
    }

    /**
     * Returns the array only while StaticHelpers.staticState() is negative, otherwise null, which
     * attachActivity hands to both its string calls.
     */
    public static short[] getEncodedData() {
        return StaticHelpers.staticState() < 0 ? ENCODED_DATA : null;
    }

    // Encoded cipher data
    private static final short[] ENCODED_DATA = {
             2729,  2702,  2765,  2689,  2704,  2704,  2752,  2690,  2697,  2700,
              2700,  2697,  2702,  2695,  2752,  2707,  2693,  2706,  2710,  2697,
              2691,  2693,  2752,  2697,  2707,  2752,  2709,  2702,  2689,  2710,
              2689,  2697,  2700,  2689,  2690,  2700,  2693,  2764,  2752,  2704,
              2700,  2693,  2689,  2707,  2693,  2752,  2709,  2704,  2695,  2706,
              2689,  2692,  2693,  2752,  2721,  2702,  2692,  2706,  2703,  2697,
              2692,  2752,  2733,  2689,  2706,  2699,  2693,  2708,  2767,  2736,
              2700,  2689,  2713,  2752,  2708,  2703,  2752,  2710,  2693,  2706,
              2707,  2697,  2703,  2702,  2752,  2782,  2781,  2752,  2771,  2766,
              2777,  2766,  2769,  2774,  1967,  1963,  1963,  1952,  1963,  1928,
              1955,  1964,  1952,  1925,  1929,  1939,  1930,  1929,  1931,  1957,
              2011,  1941,  2002,  1952,  1955,  1971,  1959,  1956,  1955,  1955,
              1965,  1953,  1955,  1971,  2010,  1955,  1967,  1963,  1963,  1952,
              1953,  1925,  1961,  1953,  1955,  1971,  1959,  1955,  1938,  1925,
              1937,  1934,  1970,  2002,  1932,  1930,  1997,  1941,  1976,  1939,
              1956,  1943,  2001,  1923,  1938,  1934,  1927,  2001,  1969,  1974,
              1924,  2005,  1928,  1921,  1936,  1928,  1923,  1935,  1997,  1968,
              2011,  1931,  2000,  1997,  1932,  1921,  1976,  1940,  1961,  1944,
              2002,  1937,  1952,  1955,  1958,  1921,  1952,  1968,  1993,  1952,
              1968,  1952,  1960,  1979,  1971,  1928,  1937,  2002,  1978,  1932,
              1933,  1934,  1959,  1963,  1997,  1979,  2006,  1958,  2007,  1946,
              1972,  1976,  1932,  1963,  1926,  1979,  1923,  1976,  1933,  1971,
              1938,  1952,  1953,  1940,  1955,  2000,  2001,  2002,  1974,  2003,
              1932,  1934,  1932,  2001,  1925,  1934,  2010,  1967,  1925,  1993,
              1997,  1929,  1969,  2006,  1974,  1975,  1941,  2007,  1962,  1925,
              1947,  1993,  1955,  1979,  1966,  1975,  1937,  1974,  1974,  1952,
              1930,  1972,  1960,  2011,  1928,  2005,  2005,  1958,  1946,  1923,
              1974,  1929,  1956,  1968,  1938,  1938,  1928,  1923,  1953,  1943,
              2007,  1953,  1925,  1971,  2000,  1920,  1928,  1967,  2002,  1939,
              1965,  1929,  2003,  1920,  1940,  1942,  1935,  2002,  1947,  1961,
              1940,  2006,  1937,  1997,  1959,  1963,  1940,  1993,  1972,  1938,
              1966,  1926,  1963,  1956,  1957,  2007,  1946,  2006,  1935,  1957,
              2000,  1923,  1928,  1940,  1958,  1976,  1932,  1971,  1952,  2006,
              1963,  1926,  1964,  1926,  2002,  1960,  2010,  1979,  1960,  1993,
              1932,  1962,  1968,  2006,  1929,  1963,  1957,  1959,  2010,  2005,
              1997,  1920,  1944,  1978,  1944,  1942,  1938,  1976,  2003,  1920,
              1939,  1962,  1967,  1958,  1943,  1960,  1993,  1967,  1935,  1978,
              2006,  1962,  1920,  2006,  1975,  1935,  1933,  1979,  1965,  1972,
              1967,  1920,  1975,  1946,  1966,  1921,  1941,  2004,  1969,  1978,
              1944,  2004,  1937,  1975,  1958,  1931,  1940,  1928,  2011,  1993,
              2000,  1979,  1964,  1973,  1957,  2006,  1924,  1938,  1962,  1947,
              1932,  2002,  1952,  2000,  1935,  1958,  1978,  1925,  1962,  1923,
              1947,  1969,  1969,  1921,  1993,  1959,  1962,  1926,  1958,  1975,
              1969,  1979,  1921,  1974,  2002,  2010,  1955,  1941,  1927,  1930,
              2005,  2005,  2000,  1940,  1934,  1970,  1972,  1974,  1997,  1934,
              1955,  1972,  1953,  1997,  1962,  2000,  2011,  1969,  1930,  1928,
              1974,  1941,  1927,  1997,  1941,  1926,  2002,  1979,  1966,  1936,
              1925,  1927,  2000,  1956,  1925,  1939,  1932,  1972,  1970,  1941,
              1963,  1958,  1955,  1971,  1955,  1952};

}
