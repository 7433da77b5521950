/*
 * Reads an int, a string or a SoundInfo from an Intent or Bundle, falling back to fixed defaults
 * and logging when the container is null or the stored value is missing or has the wrong type.
 * Every log text and bundle key comes from one shared short table, read by slice (offset, length,
 * number) through decode helpers in other classes. getInt(Intent) goes through getIntSafe and then
 * getIntOrZero, while getSoundInfo fills a builder from values Dispatch reads out of the intent's
 * bundle. The rest are level-gated log methods and status-code lookups.
 */
package app.game;

import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.StringDecoderE;
import app.dispatch.CallGuards;

import app.util.SafeCalls;
import app.util.AppUtils;

public final class BundleHelper {
    public static String keyName;

   /**
    * Call sites read contiguous slices that follow one another: getInt(Intent) reads 0–19 and
    * 20–35, the non-null branch reads 36–55, and so on through 438–464 in getSoundInfo. Changing
    * any slice shifts every later offset.
    */
   private static final short[] encodedStrings = new short[]{(short)781, (short)815, (short)818, (short)805, (short)804, (short)799, (short)820, (short)817, (short)817, (short)820, (short)819, (short)826, (short)796, (short)830, (short)809, (short)820, (short)811, (short)820, (short)809, (short)804, (short)2272, (short)2248, (short)2259, (short)2183, (short)2249, (short)2258, (short)2251, (short)2251, (short)2183, (short)2254, (short)2249, (short)2259, (short)2242, (short)2249, (short)2259, (short)2182, (short)432, (short)402, (short)399, (short)408, (short)409, (short)418, (short)393, (short)396, (short)396, (short)393, (short)398, (short)391, (short)417, (short)387, (short)404, (short)393, (short)406, (short)393, (short)404, (short)409, (short)524, (short)567, (short)572, (short)545, (short)553, (short)572, (short)570, (short)557, (short)572, (short)573, (short)633, (short)567, (short)556, (short)565, (short)565, (short)633, (short)571, (short)556, (short)567, (short)573, (short)565, (short)572, (short)633, (short)555, (short)572, (short)570, (short)572, (short)560, (short)559, (short)572, (short)573, (short)632, (short)2017, (short)2038, (short)2016, (short)2019, (short)2044, (short)2045, (short)2016, (short)2038, (short)2028, (short)2032, (short)2044, (short)2039, (short)2038, (short)2789, (short)2791, (short)2806, (short)2768, (short)2791, (short)2801, (short)2802, (short)2797, (short)2796, (short)2801, (short)2791, (short)2753, (short)2797, (short)2790, (short)2791, (short)2756, (short)2800, (short)2797, (short)2799, (short)2752, (short)2807, (short)2796, (short)2790, (short)2798, (short)2791, (short)2730, (short)2731, (short)2722, (short)2789, (short)2797, (short)2806, (short)2722, (short)2796, (short)2807, (short)2798, (short)2798, (short)2722, (short)2800, (short)2791, (short)2801, (short)2802, (short)2797, (short)2796, (short)2801, (short)2791, (short)2722, (short)2785, (short)2797, (short)2790, (short)2791, (short)2734, (short)2722, (short)2787, (short)2801, (short)2801, (short)2807, (short)2799, (short)2795, (short)2796, (short)2789, (short)2722, (short)2765, (short)2761, (short)2776, (short)2787, (short)2792, (short)2805, (short)2813, (short)2792, (short)2798, (short)2809, (short)2792, (short)2793, (short)2733, (short)2809, (short)2804, (short)2813, (short)2792, (short)2733, (short)2795, (short)2786, (short)2815, (short)2733, (short)2799, (short)2808, (short)2787, (short)2793, (short)2785, (short)2792, (short)2733, (short)2815, (short)2792, (short)2814, (short)2813, (short)2786, (short)2787, (short)2814, (short)2792, (short)2733, (short)2798, (short)2786, (short)2793, (short)2792, (short)2743, (short)2733, (short)846, (short)885, (short)894, (short)867, (short)875, (short)894, (short)888, (short)879, (short)894, (short)895, (short)827, (short)885, (short)878, (short)887, (short)887, (short)827, (short)889, (short)878, (short)885, (short)895, (short)887, (short)894, (short)827, (short)873, (short)894, (short)888, (short)894, (short)882, (short)877, (short)894, (short)895, (short)826, (short)2193, (short)2198, (short)2183, (short)2201, (short)2184, (short)2184, (short)2183, (short)2197, (short)2205, (short)2187, (short)2187, (short)2201, (short)2207, (short)2205, (short)2183, (short)2186, (short)2205, (short)2187, (short)2184, (short)2199, (short)2198, (short)2187, (short)2205, (short)2183, (short)2203, (short)2199, (short)2204, (short)2205, (short)2433, (short)2490, (short)2481, (short)2476, (short)2468, (short)2481, (short)2487, (short)2464, (short)2481, (short)2480, (short)2548, (short)2490, (short)2465, (short)2488, (short)2488, (short)2548, (short)2486, (short)2465, (short)2490, (short)2480, (short)2488, (short)2481, (short)2548, (short)2470, (short)2481, (short)2487, (short)2481, (short)2493, (short)2466, (short)2481, (short)2480, (short)2549, (short)1971, (short)1970, (short)1973, (short)1954, (short)1968, (short)1960, (short)1978, (short)1970, (short)1956, (short)1956, (short)1974, (short)1968, (short)1970, (short)740, (short)742, (short)759, (short)711, (short)742, (short)737, (short)758, (short)740, (short)718, (short)742, (short)752, (short)752, (short)738, (short)740, (short)742, (short)709, (short)753, (short)748, (short)750, (short)705, (short)758, (short)749, (short)743, (short)751, (short)742, (short)683, (short)682, (short)675, (short)740, (short)748, (short)759, (short)675, (short)749, (short)758, (short)751, (short)751, (short)675, (short)753, (short)742, (short)752, (short)755, (short)748, (short)749, (short)752, (short)742, (short)675, (short)736, (short)748, (short)743, (short)742, (short)687, (short)675, (short)738, (short)752, (short)752, (short)758, (short)750, (short)746, (short)749, (short)740, (short)675, (short)716, (short)712, (short)1939, (short)1960, (short)1955, (short)1982, (short)1974, (short)1955, (short)1957, (short)1970, (short)1955, (short)1954, (short)2022, (short)1970, (short)1983, (short)1974, (short)1955, (short)2022, (short)1952, (short)1961, (short)1972, (short)2022, (short)1954, (short)1955, (short)1956, (short)1971, (short)1953, (short)2022, (short)1963, (short)1955, (short)1973, (short)1973, (short)1959, (short)1953, (short)1955, (short)2044, (short)2022, (short)2633, (short)2658, (short)2663, (short)2663, (short)2658, (short)2661, (short)2668, (short)2627, (short)2670, (short)2663, (short)2683, (short)2670, (short)2681, (short)772, (short)812, (short)823, (short)867, (short)813, (short)822, (short)815, (short)815, (short)867, (short)810, (short)813, (short)823, (short)806, (short)813, (short)823, (short)866, (short)1816, (short)1847, (short)1913, (short)1840, (short)1847, (short)1837, (short)1852, (short)1835, (short)1847, (short)1848, (short)1845, (short)1913, (short)1852, (short)1835, (short)1835, (short)1846, (short)1835, (short)1913, (short)1846, (short)1850, (short)1850, (short)1836, (short)1835, (short)1835, (short)1852, (short)1853, (short)1911};
   /**
    * Computed once, when the class is initialised, from the hash SharedHelpers gives for
    * Dispatch.keyName().
    */
   public static final int KEY = SharedHelpers.hashCodeOf(Dispatch.keyName());

