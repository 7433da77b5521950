/*
 * Runs a set of scene effects, each a Creature whose type number picks how it is set up, moved and
 * drawn. Most types keep parallel per-particle arrays; type 8 keeps one moving object, and types
 * 13 and 14 only set shared flags. The constructor fills the arrays for its type, update advances
 * one frame, and the draw methods paint the result in separate layers. Static methods loop over
 * the creature list from AppHelper.getCreatures() to update or render all of them, and also scroll
 * and draw the cloud and ground backdrop. Static images, counters and flags are shared by every
 * instance, so the most recent constructor or loader sets them for all.
 */
package app.game;

import java.util.Vector;
import com.android.billingclient.api.BattleEvents;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.StringDecoderE;
import dispatch.Buffers;

import app.util.SafeCalls;
import app.util.ObjectAccessors;
import app.util.AppUtils;
import app.game.FrameRenderer;

/**
 * One instance per effect. Which array fields are allocated depends on the type given to the
 * constructor, so only the arrays that type allocates may be indexed.
 */
public class Creature {
    public static int cameraY;
    public static int[] cloudYs;
    public static boolean lowMode;
    public static ImageHolder backImage;
    public static ImageHolder frontImage;
    public static int baseOffset;
    public static int[] cloudXs;
    public static int displayMode;
    public static Vector entities;
    public static int flash;
    public static int frameSize;
    public static int groundWidth;
    public static boolean hasGround;
    public static int hitOffset;
    public static Image image;
    public static int limitX;
    public static int limitY;
    public static int rangeMax;
    public static Image shadow;
    public static Shooter shooter;
    public static boolean spawned;


   /**
    * Set only by spawnColored: paramA is the colour and paramB the vertical shift that drawColored
    * uses for a type 10 effect.
    */
   int paramA;
   int paramB;

   /**
    * Animation row sequence for type 4. update walks a step from 0 to 5 and copies
    * frameOrder[step] into hitTimers, so the rows shown go 0, 1, 2, 1, 0, 0 and then repeat.
    */
   int[] frameOrder = { 0, 1, 2, 1, 0, 0 };
   /**
    * Fixed by the constructor. Elsewhere it is read back through SupportUtils.getType to choose a
    * branch.
    */
   public int type;

   /**
    * Types 0 and 12 only. It holds 1 or more per particle, and kind 2 is drawn by drawOverlay
    * while every other kind is drawn by drawMain.
    */
   int[] kinds;
   /**
    * Despite its name, this is the frame row index in most draw paths (source y = row × frame
    * height). Types 0 and 12 also use it to count splash frames after a hit.
    */
   int[] hitTimers;
   /**
    * Per-particle tick counter. It is reset to 0 each time it passes the threshold for a frame or
    * step change.
    */
   int[] counters;

   int[] vx;
   int[] vy;
   /**
    * Type 4 only. It holds each particle's animation step from 0 to 5, not true/false flags.
    */
   int[] gridFlags;
   /**
    * Type 8 object state. phase is passed as the draw transform in drawActor, and respawn leaves
    * it at 0 or 2.
    */
   private int phase;
   private int x;
   private int y;
   private int speed;
   private int mode;
   private static ImageHolder frameImage;
   private static ImageHolder crossImage;
   private static ImageHolder shieldImage;
   private static ImageHolder auraImage;
   int[] xs;
   int[] ys;
   /**
    * Type 8: toggles between 0 and 1 every third frame and selects the aura or shield source row.
    */
   private int spawnCount;
   boolean[] hitFlags;
   boolean[] activeFlags;
   /**
    * Type 8: counts frames 0 to 2; each wrap flips spawnCount.
    */
   private int spawnStep;
   public int score = 0;
   /**
    * Fixed particle count for types 9 and 10 (20 or 30). The other types use count.
    */
   int maxCount;
   /**
    * Type 8: the object becomes active on ticks that are multiples of this value, which the
    * constructor draws from randomInt(100, 300).
    */
   private int spawnDelay;
   boolean active;

   /**
    * Particle count for types 0, 12, 1, 2, 4, 5, 6, 7, 11 and 15. Every per-particle array of
    * those types has this length.
    */
   public int count;

   /**
    * Static, so each type 9 or type 10 constructor replaces the array left by the one before.
    */
   public static int[] sharedCounts;

   /**
    * Read only through getDataTable. Callers take consecutive slices by start and length,
    * beginning at start 0 for 10 entries, then 10 for 32, and ending at 300 for 12, each with a
    * third int argument for its reader.
    */
   private static final short[] dataTable = { 2017, 2005, 2000, 1975, 2002, 2033, 2033, 2034, 2036,
           2019, 2028, 1966, 1954, 1962, 1965, 1930, 1966, 1954, 1956, 1958, 2028, 1966, 1978, 1943,
           1958, 1979, 1975, 1974, 1969, 1958, 2033, 1959, 1972, 1954, 1975, 1958, 1969, 2034, 2029,
           1971, 1965, 1956, 634, 568, 564, 572, 571, 540, 568, 564, 562, 560, 634, 568, 556, 513,
           560, 557, 545, 544, 551, 560, 615, 561, 546, 564, 545, 560, 551, 615, 635, 549, 571, 562,
           1780, 1721, 1724, 1780, 1720, 1715, 1722, 1718, 1782, 1711, 1705, 1716, 1717, 1770, 1781,
           1707, 1717, 1724, 2987, 3046, 3043, 2987, 3047, 3052, 3045, 3049, 2985, 3056, 3062, 3051,
           3050, 2998, 2986, 3060, 3050, 3043, 3191, 3130, 3135, 3191, 3115, 3120, 3121, 3112, 3190,
           3112, 3126, 3135, 1602, 1551, 1546, 1602, 1547, 1540, 1567, 1544, 1628, 1603, 1565, 1539,
           1546, 1561, 1620, 1617, 1561, 1616, 1631, 1604, 1619, 1540, 1560, 1606, 1624, 1617, 2779,
           2710, 2707, 2779, 2695, 2709, 2715, 2778, 2692, 2714, 2707, 2115, 2062, 2059, 2115, 2048,
           2061, 2063, 2061, 2069, 2114, 2076, 2050, 2059, 1640, 1573, 1568, 1640, 1579, 1574, 1572,
           1574, 1598, 1653, 1641, 1591, 1577, 1568, 383, 306, 311, 383, 316, 305, 307, 305, 297,
           355, 382, 288, 318, 311, 336, 285, 280, 336, 275, 286, 284, 286, 262, 331, 337, 271, 273,
           280, 2731, 2790, 2787, 2731, 2792, 2789, 2791, 2789, 2813, 2737, 2730, 2804, 2794, 2787,
           3012, 2953, 2956, 3012, 2975, 2974, 2962, 2958, 2975, 3013, 2971, 2949, 2956, 470, 411,
           414, 470, 404, 396, 408, 471, 393, 407, 414, 1893, 1832, 1837, 1893, 1831, 1855, 1835,
           1915, 1892, 1850, 1828, 1837, 1372, 1297, 1300, 1372, 1310, 1286, 1298, 1345, 1373, 1283,
           1309, 1300, 1926, 1995, 1998, 1926, 1999, 1990, 1998, 1944, 1927, 2009, 1991, 1998, 670,
           723, 726, 670, 727, 734, 726, 641, 671, 705, 735, 726, 1246, 1215, 1210, 1210, 1246,
           1211, 1208, 1208, 1211, 1213, 1194, 1246 };
   /**
    * Built at class load from the first slice of the table, so the guard in getDataTable is
    * evaluated during static initialisation.
    */
   public static SynchronizedList eventQueue = new SynchronizedList(
           StringDecoderE.decode(getDataTable(), 0, 10, 1943));
   /**
    * Default cell size. Constructing a type 1, 2, 5, 6, 7 or 15 effect overwrites it for every
    * instance.
    */
   public static int cellSize = 16;
   public static ImageHolder gaugeImage;
   public static ImageHolder headImage;
   public static ImageHolder tailImage;
   /**
    * flagA is set by type 13 to a random true or false, and flagB by type 14. drawActor and
    * drawOverlay read the 13 flag through AppContext.isFlagA.
    */
   public static short fadeRate;
   public static boolean flagB;
   public static boolean flagA;
   /**
    * Type 13 sets this from SafeCalls.pick(randomInt(2, 5)). drawFlash whitens the view on flash
    * values that are multiples of it.
    */
   public static int rollValue;
   public static ImageHolder cloudImage;
   public static ImageHolder barImage;
   public static ImageHolder groundImage;
   public static int cloudWidth;
   public static int groundOffset;
   public static int sceneTimer;
   public static int groundLevel;

