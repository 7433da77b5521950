/*
 * Runs a travel screen that scrolls two layers of bars leftwards over a filled background while an
 * image moves rightwards, then hands control to another screen once the image is past the middle.
 * start reads a mode and a list of option strings from a stream and installs a new instance. init
 * resets the flags and may prepare a widget that, through onEvent, offers two choices; the first
 * sets triggered, which speeds everything up. Each frame, update advances the positions, the speed
 * and the offset, and draw paints the background, the first layer, one of two images, and then the
 * second layer. The static accessors return a field only when their guard call allows it, and
 * otherwise return 0, false or null.
 */
package app.game;

import java.util.Vector;
import app.dispatch.CallGuards;
import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.util.AppUtils;
import app.util.ObjectAccessors;
import app.util.SafeCalls;
import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

public class GameScreen6 extends GameScreen implements ChartListener {
   /**
    * Read when xs and ys are allocated, so changing count later leaves those arrays at their first
    * length.
    */
   int count = 20;
   public int[] xs = new int[this.count];
   public int[] ys = new int[this.count];
   public int[] xs2;
   public int[] ys2;
   /**
    * Encoded data for the two images built in the static block: the first 36 entries feed imageA
    * and the other 22 feed imageB.
    */
   private static final short[] shortData = new short[]{1923, 1985, 1997, 1989, 1986, 2021, 1985, 1997, 1995, 1993, 1923, 1985, 2005, 2040, 1993, 2004, 2008, 2009, 2014, 1993, 1950, 1992, 1994, 2009, 2008, 1988, 1993, 2014, 2047, 1988, 1989, 2012, 1922, 2012, 1986, 1995, 1931, 1993, 1989, 1997, 1994, 2029, 1993, 1989, 1987, 1985, 1931, 2000, 1989, 2001, 1994, 1987, 1989, 1993, 1930, 2004, 1994, 1987};
   public static ImageHolder imageA;
   public static ImageHolder imageB;
   /**
    * Horizontal distance the image has travelled; draw adds it to yLimit to get the image's x, and
    * update hands control away once it reaches half the width plus 30.
    */
   int step;
   /**
    * Set by start from the first byte of the stream.
    */
   public byte mode;
   /**
    * Scroll step per frame for the second layer, while the first layer moves at half of it; it
    * starts at 5, grows in update and is capped at 25, or 80 once triggered.
    */
   public int speed = 5;
   /**
    * currentTime and lastTime let update refresh tick at most once per 1000 ms.
    */
   public long currentTime;
   public long lastTime;
   public short tick;
   public short tickAlt;
   /**
    * Set by event 2 and cleared by init; while it is true the image gains 3 extra per frame, speed
    * grows twice as fast and its cap rises to 80.
    */
   boolean triggered;
   /**
    * Extra x offset for the image, eased towards half the screen width each frame.
    */
   int yLimit;
   /**
    * Limits the hand-off in update to one per init.
    */
   boolean warned;
   public static GameScreen6 instance;

   /**
    * Scatters each bar at a random x and spaces the rows evenly down the screen; a 320-pixel
    * height with 20 bars puts the rows 16 apart, from 0 to 304.
    */
   public GameScreen6() {
      int size;
      for(int i = 0; i < (size = getCount(this)); ++i) {
         AppUtils.getXs(this)[i] = StaticHelpers.randomInt(0, StaticHelpers.getWidth());
         SafeCalls.getYs(this)[i] = SharedHelpers.getScreenHeight() / getCount(this) * i;
      }

      // the second layer is sized by the count read when the first loop ended
      this.xs2 = new int[size];
      this.ys2 = new int[size];

      for(int i = 0; i < getCount(this); ++i) {
         GameHelpers.getBottoms(this)[i] = StaticHelpers.randomInt(0, StaticHelpers.getWidth());
         Dispatch.getTops(this)[i] = SharedHelpers.getScreenHeight() / getCount(this) * i;
      }

   }

   /**
    * Like the other static accessors, it casts its Object argument, so anything but a GameScreen6
    * throws ClassCastException whenever the guard lets the read happen.
    */
   public static int getCount(Object screen) {
      return SafeCalls.getStatus() >= 0 ? ((GameScreen6)screen).count : 0;
   }

   public static boolean isTriggered(Object screen) {
      return AppHelper.checkMode() < 0 ? ((GameScreen6)screen).triggered : false;
   }

   public static int getStep(Object screen) {
      return AppContext.checkState() < 0 ? ((GameScreen6)screen).step : 0;
   }

   public static short[] getShortData() {
      return SafeCalls.getStatus() >= 0 ? shortData : null;
   }

   public static int getYLimit(Object screen) {
      return SafeCalls.getStatus() > 0 ? ((GameScreen6)screen).yLimit : 0;
   }

