/*
 * Shows a paged list of units, five slots per page, with the selected unit's details, a scrolling
 * description and three buttons, and switches between a full list and an owned list. open reads
 * units from a DataInputStream, rebuilds the owned list, calls show and switches to the screen.
 * show resets to page 1 and asks AppHelper.reloadPage to refresh the page; loadPage fills offsets
 * with the ids of that page's units, and -1 marks an empty slot. Each frame, handleInput sends
 * touches and key flags through static wrappers that run only when a helper's guard check passes,
 * and update derives selectedTower and the bar sizes. paint then draws from that state, much of it
 * static fields read by other helpers.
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

public class GameScreen2 extends GameScreen
{
    public static boolean touched;
int ratioB;
Unit2 selectedTower;
/**
 * Slot 0..4 on the current page; it indexes both offsets and cellRects.
 */
int selectedIndex = 0;

/**
 * Signed pixel distance of the last drag sample, set in handleTouch.
 */
int scrollDelta = 0;
/**
 * Y of the previous drag sample; 0 means no drag is under way, so the next sample starts a new
 * drag.
 */
int lastTouchY = 0;
static ImageHolder imgStart;
static ImageHolder imgStop;
static ImageHolder imgRestart;
static ImageHolder imgBack;
static ImageHolder imgNext;
static ImageHolder imgPrev;

static ImageHolder imgHelp;
static ImageHolder imgSound;
static ImageHolder imgPause;
static ImageHolder imgMenu;
static ImageHolder imgIconA;
static ImageHolder imgIconB;
static ImageHolder imgIconC;
static ImageHolder imgIconD;
/**
 * Seven images built in the constructor and indexed by a unit's grade when paint draws the details
 * panel.
 */
static ImageHolder[] numberImages;
public static int hudTextX;
public static int panelWidth;
/**
 * Pixel scroll of the selected unit's description, kept between 0 and its maxScroll.
 */
public static int scrollPos;
/**
 * update raises this by 4 per frame up to 80, and select, moveSelection and toggleMode set it back
 * to 0.
 */
public static int scrollOffset;
public static int panelBottomY;
public static int barWidth;
public static int buttonTop;
public static int listWidth;
public static int panelX;
public static int panelY;
public static int titleX;

public static Sprite2 frameSmall;
public static Sprite2 frameLarge;
public static int listX;
/**
 * Press offsets for the previous and next page arrows: 1 while held, so paint draws that arrow one
 * pixel lower.
 */
int[] zoneCounts;

/**
 * Three x,y points: the previous arrow, a centred point, and the next arrow.
 */
static int[][] touchZones;
/**
 * Top-left corners of the five 28-pixel slot cells, placed as an arc: outer cells 82 above the
 * panel bottom, inner cells 62, the middle one 102.
 */
static int[][] cellRects;
public static SynchronizedList entriesA;
public static SynchronizedList entriesB;
public static int ownedCount;
public static int totalCount;

public static GameScreen2 instance;
public static Sprite2 frameTiny;
public static boolean dirty;

public static int[] buttonX = new int[0];
public static int[] buttonHighlight = new int[0];

/**
 * Unit ids for the five slots on the current page. It holds -2..2 until loadPage writes real ids,
 * with -1 for a slot past the end of the list.
 */
static int[] offsets = new int[] { -2, -1, 0, 1, 2 };
/**
 * Vertical bob of the selection cursor, 0 down to -3, stepped in update.
 */
int cursorY;
int hudY;
/**
 * Height in pixels of the hp bar for the selected unit; ratioB is the width of the owned-count
 * bar.
 */
int ratioA;
/**
 * Current page, counted from 1; pageCount is the number of five-unit pages in the active list.
 */
int pageNumber;
int pageCount;

