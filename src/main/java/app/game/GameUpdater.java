/*
 * Computes and draws an on-screen guide pointer. processEvent reads the player's current guide
 * event type and step. For each case it sets the shared target coordinates, moveMode, phase and
 * the active, engaged and hasTarget flags, or advances the step through Dispatch. focusSlot,
 * selectNext, refreshTarget and selectMatching aim the same target at a view, a character, the
 * focus actor or an orbit sprite. stepAnimation offsets the target around the pointer on set
 * frames, and drawOverlay and drawHintBubble render hand, tap and arrow images from pointer state.
 * All state is public static, so every method reads and overwrites one shared cursor.
 */
package app.game;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.CallGuards;

import app.util.SafeCalls;
import app.util.ObjectAccessors;
import app.util.AppUtils;

/**
 * Holds the guide cursor as class-wide static state. Any caller that aims the cursor replaces the
 * target left by the previous caller, so whichever method runs last in a tick decides where it
 * points.
 */
public class GameUpdater {
    /**
     * Set here only by processEvent, for event type 2 step 0, while the guide is not yet
     * completed; nothing in this class clears it.
     */
    public static boolean pendingReset;
    /**
     * Written by every aiming method; for example processEvent puts it at half the screen width
     * whenever a menu is open or the player is in state 14.
     */
    public static int targetX;
    public static int targetY;
    public static boolean facingRight;
    public static boolean extraFlagA;
    public static boolean active;
    public static boolean hasTarget;
    public static boolean waiting;
    public static boolean extraFlagB;
    public static boolean engaged;
    public static boolean retryPending;
    /**
     * Reset to 0 by processEvent and focusSlot, set to 1 by selectNext and selectMatching, set to
     * 1 or 0 by touch support in refreshTarget, and incremented by nextStep.
     */
    public static int phase;
    /**
     * Becomes 1 only when processEvent aims at the battle screen button for event types 2 and 3;
     * every other aiming path here leaves it at 0.
     */
    public static int moveMode;
    /**
     * Recomputed on each stepAnimation call from StaticHelpers.getFrameCounter() plus one, so its
     * previous value is not carried forward by addition here.
     */
    public static int frameCounter;

    /**
     * Draws the hand pointer, and the tap image while pressed. It only draws when no overlay is
     * shown, the player is neither blocked nor moving, the game mode is 0, the guide is enabled,
     * no popup or pause is active and the battle screen is current.
     */
    public static void drawOverlay(CanvasWrapper gfx) {
        if (StaticHelpers.getOverlay() == null && !AppContext.isBlocked(
                StaticHelpers.getPlayer()) && !SharedHelpers.isMoving(
                StaticHelpers.getPlayer())) {
            // Graphics are prepared once the first gate passes, even if the nested conditions
            // below then skip all drawing.
            StaticHelpers.prepareGraphics(gfx);

            if (CallGuards.getMode(GameHelpers.getGame()) == 0 &&
                    SupportUtils.isGuideEnabled() &&
                    CallGuards.getPopup() == null && !CallGuards.isPaused() &&
                    CallGuards.getCurrentScreen() == GameHelpers.getBattleScreen()) {
                BoardRenderer board = Dispatch.getBoard();
                // The hand is drawn while the board is closed, or while it is open with board
                // state 0.
                if (!Store.isOpen(board) || Dispatch.getBoardState(board) == 0) {
                    // When an offset is in use, the origin is shifted back by the frame position
                    // so the pointer coordinates below land in frame space.
                    if (GameHelpers.hasOffset()) {
                        SupportUtils.translate(gfx, -CallGuards.getFrameX(),
                                -Store.getFrameY());
                    }

                    // Direction 0 draws the whole hand image 15 pixels left of the pointer;
                    // direction 1 draws a 14x16 region with transform 2, 15 pixels to the right.
                    if (ObjectAccessors.getDirection() == 0) {
                        SafeCalls.drawImage(gfx, StaticHelpers.getHandImage(),
                                Dispatch.getPointerX() - 15, AppUtils.getPointerY(), 0);
                    }
                    if (ObjectAccessors.getDirection() == 1) {
                        CallGuards.drawRegion(gfx, StaticHelpers.getHandImage(), 0, 0, 14, 16, 2,
                                Dispatch.getPointerX() + 15, AppUtils.getPointerY(),
                                AppContext.getAnchor());
                    }
                    if (CallGuards.isPressed()) {
                        SafeCalls.drawImage(gfx, StaticHelpers.getTapImage(),
                                Dispatch.getPointerX(), AppUtils.getPointerY(), 3);
                    }

                    // Shifts gfx by the negated offsets it reports, which undoes the earlier frame
                    // shift before any other drawing runs.
                    SupportUtils.translate(gfx, -Dispatch.getTranslateX(gfx),
                            -SharedHelpers.translateYOf(gfx));
                }
            }
        }

    }

