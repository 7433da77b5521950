/*
 * Shows text boxes over the game and runs their per-frame layout, input, drawing and closing.
 * showMenu and createMenu size a box from the screen width and the wrapped text, make it the
 * current popup and add it to the actor list. showDialog and showSplitDialog build on
 * GameHelpers.createPopup to open a scrolling dialog or a paged message whose button sends event
 * 8000 back to onEvent. Each frame, updateLayout places the box, counts down its duration and the
 * shared delayFrames counter, and drops the box once it is spent. updateState turns key flags and
 * touch drags into scrolling and widget focus, and drawSelf paints the panel, icons, styled lines
 * and slot icons. The popups share static state (scrollOffset, activeMenu, activeDialog, the
 * pending message, scroller, delayFrames), and most field reads go through static getters that
 * return 0 or null unless a global status check passes.
 */
package app.game;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.StringDecoderE;
import app.game.Limits;

import app.util.SafeCalls;
import app.util.ObjectAccessors;
import app.util.AppUtils;
import app.game.FrameRenderer;

/**
 * Receives the events its own buttons send through onEvent, and is drawn and updated as a sprite
 * by the frame loop.
 */
public class PopupMenu extends BaseSprite implements ChartListener {
    public static int soundKey;

    /**
     * One scroll offset in pixels shared by all popups, written by clampScroll and by the
     * touch-drag path of updateState. Both paths clamp it between 0 and SafeCalls.getMaxScroll for
     * the box being scrolled.
     */
    public static int scrollOffset;
    /**
     * Both clocks are set to Dispatch.nowMillis() when a box is built. While a counter line is
     * drawn, lastClockMs moves every frame, but lastStepMs moves only once 1000 ms have passed
     * since Dispatch.getLastTime().
     */
    public static long lastClockMs;
    public static long lastStepMs;
    /**
     * The page currently shown by showSplitDialog. Event 8000 replaces it with each following page
     * and sets it to null after the last page.
     */
    public static PopupMenu activeMenu;
    /**
     * The box opened by showDialog. Event 1001 clears it together with the scroller and the
     * current popup.
     */
    public static PopupMenu activeDialog;
    /**
     * A message queued by showMessage while another menu is open. When a paged message closes, the
     * event 8000 path sends the text from AppUtils.getPendingText() and then clears both of these
     * fields.
     */
    public static String pendingText;
    public static Monster pendingSource;
    /**
     * Created by showDialog and set to null by event 1001.
     */
    public static FlingScroller scroller;
    /**
     * Reset to false on every build and set to true only when the owner's kind is 5.
     */
    public static boolean isModal;
    /**
     * Set to 10 by every build. updateLayout writes back one less than StaticHelpers.getDelay()
     * while that value is above 0, and event 8000 is ignored until it is 0 or less, so a fresh
     * page cannot be skipped at once.
     */
    public static int delayFrames;
    public static int defaultLimit = 7;
    public static PopupMenu current;
    public static PopupMenu instance;
    public static SynchronizedList entries;
    /** The popups shown over the game, each updated and drawn every frame. */
    public static SynchronizedList actorList = new SynchronizedList(null);
    public static JobQueue jobs;
    public static OrbitSprite orbit;
    public static Widget itemWidget;
    public static ImageHolder emptySlot;
    public static ImageHolder defaultIcon;
    public static ImageHolder moreIcon;
    public static String closeTitle;
    public static String title;
    public static String sessionKey;
    public static boolean touched;
    public static int flags;
    public static int textColor;
    public static int size;
    public int selection;
    public int offset;
    public int index;
    public int count;
    public int itemCount;
    public int maxScroll;
    public int seed;
    public int limit;
    public int totalHeight;
    public int scrollStep;
    public long startTime;
    public byte code;
    public byte itemTotal;
    public boolean visible;
    public String[] lines;
    public Widget selected;
    public Animation animation;
    public BattlePoint point;
    /**
     * Text table read only through getLookupTable. Each decode call passes a start offset, a
     * length and a key, and the results serve as log text, line prefixes and separators.
     */
    private static final short[] lookupTable = {
        (short)1572,(short)1569,(short)1569,(short)1605,(short)1589,(short)1578,(short)1589,(short)1892,(short)1835,(short)1840,(short)1833,(short)1833,(short)2088,(short)2099,(short)2090,(short)2090,(short)2071,(short)2076,(short)2069,(short)2048,(short)2121,(short)2132,(short)1991,(short)271,(short)266,(short)266,
        (short)366,(short)286,(short)257,(short)286,(short)2457,(short)2518,(short)2509,(short)2516,(short)2516,(short)1097,(short)1106,(short)1099,(short)1099,(short)1900,(short)1900,(short)1947,(short)2369,(short)2425,(short)1545,(short)879,(short)1235,(short)325,(short)325,(short)1975,(short)2608,(short)2542,
        (short)795,(short)2145,(short)1723,
    };

    /**
     * Counted down by one per updateLayout call while above 1, and used as the vertical start of
     * the text rows.
     */
    public int listOffset;
    public int posY;
    ImageHolder icon;
    public int height;
    int itemIndex;
    /**
     * Frames the box has left. updateLayout lowers it by one per frame, and the box leaves the
     * lists once it reaches 0.
     */
    public int duration;
    /**
     * Filled from a parsed counter line, from the item count minus one, or by open.
     */
    public int selectionValue;
    /**
     * Set to 5 by showDialog and by the layout case where a target or widget is present, otherwise
     * 0.
     */
    public int bottomMargin;
    public String[] wordLines;
    public int state;
    /**
     * When set, its label is drawn at the top left, and updateLayout keeps the box only while it
     * is the focused menu.
     */
    public Monster owner;
    /**
     * Pages of a split message, with itemIndex pointing at the page on screen.
     */
    String[] items;
    /**
     * The page button built by showSplitDialog and carried from page to page.
     */
    public Widget primaryWidget;
    public Widget secondaryWidget;
    public Widget focusWidget;
    public int posX;
    public int topMargin;
    private int tag;
    public int width = 100;
    boolean active = false;
    public boolean closing = false;
    public byte alpha = (byte) 0;
    public byte style = (byte) 0;
    /**
     * Slot icon counts for the two-row layout in drawSelf. rightCount is the top row, leftCount
     * the bottom row, and extraCount the filled icons that spill into the bottom row.
     */
    int leftCount = 0;
    int rightCount = 0;
    int extraCount = 0;
    public boolean extraFlag = false;
    /**
     * Tick distance of the last touch-drag sample, which is also the number of pixels scrolled.
     */
    int indexDelta = 0;
    /**
     * Tick count of the last drag sample. It is 0 when nothing is touching, so the next drag
     * starts fresh.
     */
    int lastSelected = 0;

