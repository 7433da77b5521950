package com.bradetro.dragonball;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.game.AppHelper;
import app.game.GameMain;
import app.game.MessageSender;
import app.game.ProxyConnection;
import app.game.Text;
import app.util.AppUtils;
import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /**
     * Connects through the login screen's connect hook, takes a non-zero key, and keeps both ends
     * of the XORed stream in step across a message with an empty body.
     */
    @Test
    public void theKeyedStreamStaysInStepAcrossAnEmptyBody() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        GameServer server = new GameServer(0);
        new Thread(server).start();
        try {
            GameMain.stage = "127.0.0.1";
            GameMain.levelId = server.port();
            StaticHelpers.resetLayout();
            AppContext.sendLogin(Text.getSender(), "goku", "kame", "saved", "", "v1");
            waitFor(() -> server.accounts.containsKey("goku"));
            assertArrayEquals(server.key, ProxyConnection.getInstance().table);
            assertTrue(new BigInteger(1, server.key).signum() != 0);
            assertEquals(List.of("goku", "kame", "saved", "", "v1"), last(server, MessageSender.LOGIN));

            // An empty body between two logins keeps both ends in step.
            AppUtils.sendEvent(AppHelper.getEventId(), (byte) 1);
            AppContext.sendLogin(Text.getSender(), "goku", "wrong", "saved", "", "v1");
            waitFor(() -> "wrong".equals(last(server, MessageSender.LOGIN).get(1)));
            assertEquals(List.of(), last(server, MessageSender.EVENT));
            assertEquals("kame", server.accounts.get("goku"));
        } finally {
            server.close();
        }
    }

    private static List<Object> last(GameServer server, byte kind) {
        List<Object> fields = null;
        for (GameServer.Received m : server.received) if (m.kind() == kind) fields = m.fields();
        return fields;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }
}
