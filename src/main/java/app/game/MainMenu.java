/*
 * Shows a centred panel of wrapped text above two text-entry fields, only one visible at a time,
 * plus two action widgets, and saves both entries as a pair. open reads a variant byte, remembers
 * the screen underneath and goes to the shared instance. The constructor lays out the panel,
 * fields and widgets from the screen size and the number of wrapped lines. updateState moves a 0/1
 * selection by keys or touch and shows the matching field; onEvent handles widget 1 (leave) and
 * widget 2 (check both fields, save, leave). The static instance is shared by getInstance, show,
 * refreshLayout and clearInstance.
 */
package app.game;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;

import app.util.AppUtils;
import app.util.ObjectAccessors;
import app.util.SafeCalls;

public class MainMenu extends GameScreen implements ChartListener {

    public static ImageHolder buttonImage;
    public static String contextText;
    public boolean enabled;
    public static String eventId;
    public static String firstFieldMessage;
    public static String firstWidgetKey;
    public static int itemHeight;
    /**
     * Set by open from the first byte of the incoming message.
     */
    public static int mode;
    public static int screenId;
    public static boolean tracking;

    /**
     * contextText wrapped to the panel width minus 20; its length sets the panel height and the
     * field positions.
     */
    String[] menuItems;
    private int panelX, panelY;
    /**
     * Screen width minus 20, capped at 320.
     */
    private int panelWidth;
    private int panelHeight;
    /**
     * 0 selects the top field, 1 the bottom one.
     */
    int selection;
    public ComposingKeyboard buttonTop, buttonBottom;

    // Singleton
    public static MainMenu instance;
    /**
     * Public Accessor for Singleton Instance
     * @return the MainMenu Instance
     */
    public static MainMenu getInstance() {
        // A new menu is built only when AppHelper reports none; the value returned is AppHelper's,
        // not the field set here.
        if (AppHelper.getMenuInstance() == null)
            instance = new MainMenu();
        return AppHelper.getMenuInstance();
    }

    /**
     * Worked example: screen width 480 gives 460, capped to 320, so panelX = 80; with 3 wrapped
     * lines panelY = H - 190 and panelHeight = 150. The panel bottom is therefore always 40 above
     * the screen bottom, whatever the line count.
     */
    public MainMenu() {
        // Configure Menu panel...
        panelWidth = StaticHelpers.screenWidth() - 20;
        if (panelWidth > 320) panelWidth = 320;
        // The wrap width is read through getPanelWidth, so panelWidth must be set first, and
        // menuItems must exist before panelY and panelHeight are computed.
        menuItems = SafeCalls.wrapText(ObjectAccessors.getDefaultFont(), contextText, getPanelWidth(this) - 20);
        panelX = (StaticHelpers.screenWidth() - getPanelWidth(this)) / 2;
        panelY = SharedHelpers.getScreenHeight() - 150 - (menuItems.length - 1) * 20;
        panelHeight = 110 + (menuItems.length - 1) * 20;

        buttonTop = new ComposingKeyboard();
        buttonTop.image = GameHelpers.loadImage();
        buttonTop.x = getPanelX(this) + 10;
        // Text lines are drawn at panelY + 15 + i * 20, so this places the field 20 below the last
        // line.
        buttonTop.y = getPanelY(this) + 35 + (getMenuItems(this).length - 1) * 20;
        buttonTop.width = getPanelWidth(this) - 20;
        buttonTop.height = AppUtils.getLineHeight() + 2;
        if (SafeCalls.isCompact())
            buttonTop.visible = false;
        else
            buttonTop.visible = true;
        Dispatch.addToLayer(buttonTop, 0);

        // Outside compact layout, the top field's value is recorded through AppUtils.saveValue as
        // soon as it is built.
        if (!SafeCalls.isCompact())
            savedValue = AppUtils.saveValue(GameHelpers.getTopButton(this));

        buttonBottom = new ComposingKeyboard();
        buttonBottom.image = AppContext.createImage();
        buttonBottom.x = getPanelX(this) + 10;
        // The bottom field sits 35 below the top one and starts hidden, matching the selection of
        // 0 that onShow sets.
        buttonBottom.y = AppContext.getY(GameHelpers.getTopButton(this)) + 35;
        buttonBottom.width = getPanelWidth(this) - 20;
        buttonBottom.height = AppUtils.getLineHeight() + 2;
        buttonBottom.visible = false;
        Dispatch.addToLayer(buttonBottom, 0);

        // The numbers 1 and 2 match the type values that onEvent handles.
        firstWidget = new Widget(ObjectAccessors.getFirstWidgetKey(), this, 1, null);
        secondWidget = new Widget(SharedHelpers.getSecondLabel(), this, 2, null);
        // In compact layout the two widgets sit side by side, 5 below the panel; with width 320,
        // the first is at x 75 and the second at x 178.
        if (SafeCalls.isCompact()) {
            int sw = StaticHelpers.screenWidth();
            secondWidget.offsetX = sw / 2 + 18;
            Widget first = SafeCalls.getFirstWidget(this);
            first.offsetX = sw / 2 - 85;
            first.offsetY = secondWidget.offsetY = getPanelY(this) + getPanelHeight(this) + 5;
        }
    }

