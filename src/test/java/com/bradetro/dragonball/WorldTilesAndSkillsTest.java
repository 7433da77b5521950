package com.bradetro.dragonball;

import static com.bradetro.dragonball.WorldTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Set;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;

import app.game.Actor;
import app.game.Fighter;
import app.game.LevelRenderer;
import app.game.OverlayController;
import app.game.Text;
import game.GameView;
import gameserver.GameServer;

/** The map's animated tiles and the monsters' skills, in the world entered from the start as WorldTest enters it. */
@RunWith(RobolectricTestRunner.class)
public class WorldTilesAndSkillsTest {
    private GameServer server;
    private MainActivity activity;

    @Before
    public void enterTheWorld() throws Exception {
        server = Play.server();
        activity = Play.enterWorld(server);
    }

    @After
    public void stop() throws Exception {
        Text.getSender().disconnect();
        server.close();
    }

    @Test
    public void aMonsterLeftStandingStrikesBackWithItsSkill() throws Exception {
        Fighter monster = (Fighter) OverlayController.records.elementAt(0);
        GameView view = GameView.instance;
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, monster.x, monster.y - 10, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, monster.x, monster.y - 10, 0));
        view.onUpdate();
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        view.onUpdate();
        activity.onKeyUp(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        waitFor(() -> {
            view.onUpdate();
            return Actor.player.health < 100;
        });
        assertEquals(95, Actor.player.health); // the monster's power, at the finishing frame of its skill
        for (int i = 0; i < 7; i++) view.onUpdate(); // the finisher has 20 frames, the hit lands at the 13th
        assertEquals(2, monster.state); // it stands again
    }

    @Test
    public void theMapsAnimatedTilesMoveAndItsEffectTileShows() {
        Bitmap water = LevelRenderer.portraitImage.bitmap; // the image of the tiles that the server's rules animate
        Set<Integer> frames = new TreeSet<>();
        Tops seen = null;
        for (int i = 0; i < 8; i++) {
            seen = new Tops(water);
            GameView.instance.onUpdate();
            GameView.instance.onDraw(seen);
            assertTrue(seen.centres(water).contains("36,132")); // the map's bottom row, second column
            frames.addAll(seen.tops);
        }
        assertEquals(Set.of(0, 24, 48, 72), frames); // a new frame every two updates
        assertTrue(seen.centres(LevelRenderer.frameImage.bitmap).contains("108,72")); // half a tile above its tile
    }

    /** Also keeps the top of each region drawn from one image: the animation frame it shows. */
    static class Tops extends WorldTest.Seen {
        final Set<Integer> tops = new TreeSet<>();
        private final Bitmap image;

        Tops(Bitmap image) {
            this.image = image;
        }

        @Override
        public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
            super.drawBitmap(bitmap, src, dst, paint);
            if (bitmap == image) tops.add(src.top);
        }
    }
}
