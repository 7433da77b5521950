package com.bradetro.dragonball;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dispatch.CallGuards;
import app.game.FrameRenderer;
import app.game.GameMain;
import app.game.GameScene;
import app.game.GameScreen4;
import app.game.MainMenuScreen;
import gameserver.GameServer;

/** A second start in the same process, whose static fields Android keeps: the first screen, then the login screen with the saved account. */
@RunWith(RobolectricTestRunner.class)
public class RestartTest {

    @Test
    public void aSecondStartBeginsAgainAndLogsInWithTheSavedAccount() throws Exception {
        GameServer server = Play.server();
        try {
            Play.account(server, "goku@capsule.corp", "kame", new GameServer.Hero(0, "Kakarot", 1, 2, 3, 4));
            Play.start();
            Play.frames(151);
            GameScene scene = (GameScene) FrameRenderer.currentScreen;
            Play.type(CallGuards.getKeyboard(scene), "goku@capsule.corp");
            Play.type(AppContext.getSecondKeyboard(scene), "kame");
            Play.tap(scene.sideWidget);
            Play.started.pause().stop().destroy();

            Play.start();
            Play.frames(1);
            assertEquals(GameScreen4.class, FrameRenderer.currentScreen.getClass());
            Play.waitFor(() -> FrameRenderer.currentScreen instanceof GameScene);
            scene = (GameScene) FrameRenderer.currentScreen;
            assertEquals("goku@capsule.corp", CallGuards.getKeyboard(scene).getBufferText());
            GameMain.levelId = server.port();
            Play.tap(scene.activeWidget);
            Play.waitFor(() -> FrameRenderer.currentScreen instanceof MainMenuScreen);
        } finally {
            server.close();
        }
    }
}
