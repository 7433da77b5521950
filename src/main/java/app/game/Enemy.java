/*
 * Models an on-screen entity that settles onto a 24-unit grid when built, is then advanced once
 * per tick by update and painted by draw and renderOverlay. The constructor logs its start values,
 * finds a resting y (posY), loads any images its level needs into the shared array from
 * GameLoop.getImages, and may mark the current target as spotted. update writes targetY each tick,
 * either easing toward posY or climbing away from it, and counts ticks in hitCount to decide when
 * to hide or leave GameLoop's entity list. draw picks an image slot from level, friendliness and
 * hitCount. The static accessors read instance fields only when a helper check passes, and
 * otherwise return 0 or false.
 */
package app.game;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.StringDecoderE;
import app.game.GameLoop;

import app.util.SafeCalls;
import app.util.ObjectAccessors;
import app.util.AppUtils;

public class Enemy {
    public static int drawFlag;

    public static SynchronizedList all;
    public int attack;
    public boolean boss;
    public int defense;
    public static int drawMode;
    public boolean friendly;
    public int hp;
    public static Image[] images;
    /**
     * Identifier that find compares against; the first entity in enemies with a matching key is
     * returned.
     */
    public int key;
    public boolean playerControlled;
    public static int range;
    /**
     * Static object that spawn activates, but only when it is an Enemy.
     */
    public static Object target;
    public static TileGroup[] tileGroups;


    public static Image defaultImage;
    // encoded string table read by the decode helpers
    private static final short[] encodedStrings = {1738, 1768, 1753, 1744, 1753, 1740, 1747, 1742, 1736, 743, 758, 767, 758,
            739, 764, 737, 743, 659, 715, 654, 659, 1513, 1456, 1524, 1513, 2423, 2339, 2350, 2343, 2354, 2410, 2423,
            3065, 2962, 2973, 2944, 2552, 2552, 2552, 2552, 2552, 2552, 2552, 2552, 2552, 2552, 2552, 2552, 2552, 2552,
            2552, 2552, 2552, 2552, 2552, 2552, 2552, 2552, 2552, 2552, 2552, 2552, 2552, 2552, 2552, 2552, 2552, 2552,
            2552, 2552, 2552, 2552, 2552, 2552, 2552, 2552, 2552, 2552, 2552, 2552, 2552, 2552, 2552, 2552, 2552, 2552,
            2552, 2552, 2552, 2552, 2552, 2552, 2552, 2552, 2552, 2552, 2552, 2552, 966, 900, 904, 896, 903, 928, 900,
            904, 910, 908, 966, 900, 912, 957, 908, 913, 925, 924, 923, 908, 987, 909, 900, 904, 912, 907, 904, 912,
            989, 904, 967, 921, 903, 910, 2183, 2245, 2249, 2241, 2246, 2273, 2245, 2249, 2255, 2253, 2183, 2245, 2257,
            2300, 2253, 2256, 2268, 2269, 2266, 2253, 2202, 2252, 2245, 2249, 2257, 2250, 2249, 2257, 2204, 2250, 2182,
            2264, 2246, 2255, 1214, 1276, 1264, 1272, 1279, 1240, 1276, 1264, 1270, 1268, 1214, 1273, 1278, 1277, 1268,
            1215, 1249, 1279, 1270, 2173, 2111, 2099, 2107, 2108, 2075, 2111, 2099, 2101, 2103, 2173, 2111, 2091, 2054,
            2103, 2090, 2086, 2087, 2080, 2103, 2144, 2102, 2111, 2099, 2091, 2096, 2099, 2091, 984, 902, 920, 913};
    /**
     * Shared list searched by find; its constructor argument is decoded from the first entries of
     * the string table.
     */
    public static RecordList enemies = new RecordList(SafeCalls.decode(lookupData(), 0, 9, 1724));
    public static Image[] imageCache = new Image[5];
    /**
     * Set by update once the entity comes within 50 units of posY; renderOverlay draws the sprite
     * sheet only while isLocked reports it.
     */
    boolean locked;
    public boolean active;
    /**
     * Latches on the first locked tick at level 3 or higher, so effect 92 and the countdown reset
     * happen at most once per entity.
     */
    boolean fleeing;
    public int state;
    boolean facingLeft;
    /**
     * Animation counter that update steps through 0 to 3 and then wraps.
     */
    int frameIndex;
    /**
     * Counts ticks spent at y -80 for level 3 and up; the entity leaves the list once this passes
     * 80.
     */
    int timer;
    /**
     * Set when the constructor sees the entity inside the visible window, or by markSpotted;
     * update calls SupportUtils.notifyHit only when this is true.
     */
    private boolean spotted = false;
    /**
     * Step size used at level 3 and up; it starts at 1 and grows by one on ticks where the random
     * value is even, so the approach speeds up.
     */
    int speed = 1;
    public int posX;
    /**
     * Vertical value written by update every tick; it begins at 5 and is moved toward or away from
     * posY.
     */
    public int targetY;
    /**
     * Resting y found by the constructor's scan and kept on a multiple of 24.
     */
    public int posY;
    public int kindCode;
    public int limit;
    public boolean mirrored;
    public int baseX;
    public int slot;
    /**
     * Tick counter whose thresholds (10, 12, 14, 20, 30) drive hiding, releasing the carried
     * target and choosing the image in draw.
     */
    int hitCount;
    public boolean visible;
    public boolean done;

