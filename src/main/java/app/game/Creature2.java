/*
 * Moves a sprite that steers toward an Actor target, leaves a trail of points and removes itself
 * from the world list once it comes close enough or runs too long. spawn builds one and adds it to
 * the world list. Each update runs several sub-steps: each records a trail point, turns toward the
 * target by at most 15 degrees, speeds up and moves in 10-bit fixed point. After the sub-steps,
 * update ages the trail points. draw layers trail frames and body frames in alternating passes,
 * using a direction index derived from the current angle.
 */
package app.game;

import java.util.Vector;
import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.CallGuards;

import java.util.Random;

import app.util.SafeCalls;
import app.util.ObjectAccessors;
import app.util.AppUtils;

public class Creature2 extends BaseSprite {
    public int subTileX;
    public int tileX;
    public int baseFrame;
    public int action;
    public boolean alive;
    public static int[] curveTable;
    public static byte[] data;
    public static int span;
    public static Vector spriteList;
    public static int[] values;
    public static SynchronizedList world;


   private static final short[] shortValues = {2612, 2566, 2595, 2608, 2614, 2609};
   /**
    * One generator shared by every instance, seeded from ObjectAccessors.getRandomSeed().
    */
   public static Random random = new Random(ObjectAccessors.getRandomSeed());
   public static final int[] angleTable = {0, 15, 37, 52, 75, 105, 127, 142, 165, 195, 217, 232, 255, 285, 307, 322, 345, 370};
   public static final int[] frameIndexes = {0, 0, 0, 7, 6, 6, 6, 2, 2, 3, 3, 4, 5, 5, 5, 1};
   public static final byte[] frameOffsets = {0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0};


   public int angle;
   int timer;
   public int offsetX;
   public int radius;
   public int offsetY;
   public int speedScale;
   public boolean dirty;
   public SynchronizedList sequence;
   int deltaX;
   int deltaY;
   TileSet tileSet;
   public int posX;
   public int posY;
   public boolean mirrored;
   public int rangeMin;
   public int rangeMax;
   public Actor target;
   public int speed;

   public Creature2(int x, int y, boolean mirrored, int rangeMin, int rangeMax, Actor target, int tileSetIndex) {
      this.dirty = false;
      // pickShortValues yields null unless AppUtils.getCount() is positive, and that result is
      // what decodeValues receives.
      this.sequence = new SynchronizedList(AppHelper.decodeValues(pickShortValues(), 0, 6, 2626));
      this.deltaX = 0;
      this.deltaY = 0;
      TileSet selectedTileSet = ObjectAccessors.getTileSets()[tileSetIndex];
      this.tileSet = selectedTileSet;
      this.posX = x;
      this.posY = y;
      this.mirrored = mirrored;
      this.rangeMin = rangeMin;
      this.rangeMax = rangeMax;
      this.target = target;
      // The starting speed comes from the tile set's frame count; update raises it later.
      this.speed = GameHelpers.getFrameCount(selectedTileSet);
      // The initial heading is the angle from the spawn point (x, y) to the target's position.
      Dispatch.placeAt(this, AppContext.angleTo(AppContext.getTargetX(target) - x, ObjectAccessors.getTargetY(target) - y));
      int base = CallGuards.getBase();
      // The tile set index is registered only when x lies in the inclusive range from base to base
      // plus span.
      if(x >= base && x <= base + StaticHelpers.getSpan()) {
         Dispatch.addSprite(StaticHelpers.getSpriteList(), tileSetIndex);
      }

   }

   public static short[] pickShortValues() {
      return AppUtils.getCount() > 0?shortValues:null;
   }

   public static int getDeltaX(Object sprite) {
      return SharedHelpers.guard() >= 0?0:((Creature2)sprite).deltaX;
   }

   public static int getDeltaY(Object sprite) {
      return SafeCalls.getCode() >= 0?((Creature2)sprite).deltaY:0;
   }

   public static void spawn(int x, int y, boolean mirrored, int rangeMin, int rangeMax, Actor target, int tileSetIndex) {
      SharedHelpers.addElement(GameHelpers.getWorld(), new Creature2(x, y, mirrored, rangeMin, rangeMax, target, tileSetIndex));
   }

