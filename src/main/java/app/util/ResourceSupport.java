package app.util;

import com.bradetro.dragonball.AppContext;

import app.dispatch.CallGuards;
import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.game.BattleHud;
import app.game.CanvasWrapper;
import app.game.GameScreen;
import app.game.GameScreen5;
import app.game.ImageHolder;
import app.game.LevelRenderer;
import app.game.SynchronizedCache;

import java.io.InputStream;

/** Helpers of GameScreen5 for its resources, images, keys and drawing. */
public class ResourceSupport {

    public static void drawFooter(Object canvas, int x, int y, int width, int height) { AppContext.drawPanel(canvas, x, y, width, height); }

    public static void drawPanel(Object frame, int x, int y, int width, int height, Object canvas) { CallGuards.drawPanel(frame, x, y, width, height, canvas); }

    public static void fire(Object eventId) { Dispatch.report(eventId); }

    /** The colour the screen's texts are drawn in. */
    public static int getCanvasLayer() { return ObjectAccessors.textColor(); }

    public static Object getItem(Object list, int index) { return ObjectAccessors.getItem(list, index); }

    public static boolean[] getKeyFlags() { return GameHelpers.getKeyStates(); }

    public static int getNormalSprite() { if (AppUtils.guardValue() > 0) return GameScreen5.normalSprite; return 0; }

    public static GameScreen getTargetScreen() { if (AppUtils.guardValue() > 0) return GameScreen5.targetScreen; return null; }

    public static int getTileSpeed(Object tile) { if (AppUtils.guardValue() > 0) return ((BattleHud) tile).speed; return 0; }

    public static ImageHolder makeImage(int[] argb, int width, int height, boolean alpha) { return ObjectAccessors.imageFromInts(argb, width, height, alpha); }

    public static SynchronizedCache sharedCache() { return ObjectAccessors.sharedCache(); }

    public static InputStream openResource(Object name) { return ObjectAccessors.openResource(name); }

    public static void updateItems(Object canvas) { if (AppUtils.guardValue() > 0) LevelRenderer.drawLevel((CanvasWrapper) canvas); }
}
