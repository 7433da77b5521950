package app.game;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.CallGuards;
import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;

import app.util.AppUtils;
import app.util.ObjectAccessors;
import app.util.SafeCalls;

public class TextDialog extends GameScreen implements ChartListener {
    /** Takes the fields when OK finds each holding a value. */
    public static ButtonHolder commandId = new ButtonHolder();
    /** The screen under the open dialog. */
    public static GameScreen pendingId;

    public static TextDialog instance;
    public static int lineCount;

    private static final short[] shortData = {
        1658, 1639, 1658, 1634, 1643,
        1587, 1582
    };

    public Button[] buttons;
    public OverlayWidget overlay;
    int buttonCount;
    int selectedIndex;
    String message;
    String[] lines;

    private int left;
    private int top;
    private int width;
    private int height;

    // ==================== Setup ====================

    /**
     * Configure the dialog with button count and text, then open it.
     */
    public void show(int numButtons, String text) {
        buttonCount = numButtons;
        layout(text);
        AppHelper.openScreen(this);
    }

    private void layout(String text) {
        message = text;

        // Width capped at 320px
        width = StaticHelpers.screenWidth() - 20;
        int maxWidth = 320;
        // On a 480px-wide screen, 480 - 20 = 460 is clamped to 320; narrower screens keep a 10px
        // margin each side.
        if (width > maxWidth) width = maxWidth;

        // Log the text behind a decoded prefix
        StringBuilder sb = new StringBuilder();
        CallGuards.append(sb, SharedHelpers.decode(shortData, 0, 7, 1550));
        CallGuards.append(sb, text);
        Dispatch.log(GameHelpers.toText(sb));

        // Word-wrap text into lines
        lines = SafeCalls.splitText(ObjectAccessors.textFont(), text, width - 20);

        // Center horizontally
        left = (StaticHelpers.screenWidth() - width) / 2;

        buttons = new Button[buttonCount];

        // Height = title + line spacing + buttons
        height = 40
            + (lines.length - 1) * 20
            + buttons.length * 35;

        // Places the panel above a bottom reference value, reserving the panel height, a 40px gap,
        // and the extra line spacing again; each line past the first moves the dialog up 40px in
        // total.
        top = SharedHelpers.getScreenHeight() - height - 40 - (lines.length - 1) * 20;

        // Layout buttons vertically; the first one starts selected unless compact
        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = new Button();
            buttons[i].type = AppHelper.defaultValue();
            buttons[i].x = left + 10;
            // Buttons start 35px below the top, pushed down 20px per extra text line so they clear
            // the message, then stacked 35px apart.
            buttons[i].y = top + 35 + (lines.length - 1) * 20 + i * 35;
            buttons[i].width = width - 20;
            buttons[i].height = AppUtils.fontHeight() + 2;

            boolean compact = SafeCalls.isCompact();
            if (compact) {
                buttons[0].selected = false;
            } else {
                buttons[0].selected = true;
            }
            if (!compact) {
                // Runs once per button but only ever touches buttons[0], so the first button's
                // selection and hitArea are set the same way every pass; compact mode leaves
                // nothing selected initially.
                hitArea = AppUtils.measure(buttons[0]);
            }
        }

        // Button/back widgets
        firstWidget = new Widget(ObjectAccessors.defaultType(), this, 1, null);

        secondWidget = new Widget(StaticHelpers.getResourceHandle(), this, 2, null);

