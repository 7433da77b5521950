package com.bradetro.dragonball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.KeyEvent;

import java.io.DataInputStream;
import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.game.AppHelper;
import app.game.FileStore;
import app.game.FrameRenderer;
import app.game.GameScene;
import app.game.GameScreen;
import app.game.MainMenu;
import app.game.MainMenuScreen;
import gameserver.GameServer;

/** The two-field form (J13): 2 refuses an empty field; the keys pick the field shown; 2 saves both and goes on. */
@RunWith(RobolectricTestRunner.class)
public class FormTest {

    @Test
    public void savesBothFieldsAndGoesOn() throws Exception {
        GameServer server = Play.server();
        try {
            Play.account(server, "roshi@capsule.corp", "turtle", new GameServer.Hero(0, "Roshi", 9, 1, 2, 1));
            MainActivity activity = Play.login(server, "roshi@capsule.corp", "turtle");
            Play.waitFor(() -> FrameRenderer.currentScreen instanceof MainMenuScreen);
            GameScreen select = FrameRenderer.currentScreen;
            server.showForm(1);
            Play.waitFor(() -> FrameRenderer.currentScreen instanceof MainMenu);
            MainMenu form = (MainMenu) FrameRenderer.currentScreen;

            Play.tap(form.secondWidget);
            assertEquals(MainMenu.firstFieldMessage, GameScene.lastMessage);
            Thread.sleep(5000); // the refusal is a notice that closes after five seconds
            Play.waitFor(() -> FrameRenderer.activeDialog == null);

            Play.key(activity, KeyEvent.KEYCODE_DPAD_UP); // the second field
            Play.type(form.buttonBottom, "8");
            Play.key(activity, KeyEvent.KEYCODE_DPAD_UP); // the first field
            Play.type(form.buttonTop, "Turtle");
            Play.tap(form.secondWidget);
            assertSame(select, FrameRenderer.currentScreen);
            DataInputStream saved = new DataInputStream(new ByteArrayInputStream(FileStore.readFile(AppHelper.getSaveKey())));
            assertEquals("Turtle", saved.readUTF());
            assertEquals("8", saved.readUTF());
        } finally {
            server.close();
        }
    }
}
