package com.bradetro.dragonball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.game.AppHelper;
import app.game.FileStore;
import app.game.FrameRenderer;
import app.game.GameScreen;
import app.game.MainMenu;
import gameserver.GameServer;

/** The two-field form: a tap on each field opens the editor and shows what was typed; OK saves both and goes back, also past a form sent over the form. */
@RunWith(RobolectricTestRunner.class)
public class FormTest {

    @Test
    public void savesBothFieldsAndGoesBack() throws Exception {
        GameServer server = Play.server();
        try {
            Play.enterWorld(server);
            GameScreen world = FrameRenderer.currentScreen;
            server.showForm(1);
            Play.waitFor(() -> FrameRenderer.currentScreen instanceof MainMenu);
            server.showForm(2); // a form over the form
            Play.waitFor(() -> MainMenu.mode == 2);
            MainMenu form = (MainMenu) FrameRenderer.currentScreen;

            Play.type(form.buttonTop, "Turtle");
            Play.type(form.buttonBottom, "8");
            assertTrue(Shown.texts().containsAll(java.util.List.of("Turtle", "8")));
            Play.tap(form.secondWidget);
            assertSame(world, FrameRenderer.currentScreen);
            DataInputStream saved = new DataInputStream(new ByteArrayInputStream(FileStore.readFile(AppHelper.getSaveKey())));
            assertEquals("Turtle", saved.readUTF());
            assertEquals("8", saved.readUTF());
        } finally {
            server.close();
        }
    }
}