    /**
     * Like the other static getters below, this returns the field only when its global status call
     * passes the test, and 0 or null otherwise.
     */
    public static int getExtraCount(Object o) {
        return SupportUtils.getInputState() < 0 ? ((PopupMenu) o).extraCount : 0;
    }

    /**
     * Scrolls by whole rows, but only while SupportUtils.getInputState() is negative. Otherwise
     * the call does nothing.
     */
    public static void scrollBy(Object o, int i) {
        if (SupportUtils.getInputState() < 0) {
            ((PopupMenu) o).clampScroll(i);
        }
    }

    public static int getTag(Object o) {
        return GameHelpers.getStatusFlag() >= 0 ? ((PopupMenu) o).tag : 0;
    }

    public static ImageHolder getIcon(Object o) {
        return AppHelper.getActiveIndex() < 0 ? ((PopupMenu) o).icon : null;
    }

    public static String[] getItems(Object o) {
        return Dispatch.getItemCount() > 0 ? ((PopupMenu) o).items : null;
    }

    public static int getLastSelected(Object o) {
        return GameHelpers.getStatusFlag() > 0 ? ((PopupMenu) o).lastSelected : 0;
    }

    public static int getRightCount(Object o) {
        return StaticHelpers.getInputState() < 0 ? ((PopupMenu) o).rightCount : 0;
    }

    public static int getLeftCount(Object o) {
        return AppUtils.getStatusCode() >= 0 ? ((PopupMenu) o).leftCount : 0;
    }

    /**
     * Returns null when StringDecoderE.getSeed() is 0 or less, and every decode call in this class
     * receives that result.
     */
    public static short[] getLookupTable() {
        return StringDecoderE.getSeed() > 0 ? lookupTable : null;
    }

    /**
     * Builds a timed box with an optional owner and a bottom icon tag, makes it the current popup
     * and adds it to the actor list.
     */
    public static PopupMenu showMenu(String text, int duration, Monster owner, int tag) {
        Dispatch.debugPrint(SharedHelpers.decode(getLookupTable(), 0, 7, 1637));
        Dispatch.debugPrint(StaticHelpers.resolve(StaticHelpers.getCurrentScene()) != null
                ? AppContext.decodeText(getLookupTable(), 7, 5, 1861)
                : AppHelper.decodeText(getLookupTable(), 12, 4, 2118));
        // Blocks event 8000 for the first frames of the new box.
        delayFrames = 10;
        PopupMenu menu = new PopupMenu();
        // Width is the screen width minus 30, minus the game view's left inset when the view is
        // shown, capped at 320. For example, a 480-pixel screen with no inset gives 450, capped to
        // 320, and a 240-pixel screen with an inset of 20 gives 190.
        int available = StaticHelpers.getScreenWidth();
        GameView2 view = GameHelpers.getGameView();
        int inset = StaticHelpers.isSet(view) ? SharedHelpers.startXOf(view) : 0;
        available -= 30;
        if ((menu.width = available - inset) > 320) {
            menu.width = 320;
        }
        // A short text gets a 64-pixel box, and a 128-pixel screen then forces 128, overriding
        // both earlier widths.
        if (SupportUtils.measureText(text) < 10) {
            menu.width = 64;
        }
        if (StaticHelpers.getScreenWidth() == 128) {
            menu.width = 128;
        }
        // Wraps the text to the box width less 10 pixels of padding.
        String[] lines = menu.wordLines = SafeCalls.wrapText(AppContext.getTitleFont(), text,
                AppUtils.getWidth(menu) - 10);
        menu.duration = duration;
        menu.owner = owner;
        menu.tag = tag;
        // Makes this box the one that drawTimed paints.
        Actor.currentPopup = menu;
        int offset = ObjectAccessors.getListOffset(menu);
        // Twelve pixels per line plus 15 minus the list offset plus 10. Three lines at offset 0
        // give 36 + 15 + 10 = 61, and the result is capped at screen height minus 80.
        int height = menu.height = lines.length * 12 + (15 - offset) + 10;
        int screenHeight = SharedHelpers.getScreenHeight();
        if (height > screenHeight - 80) {
            menu.height = screenHeight - 80;
        }
        menu.topMargin = 10;
        if (StaticHelpers.isSet(GameHelpers.getGameView())) {
            menu.topMargin = 0;
        }
        // Adds the box to the list whose entries are laid out and counted down every frame.
        SharedHelpers.addElement(GameHelpers.getActorList(), menu);
        isModal = false;
        // An owner of kind 5 makes the box modal and notifies the game loop view with the sound
        // key.
        if (owner != null && AppContext.getKind(owner) == 5) {
            isModal = true;
            SupportUtils.notifyView(GameHelpers.getGameLoop(), AppHelper.getSoundKey(), 1);
        }
        // Replaces the capped height with SafeCalls.measureHeight(menu) + 15.
        menu.height = SafeCalls.measureHeight(menu) + 15;
        // Restarts both counter clocks from the same instant.
        lastClockMs = lastStepMs = Dispatch.nowMillis();
        return menu;
    }

    /**
     * Opens a bottom dialog for the text, with a fling scroller over its lines.
     */
    public static void showDialog(String text, int duration, Monster owner) {
        // For any owner not of kind 5, the game loop's refresh is switched off when the loop is
        // present.
        if (AppContext.getKind(owner) != 5) {
            GameLoop gameLoop = GameHelpers.getGameLoop();
            if (Limits.isPresent(gameLoop)) {
                gameLoop.refreshFlag = false;
            }
        }
        Actor.popupOpen = true;
        PopupMenu menu = GameHelpers.createPopup(text, duration, owner);
        activeDialog = menu;
        menu.bottomMargin = 5;
        int centerX = StaticHelpers.getScreenWidth() / 2;
        PopupMenu activeMenu1 = StaticHelpers.getActiveMenu();
        // Centres the box horizontally. On a 320-pixel screen with a width of 200, this gives 160
        // - 100 - 1 = 59.
        menu.posX = centerX - AppUtils.getWidth(activeMenu1) / 2 - 1;
        int screenHeight = SharedHelpers.getScreenHeight();
        PopupMenu activeMenu2 = StaticHelpers.getActiveMenu();
        // Sits the box 20 pixels above the bottom of the screen.
        activeMenu1.posY = screenHeight - 20 - SafeCalls.measureHeight(activeMenu2);
        activeMenu2.itemIndex = 0;
        // The dialog holds its whole text as a single page.
        activeMenu2.items = new String[]{ text };
        FlingScroller flingScroller = scroller = new FlingScroller();
        PopupMenu activeMenu3 = StaticHelpers.getActiveMenu();
        // Rows are 12 pixels high. The scroll area starts one row below the box top less its
        // padding, and is the box width plus 2 wide and its height minus 25 tall.
        StaticHelpers.setupScroller(flingScroller, AppHelper.getTexts(activeMenu3).length, 12,
                SafeCalls.getX(activeMenu3),
                SafeCalls.getY(activeMenu3) - SafeCalls.getPadding(activeMenu3) + 12,
                AppUtils.getWidth(activeMenu3) + 2, SafeCalls.measureHeight(activeMenu3) - 25, true,
                1);
        AppHelper.refreshScreen(StaticHelpers.getItemWidget());
    }

