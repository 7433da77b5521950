/*
 * SpriteView is a Monster subclass that keeps the display state of one sprite and draws it. update
 * runs once per tick: it refreshes a rate at most once a second and runs a 20-tick ready countdown
 * that ends in a signal. It also rebuilds the two tooltip lines placed above the sprite and
 * handles the triggered animation, then hands over to Monster. draw paints the sprite, an optional
 * marker and label, one image per completed frame, and a cycling point image. Nearly every value
 * is read through static helpers that take the instance rather than through the fields directly.
 * The static fields are shared by every instance.
 */
package app.game;

import com.android.billingclient.api.BattleEvents;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.StringDecoderE;
import app.dispatch.CallGuards;

import app.util.SafeCalls;
import app.util.ObjectAccessors;
import app.util.AppUtils;

/**
 * Each instance owns one TooltipView. The static fields hold drawing settings and a class-wide
 * image.
 */
public class SpriteView extends Monster implements ChartListener {
    public int[] spriteOffsets;
    // must be initialised before sharedImage, whose initializer reads it
    private static final short[] encodedData = {
            1945, 2011, 2007, 2015, 2008, 2047, 2011, 2007, 2001, 2003, 1945, 2011,
            1999, 2018, 2003, 1998, 1986, 1987, 1988, 2003, 1924, 2002, 2014, 2007,
            1986, 2002, 2007, 1987, 1944, 1990, 2008, 2001, 1518, 1340
    };
    /**
     * Decodes entries 0 to 31 of encodedData with key 1974 when the class loads. Entries 32 and 33
     * are decoded one at a time later, as the separators for the two tooltip layouts in update.
     */
    public static ImageHolder sharedImage = AppHelper.loadImage(SafeCalls.decodeBytes(
            SpriteView.getEncodedData(), 0, 32, 1974
    ));
    public static boolean enabled = true;
    public static int flagMask;
    public static long lastFrameTime;
    public static int align;
    public static String defaultText;
    public static int layer;
    public static ImageHolder currentImage;
    public static int defaultKey;
    public static int idleState;
    public static int drawFlags;
    public int nextFrame;
    public int mode;
    /**
     * Full value by default; it only changes through setAlpha.
     */
    public int alpha = 255;
    public int scale = 100;
    public byte flipX;
    public byte flipY;
    public boolean invalid;
    public int[] frameTable;

    public String title;
    public String subtitle;
    public int width;
    public int height;
    public int frame;
    public int cycle;
    public int extraInt;
    public int extraCount;

    public boolean active;
    public int[] offsets;
    public int[] spriteSizes;
    public boolean hitReady;
    public boolean cancelled;
    public int rate;
    public long lastSecond;
    public long currentTime;
    boolean ready;
    public int spawnCount;
    public int lives;

    /**
     * tick counts updates while ready and wraps at 20. frameProgress holds the scaled frame
     * position computed in update.
     */
    int frameProgress = 0, tick = 0;

    /**
     * Returns the tick only while SupportUtils.getMinimum() is at most zero, and 0 otherwise. In
     * the latter case update sets tick to 1 on every call, so the 20-tick cycle never completes.
     * Casting a non-SpriteView argument throws ClassCastException.
     */
    public static int tickOf(Object o) {
        if (SupportUtils.getMinimum() <= 0){
            return ((SpriteView) o).tick;
        }
        return 0;
    }

    /**
     * Returns the shared array itself, not a copy, while the seed is non-negative, and null
     * otherwise. Callers pass the result straight to the decoders.
     */
    public static short[] getEncodedData() {
        if (StringDecoderE.getSeed() >= 0) {
            return encodedData;
        }
        return null;
    }

    /**
     * Yields the ready flag only while the ready limit is positive; otherwise update never counts
     * ticks.
     */
    public static boolean isReady(Object o) {
        if (AppUtils.getReadyLimit() > 0) {
            return ((SpriteView) o).ready;
        }
        return false;
    }

    public TooltipView tooltip;

    /**
     * The tooltip field must be assigned before Dispatch.getTooltip(this) is registered. Its
     * widget points back to this sprite.
     */
    public SpriteView(int x, int y, int width, int height, int cycle, int maxHealth) {
        super(x, y, width, height, cycle, maxHealth);
        tooltip = new TooltipView(AppHelper.createSource(), 0, 0);
        tooltip.widget = new Widget(null, this, 1, null);
        AppHelper.addTooltip(Dispatch.getTooltip(this));
    }