   /**
    * Returns the table only while AppHelper.checkCount() is at most zero, and null otherwise.
    * Callers pass this result straight to the decode helpers, so in that case those helpers
    * receive null.
    */
   public static short[] getEncodedStrings() {
      short[] encoded;
      if(AppHelper.checkCount() <= 0) {
         encoded = encodedStrings;
      } else {
         encoded = null;
      }

      return encoded;
   }

   /**
    * For a null intent, this logs with a tag and message taken from the table and returns 0.
    * Otherwise it passes the intent's bundle to getIntSafe, using a string from the table as the
    * tag rather than logTag.
    */
   public static int getInt(Intent intent, String logTag) {
      int result;
      if(intent == null) {
         SharedHelpers.logDebug(GameHelpers.decode(getEncodedStrings(), 0, 20, 861), SafeCalls.decode(getEncodedStrings(), 20, 16, 2215));
         result = 0;
      } else {
         result = getIntSafe(SupportUtils.getBundle(intent), StringDecoderE.decode(getEncodedStrings(), 36, 20, 480));
      }

      return result;
   }

   /**
    * Has four outcomes. A null bundle returns 6 after a debug log, and a missing value returns 0
    * after a warning. An Integer returns its int value. Any other type returns 6 after logging a
    * message that names its class. For example, a stored String "x" takes the last path and
    * returns 6.
    */
   public static int getInt(Bundle bundle, String logTag) {
      String message;
      if(bundle == null) {
         message = CallGuards.decode(getEncodedStrings(), 56, 32, 601);
      } else {
         // The key is the 13-element slice at offset 88.
         Object val = SharedHelpers.getBundleValue(bundle, StaticHelpers.decode(getEncodedStrings(), 88, 13, 1971));
         if(val == null) {
            AppContext.logWarning(logTag, SafeCalls.decode(getEncodedStrings(), 101, 63, 2690));
            return 0;
         }

         // Only Integer is accepted, so a stored Long or Short of the same number still takes the
         // wrong-type path and yields 6.
         if(val instanceof Integer) {
            return CallGuards.toInt((Integer)val);
         }

         // The message ends with the runtime class name of the stored value, which helps tell
         // which wrong type was stored.
         message = Dispatch.concat(SafeCalls.decode(getEncodedStrings(), 164, 42, 2701), SharedHelpers.getName(SharedHelpers.classOf(val)));
      }

      // Reached by the null-bundle path and the wrong-type path, which both log here and both
      // return 6; the missing-value path has already returned 0.
      SharedHelpers.logDebug(logTag, message);
      return 6;
   }

