/*
 * Wraps an Android EditText as the game's text field. It keeps a cached copy of its text and
 * pushes edits to each ComposingKeyboard whose edit id matches this view's id. Losing focus,
 * pressing Enter or Back, or a done, next or send editor action hides the soft keyboard and copies
 * the text to matching keyboards; the key and editor-action paths then hand focus to an overlay or
 * board popup input. Position, visibility, active flag, maximum length and unit sizes are static
 * fields shared by every instance. initLayout edits layout params in place, so they must already
 * exist, as setPosition creates them.
 */
package game;

import android.graphics.Typeface;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.MainActivity;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.CallGuards;
import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;

import app.util.AppUtils;
import app.util.ObjectAccessors;
import app.util.SafeCalls;

import app.game.AppHelper;
import app.game.BoardRenderer;
import app.game.ComposingKeyboard;
import app.game.EditorActionForwarder;
import app.game.OverlayWidget;
import app.game.SupportUtils;

public class EditBox extends EditText {
    public Object windowToken;
    public static EditBox current;
    public static boolean editorReady;
    public static boolean inputActive;
    public static int lineHeight;
    public static int maxLength;
    public static Typeface typeface;


    // Encoded string table, decoded through the decode helpers
    private static final short[] encodedChars = { (short) 2828, (short) 2827, (short) 2837,
            (short) 2832, (short) 2833, (short) 2874, (short) 2824, (short) 2816,
            (short) 2833, (short) 2829, (short) 2826, (short) 2817, (short) 2159,
            (short) 2152, (short) 2166, (short) 2163, (short) 2162, (short) 2137,
            (short) 2155, (short) 2147, (short) 2162, (short) 2158, (short) 2153,
            (short) 2146, 1935, 1924, 1933, 1922, 1931, 1929, 1996, 1930, 1923, 1935,
            1945, 1951, (short) 2677, (short) 2679, (short) 2656, (short) 2685,
            (short) 2683, (short) 2682, (short) 2653, (short) 2672, (short) 2601, (short) 2612 };
    /**
     * Last margins passed to initLayout; being static, a later call on any instance overwrites
     * them.
     */
    public static int offsetX;
    public static int offsetY;
    public static int unitHeight;
    public static int unitWidth;
    /**
     * Written by setVisible on any instance, so it reflects the most recent call rather than this
     * box.
     */
    public static boolean visible;
    public int index;
    public RelativeLayout.LayoutParams layoutParams;
    /**
     * Cached copy of the text, starting as the default text; onDraw compares it with the live text
     * to detect edits.
     */
    String text;
    public EditBox self;

    static {
        // Scale is read once at class load, so with scale 2 the unit is 200 wide and 70 high for
        // the life of the process.
        int scale = StaticHelpers.getScale();
        unitWidth = scale * 100;
        unitHeight = scale * 35;
        visible = false;
    }

    /**
     * width and height go straight to AppUtils.setupEditBox after the cache and focus flags are
     * set, so the cache is already initialised when setup runs.
     */
    public EditBox(Context context, int width, int height) {
        super(context);
        this.text = AppHelper.getDefaultText();
        this.self = this;
        SharedHelpers.setFocusable(this, true);
        SafeCalls.setFocusableInTouchMode(this, true);
        AppUtils.setupEditBox(this, width, height);
    }

    /**
     * Hides the keyboard only when GameHelpers.state() is zero or more; otherwise the call does
     * nothing.
     */
    public static void hideKeyboardOf(Object o) {
        if (GameHelpers.state() >= 0) {
            ((EditBox) o).hideKeyboard();
        }
    }

    /**
     * Yields the cached text only when CallGuards.state() is negative, otherwise null, which
     * onDraw then compares against the live text.
     */
    public static String textOf(Object o) {
        return CallGuards.state() < 0 ? ((EditBox) o).text : null;
    }

    public static void showKeyboardOf(Object o) {
        if (AppContext.state() < 0) {
            ((EditBox) o).showKeyboard();
        }
    }

    /**
     * Gets the InputMethodManager through the app context and hides the soft input for this view's
     * window token with no flags.
     */
    private void hideKeyboard() {
        StaticHelpers.hideSoftInputFromWindow(
                (InputMethodManager) SharedHelpers.getSystemService(SupportUtils.getAppContext(),
                        CallGuards.decode(charTable(), 0, 12, 2917)),
                AppHelper.getWindowToken(this),
                (int) 0
        );
    }