    /**
     * Stores the message first, so that it stays queued when a menu is already open.
     */
    public static void showMessage(String text, Monster source) {
        pendingText = text;
        pendingSource = source;
        // With no active menu, the message is sent at once with a 100000-frame duration and the
        // queue is emptied.
        if (SharedHelpers.getActiveMenu() == null) {
            SafeCalls.sendDialog(text, 100000, source);
            pendingText = null;
            pendingSource = null;
        }
    }

    /**
     * Splits the text into pages on a one-character separator and shows the first page with a Next
     * or Close button.
     */
    public static void showSplitDialog(String text, int duration, Monster owner) {
        StringBuilder builder = new StringBuilder();
        Limits.append(builder, SafeCalls.decodeText(getLookupTable(), 16, 6, 2164));
        Limits.append(builder, text);
        Dispatch.debugPrint(GameHelpers.buildString(builder));
        // A limit of 0 is passed to the split helper, and pages[0] is read below, so the split
        // result must hold at least one page.
        String[] pages = GameHelpers.split(text, AppHelper.decodeText(getLookupTable(), 22, 1, 1997), 0);
        Actor.popupOpen = true;
        PopupMenu menu = GameHelpers.createPopup(pages[0], duration, owner);
        activeMenu = menu;
        menu.itemIndex = 0;
        menu.items = pages;
        String nextTitle = GameHelpers.getNextTitle();
        // A single page gets the close title straight away.
        String buttonTitle = pages.length == 1 ? ObjectAccessors.getCloseTitle() : nextTitle;
        // the button sends event 8000 back to the popup to show the next page
        SharedHelpers.getActiveMenu().primaryWidget = new Widget(buttonTitle, SharedHelpers.getActiveMenu(), 8000, null);
        // Puts the button 35 pixels left of the screen centre and 35 pixels above the bottom.
        Limits.findWidget(SharedHelpers.getActiveMenu()).offsetX = StaticHelpers.getScreenWidth() / 2 - 35;
        Limits.findWidget(SharedHelpers.getActiveMenu()).offsetY = SharedHelpers.getScreenHeight() - 35;
        AppHelper.refreshScreen(StaticHelpers.getItemWidget());
    }

    /**
     * Moves the shared scroll offset by whole 12-pixel rows and clamps it. For example, offset -1
     * from a current value of 6 gives -6, which is clamped to 0.
     */
    private void clampScroll(int offset) {
        if ((scrollOffset = SharedHelpers.getPopupScrollOffset() + offset * 12) < 0) {
            scrollOffset = 0;
        }
        // The upper clamp reads the offset back through SharedHelpers, then compares it with this
        // box's maximum scroll.
        int current = SharedHelpers.getPopupScrollOffset();
        int max = SafeCalls.getMaxScroll(this);
        if (current > max) {
            scrollOffset = max;
        }
    }

    /**
     * Builds the same box as showMenu, but without a tag and without the final measureHeight
     * adjustment, so the capped line-count height stays in place.
     */
    public static PopupMenu createMenu(String text, int duration, Monster owner) {
        Dispatch.debugPrint(SupportUtils.decodeSegment(getLookupTable(), 23, 7, 334));
        Dispatch.debugPrint(StaticHelpers.resolve(StaticHelpers.getCurrentScene()) != null
                ? AppHelper.decodeText(getLookupTable(), 30, 5, 2488)
                : AppContext.decodeText(getLookupTable(), 35, 4, 1063));
        delayFrames = 10;
        PopupMenu menu = new PopupMenu();
        int available = StaticHelpers.getScreenWidth();
        GameView2 view = GameHelpers.getGameView();
        int inset = StaticHelpers.isSet(view) ? SharedHelpers.startXOf(view) : 0;
        available -= 30;
        if ((menu.width = available - inset) > 320) {
            menu.width = 320;
        }
        if (SupportUtils.measureText(text) < 10) {
            menu.width = 64;
        }
        if (StaticHelpers.getScreenWidth() == 128) {
            menu.width = 128;
        }
        String[] lines = menu.wordLines = SafeCalls.wrapText(AppContext.getTitleFont(), text,
                AppUtils.getWidth(menu) - 10);
        menu.duration = duration;
        menu.owner = owner;
        Actor.currentPopup = menu;
        int offset = ObjectAccessors.getListOffset(menu);
        int height = menu.height = lines.length * 12 + (15 - offset) + 10;
        int screenHeight = SharedHelpers.getScreenHeight();
        if (height > screenHeight - 80) {
            menu.height = screenHeight - 80;
        }
        menu.topMargin = 10;
        if (StaticHelpers.isSet(GameHelpers.getGameView())) {
            menu.topMargin = 0;
        }
        SharedHelpers.addElement(GameHelpers.getActorList(), menu);
        isModal = false;
        if (owner != null && AppContext.getKind(owner) == 5) {
            isModal = true;
            SupportUtils.notifyView(GameHelpers.getGameLoop(), AppHelper.getSoundKey(), 1);
        }
        lastClockMs = lastStepMs = Dispatch.nowMillis();
        return menu;
    }

    /**
     * Index of the page on screen, read through a status-gated getter like the ones above.
     */
    public static int getIndex(Object o) {
        return AppUtils.getStatusCode() >= 0 ? ((PopupMenu) o).itemIndex : 0;
    }

