package app.game;

import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.Vector;

/** A text face: one Paint with a size and style, and the shared faces the screens draw with. */
public class GlyphFont extends BattleRoom implements GameFont, TextFont, ScoreBox {

    public static String fontName = "sans-serif";

    public static GlyphFont tiny = new GlyphFont(8, false);
    public static GlyphFont small = new GlyphFont(10, false);
    public static GlyphFont normal = new GlyphFont(12, false);
    public static GlyphFont regular = normal;
    public static GlyphFont medium = new GlyphFont(14, false);
    public static GlyphFont large = new GlyphFont(16, false);
    public static GlyphFont huge = new GlyphFont(24, true);
    public static GlyphFont heavy = new GlyphFont(12, true);
    public static GlyphFont outlined = new GlyphFont(12, true);
    public static GlyphFont shadowed = new GlyphFont(12, false);
    public static GlyphFont smallFont = small;
    public static GlyphFont mediumFont = medium;
    public static GlyphFont largeFont = large;
    public static GlyphFont titleFont = new GlyphFont(18, true);
    public static GlyphFont defaultFont = normal;
    public static GlyphFont active = normal;
    public static GlyphFont focus = heavy;
    public static GlyphFont glyph = normal;
    public static GlyphFont highlight = heavy;
    public static GlyphFont iconC = small;
    public static GlyphFont iconD = small;
    public static GlyphFont label = small;
    public static GlyphFont title = titleFont;
    public static GlyphFont primary = normal;
    public static GlyphFont secondary = small;
    public static GlyphFont selected = heavy;
    public static GlyphFont text = normal;

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GlyphFont(int size, boolean bold) {
        paint.setTextSize(size);
        paint.setTypeface(Typeface.create(fontName, bold ? Typeface.BOLD : Typeface.NORMAL));
    }

    /** Makes this face the one the plain text calls use. */
    public void apply() {
        defaultFont = this;
    }

    public int lineHeight() {
        Paint.FontMetricsInt m = paint.getFontMetricsInt();
        return m.descent - m.ascent;
    }

    public int stringWidth(String s) {
        return (int) Math.ceil(paint.measureText(s));
    }

    /** Breaks the text at spaces (and at '\n') into lines no wider than width. */
    public String[] wrap(String s, int width) {
        Vector<String> lines = new Vector<>();
        for (String para : s.split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : para.split(" ")) {
                String next = line.length() == 0 ? word : line + " " + word;
                if (line.length() > 0 && stringWidth(next) > width) {
                    lines.addElement(line.toString());
                    line.setLength(0);
                    line.append(word);
                } else {
                    line.setLength(0);
                    line.append(next);
                }
            }
            lines.addElement(line.toString());
        }
        String[] out = new String[lines.size()];
        lines.copyInto(out);
        return out;
    }

    /** The alignment is the font's (0 left, 1 right, 2 centred on x); SpriteCanvas.drawText takes 1 and 2 the other way round. */
    public void drawString(Canvas2 canvas, String s, int x, int y, int anchor) {
        canvas.drawText(s, x, y, anchor == 1 ? 2 : anchor == 2 ? 1 : anchor, paint);
    }

    /** Draws the text in this face's current colour, placed at x, y by the anchor. */
    public void drawString(CanvasWrapper canvas, String s, int x, int y, int anchor) {
        drawString(canvas, s, x, y, anchor, paint.getColor());
    }

    /** Draws the text in colour with its top at y, placed at x by the font's alignment (0 left, 1 right, 2 centre). */
    public void drawString(CanvasWrapper canvas, String s, int x, int y, int anchor, int color) {
        int w = stringWidth(s);
        if (anchor == 2) x -= w / 2;
        else if (anchor == 1) x -= w;
        Paint.FontMetricsInt m = paint.getFontMetricsInt();
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(color | 0xFF000000);
        canvas.canvas.drawText(s, x + canvas.translateX, y + canvas.translateY - m.ascent, paint);
    }

    /** Draws the text at the given size, wrapped to width, one line under the other. */
    public void drawBlock(CanvasWrapper canvas, String s, int x, int y, int width, int size) {
        float old = paint.getTextSize();
        paint.setTextSize(size);
        paint.setTextAlign(Paint.Align.LEFT);
        String[] lines = wrap(s, width);
        int h = lineHeight();
        Paint.FontMetricsInt m = paint.getFontMetricsInt();
        for (int i = 0; i < lines.length; i++) {
            canvas.canvas.drawText(lines[i], x + canvas.translateX, y + i * h + canvas.translateY - m.ascent, paint);
        }
        paint.setTextSize(old);
    }

    public static GlyphFont iconA;
    public static GlyphFont iconB;
    public static GlyphFont hud = small;
    public static GlyphFont iconE;
}
