package com.bradetro.dragonball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.game.FrameRenderer;
import app.game.GameScreen6;
import app.game.MainMenuScreen;
import gameserver.GameServer;

/** Travel (J17): the server sends the player on a travel; the layers scroll and the ship flies; skip speeds it up, and at its end play goes back to the world. */
@RunWith(RobolectricTestRunner.class)
public class TravelTest {

    @Test
    public void skipSpeedsTheTravelUpUntilItHandsOver() throws Exception {
        GameServer server = Play.server();
        try {
            Play.account(server, "yamcha@capsule.corp", "puar", new GameServer.Hero(0, "Yamcha", 9, 1, 2, 1));
            server.boosts.add("Capsule");
            Play.login(server, "yamcha@capsule.corp", "puar");
            Play.waitFor(() -> FrameRenderer.currentScreen instanceof MainMenuScreen);
            server.travel(0);
            Play.waitFor(() -> FrameRenderer.currentScreen instanceof GameScreen6);
            GameScreen6 travel = (GameScreen6) FrameRenderer.currentScreen;
            int star = travel.xs[0];
            Play.frames(2);
            assertTrue("the layers scroll", travel.xs[0] != star);

            Play.tap(travel.pendingWidget);
            Play.tap(FrameRenderer.activeDialog.primary);
            assertNull(FrameRenderer.activeDialog);
            assertNull(travel.pendingWidget);
            assertTrue(GameScreen6.isTriggered(travel));
            Play.waitFor(() -> FrameRenderer.currentScreen != travel);
            assertEquals(FrameRenderer.battleScreen, FrameRenderer.currentScreen);
        } finally {
            server.close();
        }
    }
}
