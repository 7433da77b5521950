package com.bradetro.dragonball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import app.game.GameScene;
import app.game.SoundManager;
import app.game.Widget;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {

    @Test
    public void aWidgetClicksUntilTheLoginMenuSwitchesSoundOff() {
        Robolectric.buildActivity(MainActivity.class).setup();
        List<ShadowSoundPool.Playback> played =
                ReflectionHelpers.getField(Shadows.shadowOf(SoundManager.soundPools[0]), "playedSounds");
        Widget soundSwitch = new Widget("sound", new GameScene(), 1004, null);

        soundSwitch.updateState(); // clicks, then switches sound off
        assertEquals(1, played.size());
        assertTrue("the click's file was loaded", played.get(0).soundId >= 0);
        soundSwitch.updateState(); // silent, then switches sound on
        assertEquals(1, played.size());
        new Widget("ok", 0).updateState();
        assertEquals(2, played.size());
    }
}
