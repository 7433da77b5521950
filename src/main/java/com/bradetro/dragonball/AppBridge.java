package com.bradetro.dragonball;

import app.dispatch.GameHelpers;
import app.game.ComposingKeyboard;
import app.game.GameScreen5;
import app.game.MessageSender;
import app.util.AppUtils;
import app.util.ObjectAccessors;
import app.util.SafeCalls;

/** Helpers of GameScreen5 for its texts, second selection, touch and server. */
public class AppBridge {

    public static String decode(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    /** The name typed into the keyboard. */
    public static String getLabel(Object keyboard) { if (AppContext.gate() < 0) return ((ComposingKeyboard) keyboard).getBufferText(); return null; }

    public static String getRetryId() { return GameHelpers.getRetryText(); }

    public static int getSecondIndex() { if (AppContext.gate() < 0) return GameScreen5.access; return 0; }

    public static int[] getSecondaryIds() { if (AppContext.gate() < 0) return GameScreen5.lowerOffsets; return null; }

    public static int getTouchX() { return ObjectAccessors.getTouchX(); }

    public static boolean isOffline() { return !SafeCalls.isOnline(); }

    public static void logError(Object e) { AppContext.logError(e); }

    /** Sends the new name with the chosen row and tile id. */
    public static void sendToServer(Object sender, Object name, int index, int tileId) { if (AppContext.gate() < 0) ((MessageSender) sender).sendEntry(index, (String) name, tileId); }
}
