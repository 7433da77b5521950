/*
 * Runs a timed mini-game round. startLevel builds one LayoutState per item code and sends them
 * round a circular path. The player drops items onto a landing line by tap or number key, paying
 * coins or gems once the free count is used, then launches with button 0. Once the server answers,
 * the placed items are revealed and slide toward the player while a result panel drops in. read()
 * parses the server packet into startLevel or setStartPositions. tick moves the state machine in
 * `state`, draw renders from the same instance fields, and updateState feeds input into tryPlace
 * and handleButton. Most reads go through static accessors that return the field only when a
 * helper's guard() passes a sign test.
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

/**
 * The GameScreen overrides tick, draw, updateState and onExit carry the round. onEvent is empty,
 * so ChartListener callbacks change nothing here.
 */
public class GameView extends GameScreen implements ChartListener {
    public static boolean touched;
    public static boolean frozen;
   /**
    * Y of both on-screen buttons, set by the constructor to screen height minus 41 and shared by
    * every instance.
    */
   static int topOffset;
   /**
    * X of the two buttons: index 0 is the launch button at 16, index 1 is the exit button at
    * screen width minus 40.
    */
   static int[] slotPositions;
   /**
    * Assigned by getInstance, and read by current() and consumeTouch().
    */
   public static GameView instance;
   static Sprite2 frameSprite;
   static Sprite2 tileSprite;
   static Sprite2 iconSprite;
   static ImageHolder backgroundImage;
   static ImageHolder overlayImage;
   /**
    * Read only through decode helpers as (array, start, length, key) slices: 0 to 49 for the five
    * images the constructor loads, and the single entries 52, 53 and 54 for text fragments.
    */
   private static final short[] packedValues = {3235, 3305, 3235, 3305, 3283, 3261, 3234, 3324, 3298, 3307, 2022, 1964, 2022,
         1964, 1942, 2041, 2023, 1977, 1959, 1966, 2042, 1968, 2042, 1968, 1930, 2023, 2043, 1957, 1979, 1970, 1455,
         1509, 1455, 1518, 1525, 1524, 1458, 1454, 1520, 1518, 1511, 1080, 1138, 1080, 1145, 1122, 1123, 1060, 1081,
         1127, 1145, 1136, 762, 1318, 2652};
   /**
    * Radius of the circular path in pixels, set by initialize to a third of screen height plus 10,
    * capped at 50.
    */
   int limit;
   /**
    * Angle in degrees for the next path point, advanced by `rows` per point and reset to 0 by
    * initialize.
    */
   int cursor;
   /**
    * Angle step between neighbouring path points; initialize sets 2, so the 175 points span 0 to
    * 348 degrees.
    */
   int rows;
   /**
    * Number of path points; tick wraps each layout's pathIndex back to 0 at this value, so it must
    * match the lengths of xs and ys.
    */
   int pathLength;
   /**
    * Frame number handed to the frame and tile sprites in draw, taken from `lanes` at spriteFrame.
    */
   int nextCode;
   /**
    * Index of the last layout given a landing target, -1 after startLevel.
    */
   int selectedIndex;
   /**
    * Last button pressed, -1 for none; draw overlays the pressed image on that button and
    * consumeTouch clears it.
    */
   int pendingButton;
   /**
    * How many of the player's items match startCode, found by findFocus; placements up to this
    * count cost nothing.
    */
   int focusId;
   /**
    * Price of each placement beyond focusId, in coins or gems depending on difficulty.
    */
   int levelIndex;
   /**
    * Total price of the extra placements so far, recomputed each tick as levelIndex times
    * getDoneCount.
    */
   int timer;
   /**
    * Frames spent in state 5; also the per-frame step by which `floor` moves down, so the panel
    * speeds up.
    */
   int roundCount;
   int centerX;
   int centerY;
   /**
    * Set once the state 2 result has been sent, so sendResult runs only once per round.
    */
   boolean gameOver;
   int[] offsetX;
   int[] offsetY;
   int[] xs;
   int[] ys;
   /**
    * Item codes from setStartPositions; state 3 assigns them to placed layouts, and states 4 and 5
    * draw them as a row on the panel.
    */
   short[] levelData;
   /**
    * Time until which layouts keep circling; while it lies in the future, tick does nothing else.
    */
   long deadline;
   /**
    * Earliest time the state 2 result may be sent, set by handleButton to a random 2000 to 3000 ms
    * after launch.
    */
   long nextSpawnTime;
   boolean finished;
   boolean spawnDone;
   /**
    * Item id that findFocus looks for in the player's inventory.
    */
   short startCode;
   /**
    * One entry per item code passed to startLevel, in the same order; keys 1 to 7 address entries
    * 0 to 6.
    */
   LayoutState[] layouts;
   /**
    * 0 charges coins and shows the coin icon; any other value charges gems.
    */
   byte difficulty;
   /**
    * Base landing height: player y minus 10. Each placed layout lands within a few pixels of it.
    */
   int levelSeed;
   /**
    * Round phase: 0 circling, 1 placing and dropping, 2 launched, 3 reveal animation, 4 target
    * setup for one frame, 5 sliding and panel drop.
    */
   byte state = (byte)0;
   int frameIndex = 0;
   int spriteFrame = 0;
   /**
    * Player animation frames for state 2, one per tick; the 21 entries take frameIndex from 0 to
    * 20.
    */
   byte[] frameCounts = {19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 20};
   /**
    * Sprite frame codes: state 2 cycles indices 0 to 5 (codes 0,0,0,1,1,1) and state 3 runs
    * indices 6 to 11 once.
    */
   byte[] lanes = {0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3};
   /**
    * Result panel width; panelTop in the constructor is half screen width minus 115, which centres
    * these 230 pixels.
    */
   int boardWidth;
   int panelTop;
   int baseX;
   /**
    * Top of the result panel. It starts at -baseX (above the screen) and state 5 moves it down to
    * a third of screen height.
    */
   int floor;

   /**
    * Counts placed layouts beyond the free allowance. The result is placed minus getCappedCount,
    * floored at 0. Example: 5 placed with focusId 3 gives 5 - 3 = 2; 2 placed gives 2 - 2 = 0.
    */
   private byte countDone() {
      byte none = 0;
      int placed = 0;

      for(int index = 0; index < getLayouts(this).length; ++index) {
         if(Dispatch.isPlaced(getLayouts(this)[index])) {
            ++placed;
            placed = (byte)placed;
         }
      }

      // Byte arithmetic keeps this small; the sum of countCapped and countDone always equals the
      // number placed.
      byte extra = (byte)(placed - getCappedCount(this));
      return extra > 0?extra:none;
   }

