package com.bradetro.dragonball;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.game.FrameRenderer;
import app.game.GameBoard;
import app.game.LevelRenderer;
import app.game.MainMenuScreen;
import app.game.Widget;
import gameserver.GameServer;

/** The grid chooser (J18): the server's labels; a button fills the grid with the flagged ones, arrows and fire choose one. */
@RunWith(RobolectricTestRunner.class)
public class GridChooserTest {

    @Test
    public void arrowsAndFireChooseAFlaggedLabel() throws Exception {
        GameServer server = Play.server();
        try {
            Play.account(server, "tien@capsule.corp", "eye", new GameServer.Hero(0, "Tien", 9, 1, 2, 1));
            server.board.clear();
            server.board.put("North", 0);
            server.board.put("East", 1);
            server.board.put("South", 1);
            MainActivity activity = Play.login(server, "tien@capsule.corp", "eye");
            Play.waitFor(() -> FrameRenderer.currentScreen instanceof MainMenuScreen);
            server.showBoard();
            Play.waitFor(() -> FrameRenderer.currentScreen instanceof GameBoard);
            GameBoard board = (GameBoard) FrameRenderer.currentScreen;
            assertEquals(2, GameBoard.getWidgets(board).size());

            Play.key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
            Play.key(activity, KeyEvent.KEYCODE_DPAD_CENTER); // the flagged labels
            assertEquals(List.of("East", "South"), List.of(((Widget) GameBoard.getWidgets(board).get(0)).name,
                    ((Widget) GameBoard.getWidgets(board).get(1)).name));

            Play.key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
            Play.key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
            assertEquals(2, LevelRenderer.pendingIndex);
        } finally {
            server.close();
        }
    }
}
