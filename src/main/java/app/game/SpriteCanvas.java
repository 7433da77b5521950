/*
 * Draws onto an Android Canvas for the game: outlines, fills, arcs, text, a filled triangle, and
 * bitmaps placed by anchor flags or by one of eight transforms. Most methods reach the canvas and
 * paint through helper accessors on this object. width, height, clip, save and useBlendAlpha use
 * the canvas and paint fields directly, so setCanvas must run before them. drawArc, drawRect and
 * fillRect each set the paint style first, and that style stays on the paint for later calls.
 * Translation offsets are kept in fields beside the canvas.
 */
package app.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.CallGuards;
import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;

import app.util.AppUtils;
import app.util.ObjectAccessors;
import app.util.SafeCalls;

public class SpriteCanvas {

	public Paint paint = new Paint();
	/**
	 * Anchor bits combine by OR: HCENTER 1, VCENTER 2, LEFT 4, RIGHT 8, TOP 16, BOTTOM 32. So
	 * LEFT|TOP is 20 and HCENTER|BOTTOM is 33, the values the bitmap methods switch on.
	 */
	public static int ANCHOR_RIGHT = 1 << 3;
	public static int ANCHOR_TOP = 1 << 4;
	public static int ANCHOR_BOTTOM = 1 << 5;
	public static int ANCHOR_VCENTER = 1 << 1;
	public static int ANCHOR_LEFT = 1 << 2;
	public static int ANCHOR_HCENTER = 1 << 0;
	public Canvas canvas;
	public int translateX = 0;
	public int translateY = 0;
	public Bitmap bitmap;
	public int surfaceHeight;
	public static int layer;
	public static int count;
	public static boolean disabled;
	public static Paint defaultPaint = new Paint();