   /**
    * Counts placed layouts, limited to focusId. Example: 5 placed with focusId 3 returns 3; 2
    * placed returns 2; with focusId 0 it returns 0.
    */
   private byte countCapped() {
      int placed = 0;

      for(int index = 0; index < getLayouts(this).length; ++index) {
         if(Dispatch.isPlaced(getLayouts(this)[index])) {
            ++placed;
            placed = (byte)placed;
         }
      }

      int capacity = getFocusId(this);
      return placed > capacity?(byte)capacity:(byte)placed;
   }

   /**
    * Touch routing. In state 1 a tap on a layout tries to place it; in any state a tap on a button
    * triggers it.
    */
   private void checkLayouts() {
      if(getState(this) == 1 && AppHelper.isTouched()) {
         for(int index = 0; index < getLayouts(this).length; ++index) {
            LayoutState layout = getLayouts(this)[index];
            // The 30x30 hit box starts 20 px left of and 10 px above the layout's world position,
            // shifted by the camera into screen space. Each hit also needs
            // SupportUtils.consumeTouch() to return true.
            if(AppUtils.hitTest(SupportUtils.getX(layout) - 20 - CallGuards.getCameraX(), SafeCalls.getY(layout) - 10 - AppHelper.getCameraY(), 30, 30) && AppHelper.isTouched() && SupportUtils.consumeTouch()) {
               tryPlaceAt(this, index);
            }
         }
      }

      // Buttons use a 36x36 box at slotPositions and topOffset, in screen coordinates with no
      // camera shift.
      if(AppHelper.isTouched()) {
         for(int button = 0; button < getSlotPositions().length; ++button) {
            if(AppUtils.hitTest(getSlotPositions()[button], getTopOffset(), 36, 36) && AppHelper.isTouched() && SupportUtils.consumeTouch()) {
               handleButtonAt(this, button);
            }
         }
      }

   }

   /**
    * Placed layouts are ignored. Otherwise the layout either gets a landing target, which makes
    * tick drop it in state 1, or a toast reports too little money.
    */
   private void tryPlace(int index) {
      if(!Dispatch.isPlaced(getLayouts(this)[index])) {
         Dispatch.playClick(StaticHelpers.getSound());
         // Difficulty 0 checks the coin balance; any other difficulty checks gems.
         long balance = getDifficulty(this) == 0?Dispatch.getCoins(StaticHelpers.getPlayer()):StaticHelpers.getGems(StaticHelpers.getPlayer());
         // Refused only when the free count is used up and the balance can't cover the running
         // total plus one more price. Example: focusId 2, levelIndex 50, 3 placed gives timer 50,
         // so a fourth needs a balance of at least 100.
         if(getCappedCount(this) >= getFocusId(this) && balance < getTimer(this) + getLevelIndex(this)) {
            StringBuilder builder = new StringBuilder();
            CallGuards.append(builder, ObjectAccessors.getMessagePrefix());
            CallGuards.append(builder, SafeCalls.decode(getPackedValues(), 52, 1, 730));
            CallGuards.append(builder, getDifficulty(this) == 0?GameHelpers.getCoinLabel():Dispatch.getGemLabel());
            String message = GameHelpers.build(builder);
            SupportUtils.showToast(GameHelpers.getContext(), message, 0);
         } else {
            this.selectedIndex = index;
            // Writing any targetY other than -999 marks the layout as chosen. The small random
            // offset from randomInt(-3, 3) staggers landing heights around levelSeed.
            getLayouts(this)[index].targetY = getLevelSeed(this) + StaticHelpers.randomInt(-3, 3);
         }
      }

   }

   /**
    * Button 0 launches before state 2, and later sends the result once the panel has landed. Any
    * other button leaves for the main view.
    */
   private void handleButton(int button) {
      this.pendingButton = button;
      if(button == 0) {
         if(getState(this) < 2) {
            // The sum equals the number of placed layouts, so launching needs at least one placed
            // item.
            if(getCappedCount(this) + getDoneCount(this) > 0) {
               this.state = 2;
               AppContext.playLaunch(StaticHelpers.getSound());
               Dispatch.setAnimation(StaticHelpers.getPlayer(), SupportUtils.getAnimations()[13], 0);
               // The random 2000 to 3000 ms delay keeps tick from sending the state 2 result
               // before the launch animation has played for a while.
               this.nextSpawnTime = CallGuards.currentTime() + StaticHelpers.randomInt(2000, 3000);
            }
         } else if(getFloor(this) == GameHelpers.getScreenHeight() / 3) {
            Dispatch.sendResult(AppHelper.getClient(), getDifficulty(this), (byte)0);
         }
      } else {
         // Disabling the main view here is undone by onExit, which sets enabled back to true.
         GameHelpers.getMainView().enabled = false;
         ObjectAccessors.switchTo(GameHelpers.getMainView());
      }

   }

   // Fills the path with points on a circle around (centerX, centerY), one quadrant at a time.
   private void updatePositions() {
      // Nothing is computed while AppHelper.isFrozen() is true, leaving any earlier path in place.
      if(!AppHelper.isFrozen()) {
         for(int index = 0; index < getOffsetY(this).length; ++index) {
            // Products are divided by 1024, so sin and cos are used as values scaled by 1024. abs
            // drops the sign, and the quadrant tests below restore it.
            getOffsetY(this)[index] = SafeCalls.abs(getLimit(this) * Dispatch.sin(getCursor(this)) / 1024);
            getOffsetX(this)[index] = SafeCalls.abs(getLimit(this) * StaticHelpers.cos(getCursor(this)) / 1024);
            int angle = getCursor(this);
            // Screen y grows downward, so angles under 180 subtract from centerY. Example: cursor
            // 120 lands at (centerX - offsetX, centerY - offsetY), up and to the left.
            if(angle < 90) {
               getXs(this)[index] = getCenterX(this) + getOffsetX(this)[index];
               getYs(this)[index] = getCenterY(this) - getOffsetY(this)[index];
            } else if(angle >= 90 && angle < 180) {
               getXs(this)[index] = getCenterX(this) - getOffsetX(this)[index];
               getYs(this)[index] = getCenterY(this) - getOffsetY(this)[index];
            } else if(angle >= 180 && angle < 270) {
               getXs(this)[index] = getCenterX(this) - getOffsetX(this)[index];
               getYs(this)[index] = getCenterY(this) + getOffsetY(this)[index];
            } else {
               getXs(this)[index] = getCenterX(this) + getOffsetX(this)[index];
               getYs(this)[index] = getCenterY(this) + getOffsetY(this)[index];
            }

            // cursor is not reset here; initialize sets it to 0 before this runs, so one call
            // fills all 175 points from 0 degrees.
            this.cursor = angle + getRows(this);
         }
      }

   }

