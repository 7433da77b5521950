package app.game;

import java.util.HashMap;

/**
 * One battle: its turns, the damage dealt, its result and reward.
 */
public class Battle {
    public static Battle current;
    public static int round;
    public static Image background;

    public int turn;
    public int phase;
    public int damage;
    public int reward;
    public int timer;
    public byte result;
    public short enemyId;
    public String log;
    public Player attacker;
    public PopupMenu popup;
    public Widget listener;
    public RecordList records;
    private final HashMap<Integer, String> values = new HashMap<>();

    public void setValue(int key, String value) {
        values.put(key, value);
    }

    /** Starts the current turn's count again. */
    public void refresh() {
        timer = 0;
    }

    public void nextTurn() {
        turn++;
        timer = 0;
    }

    public boolean isOver() {
        return result != 0;
    }

    public void finish() {
        if (result == 0) {
            result = 1;
        }
        round++;
    }

    public void resolve(Command command, Unit source, Unit target) {
        damage = Math.max(0, source.amount - target.level);
        log = command.code + ":" + damage;
    }

    public void draw(Graphics graphics, int x, int y, int width, int height, int offsetX, int offsetY) {
        if (background != null) {
            graphics.drawImage(background, x + offsetX, y + offsetY, 0, 0);
        }
    }
}
