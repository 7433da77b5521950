/*
 * Represents an item sprite at a point. A collected sprite draws with a ring of orbiting
 * particles, and an uncollected one draws as a plain sprite with a flickering shadow and an
 * optional highlight. Static gate methods check a global state value from a helper before running
 * the private worker on the instance, so each step can be skipped for a frame. Construction with
 * collected status allocates the particle arrays through init, and updateParticles then fills
 * them. Each update call either moves the sprite toward its target, steps a bounce counter kept in
 * mode, or removes the sprite from a registry once it reaches its target in mode 2. The static
 * images are decoded from ENCODED_DATA at class load.
 */
package app.game;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.StringDecoderE;
import app.dispatch.CallGuards;

import app.util.SafeCalls;
import app.util.ObjectAccessors;
import app.util.AppUtils;

public class OrbitSprite implements GameCallbacks {

    public int x;
    public int y;
    public int deltaX;
    public int particleCount;

    public int centerX;
    public int centerY;
    public static ImageHolder defaultIcon;
    public static boolean disabled;
    public static ImageHolder flashImage;
    public static ImageHolder image;
    public static ImageHolder mediumIcon;
    public static ImageHolder shadowIcon;
    public static SynchronizedList sprites = new SynchronizedList(null);
    public static ImageHolder trailIcon;
    public int angle;
    public int angleStep;
    public int[] cosTable;
    public int currentX;
    public int currentY;
    public int frameIndex;
    public int kind;
    public ItemInfo2 item;
    public byte mode;
    public int radius;
    public int data;
    public int startX;
    public int startY;
    public int[] sinTable;
    public int targetX;
    public int targetY;
    public int tick;
    public int stepX;
    public int stepY;
    public int id;
    public int[] py;
    public int[] px;

    // Must stay declared before the images below, which decode from it during class init.
    private static final short[] ENCODED_DATA = {894, 828, 816, 824, 831, 792, 828, 816, 822, 820, 894, 828, 808, 773, 820,
            809, 805, 804, 803, 820, 867, 821, 823, 829, 816, 803, 820, 895, 801, 831, 822, 2481, 2547, 2559, 2551,
            2544, 2519, 2547, 2559, 2553, 2555, 2481, 2547, 2535, 2506, 2555, 2534, 2538, 2539, 2540, 2555, 2476, 2554,
            2551, 2538, 2555, 2547, 2559, 2539, 2540, 2559, 2479, 2480, 2542, 2544, 2553, 2689, 2755, 2767, 2759, 2752,
            2791, 2755, 2767, 2761, 2763, 2689, 2755, 2775, 2810, 2763, 2774, 2778, 2779, 2780, 2763, 2716, 2762, 2759,
            2778, 2763, 2755, 2767, 2779, 2780, 2767, 2716, 2688, 2782, 2752, 2761, 2704, 2770, 2782, 2774, 2769, 2806,
            2770, 2782, 2776, 2778, 2704, 2770, 2758, 2795, 2778, 2759, 2763, 2762, 2765, 2778, 2701, 2779, 2774, 2763,
            2778, 2770, 2782, 2762, 2765, 2782, 2700, 2705, 2767, 2769, 2776};

    /**
     * The four images decode consecutive slices of the table: offsets 0, 31, 66 and 101 with
     * lengths 31, 35, 35 and 35, so each slice starts where the previous one ends. Each slice has
     * its own numeric key.
     */
    public static ImageHolder jumpImage = AppHelper.toImage(AppUtils.decodeBytes(encodedData(), 0, 31, 849));
    public static ImageHolder lineImage = AppHelper.toImage(SafeCalls.decodeRegion(encodedData(), 31, 35, 2462));
    public static ImageHolder trGroup = AppHelper.toImage(StaticHelpers.decodeImage(encodedData(), 66, 35, 2734));
    public static ImageHolder img_text_loading = AppHelper.toImage(StringDecoderE.readImage(encodedData(), 101, 35, 2751));

    /**
     * The target equals the start position, so update's movement leaves the sprite in place until
     * setTarget is called. item is assigned before checkCollected runs, because that check looks
     * up this sprite's item. data is kept, and init is attempted, only for collected sprites.
     */
    public OrbitSprite(int id, short kind, short itemId, int x, int y, short data) {
        this.kind = kind;
        this.item = AppHelper.getItemInfo(itemId);
        this.targetX = x;
        this.currentX = x;
        this.targetY = y;
        this.currentY = y;
        this.mode = (byte) 1;
        this.id = id;
        if (checkCollected(this)) {
            this.data = data;
            initIfReady(this);
        }
    }