    /**
     * Event codes are tested one after another, and since eventId holds a single value, at most
     * one branch runs.
     */
    @Override
    public void onEvent(int eventId, Object data) {
        // Logs the text under the session key and then clears the session and the pending state,
        // even when the logging throws.
        if (eventId == 1000) {
            try {
                SharedHelpers.logDebugMessage(SupportUtils.getSessionKey(), (String) data);
            } catch (Exception e) {
                AppContext.logError(e);
            }
            AppUtils.clearSession(SupportUtils.getSessionKey());
            StaticHelpers.clearPending();
        }

        // Closes the dialog: the scroller, the current popup and activeDialog go, and the game
        // loop refreshes again. When connected, the item menu selection resets and its banner
        // timer is set to 10.
        if (eventId == 1001) {
            scroller = null;
            Actor.currentPopup = null;
            activeDialog = null;
            GameHelpers.getGameLoop().refreshFlag = true;
            Actor.popupOpen = false;
            if (Dispatch.isConnected()) {
                BitmapObject itemMenu = Dispatch.getItemMenu(GameHelpers.getGameLoop());
                itemMenu.selection = 0;
                SharedHelpers.currentBannerOf(itemMenu).timer = 10;
            }
        }

        // show the next page of a split message, or close when the last one was shown
        if (eventId == 8000 && StaticHelpers.getDelay() <= 0) {
            PopupMenu current = SharedHelpers.getActiveMenu();
            // With 3 pages, a press while page 2 is shown gives a nextIndex of 3, which is at
            // least the page count, so the message closes.
            int nextIndex = getIndex(current) + 1;
            String[] items = getItems(current);
            if (nextIndex >= items.length) {
                Actor.currentPopup = null;
                activeMenu = null;
                GameHelpers.getGameLoop().refreshFlag = true;
                Actor.popupOpen = false;
                // A message queued by showMessage is sent when the pages end. Only when none is
                // queued and the game is connected do units with priority 10000000 get their timer
                // set to 10.
                String text = AppUtils.getPendingText();
                if (text != null) {
                    SafeCalls.sendDialog(text, 100000, AppUtils.getSourceMonster());
                    pendingText = null;
                    pendingSource = null;
                } else if (Dispatch.isConnected()) {
                    Dispatch.getItemMenu(GameHelpers.getGameLoop()).selection = 0;
                    for (int i = 0; i
                            < AppUtils.sizeOf(ObjectAccessors.getSpriteIds(Dispatch.getItemMenu(GameHelpers.getGameLoop()))); i++) {
                        if (SupportUtils.getPriority((BattleUnit) ObjectAccessors.getMapping(ObjectAccessors.getSpriteIds(Dispatch.getItemMenu(GameHelpers.getGameLoop())),
                                i)) == 10000000) {
                            ((BattleUnit) ObjectAccessors.getMapping(ObjectAccessors.getSpriteIds(Dispatch.getItemMenu(GameHelpers.getGameLoop())),
                                    i)).timer = 10;
                        }
                    }
                }
            } else {
                // The next page keeps the previous page's duration, owner, page array and button,
                // and becomes activeMenu.
                PopupMenu nextMenu = GameHelpers.createPopup(items[nextIndex], AppHelper.getDuration(current),
                        StaticHelpers.getOwner(current));
                nextMenu.itemIndex = nextIndex;
                PopupMenu cur = SharedHelpers.getActiveMenu();
                nextMenu.items = getItems(cur);
                nextMenu.primaryWidget = Limits.findWidget(cur);
                activeMenu = nextMenu;
            }
        }
    }

    /**
     * Draws the text rows shifted up by scrollY. It runs only when the box has positive x and y,
     * or when the enabled flag is set.
     */
    public void drawContents(CanvasWrapper canvas, int scrollY) {
        int x = SafeCalls.getX(this);
        int y = SafeCalls.getY(this);
        int w = AppUtils.getWidth(this);
        int sx = Dispatch.getTranslateX(canvas);
        int sy = SharedHelpers.translateYOf(canvas);
        if (x > 0 && y > 0 || AppHelper.isEnabledFlag(Dispatch.getFlags())) {
            // The original translation saved above is restored after the loop.
            SupportUtils.translate(canvas, 0, -scrollY);
            int i = 0;
            // Declared outside the loop, so a style tag set by one line also applies to the lines
            // that follow it.
            int styleTag = -1;
            while (true) {
                String[] texts = AppHelper.getTexts(this);
                if (i >= texts.length) {
                    break;
                }
                // A line with this prefix is drawn as a white 1-pixel rule, 10 pixels in from each
                // side, instead of as text.
                if (SharedHelpers.startsWith(texts[i], SupportUtils.decodeSegment(getLookupTable(), 39, 2, 1857))) {
                    AppUtils.setColor(canvas, 16777215);
                    AppContext.drawMarker(canvas, x + 10,
                            SafeCalls.getY(this) + ObjectAccessors.getListOffset(this) + i * 12 - 6,
                            w - 20, 1);
                } else {
                    GlyphFont f = SharedHelpers.getDefaultFont();
                    String text = AppHelper.getTexts(this)[i];
                    int align = 2;
                    // A styled line splits into tag parts. With 3 parts, the text is part 2. With
                    // 4 parts, the text is part 3 and the alignment comes from part 2. In both
                    // cases the font style comes from part 1.
                    if (SharedHelpers.startsWith(text, Limits.decodeText(getLookupTable(), 41, 1, 2023))) {
                        String[] temp = GameHelpers.split(AppHelper.getTexts(this)[i],
                                StringDecoderE.decodeText(getLookupTable(), 42, 1, 2365), 0);
                        text = temp.length == 3 ? temp[2] : text;
                        if (temp.length == 4) {
                            text = temp[3];
                            align = StaticHelpers.parseInt(temp[2]);
                        }
                        styleTag = StaticHelpers.parseInt(temp[1]);
                    }

                    // Style tags other than -1 to 2 leave the default font chosen above.
                    if (styleTag == -1) {
                        f = SharedHelpers.getDefaultFont();
                    } else if (styleTag == 0) {
                        f = GameHelpers.getListFont();
                    } else if (styleTag == 1) {
                        f = SharedHelpers.getMediumFont();
                    } else if (styleTag == 2) {
                        f = AppContext.getLabelFont();
                    }

                    // A counter line is drawn as the item count, a separator and parts[2]. With no
                    // items, selectionValue comes from parts[1]. Otherwise, once 1000 ms have
                    // passed, it becomes the item count minus one.
                    if (SharedHelpers.startsWith(AppHelper.getTexts(this)[i],
                            Limits.decodeText(getLookupTable(), 43, 1, 2373))) {
                        String[] parts = GameHelpers.split(GameHelpers.split(AppHelper.getTexts(this)[i],
                                AppHelper.decodeText(getLookupTable(), 44, 1, 1589), 0)[1],
                                StaticHelpers.decodeText(getLookupTable(), 45, 1, 849), 1);
                        if (SupportUtils.getItemCount(this) == 0) {
                            selectionValue = StaticHelpers.parseInt(parts[1]);
                        } else {
                            long t = Dispatch.nowMillis();
                            lastClockMs = t;
                            if (t - Dispatch.getLastTime() >= 1000L) {
                                lastStepMs = t;
                                selectionValue = SupportUtils.getItemCount(this) - 1;
                            }
                        }

                        StringBuilder sb = new StringBuilder();
                        SharedHelpers.append(sb, SupportUtils.getItemCount(this));
                        Limits.append(sb, AppContext.decodeText(getLookupTable(), 46, 1, 1267));
                        Limits.append(sb, parts[2]);
                        text = GameHelpers.buildString(sb);
                        AppUtils.drawLabel(f, canvas, text, SafeCalls.getX(this) + AppUtils.getWidth(this) / 2,
                                SafeCalls.getY(this) + ObjectAccessors.getListOffset(this) + i * 12
                                - SafeCalls.getPadding(this), align);
                    } else {
                        // Alignment 2 centres the text and alignment 1 places it 5 pixels from the
                        // right edge. Any other alignment value draws nothing for that line.
                        if (align == 2) {
                            AppUtils.drawLabel(f, canvas, text, SafeCalls.getX(this) + AppUtils.getWidth(this) / 2,
                                    SafeCalls.getY(this) + ObjectAccessors.getListOffset(this) + i * 12
                                    - SafeCalls.getPadding(this), align);
                        }

                        if (align == 1) {
                            AppUtils.drawLabel(f, canvas, text, SafeCalls.getX(this) + AppUtils.getWidth(this) - 5,
                                    SafeCalls.getY(this) + ObjectAccessors.getListOffset(this) + i * 12
                                    - SafeCalls.getPadding(this), align);
                        }
                    }
                }
                i++;
            }

            ObjectAccessors.resetClip(canvas);
            SupportUtils.translate(canvas, sx, sy);
        }
    }