    /**
     * Parameters: x is the horizontal position, y the start of the downward scan, idx the image
     * slot loaded for levels 0 to 2; kind, base, lim and mir are only stored.
     */
    public Enemy(int x, int y, int kind, int base, int lim, boolean mir, int idx) {
        posX = x;
        targetY = 5;
        posY = y;
        StringBuilder builder = new StringBuilder();
        // Builds one log line from decoded labels plus x, y and lim.
        GameLoop.append(builder, SharedHelpers.decode(lookupData(), 9, 12, 691));
        SharedHelpers.append(builder, x);
        GameLoop.append(builder, AppUtils.decode(lookupData(), 21, 4, 1481));
        SharedHelpers.append(builder, y);
        GameLoop.append(builder, StaticHelpers.decode(lookupData(), 25, 7, 2391));
        SharedHelpers.append(builder, lim);
        Dispatch.log(GameHelpers.buildText(builder));
        kindCode = kind;
        limit = lim;
        mirrored = mir;
        baseX = base;
        slot = idx;
        hitCount = 0;
        // step down until a free spot is found, then snap to the 24px grid
        int scan = 0;
        // The cap of 100 passes keeps the scan finite if withinRange never succeeds; each pass
        // moves posY 12 below the value AppUtils.getPosY reports.
        while (scan < 100) {
            scan++;
            posY = AppUtils.getPosY(this) + 12;
            if (SafeCalls.withinRange(x, posY, 2)) {
                int cur = AppUtils.getPosY(this);
                // Rounds toward zero onto the 24 grid: 36 % 24 = 12 gives 24, and since Java's %
                // keeps the sign, -30 % 24 = -6 gives -24.
                if (cur % 24 != 0) {
                    posY = cur - cur % 24;
                }
                break;
            }
        }
        StringBuilder posBuilder = new StringBuilder();
        GameLoop.append(posBuilder, SharedHelpers.decode(lookupData(), 32, 4, 2976));
        SharedHelpers.append(posBuilder, AppUtils.getPosY(this));
        GameLoop.append(posBuilder, Dispatch.decode(lookupData(), 36, 62, 2517));
        Dispatch.log(GameHelpers.buildText(posBuilder));
        visible = true;
        done = false;
        // Levels above 2 sit 4 units lower and share image slots 3 and 4, which are loaded only
        // while still null, so later entities reuse the first load.
        if (GameLoop.getLevel(this) > 2) {
            posY = AppUtils.getPosY(this) + 4;
            Image[] imgs = GameLoop.getImages();
            if (imgs[3] == null) {
                imgs[3] = Store.loadImage(SafeCalls.decode(lookupData(), 98, 34, 1001));
            }
            Image[] imgs2 = GameLoop.getImages();
            if (imgs2[4] == null) {
                imgs2[4] = Store.loadImage(StringDecoderE.decode(lookupData(), 132, 34, 2216));
            }
            if (Dispatch.getSpriteSheet() == null) {
                defaultImage = Store.loadImage(AppContext.decode(lookupData(), 166, 19, 1169));
            }
        } else {
            // Lower levels load slot idx from a name made of a decoded prefix, idx + 1 and a
            // decoded suffix; idx must be a valid index into the shared array.
            Image[] imgs = GameLoop.getImages();
            if (imgs[idx] == null) {
                StringBuilder nameBuilder = new StringBuilder();
                GameLoop.append(nameBuilder, SupportUtils.decode(lookupData(), 185, 28, 2130));
                SharedHelpers.append(nameBuilder, idx + 1);
                GameLoop.append(nameBuilder, GameHelpers.decode(lookupData(), 213, 4, 1014));
                imgs[idx] = Store.loadImageByName(GameHelpers.buildText(nameBuilder));
            }
        }
        int stageY = GameLoop.getStageY();
        // The x test is strict here, while draw's window test includes both edges; the target is
        // marked only when it is neither hidden nor blocked.
        if (x > stageY && x < stageY + StaticHelpers.getRange() && AppUtils.getPosY(this) > 100) {
            if (!SharedHelpers.isHidden(StaticHelpers.getTarget()) && !GameHelpers.isBlocked(StaticHelpers.getTarget())) {
                spotted = true;
                AppContext.markSpotted(StaticHelpers.getTarget());
            }
        }
    }

