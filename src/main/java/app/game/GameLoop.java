/*
 * Keeps a queue of text entries for a speech bubble tied to the player, moves the bubble toward a
 * goal position, and draws it with a small bobbing cue. handleCommand, dispatch and load add
 * entries to the menu returned by Dispatch.getMenu. processFrame runs once per tick: it picks goal
 * coordinates, expires the head entry either after a frame count or through a once-per-second
 * countdown, and parks the bubble at y -40 when nothing is left. stepPositions eases
 * currentX/currentY toward targetX/targetY, and draw renders the bubble at the current position.
 * The class also holds static game state shared with other code, such as the instance, the active
 * scene, the sprite lists and the Enemy accessors.
 */
package app.game;

import app.dispatch.CallGuards;
import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.util.AppUtils;
import app.util.ObjectAccessors;
import app.util.SafeCalls;
import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

// Positions, animates and draws the text bubble shown above the player.
public class GameLoop {

    // ---- fields ------------------------------------------------
    public Widget    currentPiece;
    public int timer;
    /**
     * Set true once the last queued entry has run out, and reset to false whenever new text is
     * added.
     */
    public boolean pending;
    /**
     * subX and subY hold the 4-bit fractional remainder (0..15) that stepPositions carries between
     * steps, so slow moves still add up.
     */
    public int      subX;
    public int      subY;
    /**
     * The bubble's drawn position. A y of -40 is the parked value that processFrame treats as
     * already hidden.
     */
    public int currentY;
    /**
     * stepX and stepY keep the last scaled distance, which is (goal - current) * 4, computed by
     * stepPositions.
     */
    public int stepX;
    public int stepY;
    public int targetId;
    /**
     * Set to -1 when the bubble is right of the player's anchor X and to 1 otherwise. draw uses it
     * to choose the bubble and cue orientation.
     */
    public int direction;
    /**
     * A 3x3 grid of cue frames, indexed in draw as [player row][column].
     */
    public int[][] cells;
    /**
     * Counts 0..4 and wraps in stepPositions. Each wrap toggles column between 0 and 1.
     */
    public int frameCounter;
    public ItemMenu menu;
    public boolean active;
    public int currentX;
    public int phase;
    public int targetX;
    public int targetY;
    public int column;

    // -----------------------------------------------------------------
    public GameLoop() {
        // Each row gets its own 3-element array so that draw can index every row/column pair.
        cells = new int[3][];
        for (int i = 0; i < cells.length; i++) cells[i] = new int[3];
        menu = new ItemMenu();
        active = true;
        phase = 0;
        // Every construction overwrites the static instance, so the most recently built GameLoop
        // becomes the shared one.
        instance = this;
    }

    public void refresh() {
        StaticHelpers.clearMenu(Dispatch.getMenu(this));
    }

    public void dispatch(String text, Actor anchor, boolean isEncased) {
        // Records the anchor's target id before the entry is queued. The entry uses colour 3 and
        // keeps its anchor and encased flag.
        targetId = AppContext.getTargetId(anchor);
        AppContext.addItem(Dispatch.getMenu(this), text, 3, anchor, isEncased);
        pending = false;
    }

    //------------------------------------------------------------------
    public void handleCommand(String code, int color) {
        // The code is resolved to display text first. Both the duplicate check and the stored
        // entry use this resolved text, not the raw code.
        final String c = Dispatch.resolveName(code);
        // Adds the text only when the queue is empty or when StaticHelpers.isAllowed rejects it
        // against the head banner's key. Otherwise the call does nothing, and pending is left
        // unchanged too.
        if (AppUtils.sizeOf(ObjectAccessors.getList(Dispatch.getMenu(this))) <= 0 ||
                !StaticHelpers.isAllowed(c, AppUtils.keyOf((HudBanner) SafeCalls.getFirst(ObjectAccessors.getList(Dispatch.getMenu(this))))))
        {
            // Drops the five oldest entries once the queue holds more than 10. For example, 11
            // entries become 6, and then 7 after the add.
            if ( AppUtils.sizeOf(ObjectAccessors.getList(Dispatch.getMenu(this))) > 10) {
                for(int tick = 0; tick < 5; tick++)
                {
                    AppContext.removeAt(ObjectAccessors.getList(Dispatch.getMenu(this)), 0);
                }
            }

            AppContext.addItem(Dispatch.getMenu(this), c,color, null,false);
            // A size of 1 means the queue was empty, so the bubble restarts at y 0, beside the
            // player. For example, with target X 100, half width 30 and direction 1, currentX =
            // -20 + (100 - 30) = 50.
            if (AppUtils.sizeOf(ObjectAccessors.getList(Dispatch.getMenu(this))) == 1) {
                currentY = 0;
                int tx = AppContext.getTargetX(StaticHelpers.getPlayerTarget());
                int mw = CallGuards.getHalfWidth();
                currentX = (SupportUtils.getDirection(StaticHelpers.getPlayerTarget()) == 1 ? -20 : 20) + (tx - mw);
            }
            pending = false;
        }
    }

