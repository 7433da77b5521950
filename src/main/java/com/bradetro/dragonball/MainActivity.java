/*
 * Android activity that hosts the game. onCreate requests a window feature, sets window flags,
 * stores itself in static fields, attaches a new GameMain, sets the layout, runs a task and
 * attaches itself to the purchase manager. Most text comes from one static pool of shorts: each
 * string is a slice given by offset, length and key, decoded by helper calls while the class
 * loads. Soft-input state passes through the static cmd and tempE: setInputType and
 * startMainThread set them and post a runnable to the UI thread, and process adds or removes the
 * input view according to Dispatch.getState(). Key and touch handlers close input and disable
 * overlays, and onChange reports connection changes.
 */
package com.bradetro.dragonball;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.android.billingclient.api.SharedHelpers;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.StringDecoderE;
import dispatch.Buffers;

import app.util.SafeCalls;
import app.util.ObjectAccessors;
import app.util.AppUtils;
import app.game.FrameRenderer;
import app.game.Dialog;

import game.GameView;
import game.EditBox;

import app.game.SupportUtils;
import app.game.AppHelper;
import app.game.GameScene;
import app.game.ComposingKeyboard;
import app.game.StartupThread;
import app.game.LoaderThread;
import app.game.MainHandler;
import app.game.Packet;
import app.game.BoardRenderer;
import app.game.GameMain;
import app.game.DurationFormatter;
import app.game.ItemList;
import app.game.OverlayWidget;
import app.game.PurchaseManager;

/**
 * Implements Runnable, but run() has an empty body, so handing this activity to anything that runs
 * it does nothing.
 */
public class MainActivity extends Activity implements Runnable
{

    public static byte type;

    public boolean active;
    public static String[] argNames;
    public static AssetManager assets;
    public static float density;
    public static Dialog dialog;
    public static boolean homeEnabled;
    public static Object homeTarget;
    public static String[] labels;
    public static Object loader;
    public static boolean online;
    public static String[] options;
    public static String[][] productTable;
    public static boolean ready;
    public static game.Task task = new StartTask();
    public static String[][] textTable;
    public static String[][] typeTable;
    public static int versionCode;
    public boolean visible;

