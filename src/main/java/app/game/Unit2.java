/*
 * Unit2 holds one game unit's state: identity, level, side, phase, mode, grid cell, hit points, a
 * target actor and a list of timed entries. Its description method assembles text from slices of
 * an encoded table and the timed entries, grouped by player code. setDescription wraps text into a
 * PopupMenu and copies the wrapped lines into a TextBlock. Points in the unit's slots are created
 * by spawnSlots, advanced and drawn by updatePoints, and have their frames dropped by clear.
 * drawEffects steps through a ten-entry frame cycle that reset rewinds.
 */
package app.game;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.StringDecoderE;
import app.dispatch.CallGuards;

import app.util.SafeCalls;
import app.util.ObjectAccessors;
import app.util.AppUtils;

public class Unit2 {
   /**
    * description reads this table in slices given by start index, length and a third number passed
    * to a decoder; its slices (0-4, 4-7, 7-15, 15-17, 17-18, 18-20, 20-23, 23-31, 31-35, 35-36)
    * cover all 36 entries without overlap.
    */
   private static final short[] shortData = new short[] { (short)786, (short)868, (short)814, (short)868, (short)3048, (short)3023, (short)3023, (short)3164, (short)3114, (short)3168, (short)3114, (short)3172, (short)3114, (short)3195, (short)3195, (short)1568, (short)1568, (short)2575, (short)883, (short)773, (short)574, (short)627, (short)574, (short)2704, (short)2790, (short)2732, (short)2790, (short)2728, (short)2790, (short)2743, (short)2743, (short)1552, (short)1660, (short)1606, (short)1566, (short)2319 };
   public int id;
   public int level;
   public String tag;
   public String label;
   public byte side;
   public byte type;
   public byte phase;
   public byte mode;
   public Actor target;
   public PopupMenu menu;
   public ClockTime[] times;
   public Character character;
   public byte gridX;
   public byte gridY;
   public int rank;
   public int hp;
   public int maxHp;
   public int value;
   public byte grade;
   public byte ownerId;
   public boolean paused;
   public TextBlock descriptionBlock;
   public static String suffix;
   public static Sprite2 sprite;
   /**
    * Earliest time at which drawEffects may reset the item sprite again; zero lets the first reset
    * happen at once.
    */
   long nextTime;
   /**
    * Frame cycle for drawEffects: frame 0 for five calls, then frame 1 for five, then repeat.
    */
   int[] cycle = new int[] { 0, 0, 0, 0, 0, 1, 1, 1, 1, 1 };
   int cycleIndex = 0;
   public RecordList units = new RecordList(AppHelper.getPlayerName());

   // encoded text data, handed out only while the guard flag allows it
   public static short[] getShortData() {
      int flag = GameHelpers.getFlag();
      return flag >= 0 ? shortData : null;
   }

   /**
    * Returns the stored time only while getLimit() is zero or negative, otherwise 0.
    */
   public static long getNextTime(Object unit) {
      return AppContext.getLimit() <= 0 ? ((Unit2)unit).nextTime : 0L;
   }

   /**
    * Returns the cycle array only while guard() is negative, otherwise null.
    */
   public static int[] getCycle(Object unit) {
      return CallGuards.guard() < 0 ? ((Unit2)unit).cycle : null;
   }

   /**
    * Linear scan that returns the first non-null unit whose id matches; returns null for a null
    * list or no match.
    */
   public static Unit2 findUnitById(RecordList list, int id) {
      if (list != null) {
         for(int index = 0; index < AppUtils.size(list); index++) {
            Unit2 unit = (Unit2)ObjectAccessors.getAt(list, index);
            if (unit != null && SafeCalls.getId(unit) == id) {
               return unit;
            }
         }
      }

      return null;
   }

   public static Actor createTarget(int x, int y, int width, int height) {
      Actor actor = new Actor();
      actor.x = x;
      actor.y = y;
      actor.width = width;
      actor.height = height;
      return actor;
   }

