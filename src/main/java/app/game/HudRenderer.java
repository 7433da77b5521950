/*
 * Places and draws a floating HUD marker, then eases it along each frame. drawHud picks a
 * screen-space goal in offsetX and targetY, either beside and above the player or at a pinned
 * point. It then draws the frame image, a label box and text, spawns effect sprites when a flash
 * is reported, and draws one 40×40 cell of the animated image. updateTracking moves the current
 * position toward its goal with a 4-bit fraction and cycles the animation step. All state is
 * static and shared between these methods through helper accessors.
 */
package app.game;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.StringDecoderE;
import app.dispatch.CallGuards;

import app.util.SafeCalls;
import app.util.ObjectAccessors;
import app.util.AppUtils;

public class HudRenderer {

    public static int hudX;
    public static int direction;

    public int height;
    public short offset;
    public static int targetX;
    public boolean visible;
   public static int deltaX;
   public static boolean flashA;
   public static boolean flashB;
   public static int deltaY;
   public static int offsetX;
   public static int currentX;
   public static int animFrame;
   public static int subX;
   public static int animStep;
   public static boolean flashing;
   public static int dirX;
   public static int targetY;
   public static int subY;
   public static int currentY;
   /**
    * Table of 35 shorts that the static initializer passes to StringDecoderE.decode with arguments
    * 0, 35 and 2893 to get the name given to loadImage.
    */
   private static final short[] obfuscatedTable = new short[]{2914, 2848, 2860, 2852, 2851, 2820, 2848, 2860, 2858, 2856, 2914, 2848, 2868, 2841, 2856, 2869, 2873, 2872, 2879, 2856, 2943, 2857, 2848, 2850, 2863, 2830, 2860, 2877, 2862, 2853, 2860, 2915, 2877, 2851, 2858};
   public static ImageHolder hudImage;
   public static int frameCounter;

   /**
    * Returns the table only when AppContext.tableGuard() is negative; otherwise the decoder
    * receives null.
    */
   public static short[] obfuscatedIfNeeded() {
      return AppContext.tableGuard() < 0 ? obfuscatedTable : null;
   }