	public static String[] hints;
	/**
	 * Pending input command: setInputType stores the caller's type, startMainThread stores 2, and
	 * process resets it to 0 in states 1 and 2.
	 */
	public static int cmd;
	public static String[] titles;
	public static RelativeLayout CtnContent2;
	public static ScrollView Scr;
	public static RelativeLayout CtnContent;
	public static AssetManager asset;
	/**
	 * Set in onCreate; exit() and post() dereference it, so calling either before onCreate throws
	 * NullPointerException.
	 */
	public static MainActivity instance;
	public static GameMain gameMain;
	public static String[] typeAnswer;
	/**
	 * EditBox handed to setInputType; process clears it to null in state 2.
	 */
	public static EditBox tempE;
	/** Encoded string pool, sliced by offset and length in the decode helpers. */
	private static final short[] ENCODED = {2538, 2550, 2523, 2538, 2533, 2548, 2523, 2486, 2481, 1983, 1955, 1934, 1983,
			1968, 1953, 1934, 2016, 2020, 2017, 1962, 1974, 1947, 1962, 1957, 1972, 1947, 2039, 2033, 2036, 780, 784,
			829, 780, 771, 786, 829, 858, 850, 850, 801, 829, 784, 801, 814, 831, 784, 893, 890, 895, 895, 506, 486,
			459, 506, 501, 484, 459, 422, 417, 3279, 3283, 3326, 3279, 3264, 3281, 3326, 3216, 3220, 3217, 2837, 2825,
			2852, 2837, 2842, 2827, 2852, 2888, 2894, 2891, 1651, 1647, 1602, 1651, 1660, 1645, 1602, 1573, 1581, 1581,
			1820, 1792, 1837, 1820, 1811, 1794, 1837, 1856, 1863, 1858, 1858, 2812, 5139, 2754, 2706, 2688, 2695, 2706,
			2780, 2773, 5247, 2769, 284, 8179, 290, 370, 355, 359, 354, 370, 316, 309, 8095, 305, 1060, 6859, 1050,
			1098, 1113, 1119, 1114, 1098, 1028, 1037, 6823, 1033, 3184, 4767, 3150, 3102, 3078, 3086, 3086, 3102, 3152,
			3161, 4851, 3165, 1871, 6560, 1905, 1825, 1843, 1844, 1841, 1841, 1825, 1903, 1894, 6604, 1890, 559, 557,
			572, 584, 602, 605, 584, 559, 557, 549, 571, 3065, 3067, 3050, 2974, 2959, 2955, 2958, 2974, 3065, 3067,
			3059, 3053, 2974, 3175, 3173, 3188, 3072, 3091, 3093, 3088, 3072, 3175, 3173, 3181, 3187, 286, 284, 269,
			377, 353, 361, 361, 377, 286, 284, 276, 266, 1244, 1246, 1231, 1211, 1193, 1198, 1195, 1195, 1211, 1244,
			1246, 1238, 1224, 1457, 1464, 1463, 1469, 1471, 1452, 1461, 1497, 1462, 1471, 1497, 1470, 1468, 1460, 1450,
			1497, 1492, 1497, 1483, 1484, 1497, 1470, 1468, 1460, 1450, 2603, 2617, 2641, 2648, 2647, 2653, 2655, 2636,
			2645, 2634, 2617, 2646, 2655, 2617, 2654, 2652, 2644, 2634, 2617, 2612, 2617, 2600, 2604, 2601, 2617, 2654,
			2652, 2644, 2634, 2617, 3149, 3150, 3144, 3119, 3136, 3145, 3119, 3144, 3146, 3138, 3164, 3119, 3106, 3119,
			3132, 3130, 3135, 3119, 3144, 3146, 3138, 3164, 1196, 1211, 1197, 1189, 1195, 1210, 1230, 1185, 1192, 1230,
			1193, 1195, 1187, 1213, 1230, 1219, 1230, 1238, 1246, 1246, 1230, 1193, 1195, 1187, 1213, 3134, 3133, 3118,
			3118, 3129, 3120, 3164, 3123, 3130, 3164, 3131, 3129, 3121, 3119, 3164, 3153, 3164, 3150, 3145, 3148, 3148,
			3164, 3131, 3129, 3121, 3119, 2829, 2829, 2833, 2831, 2831, 2831, 2847, 2921, 2929, 2939, 2217, 2216, 2209,
			2230, 2216, 2216, 2216, 2232, 2254, 2262, 2268, 1357, 1358, 1350, 1361, 1359, 1359, 1359, 1375, 1321, 1329,
			1339, 2226, 2226, 2239, 2216, 2230, 2230, 2230, 2214, 2256, 2248, 2242, 1892, 1915, 1892, 1893, 1893, 1915,
			1893, 1893, 1893, 1909, 1795, 1819, 1809, 2667, 2667, 2679, 2665, 2665, 2665, 2681, 2575, 2583, 2589, 3225,
			3224, 3217, 3206, 3224, 3224, 3224, 3208, 3326, 3302, 3308, 2109, 2110, 2102, 2081, 2111, 2111, 2111, 2095,
			2137, 2113, 2123, 823, 823, 826, 813, 819, 819, 819, 803, 853, 845, 839, 621, 626, 620, 613, 613, 626, 620,
			620, 620, 636, 522, 530, 536, 2319, 2305, 2333, 2307, 2321, 2309, 2326, 2304, 2021, 2027, 2039, 2025, 2043,
			2031, 2044, 2026, 2516, 2515, 2509, 2504, 2505, 2530, 2512, 2520, 2505, 2517, 2514, 2521, 1848, 1819, 1799,
			1870, 1794, 1948, 1792, 1801, 1870, 1818, 1798, 6531, 1870, 1794, 6607, 1799, 1870, 1821, 1807, 1819, 1870,
			1883, 1870, 1801, 1799, 1932, 1815};
	/**
	 * Static fields are initialised in textual order, so ENCODED must stay declared above this
	 * line or getList() would hand these calls a null pool. The slices are contiguous: 0+9=9,
	 * 9+10=19, 19+10=29, 29+10=39 and 39+11=50, where TEXTS_SECONDARY begins. Changing any length
	 * shifts every later offset.
	 */
	public static final String[] TEXTS_PRIMARY = {AppUtils.decode(getList(), 0, 9, 2436),
			SharedHelpers.decode(getList(), 9, 10, 2001),
			AppHelper.decode(getList(), 19, 10, 1988),
			AppHelper.decode(getList(), 29, 10, 866),
			InputCalls.decode(getList(), 39, 11, 847)};
	/**
	 * Continues the pool from 50 to 100: 50+9, 59+10, 69+10, 79+10, 89+11.
	 */
	public static final String[] TEXTS_SECONDARY = {SafeCalls.decode(getList(), 50, 9, 404),
			Buffers.decode(getList(), 59, 10, 3233),
			StateCalls.decode(getList(), 69, 10, 2939),
			StringDecoderE.decode(getList(), 79, 10, 1565),
			Dispatch.decode(getList(), 89, 11, 1906)};
	/**
	 * All three rows hold the same TEXTS_PRIMARY array reference, so changing an element through
	 * any row changes all three.
	 */
	public static final String[][] TEXT_TABLE = {MainActivity.TEXTS_PRIMARY, MainActivity.TEXTS_PRIMARY,
			MainActivity.TEXTS_PRIMARY};
	public static String[] rowFirst;
	public static String[] rowSecond;
	public static String[] rowThird;
	/**
	 * Each row is assigned to its rowFirst, rowSecond or rowThird field inside the initializer, so
	 * those fields and the table rows are the same arrays. The slices run from 100 to 349: the
	 * first row ends at 160, the second at 221, the third at 349.
	 */
	public static final String[][] ROW_TABLE = {MainActivity.rowFirst = new String[]{AppUtils.decode(getList(),
			100, 11, 2738), Dispatch.decode(getList(), 111, 12, 338),
			Dispatch.decode(getList(), 123, 12, 1130),
			AppHelper.decode(getList(), 135, 12, 3134),
			StateCalls.decode(getList(), 147, 13, 1793)},
			MainActivity.rowSecond = new String[]{StateCalls.decode(getList(), 160, 11, 616),
			Buffers.decode(getList(), 171, 13, 3006),
			SharedHelpers.decode(getList(), 184, 12, 3104),
			Buffers.decode(getList(), 196, 12, 345),
			AppUtils.decode(getList(), 208, 13, 1179)},
			MainActivity.rowThird = new String[]{SharedHelpers.decode(getList(), 221, 25, 1529),
			StringDecoderE.decode(getList(), 246, 30, 2585),
			SharedHelpers.decode(getList(), 276, 22, 3087),
			StateCalls.decode(getList(), 298, 25, 1262),
			SafeCalls.decode(getList(), 323, 26, 3196)}};
	public static String[] altRowFirst;
	public static String[] altRowSecond;
	/**
	 * Final but unassigned here; the static block below gives it its only value.
	 */
	public static final String[][] ALT_ROW_TABLE;
	public static ItemList itemList;
	public static int start;
	public boolean connectPending;
	public boolean disconnectPending;
	/**
	 * Per-instance handler built around this activity; getHandler and post read it.
	 */
	private Handler handler = new MainHandler(this);

