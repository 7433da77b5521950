package com.bradetro.dragonball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dispatch.CallGuards;
import app.game.FrameRenderer;
import app.game.GameMain;
import app.game.GameScene;
import app.game.MessageSender;
import gameserver.GameServer;

/** The login screen's stored account: saved with 2008, sent with 10021, and waited for until the answer or the deadline. */
@RunWith(RobolectricTestRunner.class)
public class StoredAccountTest {

    @Test
    public void theSavedAccountLogsInAndAnUnansweredLoginIsCancelled() throws Exception {
        GameServer server = Play.server();
        try {
            Play.start();
            Play.frames(151);
            GameScene scene = (GameScene) FrameRenderer.currentScreen;
            GameMain.levelId = server.port();
            Play.type(CallGuards.getKeyboard(scene), "goku@capsule.corp");
            Play.type(AppContext.getSecondKeyboard(scene), "kame");
            Play.tap(scene.sideWidget);
            Play.frames(1);
            assertEquals(10021, scene.activeWidget.id);

            Play.tap(scene.activeWidget);
            Play.waitFor(() -> server.accounts.containsKey("goku@capsule.corp") && FrameRenderer.loginDeadline == 0);
            assertEquals(List.of("goku@capsule.corp", "kame"), Play.last(server, MessageSender.PLAYER_NAME).subList(0, 2));
            assertFalse(scene.inputLocked);

            // With no answer, the deadline ends the wait and says so.
            server.close();
            Play.frames(5);
            Play.tap(scene.activeWidget);
            FrameRenderer.loginDeadline = 1;
            Play.frames(1);
            assertEquals(0, FrameRenderer.loginDeadline);
            assertEquals(GameScene.retryLabel, GameScene.lastMessage);
            assertFalse(scene.inputLocked);
        } finally {
            server.close();
        }
    }
}
