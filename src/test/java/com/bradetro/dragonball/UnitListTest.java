package com.bradetro.dragonball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.game.AppHelper;
import app.game.FrameRenderer;
import app.game.GameScreen;
import app.game.GameScreen2;
import game.GameView;
import gameserver.GameServer;

/** The unit list over the world: its cells and buttons on the screen take taps, the description scrolls, an empty slot has none, BACK goes back. */
@RunWith(RobolectricTestRunner.class)
public class UnitListTest {

    @Test
    public void theUnitsLieOnTheScreenAndBackReturnsToTheWorld() throws Exception {
        GameServer server = Play.server();
        try {
            MainActivity activity = Play.enterWorld(server);
            GameScreen world = FrameRenderer.currentScreen;
            server.showUnits(); // the console's "units": three units, two owned
            Play.waitFor(() -> FrameRenderer.currentScreen instanceof GameScreen2);
            GameScreen2 units = (GameScreen2) FrameRenderer.currentScreen;
            Rect screen = new Rect(0, 0, GameView.instance.getWidth(), GameView.instance.getHeight());
            for (int[] cell : GameScreen2.getCellRects()) assertTrue(screen.contains(cell[0], cell[1], cell[0] + 28, cell[1] + 28));
            for (int x : AppHelper.getButtonX()) assertTrue(screen.contains(x, AppContext.buttonY(), x + 17, AppContext.buttonY() + 17));

            Play.tap(GameScreen2.getCellRects()[0][0] + 14, GameScreen2.getCellRects()[0][1] + 14);
            assertEquals(0, GameScreen2.getSelectedIndex(units));
            String description = String.join(" ", GameScreen2.getSelectedTower(units).descriptionBlock.lines);
            assertTrue(description, description.contains("Red") && !description.contains("null")); // its own tag
            Play.key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
            assertEquals(12, GameScreen2.scrollPos);
            Play.key(activity, KeyEvent.KEYCODE_DPAD_UP);
            assertEquals(0, GameScreen2.scrollPos);

            Play.tap(GameScreen2.getCellRects()[3][0] + 14, GameScreen2.getCellRects()[3][1] + 14); // no unit there
            Play.key(activity, KeyEvent.KEYCODE_DPAD_UP);
            assertEquals(3, GameScreen2.getSelectedIndex(units));

            Play.tap(AppHelper.getButtonX()[0] + 5, AppContext.buttonY() + 5); // owned units only: 1 and 3
            assertEquals(-1, GameScreen2.getOffsets()[2]);
            Play.key(activity, KeyEvent.KEYCODE_BACK);
            assertSame(world, FrameRenderer.currentScreen);

            server.showUnits(); // opens again on the all page
            Play.waitFor(() -> FrameRenderer.currentScreen instanceof GameScreen2);
            assertEquals(3, GameScreen2.getOffsets()[2]);
            Play.key(activity, KeyEvent.KEYCODE_BACK);

            server.units.replaceAll(u -> new GameServer.Unit(u.id(), u.kind(), u.name(), u.tag(), u.level(), u.grade(), u.health(), u.mostHealth(), u.value(), false));
            server.showUnits();
            Play.waitFor(() -> FrameRenderer.currentScreen instanceof GameScreen2);
            GameScreen2 none = (GameScreen2) FrameRenderer.currentScreen;
            Play.tap(AppHelper.getButtonX()[0] + 5, AppContext.buttonY() + 5); // owned units only: none
            Play.tap(GameScreen2.getTouchZones()[2][0] + 5, GameScreen2.getTouchZones()[2][1] + 5); // where the forward arrow stands
            assertEquals(1, GameScreen2.getPageNumber(none));
            assertSame(none, FrameRenderer.currentScreen);
        } finally {
            server.close();
        }
    }
}
