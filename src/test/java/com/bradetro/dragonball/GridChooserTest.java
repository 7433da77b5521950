package com.bradetro.dragonball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.KeyEvent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.game.FrameRenderer;
import app.game.GameBoard;
import app.game.GameScreen;
import app.game.LevelRenderer;
import app.game.Widget;
import gameserver.GameServer;

/** The grid chooser: the server's labels; a tap on a button fills the grid with the flagged ones, a tap on one picks it, BACK leaves. */
@RunWith(RobolectricTestRunner.class)
public class GridChooserTest {

    @Test
    public void tapsFillAndPickAndBackLeaves() throws Exception {
        GameServer server = Play.server();
        try {
            MainActivity activity = Play.enterWorld(server);
            GameScreen world = FrameRenderer.currentScreen;
            server.showBoard();
            Play.waitFor(() -> FrameRenderer.currentScreen instanceof GameBoard);
            GameBoard board = (GameBoard) FrameRenderer.currentScreen;

            Play.tap((Widget) GameBoard.getWidgets(board).get(1)); // the flagged labels
            assertEquals(List.of("East", "South"), List.of(((Widget) GameBoard.getWidgets(board).get(0)).name,
                    ((Widget) GameBoard.getWidgets(board).get(1)).name));
            Play.tap((Widget) GameBoard.getWidgets(board).get(1));
            assertEquals(2, LevelRenderer.pendingIndex);

            Play.key(activity, KeyEvent.KEYCODE_BACK);
            assertSame(world, FrameRenderer.currentScreen);
            assertEquals(2, LevelRenderer.pendingIndex);
        } finally {
            server.close();
        }
    }
}
