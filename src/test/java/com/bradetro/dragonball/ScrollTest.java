package com.bradetro.dragonball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.game.ItemListView;
import app.game.MessageSender;
import app.game.PopupMenu;
import app.util.SafeCalls;
import game.GameView;
import gameserver.GameServer;

/** Dragging scrolls the item list and the scrolling popup; a tap on a row of the list chooses it. */
@RunWith(RobolectricTestRunner.class)
public class ScrollTest {

    @Test
    public void aDragScrollsAndATapChoosesARow() throws Exception {
        GameServer server = Play.server();
        try {
            Play.start();
            ItemListView list = ItemListTest.openList(server);

            int x = ItemListView.getLeft(list) + 40;
            float row2 = Shown.y("Item 2");
            drag(x, (int) row2, (int) row2 - 48);
            assertEquals(row2 - 48, Shown.y("Item 2"), 0.5f);

            Play.press(x, ItemListView.getTop(list) + list.rowHeight + 5 * list.gap - 48 + 12); // the middle of row 5, scrolled

            assertEquals(5, list.selected);
            Play.tap(ItemListView.getItemWidget(list));
            Play.waitFor(() -> Play.last(server, MessageSender.PAIR) != null);
            assertEquals(List.of((byte) 2, (byte) 15, "5"), Play.last(server, MessageSender.PAIR));

            StringBuilder text = new StringBuilder();
            for (int i = 0; i < 60; i++) text.append("Line ").append(i).append('\n');
            SafeCalls.showPopup(text.toString(), 1000, null);
            Play.frames(1);
            float line3 = Shown.y("Line 3");
            drag(SafeCalls.getX(PopupMenu.activeDialog) + 20, (int) line3, (int) line3 - 36);
            assertEquals(line3 - 36, Shown.y("Line 3"), 0.5f);
            assertTrue(PopupMenu.activeDialog != null);
        } finally {
            server.close();
        }
    }

    /** Puts a finger down, moves it by the distance in one frame, holds it still and lifts it. */
    private static void drag(int x, int from, int to) {
        GameView.instance.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, from, 0));
        Play.frames(1);
        GameView.instance.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, to, 0));
        Play.frames(3);
        GameView.instance.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, to, 0));
        Play.frames(2);
    }
}
