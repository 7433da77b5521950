package app.game;

import android.os.Bundle;

/**
 * The base of the screens: the widgets a screen shows, and the steps of its life (open, handle
 * each frame, paint) that the subclasses extend.
 */
public class GameScreen implements ChartListener {

    /** Id of the one widget that may take input, or -1 for any. */
    public static int lockId = -1;
    public static int lockState = -1;
    public static int height;

    public Widget widget;
    public Widget activeWidget;
    public Widget sideWidget;
    public Widget firstWidget;
    public Widget secondWidget;
    public Widget listenerA;
    public Widget listenerB;
    public Widget pendingWidget;
    public Object activeSlots;
    public Animation animation;
    public int scrollOffset;
    public int savedValue;
    public int phase;
    public Bounds hitArea;

    /** True when no widget holds the input lock or when this widget is the one holding it. */
    public static boolean accepts(Widget w) {
        return lockId == -1 || w.id == lockId;
    }

    public void open() {
        init();
        load();
        onShow();
        place(listenerA, false);
        place(listenerB, true);
        place(pendingWidget, true);
    }

    /** A command button that its screen did not place stands in a bottom corner, as a soft key does. */
    private static void place(Widget w, boolean right) {
        if (w == null || w.offsetX != 0 || w.offsetY != 0) return;
        w.offsetX = right ? app.dispatch.GameHelpers.getScreenWidth() - w.width - 4 : 4;
        w.offsetY = app.dispatch.GameHelpers.getScreenHeight() - 28;
    }

    /** One frame of input and state. */
    public void handle() {
        handleInput();
        updateBlink();
        update();
        updateState();
        onRender();
        tick();
    }

    public void paint(CanvasWrapper canvas) {
        onBeginRenderFrame();
        draw(canvas);
    }

    /** The frame's painting on the game's own graphics; GameScreen2 overrides it. */
    public void paint(GameGraphics g) {
        paint((CanvasWrapper) g);
    }

    public Bundle buildRequest(int version, String first, String second, String third, String fourth) {
        Bundle b = new Bundle();
        b.putInt("version", version);
        b.putString("first", first);
        b.putString("second", second);
        b.putString("third", third);
        b.putString("fourth", fourth);
        return b;
    }

    public void onEvent(int type, Object data) {
    }

    public void init() {
    }

    public void load() {
    }

    public void onShow() {
    }

    public void release() {
    }

    public void leave() {
    }

    public void onExit() {
    }

    public void onClose() {
    }

    public void reset() {
    }

    public void tick() {
    }

    public void update() {
    }

    public void updateBlink() {
    }

    public void handleInput() {
    }

    public void onBeginRenderFrame() {
    }

    public void onRender() {
    }

    /** Fires the active widget. */
    public void onTap() {
        if (activeWidget != null) activeWidget.updateState();
    }

    /**
     * Fires each of the screen's widgets that a tap hits, and the widget whose key was pressed:
     * fire (5) for widget, the soft keys 12 and 13 for sideWidget and activeWidget.
     */
    public void updateState() {
        Widget[] ws = {widget, sideWidget, activeWidget, firstWidget, secondWidget, listenerA, listenerB, pendingWidget};
        boolean[] keys = FrameRenderer.keyStates;
        for (int i = 0; i < ws.length; i++) {
            Widget w = ws[i];
            boolean key = i < 3 && keys[i == 0 ? 5 : 11 + i];
            boolean seen = false;
            for (int j = 0; j < i; j++) seen |= ws[j] == w;
            if (w != null && w.visible && !seen && accepts(w) && (w.canActivate() || key)) {
                if (key) keys[i == 0 ? 5 : 11 + i] = false;
                w.updateState();
            }
        }
    }

    /** Draws the screen's visible widgets over what the subclass drew. */
    public void draw(CanvasWrapper canvas) {
        Widget[] ws = {widget, activeWidget, sideWidget, firstWidget, secondWidget, listenerA, listenerB, pendingWidget};
        for (int i = 0; i < ws.length; i++) {
            Widget w = ws[i];
            boolean seen = false;
            for (int j = 0; j < i; j++) seen |= ws[j] == w;
            if (w != null && w.visible && !seen) w.draw(canvas);
        }
    }

    public int type;
    public boolean active;
}