   /**
    * Only the first matching inventory slot counts. If none matches, focusId keeps its value,
    * which startLevel sets to 0 beforehand.
    */
   private void findFocus() {
      for(int index = 0; index < AppUtils.getItems(StaticHelpers.getPlayer()).length; ++index) {
         if(AppUtils.getItems(StaticHelpers.getPlayer())[index] != null && SafeCalls.getId(SupportUtils.getItemData(AppUtils.getItems(StaticHelpers.getPlayer())[index])) == getStartCode(this)) {
            this.focusId = StaticHelpers.getItemAmount(AppUtils.getItems(StaticHelpers.getPlayer())[index]);
            break;
         }
      }

   }

   /**
    * Builds the circular path that layouts follow during the circling phase; startLevel calls it
    * before creating the layouts.
    */
   private void initialize() {
      // Example: a 480 px screen gives 170, capped to 50; only screens shorter than 120 px give a
      // smaller radius.
      this.limit = GameHelpers.getScreenHeight() / 3 + 10;
      if(this.limit > 50) {
         this.limit = 50;
      }

      // centerX is a fixed world x, while viewCenterX (half the map width) is where tick points
      // the camera.
      this.centerX = 360;
      GameState.viewCenterX = AppHelper.getMapWidth() / 2;
      this.centerY = AppHelper.getCameraY() + GameHelpers.getScreenHeight() / 3 + 30;
      this.pathLength = 175;
      this.cursor = 0;
      this.rows = 2;
      // All four arrays are sized to pathLength, so any pathIndex below 175 is valid.
      this.offsetX = new int[175];
      this.offsetY = new int[175];
      this.xs = new int[175];
      this.ys = new int[175];
      updatePositionsIfReady(this);
   }

   /**
    * Assigns `instance` when AppContext reports none, but returns whatever
    * AppContext.getGameViewInstance() gives back.
    */
   public static GameView getInstance() {
      if(AppContext.getGameViewInstance() == null) {
         instance = new GameView();
      }

      return AppContext.getGameViewInstance();
   }

   /**
    * Like the other static accessors, this goes through a helper's guard() and gives 0 when the
    * test fails.
    */
   public static byte getCappedCount(Object view) {
      return Dispatch.guard() >= 0?((GameView)view).countCapped():(byte)0;
   }

