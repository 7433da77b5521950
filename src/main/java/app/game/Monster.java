/*
 * Monster is an Actor for a placed game object whose behaviour is chosen by the id of its Label.
 * The constructor fixes its type, start position, mode and label. tick runs a one-second countdown
 * for id 51, picks an animation state list from the current target's cell and owner, then calls
 * Actor.tick and sets facing. attack draws the label's key text above the object and draw renders
 * the body, both with offsets by id and by whether the target's owner owns this object.
 * frameOffset (60 or 65) is set by those two methods and read back through stateOf to raise the
 * overlay frame that draw advances.
 */
package app.game;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.CallGuards;
import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.StringDecoderE;

import app.util.AppUtils;
import app.util.ObjectAccessors;
import app.util.SafeCalls;

public class Monster extends Actor {
    public int lastIndex;
    public static int[][][] frameTable;

    public static PartSet[] partSets;
    public int shape;

    public static int counter;
    public static ImageHolder directionImage;
    public static int flagBits;
    public Image image;
    public static int labelColor;
    public static int labelFlags;
    public static SynchronizedList monsters;
    public int rotation;
    public int scale;
    public static ImageSlot[] slots;
    public static int spriteFlags;
    public BattleStateList stateList;

  /**
   * Set from the mode argument when the label index is 51, and from the byte passed to onHit; read
   * through levelOf to index the frame list in draw.
   */
  int level;
  public Label label;
  /**
   * 60 for label id 3 and 65 for the three-part body, written by attack and draw; stateOf returns
   * it and draw subtracts it from the overlay frame's y.
   */
  int frameOffset;
  public boolean alive = true;
  public long timestamp;
  public int lastHit;
  public long lastTime;
  public int typeId;
  public int[] values;
  public int state;
  public boolean active;
  public boolean interactive;
  public int speed_x;
  public int startX;
  public int startY;
  public int mode;
  public int timeout;
  public int turn;
  /**
   * Paired with dy, index k gives the diagonal step (1,1), (-1,-1), (1,-1) or (-1,1).
   */
  private static int[] dx = {1, -1, 1, -1};
  private static int[] dy = {1, -1, -1, 1};
  public static int effectTick;
  public static boolean effectActive;
  public static Label[] labelTable;

  /**
   * Read through shortTable in three slices, [0,12) with key 1767, [12,21) with key 687 and
   * [21,35) with key 2223, each turned into log text by the decode helpers.
   */
  private static final short[] encodedText = {
      1673, 1687, 1668, 1735, 1670, 1681, 1670, 1683, 1670, 1685, 1754,
      1735, 715, 730, 718, 743, 718, 730, 655, 658, 655, 2246,
      2241, 2191, 2269, 2254, 2191, 2268, 2250, 2252, 2240, 2241, 2251,
      2194, 2191
  };

  /**
   * Arguments in order are type id, mode, x, y, label index and horizontal speed; x and y also
   * become the start position, and a label index of 51 copies the mode into level as well.
   */
  public Monster(int i, int i2, int i3, int i4, int i5, int i6) {
    this.interactive = true;
    this.typeId = i;
    this.speed_x = i6;
    StringBuilder builder = new StringBuilder();
    // Logs a decoded prefix followed by this instance's identity value.
    CallGuards.appendText(builder, Dispatch.decodeText(shortTable(), 0, 12, 1767));
    SharedHelpers.append(builder, CallGuards.identityOf(this));
    Dispatch.log(GameHelpers.build(builder));
    this.x = i3;
    this.y = i4;
    this.startX = i3;
    this.startY = i4;
    this.mode = i2;
    // With a type id of -1 the label table is not indexed, so i5 then only drives the timeout and
    // id-51 checks below.
    if (i != -1) {
      this.label = AppHelper.labelTable()[i5];
    }
    // Label indices 23 and 42 start with a timeout of 45; every other index keeps 0.
    if (i5 == 23 || i5 == 42) {
      this.timeout = 45;
    }
    // Index 51 makes the object non-interactive and logs its mode.
    if (i5 == 51) {
      this.interactive = false;
      this.level = i2;
      StringBuilder builder3 = new StringBuilder();
      CallGuards.appendText(builder3, SupportUtils.sliceShort(shortTable(), 12, 9, 687));
      SharedHelpers.append(builder3, i2);
      Dispatch.log(GameHelpers.build(builder3));
    }
    // The header comes from the label's key when it has one, otherwise from AppHelper.defaultText.
    Label ownLabel = AppUtils.labelOf(this);
    if (ownLabel != null) {
      if (AppHelper.keyOf(ownLabel) == null) {
        ownLabel.header = AppHelper.defaultText();
      } else {
        ownLabel.header = Dispatch.resolve(AppHelper.keyOf(ownLabel));
      }
    }
  }

