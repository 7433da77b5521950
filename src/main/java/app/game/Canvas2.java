/*
 * Maps integer game coordinates onto a SpriteCanvas by multiplying most positions and sizes by
 * StaticHelpers.getUnit(), and divides surface measurements by the same unit on the way back, so
 * callers work in unscaled units. Drawing calls reach the canvas through
 * ObjectAccessors.getCanvas(this) and static helper classes rather than through the canvas field.
 * It also offers per-channel colour blending and per-pixel tinting of ImageHolder images.
 * Translation, clipping, flushing and clearing take effect only while AppUtils.isEnabled() holds.
 */
package app.game;

import android.graphics.Paint;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.CallGuards;
import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;

import app.util.AppUtils;
import app.util.ObjectAccessors;
import app.util.SafeCalls;

public class Canvas2 {
    /**
     * Set by checkKeys, and true only when it is given a non-null, non-empty array.
     */
    public static boolean enabled;

    
    public static int scale = 1;
    
    /**
     * getKeyData returns this array only while SharedHelpers.guard() is negative, and null
     * otherwise. tintImage passes it through AppHelper.copyOfRange into Dispatch.checkKeys before
     * it tints.
     */
    private static final short[] keyData = new short[]{ 2874, 2868, 2877, 2870, 2876 };
    
    public SpriteCanvas canvas;
    
    public static short[] getKeyData() {
        return SharedHelpers.guard() < 0 ? keyData : null;
    }
    
    /**
     * Interpolates each RGB channel linearly as col1 + (col2 - col1) * alpha and always returns an
     * opaque colour. With alpha 0.5, col1 0x000000 and col2 0xFF0000, red is 127.5, which
     * truncates to 127, giving 0xFF7F0000. Alpha 0 gives col1 and alpha 1 gives col2.
     */
    public static int blendColor(final float alpha, final int col1, final int col2) {
        float r = ((col2 >> 16 & 0xFF) - (col1 >> 16 & 0xFF)) * alpha + (col1 >> 16 & 0xFF);
        float g = ((col2 >> 8 & 0xFF) - (col1 >> 8 & 0xFF)) * alpha + (col1 >> 8 & 0xFF);
        float b = ((col2 & 0xFF) - (col1 & 0xFF)) * alpha + (col1 & 0xFF);
        final int n = 255;
        // An alpha outside 0..1 extrapolates past the channel range. Clamping to 0..255 keeps a
        // shifted channel from spilling into its neighbour's bits.
        if (r > n) {
            r = n;
        }
        if (r < 0.0f) {
            r = 0;
        }
        if (g > n) {
            g = n;
        }
        if (g < 0.0f) {
            g = 0;
        }
        if (b < 0.0f) {
            b = 0;
        }
        if (b > n) {
            b = n;
        }
        // The int casts truncate toward zero. Only blue is masked, because the clamped red and
        // green already fit in eight bits.
        return 0xFF000000 | (0xFF & (int)b) | ((int)r << 16) | ((int)g << 8);
    }
    
    /**
     * Integer division truncates, so a raw width of 101 with unit 2 gives 50.
     */
    public static int getScaledBitmapWidth(final ImageHolder image) {
        return SafeCalls.getRawWidth(image) / StaticHelpers.getUnit();
    }
    
