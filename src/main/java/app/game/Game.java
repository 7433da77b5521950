/*
 * Drives a projectile-like motion kept in static fields, read through getters that return most
 * fields only while an outside state check passes and zero or null otherwise. applyCommand picks
 * an angle and origin from a key code and marks the state dirty, and reset zeroes the motion and
 * refills the histories. advance shifts the histories, computes new velocities from the angle,
 * tick rate, level and ratio, and raises level once per event delay. tick spawns a particle burst
 * once level passes 32 while dirty, and draw paints the background, particles and a random recoil.
 * Instance members hold screen, paint and session state.
 */
package app.game;

import game.Notifier;
import game.LoadingBar;
import game.Level;
import com.android.billingclient.api.BattleEvents;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.StringDecoderE;
import app.dispatch.CallGuards;

import java.util.Random;
import java.util.Vector;

import app.util.SafeCalls;
import app.util.ObjectAccessors;
import app.util.AppUtils;

public class Game {

    /**
     * Written directly by the motion methods but read back through the gated getters below, so a
     * failing state check makes a read see 0.
     */
    public static int stageIndex, originX, tickRate, velocityX, velocityY, shakeDuration, bonus, level, mode;

    static float ratio;

    static Random random = new Random();

    static Vector particles = new Vector();

    /**
     * Copied into shakeDuration by onShakeStart, so the angle restarts at 17.
     */
    static int baseSpeed = 17;
    static int maxHeight = 269;

    /**
     * history[0] = most recent, history[2] = oldest
     */
    static int xHistory[] = new int[3];
    static int yHistory[] = new int[3];

    /**
     * Set by applyCommand and reset; cleared only in tick when a particle burst is spawned, so
     * each burst needs a new command or reset.
     */
    static boolean dirty = false;

    /**
     * Time of the last level increment in advance, compared against eventDelay.
     */
    static long lastEventTime = 0;

    /**
     * Minimum gap, in AppUtils.currentTime units, between two level increments.
     */
    static long eventDelay = 150;

    public static boolean isDirty() {
        return BattleEvents.getEventCode() < 0 ? dirty : false;
    }

    public static long getLastEventTime() {
        return BattleEvents.getEventCode() <= 0 ? lastEventTime : 0;
    }

    public static long getEventDelay() {
        return AppUtils.getElapsed() > 0 ? eventDelay : 0;
    }

    public static Vector getParticles() {
        return StringDecoderE.getDecoderState() >= 0 ? particles : null;
    }

    public static int[] getYHistory() {
        return BattleEvents.getEventCode() <= 0 ? yHistory : null;
    }

    public static int getVelocityX() {
        return Dispatch.getDispatchState() >= 0 ? velocityX : 0;
    }

    public static int getShakeDuration() {
        return SafeCalls.getSafeState() >= 0 ? shakeDuration : 0;
    }

    public static int getTickRate() {
        return StaticHelpers.getHelperState() < 0 ? tickRate : 0;
    }

    public static int getOriginX() {
        return SupportUtils.getSupportState() < 0 ? originX : 0;
    }

    public static Random getRandom() {
        return Dispatch.getDispatchState() > 0 ? random : null;
    }

    public static int[] getXHistory() {
        return SafeCalls.getSafeState() > 0 ? xHistory : null;
    }

    public static int getLevel() {
        return StaticHelpers.getHelperState() <= 0 ? level : 0;
    }

    public static int getBonus() {
        return GameHelpers.getHelperCount() > 0 ? bonus : 0;
    }

    public static int getMode() {
        return AppContext.getContextState() <= 0 ? mode : 0;
    }

    public static float getRatio() {
        return StaticHelpers.getHelperState() < 0 ? ratio : 0.0f;
    }

    /**
     * Key -5 sets origin to half the stage index with angle 80, -7 sets origin 0 with angle 60,
     * and -6 sets origin to the full stage index with angle 120. Any other key, or any key while
     * already dirty, returns with nothing changed. For a stage index of 240, key -5 gives originX
     * 120 and shakeDuration 80.
     */
    public static void applyCommand(int keyCode) {
        if ((keyCode != -5 || isDirty())) {
            if ((keyCode != -7 || isDirty())) {
                if ((keyCode != -6 || isDirty())) {
                    return;
                }
                shakeDuration = 120;
                originX = getStageIndex();
            } else {
                shakeDuration = 60;
                originX = 0;
            }
        } else {
            originX = getStageIndex() / 2;
            shakeDuration = 80;
        }
        dirty = true;
        SupportUtils.onShakeStart();
    }