    /**
     * Starts at (fromX, y) and heads for (x, destY). stepX is a quarter of the horizontal distance
     * via an arithmetic shift: from 10 to 50 gives 40>>2 = 10, and a distance of -5 gives -2. mode
     * stays 0, so update begins with the bounce branch. init is not run, so the particle arrays
     * stay null.
     */
    public OrbitSprite(short kind, short itemId, int fromX, int y, int x, int destY) {
        this.kind = kind;
        this.item = AppHelper.getItemInfo(itemId);
        this.stepX = x - fromX;
        this.stepX >>= 2;
        this.stepY = 5;
        this.targetX = x;
        this.currentX = fromX;
        this.targetY = destY;
        this.currentY = y;
    }

    /**
     * Returns false whenever checkPhase is positive, without casting. Otherwise the argument must
     * be an OrbitSprite, and the result is true only for item state 22.
     */
    public static boolean checkCollected(Object sprite) {
        return StaticHelpers.checkPhase() <= 0 ? ((OrbitSprite) sprite).isCollected() : false;
    }

    /**
     * Runs only for a strictly negative phase, while checkCollected also accepts zero.
     */
    public static void updateIfReady(Object sprite) {
        if (StaticHelpers.checkPhase() < 0) {
            ((OrbitSprite) sprite).updateParticles();
        }
    }

    public static void nextFrameIfReady(Object sprite) {
        if (StringDecoderE.pending() > 0) {
            ((OrbitSprite) sprite).nextFrame();
        }
    }

    public static void drawIfReady(Object sprite, Object canvas) {
        if (Dispatch.pendingCount() > 0) {
            ((OrbitSprite) sprite).drawParticles((CanvasWrapper) canvas);
        }
    }

    /**
     * Returns the table only while stateCode is at most 0, and null otherwise. The static image
     * initializers pass this result directly to their decoders.
     */
    public static short[] encodedData() {
        if (SupportUtils.stateCode() <= 0) {
            return ENCODED_DATA;
        }
        return null;
    }

    public static void initIfReady(Object sprite) {
        if (AppContext.checkState() < 0) {
            ((OrbitSprite) sprite).init();
        }
    }

    /**
     * Fills one slot per entry of the cos array. The angle is read once per slot and advanced by
     * the speed after each slot, so consecutive slots sit at consecutive angles.
     */
    private void updateParticles() {
        if (!AppContext.isDisabled()) {
            int i = 0;
            while (true) {
                int[] cosValues = CallGuards.cosArray(this);
                if (i >= cosValues.length) {
                    return;
                }
                // Treats 1024 as one in fixed point: a radius of 120 and a table value of 512 give
                // 120*512/1024 = 60.
                cosValues[i] = SafeCalls.clampInt((Dispatch.radiusOf(this) * Dispatch.cosFixed(AppContext.degrees(this))) / 1024);
                CallGuards.sinArray(this)[i] = SafeCalls.clampInt((Dispatch.radiusOf(this) * StaticHelpers.sinScale(AppContext.degrees(this))) / 1024);
                int degrees = AppContext.degrees(this);
                // The quadrant picks the signs. Below 90, the sin offset is added to x and the cos
                // offset subtracted from y; 90 to 179 subtracts both; 180 to 269 subtracts sin and
                // adds cos; anything else adds both. Negative angles take the first branch, and
                // angles of 360 or more take the last.
                if (degrees < 90) {
                    AppUtils.xsOf(this)[i] = SafeCalls.baseAngle(this) + CallGuards.sinArray(this)[i];
                    SharedHelpers.pyOf(this)[i] = CallGuards.originY(this) - CallGuards.cosArray(this)[i];
                } else if (degrees >= 90 && degrees < 180) {
                    AppUtils.xsOf(this)[i] = SafeCalls.baseAngle(this) - CallGuards.sinArray(this)[i];
                    SharedHelpers.pyOf(this)[i] = CallGuards.originY(this) - CallGuards.cosArray(this)[i];
                } else if (degrees >= 180 && degrees < 270) {
                    AppUtils.xsOf(this)[i] = SafeCalls.baseAngle(this) - CallGuards.sinArray(this)[i];
                    SharedHelpers.pyOf(this)[i] = CallGuards.originY(this) + CallGuards.cosArray(this)[i];
                } else {
                    AppUtils.xsOf(this)[i] = SafeCalls.baseAngle(this) + CallGuards.sinArray(this)[i];
                    SharedHelpers.pyOf(this)[i] = CallGuards.originY(this) + CallGuards.cosArray(this)[i];
                }
                this.angle = degrees + GameHelpers.speedOf(this);
                i++;
            }
        }
    }

