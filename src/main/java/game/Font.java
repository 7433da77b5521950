package game;

import android.graphics.Paint;

public class Font {
    public static int size = 12;
    public static int lineHeight = 14;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
}