    /**
     * Copies every pixel into an array with a stride equal to the raw width. It moves each
     * non-zero pixel's channels toward color by the fraction a, then builds an image of the same
     * size from the array. Pixels equal to 0 are left untouched, so fully transparent areas stay
     * transparent. Every other pixel comes out with alpha 0xFF, so partly transparent pixels
     * become opaque.
     */
    public static ImageHolder tintImage(final ImageHolder sml, final float a, final int color) {
        Dispatch.checkKeys(AppHelper.copyOfRange(getKeyData(), 0, 5, 2904));
        final int wh = getRawHeight(sml) * getRawWidth(sml);
        final int[] crgb = new int[wh];
        AppContext.readPixels(sml, crgb, 0, getRawWidth(sml), 0, 0, getRawWidth(sml), getRawHeight(sml));
        float destR = (float)(color >> 16 & 0xFF);
        float destG = (float)(color >> 8 & 0xFF);
        float destB = (float)(color >> 0 & 0xFF);
        for (int i = 0; i < wh; ++i) {
            if (crgb[i] != 0) {
                float r = (float)(crgb[i] >> 16 & 0xFF);
                // With a = 0.25, r = 100 and a red target of 200, the new red is 125. Green and
                // blue use the same formula in another arrangement.
                r = (destR - r) * a + r;
                float g = (float)(crgb[i] >> 8 & 0xFF);
                g += (destG - g) * a;
                float b = (float)(crgb[i] >> 0 & 0xFF);
                b += (destB - b) * a;
                final int n = 255;
                if (r > n) {
                    r = n;
                }
                if (r < 0.0f) {
                    r = 0;
                }
                if (g > n) {
                    g = n;
                }
                if (g < 0.0f) {
                    g = 0;
                }
                if (b < 0.0f) {
                    b = 0;
                }
                if (b > n) {
                    b = n;
                }
                // The source alpha byte is replaced by 0xFF here.
                crgb[i] = (0xFF000000 | (int)r << 16 | (int)g << 8 | ((int)b & 0xFF));
            }
        }
        return ObjectAccessors.createImage(crgb, getRawWidth(sml), AppHelper.getRawHeight(sml), true);
    }
    
    public static int getRawWidth(final ImageHolder i) {
        return SafeCalls.getRawWidth(i);
    }
    
    public static int getRawHeight(final ImageHolder i) {
        return AppHelper.getRawHeight(i);
    }
    
    /**
     * Translates by the negated current X offset and Y translation so the origin returns to zero.
     * Nothing happens while AppUtils.isEnabled() is false.
     */
    public static void resetTranslation(final Canvas2 target) {
        if (AppUtils.isEnabled()) {
            SupportUtils.translate(target, -Dispatch.getOffsetX(target), -SharedHelpers.translateYOf(target));
            SupportUtils.translate(target, 0, 0);
        }
    }
    
    public static int getScaledBitmapHeight(final ImageHolder i) {
        return AppHelper.getRawHeight(i) / StaticHelpers.getUnit();
    }
    
    /**
     * Always fills the rectangle. Every coordinate is multiplied by unit, so x = 3 with unit 2
     * lands at pixel 6.
     */
    public void drawRect(final int x, final int y, final int w, final int h, final boolean b) {
        final int unit = StaticHelpers.getUnit();
        AppContext.fillRectangle(ObjectAccessors.getCanvas(this), x * unit, y * unit, w * unit, unit * h);
    }
    
    /**
     * A null image is ignored. The float coordinates are multiplied by unit before drawing at the
     * given anchor.
     */
    public void drawImageScaled(final ImageHolder image, final float x, final float y, final int anchor, final boolean keep) {
        if (image == null) {
            return;
        }
        final int unit = StaticHelpers.getUnit();
        AppHelper.drawBitmapAt(ObjectAccessors.getCanvas(this), AppUtils.getNativeBitmap(image), unit * x, unit * y, anchor);
    }
    
    public void drawImageAt(final ImageHolder image, final int x, final int y, final int anchor) {
        if (image == null) {
            return;
        }
        final int unit = StaticHelpers.getUnit();
        AppContext.drawBitmapAtInt(ObjectAccessors.getCanvas(this), AppUtils.getNativeBitmap(image), x * unit, unit * y, anchor);
    }
    
    /**
     * Sets colour 0 and rotation 90 on the canvas before filling the unit-scaled rectangle; the
     * fill is what this method draws.
     */
    public void drawRotatedImage(final ImageHolder image, final int x, final int y, final int width, final int height) {
        StaticHelpers.setColor(ObjectAccessors.getCanvas(this), 0);
        SupportUtils.setRotation(ObjectAccessors.getCanvas(this), 90);
        final SpriteCanvas target = ObjectAccessors.getCanvas(this);
        final int unit = StaticHelpers.getUnit();
        AppContext.fillRectangle(target, x * unit, y * unit, width * unit, unit * height);
    }
    