	/**
	 * Runs after the field initializers above and continues the pool from 349: the first array
	 * ends at 405, the second at 461. onCreate then uses 461 to 477, process 477 to 489 and
	 * onChange 489 to 516.
	 */
	static
	{
		String[] first = altRowFirst = new String[]{Dispatch.decode(getList(), 349, 10, 2879),
				SharedHelpers.decode(getList(), 359, 11, 2200),
				Dispatch.decode(getList(), 370, 11, 1407),
				GameHelpers.decode(getList(), 381, 11, 2182),
				SupportUtils.decode(getList(), 392, 13, 1877)};
		String[] second = {AppHelper.decode(getList(), 405, 10, 2649),
				AppUtils.decode(getList(), 415, 11, 3240),
				Buffers.decode(getList(), 426, 11, 2063),
				SupportUtils.decode(getList(), 437, 11, 771),
				SupportUtils.decode(getList(), 448, 13, 604)};
		altRowSecond = second;
		// Rows two and three are the same array, second.
		ALT_ROW_TABLE = new String[][]{first, second, second};
		itemList = new ItemList();
		start = 0;
	}

	/**
	 * Returns the handler only when AppHelper.guardValue() is negative and null otherwise. In the
	 * first case an argument that is not a MainActivity throws ClassCastException.
	 */
	public static Handler getHandler(Object mains) {
		return (AppHelper.guardValue() < 0) ? ((MainActivity) mains).handler
				: null;
	}

	/**
	 * Returns the pool itself, not a copy, when GameHelpers.guardValue() is positive, and null
	 * otherwise. Writing into the returned array would change every later decode.
	 */
	public static short[] getList()
	{
		return (GameHelpers.guardValue() > 0) ? ENCODED : null;
	}

