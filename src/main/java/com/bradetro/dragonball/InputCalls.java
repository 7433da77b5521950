package com.bradetro.dragonball;

import app.game.FrameRenderer;
import app.game.GameScene;
import app.game.SupportUtils;
import app.util.AppUtils;
import game.EditBox;

import java.util.Vector;

/** MainActivity's calls on the text input and the scene. */
public class InputCalls {

    public static String decode(short[] data, int offset, int length, int key) { return AppUtils.decode(data, offset, length, key); }

    public static boolean isDebug() { if (SupportUtils.guardValue() < 0) return SupportUtils.isDebug(); return false; }

    public static EditBox getInputView() { if (SupportUtils.guardValue() < 0) return MainActivity.tempE; return null; }

    public static void clear(Object keyboards) { if (SupportUtils.guardValue() < 0) ((Vector) keyboards).removeAllElements(); }

    public static void handleHome(Object target) { if (SupportUtils.guardValue() < 0) ((Runnable) target).run(); }

    public static GameScene getScene() { if (SupportUtils.guardValue() < 0) return FrameRenderer.scene; return null; }

    public static void startScene() { if (SupportUtils.guardValue() < 0) FrameRenderer.running = true; }
}
