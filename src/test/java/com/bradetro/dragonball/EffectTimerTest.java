package com.bradetro.dragonball;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.game.SpriteLoader;
import app.game.WorldScreen;
import app.util.AppUtils;
import game.GameView;
import gameserver.GameServer;

/** The timers of the effects on the player: its icon and the seconds left, counting down until the effect ends. */
@RunWith(RobolectricTestRunner.class)
public class EffectTimerTest {

    @Test
    public void anEffectShowsItsIconAndSecondsUntilItEnds() throws Exception {
        GameServer server = Play.server();
        try {
            server.effectSeconds = 2;
            MainActivity activity = Play.enterWorld(server);
            Play.pick(activity, WorldScreen.AUTO_ITEMS);
            for (int i = 0; i < 1100; i++) GameView.instance.onUpdate(); // the automation uses the item whose effect is missing
            Play.waitFor(() -> AppUtils.hasFlag(2754));
            assertTrue(Shown.texts().stream().anyMatch(t -> t.startsWith("2")));
            assertTrue(drawsIcon());
            Play.waitFor(() -> Shown.texts().stream().anyMatch(t -> t.startsWith("1")));
            Play.waitFor(() -> !AppUtils.hasFlag(2754));
            assertFalse(drawsIcon());
        } finally {
            server.close();
        }
    }

    /** Whether the effect's icon is drawn in the row of timers at the top left. */
    private static boolean drawsIcon() {
        Play.Seen seen = new Play.Seen();
        GameView.instance.onDraw(seen);
        return SpriteLoader.slots[2754] != null && seen.centres(SpriteLoader.slots[2754].image.bitmap).contains("16,16");
    }
}
