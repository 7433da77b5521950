package app.game;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.GameHelpers;

/**
 * Forwards each call unchanged to the helper it names.
 */
public class MathUtils {
    public static RecordList defaultPair;
    public static int combine(int a, int b) { return GameHelpers.combine(a, b); }
    public static byte defaultByte() { return SharedHelpers.getTileSize(); }
    public static RecordList defaultPair() { return AppHelper.defaultRecord(); }
    public static int mix(int a, int b) { return StaticHelpers.mix(a, b); }

    /** Draws one-pixel grid lines every TileMapLoader.tileSize pixels across the screen. */
    public static void drawGrid(FileStore g) {
        final int step = TileMapLoader.tileSize;
        if (step <= 0) return;
        final int w = StaticHelpers.getScreenWidth();
        final int h = StaticHelpers.getScreenHeight();
        for (int x = 0; x < w; x += step) g.fillRect(x, 0, 1, h);
        for (int y = 0; y < h; y += step) g.fillRect(0, y, w, 1);
    }
}
