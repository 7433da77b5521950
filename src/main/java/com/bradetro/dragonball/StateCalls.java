package com.bradetro.dragonball;

import android.app.KeyguardManager;
import android.view.MotionEvent;

import app.game.FrameRenderer;
import app.game.GameScene;
import app.game.GameScreen4;
import app.game.OverlayWidget;
import app.game.SupportUtils;
import app.util.AppUtils;
import app.util.ObjectAccessors;
import game.EditBox;

import java.io.DataInputStream;
import java.io.IOException;

/** MainActivity's calls on the input state, the keyguard and the end of the game. */
public class StateCalls {

    public static String decode(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    public static String readString(DataInputStream in) throws IOException { if (SupportUtils.guardValue() < 0) return in.readUTF(); return null; }

    public static boolean isInputActive() { if (SupportUtils.guardValue() < 0) return EditBox.inputActive; return false; }

    public static float getX(MotionEvent event) { if (SupportUtils.guardValue() < 0) return event.getX(); return 0; }

    public static boolean isVisible(OverlayWidget overlay) { if (SupportUtils.guardValue() < 0) return overlay != null && overlay.visible; return false; }

    public static KeyguardManager.KeyguardLock newKeyguardLock(KeyguardManager manager, String tag) { if (SupportUtils.guardValue() < 0) return manager.newKeyguardLock(tag); return null; }

    /** The game ends and closes its connection: a next start in the same process, whose static fields stay, begins again at the first screen's frame 0. */
    public static void shutdown(Object context) { if (SupportUtils.guardValue() < 0) { GameScene.running = false; FrameRenderer.running = false; GameScreen4.resetCounter(); ObjectAccessors.disconnectProxyGuarded(); } }
}
