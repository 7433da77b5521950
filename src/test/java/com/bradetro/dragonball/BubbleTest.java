package com.bradetro.dragonball;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.game.Actor;
import app.game.GameLoop;
import app.game.MessageSender;
import game.GameView;
import gameserver.GameServer;

/** The bubble over the player in the world: the server's lines queue in it, each shown for its time, then the next; a tap on a bubble reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class BubbleTest {

    @Test
    public void theServersLinesTakeTurnsInTheBubbleOverThePlayer() throws Exception {
        GameServer server = Play.server();
        try {
            Play.enterWorld(server);
            server.say("Hello there");
            server.say("Middle");
            server.say("Bye");
            Play.waitFor(() -> Shown.texts().contains("Hello there"));
            assertTrue(Shown.y("Hello there") < Actor.player.y);
            assertTrue(boxed("Hello there"));
            assertFalse(Shown.texts().contains("Bye"));

            Play.waitFor(() -> Shown.texts().contains("Middle")); // the next in order, not the newest
            assertFalse(Shown.texts().contains("Bye"));
            Play.waitFor(() -> Shown.texts().contains("Bye"));
            assertFalse(Shown.texts().contains("Hello there"));
            Play.waitFor(() -> !Shown.texts().contains("Bye")); // the last one slides away

            GameLoop.instance.menu.onEvent(1000, null);
            Play.waitFor(() -> Play.last(server, MessageSender.RESULT) != null);
            assertTrue(Play.last(server, MessageSender.RESULT).size() == 2);
        } finally {
            server.close();
        }
    }

    /** Whether an outline drawn in the same painting holds the text's top along its whole width. */
    private static boolean boxed(String text) {
        List<RectF> outlines = new ArrayList<>();
        RectF drawn = new RectF();
        GameView.instance.onDraw(new Canvas(Bitmap.createBitmap(GameView.instance.getWidth(), GameView.instance.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                if (paint.getStyle() == Paint.Style.STROKE) outlines.add(new RectF(left, top, right, bottom));
            }

            @Override
            public void drawText(String line, float x, float y, Paint paint) {
                if (line.equals(text)) drawn.set(x, y + paint.getFontMetricsInt().ascent, x + paint.measureText(line), y + paint.getFontMetricsInt().ascent);
            }
        });
        for (RectF outline : outlines) if (outline.contains(drawn)) return true;
        return false;
    }
}
