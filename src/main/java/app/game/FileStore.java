/*
 * Stores named byte payloads as files in the app's private storage and reads them back as bytes, a
 * single byte or text. File names and log messages are built from strings decoded out of slices of
 * one shared table, so each operation first calls getEncodedData. Writes and deletes report
 * problems through Dispatch.dispatch or ignore them, and reads return null on failure.
 */
package app.game;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.MainActivity;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.CallGuards;
import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import app.util.SafeCalls;
import app.util.ObjectAccessors;
import app.util.AppUtils;

public class FileStore {
    public MainMenu menu;
    public boolean ready;

  /**
   * Packed string table: each use passes an offset, a length and a key to a decode helper, so
   * entries must stay at the offsets the methods expect; writeFile, for example, reads entries 0
   * to 8 for its log prefix.
   */
  private static final short[] encodedData = {
      397,
      415,
      392,
      411,
      478,
      396,
      403,
      397,
      478,
      2063,
      2067,
      2062,
      2067,
      2058,
      861,
      854,
      799,
      851,
      848,
      854,
      799,
      564,
      552,
      565,
      552,
      561,
      3294,
      3295,
      3277,
      3238,
      3251,
      1338,
      1339,
      1321,
      1346,
      1367,
      2204,
      2176,
      2203,
      2178,
      748,
      739,
      746,
      750,
      765,
      687,
      750,
      739,
      739,
      793,
      788,
      783,
      861,
      785,
      792,
      787,
      777,
      832,
      861,
      2087,
      2090,
      2097,
      2147,
      2093,
      2082,
      2094,
      2086,
      2147,
      2174,
      2147,
      2311,
      2306,
      2371,
      2331,
      2316,
      2306};

  public static final void writeFile(String name, byte[] bytes) {
    StringBuilder builder = new StringBuilder();
    // The target name is logged before the write starts, so the message is sent even when opening
    // the file fails.
    CallGuards.append(builder, GameHelpers.decodeString(getEncodedData(), 0, 9, 510));
    CallGuards.append(builder, name);
    Dispatch.dispatch(GameHelpers.buildString(builder));
    try {
      MainActivity activity = ObjectAccessors.getActivity();
      StringBuilder nameBuilder = new StringBuilder();
      CallGuards.append(nameBuilder, name);
      // The stored file name is the caller's name plus a suffix decoded from entries 9 to 13, and
      // deleteFile appends the same slice.
      CallGuards.append(nameBuilder, SharedHelpers.decode(getEncodedData(), 9, 5, 2109));
      FileOutputStream outputStream = SafeCalls.openOutput(activity, GameHelpers.buildString(nameBuilder), 0);
      try {
        AppHelper.write(outputStream, bytes);
      } finally {
        // Runs whether or not the write succeeded, so the stream is always closed here.
        SupportUtils.closeOutput(outputStream);
      }
    } catch (Exception ex) {
      // A fresh builder replaces the earlier log text, so the failure message carries only its own
      // prefix and the exception.
      builder = new StringBuilder();
      CallGuards.append(builder, CallGuards.decodeString(getEncodedData(), 14, 7, 831));
      SharedHelpers.appendObject(builder, ex);
      Dispatch.dispatch(GameHelpers.buildString(builder));
    }
  }

  public static void writeByte(String name, int number) {
    try {
      // The cast keeps only the low eight bits, so 300 is stored as 44; any failure is ignored.
      AppUtils.writeBytes(name, new byte[]{((byte) number)});
    } catch (Exception ex) {
    }
  }

  public static void deleteFile(String name) {
    try {
      StringBuilder nameBuilder = new StringBuilder();
      CallGuards.append(nameBuilder, name);
      CallGuards.append(nameBuilder, SharedHelpers.decode(getEncodedData(), 9, 5, 2109));
      GameHelpers.delete(ObjectAccessors.getChild(SupportUtils.getDataDir(), GameHelpers.buildString(nameBuilder)));
    } catch (Exception ex) {
    }
  }