    /**
     * Clears the canvas translation, clips to the whole screen, renders the frame view, then draws
     * the primary widget layer and the secondary widget layer with its focus widget. The
     * translation is not put back.
     */
    public void drawBackground(CanvasWrapper canvas) {
        SupportUtils.translate(canvas, -Dispatch.getTranslateX(canvas), -SharedHelpers.translateYOf(canvas));
        ObjectAccessors.clipRect(canvas, 0, 0, StaticHelpers.getScreenWidth(), SharedHelpers.getScreenHeight());
        Dispatch.renderView(SharedHelpers.getFrameRenderer(), canvas);
        Widget primary = Limits.findWidget(this);
        if (primary != null) {
            AppUtils.drawLayer(SharedHelpers.getFrameRenderer(), canvas, null, primary, null);
        }

        Widget secondary = AppContext.getWidgetOf(this);
        if (secondary != null) {
            AppUtils.drawLayer(SharedHelpers.getFrameRenderer(), canvas, secondary, null,
                    SupportUtils.getFocusWidget(this));
        }
    }

    /**
     * Turns input into scrolling and widget focus. Each key flag is set back to false once it is
     * acted on, so one press moves one step.
     */
    public void updateState() {
        if (SupportUtils.hasExtraRows(this)) {
            boolean[] flags = ObjectAccessors.getFlags();
            // Flag 8 scrolls down one 12-pixel row and flag 2 scrolls up one row, both only while
            // the box has extra rows.
            if (flags[8]) {
                flags[8] = false;
                scrollBy(this, 1);
            }

            flags = ObjectAccessors.getFlags();
            if (flags[2]) {
                flags[2] = false;
                scrollBy(this, -1);
            }

            if (AppUtils.inRange(SafeCalls.getX(this), 0, AppUtils.getWidth(this) + 2, SafeCalls.measureHeight(this))) {
                if (AppUtils.isTouched()) {
                    // The first touched frame only records the tick. Later frames scroll by the
                    // tick difference: a last tick of 100 and a current tick of 90 give a delta of
                    // 10, so the offset grows by 10 pixels.
                    if (getLastSelected(this) == 0) {
                        lastSelected = Dispatch.getTickCount();
                    }
                    int last = getLastSelected(this);
                    int tick = Dispatch.getTickCount();
                    int delta = last - tick;
                    indexDelta = delta;
                    if (delta != 0) {
                        scrollOffset = delta + SharedHelpers.getPopupScrollOffset();
                        lastSelected = tick;
                    }
                    // Clamps the dragged offset between 0 and the box's maximum scroll.
                    if (SharedHelpers.getPopupScrollOffset() < 0) {
                        scrollOffset = 0;
                    }
                    int current = SharedHelpers.getPopupScrollOffset();
                    int max = SafeCalls.getMaxScroll(this);
                    if (current > max) {
                        scrollOffset = max;
                    }
                } else {
                    lastSelected = 0;
                }
            }
        }

        // With a dialog scroller present, the pending refresh runs first, then the arrow flags
        // move the scroller's offset.
        if (Limits.getScroller() != null) {
            if (SafeCalls.needsRefresh()) {
                SafeCalls.refreshItems(Limits.getScroller());
            }

            boolean[] flags = GameHelpers.getInputFlags();
            // The scroller moves 12 pixels per key press, clamped at 0 and at its maximum offset.
            // Each direction's flag is cleared as it is consumed.
            if (flags[2]) {
                ObjectAccessors.getFlags()[2] = false;
                FlingScroller scroller2 = Limits.getScroller();
                scroller2.scrollX = StaticHelpers.getScrollX(scroller2) - 12;
                if (scroller2.scrollX < 0) {
                    scroller2.scrollX = 0;
                }
            }

            if (flags[8]) {
                ObjectAccessors.getFlags()[8] = false;
                FlingScroller scroller3 = Limits.getScroller();
                int next = scroller3.scrollX = StaticHelpers.getScrollX(scroller3) + 12;
                int max = ObjectAccessors.getMaxOffset(scroller3);
                if (next > max) {
                    scroller3.scrollX = max;
                }
            }
        }

        boolean[] flags = ObjectAccessors.getFlags();
        // Confirm flag 5, or a valid owner of the current monster, hands focus to the first widget
        // present, tried in the order primary, secondary, focus.
        if (flags[5] || SafeCalls.isValid(AppContext.getOwnerOf(Limits.getCurrentMonster()))) {
            ObjectAccessors.getFlags()[5] = false;
            GameScreen.lockState = -1;
            Widget widget = Limits.findWidget(this);
            if (widget == null) {
                widget = AppContext.getWidgetOf(this);
                if (widget == null) {
                    widget = SupportUtils.getFocusWidget(this);
                    if (widget != null) {
                        Limits.setWidget(widget);
                    }
                } else {
                    Limits.setWidget(widget);
                }
            } else {
                Limits.setWidget(widget);
            }
        }

        FlingScroller scroller1 = Limits.getScroller();
        // While no scroller exists or it is still moving, flags 12 and 5 focus the secondary
        // widget and flag 13 focuses the focus widget. The focus widget is checked last, so when
        // both fire it ends with focus.
        if (scroller1 == null || !GameHelpers.isIdle(scroller1)) {
            Widget widget = AppContext.getWidgetOf(this);
            if (widget != null) {
                flags = ObjectAccessors.getFlags();
                if (flags[12] || flags[5] || SafeCalls.isValid(widget)) {
                    boolean[] cleared = ObjectAccessors.getFlags();
                    cleared[12] = false;
                    cleared[5] = false;
                    FrameRenderer.pendingRedraw = false;
                    FrameRenderer.pendingFlush = false;
                    Limits.setWidget(AppContext.getWidgetOf(this));
                    GameScreen.lockState = -1;
                }
            }

            widget = SupportUtils.getFocusWidget(this);
            if (widget != null) {
                flags = ObjectAccessors.getFlags();
                if (flags[13] || SafeCalls.isValid(widget)) {
                    ObjectAccessors.getFlags()[13] = false;
                    FrameRenderer.pendingRedraw = false;
                    FrameRenderer.pendingFlush = false;
                    Limits.setWidget(SupportUtils.getFocusWidget(this));
                    GameScreen.lockState = -1;
                }
            }
        }
    }

