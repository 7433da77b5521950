package com.bradetro.dragonball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.game.FrameRenderer;
import app.game.GameScreen;
import app.game.GameScene;
import app.game.TextDialog;

/** TextDialog: the panel and its fields, up and down, OK that checks every field, Cancel. */
@RunWith(RobolectricTestRunner.class)
public class TextDialogTest {

    @Test
    public void okHandsOnTheFieldsOnlyWhenEachHoldsAValue() throws Exception {
        MainActivity activity = Play.start();
        Play.frames(151);
        GameScreen login = FrameRenderer.currentScreen;
        // Nothing in the game opens the dialog yet: it opens here through its own opener.
        TextDialog dialog = TextDialog.getInstance();
        dialog.show(2, "Name and code");
        Play.frames(1);
        assertSame(dialog, FrameRenderer.currentScreen);
        assertTrue(Shown.texts().containsAll(java.util.List.of("Name and code", "Cancel", "OK")));
        Play.key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(dialog.buttons[1].selected);
        assertFalse(dialog.buttons[0].selected);

        Play.type(dialog.buttons[0], "goku");
        Play.tap(dialog.secondWidget);
        assertEquals("Fill in every field.", FrameRenderer.activeDialog.lines[0]);
        assertSame(dialog, FrameRenderer.currentScreen);
        assertNull(TextDialog.commandId.buttons);

        Shown.noticeClosed();
        Play.type(dialog.buttons[1], "1234");
        assertTrue(Shown.texts().containsAll(java.util.List.of("goku", "1234")));
        Play.tap(dialog.secondWidget);
        assertSame(login, FrameRenderer.currentScreen);
        assertSame(dialog.buttons, TextDialog.commandId.buttons);
        assertEquals("1234", AppContext.getSlot(TextDialog.commandId.buttons[1]));
        assertNull(StaticHelpers.getDialog());

        TextDialog.getInstance().show(1, "Code");
        Play.frames(1);
        Play.tap(FrameRenderer.currentScreen.firstWidget);
        assertTrue(FrameRenderer.currentScreen instanceof GameScene);
    }
}
