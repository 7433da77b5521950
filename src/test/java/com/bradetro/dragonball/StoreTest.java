package com.bradetro.dragonball;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.game.GameScene;
import app.game.Widget;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    @Test
    public void theLoginScreensOfflineChoiceIsReadBackAfterARestart() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        GameScene login = new GameScene();
        assertTrue(login.onlineMode);
        new Widget("online", login, 2001, null).updateState();
        login.refreshMessage(); // stores the choice; nothing calls it yet (GameScene's UI)
        first.pause().stop().destroy();

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(new GameScene().onlineMode);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(again).getAll().containsValue(2));
    }
}
