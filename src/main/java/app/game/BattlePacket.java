/*
 * Plain record holding a kind, three strings, a grid column and row, a size, and a slot that
 * starts at -1.
 */
package app.game;

public class BattlePacket {
    public int kind;
    public String label;
    public String title;
    public String caption;
    public short column;
    public short row;
    public int width;
    public int height;
    public int slot = -1;
}
