package app.game;

/**
 * A meeting with one monster.
 */
public class Encounter {
    public Monster monster;
    public boolean ended;

    public void end() {
        ended = true;
        monster = null;
    }
}