   /**
    * Finds the first adjacent pair in the curve table whose inclusive interval holds value and
    * returns the lower index. If no interval matches, or the match is at index 16 or above, the
    * result is 0. For a table {0, 15, 37}, value 20 falls in [15, 37] and gives 1. Value 15
    * matches [0, 15] first, so it gives 0.
    */
   public static int indexForAngle(int value) {
      int index = 0;
      int result = 0;

      while(true) {
         int[] table = SupportUtils.getCurveTable();
         if(index >= table.length - 1) {
            return result;
         }

         if(value >= table[index] && value <= table[index + 1]) {
            break;
         }

         ++index;
      }

      if(index < 16) {
         result = index;
      }

      return result;
   }

   public static int getTimer(Object sprite) {
      return GameHelpers.getFlag() >= 0?((Creature2)sprite).timer:0;
   }

   public static TileSet getTileSet(Object sprite) {
      return GameHelpers.getFlag() >= 0?((Creature2)sprite).tileSet:null;
   }

   /**
    * The products are shifted right by 10, so 1024 counts as one unit. For example, speed 2048
    * times a sine of 512 gives an offsetX of 1024.
    */
   public void setAngle(int angle) {
      this.angle = angle;
      this.offsetX = AppContext.getSpeed(this) * StaticHelpers.getSin(angle) >> 10;
      this.offsetY = AppContext.getSpeed(this) * Dispatch.getCos(angle) >> 10;
   }