    /**
     * Both the source rectangle and the destination point are multiplied by unit. This matches
     * images whose raw size is unit times their logical size, as getScaledBitmapWidth assumes.
     */
    public void drawImageRegion(final ImageHolder image, final int srcX, final int srcY, final int width, final int height, final int transform, final int x, final int y, final int anchor) {
        if (image == null) {
            return;
        }
        final int unit = StaticHelpers.getUnit();
        AppHelper.drawScaledBitmap(ObjectAccessors.getCanvas(this), AppUtils.getNativeBitmap(image), srcX * unit, srcY * unit, width * unit, height * unit, transform, x * unit, y * unit, anchor);
    }
    
    /**
     * Makes the same drawScaledBitmap call as drawImageRegion, with every coordinate scaled by
     * unit.
     */
    public void drawImageRegionFiltered(final ImageHolder image, final int srcX, final int srcY, final int width, final int height, final int transform, final int x, final int y, final int anchor, final boolean squareSize) {
        if (image == null) {
            return;
        }
        final int unit = StaticHelpers.getUnit();
        AppHelper.drawScaledBitmap(ObjectAccessors.getCanvas(this), AppUtils.getNativeBitmap(image), srcX * unit, srcY * unit, width * unit, height * unit, transform, x * unit, y * unit, anchor);
    }
    
    /**
     * Divides the raw surface width by unit with truncation, like the other size getters below.
     */
    public int getWidth() {
        return SafeCalls.getSurfaceWidth(ObjectAccessors.getCanvas(this)) / StaticHelpers.getUnit();
    }
    
    /**
     * Every argument, angle and pivot included, is multiplied by unit before it reaches
     * useBlendAlpha.
     */
    public void drawSprite(final int x1, final int y1, final int x2, final int y2, final int angle, final int pivot) {
        final SpriteCanvas canvas = ObjectAccessors.getCanvas(this);
        final int unit = StaticHelpers.getUnit();
        SupportUtils.useBlendAlpha(canvas, x1 * unit, y1 * unit, x2 * unit, y2 * unit, angle * unit, unit * pivot);
    }
    
    public void setSize(final int n, final int n2) {
        final int unit = StaticHelpers.getUnit();
        AppUtils.useBlendColor(ObjectAccessors.getCanvas(this), n * unit, unit * n2);
    }
    
    public int getHeight() {
        return AppHelper.getCanvasHeight(ObjectAccessors.getCanvas(this)) / StaticHelpers.getUnit();
    }
    
    public int getTextSize() {
        return AppUtils.getSize(ObjectAccessors.getCanvas(this)) / StaticHelpers.getUnit();
    }
    
    public int getScaledLength() {
        return SharedHelpers.getHeight(ObjectAccessors.getCanvas(this)) / StaticHelpers.getUnit();
    }
    
    public int getCanvasWidth() {
        return SafeCalls.getCanvasWidth(ObjectAccessors.getCanvas(this)) / StaticHelpers.getUnit();
    }
    
    public int getSurfaceHeight() {
        return Dispatch.getSurfaceHeight(ObjectAccessors.getCanvas(this)) / StaticHelpers.getUnit();
    }
    
    /**
     * Colour and rotation are set on the canvas before the fill, so the fill is drawn with them.
     */
    public void drawFilledRect(int x, int y, int width, int height, int color, int degrees) {
        final int unit = StaticHelpers.getUnit();
        StaticHelpers.setColor(ObjectAccessors.getCanvas(this), color);
        SupportUtils.setRotation(ObjectAccessors.getCanvas(this), degrees);
        AppContext.fillRectangle(ObjectAccessors.getCanvas(this), x * unit, y * unit, width * unit, unit * height);
    }
    
    public void setColor(final int n) {
        StaticHelpers.setColor(ObjectAccessors.getCanvas(this), n);
    }
    
    public void fillArea(int x1, int y1, int x2, int y2) {
        final int unit = StaticHelpers.getUnit();
        ObjectAccessors.fillRect(ObjectAccessors.getCanvas(this), x1 * unit, y1 * unit, x2 * unit, unit * y2);
    }
    