    /**
     * Runs every frame. It switches the game loop's refresh off while a scroller exists and stops
     * that scroller.
     */
    @Override
    public void updateLayout() {
        if (Limits.getScroller() != null) {
            GameHelpers.getGameLoop().refreshFlag = false;
            StaticHelpers.stopScroll(Limits.getScroller());
        } else {
            GameHelpers.getGameLoop().refreshFlag = true;
        }

        // The box is always centred horizontally, and only its bottom edge depends on the case.
        // With the game view shown, it uses the view's top padding. With no target owner and no
        // widget, it uses 5 pixels above the screen bottom. Otherwise it uses 20 pixels above the
        // bottom.
        boolean viewShown = StaticHelpers.isSet(GameHelpers.getGameView());
        bottomMargin = 0;
        int bottom;
        if (viewShown) {
            posX = StaticHelpers.getScreenWidth() / 2 - AppUtils.getWidth(this) / 2 - 1;
            bottom = SafeCalls.getPaddingTop(GameHelpers.getGameView());
        } else if (Limits.getOwnerOfTarget(GameHelpers.getCurrentTarget()) == null
                && SafeCalls.findTarget(GameHelpers.getCurrentTarget()) == null
                && AppContext.getOwnerOf(GameHelpers.getCurrentTarget()) == null
                && Limits.findWidget(this) == null && AppContext.getWidgetOf(this) == null) {
            posX = StaticHelpers.getScreenWidth() / 2 - AppUtils.getWidth(this) / 2 - 1;
            bottom = SharedHelpers.getScreenHeight() - 5;
        } else {
            bottomMargin = 5;
            posX = StaticHelpers.getScreenWidth() / 2 - AppUtils.getWidth(this) / 2 - 1;
            bottom = SharedHelpers.getScreenHeight() - 20;
        }
        // Hangs the box above its bottom edge. A 240-pixel screen, a box height of 61 and a bottom
        // 20 pixels up give 240 - 20 - 61 = 159.
        posY = bottom - SafeCalls.measureHeight(this);

        // A box with a duration of 1 drops to 0 here, and the check below removes it in the same
        // frame.
        int remaining = AppHelper.getDuration(this);
        if (remaining > 0) {
            remaining--;
            duration = remaining;
        }

        // Once the delay has run out, every frame resets the item menu selection and sets the
        // timer to 10 on each unit whose priority is not 70.
        int delay = StaticHelpers.getDelay();
        if (delay > 0) {
            delay--;
            delayFrames = delay;
        } else {
            Dispatch.getItemMenu(GameHelpers.getGameLoop()).selection = 0;
            for (int i = 0; i < AppUtils.sizeOf(ObjectAccessors.getSpriteIds(Dispatch.getItemMenu(GameHelpers.getGameLoop()))); i++) {
                if (SupportUtils.getPriority((BattleUnit) ObjectAccessors.getMapping(ObjectAccessors.getSpriteIds(Dispatch.getItemMenu(GameHelpers.getGameLoop())),
                        i)) != 70) {
                    ((BattleUnit) ObjectAccessors.getMapping(ObjectAccessors.getSpriteIds(Dispatch.getItemMenu(GameHelpers.getGameLoop())),
                            i)).timer = 10;
                }
            }
        }

        int offset = ObjectAccessors.getListOffset(this);
        if (offset > 1) {
            offset--;
            listOffset = offset;
        }

        // Going by the two getFocusedMenu calls, a box without an owner stays while its duration
        // is above 0. A box with an owner also needs to be the focused menu. Every other box
        // leaves the render list and the actor list.
        Monster menuOwner = StaticHelpers.getOwner(this);
        PopupMenu focused;
        if ((menuOwner == null || (focused = AppUtils.getFocusedMenu()) == null || focused == this)
                && ((menuOwner == null || AppUtils.getFocusedMenu() != null)
                && AppHelper.getDuration(this) > 0)) {
            return;
        }
        SharedHelpers.removeElement(ObjectAccessors.getRenderHandle(), this);
        SharedHelpers.removeElement(GameHelpers.getActorList(), this);
    }