    /**
     * Returns true only when the player has a guide event whose type equals x and whose step
     * equals y; with no guide event it returns false.
     */
    public static boolean isTargetAt(int x, int y) {
        if (StaticHelpers.getGuideEvent(StaticHelpers.getPlayer()) != null) {
            if (ObjectAccessors.getEventType(
                    StaticHelpers.getGuideEvent(StaticHelpers.getPlayer())) == x &&
                    Store.getEventStep(
                            StaticHelpers.getGuideEvent(StaticHelpers.getPlayer())) == y) {
                return true;
            }
        }
        return false;
    }

    /**
     * Draws a blinking edge arrow toward the player when hints are showing and the pointer is
     * outside the visible frame. Any exception raised while computing or drawing is caught and
     * dropped, so that frame simply shows no arrow.
     */
    public static void drawHintBubble(CanvasWrapper g) {
        try {
            int x;
            int transform;
            int y;

            if (Dispatch.isShowingHint()) {
                // no hint while the pointer is inside the frame
                if (Dispatch.getPointerX() > CallGuards.getFrameX() &&
                        Dispatch.getPointerX() <
                                CallGuards.getFrameX() + SharedHelpers.getScreenWidth()) {
                    // The bounds are strict, so a pointer exactly on a frame edge still counts as
                    // outside and gets an arrow.
                    if (AppUtils.getPointerY() >
                            Store.getFrameY() &&
                            AppUtils.getPointerY() <
                                    Store.getFrameY() + ObjectAccessors.getFrameHeight()) {
                        return;
                    }
                }
                // The tick mod 10 test makes the arrow blink: ticks 5 to 9 of each ten draw it and
                // ticks 0 to 4 do not. It also needs no active menu, no overlay, a closed board
                // and an active offset.
                if (Dispatch.getTick() % 10 >= 5 &&
                        SharedHelpers.getActiveMenu() == null &&
                        StaticHelpers.getOverlay() == null &&
                        !Store.isOpen(Dispatch.getBoard()) &&
                        GameHelpers.hasOffset()) {
                    // dx and dy are the pointer's distance from the player; their signs pick a
                    // quadrant and their magnitudes pick the screen edge.
                    int dx = Dispatch.getPointerX() -
                            (AppContext.getPosX(
                                    StaticHelpers.getPlayer()));
                    int dy = (AppUtils.getPointerY() -
                            (ObjectAccessors.getPosY(
                                    StaticHelpers.getPlayer())));

                    // Pointer right and below: a mostly vertical offset places the arrow at the
                    // bottom centre, otherwise at the right edge. For example dx 30, dy 50 on a
                    // 240x320 frame gives x 120, y 310, transform 5.
                    if (dx > 0 && dy >= 0) {
                        if (SafeCalls.abs(dx) <
                                SafeCalls.abs(dy)) {
                            x = (SharedHelpers.getScreenWidth()
                                    / 2);
                            transform = 5;
                            y = ObjectAccessors.getFrameHeight() -
                                    10;
                        } else {
                            x = (SharedHelpers.getScreenWidth() -
                                    10);
                            transform = 0;
                            y = (ObjectAccessors.getFrameHeight() / 2) +
                                    30;
                            // With touch enabled the side arrow sits at half height plus 10
                            // instead of plus 30; with frame height 320 that is y 170 rather than
                            // 190.
                            if (SafeCalls.isTouchEnabled()) {
                                y = (ObjectAccessors.getFrameHeight() /
                                        2);
                                y += 10;
                            }
                        }
                    } else if (dx <= 0 && dy >= 0) {
                        if (SafeCalls.abs(dx) <
                                SafeCalls.abs(dy)) {
                            x = (SharedHelpers.getScreenWidth()
                                    / 2);
                            transform = 5;
                            y = ObjectAccessors.getFrameHeight() -
                                    10;
                        } else {
                            x = 10;
                            transform = 3;
                            y = (ObjectAccessors.getFrameHeight() / 2) +
                                    30;
                            if (SafeCalls.isTouchEnabled()) {
                                y = (ObjectAccessors.getFrameHeight() /
                                        2);
                                y += 10;
                            }
                        }
                    } else if (dx > 0 && dy < 0) {
                        if (SafeCalls.abs(dx) <
                                SafeCalls.abs(dy)) {
                            x = (SharedHelpers.getScreenWidth()
                                    / 2);
                            transform = 6;
                            y = 10;
                        } else {
                            x = (SharedHelpers.getScreenWidth() -
                                    10);
                            transform = 0;
                            y = (ObjectAccessors.getFrameHeight() / 2) +
                                    30;
                            if (SafeCalls.isTouchEnabled()) {
                                y = (ObjectAccessors.getFrameHeight() /
                                        2);
                                y += 10;
                            }
                        }
                    } else if (dx <= 0 && dy < 0) {
                        if (SafeCalls.abs(dx) <
                                SafeCalls.abs(dy)) {
                            x = (SharedHelpers.getScreenWidth()
                                    / 2);
                            transform = 6;
                            y = 10;
                        } else {
                            x = 10;
                            transform = 3;
                            y = (ObjectAccessors.getFrameHeight() / 2) +
                                    30;
                            if (SafeCalls.isTouchEnabled()) {
                                y = (ObjectAccessors.getFrameHeight() /
                                        2);
                                y += 10;
                            }
                        }
                    } else {
                        x = 0;
                        transform = 0;
                        y = 0;
                    }
                    // The clip is reset first so the arrow can be drawn at the frame edges; a
                    // 13x16 region of the arrow image is then drawn with the chosen transform.
                    CallGuards.resetClip(g);
                    CallGuards.drawRegion(g, Dispatch.getArrowImage(), 0, 0, 13, 16,
                            transform, x, y, CallGuards.getAnchor());
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Called once per tick. It sets targetX and targetY to small offsets around the pointer on
     * even frames, and raises waiting once a 50-frame idle count wraps.
     */
    public static void stepAnimation() {
        SupportUtils.tick();
        // Step size follows pointer direction: +2 for direction 0, otherwise -2, so the offsets
        // below mirror horizontally.
        int dir = (ObjectAccessors.getDirection() == 0 ? 2 : -2);

        // While not animating, facingRight is cleared and the counter runs up; on reaching 50 it
        // resets to 0 and waiting becomes true.
        if (!StaticHelpers.isAnimating()) {
            facingRight = false;
            frameCounter = StaticHelpers.getFrameCounter() + 1;
            if (frameCounter == 50) {
                frameCounter = 0;
                waiting = true;
            }
            return;
        }

        frameCounter = StaticHelpers.getFrameCounter() + 1;

        switch (GameHelpers.getAnimationType()) {
            // Frame 2 moves the target up-and-outward by dir*2 and 4 pixels, and frame 4 moves it
            // the opposite way and restarts the count. With dir 2 and pointer (100, 50), that is
            // (104, 46) and then (96, 54).
            case 0: // simple zigzag
                if (frameCounter == 2) {
                    targetX = Dispatch.getPointerX() + (dir * 2);
                    targetY = AppUtils.getPointerY() - 4;
                    facingRight = true;
                }
                if (frameCounter == 4) {
                    targetX = Dispatch.getPointerX() - (dir * 2);
                    targetY = AppUtils.getPointerY() + 4;
                    waiting = false;
                    facingRight = false;
                    frameCounter = 0;
                }
                // This test reads the helper counter rather than the local field, so waiting is
                // cleared on any frame past 4 even though frame 4 already reset the field.
                if (StaticHelpers.getFrameCounter() > 4) {
                    waiting = false;
                }
                break;

            // Alternates the target on frames 2, 4, 6, 8 and 10. The first swing is twice the
            // later ones, and frame 10 ends the sequence by clearing waiting and restarting the
            // count.
            case 1: // zigzag sequence
                if (StaticHelpers.getFrameCounter() == 2) {
                    // On frame 2, with touch enabled, an effect is also spawned 10 pixels below
                    // the pointer.
                    if (SafeCalls.isTouchEnabled()) {
                        GameHelpers.spawnEffect(GameHelpers.getEffectImage(),
                                Dispatch.getPointerX(), AppUtils.getPointerY() + 10, 0,
                                20, 7);
                    }
                    facingRight = true;
                    targetX = Dispatch.getPointerX() + (dir * 2);
                    targetY = AppUtils.getPointerY() - 4;
                }
                if (StaticHelpers.getFrameCounter() == 4) {
                    facingRight = false;
                    targetX = Dispatch.getPointerX() - dir;
                    targetY = AppUtils.getPointerY() + 2;
                }
                if (StaticHelpers.getFrameCounter() == 6) {
                    facingRight = true;
                    targetX = Dispatch.getPointerX() + dir;
                    targetY = AppUtils.getPointerY() - 2;
                }
                if (StaticHelpers.getFrameCounter() == 8) {
                    facingRight = false;
                    targetX = Dispatch.getPointerX() - dir;
                    targetY = AppUtils.getPointerY() + 2;
                }
                if (StaticHelpers.getFrameCounter() == 10) {
                    targetX = Dispatch.getPointerX() - dir;
                    targetY = AppUtils.getPointerY() + 2;
                    waiting = false;
                    frameCounter = 0;
                }
                break;
        }
    }

    /**
     * Aims the target 30 pixels below the horizontal centre of view number slot, and only while
     * the board is closed.
     */
    public static void focusSlot(int slot) {
        if (!Store.isOpen(Dispatch.getBoard())) {
            // Bounds check: with 3 views slots 0 to 2 pass, and with no views size minus one is
            // -1, so slot 0 is ignored.
            if (AppUtils.size(SupportUtils.getViews()) - 1 >=
                    slot) {
                TooltipView slotView = (TooltipView) ObjectAccessors.elementAt(
                        SupportUtils.getViews(),
                        slot);
                targetX = StaticHelpers.getViewX(slotView) +
                        (CallGuards.getViewWidth(slotView) / 2);
                targetY = AppContext.getViewY(slotView) + 30;
                // The cursor is active only when the view is visible, enabled and touch is
                // enabled; any one failing leaves it inactive while hasTarget is still set.
                if (CallGuards.isHidden(slotView) ||
                        !AppContext.isEnabled(slotView)) {
                    active = false;
                } else {
                    active = true;
                }
                phase = 0;
                hasTarget = true;
                moveMode = 0;
                if (!SafeCalls.isTouchEnabled()) {
                    active = false;
                }
            }
        }
    }

    /**
     * Aims the target at the selected character, or, when none is selected, marks the first
     * character with a nonzero state as highlighted. Sets phase to 1 either way.
     */
    public static void selectNext() {
        phase = 1;
        if (Store.isOpen(Dispatch.getBoard())) {
            active = false;
        }
        // First pass: only records whether any character is selected. This decides how the second
        // pass treats unselected characters.
        boolean anySelected = false;
        int i = 0;
        while (i < AppUtils.size(
                AppContext.getCharacters())) {
            if (Store.isSelected(
                    (Character) ObjectAccessors.elementAt(
                            AppContext.getCharacters(), i))) {
                anySelected = true;
                break;
            }
            i++;
        }
        // Second pass: stops at the first selected character and targets it 5 pixels below its
        // position, clearing its highlight if its state is 0.
        i = 0;
        while (i < AppUtils.size(
                AppContext.getCharacters())) {

            Character v = (Character) ObjectAccessors.elementAt(
                    AppContext.getCharacters(), i);
            if (Store.isSelected(v)) {
                targetX = AppContext.getCharacterX(v);
                targetY = StaticHelpers.getCharacterY(v) + 5;
                hasTarget = true;
                if (ObjectAccessors.getCharacterState(v) == 0) {
                    v.highlighted = false;
                }
                break;
            } else {
                // When some character is selected, unselected ones before it are skipped and their
                // highlight is left as it was.
                if (anySelected) {
                    i++;
                    continue;
                }
                // With nothing selected, state-0 characters are unhighlighted until the first
                // nonzero-state one, which is highlighted and ends the scan.
                if (ObjectAccessors.getCharacterState(v) != 0) {
                    v.highlighted = true;
                    break;
                } else {
                    v.highlighted = false;
                }
            }
            i++;
        }

    }

    /**
     * Resets hasTarget, moveMode and phase, then branches on guide event type and step. It either
     * sets a target, triggers a step action through Dispatch, or clears active and engaged when
     * there is no event, the screen does not match, or the type and step are not handled.
     */
    public static void processEvent() {
        // Drive the cursor based on the current guide event.
        if (StaticHelpers.getGuideEvent(StaticHelpers.getPlayer()) == null) {
            active = false;
            engaged = false;
            return;
        }
        if (CallGuards.getCurrentScreen() !=
                Store.getGuideScreen()) {
            active = false;
            engaged = false;
            return;
        }

        // Type and step are read once into locals, so a Dispatch.nextStep call below does not make
        // a later step check in the same call match.
        short eid = ObjectAccessors.getEventType(
                StaticHelpers.getGuideEvent(StaticHelpers.getPlayer()));
        int ev = Store.getEventStep(
                StaticHelpers.getGuideEvent(StaticHelpers.getPlayer()));
        hasTarget = false;
        moveMode = 0;
        phase = 0;
        active = true;
        engaged = true;
        // In a restricted game, every event type above 0 keeps engaged but is not active.
        if (StaticHelpers.isRestricted(GameHelpers.getGame())) {
            if (eid > 0) {
                active = false;
            }
        }

        if (eid == 0) {
            // Each handled type first checks for an open menu or player state 14. If either holds,
            // it aims at the bottom centre (height minus 15) and returns before any step action
            // runs.
            if (SharedHelpers.getActiveMenu() != null ||
                    Dispatch.getState(
                            StaticHelpers.getPlayer()) == 14) {
                targetX = StaticHelpers.getScreenWidth() / 2;
                targetY = SharedHelpers.getScreenHeight() - 15;
                return;
            }
            // Step 0 aims 100 pixels left of and 40 below the first battle sprite; with no battle
            // sprites hasTarget stays false.
            if (ev == 0) {
                if (AppUtils.size(
                        Store.getBattleSprites()) !=
                        0) {
                    targetX = CallGuards.getSpriteX(
                            (BattleSprite) ObjectAccessors.elementAt(
                                    Store.getBattleSprites(), 0)) -
                            100;
                    targetY = AppContext.getSpriteY(
                            (BattleSprite) ObjectAccessors.elementAt(
                                    Store.getBattleSprites(), 0)) +
                            40;
                    hasTarget = true;
                }
            }
            if (ev == 1) {
                StaticHelpers.selectTab(0);
            }
            if (ev == 2) {
                Dispatch.nextStep();
            }
            if (ev == 3) {
                BoardRenderer board = Dispatch.getBoard();
                if (!Store.isOpen(board)) {
                    Dispatch.nextStep();
                } else {
                    // Board mode 0 with no selection aims at the board's top centre plus 20. With
                    // a selection, it aims at the board corner plus (25, 60) only when the game
                    // mode is not 0; otherwise the target is left unchanged. Mode 1 aims at the
                    // tab, 10 pixels in, at y 65.
                    int bm = Store.getBoardMode(board);
                    if (bm == 0) {
                        if (GameHelpers.getSelection(board) == null) {
                            targetX = AppUtils.getBoardX(board) +
                                    (StaticHelpers.getBoardWidth(board) / 2);
                            targetY = SharedHelpers.boardYOf(board) + 20;
                        } else if (CallGuards.getMode(
                                GameHelpers.getGame()) != 0) {
                            board = Dispatch.getBoard();
                            targetX = AppUtils.getBoardX(board) +
                                    25;
                            targetY = SharedHelpers.boardYOf(board) + 60;
                        }
                    } else if (bm == 1) {
                        targetX = Store.getTabX(board) +
                                10;
                        targetY = 65;
                    }
                }
            }
            // Step 4 aims at the board button while the board is open. When closed, it advances
            // the step unless the game is restricted, in which case it aims at the bottom centre,
            // 20 up.
            if (ev == 4) {
                BoardRenderer board = Dispatch.getBoard();
                if (Store.isOpen(board)) {
                    Widget bw = SafeCalls.getBoardButton(board);
                    targetX = ObjectAccessors.getWidgetX(bw) + 5;
                    targetY = CallGuards.getWidgetY(bw) + 5;
                } else if (!StaticHelpers.isRestricted(
                        GameHelpers.getGame())) {
                    Dispatch.nextStep();
                } else {
                    targetX = StaticHelpers.getScreenWidth() / 2;
                    targetY = SharedHelpers.getScreenHeight() - 20;
                }
            }
            if (ev == 5) {
                Dispatch.nextStep();
            }

        } else if (eid == 1) {
            if (SharedHelpers.getActiveMenu() != null ||
                    Dispatch.getState(
                            StaticHelpers.getPlayer()) == 14) {
                targetX = StaticHelpers.getScreenWidth() / 2;
                targetY = SharedHelpers.getScreenHeight() - 15;
                return;
            }
            // Type 1 steps pick a tab or confirm depending on completion; these two steps set no
            // new target, so hasTarget stays false.
            if (ev == 0) {
                if (SupportUtils.isCompleted()) {
                    StaticHelpers.selectTab(0);
                } else {
                    Dispatch.confirm();
                }
            }
            if (ev == 1) {
                if (!SupportUtils.isCompleted()) {
                    StaticHelpers.selectTab(1);
                } else {
                    Dispatch.nextStep();
                }
            }

        } else if (eid == 2) {
            if (SharedHelpers.getActiveMenu() != null ||
                    Dispatch.getState(
                            StaticHelpers.getPlayer()) == 14) {
                targetX = StaticHelpers.getScreenWidth() / 2;
                targetY = SharedHelpers.getScreenHeight() - 15;
                return;
            }
            if (ev == 0) {
                if (!SupportUtils.isCompleted()) {
                    pendingReset = true;
                }
                // With the board closed and not ready, it aims 13 pixels below the battle screen
                // button with moveMode 1. Once ready, it confirms if the selected id matches the
                // screen state, or else selects tab 0, and marks a retry.
                BoardRenderer board = Dispatch.getBoard();
                if (!Store.isOpen(board)) {
                    if (!ObjectAccessors.isReady()) {
                        targetX = ObjectAccessors.getWidgetX(
                                Store.getScreenButton(
                                        GameHelpers.getBattleScreen()));
                        targetY = CallGuards.getWidgetY(
                                Store.getScreenButton(
                                        GameHelpers.getBattleScreen())) +
                                13;
                        moveMode = 1;
                    } else {
                        if (Store.getSelectedId() ==
                                SharedHelpers.getScreen6State()) {
                            if (!ObjectAccessors.isConfirmed()) {
                                Dispatch.confirm();
                            }
                        } else {
                            StaticHelpers.selectTab(0);
                        }
                        if (ObjectAccessors.isReady()) {
                            retryPending = true;
                        }
                    }
                } else if (!ObjectAccessors.isReady()) {
                    // With the board open and not ready, mode 0 aims at the board's bottom centre.
                    // The inset is 15 on screens taller than 300 pixels and 10 otherwise; for
                    // example height 320 gives boardY plus board height minus 15.
                    if (Store.getBoardMode(board) == 0) {
                        int ySub = 10;
                        if (SharedHelpers.getScreenHeight() > 300) {
                            ySub = 15;
                        }
                        board = Dispatch.getBoard();
                        targetX = AppUtils.getBoardX(board) +
                                (StaticHelpers.getBoardWidth(board) / 2);
                        targetY = SharedHelpers.boardYOf(board) +
                                AppContext.getBoardHeight(board) - ySub;
                    } else {
                        targetX = Store.getTabX(board) + 10;
                        targetY = 65;
                    }
                } else if (!StaticHelpers.isBusy()) {
                    Widget bw = SafeCalls.getBoardButton(board);
                    targetX = ObjectAccessors.getWidgetX(bw) + 5;
                    targetY = CallGuards.getWidgetY(bw) + 5;
                } else {
                    active = false;
                }
                // Checked last, so when the player's hp is 0 or less it overrides whatever target
                // was set above with the button position plus (5, 13), and clears hasTarget.
                if (ObjectAccessors.getHp(
                        StaticHelpers.getPlayer()) <= 0) {
                    targetX = StaticHelpers.getButtonX() +
                            5;
                    targetY = Dispatch.getButtonY() + 13;
                    hasTarget = false;
                }
            }
            if (ev == 1) {
                active = false;
                engaged = false;
            }

        }  else if (eid == 3) {
            if (SharedHelpers.getActiveMenu() != null ||
                    Dispatch.getState(
                            StaticHelpers.getPlayer()) == 14) {
                targetX = StaticHelpers.getScreenWidth() / 2;
                targetY = SharedHelpers.getScreenHeight() - 15;
                return;
            }
            if (ev == 0) {
                BoardRenderer board = Dispatch.getBoard();
                if (!Store.isOpen(board)) {
                    // Same flow as type 2, gated on isPrepared instead of isReady for the
                    // closed-board and open-board choices; the retry flag still reads isReady.
                    if (!StaticHelpers.isPrepared()) {
                        targetX = ObjectAccessors.getWidgetX(
                                Store.getScreenButton(
                                        GameHelpers.getBattleScreen()));
                        targetY = CallGuards.getWidgetY(
                                Store.getScreenButton(
                                        GameHelpers.getBattleScreen())) +
                                13;
                        moveMode = 1;
                    } else {
                        if (Store.getSelectedId() ==
                                SharedHelpers.getScreen6State()) {
                            if (!ObjectAccessors.isConfirmed()) {
                                Dispatch.confirm();
                            }
                        } else {
                            StaticHelpers.selectTab(0);
                        }
                        if (ObjectAccessors.isReady()) {
                            retryPending = true;
                        }
                    }
                } else if (!StaticHelpers.isPrepared()) {
                    Store.refresh();
                    // The open, unprepared board target is boardX + 10 + 108 - 18, that is 100
                    // pixels right of the board's x, at y 65, after a Store refresh.
                    targetX = (AppUtils.getBoardX(Dispatch.getBoard()) +
                            10) + 108 - 18;
                    targetY = 65;
                } else {
                    if (!StaticHelpers.isBusy()) {
                        Widget bw = SafeCalls.getBoardButton(board);
                        targetX = ObjectAccessors.getWidgetX(bw) + 5;
                        targetY = CallGuards.getWidgetY(bw) + 5;
                    } else {
                        active = false;
                    }
                }
                if (ObjectAccessors.getHp(
                        StaticHelpers.getPlayer()) <= 0) {
                    targetX = StaticHelpers.getButtonX() +
                            5;
                    targetY = Dispatch.getButtonY() + 13;
                    hasTarget = false;
                }
            } else {
                active = false;
                engaged = false;
            }

        } else if (eid == 9 && ev == 2) {
            for (int i = 0; i < AppUtils.size(
                    SupportUtils.getViews());
                 i++) {
                TooltipView vws = (TooltipView) ObjectAccessors.elementAt(
                        SupportUtils.getViews(),
                        i);
                int y = AppContext.getViewY(vws);
                if (y <= 24) {
                    targetX = StaticHelpers.getViewX(vws) +
                            (CallGuards.getViewWidth(vws) / 2);
                    targetY = y + 30;
                    hasTarget = true;
                    active = false;
                    engaged = true;
                    return;
                }
            }
            active = false;
            engaged = false;

        } else {
            active = false;
            engaged = false;
        }
    }

    /**
     * Aims at the focus target's position when there is one; with none, only the open-board check
     * runs and the old target stays.
     */
    public static void refreshTarget() {
        if (Store.isOpen(Dispatch.getBoard())) {
            active = false;
        }
        if (GameHelpers.getFocusTarget() != null) {
            targetX = AppContext.getPosX(GameHelpers.getFocusTarget());
            targetY = ObjectAccessors.getPosY(GameHelpers.getFocusTarget());
            moveMode = 0;
            hasTarget = true;
            // Touch devices get phase 1 and others phase 0, unlike focusSlot, which always uses
            // phase 0.
            phase = SafeCalls.isTouchEnabled() ? 1 : 0;
        }
    }

    /**
     * Scans orbit sprites for the first one owned by the player whose item id is 73, and aims 5
     * pixels below it. Returns whether one was found; with no match the target and phase are
     * untouched.
     */
    public static boolean selectMatching() {
        boolean found = false;
        if (Store.isOpen(Dispatch.getBoard())) {
            active = false;
        }
        for (int i = 0; i < AppUtils.size(
                ObjectAccessors.getOrbitSprites()); i++) {
            OrbitSprite os = (OrbitSprite) ObjectAccessors.elementAt(
                    ObjectAccessors.getOrbitSprites(), i);
            if (SupportUtils.getOwnerId(os) ==
                    AppContext.getPlayerId(StaticHelpers.getPlayer())) {
                if (SafeCalls.getItemId(ObjectAccessors.getItem(os)) == 73) {
                    phase = 1;
                    targetX = Store.getOrbitX(os);
                    targetY = ObjectAccessors.getOrbitY(os) + 5;
                    hasTarget = true;
                    found = true;
                    break;
                }
            }
        }
        return found;
    }

    public static int direction;
    public static int frameHeight;
    public static boolean confirmed;
    public static int tick;
    public static SynchronizedList views;
    public static boolean completed;
    public static boolean guideEnabled;
    public static ImageHolder arrowImage;
    public static BoardRenderer board;
    public static int buttonY;
    public static boolean showingHint;
    public static boolean pressed;
    public static int frameX;
    public static int buttonX;
    public static ImageHolder handImage;
    public static Object overlay;
    public static ImageHolder tapImage;
    public static boolean animating;
    public static boolean busy;
    public static boolean prepared;
    public static int tab;
    public static int anchor;
    public static RecordList characters;
    public static boolean blocked;

    public static int frameY;

    /**
     * Runs processEvent; the eventId and payload arguments are not read.
     */
    public void handleEvent(int eventId, Object payload) { processEvent(); }

    /**
     * Only sets the flag; nothing in this class clears it.
     */
    public static void confirm() { confirmed = true; }

    /**
     * Increments this class's phase field, which processEvent resets to 0 on every call that
     * passes its two early returns.
     */
    public static void nextStep() { phase++; }

    public static Actor focusTarget;

}
