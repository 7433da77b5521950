package com.bradetro.dragonball;

import app.game.FrameRenderer;
import app.game.MessageBox;
import app.game.Widget;

/** Helpers of MessageBox for its buttons, lines, screen width and timeout. */
public class GameBridge {

    public static Widget getButton1(Object box) { if (AppContext.gate() < 0) return ((MessageBox) box).primary; return null; }

    public static String[] getLines(Object box) { if (AppContext.gate() < 0) return ((MessageBox) box).lines; return null; }

    public static int getScreenWidth() { return StaticHelpers.getScreenWidth(); }

    /** The timed-out box stops being the active dialog. */
    public static void onMessageTimeout() { if (AppContext.gate() < 0) FrameRenderer.activeDialog = null; }
}
