/*
 * Shows a single popup at the bottom of the screen. It holds one button and a text line, plus two
 * BattleListener soft keys that report back through onEvent under codes 8000 and 8001. getInstance
 * creates the shared instance on first use. layoutViews must run before update or paint, because
 * it builds both listeners and sizes the box from the button's measured text. showMessage and
 * showPrompt store the message and raise the showing flag; the first does so only when the
 * button's label is not the idle state, and the second first lowers showing on other popups. Code
 * 8000 passes the button label on and ignores repeat presses within a second, while code 8001
 * closes the popup when the label is idle.
 */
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

public class Popup implements Drawable, ChartListener {
    public Button button;
    public String message;
    /**
     * Raised by showMessage and showPrompt, and lowered by hide, by code 8001 on an idle label,
     * and by showPrompt on other popups.
     */
    public boolean showing = false;
    public BattleListener updateTimer;
    public Callback callback;
    /**
     * Time of the last press under code 8000 that was passed on; onEvent compares it with now to
     * drop repeats within 1000.
     */
    long lastUpdateTime = 0;
    public BattleListener pendingListener = null;
    public BattleListener messageListener;
    private static Popup inst;
    /** The overlay open over every popup, if any; while set, popups do not open. */
    public static Object activeOverlay;
    public static BoardRenderer focusedBoard;
    /** The height of the row of soft keys at the bottom of the screen, which the popup's two buttons take. */
    public static int margin = 25;
    public int position;

    /**
     * Returns the stored popup, and creates and stores one in inst when peekInstance yields null.
     */
    public static Popup getInstance() {
        Popup p = peekInstance();
        if (p == null) {
            p = new Popup();
            inst = p;
        }
        return p;
    }

    /**
     * Packed text read by offset and length through decode helpers: slots 0 to 4 give the title, 5
     * to 8 the button label, and 9 to 22 and 23 to 36 the two log lines in onEvent.
     */
    private static final short[] XOR_SHORT_TABLE = new short[] {
            (short) 2308, (short) 2351, (short) 2342, (short) 2355, (short) 2407, (short) 1479, (short) 1484,
            (short) 1477, (short) 1488, (short) 1806, (short) 1819, (short) 1804, (short) 1816, (short) 1809,
            (short) 1804, (short) 1811, (short) 1886, (short) 1821, (short) 1814, (short) 1823, (short) 1802,
            (short) 1886, (short) 1868, (short) 461, (short) 472, (short) 463, (short) 475, (short) 466,
            (short) 463, (short) 464, (short) 413, (short) 478, (short) 469, (short) 476, (short) 457,
            (short) 413,
            (short) 396 };

    public static String title = GameHelpers.decodeString(getShortTable(), 0, 5, 2375);

    int width, height, x, y;


    public Popup() {
        button = new Button();
        button.label = AppContext.decodeString(getShortTable(), 5, 4, 1444);
        button.width = StaticHelpers.screenWidth();
        button.height = AppUtils.getPadding() + 2;
        // The button spans the full screen width, so x works out to 0; with a width of 241, 120
        // minus 120 is 0.
        button.x = StaticHelpers.screenWidth() / 2 - button.width / 2;
        button.visible = true;
        CallGuards.transition(button, 40);
    }

    public void layoutViews() {
        // Both soft keys sit one pixel below the top of the bottom margin row: the 8000 key at the
        // left edge and the 8001 key 70 pixels in from the right.
        updateTimer = new BattleListener(StaticHelpers.getConfirmText(), this, 8000, null, 1,
                SharedHelpers.getScreenHeight() - SupportUtils.getMargin() + 1);
        messageListener = new BattleListener(SafeCalls.getDefaultText(), this, 8001, null,
                StaticHelpers.screenWidth() - 70,
                SharedHelpers.getScreenHeight() - SupportUtils.getMargin() + 1);
        pendingListener = null;
        Button b = SafeCalls.getButton(this);
        // The box is 10 pixels wider and taller than the button text, and centred: on a screen 240
        // wide with text 100 wide, width is 110 and x is 65.
        width = SafeCalls.measureWidth(b) + 10;
        height = AppContext.measureHeight(b) + 10;
        x = StaticHelpers.screenWidth() / 2 - width / 2;
        y = AppContext.getButtonY(b);
        BattleListener msg = GameHelpers.getLabelListener(this);
        msg.offsetX = x;

        // Aligns the 8001 key to the right of the box: with width 110 and x 65, it lands at 107.
        messageListener.offsetX = width + x - 68;

        // The compact layout moves the box up by 20, makes it 30 taller and sets the two keys side
        // by side, 5 pixels either side of the screen centre; both key widths come from the screen
        // height minus 30.
        if (SafeCalls.isCompact()) {
            b.y = y - 5;
            y = y - 20;
            height = height + 30;
            int sw = StaticHelpers.screenWidth();
            msg.offsetX = sw / 2 - 68 - 5;
            messageListener.offsetX = sw / 2 + 5;
            int widthVal = SharedHelpers.getScreenHeight();
            msg.width = widthVal - 30;
            messageListener.width = widthVal - 30;
        }
    }

