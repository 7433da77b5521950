package app.game;

public class Player extends Item {

    public static Player instance;

    public BattlePoint position;
    public int score;
    public Fighter fighter;
    public Object linked;
    public long coins;
    public int state;
    public int size;

    /** Takes the command's code as the player's state; no unit results from it. */
    public Unit execute(Command command) {
        this.state = command.code;
        return null;
    }
    public int[] items;
    public int gold;
    public SynchronizedList inventory;
    public boolean online;
    public int experience;
    public RecordList recordList;
    public int length;
    public int frameRate;
    public BattleLabels labels;
    public boolean moving;
    public int hp;
    public int maxHp;
    public int exp;
    public Player[] party;
    public ItemMenu menu;
    public boolean dead;
    public RecordList history;
    public String[][] dialogs;
    public static Image portrait;
    public int rank;
    public int direction;
    public static short[] skillTable;
    public TileSet tileSet;
    public short id;
    public boolean selected;
    public Quest[] quests;

    public void update() {
    }

    public static void saveAll() {
    }

    public void setAnimation(int[] a0, int a1) {
    }

    public void dispose() {
    }

    public static Stats stats() {
        return null;
    }

    public void refresh() {
    }

    public boolean hasItems() {
        return false;
    }

    public void setItems(int[] a0) {
    }

    public void sync() {
    }

    public boolean isSameAs(Player a0) {
        return false;
    }

    public void draw(Graphics a0, int a1, int a2, int a3, int a4, boolean a5) {
    }

    public boolean isVisible() {
        return false;
    }

    public Slot[] getSlots() {
        return null;
    }

    public int valueAt(int a0) {
        return 0;
    }

    public static Player current() {
        if (instance == null) instance = new Player();
        return instance;
    }

    public boolean hasItem(int a0) {
        return false;
    }

    public void drawName(Graphics a0) {
    }

    public int getLevel() {
        return 0;
    }

    public void respawn() {
    }

    public static boolean isValid(Player a0) {
        return false;
    }

    public void stop() {
    }

    public void drawShadow(Graphics a0) {
    }

    public void attack() {
    }

    public void die() {
    }
}
