/*
 * Drives one enemy-style fighter through a numbered state machine and draws it each frame.
 * update() first probes the ground under the fighter with updatePath(), then dispatches on the
 * state value. States cover easing toward a goal point, running a skill, a rise-and-return flight,
 * a fall and a hit. startSkill() stores the skill's targets, their paired values and the skill
 * kind; updateAi() then uses the advancing animCount to fire hits on particular frames. The static
 * one-argument accessors cast an Object to Fighter and return a field or run a method only when a
 * helper check has the required sign, otherwise falling back to 0, false or null.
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

public class Fighter extends Character {
    public int[] fallAnim;
    /**
     * Static, so one sheet is shared by every Fighter; both load methods replace it with a new
     * empty SpriteSheet before loading.
     */
    public static SpriteSheet spriteSheet;
    /**
     * Slices of this array are read by fixed offset, length and key: 0/24 at class init, 24, 26,
     * 38 and 43 in loadSkillSheet, and 66, 68, 80 and 85 in loadBaseSheet. Inserting or removing
     * entries shifts every later slice.
     */
    private static final short[] encodedShorts = {2391, 2325, 2329, 2321, 2326, 2353, 2325, 2329, 2335, 2333, 2391,
            2315, 2320, 2329, 2332, 2327, 2319, 2362, 2321, 2335, 2390, 2312, 2326, 2335, 2328, 2383, 852, 798, 797,
            797, 798, 792, 783, 799, 794, 783, 794, 852, 626, 569, 572, 553, 572, 656, 730, 729, 729, 730, 732, 715,
            731, 734, 715, 734, 656, 654, 655, 654, 656, 726, 722, 728, 657, 719, 721, 728, 2361, 2414, 1445, 1519,
            1516, 1516, 1519, 1513, 1534, 1518, 1515, 1534, 1515, 1445, 2343, 2412, 2409, 2428, 2409, 2120, 2050,
            2049, 2049, 2050, 2052, 2067, 2051, 2054, 2067, 2054, 2120, 2134, 2135, 2135, 2120, 2062, 2058, 2048,
            2121, 2071, 2057, 2048};
    /**
     * Runs once at class initialization, built from the first 24 entries of the packed data.
     */
    public static ImageHolder sharedImage = AppHelper.loadImage(AppContext.decode(encodedData(), 0, 24, 2424));
    public int spawnX;
    public int spawnY;
    /**
     * Holds the x recorded by updatePath on each call, before any ground check.
     */
    public int lastX;
    /**
     * Cursor into the current animation. setPathValues advances and wraps it, and updateAi
     * compares it with the hit frames 8, 13 and 18 and clamps it to 8 for skill kind 7.
     */
    int animCount;
    /**
     * Sprite frame chosen by setPathValues and passed to drawFrame in draw.
     */
    int pathValue;
    /**
     * Vertical offset added to the sprite's y in the in-world branch of draw.
     */
    int animTick;
    /**
     * While set, updateWithTarget raises the fighter each tick. It is set by startSkill kind 3 and
     * by startFlying, and cleared when the rise passes -500.
     */
    boolean finished;
    /**
     * Paired by index with frames. Every loop over frames reads frameIndices[index], so it must be
     * at least as long as frames.
     */
    int[] frameIndices;
    boolean returning;
    /**
     * Step counter for the flight. It grows by 1 per tick while rising and by 2 per tick while
     * returning, and is reset to 0 between phases.
     */
    int jumpCount;
    /**
     * Step count of the effect burst in draw. Effects are placed 50 pixels further out per step,
     * and the count is reset at 50.
     */
    int summonCount;
    Actor[] frames;
    /**
     * Skill kind from startSkill. It selects the branch in updateAi (0, 1, 2 or 7) and the effect
     * id used by the burst in draw.
     */
    byte frameType;
    /**
     * Ground y found by updatePath, either taken from targetY(this) or probed in 24-pixel steps
     * below the fighter.
     */
    public int targetY;
    /**
     * Set when the map tile under the fighter is 0, which makes updatePath probe downward for
     * solid ground.
     */
    boolean blocked;
    /**
     * Number of downward probes used in the current updatePath call. The probe gives up at 10.
     */
    int retries;
    /**
     * While true, draw emits the spreading effect burst. It is set when a finisher lands its hit
     * and when the flight return reaches the ground.
     */
    private boolean attacking;
    /**
     * Set by setTarget(Character) and cleared by setTarget(Actor), so at most one of it and target
     * is non-null after either call.
     */
    public Character targetCharacter;
    /**
     * Set to 50 by recover().
     */
    public int idleTimer;
    public boolean skillFlag;
    public boolean moveFlag;
    public boolean visible = true;
    public boolean enabled = true;
    public int[] durations = {0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1};
    public int[] spriteIdsA = {37, 37, 37, 38, 38, 38, 39, 39, 40, 40, 40, 39, 39, 39, 38, 38, 38};
    public int[] spriteIdsB = {1, 1, 1, 1, 2, 2, 2, 2, 3, 3, 3, 3, 2, 2, 2};
    public int[] spriteIdsC = {1, 1, 2, 2, 3, 3, 2};
    public int[] spriteIdsD = {0, 0, 34, 34, 35, 35, 36, 36, 2, 2, 1, 1};
    public int[] spriteIdsE = {0, 0, 0, 4, 4, 6, 6, 9, 9, 10, 10, 13, 13, 15, 15, 17, 17, 19, 19, 21, 21, 23, 23};
    public int[] spriteIdsF = {0, 0, 1, 1, 4, 4, 6, 6, 8, 8, 25, 25, 26, 26, 28, 28, 30, 30, 32, 32, 2, 2, 1, 1};
    public int[] spriteIdsG = {37, 37, 5, 5, 7, 7, 11, 11, 14, 14, 16, 16, 18, 18, 20, 20, 22, 22, 24, 24};
    public int[] spriteIdsH = {37, 37, 37, 38, 38, 5, 5, 7, 7, 11, 11, 27, 27, 29, 29, 31, 31, 33, 33, 38, 38};
    public int[] spriteIdsI = {8, 8, 9, 9, 10, 10, 12, 12};
    public int[] spriteIdsJ = {0, 0, 1, 1, 4, 4, 6, 6, 8, 8, 25, 25, 26, 26, 28, 28, 30, 30, 32, 32, 2, 2, 1, 1};
    byte[] signs = {-1, 1};
    /**
     * Set by die() together with hp 0.
     */
    public boolean knockedOut = false;
    /**
     * Set only for sprite set 2, which loads the same alternate sprites as set 1.
     */
    public boolean alternate;

    /**
     * The spawn x is shifted right by 20 while y is not: startX 100, startY 50 gives x and originX
     * 120, and y and originY 50. spriteSet 0 loads the normal sprites, 1 and 2 load the alternate
     * ones, and any other value loads none. The fighter starts in state 2, which update() routes
     * to moveTowardPlayer.
     */
    public Fighter(int type, short startX, short startY, int startRank, int startHp, int startPower, int spriteSet) {
        originX = x = startX + 20;
        y = startY;
        originY = startY;
        typeId = type;
        hp = startHp;
        power = startPower;
        rank = startRank;
        energy = 100;
        speed = (byte) 6;
        maxEnergy = 100;
        AppUtils.register(this);
        if (spriteSet == 0) {
            SupportUtils.loadSprites(this);
        }
        if (spriteSet == 1) {
            StaticHelpers.loadAltSprites(this);
        }
        if (spriteSet == 2) {
            StaticHelpers.loadAltSprites(this);
            alternate = true;
        }
        state = 2;
    }

    /**
     * Casts to Fighter, so a non-Fighter argument throws ClassCastException. The same
     * cast-and-check pattern is used by each static one-argument accessor below.
     */
    public static int getAnimTick(Object fighter) {
        return SharedHelpers.guard() <= 0 ? ((Fighter) fighter).animTick : 0;
    }

    public static void drawShadowOn(Object fighter, Object canvas) {
        if (StaticHelpers.mode() < 0) {
            ((Fighter) fighter).drawShadow((CanvasWrapper) canvas);
        }
    }

    public static void updateWithTargetOn(Object fighter) {
        if (AppUtils.tick() > 0) {
            ((Fighter) fighter).updateWithTarget();
        }
    }

    /**
     * Returns null when the check is positive, and that null is then what the decode calls
     * receive.
     */
    public static short[] encodedData() {
        return SharedHelpers.guard() <= 0 ? encodedShorts : null;
    }

    public static void moveTowardTargetOn(Object fighter) {
        if (CallGuards.flag() <= 0) {
            ((Fighter) fighter).moveTowardTarget();
        }
    }

    public static boolean isAttacking(Object fighter) {
        return StringDecoderE.check() >= 0 ? ((Fighter) fighter).attacking : false;
    }

    public static Actor[] getFrames(Object fighter) {
        return Dispatch.framesCount() > 0 ? ((Fighter) fighter).frames : null;
    }

    public static int[] getFrameIndices(Object fighter) {
        return GameHelpers.flag() > 0 ? ((Fighter) fighter).frameIndices : null;
    }

    public static boolean isBlocked(Object fighter) {
        return StaticHelpers.mode() <= 0 ? ((Fighter) fighter).blocked : false;
    }

    public static void moveTowardPlayerOn(Object fighter) {
        if (AppContext.flagA() < 0) {
            ((Fighter) fighter).moveTowardPlayer();
        }
    }

    public static int getJumpCount(Object fighter) {
        return SafeCalls.flagC() > 0 ? ((Fighter) fighter).jumpCount : 0;
    }

    public static void onTickOn(Object fighter) {
        if (SafeCalls.flagC() > 0) {
            ((Fighter) fighter).onTick();
        }
    }

    public static boolean isFinished(Object fighter) {
        return StaticHelpers.mode() < 0 ? ((Fighter) fighter).finished : false;
    }

    public static byte getFrameType(Object fighter) {
        return StaticHelpers.mode() < 0 ? ((Fighter) fighter).frameType : (byte) 0;
    }

    public static void updatePathOn(Object fighter) {
        if (AppUtils.tick() > 0) {
            ((Fighter) fighter).updatePath();
        }
    }

    public static int getAnimCount(Object fighter) {
        return GameHelpers.flag() > 0 ? ((Fighter) fighter).animCount : 0;
    }

    public static int getRetriesOf(Object fighter) {
        return GameHelpers.flag() > 0 ? ((Fighter) fighter).retries : 0;
    }

    /**
     * Casts only to Character, so it also serves characters that are not Fighters.
     */
    public static short levelOf(Object character) {
        return AppContext.flagA() <= 0 ? ((Character) character).level : (short) 0;
    }

    public static boolean isReturning(Object fighter) {
        return Dispatch.framesCount() >= 0 ? ((Fighter) fighter).returning : false;
    }

    /**
     * Draws the shadow image at the fighter's position with anchor 3. It then draws one tile strip
     * the full screen wide, starting offsetX above the camera's y and extending offsetX past the
     * view at both top and bottom.
     */
    private void drawShadow(CanvasWrapper canvas) {
        SafeCalls.drawImageAt(canvas, SupportUtils.shadowImage(), AppContext.posX(this), AppContext.yOf(this), 3);
        ObjectAccessors.drawTile(canvas, CallGuards.cameraX(), AppHelper.cameraY() - SafeCalls.offsetX(),
                SharedHelpers.getScreenWidth(), ObjectAccessors.viewHeight() + SafeCalls.offsetX() * 2);
    }

    /**
     * Used for states 0 and 1. Every fifth tick it spawns effect 167 at a point between half a
     * width left and right of x, and between half a height and a full height below yAt. x moves a
     * quarter of the remaining gap per tick: from 100 toward 140 it goes 110, 117, 122 and so on.
     * Integer division means a gap of 3 or less gives no further step. y is set a quarter of the
     * way from targetY(this) toward yOf(this).
     */
    private void moveTowardTarget() {
        Dispatch.setAnim(this,
                SafeCalls.usesAltSprites(this) ? CallGuards.walkAnim(this) : AppContext.getIdleAnim(this));
        if (Dispatch.tick() % 5 == 0) {
            SafeCalls.spawnEffect(167,
                    StaticHelpers.range(AppContext.xOf(this) - AppHelper.widthOf(this) / 2,
                            AppContext.xOf(this) + AppHelper.widthOf(this) / 2),
                    StaticHelpers.range(SafeCalls.yAt(this) + Dispatch.heightOf(this) / 2,
                            SafeCalls.yAt(this) + Dispatch.heightOf(this)), 1);
        }
        int currentX = AppContext.xOf(this);
        int goalX = StaticHelpers.targetX(this);
        if (currentX != goalX || StaticHelpers.targetY(this) != AppContext.yOf(this)) {
            x = currentX + (goalX - currentX) / 4;
            int currentY = StaticHelpers.targetY(this);
            y = currentY + (AppContext.yOf(this) - currentY) / 4;
        }
    }

    /**
     * State 7 routes here, so that state performs no per-tick work.
     */
    private void onTick() {}

    /**
     * Same easing as moveTowardTarget but without the spawned effect. This is the default state
     * set by the constructor, recover and the end of most skills.
     */
    private void moveTowardPlayer() {
        Dispatch.setAnim(this,
                SafeCalls.usesAltSprites(this) ? CallGuards.walkAnim(this) : AppContext.getIdleAnim(this));
        int currentX = AppContext.xOf(this);
        int goalX = StaticHelpers.targetX(this);
        if (currentX != goalX || StaticHelpers.targetY(this) != AppContext.yOf(this)) {
            x = currentX + (goalX - currentX) / 4;
            int currentY = StaticHelpers.targetY(this);
            y = currentY + (AppContext.yOf(this) - currentY) / 4;
        }
    }

    /**
     * Runs at the start of every update. Ground is searched only when the tile y is positive and
     * the point under the fighter is not solid; otherwise blocked and targetY keep their previous
     * values.
     */
    private void updatePath() {
        byte tileSize = SharedHelpers.getTileSize();
        int currentX = lastX = AppContext.xOf(this);
        // Reset here so each call starts probing from the first step rather than continuing an
        // earlier search.
        retries = 0;
        int tileY = GameHelpers.tileY(this);
        if (tileY > 0 && !SafeCalls.isSolid(currentX, tileY, 2)) {
            if (StaticHelpers.tileAt(AppContext.posX(this) / tileSize,
                    GameHelpers.tileY(this) / tileSize) == 0) {
                // An empty map cell under the fighter means there is no ground here, so the probe
                // loop below runs.
                blocked = true;
            } else if (StaticHelpers.tileAt(AppContext.posX(this) / tileSize,
                    GameHelpers.tileY(this) / tileSize) != 0
                    && !SafeCalls.isSolid(AppContext.posX(this), GameHelpers.tileY(this), 2)) {
                // A non-empty but non-solid cell clears blocked and takes the current point as the
                // ground, so the loop below returns on its first check.
                lastX = AppContext.xOf(this);
                targetY = StaticHelpers.targetY(this);
                blocked = false;
            }
            // Probe one tile lower at a time, at most 10 times, until solid ground is found
            int nextY;
            do {
                if (!isBlocked(this)) {
                    return;
                }
                // Probe n checks tileY + 24n, so 10 probes cover at most 240 pixels below. Giving
                // up returns before the snap below, leaving targetY at the last probe.
                int attempts = getRetriesOf(this);
                if (attempts >= 10) {
                    return;
                }
                attempts++;
                retries = attempts;
                nextY = targetY = GameHelpers.tileY(this) + 24 * attempts;
            } while (!SafeCalls.isSolid(AppContext.posX(this), nextY, 2));
            // Snaps down to a 24-pixel boundary of the tile y, not of the probe: a tile y of 50
            // gives targetY 48. Values already on a boundary, such as 48, are left as the probe
            // set them.
            int groundY = GameHelpers.tileY(this);
            if (groundY % 24 != 0) {
                targetY = groundY - groundY % 24;
            }
        }
    }

    /**
     * Handles state 4 in two phases. Rising sets y jumpCount above targetY(this), with jumpCount
     * growing by one each tick. Once targetY is at or above -500 in the negative direction, the
     * returning phase starts, and that phase can begin in the same call. Returning adds 2 per tick
     * below targetY(this) until it passes yOf(this). Then y snaps to that ground, the state goes
     * back to 2 and attacking starts the effect burst in draw.
     */
    private void updateWithTarget() {
        if (isFinished(this)) {
            int rise = jumpCount = getJumpCount(this) + 1;
            y = StaticHelpers.targetY(this) - rise;
            Dispatch.setAnim(this, AppHelper.fallAnim(this));
            if (StaticHelpers.targetY(this) <= -500) {
                finished = false;
                returning = true;
                jumpCount = 0;
            }
        }
        if (isReturning(this)) {
            // x is taken from AppUtils.speedOf on every returning tick.
            x = AppUtils.speedOf(this);
            y = (jumpCount = getJumpCount(this) + 2) + StaticHelpers.targetY(this);
            Dispatch.setAnim(this, ObjectAccessors.returnAnim(this));
            int currentY = StaticHelpers.targetY(this);
            int groundY = AppContext.yOf(this);
            if (currentY > groundY) {
                y = groundY;
                returning = false;
                jumpCount = 0;
                state = 2;
                BattleConfig.value = 10;
                attacking = true;
            }
        }
    }

    /**
     * Strict check here (< 0), unlike the <= 0 checks in the other SharedHelpers-guarded
     * accessors.
     */
    public static int getPathValue(Object fighter) {
        return SharedHelpers.guard() < 0 ? ((Fighter) fighter).pathValue : 0;
    }

    public static boolean hasLevelSet(Object character) {
        return SharedHelpers.guard() <= 0 ? ((Character) character).levelSet : false;
    }

    public static int getSummonCount(Object fighter) {
        return SupportUtils.mode() < 0 ? ((Fighter) fighter).summonCount : 0;
    }

    /**
     * Stops motion, enters skill state 3, restarts the animation and faces the actor; equal x
     * faces left (-1). If the actor is within two widths horizontally and two heights vertically,
     * the fighter snaps to one width beside it and uses attackType 0. For example, with a width of
     * 30, x 100 and actor x 140, the gap of 40 is under 60, so x becomes 110. Otherwise attackType
     * is 1 for a ranged approach.
     */
    @Override
    public void setTarget(Actor actor) {
        enabled = true;
        targetCharacter = null;
        target = actor;
        velocityY = 0;
        velocityX = 0;
        state = 3;
        animCount = 0;
        int goalX = AppContext.actorX(actor);
        int currentX = AppContext.xOf(this);
        direction = goalX > currentX ? 1 : -1;
        int goalY = ObjectAccessors.yOfActor(actor);
        if (SafeCalls.abs(goalX - currentX) < CallGuards.widthOf(this) * 2
                && SafeCalls.abs(goalY - StaticHelpers.targetY(this))
                < AppContext.heightOf(this) * 2) {
            x = AppContext.xOf(this) < goalX ? goalX - CallGuards.widthOf(this)
                    : CallGuards.widthOf(this) + goalX;
            attackType = 0;
        } else {
            attackType = 1;
        }
    }

    /**
     * Same range test and snap as the Actor overload, but it keeps the character in
     * targetCharacter and clears target.
     */
    @Override
    public void setTarget(Character other) {
        targetCharacter = other;
        enabled = true;
        target = null;
        velocityY = 0;
        velocityX = 0;
        state = 3;
        animCount = 0;
        int goalX = AppContext.xOf(other);
        int currentX = AppContext.xOf(this);
        direction = goalX > currentX ? 1 : -1;
        int goalY = StaticHelpers.targetY(other);
        if (SafeCalls.abs(goalX - currentX) < CallGuards.widthOf(this) * 2
                && SafeCalls.abs(goalY - StaticHelpers.targetY(this))
                < AppContext.heightOf(this) * 2) {
            x = AppContext.xOf(this) < goalX ? goalX - CallGuards.widthOf(this)
                    : CallGuards.widthOf(this) + goalX;
            attackType = 0;
        } else {
            attackType = 1;
        }
    }

    /**
     * Advances animCount and wraps it past the last index. With 4 values the sequence is 1, 2, 3,
     * 0, 1. The value at the new position becomes pathValue. An empty array still indexes
     * values[0] and throws.
     */
    @Override
    public void setPathValues(int[] values) {
        if ((animCount = getAnimCount(this) + 1) > values.length - 1) {
            animCount = 0;
        }
        pathValue = values[getAnimCount(this)];
    }

    /**
     * Kinds below 3 and kind 7 enter skill state 3, where updateAi runs the attack frame by frame.
     * Kind 3 starts the flight in state 4. Kind 4 applies every hit at once without changing
     * state. Other kinds only store the data.
     */
    public void startSkill(Actor[] targets, int[] values, byte type) {
        frames = targets;
        frameIndices = values;
        frameType = (byte) type;
        animCount = 0;
        if (type < 3) {
            state = 3;
        }
        if (type == 3) {
            finished = true;
            state = 4;
        }
        if (type == 4) {
            int index = 0;
            while (true) {
                Actor[] currentTargets = getFrames(this);
                if (index >= currentTargets.length) {
                    break;
                }
                // Each target is hit with the value at the same index in frameIndices.
                GameHelpers.applyHit(currentTargets[index], getFrameIndices(this)[index], 0, false, false);
                index++;
            }
        }
        if (type == 7) {
            state = 3;
        }
    }

    /**
     * Nothing is drawn without a current sheet or when hidden. The first branch draws only the
     * sprite at its draw position. The second draws in world space with an optional shadow, a
     * vertical offset, the health bar and the attack burst. When levelSet is true, a level sprite
     * replaces the frame and its flip value is 2 instead of 1.
     */
    @Override
    public void draw(CanvasWrapper canvas) {
        SpriteSheet sheet = StaticHelpers.currentSheet();
        if (sheet != null && !ObjectAccessors.isHidden(this)) {
            if (SharedHelpers.isFighterVisible(this)) {
                if (!hasLevelSet(this)) {
                    AppHelper.drawFrame(sheet, canvas, getPathValue(this),
                            SupportUtils.drawX(this), Dispatch.drawY(this),
                            SupportUtils.facing(this) == 1 ? 0 : 1, 2);
                } else {
                    AppUtils.drawLevelSprite(canvas, levelOf(this),
                            SupportUtils.drawX(this), Dispatch.drawY(this),
                            SupportUtils.facing(this) == 1 ? 0 : 2, 33);
                }
            } else {
                // The shadow is skipped for state 0.
                if (CallGuards.hasShadow(this) && ObjectAccessors.stateOf(this) != 0) {
                    drawShadowOn(this, canvas);
                }
                // Shifts drawing down by offsetX for the sprite only. The matching negative
                // translate below must stay paired with this one, or the health bar and all later
                // drawing would be offset.
                SupportUtils.translate(canvas, 0, SafeCalls.offsetX());
                if (!hasLevelSet(this)) {
                    SpriteSheet currentSheet = StaticHelpers.currentSheet();
                    int frame = getPathValue(this);
                    int drawX = AppContext.xOf(this);
                    int drawY = StaticHelpers.targetY(this);
                    AppHelper.drawFrame(currentSheet, canvas, frame, drawX, getAnimTick(this) + drawY,
                            SupportUtils.facing(this) == 1 ? 0 : 1, 2);
                } else {
                    AppUtils.drawLevelSprite(canvas, levelOf(this), AppContext.xOf(this),
                            StaticHelpers.targetY(this) + getAnimTick(this) - 9,
                            SupportUtils.facing(this) == 1 ? 0 : 2, 33);
                }
                SupportUtils.translate(canvas, 0, -SafeCalls.offsetX());
                // Health bar made of two halves; the right half fills once the left one is full
                int barWidth = StaticHelpers.imageWidth(SharedHelpers.barImageOf(this));
                int barHeight = CallGuards.imageHeight(SharedHelpers.barImageOf(this));
                // The left half starts one bar width left of x, so the two halves are centered on
                // x. The bar sits 5 pixels above the top of the fighter.
                int barX = AppContext.xOf(this) - barWidth;
                int barY = StaticHelpers.targetY(this) - AppContext.heightOf(this) - 5;
                // The fill spans two bar widths for 0 to 100 percent. With a barWidth of 20, 75
                // percent gives 30, so the left half is full at 20 and the right half gets 10. 40
                // percent gives 16 on the left and 0 on the right.
                int leftFill = barWidth * 2 * ObjectAccessors.hpPercent(this) / 100;
                int rightFill;
                if (leftFill > barWidth) {
                    rightFill = leftFill - barWidth;
                    if (rightFill > 0) {
                        leftFill = barWidth;
                    } else {
                        leftFill = barWidth;
                        rightFill = 0;
                    }
                } else {
                    rightFill = 0;
                }
                // Both background halves are drawn before the fills so the fills appear on top.
                SafeCalls.drawImageAt(canvas, ObjectAccessors.barImage(), barX, barY, 20);
                ImageHolder background = ObjectAccessors.barImage();
                int rightX = barX + barWidth;
                SafeCalls.drawImageAt(canvas, background, rightX, barY, 20);
                CallGuards.drawRegion(canvas, SharedHelpers.barImageOf(this), 0, 0, leftFill, barHeight, 0, barX, barY,
                        20);
                CallGuards.drawRegion(canvas, SharedHelpers.barImageOf(this), 0, 0, rightFill, barHeight, 0, rightX, barY,
                        20);
                if (isAttacking(this)) {
                    // Advanced once per draw call, so the burst runs for 50 drawn frames. Each
                    // frame adds a mirrored pair of effects 50 pixels further out, reaching 2500
                    // pixels on each side. Effect 19 is used for finishers (kind 2) and 22
                    // otherwise.
                    summonCount = getSummonCount(this) + 1;
                    int rightEffectId = getFrameType(this) == 2 ? 19 : 22;
                    CallGuards.addEffect(new Effect(rightEffectId,
                            AppContext.xOf(this) + getSummonCount(this) * 50,
                            StaticHelpers.targetY(this) + 25, 2, 1, -1));
                    int leftEffectId = getFrameType(this) == 2 ? 19 : 22;
                    CallGuards.addEffect(new Effect(leftEffectId,
                            AppContext.xOf(this) - getSummonCount(this) * 50,
                            StaticHelpers.targetY(this) + 25, 2, 1, -1));
                    if (getSummonCount(this) == 50) {
                        summonCount = 0;
                        attacking = false;
                    }
                }
            }
        }
    }

    @Override
    public int getX() {
        return AppContext.xOf(this);
    }

    @Override
    public void setLevel(short newLevel) {
        // Makes draw use the level sprite instead of the sheet frame until clearLevel() runs.
        levelSet = true;
        level = (short) newLevel;
    }

    @Override
    public void clearLevel() {
        levelSet = false;
    }

    @Override
    public void update() {
        // The ground probe runs before the state dispatch, so each state works with a fresh
        // targetY and blocked.
        if (SafeCalls.canUpdate(this)) {
            updatePathOn(this);
            switch (ObjectAccessors.stateOf(this)) {
                case 0:
                case 1:
                    moveTowardTargetOn(this);
                    break;
                case 2:
                    moveTowardPlayerOn(this);
                    break;
                case 3:
                    StaticHelpers.runSkill(this);
                    break;
                case 4:
                    animDelay = 0;
                    updateWithTargetOn(this);
                    break;
                case 5:
                    animDelay = 0;
                    SafeCalls.updateHit(this);
                    break;
                case 6:
                    {
                        animDelay = 0;
                        // Falling adds 1 to the velocity each tick before moving: 1, 2, 3 pixels
                        // and so on from targetY(this). Reaching or passing the ground snaps y to
                        // it, stops the fall and moves to state 5.
                        int fallY = y = (velocityY = StaticHelpers.velocityY(this) + 1)
                                + StaticHelpers.targetY(this);
                        int groundY = AppContext.yOf(this);
                        if (fallY >= groundY) {
                            y = groundY;
                            velocityY = 0;
                            state = 5;
                        }
                        break;
                    }
                case 7:
                    onTickOn(this);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Covers type ids 58 to 65, plus 67 and 68; 66 is excluded.
     */
    @Override
    boolean isSpecialType() {
        int type = SupportUtils.typeOf(this);
        return type >= 58 && type <= 65 || type == 67 || type == 68;
    }

    /**
     * die() sets state 1, so a knocked-out fighter also reports idle.
     */
    @Override
    public boolean isIdle() {
        int currentState = ObjectAccessors.stateOf(this);
        return currentState == 0 || currentState == 1;
    }

    @Override
    public void clearSkillFlag() {
        skillFlag = false;
    }

    @Override
    public void resetCombo() {
        if (AppHelper.comboOf(this) != 0) {
            comboCount = 0;
        }
    }

    @Override
    public void clearMoveFlag() {
        moveFlag = false;
    }

    @Override
    public void recover() {
        // Only a fighter in state 5, reached after a fall or hit, is returned to the default state
        // 2, with motion cleared and idleTimer at 50.
        if (ObjectAccessors.stateOf(this) == 5) {
            state = 2;
            attackType = 0;
            velocityX = 0;
            velocityY = 0;
            idleTimer = 50;
        }
    }

    @Override
    public void onPause() {}

    /**
     * Launches the fighter upward (velocityY -3) and one unit opposite its facing. State 1 is then
     * handled by moveTowardTarget in update.
     */
    @Override
    public void die() {
        knockedOut = true;
        hp = 0;
        state = 1;
        velocityY = -3;
        velocityX = -SupportUtils.facing(this);
        attackType = 0;
    }

    /**
     * Only one branch runs per call because frameType is not changed here. Branches 0, 1 and 2
     * read frames[0], so they need at least one target. Each ends the skill by returning to state
     * 2 once animCount reaches the last index of its animation.
     */
    @Override
    public void updateAi() {
        int left = -1;
        if (getFrameType(this) == 7) {
            // Kind 7 holds at frame 8 instead of running on. Every fourth tick it spawns effect 70
            // 15 pixels ahead of the facing side and 40 pixels up.
            if (getAnimCount(this) > 8) {
                animCount = 8;
            }
            Dispatch.setAnim(this, AppUtils.nextAnim(this));
            if (Dispatch.tick() % 4 == 0) {
                int currentX = AppContext.xOf(this);
                SafeCalls.spawnEffect(70, (SupportUtils.facing(this) == 1 ? 15 : -15) + currentX,
                        StaticHelpers.targetY(this) - 40, 1);
            }
        }
        if (getFrameType(this) == 0) {
            int count = getAnimCount(this);
            int[] anim = AppUtils.nextAnim(this);
            if (count == anim.length - 1) {
                state = 2;
            }
            direction = AppContext.xOf(this) < AppContext.actorX(getFrames(this)[0]) ? 1 : -1;
            Dispatch.setAnim(this, anim);
            // On frame 8, one projectile per target is spawned 45 pixels ahead and 30 pixels up,
            // carrying that target's paired value.
            if (getAnimCount(this) == 8) {
                int index = 0;
                while (true) {
                    Actor[] targets = getFrames(this);
                    if (index >= targets.length) {
                        break;
                    }
                    int currentX = AppContext.xOf(this);
                    SupportUtils.spawn((SupportUtils.facing(this) == 1 ? 45 : -45) + currentX,
                            StaticHelpers.targetY(this) - 30, true, getFrameIndices(this)[index], 0, targets[index],
                            24);
                    index++;
                }
            }
        }
        if (getFrameType(this) == 1) {
            int count = getAnimCount(this);
            boolean alt = SafeCalls.usesAltSprites(this);
            int lastIndex = alt ? SafeCalls.castAnimAlt(this).length : SafeCalls.castAnim(this).length;
            if (count == --lastIndex) {
                state = 2;
            }
            direction = AppContext.xOf(this) < AppContext.actorX(getFrames(this)[0]) ? 1 : -1;
            Dispatch.setAnim(this,
                    alt ? SafeCalls.castAnimAlt(this) : SafeCalls.castAnim(this));
            int currentX = AppContext.xOf(this);
            Actor first = getFrames(this)[0];
            // Kind 1 lunges a quarter of the remaining distance toward the first target each tick.
            // On frame 18 it hits every target and spawns effect 102 at each one.
            x = currentX + (AppContext.actorX(first) - currentX) / 4;
            int currentY = StaticHelpers.targetY(this);
            y = currentY + (ObjectAccessors.yOfActor(first) - currentY) / 4;
            if (getAnimCount(this) == 18) {
                int index = 0;
                while (true) {
                    Actor[] targets = getFrames(this);
                    if (index >= targets.length) {
                        break;
                    }
                    GameHelpers.applyHit(targets[index], getFrameIndices(this)[index], 0, false, false);
                    Actor hit = getFrames(this)[index];
                    SafeCalls.spawnEffect(102, AppContext.actorX(hit),
                            ObjectAccessors.yOfActor(hit), 1);
                    index++;
                }
            }
        }
        if (getFrameType(this) == 2) {
            int count = getAnimCount(this);
            boolean alt = SafeCalls.usesAltSprites(this);
            int lastIndex = alt ? AppUtils.finisherAnimAlt(this).length : StaticHelpers.finisherAnim(this).length;
            if (count == --lastIndex) {
                state = 2;
            }
            direction = AppContext.xOf(this) < AppContext.actorX(getFrames(this)[0]) ? 1 : left;
            Dispatch.setAnim(this,
                    alt ? AppUtils.finisherAnimAlt(this) : StaticHelpers.finisherAnim(this));
            // On frame 13, the finisher sets BattleConfig.value to 10, starts the effect burst in
            // draw, then hits every target. The loop exits with return, ending updateAi.
            if (getAnimCount(this) == 13) {
                BattleConfig.value = 10;
                attacking = true;
                int index = 0;
                while (true) {
                    Actor[] targets = getFrames(this);
                    if (index >= targets.length) {
                        return;
                    }
                    GameHelpers.applyHit(targets[index], getFrameIndices(this)[index], 0, false, false);
                    index++;
                }
            }
        }
    }

    @Override
    public void onResume() {}

    @Override
    public void onRelease() {}

    /**
     * Fixed size regardless of the loaded sprite sheet.
     */
    @Override
    public int getWidth() {
        return 60;
    }

    @Override
    public int getHeight() {
        return 40;
    }

    @Override
    public int getHeadY() {
        // The head sits 20 pixels above targetY with alternate sprites and 60 pixels above
        // otherwise.
        return SafeCalls.usesAltSprites(this) ? StaticHelpers.targetY(this) - 20
                : StaticHelpers.targetY(this) - 60;
    }

    /**
     * Starts the same flight as startSkill kind 3 but leaves frames and frameIndices as they were.
     */
    public void startFlying() {
        state = 4;
        finished = true;
    }

    /**
     * The sheet path is joined from decoded pieces, the asset index and the number 101. Data and
     * image are loaded into StaticHelpers.currentSheet(). A failure only prints the type id to the
     * error stream, and frame size is still read from that sheet afterward.
     */
    public void loadSkillSheet() {
        spriteSheet = null;
        spriteSheet = new SpriteSheet();
        StringBuilder builder = new StringBuilder();
        CallGuards.append(builder, SafeCalls.decode(encodedData(), 24, 2, 2359));
        SharedHelpers.append(builder, StaticHelpers.assetIndex());
        CallGuards.append(builder, SafeCalls.decode(encodedData(), 26, 12, 891));
        SharedHelpers.append(builder, 101);
        CallGuards.append(builder, StringDecoderE.decode(encodedData(), 38, 5, 605));
        String path = GameHelpers.build(builder);
        try {
            Dispatch.load(StaticHelpers.currentSheet(), path);
            StaticHelpers.currentSheet().image = AppHelper.loadSheetImage(AppHelper.decode(encodedData(),
                    43, 23, 703));
        } catch (Exception e) {
            AppHelper.printError(AppHelper.errorStream(),
                    SupportUtils.typeOf(this));
        }
        SpriteSheet sheet = StaticHelpers.currentSheet();
        frameWidth = AppUtils.sheetWidth(sheet);
        frameHeight = StaticHelpers.sheetHeight(sheet);
    }

    @Override
    public boolean isBusy() {
        // Busy if the helper reports it active or any count is still pending.
        return StaticHelpers.isActive(this) || GameHelpers.pendingCount(this) > 0;
    }

    @Override
    public boolean isOnScreen() {
        boolean onScreen = false;
        int currentX = AppContext.xOf(this);
        int cameraX = CallGuards.cameraX();
        // Inside the camera horizontally, bounds included: with a cameraX of 200 and a screen
        // width of 480, x runs from 200 to 680.
        if (currentX >= cameraX && currentX <= cameraX + SharedHelpers.getScreenWidth()) {
            int currentY = StaticHelpers.targetY(this);
            int cameraY = AppHelper.cameraY();
            // The vertical range extends 30 pixels past the view height, and a fighter in state 0
            // is never reported on screen.
            if (currentY >= cameraY && currentY <= cameraY + ObjectAccessors.viewHeight() + 30
                    && ObjectAccessors.stateOf(this) != 0) {
                onScreen = true;
            }
        }
        return onScreen;
    }

    @Override
    public boolean isActing() {
        return ObjectAccessors.stateOf(this) != 0;
    }

    /**
     * Same loading sequence as loadSkillSheet but with number 100 and other data slices. It also
     * resets the fighter to state 2, even when loading fails.
     */
    public void loadBaseSheet() {
        spriteSheet = null;
        spriteSheet = new SpriteSheet();
        StringBuilder builder = new StringBuilder();
        CallGuards.append(builder, StaticHelpers.decode(encodedData(), 66, 2, 2326));
        SharedHelpers.append(builder, StaticHelpers.assetIndex());
        CallGuards.append(builder, StringDecoderE.decode(encodedData(), 68, 12, 1418));
        SharedHelpers.append(builder, 100);
        CallGuards.append(builder, SupportUtils.decode(encodedData(), 80, 5, 2312));
        String path = GameHelpers.build(builder);
        try {
            Dispatch.load(StaticHelpers.currentSheet(), path);
            StaticHelpers.currentSheet().image = AppHelper.loadSheetImage(Dispatch.decode(encodedData(),
                    85, 23, 2151));
        } catch (Exception e) {
            AppHelper.printError(AppHelper.errorStream(),
                    SupportUtils.typeOf(this));
        }
        state = 2;
        SpriteSheet sheet = StaticHelpers.currentSheet();
        frameWidth = AppUtils.sheetWidth(sheet);
        frameHeight = StaticHelpers.sheetHeight(sheet);
    }
}