        if (SafeCalls.isCompact()) {
            int midX = StaticHelpers.screenWidth() / 2;
            // In compact mode both widgets sit 5px below the panel, placed asymmetrically around
            // the screen centre rather than at the default position.
            secondWidget.offsetX = midX + 18;
            firstWidget.offsetX = midX - 85;
            secondWidget.offsetY = top + height + 5;
            firstWidget.offsetY = top + height + 5;
        }
    }

    public static TextDialog getInstance() {
        // Builds a new dialog only when the current instance is null, then returns whatever the
        // accessor reports, not necessarily the object just created.
        if (ObjectAccessors.currentInstance() == null) instance = new TextDialog();
        return ObjectAccessors.currentInstance();
    }

    /**
     * The target must be a ButtonHolder and values a Button array; anything else throws
     * ClassCastException.
     */
    public static void writeButtons(Object target, Object values) {
        ((ButtonHolder) target).setButtons((Button[]) values);
    }

    // ==================== Events ====================

    @Override
    public void onEvent(int eventType, Object source) {
        if (eventType == 1) {
            // First widget
            ObjectAccessors.setMode(AppHelper.pendingId());
            GameHelpers.saveState(this);
        }

        if (eventType == 2) {
            // Second widget: apply the button values
            int key = CallGuards.currentKey();

            // Keys 5 and 3 with exactly one button take the overlay path; this condition must
            // match the one in onTap, which is where the overlay gets created.
            if ((key == 5 || key == 3) && buttons.length == 1) {
                // Single button: take the value from the overlay
                if (AppContext.getSlot(SafeCalls.toButton(overlay)) != null
                    && !StaticHelpers.matches(AppContext.getSlot(SafeCalls.toButton(overlay)), AppHelper.defaultValue())) {
                    buttons[0].target = AppContext.getSlot(SafeCalls.toButton(overlay));
                    writeButtons(AppHelper.commandId(), buttons);
                } else {
                    AppUtils.exitWith(StaticHelpers.exitCode());
                    return;
                }
            } else {
                // Standard flow: check all buttons are set
                for (int i = 0; i < buttons.length; i++) {
                    // Every button must hold a non-null, non-default slot before anything is
                    // written; the first gap exits and skips the mode change.
                    if (AppContext.getSlot(buttons[i]) == null
                        || StaticHelpers.matches(AppContext.getSlot(buttons[i]), AppHelper.defaultValue())) {
                        AppUtils.exitWith(StaticHelpers.exitCode());
                        return;
                    }
                }
                writeButtons(AppHelper.commandId(), buttons);
            }

            // Only reached after a successful write, because both failure branches return early.
            ObjectAccessors.setMode(AppHelper.pendingId());
        }
    }

    // ==================== Update ====================

    @Override
    public void updateState() {
        boolean[] keys = ObjectAccessors.readKeys();

        // Track selected button
        if (keys[2]) {
            // Up
            selectedIndex--;
            // Up and down wrap around, so with three buttons, up from 0 goes to 2 and down from 2
            // goes to 0. With zero buttons, up leaves the index at -1.
            if (selectedIndex < 0) selectedIndex = buttons.length - 1;
        } else if (keys[8]) {
            // Down
            selectedIndex++;
            if (selectedIndex > buttons.length - 1) selectedIndex = 0;
        }

        if (keys[2] || keys[8]) {
            AppUtils.syncState();
            for (int i = 0; i < buttons.length; i++) {
                if (selectedIndex == i) {
                    buttons[i].selected = true;
                    if (!SafeCalls.isCompact()) {
                        hitArea = AppUtils.measure(buttons[i]);
                    }
                } else {
                    buttons[i].selected = false;
                }

                if (SupportUtils.isEnabled()) {
                    // When enabled, a hit on a button overrides the keyed selection, and the loop
                    // stops there, so buttons after it keep their previous selected flag.
                    if (AppUtils.isHit(SharedHelpers.keyboardXOf(buttons[i]), AppContext.yOf(buttons[i]),
                            SafeCalls.widthOf(buttons[i]), AppContext.heightOf(buttons[i]))) {
                        selectedIndex = i;
                        break;
                    }
                }
            }
        }

        super.updateState();
        AppUtils.syncState();
    }

    // ==================== Input ====================

    @Override
    public void onTap() {
        int key = CallGuards.currentKey();

        if ((key == 5 || key == 3) && buttons.length == 1) {
            // Single button: open the overlay
            overlay = new OverlayWidget();
            OverlayWidget.message = message;
            Button btn = SafeCalls.toButton(overlay);
            btn.type = ObjectAccessors.iconOf(buttons[0]);
            overlay.mode = AppHelper.defaultValue();
            overlay.visible = true;

            Dispatch.bindButton(btn, 0);

            if (SafeCalls.isCompact()) {
                AppUtils.selectButton(SafeCalls.toButton(overlay));
            }
        } else {
            // Standard dialog: reset selection and use the default handling
            selectedIndex = 0;
            super.onTap();
        }
    }

    // ==================== Drawing ====================

    @Override
    public void draw(CanvasWrapper canvas) {
        AppHelper.prepare(GameHelpers.getRoot(), canvas);
        AppHelper.drawPanel(canvas, left, top, width, height, -1, true);

        // Draw message text
        for (int i = 0; i < lines.length; i++) {
            // Text lines are drawn 20px apart from 15px below the top, centred horizontally on the
            // screen.
            int y = top + 15 + i * 20;
            AppUtils.drawText(AppContext.textPaint(), canvas, lines[i], StaticHelpers.screenWidth() / 2, y, 2);
        }

        // Draw buttons
        for (int i = 0; i < buttons.length; i++) {
            AppUtils.drawButton(buttons[i], canvas);
        }

        super.draw(canvas);
    }

    @Override
    public void reset() {
        AppUtils.beginLayout(GameHelpers.getRoot());
        for (int i = 0; i < buttons.length; i++) {
            GameHelpers.clearButton(buttons[i]);
        }
    }

    // ==================== Cleanup ====================

    /** Brings lineCount in line with the open dialog's text. */
    public static void syncState() {
        TextDialog dialog = instance;
        lineCount = dialog != null && dialog.lines != null ? dialog.lines.length : 0;
    }

    /** The fields take taps as the game's text fields do: a tap opens the editor over one. */
    @Override
    public void update() {
        for (int i = 0; i < buttons.length; i++) GameHelpers.updateField(buttons[i]);
    }

    public void beginLayout() {
        selectedIndex = 0;
    }

    public void releaseInstance() {
        instance = null;
    }

    public void prepare(CanvasWrapper canvas) {
        canvas.resetClip();
        canvas.resetTranslate();
    }
}
