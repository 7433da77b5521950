package app.game;

import android.graphics.Paint;
import android.graphics.Rect;

import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.CallGuards;

import app.util.SafeCalls;
import app.util.ObjectAccessors;

/**
 * Draws and measures text with a Paint built from a font asset, a size and a color.
 */
public class TextPainter {
    public static short[] codeTable() {
        return Dispatch.guard()>=0?codes:null;
    }

    /**
     * The text size is multiplied by the screen scale, and measureText and ascent divide by it, so
     * callers work in unscaled units.
     */
    public TextPainter(String fontName, int size, int color) {
        AppHelper.setTypeface(this.paint=new Paint(), Dispatch.createTypeface(ObjectAccessors.assets(), fontName));
      CallGuards.setTextSize(ObjectAccessors.paintOf(this),StaticHelpers.scale()*size);
      GameHelpers.setColor(ObjectAccessors.paintOf(this), color);
      ObjectAccessors.setAntiAlias(ObjectAccessors.paintOf(this), true);
      // This field holds the color, not a baseline position.
      baseline = color;
    }

    public void drawText(CanvasWrapper graphics, String text, int x, int y, int align){
       // Text is drawn 9 units below y, so y is the top of the line rather than its baseline.
       GameHelpers.drawText(graphics, text, x, y +9, align, ObjectAccessors.paintOf(this));
    }

    public int measureText(String text) {
        return (int)(AppHelper.measureText(ObjectAccessors.paintOf(this),text)/StaticHelpers.scale());
    }

    public int ascent() {
        Rect bounds=new Rect();
        // The bounds of the first character of the decoded sample give the height; the integer
        // division drops any remainder.
        SafeCalls.getTextBounds(ObjectAccessors.paintOf(this), GameHelpers.decode(codeTable(), 0, 2, 3020),0,1,bounds);
        return (int) (ObjectAccessors.heightOf(bounds)/ StaticHelpers.scale());
    }

    /** Paint used for drawing and measuring. */
    public Paint paint;

    /** Screen density factor for text sizes. */
    public static float scale = 1.0F;

    /** The area text is kept to. */
    public Rect clip;

    public void setColor(int color) {
        GameHelpers.setColor(ObjectAccessors.paintOf(this), color);
    }

    public void setClip(int x, int y, int width, int height) {
        this.clip = new Rect(x, y, x + width, y + height);
    }

    /** Color given to the constructor. */
    public int baseline;

    private static final short[] codes = new short[] {2830, 2987};
}