	public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle)
	{
		CallGuards.setPaintStyle(CallGuards.getPaint(this), StaticHelpers.getStrokeStyle());
        RectF bounds = null;
        // At density 2 the arc's left edge moves right by one pixel while the right edge stays
        // put, so the box is one pixel narrower.
        if(StaticHelpers.getDensity() == 2){
            bounds = new RectF(x + 1, y, (x +width) , (y + height) );
        }else {
            bounds = new RectF(x, y, (x + width) , (y + height) );
        }
        AppContext.drawArc(AppContext.getCanvas(this), bounds, startAngle, arcAngle, false, CallGuards.getPaint(this));
	}

    public void drawRegion(int x1, int y1, int x2, int y2)
    {
        AppUtils.drawRegion(AppContext.getCanvas(this), x1, y1, x2, y2, CallGuards.getPaint(this));
    }

    public void drawRectIfEnabled(int x, int y, int width, int height)
    {
        // Skips drawing while AppUtils.isDisabled() is true. It uses the default paint rather than
        // this object's paint, so colour and style set here do not apply.
        if(!AppUtils.isDisabled())
            SharedHelpers.drawRect(AppContext.getCanvas(this), x, y, x + width, y + height, AppContext.getDefaultPaint());
    }

    public void setPaintAlpha(int alpha)
    {
        AppContext.setPaintAlpha(CallGuards.getPaint(this), alpha);
    }

    public void drawRect(int x, int y, int width, int height)
    {
        // Width and height become right and bottom edges: (10, 20, 30, 40) outlines from (10, 20)
        // to (40, 60).
        CallGuards.setPaintStyle(CallGuards.getPaint(this), StaticHelpers.getStrokeStyle());
        GameHelpers.drawRect(AppContext.getCanvas(this), x, y, width+x, height+y, CallGuards.getPaint(this));

    }
    public void fillRect(int x, int y, int width, int height)
    {
        CallGuards.setPaintStyle(CallGuards.getPaint(this), AppContext.getFillStyle());
        GameHelpers.drawRect(AppContext.getCanvas(this), x, y, width+x, height+y, CallGuards.getPaint(this));
    }

    public void setPaintColor(int color)
    {
        // 0 and 1 are shorthand for opaque black (0xFF000000) and white (0xFFFFFFFF). Only the
        // red, green and blue parts are passed on to argb.
        if(color == 0){
            color = -16777216;
        } else if(color == 1){
            color = -1;
        }
        GameHelpers.setColor(CallGuards.getPaint(this), CallGuards.argb(StaticHelpers.getRed(color), AppUtils.getGreen(color), CallGuards.getBlue(color)));
    }

    public void translate(int x, int y) {
        // Shifts the canvas, then adds the same offset to the value read back through the
        // accessors that getTranslateX and getTranslateY use.
        SafeCalls.translateCanvas(AppContext.getCanvas(this), x, y);
        translateX = AppContext.getTranslateX(this) + x;
        translateY = AppUtils.getTranslateY(this) + y;
    }

    public int getRectLeft() {
        // Each edge getter returns 0 when no clip bounds are available.
        Rect rect = StaticHelpers.getClipBounds(AppContext.getCanvas(this));
        if(rect != null){
        return ObjectAccessors.getRectLeft(rect);} else {
            return 0;
        }
    }

    public int getRectTop() {
        Rect rect = StaticHelpers.getClipBounds(AppContext.getCanvas(this));
        if(rect != null){
            return ObjectAccessors.getRectTop(rect);} else {
            return 0;
        }
    }

    public int getRectRight ()
    {
        Rect rect1 = StaticHelpers.getClipBounds(AppContext.getCanvas(this));
        if(rect1 != null){
            return GameHelpers.getRectRight(rect1);}
        else
        {
        return 0;
    }
    }

    public int getRectBottom ()
    {
        Rect rect1 = StaticHelpers.getClipBounds(AppContext.getCanvas(this));
        if(rect1 != null){
            return Dispatch.getRectBottom(rect1);}
        else
        {
            return 0;
        }
    }

    public int getTranslateX() {

        return AppContext.getTranslateX(this);
    }

    public int getTranslateY() {

        return AppUtils.getTranslateY(this);
    }

    public void drawText(String string, int x, int y, int alignment, Paint paint) {
        Paint.Align alignment2;
        // 1 selects centre, 2 selects right, and any other value, 0 included, selects left. The
        // alignment is set on the paint passed in, so it stays on that paint after the call.
        if(alignment != 0) {
            if(alignment == 1) {
                alignment2 = AppContext.getAlignCenter();
            }
            else if(alignment == 2) {
                alignment2 = Dispatch.getAlignRight();
            }
            else {
                alignment2 = GameHelpers.getAlignLeft();
            }
        }
        else {
            alignment2 = GameHelpers.getAlignLeft();
        }
        SupportUtils.setTextAlign(paint, alignment2);
        StaticHelpers.drawTextRaw(AppContext.getCanvas(this), string, x, y, paint);

    }


    public void drawBitmapAnchored(Bitmap bitmap, float x, float y, int anchor) {
        if(bitmap != null){
            int x1 = 0;
            int y1 = 0;
            int width = AppHelper.getBitmapWidth(bitmap);
            int height = GameHelpers.getBitmapHeight(bitmap);
            // anchor combines the ANCHOR_* flags; unknown combinations draw from the top-left corner
            switch(anchor){
                // Case values are ORs of the anchor flags, and the offset moves the anchor point
                // onto the bitmap. For example, case 3 (HCENTER|VCENTER) on a 40x20 bitmap at
                // (100, 50) draws from (80, 40).
                case 3: {
                    x1 = width / 2;
                    y1 = height / 2;
                    break;
                }
                case 6: {
                    y1 = height / 2;
                    break;
                }
                case 10: {
                    x1 = width;
                    y1 = height / 2;
                    break;
                }
                case 17: {
                    x1 = width / 2;
                    break;
                }

                case 20: {
                    break;
                }
                case 24: {
                    x1 = width;
                    break;
                }
                case 33: {
                    x1 = width / 2;
                    y1 = height;
                    break;
                }
                case 36: {
                    y1 = height;
                    break;
                }
                case 40: {
                    x1 = width;
                    y1 = height;
                    break;
                }
            }
            CallGuards.drawBitmap(AppContext.getCanvas(this), bitmap, (x - (float)x1), (y - (float)y1), null);
        }
    }
    /**
     * Same anchor arithmetic as drawBitmapAnchored, but the offset is subtracted in integers
     * before the float conversion, so positions stay whole pixels. Unknown anchors also draw from
     * the top-left corner.
     */
    public void drawBitmapAnchoredInt(Bitmap bitmap, int x, int y, int anchor)
    {
        if(bitmap != null){
            int offsetX = 0;
            int offsetY = 0;
            int width = AppHelper.getBitmapWidth(bitmap);
            int height = GameHelpers.getBitmapHeight(bitmap);
            switch(anchor){
                case 3: {
                    offsetX = width / 2;
                    offsetY = height / 2;
                    break;
                }
                case 6: {
                    offsetY = height / 2;
                    break;
                }
                case 10: {
                    offsetX = width;
                    offsetY = height / 2;
                    break;
                }
                case 17: {
                    offsetX = width / 2;
                    break;
                }
                case 20: {
                    break;
                }
                case 24: {
                    offsetX = width;
                    break;
                }
                case 33: {
                    offsetX = width / 2;
                    offsetY = height;
                    break;
                }
                case 36: {
                    offsetY = height;
                    break;
                }
                case 40: {
                    offsetX = width;
                    offsetY = height;
                    break;
                }
            }
            CallGuards.drawBitmap(AppContext.getCanvas(this), bitmap, (((float)(x - offsetX))), (((float)(y-offsetY))), null);
        }

    }

    public void setCanvas(Canvas canvas) {
        this.canvas = canvas;
    }

    public void drawBitmapTransformed(Bitmap bitmap, int srcX, int srcY, int width, int height, int transform_flag, int dstX, int dstY, int anchor) {
        if(bitmap != null){
            // This save pairs with the restore at the end, so the scale, rotation and clip below
            // affect only this one draw.
            ObjectAccessors.save(AppContext.getCanvas(this));
            int anchorX = width;
            int anchorY = height;
            int shiftX = 0;
            int shiftY = 0;
            // transforms 4 to 7 rotate by 90 or 270 degrees and swap the region's width and height
            if(transform_flag == 4 || transform_flag == 5 || transform_flag == 6 || transform_flag == 7) {
                anchorX = height;
                anchorY = width;
            }
            // anchorX and anchorY start as the full, possibly swapped, size, and each case cuts
            // them to 0, half or full. Anchor 3 with a 20x10 region, transform 0 and destination
            // (100, 100) gives drawX 90 and drawY 95. Unknown anchors fall back to the top-left
            // corner.
            switch(anchor){
                case 3:{
                    anchorX /= 2;
                    anchorY /= 2;
                    break;
                }
                case 6: {
                    anchorY /= 2;
                    anchorX = 0;
                    break;
                }
                case 10: {
                    anchorY /= 2;
                    break;
                }
                case 17: {
                    anchorX /= 2;
                    anchorY = 0;
                    break;
                }
                case 20: {
                    anchorX = 0;
                    anchorY = 0;
                    break;
                }
                case 24: {
                    anchorY = 0;
                    break;
                }
                case 33: {
                    anchorX /= 2;
                    break;
                }
                case 36: {
                    anchorX = 0;
                    break;
                }
                case 40: {
                    break;
                }
                default: {
                    anchorX = 0;
                    anchorY = 0;
                    break;
                }
            }
            int drawX = dstX - anchorX;
            int drawY = dstY - anchorY;
            // Every transform pivots on the draw point. Cases 1, 2, 4 and 7 pass a -1 horizontal
            // scale. Cases 1 and 3 add a 180 degree turn, 4 and 5 a 90 degree turn, and 6 and 7 a
            // 270 degree turn. shiftX and shiftY move the clip and bitmap back into the anchored
            // box, and transform 0 or values above 7 change nothing.
            switch(transform_flag){
                case 1:{
                    SharedHelpers.scale(AppContext.getCanvas(this), (-1), (1), (((float)drawX)), (((float)drawY)));
                    StaticHelpers.rotate(AppContext.getCanvas(this), 180, (((float)drawX)), (((float)drawY)));
                    shiftY = height;
                    break;
                }
                case 2: {
                    SharedHelpers.scale(AppContext.getCanvas(this), (-1), (1), (((float)drawX)), (((float)drawY)));
                    shiftX = width;
                    break;
                }
                case 3: {
                    StaticHelpers.rotate(AppContext.getCanvas(this), 180, (((float)drawX)), (((float)drawY)));
                    shiftX = width;
                    shiftY = height;
                    break;
                }
                case 4: {
                    SharedHelpers.scale(AppContext.getCanvas(this), (-1), (1), (((float)drawX)), (((float)drawY)));
                    StaticHelpers.rotate(AppContext.getCanvas(this), 90, (((float)drawX)), (((float)drawY)));
                    break;
                }
                case 5: {
                    StaticHelpers.rotate(AppContext.getCanvas(this), 90, (((float)drawX)), (((float)drawY)));
                    shiftY = height;
                    break;
                }
                case 6: {
                    StaticHelpers.rotate(AppContext.getCanvas(this), 270, (((float)drawX)), (((float)drawY)));
                    shiftX = width;
                    break;
                }
                case 7: {
                    SharedHelpers.scale(AppContext.getCanvas(this), (-1), (1), (((float)drawX)), (((float)drawY)));
                    StaticHelpers.rotate(AppContext.getCanvas(this), 270, (((float)drawX)), (((float)drawY)));
                    shiftX = width;
                    shiftY = height;
                    break;
                }
            }
            // The clip limits output to a width by height window. Drawing the whole bitmap offset
            // by srcX and srcY puts the wanted region in that window: with srcX 32 and drawX 90,
            // the bitmap is drawn from x 58.
            GameHelpers.clipRect(AppContext.getCanvas(this), drawX - shiftX, drawY - shiftY, (width + drawX) - shiftX, (height + drawY) - shiftY);
            CallGuards.drawBitmap(AppContext.getCanvas(this), bitmap, (((float)((drawX - shiftX) - srcX))), (((float)((drawY - shiftY) - srcY))), null);
            CallGuards.restoreCanvas(AppContext.getCanvas(this));
        }
    }

    public int width() {
        return canvas.getWidth();
    }

    public int height() {
        return canvas.getHeight();
    }

    public void clip(int x, int y, int width, int height) {
        // Takes width and height like the other rectangle methods and converts them to right and
        // bottom edges.
        canvas.clipRect(x, y, x + width, y + height);
    }

    public void save() {
        canvas.save();
    }

    /** Fills the triangle (x1, y1), (x2, y2), (x3, y3). */
    public void useBlendAlpha(int x1, int y1, int x2, int y2, int x3, int y3) {
        android.graphics.Path path = new android.graphics.Path();
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        path.lineTo(x3, y3);
        path.close();
        // Sets fill style on the paint field, and the style stays set after this call.
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
    }
}