    /**
     * Paints nothing while the current target is both visible and focusable.
     */
    @Override
    public void drawSelf(CanvasWrapper canvas) {
        if (!SharedHelpers.isTargetVisible(GameHelpers.getCurrentTarget())
                || !Limits.isFocusable(GameHelpers.getCurrentTarget())) {
            ObjectAccessors.resetClip(canvas);
            int x = SafeCalls.getX(this);
            int y = SafeCalls.getY(this);
            int w = AppUtils.getWidth(this) + 2;
            int h = SafeCalls.measureHeight(this);
            if (x > 0 && y > 0 || AppHelper.isEnabledFlag(Dispatch.getFlags())) {
                // Draws a white panel 2 pixels wider than the text width, in the same position
                // test as drawContents.
                AppHelper.drawPanel(canvas, x, y, w, h, 16777215, false);
                Monster menuOwner = StaticHelpers.getOwner(this);
                if (menuOwner != null) {
                    // The icon drops by 1 pixel when the random remainder is 2 or less, negative
                    // remainders included, which gives a slight jitter.
                    int offset = Dispatch.nextRandom() % 10 > 2 ? 0 : 1;
                    AppUtils.drawIconAt(canvas, Limits.getLabel(menuOwner), SafeCalls.getX(this) + 14,
                            SafeCalls.getY(this) + offset, 0, Dispatch.getTextColor());
                }

                // A nonzero tag draws its icon centred, 15 pixels above the panel bottom.
                int iconTag = getTag(this);
                if (iconTag != 0) {
                    int offset = Dispatch.nextRandom() % 10 > 2 ? 0 : 1;
                    int left = SafeCalls.getX(this);
                    AppUtils.drawIconAt(canvas, iconTag, w / 2 + left,
                            SafeCalls.getY(this) + SafeCalls.measureHeight(this) - 15 + offset, 0,
                            Limits.getHighlightColor());
                }

                // With a scroller, clips to the panel less its bottom 16 pixels and shifts by the
                // scroller's delta. This is undone by the restoreCanvas call after the slot icons.
                if (Limits.getScroller() != null) {
                    int clipHeight = h - 16;
                    ObjectAccessors.clipRect(canvas, x, y, w, clipHeight);
                    AppContext.saveCanvas(canvas);
                    SharedHelpers.clipRect(canvas, x, y, w, clipHeight);
                    SupportUtils.translate(canvas, 0, -AppHelper.getScrollDelta(Limits.getScroller()));
                }

                int originX;
                int originY;
                // With extra rows, clips below the top border and above the slot strip, and shifts
                // by the shared scroll offset. The saved origin is restored after the text rows.
                if (SupportUtils.hasExtraRows(this)) {
                    originX = Dispatch.getTranslateX(canvas);
                    originY = SharedHelpers.translateYOf(canvas);
                    int clipY = y + 1;
                    int clipHeight = h - 17;
                    ObjectAccessors.clipRect(canvas, x, clipY, w, clipHeight);
                    AppContext.saveCanvas(canvas);
                    SharedHelpers.clipRect(canvas, x, clipY, w, clipHeight);
                    SupportUtils.translate(canvas, 0, -SharedHelpers.getPopupScrollOffset());
                } else {
                    originX = 0;
                    originY = 0;
                }

                int i = 0;
                int styleTag = -1;
                while (true) {
                    String[] texts = AppHelper.getTexts(this);
                    if (i >= texts.length) {
                        break;
                    }
                    // Same line format as drawContents, but rules are black and placed 6 pixels
                    // lower, and text sits 12 pixels lower. Style tags 3 to 8 (except 6) pick
                    // further fonts, and the font resets to the fallback for every line.
                    if (SharedHelpers.startsWith(texts[i], Dispatch.decodeText(getLookupTable(), 47, 2, 360))) {
                        AppUtils.setColor(canvas, 0);
                        AppContext.drawMarker(canvas, x + 10,
                                SafeCalls.getY(this) + ObjectAccessors.getListOffset(this) + i * 12 + 6,
                                w - 20, 1);
                    } else {
                        GlyphFont f = SafeCalls.getFallbackFont();
                        String text = AppHelper.getTexts(this)[i];
                        int align = 2;
                        if (SharedHelpers.startsWith(text, AppUtils.decodeText(getLookupTable(), 49, 1, 1995))) {
                            String[] temp = GameHelpers.split(AppHelper.getTexts(this)[i],
                                    SafeCalls.decodeText(getLookupTable(), 50, 1, 2636), 0);
                            if (temp.length == 3) {
                                text = temp[2];
                            }
                            if (temp.length == 4) {
                                text = temp[3];
                                align = StaticHelpers.parseInt(temp[2]);
                            }
                            styleTag = StaticHelpers.parseInt(temp[1]);
                        }

                        if (styleTag == -1) {
                            f = SafeCalls.getFallbackFont();
                        } else if (styleTag == 0) {
                            f = ObjectAccessors.getPlainFont();
                        } else if (styleTag == 1) {
                            f = SharedHelpers.getMediumFont();
                        } else if (styleTag == 2) {
                            f = AppUtils.getBoldFont();
                        } else if (styleTag == 3) {
                            f = AppContext.getTitleFont();
                        } else if (styleTag == 4) {
                            f = ObjectAccessors.getSelectionFont();
                        } else if (styleTag == 5) {
                            f = GameHelpers.getIconFont();
                        } else if (styleTag == 7) {
                            f = AppContext.getLabelFont();
                        } else if (styleTag == 8) {
                            f = AppUtils.getHeaderFont();
                        }

                        if (SharedHelpers.startsWith(AppHelper.getTexts(this)[i],
                                SharedHelpers.decode(getLookupTable(), 51, 1, 2514))) {
                            String[] parts = GameHelpers.split(GameHelpers.split(AppHelper.getTexts(this)[i],
                                    AppHelper.decodeText(getLookupTable(), 52, 1, 807), 0)[1],
                                    AppContext.decodeText(getLookupTable(), 53, 1, 2143), 1);
                            if (SupportUtils.getItemCount(this) == 0) {
                                selectionValue = StaticHelpers.parseInt(parts[1]);
                            } else {
                                long t = Dispatch.nowMillis();
                                lastClockMs = t;
                                if (t - Dispatch.getLastTime() >= 1000L) {
                                    lastStepMs = t;
                                    selectionValue = SupportUtils.getItemCount(this) - 1;
                                }
                            }

                            StringBuilder sb = new StringBuilder();
                            SharedHelpers.append(sb, SupportUtils.getItemCount(this));
                            Limits.append(sb, AppUtils.decodeText(getLookupTable(), 54, 1, 1691));
                            Limits.append(sb, parts[2]);
                            String label = GameHelpers.buildString(sb);
                            int left = SafeCalls.getX(this);
                            AppUtils.drawLabel(f, canvas, label, AppUtils.getWidth(this) / 2 + left,
                                    SafeCalls.getY(this) + ObjectAccessors.getListOffset(this) + i * 12
                                    - SafeCalls.getPadding(this) + 12, align);
                        } else {
                            if (align == 2) {
                                int left = SafeCalls.getX(this);
                                AppUtils.drawLabel(f, canvas, text, AppUtils.getWidth(this) / 2 + left,
                                        SafeCalls.getY(this) + ObjectAccessors.getListOffset(this) + i * 12
                                        - SafeCalls.getPadding(this) + 12, align);
                            }

                            if (align == 1) {
                                AppUtils.drawLabel(f, canvas, text,
                                        SafeCalls.getX(this) + AppUtils.getWidth(this) - 5,
                                        SafeCalls.getY(this) + ObjectAccessors.getListOffset(this) + i * 12
                                        - SafeCalls.getPadding(this) + 12, align);
                            }
                        }
                    }
                    i++;
                }

                if (SupportUtils.hasExtraRows(this)) {
                    SupportUtils.translate(canvas, originX, originY);
                    SafeCalls.restoreCanvas(canvas);
                }

                // slot icons: two rows when there are more than four, otherwise one row
                byte total = AppUtils.getItemTotal(this);
                if (total > 4) {
                    leftCount = total - (rightCount = (total + 1) / 2);
                    int slot = 0;
                    while (true) {
                        int count = getRightCount(this);
                        if (slot >= count) {
                            break;
                        }
                        ImageHolder image = SafeCalls.getEmptySlot();
                        SafeCalls.drawImage(canvas, image,
                                w / 2 + x - count * 20 / 2 + slot * 20 + StaticHelpers.getImageWidth(image),
                                y + h - 17, 3);
                        slot++;
                    }
                    slot = 0;
                    while (true) {
                        int count = getLeftCount(this);
                        if (slot >= count) {
                            break;
                        }
                        ImageHolder image = SafeCalls.getEmptySlot();
                        SafeCalls.drawImage(canvas, image,
                                w / 2 + x - count * 20 / 2 + slot * 20 + StaticHelpers.getImageWidth(image),
                                y + h - 8, 3);
                        slot++;
                    }
                    // Filled icons fill the top row first. Any left over go to the bottom row as
                    // extraCount, and once the top count plus the column reaches the display
                    // limit, the icon turns into the more icon for the rest of that row.
                    byte filled = AppHelper.getRawCount(this);
                    if (filled > 0) {
                        // Resets the icon each frame, because the more icon set below would
                        // otherwise carry over.
                        icon = Dispatch.getDefaultIcon();
                        int topCount = getRightCount(this);
                        if (filled >= topCount) {
                            extraCount = filled - topCount;
                            slot = 0;
                            while (true) {
                                int count = getRightCount(this);
                                if (slot >= count) {
                                    break;
                                }
                                ImageHolder image = getIcon(this);
                                SafeCalls.drawImage(canvas, image,
                                        w / 2 + x - count * 20 / 2 + slot * 20 + StaticHelpers.getImageWidth(image),
                                        y + h - 17, 3);
                                slot++;
                            }
                            for (int j = 0; j < getExtraCount(this); j++) {
                                if (getRightCount(this) + j >= AppUtils.getDisplayLimit()) {
                                    icon = SharedHelpers.getMoreIcon();
                                }
                                ImageHolder image = getIcon(this);
                                SafeCalls.drawImage(canvas, image,
                                        w / 2 + x - getLeftCount(this) * 20 / 2 + j * 20
                                        + StaticHelpers.getImageWidth(image), y + h - 8, 3);
                            }
                        } else {
                            // Fewer filled icons than top slots fit on the top row alone.
                            for (int j = 0; j < AppHelper.getRawCount(this); j++) {
                                ImageHolder image = getIcon(this);
                                SafeCalls.drawImage(canvas, image,
                                        w / 2 + x - getRightCount(this) * 20 / 2 + j * 20
                                        + StaticHelpers.getImageWidth(image), y + h - 17, 3);
                            }
                        }
                    }
                } else {
                    // Up to four slots use a single row, 13 pixels above the panel bottom.
                    int slot = 0;
                    while (true) {
                        byte count = AppUtils.getItemTotal(this);
                        if (slot >= count) {
                            break;
                        }
                        ImageHolder image = SafeCalls.getEmptySlot();
                        SafeCalls.drawImage(canvas, image,
                                w / 2 + x - count * 20 / 2 + slot * 20 + StaticHelpers.getImageWidth(image),
                                y + h - 13, 3);
                        slot++;
                    }
                    if (AppHelper.getRawCount(this) > 0) {
                        for (int j = 0; j < AppHelper.getRawCount(this); j++) {
                            ImageHolder image = Dispatch.getDefaultIcon();
                            SafeCalls.drawImage(canvas, image,
                                    w / 2 + x - AppUtils.getItemTotal(this) * 20 / 2 + j * 20
                                    + StaticHelpers.getImageWidth(image), y + h - 13, 3);
                        }
                    }
                }

                if (Limits.getScroller() != null) {
                    SafeCalls.restoreCanvas(canvas);
                }

                // Child widgets are painted last, on top of the text and icons.
                SafeCalls.paintChildren(this, canvas);
            }
        }
    }