    @Override
    public void onEvent(int type, Object source) {
        // Leaves for the stored screen without saving anything.
        if (type == 1) {
            ObjectAccessors.setScreen(AppHelper.getScreenId());
            SharedHelpers.close(this);
        }
        if (type == 2) {
            String message = "";
            // A field counts as blank when its text is null or equals AppHelper's empty value; the
            // top field is checked first, so at most one message is shown.
            if (AppContext.getText(GameHelpers.getTopButton(this)) == null || StaticHelpers.same(AppContext.getText(GameHelpers.getTopButton(this)), AppHelper.getEmptyValue()))
                message = AppContext.getFirstFieldMessage();
            else {
                if (AppContext.getText(ObjectAccessors.getBottomButton(this)) == null || StaticHelpers.same(AppContext.getText(ObjectAccessors.getBottomButton(this)), AppHelper.getEmptyValue()))
                    message = GameHelpers.getDefaultString();
                else {
                    // Both fields are filled: the pair is saved under the save key before leaving,
                    // and the return skips the message below.
                    AppUtils.savePair(AppHelper.getSaveKey(), AppContext.getText(GameHelpers.getTopButton(this)), AppContext.getText(ObjectAccessors.getBottomButton(this)));
                    ObjectAccessors.setScreen(AppHelper.getScreenId());
                    SharedHelpers.close(this);
                    return;
                }
            }
            AppUtils.showMessage(message);
        }
    }

    @Override
    public void release() {
        AppUtils.clearImage(GameHelpers.getBackgroundKey());
        GameHelpers.unregister(GameHelpers.getTopButton(this));
        GameHelpers.unregister(ObjectAccessors.getBottomButton(this));
    }

    @Override
    public void updateState() {
        boolean[] keys = ObjectAccessors.getKeyStates();
        // Index 2 is read as up and index 8 as down.
        boolean up = keys[2];

        if (up) {
            // getSelection yields 0 when Dispatch.getFocusCount() is not positive, so the step is
            // then taken from 0.
            selection = getSelection(this) - 1;
            // moving up from the first entry wraps to the second
            if (selection < 0) selection = 1;
        } else if (keys[8]) {
            selection = getSelection(this) + 1;
            // Moving down clamps at 1 rather than wrapping.
            if (selection > 1) selection = 1;
        }
        if (up || keys[8]) {
            AppUtils.refreshLayout();
            int current = getSelection(this);
            // Selection 0 or 1 shows exactly that field; any other value hides both.
            if (current == 0) {
                GameHelpers.getTopButton(this).visible = true;
                ObjectAccessors.getBottomButton(this).visible = false;
                if (!SafeCalls.isCompact())
                    savedValue = AppUtils.saveValue(GameHelpers.getTopButton(this));
            } else if (current == 1) {
                GameHelpers.getTopButton(this).visible = false;
                ObjectAccessors.getBottomButton(this).visible = true;
                if (!SafeCalls.isCompact())
                    savedValue = AppUtils.saveValue(ObjectAccessors.getBottomButton(this));
            } else {
                GameHelpers.getTopButton(this).visible = false;
                ObjectAccessors.getBottomButton(this).visible = false;
            }
        }
        // While tracking, a hit on a field's rectangle sets the selection directly, top field
        // first; visibility only changes in the key branch above.
        if (SupportUtils.isTracking()) {
            if (AppUtils.hitTest(SharedHelpers.keyboardXOf(GameHelpers.getTopButton(this)), AppContext.getY(GameHelpers.getTopButton(this)), SafeCalls.getWidth(GameHelpers.getTopButton(this)), AppContext.getHeight(GameHelpers.getTopButton(this))))
                selection = 0;
            else if (AppUtils.hitTest(SharedHelpers.keyboardXOf(ObjectAccessors.getBottomButton(this)), AppContext.getY(ObjectAccessors.getBottomButton(this)), SafeCalls.getWidth(ObjectAccessors.getBottomButton(this)), AppContext.getHeight(ObjectAccessors.getBottomButton(this))))
                selection = 1;
        }
        super.updateState();
        AppUtils.refreshLayout();
    }

    @Override
    public void onShow() {
        // Each showing starts on the top field.
        selection = 0;
        try {
            // Dispatch.getMode() picks one of three contiguous slices of shortTable (offsets 0, 26
            // and 57, lengths 26, 31 and 42) to build the logged text; any exception is logged and
            // showing goes on.
            if (Dispatch.getMode() == 0)
                SharedHelpers.logDebugMessage(SupportUtils.getEventId(), SupportUtils.decodeString(MainMenu.getShortTable(), 0, 26, 1565));
            if (Dispatch.getMode() == 2)
                SharedHelpers.logDebugMessage(SupportUtils.getEventId(), StaticHelpers.decodeKey(MainMenu.getShortTable(), 26, 31, 1988));
            if (Dispatch.getMode() == 1)
                SharedHelpers.logDebugMessage(SupportUtils.getEventId(), Dispatch.decodeLabel(MainMenu.getShortTable(), 57, 42, 1282));
        } catch (Exception e) {
            AppContext.logError(e);
        }
    }

