package app.game;

import android.graphics.Bitmap;

/**
 * The client's session with the game server: its state flags, plus an item that shows a picture
 * made from pixels.
 */
public class Session extends Item {
    public static boolean connected;
    public static boolean loggedIn;
    public static boolean paused;
    public static byte protocol;
    public static int retryCount;
    public static int sequence;

    public Bitmap bitmap;
    public byte sessionState;
    public short first;
    public short second;

    public static Session fromPixels(int[] pixels, int width, int height, boolean alpha) {
        Session session = new Session();
        session.bitmap = Bitmap.createBitmap(pixels, width, height,
                alpha ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        return session;
    }

    public void set(short first, short second) {
        this.first = first;
        this.second = second;
    }

    public void setState(byte state) {
        sessionState = state;
    }

    /** Counts one more step of the session. */
    public void update() {
        sequence++;
    }

    public void close() {
        connected = false;
        loggedIn = false;
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