public GameScreen2()
{
    dirty = true;
    // Each image comes from a slice of shortCodes given by start and length. The slices run back
    // to back, 0+13, 13+12, 25+13 and so on up to 225+13=238, where paint's own slices begin.
    ImageHolder imgs = AppHelper.toImage(AppUtils.sliceData(getShortCodes(), 0, 13, 975));
    ImageHolder imgs2 = AppHelper.toImage(AppUtils.sliceData(getShortCodes(), 13, 12, 3248));
    ImageHolder imgs4 = AppHelper.toImage(Dispatch.sliceData(getShortCodes(), 25, 13, 1893));
    frameSmall = new Sprite2(imgs, 28, 28); //small frame
    frameLarge = new Sprite2(imgs2, 30, 30); //large frame
    frameTiny = new Sprite2(imgs4, 11, 11); //tiny frame
    imgStart = AppHelper.toImage(AppHelper.sliceData(getShortCodes(), 38, 12, 1894));
    imgIconC = AppHelper.toImage(AppHelper.sliceData(getShortCodes(), 50, 12, 2210));
    imgStop = AppHelper.toImage(SafeCalls.sliceData(getShortCodes(), 62, 12, 2003));
    imgIconB = AppHelper.toImage(StaticHelpers.sliceData(getShortCodes(), 74, 13, 512));
    imgRestart = AppHelper.toImage(StringDecoderE.sliceData(getShortCodes(), 87, 12, 1024));
    imgNext = AppHelper.toImage(SharedHelpers.decode(getShortCodes(), 99, 12, 345));
    imgBack = AppHelper.toImage(SupportUtils.sliceData(getShortCodes(), 111, 12, 2417));
    numberImages = new ImageHolder[7];

    // Each grade image is loaded by a name built from two decoded pieces around n+7, so slot 0
    // uses 7 and slot 6 uses 13.
    for (int n = 0; n < 7; n++)
    {
        ImageHolder[] images = getNumberImages();
        StringBuilder builder = new StringBuilder();
        CallGuards.append(builder, SafeCalls.sliceData(getShortCodes(), 123, 7, 2028));
        SharedHelpers.append(builder, n + 7);
        CallGuards.append(builder, Dispatch.sliceData(getShortCodes(), 130, 4, 785));
        images[n] = AppHelper.toImage(GameHelpers.defaultText(builder));
    }

    imgHelp = AppHelper.toImage(SupportUtils.sliceData(getShortCodes(), 134, 13, 2815));
    imgSound = AppHelper.toImage(StringDecoderE.sliceData(getShortCodes(), 147, 13, 1100));
    imgPause = AppHelper.toImage(AppContext.sliceData(getShortCodes(), 160, 13, 2840));
    imgIconB = AppHelper.toImage(AppHelper.sliceData(getShortCodes(), 173, 13, 3097));
    imgIconD = AppHelper.toImage(CallGuards.sliceData(getShortCodes(), 186, 13, 403));
    imgMenu = AppHelper.toImage(GameHelpers.sliceData(getShortCodes(), 199, 13, 1789));
    imgPrev = AppHelper.toImage(AppUtils.sliceData(getShortCodes(), 212, 13, 2004));
    imgIconA = AppHelper.toImage(CallGuards.sliceData(getShortCodes(), 225, 13, 1146));
    
    barWidth = 200;
    listWidth = 219;
    // Half of the panel width plus a 40-pixel margin is taken off the screen width; with a
    // 240-pixel screen and 200-pixel panel this gives 240-120=120.
    panelX = AppContext.screenWidth() - (SupportUtils.panelWidth() + 40) / 2;
    int baseY = GameHelpers.baseY();
    int height = SupportUtils.heightValue();
    int top = baseY - height / 2;
    panelY = top;
    int left = AppContext.centerX();
    int width = SupportUtils.panelWidth();

    buttonTop = left + width - 81;
    titleX = top + 29;
    panelWidth = 120;
    scrollOffset = 80;

    int halfWidth = width / 2;
    int halfImage = CallGuards.widthOf(getImgRestart()) / 2;
    int row = StaticHelpers.baseRow();
    int rowHeight = SupportUtils.heightValue();
    int halfRowHeight = rowHeight / 2;
    int x0 = AppContext.centerX();
    int w0 = SupportUtils.panelWidth();
    // The previous arrow sits 34 pixels in from the panel's left edge and the next arrow 41 in
    // from its right edge, both 42 above the bottom. The middle point is centred by taking half
    // the restart image's width off the panel centre.
    int[] leftZone = { left + 34, top + height - 42 };
    int[] rightZone = { x0 + w0 - 41, row + rowHeight - 42 };

    touchZones = new int[][] { leftZone, { left + halfWidth - halfImage, halfRowHeight + row + 33 }, rightZone };

    //cell list
    int halfW0 = w0 / 2;
    // Cell x positions mirror each other across the panel: x0+25 pairs with x0+w0-25-28 and x0+57
    // with x0+w0-57-28, since each cell is 28 wide.
    int[] firstCell = { x0 + 25, row + rowHeight - 82 };
    int[] middleCell = { halfW0 + x0 - 14, row + rowHeight - 102 };
    cellRects = new int[][] { firstCell, { x0 + 57, row + rowHeight - 62 }, middleCell, { x0 + w0 - 57 - 28, row + rowHeight - 62 }, { x0 + w0 - 25 - 28, row + rowHeight - 82 } };
    zoneCounts = new int[] { 0, 0 };
    cursorY = 0;
    listX = x0 + 73;
    hudTextX = rowHeight / 2 + row + 5;
    panelBottomY = row + rowHeight - 22;
    // Three buttons 80 pixels apart around the panel centre less 8; with x0=20 and w0=200 they sit
    // at 32, 112 and 192.
    buttonX = new int[] { w0 / 2 + x0 - 8 - 80, w0 / 2 + x0 - 8, w0 / 2 + x0 - 8 + 80 };

    buttonHighlight = new int[] { 0, 0, 0 };
    // Bottom edge of the hp bar; paint clips upward from here by ratioA.
    hudY = ObjectAccessors.gameState() + 10 + 70;

    ratioA = 0;
    entriesA = new SynchronizedList(AppHelper.newEntries());
    entriesB = new SynchronizedList(AppHelper.newEntries());
    // A fresh screen starts on page 1 of 2 until show or toggleMode recomputes pageCount.
    pageNumber = 1;
    pageCount = 2;
}

// The accessors below only return their value while the helper's state check passes.
public static ImageHolder getImgSound() {
    return SharedHelpers.guard() <= 0 ? imgSound : null;
}

public static ImageHolder getImgStop() {
    return AppHelper.guard() <= 0 ? imgStop : null;
}

public static int getPageNumber(Object o) {
    return SupportUtils.guard() < 0 ? ((GameScreen2) o).pageNumber : 0;
}

public static ImageHolder getImgStart() {
    return SupportUtils.guard() <= 0 ? imgStart : null;
}

public static ImageHolder getImgRestart() {
    return SharedHelpers.guard() <= 0 ? imgRestart : null;
}

public static ImageHolder getImgBack() {
    return SharedHelpers.guard() <= 0 ? imgBack : null;
}

public static int getOwnedCount() {
    return StaticHelpers.guard() < 0 ? ownedCount : 0;
}

public static void scrollBy(Object o, int steps) {
    if (StaticHelpers.guard() <= 0) {
        ((GameScreen2) o).scroll(steps);
    }
}

public static int getRatioA(Object o) {
    return SupportUtils.guard() <= 0 ? ((GameScreen2) o).ratioA : 0;
}

public static int[][] getCellRects() {
    return StaticHelpers.guard() <= 0 ? cellRects : null;
}

public static ImageHolder getImgIconC() {
    return Dispatch.guard() > 0 ? imgIconC : null;
}

public static ImageHolder getImgHelp() {
    return GameHelpers.guard() > 0 ? imgHelp : null;
}

public static int getCursorY(Object o) {
    return SupportUtils.guard() <= 0 ? ((GameScreen2) o).cursorY : 0;
}

public static void moveSelectionOf(Object o, int direction) {
    if (CallGuards.guard() < 0) {
        ((GameScreen2) o).moveSelection(direction);
    }
}

public static ImageHolder getImgIconA() {
    return StaticHelpers.guard() < 0 ? imgIconA : null;
}

public static void toggleModeOf(Object o) {
    if (StaticHelpers.guard() < 0) {
        ((GameScreen2) o).toggleMode();
    }
}

public static short[] getShortCodes() {
    return AppContext.guard() <= 0 ? shortCodes : null;
}