  /**
   * Returns level only while SharedHelpers.guard() is negative and 0 otherwise; draw uses the
   * result as an index into framesOf, so level must be within that array.
   */
  public static int levelOf(Object obj) {
    return SharedHelpers.guard() < 0 ? ((Monster) obj).level : 0;
  }

  /**
   * Returns frameOffset while GameHelpers.levelCount() is zero or more, otherwise 0.
   */
  public static int stateOf(Object obj) {
    return GameHelpers.levelCount() >= 0 ? ((Monster) obj).frameOffset : 0;
  }

  /**
   * Yields null while StringDecoderE.ready() is negative, and the decode calls then receive null.
   */
  public static short[] shortTable() {
    return StringDecoderE.ready() >= 0 ? encodedText : null;
  }

  /**
   * Clears the animation and sets frame -1 on each list entry; the cast means an entry that is not
   * a Monster throws ClassCastException, and the size is read again on every pass.
   */
  public static void resetAll() {
    for (int i = 0; i < AppUtils.sizeOf(Dispatch.monsterList()); i++) {
      Actor monster = (Monster) ObjectAccessors.getAt(Dispatch.monsterList(), i);
      monster.animation = null;
      monster.animFrame = -1;
    }
  }

  /**
   * Stores the byte as level, stamps both times with the same now(), and keeps i as lastHit before
   * logging it with the slot.
   */
  public void onHit(byte b, int i) {
    this.level = b;
    this.timestamp = this.lastTime = ObjectAccessors.now();
    this.lastHit = i;
    StringBuilder builder = new StringBuilder();
    CallGuards.appendText(builder, StringDecoderE.sliceText(shortTable(), 21, 14, 2223));
    SharedHelpers.append(builder, AppUtils.slotOf(this));
    Dispatch.log(GameHelpers.build(builder));
  }