    @Override
    public void onEvent(int type, Object payload) {
        switch (type) {
            case 8000: {
                Dispatch.log(SharedHelpers.decode(getShortTable(), 23, 14, 445));
                if (SafeCalls.getUpdateTimer(this) != null) {
                    long now = ObjectAccessors.now();
                    // Ignore repeated presses within one second
                    if (now - getLastUpdateTime(this) < 1000) { break; }
                    lastUpdateTime = now;
                    AppContext.sendMessage(SafeCalls.getUpdateTimer(this),
                            AppContext.getLabel(SafeCalls.getButton(this)), StaticHelpers.getPosition(this));

                    // After sending, the button is reset and the text line cleared for the next
                    // entry.
                    SafeCalls.reset(SafeCalls.getButton(this));
                    AppContext.getMessageListener(this).text = ObjectAccessors.emptyString();
                }
                break;
            }
            case 8001: {
                Dispatch.log(AppHelper.decryptString(getShortTable(), 9, 14, 1918));
                AppContext.register(SafeCalls.getButton(this));
                // When the label is the idle state, the popup closes and the update timer is
                // posted.
                if (StaticHelpers.equalsValue(AppContext.getLabel(SafeCalls.getButton(this)), AppHelper.getIdleState())) {
                    showing = false;
                    CallGuards.post(SafeCalls.getUpdateTimer(this));
                }
                break;
            }
        }
    }

    /**
     * Clears the line and sets the button's code before testing its label, so the idle check sees
     * the new code. When the label is idle or an overlay is open, the message is stored but
     * showing and callback are left unchanged.
     */
    public void showMessage(int resId, Callback cb, String message) {
        AppContext.getMessageListener(this).text = ObjectAccessors.emptyString();
        this.message = message;
        Dispatch.setCode(SafeCalls.getButton(this), resId);
        if (!StaticHelpers.equalsValue(AppContext.getLabel(SafeCalls.getButton(this)), AppHelper.getIdleState())) {
            if (SafeCalls.getActiveOverlay() != null) return;
            callback = cb;
            showing = true;
        }
    }

    /**
     * Unlike showMessage, opens without checking the label. Before raising showing, it lowers it
     * on the current popup and on the popups of the focused and active boards, so of these only
     * this one stays raised.
     */
    public void showPrompt(Callback cb, String msg) {
        AppContext.getMessageListener(this).text = ObjectAccessors.emptyString();
        this.message = msg;
        if (SafeCalls.getActiveOverlay() != null) return;

        if (AppContext.isValid(Dispatch.getCurrentPopup())) Dispatch.getCurrentPopup().showing = false;

        BoardRenderer apc = Dispatch.getFocusedBoard();
        if (apc != null) {
            Popup popup = ObjectAccessors.getPopup(apc);
            if (popup != null && AppContext.isValid(popup)) {
                popup.showing = false;
            }
        }

        BoardRenderer apc2 = AppHelper.getActiveBoard();
        if (apc2 != null) {
            Popup popup = ObjectAccessors.getPopup(apc2);
            if (popup != null && AppContext.isValid(popup)) {
                popup.showing = false;
            }
        }

        showing = true;
        // The compact layout also invalidates the button once the popup is shown.
        if (SafeCalls.isCompact()) {
            AppContext.invalidate(SafeCalls.getButton(this));
        }
    }