	/**
	 * Plain delegate to getHandler, so it returns null under the same condition.
	 */
	public static Handler handlerOf(MainActivity activity)
	{
		return getHandler(activity);
	}

	/**
	 * Any exception from AppHelper.initialize is swallowed, so a failed initialisation leaves no
	 * trace here.
	 */
	public static void init() {
		try {
			AppHelper.initialize(ObjectAccessors.getContext());
		} catch (Exception e) {
		}
	}


	/**
	 * Acts only in debug mode. It consumes the packet input in sequence: a string, then
	 * firstNumber, then secondNumber. Reordering the reads changes which value lands in which
	 * field. Exceptions are swallowed, so a failure after the first number leaves firstNumber
	 * updated while secondNumber and the setting stay unchanged.
	 */
	public static void onLoad(Packet h)
	{
		try
		{
			if (InputCalls.isDebug()) {
				String s = StateCalls.readString(Dispatch.getInput(h));
				DurationFormatter.firstNumber = ObjectAccessors.readNumber(Dispatch.getInput(h));
				DurationFormatter.secondNumber = ObjectAccessors.readNumber(Dispatch.getInput(h));
				SupportUtils.saveSetting(
						ObjectAccessors.getContext(), s);
			}
		}
		catch (Exception e) {
		}
	}

	/**
	 * Returns AppUtils.startValue() plus one and also stores it in start; for example a start
	 * value of 4 yields and stores 5.
	 */
	public static int genI()
	{
		return start = AppUtils.startValue() + 1;
	}

	/**
	 * Both the type table and the hint table are indexed by the same byte from Dispatch.getType().
	 * A negative or too-large value throws ArrayIndexOutOfBoundsException, and in that case titles
	 * has already been replaced.
	 */
	public static void loadArray()
	{
		titles = SupportUtils.getTitles();
		String[][] s = GameHelpers.getTypeTable();
		byte i = Dispatch.getType();
		typeAnswer = s[i];
		hints = ObjectAccessors
				.getHintTable()[i];
	}

	/**
	 * Appends the text through Buffers.log only in debug mode; otherwise the text is dropped.
	 */
	public static void appendCommand(String s)
	{
		if (InputCalls.isDebug())
			Buffers.log(
					ObjectAccessors.getContext(), s);
	}