   public static boolean isWarned(Object screen) {
      return SupportUtils.checkLevel() < 0 ? ((GameScreen6)screen).warned : false;
   }

   /**
    * Creates and stores a screen only when Dispatch.getInstance() is null, but returns whatever
    * Dispatch.getInstance() gives.
    */
   public static GameScreen6 getInstance() {
      if (Dispatch.getInstance() == null) {
         instance = new GameScreen6();
      }

      return Dispatch.getInstance();
   }

   @Override
   public void onEvent(int event, Object data) {
      // Event 1 comes from the widget that init prepares; it offers two widgets whose codes, 2 and
      // 3, come back into this method.
      if (event == 1) {
         GameHelpers.addWidgets(SafeCalls.getLayer(), new Widget(AppContext.getContext(), this, 2, null), new Widget(SharedHelpers.getCancelLabel(), this, 3, null));
      }

      // Event 2 speeds up the travel only if start received at least one option; it then withdraws
      // the offered commands and drops the pending widget.
      if (event == 2 && StaticHelpers.countOf(StaticHelpers.getSource()) > 0) {
         this.triggered = true;
         StaticHelpers.flush();
         this.pendingWidget = null;
      }

      // Event 3 only withdraws the commands and leaves the speed alone.
      if (event == 3) {
         StaticHelpers.flush();
      }

   }

   @Override
   public void update() {
      byte currentMode = Dispatch.getMode(this);
      // In mode 0 before a trigger, step is recomputed from scratch each frame; otherwise it
      // accumulates 2 per frame.
      if (currentMode == 0) {
         if (!isTriggered(this)) {
            this.step = StaticHelpers.getWidth() / 2 * ObjectAccessors.getScale(this) / Dispatch.getDivisor(this);
         }
      } else {
         this.step = getStep(this) + 2;
      }

      Settings.enabled = false;
      int half = StaticHelpers.getWidth() / 2;
      // Each frame closes about an eighth of the gap: with half at 240 and previous at 0, the
      // steps give 120, then 60, then 30.
      int previous = getYLimit(this);
      // moves the offset part of the way towards half the width
      this.yLimit = (((half + previous) / 2 + previous) / 2 + previous) / 2;
      // Mode 1 discards the eased value, so step alone places its image.
      if (currentMode == 1) {
         this.yLimit = 0;
      }

      // A bar moves left and jumps to the right edge once its x falls below -20.
      for(int i = 0; i < getCount(this); ++i) {
         int[] values = AppUtils.getXs(this);
         if ((values[i] -= SharedHelpers.speedOf(this) / 2) < -20) {
            values[i] = StaticHelpers.getWidth();
         }
      }

      for(int i = 0; i < getCount(this); ++i) {
         int[] values = GameHelpers.getBottoms(this);
         if ((values[i] -= SharedHelpers.speedOf(this)) < -20) {
            values[i] = StaticHelpers.getWidth();
         }
      }

      // Every third frame speed rises by 1, or by 2 when triggered, and the check below clamps it;
      // from 5 untriggered it reaches 25 after about 60 frames.
      if (Dispatch.getFrame() % 3 == 0) {
         this.speed = SharedHelpers.speedOf(this) + (isTriggered(this) ? 2 : 1);
      }

      int currentSpeed = SharedHelpers.speedOf(this);
      boolean fast = isTriggered(this);
      if (currentSpeed > (fast ? 80 : 25)) {
         this.speed = fast ? 80 : 25;
      }

      this.currentTime = ObjectAccessors.currentMillis();
      if (this.currentTime - AppUtils.getLastTime(this) >= 1000L) {
         this.tick = (short)((short)(ObjectAccessors.getScale(this) + 1));
         this.lastTime = this.currentTime;
      }

      if (isTriggered(this)) {
         this.step = getStep(this) + 3;
      }

      // Once step passes the centre by 30, control goes to the root screen if there is one,
      // otherwise to the screen the travel was opened over; warned blocks a repeat until init
      // runs.
      if (getStep(this) >= StaticHelpers.getWidth() / 2 + 30 && !isWarned(this)) {
         this.warned = true;
         GameHelpers.showScreen(AppHelper.getRoot() != null ? AppHelper.getRoot() : backScreen);
      }

      // Runs after every position for the frame has been set.
      super.update();
   }

   @Override
   public void updateState() {
      super.updateState();
   }

   @Override
   public void init() {
      // Both flags reset, so a re-entered screen starts unaccelerated and can hand off again.
      this.triggered = false;
      this.warned = false;
      // The offer widget is made only when options were received and the mode is 0; it carries
      // event code 1.
      if (StaticHelpers.countOf(StaticHelpers.getSource()) > 0 && Dispatch.getMode(this) == 0) {
         this.pendingWidget = new Widget(AppContext.getCallbackTarget(), this, 1, null);
      } else {
         this.pendingWidget = null;
      }

      this.step = 0;
      super.init();
   }