    /**
     * Adds to GameLoop's entity list, which update later removes from; this is not the static
     * enemies list that find searches.
     */
    public static void registerEntity(Enemy e) {
        SharedHelpers.addElement(GameLoop.getEnemyList(), e);
    }

    public void update() {
        int hitY;
        // hitY is assigned only when the first two conditions hold, because && short-circuits, and
        // it is read only inside this block.
        if (GameLoop.getLevel(this) > 2 && Dispatch.isActive(this) && (hitY = AppContext.getY(this)) != -80) {
            if (SupportUtils.isFriendly(this) && getHitCount(this) == 0) {
                if (Dispatch.nextRandom() % 3 == 0) {
                    StaticHelpers.spawnEffect(1, Store.getX(this), hitY, 1, 0);
                }
            } else if (GameLoop.isSpecial(this) && Dispatch.nextRandom() % 3 == 0) {
                StaticHelpers.spawnEffect(1, Store.getX(this), hitY + 16, 1, 1);
            }
        }
        frameIndex = getFrameIndex(this) + 1;
        if (frameIndex > 3) {
            frameIndex = 0;
        }
        // Friendly branch: moves targetY down toward posY and may carry the player or a partner
        // entity along.
        if (SupportUtils.isFriendly(this)) {
            active = true;
            // A stage value of 0 faces right and any other value faces left; the value is reused
            // below to tell carrying (1) from other stages.
            int dir = GameLoop.getStage(this);
            facingLeft = dir != 0;
            if (GameLoop.getLevel(this) < 3) {
                int pos = AppUtils.getPosY(this);
                int cur = AppContext.getY(this);
                // Subtraction binds before >>, so the step is an eighth of the remaining gap: pos
                // 200 and cur 120 give 80 >> 3 = 10 and targetY 130. Gaps under 8, or negative
                // gaps, force a step of 1 and clear active.
                int dist8 = pos - cur >> 3;
                if (dist8 < 1) {
                    active = false;
                    dist8 = 1;
                }
                targetY = dist8 + cur;
            } else {
                if (Dispatch.nextRandom() % 2 == 0) speed = getSpeed(this) + 1;
                int pos = AppUtils.getPosY(this);
                int cur = AppContext.getY(this);
                int spd = getSpeed(this);
                // Snaps to posY once the gap is smaller than speed: pos 300, cur 296 and speed 5
                // give targetY 300 and active false.
                if (pos - cur < spd) {
                    targetY = pos;
                    active = false;
                } else {
                    targetY = cur + spd;
                }
            }
            // While the player target is moving, it is pinned 30 units above this entity with mode
            // 4, aim is set relative to the view offsets and firing is switched off until the
            // rising branch sets canFire again.
            if (AppUtils.isPlayerControlled(this)) {
                if (dir == 1) {
                    if (SharedHelpers.isMoving(StaticHelpers.getPlayerTarget())) {
                        StaticHelpers.getPlayerTarget().x = Store.getX(this);
                        StaticHelpers.getPlayerTarget().y = AppContext.getY(this) - 30;
                        StaticHelpers.getPlayerTarget().mode = 4;
                        BattleConfig.aimX = Store.getX(this) - GameHelpers.getOffsetX();
                        BattleConfig.aimY = AppContext.getY(this) - Dispatch.getOffsetY();
                        GameHelpers.getPlayerInfo().canFire = false;
                    }
                }
            }
            // Same carrying for a partner entity looked up by target id; each findEnemy call
            // repeats the lookup.
            if (AppContext.findEnemy(GameLoop.getTargetId(this)) != null && !AppUtils.isPlayerControlled(this) && GameLoop.getStage(this) == 1) {
                if (SharedHelpers.isMoving(AppContext.findEnemy(GameLoop.getTargetId(this)))) {
                    AppContext.findEnemy(GameLoop.getTargetId(this)).x = Store.getX(this);
                    AppContext.findEnemy(GameLoop.getTargetId(this)).y = AppContext.getY(this) - 30;
                    AppContext.findEnemy(GameLoop.getTargetId(this)).mode = 4;
                }
            }
            // Locked once the entity is within 50 units vertically of posY and the range check
            // passes.
            if (SafeCalls.abs(AppContext.getY(this) - AppUtils.getPosY(this)) < 50 && SafeCalls.withinRange(Store.getX(this), AppContext.getY(this), 2)) {
                locked = true;
                if (GameLoop.getLevel(this) < 3) {
                    Store.resetTarget(StaticHelpers.getTarget());
                    int cur = AppContext.getY(this);
                    if (cur % 24 != 0) targetY = cur - cur % 24;
                    // On the 11th counted tick (hitCount above 10) the entity hides, is marked
                    // done and goes inactive, with the counter reset to 0.
                    hitCount = getHitCount(this) + 1;
                    if (hitCount > 10) {
                        hitCount = 0;
                        visible = false;
                        done = true;
                        active = false;
                    }
                    // At stage 1 the carried target is held not ready and the entity turns to face
                    // right.
                    if (GameLoop.getStage(this) == 1) {
                        if (AppUtils.isPlayerControlled(this)) {
                            StaticHelpers.getPlayerTarget().ready = false;
                        } else if (AppContext.findEnemy(GameLoop.getTargetId(this)) != null) {
                            AppContext.findEnemy(GameLoop.getTargetId(this)).ready = false;
                        }
                        facingLeft = false;
                    }
                } else {
                    // Level 3 and up holds at posY and lasts until hitCount passes 30 rather than
                    // 10.
                    int pos = AppUtils.getPosY(this);
                    targetY = pos;
                    if (!isFleeing(this)) {
                        StaticHelpers.spawnEffect(92, Store.getX(this) + 4, pos + 14, 1, 0);
                        BattleConfig.countdown = 10;
                        fleeing = true;
                    }
                    hitCount = getHitCount(this) + 1;
                    if (hitCount > 30) {
                        hitCount = 0;
                        visible = false;
                        done = true;
                        active = false;
                    }
                    if (GameLoop.getStage(this) == 1) {
                        if (AppUtils.isPlayerControlled(this)) {
                            StaticHelpers.getPlayerTarget().ready = false;
                        } else if (AppContext.findEnemy(GameLoop.getTargetId(this)) != null) {
                            AppContext.findEnemy(GameLoop.getTargetId(this)).ready = false;
                        }
                        facingLeft = false;
                    }
                }
            }
        } else if (GameLoop.isSpecial(this)) {
            // Rising branch: for the first 30 ticks it releases its passenger, then it climbs.
            int count = getHitCount(this) + 1;
            hitCount = count;
            if (count > 30) {
                int pos = AppUtils.getPosY(this);
                int cur = AppContext.getY(this);
                // Climb step is an eighth of (pos + 24 - cur), capped at 30: pos 200 and cur 100
                // give 124 >> 3 = 15, so targetY becomes 85.
                int dist8 = pos + 24 - cur >> 3;
                dist8 = dist8 > 30 ? 30 : dist8;
                targetY = cur - dist8;
                active = true;
            } else {
                // Fires only on exactly the 14th tick, so the spotted target is notified once per
                // climb.
                if (count == 14 && isSpotted(this)) {
                    SupportUtils.notifyHit(StaticHelpers.getTarget());
                }
                // During stage 0 the passenger is held not ready, pushed with velocityX -3 and set
                // to mode 3 unless its kind is 14.
                if (getHitCount(this) > 0 && GameLoop.getStage(this) == 0) {
                    if (AppUtils.isPlayerControlled(this)) {
                        StaticHelpers.getPlayerTarget().ready = false;
                        if (Dispatch.getKind(StaticHelpers.getPlayerTarget()) != 14) {
                            StaticHelpers.getPlayerTarget().mode = 3;
                        }
                        StaticHelpers.getPlayerTarget().velocityX = -3;
                    } else if (AppContext.findEnemy(GameLoop.getTargetId(this)) != null) {
                        AppContext.findEnemy(GameLoop.getTargetId(this)).ready = false;
                        if (Dispatch.getKind(AppContext.findEnemy(GameLoop.getTargetId(this))) != 14) {
                            AppContext.findEnemy(GameLoop.getTargetId(this)).mode = 3;
                        }
                        AppContext.findEnemy(GameLoop.getTargetId(this)).velocityX = -3;
                    }
                    facingLeft = false;
                }
                // Runs after the block above, so on ticks where both conditions hold, ready ends
                // true; the partner is also placed at this entity's position.
                if (getHitCount(this) > 12 && GameLoop.getStage(this) == 0) {
                    if (AppUtils.isPlayerControlled(this)) {
                        StaticHelpers.getPlayerTarget().ready = true;
                    } else if (AppContext.findEnemy(GameLoop.getTargetId(this)) != null) {
                        AppContext.findEnemy(GameLoop.getTargetId(this)).x = Store.getX(this);
                        AppContext.findEnemy(GameLoop.getTargetId(this)).y = AppContext.getY(this);
                        AppContext.findEnemy(GameLoop.getTargetId(this)).ready = true;
                    }
                    facingLeft = true;
                }
            }
            boolean ctrl = AppUtils.isPlayerControlled(this);
            if (ctrl) {
                int dir = GameLoop.getStage(this);
                if (dir == 0) {
                    BattleConfig.aimX = Store.getX(this) - GameHelpers.getOffsetX();
                    BattleConfig.aimY = AppContext.getY(this) - Dispatch.getOffsetY();
                }
                if (dir == 1) {
                    GameHelpers.getPlayerInfo().canFire = true;
                }
            }
            // A y of -80 or less ends the climb: stage 0 turns off Settings.enabled and sets
            // Target.pending for the player, or removes the partner from the dead list.
            if (AppContext.getY(this) <= -80) {
                if (ctrl && GameLoop.getStage(this) == 0) {
                    Settings.enabled = false;
                    Target.pending = true;
                }
                if (!ctrl && AppContext.findEnemy(GameLoop.getTargetId(this)) != null && GameLoop.getStage(this) == 0) {
                    SharedHelpers.removeElement(GameLoop.getDeadList(), AppContext.findEnemy(GameLoop.getTargetId(this)));
                }
                // Level 3 and up waits at -80 for 81 ticks before leaving the list; lower levels
                // leave at once.
                if (GameLoop.getLevel(this) >= 3) {
                    targetY = -80;
                    timer = getTimer(this) + 1;
                    if (timer > 80) {
                        timer = 0;
                        SharedHelpers.removeElement(GameLoop.getEnemyList(), this);
                    }
                } else {
                    SharedHelpers.removeElement(GameLoop.getEnemyList(), this);
                }
            }
        }
        if (Dispatch.isActive(this)) {
            // Active entities at levels 0 to 2 near posY spawn sprite 19 whenever the random value
            // % 5 is 0.
            if (GameLoop.getLevel(this) < 3 && SafeCalls.abs(AppContext.getY(this) - AppUtils.getPosY(this)) <= 50) {
                if (Dispatch.nextRandom() % 5 == 0) {
                    GameLoop.addSprite(new Sprite(19, Store.getX(this), AppUtils.getPosY(this) + 20, 2, 1, -1));
                }
            }
        }
    }