   /**
    * Logs and returns 0 for a null bundle. Otherwise it delegates to AppUtils.getInt with a key
    * from the table and 0 as the last argument.
    */
   private static int getIntOrZero(Bundle bundle, String logTag) {
      int result = 0;
      if(bundle == null) {
         SharedHelpers.logDebug(logTag, AppHelper.decode(getEncodedStrings(), 206, 32, 795));
      } else {
         result = AppUtils.getInt(bundle, SupportUtils.decode(getEncodedStrings(), 238, 28, 2264), 0);
      }

      return result;
   }

   /**
    * Follows the same shape as getInt(Bundle), but every failure path returns whatever
    * AppHelper.emptyString() gives. A null bundle and a wrong type log at debug level, and a
    * missing value logs a warning. A stored String is returned as is.
    */
   public static String getString(Bundle bundle, String logTag) {
      String var3;
      if(bundle == null) {
         SharedHelpers.logDebug(logTag, SafeCalls.decode(getEncodedStrings(), 266, 32, 2516));
         var3 = AppHelper.emptyString();
      } else {
         Object val = SharedHelpers.getBundleValue(bundle, AppUtils.decode(getEncodedStrings(), 298, 13, 2039));
         if(val == null) {
            AppContext.logWarning(logTag, StaticHelpers.decode(getEncodedStrings(), 311, 63, 643));
            var3 = AppHelper.emptyString();
         } else {
            if(val instanceof String) {
               var3 = (String)val;
               return var3;
            }

            // Names the stored value's class, as in getInt(Bundle), before falling back.
            SharedHelpers.logDebug(logTag, Dispatch.concat(SupportUtils.decode(getEncodedStrings(), 374, 35, 1990), SharedHelpers.getName(SharedHelpers.classOf(val))));
            var3 = AppHelper.emptyString();
         }
      }

      return var3;
   }