    @Override
    public void onEvent(int i, Object o) {
        // Only event id 1 is forwarded, as byte 1. Every other id is ignored.
        if (i == 1) AppUtils.sendEvent(AppHelper.getEventId(), (byte) 1);
    }

    @Override
    public void update() {
        TooltipView tooltip_ = Dispatch.getTooltip(this);

        tooltip_.shown = AppHelper.getShown();

        currentTime = ObjectAccessors.currentMillis();
        // refresh the rate at most once per second
        if (currentTime - Dispatch.getLastSecond(this) >= 1000){
            rate = GameHelpers.getState(this) - 1;
            lastSecond = currentTime; if (rate < 0) rate = 0;
        }
        // A non-enemy becomes ready when frames remain and the state is 0. An enemy at state 0
        // also becomes inactive.
        if (!StaticHelpers.isEnemy(this)) {
            if ((AppContext.getCurrentFrame(this) < AppContext.getFrameCount(this)) && (GameHelpers.getState(this) == 0)) ready = true;
        } else {
            if (GameHelpers.getState(this) == 0) {
                active = false;
                ready = true;
            }
        }
        // After 20 ready updates the counter resets, ready clears, and signal byte 2 is sent once.
        if (isReady(this)) {
            tick = tickOf(this) + 1;
            if (tick == 20) {
                tick = 0;
                ready = false;
                AppUtils.sendSignal(AppHelper.getEventId(), (byte) 2);
            }
        }
        int[] frameTable = StaticHelpers.getFrameTable(this);
        // Integer scaling of the current frame to the table length. With 8 entries, frame 3 and
        // count 4, the result is 8*3/4 = 6. A count of 0 throws ArithmeticException when the table
        // is present.
        frameProgress = (frameTable != null) ? frameTable.length * AppContext.getCurrentFrame(this) / AppContext.getFrameCount(this) : 0;
        if (BattleEvents.isShown(this)) {
            hitReady = false;
            int currentState = GameHelpers.getState(this);
            // The tooltip is rebuilt while the state is non-negative and frames remain, or while
            // the state is non-negative for an enemy, or while triggered.
            if (((currentState >= 0) && (AppContext.getCurrentFrame(this) < AppContext.getFrameCount(this))) || ((currentState >= 0) && StaticHelpers.isEnemy(this)) || Dispatch.isTriggered(this)) {
                String title;
                String subtitle;
                TooltipView tooltip = Dispatch.getTooltip(this);
                // A non-enemy title reads as current frame, separator, frame count. Enemies get an
                // empty title.
                if (!StaticHelpers.isEnemy(this)) {
                    StringBuilder sb = new StringBuilder();
                    BattleEvents.appendNumber(sb, AppContext.getCurrentFrame(this));
                    CallGuards.appendText(sb, AppContext.decodeChars(getEncodedData(), 32, 1, 1473));
                    BattleEvents.appendNumber(sb, AppContext.getFrameCount(this));
                    title = GameHelpers.buildString(sb);
                } else {
                    title = AppHelper.getEmptyString();
                }
                subtitle = AppContext.toText(GameHelpers.getState(this));
                int AppContext_width = AppContext.getX(this);
                int AppContext_someInt = ObjectAccessors.getBaseY(this);
                // Column 4 of the sprite size row is the vertical lift. With a base Y of 300 and a
                // lift of 40, the tooltip sits at 300 - 20 - 40 = 240.
                int AppUtils_offsetY = BattleEvents.getSpriteSizes()[SupportUtils.getSpriteIndex(this)][4];
                int offset = 20;
                BattleEvents.initLines(tooltip, new String[] {title, subtitle},
                        AppContext_width, (AppContext_someInt - offset) - AppUtils_offsetY);
            } else if ((AppContext.getCurrentFrame(this) == AppContext.getFrameCount(this)) && !StaticHelpers.isEnemy(this)) {
                String title;
                String subtitle;
                TooltipView tooltip = Dispatch.getTooltip(this);
                title = Dispatch.getDefaultText();
                StringBuilder sb = new StringBuilder();
                BattleEvents.appendNumber(sb, AppContext.getCurrentFrame(this));
                CallGuards.appendText(sb, BattleEvents.decodeString(getEncodedData(), 33, 1, 1299));
                BattleEvents.appendNumber(sb, AppContext.getFrameCount(this));
                subtitle = GameHelpers.buildString(sb);
                int AppContext_width = AppContext.getX(this);
                int AppContext_someInt = ObjectAccessors.getBaseY(this);
                int AppUtils_offsetY = BattleEvents.getSpriteSizes()[SupportUtils.getSpriteIndex(this)][4];
                int offset = 20;
                BattleEvents.initLines(tooltip, new String[] {
                                title,
                                subtitle
                        },
                        AppContext_width, (AppContext_someInt - offset) - AppUtils_offsetY);
            }
        }
        int state = GameHelpers.getState(this);
        // Overwrites the last tooltip line with the current state text. This assumes the tooltip
        // already holds at least one line.
        if (((state >= 0) && (AppContext.getCurrentFrame(this) < AppContext.getFrameCount(this))) || ((state >= 0) && StaticHelpers.isEnemy(this))) {
            String[] tooltipLines = SafeCalls.getLines(Dispatch.getTooltip(this));
            tooltipLines[tooltipLines.length - 1] = AppContext.toText(state);
        }
        // Triggered sprites hide the tooltip and draw image 98 at the current frame. The index is
        // currentFrame - 1, so the current frame must be at least 1.
        if (Dispatch.isTriggered(this)) {
            TooltipView tooltip = Dispatch.getTooltip(this);
            tooltip.shown = false;
            int AppContext_width = AppContext.getX(this);
            int[] triggerFrameTable = StaticHelpers.getFrameTable(this);
            int currentFrame = AppContext.getCurrentFrame(this);
            int frameX = triggerFrameTable[currentFrame - 1];
            int[] sprite = BattleEvents.getSpriteSizes()[SupportUtils.getSpriteIndex(this)];
            // Column 3 is the sprite width. Halving it centres the image on the frame's x offset.
            SafeCalls.drawSprite(98, AppContext_width + frameX - (sprite[3] / 2), ObjectAccessors.getBaseY(this) + AppHelper.getSpriteOffsets(this)[currentFrame - 1] - sprite[4], 1);
            this.frame = AppContext.getCurrentFrame(this) - 1;
            // On even ticks the shared state is reset to idle. Reaching the last frame shows the
            // tooltip again and arms hitReady.
            if (Dispatch.getTick() % 2 == 0) AppContext.setState(StaticHelpers.getIdleState());
            if (AppContext.getCurrentFrame(this) == AppContext.getLastFrame(this)) {
                Dispatch.getTooltip(this).shown = true;
                hitReady = true;
                cancelled = false;
            }
        }
        // Runs last, so Monster's update sees the ready, rate and frame values set above.
        super.update();
    }