  @Override
  public void tick() {
    // Only objects with label id 51 count down; lastTime moves every tick, but the step happens
    // only once 1000 ms have passed since startTime.
    if (GameHelpers.idOf(AppUtils.labelOf(this)) == 51) {
      long now = ObjectAccessors.now();
      this.lastTime = now;
      // count down once per second
      if (now - ObjectAccessors.startTime(this) >= 1000L) {
        // The new value is the slot minus one, clamped at zero, and timestamp restarts the second;
        // slot 3 gives 2, slot 0 gives -1 and then 0.
        int remaining = this.lastHit = AppUtils.slotOf(this) - 1;
        this.timestamp = now;
        if (remaining < 0) {
          this.lastHit = 0;
        }
      }
    }
    if (SharedHelpers.isMonsterActive(this)) {
      AppHelper.step(this);
    }
    // The labelled block lets each branch stop choosing an animation while still reaching
    // super.tick below.
    animationUpdate:
    {
      // A new animation is chosen only while the object has no state list.
      if (CallGuards.stateListOf(this) == null) {
        // Applies when the target's code is 9 or 10 and its cell index is above zero.
        if (Dispatch.codeOf(StaticHelpers.currentTarget()) >= 9
            && Dispatch.codeOf(StaticHelpers.currentTarget()) <= 10
            && SafeCalls.indexOf(StaticHelpers.cellOf(StaticHelpers.currentTarget())) > 0) {
          int index = SafeCalls.indexOf(StaticHelpers.cellOf(StaticHelpers.currentTarget()));
          // label id expected for each cell index
          if ((new byte[]{-1, 9, 9, 10, 10, 11, 11})[index] == GameHelpers.idOf(AppUtils.labelOf(this))) {
            // With no owner, state list 57 starts from frame 0.
            if (StaticHelpers.findOwner(StaticHelpers.currentTarget()) == null) {
              this.animation = SafeCalls.stateLists()[57];
              this.animFrame = 0;
              break animationUpdate;
            }
            // When the owner's last index plus one equals its item count, list 62 starts; in
            // either case the block then exits with no further change.
            if (StaticHelpers.findOwner(StaticHelpers.currentTarget()) != null
                && AppHelper.lastIndex(StaticHelpers.findOwner(StaticHelpers.currentTarget())) + 1
                == SharedHelpers.itemsOf(StaticHelpers.findOwner(StaticHelpers.currentTarget())).length) {
              this.animation = SafeCalls.stateLists()[62];
              this.animFrame = 0;
            }
            break animationUpdate;
          }
        }
        // Input is cleared before the next code is read and compared with this label's id.
        GameHelpers.clearInput();
        byte cc = StaticHelpers.nextCode();
        // A matching code with no owner restarts the current animation at frame 0; with an owner,
        // state list 98 is set from frame 0.
        if (StaticHelpers.findOwner(StaticHelpers.currentTarget()) == null && cc == GameHelpers.idOf(AppUtils.labelOf(this))) {
          this.animFrame = 0;
        } else if (StaticHelpers.findOwner(StaticHelpers.currentTarget()) != null && cc == GameHelpers.idOf(AppUtils.labelOf(this))) {
          BattleStateList hitState = AppHelper.lastIndex(StaticHelpers.findOwner(StaticHelpers.currentTarget())) + 1
              == SharedHelpers.itemsOf(StaticHelpers.findOwner(StaticHelpers.currentTarget())).length
              ? SafeCalls.stateLists()[98] : SafeCalls.stateLists()[98];
          this.animation = hitState;
          this.animFrame = 0;
        }
      }
    }
    // Runs after the choice above, so the base tick sees the animation picked this frame.
    super.tick();
    // In screen state 51 the object faces the target: at x 120 against the target's 100, facing is
    // -1.
    if (SharedHelpers.getScreen6State() == 51) {
      if (AppContext.xOf(this) > AppContext.xOf(StaticHelpers.currentTarget())) {
        this.facing = -1;
      } else {
        this.facing = 1;
      }
      // Odd label ids stop here, so only even ids update turn: 0 when rotation is 1, otherwise 1.
      if (GameHelpers.idOf(AppUtils.labelOf(this)) % 2 != 0) {
        return;
      }
      if (CallGuards.rotation(this) == 1) {
        this.turn = 0;
      } else {
        this.turn = 1;
      }
    }
  }

  /**
   * Mode 15 is the value at which attack and draw return early once Dispatch.mode reports it; the
   * shared Actor.pending is cleared as well.
   */
  @Override
  public void reset() {
    this.mode = 15;
    Actor.pending = null;
  }

