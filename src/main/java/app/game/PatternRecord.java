/*
 * Groups pattern bytes, a tile map, a sprite sheet and counts as plain fields; setPattern only
 * stores its argument as the label.
 */
package app.game;

public class PatternRecord {
   public byte startByte;
   public byte endByte;
   public byte repeatByte;
   public byte modeByte;
   public TileMapLoader tileMap;
   public int count;
   public String label;
   public byte priority;
   public SpriteSheet sheet;
   public byte range;
   public int speed;
   public int stride;

   public void setPattern(String pattern) {
      this.label = pattern;
   }
}