    // ------------------------------------------------------------------
    //  updateChat
    // ------------------------------------------------------------------
    public void processFrame() {
        // With an empty queue and the bubble not yet parked, hideDelay counts down once per frame.
        // At zero the bubble is parked at y -40, the list and content are cleared, and the delay
        // is rearmed to 200 frames.
        if (Dispatch.getMenu(this) != null && ObjectAccessors.getList(Dispatch.getMenu(this)) != null && AppUtils.sizeOf(ObjectAccessors.getList(Dispatch.getMenu(this))) == 0) {
            if (CallGuards.getCurrentY(this) != -40 ) {
                Dispatch.getMenu(this).hideDelay--;
                if (Dispatch.getMenu(this).hideDelay  <= 0) {
                    currentY = -40;
                    Dispatch.getMenu(this).counter = 0;
                    AppHelper.clearList(ObjectAccessors.getList(Dispatch.getMenu(this)));
                    Dispatch.getMenu(this).content = null;
                    Dispatch.getMenu(this).hideDelay = 200;
                }
            }
        }

        // No bubble logic runs while this loop is in the default mode and the mode-A slot is
        // filled.
        if (     AppUtils.isInMode(this, Dispatch.getDefaultMode()) &&
                GameHelpers.getSlot(GameHelpers.getModeA()) != null) {
            return;
        }

        if (StaticHelpers.isReady(this)) {
            CallGuards.guardTick(this);
            // Without a current banner nothing below has an entry to time or place, so the frame
            // ends here, after the guard tick.
            if (Dispatch.getMenu(this) == null || (Dispatch.getMenu(this) != null && SharedHelpers.currentBannerOf(Dispatch.getMenu(this)) == null)) {
                return;
            }

            if (!CallGuards.isLocked(this)) {
                if (ObjectAccessors.getTimer(this) > 0) {
                    // The timer fires only on the tick it goes from 1 to 0. It then notifies the
                    // active scene and sets it again.
                    int t = ObjectAccessors.getTimer(this) - 1;
                    setTimer(t);
                    if (t == 0) {
                        AppContext.notify(Dispatch.getActiveScene());
                        Dispatch.setActiveScene(Dispatch.getActiveScene());
                    }
                }
                // split update every 3 tick
                if (Dispatch.getTickCount() % 3 == 0) {
                    // The goal X puts the bubble 20 pixels to the left of the player's anchor when
                    // direction is 1, and 20 pixels to the right when it is -1. Any other
                    // direction keeps the previous goal X.
                    if (SupportUtils.getDirection(StaticHelpers.getPlayerTarget()) == 1) {
                        targetX = AppContext.getTargetX(StaticHelpers.getPlayerTarget()) - 20 - CallGuards.getHalfWidth();
                    }
                    if (SupportUtils.getDirection(StaticHelpers.getPlayerTarget()) == -1) {
                        targetX = AppContext.getTargetX(StaticHelpers.getPlayerTarget()) + 20 - CallGuards.getHalfWidth();
                    }

                    // keep the bubble away from the left edge
                    if (StaticHelpers.getTargetX(this) <= 24) {
                        // Near the left edge, the goal is moved right by half the menu span. For
                        // example, a value of 20 with a span of 60 becomes 50.
                        targetX = StaticHelpers.getTargetX(this) + ObjectAccessors.getMenuSpan(Dispatch.getMenu(this)) / 2;
                    }
                    // keep the bubble away from the right edge
                    if (StaticHelpers.getTargetX(this) >= StaticHelpers.getScreenWidth() - 24) {
                        targetX = StaticHelpers.getTargetX(this) - ( ObjectAccessors.getMenuSpan(Dispatch.getMenu(this)) / 2 );
                    }

                    // The goal Y sits 40 above the target's bottom, less the top margin. It is
                    // then floored so that every text line fits above it. For example, 3 lines
                    // need at least (3 + 1) * 12 + 10 = 58.
                    targetY = ObjectAccessors.getTargetBottom(StaticHelpers.getPlayerTarget()) - 40;
                    targetY -= AppHelper.getTopMargin();

                    // leave room above for all text lines
                    String[] lines = CallGuards.getLines(Dispatch.getMenu(this));
                    if (lines != null && targetY < (lines.length + 1) * 12 + 10)
                        targetY = (lines.length + 1) * 12 + 10;
                    // A banner with a target sends the bubble toward the right side of the screen
                    // instead of beside the player. For example, a width of 480 and a menu width
                    // of 200 pass the 430 > 355 test, giving x = 480 - 60 - 100 = 320 and y = menu
                    // height + 10.
                    if( SharedHelpers.targetOf( SharedHelpers.currentBannerOf( Dispatch.getMenu(this)) ) != null ) {
                        int rightmostX = StaticHelpers.getScreenWidth();
                        int popupModalX = AppHelper.getMenuWidth(this.menu);
                        int midscreenY = StaticHelpers.getMenuHeight(this.menu);
                        if ((rightmostX - 50) > (popupModalX + 155)) {
                            targetX = (rightmostX - 60) - (popupModalX / 2);
                            targetY = midscreenY + 10;
                        } else {
                            targetX = rightmostX - 20 - (popupModalX / 2);
                            targetY = midscreenY + 45;
                            // On the narrow layout, y drops back to menu height + 10 when the
                            // screen is wider than it is tall or narrower than 220.
                            if ((rightmostX > SharedHelpers.getScreenHeight()) || (StaticHelpers.getScreenWidth() < 220)) {
                                targetX = StaticHelpers.getScreenWidth() - 20 - (popupModalX / 2);
                                targetY = midscreenY + 10;
                            }
                        }
                    }
                }

                // flip position
                if (AppHelper.getCurrentX(this) > (AppContext.getTargetX(StaticHelpers.getPlayerTarget()) - CallGuards.getHalfWidth())) direction = -1;
                else direction = 1;
            }

            if (SharedHelpers.currentBannerOf(Dispatch.getMenu(this)) != null) {
                // With more entries waiting, the head entry is only dropped when it expires, and
                // then the next entry becomes current. A count of 0 means the entry waits a number
                // of frames. A nonzero count is a countdown in seconds.
                if (AppUtils.sizeOf(ObjectAccessors.getList(Dispatch.getMenu(this))) > 1) {
                    final HudBanner gay = SharedHelpers.currentBannerOf(Dispatch.getMenu(this));
                    if ( Dispatch.getCount(gay) == 0 ) {
                        // The frame counter runs until it reaches the banner's max count. Until
                        // then this frame returns early, so the entry stays on screen.
                        Dispatch.getMenu(this).counter = ObjectAccessors.getCounter(Dispatch.getMenu(this)) + 1;
                        // keep showing until the wait time has passed
                        if ( ObjectAccessors.getCounter(Dispatch.getMenu(this)) < SupportUtils.getMaxCount(gay)) {
                            return;
                        }
                        Dispatch.getMenu(this).counter = 0;
                        // remove from list
                        AppContext.removeAt(ObjectAccessors.getList(Dispatch.getMenu(this)), 0);
                    } else {
                        // startTime is refreshed every frame. The count drops by one only when at
                        // least 1000 ms have passed since lastTime, so it falls about once per
                        // second.
                        gay.startTime = ObjectAccessors.currentTime();
                        if (ObjectAccessors.getStartTime(SharedHelpers.currentBannerOf(Dispatch.getMenu(this))) -
                                SharedHelpers.lastTimeOf( SharedHelpers.currentBannerOf(Dispatch.getMenu(this))) >= 1000L) {
                            SharedHelpers.currentBannerOf(Dispatch.getMenu(this)).lastTime = ObjectAccessors.currentTime();
                            SharedHelpers.currentBannerOf(Dispatch.getMenu(this)).count = Dispatch.getCount(SharedHelpers.currentBannerOf(Dispatch.getMenu(this))) - 1;
                        }
                        if (Dispatch.getCount(SharedHelpers.currentBannerOf(Dispatch.getMenu(this))) != 0) {
                            return;
                        }
                        AppContext.removeAt(ObjectAccessors.getList(Dispatch.getMenu(this)), 0);
                        // If removing the head leaves the queue empty, there is nothing to show
                        // next, so no banner is promoted.
                        if( AppUtils.sizeOf(ObjectAccessors.getList(Dispatch.getMenu(this))) == 0)
                            return;
                    }
                    // show the next entry
                    HudBanner banner = (HudBanner) SafeCalls.getFirst(ObjectAccessors.getList(Dispatch.getMenu(this)));
                    Dispatch.getMenu(this).current = banner;
                    AppContext.showMenu(Dispatch.getMenu(this));
                } else if (AppUtils.sizeOf(ObjectAccessors.getList(Dispatch.getMenu(this))) == 1) {
                    // The last entry is not removed at once. It first slides the bubble off the
                    // top, and the list is cleared afterwards.
                    final HudBanner gay = SharedHelpers.currentBannerOf(Dispatch.getMenu(this));
                    if (Dispatch.getCount(gay) == 0) {
                        Dispatch.getMenu(this).counter = ObjectAccessors.getCounter(Dispatch.getMenu(this)) + 1;

                        // pending becomes true from the frame the wait ends and stays true on
                        // every later frame.
                        if ( ObjectAccessors.getCounter(Dispatch.getMenu(this)) >= SupportUtils.getMaxCount(gay))
                            pending = true;
                        // wait time over: move the bubble out of view
                        if ( ObjectAccessors.getCounter(Dispatch.getMenu(this)) == SupportUtils.getMaxCount(gay)) {
                            // On exactly the max-count frame, the goal moves to y -40, beside the
                            // player. stepPositions then eases the bubble out of view.
                            targetY = -40;
                            targetX = AppContext.getTargetX(StaticHelpers.getPlayerTarget()) - CallGuards.getHalfWidth() +
                                    (SupportUtils.getDirection(StaticHelpers.getPlayerTarget()) ==
                                            1 ? -20 : 20);
                        }
                        // remove from list
                        if (Dispatch.getMenu(this).counter >=
                                SupportUtils.getMaxCount(gay) + 20) {
                            // The list is cleared 20 frames after the slide began. For example,
                            // with a max count of 100, the slide starts at 100 and the clear
                            // happens at 120.
                            Dispatch.getMenu(this).counter = 0;

                            AppHelper.clearList(ObjectAccessors.getList(Dispatch.getMenu(this)));
                            Dispatch.getMenu(this).content = null;
                        }
                    } else {
                        gay.startTime = ObjectAccessors.currentTime();
                        if ((ObjectAccessors.getStartTime(SharedHelpers.currentBannerOf(Dispatch.getMenu(this))) -
                                SharedHelpers.lastTimeOf( SharedHelpers.currentBannerOf(Dispatch.getMenu(this)))) >= 1000L) {
                            SharedHelpers.currentBannerOf(Dispatch.getMenu(this)).lastTime = ObjectAccessors.currentTime();
                            SharedHelpers.currentBannerOf(Dispatch.getMenu(this)).count = Dispatch.getCount(SharedHelpers.currentBannerOf(Dispatch.getMenu(this))) - 1;
                        }
                        // A countdown entry that reaches 0 hides and clears everything in the same
                        // frame, with no 20-frame slide delay.
                        if ( Dispatch.getCount(SharedHelpers.currentBannerOf(Dispatch.getMenu(this))) == 0) {

                            pending = true;
                            targetY = -40;
                            targetX =  AppContext.getTargetX(StaticHelpers.getPlayerTarget()) - CallGuards.getHalfWidth() + (SupportUtils.getDirection(StaticHelpers.getPlayerTarget()) == 1 ? -20 : 20);
                            Dispatch.getMenu(this).counter = 0;
                            AppHelper.clearList(ObjectAccessors.getList(Dispatch.getMenu(this)));
                            Dispatch.getMenu(this).content = null;
                            currentPiece = null;
                        }
                    }
                }
            }
        }
    }