public static ImageHolder[] getNumberImages() {
    return Dispatch.guard() >= 0 ? numberImages : null;
}

public static int[] getZoneCounts(Object o) {
    return GameHelpers.guard() > 0 ? ((GameScreen2) o).zoneCounts : null;
}

public static Unit2 getSelectedTower(Object o) {
    return AppContext.guard() <= 0 ? ((GameScreen2) o).selectedTower : null;
}

public static int getRatioB(Object o) {
    return SafeCalls.guard() > 0 ? ((GameScreen2) o).ratioB : 0;
}

public static ImageHolder getImgIconB() {
    return StaticHelpers.guard() <= 0 ? imgIconB : null;
}

public static int[][] getTouchZones() {
    return Dispatch.guard() > 0 ? touchZones : null;
}

public static ImageHolder getImgNext() {
    return SafeCalls.guard() > 0 ? imgNext : null;
}

public static int getLastTouchY(Object o) {
    return SafeCalls.guard() > 0 ? ((GameScreen2) o).lastTouchY : 0;
}

public static void pressButtonOf(Object o, int button) {
    if (GameHelpers.guard() >= 0) {
        ((GameScreen2) o).pressButton(button);
    }
}

public static int getHudY(Object o) {
    return SharedHelpers.guard() < 0 ? ((GameScreen2) o).hudY : 0;
}

public static ImageHolder getImgPause() {
    return StringDecoderE.guard() >= 0 ? imgPause : null;
}

public static void changePageOf(Object o, int direction) {
    if (StaticHelpers.guard() < 0) {
        ((GameScreen2) o).changePage(direction);
    }
}

public static void selectOf(Object o, int index) {
    if (CallGuards.guard() <= 0) {
        ((GameScreen2) o).select(index);
    }
}

public static int getSelectedIndex(Object o) {
    return AppUtils.guard() > 0 ? ((GameScreen2) o).selectedIndex : 0;
}

public static int[] getOffsets() {
    return StaticHelpers.guard() <= 0 ? offsets : null;
}

/**
 * pageCount is recomputed first as the ceiling of the active list size over 5, so 12 units give 2
 * full pages plus 1. Direction 0 goes back one page and any other value goes forward one page.
 */
private void changePage(int direction) {
    int target = 1;
    boolean allMode = AppUtils.isAllMode();
    int extra = 0;
    int pages;
    if (allMode) {
        pages = AppUtils.size(AppUtils.getAllList()) / 5;
        if (AppUtils.size(AppUtils.getAllList()) % 5 > 0) {
            extra = 1;
        }
    } else {
        pages = AppUtils.size(CallGuards.getOwnedList()) / 5;
        if (AppUtils.size(CallGuards.getOwnedList()) % 5 > 0) {
            extra = 1;
        }
    }
    pageCount = pages + extra;
    int current = getPageNumber(this);
    int next;
    // Going back from page 1 returns at once; otherwise the target is current-1, which is never
    // below 1 here.
    if (direction == 0) {
        if (current == 1) {
            return;
        }
        next = current - 1;
        if (next >= 1) {
            target = next;
        }
    } else {
        // Moving forward, target starts as the last page and is clamped to it; with no pages
        // nothing happens.
        target = getPageCount(this);
        if (current == target || target < 1) {
            return;
        }
        next = current + 1;
        if (next <= target) {
            target = next;
        }
    }
    // The page reloads only when the number really changes, so a press at either end does no
    // reload.
    if (target != current) {
        pageNumber = target;
        AppHelper.reloadPage(this);
    }
}

/**
 * Choosing a slot resets scrollOffset, so update grows the detail area again from 0 toward 80.
 */
private void select(int index) {
    selectedIndex = index;
    scrollOffset = 0;
}

/**
 * 0 toggles the list mode, 1 opens a dialog for the selected unit's id if one is selected, and 2
 * goes back. The click sound plays for every index, even when button 1 finds no unit.
 */
private void pressButton(int button) {
    if (button == 0) {
        toggleModeOf(this);
    } else if (button == 1) {
        if (getSelectedTower(this) != null) {
            AppUtils.openDialog(AppHelper.getDialogHost(), 1,
                    SafeCalls.getId(getSelectedTower(this)));
        }
    } else if (button == 2) {
        ObjectAccessors.goBack(GameHelpers.getGame());
    }
    AppUtils.play(StaticHelpers.getClickSound());
}

/**
 * Direction 0 moves one slot right and any other value one slot left, crossing page edges. For
 * example, slot 4 on page 1 of 3 moving right becomes slot 0 of page 2. Slot 4 on the last page
 * stays at 4, and slot 0 on page 1 moving left stays at 0.
 */
private void moveSelection(int direction) {
    int index = getSelectedIndex(this);
    int page = getPageNumber(this);
    int next;
    if (direction == 0) {
        next = index + 1;
    } else {
        next = index - 1;
    }
    int[] ids = getOffsets();
    int newPage;
    if (next >= ids.length) {
        if (page < getPageCount(this)) {
            newPage = page + 1;
            next = 0;
        } else {
            next = ids.length - 1;
            newPage = page;
        }
    } else {
        newPage = page;
    }
    // A step left from slot 0 reaches here with newPage still equal to page, so the decrement
    // moves to the previous page's slot 4.
    if (next < 0) {
        if (page > 1) {
            next = ids.length - 1;
            newPage--;
        } else {
            next = 0;
        }
    }
    // A new slot starts its description at the top and shrinks the detail area so it can grow
    // again.
    if (next != index) {
        selectedIndex = next;
        scrollPos = 0;
        scrollOffset = 0;
    }
    if (newPage != page) {
        pageNumber = newPage;
        AppHelper.reloadPage(this);
    }
}

private void scroll(int steps) {
    // Each step is 12 pixels. The result is clamped to 0..maxScroll of the selected unit's
    // description. An empty slot has no description to scroll.
    if (getSelectedTower(this) == null) {
        return;
    }
    // The new position is stored before the check, then pulled up to 0 when negative; 2 steps add
    // 24 pixels.
    if ((scrollPos = SharedHelpers.getScreen2ScrollPos() + steps * 12) < 0) {
        scrollPos = 0;
    }
    int current = SharedHelpers.getScreen2ScrollPos();
    int max = SafeCalls.maxScroll(Dispatch.getDescription(getSelectedTower(this)));
    if (current > max) {
        scrollPos = max;
    }
}