  /**
   * Draws only the label's key text, centred at the object's x, at y minus height minus line
   * height minus a gap that depends on id and ownership; it returns early when paused, blocked,
   * unable to act or in mode 15.
   */
  public void attack(CanvasWrapper canvasWrapper) {
    // The right shift of 3 survives only for owned objects whose owner label is 28 or 41, and for
    // unowned ones with id 28 or 41.
    int xOffset = 3;
    int ownedXOffset = 0;
    int gap = 15;
    if (SharedHelpers.isFrameRendererPaused() || AppHelper.isBlocked(this) || !Dispatch.canAct(this) || Dispatch.mode(this) == 15) {
      return;
    }
    Label label = AppUtils.labelOf(this);
    if (label != null) {
      int id = GameHelpers.idOf(label);
      int offset;
      // Id 3 places the text 5 px above the line height when owned and 3 px above otherwise, and
      // records offset 60.
      if (id == 3) {
        if (StaticHelpers.ownerOf(StaticHelpers.currentTarget()) != null
            && AppUtils.isOwnedBy(StaticHelpers.ownerOf(StaticHelpers.currentTarget()), this)) {
          Dispatch.drawLabel(SharedHelpers.getSmallFont(), canvasWrapper, AppHelper.keyOf(AppUtils.labelOf(this)),
              AppContext.xOf(this),
              ObjectAccessors.yOf(this) - AppUtils.heightOf(this)
                  - SafeCalls.lineHeight(SafeCalls.currentFont()) - 5, 2, SupportUtils.labelColor());
        } else {
          Dispatch.drawLabel(SharedHelpers.getSmallFont(), canvasWrapper, AppHelper.keyOf(AppUtils.labelOf(this)),
              AppContext.xOf(this),
              ObjectAccessors.yOf(this) - AppUtils.heightOf(this) - 3
                  - SafeCalls.lineHeight(SafeCalls.currentFont()), 2, SupportUtils.labelColor());
        }
        offset = 60;
      } else {
        // Id 4 draws nothing and leaves frameOffset unchanged.
        if (id == 4) {
          return;
        }
        // Ids 50 and 51 lift the text by the width of the image at frame levelOf; with height 20,
        // line height 10 and width 12, owned text sits at y-42 and unowned at y-34, since -8+16
        // nets +8.
        if (id == 50 || id == 51) {
          int[] framesOf = ObjectAccessors.framesOf(this);
          if (framesOf != null) {
            ImageSlot slot = Dispatch.slots()[framesOf[levelOf(this)]];
            ImageHolder imageOf;
            int imageSize;
            if (slot != null && (imageOf = StaticHelpers.imageOf(slot)) != null) {
              imageSize = CallGuards.imageWidth(imageOf);
            } else {
              imageSize = 0;
            }
            if (StaticHelpers.ownerOf(StaticHelpers.currentTarget()) != null
                && AppUtils.isOwnedBy(StaticHelpers.ownerOf(StaticHelpers.currentTarget()), this)) {
              Dispatch.drawLabel(SharedHelpers.getSmallFont(), canvasWrapper, AppHelper.keyOf(AppUtils.labelOf(this)),
                  AppContext.xOf(this),
                  ObjectAccessors.yOf(this) - AppUtils.heightOf(this)
                      - SafeCalls.lineHeight(SafeCalls.currentFont()) - imageSize, 2, SupportUtils.labelColor());
              return;
            }
            Dispatch.drawLabel(SharedHelpers.getSmallFont(), canvasWrapper, AppHelper.keyOf(AppUtils.labelOf(this)),
                AppContext.xOf(this),
                ObjectAccessors.yOf(this) - AppUtils.heightOf(this) - 8
                    - SafeCalls.lineHeight(SafeCalls.currentFont()) - imageSize + 16, 2, SupportUtils.labelColor());
          }
          return;
        }
        // Id 6 uses a 16 px gap when owned and 8 px otherwise, and returns without touching
        // frameOffset.
        if (id == 6) {
          if (StaticHelpers.ownerOf(StaticHelpers.currentTarget()) != null
              && AppUtils.isOwnedBy(StaticHelpers.ownerOf(StaticHelpers.currentTarget()), this)) {
            Dispatch.drawLabel(SharedHelpers.getSmallFont(), canvasWrapper, AppHelper.keyOf(AppUtils.labelOf(this)),
                AppContext.xOf(this),
                ObjectAccessors.yOf(this) - AppUtils.heightOf(this)
                    - SafeCalls.lineHeight(SafeCalls.currentFont()) - 16, 2, SupportUtils.labelColor());
            return;
          }
          Dispatch.drawLabel(SharedHelpers.getSmallFont(), canvasWrapper, AppHelper.keyOf(AppUtils.labelOf(this)),
              AppContext.xOf(this),
              ObjectAccessors.yOf(this) - AppUtils.heightOf(this) - 8
                  - SafeCalls.lineHeight(SafeCalls.currentFont()), 2, SupportUtils.labelColor());
          return;
        }
        // In screen state 51 no text is drawn for other ids, but frameOffset still becomes 65.
        if (SharedHelpers.getScreen6State() != 51) {
          if (id == 47) {
            gap = 47;
          }
          if (StaticHelpers.ownerOf(StaticHelpers.currentTarget()) != null
              && AppUtils.isOwnedBy(StaticHelpers.ownerOf(StaticHelpers.currentTarget()), this)) {
            // Screen state 113 also suppresses the text.
            if (SharedHelpers.getScreen6State() != 113) {
              int yShift;
              // When the owner's own label is 28 or 41, the text moves 12 px up and 3 px right.
              if (GameHelpers.idOf(AppUtils.labelOf(StaticHelpers.ownerOf(StaticHelpers.currentTarget()))) != 28
                  && GameHelpers.idOf(AppUtils.labelOf(StaticHelpers.ownerOf(StaticHelpers.currentTarget()))) != 41) {
                yShift = 0;
              } else {
                yShift = -12;
                ownedXOffset = 3;
              }
              Dispatch.drawLabel(SharedHelpers.getSmallFont(), canvasWrapper, AppHelper.keyOf(AppUtils.labelOf(this)),
                  ownedXOffset + AppContext.xOf(this),
                  ObjectAccessors.yOf(this) - AppUtils.heightOf(this)
                      - SafeCalls.lineHeight(SafeCalls.currentFont()) - gap + yShift, 2, SupportUtils.labelColor());
            }
          } else {
            Label label2 = AppUtils.labelOf(this);
            int id2 = GameHelpers.idOf(label2);
            // Unowned text uses a gap of 40 for id 47 and 8 otherwise.
            int i7 = id2 == 47 ? 40 : 8;
            if (SharedHelpers.getScreen6State() != 113) {
              int yShift;
              if (id2 != 28) {
                if (id2 == 41) {
                  yShift = -12;
                } else {
                  xOffset = 0;
                  yShift = 0;
                }
              } else {
                yShift = -12;
              }
              Dispatch.drawLabel(SharedHelpers.getSmallFont(), canvasWrapper, AppHelper.keyOf(label2),
                  AppContext.xOf(this) + xOffset,
                  ObjectAccessors.yOf(this) - AppUtils.heightOf(this) - i7
                      - SafeCalls.lineHeight(SafeCalls.currentFont()) + yShift, 2, SupportUtils.labelColor());
            }
          }
        }
        offset = 65;
      }
      // Reached only by id 3 and the general ids; the other branches returned above.
      this.frameOffset = offset;
    }
  }

