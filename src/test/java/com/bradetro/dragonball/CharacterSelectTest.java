package com.bradetro.dragonball;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import app.game.Actor;
import app.game.FrameRenderer;
import app.game.GameMain;
import app.game.MainMenuScreen;
import app.game.MessageSender;
import app.game.SoundManager;
import app.game.Target;
import app.game.WorldScreen;
import gameserver.GameServer;

/** Character select: the account's characters on the server as rows; a press chooses one, 1 plays its sound, 2 enters the world with it. */
@RunWith(RobolectricTestRunner.class)
public class CharacterSelectTest {

    @Test
    public void theChosenCharacterPlaysItsSoundAndGoesOn() throws Exception {
        GameServer server = Play.server();
        try {
            Play.account(server, "chichi@capsule.corp", "ox", new GameServer.Hero(0, "Gohan", 30, 1, 2, 3), new GameServer.Hero(2, "Goten", 6, 7, 8, 1));
            Play.login(server, "chichi@capsule.corp", "ox");
            Play.waitFor(() -> FrameRenderer.currentScreen instanceof MainMenuScreen);
            MainMenuScreen select = (MainMenuScreen) FrameRenderer.currentScreen;
            assertEquals("Goten", MainMenuScreen.items[1].label);

            Play.press(MainMenuScreen.getXs(select)[1], MainMenuScreen.getYs(select)[1] - 30);
            assertEquals(1, MainMenuScreen.getSelected(select));
            List<ShadowSoundPool.Playback> played =
                    ReflectionHelpers.getField(Shadows.shadowOf(SoundManager.soundPools[2]), "playedSounds");
            Play.tap(select.widgets[1]);
            assertEquals(1, played.size());
            Play.tap(select.widgets[0]);
            assertEquals("Goten", GameMain.label);
            Play.waitFor(() -> FrameRenderer.currentScreen instanceof WorldScreen);
            assertEquals(List.of((short) 1), Play.last(server, MessageSender.ENTER));
            assertEquals("Goten", ((Target) Actor.player).name);
        } finally {
            server.close();
        }
    }
}