   /**
    * Each branch makes a fresh builder with CallGuards.newRow and turns it into a SoundInfo
    * through AppContext.toSoundInfo. A null intent gets code 6 and a fixed message from the table.
    * Otherwise the code comes from Dispatch.getName and the message from Dispatch.getIndex, each
    * given the intent's bundle and logTag.
    */
   public static SoundInfo getSoundInfo(Intent intent, String logTag) {
      SoundInfo var3;
      if(intent == null) {
         SharedHelpers.logDebug(SupportUtils.decode(getEncodedStrings(), 409, 13, 2571), CallGuards.decode(getEncodedStrings(), 422, 16, 835));
         SoundInfoBuilder builder = CallGuards.newRow();
         AppContext.setCode(builder, 6);
         SupportUtils.setMessage(builder, AppUtils.decode(getEncodedStrings(), 438, 27, 1881));
         var3 = AppContext.toSoundInfo(builder);
      } else {
         SoundInfoBuilder builder = CallGuards.newRow();
         // SupportUtils.getBundle is called once here and again on the next line, so both reads go
         // through the intent separately.
         AppContext.setCode(builder, Dispatch.getName(SupportUtils.getBundle(intent), logTag));
         SupportUtils.setMessage(builder, Dispatch.getIndex(SupportUtils.getBundle(intent), logTag));
         var3 = AppContext.toSoundInfo(builder);
      }

      return var3;
   }

   public static void logError(String logTag, String message, Throwable t) {
      if(GameHelpers.isEnabled(logTag, 5)) {
         ;
      }

   }

   public static void logDebug(String logTag, String message) {
      if(GameHelpers.isEnabled(logTag, 5)) {
         ;
      }

   }

   /**
    * Works only when the tag is enabled at level 2 and the message is not empty.
    */
   public static void logLong(String tag, String message) {
      String rest = message;
      if(GameHelpers.isEnabled(tag, 2) && !AppHelper.isEmpty(message)) {
         int remaining = 40000;
         int chunkLen;

         // walk the message in chunks of at most 4000 characters, 40000 in total
         for(; !AppHelper.isEmpty(rest) && remaining > 0; rest = SupportUtils.substring(rest, chunkLen), remaining -= chunkLen) {
            // The chunk is the shortest of what is left of the message, 4000, and the remaining
            // budget. For a 9500-character message, the chunks are 4000, 4000 and 1500, with the
            // budget going 40000 to 36000 to 32000 to 30500; the loop then stops because rest is
            // empty. For 50000 characters, ten chunks use up the budget and the last 10000 are
            // never reached.
            chunkLen = AppUtils.min(SupportUtils.length(rest), AppUtils.min(4000, remaining));
            SharedHelpers.substring(rest, 0, chunkLen);
         }
      }

   }

   /**
    * Builds the StatusCode only while SafeCalls.getStatusCount() is positive, and returns null
    * otherwise.
    */
   public static StatusCode getStatusCode(int code) {
      return SafeCalls.getStatusCount() > 0?StatusCode.of(code):null;
   }

   /**
    * Passes getStatusCode's result, which may be null, straight to Dispatch.toText.
    */
   public static String getStatusText(int code) {
      return Dispatch.toText(getStatusCode(code));
   }

   /**
    * Returns 0 whenever AppHelper.checkCount() is positive. Otherwise it casts its arguments to
    * Bundle and String, so any other types throw ClassCastException here.
    */
   public static int getIntSafe(Object o, Object tag) {
      return AppHelper.checkCount() <= 0?getIntOrZero((Bundle)o, (String)tag):0;
   }

    /**
     * Gives the decimal text of the id itself, not a looked-up name, and only when getStatusCode
     * finds one. For example, id 12 gives "12" while the status count is positive, and null
     * otherwise.
     */
    public static String stringAt(int id) {
        return getStatusCode(id) != null ? String.valueOf(id) : null;
    }
}
