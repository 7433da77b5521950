package app.game;

import game.InputForm;

import java.util.Vector;

import app.util.AppUtils;
import app.util.ObjectAccessors;

/** A figure on the map: the player, monsters and the other moving things. */
public class Actor extends Target {
    public int damage;
    public int gold;
    public int gems;
    public int variant;


    public Object[] items;
    public static int offset;

    public long timestamp;
    public OrbitSprite targetSprite;

    public int frame;
    public long lastUpdate;
    public byte[] data;
    public Widget widget;
    public boolean moving;
    public int direction;
    public static boolean hidden;
    public int health;
    public int maxHealth;
    public byte state;
    public boolean enemy;
    public static String name;
    public OrbitSprite orbit;
    public static ImageHolder shadow;
    public static short defaultId;
    public boolean selected;
    public int speed;
    public short type;
    public short skin;
    public TextLayout layout;
    public byte facing;
    public int score;
    public static PopupMenu currentPopup;
    public static boolean popupOpen;
    public Bounds position;
    public Widget pointer;
    public int animFrame;
    public int action;
    public boolean ready;
    /** What Enemy sets on the player it catches: its mode and its push. */
    public int mode;
    public int velocityX;
    public boolean attacking;
    public Actor target;
    public boolean dirty;
    public Actor owner;
    public Actor source;
    public int x;
    public int y;
    public int width;
    public int height;
    public Actor origin;
    public int slotA;
    public int slotB;
    public int slotC;
    public int slotD;
    public long startTime;
    public BattleStateList animation;
    public static Actor pending;
    public static Bounds bounds;
    public Character targetCharacter;
    public int yOffset;
    public int targetX;
    public int targetY;
    public boolean reached;
    public int posX;
    public int posY;
    public int hpLeft;
    public Bounds destination;
    public static boolean enabled;
    public static boolean visible;
    public int code;
    public int kind;
    public int spellPower;
    public static int playerX;
    public boolean hasEntry;
    public InputForm form;
    public static Section section;
    public int[] frames;
    public static Actor player;
    public static int playerY;
    public String coinText;
    public int id;
    public int stage;
    public int level;
    public int status;
    public int index;
    public boolean blocked;
    public int team;

    public Actor(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public Actor() {
    }

    /** Draws the actor's current frame, a sprite id, standing at x, y and facing its way. */
    public void drawAt(CanvasWrapper canvas, int x, int y) {
        AppUtils.drawSprite(canvas, frame, x, y, facing < 0 ? 2 : 0, 33);
    }

    public boolean isAlive() {
        return health > 0;
    }

    public void update() {
    }

    public static int frameFor(int a0) {
        return 0;
    }

    public void drawFrames(CanvasWrapper a0, short[] a1, int a2, int a3, int a4, boolean a5) {
    }

    public Sprite spriteAt(int a0) {
        return null;
    }

    public boolean isIdle() {
        return !moving;
    }

    public BattleSprite battleSprite() {
        return null;
    }

    public void reset() {
    }

    public void advance() {
    }

    public boolean canMove() {
        return false;
    }

    public void drawShadow(CanvasWrapper a0, int a1, int a2) {
    }

    public void clear() {
    }

    public static void resetAll() {
    }

    public void clearFlag() {
    }

    public void onHit() {
    }

    /** Attacks the figures in the two lists, characters and actors: the server gets their ids. */
    public void moveRecord(Vector characters, Vector actors, int kind) {
        int[] ids = new int[characters.size() + actors.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = i < characters.size() ? ((Item) characters.elementAt(i)).id : ((Actor) actors.elementAt(i - characters.size())).id;
        }
        Text.getSender().send(MessageSender.ATTACK, ids, 0, ids.length);
    }

    public void setPosition(int x, int y, int direction) {
        this.x = x;
        this.y = y;
        this.direction = direction;
    }

    public void process() {
    }

    public void sync() {
    }

    public void updateHeading() {
    }

    public void stop() {
    }

    public void start() {
    }

    public static Actor byIndex(int a0) {
        return null;
    }

    public void tick() {
    }

    public void draw(CanvasWrapper canvas) {
        drawSprite(canvas);
    }

    public void drawSprite(CanvasWrapper canvas) {
        drawAt(canvas, x, y);
    }

    /** A free step: the direction flags of the keys and the stick (2 up, 4 left, 6 right, 8 down) move and turn the actor. */
    public void updateMovement() {
        boolean[] keys = ObjectAccessors.getHitFlags();
        if (keys[4] != keys[6]) facing = (byte) (keys[6] ? 1 : -1);
        x += (keys[6] ? STEP : 0) - (keys[4] ? STEP : 0);
        y += (keys[8] ? STEP : 0) - (keys[2] ? STEP : 0);
    }

    /** A step toward the place, as far as a free step goes on each axis. */
    public void walkTo(Bounds place) {
        x += Math.max(-STEP, Math.min(STEP, place.x - x));
        y += Math.max(-STEP, Math.min(STEP, place.y - y));
    }

    /** Pixels a free step moves. */
    public static final int STEP = 4;

    public void advancePath(int[] points) {
    }

    /** A hit landing on this actor: its damage comes off the actor's health. */
    public void hit(int damage, int action, boolean flagA, boolean flagB) {
        health = Math.max(0, health - damage);
    }

    public void setEffectState(int state, int type) {
        variant = type;
    }

    public CountdownView countdown;
    public Quest guideEvent;
}