   @Override
   public void tick() {
      try {
         // Recomputed every frame, so the cost shown in draw and checked by tryPlace follows the
         // current number of extra placements.
         this.timer = getLevelIndex(this) * getDoneCount(this);
         findFocusIfReady(this);
         AppUtils.updateView(GameHelpers.getMainView());
         // The camera stands on the centre that initialize set, at the height that the items were placed from.
         LevelRenderer.follow(GameState.viewCenterX, AppHelper.getCameraY() + GameHelpers.getScreenHeight() / 2);
         if(getDeadline(this) - CallGuards.currentTime() > 0L) {
            // Until the deadline the layouts circle along the precomputed path.
            for(int index = 0; index < getLayouts(this).length; ++index) {
               LayoutState layout = getLayouts(this)[index];
               // Each frame moves a layout 2 points (4 degrees) along the path. Example: pathIndex
               // 174 becomes 176, which is 175 or more, so it wraps to 0.
               if((layout.pathIndex = GameHelpers.getPathIndex(layout) + 2) >= getPathLength(this)) {
                  layout.pathIndex = 0;
               }

               int[] pathXs = getXs(this);
               int pathIndex = GameHelpers.getPathIndex(layout);
               layout.x = pathXs[pathIndex];
               layout.y = getYs(this)[pathIndex];
            }

            return;
         }

         // State 0 becomes 1 once the deadline passes, and the state 1 block below then runs in
         // the same frame.
         if(getState(this) == 0) {
            this.state = 1;
         }

         if(getState(this) == 1) {
            for(int index = 0; index < getLayouts(this).length; ++index) {
               LayoutState layout = getLayouts(this)[index];
               int targetY = Dispatch.getTargetY(layout);
               // -999 is the value startLevel gives a layout whose target tryPlace hasn't chosen
               // yet, so only chosen layouts fall.
               if(targetY != -999 && !Dispatch.isPlaced(layout)) {
                  int y = SafeCalls.getY(layout);
                  // Speed rises by 1 per frame and the move is clamped at the target. Example: y
                  // 100, target 105, speed 0 gives 100, 101, 103, then 106 is clamped to 105 and
                  // the layout lands.
                  if(y < targetY) {
                     if(ObjectAccessors.getSpeedY(layout) < 0) {
                        layout.speedY = 0;
                     }

                     int speedY = ObjectAccessors.getSpeedY(layout);
                     if(y + speedY > targetY) {
                        layout.y = targetY;
                     } else {
                        layout.y = y + speedY;
                     }

                     layout.speedY = speedY + 1;
                  } else {
                     // Above the target, the speed is cleared if positive and then counts down, so
                     // the layout moves up toward it.
                     if(ObjectAccessors.getSpeedY(layout) > 0) {
                        layout.speedY = 0;
                     }

                     int speedY = ObjectAccessors.getSpeedY(layout);
                     layout.y = y + speedY;
                     layout.speedY = speedY - 1;
                  }

                  // Landing shows effect sprite 19 at x-5, y+25, plays a sound and sets placed;
                  // placed layouts are skipped on later frames.
                  if(SafeCalls.getY(layout) == targetY) {
                     LayoutState landed = getLayouts(this)[index];
                     CallGuards.addEffect(new Sprite(19, SupportUtils.getX(landed) - 5, SafeCalls.getY(landed) + 25, 2, 1, -1));
                     Dispatch.playLand(StaticHelpers.getSound());
                     getLayouts(this)[index].placed = true;
                     if(!isSpawnDone(this)) {
                        this.spawnDone = true;
                     }
                  }
               }
            }
         }

         if(getState(this) == 2) {
            // Placed layouts stay where they landed; only the rest fly off.
            for(int index = 0; index < getLayouts(this).length; ++index) {
               LayoutState layout = getLayouts(this)[index];
               if(!Dispatch.isPlaced(layout)) {
                  int y = SafeCalls.getY(layout);
                  // Unplaced layouts fly up and sideways until y reaches -10; once y is -10
                  // or less they turn inactive.
                  if(y > -10) {
                     if(ObjectAccessors.getSpeedY(layout) > 0) {
                        layout.speedY = 0;
                     }

                     int speedY = ObjectAccessors.getSpeedY(layout);
                     layout.y = y + speedY;
                     layout.speedY = speedY - 1;
                     int x = SupportUtils.getX(layout);
                     int speedX = SharedHelpers.speedXOf(layout);
                     layout.x = x + StaticHelpers.getDirection(layout) * speedX;
                     // speedX drops by 3 per frame, so the horizontal motion reverses. Example:
                     // speedX 4 and direction 1 move +4, +1, then -2, -5.
                     layout.speedX = speedX - 3;
                  }

                  if(SafeCalls.getY(layout) <= -10) {
                     layout.active = false;
                  }
               }
            }

            // frameIndex climbs through frameCounts and is clamped to 20. The finish sound plays
            // only on the first frame that reaches the end, because finished is set right after.
            int nextFrame = this.frameIndex = getFrameIndex(this) + 1;
            byte[] counts = getFrameCounts(this);
            if(nextFrame > counts.length - 1) {
               this.frameIndex = counts.length - 1;
               if(!isFinished(this)) {
                  CallGuards.playFinish(StaticHelpers.getSound());
               }
               this.finished = true;
               // The result (code 2 with the placed count) waits for nextSpawnTime and is sent
               // once, guarded by gameOver.
               if(!isGameOver(this) && getNextSpawnTime(this) - CallGuards.currentTime() < 0L) {
                  Dispatch.sendResult(AppHelper.getClient(), (byte)2, (byte)(getCappedCount(this) + getDoneCount(this)));
                  this.gameOver = true;
               }
            }

            StaticHelpers.getPlayer().animFrame = getFrameCounts(this)[getFrameIndex(this)];
            // spriteFrame cycles 0 to 5 here, so nextCode alternates between the codes at lanes
            // indices 0 to 5.
            this.spriteFrame = getSpriteFrame(this) + 1;
            if(this.spriteFrame > 5) {
               this.spriteFrame = 0;
            }

            this.nextCode = getLanes(this)[getSpriteFrame(this)];
         }

         // State 3 is set by setStartPositions. A spriteFrame still in 0 to 5 jumps to 5, so the
         // run starts at 6.
         if(getState(this) == 3) {
            if(getSpriteFrame(this) <= 5) {
               this.spriteFrame = 5;
            }

            int nextFrame = this.spriteFrame = getSpriteFrame(this) + 1;
            byte[] laneCodes = getLanes(this);
            // After the frames 6 through 11 the index reaches 12, is clamped to 11, and the round
            // moves to state 4. Clearing finished hides the launch sprites.
            if(nextFrame > laneCodes.length - 1) {
               this.spriteFrame = laneCodes.length - 1;
               this.state = 4;
               this.finished = false;
               int dataIndex = 0;

               // levelData entries go in order to the placed, unrevealed layouts, so levelData
               // needs at least one entry for each of them.
               for(int index = 0; index < getLayouts(this).length; ++index) {
                  LayoutState layout = getLayouts(this)[index];
                  if(Dispatch.isPlaced(layout) && !AppContext.isRevealed(layout)) {
                     layout.itemId = getLevelData(this)[dataIndex];
                     layout.revealed = true;
                     ++dataIndex;
                  }
               }
            }

            this.nextCode = getLanes(this)[getSpriteFrame(this)];
         }

         // State 4 lasts one frame: every active layout takes the player's x as its target. The
         // state 5 block then runs in the same frame.
         if(getState(this) == 4) {
            for(int index = 0; index < getLayouts(this).length; ++index) {
               LayoutState layout = getLayouts(this)[index];
               if(StaticHelpers.isActive(layout)) {
                  layout.targetX = AppContext.getPlayerX(StaticHelpers.getPlayer());
               }
            }

            this.state = 5;
         }

         if(getState(this) == 5) {
            // The step grows by one each frame. Example with a 480 px screen: floor goes -40, -39,
            // -37, -34, and is clamped at 160 when the next step would pass it.
            int step = getRoundCount(this) + 1;
            this.roundCount = step;
            int currentFloor = getFloor(this);
            int screenHeight = GameHelpers.getScreenHeight();
            if(currentFloor < screenHeight / 3) {
               if(currentFloor + step > screenHeight / 3) {
                  this.floor = screenHeight / 3;
               } else {
                  this.floor = step + currentFloor;
               }
            }

            // Horizontal slide toward targetX, using the same speed-up and clamp as the vertical
            // drop in state 1; a layout turns inactive on arrival.
            for(int index = 0; index < getLayouts(this).length; ++index) {
               LayoutState layout = getLayouts(this)[index];
               if(StaticHelpers.isActive(layout)) {
                  int x = SupportUtils.getX(layout);
                  int targetX = AppHelper.getTargetX(layout);
                  if(x < targetX) {
                     if(SharedHelpers.speedXOf(layout) < 0) {
                        layout.speedX = 0;
                     }

                     int speedX = SharedHelpers.speedXOf(layout);
                     if(x + speedX > targetX) {
                        layout.x = targetX;
                     } else {
                        layout.x = x + speedX;
                     }

                     layout.speedX = speedX + 1;
                  } else {
                     if(SharedHelpers.speedXOf(layout) > 0) {
                        layout.speedX = 0;
                     }

                     int speedX = SharedHelpers.speedXOf(layout);
                     layout.x = x + speedX;
                     layout.speedX = speedX - 1;
                  }

                  if(SupportUtils.getX(layout) == targetX) {
                     layout.active = false;
                  }
               }
            }
         }
      } catch (Exception e) {
         // Any exception ends this frame's update silently; the next tick starts from whatever
         // state was reached.
         return;
      }
   }

