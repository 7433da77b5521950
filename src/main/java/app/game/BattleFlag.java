/*
 * Holds a flag as an int value together with a byte mask, with no behavior.
 */
package app.game;

public class BattleFlag {
    public int flagValue;
    public byte mask;
}
