/*
 * Shows a grid of buttons from which the player picks one entry of a label list that `open` reads
 * from a stream. `open` fills the static `labels` and `tileFlags`, records the screen to return
 * to, and switches to a new board. `load` puts two buttons (ids 98 and 97) in `widgets` and lays
 * them out. `onEvent` either rebuilds `widgets` from the labels, filtered by their flag, or
 * records a chosen index and posts a message. `updateState` moves `selectedIndex` with direction
 * keys, and `draw` paints each non-null widget before the base screen.
 */
package app.game;

import android.view.View;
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

public class GameBoard extends GameScreen implements ChartListener {
    public static int sessionKey;
    public static int lastId;
    public static int currentId;
    /**
     * The decode calls below pass this table with pairs (0,38), (38,44), (82,14), (96,14),
     * (110,14), (124,8) and (132,6) plus a third number; each pair's sum is the next pair's first
     * value, ending at 138.
     */
    private static final short[] ENCODED_STRINGS = {2027, 1994, 1993, 1998, 2010, 1987, 2011, 1941, 1935, 1935, 1935, 1935, 2044, 1994, 2013, 2009, 1994, 2013, 2019, 1990, 2012, 2011, 2044, 1996, 2013, 1994, 1994, 1985, 1921, 1990, 2015, 2044, 1994, 1987, 1994, 1996, 2011, 1935, 753, 753, 744, 677, 681, 673, 678, 667, 685, 676, 685, 683, 700, 754, 744, 744, 744, 744, 667, 685, 698, 702, 685, 698, 644, 673, 699, 700, 667, 683, 698, 685, 685, 678, 742, 673, 696, 667, 685, 676, 685, 683, 700, 744, 2187, 2176, 2183, 2183, 2203, 2189, 2248, 2203, 2206, 2257, 2256, 2248, 2248, 2248, 3142, 3149, 3146, 3146, 3158, 3136, 3077, 3158, 3155, 3100, 3101, 3077, 3077, 3077, 1207, 1212, 1211, 1211, 1191, 1201, 1268, 1191, 1186, 1261, 1251, 1268, 1268, 1268, 1757, 1730, 6221, 1759, 1707, 1733, 1738, 1734, 2459, 2448, 2451, 2462, 2461, 2448};
    // col width
    int cellWidth;
    // row height
    int cellHeight;
    // cols
    int columns;
    // rows
    int rows;
    /**
     * Built in `load` with id 98 at offset (0,0), so pressing it reaches case 98 of `onEvent`.
     */
    Widget upButton;
    /**
     * Built in `load` with id 97 at offsetX 50, so pressing it reaches case 97 of `onEvent`.
     */
    Widget menuButton;
    // 间距
    int spacing;
    /**
     * Position in `widgets` of the highlighted cell; `updateState` clamps it to the list bounds
     * after each move.
     */
    int selectedIndex = 0;
    Widget selectedWidget;
    /**
     * Replaced in `load`, then cleared and refilled by cases 97 and 98 of `onEvent`.
     */
    RecordList widgets = new RecordList(AppHelper.initialCapacity());

    // 初始化
    public GameBoard() {
        // Java's % keeps the dividend's sign, so the result lies in -8..8; for example 23 % 9 is
        // 5, which the next check turns into 4.
        ModeSettings.mode = (byte) (ObjectAccessors.nextLong() % 9);
        if (ModeSettings.mode == 5 || ModeSettings.mode == 6) {
            ModeSettings.mode = 4;
        }
        SupportUtils.configure(true, -1, -1);
        GameState.timer = 100;
        GameState.timerLimit = 200;
    }

    // Guarded accessors: each yields the field only while its state check passes.
    public static Widget getUpButton(Object o) {
        return AppHelper.stateFlag() < 0 ? ((GameBoard) o).upButton : null;
    }

    public static int getSelectedIndex(Object o) {
        return SupportUtils.stateFlag() < 0 ? ((GameBoard) o).selectedIndex : 0;
    }

    public static int getCellWidth(Object o) {
        return SharedHelpers.guard() < 0 ? ((GameBoard) o).cellWidth : 0;
    }

