package com.bradetro.dragonball;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.game.Actor;
import app.game.GameLoop;
import app.game.MessageSender;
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
            server.say("Bye");
            Play.waitFor(() -> Shown.texts().contains("Hello there"));
            assertTrue(Shown.y("Hello there") < Actor.player.y);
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
}
