package com.bradetro.dragonball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.game.GameMain;
import app.game.GameScreen4;

/** A later start finds the stored server choice and still ends with the server's host and port. */
@RunWith(RobolectricTestRunner.class)
public class ServerChoiceTest {

    @Test
    public void aStoredChoiceStillGivesTheServer() {
        Play.start();
        Play.frames(31);
        String host = GameMain.stage;
        int port = GameMain.levelId;

        // A new process: the choice is stored, the statics are fresh.
        GameMain.stage = null;
        GameMain.levelId = 0;
        GameScreen4.resetCounter();
        Play.start();
        Play.frames(31);
        assertNull(GameMain.stage);
        Play.frames(31);
        assertEquals(host, GameMain.stage);
        assertEquals(port, GameMain.levelId);
    }
}