   @Override
   public void update() {
      int step = 0;

      while(true) {
         TileSet currentTileSet = getTileSet(this);
         // The number of sub-steps per update is set by SafeCalls.getSize of the tile set.
         if(step >= SafeCalls.getSize(currentTileSet)) {
            break;
         }

         if(Dispatch.getFrames(currentTileSet).length > 0) {
            // A trail point is recorded at the current position only if the tile set has trail
            // frames to show.
            SharedHelpers.addElement(SharedHelpers.sequenceOf(this), new Point2(AppHelper.getTileX(this), GameHelpers.getTileY(this)));
         }

         Actor currentTarget = Dispatch.getTarget(this);
         int targetX;
         // With no target, the sprite aims at its own self position instead.
         if(currentTarget != null) {
            targetX = AppContext.getTargetX(currentTarget);
         } else {
            targetX = ObjectAccessors.getSelfX(this);
         }

         int tileX = AppHelper.getTileX(this);
         // During the arrival test and heading calculation, deltaX and deltaY hold the distance to
         // the target. The movement step further down reuses them to carry the fixed-point
         // remainder.
         int distanceX = this.deltaX = targetX - tileX;
         int targetY;
         if(currentTarget != null) {
            targetY = ObjectAccessors.getTargetY(currentTarget);
         } else {
            targetY = Dispatch.getSelfY(this);
         }

         int tileY = GameHelpers.getTileY(this);
         // aim slightly above the target's position
         targetY -= 10;
         this.deltaY = targetY - tileY;
         int maxTicks;
         // Screen6 state 0 allows 600 ticks, and any other state allows 60. The timer grows once
         // per sub-step, not once per update.
         if(SharedHelpers.getScreen6State() == 0) {
            maxTicks = 600;
         } else {
            maxTicks = 60;
         }

         this.timer = getTimer(this) + 1;
         boolean centered = false;
         if(currentTarget != null) {
            int targetType = Dispatch.getTargetType(currentTarget);
            // For target types 5 and 14, the position jumps to the midpoint toward the target. For
            // example, tileX 100 and targetX 140 give posX 120.
            if(targetType == 5 || targetType == 14) {
               this.posX = ((currentTarget != null?AppContext.getTargetX(currentTarget):ObjectAccessors.getSelfX(this)) - tileX) / 2 + tileX;
               this.posY = ((currentTarget != null?ObjectAccessors.getTargetY(currentTarget):Dispatch.getSelfY(this)) - tileY) / 2 + tileY;
               centered = true;
            }
         }

         // Without a target, the same halving moves the sprite toward its own self position.
         if(!centered && currentTarget == null) {
            this.posX = ((currentTarget != null?AppContext.getTargetX(currentTarget):ObjectAccessors.getSelfX(this)) - tileX) / 2 + tileX;
            this.posY = ((currentTarget != null?ObjectAccessors.getTargetY(currentTarget):Dispatch.getSelfY(this)) - tileY) / 2 + tileY;
         }

         // The sprite finishes when both distances give a ring index below 16, or when the timer
         // passes maxTicks.
         if(SafeCalls.getRingIndex(distanceX) < 16 && SafeCalls.getRingIndex(getDeltaY(this)) < 16 || getTimer(this) > maxTicks) {
            Actor finalTarget = Dispatch.getTarget(this);
            // A hit needs a target with a non-negative status. Action -1 does nothing, and action
            // -100 shows effect 80 instead of dealing a hit.
            if(finalTarget != null && AppContext.getTargetStatus(finalTarget) >= 0) {
               int action = SupportUtils.getAction(this);
               if(action != -1) {
                  if(action == -100) {
                     GameHelpers.showEffect(80, finalTarget, 1);
                  } else {
                     GameHelpers.hitTarget(finalTarget, AppHelper.getBaseFrame(this), action, false, true);
                  }
               }
            }

            // Removal happens whether or not a hit was applied.
            SharedHelpers.removeElement(GameHelpers.getWorld(), this);
            // Effect 81 follows every finish except action -100. The sprite list is processed only
            // when the sprite is inside the base-to-span range.
            if(SupportUtils.getAction(this) != -100) {
               GameHelpers.showEffect(81, Dispatch.getTarget(this), 1);
               int currentX = AppHelper.getTileX(this);
               int base = CallGuards.getBase();
               if(currentX >= base && currentX <= base + StaticHelpers.getSpan()) {
                  CallGuards.process(StaticHelpers.getSpriteList());
               }
            }

            // Returning here skips the trail aging pass for this update.
            return;
         }

         int heading = AppContext.angleTo(getDeltaX(this), getDeltaY(this));
         boolean keepAngle = false;
         // If the target is close (squared distance up to 4096, a distance of 64) and at least 90
         // degrees off the current heading, the angle is left unchanged.
         if(Dispatch.abs(heading - ObjectAccessors.getAngle(this)) >= 90) {
            int dx = getDeltaX(this);
            int dy = getDeltaY(this);
            if(dx * dx + dy * dy <= 4096) {
               keepAngle = true;
            }
         }

         if(!keepAngle) {
            // turn by at most 15 degrees per step
            if(Dispatch.abs(heading - ObjectAccessors.getAngle(this)) >= 15) {
               int current = ObjectAccessors.getAngle(this);
               // Turning takes the shorter way round. With current 350 and heading 10, the
               // difference is -340, which is below -180, so 15 is added and the sum is wrapped by
               // AppHelper.wrapAngle.
               heading = AppHelper.wrapAngle(heading - current >= 0 && heading - current < 180 || heading - current < -180?current + 15:current - 15);
            }

            this.angle = heading;
         }

         if(!SafeCalls.isActive(this)) {
            int currentSpeed = AppContext.getSpeed(this);
            // Without SafeCalls.isActive, 1024 is added whenever speed is below 8192. Since the
            // check comes before the add, speed can end up to 1023 above that limit.
            if(currentSpeed < 8192) {
               this.speed = currentSpeed + 1024;
            }
         }

         this.offsetX = AppContext.getSpeed(this) * StaticHelpers.getSin(ObjectAccessors.getAngle(this)) >> 10;
         int stepY = this.offsetY = AppContext.getSpeed(this) * Dispatch.getCos(ObjectAccessors.getAngle(this)) >> 10;
         // 10-bit fixed point: whole units move the sprite, the remainder is carried over
         int accumulatedX = getDeltaX(this) + AppHelper.getSubTileX(this);
         this.posX = AppHelper.getTileX(this) + (accumulatedX >> 10);
         // Keeps the low 10 bits as the carry. An accumulatedX of 2600 moves posX by 2 and leaves
         // 552. With arithmetic shifts, -300 moves it by -1 and leaves 724.
         this.deltaX = accumulatedX & 1023;
         int accumulatedY = stepY + getDeltaY(this);
         this.posY = GameHelpers.getTileY(this) + (accumulatedY >> 10);
         this.deltaY = accumulatedY & 1023;
         ++step;
      }

      // Each trail point advances one frame per update and is removed after its last frame;
      // removing at i shifts the list, so i steps back to age the following point this pass.
      for(int i = 0; i < AppUtils.size(SharedHelpers.sequenceOf(this)); ++i) {
         Point2 point = (Point2)ObjectAccessors.getAt(SharedHelpers.sequenceOf(this), i);
         // The incremented index is stored back into point.index before it is compared with the
         // frame count.
         if((point.index = SharedHelpers.pointIndexOf(point) + 1) >= Dispatch.getFrames(getTileSet(this)).length) {
            AppContext.removeAt(SharedHelpers.sequenceOf(this), i);
            --i;
         }
      }

   }

