package com.bradetro.dragonball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dispatch.CallGuards;
import app.game.ComposingKeyboard;
import app.game.FrameRenderer;
import app.game.GameMain;
import app.game.GameScene;
import app.game.GameScreen5;
import app.game.MessageSender;
import app.game.TooltipView;
import gameserver.GameServer;

/** The login screen: its panel's frame, and its register job (2008 save, 2002 register, the confirm box), against the stand-in game server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void registerSendsTheConfirmedAccountAndAWrongPasswordIsRefused() throws Exception {
        GameServer server = Play.server();
        try {
            Play.start();
            Play.frames(151);
            GameScene scene = (GameScene) FrameRenderer.currentScreen;
            Play.Seen seen = new Play.Seen();
            game.GameView.instance.onDraw(seen);
            // The panel's frame: its four corners, 16 cells along the top and bottom, 9 down each side.
            assertEquals(4 + 2 * 16 + 2 * 9, seen.centres(TooltipView.frameImage.bitmap).size());
            ComposingKeyboard password = AppContext.getSecondKeyboard(scene);
            GameMain.levelId = server.port();
            Play.type(CallGuards.getKeyboard(scene), "goku@capsule.corp");
            Play.type(password, "kame");
            Play.tap(scene.sideWidget);
            Play.frames(1);
            assertEquals(2002, scene.sideWidget.id);

            Play.tap(scene.sideWidget);
            assertNotNull(FrameRenderer.activeDialog);
            Play.tap(FrameRenderer.activeDialog.primary);
            Play.waitFor(() -> FrameRenderer.activeDialog == null);
            assertEquals("kame", server.accounts.get("goku@capsule.corp"));
            assertEquals(List.of("goku@capsule.corp", "kame"), Play.last(server, MessageSender.LOGIN).subList(0, 2));

            // The new account creates its character first; Back, confirmed, leads to the login screen again.
            Play.waitFor(() -> FrameRenderer.currentScreen instanceof GameScreen5);
            Play.tap(FrameRenderer.currentScreen.listenerB);
            Play.tap(FrameRenderer.activeDialog.primary);
            assertSame(scene, FrameRenderer.currentScreen);

            Play.type(password, "wrong");
            Play.tap(scene.sideWidget);
            Play.tap(FrameRenderer.activeDialog.primary);
            Play.waitFor(() -> "Wrong password for goku@capsule.corp".equals(GameScene.lastMessage));
            assertNotNull(FrameRenderer.activeDialog);
            assertEquals("kame", server.accounts.get("goku@capsule.corp"));
        } finally {
            server.close();
        }
    }
}
