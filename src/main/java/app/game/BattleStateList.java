/*
 * Groups a count with an array of BattlePoint entries; spawnUnit assigns one of these to each
 * unit.
 */
package app.game;

public class BattleStateList {
    public int count;
    public BattlePoint[] points;
}