   @Override
   public void draw(CanvasWrapper canvas) {
      // Subtracting the angle from 360 turns it into an index into the direction and layer tables,
      // which are read at the same index.
      int directionIndex = AppUtils.toIndex(360 - ObjectAccessors.getAngle(this));
      byte direction = SafeCalls.getDirections()[directionIndex];
      int layer = SafeCalls.getLayers()[directionIndex];

      // This first pass draws only the second half of the trail list, using the tile set's frame
      // table.
      for(int i = AppUtils.size(SharedHelpers.sequenceOf(this)) / 2; i < AppUtils.size(SharedHelpers.sequenceOf(this)); ++i) {
         Point2 point = (Point2)ObjectAccessors.getAt(SharedHelpers.sequenceOf(this), i);
         AppUtils.drawFrame(canvas, SupportUtils.getFrameTable(getTileSet(this))[SharedHelpers.pointIndexOf(point)], SafeCalls.getX(point), AppUtils.getY(point), 0, 3);
      }

      int randomValue = Dispatch.nextRandom();
      short[][] tileFrames = StaticHelpers.getTileFrames(getTileSet(this));
      // One random variant per draw call is shared by both body layers, so the two layers match
      // each other.
      int variant = randomValue % tileFrames.length;
      AppUtils.drawFrame(canvas, tileFrames[variant][direction], AppHelper.getTileX(this), GameHelpers.getTileY(this), layer, 3);

      int i;
      Point2 point;
      // The full trail is drawn between the two body layers, so it appears above the first layer
      // and below the second.
      for(i = 0; i < AppUtils.size(SharedHelpers.sequenceOf(this)); ++i) {
         point = (Point2)ObjectAccessors.getAt(SharedHelpers.sequenceOf(this), i);
         AppUtils.drawFrame(canvas, Dispatch.getFrames(getTileSet(this))[SharedHelpers.pointIndexOf(point)], SafeCalls.getX(point), AppUtils.getY(point), 0, 3);
      }

      AppUtils.drawFrame(canvas, SharedHelpers.gridOf(getTileSet(this))[variant][direction], AppHelper.getTileX(this), GameHelpers.getTileY(this), layer, 3);

      for(i = 0; i < AppUtils.size(SharedHelpers.sequenceOf(this)); ++i) {
         point = (Point2)ObjectAccessors.getAt(SharedHelpers.sequenceOf(this), i);
         // Each point is drawn in this pass only when the random chance is below the tile set's
         // frame limit. A coin flip then picks between the two alternate frame arrays.
         int chance = SafeCalls.getRingIndex(AppHelper.nextRange(SharedHelpers.getCreatureRandom(), 100));
         TileSet currentTileSet = getTileSet(this);
         if(chance < AppHelper.getFrameLimit(currentTileSet)) {
            AppUtils.drawFrame(canvas, Dispatch.nextRandom() % 2 == 0?(int)CallGuards.getFrameArray(currentTileSet)[SharedHelpers.pointIndexOf(point)]:(int)GameHelpers.getAltFrames(currentTileSet)[SharedHelpers.pointIndexOf(point)], SafeCalls.getX(point), AppUtils.getY(point), 0, 3);
         }
      }

   }

    /**
     * Clears the tick timer, so the 60 or 600 tick limit in update starts over.
     */
    public void reset() {
        timer = 0;
        alive = true;
    }
}