public static int getPageCount(Object o) {
    return AppContext.guard() < 0 ? ((GameScreen2) o).pageCount : 0;
}

/**
 * While a touch is down it tests the five cells (30x30 boxes), the two page arrows and the three
 * buttons (20x20 boxes starting 5 pixels above and left of each point). A press sets the offset
 * paint uses to lower the item, and a tap runs the action and clears it. With no touch, every
 * press offset is cleared. The description area is then dragged whether or not the touch branch
 * ran.
 */
private void handleTouch() {
    if (AppHelper.hasTouch()) {
        for (int i = 0; i < 5; i++) {
            int[] cell = getCellRects()[i];
            // A tap on the slot already selected does nothing, which keeps its scroll state.
            if (AppUtils.isTouchIn(cell[0], cell[1], 30, 30) && AppHelper.hasTouch()
                    && SupportUtils.isTap() && i != getSelectedIndex(this)) {
                selectOf(this, i);
            }
        }
        int[] leftZone = getTouchZones()[0];
        if (AppUtils.isTouchIn(leftZone[0] - 5, leftZone[1] - 5, 20, 20)) {
            if (AppUtils.isPressed()) {
                getZoneCounts(this)[0] = 1;
            }
            if (AppHelper.hasTouch() && SupportUtils.isTap()) {
                changePageOf(this, 0);
                getZoneCounts(this)[0] = 0;
            }
        }
        int[] rightZone = getTouchZones()[2];
        if (AppUtils.isTouchIn(rightZone[0] - 5, rightZone[1] - 5, 20, 20)) {
            if (AppUtils.isPressed()) {
                getZoneCounts(this)[1] = 1;
            }
            if (AppHelper.hasTouch() && SupportUtils.isTap()) {
                changePageOf(this, 1);
                getZoneCounts(this)[1] = 0;
            }
        }
        int i = 0;
        while (true) {
            // The button positions are read again on each pass, so the loop covers whatever array
            // AppHelper.getButtonX returns.
            int[] xs = AppHelper.getButtonX();
            if (i >= xs.length) {
                break;
            }
            if (AppUtils.isTouchIn(xs[i] - 5, AppContext.buttonY() - 5, 20, 20)) {
                if (AppUtils.isPressed()) {
                    StaticHelpers.getButtonPress()[i] = 1;
                }
                if (AppHelper.hasTouch() && SupportUtils.isTap()) {
                    pressButtonOf(this, i);
                    StaticHelpers.getButtonPress()[i] = 0;
                }
            }
            i++;
        }
    } else {
        int[] press = StaticHelpers.getButtonPress();
        press[0] = 0;
        press[1] = 0;
        press[2] = 0;
        int[] zones = getZoneCounts(this);
        zones[0] = 0;
        zones[1] = 0;
    }
    // The drag area spans the detail column from the top of the screen down to gameState() plus
    // the current detail height, and is used only when a unit is selected.
    if (getSelectedTower(this) != null && AppUtils.isTouchIn(AppHelper.detailX(), 0, AppContext.detailWidth(),
            ObjectAccessors.gameState() + SharedHelpers.getScreen2ScrollOffset())) {
        if (AppUtils.isDragging()) {
            // The first sample of a drag only records its Y, so it moves nothing. Later samples
            // add last minus current Y: moving from 100 up to 90 scrolls 10 pixels further down
            // the text.
            if (getLastTouchY(this) == 0) {
                lastTouchY = Dispatch.touchY();
            }
            int last = getLastTouchY(this);
            int y = Dispatch.touchY();
            int delta = last - y;
            scrollDelta = delta;
            if (delta != 0) {
                scrollPos = delta + SharedHelpers.getScreen2ScrollPos();
                lastTouchY = y;
            }
            // The result is clamped to 0..maxScroll of the selected unit's description, the same
            // range scroll keeps.
            if (SharedHelpers.getScreen2ScrollPos() < 0) {
                scrollPos = 0;
            }
            int current = SharedHelpers.getScreen2ScrollPos();
            int max = SafeCalls.maxScroll(Dispatch.getDescription(getSelectedTower(this)));
            if (current > max) {
                scrollPos = max;
            }
        } else {
            // When the finger lifts, the stored Y is cleared so the next drag does not jump.
            lastTouchY = 0;
        }
    }
}

public static void setCounts(int owned, int total) {
    ownedCount = owned;
    totalCount = total;
}

public static ImageHolder getImgMenu() {
    return SafeCalls.guard() >= 0 ? imgMenu : null;
}

public static void handleTouchOf(Object o) {
    if (AppContext.guard() <= 0) {
        ((GameScreen2) o).handleTouch();
    }
}

/**
 * entriesB is replaced first. Then each non-null unit of the full list whose owner id is 1 is
 * added to the list CallGuards.getOwnedList returns, in full-list order.
 */
public static void refreshOwnedList() {
    entriesB = new SynchronizedList(AppHelper.newEntries());
    for (int i = 0; i < AppUtils.size(AppUtils.getAllList()); i++) {
        Unit2 unit = (Unit2) ObjectAccessors.itemAt(AppUtils.getAllList(), i);
        if (unit != null && SharedHelpers.ownerIdOf(unit) == 1) {
            SharedHelpers.addElement(CallGuards.getOwnedList(), unit);
        }
    }
}

/**
 * The negated AppUtils.isAllMode value is stored in dirty and picks which list sets pageCount. The
 * screen returns to page 1, slot 0. For 10 owned units, 10/5 gives 2 and the remainder 0 adds
 * nothing, so there are 2 pages.
 */
private void toggleMode() {
    int extra = 1;
    boolean allMode = dirty = !AppUtils.isAllMode();
    pageNumber = 1;
    selectedIndex = 0;
    int pages;
    if (allMode) {
        pages = AppUtils.size(AppUtils.getAllList()) / 5;
        if (AppUtils.size(AppUtils.getAllList()) % 5 <= 0) {
            extra = 0;
        }
    } else {
        pages = AppUtils.size(CallGuards.getOwnedList()) / 5;
        if (AppUtils.size(CallGuards.getOwnedList()) % 5 <= 0) {
            extra = 0;
        }
    }
    pageCount = pages + extra;
    AppHelper.reloadPage(this);
    scrollOffset = 0;
}