   /**
    * Returns the stored index only while getLimit() is negative, otherwise 0.
    */
   public static int getCycleIndex(Object unit) {
      return AppContext.getLimit() < 0 ? ((Unit2)unit).cycleIndex : 0;
   }

   /**
    * Fills the slots only when the owner id equals the unit's side and the slot list is empty, so
    * repeated calls add nothing until the list drains.
    */
   public void spawnSlots() {
      if (SafeCalls.getOwnerId(this) == Dispatch.getSide(this)
         && AppUtils.size(GameHelpers.getSlots(this)) == 0) {
         int count = StaticHelpers.randomInt(1, 5);

         for(int index = 0; index < count; index++) {
            Point point = new Point();
            point.x = StaticHelpers.randomInt(5, 25);
            point.y = StaticHelpers.randomInt(5, 25);
            // Delay grows with the index: index 3 with a roll of 2 waits 6, while index 0 always
            // gets 0.
            point.delay = StaticHelpers.randomInt(0, 8) * index;
            point.stage = 0;
            // -1 marks a point that has no frame chosen yet; clear sets the same value.
            point.slot = -1;
            SharedHelpers.addElement(GameHelpers.getSlots(this), point);
         }
      }
   }

   public void init(
      int id, int level, int rank, byte type, byte side, short code, String label, String tag, Actor target, ClockTime[] times
   ) {
      this.id = id;
      this.level = level;
      this.rank = rank;
      this.type = (byte)type;
      this.side = (byte)side;
      // A code of -1 means no Character is created and the existing one is left as it was.
      if (code != -1) {
         this.character = new Character();
         this.character.code = code;
      }

      this.label = label;
      this.tag = tag;
      this.target = target;
      this.times = times;
      CallGuards.notifyChanged(this);
   }

   public void buildLayout(PopupMenu menu, String text) {
      int height = AppContext.getScreenHeight();
      menu.height = height;
      menu.seed = AppHelper.getRandomSeed();
      int margin = 8;
      String[] lines = SafeCalls.splitLines(SafeCalls.getTextPaint(), text, height - margin);
      menu.lines = lines;
      menu.limit = 10000000;
      menu.selected = null;
      int lineHeight = 12;
      int lineCount = lines.length;
      int totalHeight = lineHeight * lineCount;
      menu.totalHeight = totalHeight;
      long startTime = ObjectAccessors.getTimestamp();
      menu.startTime = startTime;
      int scrollStep = 10;
      menu.scrollStep = scrollStep;
      int maxScroll = totalHeight - SharedHelpers.getScreen2ScrollOffset();
      menu.maxScroll = maxScroll;
      int minScroll = 0;
      if (maxScroll < minScroll) {
         menu.maxScroll = 0;
      }
   }

   public void setMode(byte mode) {
      this.mode = (byte)mode;
      CallGuards.notifyChanged(this);
   }

   public void setPhase(byte phase) {
      this.phase = (byte)phase;
      CallGuards.notifyChanged(this);
   }