    public static int getSpacing(Object o) {
        return GameHelpers.stateFlag() > 0 ? ((GameBoard) o).spacing : 0;
    }

    public static RecordList getWidgets(Object o) {
        return SafeCalls.stateFlag() >= 0 ? ((GameBoard) o).widgets : null;
    }

    public static int getCellHeight(Object o) {
        return SupportUtils.stateFlag() <= 0 ? ((GameBoard) o).cellHeight : 0;
    }

    public static short[] getEncodedStrings() {
        return StringDecoderE.stateFlag() > 0 ? ENCODED_STRINGS : null;
    }

    public static Widget getMenuButton(Object o) {
        return SafeCalls.stateFlag() > 0 ? ((GameBoard) o).menuButton : null;
    }

    /**
     * Layout runs only while the flag is positive; otherwise widget offsets keep their previous
     * values.
     */
    public static void applyLayout(Object o) {
        if (StringDecoderE.stateFlag() > 0) {
            ((GameBoard) o).layoutWidgets();
        }
    }

    public static int getColumns(Object o) {
        return AppContext.stateFlag() < 0 ? ((GameBoard) o).columns : 0;
    }

    public static int getRows(Object o) {
        return SupportUtils.stateFlag() < 0 ? ((GameBoard) o).rows : 0;
    }

    // Arranges the widgets in a grid centred on the base point.
    private void layoutWidgets() {
        // Overwritten with `sessionKey()` on each layout; the next `updateState` pulls it back
        // into range.
        this.selectedIndex = AppHelper.sessionKey();
        this.spacing = 5;
        this.cellWidth = 76;
        this.cellHeight = SupportUtils.defaultCellHeight();
        this.columns = 2;
        // Three columns when `getDiff()` exceeds 243, but fewer than three widgets always forces
        // two.
        if (StaticHelpers.getDiff() > 243) {
            this.columns = 3;
        }
        if (AppUtils.size(getWidgets(this)) < 3) {
            this.columns = 2;
        }
        // Ceiling of size over columns: 5 widgets in 3 columns give 1 + 1 = 2 rows, and 6 give
        // exactly 2.
        this.rows = (AppUtils.size(getWidgets(this)) / getColumns(this)) + (AppUtils.size(getWidgets(this)) % getColumns(this) == 0 ? 0 : 1);
        for (int i = 0; i < AppUtils.size(getWidgets(this)); i++) {
            Widget widget = (Widget) ObjectAccessors.get(getWidgets(this), i);
            if (widget != null) {
                int baseX = AppContext.getBaseX();
                int cols = getColumns(this);
                int width = getCellWidth(this);
                int gap = getSpacing(this);
                // Half the grid width, so the grid is centred on baseX; with 3 columns, width 76
                // and gap 5 this is 81 * 3 / 2 = 121.
                int halfWidth = (width + gap) * cols / 2;
                int originY = GameHelpers.originY();
                int rowCount = getRows(this);
                int height = getCellHeight(this);
                int halfHeight = rowCount * (height + gap) / 2;
                int row = i / cols;
                // Column is i % cols: for i = 4 and 3 columns, x is baseX - 121 + 81.
                widget.offsetX = baseX - halfWidth + i % cols * (width + gap);
                // Row is i / cols, and each row is height plus gap below the previous one,
                // starting half the grid height above originY.
                widget.offsetY = originY - halfHeight + (height + gap) * row;
            }
        }
    }

    @Override
    public void update() {
        // Timer follows the tick count plus one and drops back to 100 once it passes three times
        // `getDiff()` plus 100.
        GameState.timer = CallGuards.ticks() + 1;
        if (GameState.timer > StaticHelpers.getDiff() * 3 + 100) {
            GameState.timer = 100;
        }
        for (int i = 0; i < AppUtils.size(getWidgets(this)); i++) {
            Widget widget = (Widget) ObjectAccessors.get(getWidgets(this), i);
            // While not ready, only the selected widget can be enabled: a roll of 23 gives 3
            // (enabled) and 27 gives 7 (disabled). Each pass also makes a new widget for that
            // entry and stores it in both `activeWidget` and `selectedWidget`.
            if (!SafeCalls.isReady()) {
                if (i == getSelectedIndex(this)) {
                    if (Dispatch.nextRoll() % 10 < 4) {
                        widget.enabled = true;
                    } else {
                        widget.enabled = false;
                    }
                    activeWidget = selectedWidget = new Widget(StaticHelpers.defaultSprite(), this, ObjectAccessors.indexOf(widget), null);
                } else {
                    widget.enabled = false;
                }
            } else if (widget != null && SupportUtils.isDone(widget)) {
                CallGuards.handle(widget);
            }
        }
    }