   public static ImageHolder imageA;
   public static ImageHolder imageB;
   public static ImageHolder imageC;
   public static ImageHolder imageD;

   static {
      gaugeImage = AppHelper.loadImage(SupportUtils.readBytes(getDataTable(), 10, 32, 1987));
      barImage = AppHelper.loadImage(SupportUtils.readBytes(getDataTable(), 42, 32, 597));
   }

   public static ImageHolder bannerImage = null;

   // Guarded accessors: each returns the field only while its guard check holds.
   public static ImageHolder getShieldImage() {
      return Dispatch.countActive() > 0 ? shieldImage : null;
   }

   public static int[] getXs(Object defaultValue) {
      // The cast means a non-Creature argument throws ClassCastException whenever the guard
      // passes. The same holds for every instance accessor below.
      return StringDecoderE.getDefaultCount() > 0 ? ((Creature) defaultValue).xs : null;
   }

   public static int getCount(Object defaultValue) {
      return Buffers.stateA() <= 0 ? ((Creature) defaultValue).count : 0;
   }

   public static int[] getGridFlags(Object defaultValue) {
      return SupportUtils.sign() <= 0 ? ((Creature) defaultValue).gridFlags : null;
   }

   public static int getParamA(Object defaultValue) {
      return AppUtils.countA() > 0 ? ((Creature) defaultValue).paramA : 0;
   }

   public static int getMaxCount(Object defaultValue) {
      return StringDecoderE.getDefaultCount() >= 0 ? ((Creature) defaultValue).maxCount : 0;
   }

   public static int getX(Object defaultValue) {
      return GameHelpers.countEnabled() > 0 ? ((Creature) defaultValue).x : 0;
   }

   public static boolean isActive(Object defaultValue) {
      return SupportUtils.sign() < 0 ? ((Creature) defaultValue).active : false;
   }

   public static ImageHolder getFrameImage() {
      return BattleEvents.countFlag() <= 0 ? frameImage : null;
   }

   public static int[] getFrameOrder(Object defaultValue) {
      return AppHelper.level() <= 0 ? ((Creature) defaultValue).frameOrder : null;
   }

   public static short[] getDataTable() {
      return AppHelper.level() < 0 ? dataTable : null;
   }

   public static int getY(Object defaultValue) {
      return BattleEvents.countFlag() < 0 ? ((Creature) defaultValue).y : 0;
   }

   public static int getSpawnCount(Object defaultValue) {
      return BattleEvents.countFlag() <= 0 ? ((Creature) defaultValue).spawnCount : 0;
   }

   public static int getMode(Object defaultValue) {
      return AppHelper.level() < 0 ? ((Creature) defaultValue).mode : 0;
   }

   public static int getSpawnStep(Object defaultValue) {
      return Dispatch.countActive() > 0 ? ((Creature) defaultValue).spawnStep : 0;
   }

   public static int[] getVy(Object defaultValue) {
      return SafeCalls.pickFlag() >= 0 ? ((Creature) defaultValue).vy : null;
   }

   public static ImageHolder getCrossImage() {
      return SafeCalls.pickFlag() > 0 ? crossImage : null;
   }

   /**
    * Repositions the type 8 object through respawn only while the guard is negative. Otherwise
    * position, mode and active are left as they are.
    */
   public static void respawnIfNeeded(Object defaultValue) {
      if (Buffers.stateA() < 0) {
         ((Creature) defaultValue).respawn();
      }
   }

   public static int[] getHitTimers(Object defaultValue) {
      return SupportUtils.sign() <= 0 ? ((Creature) defaultValue).hitTimers : null;
   }

   public static int[] getVx(Object defaultValue) {
      return AppUtils.countA() > 0 ? ((Creature) defaultValue).vx : null;
   }

   public static int getParamB(Object defaultValue) {
      return StaticHelpers.timerValue() < 0 ? ((Creature) defaultValue).paramB : 0;
   }

   public static int[] getKinds(Object defaultValue) {
      return AppHelper.level() < 0 ? ((Creature) defaultValue).kinds : null;
   }

   public static boolean[] getHitFlags(Object defaultValue) {
      return SupportUtils.sign() <= 0 ? ((Creature) defaultValue).hitFlags : null;
   }

   public static boolean[] getActiveFlags(Object defaultValue) {
      return SafeCalls.pickFlag() >= 0 ? ((Creature) defaultValue).activeFlags : null;
   }

   public static int[] getYs(Object defaultValue) {
      return StringDecoderE.getDefaultCount() > 0 ? ((Creature) defaultValue).ys : null;
   }

   public static int getSpawnDelay(Object defaultValue) {
      return StaticHelpers.timerValue() <= 0 ? ((Creature) defaultValue).spawnDelay : 0;
   }

   public static int getPhase(Object defaultValue) {
      return Buffers.stateA() <= 0 ? ((Creature) defaultValue).phase : 0;
   }

   public static ImageHolder getAuraImage() {
      return AppUtils.countA() > 0 ? auraImage : null;
   }

   public static int getSpeed(Object defaultValue) {
      return AppHelper.level() <= 0 ? ((Creature) defaultValue).speed : 0;
   }

   public static int[] getCounters(Object defaultValue) {
      return StringDecoderE.getDefaultCount() >= 0 ? ((Creature) defaultValue).counters : null;
   }