    public void draw(Canvas2 canvas) {
        int ih;
        // Draws nothing while the frame renderer is paused or x lies outside stageY to stageY plus
        // range, both edges included.
        if (SharedHelpers.isFrameRendererPaused()) return;
        int screenX = Store.getX(this);
        int stageY = GameLoop.getStageY();
        if (screenX < stageY || screenX > stageY + StaticHelpers.getRange()) return;
        TileGroup group = SupportUtils.getTileGroups()[Store.getKindIndex(this)];
        int sheet = GameLoop.getLevel(this);
        int ox = 0;
        int oy = 0;
        // Per-level offsets for the extra frame; at level 3 and above both stay 0, though that
        // frame is skipped there.
        if (sheet == 0) { ox = 15; oy = 40; }
        if (sheet == 1) { ox = 7; oy = 55; }
        if (sheet == 2) { oy = 52; ox = 18; }
        // The extra frame comes first so the body is drawn over it; its x offset and transform
        // flip with direction, using the opposite flag values to the body's mirror.
        if (isFacingLeft(this) && sheet < 3) {
            short frame = SafeCalls.toShort(Dispatch.getFrames(group)[Store.getIndexTable()[0][0][0]]);
            int facing = GameLoop.getDirection(this);
            AppUtils.drawShortAt(canvas, frame, (facing != 1 ? -ox : ox) + screenX,
                    AppContext.getY(this) - oy, facing == 1 ? 0 : 2, ObjectAccessors.getDrawFlag());
        }
        int level = GameLoop.getLevel(this);
        // Levels 0 to 2 draw the shared image at index level, not the idx slot filled by the
        // constructor.
        if (level < 3) {
            Image img = GameLoop.getImages()[level];
            int w = StaticHelpers.getWidth(img);
            ih = GameLoop.getHeight(GameLoop.getImages()[GameLoop.getLevel(this)]);
            int mirror = GameLoop.getDirection(this) == 1 ? 2 : 0;
            screenX = Store.getX(this);
            int drawY = AppContext.getY(this);
            int drawMode = StaticHelpers.getDrawMode();
            GameLoop.drawSprite(canvas, img, 0, 0, w, ih, mirror, screenX, drawY, drawMode);
        } else if (SupportUtils.isFriendly(this)) {
            if (getHitCount(this) <= 10) {
                Image img = GameLoop.getImages()[3];
                int w = StaticHelpers.getWidth(img);
                ih = GameLoop.getHeight(GameLoop.getImages()[3]);
                int mirror = GameLoop.getDirection(this) == 1 ? 2 : 0;
                GameLoop.drawSprite(canvas, img, 0, 0, w, ih, mirror, Store.getX(this), AppContext.getY(this),
                        StaticHelpers.getDrawMode());
            } else {
                Image img = GameLoop.getImages()[4];
                int w = StaticHelpers.getWidth(img);
                ih = GameLoop.getHeight(GameLoop.getImages()[4]);
                int facing = GameLoop.getDirection(this);
                int mirror = facing == 1 ? 2 : 0;
                screenX = facing == 1 ? Store.getX(this) - 11 : Store.getX(this) + 11;
                int drawY = AppContext.getY(this) + 2;
                int drawMode = StaticHelpers.getDrawMode();
                GameLoop.drawSprite(canvas, img, 0, 0, w, ih, mirror, screenX, drawY, drawMode);
            }
        } else if (getHitCount(this) >= 20) {
            Image img = GameLoop.getImages()[3];
            int w = StaticHelpers.getWidth(img);
            ih = GameLoop.getHeight(GameLoop.getImages()[3]);
            int mirror = GameLoop.getDirection(this) == 1 ? 2 : 0;
            GameLoop.drawSprite(canvas, img, 0, 0, w, ih, mirror, Store.getX(this), AppContext.getY(this),
                    StaticHelpers.getDrawMode());
        } else {
            Image img = GameLoop.getImages()[4];
            int w = StaticHelpers.getWidth(img);
            ih = GameLoop.getHeight(GameLoop.getImages()[4]);
            int facing = GameLoop.getDirection(this);
            int mirror = facing == 1 ? 2 : 0;
            screenX = facing == 1 ? Store.getX(this) - 11 : Store.getX(this) + 11;
            int drawY = AppContext.getY(this) + 2;
            int drawMode = StaticHelpers.getDrawMode();
            GameLoop.drawSprite(canvas, img, 0, 0, w, ih, mirror, screenX, drawY, drawMode);
        }
    }