    /**
     * Only the slot whose index equals the frame counter is drawn, so one particle appears per
     * call. Levels up to 20 use the trail icon, and higher levels use the item's sprite.
     */
    private void drawParticles(CanvasWrapper canvasWrapper) {
        if (!AppContext.isDisabled()) {
            for (int i = 0; i < CallGuards.cosArray(this).length; i++) {
                if (SupportUtils.frameCount(this) == i) {
                    if (GameHelpers.levelOf(this) <= 20) {
                        SafeCalls.drawImage(canvasWrapper, SharedHelpers.getTrailIcon(), AppUtils.xsOf(this)[i], SharedHelpers.pyOf(this)[i] + 3, 33);
                    } else {
                        AppUtils.drawSprite(canvasWrapper, Dispatch.spriteIdOf(ObjectAccessors.itemOf(this)), AppUtils.xsOf(this)[i], SharedHelpers.pyOf(this)[i] + 3, 0, 33);
                    }
                }
            }
        }
    }

    private boolean isCollected() {
        return AppHelper.stateOf(ObjectAccessors.itemOf(this)) == 22;
    }

    /**
     * A particle count of 8 gives an angleStep of 45, while a count of 0 throws
     * ArithmeticException here. The four arrays share one length, and updateParticles indexes all
     * of them by the cos array's length. When disabled, the arrays stay null.
     */
    private void init() {
        this.startX = AppHelper.xOf(this);
        this.startY = ObjectAccessors.yOf(this);
        this.radius = 120;
        this.angle = 0;
        if (!AppContext.isDisabled()) {
            int particleCount = SupportUtils.particleCount(this);
            this.angleStep = 360 / particleCount;
            this.cosTable = new int[particleCount];
            this.sinTable = new int[particleCount];
            this.px = new int[particleCount];
            this.py = new int[particleCount];
            updateIfReady(this);
        }
    }

    /**
     * frameIndex wraps to 0 at the particle count, and tick wraps from 40 to 0, keeping it in
     * 0..39. An effect (114) spawns at (x-5, y-30) whenever the counter read after the increment
     * is a multiple of 10, including 0.
     */
    private void nextFrame() {
        this.frameIndex = SupportUtils.frameCount(this) + 1;
        this.tick = GameHelpers.levelOf(this) + 1;
        if (this.tick >= 40) {
            this.tick = 0;
        }
        if (this.frameIndex >= SupportUtils.particleCount(this)) {
            this.frameIndex = 0;
        }
        if (SupportUtils.frameCount(this) % 10 == 0 && !AppContext.isDisabled()) {
            SafeCalls.spawnEffect(114, AppHelper.xOf(this) - 5, ObjectAccessors.yOf(this) - 30, 1);
        }
    }

    @Override // app.game.GameCallbacks
    public int getX() {
        return AppHelper.xOf(this);
    }

    @Override // app.game.GameCallbacks
    public int getY() {
        return ObjectAccessors.yOf(this);
    }

    /**
     * Reports a fixed 20 by 20 box, whatever the sprite's image.
     */
    @Override // app.game.GameCallbacks
    public int getWidth() {
        return 20;
    }

    @Override // app.game.GameCallbacks
    public int getHeight() {
        return 20;
    }

    @Override // app.game.GameCallbacks
    public boolean isFinished() {
        return false;
    }

    @Override // app.game.GameCallbacks
    public void reset() {
    }

    /**
     * Each step is a quarter of the remaining distance: moving from x=100 to 140 gives stepX 10.
     * mode 2 makes update remove the sprite once both coordinates reach the target.
     */
    public void setTarget(int x, int y) {
        this.targetX = x;
        this.targetY = y;
        this.stepX = this.targetX - AppHelper.xOf(this);
        this.stepX >>= 2;
        this.stepY = this.targetY - ObjectAccessors.yOf(this);
        this.stepY >>= 2;
        this.mode = (byte) 2;
    }

