/*
 * Saves and restores a list of name and code pairs as one byte blob stored under a key. save
 * writes an int count, then for each entry a UTF name followed by one byte, and load reads the
 * same layout back, adding each pair as a new HighScore through StaticHelpers.getRecords(). After
 * reading, load reports a summary built from two list sizes. Both keys are decoded from slices of
 * shortData, which getEncoded hands out only when its guard allows.
 */
package app.game;

import app.dispatch.CallGuards;
import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.StringDecoderE;
import app.util.AppUtils;
import app.util.ObjectAccessors;
import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class HighScore {

    public static int value;
   /**
    * Encoded text in four slices, 0–10, 11–19, 20–31 and 32–42, which load and save decode with
    * different offsets.
    */
   private static final short[] shortData = new short[]{2257, 2293, 2297, 2303, 2301, 2251, 2295, 2285, 2282, 2299, 2301, 1128, 1101, 1086, 1133, 1143, 1124, 1147, 1059, 1086, 1093, 1043, 1079, 1064, 1078, 1093, 1046, 1036, 1055, 1024, 1112, 1093, 2918, 2882, 2894, 2888, 2890, 2940, 2880, 2906, 2909, 2892, 2890};
   public static RecordList emptyList = new RecordList(AppHelper.createList());
   public static RecordList loadedList = new RecordList(AppHelper.createList());
   public String name;
   public byte code;

   public HighScore(String name, byte code) {
      this.name = name;
      this.code = (byte)code;
   }

   public static short[] getEncoded() {
      return SharedHelpers.guard() <= 0 ? shortData : null;
   }

   /**
    * When nothing is stored under the key, data is null and both the parsing and the report are
    * skipped, but the final saveRecords call still runs with the newly created list.
    */
   public static void load() {
      RecordList records = new RecordList(AppHelper.createList());
      String key = AppUtils.decodeString(getEncoded(), 0, 11, 2200);
      byte[] data = StaticHelpers.toBytes(key);
      if (data != null) {
         loadedList = new RecordList(AppHelper.createList());
         DataInputStream input = new DataInputStream(new ByteArrayInputStream(data));

         try {
            // The count is read as an int, matching the writeInt used by save.
            int count = ObjectAccessors.readInt(input);
            String[] names = new String[count];
            byte[] codes = new byte[count];

            // If the stream ends early, the IOException skips closeReader, the pairs read before
            // the failure stay added, and the summary is still reported.
            for(int i = 0; i < count; ++i) {
               names[i] = AppContext.readUtf(input);
               codes[i] = ObjectAccessors.readByte(input);
               SharedHelpers.addElement(StaticHelpers.getRecords(), new HighScore(names[i], codes[i]));
            }

            GameHelpers.closeReader(input);
         } catch (IOException e) {
            AppContext.logError(e);
         }

         // The summary alternates two decoded texts with the size of SupportUtils.loadRecords()
         // and then the size of StaticHelpers.getRecords().
         StringBuilder message = new StringBuilder();
         CallGuards.appendText(message, AppUtils.decodeString(getEncoded(), 11, 9, 1054));
         SharedHelpers.append(message, AppUtils.size(SupportUtils.loadRecords()));
         CallGuards.appendText(message, SupportUtils.decodeString(getEncoded(), 20, 12, 1125));
         SharedHelpers.append(message, AppUtils.size(StaticHelpers.getRecords()));
         key = GameHelpers.toText(message);
         Dispatch.report(key);
      }

      SupportUtils.saveRecords(AppHelper.getRoot(), records);
   }

   public static void save() {
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      DataOutputStream output = new DataOutputStream(buffer);

      try {
         // The layout must mirror load: an int count, then for each entry a UTF name and a single
         // code byte, with the loop reading SupportUtils.loadRecords() again on each pass.
         CallGuards.writeInt(output, AppUtils.size(SupportUtils.loadRecords()));

         for(int i = 0; i < AppUtils.size(SupportUtils.loadRecords()); ++i) {
            ObjectAccessors.writeUtf(output, SupportUtils.getName((HighScore)ObjectAccessors.getItem(SupportUtils.loadRecords(), i)));
            AppContext.writeByte(output, AppContext.getCode((HighScore)ObjectAccessors.getItem(SupportUtils.loadRecords(), i)));
         }

         // The blob is stored only after every entry is written; an exception before that point is
         // logged and nothing is stored.
         String key = StringDecoderE.decode(getEncoded(), 32, 11, 2863);
         byte[] data = AppUtils.toByteArray(buffer);
         AppUtils.store(key, data);
         StaticHelpers.closeStream(output);
      } catch (Exception e) {
         AppContext.logError(e);
      }

   }

    /** Writes the load summary to the log. */
    public static void report(String message) {
        android.util.Log.i("HighScore", message);
    }
}