  public static final byte[] readFile(String name) {
    try {
      MainActivity activity = ObjectAccessors.getActivity();
      StringBuilder nameBuilder = new StringBuilder();
      CallGuards.append(nameBuilder, name);
      CallGuards.append(nameBuilder, AppHelper.decodeString(getEncodedData(), 21, 5, 518));
      FileInputStream inputStream = StaticHelpers.openInput(activity, GameHelpers.buildString(nameBuilder));
      try {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Copies in 1024-byte chunks until read returns -1, so a file of any length ends up in one
        // array.
        byte[] chunk = new byte[1024];
        int read;
        while ((read = GameHelpers.read(inputStream, chunk)) != -1) {
          AppUtils.writeChunk(outputStream, chunk, 0, read);
        }
        return AppUtils.toByteArray(outputStream);
      } finally {
        // Runs whether or not reading throws, so the input stream is always closed.
        SupportUtils.closeInput(inputStream);
      }
    } catch (Exception ex) {
      // Any failure, including a missing file, yields null instead of an exception.
      return null;
    }
  }

  public static int readInt(String name) {
    byte[] bytes = StaticHelpers.readBytes(name);
    if (bytes == null || bytes.length == 0) {
      return -1;
    }
    // An empty file is treated as no data, so only a non-empty array is indexed here.
    return (int) bytes[0];
  }

  public static String readText(String name) {
    byte[] bytes = StaticHelpers.readBytes(name);
    if (bytes == null) {
      return null;
    }
    try {
      // Decodes with the charset named by entries 26 to 30; if that throws, falls through to the
      // platform default charset.
      return new String(bytes, AppContext.decodeString(getEncodedData(), 26, 5, 3211));
    } catch (Exception ex) {
    }
    return new String(bytes);
  }

  public static void writeText(String name, String text) {
    try {
      // Encodes with the charset named by entries 31 to 35 and logs failures instead of rethrowing
      // them.
      AppUtils.writeBytes(name, SafeCalls.toBytes(text, CallGuards.decodeString(getEncodedData(), 31, 5, 1391)));
    } catch (Exception ex) {
      AppContext.logError(ex);
    }
  }

  public static void writeValue(String name) {
    // The file name comes from entries 36 to 39, so the argument becomes the stored value, not the
    // file name.
    AppUtils.writeBytes(AppContext.decodeString(getEncodedData(), 36, 4, 2258), (AppContext.encodeValue(name)));
  }

  public static void deleteAll() {
    Dispatch.dispatch(SupportUtils.decodeString(getEncodedData(), 40, 9, 655));
    File[] fileList = SharedHelpers.listFiles(GameHelpers.listNames(SupportUtils.getDataDir()));
    StringBuilder logBuilder = new StringBuilder();
    CallGuards.append(logBuilder, SharedHelpers.decode(getEncodedData(), 49, 10, 893));
    SharedHelpers.append(logBuilder, fileList.length);
    Dispatch.dispatch(GameHelpers.buildString(logBuilder));
    for (int i = 0; i < fileList.length; i++) {
      logBuilder = new StringBuilder();
      CallGuards.append(logBuilder, AppHelper.decodeString(getEncodedData(), 59, 11, 2115));
      CallGuards.append(logBuilder, Dispatch.fileName(fileList[i]));
      Dispatch.dispatch(GameHelpers.buildString(logBuilder));
      // Each listed file is resolved again by name against the data directory before deletion, and
      // a message is dispatched after each delete.
      File file = ObjectAccessors.getChild(SupportUtils.getDataDir(), Dispatch.fileName(fileList[i]));
      GameHelpers.delete(file);
      Dispatch.dispatch(AppContext.decodeString(getEncodedData(), 70, 6, 2403));
    }
  }

  public static short[] getEncodedData() {
    // Returns the table only while AppContext.getState() is zero or less; otherwise it returns
    // null.
    if (AppContext.getState() <= 0) {
      return encodedData;
    }
    return null;
  }

  public void fillRect(int x, int y, int width, int height) {
  }

  /**
   * Delegates to readText, so it returns null when no bytes are read.
   */
  public static String read(String key) {
    return readText(key);
  }

  public void drawImage(Session image, float x, float y, int anchor, boolean flip) {
  }
}