   @Override
   public void updateState() {
      // While paused, input is left unread and resetInput is not called.
      if(!SupportUtils.isPaused()) {
         // Touch hit-testing is skipped while the dialog or the menu is showing; keys below are
         // still read.
         if(SafeCalls.hasTouch() && !AppContext.isShowing(Dispatch.getDialog()) && !StaticHelpers.isShowing(GameHelpers.getMenu())) {
            checkLayoutsIfReady(this);
         }

         // Keys 1 to 7 place the layout at index key-1. Each flag is cleared when read, so one
         // press places once; keys beyond the layout count are cleared with no effect.
         for(int key = 1; key < 8; ++key) {
            boolean[] keys = ObjectAccessors.getKeys();
            if(keys[key]) {
               keys[key] = false;
               if(key <= getLayouts(this).length) {
                  tryPlaceAt(this, key - 1);
               }
            }
         }

         boolean[] keys = ObjectAccessors.getKeys();
         // Key 12 acts as button 0 (launch or report) and key 13 as button 1 (exit).
         if(keys[12]) {
            keys[12] = false;
            handleButtonAt(this, 0);
         }

         boolean[] moreKeys = ObjectAccessors.getKeys();
         if(moreKeys[13]) {
            moreKeys[13] = false;
            handleButtonAt(this, 1);
         }

         AppUtils.resetInput();
      }

   }

   @Override
   public void onExit() {
      // Re-enables the main view that handleButton disabled, and flags a redraw before the base
      // class exit runs.
      GameState.needsRedraw = true;
      GameHelpers.getMainView().enabled = true;
      super.onExit();
   }

