package com.bradetro.dragonball;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;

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

    private static Canvas paint() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(GameView.instance.getWidth(), GameView.instance.getHeight(), Bitmap.Config.ARGB_8888));
        GameView.instance.onDraw(canvas);
        return canvas;
    }

    /** Runs frames until the open notice closes by itself (five seconds). */
    static void noticeClosed() throws InterruptedException {
        for (long end = System.currentTimeMillis() + 7000; app.game.FrameRenderer.activeDialog != null; Thread.sleep(20)) {
            org.junit.Assert.assertTrue("notice still open", System.currentTimeMillis() < end);
            Play.frames(1);
        }
    }
}