   @Override
   public void draw(CanvasWrapper canvas) {
      // Background first, as a full-screen fill whose colour depends on the mode; everything after
      // it draws on top.
      AppUtils.setColor(canvas, Dispatch.getMode(this) == 0 ? 0 : 3056895);
      AppContext.drawSprite(canvas, 0, 0, StaticHelpers.getWidth(), SharedHelpers.getScreenHeight());

      int i;
      for(i = 0; i < getCount(this); ++i) {
         AppUtils.setColor(canvas, Dispatch.getMode(this) == 0 ? 14802654 : 11140863);
         AppContext.drawSprite(canvas, AppUtils.getXs(this)[i], SafeCalls.getYs(this)[i], 10, 2);
      }

      // Only one image is drawn, at x = yLimit + step and at half the screen height, with a 72x95
      // source region in mode 0 or 144x79 in mode 1.
      if (Dispatch.getMode(this) == 0) {
         CallGuards.drawRegion(canvas, SharedHelpers.getImageA(), 0, 0, 72, 95, 7, getYLimit(this) + getStep(this), SharedHelpers.getScreenHeight() / 2, 3);
      }

      if (Dispatch.getMode(this) == 1) {
         CallGuards.drawRegion(canvas, AppUtils.getImageB(), 0, 0, 144, 79, 2, getYLimit(this) + getStep(this), SharedHelpers.getScreenHeight() / 2, 3);
      }

      // The second layer is drawn after the image, so its larger 18x3 bars pass in front of it.
      for(i = 0; i < getCount(this); ++i) {
         AppUtils.setColor(canvas, Dispatch.getMode(this) == 0 ? 14935011 : 7536127);
         AppContext.drawSprite(canvas, GameHelpers.getBottoms(this)[i], Dispatch.getTops(this)[i], 18, 3);
      }

      super.draw(canvas);
   }

   static {
      // Both images are built once, when the class loads, from consecutive slices of shortData.
      imageA = AppHelper.createImage(SafeCalls.decodeBytes(getShortData(), 0, 36, 1964));
      imageB = AppHelper.createImage(StaticHelpers.decodeBytes(getShortData(), 36, 22, 1956));
   }

    public int[] values;
    /** The commands that the skip offers. */
    public static SynchronizedList layer = new SynchronizedList("");
    public static int defaultSlot;
    public static int[] numbers;
    public static Shooter cachedShooter;
    public TimerWidget[] timers;
    public static Shooter mainShooter;
    public static int[] defaultTiles;
    public int priority;
    public static int frameCount;
    public int[] layout;
    public long startTime;
    public static int state;
    public static boolean soundOn;
    public static Shooter iconShooter;
    public static boolean musicOn;
    public static int[] defaultSizes;
    public int selection;
    public static int width;
    public static Shooter titleShooter;
    public static boolean vibrateOn;
    public int offset;
    public static Vector source;
    public static String callbackLabel;
    public static String fasterLabel;
    /** The screen the travel was opened over, which it returns to when no world was entered. */
    public static GameScreen backScreen;

   String[] options;
   JobQueue jobs;
   boolean paused;

   /**
    * Re-runs init, which resets the flags, step and offer widget but leaves the bar positions and
    * speed unchanged.
    */
   public void refresh() { init(); }

   public boolean isValid() { return instance == this; }

   public void showOptions(String[] options, JobQueue jobs) { this.options = options; this.jobs = jobs; }

   public void pause() { paused = true; }

   public void resume() { paused = false; }

   /**
    * Clears the shared instance only while it still points at this screen, so closing an older
    * screen leaves a newer one registered.
    */
   public void close() { if (instance == this) instance = null; }

   public void showDialog(String title, String message) {
      GameScene.title = title;
      GameScene.showMessage(message);
   }

   public static void drawScreen(Canvas2 canvas, int x, int y, GameScreen3 screen) { canvas.drawRect(x, y, width, height, false); }

   /** Takes the offered commands back: the list empties and the box that shows them closes. */
   public static void flush() {
      if (layer != null) layer.removeAllElements();
      FrameRenderer.activeDialog = null;
   }

   /**
    * Starts a travel as the server sends it (MessageSender.TRAVEL), from the constructor's state:
    * its mode, then what may speed it up.
    */
   public static void start(java.io.DataInputStream in) throws java.io.IOException {
      // The current screen is saved before the new one is created, so the hand-off in update can
      // return to it.
      backScreen = FrameRenderer.currentScreen;
      GameScreen6 travel = instance = new GameScreen6();
      // Read order is fixed: one mode byte, a short count, then that many UTF strings; a count of
      // 0 or less leaves source empty, so init offers no command.
      travel.mode = in.readByte();
      source = new Vector();
      for (int i = in.readShort(); i > 0; i--) source.addElement(in.readUTF());
      SafeCalls.goTo(travel);
   }
}
