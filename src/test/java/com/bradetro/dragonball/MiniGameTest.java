package com.bradetro.dragonball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.KeyEvent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.dispatch.GameHelpers;
import app.game.Actor;
import app.game.Creature;
import app.game.FrameRenderer;
import app.game.GameScreen;
import app.game.GameView;
import app.game.LayoutState;
import app.game.LevelRenderer;
import app.game.MessageSender;
import gameserver.GameServer;

/**
 * The pick-and-reveal mini-game: the server starts a round over the world; a tap on an item or keys 1-7 pick (one free pick for the
 * one ticket the player holds, no gold for more), 12 launches and the server reveals the picks, 12 asks for another
 * round, button 1 leaves to the world.
 */
@RunWith(RobolectricTestRunner.class)
public class MiniGameTest {

    @Test
    public void picksAreLaunchedAndRevealed() throws Exception {
        GameServer server = Play.server();
        try {
            server.prizes.clear();
            server.prizes.addAll(List.of(101, 101, 101, 101, 101, 101, 101));
            server.rewards.clear();
            server.rewards.addAll(List.of(102, 103));
            MainActivity activity = Play.playIntoWorld(server, "bulma@capsule.corp", "capsule", "Bulma");
            GameScreen world = FrameRenderer.currentScreen;
            server.miniGame(0);
            Play.waitFor(() -> FrameRenderer.currentScreen instanceof GameView);
            GameView game = (GameView) FrameRenderer.currentScreen;
            LayoutState[] picks = GameView.getLayouts(game);
            assertEquals(7, picks.length);

            Play.waitFor(() -> GameView.getState(game) == 1); // the items stop circling
            Rect screen = new Rect(0, 0, GameHelpers.getScreenWidth(), GameHelpers.getScreenHeight());
            for (LayoutState pick : picks) assertTrue(screen.contains(pick.x - LevelRenderer.viewX, pick.y - Creature.cameraY));
            Play.tap(picks[0].x - LevelRenderer.viewX, picks[0].y - Creature.cameraY);
            Play.key(activity, KeyEvent.KEYCODE_3);
            Play.waitFor(() -> picks[0].placed && picks[2].placed);
            Play.key(activity, KeyEvent.KEYCODE_5);
            assertEquals(-999, picks[4].targetY); // a pick past the free one costs gold
            String refusal = ShadowToast.getTextOfLatestToast();
            assertTrue(refusal, refusal.startsWith(GameView.messagePrefix) && refusal.endsWith(GameView.coinLabel));
            for (int code : new int[] {KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT}) Play.key(activity, code);
            assertEquals(-999, picks[6].targetY); // the seventh item is refused too, and no key runs past the round

            Play.key(activity, KeyEvent.KEYCODE_SOFT_LEFT);
            Play.waitFor(() -> Play.last(server, MessageSender.RESULT) != null);
            assertEquals(List.of((byte) 2, (byte) 2), Play.last(server, MessageSender.RESULT));
            Play.waitFor(() -> GameView.getFloor(game) == GameHelpers.getScreenHeight() / 3); // the revealed picks slide in
            assertEquals(List.of((short) 102, (short) 103), List.of(picks[0].itemId, picks[2].itemId));
            assertEquals(GameHelpers.getScreenWidth() / 2, GameView.getPanelTop(game) + GameView.getBoardWidth(game) / 2); // the result is centred

            assertFalse(picks[1].active); // an item not picked has flown off
            server.prizes.subList(3, 7).clear(); // the next round has three items
            Play.key(activity, KeyEvent.KEYCODE_SOFT_LEFT);
            Play.waitFor(() -> GameView.getLayouts(game) != picks);
            assertEquals(List.of((byte) 0, (byte) 0), Play.last(server, MessageSender.RESULT));
            Play.waitFor(() -> GameView.getState(game) == 1);
            Play.key(activity, KeyEvent.KEYCODE_5); // no fifth item in this round
            Play.tap(GameHelpers.getScreenWidth() - 40 + 18, GameHelpers.getScreenHeight() - 41 + 18); // button 1
            assertSame(world, FrameRenderer.currentScreen);
            Play.frames(1);
            assertTrue(screen.contains(Actor.player.x - LevelRenderer.viewX, Actor.player.y - Creature.cameraY)); // the player left where the round put it
        } finally {
            server.close();
        }
    }
}