    public void draw(CanvasWrapper g) {
      // Drawing is skipped in the listed mode, pause and pending-event states, and when the loop
      // is inactive or not ready.
      if (AppUtils.isInMode(this, Dispatch.getDefaultMode()) && AppHelper.isModeReady(GameHelpers.getModeA()) || AppUtils.isInMode(this, Dispatch.getDefaultMode()) && GameHelpers.getSlot(GameHelpers.getModeA()) != null ||
                !SharedHelpers.isGameLoopActive() || (CallGuards.getState() != GameHelpers.getModeA() && CallGuards.getState() != SafeCalls.getModeB() ||
                StaticHelpers.getPendingEvent() != null || !StaticHelpers.isReady(this) ||
                CallGuards.isPaused() || (AppHelper.isPlayable(Dispatch.getActiveScene()) && AppUtils.isInMode(this, Dispatch.getDefaultMode())))) {
            return;
        }
        // Shifts the canvas by the negated offsets, then clears the full screen area before the
        // bubble is drawn.
        SupportUtils.translate(g, -Dispatch.getOffsetX(g), -SharedHelpers.translateYOf(g));
        ObjectAccessors.clearArea(g, 0, 0, StaticHelpers.getScreenWidth(), SharedHelpers.getScreenHeight());

        if (Dispatch.getMenu(this) != null) {
            ItemMenu chat = Dispatch.getMenu(this);
            // The menu is drawn at the eased current position, not the goal, so the bubble appears
            // to slide.
            CallGuards.drawMenu(chat, g, AppHelper.getCurrentX(this),
                    CallGuards.getCurrentY(this), SharedHelpers.directionOf(this));
            HudBanner banner = SharedHelpers.currentBannerOf(Dispatch.getMenu(this));
            if (banner != null) {
                SharedHelpers.targetOf(banner);
            }
            if (banner != null) {
                SharedHelpers.targetOf(banner);
            }
        }
        HudBanner banner = SharedHelpers.currentBannerOf(Dispatch.getMenu(this));
        // The cue is drawn only for a banner without a target, which is the case where the bubble
        // is placed beside the player.
        if (banner != null && SharedHelpers.targetOf(banner) == null) {
            if (ObjectAccessors.getCells(this) != null ) {
                // the cue bobs by one pixel every few ticks
                AppUtils.drawCell(g, ObjectAccessors.getCells(this)[ObjectAccessors.getRowIndex(StaticHelpers.getPlayerTarget())][StaticHelpers.getColumn(this)],
                        AppHelper.getCurrentX(this),
                        CallGuards.getCurrentY(this) + 3
                                + ((Dispatch.getTickCount() % 10) > 5 ? 1 : 0),
                        SharedHelpers.directionOf(this) != 1 ? 2 : 0, CallGuards.getFrameMark());
            }
        }
        SupportUtils.translate(g, -Dispatch.getOffsetX(g), -SharedHelpers.translateYOf(g));
    }

