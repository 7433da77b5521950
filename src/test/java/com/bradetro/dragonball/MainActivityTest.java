package com.bradetro.dragonball;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.game.FrameRenderer;
import app.game.GameScreen4;
import game.GameView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startLaysOutTheGameAndRunsAnUpdate() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertSame(MainActivity.CtnContent2, GameView.instance.getParent());
        assertTrue(FrameRenderer.currentScreen instanceof GameScreen4);
        GameView.instance.onUpdate();
    }
}