	/**
	 * While input is active, a touch closes it for each keyboard whose id matches the input view's
	 * id, provided x lies left of width minus margin. With width 1080 and margin 100, x=900 closes
	 * input and x=1000 does not. The event is always passed to super, so views still receive the
	 * touch.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		if (StateCalls.isInputActive())
		{
			for (int i = 0; i < GameHelpers.size(SupportUtils
					.getKeyboards()); i++)
			{
				if (ObjectAccessors.getId((ComposingKeyboard) AppUtils
								.itemAt(SupportUtils.getKeyboards(), i)) == AppHelper
						.getId(InputCalls.getInputView())
						&& StateCalls.getX(event) < ObjectAccessors
								.getWidth()
								- ObjectAccessors.getMargin())
				{
					EditBox.inputActive = false;
					Dispatch.hideInput(ObjectAccessors.getActivity());
					if (StateCalls.isVisible(Dispatch.getOverlay()))
						Dispatch.getOverlay().enabled = false;
					// Each board and its overlay are null-checked separately, so a board without
					// an overlay is skipped.
					BoardRenderer sH;
					if ((sH = Dispatch.getBoard()) != null)
					{
						OverlayWidget sk = ObjectAccessors.getOverlay(sH);
						if (sk != null)
							sk.enabled = false;
					}
					BoardRenderer sH2;
					if ((sH2 = AppHelper.getSecondBoard()) != null)
					{
						OverlayWidget sk2 = ObjectAccessors.getOverlay(sH2);
						if (sk2 != null)
							sk2.enabled = false;
					}
				}
			}
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The result goes to ObjectAccessors first and then to the framework handler.
		ObjectAccessors.onActivityResult(ObjectAccessors.getContext(), requestCode, resultCode,
				data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle b)
	{
		// super.onCreate must come first. The window feature is requested before any
		// setContentView call, which Android requires for window features.
		super.onCreate(b);
		SupportUtils.requestWindowFeature(this, 1);
		AppUtils.setFlags(AppUtils.getWindow(this),
				1024, 1024);
		asset = SupportUtils.getAssets(this);
		// instance and GameView.activity are set here; exit and post depend on instance.
		instance = this;
		Dispatch.attach(gameMain = new GameMain(), this);
		SharedHelpers.setContentView(this,
				AppUtils.getLayoutId());
		GameView.activity = this;
		Dispatch.execute(ObjectAccessors.getTask());
		// The system-service name and the lock tag both come from the pool (461 and 469, eight
		// each). The lock created from the keyguard service is passed to a guarded disable call.
		ObjectAccessors.disableKeyguardGuarded(StateCalls.newKeyguardLock((KeyguardManager) SharedHelpers
				.getSystemService(this,
						SafeCalls.decode(getList(), 461, 8, 2404)),
				AppUtils.decode(getList(), 469, 8, 1934)));
		SupportUtils.register(ObjectAccessors.getContext(), this);
		// The purchase flow that onActivityResult forwards to.
		PurchaseManager.getInstance().attachActivity(this);
	}

	@Override
	public void onDestroy()
	{
		// Keyboards and the loader are released before super.onDestroy, and shutdown runs after
		// it.
		InputCalls.clear(SupportUtils.getKeyboards());
		AppUtils.release(SupportUtils.getLoader());
		super.onDestroy();
		StateCalls.shutdown(ObjectAccessors.getContext());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean b = false;
		// Menu, back and settings are consumed (true) only when no dialog is open. With a dialog
		// showing, b stays false and super is not called, so these keys report unhandled.
		if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_SETTINGS)
		{
			if (SafeCalls.getDialog() == null)
			{
				if (StateCalls.isInputActive())
				{
					EditBox.inputActive = false;
					Dispatch.hideInput(ObjectAccessors.getActivity());
					SharedHelpers.setInputType((MainActivity) AppHelper.getActivity(), 2,
							InputCalls.getInputView());
					if (StateCalls.isVisible(Dispatch.getOverlay()))
					{
						// Each overlay's text is appended to Buffers before its parent is hidden.
						Buffers.append(GameHelpers.getText(Dispatch.getOverlay()));
						SafeCalls.hide(SafeCalls.getParent(Dispatch.getOverlay()));
					}
					BoardRenderer sH;
					if ((sH = Dispatch.getBoard()) != null && AppHelper.isActive(sH))
					{
						OverlayWidget sk = ObjectAccessors.getOverlay(sH);
						if (sk != null)
						{
							Buffers.append(GameHelpers.getText(sk));
							SafeCalls.hide(SafeCalls
									.getParent(ObjectAccessors.getOverlay(Dispatch.getBoard())));
						}
					}
					BoardRenderer sH2;
					if ((sH2 = AppHelper.getSecondBoard()) != null && AppHelper.isActive(sH2))
					{
						OverlayWidget sk2 = ObjectAccessors.getOverlay(sH2);
						if (sk2 != null)
						{
							Buffers.append(GameHelpers.getText(sk2));
							SafeCalls.hide(SafeCalls
									.getParent(ObjectAccessors.getOverlay(AppHelper.getSecondBoard())));
						}
					}
				}
				else
					SupportUtils.onBack();
				// Both branches, closing input or going back, mark the key as handled.
				b = true;
			}
		}
		else
		{
			if (keyCode == KeyEvent.KEYCODE_HOME
					&& AppUtils.isHomeEnabled())
				InputCalls.handleHome(SupportUtils.getHomeTarget());
			// FrameRenderer gets the key and its Unicode character first; if it returns true, the
			// framework never sees the key.
			if (FrameRenderer.pressKey(keyCode, event.getUnicodeChar()))
				return true;
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}

	@Override
	protected void onResume()
	{
		// Only when Buffers reports ready: a scene is created if none exists, then the game is
		// unpaused and started before super.onResume runs.
		if (Buffers.isReady())
		{
			if (InputCalls.getScene() == null)
				FrameRenderer.scene = new GameScene();
			FrameRenderer.paused = false;
			GameScene.running = true;
			InputCalls.startScene();
			Buffers.start(InputCalls.getScene());
		}
		super.onResume();
	}

	@Override
	public void run()
	{
	}

	/**
	 * cmd and tempE are static, so a second call made before StartupThread runs overwrites the
	 * first call's values.
	 */
	public void setInputType(int type, EditBox h)
	{
		cmd = type;
		tempE = h;
		ObjectAccessors.runOnUiThread(new StartupThread(this));
	}

