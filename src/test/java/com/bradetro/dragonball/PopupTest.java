package com.bradetro.dragonball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.game.GameMain;
import app.game.MessageSender;
import app.game.Popup;
import gameserver.GameServer;

/** Popup, the chat line: Send hands its text to the server at most once a second, the right key deletes, then closes. */
@RunWith(RobolectricTestRunner.class)
public class PopupTest {

    @Test
    public void sendsItsLineToTheServerAndClosesOnceEmpty() throws Exception {
        GameServer server = Play.server();
        try {
            Play.start();
            Play.frames(151);
            GameMain.levelId = server.port();
            StaticHelpers.resetLayout();
            // Nothing in the game opens the chat line yet: it opens here through its own opener.
            Popup popup = Popup.getInstance();
            popup.layoutViews();
            popup.showPrompt(null, "");
            Play.frames(1);
            assertTrue(Shown.texts().containsAll(List.of("Send", "Cancel")));

            Play.type(popup.button, "hello");
            Play.tap(popup.updateTimer);
            Play.waitFor(() -> Play.last(server, MessageSender.CODED_TEXT) != null);
            assertEquals("hello", Play.last(server, MessageSender.CODED_TEXT).get(0));
            assertEquals("", popup.button.getBufferText());

            Play.type(popup.button, "ok");
            // The press comes within a second of the send, however long the typing took.
            org.robolectric.util.ReflectionHelpers.setField(popup, "lastUpdateTime", System.currentTimeMillis());
            Play.tap(popup.updateTimer);
            Thread.sleep(300);
            assertEquals(1, server.received.stream().filter(m -> m.kind() == MessageSender.CODED_TEXT).count());

            Play.tap(popup.messageListener);
            assertEquals("o", popup.button.getBufferText());
            assertTrue(popup.showing);
            Play.tap(popup.messageListener);
            Play.tap(popup.messageListener);
            assertFalse(popup.showing);
        } finally {
            server.close();
        }
    }
}
