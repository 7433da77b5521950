package com.bradetro.dragonball;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.android.billingclient.api.BattleEvents;

import app.game.FrameRenderer;
import app.game.GameMain;
import app.game.GameScreen;
import app.game.Widget;
import app.util.AppUtils;

/** MessageBox: the notice drawn over the screen, readable, closes by itself; a confirmation closes on its right button or BACK. */
@RunWith(RobolectricTestRunner.class)
public class MessageBoxTest {

    @Test
    public void aNoticeClosesByItselfAndBackAnswersAConfirmation() throws Exception {
        MainActivity activity = Play.start();
        Play.frames(151);
        GameScreen login = FrameRenderer.currentScreen;

        AppUtils.showMessage("The account was saved.");
        Play.frames(1);
        assertTrue(Shown.texts().contains("The account was saved."));
        assertTrue(Shown.readable("The account was saved."));
        Shown.noticeClosed();
        assertFalse(Shown.texts().contains("The account was saved."));

        BattleEvents.showConfirm(FrameRenderer.messageBox, "Leave the game?", new Widget("Yes", login, 8885, null), null,
                new Widget("No", GameMain.instance, 8882, null));
        Play.frames(1);
        assertTrue(Shown.texts().containsAll(List.of("Leave the game?", "Yes", "No")));
        assertTrue(Shown.readable("Leave the game?"));
        Play.key(activity, KeyEvent.KEYCODE_BACK);
        assertNull(FrameRenderer.activeDialog);
        assertSame(login, FrameRenderer.currentScreen);
    }
}
