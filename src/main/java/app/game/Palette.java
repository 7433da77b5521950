/*
 * Holds a fixed colour table and eight paint-flag sets, built once when the class loads. Each set
 * combines one base (plain, outline or shadow) with one style flag (normal, bold or alt). `load`
 * creates the shared palette only if none exists yet, and `apply` makes the receiving palette the
 * shared one.
 */
package app.game;

import com.android.billingclient.api.BattleEvents;
import com.bradetro.dragonball.AppContext;

import app.dispatch.CallGuards;

import app.util.SafeCalls;
import app.util.ObjectAccessors;

public class Palette {
    public static final int[] colors;
    public static int normalAltFlags;
    public static int normalPaintFlags;
    public static int outlineAltFlags;
    public static int outlineBoldFlags;
    public static int outlineNormalFlags;
    public static int boldShadowFlags;
    public static int normalShadowFlags;
    public static int boldPaintFlags;
    /** Style flag of normal text: no extra paint flag. */
    public static int normalFlag = 0;
    /** Base flags of the shadow sets. */
    public static int shadowBase = android.graphics.Paint.ANTI_ALIAS_FLAG | android.graphics.Paint.DITHER_FLAG;
    /**
     * Outline text uses only anti-aliasing, without the dither flag the shadow base adds.
     */
    public static int outlineBase = android.graphics.Paint.ANTI_ALIAS_FLAG;
    /** The palette in use. */
    public static Palette current;

    public static void load() {
        // Repeated calls keep the existing palette, including one set by `apply`.
        if (current == null) {
            current = new Palette();
        }
    }

    /** Makes this the palette used when drawing on the given surface. */
    public void apply(FileStore graphics) {
        current = this;
    }

    static {
        // Colours are plain RGB ints with no alpha byte.
        colors = new int[]{1618168, 1938102, 43488, 16316528, 1628316, 3270903, 3576979, 6999725, 14594155, 8562616, 16026508, 1052688, 13952747, 15268088, 1628316, 2631752, 4079166};
        // Each set ORs a base with a style flag, so the two flags combine without overlap loss.
        // The alt style has plain and outline sets but no shadow set.
        normalPaintFlags = CallGuards.getBase() | SafeCalls.getNormalFlag();
        outlineNormalFlags = BattleEvents.getOutlineBase() | SafeCalls.getNormalFlag();
        normalShadowFlags = AppContext.getShadowBase() | SafeCalls.getNormalFlag();
        boldPaintFlags = CallGuards.getBase() | ObjectAccessors.getBoldFlag();
        outlineBoldFlags = BattleEvents.getOutlineBase() | ObjectAccessors.getBoldFlag();
        boldShadowFlags = AppContext.getShadowBase() | ObjectAccessors.getBoldFlag();
        normalAltFlags = CallGuards.getBase() | CallGuards.getAltFlag();
        outlineAltFlags = BattleEvents.getOutlineBase() | CallGuards.getAltFlag();
    }
}
