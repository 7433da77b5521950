package app.game;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * The drawing surface that the draw methods take: an android.graphics.Canvas with one Paint, an
 * integer translation and anchors and region transforms in the MIDP style of SpriteCanvas.
 */
public class CanvasWrapper extends Canvas2 {

    /** Logical-to-device factor chosen from the screen size; beginDraw scales the canvas by it. */
    public static int scale = 1;

    public Canvas canvas;
    public Paint paint = new Paint();
    public int translateX;
    public int translateY;
    private int color = 0xFF000000;
    private int baseSave = -1;
    private final Rect src = new Rect();
    private final Rect dst = new Rect();

    public CanvasWrapper(Canvas canvas) {
        this.canvas = canvas;
    }

    /** The game view's frame: Canvas2 draws through the sprite canvas, this class on its Android canvas, both with its paint. */
    public CanvasWrapper(SpriteCanvas sprites) {
        this(sprites.canvas);
        super.canvas = sprites;
        paint = sprites.paint;
    }

    public static int measure(ImageHolder image) {
        return image.getWidth();
    }

    public static int heightOf(Image image) {
        return image.getHeight();
    }

    public static int blend(float ratio, int from, int to) {
        return Canvas2.blendColor(ratio, from, to);
    }

    public static void save(String name, byte[] data) {
        FileStore.writeFile(name, data);
    }

    /** Starts a frame: no translation, opaque black, and the canvas scaled by {@link #scale}. */
    public void beginDraw() {
        if (baseSave >= 0) canvas.restoreToCount(baseSave);
        baseSave = canvas.save();
        canvas.scale(scale, scale);
        translateX = 0;
        translateY = 0;
        resetColor();
    }

    public void reset() {
        resetTranslate();
        resetColor();
        resetClip();
    }

    public void save() {
        canvas.save();
    }

    public void restore() {
        canvas.restore();
    }

    public void resetClip() {
        if (baseSave < 0) return;
        canvas.restoreToCount(baseSave);
        baseSave = canvas.save();
        canvas.scale(scale, scale);
    }

    public void translate(int x, int y) {
        translateX += x;
        translateY += y;
    }

    public void resetTranslate() {
        translateX = 0;
        translateY = 0;
    }

    public int getColor() {
        return color;
    }

    public void resetColor() {
        color = 0xFF000000;
        paint.setColor(color);
        paint.setAlpha(255);
    }

    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    public void fillRect(int x, int y, int width, int height) {
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(x + translateX, y + translateY, x + translateX + width, y + translateY + height, paint);
    }

    public void drawRect(int x, int y, int width, int height) {
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(x + translateX, y + translateY, x + translateX + width, y + translateY + height, paint);
        paint.setStyle(Paint.Style.FILL);
    }

    /** Fills with color (RGB) at the given alpha, then puts the current colour back. */
    public void fillAlphaRect(int x, int y, int width, int height, int color, int alpha) {
        int old = paint.getColor();
        paint.setColor((alpha & 0xFF) << 24 | (color & 0xFFFFFF));
        fillRect(x, y, width, height);
        paint.setColor(old);
    }

    public void drawImage(ImageHolder image, int x, int y, int anchor) {
        if (image == null) return;
        drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), 0, x, y, anchor);
    }

    /**
     * Draws the source region with the MIDP transform (0 none, 1 mirror+rot180, 2 mirror, 3 rot180,
     * 4 mirror+rot270, 5 rot90, 6 rot270, 7 mirror+rot90) placed at x, y by the anchor.
     */
    public void drawRegion(ImageHolder image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
        if (image == null || image.bitmap == null) return;
        boolean swap = transform >= 4;
        int w = swap ? height : width;
        int h = swap ? width : height;
        int left = anchorX(x + translateX, w, anchor);
        int top = anchorY(y + translateY, h, anchor);
        src.set(srcX, srcY, srcX + width, srcY + height);
        canvas.save();
        canvas.translate(left + w / 2f, top + h / 2f);
        switch (transform) {
            case 1: canvas.scale(1, -1); break;
            case 2: canvas.scale(-1, 1); break;
            case 3: canvas.rotate(180); break;
            case 4: canvas.rotate(270); canvas.scale(-1, 1); break;
            case 5: canvas.rotate(90); break;
            case 6: canvas.rotate(270); break;
            case 7: canvas.rotate(90); canvas.scale(-1, 1); break;
            default: break;
        }
        dst.set(-width / 2, -height / 2, width - width / 2, height - height / 2);
        canvas.drawBitmap(image.bitmap, src, dst, paint);
        canvas.restore();
    }

    /** Draws text in size and colour, centred in a box of the given width starting at x. */
    public void drawText(String text, int x, int y, int width, int size, int color) {
        int old = paint.getColor();
        paint.setTextSize(size);
        paint.setColor(color);
        float tw = paint.measureText(text);
        canvas.drawText(text, x + translateX + (width - tw) / 2f, y + translateY - paint.ascent(), paint);
        paint.setColor(old);
    }

    /** Draws text centred across the canvas at y, in the current colour. */
    public void drawCentered(String text, int y) {
        float tw = paint.measureText(text);
        canvas.drawText(text, (canvas.getWidth() / (float) scale - tw) / 2f, y + translateY - paint.ascent(), paint);
    }

    private static int anchorX(int x, int w, int anchor) {
        if ((anchor & SpriteCanvas.ANCHOR_HCENTER) != 0) return x - w / 2;
        if ((anchor & SpriteCanvas.ANCHOR_RIGHT) != 0) return x - w;
        return x;
    }

    private static int anchorY(int y, int h, int anchor) {
        if ((anchor & SpriteCanvas.ANCHOR_VCENTER) != 0) return y - h / 2;
        if ((anchor & SpriteCanvas.ANCHOR_BOTTOM) != 0) return y - h;
        return y;
    }

    /** Washes the whole canvas with the colour (ARGB, so the alpha sets the strength). */
    public void tint(int color) {
        canvas.drawColor(color);
    }

    public void clipRect(int x, int y, int width, int height) {
        canvas.clipRect(x + translateX, y + translateY, x + translateX + width, y + translateY + height);
    }
}
