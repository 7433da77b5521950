package com.bradetro.dragonball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dispatch.CallGuards;
import app.game.FrameRenderer;
import app.game.GameScene;
import app.game.GameScreen4;

/** Keys and taps reach the screen that the first screen hands over to. */
@RunWith(RobolectricTestRunner.class)
public class InputTest {

    @Test
    public void theLoginScreenTakesOverAndTakesKeysAndTaps() throws Exception {
        MainActivity activity = Play.start();
        Play.frames(149);
        assertTrue(FrameRenderer.currentScreen instanceof GameScreen4);
        Play.frames(2);
        GameScene scene = (GameScene) FrameRenderer.currentScreen;

        // Down moves the focus to the second field, up back to the first.
        Play.key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(AppContext.getSecondKeyboard(scene).focused);
        assertFalse(CallGuards.getKeyboard(scene).focused);
        Play.key(activity, KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(CallGuards.getKeyboard(scene).focused);
        // A typed character goes to the focused field's keypad handler.
        Play.key(activity, KeyEvent.KEYCODE_A);
        assertTrue(CallGuards.getKeyboard(scene).focused);

        // A tap beside the help button fires nothing; a tap on it opens its text.
        Play.tap(scene.activeWidget.offsetX - 10, scene.activeWidget.offsetY + 5);
        assertNull(FrameRenderer.activeDialog);
        Play.tap(scene.activeWidget);
        assertEquals(app.game.Texts.help, GameScene.lastMessage);
        assertTrue(FrameRenderer.activeDialog != null);
    }
}
