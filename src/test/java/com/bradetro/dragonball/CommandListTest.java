package com.bradetro.dragonball;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.game.BattleConfig;
import app.game.GameView2;
import game.GameView;
import gameserver.GameServer;

/** The battle command list: the server's commands slide in at the bottom of the world; the keys move the focus, fire queues the command, a drag flings the list. */
@RunWith(RobolectricTestRunner.class)
public class CommandListTest {

    @Test
    public void keysFocusFireQueuesAndADragFlings() throws Exception {
        GameServer server = Play.server();
        try {
            server.commands.clear();
            for (int i = 0; i < 8; i++) server.commands.add(new GameServer.Command("Move " + i, 300 + i, i + 1));
            MainActivity activity = Play.playIntoWorld(server, "krillin@capsule.corp", "bald", "Krillin");
            GameView2 list = GameView2.instance;
            Play.waitFor(() -> list.ready && GameView2.counts[7] == list.maxScroll); // the cells have slid up
            Play.Seen seen = new Play.Seen();
            GameView.instance.onDraw(seen);
            assertEquals(1, seen.centres(GameView2.overlay.bitmap).size()); // the focused cell
            assertEquals(7, seen.centres(GameView2.background.bitmap).size());

            Play.key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
            Play.key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
            assertEquals(2, list.focusIndex);
            Play.key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
            assertArrayEquals(new int[] {3, 302}, (int[]) BattleConfig.instance.queue.lastElement());

            int y = list.maxScroll + 20;
            GameView.instance.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 250, y, 0));
            Play.frames(1);
            for (int x = 230; x >= 130; x -= 20) {
                GameView.instance.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
                Play.frames(1);
            }
            int dragged = GameView2.scrollY;
            GameView.instance.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 130, y, 0));
            Play.frames(5);
            assertTrue(Arrays.toString(new int[] {dragged, GameView2.scrollY}), GameView2.scrollY > dragged); // it goes on moving
            Play.frames(20);
            assertEquals(GameView2.gap, GameView2.scrollY); // to the end of the list
        } finally {
            server.close();
        }
    }
}
