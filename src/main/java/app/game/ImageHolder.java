/*
 * Wraps an Android Bitmap for the game and builds it from an asset, a byte range or an ARGB int
 * array. Each factory returns a new holder whose bitmap field carries the image. Size queries and
 * getPixels reach the image through AppUtils.getBitmap(this), while release recycles and clears
 * the bitmap, so those calls belong before release. open and exists look up assets by name without
 * throwing. tint draws a colour over a mutable copy and leaves this image untouched.
 */
package app.game;

import android.content.res.AssetManager;
import android.graphics.Bitmap;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.GameHelpers;

import java.io.IOException;
import java.io.InputStream;

import app.util.AppUtils;
import app.util.ObjectAccessors;
import app.util.SafeCalls;

public class ImageHolder {

    public byte[] bytes;
    public static int density;

    public static ImageHolder createImage(byte[] data, int offset, int length) { return fromBytes(data, offset, length); }

    public static ImageHolder createImage(String path) throws IOException { return fromAsset(path); }
    public int frameHeight;
    public int frames;

    public Bitmap bitmap;
    public void getPixels(int[] colorArray, int offset, int stride, int x, int y, int width, int height) {
        SharedHelpers.getPixels(AppUtils.getBitmap(this), colorArray, offset, stride, x, y, width, height);
    }



    /**
     * Closes the asset stream after decoding. An IOException from opening the asset
     * propagates to the caller.
     */
    public static ImageHolder fromAsset(String path) throws IOException {
        ImageHolder ob = new ImageHolder();
        AssetManager assets = ObjectAccessors.getAssetManager();
        String normalizedPath = AppUtils.assetPath(path);
        InputStream inputStream = StaticHelpers.openAsset(assets, normalizedPath);
        Bitmap decoded;
        // The finally block closes the stream whether or not decoding throws; a decode exception
        // still propagates after the close.
        try {
            decoded = AppContext.decodeStream(inputStream);
        } finally {
            if (inputStream != null) inputStream.close();
        }
        ob.bitmap = decoded;
        return ob;
    }

    /**
     * Removes at most one leading slash, so "/img/a.png" becomes "img/a.png" and "//a" becomes
     * "/a".
     */
    public static String stripLeadingSlash(String path) {
        return SharedHelpers.charAt(path, 0) == '/' ? SupportUtils.substring(path, 1) : path;
    }

    public int getWidth() {
        return AppHelper.getBitmapWidth(AppUtils.getBitmap(this));
    }

    /**
     * Integer division by the current density: 241 pixels at density 2 gives 120, and a density of
     * zero would throw ArithmeticException.
     */
    public int getScaledWidth() {
        return (AppHelper.getBitmapWidth(AppUtils.getBitmap(this))) / StaticHelpers.getDensity();
    }

    public int getHeight() {
        return GameHelpers.getBitmapHeight(AppUtils.getBitmap(this));
    }

    public int getScaledHeight() {
        return GameHelpers.getBitmapHeight(AppUtils.getBitmap(this)) / StaticHelpers.getDensity();
    }

    public static ImageHolder fromIntArray(int[] colors, int width, int height, boolean hasAlpha) {
        ImageHolder ob = new ImageHolder();
        ob.bitmap = SafeCalls.createBitmap(colors, width, height, AppUtils.getBitmapConfig());
        return ob;
    }

    /**
     * Decodes length bytes of data starting at offset.
     */
    public static ImageHolder fromBytes(byte[] data, int offset, int length) {
        ImageHolder ob = new ImageHolder();
        ob.bitmap = SharedHelpers.decodeByteArray(data, offset, length);
        return ob;
    }

    public int selected;

    /**
     * Returns null instead of throwing when the asset cannot be opened; the caller owns the
     * returned stream and must close it.
     */
    public static InputStream open(String name) {
        try {
            return ObjectAccessors.getAssetManager().open(stripLeadingSlash(name));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reports true once the asset opens, even if closing it afterwards fails.
     */
    public static boolean exists(String name) {
        InputStream in = open(name);
        if (in == null) return false;
        try {
            in.close();
        } catch (IOException e) {
        }
        return true;
    }

    public void release() {
        // Recycling before dropping the reference frees the pixel memory at once; the null check
        // makes a second release harmless.
        if (bitmap != null) bitmap.recycle();
        bitmap = null;
    }

    /**
     * Stores the frame index as given, with no check against frames.
     */
    public void select(int id) {
        selected = id;
    }

    public void resetAnimation() {
        select(0);
    }

    /** A copy of this image with the colour laid over it at the given strength (0 to 1). */
    public ImageHolder tint(float amount, int color) {
        ImageHolder ob = new ImageHolder();
        // Needs a loaded, unreleased bitmap. The copy is a mutable ARGB_8888 bitmap so a Canvas
        // can draw on it. SRC_ATOP paints only where the source has pixels and keeps its
        // transparency. An amount of 0.5 gives alpha 127 because the cast truncates 127.5.
        ob.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setColor(color);
        paint.setAlpha((int) (amount * 255));
        paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_ATOP));
        new android.graphics.Canvas(ob.bitmap).drawRect(0, 0, ob.bitmap.getWidth(), ob.bitmap.getHeight(), paint);
        return ob;
    }
}
