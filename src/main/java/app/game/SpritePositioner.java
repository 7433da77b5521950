/*
 * Steers a sprite toward an item or a linked target and unhooks it when done. computeLayout takes
 * the destination from the target's item, or else from its linked target, and eases the position
 * there with fixed-point fractions. It then calls tryReset, unless a pause is running and the
 * sprite is still outside the destination box. reset clears the target's follower link, zeroes the
 * motion fields and may release the target. draw picks the frame from the direction sector toward
 * the destination.
 */
package app.game;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.GameHelpers;
import app.dispatch.CallGuards;

import app.util.SafeCalls;
import app.util.ObjectAccessors;
import app.util.AppUtils;

public class SpritePositioner {
   /**
    * 25 entries repeating 0, 1, 2, 1.
    */
   public static final byte[] patternSteps = new byte[]{0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0};
   public static final int[] frameOffsets = new int[]{0, 15, 37, 52, 75, 105, 127, 142, 165, 195, 217, 232, 255, 285, 307, 322, 345, 370};
   public static final int[] frameSizes = new int[]{0, 0, 0, 7, 6, 6, 6, 2, 2, 3, 3, 4, 5, 5, 5, 1};
   public int subY;
   public int anchorX;
   public int deltaX;
   public int deltaY;
   public int subX;
   public int targetY;
   public int targetX;
   public int currentY;
   public int pauseFrames = 0;
   public Target target;
   public SpriteHost host;
   public TileSet tileSet;
   public int x;
   public byte alignX;
   public byte alignY;
   public static SynchronizedList[] lists;

   public SpritePositioner(Target target, SpriteHost host) {
      this.target = target;
      this.host = host;
   }

   // Draws the frame matching the direction towards the destination.
   public void draw(CanvasWrapper canvasWrapper) {
      // dy is negated so that a destination above the sprite gives a positive vertical component;
      // the resulting angle is mapped to a sector.
      int sector = SupportUtils.sectorOf(AppContext.angle(ObjectAccessors.destX(this) - CallGuards.currentX(this), -(SafeCalls.destY(this) - SharedHelpers.positionerCurrentYOf(this))));
      // The sector indexes both the frame table, which chooses one of the host's frames, and the
      // pattern steps passed along with it.
      AppUtils.drawFrame(canvasWrapper, SupportUtils.framesOf(SupportUtils.hostOf(this))[StaticHelpers.frameTable()[sector]], CallGuards.currentX(this), SharedHelpers.positionerCurrentYOf(this), SharedHelpers.getPatternSteps()[sector], 3);
   }

   /**
    * obj must be a SpritePositioner or the cast throws; reset runs only while resetGate() is 0 or
    * less.
    */
   public static void tryReset(Object obj) {
      if (StaticHelpers.resetGate() <= 0) {
         ((SpritePositioner)obj).reset();
      }

   }

   // Returns the index of the range containing the value, or 0 if none matches or the index is 16 or more.
   public static int findFrame(int index) {
      int startRangeIndex = 0;
      int range = 0;

      while(true) {
         int[] bounds = AppContext.sectorBounds();
         if (range >= bounds.length - 1) {
            return startRangeIndex;
         }

         // Bounds are inclusive and are read again on each pass, so a value on a shared bound
         // matches the lower range. Example with bounds {0, 10, 20}: 10 gives 0, 15 gives 1, and
         // 25 matches nothing and gives 0.
         if (index >= bounds[range] && index <= bounds[range + 1]) {
            break;
         }

         ++range;
      }

      if (range < 16) {
         startRangeIndex = range;
      }

      return startRangeIndex;

   }

   private void reset() {
      // The follower link is cleared both directly and through clearFollower. The target is then
      // fetched again and released if it needs it.
      Target current = AppHelper.targetOf(this);
      current.follower = null;
      this.subY = 0;
      this.subX = 0;
      this.deltaY = 0;
      this.deltaX = 0;
      this.anchorX = 0;
      this.targetX = 0;
      this.currentY = 0;
      this.targetY = 0;
      SharedHelpers.clearFollower(current);
      current = AppHelper.targetOf(this);
      if (GameHelpers.needsRelease(current)) {
         StaticHelpers.releaseTarget(current);
      }

   }