   public static void drawHud(CanvasWrapper canvasWrapper, int pointX, int pointY) {
      if (!AppUtils.hudPinned()) {
         // The side offset is refreshed only every third tick. Facing 1 puts the goal 20 left of
         // the point and facing -1 puts it 20 right, both moved into screen space by subtracting
         // the camera X.
         if (Dispatch.tick() % 3 == 0) {
            if (SupportUtils.facing(StaticHelpers.player()) == 1) {
               offsetX = pointX - 20 - CallGuards.cameraX();
            }

            if (SupportUtils.facing(StaticHelpers.player()) == -1) {
               offsetX = pointX + 20 - CallGuards.cameraX();
            }
         }

         targetY = ObjectAccessors.targetY(StaticHelpers.player()) - 40 - AppHelper.cameraY();
      } else {
         // Pinned case: the counter is the stored value plus one, and on reaching 5 the flashing
         // flag is cleared and the counter restarts at 0.
         if ((frameCounter = AppContext.hudFrameCounter() + 1) == 5) {
            flashing = false;
            frameCounter = 0;
         }

         offsetX = pointX - CallGuards.cameraX();
         targetY = pointY - AppHelper.cameraY();
      }

      // dirX is -1 when the HUD lies right of the point's screen X, otherwise 1, so equal
      // positions count as 1.
      if (SupportUtils.hudX() > pointX - CallGuards.cameraX()) {
         dirX = -1;
      } else {
         dirX = 1;
      }

      SafeCalls.drawImage(canvasWrapper, AppContext.hudFrameImage(), SupportUtils.hudX(), SharedHelpers.getHudCurrentY() - 40, 3);
      // The label box is 50 wide, centred on the HUD X, with its top 70 above the HUD Y; the text
      // is drawn 65 above it.
      AppHelper.drawBox(canvasWrapper, SupportUtils.hudX() - 25, SharedHelpers.getHudCurrentY() - 70, 50, 20, 16777215, false);
      AppUtils.drawText(ObjectAccessors.hudFont(), canvasWrapper, ObjectAccessors.labelOf(GameHelpers.hudSubject()), SupportUtils.hudX(), SharedHelpers.getHudCurrentY() - 65, 2);
      if (Dispatch.isFlashB()) {
         flashB = false;
         // Effects take world coordinates, so the camera offsets are added back to the screen
         // position.
         CallGuards.addEffect(new Sprite(18, SupportUtils.hudX() + CallGuards.cameraX(), SharedHelpers.getHudCurrentY() + AppHelper.cameraY(), 2, 10, -1));
      }

      if (ObjectAccessors.isFlashA()) {
         flashA = false;
         CallGuards.addEffect(new Sprite(18, SupportUtils.hudX() + CallGuards.cameraX(), SharedHelpers.getHudCurrentY() + AppHelper.cameraY(), 2, 10, -1));
         GameHelpers.hudSubject().marker = null;
         // Setting the goal to minus the camera offsets puts it at world position 0,0 after the
         // flash.
         offsetX = -CallGuards.cameraX();
         targetY = -AppHelper.cameraY();
      }

      ImageHolder image = Dispatch.hudImage();
      int step = AppHelper.hudAnimStep();
      int transform;
      // Direction 1 draws with transform 0; any other value uses transform 2.
      if (SharedHelpers.getHudDirection() == 1) {
         transform = 0;
      } else {
         transform = 2;
      }

      int hudX = SupportUtils.hudX();
      int hudY = SharedHelpers.getHudCurrentY();
      // Small vertical bob every few ticks.
      int bob;
      // For non-negative ticks, a remainder of 6 to 9 adds 1 to y and 0 to 5 adds nothing, so the
      // image shifts for 4 ticks in every 10.
      if (Dispatch.tick() % 10 > 5) {
         bob = 1;
      } else {
         bob = 0;
      }

      hudY += 3;
      // The animation step selects the row: step 0, 1 or 2 reads the cell at y 0, 40 or 80.
      CallGuards.drawRegion(canvasWrapper, image, 0, step * 40, 40, 40, transform, hudX, hudY + bob, 3);
      Dispatch.finishHud();

   }

   public static void updateTracking() {
      int hudY = SharedHelpers.getHudCurrentY();
      int destY = CallGuards.hudTargetY();
      if (hudY != destY) {
         // The shift binds after the subtraction, so deltaY is the gap times 4. Adding the stored
         // fraction and shifting right by 4 moves a quarter of the gap and keeps the low 4 bits in
         // subY. Example: from 100 to 140 with fraction 0, 160 >> 4 moves 10 to 110. From 110, 120
         // >> 4 moves 7 and keeps 8. A negative gap floors, and & 15 still leaves 0 to 15.
         int accumulated = (deltaY = destY - hudY << 2) + Dispatch.hudSubY();
         currentY = hudY + (accumulated >> 4);
         subY = accumulated & 15;
      }

      int hudX = SupportUtils.hudX();
      int destX = StaticHelpers.hudTargetX();
      if (hudX != destX) {
         int accumulated = (deltaX = destX - hudX << 2) + AppHelper.hudSubX();
         currentX = hudX + (accumulated >> 4);
         subX = accumulated & 15;
      }

      // animStep advances once every 5 calls and cycles through 0, 1 and 2, which are the three
      // rows drawRegion reads.
      if ((animFrame = AppUtils.hudAnimFrame() + 1) == 5) {
         animFrame = 0;
         if ((animStep = AppHelper.hudAnimStep() + 1) > 2) {
            animStep = 0;
         }
      }

   }

   static {
      // Runs once on class load: hudImage is loaded from the decoded name, and the frame counter
      // starts at 0.
      hudImage = AppHelper.loadImage(StringDecoderE.decode(obfuscatedIfNeeded(), 0, 35, 2893));
      frameCounter = 0;
   }

   /** Ends one HUD frame: advances the frame counter. */
   public static void finish() {
      frameCounter++;
   }

   public static void pauseAll() {
      flashing = false;
      flashA = false;
      flashB = false;
   }
}