    /**
     * Turns a width and height into right and bottom edges. With x1 = 2, y1 = 3, x2 = 4, y2 = 5
     * and unit 2, the clip is left 4, top 6, right 12, bottom 16.
     */
    public void clipRegion(final int x1, final int y1, final int x2, final int y2) {
        if (AppUtils.isEnabled()) {
            final int unit = StaticHelpers.getUnit();
            final int x3 = x1 * unit;
            final int y3 = y1 * unit;
            GameHelpers.clipRect(AppContext.getCanvas(ObjectAccessors.getCanvas(this)), x3, y3, x2 * unit + x3, unit * y2 + y3);
        }
    }
    
    /**
     * Only the position is scaled; n3 and paint are passed through unchanged.
     */
    public void drawText(final String s, final int n, final int n2, final int n3, final Paint paint) {
        final int unit = StaticHelpers.getUnit();
        StaticHelpers.drawText(ObjectAccessors.getCanvas(this), s, n * unit, n2 * unit, n3, paint);
    }
    
    // Draws a line thickened to the current scale unit.
    public void drawGrid(final int x1, final int y1, final int x2, final int y2) {
        final int unit = StaticHelpers.getUnit();
        final int cx = x1 * unit;
        final int cy = y1 * unit;
        final int ex = x2 * unit;
        final int ey = y2 * unit;
        // Each pass i draws the line shifted by (i, i); from i = 1 it also draws copies shifted by
        // (i, 0) and (0, i). With unit 2 this makes four strokes: the original plus three shifted
        // by one pixel.
        int i = 0;
        while (i < StaticHelpers.getUnit()) {
            SafeCalls.drawLine(ObjectAccessors.getCanvas(this), cx + i, cy + i, ex + i, ey + i);
            if (i > 0) {
                SafeCalls.drawLine(ObjectAccessors.getCanvas(this), cx + i, cy, ex + i, ey);
                SafeCalls.drawLine(ObjectAccessors.getCanvas(this), cx, cy + i, ex, ey + i);
            }
            ++i;
        }
    }
    
    public void flush() {
        if (AppUtils.isEnabled()) {
            CallGuards.flush(AppContext.getBitmap(ObjectAccessors.getCanvas(this)));
        }
    }
    
    /**
     * Recycles the bitmap behind the canvas, and only while AppUtils.isEnabled() holds.
     */
    public void clearSurface() {
        if (AppUtils.isEnabled()) {
            ObjectAccessors.recycleBitmap(AppContext.getBitmap(ObjectAccessors.getCanvas(this)));
        }
    }
    
    /**
     * Draws unit nested outlines, each inset by i on every side and 2i smaller, to build a border
     * unit pixels thick. With unit 3, x = 1 and width = 10, the outlines start at 3, 4 and 5 with
     * widths 30, 28 and 26.
     */
    public void drawFrame(final int x, final int y, final int width, final int height) {
        final int unit = StaticHelpers.getUnit();
        int i = 0;
        while (i < StaticHelpers.getUnit()) {
            StaticHelpers.drawRectOutline(ObjectAccessors.getCanvas(this), unit * x + i, unit * y + i, unit * width - i * 2, unit * height - i * 2);
            ++i;
        }
    }
    
    public void drawBox(final int x, final int y, final int width, final int height) {
        final int unit = StaticHelpers.getUnit();
        AppContext.fillRectangle(ObjectAccessors.getCanvas(this), unit * x, unit * y, unit * width, unit * height);
    }

    public static void checkKeys(short[] keys) {
        enabled = keys != null && keys.length > 0;
    }

    /**
     * The values go to fillArea exactly as given, so right and bottom are scaled like any other
     * coordinate.
     */
    public void fillRect(int left, int top, int right, int bottom) {
        fillArea(left, top, right, bottom);
    }

    /**
     * Calls save on the canvas directly, with no unit scaling involved.
     */
    public void save() {
        ObjectAccessors.getCanvas(this).save();
    }
}