   /**
    * Sets up the effect for type r. Every case except 13 and 14 returns directly. Those two use
    * break only on their random branch, so SafeCalls.initDefaults at the end runs only then.
    * Unlisted types keep just the type value.
    */
   public Creature(int r) {
      type = r;
      switch (r) {
         case 12:
         case 0:
            // These images are static and loaded only when the getter reports none yet, so several
            // type 0 or 12 effects share one copy.
            if (SupportUtils.getImageA() == null) {
               imageA = Buffers.decodeImage(AppContext.loadBytes(getDataTable(), 241, 11, 505));
            }
            if (SafeCalls.getImageB() == null) {
               imageB = Buffers.decodeImage(SafeCalls.decode(getDataTable(), 252, 12, 1866));
            }
            if (BattleEvents.getImageC() == null) {
               imageC = Buffers.decodeImage(GameHelpers.readData(getDataTable(), 264, 12, 1395));
            }
            // The particle count scales with the view width. For example, a rangeMax of 240 gives
            // randomInt(80, 120).
            int cnt = StaticHelpers.rangeMax();
            cnt = StaticHelpers.randomInt(cnt / 3, cnt / 2);
            count = cnt;
            xs = new int[cnt];
            ys = new int[cnt];
            vx = new int[cnt];
            vy = new int[cnt];
            kinds = new int[cnt];
            hitTimers = new int[cnt];
            counters = new int[cnt];
            activeFlags = new boolean[cnt];
            hitFlags = new boolean[cnt];
            for (int i = 0; i < getCount(this); i++) {
               // Positions start from 10 left or above the view out to 300 past the right edge and
               // 100 past the bottom. With vx −12 and vy 12, each particle moves 12 px left and 12
               // px down per frame, so those to the right drift into view.
               getYs(this)[i] = StaticHelpers.randomInt(-10,
                     BattleEvents.getRangeMax() + 100)
                     + AppHelper.offset();
               getXs(this)[i] = StaticHelpers.randomInt(-10,
                     StaticHelpers.rangeMax() + 300)
                     + Buffers.baseOffset();
               getCounters(this)[i] = StaticHelpers.randomInt(0, 1);
               getVx(this)[i] = -12;
               getVy(this)[i] = 12;
               // Kind 2 particles at even indices are marked active. Kind decides which draw pass
               // handles the particle.
               getKinds(this)[i] = StaticHelpers.randomInt(1, 3);
               boolean[] actA = getActiveFlags(this);
               actA[i] = false;
               if (getKinds(this)[i] == 2) {
                  if (i % 2 == 0) {
                     actA[i] = true;
                  }
               }
               getHitFlags(this)[i] = false;
               // The starting frame row is 1 or 2. update counts it up during a splash and
               // recycles the particle once it passes 1.
               getHitTimers(this)[i] = StaticHelpers.randomInt(1, 2);
            }
            return;
         case 1:
         case 2:
         case 5:
         case 6:
         case 7:
         case 11:
         case 15:
            // The first test uses r directly and the rest read the type back. Each matching type
            // replaces the static frameImage and usually cellSize, so the last effect built
            // decides them for all.
            if (r == 1) {
               frameImage = Buffers.decodeImage(Buffers.readImageBytes(getDataTable(), 159, 13, 2156));
               cellSize = 10;
            }
            if (SupportUtils.getType(this) == 2) {
               frameImage = Buffers.decodeImage(AppContext.loadBytes(getDataTable(), 172, 14, 1607));
               cellSize = 18;
            }
            if (SupportUtils.getType(this) == 5) {
               frameImage = Buffers.decodeImage(SupportUtils.readBytes(getDataTable(), 186, 14, 336));
               cellSize = 14;
            }
            if (SupportUtils.getType(this) == 6) {
               frameImage = Buffers.decodeImage(StringDecoderE.decode(getDataTable(), 200, 14, 383));
               cellSize = 14;
            }

            if (SupportUtils.getType(this) == 7) {
               frameImage = Buffers.decodeImage(AppUtils.readSprite(getDataTable(), 214, 14, 2692));
               cellSize = 12;
            }

            // Type 11 loads its own frames but keeps whatever cellSize was already set.
            if (SupportUtils.getType(this) == 11) {
               frameImage = Buffers.decodeImage(StaticHelpers.decodeBytes(getDataTable(), 228, 13, 3051));
            }

            // Type 15 loads no frame image here. It only makes sure resource slot 11120 exists,
            // and drawMain and drawOverlay take the image from that slot once it is ready.
            if (SupportUtils.getType(this) == 15) {
               if (Dispatch.getSlots()[11120] == null) {
                  GameHelpers.ensureSlot(11120);
               }
               cellSize = 16;
            }
            // 15 or more particles, except type 11 which always uses 100.
            count = StaticHelpers.randomInt(15, 25);
            if (SupportUtils.getType(this) == 11) {
               count = 100;
            }
            cnt = getCount(this);
            xs = new int[cnt];
            ys = new int[cnt];
            vx = new int[cnt];
            vy = new int[cnt];
            counters = new int[cnt];
            hitTimers = new int[cnt];
            hitFlags = new boolean[cnt];
            for (int i = 0; i < getCount(this); i++) {
               getXs(this)[i] = StaticHelpers.randomInt(-10, SupportUtils.limitX() + 10);
               getYs(this)[i] = StaticHelpers.randomInt(0, AppUtils.limitY());
               getHitTimers(this)[i] = StaticHelpers.randomInt(0, 1);
               getCounters(this)[i] = StaticHelpers.randomInt(0, 1);
               // Default drift is sideways between −3 and 3 and downward between 1 and 4. Types 11
               // and 15 replace the frame start and both speeds with values passed through
               // SafeCalls.pick.
               getVx(this)[i] = StaticHelpers.randomInt(-3, 3);
               getVy(this)[i] = StaticHelpers.randomInt(1, 4);
               if (SupportUtils.getType(this) == 11) {
                  getHitTimers(this)[i] = StaticHelpers.randomInt(0, 2);
                  getVx(this)[i] = SafeCalls.pick(StaticHelpers.randomInt(1, 3));
                  getVy(this)[i] = SafeCalls.pick(StaticHelpers.randomInt(1, 3));
               }

               if (SupportUtils.getType(this) == 15) {
                  getHitTimers(this)[i] = StaticHelpers.randomInt(0, 2);
                  getVx(this)[i] = SafeCalls.pick(StaticHelpers.randomInt(1, 3));
                  getVy(this)[i] = SafeCalls.pick(StaticHelpers.randomInt(1, 3));
               }

            }
            return;
         case 3:
            // Type 3 only pauses FrameRenderer. It allocates no arrays, and no update or draw
            // branch handles it.
            FrameRenderer.paused = true;
            return;
         case 4:
            // Type 4 uses fewer arrays: no velocities, and gridFlags holds the animation step.
            count = StaticHelpers.randomInt(5, 10);
            if (Dispatch.getSpriteSheet() == null) {
               imageD = Buffers.decodeImage(StaticHelpers.decodeBytes(getDataTable(), 148, 11, 2804));
            }
            cnt = getCount(this);
            xs = new int[cnt];
            ys = new int[cnt];
            hitTimers = new int[cnt];
            counters = new int[cnt];
            gridFlags = new int[cnt];
            for (int i = 0; i < getCount(this); i++) {
               getXs(this)[i] = StaticHelpers.randomInt(0, StaticHelpers.rangeMax());
               getYs(this)[i] = StaticHelpers.randomInt(0, 50);
               // The starting step depends on the index: i = 0 gives 0, i = 1 gives 3, i = 3 gives
               // 1.
               if (i % 2 == 0) {
                  getGridFlags(this)[i] = 0;
               } else {
                  if (i % 3 == 0) {
                     getGridFlags(this)[i] = 1;
                  } else {
                     if (i % 4 == 0) {
                        getGridFlags(this)[i] = 2;
                     } else {
                        getGridFlags(this)[i] = 3;
                     }
                  }
               }
               // Random starting ticks from 0 to 10 stagger the moments when the particles change
               // frame.
               getCounters(this)[i] = StaticHelpers.randomInt(0, 10);
            }
            return;
         case 8:
            // Type 8 keeps a single object and has no per-particle arrays. Its three images are
            // static and loaded once.
            spawnDelay = StaticHelpers.randomInt(100, 300);
            if (getCrossImage() == null) {
               crossImage = Buffers.decodeImage(Buffers.readImageBytes(getDataTable(), 110, 12, 3160));
            }
            if (getShieldImage() == null) {
               shieldImage = Buffers.decodeImage(StringDecoderE.decode(getDataTable(), 122, 13, 1645));
            }
            if (getAuraImage() == null) {
               auraImage = Buffers.decodeImage(StringDecoderE.decode(getDataTable(), 135, 13, 1590));
            }
            // Starts inactive. respawnIfNeeded then picks an entry edge and position, and update
            // activates it on the next tick that is a multiple of spawnDelay.
            active = false;
            respawnIfNeeded(this);
            return;
         case 9:
            if (AppContext.getSprite() == null) {
               headImage = Buffers.decodeImage(SafeCalls.decode(getDataTable(), 74, 18, 1755));
            }
            if (Dispatch.getPanel() == null) {
               tailImage = Buffers.decodeImage(StringDecoderE.decode(getDataTable(), 92, 18, 2948));
            }
            // Type 9: 20 items. GameHelpers.getTimerArray() holds each item's speed, which is
            // copied into vx and read by drawSprites to choose between two sprites (value 1 or
            // otherwise).
            maxCount = 20;
            xs = new int[20];
            ys = new int[20];
            sharedCounts = new int[20];
            vx = new int[20];
            for (int i = 0; i < getMaxCount(this); i++) {
               getXs(this)[i] = SafeCalls
                     .pick(StaticHelpers.randomInt(0, StaticHelpers.rangeMax()));
               getYs(this)[i] = SafeCalls.pick(StaticHelpers.randomInt(10, 80));
               GameHelpers.getTimerArray()[i] = SafeCalls
                     .pick(StaticHelpers.randomInt(1, 3));
               getVx(this)[i] = GameHelpers.getTimerArray()[i];
            }
            return;
         case 10:
            // Type 10: 30 items. The first 15 get y from 0 to 20 and timer 7, the rest y from 20
            // to 60 and timer 10. vx = timer / 2 − 2, which is 7/2 − 2 = 1 and 10/2 − 2 = 3, so
            // the second half scrolls three times as fast.
            maxCount = 30;
            xs = new int[30];
            ys = new int[30];
            sharedCounts = new int[30];
            vx = new int[30];
            int tmp = 0;
            for (int i = 0; i < getMaxCount(this); i++) {
               getXs(this)[i] = SafeCalls
                     .pick(StaticHelpers.randomInt(0, StaticHelpers.rangeMax()))
                     + Buffers.baseOffset();
               tmp++;
               if (tmp > getMaxCount(this) / 2) {
                  getYs(this)[i] = SafeCalls.pick(StaticHelpers.randomInt(20, 60));
                  GameHelpers.getTimerArray()[i] = 10;
               } else {
                  getYs(this)[i] = SafeCalls.pick(StaticHelpers.randomInt(0, 20));
                  GameHelpers.getTimerArray()[i] = 7;
               }
               getVx(this)[i] = GameHelpers.getTimerArray()[i] / 2 - 2;
            }
            return;
         case 13:
            boolean start;
            // Type 13: when the first pick is 0, flagA gets a random value and rollValue is
            // chosen, then break leads to initDefaults. Any other pick returns with nothing set.
            int dir = SafeCalls.pick(StaticHelpers.randomInt(0, 2));
            if (dir == 0) {
               start = SafeCalls.pick(StaticHelpers.randomInt(0, 2)) == 0;
               if (start) {
                  flagA = true;
               } else {
                  flagA = false;
               }
               rollValue = SafeCalls.pick(StaticHelpers.randomInt(2, 5));
               break;
            }
            return;
         case 14:
            // Type 14: sets flagB and reaches initDefaults only when the pick is 0.
            if (SafeCalls.pick(StaticHelpers.randomInt(0, 2)) == 0) {
               flagB = true;
               break;
            }
            return;
         default:
            return;
      }
      // Reached only through the break statements in cases 13 and 14.
      SafeCalls.initDefaults();
   }

