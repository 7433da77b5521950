package com.bradetro.dragonball;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.game.FrameRenderer;
import app.game.GameScreen;
import app.game.GameScreen6;
import app.game.MainMenuScreen;
import gameserver.GameServer;

/** Travel: the server sends the player on a travel; skip speeds it up, and at its end play goes back to the screen it was sent over; each travel starts from the start. */
@RunWith(RobolectricTestRunner.class)
public class TravelTest {

    @Test
    public void eachTravelStartsAfreshAndReturnsWhereItWasSent() throws Exception {
        GameServer server = Play.server();
        try {
            Play.account(server, "yamcha@capsule.corp", "puar", new GameServer.Hero(0, "Yamcha", 9, 1, 2, 1));
            Play.login(server, "yamcha@capsule.corp", "puar");
            Play.waitFor(() -> FrameRenderer.currentScreen instanceof MainMenuScreen);
            GameScreen select = FrameRenderer.currentScreen;
            travel(server);
            assertSame("no world yet: back to character select", select, FrameRenderer.currentScreen);

            Play.tap(((MainMenuScreen) select).widgets[0]);
            Play.waitFor(() -> FrameRenderer.currentScreen instanceof app.game.WorldScreen);
            GameScreen world = FrameRenderer.currentScreen;
            travel(server);
            assertSame(world, FrameRenderer.currentScreen);
        } finally {
            server.close();
        }
    }

    /** A travel 0 that starts at its first second, runs two seconds, and is sped up by Skip -> Faster to its end. */
    private static void travel(GameServer server) throws Exception {
        server.travel(0);
        Play.waitFor(() -> FrameRenderer.currentScreen instanceof GameScreen6);
        GameScreen6 travel = (GameScreen6) FrameRenderer.currentScreen;
        assertTrue("starts from the start", travel.tick <= 1);
        Play.waitFor(() -> travel.tick == 2);
        Play.tap(travel.pendingWidget);
        Play.tap(FrameRenderer.activeDialog.primary);
        Play.waitFor(() -> FrameRenderer.currentScreen != travel);
    }
}
