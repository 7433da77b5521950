/*
 * Shows a panel with one row per menu item, lets the user select a row by pressing inside it, and
 * offers two buttons. show fills the static items array, then either switches to GameScreen5 when
 * the list is empty or builds this screen and calls initButtons, which sizes the row positions to
 * the item count and creates both widgets. Each updateState rerolls randomFlag and hit-tests the
 * rows to set selectedIndex. draw reads randomFlag to pick tile offsets and selectedIndex to pick
 * fonts, and the widgets report back through onEvent.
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

import java.util.Vector;

public class MainMenuScreen extends GameScreen implements ChartListener
{
    public static int[][][] tables;
    public static int effectChannel;

    public static Vector effects;
    public int[] options;
    public int[] pendingIndices;
    public static String levelLabel;
    /** What "go on" sends the controller: its start (10019), with this screen and its chosen row. */
    public static int screenId = 10019;
    public static int[] sounds;
    public int selected;
    public static ItemRecord[] items;
    private static final short[] shortValues;
    private int randomFlag;
    public Widget[] widgets;
    private int[] xs;
    int selectedIndex;
    private int[] ys;
    private int[] bounds;
    private int scrollX;
    private int scrollY;
    
    static {
        // Slices of this table go to the text helpers by offset and length: (0,1) and (1,1) in
        // draw, (2,8) and (10,6) in initButtons, covering all 16 entries.
        shortValues = new short[] { 1407, 2741, 2599, 2705, 2590, 2641, 2582, 2576, 2588, 2580, 3030, 3056, 5471, 2978, 3056, 3043 };
    }
    
    /**
     * Centres a 300 by 200 panel: on an 800 by 480 screen, bounds becomes {250, 140, 300, 200} and
     * both default row x positions are 300.
     */
    public MainMenuScreen() {
        super();
        final int sw = StaticHelpers.screenWidth();
        this.xs = new int[] { sw / 2 - 100, sw / 2 - 100 };
        this.selectedIndex = 0;
        this.ys = new int[2];
        this.bounds = new int[] { sw / 2 - 150, SharedHelpers.getScreenHeight() / 2 - 100, 300, 200 };
        this.scrollX = -35;
        this.scrollY = -35;
    }
    
    /**
     * Codes 1 and 2 are the numbers given to the two widgets in initButtons; other codes do
     * nothing.
     */
    @Override
    public void onEvent(final int code, final Object data) {
        switch (code) {
            case 1: {
                // getSelected falls back to 0, not -1, when its check fails, so this test then
                // passes and the first item's sound is used.
                if (getSelected(this) != -1) {
                    CallGuards.stopEffects();
                    StaticHelpers.playEffect(AppHelper.effectChannel(), GameHelpers.itemSound(SharedHelpers.getMenuItems()[getSelected(this)]));
                    break;
                }
                break;
            }
            case 2: {
                StaticHelpers.showScreen(AppUtils.screenId(), ObjectAccessors.currentScreen());
                break;
            }
            default: {
                break;
            }
        }
    }
    
    // The accessors below return their field only while the guarding call passes its check.
    public static int[] getXs(final Object o) {
        return (StringDecoderE.configLevel() > 0) ? ((MainMenuScreen)o).xs : null;
    }
    
    public static int[] getBounds(final Object o) {
        return (CallGuards.configIndex() < 0) ? ((MainMenuScreen)o).bounds : null;
    }
    
    public static int getSelected(final Object o) {
        return (AppContext.configSlot() < 0) ? ((MainMenuScreen)o).selectedIndex : 0;
    }
    
    public static short[] getShortValues() {
        return (StaticHelpers.configCount() > 0) ? null : MainMenuScreen.shortValues;
    }
    
    public static int getRandomFlag(final Object o) {
        return (StaticHelpers.configCount() > 0) ? 0 : ((MainMenuScreen)o).randomFlag;
    }
    
    public static int getScrollY(final Object o) {
        return (SafeCalls.configShift() < 0) ? 0 : ((MainMenuScreen)o).scrollY;
    }
    
    public static int getScrollX(final Object o) {
        return (StringDecoderE.configLevel() < 0) ? 0 : ((MainMenuScreen)o).scrollX;
    }
    
    public static int[] getYs(final Object o) {
        return (SupportUtils.configMode() < 0) ? ((MainMenuScreen)o).ys : null;
    }
    
    @Override
    public void updateState() {
        // Remainders 3 to 9 give 1 and 0 to 2 give 0: a seed of 47 yields 1, 12 yields 0, and a
        // negative seed yields 0. draw uses the flag as the row of AppHelper.getTables().
        this.randomFlag = (Dispatch.randomSeed() % 10 > 2) ? 1 : 0;
        for (int i = 0; i < AppContext.getWidgets(this).length; ++i) {
            if (SupportUtils.isVisible(AppContext.getWidgets(this)[i])) {
                CallGuards.updateWidget(AppContext.getWidgets(this)[i]);
            }
        }
        // Each row's hit box is its origin shifted by the two scroll offsets (both -35 by
        // default), bounds[2] wide and 60 high. A press inside selects that row and ends the scan;
        // hovering without a press plays the click on that update.
        for (int i = 0; i < getXs(this).length; ++i) {
            if (AppUtils.hitTest(getXs(this)[i] + getScrollY(this), getYs(this)[i] + getScrollX(this), getBounds(this)[2], 60)) {
                if (AppUtils.isPressed()) {
                    this.selectedIndex = i;
                    break;
                }
                AppHelper.playClick();
            }
        }
        super.updateState();
    }
    
    @Override
    public void leave() {
        // Clears flags held in other classes' statics and restores the sound mode before the base
        // leave runs.
        GameScreen3.enabled = false;
        Actor.visible = false;
        GameScene.paused = false;
        GameScreen3.loaded = false;
        AppHelper.setSoundMode(GameHelpers.soundMode());
        super.leave();
    }
    
    /**
     * The base draw comes after the catch, so it still runs when a row throws and stops the rest
     * of the drawing.
     */
    @Override
    public void draw(final CanvasWrapper g) {
        Dispatch.beginDraw(g);
        try {
            AppHelper.drawRect(g, getBounds(this)[0] - 10, getBounds(this)[1], getBounds(this)[2] + 20, getBounds(this)[3], 16777215, true);
            if (AppContext.getWidgets(this) != null) {
                for (int i = 0; i < AppContext.getWidgets(this).length; ++i) {
                    Dispatch.drawWidget(AppContext.getWidgets(this)[i], g);
                }
            }
            // Rows index xs and ys by item position, so those arrays need at least as many entries
            // as getMenuItems() returns.
            if (SharedHelpers.getMenuItems() != null) {
                for (int i = 0; i < SharedHelpers.getMenuItems().length; ++i) {
                    AppHelper.drawRect(g, getXs(this)[i] - 20, getYs(this)[i] + getScrollX(this), getBounds(this)[2], 60, 16777215, false);
                    // For tile k, getTables()[randomFlag][k] gives the tile index, an x offset
                    // added to xs[i] and a y offset subtracted from ys[i], plus the tile's header
                    // offsets; an entry {t, 5, 12} puts tile t at xs[i]+5, ys[i]-12.
                    final TileGroup[] items2Tiles = SupportUtils.getTileGroups();
                    final ItemRecord item = SharedHelpers.getMenuItems()[i];
                    final TileGroup sct = items2Tiles[AppContext.tileIndexA(item)];
                    final TileGroup sct2 = items2Tiles[AppContext.tileIndexB(item)];
                    final TileGroup sct3 = items2Tiles[AppHelper.tileIndexC(item)];
                    AppUtils.drawTile(g, SafeCalls.imageOf(Dispatch.tilesOf(sct)[AppHelper.getTables()[getRandomFlag(this)][0][0]]), getXs(this)[i] + AppHelper.getTables()[getRandomFlag(this)][0][1] + Dispatch.headerX(Dispatch.tilesOf(sct)[AppHelper.getTables()[getRandomFlag(this)][0][0]]), getYs(this)[i] - AppHelper.getTables()[getRandomFlag(this)][0][2] + CallGuards.headerY(Dispatch.tilesOf(sct)[AppHelper.getTables()[getRandomFlag(this)][0][0]]), 0, 0);
                    AppUtils.drawTile(g, SafeCalls.imageOf(Dispatch.tilesOf(sct2)[AppHelper.getTables()[getRandomFlag(this)][1][0]]), getXs(this)[i] + AppHelper.getTables()[getRandomFlag(this)][1][1] + Dispatch.headerX(Dispatch.tilesOf(sct2)[AppHelper.getTables()[getRandomFlag(this)][1][0]]), getYs(this)[i] - AppHelper.getTables()[getRandomFlag(this)][1][2] + CallGuards.headerY(Dispatch.tilesOf(sct2)[AppHelper.getTables()[getRandomFlag(this)][1][0]]), 0, 0);
                    AppUtils.drawTile(g, SafeCalls.imageOf(Dispatch.tilesOf(sct3)[AppHelper.getTables()[getRandomFlag(this)][2][0]]), getXs(this)[i] + AppHelper.getTables()[getRandomFlag(this)][2][1] + Dispatch.headerX(Dispatch.tilesOf(sct3)[AppHelper.getTables()[getRandomFlag(this)][2][0]]), getYs(this)[i] - AppHelper.getTables()[getRandomFlag(this)][2][2] + CallGuards.headerY(Dispatch.tilesOf(sct3)[AppHelper.getTables()[getRandomFlag(this)][2][0]]), 0, 0);
                    // The selected row uses the default font and the table slice at offset 0;
                    // other rows use the alternate font and offset 1. Each prints the name, then
                    // one font ascent lower a label joined from the prefix, the formatted slice
                    // and the item's key label.
                    if (getSelected(this) == i) {
                        AppUtils.drawText(AppUtils.defaultFont(), g, GameHelpers.itemName(SharedHelpers.getMenuItems()[i]), getXs(this)[i] + getBounds(this)[2] - 25, getYs(this)[i] + getScrollX(this), 1);
                        final StringBuilder builder = new StringBuilder();
                        CallGuards.appendTo(builder, AppContext.prefix());
                        CallGuards.appendTo(builder, Dispatch.formatString(getShortValues(), 0, 1, 1375));
                        CallGuards.appendTo(builder, GameHelpers.itemLabel(CallGuards.itemKey(SharedHelpers.getMenuItems()[i])));
                        AppUtils.drawText(AppUtils.defaultFont(), g, GameHelpers.buildString(builder), getXs(this)[i] + getBounds(this)[2] - 25, getYs(this)[i] + getScrollX(this) + SafeCalls.ascentOf(AppUtils.defaultFont()), 1);
                    }
                    else {
                        AppUtils.drawText(ObjectAccessors.altFont(), g, GameHelpers.itemName(SharedHelpers.getMenuItems()[i]), getXs(this)[i] + getBounds(this)[2] - 25, getYs(this)[i] + getScrollX(this), 1);
                        final StringBuilder builder = new StringBuilder();
                        CallGuards.appendTo(builder, AppContext.prefix());
                        CallGuards.appendTo(builder, AppHelper.formatValue(getShortValues(), 1, 1, 2709));
                        CallGuards.appendTo(builder, GameHelpers.itemLabel(CallGuards.itemKey(SharedHelpers.getMenuItems()[i])));
                        AppUtils.drawText(ObjectAccessors.altFont(), g, GameHelpers.buildString(builder), getXs(this)[i] + getBounds(this)[2] - 25, getYs(this)[i] + getScrollX(this) + SafeCalls.ascentOf(ObjectAccessors.altFont()), 1);
                    }
                }
            }
        }
        catch (Exception ex) {
            // a failed item draw skips the rest of the list
        }
        super.draw(g);
    }
    
    /**
     * Places n rows 20 pixels inside the panel's left edge, the first 50 below its top and each
     * next 70 lower: with bounds[1] = 140 and n = 3, rows sit at y 190, 260 and 330. Both buttons
     * sit 30 above the bottom edge, widget 1 at 160 and widget 0 at 80 left of the right edge. A
     * negative n throws NegativeArraySizeException.
     */
    public void initButtons(final byte n) {
        this.xs = new int[n];
        this.ys = new int[n];
        for (int i = 0; i < n; ++i) {
            getXs(this)[i] = getBounds(this)[0] + 20;
            getYs(this)[i] = getBounds(this)[1] + i * 70 + 50;
        }
        this.widgets = new Widget[2];
        this.widgets[1] = new Widget(SupportUtils.decodeText(getShortValues(), 2, 8, 2673), this, 1, null, getBounds(this)[0] + getBounds(this)[2] - 80 - 80, getBounds(this)[3] + getBounds(this)[1] - 30);
        (AppContext.getWidgets(this))[0] = new Widget(AppUtils.decodeText(getShortValues(), 10, 6, 2946), this, 2, null, getBounds(this)[0] + getBounds(this)[2] - 80, getBounds(this)[3] + getBounds(this)[1] - 30);
    }

    public static int soundMode;

    /**
     * The account's characters from the server (MessageSender.CHARACTERS) as the rows to choose
     * from; an account without one creates one first, and comes back to the screen it left.
     */
    public static void show(java.io.DataInputStream in) throws java.io.IOException {
        // The count is a signed byte, so at most 127 records fit and a negative count throws
        // NegativeArraySizeException. Java evaluates arguments left to right, so fields are read
        // in stream order: int, UTF string, three shorts, long.
        ItemRecord[] list = new ItemRecord[in.readByte()];
        for (int i = 0; i < list.length; i++) {
            list[i] = new ItemRecord(in.readInt(), in.readUTF(), in.readShort(), in.readShort(), in.readShort(), in.readLong());
        }
        items = list;
        if (list.length == 0) {
            GameScreen5.targetScreen = FrameRenderer.currentScreen;
            SafeCalls.goTo(GameScreen5.getInstance());
        } else {
            MainMenuScreen select = new MainMenuScreen();
            // The cast loses nothing, since the length came from a byte.
            select.initButtons((byte) list.length);
            SafeCalls.goTo(select);
        }
    }
}