    /**
     * The soft input is requested only while SafeCalls.getCurrent() is null; otherwise the call is
     * skipped.
     */
    private void showKeyboard() {
        if (SafeCalls.getCurrent() == null) {
            Dispatch.showSoftInput((InputMethodManager) SharedHelpers.getSystemService(SupportUtils.getAppContext(),
                    GameHelpers.decode(charTable(), 12, 12, 2054)), this, 0);
        }
    }

    /**
     * Hands out the shared table when CallGuards.state() is zero or below, else null; every decode
     * call in this class goes through it.
     */
    public static short[] charTable() {
        return CallGuards.state() <= 0 ? encodedChars : null;
    }

    /**
     * Reads the live widget text, not the cached field, so it reflects edits onDraw has not yet
     * seen.
     */
    public String getString() {
        return Dispatch.stringOf(GameHelpers.getText(this));
    }

    /**
     * Does no drawing of its own; it only detects a text change and forwards it, and it never
     * calls super.onDraw.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (Dispatch.compare(textOf(this), CallGuards.textString(this)) != 0) {
            this.text = CallGuards.textString(this);
            // The keyboard list is re-fetched on each pass; every entry whose edit id equals this
            // view's id gets the new text, so duplicate ids all receive it.
            for (int i = 0; i < GameHelpers.size(SupportUtils.getKeyboards()); i++) {
                if (ObjectAccessors.editId((ComposingKeyboard) AppUtils.itemAt(SupportUtils.getKeyboards(), i)) == AppHelper.getId(
                        this)) {
                    GameHelpers.setText((ComposingKeyboard) AppUtils.itemAt(SupportUtils.getKeyboards(), i),
                            CallGuards.textString(this));
                }
            }
        }
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        Dispatch.log(Dispatch.decode(charTable(), 24, 12, 2028));
        // On focus loss the text is synced before the box is deactivated, so keyboards hold the
        // final value.
        if (!gainFocus) {
            hideKeyboardOf(this);
            for (int i = 0; i < GameHelpers.size(SupportUtils.getKeyboards()); i++) {
                if (ObjectAccessors.editId((ComposingKeyboard) AppUtils.itemAt(SupportUtils.getKeyboards(), i)) == AppHelper.getId(
                        this)) {
                    GameHelpers.setText((ComposingKeyboard) AppUtils.itemAt(SupportUtils.getKeyboards(), i),
                            CallGuards.textString(this));
                    SharedHelpers.setInputType((MainActivity) AppHelper.getMainActivity(), 2, this);
                }
            }
            // Runs after the loop whether or not any keyboard matched.
            AppContext.setActive(this, false);
        } else {
            showKeyboardOf(this);
        }
        // super runs last, after either branch, so the base focus handling sees the keyboard
        // already shown or hidden.
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 66 and 4 are Android's Enter and Back key codes; both end editing the same way.
        if (keyCode == 66 || keyCode == 4) {
            hideKeyboardOf(this);
            for (int i = 0; i < GameHelpers.size(SupportUtils.getKeyboards()); i++) {
                if (ObjectAccessors.editId((ComposingKeyboard) AppUtils.itemAt(SupportUtils.getKeyboards(), i)) == AppHelper.getId(
                        this)) {
                    GameHelpers.setText((ComposingKeyboard) AppUtils.itemAt(SupportUtils.getKeyboards(), i),
                            CallGuards.textString(this));
                    SharedHelpers.setInputType((MainActivity) AppHelper.getMainActivity(), 2, this);
                    // After syncing, focus moves to the overlay input if it is shown, then to each
                    // showing board's popup, so with several present the last one handled keeps
                    // focus.
                    if (AppContext.isShown(Dispatch.getOverlay())) {
                        CallGuards.focus(GameHelpers.inputOf(Dispatch.getOverlay()));
                        SafeCalls.activate(SafeCalls.keyboardOf(Dispatch.getOverlay()));
                    }
                    // The board may be null or hidden; both are checked before reading its popup,
                    // which may also be null.
                    BoardRenderer board = Dispatch.getBoard();
                    if (board != null && AppHelper.isShowing(board)) {
                        OverlayWidget popup = ObjectAccessors.overlayOf(
                                board);
                        if (popup != null) {
                            CallGuards.focus(GameHelpers.inputOf(
                                    popup));
                            SafeCalls.activate(SafeCalls.keyboardOf(
                                    ObjectAccessors.overlayOf(Dispatch.getBoard())));
                        }
                    }
                    // Same handoff for the second board; it is re-fetched inside the activate call
                    // rather than reusing board2.
                    BoardRenderer board2 = AppHelper.getOtherBoard();
                    if (board2 != null && AppHelper.isShowing(board2)) {
                        OverlayWidget popup2 = ObjectAccessors.overlayOf(
                                board2);
                        if (popup2 != null) {
                            CallGuards.focus(GameHelpers.inputOf(
                                    popup2));
                            SafeCalls.activate(SafeCalls.keyboardOf(
                                    ObjectAccessors.overlayOf(AppHelper.getOtherBoard())));
                        }
                    }
                }
            }
            // Deactivates even when no keyboard matched this view.
            AppContext.setActive(this, false);
        }
        // Key code 176 is consumed here; every other key, Enter and Back included, still reaches
        // super.onKeyDown.
        return keyCode == 176 ? true : super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        for (int i = 0; i < GameHelpers.size(SupportUtils.getKeyboards()); i++) {
            if (ObjectAccessors.editId((ComposingKeyboard) AppUtils.itemAt(SupportUtils.getKeyboards(), i)) == AppHelper.getId(
                    this)) {
                // Hit area for a matching keyboard: with scale 2 and offset 100, the first bound
                // is (100 − 35) × 2 = 130 and the side is 70, the same as unitHeight.
                int yPos = SafeCalls.getOffset(
                        (ComposingKeyboard) AppUtils.itemAt(SupportUtils.getKeyboards(), i));
                int scale = StaticHelpers.getScale();
                // Touch inside the square area just before the keyboard's offset
                if (SupportUtils.contains((yPos - 35) * scale, (int) 0, scale * 35, (int) (scale * 35),
                        (int) StaticHelpers.getX(
                                event),
                        (int) AppContext.getY(event))
                ) {
                    // A touch in that area activates the keyboard and triggers
                    // Dispatch.handleTouch for this box.
                    SafeCalls.activate((ComposingKeyboard) AppUtils.itemAt(SupportUtils.getKeyboards(), i));
                    Dispatch.handleTouch(this);
                }
            }
        }
        // The event is passed to super whether or not any keyboard area was hit.
        return super.onTouchEvent(event);
    }

    /**
     * The new filter array holds only the length filter, so the limit applies from the next edit
     * on.
     */
    public void setMaxTextInput(int value) {
        StaticHelpers.setFilters(this,
                new InputFilter[] { new InputFilter.LengthFilter(value) });
    }

