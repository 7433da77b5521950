package com.bradetro.dragonball;

import app.dispatch.GameHelpers;
import app.game.ComposingKeyboard;
import app.game.FrameRenderer;
import app.game.GameScreen5;
import app.game.SynchronizedCache;

/** Helpers of GameScreen5 for its keyboard, slot, map tables and screen size. */
public class AppState {

    public static int getFlagSign() {
        return -1;
    }

    public static ComposingKeyboard getActiveKeyboard() { return GameHelpers.getControl(); }

    public static int getCurrentSlot() { if (getFlagSign() < 0) return GameScreen5.currentSlot; return 0; }

    public static char[] getRowSizes() { if (getFlagSign() < 0) return GameScreen5.rowSizes; return null; }

    public static int getScreenWidth() { return StaticHelpers.getScreenWidth(); }

    public static int[] getTileScales() { if (getFlagSign() < 0) return GameScreen5.tileScales; return null; }

    public static int[][] getTileTable() { if (getFlagSign() < 0) return GameScreen5.layoutTable; return null; }

    public static boolean isCached(Object cache, Object key) { if (getFlagSign() < 0) return ((SynchronizedCache) cache).containsKey(key); return false; }

    public static boolean matches(Object text, Object other) { return StaticHelpers.matches(text, other); }

    public static int randomIndex(int min, int max) { return StaticHelpers.randomInt(min, max); }

    /** The screen is shown again without the box over it. */
    public static void refresh() { if (getFlagSign() < 0) FrameRenderer.activeDialog = null; }
}
