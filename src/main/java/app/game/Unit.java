package app.game;

import app.util.SafeCalls;

/**
 * The state checks each compare one state value, so at most one of them is true at a time.
 */
public class Unit {
    public int width;
    public byte kind;

    public int level;
    public String height;
    public CountdownView[] countdowns;
    public String title;
    public String[] name;
    public int amount;
    public int speed;
    public int health;
    public boolean alive;
    public short[] data;

    /** A unit is ready once it is in any state. */
    public boolean ready() {
        return SafeCalls.getState(this) != 0;
    }

    /** Takes the unit out of play when its health is used up. */
    public void update() {
        if (health <= 0) {
            alive = false;
        }
    }

    public boolean isInState1() {
        return SafeCalls.getState(this) == 1;
    }

    public boolean isInState3() {
        return SafeCalls.getState(this) == 3;
    }

    public boolean isInState2() {
        return SafeCalls.getState(this) == 2;
    }

    public boolean isInState4() {
        return SafeCalls.getState(this) == 4;
    }

}