   // Loads the cloud and ground images unless the display mode skips them.
   public static void initBackground() {
      // Display mode 1 or low mode turns off both backdrop layers. Otherwise clouds load only
      // while a cloud count is set, and ground loads only while hasGround reports true.
      if (Buffers.getDisplayMode() == 1 || AppHelper.isLowMode()) {
         cloudImage = null;
         groundImage = null;
      } else {
         if (AppHelper.getCloudCount() > 0) {
            if (StaticHelpers.getCloudImage() == null) {
               // The assignment inside the call both stores the new image and records its frame
               // width as cloudWidth.
               cloudWidth = Buffers.frameWidth(cloudImage = AppHelper.loadImage(
                     AppContext.loadBytes(getDataTable(), 276, 12, 1961)));
            }
         } else {
            cloudImage = null;
         }
         if (!Buffers.hasGround()) {
            groundImage = null;
         } else {
            if (Buffers.getGroundImage() == null) {
               groundImage = AppHelper.loadImage(StaticHelpers.decodeBytes(getDataTable(), 288, 12, 689));
            }
            groundLevel = 287;
         }
      }
   }

   /**
    * Builds a type 10 effect, then sets its colour and vertical offset before adding it to the
    * creature list.
    */
   public static void spawnColored(int color, int offsetY) {
      Creature creature = new Creature(10);
      creature.paramA = color;
      creature.paramB = offsetY;
      BattleEvents.addTo(AppHelper.getCreatures(), creature);
   }

   /**
    * Each renderAll method visits the creature list in insertion order and hands each one to a
    * different per-layer draw helper.
    */
   public static void renderAllOver(CanvasWrapper g) {
      for (int i = 0; i < AppUtils.sizeOf(AppHelper.getCreatures()); i++) {
         Dispatch.drawOver((Creature) ObjectAccessors.elementAt(AppHelper.getCreatures(), i), g);
      }
   }

