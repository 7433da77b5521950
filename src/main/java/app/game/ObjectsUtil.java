/*
 * Compares two references that may be null. The same reference, including both null, is equal; a
 * null first argument with a non-null second is not; otherwise AppUtils.isEqual(a, b) decides.
 */
package app.game;

import javax.annotation.CheckForNull;

import app.util.AppUtils;

public final class ObjectsUtil extends UtilityBase {
   public static boolean equal(@CheckForNull Object a, @CheckForNull Object b) {
      boolean result;
      if(a == b) {
         result = true;
      } else if(a != null) {
         result = AppUtils.isEqual(a, b);
      } else {
         result = false;
      }

      return result;
   }
}