    /** Each frame every listed popup lays itself out and counts its time down; a spent one leaves the list. */
    public static void updateAll() {
        // Counts down, so a box that removes itself during its update does not shift the entries
        // still to visit.
        for (int i = actorList.size() - 1; i >= 0; i--) ((PopupMenu) actorList.elementAt(i)).update();
    }

    /** The current popup when it is a timed box (neither the open dialog nor the paged one), while its time lasts. */
    public static void drawTimed(CanvasWrapper canvas) {
        PopupMenu menu = Actor.currentPopup;
        // The contains test skips a box that has already left the list, even while it is still the
        // current popup.
        if (menu != null && menu != activeDialog && menu != activeMenu && actorList.contains(menu)) menu.draw(canvas);
    }

    public static void drawMarker(CanvasWrapper canvas, int x, int y) {
        // Draws a 4-by-4 marker at the given point.
        AppContext.drawMarker(canvas, x, y, 4, 4);
    }

    public static void show(String text, int duration, BattlePoint point) {
        // Builds an ownerless, untagged box and attaches the battle point to it.
        showMenu(text, duration, null, 0).point = point;
    }

    public static void clearSession(String key) {
        // Clears the stored key only when the same key is given. A null key never clears it.
        if (key != null && key.equals(sessionKey)) {
            sessionKey = null;
        }
    }

    /**
     * Records the open type and id and marks the box visible.
     */
    public void open(int type, int id) {
        state = type;
        selectionValue = id;
        visible = true;
    }

    public void refresh() {
        // Runs a full layout pass, which also counts down the duration and the delay.
        updateLayout();
    }

    public boolean isShowing() {
        // Stays false once closing is set, even while the box is still marked visible.
        return visible && !closing;
    }
}
