/*
 * Keeps a static, shared list of sprites and walks it to draw or update them. The draw methods
 * select sprites by the type AppUtils.getType reports and pass each match with a canvas to
 * Dispatch.dispatch, or to StaticHelpers.dispatchOffset for the negated type. processAll and
 * dispatch(int) call AppContext.updateSprite instead. Every loop fetches the list through
 * AppUtils.getSprites() and reads its size again on each pass.
 */
package app.game;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.CallGuards;
import app.dispatch.Hook;

import app.util.ObjectAccessors;
import app.util.AppUtils;

public class ItemDispatcher {

   /**
    * Holds a single four-element slice, used only for the list's name.
    */
   private static final short[] encodedStrings = new short[]{(short)649, (short)698, (short)665, (short)665};
   /**
    * Created when the class is initialised, with a name read from the table, and shared by every
    * caller.
    */
   public static SynchronizedList sprites = new SynchronizedList(CallGuards.decode(getEncodedStrings(), 0, 4, 767));

   /**
    * Returns the table only while GameHelpers.getCount() is positive, which is the opposite sense
    * of BundleHelper's check.
    */
   public static short[] getEncodedStrings() {
      short[] encoded;
      if(GameHelpers.getCount() > 0) {
         encoded = encodedStrings;
      } else {
         encoded = null;
      }

      return encoded;
   }

   public ItemDispatcher() {
   }

   public static void addItem(Sprite item) {
      SharedHelpers.addElement(AppUtils.getSprites(), item);
   }

   public static void dispatchType4(CanvasWrapper canvas) {
      for(int i = 0; i < AppUtils.size(AppUtils.getSprites()); ++i) {
         if(AppUtils.getType((Sprite)ObjectAccessors.get(AppUtils.getSprites(), i)) == 4) {
            Dispatch.dispatch((Sprite)ObjectAccessors.get(AppUtils.getSprites(), i), canvas);
         }
      }

   }

   /**
    * Matches the negation of type. For example, type 2 selects sprites whose type is -2, and each
    * one gets the x and y offsets.
    */
   public static void dispatchWithOffsets(CanvasWrapper canvas, int offsetX, int offsetY, int type) {
      for(int i = 0; i < AppUtils.size(AppUtils.getSprites()); ++i) {
         if(AppUtils.getType((Sprite)ObjectAccessors.get(AppUtils.getSprites(), i)) == -type) {
            StaticHelpers.dispatchOffset((Sprite)ObjectAccessors.get(AppUtils.getSprites(), i), canvas, offsetX, offsetY);
         }
      }

   }

   /**
    * Scans the list in order and returns the first sprite with this id, so a duplicate id further
    * on is never found. It returns null when there is no match.
    */
   public static Sprite findById(int id) {
      Object found;
      for(int i = 0; i < AppUtils.size(AppUtils.getSprites()); ++i) {
         Sprite sprite = (Sprite)ObjectAccessors.get(AppUtils.getSprites(), i);
         if(SupportUtils.getId(sprite) == id) {
            found = sprite;
            return (Sprite)found;
         }
      }

      found = null;
      return (Sprite)found;
   }

   /**
    * Looks the sprite up through AppUtils.findSpriteById twice, once to test and once to remove,
    * so nothing changes when the id is absent.
    */
   public static void removeById(int id) {
      if(AppUtils.findSpriteById(id) != null) {
         SharedHelpers.removeElement(AppUtils.getSprites(), AppUtils.findSpriteById(id));
      }

   }

   public static void dispatchType3(CanvasWrapper canv) {
      for(int i = 0; i < AppUtils.size(AppUtils.getSprites()); ++i) {
         if(AppUtils.getType((Sprite)ObjectAccessors.get(AppUtils.getSprites(), i)) == 3) {
            Dispatch.dispatch((Sprite)ObjectAccessors.get(AppUtils.getSprites(), i), canv);
         }
      }

   }

   /**
    * Updates every sprite in list order. Because the size is re-read each pass, a sprite appended
    * during an update is reached in the same pass.
    */
   public static void processAll() {
      for(int i = 0; i < AppUtils.size(AppUtils.getSprites()); ++i) {
         AppContext.updateSprite((Sprite)ObjectAccessors.get(AppUtils.getSprites(), i));
      }

   }

   public static void dispatchType1(CanvasWrapper canv) {
      for(int i = 0; i < AppUtils.size(AppUtils.getSprites()); ++i) {
         if(AppUtils.getType((Sprite)ObjectAccessors.get(AppUtils.getSprites(), i)) == 1) {
            Dispatch.dispatch((Sprite)ObjectAccessors.get(AppUtils.getSprites(), i), canv);
         }
      }

   }

   public static void dispatchType2(CanvasWrapper canv) {
      for(int i = 0; i < AppUtils.size(AppUtils.getSprites()); ++i) {
         if(AppUtils.getType((Sprite)ObjectAccessors.get(AppUtils.getSprites(), i)) == 2) {
            Dispatch.dispatch((Sprite)ObjectAccessors.get(AppUtils.getSprites(), i), canv);
         }
      }

   }

   public static Sprite spriteFor(int id) {
      return findById(id);
   }

   /** Updates the one sprite with this id, if there is one. */
   public static void dispatch(int id) {
      Sprite sprite = findById(id);
      if(sprite != null) {
         AppContext.updateSprite(sprite);
      }
   }
   /** Hooks registered for this id; none are registered in this client. */
   public Hook[] hooksFor(int id) {
      return new Hook[0];
   }
}
