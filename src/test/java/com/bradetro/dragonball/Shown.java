package com.bradetro.dragonball;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import game.GameView;

/** What the user sees: the texts that one painting of the game draws. */
final class Shown {
    static List<String> texts() {
        Canvas canvas = paint();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) texts.add(shadowOf(canvas).getDrawnTextEvent(i).text);
        return texts;
    }

    /** The height at which the text is drawn, or -1 when it is not. */
    static float y(String text) {
        Canvas canvas = paint();
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            if (text.equals(shadowOf(canvas).getDrawnTextEvent(i).text)) return shadowOf(canvas).getDrawnTextEvent(i).y;
        }
        return -1;
    }

    /** Whether the text is drawn in another colour than the last fill under it, and nothing is filled over it after. */
    static boolean readable(String text) {
        List<Object[]> fills = new ArrayList<>();
        Object[] seen = new Object[3];
        GameView.instance.onDraw(new Canvas(Bitmap.createBitmap(GameView.instance.getWidth(), GameView.instance.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                if (paint.getStyle() == Paint.Style.FILL) fills.add(new Object[] {new RectF(left, top, right, bottom), paint.getColor()});
            }

            @Override
            public void drawText(String drawn, float x, float y, Paint paint) {
                if (!drawn.equals(text)) return;
                seen[0] = x;
                seen[1] = y - 2;
                seen[2] = fills.size();
                for (Object[] fill : fills) if (((RectF) fill[0]).contains(x, y - 2)) seen[2] = fill[1].equals(paint.getColor()) ? -1 : fills.size();
            }
        });
        if (seen[0] == null || (int) seen[2] < 0) return false;
        for (Object[] fill : fills.subList((int) seen[2], fills.size())) if (((RectF) fill[0]).contains((float) seen[0], (float) seen[1])) return false;
        return true;
    }

    /** Whether the text is drawn where the clip set before it leaves it to be seen. */
    static boolean insideClip(String text) {
        Rect clip = new Rect(0, 0, GameView.instance.getWidth(), GameView.instance.getHeight());
        boolean[] inside = new boolean[1];
        GameView.instance.onDraw(new Canvas(Bitmap.createBitmap(GameView.instance.getWidth(), GameView.instance.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public boolean clipRect(int left, int top, int right, int bottom) {
                clip.set(left, top, right, bottom);
                return super.clipRect(left, top, right, bottom);
            }

            @Override
            public void drawText(String drawn, float x, float y, Paint paint) {
                if (drawn.equals(text)) inside[0] = clip.contains((int) x, (int) y - 2);
            }
        });
        return inside[0];
    }

    private static Canvas paint() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(GameView.instance.getWidth(), GameView.instance.getHeight(), Bitmap.Config.ARGB_8888));
        GameView.instance.onDraw(canvas);
        return canvas;
    }

    /** Runs frames until the open notice closes by itself (five seconds). */
    static void noticeClosed() throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; app.game.FrameRenderer.activeDialog != null; Thread.sleep(20)) {
            org.junit.Assert.assertTrue("notice still open", System.currentTimeMillis() < end);
            Play.frames(1);
        }
    }
}