    /**
     * Level is the step counter used by advance, so zeroing it restarts the trajectory at the
     * origin.
     */
    public static void reset() {
        bonus = 0;
        tickRate = 16;
        level = 0;
        ratio = 0.0f;
        for (int t = 0; t < 3; t++) {
            getYHistory()[t] = 0;
            // The x history starts at the origin rather than 0, so the first shifted positions
            // line up with where advance begins.
            getXHistory()[t] = getOriginX();
        }
        dirty = true;
    }

    /**
     * Slot 0 of each history gets the previous velocity before the new one is computed, so the
     * histories trail the current value by one call.
     */
    public static void advance() {
        int[] yHist = getYHistory();
        yHist[2] = yHist[1];
        int[] xHist = getXHistory();
        xHist[2] = xHist[1];
        yHist[1] = yHist[0];
        xHist[1] = xHist[0];
        yHist[0] = getVelocityY();
        xHist[0] = getVelocityX();
        // shakeDuration serves as an angle in degrees and is converted to radians before the
        // sinRad and cosRad calls.
        double angle = getShakeDuration();
        CallGuards.checkValue(angle);
        double sinAngle = GameHelpers.sinRad(angle * Math.PI / 180.0);
        int tick = getTickRate();
        double speed = tick;
        CallGuards.checkValue(speed);
        double mult = (double) getLevel();
        CallGuards.checkValue(mult);
        // Casting to int truncates toward zero before originX is added.
        velocityX = (int) (sinAngle * speed * mult) + getOriginX();
        double speedY = tick;
        double angleY = getShakeDuration();
        CallGuards.checkValue(angleY);
        double cosAngle = CallGuards.cosRad(angleY * Math.PI / 180.0);
        CallGuards.checkValue(speedY);
        int currentLevel = getLevel();
        double multY = currentLevel;
        CallGuards.checkValue(multY);
        // A drop that grows with the square of level: level 4 with ratio 0.5 gives 4 * (0.5 * 4) /
        // 2 = 4, subtracted before bonus is added.
        double gravity = currentLevel * (getRatio() * currentLevel) / 2.0f;
        CallGuards.checkValue(gravity);
        velocityY = (int) (speedY * cosAngle * multY - gravity) + getBonus();
        // Level advances at most once per eventDelay, however often advance runs.
        if (AppUtils.currentTime() - getLastEventTime() >= getEventDelay()) {
            level = getLevel() + 1;
            lastEventTime = AppUtils.currentTime();
        }
    }

    public static void tick() {
        if (isDirty()) {
            Dispatch.flush();
        }
        // Clearing dirty here makes the burst spawn once per dirtying rather than every tick.
        if (getLevel() > 32 && isDirty()) {
            dirty = false;
            GameHelpers.clearParticles(getParticles());
            Vector vector = getParticles();
            int y = StaticHelpers.randomInRange(50, StaticHelpers.getScreenHeight() - 50);
            int sw = BattleEvents.getScreenWidth();
            int x = StaticHelpers.randomInRange(sw - 100, sw);
            int ticksAlive = 5;
            int particleCount = 72;
            // The y coordinate is passed before x; x lands within 100 of the right edge and y at
            // least 50 from the top and bottom.
            GameHelpers.addParticle(vector, new ParticleSystem(y, x,
                    ticksAlive, particleCount));
        }
    }

    public static void draw(CanvasWrapper canvas) {
        StaticHelpers.clearScreen();
        AppUtils.setColor(canvas, 0);
        AppContext.drawBackground(canvas, 0, 0, getStageIndex(), getMode());
        AppUtils.setColor(canvas, 0xFF0000);
        // Size and elements are re-read through getParticles on each pass, so a failing state
        // check yields whatever sizeOf and getAt do with null.
        for (int i = 0; i < CallGuards.sizeOf(getParticles()); i++) {
            CallGuards.drawParticle(((ParticleSystem) ObjectAccessors.getAt(getParticles(), i)), canvas);
        }
        if (!isDirty()) {
            // A random int is taken modulo 3 and passed to rollIndex, and the result is offset by
            // 5 and negated before applyRecoil.
            BattleEvents.applyRecoil(-(Dispatch.rollIndex(SafeCalls.nextRandomInt(getRandom()) % 3) + 5));
        }
    }