    public void setTimer(int value) { this.timer = value; }

    // ------------------------------------------------------------------
    //  advanceOffsets
    // ------------------------------------------------------------------
    public void stepPositions() {
        // move a quarter of the remaining distance per step, keeping a 4-bit fraction
        int y = CallGuards.getCurrentY(this);
        // Each step adds (goal - current) * 4 to the carried fraction, then keeps scaled >> 4 as
        // whole pixels and scaled & 0xf as the new fraction. That is a quarter of the remaining
        // distance.
        int goalY = AppUtils.getTargetY(this);
        if (y != goalY) {
            // The shift binds looser than the subtraction, so this is (goalY - y) << 2. For
            // example, from y 0 to a goal of -40, scaled is -160 and y moves by -10. From -10,
            // scaled is -120: the arithmetic shift gives -8 and the fraction is 8.
            int scaled = (stepY = goalY - y << 2) + SupportUtils.getSubY(this);
            currentY = y + (scaled >> 4);
            subY = scaled & 0xf;
        }
        int x = AppHelper.getCurrentX(this);
        int goalX = StaticHelpers.getTargetX(this);
        if (x != goalX) {
            int scaled = (stepX = goalX - x << 2) + GameHelpers.getSubX(this);
            currentX = x + (scaled >> 4);
            subX = scaled & 0xf;
        }
        // toggle the cue frame every 5 steps
        if ((frameCounter = ObjectAccessors.getFrameCounter(this) + 1) == 5) {
            frameCounter = 0;
            if (StaticHelpers.getColumn(this) == 0) {
                column = 1;
            } else {
                column = 0;
            }
        }
    }