    @Override
    public void draw(CanvasWrapper g) {
        AppHelper.drawBackground(GameHelpers.getBackgroundKey(), g);

        AppHelper.drawFrame(g, getPanelX(this), getPanelY(this), getPanelWidth(this),
                getPanelHeight(this), -1, true);

        // Each line is centred on the screen, 20 apart, starting 15 below the panel top.
        for (int i = 0; i < getMenuItems(this).length; i++)
            AppUtils.drawText(ObjectAccessors.getDefaultFont(), g, getMenuItems(this)[i], StaticHelpers.screenWidth() / 2, getPanelY(this) + 15 + i * 20, 2);

        AppUtils.drawButton(GameHelpers.getTopButton(this), g);
        AppUtils.drawButton(ObjectAccessors.getBottomButton(this), g);

        // The base class draws last, so what it paints lies over the panel and fields.
        super.draw(g);
    }

    public void clearInstance() {
        instance = null;
    }

    public void close() {
        clearInstance();
    }

    /**
     * Each accessor casts its argument to MainMenu and returns the field only when its helper
     * condition holds; otherwise it returns 0, or null for the arrays.
     */
    public static int getPanelWidth(Object object0) {
        return SharedHelpers.guard() < 0 ? ((MainMenu) object0).panelWidth : 0;
    }

    public static int getPanelY(Object object0) {
        return SharedHelpers.guard() < 0 ? ((MainMenu) object0).panelY : 0;
    }

    public static short[] getShortTable() {
        return SupportUtils.modeFlag() < 0 ? MainMenu.shortTable : null;
    }

    public static String[] getMenuItems(Object object0) {
        return StaticHelpers.menuFlag() <= 0 ? ((MainMenu) object0).menuItems : null;
    }

    public static int getPanelX(Object object0) {
        return Dispatch.isReady() >= 0 ? ((MainMenu) object0).panelX : 0;
    }

    public static int getSelection(Object object0) {
        return Dispatch.getFocusCount() > 0 ? ((MainMenu) object0).selection : 0;
    }

    public static int getPanelHeight(Object object0) {
        return Dispatch.isReady() >= 0 ? ((MainMenu) object0).panelHeight : 0;
    }

    /**
     * Source of the three logged strings in onShow, read only through getShortTable, which returns
     * null unless SupportUtils.modeFlag() is negative.
     */
    private static final short[] shortTable = {1653, 1641, 1641, 1645, 1575, 1586, 1586, 1651, 1658, 1650, 1662, 1647, 1650, 1651, 1658, 1650, 1651, 1649, 1652, 1651, 1656, 1587, 1662, 1650, 1648, 1586, 1964, 1968, 1968, 1972, 2046, 2027, 2027, 1952, 1974, 1957, 1955, 1963, 1962, 1958, 1957, 1960, 1960, 2026, 1965, 1962, 1952, 1963, 1962, 1957, 1955, 1957, 2026, 1959, 1963, 1961, 2027, 1386, 1398, 1398, 1394, 1336, 1325, 1325, 1397, 1389, 1392, 1390, 1382, 1324, 1398, 1383, 1379, 1391, 1389, 1376, 1387, 1324, 1377, 1389, 1391, 1325, 1381, 1379, 1391, 1383, 1393, 1327, 1394, 1379, 1381, 1383, 1327, 1330, 1324, 1386, 1398, 1391, 1390};

    public static String backgroundKey;
    public int x, y, width, height;

    /** The form's fields take the frame's input: both are ticked, so a tap on either opens the editor. */
    public static void refreshLayout() {
        // Does nothing before a menu has been shown or built.
        if (instance == null) return;
        for (ComposingKeyboard field : new ComposingKeyboard[] {instance.buttonTop, instance.buttonBottom}) {
            field.tick();
        }
    }

    public void setBounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void show() {
        // The instance is set before onShow runs, so static helpers such as refreshLayout already
        // reach this screen.
        instance = this;
        onShow();
    }

    /** The screen the form goes on to: the one it was opened over. */
    public static GameScreen backScreen;

    /** Opens the form as the server asks (MessageSender.FORM), in the variant given, over the screen shown now. */
    public static void open(java.io.DataInputStream in) throws java.io.IOException {
        mode = in.readByte();
        // backScreen is only replaced when the current screen is not already this menu, so
        // reopening over it keeps the earlier screen to return to.
        if (!(FrameRenderer.currentScreen instanceof MainMenu)) backScreen = FrameRenderer.currentScreen;
        SafeCalls.goTo(getInstance());
    }
}