    public static long getTime() {
        return ObjectAccessors.getTimeMillis();
    }

    public static int getVelocityY() {
        return SafeCalls.getSafeState() >= 0 ? velocityY : 0;
    }

    public static int getStageIndex() {
        return CallGuards.getStageState() < 0 ? stageIndex : 0;
    }

    public static Game current;
    public static int tick;
    public static int recoil;
    public int state;
    public int[] scores;
    public static Level[] levels;
    public static Image backgroundImage;
    public boolean started;
    public static int screenWidth;
    public static int screenHeight;
    public Notifier notifier;
    public int levelIndex;
    public static boolean debug;
    public static int fontSize;
    public static byte difficulty;
    public static Image cursorImage;
    public int lives;
    public static boolean firstRun;
    public int stage;
    public static LoadingBar loadingBar;
    public static int frameDelay;
    public int coins;
    public static int[] palette;
    public static Image fontImage;
    public static long limit;
    public static Formatter formatter;
    public static Image logo;
    public static Image panel;
    public static boolean paused;
    public boolean ready;
    public static Image cursor;
    public static Image border;
    public static int frameCount;
    public boolean loading;
    public static int[] colors;
    public static RecordList records;
    public static int tickCount;
    public static Image background;
    public static Image shadow;
    public static Image icon;
    public static byte language;
    public static int fps;
    public boolean muted;
    public boolean restricted;
    public Object module;
    public int focusX;

    /** The Graphics of the frame being painted; paint and render set it. */
    public static Graphics graphics;
    public static Screen screen;

    public static Game getInstance() { return current; }

    public static Screen currentScreen() { return screen; }

    public void pause() { paused = true; }

    public void resume() { paused = false; }

    /**
     * Decrements only while positive, so state stops at 0.
     */
    public void goBack() { if (state > 0) state--; }

    public void setState(int s) { state = s; }

    public boolean isConnected() { return started; }

    public boolean isLoggedIn() { return ready; }

    /** The first byte of a server packet is the state it puts the game in. */
    public void receive(byte[] data) { if (data.length > 0) setState(data[0]); }

    public void showMessage(String title, String text) {
        GameScene.title = title;
        GameScene.showMessage(text);
    }

    public void clearScreen() { if (graphics != null) graphics.fillRect(0, 0, screenWidth, screenHeight, true); }

    /**
     * Stores the frame's Graphics so drawText and clearScreen can reach it, and counts frames.
     */
    public void paint(Graphics g) {
        graphics = g;
        frameCount++;
    }

    /**
     * Each render call advances both frameCount and tickCount.
     */
    public void render(Graphics g) {
        paint(g);
        tickCount++;
    }

    /**
     * Does nothing until paint, render or drawNumber has stored a Graphics; builds a fresh Paint
     * on every call.
     */
    public static void drawText(String text, int x, int y, int color, int anchor, int size) {
        if (graphics == null) return;
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setColor(color);
        paint.setTextSize(size);
        graphics.drawString(text, x, y, anchor, paint);
    }

    public void drawNumber(Graphics g, int x, int y, int value) {
        graphics = g;
        // 0xFFFFFFFF as an int is opaque white in Android ARGB colors.
        drawText(String.valueOf(value), x, y, 0xFFFFFFFF, 0, fontSize);
    }

    public void drawPlayer(Graphics g, Player player) {
        g.drawImage(icon, player.getX(), player.getY(), 0, 0);
    }

    /**
     * The stage argument is ignored, and nothing is drawn while background is null.
     */
    public static void drawBackground(CanvasWrapper canvas, int x, int y, int stage, int mode) {
        if (background != null) canvas.drawImage(background, x, y, mode);
    }

    public static void flush() { particles.removeAllElements(); }

    /**
     * Appends without checking, so a listener registered twice is held twice.
     */
    public static void register(ChartListener listener) { chartListeners.addElement(listener); }

    public static Vector chartListeners = new Vector();

    public static void onShakeStart() { shakeDuration = baseSpeed; }

    public static void openInventory(Inventory inventory) { inventory.refresh(); }

    public static byte channel;

    /**
     * Unlike the motion getters, returns the field without any state check.
     */
    public static byte getChannel() { return channel; }
}
