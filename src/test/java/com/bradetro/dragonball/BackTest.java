package com.bradetro.dragonball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dispatch.CallGuards;
import app.game.ComposingKeyboard;
import app.game.FrameRenderer;
import app.game.GameScene;
import app.game.MessageSender;
import gameserver.GameServer;

/** BACK closes what is open: the Android editor first, then the confirm box, which sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class BackTest {

    @Test
    public void backClosesTheEditorThenTheConfirmBox() throws Exception {
        GameServer server = Play.server();
        try {
            MainActivity activity = Play.start();
            Play.frames(151);
            GameScene scene = (GameScene) FrameRenderer.currentScreen;
            app.game.GameMain.levelId = server.port();
            Play.type(CallGuards.getKeyboard(scene), "goku@capsule.corp");

            // BACK closes the editor and keeps what was typed into it.
            ComposingKeyboard password = AppContext.getSecondKeyboard(scene);
            Play.tap(password.x + 5, password.y + 5);
            Play.waitFor(() -> MainActivity.tempE != null && MainActivity.tempE.getParent() != null);
            MainActivity.tempE.setText("kame");
            assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            Play.waitFor(() -> MainActivity.tempE == null);
            assertEquals("kame", AppContext.getText(password));

            Play.tap(scene.sideWidget);
            Play.frames(1);
            Play.tap(scene.sideWidget);
            assertNotNull(FrameRenderer.activeDialog);
            Play.key(activity, KeyEvent.KEYCODE_BACK);
            assertNull(FrameRenderer.activeDialog);
            Play.frames(10);
            assertEquals(null, Play.last(server, MessageSender.LOGIN));
        } finally {
            server.close();
        }
    }
}