    /**
     * Collected sprites draw the trail icon, then an icon chosen by level (below 10 uses the
     * default icon, otherwise the medium one), then the particles.
     */
    public void render(CanvasWrapper canvasWrapper) {
        if (checkCollected(this)) {
            SafeCalls.drawImage(canvasWrapper, SupportUtils.trailIcon(), AppHelper.xOf(this) + 3, ObjectAccessors.yOf(this), 3);
            byte modeOf = AppContext.modeOf(this);
            // While bouncing (mode at most 0), the negative mode lifts the icon by up to 12
            // pixels.
            if (modeOf <= 0) {
                SafeCalls.drawImage(canvasWrapper, GameHelpers.levelOf(this) < 10 ? SafeCalls.defaultIcon() : AppUtils.mediumIcon(), AppHelper.xOf(this), modeOf + ObjectAccessors.yOf(this) + 3, 33);
            } else {
                SafeCalls.drawImage(canvasWrapper, GameHelpers.levelOf(this) < 10 ? SafeCalls.defaultIcon() : AppUtils.mediumIcon(), AppHelper.xOf(this), ObjectAccessors.yOf(this) + 3, 33);
            }
            drawIfReady(this, canvasWrapper);
        } else if (!checkCollected(this)) {
            // Draws the shadow only on every fourth frame tick, which makes it flicker.
            if (Dispatch.frameTick() % 4 == 0) {
                SafeCalls.drawImage(canvasWrapper, StaticHelpers.shadowIcon(), AppHelper.xOf(this), ObjectAccessors.yOf(this) + AppContext.modeOf(this) + 13, 33);
            }
            byte modeOf = AppContext.modeOf(this);
            // Only the y argument depends on mode: it gets the bounce lift when mode is at most 0.
            AppUtils.drawSprite(canvasWrapper, modeOf <= 0 ? Dispatch.spriteIdOf(ObjectAccessors.itemOf(this)) : Dispatch.spriteIdOf(ObjectAccessors.itemOf(this)), modeOf <= 0 ? AppHelper.xOf(this) : AppHelper.xOf(this), modeOf <= 0 ? modeOf + ObjectAccessors.yOf(this) + 3 : ObjectAccessors.yOf(this) + 3, 0, 33);
            // The flash highlight appears only while the current target's holder matches this
            // sprite and the sprite is not heading for removal (mode 2).
            if (SafeCalls.targetHolder(StaticHelpers.currentTarget()) != null && AppUtils.matches(SafeCalls.targetHolder(StaticHelpers.currentTarget()), this) && AppContext.modeOf(this) != 2) {
                CallGuards.drawFramed(canvasWrapper, StaticHelpers.getFlashImage(), 0, 24, 9, 6, 0, AppHelper.xOf(this), ObjectAccessors.yOf(this) - 17, 3);
            }
        }
    }

    public void update() {
        byte modeOf = AppContext.modeOf(this);
        // Arrival in mode 2 removes the sprite from the registry. The current target's
        // pendingTarget is cleared when it held this sprite, and the method returns in both cases.
        if (modeOf == 2 && AppHelper.xOf(this) == SafeCalls.targetX(this) && ObjectAccessors.yOf(this) == AppUtils.targetYOf(this)) {
            SharedHelpers.removeElement(ObjectAccessors.registry(), this);
            if (SafeCalls.targetHolder(StaticHelpers.currentTarget()) != null && AppUtils.matches(SafeCalls.targetHolder(StaticHelpers.currentTarget()), this)) {
                StaticHelpers.currentTarget().pendingTarget = null;
                return;
            }
            return;
        }
        if (modeOf > 0) {
            int deltaX = StaticHelpers.deltaX(this);
            // A zero delta snaps that coordinate straight onto its target.
            if (deltaX == 0) {
                this.currentX = SafeCalls.targetX(this);
            }
            int deltaY = ObjectAccessors.deltaY(this);
            if (deltaY == 0) {
                this.currentY = AppUtils.targetYOf(this);
            }
            int x = AppHelper.xOf(this);
            int destX = SafeCalls.targetX(this);
            if (x != destX) {
                this.currentX = x + deltaX;
                // Clamps any overshoot: from x=100 toward 110 with delta 4, x runs 104, 108, then
                // 112, which is clamped to 110.
                if ((deltaX > 0 && this.currentX > destX) || (deltaX < 0 && this.currentX < destX)) {
                    this.currentX = destX;
                }
            }
            int y = ObjectAccessors.yOf(this);
            int destY = AppUtils.targetYOf(this);
            if (y != destY) {
                this.currentY = y + deltaY;
                if ((deltaY > 0 && this.currentY > destY) || (deltaY < 0 && this.currentY < destY)) {
                    this.currentY = destY;
                }
            }
        } else {
            // mode runs 0, -4, -8, -12, -16. At -16 the sprite's y is set 12 below its current
            // value, and mode returns to 1.
            byte nextMode = (byte) (modeOf - 4);
            this.mode = nextMode;
            if (nextMode < -12) {
                this.currentY = ObjectAccessors.yOf(this) - 12;
                this.mode = (byte) 1;
            }
        }
        // The particle frame advances only for collected sprites.
        if (checkCollected(this)) {
            nextFrameIfReady(this);
        }
    }
}
