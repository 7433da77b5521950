/*
 * Item serves as both a stat record (level, hp, clocks, copied by copy) and a map creature whose
 * per-tick behaviour is a state machine on the state field. update drives it: it runs timed
 * effects, and when SupportUtils.isDue allows, it falls and strikes, then dispatches on state: 1
 * airborne or knocked back, 2 waiting (updateWander), 3 attacking, 4 rising, 5 idle or hovering, 6
 * dropping to ground, 7 hurt (updateHurt); landing from 1 ends in state 0, and isDead treats 0 and
 * 1 as dead. Many fields are read through static accessors that return the field only when a
 * helper value passes a sign test and a default otherwise. Sprite sheets are loaded lazily per
 * kind into a shared pattern table whose size loadSprite and clearCache keep bounded. drawFrame
 * renders sprite, shadow and hp bar from values set by updateHpBar and the tick methods.
 */
package app.game;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.CallGuards;

import app.util.SafeCalls;
import app.util.ObjectAccessors;
import app.util.AppUtils;
import com.android.billingclient.api.BattleEvents;
import app.game.StringDecoder;
import java.util.Vector;

public class Item implements GameCallbacks {
    public int aura;
    public int hitType;
    public boolean collision;
    public boolean stuck;
    public String name;
    public ClockTime[] clocks;
    public boolean active = false;
    public int level;
    public int exp;
    public int hp;
    public int mp;
    public int slot;
    public int rarity;
    public int cost;
    public int extra;
    public RecordList records;
    /**
     * Both start at -1, which sets them apart from any non-negative value assigned later.
     */
    public short code = (short) -1;
    public byte tag = (byte) -1;

    public int anchor = -1;
    public ItemInfo2 info;
    public long timestamp;
    public int kind;
    public int handle;
    public boolean visible;
    public boolean locked;
    public String description;
    public boolean equipped;
    public int ownerId;
    public boolean bound;
    public int durability;
    public String label = AppHelper.getString();
    /**
     * The four bounds start at -1 until setBounds writes all four together; a maintainer can test
     * any one of them against -1 to see whether bounds were ever set.
     */
    public int left = -1;
    public int top = -1;
    public int right = -1;
    public int bottom = -1;
    public int stack;
    public int slotIndex;
    public String subtitle = AppHelper.getString();
    public int atk;
    public int verticalStep;
    public int tier;
    public int def;
    /**
     * Encoded data read only through getValues; copy() decodes entries 0 to 11 with key 0x05AE
     * into a new records list.
     */
    private static final short[] values = {
        0x05C7, 0x05DA, 0x05CB, 0x05C3, 0x0580, 0x05C1,
        0x05DE, 0x05DA, 0x05C7, 0x05C1, 0x05C0, 0x05DD
    };

    // Guarded access to the encoded values
    public static short[] getValues() {
        // Gives the array only while AppHelper.helperGuard() is zero or below; otherwise null is
        // handed to the decoder in copy().
        return AppHelper.helperGuard() <= 0 ? values : null;
    }

    int[] colors = {
            0x0, 0x0, 0x0, 0x0, 0x092B09, 0x092B09, 0x0A300A, 0x0A300A, 0x331200,
            0x331100, 0x401500, 0x4D1A00, 0x320033, 0x3C0033, 0x460033, 0x4D0008,
            0x66000A, 0x334400
    };
    /**
     * Five rows of six shades each, every row running from its brightest value in the first column
     * down to its darkest in the last.
     */
    int gradients[][] = {
            {0x0048FF, 0x0041E5, 0x003ACC, 0x0033B3, 0x002B99, 0x002480},
            {0x00B300, 0x009900, 0x008000, 0x006600, 0x004D00, 0x003300},
            {0xFF7F00, 0xE57300, 0xCC6600, 0xB35900, 0x994C00, 0x804000},
            {0xCE00FF, 0xB800E5, 0xA300CC, 0x8F00B3, 0x7A0099, 0x660080},
            {0xFF0019, 0xE50017, 0xCC0014, 0xB30012, 0x99000F, 0x80000D},
    };
    /**
     * Six weights, the first twice the size of the other five.
     */
    int[] weights = {2, 1, 1, 1, 1, 1};

    @Override
    public Object clone() {
        // Copying is delegated entirely to AppUtils.cloneObject; no field of this class is touched
        // here.
        return AppUtils.cloneObject(this);
    }

    /**
     * The clock array is fetched again through CallGuards.getClocks on every pass, and the loop
     * stops at the first non-null entry whose normalized type equals type. An empty array returns
     * false at once; null entries are skipped, not counted as a match.
     */
    public boolean hasClockType(int type) {
        for (int i = 0; ; i++) {
            ClockTime[] entries = CallGuards.getClocks(this);
            if (i >= entries.length) {
                return false;
            }
            if (entries[i] != null && AppHelper.normalize(AppUtils.getType(entries[i])) == type) {
                return true;
            }
        }
    }

    public void setBounds(int x0, int y0, int x1, int y1) {
        this.left = x0;
        this.top = y0;
        this.right = x1;
        this.bottom = y1;
    }

    /**
     * handle keeps whatever GameHelpers.register returns for the most recent call, so calling
     * refresh again replaces the earlier value.
     */
    public void refresh() {
        this.handle = GameHelpers.register(Dispatch.getHandler(), this);
    }


    /**
     * The kind code is a byte, so all tests are signed comparisons: codes 0 to 5 and 0x0B, 0x17,
     * 0x20, 0x23 pass. For example code 3 and code 0x17 (23) return true, while 6 or any negative
     * code returns false.
     */
    public boolean isValidKind() {
        byte kindCode = AppHelper.getKindCode(SupportUtils.getInfo(this));
        if (kindCode >= 0 && kindCode < 0x6) return true;
        if (kindCode == 0x20) return true;
        if (kindCode == 0x23) return true;
        if (kindCode == 0xB) return true;
        return kindCode == 0x17;
    }

    /**
     * Builds a fresh Item with the no-argument constructor and copies the info reference and a
     * fixed set of stats, each read through its helper getter. Position, state, kind and the
     * behaviour counters are not copied and keep the constructor's defaults, which is why spawnAt
     * sets kind on each copy afterwards.
     */
    public Item copy() {
        Item i = new Item();
        i.info = SupportUtils.getInfo(this);
        // Clocks are copied only when the source has a clock list; each entry becomes a new
        // ClockTime carrying just its type and value, so changing a copied clock does not change
        // the source's clock.
        if (Dispatch.getClocks(this) != null) {
            // The copy's records list is rebuilt from the values table whenever clocks exist,
            // replacing the list the constructor made.
            i.records = new RecordList(SupportUtils.decode(getValues(), 0, 12, 0x05AE));
            for (int x = 0; x < AppUtils.sizeOf(Dispatch.getClocks(this)); x++) {
                ClockTime t = new ClockTime();
                t.type = AppUtils.getType((ClockTime) ObjectAccessors.getAt(Dispatch.getClocks(this), x));
                t.value = SupportUtils.getValue((ClockTime) ObjectAccessors.getAt(Dispatch.getClocks(this), x));
                SharedHelpers.addElement(Dispatch.getClocks(i), t);
            }
        }
        i.durability = AppHelper.getDurability(this);
        i.slot = GameHelpers.getSlot(this);
        i.rarity = SafeCalls.getRarity(this);
        i.stack = StaticHelpers.getStack(this);
        i.equipped = SafeCalls.isEquipped(this);
        i.slotIndex = ObjectAccessors.getSlotIndex(this);
        i.tier = StaticHelpers.getTier(this);
        i.level = AppUtils.getLevel(this);
        i.exp = AppUtils.getExp(this);
        i.hp = SafeCalls.getHp(this);
        i.mp = StaticHelpers.getMp(this);
        i.atk = AppContext.getAtk(this);
        i.def = SharedHelpers.defOf(this);
        i.locked = AppHelper.isLocked(this);
        return i;
    }

    public static PatternRecord[] patternRecords;
    /**
     * Packed text for this class, read by offset and length: 0 to 6, 7 to 12, 13 to 43, 44 to 51,
     * 52 to 59, 60 to 67, 68 to 72, 73 to 77 and 78 to 85. Together these slices cover all 86
     * entries with no gap or overlap, and each slice is decoded with its own key.
     */
    private static final short[] encodedData = {2175, 2162, 2144, 2151, 2142, 2172, 2161, 1202, 1209, 1195, 1169, 1203, 1214,
            2491, 2553, 2549, 2557, 2554, 2525, 2553, 2549, 2547, 2545, 2491, 2553, 2541, 2496, 2545, 2540, 2528, 2529,
            2534, 2545, 2470, 2544, 2553, 2555, 2550, 2524, 2500, 2490, 2532, 2554, 2547, 404, 431, 397, 384, 431, 397,
            404, 391, 924, 935, 901, 904, 935, 901, 924, 911, 1003, 1001, 996, 902, 1007, 994, 923, 902, 2937, 2843,
            2873, 2868, 2937, 2758, 2701, 2696, 2717, 2696, 1132, 1066, 1070, 1060, 1133, 1075, 1069, 1060};
    /**
     * These static lists and the default image are built when the class initializes, so
     * encodedStrings() must already return the table at that point, or the decoders receive null.
     */
    public static RecordList primaryRecords = new RecordList(StringDecoder.decode(encodedStrings(), 0, 7, 2067));
    public static RecordList secondaryRecords = new RecordList(StaticHelpers.decode(encodedStrings(), 7, 6, 1244));
    public static ImageHolder defaultImage = AppHelper.loadImage(AppHelper.decode(encodedStrings(),
            13, 31, 2452));
    /**
     * Frame drawn instead of the sprite while showingOverlay is set; showOverlay writes both
     * together.
     */
    short overlayFrame;
    public int score;
    public int ticks;
    public int bonus;
    int fallSteps;
    int frameIndex;
    /**
     * speedY doubles as a tick counter: state 2 and state 4 count it up against a per-item limit,
     * and updateAttack reads it as a phase, 0 while winding up and 1 while recovering.
     */
    public int speedY;
    /**
     * speedX doubles as updateAttack's frame counter; both setTarget overloads reset it to 0 so
     * each attack begins its count from the start.
     */
    public int speedX;
    /**
     * In state 1 attackMode is a countdown of airborne ticks after a bounce (landed turns true
     * when it reaches 0); in an attack it selects melee (0) or ranged (1).
     */
    public int attackMode;
    public int effectTime;
    public int delay;
    /**
     * Hurt countdown: onHit sets it to 4 and updateHurt lowers it by one per call before deciding
     * whether the hurt state ends.
     */
    public int stunTimer;
    public Target routeTarget;
    int currentFrame;
    int bobCounter;
    public int frameWidth;
    public int frameHeight;
    public int spawnTicks;
    public long lastTickTime;
    boolean bobUp;
    public int moveCount;
    public int statusCode;
    public boolean blocked;
    public boolean paused;
    public boolean selected;
    public int waitTicks;
    public boolean touched;
    boolean falling;
    int bobOffset;
    int bobTicks;
    public long timeMark;
    public Sprite barImage;
    /**
     * Per-frame shrink of the shown hp bar in drawFrame; it grows by one on some frames and is
     * capped at 3, and updateHpBar resets it to 0.
     */
    int drainStep;
    public Target pendingTarget;
    public Item chaseTarget;
    boolean showingOverlay;
    /**
     * Cleared once the hidden countdown in update runs below zero.
     */
    public boolean timerActive = false;
    /**
     * Facing: 1 is right and -1 is left. Drawing mirrors the sprite whenever the direction
     * reported is not 1.
     */
    public int dir = 1;
    public int dirY = 1;
    public boolean updated;
    public boolean enabled;
    public boolean readyToAttack;
    public int[] idleFrames;
    public int[] walkFrames;
    public int[] runFrames;
    public int[] attackFrames;
    public int[] skillFrames;
    public int[] extraFrames;
    int barColor;
    public int barWidth;
    public int maxBarWidth;
    /**
     * Real hp percent from updateHpBar; shownHpPercent lags behind it so drawFrame can animate the
     * drop.
     */
    public int hpPercent;
    public int shownHpPercent;
    public byte unitSize;
    public boolean pending;
    byte[] signs;
    public boolean dead;
    /**
     * Six frame tables (idle, walk, run, attack, skill, extra) replaced as a set by
     * loadFrameTables; defaultFrames stays true until that happens.
     */
    int[][] frameTables;
    boolean defaultFrames;
    public boolean flagD;
    public boolean flagE;
    public boolean flagF;
    public boolean flagG;
    public boolean flagI;
    public int rank;
    public int id;
    public byte group;
    public short spawnX;
    public int destX;
    public int homeX;
    public short spawnY;
    public int destY;
    public int homeY;
    public int state;
    public int behavior;
    public byte variant;
    public boolean landed;
    public int lastX;
    public int lastY;
    public int x;
    public int y;
    public int centerY;
    public int groundY;
    public int price;
    public short itemId;
    public short type;
    public int mode;
    public boolean ready;
    public int velocityX;
    public boolean flagged;
    public boolean launched;
    public int projectile;
    public int[] frames;
    public ItemInfo itemInfo;
    public Target attacker;
    public Object cell;
    public Monster owner;
    public Vector owners;
    public static int attackSound;
    public static int offset;
    public static Object handler;
    public static Item current;
    public static Item[] itemArray;
    public static RecordList items;
    public static RecordList nameTable;
    public static Sprite highBarImage;
    public static Sprite barBackground;
    public static Sprite lowBarImage;
    public int row;
    public static Sprite midBarImage;