   /**
    * The log line, made of a text slice plus the type number, is written even when
    * AppContext.isBlocked() stops the creature from being added.
    */
   public static void spawn(int type) {
      StringBuilder builder = new StringBuilder();
      Buffers.appendText(builder, SupportUtils.readBytes(getDataTable(), 300, 12, 1278));
      BattleEvents.appendInt(builder, type);
      Dispatch.log(GameHelpers.toText(builder));
      if (!AppContext.isBlocked()) {
         Creature creature = new Creature(type);
         BattleEvents.addTo(AppHelper.getCreatures(), creature);
      }
   }

   public static void drawClouds(CanvasWrapper g) {
      if (Buffers.getDisplayMode() != 1 && !AppHelper.isLowMode()
            && AppHelper.getCloudCount() != 0 && StaticHelpers.getCloudImage() != null) {
         for (int i = 0; i < AppHelper.getCloudCount(); i++) {
            ObjectAccessors.drawImage(g, StaticHelpers.getCloudImage(),
                  AppContext.getCloudXs()[i], AppHelper.getCloudYs()[i], 3, false);
         }
      }
   }

   /**
    * Returns true once any listed creature has type 0 or 12, and stops scanning at the first
    * match.
    */
   public static boolean hasRain() {
      boolean found = false;
      for (int i = 0; i < AppUtils.sizeOf(AppHelper.getCreatures()); i++) {
         int t = SupportUtils.getType((Creature) ObjectAccessors.elementAt(AppHelper.getCreatures(), i));
         if (t == 0 || t == 12) {
            found = true;
            break;
         }
      }
      return found;
   }

   /**
    * Picks a new mode, speed and entry point for the type 8 object and deactivates it. Mode 1
    * enters 50 px left of the view, mode 2 enters 50 px past limitX, and modes 3 and 4 enter 50 px
    * above or below. y for the side entries ranges from offY to offY + rangeMax − 100.
    */
   public void respawn() {
      int next = 0;
      int baseOff = Buffers.baseOffset();
      int offY = AppHelper.offset();
      mode = StaticHelpers.randomInt(1, 3);
      active = false;
      speed = StaticHelpers.randomInt(3, 5);
      int m = getMode(this);
      if (m == 1) {
         x = -50;
         y = StaticHelpers.randomInt(offY,
               offY + BattleEvents.getRangeMax() - 100);
      } else if (m == 2) {
         x = SupportUtils.limitX() + 50;
         y = StaticHelpers.randomInt(offY,
               offY + BattleEvents.getRangeMax() - 100);
         phase = 2;
         return;
      } else if (m == 3) {
         x = StaticHelpers.randomInt(baseOff + 50,
               baseOff + StaticHelpers.rangeMax() - 50);
         y = -50;
         // Vertical entries set phase to 2 on a nonzero roll and leave it at 0 otherwise.
         if (StaticHelpers.randomInt(0, 2) != 0) {
            next = 2;
         }
      } else if (m == 4) {
         x = StaticHelpers.randomInt(baseOff + 50,
               baseOff + StaticHelpers.rangeMax() - 50);
         y = AppUtils.limitY() + 50;
         if (StaticHelpers.randomInt(0, 2) != 0) {
            next = 2;
         }
      } else {
         // A mode outside 1–4 leaves position and phase unchanged.
         return;
      }
      phase = next;
   }

   public static void renderAllBack(CanvasWrapper g) {
      for (int i = 0; i < AppUtils.sizeOf(AppHelper.getCreatures()); i++) {
         Buffers.drawBack((Creature) ObjectAccessors.elementAt(AppHelper.getCreatures(), i), g);
      }
   }

   // Each cloud drifts left by its index + 1 and wraps past the right edge.
   public static void updateClouds() {
      if (Buffers.getDisplayMode() != 1 && !AppHelper.isLowMode()
            && AppHelper.getCloudCount() > 0) {
         // Wrapped clouds reappear 100 px past this x: limitX when the camera is at its maximum,
         // otherwise the right edge of the view. For example, cloud 0 moves 1 px a frame and cloud
         // 2 moves 3.
         int resetX = Buffers.getCameraX() == GameHelpers.getCameraMaxX()
               ? SupportUtils.limitX() : Buffers.baseOffset() + StaticHelpers.rangeMax();
         for (int i = 0; i < AppHelper.getCloudCount(); i++) {
            int step = i + 1;
            int[] cloudXs = AppContext.getCloudXs();
            // Subtracts first, then compares, so a cloud wraps once it is fully off the left side.
            if ((cloudXs[i] -= step) < -AppContext.getCloudWidth()) {
               cloudXs[i] = resetX + 100;
            }
         }
      }
   }

   public static void drawGround(CanvasWrapper g) {
      if (Buffers.getDisplayMode() != 1 && !AppHelper.isLowMode() && Buffers.hasGround()
            && Buffers.getGroundImage() != null) {
         // Tiles ground images every groundWidth from the ground offset up to limitX. A tile is
         // skipped while it lies wholly left of the view, so with baseOffset 200 and width 64,
         // tiles start from x 136.
         for (int i = StaticHelpers.getGroundOffset(); i < SupportUtils.limitX(); i = AppContext.getGroundWidth()
               + i) {
            if (i >= Buffers.baseOffset() - AppContext.getGroundWidth()) {
               ObjectAccessors.drawImage(g, Buffers.getGroundImage(), i,
                     SupportUtils.getGroundY(), 0, false);
            }
         }
      }
   }

   public static void updateAll() {
      for (int i = 0; i < AppUtils.sizeOf(AppHelper.getCreatures()); i++) {
         SupportUtils.updateCreature((Creature) ObjectAccessors.elementAt(AppHelper.getCreatures(), i));
      }
   }

   public static void renderAllMiddle(CanvasWrapper g) {
      for (int i = 0; i < AppUtils.sizeOf(AppHelper.getCreatures()); i++) {
         Buffers.drawMiddle((Creature) ObjectAccessors.elementAt(AppHelper.getCreatures(), i), g);
      }
   }

   public static void updateGround() {
      if (Buffers.getDisplayMode() != 1 && !AppHelper.isLowMode() && Buffers.hasGround()
            && (groundOffset = StaticHelpers.getGroundOffset() - 1) < -AppContext.getGroundWidth()) {
         groundOffset = 0;
      }
   }

   public static void renderAllTop(CanvasWrapper g) {
      for (int i = 0; i < AppUtils.sizeOf(AppHelper.getCreatures()); i++) {
         SafeCalls.drawTop((Creature) ObjectAccessors.elementAt(AppHelper.getCreatures(), i), g);
      }
   }

   public static void resetStage() {
      // Clears the shared stage timer and nothing else.
      StageState.timer = 0;
   }