    @Override
    public void updateState() {
        super.updateState();
        int i = getSelectedIndex(this);
        int cols = getColumns(this);
        int column = i % cols;
        int row = i / cols;
        // Entries 4 and 6 move one column left or right, 2 and 8 one row up or down. The else-if
        // chain acts on one key per call, and each key used is cleared so it moves only once.
        boolean[] keys = ObjectAccessors.directions();
        if (keys[4]) {
            if (column > 0) {
                i--;
                this.selectedIndex = i;
            }
            keys[4] = false;
        } else if (keys[6]) {
            // In a 2-column grid the right-hand cell has column 1, which is not below 1, so the
            // selection stays.
            if (column < cols - 1) {
                i++;
                this.selectedIndex = i;
            }
            keys[6] = false;
        } else if (keys[2]) {
            if (row > 0) {
                this.selectedIndex = i - cols;
            }
            keys[2] = false;
        } else if (keys[8]) {
            // Moving down can land past the last widget of a short row: with 3 widgets in 2
            // columns, index 1 goes to 3 and the clamp below sets it to 2.
            if (row < getRows(this) - 1) {
                this.selectedIndex = i + cols;
            }
            keys[8] = false;
        }
        if (getSelectedIndex(this) < 0) {
            this.selectedIndex = 0;
        }
        if (getSelectedIndex(this) >= AppUtils.size(getWidgets(this))) {
            this.selectedIndex = AppUtils.size(getWidgets(this)) - 1;
        }
        // Entry 5 activates the highlighted widget and is then cleared so one press acts once.
        if (ObjectAccessors.directions()[5]) {
            CallGuards.handle((Widget) ObjectAccessors.get(getWidgets(this), getSelectedIndex(this)));
            ObjectAccessors.directions()[5] = false;
        }
        AppUtils.flush();
    }

    @Override
    public void load() {
        // The scope is entered before the base class loads.
        Dispatch.enterScope(StaticHelpers.getScopeKey());
        super.load();
        this.upButton = new Widget(AppContext.decode(getEncodedStrings(), 124, 8, 1675), this, 98, null);
        this.upButton.offsetX = 0;
        this.upButton.offsetY = 0;
        Widget menuButton = new Widget(StringDecoderE.decode(getEncodedStrings(), 132, 6, 2524), this, 97, null);
        this.menuButton = menuButton;
        menuButton.offsetX = 50;
        menuButton.offsetY = 0;
        // A fresh list means a repeated `load` starts again from just these two buttons.
        this.widgets = new RecordList(AppHelper.initialCapacity());
        SharedHelpers.addElement(this.widgets, getUpButton(this));
        SharedHelpers.addElement(getWidgets(this), getMenuButton(this));
        applyLayout(this);
    }