/**
 * The screen is built on first use and stored in instance; the screen returned is the one
 * SharedHelpers.getGameScreen2 reports.
 */
public static GameScreen2 getInstance() {
    if (SharedHelpers.getGameScreen2() == null) {
        instance = new GameScreen2();
    }
    return SharedHelpers.getGameScreen2();
}

public static ImageHolder getImgIconD() {
    return SupportUtils.guard() <= 0 ? imgIconD : null;
}

public static ImageHolder getImgPrev() {
    return SafeCalls.guard() > 0 ? imgPrev : null;
}

/**
 * The list opens on page 1 with the middle slot (2) selected. The page count uses the same ceiling
 * rule as changePage, so 7 units give 1+1=2 pages.
 */
public void show(SynchronizedList list, int owned, int total) {
    int extra = 1;
    entriesA = list;
    ObjectAccessors.storeCounts(owned, total);
    pageNumber = 1;
    selectedIndex = 2;
    // The page reloads in all mode before pageCount is recomputed below; loadPage reads pageNumber and the mode.
    dirty = true;
    AppHelper.reloadPage(this);
    Dispatch.resetInput();
    if (AppUtils.isAllMode()) {
        int pages = AppUtils.size(list) / 5;
        pageCount = (AppUtils.size(list) % 5 <= 0 ? 0 : extra) + pages;
    } else {
        int pages = AppUtils.size(CallGuards.getOwnedList()) / 5;
        pageCount = (AppUtils.size(CallGuards.getOwnedList()) % 5 <= 0 ? 0 : extra) + pages;
    }
}

@Override
public void update() {
    try {
        int height = SharedHelpers.getScreen2ScrollOffset();
        // The detail area grows 4 pixels per frame and is capped at 80: 78 becomes 82 and is
        // stored as 80.
        if (height < 80) {
            height += 4;
            scrollOffset = height;
            if (height > 80) {
                scrollOffset = 80;
            }
        }
        // The selected unit is looked up by the id in the selected slot, first in the owned list
        // and then, in all mode, in the full list.
        selectedTower = ObjectAccessors.findById(CallGuards.getOwnedList(), getOffsets()[getSelectedIndex(this)]);
        if (AppUtils.isAllMode()) {
            selectedTower = ObjectAccessors.findById(AppUtils.getAllList(),
                    getOffsets()[getSelectedIndex(this)]);
        }
        AppUtils.tick(GameHelpers.getGame());
        // In the first 6 frames of every 10, even frames (0, 2, 4) lower cursorY by 1 to reach -3.
        // Frames 6..9 put it back to 0, so the cursor rises and snaps back.
        int frame = Dispatch.frameCount();
        if (frame % 10 < 6) {
            if (frame % 2 == 0) {
                cursorY = getCursorY(this) - 1;
            }
        } else {
            cursorY = 0;
        }
        Unit2 unit = getSelectedTower(this);
        if (unit != null) {
            // Integer maths in this order: hp 30 of max 120 gives 25 percent, and with a 40-pixel
            // icon that is 25*40/100=10 pixels of bar. A max hp of 0 throws, and the catch skips
            // the rest of the frame.
            ratioA = SafeCalls.getHp(unit) * 100
                    / Dispatch.getMaxHp(unit) * SupportUtils.heightOf(getImgIconD()) / 100;
            // Owned units over all units scaled to the bar image's width: 12 of 48 with a
            // 100-pixel image gives 25 pixels. An empty full list throws and is caught below.
            ratioB = getOwnedCount() * 100 / AppUtils.size(AppUtils.getAllList())
                    * CallGuards.widthOf(getImgPrev()) / 100;
        }
    } catch (Exception e) {
        // errors skip the rest of this frame's update
    }
}

/**
 * The page's first list index is (pageNumber-1)*5, so page 2 covers indexes 5..9. A slot past the
 * list end gets -1, and a null entry leaves that slot's earlier id in place.
 */
public void loadPage() {
    SynchronizedList list = CallGuards.getOwnedList();
    if (AppUtils.isAllMode()) {
        list = AppUtils.getAllList();
    }
    int first = (getPageNumber(this) - 1) * 5;
    for (int n = first; n < first + 5; n++) {
        if (n >= AppUtils.size(list)) {
            getOffsets()[n - first] = -1;
        } else {
            Unit2 unit = (Unit2) ObjectAccessors.itemAt(list, n);
            if (unit != null) {
                getOffsets()[n - first] = SafeCalls.getId(unit);
            }
        }
    }
    AppContext.play(StaticHelpers.getClickSound());
}

@Override
public void handleInput() {
    // Nothing is read while the helper reports busy. Touch is handled only when there is a pointer
    // and neither the popup nor the menu is showing.
    if (!SupportUtils.isBusy()) {
        if (SafeCalls.hasPointer() && !AppContext.isShowing(Dispatch.getPopup())
                && !StaticHelpers.isShowing(GameHelpers.getMenu())) {
            handleTouchOf(this);
        }
        // Each key flag is cleared as it is read so a press acts once. Keys 8 and 2 scroll the
        // description by +1 and -1 steps, 4 moves left, 6 moves right, 13 goes back and 12 toggles
        // the list mode.
        boolean[] keys = ObjectAccessors.getKeys();
        if (keys[8]) {
            keys[8] = false;
            scrollBy(this, 1);
        }
        boolean[] keys1 = ObjectAccessors.getKeys();
        if (keys1[2]) {
            keys1[2] = false;
            scrollBy(this, -1);
        }
        boolean[] keys2 = ObjectAccessors.getKeys();
        if (keys2[4]) {
            keys2[4] = false;
            moveSelectionOf(this, 1);
        }
        boolean[] keys3 = ObjectAccessors.getKeys();
        if (keys3[6]) {
            keys3[6] = false;
            moveSelectionOf(this, 0);
        }
        boolean[] keys4 = ObjectAccessors.getKeys();
        if (keys4[13]) {
            keys4[13] = false;
            ObjectAccessors.goBack(GameHelpers.getGame());
        }
        boolean[] keys5 = ObjectAccessors.getKeys();
        if (keys5[12]) {
            keys5[12] = false;
            toggleModeOf(this);
        }
        AppUtils.clearKeys();
    }
}