    public static int modeB;
    public boolean refreshFlag;
    public int frameCount;
    public static int targetFps;
    public int tick;
    public static int[] frameTimes;
    public static Session screen;
    public static Shooter shooter;
    public int[] timings;
    public long elapsed;
    public static GameScene activeScene;
    public static int defaultMode;
    public static int frameMark;
    public static int modeA;
    public static int noneValue;
    /**
     * Created during class initialisation. Any later GameLoop construction replaces it.
     */
    public static GameLoop instance = new GameLoop();
    public boolean running;
    public static Object pendingEvent;

    public static RecordList deadList = new RecordList(8);
    public static RecordList sprites = new RecordList(8);
    /** Left edge of the visible stage window; Enemy culls and spots against it. */
    public static int stageY;

    public void pause() { running = false; }

    public void resume() { running = true; }

    /** Replaces the bubble's lines with list entries from (inclusive) to to (exclusive). */
    public void load(SynchronizedList list, int from, int to) {
        StaticHelpers.clearMenu(Dispatch.getMenu(this));
        // Clears the bubble first. Each entry is cast to String and queued with colour 3 and no
        // anchor. When from >= to, the bubble is only cleared.
        for (int i = from; i < to; i++) AppContext.addItem(Dispatch.getMenu(this), (String) list.elementAt(i), 3, null, false);
    }