    public void draw(CanvasWrapper canvas) {
        if (AppContext.isValid(this)) {
            // The background starts 12 below the box top and runs 100 past its height in opaque
            // white, and the button is drawn over it.
            AppHelper.drawBackground(canvas, getX(this), getY(this) + 12, getWidth(this), getHeight(this) + 100, 0xFFFFFFFF, true);

            AppUtils.drawButton(SafeCalls.getButton(this), canvas);
        }
    }

    /**
     * Acts only on an enabled button: it is unpressed, its label is sent through the update timer
     * with this popup's position, and then it is set idle and the text line cleared. showing is
     * left as it is.
     */
    public void dismiss() {
        if (AppContext.isValid(this)) {
            GameHelpers.attach(SafeCalls.getButton(this));
            Button b = SafeCalls.getButton(this);
            if (SupportUtils.isEnabled(b)) {
                b.pressed = false;
                AppContext.sendMessage(SafeCalls.getUpdateTimer(this), AppContext.getLabel(b), StaticHelpers.getPosition(this));
                GameHelpers.setState(SafeCalls.getButton(this), AppHelper.getIdleState());
                AppContext.getMessageListener(this).text = ObjectAccessors.emptyString();
            }
        }
    }

    /**
     * The code is set only for a valid popup, but the text line is updated either way: empty when
     * the label is idle, the default text otherwise.
     */
    public void refresh(int resId) {
        if (AppContext.isValid(this)) {
            Dispatch.setCode(SafeCalls.getButton(this), resId);
        }
        if (StaticHelpers.equalsValue(AppContext.getLabel(SafeCalls.getButton(this)), AppHelper.getIdleState())) {
            AppContext.getMessageListener(this).text = ObjectAccessors.emptyString();
        } else {
            AppContext.getMessageListener(this).text = SafeCalls.getDefaultText();
        }
    }

    public void drawBackground(Graphics g) {
        // Uses the same geometry as the background in draw: 12 down and 100 taller.
        g.fillRect(x, y + 12, width, height + 100, true);
    }

    public void drawForeground(Graphics g) {
        if (message != null) {
            g.drawString(message, x, y, 0, null);
        }
    }

    /** One frame of the open popup: its line takes taps, its two buttons fire. */
    public void update() {
        GameHelpers.updateField(button);
        updateTimer.update();
        messageListener.update();
    }

    /** The open popup over the screen: its bar and line, then its two buttons. */
    public void paint(CanvasWrapper canvas) {
        draw(canvas);
        updateTimer.draw(canvas);
        messageListener.draw(canvas);
    }

    /**
     * Unlike dismiss, sends nothing; it only makes the label idle and lowers showing.
     */
    public void hide() {
        GameHelpers.setState(SafeCalls.getButton(this), AppHelper.getIdleState());
        showing = false;
    }

    /**
     * getWidth, getHeight, getX and getY each return 0 while their guard value is above zero, and
     * otherwise the field of the argument cast to Popup.
     */
    public static int getWidth(Object p) {
        if (SupportUtils.isBoardReady() > 0) return 0;
        return ((Popup)p).width;
    }

    public static int getHeight(Object p) {
        if (AppContext.getStatus() > 0) return 0;
        return ((Popup)p).height;
    }

    public static int getX(Object p) {
        if (AppContext.getStatus() > 0) return 0;
        return ((Popup)p).x;
    }

    public static int getY(Object p) {
        if (SharedHelpers.guard() > 0) return 0;
        return ((Popup)p).y;
    }

    /**
     * Returns the stored stamp only when the flag value is negative, and 0 otherwise.
     */
    public static long getLastUpdateTime(Object p) {
        if (AppHelper.getFlagValue() >= 0) return 0L;
        return ((Popup)p).lastUpdateTime;
    }

    /**
     * Returns inst only while the status is negative, and otherwise null, in which case
     * getInstance builds a new popup.
     */
    public static Popup peekInstance() {
        if (AppContext.getStatus() >= 0) return null;
        return inst;
    }

    /**
     * Returns the packed table only when the readiness value is negative, and otherwise null.
     */
    public static short[] getShortTable() {
        if (StaticHelpers.getShortTableIfReady() >= 0) return null;
        return XOR_SHORT_TABLE;
    }

}
