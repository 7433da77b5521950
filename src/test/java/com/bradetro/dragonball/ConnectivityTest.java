package com.bradetro.dragonball;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.game.MessageSender;
import app.game.Packet;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityTest {

    @Test
    public void aConnectivityChangeIsSentAsTheConnectionState() {
        MessageSender sender = MessageSender.instance;
        List<Packet> sent = Play.captureSends();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        MessageSender.instance = sender;

        assertEquals(2, sent.size());
        assertEquals(MessageSender.FLAG, sent.get(0).type);
        assertArrayEquals(new byte[] {1}, sent.get(0).toByteArray());
        assertArrayEquals(new byte[] {0}, sent.get(1).toByteArray());
    }
}