    /**
     * Draws the sprite sheet 20 units below posY only for locked entities above level 2; draw does
     * not call it, so callers invoke it separately.
     */
    public void renderOverlay(Canvas2 canvas) {
        if (GameLoop.getLevel(this) > 2 && isLocked(this)) {
            SafeCalls.drawBitmapAt(
                canvas,
                Dispatch.getSpriteSheet(),
                Store.getX(this),
                AppUtils.getPosY(this) + 20,
                StaticHelpers.getDrawMode()
            );
        }
    }

    /**
     * Each accessor casts its argument to Enemy only when its helper check passes, and otherwise
     * returns 0 or false; the checks differ (>= 0, <= 0, < 0, > 0), so isLocked needs a negative
     * offset and isFleeing a positive mode.
     */
    public static int getHitCount(Object o) { return GameHelpers.checkGuard() >= 0 ? ((Enemy) o).hitCount : 0; }
    public static int getTimer(Object o) { return StringDecoderE.checkGuard() >= 0 ? ((Enemy) o).timer : 0; }
    public static int getSpeed(Object o) { return GameHelpers.checkGuard() >= 0 ? ((Enemy) o).speed : 0; }
    public static int getFrameIndex(Object o) { return AppUtils.checkGuard() >= 0 ? ((Enemy) o).frameIndex : 0; }
    public static boolean isFacingLeft(Object o) { return AppContext.getCounter() <= 0 ? ((Enemy) o).facingLeft : false; }
    public static boolean isSpotted(Object o) { return SharedHelpers.guard() <= 0 ? ((Enemy) o).spotted : false; }
    public static boolean isLocked(Object o) { return StaticHelpers.getOffset() < 0 ? ((Enemy) o).locked : false; }
    public static boolean isFleeing(Object o) { return SafeCalls.getMode() > 0 ? ((Enemy) o).fleeing : false; }

    /**
     * Returns the string table only when GameLoop.checkGuard() is at most 0, and null otherwise;
     * every decode call in this class reads through it.
     */
    public static short[] lookupData() { return GameLoop.checkGuard() <= 0 ? encodedStrings : null; }

    /**
     * Linear scan of enemies that returns the first entity whose key equals id, or null when none
     * matches or the list is empty.
     */
    public static Enemy find(int id) {
        for (int i = 0; i < enemies.size(); i++) {
            Enemy e = (Enemy) enemies.elementAt(i);
            if (e.key == id) return e;
        }
        return null;
    }

    public void markSpotted() {
        spotted = true;
    }

    /**
     * instanceof is false for null, so an unset or non-Enemy target leaves everything unchanged.
     */
    public static void spawn() {
        if (target instanceof Enemy) ((Enemy) target).active = true;
    }
}