   @Override
   public void draw(CanvasWrapper canvas) {
      try {
         AppHelper.drawBackground(GameHelpers.getMainView(), canvas);
         // Layouts and sprites are drawn in world space: shifted by the camera and then by the top
         // margin until resetTranslate.
         SupportUtils.translate(canvas, -CallGuards.getCameraX(), -AppHelper.getCameraY());
         SupportUtils.translate(canvas, 0, SafeCalls.getTopMargin());

         // Shadows under layouts that are close to their target height.
         for(int index = 0; index < getLayouts(this).length; ++index) {
            LayoutState layout = getLayouts(this)[index];
            if(StaticHelpers.isActive(layout)) {
               int y = SafeCalls.getY(layout);
               int targetY = Dispatch.getTargetY(layout);
               if(y > targetY - 20) {
                  ImageHolder shadow = SupportUtils.getShadowImage();
                  int x = SupportUtils.getX(layout);
                  targetY += 7;
                  SafeCalls.drawImage(canvas, shadow, x, targetY, 3);
               }
            }
         }

         for(int index = 0; index < getLayouts(this).length; ++index) {
            LayoutState layout = getLayouts(this)[index];
            if(StaticHelpers.isActive(layout)) {
               AppUtils.drawFrame(canvas, StaticHelpers.getFrameId(layout), SupportUtils.getX(layout), SafeCalls.getY(layout), 0, 3);
            }
         }

         // The frame and tile sprites show only while finished is set, from the end of the launch
         // frames until state 3 clears it.
         if(isFinished(this)) {
            if(getFrameSprite() != null) {
               int playerX = AppContext.getPlayerX(StaticHelpers.getPlayer());
               int spriteWidth = AppContext.getWidth(getFrameSprite());
               int column = 0;

               while(true) {
                  int screenWidth = StaticHelpers.getScreenWidth();
                  Sprite2 sprite = getFrameSprite();
                  int width = AppContext.getWidth(sprite);
                  // Enough columns to cross the screen: screenWidth/width + 1. Example: width 30
                  // on a 720 px screen gives 25 columns, each 29 px further left because width is
                  // decremented first.
                  if(column >= screenWidth / width + 1) {
                     break;
                  }

                  int code = getNextCode(this);
                  --width;
                  SharedHelpers.drawFrame(sprite, code, playerX - spriteWidth - 28 - width * column,
                        ObjectAccessors.getPlayerY(StaticHelpers.getPlayer()) - Dispatch.getHeight(getFrameSprite()) / 2 - 12 + 2, 0, 0,
                        canvas);
                  ++column;
               }
            }

            // A single tile sprite sits just left of the player, at player x minus its width minus
            // 15.
            if(getTileSprite() != null) {
               int playerX = AppContext.getPlayerX(StaticHelpers.getPlayer());
               Sprite2 sprite = getTileSprite();
               int width = AppContext.getWidth(sprite);
               SharedHelpers.drawFrame(sprite, getNextCode(this), playerX - width - 10 - 5,
                     ObjectAccessors.getPlayerY(StaticHelpers.getPlayer()) - Dispatch.getHeight(getTileSprite()) / 2 - 12, 0, 0, canvas);
            }
         }

         // From here on, drawing is in screen space for the HUD bar, the cost panel and the
         // buttons.
         CallGuards.resetTranslate(canvas);
         // The HUD bar is 240 px wide and 15 tall at the right edge, holding coin, gem, name and
         // focusId readouts at fixed offsets.
         int hudX = StaticHelpers.getScreenWidth() - 240;
         AppUtils.setColor(canvas, 13524492);
         AppContext.fillRect(canvas, hudX, 0, 240, 15);
         SafeCalls.drawImage(canvas, Dispatch.getCoinIcon(), hudX + 11, 8, 3);
         SafeCalls.drawImage(canvas, GameHelpers.getGemIcon(), hudX + 90, 7, 3);
         GlyphFont coinFont = SharedHelpers.getSmallFont();
         StringBuilder coinBuilder = new StringBuilder();
         CallGuards.append(coinBuilder, AppContext.getCoinText(StaticHelpers.getPlayer()));
         CallGuards.append(coinBuilder, AppHelper.getSuffix());
         Dispatch.drawString(coinFont, canvas, GameHelpers.build(coinBuilder), hudX + 24, 2, 0, SupportUtils.getTextColor());
         GlyphFont gemFont = SharedHelpers.getSmallFont();
         StringBuilder gemBuilder = new StringBuilder();
         CallGuards.append(gemBuilder, AppHelper.getGemText(StaticHelpers.getPlayer()));
         CallGuards.append(gemBuilder, AppHelper.getSuffix());
         Dispatch.drawString(gemFont, canvas, GameHelpers.build(gemBuilder), hudX + 100, 2, 0, SupportUtils.getTextColor());
         SafeCalls.drawImage(canvas, SharedHelpers.getCoinIcon(), hudX + 150, 8, 3);
         GlyphFont thirdFont = SharedHelpers.getSmallFont();
         StringBuilder thirdBuilder = new StringBuilder();
         CallGuards.append(thirdBuilder, SharedHelpers.nameOf(StaticHelpers.getPlayer()));
         CallGuards.append(thirdBuilder, AppHelper.getSuffix());
         Dispatch.drawString(thirdFont, canvas, GameHelpers.build(thirdBuilder), hudX + 160, 2, 0, SupportUtils.getTextColor());
         SafeCalls.drawImage(canvas, SupportUtils.getBoxIcon(), hudX + 200, 8, 3);
         GlyphFont capacityFont = SharedHelpers.getSmallFont();
         StringBuilder capacityBuilder = new StringBuilder();
         SharedHelpers.append(capacityBuilder, getFocusId(this));
         CallGuards.append(capacityBuilder, AppHelper.getSuffix());
         Dispatch.drawString(capacityFont, canvas, GameHelpers.build(capacityBuilder), hudX + 210, 2, 0, SupportUtils.getTextColor());
         // The cost panel below the HUD shows the running extra cost and the capped count, and
         // only before state 4.
         if(getState(this) < 4) {
            int panelX = StaticHelpers.getScreenWidth() - 140;
            AppUtils.setColor(canvas, 11837316);
            AppContext.fillRect(canvas, panelX, 15, 140, 15);
            if(getDifficulty(this) == 0) {
               SafeCalls.drawImage(canvas, Dispatch.getCoinIcon(), panelX + 21, 23, 3);
            } else {
               SafeCalls.drawImage(canvas, SharedHelpers.getCoinIcon(), panelX + 21, 22, 3);
               SafeCalls.drawImage(canvas, GameHelpers.getGemIcon(), panelX + 18, 22, 3);
            }

            GlyphFont costFont = AppContext.getSmallFont();
            StringBuilder costBuilder = new StringBuilder();
            CallGuards.append(costBuilder, AppUtils.decode(getPackedValues(), 53, 1, 1291));
            SharedHelpers.append(costBuilder, getTimer(this));
            Dispatch.drawString(costFont, canvas, GameHelpers.build(costBuilder), panelX + 30, 17, 0, SupportUtils.getTextColor());
            SafeCalls.drawImage(canvas, SupportUtils.getBoxIcon(), panelX + 80, 22, 3);
            GlyphFont countFont = AppContext.getSmallFont();
            StringBuilder countBuilder = new StringBuilder();
            CallGuards.append(countBuilder, SharedHelpers.decode(getPackedValues(), 54, 1, 2673));
            SharedHelpers.append(countBuilder, getCappedCount(this));
            Dispatch.drawString(countFont, canvas, GameHelpers.build(countBuilder), panelX + 90, 17, 0, SupportUtils.getTextColor());
         }

         // Button 0 gets the pressed overlay while pendingButton is 0. Its icon is animated frame
         // 540 until state 3, then the overlay image.
         SafeCalls.drawImage(canvas, SupportUtils.getButtonImage(), getSlotPositions()[0], getTopOffset(), 0);
         if(getPendingButton(this) == 0) {
            SafeCalls.drawImage(canvas, GameHelpers.getButtonPressedImage(), getSlotPositions()[0], getTopOffset(), 0);
         }

         if(getState(this) < 3) {
            AppUtils.drawFrame(canvas, 540, getSlotPositions()[0] + 14, getTopOffset() + 14, 0, CallGuards.getAnimFrame());
         } else {
            SafeCalls.drawImage(canvas, getOverlayImage(), getSlotPositions()[0] + 14 - 10, getTopOffset() + 14 - 10, 0);
         }

         SafeCalls.drawImage(canvas, SupportUtils.getButtonImage(), getSlotPositions()[1], getTopOffset(), 0);
         if(getPendingButton(this) == 1) {
            SafeCalls.drawImage(canvas, GameHelpers.getButtonPressedImage(), getSlotPositions()[1], getTopOffset(), 0);
         }

         // Button 1's icon is offset by 4 px (14 - 10) inside the button, the same as button 0's
         // overlay image.
         SafeCalls.drawImage(canvas, getBackgroundImage(), getSlotPositions()[1] + 14 - 10, getTopOffset() + 14 - 10, 0);
         // The result panel and the item row are drawn only in states 4 and 5.
         if(getState(this) <= 3) {
            return;
         }

         ObjectAccessors.drawPanel(SharedHelpers.getFrameRenderer(), getPanelTop(this), getFloor(this), getBoardWidth(this), getBaseX(this), canvas);
         int middleX = AppContext.getHalfWidth();
         // The row of item codes is centred on half the screen width, 30 px per item. Example: 4
         // items give halfRow 60, so the first frame sits at middle - 55.
         int halfRow = getLevelData(this).length * 30 / 2;
         int index = 0;

         while(true) {
            short[] data = getLevelData(this);
            if(index >= data.length) {
               return;
            }

            AppUtils.drawFrame(canvas, data[index], middleX - halfRow + 5 + index * 30, getFloor(this) + 10, 0, 0);
            ++index;
         }
      } catch (Exception e) {
         // A drawing exception drops the rest of this frame without reporting it.
         return;
      }
   }

   /**
    * Forwards to handleButton only when StringDecoderE.guard() is positive; otherwise the press
    * does nothing.
    */
   public static void handleButtonAt(Object view, int button) {
      if(StringDecoderE.guard() > 0) {
         ((GameView)view).handleButton(button);
      }

   }

   /**
    * Gives nextCode only for a negative guard() value, and 0 otherwise.
    */
   public static int getNextCode(Object view) {
      return StaticHelpers.guard() < 0?((GameView)view).nextCode:0;
   }

   public static Sprite2 getTileSprite() {
      return AppUtils.guard() >= 0?tileSprite:null;
   }

   public static byte[] getLanes(Object view) {
      return StringDecoderE.guard() >= 0?((GameView)view).lanes:null;
   }

