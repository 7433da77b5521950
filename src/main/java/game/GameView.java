/*
 * A game view built on SurfaceView that registers itself as its holder's callback and draws from
 * its own render thread. The constructor records the context, resources, display rotation and
 * itself in static fields, then picks a drawing scale. surfaceCreated starts a RenderThread when
 * none is alive, and run then locks, renders and unlocks the canvas about every 30 ms. Touch
 * events are divided by a scale divisor and sent through static call helpers, each of which
 * reaches a subclass hook only when its guard value passes.
 */
package game;

import app.game.RenderLoop;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.CallGuards;

import app.util.SafeCalls;
import app.util.ObjectAccessors;
import app.util.AppUtils;

import app.game.SupportUtils;
import app.game.AppHelper;
import app.game.SpriteCanvas;
import app.game.RenderThread;
import app.game.CanvasWrapper;
import app.game.DurationFormatter;

public abstract class GameView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

	/**
	 * Each onDraw reads this through spriteCanvasOf, then hands it to Dispatch.drawSprites and to
	 * the onInput hook.
	 */
	SpriteCanvas spriteCanvas = new SpriteCanvas();
	public RenderThread renderThread;
	/**
	 * Returned by getEncodedChars, and getPlatformName reads its 13 entries.
	 */
	private final static short dragon[] = {1672, 1703, 1709, 1723, 1702, 1696, 1709, 1677, 1708, 1727, 1696, 1706, 1708};
	public SurfaceHolder holder; 
	public static boolean ready;
	public Display display;
	public static Context appContext;
	/**
	 * Each constructor overwrites this, so it holds the most recently built view.
	 */
	public static GameView instance;
	public static int viewMode;
	public static Activity activity;
	public static int rotation;
	public static app.game.ImageHolder coinIcon;



	public static Resources resources;
	/**
	 * The display must be resolved before its rotation is read, and viewMode before updateScale is
	 * called with the screen width.
	 */
	public GameView(Context ctx) {
		super(ctx);
		instance = this;
		resources = SupportUtils.resourcesOf(this);
		holder = SafeCalls.surfaceHolderOf(this);
		appContext = ctx;
		renderThread = new RenderThread(this, this);
		display = AppHelper.defaultDisplay(GameHelpers.windowManagerOf(ObjectAccessors.activityContext()));
		rotation = SafeCalls.rotationOf(display);
		viewMode = AppContext.resolveMode(Dispatch.viewKey(this));
		callUpdateScale(this, ObjectAccessors.screenWidth(), viewMode);
		SharedHelpers.setFocusable(this, true);
		SafeCalls.setDrawing(this, true);
		StaticHelpers.addCallback(SafeCalls.surfaceHolderOf(this), this);
	}


	public void setFullScreenMode(boolean mode) {

	}     


	@Override
	public void onDraw(Canvas c) {
		Dispatch.drawSprites(spriteCanvasOf(this), c);//draw the sprites
		callOnInput(this, spriteCanvasOf(this));
		super.onDraw(c);
	}	
	/**
	 * Casts obj and forwards to onInput only when SharedHelpers.guard() returns zero or less;
	 * otherwise it does nothing.
	 */
	static public void callOnInput(Object obj, Object obj2) {
		if(SharedHelpers.guard() <= 0){
			((GameView)obj).onInput((SpriteCanvas)obj2);}
	}

	/**
	 * Adds the remainder back onto the scaled width: 1081 pixels with divisor 2 gives 540 + 1 =
	 * 541.
	 */
	public int getWidthz() {		
		int res = ObjectAccessors.screenWidth();
		int f = StaticHelpers.scaleDivisor();
		return (res / f) + (ObjectAccessors.screenWidth() % f);
	}
	public int getHeightz() {
		int res = ObjectAccessors.screenHeight();
		int f = StaticHelpers.scaleDivisor();
		return (res / f) + (ObjectAccessors.screenHeight() % f);

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format,int width, int height) {
	}

	/**
	 * Forwards only when StaticHelpers.viewState() is zero or less.
	 */
	static public void callUpdateScale(Object obj, int width, int sizemode){
		if(StaticHelpers.viewState() <= 0)
			((GameView)obj).updateScale(width, sizemode);
	}
	/*
	 * Chooses the drawing scale from the screen size.
	 */
	private void updateScale(int width, int height) {
		// The checks run in sequence on values already divided, so a later block can still
		// overwrite the scale. With 1280 and 960 the first block gives 320 and 240 and scale 4,
		// and neither later test passes. With 800 and 1280 only the second block matches, giving
		// scale 3. If nothing matches, CanvasWrapper.scale keeps its previous value.
		if ((width >= 1280 && height >= 960) || (width >= 960 && height >= 1280)) {
			width /= 4;
			height /= 4;
			CanvasWrapper.scale = 4;
		}
		if ((width >= 720 && height >= 960) || (width >= 960 && height >= 720)) {
			width /= 3;
			height /= 3;
			CanvasWrapper.scale = 3;
		}
		if ((width > 400 && height > 600) || (width > 600 && height > 400)) {
			width /= 2;
			height /= 2;
			CanvasWrapper.scale = 2;
		}
		
		// sizeMode is set on every call, whichever scale was chosen.
		DurationFormatter.sizeMode = ObjectAccessors.lookupValue(this, SupportUtils.configOf());

	}


	static public void callOnTouchUp(Object obj, int x, int y){
		if(SharedHelpers.guard() <= 0)
		((GameView)obj).onTouchUp(x, y);
	}

	/**
	 * Screen pixels are divided by scaleDivisor before reaching the hooks: x = 900 with divisor 3
	 * arrives as 300. With more than one pointer the event is sent as a release and false is
	 * returned. Actions other than down, move and up are ignored but still return true.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean res = true;
		if(CallGuards.pointerCount(event) > 1)  {
			callOnTouchUp(this, 
					(int)StaticHelpers.touchX(event) /
					StaticHelpers.scaleDivisor(), 
					(int)AppContext.touchY(event) / 
					StaticHelpers.scaleDivisor());
			res = false;
		}
		else  {
			switch(SharedHelpers.getAction(event)) {
			case MotionEvent.ACTION_DOWN:
				callOnTouchDown(this, (int)StaticHelpers.touchX(event) / 
						StaticHelpers.scaleDivisor(), (int)AppContext.touchY(event) / 
						StaticHelpers.scaleDivisor());
				break;
			case MotionEvent.ACTION_MOVE:

				callOnTouchMove(this, (int)StaticHelpers.touchX(event) / 
						StaticHelpers.scaleDivisor(), 
						(int)AppContext.touchY(event) / 
						StaticHelpers.scaleDivisor());
				break;
			case MotionEvent.ACTION_UP:
				callOnTouchUp(this, (int)StaticHelpers.touchX(event) / 
						StaticHelpers.scaleDivisor(), 
						(int)AppContext.touchY(event) / 
						StaticHelpers.scaleDivisor());
				break;
			}
		}
		return res;
	}
	/**
	 * Unlike the other helpers, this one forwards when SafeCalls.inputState() is zero or more.
	 */
	static public void callOnTouchMove(Object obj, int x, int y){
		if(SafeCalls.inputState() >= 0)
		((GameView)obj).onTouchMove(x, y);
	}

	/**
	 * Passes the encoded array, start 0, length 13 and the fixed number 1737 to
	 * AppHelper.decodeRange.
	 */
	public static String getPlatformName() {
		return AppHelper.decodeRange(getEncodedChars(), 0, 13, 1737);
	}

	/**
	 * Forwards only when AppHelper.pendingCount() is negative.
	 */
	static public void callOnTouchDown(Object obj, int x, int y){
		if(AppHelper.pendingCount() < 0)
		((GameView)obj).onTouchDown(x, y);
	}
	protected abstract void onTouchDown(int x, int y);

	public abstract void onUpdate();

	protected abstract void onInput(SpriteCanvas paramSpriteCanvas);


	@Override
	public void surfaceCreated(SurfaceHolder surfaceholder) {

		// A Java Thread cannot be started twice, so a fresh RenderThread is built and attached
		// whenever the current one has finished.
		if (!AppContext.isAlive(StaticHelpers.threadOf(this))) {
			Dispatch.attach(renderThread = new RenderThread(this, this), true);
			ObjectAccessors.startThread(StaticHelpers.threadOf(this));//start the thread
		}
	}
	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceholder) {
		// Only clears the static flag that run sets to true. The thread itself is not joined here.
		running = false;
	}

	static public short[] getEncodedChars()   {
		// Returns null unless CallGuards.stateOf() is zero or less.
		return CallGuards.stateOf() <= 0 ? dragon : null;
	}

	public static SpriteCanvas spriteCanvasOf(Object paramObject) {
		SpriteCanvas localSpriteCanvas = null;
		// Yields null whenever viewState() is positive, and that null then reaches drawSprites and
		// the guarded onInput.
		if (StaticHelpers.viewState() <= 0)
			localSpriteCanvas = ((GameView)paramObject).spriteCanvas;
		return localSpriteCanvas;
	}
	protected abstract void onTouchMove(int paramInt1, int paramInt2);

	public static boolean running;

	@Override
	public void run() {
		SharedHelpers.prepareLooper();
		running = true;
		while(AppUtils.isRunning()) {
			long start = ObjectAccessors.currentTime();
			// lockCanvas can return null while the surface is not ready. The frame is then
			// skipped, but the timing and sleep still run.
			Canvas c = SafeCalls.lockCanvas(StaticHelpers.holderOf(this));
			if(c != null)   {
				Dispatch.beginFrame(this);
				StaticHelpers.renderFrame(this, c);
				ObjectAccessors.unlockCanvas(StaticHelpers.holderOf(this), c);
			}
			// Pads each pass to 30 ms: a 12 ms frame sleeps 18 ms, while a 45 ms frame sleeps only
			// 1 ms. Any exception thrown by the sleep is swallowed.
			long ms = ObjectAccessors.currentTime() - start;
			try {
				if(ms < 30)
					AppHelper.sleep(30L - ms);
				else
					AppHelper.sleep(1L);
			}
			catch(Exception e){}

		}


	}


	public String describe(Context ctx) {
		return GameHelpers.describe(ctx);
	}
	public void onPause()
	{
	}
	public boolean canDraw() {
		return true;
	}



	int frameRate = 60;

	protected abstract void onTouchUp(int paramInt1, int paramInt2);

    public boolean drawing;
    public static boolean touchMode;
    public static boolean tablet;
    public static boolean compact;
    public static int screenWidth;
    public static int screenHeight;
    public static boolean paused;
    public static boolean active;
    public static int touchX;
    public static int touchY;
    public static boolean pressed;
    public static boolean visible;
    public SurfaceHolder surface;
    public RenderLoop renderLoop;

	/**
	 * Sets both coordinates to -1, which no on-screen touch can produce, and clears pressed.
	 */
	public static void resetInput() {
		touchX = -1;
		touchY = -1;
		pressed = false;
	}

	/**
	 * Reads the static flag, so every instance reports the same value.
	 */
	public boolean isReady() { return ready; }
}
