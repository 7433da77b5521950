package com.bradetro.dragonball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.game.GameMain;
import app.game.ItemListView;
import app.game.MessageSender;
import app.game.Tile;
import gameserver.GameServer;

/** ItemListView: the player's items over the screen, moved through by the keys; OK sends the chosen one to the server. */
@RunWith(RobolectricTestRunner.class)
public class ItemListTest {

    @Test
    public void theChosenItemGoesToTheServer() throws Exception {
        GameServer server = Play.server();
        try {
            MainActivity activity = Play.start();
            ItemListView list = openList(server);
            List<String> shown = Shown.texts();
            assertTrue(shown.containsAll(List.of("Items", "Item 0", "1 pcs", "Item 7", "OK", "Cancel")));
            assertTrue(Shown.insideClip("Item 0")); // the rows' clip moves with the list, as they do

            float top = Shown.y("Item 2");
            Play.key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
            assertEquals(top, Shown.y("Item 2"), 0.5f); // the chosen row is in view already
            assertEquals(1, list.selected);

            Play.tap(ItemListView.getItemWidget(list));
            assertNull(ItemListView.shown);
            Play.waitFor(() -> Play.last(server, MessageSender.PAIR) != null);
            assertEquals(List.of((byte) 2, (byte) 11, "1"), Play.last(server, MessageSender.PAIR));
            assertTrue(!Shown.texts().contains("Item 0"));
        } finally {
            server.close();
        }
    }

    /**
     * Connects and lays out the list of eight items over the login screen; the player's items come
     * with the world, which this list is not opened from yet.
     */
    static ItemListView openList(GameServer server) {
        Play.frames(1);
        GameMain.stage = "127.0.0.1";
        GameMain.levelId = server.port();
        StaticHelpers.resetLayout();
        for (int i = 0; i < 8; i++) {
            Tile item = new Tile();
            item.name = "Item " + i;
            item.code = 10 + i;
            item.stack = i + 1;
            Tile.names.addElement(item);
        }
        ItemListView list = new ItemListView();
        list.layoutViews();
        Play.frames(1);
        return list;
    }
}
