package com.bradetro.dragonball;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Paint;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import app.dispatch.CallGuards;
import app.game.ComposingKeyboard;
import app.game.FrameRenderer;
import app.game.GameMain;
import app.game.GameScene;
import app.game.Widget;
import game.EditBox;
import game.GameView;
import gameserver.GameServer;

/** Plays the game as a user does: frames as the render thread runs them, taps, keys and typing. */
final class Play {
    static org.robolectric.android.controller.ActivityController<MainActivity> started;

    static MainActivity start() {
        started = Robolectric.buildActivity(MainActivity.class).setup();
        return started.get();
    }

    /** Runs frames: each updates and paints the game (on a new canvas, so no record of earlier frames' drawing grows), then lets the UI thread do what was handed to it. */
    static void frames(int count) {
        for (int i = 0; i < count; i++) {
            GameView.instance.onUpdate();
            GameView.instance.onDraw(new Canvas(Bitmap.createBitmap(GameView.instance.getWidth(), GameView.instance.getHeight(), Bitmap.Config.ARGB_8888)));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void tap(int x, int y) {
        GameView.instance.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        GameView.instance.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        frames(1);
    }

    /** A touch held for a frame before it is released. */
    static void press(int x, int y) {
        GameView.instance.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        frames(1);
        GameView.instance.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        frames(1);
    }

    static void tap(Widget widget) {
        tap(widget.offsetX + 5, widget.offsetY + 5);
    }

    static void key(MainActivity activity, int code) {
        activity.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
        frames(1);
    }

    /** Taps the field, types the text into the editor that opens over it, and ends with Enter. */
    static void type(ComposingKeyboard field, String text) throws InterruptedException {
        tap(field.x + 5, field.y + 5);
        waitFor(() -> MainActivity.tempE != null && MainActivity.tempE.getParent() != null);
        EditBox editor = MainActivity.tempE;
        editor.setText(text);
        editor.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> editor.getParent() == null);
    }

    /** Runs frames until the condition holds, for at most five seconds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            frames(1);
        }
    }

    static GameServer server() throws java.io.IOException {
        GameServer server = new GameServer(0);
        new Thread(server).start();
        return server;
    }

    /** Starts the game and registers the account on the server through the login screen; the server then answers. */
    static MainActivity login(GameServer server, String name, String password) throws InterruptedException {
        MainActivity activity = start();
        frames(151);
        GameScene scene = (GameScene) FrameRenderer.currentScreen;
        GameMain.levelId = server.port();
        type(CallGuards.getKeyboard(scene), name);
        type(AppContext.getSecondKeyboard(scene), password);
        tap(scene.sideWidget);
        tap(scene.sideWidget);
        tap(FrameRenderer.activeDialog.primary);
        return activity;
    }

    /** An account the server already keeps, with its characters. */
    static void account(GameServer server, String name, String password, GameServer.Hero... heroes) {
        server.accounts.put(name, password);
        server.characters.put(name, new java.util.concurrent.CopyOnWriteArrayList<>(heroes));
    }

    /** Logs in with a new account, creates a character with the name and enters the world with it, through the screens. */
    static MainActivity playIntoWorld(GameServer server, String account, String password, String hero) throws InterruptedException {
        MainActivity activity = login(server, account, password);
        waitFor(() -> FrameRenderer.currentScreen instanceof app.game.GameScreen5);
        type(app.game.GameScreen5.keyboard, hero);
        tap(((app.game.GameScreen5) FrameRenderer.currentScreen).listenerA);
        waitFor(() -> FrameRenderer.currentScreen instanceof app.game.MainMenuScreen);
        tap(((app.game.MainMenuScreen) FrameRenderer.currentScreen).widgets[0]);
        waitFor(() -> FrameRenderer.currentScreen instanceof app.game.WorldScreen);
        return activity;
    }

    /** The fields of the last message of this kind that the server received. */
    static List<Object> last(GameServer server, byte kind) {
        List<Object> fields = null;
        for (GameServer.Received m : server.received) if (m.kind() == kind) fields = m.fields();
        return fields;
    }

    /** Logs in and enters the world with a new character, sent as the screens after login send them. */
    static MainActivity enterWorld(GameServer server) throws InterruptedException {
        MainActivity activity = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
        app.game.GameMain.stage = "127.0.0.1";
        app.game.GameMain.levelId = server.port();
        StaticHelpers.resetLayout();
        AppContext.sendLogin(app.game.Text.getSender(), "goku", "kame", "saved", "", "v1");
        AppBridge.sendToServer(app.game.Text.getSender(), "Kakarot", 0, 1);
        StaticHelpers.sendShortRequest(app.game.Text.getSender(), (short) 0, app.game.MessageSender.ENTER);
        for (long end = System.currentTimeMillis() + 20000; !(app.game.FrameRenderer.currentScreen instanceof app.game.WorldScreen); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
        return activity;
    }

    /** Opens the world's menu by its button and picks the entry of the switch that the event turns: down to it, then fire. */
    static void pick(MainActivity activity, int event) {
        tap(FrameRenderer.currentScreen.listenerB);
        for (int i = app.game.Menu.shown().indexOf(entry(event)); i > 0; i--) key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
    }

    /** The entry of the menu shown that fires the event. */
    static Widget entry(int event) {
        for (Object entry : app.game.Menu.shown()) if (((Widget) entry).id == event) return (Widget) entry;
        return null;
    }

    /** Keeps what the game sends, in place of the connection, and gives it back to the test. */
    static List<app.game.Packet> captureSends() {
        List<app.game.Packet> sent = new java.util.ArrayList<>();
        app.game.MessageSender.instance = new app.game.MessageSender(null) {
            @Override
            public void handle(app.game.Packet packet) {
                sent.add(packet);
            }
        };
        return sent;
    }

    /** A canvas that notes where each bitmap is drawn: the place the drawing moved to, as "x,y". */
    static class Seen extends Canvas {
        private final List<Object[]> drawn = new ArrayList<>();
        private float x;
        private float y;

        Seen() {
            super(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void translate(float dx, float dy) {
            x = dx;
            y = dy;
        }

        @Override
        public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
            drawn.add(new Object[] {bitmap, (int) x + "," + (int) y});
        }

        List<String> centres(Bitmap bitmap) {
            List<String> at = new ArrayList<>();
            for (Object[] d : drawn) if (d[0] == bitmap) at.add((String) d[1]);
            return at;
        }
    }
}