   public static void renderAllUnder(CanvasWrapper g) {
      for (int i = 0; i < AppUtils.sizeOf(AppHelper.getCreatures()); i++) {
         AppHelper.drawUnder((Creature) ObjectAccessors.elementAt(AppHelper.getCreatures(), i), g);
      }
   }

   // Draws every third particle (indices 0, 3, 6, ...) that lies on screen.
   public void draw(CanvasWrapper g, ImageHolder img) {
      for (int i = 0; i < getCount(this); i = i + 3) {
         int useX = getXs(this)[i];
         if (useX >= Buffers.baseOffset() && useX <= StaticHelpers.rangeMax() + Buffers.baseOffset()) {
            int useY = getYs(this)[i];
            if (useY >= AppHelper.offset()
                  && useY <= BattleEvents.getRangeMax() + AppHelper.offset()) {
               if (img != null) {
                  // Source y is frameSize × the particle's frame row, so frameSize 8 with row 2
                  // reads from y 16.
                  Buffers.drawFrameRegion(g, img, 0, AppContext.getFrameSize() * getHitTimers(this)[i],
                        Buffers.frameWidth(img), AppContext.getFrameSize(), 0, getXs(this)[i], getYs(this)[i], 0);
               }
            }
         }

      }
   }

   // Steps the creature one frame; any failure abandons the rest of the step.
   public void update() {
      // Any exception, for example a null array from a failing guard, ends this frame's step
      // silently. Particles processed earlier in the loop keep their changes.
      try {
         switch (SupportUtils.getType(this)) {
            case 0:
            case 12:
               // Types 0 and 12: only indices not divisible by 3 can be hit, and only multiples of
               // 3 are recycled when they fall past the bottom. Type 12 never registers hits. The
               // hit test uses y minus the hit offset.
               for (int i = 0; i < getCount(this); i++) {
                  if (i % 3 != 0) {
                     if (SupportUtils.getType(this) != 12
                           && SafeCalls.hitsPlayer(getXs(this)[i],
                           getYs(this)[i] - SafeCalls.getHitOffset(), 2)) {
                        getHitFlags(this)[i] = true;
                     }
                  }
                  if (i % 3 == 0 && getYs(this)[i]
                        > BattleEvents.getRangeMax() + AppHelper.offset()) {
                     getXs(this)[i] = StaticHelpers.randomInt(-10,
                           StaticHelpers.rangeMax() + 300) + Buffers.baseOffset();
                     getYs(this)[i] = StaticHelpers.randomInt(-100, 0) + AppHelper.offset();
                  }
                  boolean[] flags = getHitFlags(this);
                  boolean hit = flags[i];
                  // A hit particle stops moving and plays a splash. Every third tick the frame
                  // advances, and once it passes 1 the particle is recycled. Starting from row 0,
                  // the splash lasts 6 ticks.
                  if (!hit) {
                     getYs(this)[i] += getVy(this)[i];
                     getXs(this)[i] += getVx(this)[i];
                  } else {
                     int[] ticks = getCounters(this);
                     if (++ticks[i] > 2) {
                        int[] frames = getHitTimers(this);
                        frames[i]++;
                        ticks[i] = 0;
                        if (frames[i] > 1) {
                           frames[i] = 0;
                           flags[i] = false;
                           getXs(this)[i] = StaticHelpers.randomInt(-10,
                                 StaticHelpers.rangeMax() + 300) + Buffers.baseOffset();
                           getYs(this)[i] = StaticHelpers.randomInt(-100, 0) + AppHelper.offset();
                        }
                     }
                  }
               }
               break;
            case 1:
            case 2:
            case 5:
            case 6:
            case 7:
            case 11:
            case 15:
               // For this group, hit particles freeze for a while and then restart at the top. The
               // others are pushed away from nearby entities, moved, and animated.
               for (int i = 0; i < getCount(this); i++) {
                  if (i % 3 != 0) {
                     int px = getXs(this)[i];
                     int py = getYs(this)[i];
                     // On stage 15 the hit test uses a point 10 px lower.
                     if (SafeCalls.hitsPlayer(px, (GameHelpers.getStage() == 15 ? 10 : 0) + py, 2)) {
                        getHitFlags(this)[i] = true;
                     }
                  }
                  if (i % 3 == 0 && getYs(this)[i] > AppUtils.limitY()) {
                     getXs(this)[i] = StaticHelpers.randomInt(-10, SupportUtils.limitX() + 50);
                     getYs(this)[i] = StaticHelpers.randomInt(-50, 0);
                  }
                  if (getHitFlags(this)[i]) {
                     int[] ticks = getCounters(this);
                     // The animation code below resets the counter after it passes 2 (or 4), so a
                     // counter is small when a hit begins and counts up to exactly 100 before the
                     // particle is recycled.
                     if (++ticks[i] == 100) {
                        ticks[i] = 0;
                        getXs(this)[i] = StaticHelpers.randomInt(-10, SupportUtils.limitX() + 50);
                        getYs(this)[i] = StaticHelpers.randomInt(-50, 0);
                        getHitFlags(this)[i] = false;
                     }
                     continue;
                  }
                  // Push the particle sideways away from any live entity close to it.
                  for (int e = 0; e < AppUtils.sizeOf(Buffers.getEntities()); e++) {
                     Entity entity = (Entity) ObjectAccessors.elementAt(Buffers.getEntities(), e);
                     if (entity != null && Dispatch.isAlive(entity)) {
                        int[] px = getXs(this);
                        int partX = px[i];
                        int entityX = AppHelper.getEntityX(entity);
                        if (partX < entityX + 80 && partX > entityX - 80) {
                           int partY = getYs(this)[i];
                           int entityY = AppContext.getEntityY(entity);
                           if (partY < entityY + 80 && partY > entityY - 80) {
                              // Shifts 10 px away from the entity centre. For example, partX 95
                              // with entityX 100 becomes 85. Each nearby live entity adds another
                              // shift.
                              px[i] = (partX < entityX ? -10 : 10) + partX;
                           }
                        }
                     }
                  }
                  getYs(this)[i] += getVy(this)[i];
                  getXs(this)[i] += getVx(this)[i];
                  int[] ticks = getCounters(this);
                  int tick = ++ticks[i];
                  int t = SupportUtils.getType(this);
                  // The frame changes every 3 ticks, or every 5 for type 2, and cycles rows 0 to
                  // 3. Types 11 and 15 reset the counter without changing frame, so their row
                  // stays where it started.
                  if (tick > (t != 2 ? 2 : 4)) {
                     if (t != 11 && t != 15) {
                        getHitTimers(this)[i]++;
                     }
                     ticks[i] = 0;
                     int[] frames = getHitTimers(this);
                     if (frames[i] > 3) {
                        frames[i] = 0;
                     }
                  }
               }
               break;
            case 4:
               for (int i = 0; i < getCount(this); i++) {
                  int[] ticks = getCounters(this);
                  // Each step lasts 11 ticks. A counter that starts at 10 changes step on the very
                  // next tick.
                  if (++ticks[i] > 10) {
                     int[] steps = getGridFlags(this);
                     steps[i]++;
                     ticks[i] = 0;
                     if (steps[i] > 5) {
                        steps[i] = 0;
                     }
                     getHitTimers(this)[i] = getFrameOrder(this)[steps[i]];
                  }
               }
               break;
            case 8:
               // spawnStep counts 1, 2, then wraps to 0 and flips spawnCount, so the aura or
               // shield row alternates every 3 frames.
               if ((spawnStep = getSpawnStep(this) + 1) == 3) {
                  spawnStep = 0;
                  if ((spawnCount = getSpawnCount(this) + 1) > 1) {
                     spawnCount = 0;
                  }
               }
               if (Dispatch.getTick() % getSpawnDelay(this) == 0) {
                  // Once set, active stays true until respawn clears it.
                  active = true;
               }
               if (isActive(this)) {
                  int m = getMode(this);
                  boolean gone;
                  // The object moves right, left, down or up by speed according to its mode, and
                  // counts as gone 50 px past the far edge. Mode 4 moves only inside the &&
                  // expression.
                  if (m == 1) {
                     gone = (x = getX(this) + getSpeed(this)) > SupportUtils.limitX() + 50;
                  } else if (m == 2) {
                     gone = (x = getX(this) - getSpeed(this)) < -50;
                  } else if (m == 3) {
                     gone = (y = getY(this) + getSpeed(this)) > AppUtils.limitY() + 50;
                  } else {
                     gone = m == 4 && (y = getY(this) - getSpeed(this)) < -50;
                  }
                  if (gone) {
                     respawnIfNeeded(this);
                  }
               }
               break;
            case 9:
               for (int i = 0; i < getMaxCount(this); i++) {
                  int[] px = getXs(this);
                  int[] speeds = getVx(this);
                  // Type 9 items move left by their own speed. When x drops below −speed, a new
                  // speed is chosen and the item re-enters at rangeMax + speed. For example, speed
                  // 2 reaching −3 re-enters at rangeMax + 3 with the new speed.
                  px[i] = px[i] - speeds[i];
                  if (px[i] < -speeds[i]) {
                     GameHelpers.getTimerArray()[i] = SafeCalls.pick(StaticHelpers.randomInt(1, 3));
                     int[] newSpeeds = getVx(this);
                     int step = GameHelpers.getTimerArray()[i];
                     newSpeeds[i] = step;
                     getXs(this)[i] = step + StaticHelpers.rangeMax();
                  }
               }
               break;
            case 10:
               for (int i = 0; i < getMaxCount(this); i++) {
                  int[] px = getXs(this);
                  int[] speeds = getVx(this);
                  // Type 10 wraps relative to the camera offset and keeps its speed. For example,
                  // with baseOffset 100 and speed 3, x below 97 moves to rangeMax + 103.
                  px[i] = px[i] - speeds[i];
                  int step = speeds[i];
                  if (px[i] < -step + Buffers.baseOffset()) {
                     px[i] = StaticHelpers.rangeMax() + step + Buffers.baseOffset();
                  }
               }
               break;
            case 13:
               // Types 13 and 14 have no particles and only advance shared flash or glow state.
               StaticHelpers.updateFlash();
               break;
            case 14:
               SupportUtils.updateGlow();
               break;
            default:
               break;
         }
      } catch (Exception e) {
      }
   }