    @Override
    public void draw(CanvasWrapper canvasWrapper) {
        int index = SupportUtils.getSpriteIndex(this);
        // Sprite index 0 draws nothing at all, including the labels, frames and point image.
        if (index != 0) {
            AppUtils.drawImageAt(canvasWrapper, index, AppContext.getX(this), ObjectAccessors.getBaseY(this), 0, StaticHelpers.getLayer());
            // When the default target belongs to this sprite, a 9-by-6 region of the current image
            // is drawn one pixel above the sprite top. The label then sits 20 pixels above the top
            // instead of 17.
            if ((StaticHelpers.getTarget(StaticHelpers.getDefaultKey()) != null) && AppUtils.isOwnedBy(StaticHelpers.getTarget(StaticHelpers.getDefaultKey()), this)) {
                ImageHolder image = StaticHelpers.getCurrentImage();
                int sx = 0;
                int sy = 0;
                int sw = 9;
                int sh = 6;
                int x = AppContext.getX(this);
                int y = (ObjectAccessors.getBaseY(this) - BattleEvents.getSpriteSizes()[SupportUtils.getSpriteIndex(this)][4]) - 1;
                int flags = 0 | BattleEvents.getDrawFlags();
                int flags2 = flags | SafeCalls.getFlagMask();
                CallGuards.drawSpriteFrame(canvasWrapper, image, sx, sy, sw, sh, 0, x, y, flags2);
                String s = CallGuards.getText(this);
                if (s != null) {
                    String text = s;
                    int width = AppContext.getX(this);
                    int baseY = ObjectAccessors.getBaseY(this);
                    int spriteOffset = BattleEvents.getSpriteSizes()[SupportUtils.getSpriteIndex(this)][4];
                    int y2 = (baseY - spriteOffset) - 20;
                    int x2 = width;
                    int color = 2;
                    Dispatch.drawLabel(BattleEvents.getFont(), canvasWrapper, text, x2, y2, color, SupportUtils.getAlign());
                }
            } else {
                String s = CallGuards.getText(this);
                if (s != null) {
                    String text = s;
                    int width2 = AppContext.getX(this);
                    int baseY2 = ObjectAccessors.getBaseY(this);
                    int spriteOffset2 = BattleEvents.getSpriteSizes()[SupportUtils.getSpriteIndex(this)][4];
                    Dispatch.drawLabel(BattleEvents.getFont(), canvasWrapper, text, width2, (baseY2 - spriteOffset2) - 17, 2, SupportUtils.getAlign());
                }
            }
            try {
                // Draws one image per completed frame i from 0 up to the current frame. Each is
                // placed at the frame table's x plus the sprite offset y, shifted left by half the
                // width and up by the lift.
                for (int i = 0; i < AppContext.getCurrentFrame(this); i++) {
                    ImageHolder imageToDraw = ObjectAccessors.nextImage();
                    int frameX = StaticHelpers.getFrameTable(this)[i];
                    int[][] spriteSizes2 = BattleEvents.getSpriteSizes();
                    int index2 = SupportUtils.getSpriteIndex(this);
                    int[] sprite = spriteSizes2[index2];
                    int spriteOffsetX = (sprite[3] / 2);
                            int baseY3 = ObjectAccessors.getBaseY(this);
                            int spriteOffsetY = AppHelper.getSpriteOffsets(this)[i];
                            int spriteOffsetYBase = (sprite[4]);
                    int frameY = (baseY3 + spriteOffsetY);
                    SafeCalls.drawImage(canvasWrapper, imageToDraw, (AppContext.getX(this) + frameX) - spriteOffsetX, frameY - spriteOffsetYBase, 0);
                }
            } catch(Exception e) {
                // the remaining frames are skipped once one fails
            }
            // A point image is drawn only with a non-negative index, a state list and mode 0. Its
            // x is X + point x + half width + 5, and its y is 15 above the base plus the point's
            // offset.
            int nextIndex = GameHelpers.getNextIndex(this);
            if (nextIndex >= 0) {
                BattleStateList stateList = CallGuards.getStateList(this);
                if ((stateList != null) && (SupportUtils.getMode(this) == 0)) {
                    BattlePoint battlePoint = AppContext.getPointArray(stateList)[nextIndex];
                    int pointImageId = StaticHelpers.getPointImageId(battlePoint);
                    int width3 = AppContext.getX(this) + GameHelpers.getPosX(battlePoint) + (BattleEvents.getSpriteSizes()[SupportUtils.getSpriteIndex(this)][3] / 2) + 5;
                    int baseY4 = ObjectAccessors.getBaseY(this);
                    int offset = 15;
                    int y3 = (baseY4 - offset) + CallGuards.getPointOffset(battlePoint);
                    int flags3 = 0 | AppContext.getFlags();
                    AppUtils.drawImageAt(canvasWrapper, pointImageId, width3, y3, 0, flags3 | SafeCalls.getFlagMask());
                    if (Dispatch.getTick() % 2 == 0) {
                        // Advances on even ticks and wraps. With 4 points, index 3 gives 4, which
                        // becomes 0.
                        nextFrame = GameHelpers.getNextIndex(this) + 1;
                        if (nextFrame >= AppContext.getPointArray(CallGuards.getStateList(this)).length) nextFrame = 0;
                    }
                }
            }
        }
    }

    public void setFrame(int frame) {
        this.frame = frame;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public void setFlip(byte horizontal, byte vertical) {
        flipX = horizontal;
        flipY = vertical;
    }

    public void setLayer(int layer) {
        // Writes the static field, so the new layer applies to every SpriteView, not just this
        // one.
        SpriteView.layer = layer;
    }

    public void invalidate() {
        // Only sets the flag; nothing here clears it.
        invalid = true;
    }
}