   /**
    * Builds a header from the player name, then adds one section per player code, starting at 0.
    * The loop stops at the first code that no other player's entry carries, so with codes 0 and 2
    * but no 1, code 2 is never listed. Entries keyed by the player's own name are skipped in both
    * scans.
    */
   public void description() {
      this.menu = new PopupMenu();
      StringBuilder header = new StringBuilder();
      header = CallGuards.append(header, AppHelper.getPlayerName());
      header = CallGuards.append(header, Dispatch.decode(getShortData(), 0, 4, 792));
      header = CallGuards.append(header, SupportUtils.getSuffix(this));
      String text = GameHelpers.buildString(header);
      StringBuilder opening = new StringBuilder();
      opening = CallGuards.append(opening, text);
      opening = CallGuards.append(opening, StringDecoderE.decode(getShortData(), 4, 3, 3042));
      text = GameHelpers.buildString(opening);
      if (AppHelper.getTimes(this) != null) {
         int code = 0;

         // one section per player code, as long as some other entry carries that code
         while(true) {
            boolean found = false;
            int index = 0;

            while(true) {
               ClockTime[] entries = AppHelper.getTimes(this);
               if (index < entries.length) {
                  String key = GameHelpers.getKey(entries[index]);
                  if (!StaticHelpers.isEqual(key, AppHelper.getPlayerName())
                     && code == SafeCalls.getPlayerCode(AppHelper.getTimes(this)[index])) {
                     found = true;
                     break;
                  }

                  index++;
                  continue;
               }
               break;
            }

            if (!found) {
               break;
            }

            StringBuilder section;
            // Code 0 gets its own heading, while each later code gets a different heading followed
            // by the code number.
            if (code == 0) {
               section = new StringBuilder();
               section = CallGuards.append(section, text);
               section = CallGuards.append(section, AppUtils.decode(getShortData(), 7, 8, 3158));
               section = CallGuards.append(section, SafeCalls.getSeparator());
            } else {
               section = new StringBuilder();
               section = CallGuards.append(section, text);
               section = CallGuards.append(section, AppHelper.extract(getShortData(), 23, 8, 2714));
               section = CallGuards.append(section, ObjectAccessors.getSuffix());
               section = CallGuards.append(section, SafeCalls.decode(getShortData(), 31, 4, 1584));
               SharedHelpers.append(section, code);
            }

            section = CallGuards.append(section, CallGuards.decode(getShortData(), 15, 2, 1549));
            text = GameHelpers.buildString(section);
            int entry = 0;

            while(true) {
               ClockTime[] entries = AppHelper.getTimes(this);
               if (entry < entries.length) {
                  String name = GameHelpers.getKey(entries[entry]);
                  if (!StaticHelpers.isEqual(name, AppHelper.getPlayerName())) {
                     byte playerCode = SafeCalls.getPlayerCode(AppHelper.getTimes(this)[entry]);
                     if (code == playerCode) {
                        byte ownerSide = GameHelpers.getOwnerSide(this);
                        String mark = AppContext.getString(getShortData(), 17, 1, 2621);
                        // Uses the second mark when the owner side is nonzero and either the
                        // entry's code is 0, or the owner id is nonzero and the side is at least
                        // the code. For example, side 2, code 1 and owner id 5 give the second
                        // mark, and side 0 always keeps the first.
                        if (ownerSide != 0 && (playerCode == 0 || SharedHelpers.ownerIdOf(this) != 0 && ownerSide >= playerCode)) {
                           mark = AppHelper.extract(getShortData(), 35, 1, 2366);
                        }

                        StringBuilder line = new StringBuilder();
                        line = CallGuards.append(line, text);
                        line = CallGuards.append(line, SupportUtils.decode(getShortData(), 18, 2, 889));
                        line = CallGuards.append(line, mark);
                        line = CallGuards.append(line, GameHelpers.decodeText(getShortData(), 20, 3, 578));
                        line = CallGuards.append(line, name);
                        text = GameHelpers.buildString(line);
                     }
                  }

                  entry++;
                  continue;
               }
               break;
            }

            code++;
         }
      }

      // The finished text is handed on with the unit's title.
      AppUtils.setDescription(this, Dispatch.getTitle(this), text);
   }

   public void setGrid(byte x, byte y) {
      this.gridX = (byte)x;
      this.gridY = (byte)y;
   }

