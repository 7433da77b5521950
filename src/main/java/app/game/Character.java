package app.game;

import java.util.Vector;
/** A fighting figure on the board; Fighter and the other characters extend it. */
public class Character extends Item {
    public boolean skipped;
    public boolean protectedFlag;
    public int gems;
    public int returnAnim;

    public int armor;
    public static int assetIndex;
    public int attack;
    public static SpriteSheet currentSheet;
    public int defense;
    public int drawX;
    public int experience;
    public int[] finisherAnim;
    public int[] finisherAnimAlt;
    public static int[][] frameTable;
    public int gold;
    public static Session iconSheet;
    public Actor[] idleFrames;
    public long lastActionTime;
    public int mana;
    public int[] nextAnim;
    public static int offsetX;
    public static Vector pending;
    public static Session portraitSheet;
    public byte pose;
    public int range;
    public FlingScroller[] scrollers;
    public boolean shadow;
    public static Session shadowSheet;
    public short skill;
    public int[] skills;
    public int[] stats;
    public boolean stunned;
    public int targetId;
    public int targetX;
    public int team;
    public int type;


    public int timeLeft;

    public int originX;
    public int originY;
    public int typeId;
    public int power;
    public int energy;
    public int maxEnergy;
    public int speed;
    public int animDelay;
    public int attackType;
    public int comboCount;
    public int velocityY;
    public Actor target;

    public int[] statValues;
    public short level;
    public int[] slots;
    public boolean levelSet;
    public static int[][] animationTable;
    public boolean flipped;
    public CanvasWrapper canvas;
    public SynchronizedList effects;
    public int width;
    public int height;
    public SettingsItems settings;
    public int direction;
    public boolean highlighted;
    public int facing;
    public int index;
    public int targetY;

    public void refresh() {
    }

    public int power() {
        return power;
    }

    public int currentFrame() {
        return 0;
    }

    public void advance() {
    }

    public void attach(ChartView a0) {
    }

    public void layout() {
    }

    public void finish() {
    }

    public void clear() {
    }

    public void drawAt(Canvas2 a0, int a1, int a2) {
    }

    public void showPopup(PopupMenu a0, String a1) {
    }

    public int getX() {
        return x;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getHeadY() {
        return y - height;
    }

    public boolean isIdle() {
        return state == 0;
    }

    public boolean isBusy() {
        return false;
    }

    public boolean isActing() {
        return false;
    }

    public boolean isOnScreen() {
        return true;
    }

    boolean isSpecialType() {
        return false;
    }

    public void setLevel(short newLevel) {
        level = newLevel;
        levelSet = true;
    }

    public void clearLevel() {
        levelSet = false;
    }

    public void clearMoveFlag() {
    }

    public void clearSkillFlag() {
    }

    public void resetCombo() {
        comboCount = 0;
    }

    public void setTarget(Actor actor) {
        target = actor;
    }

    public void setTarget(Character other) {
        target = null;
    }

    public void setPathValues(int[] values) {
    }

    public void recover() {
    }

    public void die() {
        hp = 0;
    }

    public void update() {
    }

    public void updateAi() {
    }

    public void draw(CanvasWrapper canvas) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onRelease() {
    }

    public void addTag(Tag tag, int count) {
    }

    public void applyEffect(String name, short cell, short rotation, short flag) {
    }

    public BattleStateList battleStates() {
        return null;
    }

    public boolean canUse(int index) {
        return skills != null && index >= 0 && index < skills.length;
    }

    public void defend() {
        state = 3;
    }

    public int drawY() {
        return y;
    }

    public int getHealth() {
        return hp;
    }

    public void hit() {
        hp--;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isAlive() {
        return !dead;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isVisible() {
        return !dead;
    }

    public void loadAltSprites() {
    }

    public void loadSprites() {
    }

    public void moveBy(int dx, int dy) {
        x += dx;
        y += dy;
    }

    public Fighter next() {
        return null;
    }

    public void performAttack() {
        state = 4;
    }

    public void render(FileStore graphics) {
    }

    public void reset() {
        state = 0;
    }

    public void rest() {
        state = 0;
    }

    public void runSkill() {
    }

    public void setAnim(int[] anim) {
        nextAnim = anim;
    }

    public void setPosition(short x, short y) {
        this.x = x;
        this.y = y;
    }

    public static void spawn(int x, int y, int type, int count) {
    }

    public void special() {
    }

    public int ticks() {
        return timeLeft;
    }

    public void updateState() {
        refresh();
    }

    public int itemFlag;
}
