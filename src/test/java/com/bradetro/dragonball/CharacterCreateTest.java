package com.bradetro.dragonball;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.game.FrameRenderer;
import app.game.GameScene;
import app.game.GameScreen5;
import app.game.MainMenuScreen;
import app.game.MessageSender;
import app.game.PanelSupport;
import gameserver.GameServer;

/**
 * Character creation: after the login an account without characters creates one; a short
 * name is refused; the keys choose its kind and look; the server keeps it and character select
 * shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class CharacterCreateTest {

    @Test
    public void aNewAccountCreatesACharacterAndSelectShowsIt() throws Exception {
        GameServer server = Play.server();
        try {
            MainActivity activity = Play.login(server, "bulma@capsule.corp", "radar");
            Play.waitFor(() -> FrameRenderer.currentScreen instanceof GameScreen5);
            GameScreen5 create = (GameScreen5) FrameRenderer.currentScreen;
            Play.type(GameScreen5.keyboard, "Tru");
            Play.tap(create.listenerA);
            assertEquals(PanelSupport.tooShortMessage, GameScene.lastMessage);
            Thread.sleep(5000); // the refusal is a notice that closes after five seconds
            Play.waitFor(() -> FrameRenderer.activeDialog == null);

            Play.type(GameScreen5.keyboard, "Trunks");
            Play.key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
            Play.key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
            Play.key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
            Play.key(activity, KeyEvent.KEYCODE_DPAD_LEFT);
            int kind = GameScreen5.selectedRow;
            int head = GameScreen5.layoutTable[kind][GameScreen5.access];
            Play.tap(create.listenerA);
            Play.waitFor(() -> FrameRenderer.currentScreen instanceof MainMenuScreen);
            assertEquals(List.of(kind, "Trunks", head), Play.last(server, MessageSender.ENTRY));

            assertEquals("Trunks", MainMenuScreen.items[0].label);
            assertEquals(head, MainMenuScreen.items[0].rank);
        } finally {
            server.close();
        }
    }
}
