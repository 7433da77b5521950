package game;

import android.content.Context;

import app.game.CanvasWrapper;
import app.game.FrameRenderer;
import app.game.GameScreen;
import app.game.SpriteCanvas;

/** The game's surface: each frame runs and draws the current screen, and touches go to it. */
public class MainView extends GameView {

    public MainView(Context context) {
        super(context);
    }

    @Override
    protected void onTouchDown(int x, int y) {
        touchX = x;
        touchY = y;
        pressed = true;
    }

    @Override
    protected void onTouchMove(int x, int y) {
        touchX = x;
        touchY = y;
    }

    @Override
    protected void onTouchUp(int x, int y) {
        touchX = x;
        touchY = y;
        pressed = false;
        GameScreen screen = FrameRenderer.currentScreen;
        if (screen != null) screen.onTap();
    }

    @Override
    public void onUpdate() {
        GameScreen screen = FrameRenderer.currentScreen;
        if (screen != null) screen.handle();
    }

    @Override
    protected void onInput(SpriteCanvas canvas) {
        GameScreen screen = FrameRenderer.currentScreen;
        if (screen == null || canvas.canvas == null) return;
        CanvasWrapper wrapper = new CanvasWrapper(canvas);
        wrapper.beginDraw();
        screen.paint(wrapper);
    }
}
