package game;

import android.content.Context;

import app.dispatch.Dispatch;
import app.game.GameGraphics;
import app.game.FrameRenderer;
import app.game.GameScreen;
import app.game.ItemListView;
import app.game.Menu;
import app.game.MessageBox;
import app.game.Popup;
import app.game.PopupMenu;
import app.game.SpriteCanvas;
import app.game.TooltipView;

/**
 * The game's surface: each frame runs and draws the current screen and what is open over it, and
 * touches set the one touch point that screens and widgets read.
 */
public class MainView extends GameView {

    /** A touch screen: the screens lay their buttons out for touch (tablet, compact and touch mode). */
    public MainView(Context context) {
        super(context);
        tablet = true;
        compact = true;
        touchMode = true;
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

    /** A released touch is a tap: the next frame fires what it hits. */
    @Override
    protected void onTouchUp(int x, int y) {
        touchX = x;
        touchY = y;
        pressed = false;
        ready = true;
    }

    /**
     * One frame: what is open over the screen takes the keys and the tap first, so the screen
     * under it gets none of them; then the screen runs, and the frame's input ends.
     */
    @Override
    public void onUpdate() {
        FrameRenderer.beginFrame();
        boolean overlay = false;
        MessageBox box = FrameRenderer.activeDialog;
        if (box != null) {
            box.update();
            overlay = true;
        }
        for (PopupMenu menu : new PopupMenu[]{PopupMenu.activeDialog, PopupMenu.activeMenu}) {
            if (menu != null) {
                menu.updateState();
                overlay = true;
            }
        }
        PopupMenu.updateAll();
        Menu shown = Menu.shown();
        if (shown != null) {
            shown.update();
            overlay = true;
        }
        ItemListView list = ItemListView.shown;
        if (list != null) {
            list.refreshItems();
            overlay = true;
        }
        Popup popup = Dispatch.getCurrentPopup();
        if (popup != null && popup.showing) {
            popup.update();
            overlay = true;
        }
        TooltipView.updateAll();
        if (overlay) FrameRenderer.endFrame();
        GameScreen screen = FrameRenderer.currentScreen;
        if (screen != null) screen.handle();
        FrameRenderer.checkLoginDeadline();
        FrameRenderer.endFrame();
    }

    @Override
    protected void onInput(SpriteCanvas canvas) {
        GameScreen screen = FrameRenderer.currentScreen;
        if (screen == null || canvas.canvas == null) return;
        GameGraphics wrapper = new GameGraphics(canvas);
        wrapper.beginDraw();
        screen.paint(wrapper);
        TooltipView.drawAll(wrapper);
        Menu shown = Menu.shown();
        if (shown != null) shown.draw(wrapper);
        for (PopupMenu menu : new PopupMenu[]{PopupMenu.activeDialog, PopupMenu.activeMenu}) {
            if (menu != null) menu.draw(wrapper);
        }
        PopupMenu.drawTimed(wrapper);
        if (ItemListView.shown != null) ItemListView.shown.draw(wrapper);
        Popup popup = Dispatch.getCurrentPopup();
        if (popup != null && popup.showing) popup.paint(wrapper);
        MessageBox box = FrameRenderer.activeDialog;
        if (box != null) box.draw(wrapper);
    }
}
