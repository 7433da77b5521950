package com.bradetro.dragonball;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.game.GameMain;
import app.game.GameScreen3;
import app.game.GameScreen4;
import game.GameView;

/** The first screen from the start: it draws its logo, and frame 30 picks a server from the setting. */
@RunWith(RobolectricTestRunner.class)
public class FirstScreenTest {

    /** Starts the game as the program does; the frame count is static, so earlier tests' frames are undone. */
    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GameScreen4.resetCounter();
        return activity;
    }

    @Test
    public void firstScreenDrawsItsLogo() {
        start();
        GameView.instance.onUpdate();
        Play.Seen seen = new Play.Seen();
        GameView.instance.onDraw(seen);
        assertEquals(List.of(StaticHelpers.getWidth() / 2 + "," + GameView.instance.getHeightz() / 2), seen.centres(GameScreen4.background.bitmap));
    }

    @Test
    public void frameThirtyBuildsTheServerTableAndStoresTheChoice() {
        MainActivity activity = start();
        for (int frame = 0; frame <= 30; frame++) GameView.instance.onUpdate();
        Resources res = activity.getResources();
        assertArrayEquals(res.getStringArray(R.array.server_names), GameScreen3.names);
        assertEquals(2, GameScreen3.names.length);
        String[] hosts = res.getStringArray(R.array.server_hosts);
        int chosen = Arrays.asList(res.getStringArray(R.array.server_ports)).indexOf(String.valueOf(GameMain.levelId));
        assertTrue(chosen >= 0);
        assertEquals(hosts[chosen], GameMain.stage);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getAll().containsValue(chosen));
    }
}