    @Override
    public void onEvent(int id, Object obj) {
        StringBuilder sb;
        StringBuilder summary;
        switch (id) {
            case 13:
                AppContext.setScreen(backScreen);
                // Returning here skips the message post and time updates at the end.
                return;
            case 97:
                summary = new StringBuilder();
                CallGuards.append(summary, SafeCalls.decode(getEncodedStrings(), 110, 14, 1236));
                SharedHelpers.append(summary, SafeCalls.labels().length);
                Dispatch.post(GameHelpers.toText(summary));
                AppHelper.clear(getWidgets(this));
                for (int index = 0; index < SafeCalls.labels().length; index++) {
                    // `tileFlags` has one entry per label, as `open` allocates both with the same
                    // length.
                    if (GameHelpers.tileFlags()[index] != 0) {
                        SharedHelpers.addElement(getWidgets(this), new Widget(SafeCalls.labels()[index], this, index + 100, null));
                    }
                }
                applyLayout(this);
                return;
            case 98:
                summary = new StringBuilder();
                CallGuards.append(summary, GameHelpers.decode(getEncodedStrings(), 82, 14, 2280));
                SharedHelpers.append(summary, SafeCalls.labels().length);
                Dispatch.post(GameHelpers.toText(summary));
                AppHelper.clear(getWidgets(this));
                for (int index = 0; index < SafeCalls.labels().length; index++) {
                    if (GameHelpers.tileFlags()[index] == 0) {
                        // Only this branch posts a separate message for each label it adds.
                        StringBuilder entry = new StringBuilder();
                        CallGuards.append(entry, SupportUtils.decode(getEncodedStrings(), 96, 14, 3109));
                        CallGuards.append(entry, SafeCalls.labels()[index]);
                        Dispatch.post(GameHelpers.toText(entry));
                        SharedHelpers.addElement(getWidgets(this), new Widget(SafeCalls.labels()[index], this, index + 100, null));
                    }
                }
                applyLayout(this);
                return;
            case 99:
                AppHelper.setId(AppHelper.nextId());
                // Takes the grid position of the highlighted cell.
                LevelRenderer.pendingIndex = getSelectedIndex(this);
                sb = new StringBuilder();
                CallGuards.append(sb, SharedHelpers.decode(getEncodedStrings(), 38, 44, 712));
                break;
            default:
                AppHelper.setId(AppHelper.nextId());
                // Widget ids were built as index + 100, so id 103 gives label index 3.
                LevelRenderer.pendingIndex = id - 100;
                sb = new StringBuilder();
                CallGuards.append(sb, StaticHelpers.decode(getEncodedStrings(), 0, 38, 1967));
                break;
        }
        // Only ids 99 and the default case reach here, each with its own prefix followed by the
        // session key.
        SharedHelpers.append(sb, AppHelper.sessionKey());
        Dispatch.post(GameHelpers.toText(sb));
        GameHelpers.setTime(ObjectAccessors.currentTime());
        SafeCalls.release(ObjectAccessors.currentTime());
    }

    @Override
    public void draw(CanvasWrapper canvasWrapper) {
        Dispatch.beginDraw(canvasWrapper);
        int i = 0;
        while (i < AppUtils.size(getWidgets(this))) {
            if (ObjectAccessors.get(getWidgets(this), i) != null) {
                Dispatch.drawWidget((Widget) ObjectAccessors.get(getWidgets(this), i), canvasWrapper);
            }
            i++;
        }
        // The base screen draws after the widgets, so its output lies on top.
        super.draw(canvasWrapper);
    }

    public static String[] labels;
    public View overlay;
    /**
     * Changed only by `configure`; for example `configure(true, -1, -1)` leaves it at 24.
     */
    public static int defaultCellHeight = 24;
    public PopupMenu activeTarget;
    public static GameBoard current;
    public static int[] tileFlags;
    public static String defaultSprite;

    public static int cos(int degrees) { return TrigUtil.cos(degrees); }

    public static int sin(int degrees) { return TrigUtil.sin(degrees); }

    public static void configure(boolean enabled, int width, int height) {
        // A non-positive height, or `enabled` false, keeps the current value.
        if (enabled && height > 0) defaultCellHeight = height;
    }

    public static void post(String text) { Dispatch.log(text); }

    public static long releaseTime;
    public static long time;

    /** The screen that Back returns to: the one the grid chooser was opened over. */
    public static GameScreen backScreen;

    /** Opens the grid chooser with the server's labels and their flags (MessageSender.BOARD), over the screen shown now. */
    public static void open(java.io.DataInputStream in) throws java.io.IOException {
        // The count is a signed short, so a negative value makes the array allocation throw
        // `NegativeArraySizeException`. Each entry is a UTF string followed by a four-byte int.
        labels = new String[in.readShort()];
        tileFlags = new int[labels.length];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = in.readUTF();
            tileFlags[i] = in.readInt();
        }
        // Captured before switching screens, so case 13 of `onEvent` returns to the screen shown
        // when `open` ran.
        backScreen = FrameRenderer.currentScreen;
        // `current` holds the new board before `goTo` receives it.
        SafeCalls.goTo(current = new GameBoard());
    }
}
