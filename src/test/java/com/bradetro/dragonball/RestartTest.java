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

/** A second start in the same process, whose static fields Android keeps: the first screen once, then the login screen with the saved account. */
@RunWith(RobolectricTestRunner.class)
public class RestartTest {

    @Test
    public void aSecondStartShowsTheLogoOnceAndLogsInWithTheSavedAccount() throws Exception {
        GameServer server = Play.server();
        try {
            Play.playIntoWorld(server, "goku@capsule.corp", "kame", "Kakarot");
            Play.started.pause().stop().destroy();

            Play.start();
            Play.frames(31);
            try {
                server.showUnits();
            } catch (java.io.IOException gone) {
            }
            Thread.sleep(300);
            Play.frames(119);
            assertEquals(GameScreen4.class, FrameRenderer.currentScreen.getClass());
            Play.frames(1);
            GameScene scene = (GameScene) FrameRenderer.currentScreen;
            assertEquals("goku@capsule.corp", CallGuards.getKeyboard(scene).getBufferText());
            GameMain.levelId = server.port();
            Play.tap(scene.activeWidget);
            Play.waitFor(() -> FrameRenderer.currentScreen instanceof MainMenuScreen);
        } finally {
            server.close();
        }
    }
}
