package com.bradetro.dragonball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.KeyEvent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.game.AppHelper;
import app.game.FrameRenderer;
import app.game.GameScreen;
import app.game.GameScreen2;
import app.game.MainMenuScreen;
import app.game.PopupMenu;
import gameserver.GameServer;

/** The unit list (J16): the server's units five to a page; keys page, 12 shows the owned ones, button 1 opens a unit's dialog, 13 goes back. */
@RunWith(RobolectricTestRunner.class)
public class UnitListTest {

    @Test
    public void pagesTheServersUnitsAndGoesBack() throws Exception {
        GameServer server = Play.server();
        try {
            Play.account(server, "krillin@capsule.corp", "bald", new GameServer.Hero(0, "Krillin", 9, 1, 2, 1));
            server.units.clear();
            for (int id = 1; id <= 7; id++) {
                server.units.add(new GameServer.Unit(id, 1, "Unit " + id, id, id % 7, 10, 20, id * 100, id % 3 == 0));
            }
            MainActivity activity = Play.login(server, "krillin@capsule.corp", "bald");
            Play.waitFor(() -> FrameRenderer.currentScreen instanceof MainMenuScreen);
            GameScreen select = FrameRenderer.currentScreen;
            server.showUnits();
            Play.waitFor(() -> FrameRenderer.currentScreen instanceof GameScreen2);
            GameScreen2 units = (GameScreen2) FrameRenderer.currentScreen;
            assertEquals(2, GameScreen2.getPageCount(units));

            for (int i = 0; i < 3; i++) Play.key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
            assertEquals(2, GameScreen2.getPageNumber(units));
            assertEquals(6, GameScreen2.getOffsets()[GameScreen2.getSelectedIndex(units)]);

            Play.key(activity, KeyEvent.KEYCODE_SOFT_LEFT); // owned units only: 3 and 6
            assertEquals(1, GameScreen2.getPageCount(units));
            assertEquals(List.of(3, 6, -1), List.of(GameScreen2.getOffsets()[0], GameScreen2.getOffsets()[1], GameScreen2.getOffsets()[2]));

            Play.tap(AppHelper.getButtonX()[1], 5);
            assertEquals(1, PopupMenu.instance.state);
            assertEquals(3, PopupMenu.instance.selectionValue);

            Play.key(activity, KeyEvent.KEYCODE_SOFT_RIGHT);
            assertSame(select, FrameRenderer.currentScreen);
        } finally {
            server.close();
        }
    }
}
