package com.bradetro.dragonball;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.game.MessageSender;
import app.game.Packet;
import app.game.PurchaseFlow;
import app.game.PurchaseManager;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    @Test
    public void nothingIsBoughtAndAForgedPurchaseIsNotTaken() {
        MessageSender sender = MessageSender.instance;
        List<Packet> sent = Play.captureSends();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        PurchaseManager.getInstance().updateToken("coins");
        assertNull("the store opens no purchase", shadowOf(activity).getLastIntentSenderRequest());

        Intent forged = new Intent().putExtra(PurchaseFlow.PURCHASE_DATA, "{\"productId\":\"coins\"}")
                .putExtra(PurchaseFlow.SIGNATURE, "c2lnbmVk");
        activity.onActivityResult(PurchaseFlow.REQUEST_CODE, Activity.RESULT_OK, forged);
        MessageSender.instance = sender;
        assertTrue("nothing is reported to the game server", sent.isEmpty());
    }
}