	/**
	 * Creates CtnContent2, Scr and CtnContent and stores them in static fields. It then nests the
	 * views through the helper getters, sets the root layout as the content view and makes the
	 * root, scroll view and container focusable, including in touch mode.
	 */
	public void setLayout(GameView s)
	{
		Dispatch.addView(CtnContent2 = new RelativeLayout(this), s);
		Scr = new ScrollView(this);
		RelativeLayout layout = CtnContent = new RelativeLayout(this);
		SharedHelpers.addView(Dispatch.getScrollView(), layout);
		Dispatch.addView(GameHelpers.getRootLayout(),
				Dispatch.getScrollView());
		SafeCalls.setContentView(this,
				GameHelpers.getRootLayout());
		SharedHelpers.setFocusable(GameHelpers.getRootLayout(), true);
		SafeCalls.setTouchFocusable(GameHelpers.getRootLayout(), true);
		SharedHelpers
				.setFocusable(Dispatch.getScrollView(), true);
		SafeCalls.setTouchFocusable(Dispatch.getScrollView(), true);
		SharedHelpers.setFocusable(AppHelper.getContainer(), true);
		SafeCalls.setTouchFocusable(AppHelper.getContainer(),
				true);
	}

	/**
	 * Does nothing when there is no input view; otherwise it queues removal by setting cmd to 2
	 * and posting LoaderThread.
	 */
	public void startMainThread()
	{
		if (InputCalls.getInputView() != null)
		{
			cmd = 2;
			ObjectAccessors.runOnUiThread(new LoaderThread(this));
		}
	}


	/**
	 * State 0 and any unlisted state do nothing. State 1 attaches the input view, focuses it and
	 * shows the soft keyboard. State 2 detaches the view and clears tempE. Both states reset cmd
	 * to 0.
	 */
	public void process()
	{
		switch (Dispatch.getState())
		{
			case 0:
				break;
			case 1:
				Dispatch.addView(AppHelper.getContainer(), InputCalls.getInputView());
				cmd = 0;
				SupportUtils.requestFocus(InputCalls.getInputView());
				SharedHelpers.setFocusable(InputCalls.getInputView(), true);
				SafeCalls.setTouchFocusable(InputCalls.getInputView(), true);
				// The service name is the pool slice at 477 of length 12; flag 0 asks for no
				// special show behaviour.
				Dispatch.showSoftInput((InputMethodManager) SharedHelpers.getSystemService(ObjectAccessors.getActivity(),
						InputCalls.decode(getList(), 477, 12, 2493)), InputCalls.getInputView(), 0);
				break;
			case 2:
				AppHelper.removeView(AppHelper.getContainer(),
						InputCalls.getInputView());
				cmd = 0;
				tempE = null;
				break;
		}
	}

	/**
	 * Both checks run on every call, so one call can report connect and then disconnect. A
	 * connection sends state 0 and then either messages the game handler with code 999 or shows
	 * the pooled text at 489 of length 27 when offline. A disconnection sends state 1.
	 */
	public void onChange()
	{
		if (GameHelpers.isConnected(this))
		{
			DurationFormatter.connected = true;
			GameHelpers.sendState(AppHelper.getSender(), (byte) 0);
			connectPending = false;
			if (SafeCalls.isOnline())
			{
				Buffers.sendMessage(AppHelper.getGameHandler(), 999,
						null);
				ObjectAccessors.onConnected();
			}
			else
				AppUtils.showMessage(StateCalls.decode(getList(), 489, 27, 1902));
		}
		if (GameHelpers.isDisconnected(this))
		{
			GameHelpers.sendState(AppHelper.getSender(), (byte) 1);
			disconnectPending = false;
		}
	}

	/**
	 * Finishes the stored instance, which must already be set by onCreate.
	 */
	public static void exit() {
		instance.finish();
	}

	public void hideInput() {
		InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Hides the keyboard using the decor view's window token, with flags 0.
		manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	}

	public static void logIfDebug(String text) {
		// Writes to the Android log at debug priority under the tag MainActivity.
		android.util.Log.d("MainActivity", text);
	}

	public static void post(game.Task task) {
		// Enqueues the task on the current instance's handler; it needs onCreate to have run.
		instance.handler.post(task);
	}

	public void onConnected() {
		// Clears only connectPending; disconnectPending is cleared only in onChange.
		connectPending = false;
	}
}
