/*
 * Holds one text entry: a code, a kind, icon names with their offsets, an extra value and tags,
 * plus two texts already split into lines.
 */
package app.game;

import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.util.SafeCalls;

public class LocalizedText {

    public int height;
    public GameUpdater updater;
    public int width;
   public short code;
   public int kind;
   public String[] textsA;
   public String[] textsB;
   public String[] icons;
   public short[] iconOffsets;
   public short extra;
   public String[] tags;

   public LocalizedText(short code, byte kind, String textA, String textB, String[] icons, short[] iconOffsets, short extra, String[] tags) {
      this.code = (short)code;
      this.kind = kind;
      // Both texts are wrapped to the screen width less 20, the first with the title font and the
      // second with the body font, so each array holds display lines.
      this.textsA = SafeCalls.wrapText(AppContext.titleFont(), textA, StaticHelpers.screenWidth() - 20);
      this.textsB = SafeCalls.wrapText(SafeCalls.bodyFont(), textB, StaticHelpers.screenWidth() - 20);
      this.icons = icons;
      this.iconOffsets = iconOffsets;
      this.extra = (short)extra;
      this.tags = tags;
   }
}