   public static boolean isFinished(Object view) {
      return CallGuards.guard() < 0?((GameView)view).finished:false;
   }

   public static ImageHolder getBackgroundImage() {
      return SharedHelpers.guard() < 0?backgroundImage:null;
   }

   public static byte getDoneCount(Object view) {
      return AppUtils.guard() >= 0?((GameView)view).countDone():(byte)0;
   }

   public static int getCursor(Object view) {
      return StringDecoderE.guard() > 0?((GameView)view).cursor:0;
   }

   public static long getDeadline(Object view) {
      return AppHelper.guard() <= 0?((GameView)view).deadline:0L;
   }

   public static int getBoardWidth(Object view) {
      return AppHelper.guard() <= 0?((GameView)view).boardWidth:0;
   }

   public static int getTimer(Object view) {
      return SharedHelpers.guard() < 0?((GameView)view).timer:0;
   }

   public static short getStartCode(Object view) {
      return SharedHelpers.guard() <= 0?((GameView)view).startCode:(short)0;
   }

   /**
    * Gives null when the guard test fails; loops calling getLayouts(this).length would then throw,
    * and tick and draw end the frame in their catch blocks.
    */
   public static LayoutState[] getLayouts(Object view) {
      return SupportUtils.guard() < 0?((GameView)view).layouts:null;
   }

   public static int getLimit(Object view) {
      return SafeCalls.guard() >= 0?((GameView)view).limit:0;
   }

   public static int[] getOffsetX(Object view) {
      return GameHelpers.guard() >= 0?((GameView)view).offsetX:null;
   }

   public static ImageHolder getOverlayImage() {
      return AppHelper.guard() <= 0?overlayImage:null;
   }

   public static int getTopOffset() {
      return AppHelper.guard() <= 0?topOffset:0;
   }

   public static void tryPlaceAt(Object view, int index) {
      if(StringDecoderE.guard() > 0) {
         ((GameView)view).tryPlace(index);
      }

   }

   public static Sprite2 getFrameSprite() {
      return AppContext.guard() < 0?frameSprite:null;
   }

   public static boolean isGameOver(Object view) {
      return Dispatch.guard() > 0?((GameView)view).gameOver:false;
   }

   public static byte getDifficulty(Object view) {
      return AppHelper.guard() < 0?((GameView)view).difficulty:(byte)0;
   }

   public static int[] getXs(Object view) {
      return SafeCalls.guard() > 0?((GameView)view).xs:null;
   }

   public static int getLevelIndex(Object view) {
      return GameHelpers.guard() >= 0?((GameView)view).levelIndex:0;
   }

   public static int[] getOffsetY(Object view) {
      return SupportUtils.guard() <= 0?((GameView)view).offsetY:null;
   }

   public static int getRoundCount(Object view) {
      return AppUtils.guard() > 0?((GameView)view).roundCount:0;
   }

   public static byte[] getFrameCounts(Object view) {
      return AppUtils.guard() >= 0?((GameView)view).frameCounts:null;
   }

   public static int getFrameIndex(Object view) {
      return SharedHelpers.guard() <= 0?((GameView)view).frameIndex:0;
   }

   public static int getPendingButton(Object view) {
      return Dispatch.guard() > 0?((GameView)view).pendingButton:0;
   }

   public static int getPathLength(Object view) {
      return StringDecoderE.guard() >= 0?((GameView)view).pathLength:0;
   }

   /**
    * The state machine in tick and draw reads the phase only through here; a failed guard reads as
    * state 0.
    */
   public static byte getState(Object view) {
      return StringDecoderE.guard() > 0?((GameView)view).state:(byte)0;
   }

   /**
    * Shared by all instances; the constructor rewrites both entries.
    */
   public static int[] getSlotPositions() {
      return CallGuards.guard() < 0?slotPositions:null;
   }

   public static int getRows(Object view) {
      return SharedHelpers.guard() <= 0?((GameView)view).rows:0;
   }

   /**
    * Every decode call, including the constructor's image loads, reads the packed table through
    * this accessor.
    */
   public static short[] getPackedValues() {
      return StringDecoderE.guard() >= 0?packedValues:null;
   }

   public static void findFocusIfReady(Object view) {
      if(AppHelper.guard() <= 0) {
         ((GameView)view).findFocus();
      }

   }

   public static int getCenterY(Object view) {
      return SupportUtils.guard() <= 0?((GameView)view).centerY:0;
   }

   public static int getFocusId(Object view) {
      return CallGuards.guard() < 0?((GameView)view).focusId:0;
   }

   public static int getPanelTop(Object view) {
      return AppContext.guard() <= 0?((GameView)view).panelTop:0;
   }

   public static int getCenterX(Object view) {
      return SafeCalls.guard() > 0?((GameView)view).centerX:0;
   }

   public static void checkLayoutsIfReady(Object view) {
      if(AppHelper.guard() <= 0) {
         ((GameView)view).checkLayouts();
      }

   }

   public static int getLevelSeed(Object view) {
      return SharedHelpers.guard() < 0?((GameView)view).levelSeed:0;
   }

   public static int getBaseX(Object view) {
      return StringDecoderE.guard() >= 0?((GameView)view).baseX:0;
   }

   public static long getNextSpawnTime(Object view) {
      return Dispatch.guard() > 0?((GameView)view).nextSpawnTime:0L;
   }

   public static short[] getLevelData(Object view) {
      return SupportUtils.guard() <= 0?((GameView)view).levelData:null;
   }

   public static boolean isSpawnDone(Object view) {
      return SafeCalls.guard() >= 0?((GameView)view).spawnDone:false;
   }

   public static int getFloor(Object view) {
      return SafeCalls.guard() >= 0?((GameView)view).floor:0;
   }

   public static int[] getYs(Object view) {
      return GameHelpers.guard() > 0?((GameView)view).ys:null;
   }

   /**
    * Called by initialize; path points are filled only when AppContext.guard() is zero or
    * negative.
    */
   public static void updatePositionsIfReady(Object view) {
      if(AppContext.guard() <= 0) {
         ((GameView)view).updatePositions();
      }

   }

   @Override
   public void onEvent(int code, Object data) {
   }

   public static int getSpriteFrame(Object view) {
      return SharedHelpers.guard() < 0?((GameView)view).spriteFrame:0;
   }

