package com.bradetro.dragonball;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;

import app.game.Actor;
import app.game.Fighter;
import app.game.FrameRenderer;
import app.game.GameView2;
import app.game.HudRenderer;
import app.game.ItemDispatcher;
import app.game.LevelRenderer;
import app.game.MessageSender;
import app.game.OrbitSprite;
import app.game.OverlayController;
import app.game.Sprite;
import app.game.SpriteLoader;
import app.game.Target;
import app.game.Text;
import app.game.WorldScreen;
import app.util.AppUtils;
import game.GameView;
import gameserver.GameServer;
import static com.bradetro.dragonball.WorldTest.waitFor;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class WorldTest {
    private GameServer server;
    private MainActivity activity;

    /** From the start: log in, make a character and enter the game with it, as the screens after login send it. */
    @Before
    public void enterTheWorld() throws Exception {
        server = Play.server();
        activity = Play.enterWorld(server);
    }

    /**
     * Ends the link, waits for its reader to finish and has its connect watchdog look now: either, acting late, closes the
     * one shared connection, by then the next test's link (the watchdog 20 s after its connect, if one is in progress).
     */
    @After
    public void stop() throws Exception {
        Thread reader = app.game.ProxyConnection.getInstance().readThread;
        Text.getSender().disconnect();
        server.close();
        reader.join(20000);
        for (Thread watchdog : Thread.getAllStackTraces().keySet()) {
            if (java.util.Arrays.stream(watchdog.getStackTrace()).anyMatch(f -> f.getClassName().equals("app.game.ReconnectTask"))) {
                watchdog.interrupt(); // its wait ends, and it finds no connect in progress
                watchdog.join(20000);
            }
        }
    }

    @Test
    public void theWorldShowsTheMapThePlayerAndAMonster() {
        assertSame(FrameRenderer.battleScreen, FrameRenderer.currentScreen);
        assertEquals("Kakarot", ((Target) Actor.player).name);
        Fighter monster = (Fighter) OverlayController.records.elementAt(0);
        assertEquals(30, monster.hp);
        Play.Seen seen = new Play.Seen();
        for (int frame = 0; frame < 2; frame++) {
            GameView.instance.onUpdate();
            GameView.instance.onDraw(seen);
        }
        assertTrue(seen.centres(LevelRenderer.sprites[0].bitmap).contains("12,12"));
        assertTrue(seen.centres(SpriteLoader.slots[Actor.player.frame].image.bitmap).contains("48,60"));
        assertTrue(seen.centres(SpriteLoader.slots[1].image.bitmap).contains("200,84")); // another player
        assertTrue(seen.centres(Fighter.spriteSheet.image.bitmap).size() > 0);
    }

    @Test
    public void aDragOnTheStickMovesThePlayer() {
        GameView view = GameView.instance;
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 60, 430, 0));
        view.onUpdate();
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 60, 470, 0)); // down over the command list
        for (int i = 0; i < 5; i++) view.onUpdate();
        assertEquals(48, Actor.player.x);
        assertEquals(72 + 5 * Actor.STEP, Actor.player.y);
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 60, 470, 0));
        for (int i = 0; i < 5; i++) view.onUpdate();
        assertEquals(72 + 5 * Actor.STEP, Actor.player.y);

        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 60, 430, 0)); // right, toward the map's far edge
        view.onUpdate();
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 430, 0));
        for (int i = 0; i < 100; i++) view.onUpdate();
        assertEquals(48 + 100 * Actor.STEP - view.getWidth() / 2, LevelRenderer.viewX); // the map moves, the player stays in the middle
        for (int i = 0; i < 60; i++) view.onUpdate();
        assertEquals(LevelRenderer.pixelWidth - view.getWidth(), LevelRenderer.viewX); // as far as the map goes
        assertTrue(Actor.player.x - LevelRenderer.viewX < view.getWidth());
    }

    @Test
    public void aDragDownAndRightMovesThePlayerBothWays() {
        GameView view = GameView.instance;
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 60, 430, 0));
        view.onUpdate();
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 90, 447, 0)); // 30 degrees below the right
        for (int i = 0; i < 5; i++) view.onUpdate();
        assertTrue(Actor.player.x > 48 && Actor.player.y > 72);
    }

    @Test
    public void anArrowWalksOnceTheCommandListHasGone() throws Exception {
        Play.waitFor(() -> GameView2.instance.ready);
        Play.frames(10); // the command list slides in
        Play.tap(160, 300); // outside it: it slides out
        Play.frames(10);
        Play.key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(48 + Actor.STEP, Actor.player.x);
    }

    @Test
    public void theCompanionFollowsThePlayer() {
        Play.Seen seen = new Play.Seen();
        for (int i = 0; i < 40; i++) GameView.instance.onUpdate();
        GameView.instance.onDraw(seen);
        assertEquals(48 - 20, HudRenderer.currentX); // beside the player, on the side it comes from
        assertEquals(72 - 40, HudRenderer.currentY);
        assertTrue(seen.centres(HudRenderer.hudImage.bitmap).get(0).startsWith("28,"));
    }

    @Test
    public void aTapTargetsAMonsterAndFireHitsIt() throws Exception {
        Fighter monster = tapTheMonster();
        GameView view = GameView.instance;
        assertSame(monster, Actor.player.targetCharacter);
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        view.onUpdate();
        waitFor(() -> monster.hp == 20);
        assertEquals(List.of(7), last(MessageSender.ATTACK));
        Play.Seen seen = new Play.Seen(); // the hit bursts on the monster, then the burst goes
        view.onDraw(seen);
        assertTrue(seen.centres(Sprite.findByType(19).image.bitmap).size() > 0);
        for (int i = 0; i < 3; i++) view.onUpdate();
        assertTrue(ItemDispatcher.sprites.isEmpty());
    }

    @Test
    public void autoAttackOnHitsTheNearestMonster() throws Exception {
        Fighter monster = (Fighter) OverlayController.records.elementAt(0);
        Play.pick(activity, WorldScreen.AUTO_ATTACK);
        waitFor(() -> {
            GameView.instance.onUpdate();
            return monster.hp < 30;
        });
        assertSame(monster, Actor.player.targetCharacter);
        assertEquals(List.of(7), last(MessageSender.ATTACK));
        assertEquals(20, monster.hp);
        Play.key(activity, KeyEvent.KEYCODE_MENU); // the menu key opens the menu too, which says that auto-attack is on
        assertTrue(Shown.texts().contains("Auto-attack: on"));
        Play.tap(Play.entry(WorldScreen.AUTO_ATTACK));
        for (int i = 0; i < 100; i++, Thread.sleep(20)) GameView.instance.onUpdate(); // twice the time to its next attack
        assertEquals(20, monster.hp);
    }

    @Test
    public void keepAliveNudgesThePlayerUpAndBack() throws Exception {
        Play.pick(activity, WorldScreen.KEEP_ALIVE);
        for (int i = 0; i < 20; i++) GameView.instance.onUpdate(); // a nudge every 20 frames
        waitFor(() -> last(MessageSender.POSITION) != null);
        assertTrue(server.received.contains(new GameServer.Received(MessageSender.POSITION, List.of((short) 2, 48, 22))));
        assertEquals(List.of((short) 2, 48, 72), last(MessageSender.POSITION));
        assertEquals(72, Actor.player.y);
    }

    @Test
    public void theAutoPlayCountdownWaitsForItsNoticeSendsCommand3AndTheMenuSwitchesItOff() throws Exception {
        Play.pick(activity, WorldScreen.AUTO_PLAY);
        Play.waitFor(() -> FrameRenderer.activeDialog != null); // its countdown's notice
        String[] notice = FrameRenderer.activeDialog.lines;
        for (int i = 0; i < 200; i++) GameView.instance.onUpdate(); // two of its steps, well inside the notice's 5 s on any machine
        assertArrayEquals(notice, FrameRenderer.activeDialog.lines); // the countdown waits while it shows
        app.game.StatusTimer.countdown = 1; // its last second: the next notice ends it with command 3
        Shown.noticeClosed();
        Play.waitFor(() -> last(MessageSender.TIME_UP) != null);
        assertEquals(List.of(), last(MessageSender.TIME_UP));
        Shown.noticeClosed();
        Play.key(activity, KeyEvent.KEYCODE_MENU);
        assertTrue(Shown.texts().contains("Auto-play: on"));
        Play.tap(Play.entry(WorldScreen.AUTO_PLAY));
        Play.frames(200);
        assertNull(FrameRenderer.activeDialog);
    }

    @Test
    public void autoPickupTakesTheItemNearby() throws Exception {
        waitFor(() -> OrbitSprite.sprites.size() == 1);
        Play.pick(activity, WorldScreen.AUTO_PICKUP);
        waitFor(() -> {
            GameView.instance.onUpdate();
            return OrbitSprite.sprites.isEmpty();
        });
        assertTrue(server.received.contains(new GameServer.Received(MessageSender.TARGET, List.of(60, 72))));
        assertTrue(StaticHelpers.lookup(385) >= 0);
    }

    @Test
    public void autoItemsUseAnItemWhoseEffectIsMissing() throws Exception {
        Play.pick(activity, WorldScreen.AUTO_ITEMS);
        for (int i = 0; i < 1100; i++) GameView.instance.onUpdate(); // the items are looked at every 1100 frames
        waitFor(() -> StaticHelpers.lookup(381) == -1);
        assertEquals(List.of(1, (byte) 0, -1), last(MessageSender.CHECK));
        assertTrue(AppUtils.hasFlag(2754));
    }

    @Test
    public void autoItemsUseTheSlotOfTheItemHeld() throws Exception {
        server.items.clear(); // the player holds only the item that it picks up
        Play.pick(activity, WorldScreen.AUTO_PICKUP);
        Play.waitFor(() -> StaticHelpers.lookup(385) == 0);
        Play.pick(activity, WorldScreen.AUTO_ITEMS);
        for (int i = 0; i < 1100; i++) GameView.instance.onUpdate();
        waitFor(() -> StaticHelpers.lookup(385) == -1);
        assertEquals(List.of(1, (byte) 0, -1), last(MessageSender.CHECK));
    }

    private List<Object> last(byte kind) {
        List<Object> fields = null;
        for (GameServer.Received m : server.received) if (m.kind() == kind) fields = m.fields();
        return fields;
    }

    /** A canvas that keeps where each image is drawn: the centre that CanvasWrapper moves to before it draws. */

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }

    @Test
    public void aMonsterLeftStandingStrikesBackWithItsSkill() throws Exception {
        Fighter monster = tapTheMonster();
        GameView view = GameView.instance;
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
            assertTrue(seen.centres(water).contains("36,468")); // the map's bottom row, second column
            frames.addAll(seen.tops);
        }
        assertEquals(Set.of(0, 24, 48, 72), frames); // a new frame every two updates
        assertTrue(seen.centres(LevelRenderer.frameImage.bitmap).contains("108,72")); // half a tile above its tile
    }

    /** Also keeps the top of each region drawn from one image: the animation frame it shows. */
    static class Tops extends Play.Seen {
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

    /** Taps just above the first monster, which targets it, and runs a frame. */
    private static Fighter tapTheMonster() {
        Fighter monster = (Fighter) OverlayController.records.elementAt(0);
        GameView view = GameView.instance;
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, monster.x, monster.y - 10, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, monster.x, monster.y - 10, 0));
        view.onUpdate();
        return monster;
    }
}