    /**
     * Sets the default animation tables, 24-pixel hp bar and full hp percentages; these values
     * must match the two-constructor setup, since drawFrame and updateHurt index the frame arrays
     * directly.
     */
    public Item() {
        records = new RecordList(StringDecoder.decode(encodedStrings(), 44, 8, 482));
        updated = false;
        enabled = true;
        readyToAttack = true;
        idleFrames = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1};
        walkFrames = new int[]{1, 1, 1, 1, 2, 2, 2, 2, 3, 3, 3, 3, 2, 2, 2};
        runFrames = new int[]{1, 1, 2, 2, 3, 3, 2};
        attackFrames = new int[]{4, 5, 6};
        skillFrames = new int[]{7, 8, 9};
        extraFrames = new int[]{0};
        // Placeholder colour until updateHpBar picks one of three by hp percent.
        barColor = 8421504;
        barWidth = 24;
        maxBarWidth = 24;
        hpPercent = 100;
        shownHpPercent = 100;
        unitSize = (byte) 4;
        pending = false;
        signs = new byte[]{-1, 1};
        dead = false;
        frameTables = new int[][]{{0, 0, 0, 0, 1, 1, 1, 1}, {0, 0, 0, 0, 1, 1, 1, 1}, {0, 0, 0, 0, 1, 1, 1, 1},
                {0, 0, 0, 0, 1, 1, 1, 1}, {0, 0, 0, 0, 1, 1, 1, 1}, {0, 0, 0, 0, 1, 1, 1, 1}};
        defaultFrames = true;
    }

    /**
     * The boolean flags map in order to flagD, flagE, flagF, flagG and flagI. The spawn point (x,
     * y) seeds spawn, destination, home and last positions, so the item starts at rest and its
     * patrol range is measured from where it was placed.
     */
    public Item(int id, boolean z, boolean z1, boolean z2, boolean z3, boolean z4, int kind, int rank, int hp,
            byte group, int behavior, short x, short y, byte state, byte variant) {
        // Same default setup as the no-argument constructor, but the records list comes from a
        // different encoded slice and key.
        records = new RecordList(AppHelper.decode(encodedStrings(), 52, 8, 1002));
        updated = false;
        enabled = true;
        readyToAttack = true;
        idleFrames = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1};
        walkFrames = new int[]{1, 1, 1, 1, 2, 2, 2, 2, 3, 3, 3, 3, 2, 2, 2};
        runFrames = new int[]{1, 1, 2, 2, 3, 3, 2};
        attackFrames = new int[]{4, 5, 6};
        skillFrames = new int[]{7, 8, 9};
        extraFrames = new int[]{0};
        barColor = 8421504;
        barWidth = 24;
        maxBarWidth = 24;
        hpPercent = 100;
        shownHpPercent = 100;
        unitSize = (byte) 4;
        pending = false;
        signs = new byte[]{-1, 1};
        dead = false;
        frameTables = new int[][]{{0, 0, 0, 0, 1, 1, 1, 1}, {0, 0, 0, 0, 1, 1, 1, 1}, {0, 0, 0, 0, 1, 1, 1, 1},
                {0, 0, 0, 0, 1, 1, 1, 1}, {0, 0, 0, 0, 1, 1, 1, 1}, {0, 0, 0, 0, 1, 1, 1, 1}};
        defaultFrames = true;
        flagD = z;
        flagE = z1;
        flagF = z2;
        flagG = z3;
        flagI = z4;
        this.rank = rank;
        this.id = id;
        this.kind = kind;
        this.hp = hp;
        this.group = (byte) group;
        spawnX = (short) x;
        destX = x;
        homeX = x;
        spawnY = (short) y;
        destY = y;
        homeY = y;
        this.state = state;
        // Kind 70 is the one kind that skips both item and sprite registration.
        if (kind != 70) {
            GameHelpers.registerItem(this);
            AppHelper.registerSprite(this);
        }
        // The key is the kind number followed by the current tag, e.g. kind 12 gives "12" plus the
        // tag. It is added to the shared name list only if AppUtils.isListed says it is absent, so
        // many items of one kind add one entry.
        StringBuilder builder = new StringBuilder();
        BattleEvents.appendInt(builder, kind);
        CallGuards.appendText(builder, AppHelper.currentTag());
        if (!AppUtils.isListed(GameHelpers.toText(builder))) {
            RecordList names = AppContext.nameList();
            StringBuilder nameBuilder = new StringBuilder();
            BattleEvents.appendInt(nameBuilder, kind);
            CallGuards.appendText(nameBuilder, AppHelper.currentTag());
            BattleEvents.addRecord(names, GameHelpers.toText(nameBuilder));
        }
        this.behavior = behavior;
        this.variant = (byte) variant;
        AppUtils.register(this);
        landed = false;
        lastX = x;
        lastY = y;
        // Frame sets are chosen in this order: kind 76, then high kinds (73 and up, except 76),
        // then group kinds (58 to 65, 67, 68). These ranges do not overlap. If a guarded check
        // returns false, the item falls through to the default sets in the last branch.
        if (checkKind76(this)) {
            // Kind 76 shares one 17-step cycle for idle, walk and run, and one 12-step cycle for
            // attack and skill.
            idleFrames = new int[]{0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2};
            walkFrames = new int[]{0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2};
            runFrames = new int[]{0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2};
            attackFrames = new int[]{3, 3, 3, 3, 4, 4, 4, 4, 5, 5, 5, 5};
            skillFrames = new int[]{3, 3, 3, 3, 4, 4, 4, 4, 5, 5, 5, 5};
        } else if (checkHighKind(this)) {
            idleFrames = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1};
            walkFrames = new int[]{1, 1, 1, 1, 2, 2, 2, 2, 1, 1, 1, 1, 3, 3, 3, 3};
            runFrames = new int[]{1, 1, 2, 2, 1, 1, 3, 3};
            attackFrames = new int[]{4, 4, 4, 5, 5, 5, 6, 6, 6, 6, 6};
            skillFrames = new int[]{7, 7, 7, 8, 8, 8, 9, 9, 9, 9, 9};
        } else if (checkGroupKind(this)) {
            idleFrames = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1};
            walkFrames = new int[]{2, 2, 3, 3, 2, 2, 4, 4, 2, 2, 3, 3, 2, 2, 4, 4};
            runFrames = new int[]{2, 2, 3, 3, 2, 2, 4, 4};
            attackFrames = new int[]{5, 6, 7, 8, 9, 10, 11, 12};
            skillFrames = new int[]{5, 12, 13, 14};
        } else {
            idleFrames = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1};
            walkFrames = new int[]{1, 1, 1, 1, 2, 2, 2, 2, 3, 3, 3, 3, 2, 2, 2};
            runFrames = new int[]{1, 1, 2, 2, 3, 3, 2};
            attackFrames = new int[]{4, 5, 6};
            skillFrames = new int[]{7, 8, 9};
        }
        // Logs a decoded prefix followed by the item id each time an item is created.
        StringBuilder logBuilder = new StringBuilder();
        CallGuards.appendText(logBuilder, CallGuards.decode(encodedStrings(), 60, 8, 934));
        BattleEvents.appendInt(logBuilder, id);
        Dispatch.printLine(GameHelpers.toText(logBuilder));
    }

    /**
     * Like the other static accessors here, this returns the real answer only when the helper
     * value meets its sign test. Otherwise it returns the default (false or 0), and callers treat
     * that the same as a real negative answer.
     */
    public static boolean checkKind76(Object o) {
        return AppUtils.phase() >= 0 ? ((Item) o).isKind76() : false;
    }

    /**
     * Read by updateFall's drop loop; when the guard fails, the loop stops on its first pass.
     */
    public static boolean isFalling(Object o) {
        return StringDecoder.phase() > 0 ? ((Item) o).falling : false;
    }

    /**
     * loadFrameTables reloads only while this reports true, so after one successful load it stays
     * false.
     */
    public static boolean usesDefaultFrames(Object o) {
        return BattleEvents.stage() <= 0 ? ((Item) o).defaultFrames : false;
    }

    /**
     * Every frame comparison in updateHurt goes through this; when AppHelper.level() is zero or
     * above, it reports frame 0.
     */
    public static int currentFrameOf(Object o) {
        return AppHelper.level() < 0 ? ((Item) o).currentFrame : 0;
    }

    public static boolean isShowingOverlay(Object o) {
        return AppHelper.level() <= 0 ? ((Item) o).showingOverlay : false;
    }

    /**
     * Number of tile rows probed so far in updateFall's drop loop; reading 10 or more ends the
     * loop.
     */
    public static int fallStepsOf(Object o) {
        return Dispatch.tier() >= 0 ? ((Item) o).fallSteps : 0;
    }

    /**
     * drawFrame adds this to drainStep, so a failing guard resets the drain speed to 0 before it
     * is incremented.
     */
    public static int drainStepOf(Object o) {
        return SupportUtils.rank() <= 0 ? ((Item) o).drainStep : 0;
    }

    public static int bobCounterOf(Object o) {
        return StringDecoder.phase() > 0 ? ((Item) o).bobCounter : 0;
    }

    public static boolean checkGroupKind(Object o) {
        return SafeCalls.count() >= 0 ? ((Item) o).isGroupKind() : false;
    }

    /**
     * Nearly every decode in this class takes its table from here. The table is returned only
     * while GameHelpers.ready() is positive, else null.
     */
    public static short[] encodedStrings() {
        return GameHelpers.ready() > 0 ? encodedData : null;
    }

    public static int bobTicksOf(Object o) {
        return AppUtils.phase() > 0 ? ((Item) o).bobTicks : 0;
    }

    /**
     * The shadow is drawn only when StringDecoder.phase() is zero or above; otherwise the call
     * does nothing.
     */
    public static void drawShadowOf(Object o, Object canvas) {
        if (StringDecoder.phase() >= 0) {
            ((Item) o).drawShadow((Canvas2) canvas);
        }
    }

    public static boolean checkHighKind(Object o) {
        return Dispatch.tier() > 0 ? ((Item) o).isHighKind() : false;
    }

    /**
     * True only for items whose sheet is already loaded and has sheet type 2, and only while
     * SupportUtils.rank() is negative.
     */
    public static boolean checkSheetType2(Object o) {
        return SupportUtils.rank() < 0 ? ((Item) o).usesSheetType2() : false;
    }

    public static short overlayFrameOf(Object o) {
        return AppHelper.level() < 0 ? ((Item) o).overlayFrame : (short) 0;
    }

    /**
     * State 7 reaches updateHurt only through here; when AppContext.sound() is zero or above, the
     * hurt tick is skipped.
     */
    public static void updateHurtOf(Object o) {
        if (AppContext.sound() < 0) {
            ((Item) o).updateHurt();
        }
    }

    // Clips to the tiles under the item before drawing its shadow, so it does not spill over ledges.
    private void drawShadow(Canvas2 canvas) {
        // Picks a clip rectangle from the ground under the item, so that the shadow is cut off
        // where the floor ends. Clips start on the tile grid 30 pixels above the centre: with tile
        // 24, centre (50, 100) gives x 48 and y 70/24*24 = 48. An open left side gives a 100 by
        // 100 box; otherwise the box is one tile wide.
        byte tile = BattleEvents.tileSize();
        int x = Dispatch.centerX(this);
        int half = tile / 2;
        int column;
        // Probes one pixel below the centre, half a tile to the right; a non-solid result there
        // sends the code to the tile checks on either side.
        if (!SafeCalls.isSolid(x + half, CallGuards.centerY(this) + 1, 4)) {
            if (StaticHelpers.tileAt((Dispatch.centerX(this) - half) / tile,
                    (CallGuards.centerY(this) + 1) / tile) == 0) {
                ObjectAccessors.setClip(canvas, Dispatch.centerX(this) / tile * tile,
                        (CallGuards.centerY(this) - 30) / tile * tile, 100, 100);
                AppContext.beginDraw(canvas);
                BattleEvents.clipRect(canvas, Dispatch.centerX(this) / tile * tile,
                        (CallGuards.centerY(this) - 30) / tile * tile, 100, 100);
            } else if (StaticHelpers.tileAt((Dispatch.centerX(this) + half) / tile,
                    (CallGuards.centerY(this) + 1) / tile) != 0) {
                if (SafeCalls.isSolid(Dispatch.centerX(this) - half,
                        CallGuards.centerY(this) + 1, 8)) {
                    // Here the column comes from the centre divided by 24 rather than by the tile
                    // size, then multiplied by the tile size.
                    ObjectAccessors.setClip(canvas, Dispatch.centerX(this) / 24 * tile,
                            (CallGuards.centerY(this) - 30) / tile * tile, tile, 100);
                    AppContext.beginDraw(canvas);
                    column = Dispatch.centerX(this) / 24;
                    BattleEvents.clipRect(canvas, column * tile, (CallGuards.centerY(this) - 30) / tile * tile, tile,
                            100);
                }
            } else {
                ObjectAccessors.setClip(canvas, Dispatch.centerX(this) / tile * tile,
                        (CallGuards.centerY(this) - 30) / tile * tile, tile, 100);
                AppContext.beginDraw(canvas);
                column = Dispatch.centerX(this) / tile;
                BattleEvents.clipRect(canvas, column * tile, (CallGuards.centerY(this) - 30) / tile * tile, tile, 100);
            }
        } else {
            ObjectAccessors.setClip(canvas, Dispatch.centerX(this) / tile * tile,
                    (CallGuards.centerY(this) - 30) / tile * tile, tile, 100);
            AppContext.beginDraw(canvas);
            column = Dispatch.centerX(this) / tile;
            BattleEvents.clipRect(canvas, column * tile, (CallGuards.centerY(this) - 30) / tile * tile, tile, 100);
        }
        // Anchor 3 is passed as the placement of the shadow image at the item's centre.
        SafeCalls.drawImage(canvas, SupportUtils.shadowImage(),
                Dispatch.centerX(this), CallGuards.centerY(this), 3);
        // endDraw runs when any of these four ground tests holds; they repeat the probes that
        // chose the clip above.
        if (SafeCalls.isSolid(Dispatch.centerX(this) + half,
                CallGuards.centerY(this) + 1, 4)
                || StaticHelpers.tileAt((Dispatch.centerX(this) - half) / tile,
                (CallGuards.centerY(this) + 1) / tile) == 0
                || StaticHelpers.tileAt((Dispatch.centerX(this) + half) / tile,
                (CallGuards.centerY(this) + 1) / tile) == 0
                || SafeCalls.isSolid(Dispatch.centerX(this) - half,
                CallGuards.centerY(this) + 1, 8)) {
            SafeCalls.endDraw(canvas);
        }
        // Restores the clip to the whole view. The view is extended by SafeCalls.offset() above
        // and the same amount below, so drawing after this is not limited to the shadow box.
        ObjectAccessors.setClip(canvas, CallGuards.viewX(),
                AppHelper.viewY() - SafeCalls.offset(), BattleEvents.viewWidth(),
                ObjectAccessors.viewHeight() + SafeCalls.offset() * 2);
    }

    /**
     * A byte index into the shared item list; it returns null when the item there is not a
     * Session.
     */
    public static Session getSession(byte index) {
        Item item = (Item) ObjectAccessors.getItem(AppContext.itemList(), index);
        return item instanceof Session ? (Session) item : null;
    }

    /**
     * Linear scan of the shared item list that returns the first Player found, or null if there is
     * none; findFighter and findRouteSprite below use the same scan for their own types.
     */
    public static Player findPlayer() {
        for (int i = 0; i < AppUtils.size(AppContext.itemList()); i++) {
            Item item = (Item) ObjectAccessors.getItem(AppContext.itemList(), i);
            if (item instanceof Player) {
                return (Player) item;
            }
        }
        return null;
    }

    public static Fighter findFighter() {
        for (int i = 0; i < AppUtils.size(AppContext.itemList()); i++) {
            Item item = (Item) ObjectAccessors.getItem(AppContext.itemList(), i);
            if (item instanceof Fighter) {
                return (Fighter) item;
            }
        }
        return null;
    }

    public static RouteSprite findRouteSprite() {
        for (int i = 0; i < AppUtils.size(AppContext.itemList()); i++) {
            Item item = (Item) ObjectAccessors.getItem(AppContext.itemList(), i);
            if (item instanceof RouteSprite) {
                return (RouteSprite) item;
            }
        }
        return null;
    }

    /**
     * Stops at the first name-list entry for which StaticHelpers.containsName matches; an empty
     * list gives false.
     */
    public static boolean hasName(String name) {
        boolean containsName = false;
        for (int i = 0; i < AppUtils.size(AppContext.nameList()); i++) {
            if (StaticHelpers.containsName((String) ObjectAccessors.getItem(AppContext.nameList(), i),
                    name)) {
                containsName = true;
                break;
            }
        }
        return containsName;
    }

    public static boolean isBobbingUp(Object o) {
        return BattleEvents.stage() < 0 ? ((Item) o).bobUp : false;
    }

    /**
     * Runs each tick in state 7. On every fourth frame, while the item cannot strike, it swaps
     * between two hurt frames for its sheet family: 10 and 11 for high and plain kinds, 1 and 15
     * for group kinds. Type-2 sheets and kind 76 instead step through special or attack frames by
     * frame count.
     */
    private void updateHurt() {
        if (!SupportUtils.canStrike(this) && Dispatch.frameCount() % 4 == 0) {
            int frame;
            if (checkSheetType2(this)) {
                int[] frames = SafeCalls.specialFramesOf(this);
                frame = frames[Dispatch.frameCount() % frames.length];
                currentFrame = frame;
            } else if (!checkKind76(this)) {
                if (checkHighKind(this)) {
                    if (currentFrameOf(this) == 10) {
                        currentFrame = 11;
                    } else {
                        currentFrame = 10;
                    }
                } else if (checkGroupKind(this)) {
                    if (currentFrameOf(this) != 1) {
                        currentFrame = 1;
                    } else {
                        currentFrame = 15;
                    }
                } else if (currentFrameOf(this) == 10) {
                    currentFrame = 11;
                } else {
                    currentFrame = 10;
                }
            } else {
                int[] frames = CallGuards.attackFramesOf(this);
                frame = frames[Dispatch.frameCount() % frames.length];
                currentFrame = frame;
            }
        }
        // The decremented timer is stored even when the check fails. Because && binds tighter than
        // ||, the frame tests pair with their kind: high kind on frame 11, group kind on frame 15,
        // or any kind below 58 on frame 11. Type-2 and kind-76 sheets end on the countdown alone.
        // For example, onHit's value 4 ends the state on the fourth call whose frame test passes.
        if ((stunTimer = AppUtils.stunTimerOf(this) - 1) <= 0 && (checkSheetType2(this) || checkKind76(this)
                || checkHighKind(this) && currentFrameOf(this) == 11 || checkGroupKind(this) && currentFrameOf(this) == 15
                || SupportUtils.kind(this) < 58 && currentFrameOf(this) == 11)) {
            Target attacker = StaticHelpers.attackerOf(this);
            // A launched item, or one with no hp left, is knocked into state 1 with horizontal
            // speed twice the attacker's facing (none with no attacker) and an upward speed of 3.
            // Otherwise it recovers into idle state 5, or into wait state 2 when the attacker is
            // within 24 pixels.
            if (attacker != null && AppContext.isLaunched(this) || AppUtils.hpOf(this) == 0) {
                state = 1;
                speedX = attacker != null ? SupportUtils.targetFacing(attacker) << 1 : 0;
                speedY = -3;
                attackMode = 0;
            } else {
                state = 5;
                if (attacker != null) {
                    dir = -SupportUtils.targetFacing(attacker);
                    if (SafeCalls.abs(AppContext.getX(this)
                            - AppContext.targetX(attacker)) < 24) {
                        state = 2;
                    }
                }
                attackMode = 0;
                speedX = 0;
                speedY = 0;
                stunTimer = 0;
            }
            // Any queued target is dropped whichever way the hurt state ends.
            pendingTarget = null;
        } else {
            // While still stunned, a moving pattern is pushed two pixels per tick along the
            // attacker's facing, but only while it stays strictly inside home plus or minus range.
            // With facing 1 and x 100, push is -1 and destX becomes 102.
            PatternRecord pattern = StaticHelpers.patternTable()[SupportUtils.kind(this)];
            if (ObjectAccessors.moveType(pattern) != 0) {
                Target attacker = StaticHelpers.attackerOf(this);
                if (attacker != null) {
                    int push = -SupportUtils.targetFacing(attacker);
                    int x = AppContext.getX(this);
                    int home = StaticHelpers.homeX(this);
                    byte range = Dispatch.rangeOf(pattern);
                    if (x > home - range && x < range + home) {
                        destX = x - (push << 1);
                    }
                }
            }
        }
    }

    /**
     * State 2 wait tick. It uses speedY as a counter: move types 4 and 5 may leave when it passes
     * serial % 3, and types 0 to 3 when it passes serial % 10 + 10; any other type leaves speedY
     * alone and never leaves here. For serial 7 the limits are 1 and 17. The item moves on to idle
     * state 5 only when neither a target nor another item is within 80 pixels.
     */
    private void updateWander() {
        CallGuards.setFrames(this, AppContext.standFrames(this));
        byte moveType = ObjectAccessors.moveType(StaticHelpers.patternTable()[SupportUtils.kind(this)]);
        if (moveType != 0 && moveType != 1 && moveType != 2 && moveType != 3) {
            if ((moveType == 4 || moveType == 5)
                    && (speedY = StaticHelpers.speedYOf(this) + 1) > CallGuards.serialOf(this) % 3) {
                Target target = AppContext.findTarget(this);
                if (target == null || SafeCalls.abs(AppContext.targetX(target)
                        - AppContext.getX(this)) > 80) {
                    Item nearest = AppContext.findNearestItem(this);
                    if (nearest == null
                            || SafeCalls.abs(AppContext.getX(nearest)
                            - AppContext.getX(this)) > 80) {
                        state = 5;
                    }
                }
            }
        } else if ((speedY = StaticHelpers.speedYOf(this) + 1) > CallGuards.serialOf(this) % 10 + 10) {
            Target target = AppContext.findTarget(this);
            if (target == null || SafeCalls.abs(AppContext.targetX(target)
                    - AppContext.getX(this)) > 80) {
                Item nearest = AppContext.findNearestItem(this);
                if (nearest == null
                        || SafeCalls.abs(AppContext.getX(nearest)
                        - AppContext.getX(this)) > 80) {
                    state = 5;
                }
            }
        }
        // The item turns toward its target, or else the nearest item, only on frames divisible by
        // speedY % 20 + 10. With speedY 5 that means every 15th frame.
        Target target = AppContext.findTarget(this);
        if (target != null && Dispatch.frameCount() % (StaticHelpers.speedYOf(this) % 20 + 10) == 0) {
            if (AppContext.targetX(target) <= AppContext.getX(this)) {
                dir = -1;
            } else {
                dir = 1;
            }
        } else {
            Item nearest = AppContext.findNearestItem(this);
            if (nearest != null
                    && Dispatch.frameCount() % (StaticHelpers.speedYOf(this) % 20 + 10) == 0) {
                if (AppContext.getX(nearest) <= AppContext.getX(this)) {
                    dir = -1;
                } else {
                    dir = 1;
                }
            }
        }
        // A positive waitTicks is counted down and forces state 2 again, overriding a move to
        // state 5 made above on the same tick. The 50 ticks from reset and 20 from updateIdle are
        // spent here.
        int wait = GameHelpers.waitTicksOf(this);
        if (wait > 0) {
            wait--;
            waitTicks = wait;
            state = 2;
        }
    }

    /**
     * Finds where the item lands. It records lastX and starts fallSteps at 0, and only when the
     * item is above y 0 and not standing on solid ground does it decide whether it is falling. If
     * the tile below is neither empty nor solid, the current position becomes the landing spot,
     * with no drop.
     */
    private void updateFall() {
        byte tile = BattleEvents.tileSize();
        int x = lastX = AppContext.getX(this);
        fallSteps = 0;
        int y = CallGuards.centerY(this);
        if (y > 0 && !SafeCalls.isSolid(x, y, 2)) {
            if (StaticHelpers.tileAt(Dispatch.centerX(this) / tile,
                    CallGuards.centerY(this) / tile) == 0) {
                falling = true;
            } else if (StaticHelpers.tileAt(Dispatch.centerX(this) / tile,
                    CallGuards.centerY(this) / tile) != 0
                    && !SafeCalls.isSolid(Dispatch.centerX(this),
                    CallGuards.centerY(this), 2)) {
                lastX = AppContext.getX(this);
                lastY = StaticHelpers.getY(this);
                falling = false;
            }
            // Drop one tile row at a time, at most 10 rows, until solid ground is found.
            int nextY;
            // Probes centreY + 24, + 48 and so on, ending on the first solid probe, after 10 rows,
            // or when isFalling reads false. lastY keeps the last probe.
            do {
                if (!isFalling(this)) {
                    return;
                }
                int steps = fallStepsOf(this);
                if (steps >= 10) {
                    return;
                }
                steps++;
                fallSteps = steps;
                nextY = lastY = CallGuards.centerY(this) + 24 * steps;
            } while (!SafeCalls.isSolid(Dispatch.centerX(this), nextY, 2));
            // When the centre is not on a 24-pixel row, lastY is replaced by the centre rounded
            // down to the row above it, whatever the loop found. Centre 100 gives 96.
            int centerY = CallGuards.centerY(this);
            if (centerY % 24 != 0) {
                lastY = centerY - centerY % 24;
            }
        }
    }

    public static int bobOffsetOf(Object o) {
        return StringDecoder.phase() >= 0 ? ((Item) o).bobOffset : 0;
    }

    public static void updateFallOf(Object o) {
        if (BattleEvents.stage() <= 0) {
            ((Item) o).updateFall();
        }
    }

    public static int frameIndexOf(Object o) {
        return AppUtils.phase() >= 0 ? ((Item) o).frameIndex : 0;
    }

    public static void updateWanderOf(Object o) {
        if (SupportUtils.rank() <= 0) {
            ((Item) o).updateWander();
        }
    }

    /**
     * Starts an attack on a point target (state 3) with chaseTarget cleared. It picks melee
     * (attackMode 0) when the target is within twice this item's width horizontally and twice its
     * height vertically, else ranged. With width 20, a gap of 30 is melee and a gap of 40 is
     * ranged.
     */
    public void setTarget(Target target) {
        readyToAttack = true;
        chaseTarget = null;
        routeTarget = target;
        frameIndex = 0;
        speedX = 0;
        state = 3;
        speedY = 0;
        int targetX = AppContext.targetX(target);
        int x = AppContext.getX(this);
        dir = targetX > x ? 1 : -1;
        int targetY = ObjectAccessors.targetY(target);
        if (SafeCalls.abs(targetX - x) < CallGuards.widthOf(this) * 2
                && SafeCalls.abs(targetY - StaticHelpers.getY(this))
                < AppContext.heightOf(this) * 2) {
            attackMode = 0;
        } else {
            attackMode = 1;
        }
    }

    /**
     * Same start as the Target overload, but for a melee chase it also sets destX one body width
     * short of the item on the near side. Item at 200, width 20: from x 170 destX is 180, from x
     * 230 it is 220.
     */
    public void setTarget(Item item) {
        chaseTarget = item;
        readyToAttack = true;
        routeTarget = null;
        frameIndex = 0;
        speedX = 0;
        state = 3;
        speedY = 0;
        int itemX = AppContext.getX(item);
        int x = AppContext.getX(this);
        dir = itemX > x ? 1 : -1;
        int itemY = StaticHelpers.getY(item);
        if (SafeCalls.abs(itemX - x) < CallGuards.widthOf(this) * 2
                && SafeCalls.abs(itemY - StaticHelpers.getY(this))
                < AppContext.heightOf(this) * 2) {
            destX = AppContext.getX(this) < itemX ? itemX - CallGuards.widthOf(this)
                    : CallGuards.widthOf(this) + itemX;
            attackMode = 0;
        } else {
            attackMode = 1;
        }
    }

    /**
     * Wraps only after the index has run past the end: with three frames the shown indices are 0,
     * 1, 2, 0. The read goes through the guarded accessor, so when the guard fails, frame 0 is
     * shown every time.
     */
    public void advanceFrame(int[] frames) {
        if (frameIndexOf(this) > frames.length - 1) {
            frameIndex = 0;
        }
        int index = frameIndexOf(this);
        currentFrame = frames[index];
        frameIndex = index + 1;
    }

    /**
     * Locked items draw nothing. Active items draw at their draw position with no shadow or bar.
     * Others draw the shadow while live and not in state 0, then the sprite shifted by
     * SafeCalls.offset(), and then the hp bar. Mirroring uses transform 1 for sprites and 2 for
     * overlays whenever the direction is not 1.
     */
    public void drawFrame(Canvas2 canvas) {
        if (!ObjectAccessors.isLocked(this)) {
            if (BattleEvents.isActive(this)) {
                if (!isShowingOverlay(this)) {
                    AppHelper.drawSprite(Dispatch.sheetOf(StaticHelpers.patternTable()[SupportUtils.kind(this)]),
                            canvas, currentFrameOf(this), SupportUtils.drawX(this),
                            Dispatch.drawY(this), SupportUtils.directionOf(this) == 1 ? 0 : 1, 2);
                } else {
                    AppUtils.drawOverlay(canvas, overlayFrameOf(this),
                            SupportUtils.drawX(this), Dispatch.drawY(this),
                            SupportUtils.directionOf(this) == 1 ? 0 : 2, 33);
                }
            } else {
                if (AppContext.isLive(this) && ObjectAccessors.stateOf(this) != 0) {
                    drawShadowOf(this, canvas);
                }
                // While knocked back the sprite blinks every third frame.
                if (CallGuards.isVisible(this) && (ObjectAccessors.stateOf(this) != 1
                        || SafeCalls.attackModeOf(this) <= 0 || Dispatch.frameCount() % 3 != 0)) {
                    // The canvas is shifted by the view offset for the sprite and shifted back
                    // right after, so the hp bar below is placed without that offset.
                    SupportUtils.translate(canvas, 0, SafeCalls.offset());
                    if (!isShowingOverlay(this)) {
                        SpriteSheet sheet = Dispatch.sheetOf(StaticHelpers.patternTable()[SupportUtils.kind(this)]);
                        int frame = currentFrameOf(this);
                        int x = AppContext.getX(this);
                        int y = StaticHelpers.getY(this);
                        AppHelper.drawSprite(sheet, canvas, frame, x, bobOffsetOf(this) + y,
                                SupportUtils.directionOf(this) == 1 ? 0 : 1, 2);
                    } else {
                        AppUtils.drawOverlay(canvas, overlayFrameOf(this),
                                AppContext.getX(this),
                                StaticHelpers.getY(this) + bobOffsetOf(this) - 9,
                                SupportUtils.directionOf(this) == 1 ? 0 : 2, 33);
                    }
                    SupportUtils.translate(canvas, 0, -SafeCalls.offset());
                    // The hp bar is only drawn for the item the player is currently targeting.
                    if (AppContext.targetOf(StaticHelpers.player()) != null
                            && AppUtils.isSame(AppContext.targetOf(StaticHelpers.player()),
                            this) && ObjectAccessors.stateOf(this) != 1
                            && AppUtils.hpOf(this) > 0) {
                        // A white strip of the lagging shownHpPercent is drawn first, then the
                        // coloured bar image cropped to the real percent, so the white shows the
                        // part just lost. Width 40 at 50 percent gives a coloured width of 20; a
                        // shown value of 79 gives a white width of 31.
                        Sprite bar = BattleEvents.hpBarImage(this);
                        if (bar != null) {
                            int width = StaticHelpers.imageWidth(bar);
                            int height = CallGuards.imageHeight(BattleEvents.hpBarImage(this));
                            int percent = ObjectAccessors.hpPercentOf(this);
                            int fullWidth = width * percent / 100;
                            int shownPercent = SupportUtils.shownHpPercentOf(this);
                            int fillWidth;
                            if (shownPercent >= percent) {
                                int drain;
                                // The drain speeds up by one on frames where frameCount % 6 is 4
                                // or 5. With the cap of 3 below, the shown value drops by at most
                                // 3 per frame, so a big hit drains over several frames.
                                if (Dispatch.frameCount() % 6 > 3) {
                                    drain = drainStepOf(this);
                                    drainStep = drain + 1;
                                } else {
                                    drain = drainStepOf(this);
                                }
                                int shown = shownPercent - drain;
                                shownHpPercent = shown;
                                fillWidth = width * shown / 100;
                                if (shown <= 0) {
                                    shownHpPercent = 0;
                                }
                                // The shown value may not drop below the real percent or below 0,
                                // so the white strip never ends up shorter than the coloured bar.
                                if (SupportUtils.shownHpPercentOf(this) < percent) {
                                    shownHpPercent = percent;
                                }
                                if (drainStepOf(this) >= 3) {
                                    drainStep = 3;
                                }
                            } else {
                                fillWidth = fullWidth;
                            }
                            Sprite background = ObjectAccessors.barBackground();
                            int x = AppContext.getX(this);
                            int halfWidth = width >> 1;
                            SafeCalls.drawImage(canvas, background, x - halfWidth,
                                    StaticHelpers.getY(this) - AppContext.heightOf(this) - 5, 20);
                            AppUtils.setColor(canvas, 16777215);
                            AppContext.fillBar(canvas, AppContext.getX(this) - halfWidth,
                                    StaticHelpers.getY(this) - AppContext.heightOf(this) - 5, fillWidth, 2);
                            CallGuards.drawRegion(canvas, BattleEvents.hpBarImage(this), 0, 0, fullWidth, height,
                                    0, AppContext.getX(this) - halfWidth,
                                    StaticHelpers.getY(this) - AppContext.heightOf(this) - 5, 20);
                        }
                    }
                }
            }
        }
    }

    /**
     * True for kinds 73 and above, except kind 76, which has its own frame sets.
     */
    boolean isHighKind() {
        return SupportUtils.kind(this) >= 73 && !checkKind76(this);
    }

    /**
     * The first call for a kind attaches an empty sheet to its pattern, then fills it from two
     * resources named by a decoded base plus the kind number, if the current name resource lists
     * that path. Frame width and height are read only on a later call, once a sheet exists. If the
     * path is missing, the empty sheet stays in place, so the load is not tried again.
     */
    public void loadSprite() {
        PatternRecord pattern = StaticHelpers.patternTable()[SupportUtils.kind(this)];
        SpriteSheet sheet = Dispatch.sheetOf(pattern);
        if (sheet == null) {
            pattern.sheet = new SpriteSheet();
            StringBuilder builder = new StringBuilder();
            CallGuards.appendText(builder, SupportUtils.decode(encodedStrings(), 68, 5, 2902));
            BattleEvents.appendInt(builder, SupportUtils.kind(this));
            String path = GameHelpers.toText(builder);
            if (Dispatch.findString(BattleEvents.currentName(AppHelper.currentTag()), path) != null) {
                SpriteSheet dataSheet = Dispatch.sheetOf(StaticHelpers.patternTable()[SupportUtils.kind(this)]);
                StringBuilder dataPath = new StringBuilder();
                CallGuards.appendText(dataPath, path);
                CallGuards.appendText(dataPath, AppHelper.decode(encodedStrings(), 73, 5, 2793));
                ObjectAccessors.loadSheet(dataSheet, GameHelpers.toText(dataPath));
                SpriteSheet imageSheet = Dispatch.sheetOf(StaticHelpers.patternTable()[SupportUtils.kind(this)]);
                StringBuilder imagePath = new StringBuilder();
                CallGuards.appendText(imagePath, path);
                CallGuards.appendText(imagePath, SafeCalls.decode(encodedStrings(), 78, 8, 1091));
                imageSheet.image = AppHelper.loadImage(GameHelpers.toText(imagePath));
            } else {
                AppHelper.notify(AppHelper.missingTag(),
                        SupportUtils.kind(this));
            }
            // Keep at most 15 loaded sheets; drop the oldest one.
            if (AppUtils.size(StaticHelpers.nameTable()) > 15) {
                StaticHelpers.patternTable()[StaticHelpers.indexOf((String) ObjectAccessors.getItem(StaticHelpers.nameTable(),
                        0))].sheet = null;
                AppContext.removeAt(StaticHelpers.nameTable(), 0);
            }
            RecordList loadedNames = StaticHelpers.nameTable();
            StringBuilder nameBuilder = new StringBuilder();
            BattleEvents.appendInt(nameBuilder, SupportUtils.kind(this));
            CallGuards.appendText(nameBuilder, AppHelper.currentTag());
            BattleEvents.addRecord(loadedNames, GameHelpers.toText(nameBuilder));
        } else {
            frameWidth = AppUtils.frameWidthOf(sheet);
            frameHeight = StaticHelpers.frameHeightOf(sheet);
        }
    }

    @Override
    public int getX() {
        return AppContext.getX(this);
    }

    public PatternRecord getPattern() {
        return StaticHelpers.patternTable()[SupportUtils.kind(this)];
    }

    /**
     * True only for the four character subclasses, tested by instanceof.
     */
    public boolean isCharacterLike() {
        return this instanceof Player || this instanceof RouteSprite || this instanceof Fighter
                || this instanceof Session;
    }

    boolean isKind76() {
        return SupportUtils.kind(this) == 76;
    }

    /**
     * The frame is kept as a short; drawFrame shows it in place of the sprite until hideOverlay.
     */
    public void showOverlay(short frame) {
        showingOverlay = true;
        overlayFrame = (short) frame;
    }

    public void hideOverlay() {
        showingOverlay = false;
    }

    /**
     * Counts loaded sheets across the whole pattern table. When 10 or more are loaded, it drops
     * sheets from the lowest index upward until 5 remain: 12 loaded means the first 7 found are
     * cleared. Below 10 nothing changes, and loadSprite's name table is left as it is.
     */
    public void clearCache() {
        int index = 0;
        int loadedCount = 0;
        int i = 0;
        while (true) {
            PatternRecord[] patterns = StaticHelpers.patternTable();
            if (i >= patterns.length) {
                break;
            }
            if (Dispatch.sheetOf(patterns[i]) != null) {
                loadedCount++;
            }
            i++;
        }
        if (loadedCount >= 10) {
            while (true) {
                PatternRecord[] patterns = StaticHelpers.patternTable();
                if (index >= patterns.length) {
                    return;
                }
                PatternRecord pattern = patterns[index];
                if (Dispatch.sheetOf(pattern) != null && loadedCount > 5) {
                    pattern.sheet = null;
                    loadedCount--;
                }
                index++;
            }
        }
    }

    /**
     * Per-tick driver for inactive items only. Effects and the hidden countdown run every tick,
     * and movement runs only when SupportUtils.isDue allows. step is the downward bob step in
     * state 5.
     */
    public void update() {
        int step = 1;
        if (!BattleEvents.isActive(this)) {
            StaticHelpers.tickAnim(this);
            // Effect 113 every fifth frame while shouldSpawn holds; hidden items emit the same
            // effect again further down.
            if (SafeCalls.shouldSpawn(this) && Dispatch.frameCount() % 5 == 0) {
                SafeCalls.spawnEffect(113, AppContext.getX(this),
                        StaticHelpers.getY(this), 1);
            }
            if (Dispatch.hasFlag(this) && Dispatch.frameCount() % 10 == 0) {
                CallGuards.addEvent(new Event(41, AppContext.getX(this),
                        StaticHelpers.getY(this), 3, 1, 1));
            }
            if (!AppContext.isPaused()) {
                int currentState = ObjectAccessors.stateOf(this);
                // Outside states 0 and 1, a volley fires on frames divisible by serial * 2 + 15
                // (21 for serial 3). It targets every visible target of kind 32 with direction 0,
                // and the player under the same test, passing -100 for both damage and hit type.
                if (currentState != 1 && currentState != 0 && !AppContext.isPaused()
                        && Dispatch.frameCount() % (CallGuards.serialOf(this) * 2 + 15) == 0) {
                    for (int i = 0; i < AppUtils.size(CallGuards.targetList()); i++) {
                        Target target = (Target) ObjectAccessors.getItem(CallGuards.targetList(),
                                i);
                        if (target != null && AppUtils.isVisible(target)
                                && CallGuards.kindOf(target) == 32) {
                            Target aim = new Target();
                            aim.x = AppContext.targetX(target);
                            aim.y = ObjectAccessors.targetY(target)
                                    - AppUtils.offsetOf(target);
                            if (ObjectAccessors.getDir(target) == 0) {
                                SupportUtils.fireProjectile(AppContext.getX(this)
                                        + SupportUtils.directionOf(this) * CallGuards.widthOf(this),
                                        StaticHelpers.getY(this), SupportUtils.projectileOf(this),
                                        -100, -100, aim, 25);
                            }
                        }
                    }
                    if (AppUtils.isVisible(StaticHelpers.player())
                            && CallGuards.kindOf(StaticHelpers.player()) == 32) {
                        Target aim = new Target();
                        aim.x = AppContext.targetX(StaticHelpers.player());
                        aim.y = ObjectAccessors.targetY(StaticHelpers.player())
                                - AppUtils.offsetOf(StaticHelpers.player());
                        if (ObjectAccessors.getDir(StaticHelpers.player()) == 0) {
                            SupportUtils.fireProjectile(AppContext.getX(this)
                                    + SupportUtils.directionOf(this) * CallGuards.widthOf(this),
                                    StaticHelpers.getY(this), SupportUtils.projectileOf(this), -100,
                                    -100, aim, 25);
                        }
                    }
                }
            }
            // Effect events are placed 24 pixels below the item's y, every fifth frame, while an
            // effect is set.
            if (AppHelper.effectOf(this) != 0 && Dispatch.frameCount() % 5 == 0) {
                CallGuards.addEvent(new Event(AppHelper.effectOf(this),
                        AppContext.getX(this), StaticHelpers.getY(this) + 24, 3, 5, 1));
            }
            if (AppContext.isHidden(this)) {
                if (Dispatch.frameCount() % 5 == 0) {
                    SafeCalls.spawnEffect(113, AppContext.getX(this),
                            StaticHelpers.getY(this), 1);
                }
                // The ticks countdown drops by one per second of wall-clock time, not per frame.
                // When it would go below zero, the timer stops and ticks is held at 0.
                long now = ObjectAccessors.nowMillis();
                if (now - SafeCalls.lastTickTimeOf(this) >= 1000L) {
                    int left = ticks = GameHelpers.ticksOf(this) - 1;
                    lastTickTime = now;
                    if (left < 0) {
                        timerActive = false;
                        ticks = 0;
                    }
                }
                int frame;
                if (checkSheetType2(this)) {
                    int[] frames = SafeCalls.specialFramesOf(this);
                    frame = frames[Dispatch.frameCount() % frames.length];
                    currentFrame = frame;
                } else if (!checkKind76(this)) {
                    if (checkHighKind(this)) {
                        // Hidden items blink between their two hurt frames on a 20-frame cycle:
                        // frames 0 to 5 show 10 (or 15 for group kinds) and the other 14 show 11
                        // (or 1).
                        if (Dispatch.frameCount() % 20 <= 5) {
                            currentFrame = 10;
                        } else {
                            currentFrame = 11;
                        }
                    } else if (checkGroupKind(this)) {
                        if (Dispatch.frameCount() % 20 > 5) {
                            currentFrame = 1;
                        } else {
                            currentFrame = 15;
                        }
                    } else if (Dispatch.frameCount() % 20 <= 5) {
                        currentFrame = 10;
                    } else {
                        currentFrame = 11;
                    }
                } else {
                    int[] frames = CallGuards.attackFramesOf(this);
                    frame = frames[Dispatch.frameCount() % frames.length];
                    currentFrame = frame;
                }
            }
            if (SupportUtils.isDue(this)) {
                if (AppContext.isLive(this)) {
                    updateFallOf(this);
                }
                // The strike and the whole state switch run only when a target is locked or the
                // pattern's range is 0; otherwise nothing past the fall step runs this tick.
                if (CallGuards.lockedTargetOf(this) != null
                        || Dispatch.rangeOf(StaticHelpers.patternTable()[SupportUtils.kind(this)])
                        == 0) {
                    // An immediate strike outside the attack state: the target if there is one,
                    // else the nearest item. readyToAttack is cleared so the item waits for the
                    // next setTarget call.
                    if (ObjectAccessors.stateOf(this) != 3 && SupportUtils.canStrike(this)) {
                        Target target = AppContext.findTarget(this);
                        if (target != null) {
                            GameHelpers.hit(target, AppUtils.damageOf(this),
                                    AppHelper.hitTypeOf(this), false, true);
                        } else {
                            Item nearest = AppContext.findNearestItem(this);
                            if (nearest != null) {
                                AppUtils.hitItem(nearest);
                            }
                        }
                        readyToAttack = false;
                    }
                    if (GameHelpers.countCheck(this) > 0) {
                        SupportUtils.stepAnim(this);
                    }
                    switch (ObjectAccessors.stateOf(this)) {
                        case 1:
                            {
                                flagD = false;
                                flagE = false;
                                flagF = false;
                                flagG = false;
                                flagI = false;
                                // State 1 is airborne or knocked back. The vertical step is
                                // applied to the destination each tick, and the knock flags are
                                // cleared so none survive the fall.
                                destY = StaticHelpers.getY(this) + StaticHelpers.speedYOf(this);
                                // Horizontal speed slows down every other frame while airborne.
                                if (Dispatch.frameCount() % 2 == 0) {
                                    int velocityX = SupportUtils.speedXOf(this);
                                    if (velocityX > 1) {
                                        velocityX--;
                                        speedX = velocityX;
                                    } else if (velocityX < -1) {
                                        velocityX++;
                                        speedX = velocityX;
                                    }
                                }
                                destX = AppContext.getX(this) + SupportUtils.speedXOf(this);
                                int frame;
                                if (checkSheetType2(this)) {
                                    int[] frames = SafeCalls.specialFramesOf(this);
                                    frame = frames[Dispatch.frameCount() % frames.length];
                                    currentFrame = frame;
                                } else if (!checkKind76(this)) {
                                    if (checkHighKind(this) || !checkGroupKind(this)) {
                                        currentFrame = 11;
                                    } else {
                                        currentFrame = 15;
                                    }
                                } else {
                                    int[] frames = CallGuards.attackFramesOf(this);
                                    frame = frames[Dispatch.frameCount() % frames.length];
                                    currentFrame = frame;
                                }
                                // On landing the item is reset to state 0 with base hp and no
                                // motion. With collision enabled, every list entry sharing its
                                // serial is removed, this item included; i-- keeps the next entry
                                // from being skipped after a removal.
                                if (CallGuards.isOnGround(this)) {
                                    landed = false;
                                    if (AppHelper.hasCollision(this)) {
                                        for (int i = 0; i
                                                < AppUtils.size(AppContext.itemList()); i++) {
                                            if (CallGuards.serialOf((Item) ObjectAccessors.getItem(AppContext.itemList(),
                                                    i)) == CallGuards.serialOf(this)) {
                                                AppContext.removeAt(AppContext.itemList(), i);
                                                i--;
                                            }
                                        }
                                    }
                                    speedY = 0;
                                    speedX = 0;
                                    destY = 0;
                                    destX = 0;
                                    hp = BattleEvents.baseHpOf(GameHelpers.patternOf(this));
                                    state = 0;
                                    stunTimer = 0;
                                    break;
                                }
                                // Tile flag bit 2 bounces the item: a falling speed above 4
                                // becomes -4, smaller speeds just reverse (3 becomes -3). The
                                // first bounce starts a 16-tick airborne countdown; without the
                                // flag, gravity adds 1 per tick.
                                if ((GameHelpers.tileFlags(AppContext.getX(this),
                                        StaticHelpers.getY(this)) & 2) == 2) {
                                    int velocityY = StaticHelpers.speedYOf(this);
                                    speedY = velocityY > 4 ? -4 : -velocityY;
                                    if (SafeCalls.attackModeOf(this) == 0) {
                                        attackMode = 16;
                                    }
                                } else {
                                    speedY = StaticHelpers.speedYOf(this) + 1;
                                }
                                // landed turns true on the tick the countdown reaches 0, and only
                                // if it was counting.
                                int remaining = SafeCalls.attackModeOf(this);
                                if (remaining > 0) {
                                    remaining--;
                                    attackMode = remaining;
                                    if (remaining == 0) {
                                        landed = true;
                                    }
                                }
                                break;
                            }
                        case 2:
                            // States 2 to 5 act only when no effect, spawn or flag is active;
                            // states 2 and 5 clear the hurt timer before their update.
                            if (AppHelper.effectOf(this) == 0 && !AppContext.isHidden(this)
                                    && !SafeCalls.shouldSpawn(this) && !Dispatch.hasFlag(this)) {
                                stunTimer = 0;
                                updateWanderOf(this);
                            }
                            break;
                        case 3:
                            if (AppHelper.effectOf(this) == 0 && !SafeCalls.shouldSpawn(this)
                                    && !Dispatch.hasFlag(this) && !AppContext.isHidden(this)) {
                                CallGuards.updateAttackOf(this);
                            }
                            break;
                        case 4:
                            if (AppHelper.effectOf(this) == 0 && !SafeCalls.shouldSpawn(this)
                                    && !Dispatch.hasFlag(this) && !AppContext.isHidden(this)) {
                                stunTimer = 0;
                                // Rise counter: with serial 7 the limit is 7 % 5 + 40 = 42, so
                                // about 43 ticks after updateIdle enters state 4 with speedY 0,
                                // the item moves 2 pixels up and returns to idle.
                                if ((speedY = StaticHelpers.speedYOf(this) + 1)
                                        > CallGuards.serialOf(this) % 5 + 40) {
                                    destY = StaticHelpers.getY(this) - 2;
                                    state = 5;
                                    speedY = 0;
                                }
                            }
                            break;
                        case 5:
                            if (AppHelper.effectOf(this) == 0 && !SafeCalls.shouldSpawn(this)
                                    && !Dispatch.hasFlag(this)) {
                                if (AppContext.isHidden(this)) {
                                    if (ObjectAccessors.moveType(StaticHelpers.patternTable()[SupportUtils.kind(this)])
                                            == 4) {
                                        // Hovering items bob up and down, switching direction every 10 ticks.
                                        bobTicks = bobTicksOf(this) + 1;
                                        int counter = bobCounter = bobCounterOf(this) + 1;
                                        int offset = bobOffsetOf(this);
                                        boolean up = isBobbingUp(this);
                                        bobOffset = offset + (up ? -1 : step);
                                        if (counter == 10) {
                                            bobCounter = 0;
                                            bobUp = !up;
                                        }
                                    }
                                    break;
                                }
                                stunTimer = 0;
                                CallGuards.updateIdleOf(this);
                            }
                            break;
                        case 6:
                            {
                                stunTimer = 0;
                                // Dropping with gravity: speedY grows by 1 per tick and is added
                                // to y, so from speed 0 the item sinks 1, 2, 3 and so on. It snaps
                                // to the ground and goes idle once the next y reaches it.
                                int nextY = destY = (speedY = StaticHelpers.speedYOf(this) + 1)
                                        + StaticHelpers.getY(this);
                                int ground = AppContext.groundY(this);
                                if (nextY >= ground) {
                                    destY = ground;
                                    speedY = 0;
                                    state = 5;
                                }
                                break;
                            }
                        case 7:
                            updateHurtOf(this);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * A sheet that is not loaded yet never counts as type 2.
     */
    boolean usesSheetType2() {
        SpriteSheet sheet = Dispatch.sheetOf(StaticHelpers.patternTable()[SupportUtils.kind(this)]);
        return sheet != null && AppContext.sheetTypeOf(sheet) == 2;
    }

    /**
     * Kinds 58 to 65 plus 67 and 68; kind 66 is excluded.
     */
    boolean isGroupKind() {
        int value = SupportUtils.kind(this);
        return value >= 58 && value <= 65 || value == 67 || value == 68;
    }

    @Override
    public boolean isDead() {
        int current = ObjectAccessors.stateOf(this);
        return current == 0 || current == 1;
    }

    /**
     * Runs only while the defaults are in use, for type-2 sheets that are loaded. It looks up an
     * int[][] by kind plus tag and expects at least six rows, in the order idle, walk, run,
     * attack, skill, extra. Clearing defaultFrames means it runs once per item.
     */
    public void loadFrameTables() {
        if (usesDefaultFrames(this) && checkSheetType2(this)
                && Dispatch.sheetOf(StaticHelpers.patternTable()[SupportUtils.kind(this)])
                != null) {
            ImageTable tables = ObjectAccessors.frameTableStore();
            StringBuilder builder = new StringBuilder();
            BattleEvents.appendInt(builder, SupportUtils.kind(this));
            CallGuards.appendText(builder, AppHelper.currentTag());
            int[][] loadedTables = (int[][]) AppContext.lookup(tables, GameHelpers.toText(builder));
            frameTables = loadedTables;
            idleFrames = loadedTables[0];
            walkFrames = loadedTables[1];
            runFrames = loadedTables[2];
            attackFrames = loadedTables[3];
            skillFrames = loadedTables[4];
            extraFrames = loadedTables[5];
            defaultFrames = false;
        }
    }

    public void clearSelected() {
        selected = false;
    }

    /**
     * effectTime is cleared only while an effect is set; with no effect it keeps its value.
     */
    public void clearEffectTime() {
        if (AppHelper.effectOf(this) != 0) {
            effectTime = 0;
        }
    }

    public void clearTouched() {
        touched = false;
    }

    /**
     * Only idle items (state 5) react: they switch to waiting with 50 ticks to count down in
     * updateWander. Other states are left as they are.
     */
    @Override
    public void reset() {
        if (ObjectAccessors.stateOf(this) == 5) {
            state = 2;
            attackMode = 0;
            speedX = 0;
            speedY = 0;
            waitTicks = 50;
        }
    }

    /**
     * Ignored once hp is 0, and it never interrupts an attack (3) or an ongoing hurt (7). A moving
     * pattern within 30 pixels of home is also pushed 10 pixels against its facing: x 120 facing
     * right gives destX 110.
     */
    public void onHit() {
        if (AppUtils.hpOf(this) > 0) {
            int current = ObjectAccessors.stateOf(this);
            if (current != 3 && current != 7) {
                stunTimer = 4;
                state = 7;
                if (ObjectAccessors.moveType(GameHelpers.patternOf(this)) != 0
                        && SafeCalls.abs(AppContext.getX(this)
                        - StaticHelpers.homeX(this)) < 30) {
                    destX = AppContext.getX(this) - SupportUtils.directionOf(this) * 10;
                }
            }
        }
    }

    /**
     * Sends the item into state 1 with an upward speed of 3 and a horizontal speed of one against
     * its facing. attackMode 0 means no bounce countdown is running.
     */
    public void kill() {
        dead = true;
        hp = 0;
        state = 1;
        speedY = -3;
        speedX = -SupportUtils.directionOf(this);
        attackMode = 0;
    }

    /**
     * Uses long maths so hp * 100 cannot overflow int, and integer division truncates. For hp 37
     * of 80 with a full width of 24: 3700 / 80 = 46 percent and 46 * 24 / 100 = 11 pixels. A maxHp
     * of 0 throws ArithmeticException.
     */
    public void updateHpBar() {
        int currentHp = AppUtils.hpOf(this);
        int maxHp = GameHelpers.maxHpOf(this);
        barWidth = (int) (currentHp * 100L / maxHp * SupportUtils.fullBarWidthOf(this)) / 100;
        int percent = (int) (currentHp * 100L / maxHp);
        hpPercent = percent;
        // shownHpPercent is raised only at full health; below that it keeps its old value, so
        // drawFrame can drain it down.
        if (percent >= 100) {
            shownHpPercent = percent;
        }
        drainStep = 0;
        if (percent >= 100) {
            shownHpPercent = percent;
        }
        drainStep = 0;
        Sprite bar;
        // Below 30 percent picks the low bar, below 60 the mid bar, and otherwise the high bar; 46
        // percent takes the mid bar.
        if (percent < 30) {
            barColor = 15473700;
            bar = ObjectAccessors.lowBarImage();
        } else if (percent < 60) {
            barColor = 16744448;
            bar = CallGuards.midBarImage();
        } else {
            barColor = 11992374;
            bar = SafeCalls.highBarImage();
        }
        barImage = bar;
    }

    /**
     * Runs the attack from state 3. speedY is the phase (0 wind-up, 1 recovery) and speedX counts
     * ticks, so callers must start an attack through setTarget, which clears both. The frame list
     * follows attackMode: attack frames for melee, skill frames for ranged.
     */
    public void updateAttack() {
        int[] frames;
        if (SafeCalls.attackModeOf(this) == 0) {
            frames = CallGuards.attackFramesOf(this);
        } else {
            frames = ObjectAccessors.skillFramesOf(this);
        }
        if (frameIndexOf(this) < frames.length) {
            CallGuards.setFrames(this, frames);
            int x = AppContext.getX(this);
            int viewX = CallGuards.viewX();
            // The attack sound plays only for melee, on even frames, and only while the item is
            // within the screen width from the view's left edge.
            if (x >= viewX && x <= viewX + StaticHelpers.screenWidth() && SafeCalls.attackModeOf(this) == 0
                    && Dispatch.frameCount() % 2 == 0) {
                AppHelper.playSound(StaticHelpers.attackSound(), false, 0.05F);
            }
        }
        int phase = StaticHelpers.speedYOf(this);
        if (phase == 0) {
            Target target = AppContext.findTarget(this);
            // The item aims at its target, else the nearest item, else one pixel ahead in its
            // facing; it turns toward that point at the end of the wind-up.
            Item nearestItem = target != null ? null : AppContext.findNearestItem(this);
            int aimX = target != null ? AppContext.targetX(target)
                    : nearestItem != null ? AppContext.getX(nearestItem) : AppContext.getX(this) + SupportUtils.directionOf(this);
            int aimY = target != null ? ObjectAccessors.targetY(target)
                    : nearestItem != null ? StaticHelpers.getY(nearestItem) : StaticHelpers.getY(this);
            // Apart from high kinds, an item that has left home plus or minus range goes straight
            // to phase 1, which makes the strike check below fire this same tick.
            if (!checkHighKind(this)) {
                int x = AppContext.getX(this);
                int home = StaticHelpers.homeX(this);
                byte range = Dispatch.rangeOf(StaticHelpers.patternTable()[SupportUtils.kind(this)]);
                if (x > home + range) {
                    speedY = 1;
                }
                if (x < home - range) {
                    speedY = 1;
                }
            }
            byte moveType = ObjectAccessors.moveType(StaticHelpers.patternTable()[SupportUtils.kind(this)]);
            // Hover movers that are not airborne close a twentieth of the vertical gap per tick: y
            // 100 aiming at 160 gives destY 103.
            if ((moveType == 4 || moveType == 5) && !SupportUtils.checkAirborne(this)) {
                int y = StaticHelpers.getY(this);
                destY = (aimY - y) / 20 + y;
            }
            // The strike fires when the tick counter passes the last frame index (on the third
            // tick for three frames) or when the phase is already 1. It then sets phase 1, so an
            // attack strikes once.
            if ((speedX = SupportUtils.speedXOf(this) + 1) > frames.length - 1
                    || StaticHelpers.speedYOf(this) == 1) {
                speedY = 1;
                if (SafeCalls.attackModeOf(this) == 0) {
                    Target meleeTarget = AppContext.findTarget(this);
                    if (meleeTarget != null) {
                        GameHelpers.hit(meleeTarget, AppUtils.damageOf(this),
                                AppHelper.hitTypeOf(this), false, true);
                    } else if (AppContext.findNearestItem(this) != null) {
                        AppUtils.hitItem(AppContext.findNearestItem(this));
                    }
                } else if (AppContext.findTarget(this) != null) {
                    SupportUtils.fireProjectile(AppContext.getX(this)
                            + SupportUtils.directionOf(this) * CallGuards.widthOf(this),
                            StaticHelpers.getY(this), SupportUtils.projectileOf(this),
                            AppUtils.damageOf(this), AppHelper.hitTypeOf(this),
                            AppContext.findTarget(this),
                            AppContext.projectileSpeedOf(GameHelpers.patternOf(this)));
                } else if (AppContext.findNearestItem(this) != null) {
                    Target aim = new Target();
                    Item nearest = AppContext.findNearestItem(this);
                    aim.x = AppContext.getX(nearest);
                    aim.y = StaticHelpers.getY(nearest);
                    // Shots at the nearest item aim at a plain point with z -100, in place of a
                    // tracked target.
                    aim.z = -100;
                    SupportUtils.fireProjectile(AppContext.getX(this)
                            + SupportUtils.directionOf(this) * CallGuards.widthOf(this),
                            StaticHelpers.getY(this), SupportUtils.projectileOf(this),
                            AppUtils.damageOf(this), AppHelper.hitTypeOf(this),
                            aim, AppContext.projectileSpeedOf(GameHelpers.patternOf(this)));
                }
                readyToAttack = false;
            }
            dir = AppContext.getX(this) < aimX ? 1 : -1;
        } else if (phase == 1) {
            if (ObjectAccessors.moveType(StaticHelpers.patternTable()[SupportUtils.kind(this)])
                    != 0) {
                SupportUtils.checkAirborne(this);
            }
            // Recovery ends once the frame index equals the frame count; the item returns to
            // waiting state 2 with its counters cleared.
            if (frameIndexOf(this) == frames.length) {
                state = 2;
                frameIndex = 0;
                speedX = 0;
                speedY = 0;
            }
        }
        // On frame index 5 of an attack whose target is on the player's team, kind 89, or kind 88
        // in skill mode, sets the shared BattleConfig.mode to 2.
        if (frameIndexOf(this) == 5) {
            Target target = AppContext.findTarget(this);
            if (target != null && AppContext.teamOf(target)
                    == AppContext.teamOf(StaticHelpers.player())) {
                int currentKind = SupportUtils.kind(this);
                if (currentKind == 88 && SafeCalls.attackModeOf(this) != 0) {
                    BattleConfig.mode = 2;
                }
                if (currentKind == 89) {
                    BattleConfig.mode = 2;
                }
            }
        }
    }

    /**
     * Idle or patrol step for state 5. Any exception while reading state or the pattern table ends
     * the tick quietly. A launched item is switched to state 1 (eight times the attacker's facing
     * sideways, 5 upward) but the rest of the step still runs. Frozen items stop here, and
     * airborne or stuck items only stand.
     */
    public void updateIdle() {
        PatternRecord[] patterns;
        int kindIndex;
        try {
            if (AppContext.isLaunched(this)) {
                state = 1;
                speedX = SupportUtils.targetFacing(StaticHelpers.attackerOf(this)) << 3;
                speedY = -5;
                attackMode = 0;
            }
            if (SupportUtils.isFrozen(this)) {
                return;
            }
            if (SupportUtils.checkAirborne(this) || AppHelper.isStuck(this)) {
                CallGuards.setFrames(this, AppContext.standFrames(this));
                return;
            }
            patterns = StaticHelpers.patternTable();
            kindIndex = SupportUtils.kind(this);
        } catch (Exception e) {
            return;
        }
        PatternRecord pattern = patterns[kindIndex];
        try {
            byte moveType = ObjectAccessors.moveType(pattern);
            // Move type 0 never moves: kind 76 loops its stand frames and every other kind holds
            // frame 0.
            if (moveType == 0) {
                if (checkKind76(this)) {
                    int[] frames = AppContext.standFrames(this);
                    currentFrame = frames[Dispatch.frameCount() % frames.length];
                    return;
                }
                currentFrame = 0;
                return;
            }
            if (moveType == 1 || moveType == 2 || moveType == 3) {
                int stride = ObjectAccessors.strideOf(pattern);
                // Ground patrol speed: stride 1 moves only on even frames, strides above 2 add
                // serial % 2, and stride 2 or below drops by one on odd frames. Stride 2 thus
                // alternates 2 and 1 pixels per tick.
                if (stride == 1) {
                    if (Dispatch.frameCount() % 2 == 1) {
                        return;
                    }
                } else if (stride > 2) {
                    stride += CallGuards.serialOf(this) % 2;
                    stride = (byte) stride;
                } else if (Dispatch.frameCount() % 2 == 1) {
                    stride--;
                    stride = (byte) stride;
                }
                int x = AppContext.getX(this);
                int nextX = stride * SupportUtils.directionOf(this) + x;
                destX = nextX;
                int home = StaticHelpers.homeX(this);
                byte range = Dispatch.rangeOf(StaticHelpers.patternTable()[kindIndex]);
                // The patrol turns once the next step would leave home plus or minus range, e.g.
                // home 100 and range 40 turns it back at x 141 or 59.
                if (nextX > home + range) {
                    dir = -1;
                } else if (nextX < home - range) {
                    dir = 1;
                }
                // Face the player and pause when it comes close inside the patrol range.
                if (SafeCalls.abs(nextX
                        - AppContext.targetX(StaticHelpers.player())) < 40
                        && SafeCalls.abs(AppContext.getX(this)
                        - StaticHelpers.homeX(this))
                        < Dispatch.rangeOf(StaticHelpers.patternTable()[SupportUtils.kind(this)])) {
                    dir = AppContext.getX(this)
                            > AppContext.targetX(StaticHelpers.player()) ? -1 : 1;
                    if (SafeCalls.abs(AppContext.getX(this)
                            - AppContext.targetX(StaticHelpers.player())) < 20) {
                        destX = AppContext.getX(this) - SupportUtils.directionOf(this) * 10;
                    }
                    state = 2;
                    waitTicks = 20;
                }
                // Wide sprites, over 30 pixels, use the full move frames; narrower ones use the
                // small set.
                CallGuards.setFrames(this,
                        CallGuards.widthOf(this) > 30 ? SafeCalls.moveFramesOf(this)
                        : AppHelper.smallMoveFramesOf(this));
                return;
            }
            // Hover move: the step is stride plus serial % 2, and y moves on seven of every ten
            // frames. At a range edge the item turns and waits 20 to 39 ticks (tick % 20 + 20).
            // dirY turns -1 once y passes ground + 24 and 1 once y drops below ground minus 20 to
            // 29.
            if (moveType == 4) {
                int stride = ObjectAccessors.strideOf(pattern);
                int serial = CallGuards.serialOf(this);
                byte step = (byte) (stride + serial % 2);
                int nextX = AppContext.getX(this) + SupportUtils.directionOf(this) * step;
                destX = nextX;
                int tick = Dispatch.frameCount();
                if (tick % 10 > 2) {
                    int y = StaticHelpers.getY(this);
                    destY = step * BattleEvents.verticalStep(this) + y;
                }
                int home = StaticHelpers.homeX(this);
                byte range = Dispatch.rangeOf(StaticHelpers.patternTable()[kindIndex]);
                if (nextX > home + range) {
                    dir = -1;
                    state = 2;
                    waitTicks = tick % 20 + 20;
                    speedY = 0;
                } else if (nextX < home - range) {
                    dir = 1;
                    state = 2;
                    waitTicks = tick % 20 + 20;
                    speedY = 0;
                }
                int y = StaticHelpers.getY(this);
                int ground = AppContext.groundY(this);
                if (y > ground + 24) {
                    dirY = -1;
                } else if (y < ground - (tick % 10 + 20)) {
                    dirY = 1;
                }
                CallGuards.setFrames(this, SafeCalls.moveFramesOf(this));
                return;
            }
            // Only type 5 continues; other unknown move types do nothing.
            if (moveType != 5) {
                return;
            }
            int stride = ObjectAccessors.strideOf(pattern);
            int serial = CallGuards.serialOf(this);
            byte step = (byte) (stride + serial % 2);
            int nextX = AppContext.getX(this) + SupportUtils.directionOf(this) * step;
            destX = nextX;
            int tick = Dispatch.frameCount();
            // The vertical step alternates by (serial + tick) % 2, so two items with the same
            // stride drift out of step.
            byte verticalStep = (byte) (step + (serial + tick) % 2);
            if (tick % 10 > 2) {
                int y = StaticHelpers.getY(this);
                destY = verticalStep * BattleEvents.verticalStep(this) + y;
            }
            int home = StaticHelpers.homeX(this);
            byte range = Dispatch.rangeOf(StaticHelpers.patternTable()[kindIndex]);
            if (nextX > home + range) {
                dir = -1;
                state = 2;
                waitTicks = tick % 20 + 20;
                speedY = 0;
            } else if (nextX < home - range) {
                dir = 1;
                state = 2;
                waitTicks = tick % 20 + 20;
                speedY = 0;
            }
            int y = StaticHelpers.getY(this);
            int ground = AppContext.groundY(this);
            if (y > ground + 24) {
                dirY = -1;
            } else if (y < ground - (tick % 10 + 20)) {
                dirY = 1;
            }
            // A solid tile ahead turns the item upward. On frames where tick % 10 is above 5 it
            // also enters rising state 4 with its counter at 0.
            if (SafeCalls.isSolid(nextX, y, 2)) {
                if (Dispatch.frameCount() % 10 > 5) {
                    destY = ObjectAccessors.riseTarget(StaticHelpers.getY(this));
                    state = 4;
                    speedY = 0;
                }
                dirY = -1;
            }
        } catch (Exception e) {
            // the idle step is skipped for this tick
        }
    }

    /**
     * aura 0 emits effect 114 every 25 frames, aura 1 effect 132 every 4, aura 2 effect 131 every
     * 7; any other aura value emits nothing.
     */
    public void tickEffects() {
        if (AppHelper.auraOf(this) == 0 && Dispatch.frameCount() % 25 == 0) {
            AppContext.spawnAt(114, this, 1);
        }
        if (AppHelper.auraOf(this) == 1 && Dispatch.frameCount() % 4 == 0) {
            AppContext.spawnAt(132, this, 1);
        }
        if (AppHelper.auraOf(this) == 2 && Dispatch.frameCount() % 7 == 0) {
            AppContext.spawnAt(131, this, 1);
        }
    }

    @Override
    public int getWidth() {
        return CallGuards.widthOf(this);
    }

    @Override
    public int getHeight() {
        return AppContext.heightOf(this);
    }

    @Override
    public int getY() {
        return StaticHelpers.getY(this);
    }

    public boolean isOccupied() {
        // Occupied while StaticHelpers.hasAny reports anything or GameHelpers.countCheck is
        // positive.
        return StaticHelpers.hasAny(this) || GameHelpers.countCheck(this) > 0;
    }

    /**
     * Visible horizontally within the view width, and vertically from the view top to 30 pixels
     * past its bottom. It also needs a loaded sheet with an image and a state other than 0, so a
     * downed item never counts as on screen.
     */
    public boolean isOnScreen() {
        boolean onScreen = false;
        int x = AppContext.getX(this);
        int viewX = CallGuards.viewX();
        if (x >= viewX && x <= viewX + BattleEvents.viewWidth()) {
            int y = StaticHelpers.getY(this);
            int viewY = AppHelper.viewY();
            if (y >= viewY && y <= viewY + ObjectAccessors.viewHeight() + 30) {
                PatternRecord pattern = StaticHelpers.patternTable()[SupportUtils.kind(this)];
                if (pattern != null) {
                    SpriteSheet sheet = Dispatch.sheetOf(pattern);
                    if (sheet != null && AppHelper.imageOf(sheet) != null
                            && ObjectAccessors.stateOf(this) != 0) {
                        onScreen = true;
                    }
                }
            }
        }
        return onScreen;
    }

    /**
     * Like isOnScreen without the position and image tests: a pattern, its sheet, and a state
     * other than 0.
     */
    public boolean hasSprite() {
        PatternRecord pattern = StaticHelpers.patternTable()[SupportUtils.kind(this)];
        return pattern != null && Dispatch.sheetOf(pattern) != null
                && ObjectAccessors.stateOf(this) != 0;
    }

    public int centerX() {
        // frameWidth stays 0 until loadSprite runs for a kind whose sheet already exists, so until
        // then this returns x itself.
        return x + frameWidth / 2;
    }

    public boolean checkAirborne() {
        return falling;
    }

    /** The nearest other live item in the item list, by horizontal distance. */
    public Item findNearest() {
        // Scans the static items list directly. It skips non-Items, itself and dead items,
        // compares raw x fields, and keeps the first of equal distances; a null or empty list
        // gives null.
        Item nearest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; items != null && i < items.size(); i++) {
            Object o = items.elementAt(i);
            if (o instanceof Item && o != this && !((Item) o).dead) {
                int d = Math.abs(((Item) o).x - x);
                if (d < best) {
                    best = d;
                    nearest = (Item) o;
                }
            }
        }
        return nearest;
    }

    public Target findTarget() {
        // Returns only the point target set by setTarget(Target); a chased item is not reported
        // here.
        return routeTarget;
    }

    public boolean hasFlag(int flag) {
        // Bitmask test: with statusCode 6, flag 2 is true and flag 1 is false; flag 0 is always
        // false.
        return (statusCode & flag) != 0;
    }

    public void hit() {
        onHit();
    }

    /** True once the current animation has reached its last frame. */
    public boolean isDue() {
        // A null list counts as finished; a one-frame list is finished at once, and a four-frame
        // list at index 3.
        return frames == null || frameIndex >= frames.length - 1;
    }

    public static int nameIndex(String name) {
        return nameTable.indexOf(name);
    }

    /** Adds count copies of the given item, of the given kind, to the item list. */
    public static void spawnAt(int kind, Item item, int count) {
        // The static items list must be set before this is called. Each copy comes from copy(), so
        // its position and state are the constructor defaults; a count of 0 or less adds nothing.
        for (int i = 0; i < count; i++) {
            Item copy = item.copy();
            copy.kind = kind;
            items.addElement(copy);
        }
    }

    public void stepAnim() {
        frameIndex++;
    }

    public void tickAnim() {
        if (frames != null && frames.length > 0) {
            // The modulo keeps any index inside the list, so stepAnim can grow frameIndex without
            // bound; a null or empty list leaves the current frame unchanged.
            currentFrame = frames[frameIndex % frames.length];
        }
    }

    public int count;
    public static ImageTable frameTableStore = new ImageTable();
    /**
     * Shared shot list filled by fireProjectile for all items.
     */
    public static Vector projectiles = new Vector();

    // One tile (24 px) above the given y
    public static int riseTarget(int y) {
        return y - 24;
    }

    public static Item find(int id) {
        // Linear search for the first non-null entry whose id matches; a missing array or no match
        // gives null.
        if (itemArray == null) return null;
        for (int i = 0; i < itemArray.length; i++) {
            if (itemArray[i] != null && itemArray[i].id == id) return itemArray[i];
        }
        return null;
    }

    // Launches a projectile from (x, y) toward the target
    public static void fireProjectile(int x, int y, int type, int damage, int hitType, Target target, int speed) {
        // atan2 with screen y increasing downward: a target 10 right and 10 below gives 45
        // degrees, straight left 180, straight up -90. The result is truncated to int degrees.
        int heading = (int) Math.toDegrees(Math.atan2(target.y - y, target.x - x));
        Projectile shot = new Projectile(x, y, speed, heading, type);
        shot.damage = damage;
        projectiles.addElement(shot);
    }
}