   /**
    * Body pass. Type 0 draws its particles whose kind is not 2 at their own positions in a fixed
    * colour. The particle-image group is handed to GameHelpers.drawParticles. Type 12 and all
    * other types draw nothing here.
    */
   public void drawMain(CanvasWrapper g) {
      int t = SupportUtils.getType(this);
      if (t != 0) {
         if (t == 1 || t == 2 || t == 5 || t == 6 || t == 7 || t == 11 || t == 15) {
            if (t == 15) {
               // Type 15 takes its frames from slot 11120 on each call and draws nothing until an
               // image is available.
               ResourceSlot slot = Dispatch.getSlots()[11120];
               if (slot != null) {
                  ImageHolder img = StaticHelpers.getImage(slot);
                  if (img != null) {
                     frameImage = img;
                  }
               }
               if (getFrameImage() == null) {
                  return;
               }
            }
            GameHelpers.drawParticles(this, g, getFrameImage());
         }
      } else {
         SupportUtils.prepareRain();
         AppUtils.setColor(g, 10742731);
         for (int i = 0; i < getCount(this); i++) {
            if (getKinds(this)[i] != 2) {
               int px = getXs(this)[i];
               // Only particles inside the view rectangle, from baseOffset to baseOffset +
               // rangeMax and from offset to offset + rangeMax, are drawn.
               if (px >= Buffers.baseOffset()
                     && px <= StaticHelpers.rangeMax() + Buffers.baseOffset()) {
                  int py = getYs(this)[i];
                  if (py >= AppHelper.offset()
                        && py <= BattleEvents.getRangeMax() + AppHelper.offset()) {
                     SafeCalls.drawImage(g, BattleEvents.getImageC(), px, py, 0);
                  }
               }
            }
         }
      }
   }

   /**
    * Type 8 draws the cross sprite with phase as its transform. Vertical modes add an aura 8×18
    * beside it, and horizontal modes add a shield 20×8, with offsets mirrored by phase. For
    * example, phase 0 in mode 3 puts the aura at x + 11, y + 22. Type 13 flashes here only while
    * its flag is set.
    */
   public void drawActor(CanvasWrapper g) {
      int t = SupportUtils.getType(this);
      if (t != 8) {
         if (t == 13 && AppContext.isFlagA()) {
            AppHelper.drawFlash(g);
         }
      } else {
         ImageHolder img = getCrossImage();
         Buffers.drawFrameRegion(g, img, 0, 0, Buffers.frameWidth(img),
               SupportUtils.frameHeight(getCrossImage()), getPhase(this), getX(this), getY(this), 3);
         int m = getMode(this);
         if (m != 1 && m != 2) {
            int transform = getPhase(this);
            int shift = transform == 0 ? 11 : -11;
            Buffers.drawFrameRegion(g, getAuraImage(), 0, getSpawnCount(this) * 18, 8, 18, transform,
                  getX(this) + shift, getY(this) + 22, 3);
         } else {
            int transform = getPhase(this);
            int shift = transform == 0 ? -25 : 25;
            Buffers.drawFrameRegion(g, getShieldImage(), 0, getSpawnCount(this) * 8, 20, 8, transform,
                  getX(this) + shift, getY(this) + 5, 3);
         }
      }
   }

   public void drawSprites(CanvasWrapper g) {
      int i = 0;
      // Translates by the negated current translation, so the coordinates below are drawn without
      // the active offset.
      SupportUtils.translate(g, -Dispatch.getTranslateX(g), -BattleEvents.getTranslateY(g));
      if (SupportUtils.getType(this) == 4) {
         for (int j = 0; j < getCount(this); j++) {
            // Type 4 draws 16×16 frames from the sprite sheet, with row = frame index × 16.
            Buffers.drawFrameRegion(g, Dispatch.getSpriteSheet(), 0,
                  getHitTimers(this)[j] * 16, 16, 16, 0, getXs(this)[j], getYs(this)[j], 0);
         }
      }
      if (SupportUtils.getType(this) == 9) {
         AppUtils.setColor(g, 16777215);
         for (; i < getMaxCount(this); i++) {
            SafeCalls.drawImage(g,
                  GameHelpers.getTimerArray()[i] == 1 ? AppContext.getSprite()
                  : Dispatch.getPanel(), getXs(this)[i], getYs(this)[i], 3);
         }
      }
   }