   /**
    * Each call moves every point one stage closer to its maximum. Once a point reaches it, the
    * point picks a frame from nextRandom()/3 modulo (maxFrame+1). With maxFrame 4, a draw of 17
    * gives frame 0, which is drawn, and 14 gives frame 4, which removes the point.
    */
   public void updatePoints(CanvasWrapper canvas, int offsetX, int offsetY) {
      SupportUtils.clear(this);

      for(int index = 0; index < AppUtils.size(GameHelpers.getSlots(this)); index++) {
         Point point = (Point)ObjectAccessors.getAt(GameHelpers.getSlots(this), index);
         if (point != null) {
            int stage = SafeCalls.getStage(point);
            int maxStage = AppUtils.getMaxStage(point);
            if (stage < maxStage) {
               int nextStage = stage + 1;
               point.stage = nextStage;
            }

            if (SafeCalls.getStage(point) >= maxStage) {
               int frame = Dispatch.nextRandom();
               int divisor = 3;
               frame /= divisor;
               Sprite2 sprite = Dispatch.pickSprite();
               int maxFrame = AppUtils.getMaxFrame(sprite);
               int range = maxFrame + 1;
               frame %= range;
               point.slot = frame;
               if (frame >= maxFrame) {
                  // no frame left for this point: drop it and revisit the same index
                  AppContext.removeAt(GameHelpers.getSlots(this), index);
                  index--;
               } else {
                  int drawX = SharedHelpers.pointXOf(point) + offsetX;
                  int pointY = SafeCalls.getY(point);
                  // Drawn at the point's own position shifted by the caller's offsets.
                  SharedHelpers.drawFrame(sprite, frame, drawX, pointY + offsetY, 0, 3, canvas);
               }
            }
         }
      }
   }

   public void drawEffects(CanvasWrapper canvas, int x, int y) {
      // Advances the cycle and wraps past the last index: with ten entries, index 9 becomes 10,
      // which is beyond 9, so it returns to 0.
      int next = getCycleIndex(this) + 1;
      this.cycleIndex = next;
      int[] frames = getCycle(this);
      if (next > frames.length - 1) {
         this.cycleIndex = 0;
      }

      // Kind 0 draws the item's pattern tile map, and any other kind draws the target actor
      // instead.
      if (StaticHelpers.getKind(this) == 0) {
         PatternRecord[] patterns = StaticHelpers.getPatterns();
         Character item = SafeCalls.getItem(this);
         PatternRecord pattern = patterns[SupportUtils.getIndex(item)];
         if (pattern != null) {
            TileMapLoader tileMap = Dispatch.loadTileMap(pattern);
            if (tileMap != null) {
               AppHelper.drawPattern(tileMap, canvas, frames[getCycleIndex(this)], x, y, 0, 0);
            } else {
               long nextAt = getNextTime(this);
               long now = CallGuards.getTime();
               // reset at most once every 1500 ms while the tile map is missing
               if (nextAt - now < 0L) {
                  this.nextTime = now + 1500L;
                  AppHelper.resetSprite(item);
               }
            }
         }
      } else {
         Actor actor = ObjectAccessors.getTarget(this);
         if (actor != null) {
            int layer = 1;
            // Layer 1 is used, and the actor frame comes from the current cycle entry.
            StaticHelpers.drawActor(actor, canvas, x, y, layer, frames[getCycleIndex(this)], true);
         }
      }
   }

   public int getLevel() {
      return this.level;
   }

   public boolean hasState() {
      return this.phase != 0;
   }

   public void pause() {
      this.paused = true;
   }

   /** Drops the frame each point drew last time; updatePoints gives a new one. */
   public void clear() {
      for(int index = 0; index < AppUtils.size(GameHelpers.getSlots(this)); index++) {
         Point point = (Point)ObjectAccessors.getAt(GameHelpers.getSlots(this), index);
         if (point != null) {
            point.slot = -1;
         }
      }
   }

   /**
    * Unpauses, rewinds the cycle and zeroes the reset timer so the next missing tile map triggers
    * a reset at once, then drops all point frames.
    */
   public void reset() {
      this.paused = false;
      this.cycleIndex = 0;
      this.nextTime = 0L;
      clear();
   }

   /** The title is the unit's label, drawn apart; the block holds the wrapped text. */
   public void setDescription(String title, String text) {
      if (this.menu == null) {
         this.menu = new PopupMenu();
      }
      buildLayout(this.menu, text);
      TextBlock block = new TextBlock();
      block.lines = this.menu.lines;
      block.length = this.menu.maxScroll;
      this.descriptionBlock = block;
   }
}