   public void computeLayout() {
      int minY = 0;
      Target current = AppHelper.targetOf(this);
      Item item = AppContext.itemOf(current);
      // Without an item or a linked target there is nothing to follow, so the method goes straight
      // to tryReset.
      if (item != null || GameHelpers.linkedTarget(current) != null) {
         if (item != null) {
            this.targetX = AppContext.itemX(item);
            // The destination Y sits a quarter of the item's height above the item's Y.
            this.anchorX = StaticHelpers.itemY(item) - AppContext.itemHeight(item) / 4;
         } else {
            Target linked = GameHelpers.linkedTarget(current);
            if (linked != null) {
               this.targetX = AppContext.targetX(linked);
               this.anchorX = ObjectAccessors.targetY(linked) - AppUtils.targetHeight(linked) / 4;
            }
         }

         int destX = ObjectAccessors.destX(this);
         int posX = CallGuards.currentX(this);
         int dx = destX - posX;
         int destY = SafeCalls.destY(this);
         int posY = SharedHelpers.positionerCurrentYOf(this);
         int dy = destY - posY;
         int distance = dx + dy;
         // The accumulated delta is shifted right by this amount to get the step.
         int shift;
         // Distances under 60 use shift 3, which moves half the gap per call; others use shift 4,
         // which moves a quarter. Example: dx 70 with fraction 0 gives 280, and 280 >> 4 moves 17
         // and keeps 8 under mask 15.
         if (distance < 60) {
            shift = 3;
         } else if (distance < 30) {
            shift = 2;
         } else {
            shift = 4;
         }

         if (posX != destX) {
            // Gaps of 1 to 4 in either direction jump straight to the destination, so the last few
            // pixels are covered in one step.
            if (dx > 0 && dx < 5 || dx < 0 && dx > -5) {
               this.targetY = destX;
            } else {
               // The delta is multiplied by 4 and the stored fraction is added. The step is this
               // shifted right, and the bits below the shift carry over. For example, dx 20 with
               // fraction 0 gives 80; 80 >> 3 moves 10 and leaves 0.
               int accumulated = (this.deltaX = destX - posX << 2) + AppUtils.fractionX(this);
               this.targetY = posX + (accumulated >> shift);
               this.subX = accumulated & ((1 << shift) - 1);
            }
         }

         if (posY != destY) {
            if (dy > 0 && dy < 5 || dy < 0 && dy > -5) {
               this.currentY = destY;
            } else {
               int accumulated = (this.deltaY = destY - posY << 2) + StaticHelpers.fractionY(this);
               this.currentY = (accumulated >> shift) + posY;
               this.subY = accumulated & ((1 << shift) - 1);
            }
         }

         int minX;
         int maxX;
         int maxY;
         if (item != null) {
            int width = CallGuards.itemWidth(item);
            // The box spans a quarter of the width and height on each side of the destination; a
            // width of 40 gives destX ± 10.
            minX = destX - width / 4;
            maxX = width / 4 + destX;
            int height = AppContext.itemHeight(item);
            maxY = height / 4 + destY;
            minY = destY - height / 4;
         } else {
            Target linked = GameHelpers.linkedTarget(current);
            if (linked == null) {
               maxY = 0;
               maxX = 0;
               minX = 0;
            } else {
               int width = AppContext.targetWidth(linked);
               minX = destX - width / 4;
               maxX = width / 4 + destX;
               int height = AppUtils.targetHeight(linked);
               maxY = height / 4 + destY;
               minY = destY - height / 4;
            }
         }

         int pause = GameHelpers.pauseOf(this);
         // A positive pause count is decremented and written to pauseFrames.
         if (pause > 0) {
            --pause;
            this.pauseFrames = pause;
         }

         // While paused, only reset once the sprite is inside the destination box.
         if (GameHelpers.pauseOf(this) != 0) {
            int nowX = CallGuards.currentX(this);
            if (nowX < minX || nowX > maxX) {
               return;
            }

            int nowY = SharedHelpers.positionerCurrentYOf(this);
            if (nowY < minY || nowY > maxY) {
               return;
            }
         }
      }

      // Reached when there is no item or linked target, when no pause is running, or when the
      // sprite lies inside the box.
      tryReset(this);
   }
}