   /**
    * Overlay pass. Kind 2 particles of types 0 and 12 are drawn here: a 13×10 splash frame 10 px
    * above the particle while hit, otherwise a still image. Type 13 flashes here only while its
    * flag is clear, which complements drawActor. Exceptions are swallowed.
    */
   public void drawOverlay(CanvasWrapper g) {
      try {
         int t = SupportUtils.getType(this);
         if (t == 0 || t == 12) {
            SupportUtils.prepareRain();
            for (int i = 0; i < getCount(this); i++) {
               if (getKinds(this)[i] == 2) {
                  int px = getXs(this)[i];
                  if (px >= Buffers.baseOffset()
                        && px <= StaticHelpers.rangeMax() + Buffers.baseOffset()) {
                     int py = getYs(this)[i];
                     if (py >= AppHelper.offset()
                           && py <= BattleEvents.getRangeMax() + AppHelper.offset()) {
                        if (getHitFlags(this)[i]) {
                           Buffers.drawFrameRegion(g, SupportUtils.getImageA(), 0,
                                 getHitTimers(this)[i] * 10, 13, 10, 0, px, py - 10, 0);
                        } else {
                           SafeCalls.drawImage(g, SafeCalls.getImageB(), px, py, 0);
                        }
                     }
                  }
               }
            }
         } else if (t == 1 || t == 2 || t == 5 || t == 6 || t == 7 || t == 11 || t == 15) {
            if (t == 15) {
               ResourceSlot slot = Dispatch.getSlots()[11120];
               if (slot != null) {
                  ImageHolder img = StaticHelpers.getImage(slot);
                  if (img != null) {
                     frameImage = img;
                  }
               }
               if (getFrameImage() == null) {
                  return;
               }
            }
            SupportUtils.drawOtherParticles(this, g, getFrameImage());
         } else if (t == 13) {
            if (!AppContext.isFlagA()) {
               AppHelper.drawFlash(g);
            }
         }
      } catch (Exception e) {
      }
   }

   /**
    * Type 10 only. All items use colour paramA and are shifted down by paramB. The first half uses
    * the front image, the second half the back image, and a banner image, once found in its
    * resource slot, is drawn again over the first half.
    */
   public void drawColored(CanvasWrapper g) {
      if (SupportUtils.getType(this) == 10) {
         AppUtils.setColor(g, getParamA(this));
         int i = 0;
         while (true) {
            int total = getMaxCount(this);
            if (i >= total) {
               break;
            }
            SafeCalls.drawImage(g,
                  i < total / 2 ? BattleEvents.getFrontImage() : StaticHelpers.getBackImage(), getXs(this)[i],
                  getYs(this)[i] + getParamB(this), 0);
            i++;
         }
         if (GameHelpers.getBannerSlot() != 0 && AppUtils.getBannerImage() == null) {
            bannerImage = StaticHelpers.getImage(Dispatch.getSlots()[GameHelpers.getBannerSlot()]);
         }
         if (AppUtils.getBannerImage() != null) {
            for (int j = 0; j < getMaxCount(this) / 2; j++) {
               SafeCalls.drawImage(g, AppUtils.getBannerImage(),
                     getXs(this)[j], getYs(this)[j] + getParamB(this), 0);
            }
         }
      }
   }

   // Draws the particles not covered by draw (indices not divisible by 3) that lie on screen.
   public void drawOthers(CanvasWrapper g, ImageHolder img) {
      for (int i = 0; i < getCount(this); i++) {
         if (i % 3 != 0) {
            int useX = getXs(this)[i];
            if (useX >= Buffers.baseOffset() && useX <= StaticHelpers.rangeMax() + Buffers.baseOffset()) {
               int useY = getYs(this)[i];
               if (useY >= AppHelper.offset()
                     && useY <= BattleEvents.getRangeMax() + AppHelper.offset()
                     && img != null) {
                  // Together with draw, which covers indices 0, 3, 6, and so on, each on-screen
                  // particle is drawn exactly once when both run with the same image.
                  Buffers.drawFrameRegion(g, img, 0, AppContext.getFrameSize() * getHitTimers(this)[i],
                        Buffers.frameWidth(img), AppContext.getFrameSize(), 0, getXs(this)[i], getYs(this)[i], 0);
               }
            }
         }
      }
   }

   /**
    * Paints the back, middle and top layers in that order, so each later layer covers the earlier
    * ones.
    */
   public static void drawAll(CanvasWrapper g) {
      renderAllBack(g);
      renderAllMiddle(g);
      renderAllTop(g);
   }

   /**
    * These thin wrappers forward to the real draw methods. drawUnder casts its Object argument, so
    * anything other than a CanvasWrapper throws ClassCastException.
    */
   public void drawBody(CanvasWrapper g) {
      drawMain(g);
   }

   public static void drawBounds(CanvasWrapper g) {
      drawGround(g);
   }

   public void drawOtherParticles(CanvasWrapper g, ImageHolder img) {
      drawOthers(g, img);
   }

   public void drawOver(CanvasWrapper g) {
      drawOverlay(g);
   }

   public void drawShadow(CanvasWrapper g) {
      drawActor(g);
   }

   public void drawUnder(Object g) {
      drawActor((CanvasWrapper) g);
   }

   // Whitens the view on the ticks where the flash counter is a multiple of rollValue.
   public static void drawFlash(Object g) {
      // The rollValue > 0 check prevents modulo by zero. If flash is cycled 0 to 7 by updateGlow,
      // a rollValue of 3 whitens on flash values 0, 3 and 6.
      if (rollValue > 0 && flash % rollValue == 0) {
         AppUtils.setColor(g, 16777215);
         SafeCalls.fillRect(g, Buffers.baseOffset(), AppHelper.offset(), StaticHelpers.rangeMax(), BattleEvents.getRangeMax());
      }
   }

   public static void init() {
      initBackground();
   }

   public static void initDefaults() {
      // Clears the rain flag and the flash counter.
      spawned = false;
      flash = 0;
   }

   public static boolean isReady() {
      return spawned;
   }

   public static void prepareRain() {
      // Caches hasRain so that isReady can answer without scanning the creature list again.
      spawned = hasRain();
   }

   public static void refresh() {
      updateAll();
   }

   public static void reset() {
      resetStage();
   }

   public static void updateGlow() {
      // Keeps flash in the range 0 to 7. For example, 7 wraps to 0.
      flash = (flash + 1) % 8;
   }

    public static int bannerSlot;
    public static int cameraMaxX;
}