    /**
     * Updating the cache together with the view means onDraw finds no difference and does not push
     * this text to keyboards.
     */
    public void setText(String param) {
        SupportUtils.setText(this, param, ObjectAccessors.normalBufferType());
        this.text = param;
    }

    public void setVisible(boolean f) {
        visible = f;
        // 0 and 4 are View.VISIBLE and View.INVISIBLE, so a hidden box still keeps its layout
        // space.
        Dispatch.setVisibility(this, f ? 0 : 4);
    }

    /**
     * Maps 1 to a number input, 2 to text with a password transformation, and 0 or 3 to plain
     * text; any other value leaves the type unchanged.
     */
    public void setmyInputType(int type) {
        if (type != 0) {
            if (type == 1) {
                Dispatch.setInputType(this, 2);
                return;
            }
            if (type == 2) {
                Dispatch.setInputType(this, 1);
                ObjectAccessors.setTransformation(this, SupportUtils.passwordMethod());
                return;
            }
            if (type != 3) {
                return;
            }
        }
        Dispatch.setInputType(this, 1);
    }

    /**
     * Logs the action id, then handles done (6), next (5) and send (4) like Enter, also clearing
     * each matching keyboard's editing flag; unlike onKeyDown it never calls AppContext.setActive.
     */
    public void onEditorAction(TextView v, int actionId, KeyEvent event) {
        StringBuilder s = new StringBuilder();
        CallGuards.append(s, Dispatch.decode(charTable(), 36, 10, 2580));
        SharedHelpers.append(s, actionId);
        Dispatch.log(GameHelpers.asString(s));
        if (actionId == 6 || actionId == 5 || actionId == 4) {
            hideKeyboardOf(this);
            for (int i = 0; i < GameHelpers.size(SupportUtils.getKeyboards()); i++) {
                if (ObjectAccessors.editId((ComposingKeyboard) AppUtils.itemAt(SupportUtils.getKeyboards(), i)) == AppHelper.getId(
                        this)) {
                    GameHelpers.setText((ComposingKeyboard) AppUtils.itemAt(SupportUtils.getKeyboards(), i),
                            CallGuards.textString(this));
                    ((ComposingKeyboard) AppUtils.itemAt(SupportUtils.getKeyboards(), i)).editing = false;
                    SharedHelpers.setInputType((MainActivity) AppHelper.getMainActivity(), 2, this);
                    if (AppContext.isShown(Dispatch.getOverlay())) {
                        CallGuards.focus(GameHelpers.inputOf(Dispatch.getOverlay()));
                        SafeCalls.activate(SafeCalls.keyboardOf(Dispatch.getOverlay()));
                    }
                    BoardRenderer board = Dispatch.getBoard();
                    if (board != null && AppHelper.isShowing(board)) {
                        OverlayWidget popup = ObjectAccessors.overlayOf(
                                board);
                        if (popup != null) {
                            CallGuards.focus(GameHelpers.inputOf(
                                    popup));
                            SafeCalls.activate(SafeCalls.keyboardOf(
                                    ObjectAccessors.overlayOf(Dispatch.getBoard())));
                        }
                    }
                    BoardRenderer board2 = AppHelper.getOtherBoard();
                    if (board2 != null && AppHelper.isShowing(board2)) {
                        OverlayWidget popup2 = ObjectAccessors.overlayOf(
                                board2);
                        if (popup2 != null) {
                            CallGuards.focus(GameHelpers.inputOf(
                                    popup2));
                            SafeCalls.activate(SafeCalls.keyboardOf(
                                    ObjectAccessors.overlayOf(AppHelper.getOtherBoard())));
                        }
                    }
                }
            }
        }
    }