  @Override
  public void draw(CanvasWrapper canvasWrapper) {
    // Uses the same early-return test as attack.
    if (SharedHelpers.isFrameRendererPaused() || AppHelper.isBlocked(this) || !Dispatch.canAct(this) || Dispatch.mode(this) == 15) {
      return;
    }
    // A non-zero phase hands all drawing to Actor.draw.
    if (SupportUtils.phaseOf(this) != 0) {
      super.draw(canvasWrapper);
      return;
    }
    Label label = AppUtils.labelOf(this);
    if (label != null) {
      int id = GameHelpers.idOf(label);
      // Ids 4, 50 and 51 get no box.
      if (id != 4 && id != 51 && id != 50) {
        SafeCalls.drawBox(canvasWrapper, SupportUtils.direction(), AppContext.xOf(this), ObjectAccessors.yOf(this), 3);
      }
      Label label2 = AppUtils.labelOf(this);
      int id2 = GameHelpers.idOf(label2);
      // Id 3 draws sprite 265 and, when owned with no menu open, a marker 4 px below its top.
      if (id2 == 3) {
        AppUtils.drawSprite(canvasWrapper, 265, AppContext.xOf(this), ObjectAccessors.yOf(this), 0,
            SharedHelpers.getMonsterSpriteFlags() | SafeCalls.flagBits());
        if (StaticHelpers.ownerOf(StaticHelpers.currentTarget()) != null
            && AppUtils.isOwnedBy(StaticHelpers.ownerOf(StaticHelpers.currentTarget()), this)
            && SharedHelpers.getActiveMenu() == null) {
          CallGuards.drawPart(canvasWrapper, StaticHelpers.defaultImage(), 0, 0, 9, 6, 0, AppContext.xOf(this),
              ObjectAccessors.yOf(this) - AppUtils.heightOf(this) + 4,
              SharedHelpers.getMonsterSpriteFlags() | SafeCalls.flagBits());
        }
        this.frameOffset = 60;
      } else if (id2 != 4) {
        if (id2 != 50 && id2 != 51) {
          // Id 6 draws sprite 545 5 px lower, a marker 9 px above its top when owned, and then the
          // counter value followed by the default text.
          if (id2 == 6) {
            AppUtils.drawSprite(canvasWrapper, 545, AppContext.xOf(this), ObjectAccessors.yOf(this) + 5, 0,
                SharedHelpers.getMonsterSpriteFlags() | SafeCalls.flagBits());
            if (StaticHelpers.ownerOf(StaticHelpers.currentTarget()) != null
                && AppUtils.isOwnedBy(StaticHelpers.ownerOf(StaticHelpers.currentTarget()), this)
                && SharedHelpers.getActiveMenu() == null) {
              CallGuards.drawPart(canvasWrapper, StaticHelpers.defaultImage(), 0, 0, 9, 6, 0, AppContext.xOf(this),
                  ObjectAccessors.yOf(this) - AppUtils.heightOf(this) - 9,
                  SharedHelpers.getMonsterSpriteFlags() | SafeCalls.flagBits());
            }
            GameFont font = GameHelpers.smallFont();
            StringBuilder builder = new StringBuilder();
            SharedHelpers.append(builder, AppContext.counterValue());
            CallGuards.appendText(builder, AppHelper.defaultText());
            AppUtils.drawText(font, canvasWrapper, GameHelpers.build(builder), AppContext.xOf(this),
                ObjectAccessors.yOf(this) - AppUtils.heightOf(this) + 19
                    - SafeCalls.lineHeight(SafeCalls.currentFont()), 2);
          } else {
            // The body is assembled from left, middle and right part sets chosen by the label;
            // each frameTable[rotation][k] row holds a piece index, an x offset and a y offset.
            int leftIndex = AppUtils.leftOf(label2);
            int midIndex = AppUtils.midOf(label2);
            int rightIndex = StaticHelpers.rightOf(label2);
            PartSet[] partSets = SupportUtils.partSets();
            PartSet leftPart = partSets[leftIndex];
            PartSet midPart = partSets[midIndex];
            PartSet rightPart = partSets[rightIndex];
            int shape = SupportUtils.shapeOf(this);
            Piece[] leftPieces = Dispatch.piecesOf(leftPart);
            int[][][] frameTable = AppHelper.frameTable();
            Piece lastPiece;
            short lastImage;
            int lastDy;
            int transform;
            int anchor;
            int lastX;
            int baseY;
            // Shape 1 draws unmirrored at x plus offsets with transform 0; other shapes subtract
            // them and use transform 2 with anchor 24, so at x 100, row offset 6 and piece offset
            // 1, x becomes 107 or 93.
            if (shape == 1) {
              int[] first = frameTable[CallGuards.rotation(this)][0];
              Piece firstPiece = leftPieces[first[0]];
              AppUtils.drawSprite(canvasWrapper, SafeCalls.imageIdOf(firstPiece),
                  AppContext.xOf(this) + first[1] + Dispatch.yOffset(firstPiece),
                  (ObjectAccessors.yOf(this) - first[2]) + CallGuards.baseOffset(firstPiece), 0, 0);
              Piece[] midPieces = Dispatch.piecesOf(midPart);
              int[] second = frameTable[CallGuards.rotation(this)][1];
              Piece secondPiece = midPieces[second[0]];
              AppUtils.drawSprite(canvasWrapper, SafeCalls.imageIdOf(secondPiece),
                  AppContext.xOf(this) + second[1] + Dispatch.yOffset(secondPiece),
                  ObjectAccessors.yOf(this) - second[2] + CallGuards.baseOffset(secondPiece), 0, 0);
              Piece[] rightPieces = Dispatch.piecesOf(rightPart);
              int[] third = frameTable[CallGuards.rotation(this)][2];
              lastPiece = rightPieces[third[0]];
              lastImage = SafeCalls.imageIdOf(lastPiece);
              lastX = AppContext.xOf(this) + third[1] + Dispatch.yOffset(lastPiece);
              baseY = ObjectAccessors.yOf(this);
              lastDy = third[2];
              transform = 0;
              anchor = 0;
            } else {
              // mirrored parts
              int[] first = frameTable[CallGuards.rotation(this)][0];
              Piece firstPiece = leftPieces[first[0]];
              AppUtils.drawSprite(canvasWrapper, SafeCalls.imageIdOf(firstPiece),
                  AppContext.xOf(this) - first[1] - Dispatch.yOffset(firstPiece),
                  (ObjectAccessors.yOf(this) - first[2]) + CallGuards.baseOffset(firstPiece), 2, 24);
              Piece[] midPieces = Dispatch.piecesOf(midPart);
              int[] second = frameTable[CallGuards.rotation(this)][1];
              Piece secondPiece = midPieces[second[0]];
              AppUtils.drawSprite(canvasWrapper, SafeCalls.imageIdOf(secondPiece),
                  AppContext.xOf(this) - second[1] - Dispatch.yOffset(secondPiece),
                  ObjectAccessors.yOf(this) - second[2] + CallGuards.baseOffset(secondPiece), 2, 24);
              Piece[] rightPieces = Dispatch.piecesOf(rightPart);
              int[] third = frameTable[CallGuards.rotation(this)][2];
              lastPiece = rightPieces[third[0]];
              lastImage = SafeCalls.imageIdOf(lastPiece);
              lastX = AppContext.xOf(this) - third[1] - Dispatch.yOffset(lastPiece);
              baseY = ObjectAccessors.yOf(this);
              lastDy = third[2];
              transform = 2;
              anchor = 24;
            }
            // The right piece is drawn after the branch, using the values that branch captured.
            int lastY = baseY - lastDy;
            AppUtils.drawSprite(canvasWrapper, lastImage, lastX, CallGuards.baseOffset(lastPiece) + lastY, transform, anchor);
            // Gap 15 or 47 minus 8 leaves 7 or 39 above the top for the marker, which is drawn
            // only when owned and no menu is open, with 33 as its last argument.
            if (SharedHelpers.getScreen6State() != 51) {
              int markerGap;
              if (GameHelpers.idOf(AppUtils.labelOf(this)) == 47) {
                markerGap = 47;
              } else {
                markerGap = 15;
              }
              if (StaticHelpers.ownerOf(StaticHelpers.currentTarget()) != null
                  && AppUtils.isOwnedBy(StaticHelpers.ownerOf(StaticHelpers.currentTarget()), this)) {
                if (SharedHelpers.getActiveMenu() == null) {
                  int yShift;
                  int xShift;
                  if (GameHelpers.idOf(AppUtils.labelOf(StaticHelpers.ownerOf(StaticHelpers.currentTarget()))) != 28
                      && GameHelpers.idOf(AppUtils.labelOf(StaticHelpers.ownerOf(StaticHelpers.currentTarget()))) != 41) {
                    yShift = 0;
                    xShift = 0;
                  } else {
                    yShift = -12;
                    xShift = 3;
                  }
                  ImageHolder marker = StaticHelpers.defaultImage();
                  int markerX = xShift + AppContext.xOf(this);
                  int markerTop = ObjectAccessors.yOf(this) - AppUtils.heightOf(this);
                  markerGap -= 8;
                  CallGuards.drawPart(canvasWrapper, marker, 0, 0, 9, 6, 0, markerX,
                      yShift + (markerTop - markerGap), 33);
                }
              } else {
                GameHelpers.idOf(AppUtils.labelOf(this));
              }
            }
            this.frameOffset = 65;
          }
        } else if (ObjectAccessors.framesOf(this) != null) {
          // Id 50 effects run when chance() holds: sprite 19 within 50 px every 3rd frame tick,
          // sprite 18 up to 90 px higher every 15th, an effect at counter 100, and at 110 the
          // label is switched to id 4, which draws no body or label.
          if (id2 == 50 && StaticHelpers.chance()) {
            effectTick = SupportUtils.effectCounter() + 1;
            if (Dispatch.frameTick() % 3 == 0) {
              CallGuards.addSprite(new Sprite(19, AppContext.xOf(this) + StaticHelpers.randRange(-50, 50),
                  ObjectAccessors.yOf(this), 2, 1, -1));
            }
            if (Dispatch.frameTick() % 15 == 0) {
              CallGuards.addSprite(new Sprite(18, AppContext.xOf(this) + StaticHelpers.randRange(-5, 5),
                  ObjectAccessors.yOf(this) + StaticHelpers.randRange(-90, 0), 2, 1, -1));
            }
            if (SupportUtils.effectCounter() == 100) {
              ObjectAccessors.addEffect(GameHelpers.clearInput(), AppContext.xOf(this), ObjectAccessors.yOf(this));
            }
            if (SupportUtils.effectCounter() == 110) {
              effectActive = false;
              AppUtils.labelOf(this).id = 4;
            }
          }
          // The width of the current frame image, or 0 when the slot or image is missing, raises
          // the marker and text.
          ImageSlot slot = Dispatch.slots()[ObjectAccessors.framesOf(this)[levelOf(this)]];
          ImageHolder imageOf;
          int i;
          if (slot != null && (imageOf = StaticHelpers.imageOf(slot)) != null) {
            i = CallGuards.imageWidth(imageOf);
          } else {
            i = 0;
          }
          int frame = ObjectAccessors.framesOf(this)[levelOf(this)];
          int baseX = AppContext.xOf(this);
          // The frame sprite gets a random horizontal jitter from randRange(-1, 1) each draw.
          int jitterX = StaticHelpers.randRange(-1, 1) + baseX;
          AppUtils.drawSprite(canvasWrapper, frame, jitterX, ObjectAccessors.yOf(this), 0,
              SharedHelpers.getMonsterSpriteFlags() | SafeCalls.flagBits());
          GameFont font;
          String text;
          int textX;
          int textY;
          if (StaticHelpers.ownerOf(StaticHelpers.currentTarget()) != null
              && AppUtils.isOwnedBy(StaticHelpers.ownerOf(StaticHelpers.currentTarget()), this)) {
            if (SharedHelpers.getActiveMenu() == null) {
              CallGuards.drawPart(canvasWrapper, StaticHelpers.defaultImage(), 0, 0, 9, 6, 0, AppContext.xOf(this),
                  ObjectAccessors.yOf(this) - AppUtils.heightOf(this) - 9 + 16 - i,
                  SharedHelpers.getMonsterSpriteFlags() | SafeCalls.flagBits());
            }
            font = GameHelpers.smallFont();
            text = AppContext.textOf(AppUtils.slotOf(this));
            textX = AppContext.xOf(this);
            textY = ObjectAccessors.yOf(this) - AppUtils.heightOf(this) - 16;
          } else {
            font = GameHelpers.smallFont();
            text = AppContext.textOf(AppUtils.slotOf(this));
            textX = AppContext.xOf(this);
            textY = ObjectAccessors.yOf(this) - AppUtils.heightOf(this) - 8;
          }
          // The final y is textY minus line height minus 4 minus the image width, since -20+16
          // nets -4.
          Dispatch.drawLabel(font, canvasWrapper, text, textX,
              textY - SafeCalls.lineHeight(SafeCalls.currentFont()) - 20 - i + 16, 2, ObjectAccessors.labelFlags());
        }
      }
      // The overlay runs only when the frame index is non-negative, a state list exists and phase
      // is 0; it is raised by stateOf.
      int i2 = GameHelpers.frameIndex(this);
      if (i2 >= 0) {
        BattleStateList stateListOf = CallGuards.stateListOf(this);
        if (stateListOf != null && SupportUtils.phaseOf(this) == 0) {
          BattlePoint battlePoint = AppContext.pointsOf(stateListOf)[i2];
          int frame = StaticHelpers.frameOf(battlePoint);
          int baseX = AppContext.xOf(this);
          int offsetX = GameHelpers.offsetOf(battlePoint);
          int baseY = ObjectAccessors.yOf(this);
          int anchorY = CallGuards.anchorOf(battlePoint);
          int shift = stateOf(this);
          int flags = AppContext.spriteFlags();
          AppUtils.drawSprite(canvasWrapper, frame, baseX + offsetX, anchorY + baseY - shift, 0,
              SafeCalls.flagBits() | flags);
          // Advances every second frame tick and wraps at the end: with 4 points, frame 3 goes to
          // 4 and is reset to 0.
          if (Dispatch.frameTick() % 2 == 0) {
            int in = GameHelpers.frameIndex(this) + 1;
            this.animFrame = in;
            if (in >= AppContext.pointsOf(CallGuards.stateListOf(this)).length) {
              this.animFrame = 0;
            }
          }
        }
      }
    }
  }

  /** The input code last queued for the actors; reading it clears it. */
  public static byte inputCode;

  public int getLevel() {
    return level;
  }

  /**
   * Reads and clears in one step, so each stored code is returned once and later calls return 0
   * until another is stored.
   */
  public static byte nextCode() {
    byte code = inputCode;
    inputCode = 0;
    return code;
  }

    /**
     * Separate from the inherited animation field that tick and draw set; getAnimation returns
     * only this one.
     */
    public Animation anim;

    public Animation getAnimation() {
        return anim;
    }
}