   /**
    * startLevel runs initialize only when AppContext.guard() is negative, so the path arrays may
    * stay unset.
    */
   public static void initializeIfReady(Object view) {
      if(AppContext.guard() < 0) {
         ((GameView)view).initialize();
      }

   }

   /**
    * Starts the reveal: tick sees state 3 and later gives these codes to the placed layouts in
    * order.
    */
   public void setStartPositions(short[] data) {
      this.state = 3;
      this.levelData = data;
   }

   /**
    * A null or empty list is ignored, leaving any earlier round untouched.
    */
   public void startLevel(short[] data, byte difficulty, int levelIndex, short startCode) {
      if(data != null && data.length > 0) {
         this.levelSeed = ObjectAccessors.getPlayerY(StaticHelpers.getPlayer()) - 10;
         initializeIfReady(this);
         // initialize runs first because the layouts start on its path; levelSeed is taken from
         // the player before the player is moved below.
         this.layouts = new LayoutState[data.length];

         for(int index = 0; index < getLayouts(this).length; ++index) {
            getLayouts(this)[index] = new LayoutState();
            LayoutState layout = getLayouts(this)[index];
            layout.itemId = data[index];
            // Layouts start 25 path points (50 degrees) apart. Index 7 and above start past 175,
            // and the first tick wraps them to 0.
            layout.pathIndex = index * 25;
            // -999 marks the landing target as not yet chosen; state 1 leaves such layouts
            // untouched and tryPlace replaces it.
            layout.targetY = -999;
            layout.speedX = StaticHelpers.randomInt(2, 5);
            getLayouts(this)[index].direction = StaticHelpers.randomInt(-1, 2);
            GameHelpers.initLayout(getLayouts(this)[index]);
         }

         this.spawnDone = false;
         this.finished = false;
         this.gameOver = false;
         // Layouts circle for a random 1000 to 2000 ms before state 1 opens placement.
         this.deadline = CallGuards.currentTime() + StaticHelpers.randomInt(1000, 2000);
         this.state = 0;
         this.selectedIndex = -1;
         this.pendingButton = -1;
         this.difficulty = difficulty;
         this.levelIndex = levelIndex;
         this.timer = 0;
         CallGuards.setPlayerPosition(StaticHelpers.getPlayer(), 470, 408, 1);
         StaticHelpers.getPlayer().action = 2;
         StaticHelpers.getPlayer().facing = 1;
         this.frameIndex = 0;
         this.spriteFrame = 0;
         this.nextCode = 0;
         this.roundCount = 0;
         // Puts the result panel above the screen by baseX pixels, so state 5 drops it into view.
         this.floor = -getBaseX(this);
         this.startCode = startCode;
         this.focusId = 0;
         // focusId is cleared first, so it stays 0 if the player holds no item with startCode.
         findFocusIfReady(this);
         Dispatch.showScreen(this);
         ObjectAccessors.playStart(StaticHelpers.getSound());
      }

   }

   /**
    * Each construction rewrites the shared statics: button positions and the loaded sprites and
    * images.
    */
   public GameView() {
      slotPositions = new int[2];
      slotPositions[0] = 16;
      // slotPositions[1] is written through getSlotPositions, so it is set only when that
      // accessor's guard test passes.
      topOffset = SharedHelpers.getScreenHeight() - 41;
      getSlotPositions()[1] = StaticHelpers.getScreenWidth() - 40;
      // Sprite2 sizes 30x30, 68x65 and 66x70 are the frame cells of the loaded sheets, used by
      // draw for the frame and tile sprites.
      frameSprite = new Sprite2(AppHelper.loadImage(AppUtils.decode(getPackedValues(), 0, 10, 3212)), 30, 30);
      tileSprite = new Sprite2(AppHelper.loadImage(CallGuards.decode(getPackedValues(), 10, 10, 1993)), 68, 65);
      iconSprite = new Sprite2(AppHelper.loadImage(StringDecoderE.decode(getPackedValues(), 20, 10, 2005)), 66, 70);
      overlayImage = AppHelper.loadImage(SharedHelpers.decode(getPackedValues(), 30, 11, 1408));
      backgroundImage = AppHelper.loadImage(SafeCalls.decode(getPackedValues(), 41, 11, 1047));
      this.boardWidth = 230;
      // Centres the 230 px board: half width minus 115.
      this.panelTop = AppContext.getHalfWidth() - 115;
      this.baseX = 40;
      this.floor = -40;
   }

    public static int topMargin;
    public static String messagePrefix;
    public static int[][] animations = new int[14][];
    public static ImageHolder boxIcon;
    public static int textColor;
    public static ImageHolder coinIcon;
    public static String gemLabel;
    public int viewMode;
    public static boolean paused;
    public static int animFrame;
    public static ImageHolder buttonPressedImage;
    public static ImageHolder gemIcon;
    public static String coinLabel;
    public static int sound;
    public static int halfWidth;
    public static int screenHeight;
    public static int viewWidth;

   /**
    * Returns the static field directly, possibly null, without creating a view as getInstance
    * does.
    */
   public static GameView current() { return instance; }

   /** True once when a button press is pending, which it then clears. */
   public static boolean consumeTouch() {
      // startLevel sets pendingButton to -1, so this returns false until a button press sets it
      // again.
      if (instance == null || instance.pendingButton < 0) return false;
      instance.pendingButton = -1;
      return true;
   }

   /**
    * Registers this view with AppContext as the active screen.
    */
   public void showScreen() { AppContext.setScreen(this); }

   /** The server's MINI_GAME (MessageSender): a round starts over the world, or the placed items are revealed. */
   public static void read(java.io.DataInputStream in) throws java.io.IOException {
      // Field order, big-endian as DataInputStream reads it: a flag byte (1 means reveal), a short
      // count, then that many shorts.
      boolean reveal = in.readByte() == 1;
      // A negative count makes the array allocation throw NegativeArraySizeException before any
      // item is read.
      short[] items = new short[in.readShort()];
      for (int i = 0; i < items.length; i++) items[i] = in.readShort();
      // Only a start packet carries the trailing difficulty byte, levelIndex int and startCode
      // short; a reveal packet ends after the codes.
      if (reveal) getInstance().setStartPositions(items);
      else getInstance().startLevel(items, in.readByte(), in.readInt(), in.readShort());
   }

}