    public void setPosition(int w, int h) {
        // The value is IME_FLAG_NO_EXTRACT_UI combined with IME_ACTION_DONE, so the keyboard shows
        // a done key and no full-screen editor.
        SupportUtils.setImeOptions(this, 268435462);
        SharedHelpers.setOnEditorActionListener(this, new EditorActionForwarder(this));
        // Fresh params at margin 0,0 replace any earlier ones; initLayout later moves them.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
        this.layoutParams = params;
        params.leftMargin = 0;
        params.topMargin = 0;
        ObjectAccessors.setLayoutParams(this, params);
        CallGuards.setBackgroundColor(this, 0);
        // -256 is 0xFFFFFF00, opaque yellow, drawn on a transparent background.
        CallGuards.setTextColor(this, -256);
        CallGuards.setTypeface(this, AppUtils.getTypeface());
        GameHelpers.setSingleLine(this);
        // Screens shorter than 400 get 14 as the text size, taller ones 16.
        if (SharedHelpers.getScreenHeight() < 400) {
            SafeCalls.setTextSize(this, 14.0f);
        } else {
            SafeCalls.setTextSize(this, 16.0f);
        }
    }

    /**
     * Edits the params already on the view and stores x and y in the shared statics.
     */
    public void initLayout(int x, int y) {
        offsetX = x;
        offsetY = y;
        RelativeLayout.LayoutParams params = Dispatch.getLayoutParams(this);
        params.leftMargin = x;
        params.topMargin = y;
        ObjectAccessors.setLayoutParams(this, params);
    }

    /**
     * Resets each matching keyboard to the default text rather than this box's text, and clears
     * its editing flag; the box's own text and cache are left as they are.
     */
    public void resetSelection() {
        hideKeyboardOf(this);
        for (int i = 0; i < GameHelpers.size(SupportUtils.getKeyboards()); i++) {
            if (ObjectAccessors.editId((ComposingKeyboard) AppUtils.itemAt(SupportUtils.getKeyboards(), i)) == AppHelper.getId(
                    this)) {
                GameHelpers.setText((ComposingKeyboard) AppUtils.itemAt(SupportUtils.getKeyboards(), i),
                        AppHelper.getDefaultText());
                ((ComposingKeyboard) AppUtils.itemAt(SupportUtils.getKeyboards(), i)).editing = false;
                SharedHelpers.setInputType((MainActivity) AppHelper.getMainActivity(), 2, this);
            }
        }
    }

    /**
     * Only the view text changes; the cache keeps its old value, so if they differ the next onDraw
     * pushes the default text to matching keyboards.
     */
    public void refreshText() {
        SupportUtils.setText(this, AppHelper.getDefaultText(), ObjectAccessors.normalBufferType());
    }

    public void hide() {
        setVisible(false);
    }

    /**
     * The shared active flag and visibility always change together here.
     */
    public void setActive(boolean active) {
        inputActive = active;
        setVisible(active);
    }

    public void setBounds(int x, int y) {
        initLayout(x, y);
    }

    /**
     * Stores the limit in the shared static before installing the filter on this instance.
     */
    public void setMaxLength(int length) {
        maxLength = length;
        setMaxTextInput(length);
    }

    public void setup(int width, int height) {
        setPosition(width, height);
    }
}