    /** Plays sound key count times. */
    public void notifyView(int key, int count) {
        // With a count of zero or less, no sound is played.
        for (int i = 0; i < count; i++) SoundManager.playSound(key, 1f);
    }

    /**
     * Always returns -1, whatever the state.
     */
    public static int checkGuard() { return -1; }

    public static void append(StringBuilder builder, String text) { builder.append(text); }

    public static Image[] getImages() { return Enemy.imageCache; }

    public static RecordList getEnemyList() { return Enemy.enemies; }

    public static RecordList getDeadList() { return deadList; }

    public static int getStageY() { return stageY; }

    public static void addSprite(Sprite sprite) { sprites.addElement(sprite); }

    /** The enemy's image sheet: its slot. */
    public static int getLevel(Enemy e) { return e.slot; }

    public static int getStage(Enemy e) { return e.state; }

    /**
     * Returns 1 when mirrored and 0 otherwise. This differs from the -1/1 values used for the
     * bubble's direction.
     */
    public static int getDirection(Enemy e) { return e.mirrored ? 1 : 0; }

    public static int getTargetId(Enemy e) { return e.limit; }

    public static boolean isSpecial(Enemy e) { return e.locked; }

    public static int getHeight(Image image) { return Canvas2.getRawHeight(image); }

    /**
     * Forwards the region, transform and anchor to the canvas unchanged.
     */
    public static void drawSprite(Canvas2 canvas, Image image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
        canvas.drawImageRegion(image, srcX, srcY, width, height, transform, x, y, anchor);
    }

    public static Object[] slots = new Object[8];
}
