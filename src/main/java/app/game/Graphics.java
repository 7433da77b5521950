package app.game;

import android.graphics.Paint;

public class Graphics {

    public static int style;

    public void drawString(String a0, int a1, int a2, int a3, Paint a4) {
    }

    public void drawImage(Image a0, int a1, int a2, int a3, int a4) {
    }

    public void drawRegion(Image a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, boolean a9) {
    }

    public static int widthOf(Image a0) {
        return 0;
    }

    public void fillRect(int a0, int a1, int a2, int a3, boolean a4) {
    }

    public static Image scale(Image a0, float a1, int a2) {
        return null;
    }
}