/** BACK (event 13) is the back soft key, key flag 13. */
@Override
public void onEvent(int type, Object data) {
    if (type == 13) ObjectAccessors.getKeys()[13] = true;
}

@Override
public void onClose() {
    // The closing flag is set before the base class closes the screen.
    ScreenFlags.closing = true;
    super.onClose();
}

/**
 * Two try blocks. The first draws the panel, the owned bar, the buttons, the mode icon and the
 * selected unit's details, and an exception there returns at once. The second draws the
 * description, the page arrows and the five slots, and an exception there only ends the frame.
 */
@Override
public void paint(GameGraphics g) {
    try {
        AppHelper.drawBackground(GameHelpers.getGame(), g);
        CallGuards.resetColor(g);
        SafeCalls.drawImage(g, getImgStart(), AppContext.centerX(),
                StaticHelpers.baseRow(), 0);
        ImageHolder menuImage = getImgMenu();
        SafeCalls.drawImage(g, menuImage,
                AppContext.centerX() + SupportUtils.panelWidth() / 2
                - CallGuards.widthOf(menuImage) / 2,
                StaticHelpers.baseRow() + 1 - SupportUtils.heightOf(getImgMenu()) / 2, 0);
        // The bar image is drawn inside a clip ratioB pixels wide, so only the owned fraction of
        // it shows. The clip is set, saved and set again through the other helper, then restored
        // after drawing.
        ObjectAccessors.clipRect(g,
                AppContext.centerX() + SupportUtils.panelWidth() / 2
                - CallGuards.widthOf(getImgMenu()) / 2 + 13,
                StaticHelpers.baseRow() + 1 - SupportUtils.heightOf(getImgMenu()) / 2 + 5,
                getRatioB(this), SupportUtils.heightOf(getImgMenu()));
        AppContext.save(g);
        SharedHelpers.clipRect(g,
                AppContext.centerX() + SupportUtils.panelWidth() / 2
                - CallGuards.widthOf(getImgMenu()) / 2 + 13,
                StaticHelpers.baseRow() + 1 - SupportUtils.heightOf(getImgMenu()) / 2 + 5,
                getRatioB(this), SupportUtils.heightOf(getImgMenu()));
        SafeCalls.drawImage(g, getImgPrev(),
                AppContext.centerX() + SupportUtils.panelWidth() / 2
                - CallGuards.widthOf(getImgMenu()) / 2 + 13,
                StaticHelpers.baseRow() + 1 - SupportUtils.heightOf(getImgMenu()) / 2 + 5, 0);
        SafeCalls.restore(g);
        AppHelper.resetClip(g);
        CallGuards.resetColor(g);
        SafeCalls.drawImage(g, getImgPause(), AppHelper.getButtonX()[0],
                AppContext.buttonY() + StaticHelpers.getButtonPress()[0], 0);
        SafeCalls.drawImage(g, getImgBack(), AppHelper.getButtonX()[1],
                AppContext.buttonY() + StaticHelpers.getButtonPress()[1], 0);
        SafeCalls.drawImage(g, getImgSound(), AppHelper.getButtonX()[2],
                AppContext.buttonY() + StaticHelpers.getButtonPress()[2], 0);
        int x;
        int press;
        int transform;
        int y;
        ImageHolder modeImage;
        // Both modes draw the same 17x17 region over the middle button; only the transform, 0 in
        // all mode and 1 otherwise, differs.
        if (AppUtils.isAllMode()) {
            modeImage = getImgHelp();
            x = AppHelper.getButtonX()[1];
            y = AppContext.buttonY();
            press = StaticHelpers.getButtonPress()[1];
            transform = 0;
        } else {
            modeImage = getImgHelp();
            x = AppHelper.getButtonX()[1];
            y = AppContext.buttonY();
            press = StaticHelpers.getButtonPress()[1];
            transform = 1;
        }
        CallGuards.drawRegion(g, modeImage, 0, 0, 17, 17, transform, x, y + press, 0);
        if (getSelectedTower(this) != null) {
            ObjectAccessors.clipRect(g, AppContext.centerX() + 30,
                    StaticHelpers.baseRow() + 13, SupportUtils.panelWidth() - 60,
                    SupportUtils.heightValue() / 2);
            AppContext.save(g);
            SharedHelpers.clipRect(g, AppContext.centerX() + 30,
                    StaticHelpers.baseRow() + 13, SupportUtils.panelWidth() - 60,
                    SupportUtils.heightValue() / 2);
            AppUtils.drawPreview(getSelectedTower(this), g, SharedHelpers.getButtonTop(),
                    SafeCalls.previewY());
            SafeCalls.restore(g);
            CallGuards.resetColor(g);
            AppHelper.resetClip(g);
            GameFont titleFont = AppUtils.titleFont();
            StringBuilder builder = new StringBuilder();
            String prefix;
            // Units above level 0 get a prefix made from two decoded pieces around the level
            // number; others get the value of AppHelper.newEntries() as the prefix.
            if (GameHelpers.getLevel(getSelectedTower(this)) > 0) {
                StringBuilder levelBuilder = new StringBuilder();
                CallGuards.append(levelBuilder, StaticHelpers.sliceData(getShortCodes(), 238, 3, 2216));
                SharedHelpers.append(levelBuilder, GameHelpers.getLevel(getSelectedTower(this)));
                CallGuards.append(levelBuilder, SharedHelpers.decode(getShortCodes(), 241, 1, 1347));
                prefix = GameHelpers.defaultText(levelBuilder);
            } else {
                prefix = AppHelper.newEntries();
            }
            CallGuards.append(builder, prefix);
            CallGuards.append(builder, SupportUtils.getName(getSelectedTower(this)));
            String title = GameHelpers.defaultText(builder);
            int left = AppContext.centerX();
            AppUtils.drawString(titleFont, g, title,
                    SupportUtils.panelWidth() / 2 + left, StaticHelpers.baseRow() + 15, 2);
            GameFont valueFont = SharedHelpers.getDefaultFont();
            StringBuilder valueBuilder = new StringBuilder();
            CallGuards.append(valueBuilder, AppContext.sliceData(getShortCodes(), 242, 3, 3176));
            SharedHelpers.append(valueBuilder, SupportUtils.getValue(getSelectedTower(this)));
            AppUtils.drawString(valueFont, g,
                    GameHelpers.defaultText(valueBuilder), AppContext.centerX() + 30,
                    ObjectAccessors.gameState() - 2, 0);
            SafeCalls.drawImage(g, getImgIconA(), AppContext.centerX() + 36,
                    ObjectAccessors.gameState() + 10, 0);
            int barLeft = AppContext.centerX();
            int barBottom = getHudY(this);
            int barHeight = getRatioA(this);
            // The hp bar is clipped to 7 pixels wide and ratioA pixels tall, ending at hudY. A bar
            // of 10 shows only the bottom 10 pixels of the icon.
            ObjectAccessors.clipRect(g, barLeft + 36, barBottom - barHeight, 7, barHeight);
            AppContext.save(g);
            int clipLeft = AppContext.centerX();
            int clipBottom = getHudY(this);
            int clipHeight = getRatioA(this);
            SharedHelpers.clipRect(g, clipLeft + 36, clipBottom - clipHeight, 7, clipHeight);
            SafeCalls.drawImage(g, getImgIconD(), AppContext.centerX() + 36,
                    ObjectAccessors.gameState() + 10, 0);
            SafeCalls.restore(g);
            AppHelper.resetClip(g);
            CallGuards.resetColor(g);
            // The grade picks one of the seven number images made in the constructor.
            SafeCalls.drawImage(g,
                    getNumberImages()[ObjectAccessors.getGrade(getSelectedTower(this))],
                    AppContext.centerX() + 39 - 5 + 14, ObjectAccessors.gameState() + 12, 0);
        }
    } catch (Exception e) {
        return;
    }
    try {
        ObjectAccessors.clipRect(g, AppHelper.detailX(),
                ObjectAccessors.gameState(), AppContext.detailWidth() + 5,
                SharedHelpers.getScreen2ScrollOffset() + 8);
        AppContext.save(g);
        SharedHelpers.clipRect(g, AppHelper.detailX(),
                ObjectAccessors.gameState(), AppContext.detailWidth() + 5,
                SharedHelpers.getScreen2ScrollOffset() + 8);
        if (getSelectedTower(this) != null) {
            SafeCalls.drawImage(g, getImgIconB(), AppHelper.detailX(),
                    ObjectAccessors.gameState(), 0);
        }
        SafeCalls.restore(g);
        AppHelper.resetClip(g);
        CallGuards.resetColor(g);
        ObjectAccessors.clipRect(g, AppHelper.detailX(),
                ObjectAccessors.gameState() + 1, AppContext.detailWidth(),
                SharedHelpers.getScreen2ScrollOffset() + 5);
        AppContext.save(g);
        SharedHelpers.clipRect(g, AppHelper.detailX(),
                ObjectAccessors.gameState() + 1, AppContext.detailWidth(),
                SharedHelpers.getScreen2ScrollOffset() + 5);
        Unit2 unit = getSelectedTower(this);
        if (unit != null) {
            TextBlock description = Dispatch.getDescription(unit);
            if (description != null && AppHelper.getLines(description) != null) {
                StaticHelpers.drawText(description, g, SharedHelpers.getScreen2ScrollPos());
            }
        }
        SafeCalls.restore(g);
        AppHelper.resetClip(g);
        // Page arrows appear in all mode, or in owned mode when more than five units are owned.
        // The previous arrow shows after page 1, the next arrow before the last page, and each is
        // lowered by its press offset.
        if (!AppUtils.isAllMode() && AppUtils.size(CallGuards.getOwnedList()) > 5
                || AppUtils.isAllMode()) {
            if (getPageNumber(this) > 1) {
                ImageHolder arrow = getImgIconC();
                int[] zone = getTouchZones()[0];
                SafeCalls.drawImage(g, arrow, zone[0], zone[1] + getZoneCounts(this)[0], 0);
            }
            if (getPageNumber(this) < getPageCount(this)) {
                ImageHolder arrow = getImgStop();
                int[] zone = getTouchZones()[2];
                SafeCalls.drawImage(g, arrow, zone[0], zone[1] + getZoneCounts(this)[1], 0);
            }
        }
        for (int i = 0; i < getOffsets().length; i++) {
            int lift;
            int bob;
            int emptyFrame;
            // The selected slot is raised 10 pixels and bobs with cursorY, and the cursor image is
            // drawn under it. An empty selected slot uses empty-frame 1 instead of 0.
            if (i == getSelectedIndex(this)) {
                bob = getCursorY(this);
                ImageHolder cursor = getImgRestart();
                int[] cell = getCellRects()[i];
                SafeCalls.drawImage(g, cursor, cell[0] + 10, cell[1] + bob + 29 - 10, 0);
                lift = -10;
                emptyFrame = 1;
            } else {
                lift = 0;
                bob = 0;
                emptyFrame = 0;
            }
            Unit2 cellUnit = ObjectAccessors.findById(CallGuards.getOwnedList(),
                    getOffsets()[i]);
            if (AppUtils.isAllMode()) {
                cellUnit = ObjectAccessors.findById(AppUtils.getAllList(), getOffsets()[i]);
            }
            // Each unit's frame is chosen by its grade, with its value drawn 14 pixels in. A lock
            // image covers level-0 units, frame 7 marks the selected slot and frame 8 marks units
            // with owner id 1.
            if (cellUnit != null) {
                Sprite2 cellSprite = AppContext.cellSprite();
                byte grade = ObjectAccessors.getGrade(cellUnit);
                int[] cell = getCellRects()[i];
                SharedHelpers.drawFrame(cellSprite, grade, cell[0], cell[1] + bob + lift, 0, 0, g);
                int number = SharedHelpers.unitValueOf(cellUnit);
                int[] numberCell = getCellRects()[i];
                AppUtils.drawNumber(g, number, numberCell[0] + 14, numberCell[1] + 14 + bob + lift, 0,
                        CallGuards.numberFont());
                int[] iconCell = getCellRects()[i];
                AppContext.drawIcon(cellUnit, g, iconCell[0], iconCell[1] + bob + lift);
                if (GameHelpers.getLevel(cellUnit) == 0) {
                    ImageHolder lockImage = getImgNext();
                    int[] lockCell = getCellRects()[i];
                    SafeCalls.drawImage(g, lockImage, lockCell[0], lockCell[1] + bob + lift, 0);
                }
                if (i == getSelectedIndex(this)) {
                    Sprite2 markSprite = AppContext.cellSprite();
                    int[] markCell = getCellRects()[i];
                    SharedHelpers.drawFrame(markSprite, 7, markCell[0], markCell[1] + bob + lift, 0, 0, g);
                }
                if (SharedHelpers.ownerIdOf(cellUnit) == 1) {
                    Sprite2 markSprite = AppContext.cellSprite();
                    int[] markCell = getCellRects()[i];
                    SharedHelpers.drawFrame(markSprite, 8, markCell[0], markCell[1] + bob + lift, 0, 0, g);
                }
            } else {
                // Empty slots are drawn one pixel up and left of the cell corner.
                Sprite2 emptySprite = GameHelpers.emptySlotSprite();
                int[] cell = getCellRects()[i];
                SharedHelpers.drawFrame(emptySprite, emptyFrame, cell[0] - 1, cell[1] - 1 + bob + lift, 0, 0, g);
            }
        }
    } catch (Exception e) {
        // errors skip the rest of this frame's drawing
    }
}


