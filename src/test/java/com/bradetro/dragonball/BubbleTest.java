package com.bradetro.dragonball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.game.GameGraphics;
import app.game.GameMain;
import app.game.ItemMenu;
import app.game.MessageSender;
import app.game.SpriteCanvas;
import gameserver.GameServer;

/** ItemMenu and HudBanner: one queue of bubbles, each shown for its time, then the next; a tap on a bubble reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class BubbleTest {

    @Test
    public void bubblesQueueAndTakeTurns() throws Exception {
        GameServer server = Play.server();
        try {
            Play.start();
            Play.frames(1);
            GameMain.stage = "127.0.0.1";
            GameMain.levelId = server.port();
            StaticHelpers.resetLayout();
            // The world that shows the bubbles over its figures is not reachable from the start
            // yet: the bubbles are queued, run and drawn here as the world's game loop does.
            ItemMenu bubbles = new ItemMenu();
            AppContext.addItem(bubbles, "Hello there", 3, null, false);
            AppContext.addItem(bubbles, "Over here", 3, null, false);
            assertEquals(2, bubbles.items.size());
            assertEquals("Hello there", String.join(" ", drawn(bubbles)));

            for (int frame = 0; frame < 70; frame++) bubbles.update();
            assertEquals(1, bubbles.items.size());
            assertEquals("Over here", String.join(" ", drawn(bubbles)));

            bubbles.onEvent(1000, null);
            Play.waitFor(() -> Play.last(server, MessageSender.RESULT) != null);
            assertTrue(Play.last(server, MessageSender.RESULT).size() == 2);
        } finally {
            server.close();
        }
    }

    private static List<String> drawn(ItemMenu bubbles) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        SpriteCanvas surface = new SpriteCanvas();
        surface.setCanvas(canvas);
        GameGraphics graphics = new GameGraphics(surface);
        graphics.beginDraw();
        bubbles.draw(graphics, 100, 100, 1);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) texts.add(shadowOf(canvas).getDrawnTextEvent(i).text);
        return texts;
    }
}
