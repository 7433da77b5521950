package com.bradetro.dragonball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.game.AppHelper;
import app.game.GameLoop;
import app.game.Limits;
import app.game.PopupMenu;
import app.util.SafeCalls;

/** PopupMenu: a notice and the queued message, pages, the scrolling box and the timed box, over the game. */
@RunWith(RobolectricTestRunner.class)
public class PopupMenuTest {

    @Test
    public void noticesQueueAndPageAndTheScrollingBoxFollowsTheKeys() throws Exception {
        MainActivity activity = Play.start();
        Play.frames(151);
        // The world, whose game loop the popups go back to, is not reachable from the start yet.
        new GameLoop();

        PopupMenu.showMessage("First notice", null);
        Play.frames(1);
        PopupMenu notice = PopupMenu.activeMenu;
        assertTrue(Shown.texts().containsAll(java.util.List.of("First notice", "OK")));
        PopupMenu.showMessage("Second notice", null);
        assertSame(notice, PopupMenu.activeMenu);
        Play.frames(10); // a new popup lets its first ten frames pass before its button takes a tap
        Play.tap(Limits.findWidget(notice));
        assertTrue(Shown.texts().contains("Second notice"));
        assertFalse(Shown.texts().contains("First notice"));
        Play.frames(10);
        Play.key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertNull(PopupMenu.activeMenu);

        String pageBreak = AppHelper.decodeText(PopupMenu.getLookupTable(), 22, 1, 1997);
        PopupMenu.showSplitDialog("Page one" + pageBreak + "Page two", 1000, null);
        Play.frames(1);
        assertTrue(Shown.texts().containsAll(java.util.List.of("Page one", "Next")));
        Play.frames(10);
        Play.tap(Limits.findWidget(PopupMenu.activeMenu));
        assertTrue(Shown.texts().contains("Page two"));
        assertFalse(Shown.texts().contains("Page one"));
        Play.frames(10);
        Play.tap(Limits.findWidget(PopupMenu.activeMenu));
        assertNull(PopupMenu.activeMenu);

        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 60; i++) text.append("Line ").append(i).append('\n');
        SafeCalls.showPopup(text.toString(), 1000, null);
        Play.frames(1);
        float top = Shown.y("Line 0");
        for (int i = 0; i < 3; i++) Play.key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(top - 36, Shown.y("Line 0"), 0.5f);
        assertNotNull(PopupMenu.activeDialog);

        PopupMenu.showMenu("Timed box", 3, null, 0);
        Play.frames(1);
        assertTrue(Shown.texts().contains("Timed box"));
        Play.frames(3);
        assertFalse(Shown.texts().contains("Timed box"));
    }
}