// Encoded text data, read through the sliceData helpers.
private static final short[] shortCodes = {992, 957, 942, 939, 942, 957, 992, 1022, 1016, 993, 959, 929, 936, 3231, 3266, 3281, 3284, 3281, 3266, 3231, 3203, 3230, 3264, 3294, 3287, 1866, 1815, 1796, 1793, 1796, 1815, 1866, 1879, 1878, 1867, 1813, 1803, 1794, 1865, 1812, 1799, 1794, 1799, 1812, 1865, 1878, 1864, 1814, 1800, 1793, 2189, 2256, 2243, 2246, 2243, 2256, 2189, 2195, 2188, 2258, 2252, 2245, 2044, 1953, 1970, 1975, 1970, 1953, 2044, 2017, 2045, 1955, 1981, 1972, 559, 626, 609, 612, 609, 626, 559, 561, 567, 558, 624, 622, 615, 1071, 1138, 1121, 1124, 1121, 1138, 1071, 1076, 1070, 1136, 1134, 1127, 374, 299, 312, 317, 312, 299, 374, 364, 375, 297, 311, 318, 2398, 2307, 2320, 2325, 2320, 2307, 2398, 2375, 2399, 2305, 2335, 2326, 1987, 1950, 1933, 1928, 1933, 1950, 1987, 831, 865, 895, 886, 2768, 2701, 2718, 2715, 2718, 2701, 2768, 2766, 2763, 2769, 2703, 2705, 2712, 1123, 1086, 1069, 1064, 1069, 1086, 1123, 1149, 1145, 1122, 1084, 1058, 1067, 2871, 2922, 2937, 2940, 2937, 2922, 2871, 2857, 2862, 2870, 2920, 2934, 2943, 3126, 3179, 3192, 3197, 3192, 3179, 3126, 3112, 3105, 3127, 3177, 3191, 3198, 444, 481, 498, 503, 498, 481, 444, 418, 426, 445, 483, 509, 500, 1746, 1679, 1692, 1689, 1692, 1679, 1746, 1743, 1741, 1747, 1677, 1683, 1690, 2043, 1958, 1973, 1968, 1973, 1958, 2043, 2022, 2021, 2042, 1956, 1978, 1971, 1109, 1032, 1051, 1054, 1051, 1032, 1109, 1096, 1096, 1108, 1034, 1044, 1053, 2276, 2270, 2182, 1379, 3078, 3079, 3142};

    public static int value;
    public int[] scores;
    public int total;
    public static boolean dragging;
    public static boolean busy;
    public static boolean tap;
    public static GlyphFont numberFont = GlyphFont.small;
    public static ImageHolder clickSound;

/**
 * Zeros every button highlight and clears the tap and drag flags.
 */
public static void clearKeys() {
    java.util.Arrays.fill(buttonHighlight, 0);
    tap = false;
    dragging = false;
}

    /** The screen that Back returns to: the one the unit list was opened over. */
    public static GameScreen backScreen;

    /** Opens the unit list with the server's units (MessageSender.UNITS), over the screen shown now. */
    public static void open(java.io.DataInputStream in) throws java.io.IOException {
        // Reads two shorts for the owned and total counts, then a short unit count; zero or a
        // negative count leaves the list empty. Each unit's fields are read in a fixed order: int
        // id, byte type, two UTF strings, int level, byte grade, int hp, int maxHp, int value,
        // byte owner id. A read failure throws before the screen changes.
        int owned = in.readShort();
        int total = in.readShort();
        SynchronizedList list = new SynchronizedList(AppHelper.newEntries());
        for (int i = in.readShort(); i > 0; i--) {
            Unit2 unit = new Unit2();
            unit.id = in.readInt();
            unit.type = in.readByte();
            unit.label = in.readUTF();
            unit.tag = in.readUTF();
            unit.level = in.readInt();
            unit.grade = in.readByte();
            unit.hp = in.readInt();
            unit.maxHp = in.readInt();
            unit.value = in.readInt();
            unit.ownerId = in.readByte();
            unit.description();
            list.addElement(unit);
        }
        // The current screen is saved before this one is shown, so Back returns to the screen that
        // was up when the units arrived.
        backScreen = FrameRenderer.currentScreen;
        GameScreen2 screen = getInstance();
        // The full list is stored before refreshOwnedList runs, and show then computes pages from
        // the rebuilt lists.
        entriesA = list;
        refreshOwnedList();
        screen.show(list, owned, total);
        SafeCalls.goTo(screen);
    }
}
