/*
 * Implements a clickable screen control that draws itself either as an icon with an optional
 * selection overlay and centred label, or as a three-part bar with text, and fires an action when
 * activated. update() first runs canActivate(), which hit-tests the widget's bounds and checks the
 * global input gate, then updateState() plays sounds and sends the action id and data to the
 * widget's listener or, when there is none, to the current screen. Class initialisation decodes
 * six slices of one shared short array and loads each as an image, and drawRepeated tiles a bar
 * from left, middle and right pieces.
 */
package app.game;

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

public class Widget {
    public int extent;
    // encoded string data, decoded in slices for the static images below
    private static final short[] shorts = {3163, 3097, 3093, 3101, 3098, 3133, 3097, 3093, 3091, 3089, 3163, 3094,
            3072, 3098, 3140, 3096, 3089, 3090, 3072, 3162, 3076, 3098, 3091, 2293, 2231, 2235, 2227, 2228, 2195, 2231,
            2235, 2237, 2239, 2293, 2232, 2222, 2228, 2282, 2231, 2227, 2238, 2292, 2218, 2228, 2237, 2694, 2756, 2760,
            2752, 2759, 2784, 2756, 2760, 2766, 2764, 2694, 2763, 2781, 2759, 2713, 2779, 2752, 2766, 2753, 2781, 2695,
            2777, 2759, 2766, 1963, 2025, 2021, 2029, 2026, 1997, 2025, 2021, 2019, 2017, 1963, 2022, 2032, 2026, 1973,
            2024, 2017, 2018, 2032, 1962, 2036, 2026, 2019, 821, 887, 891, 883, 884, 851, 887, 891, 893, 895, 821, 888,
            878, 884, 811, 887, 883, 894, 820, 874, 884, 893, 2411, 2345, 2341, 2349, 2346, 2317, 2345, 2341, 2339,
            2337, 2411, 2342, 2352, 2346, 2421, 2358, 2349, 2339, 2348, 2352, 2410, 2356, 2346, 2339};
    /**
     * The six slices run back to back as start plus length: 0+23, 23+22, 45+24, 69+23, 92+22 and
     * 114+24, ending at index 138, each with its own key; all run during class initialisation
     * through loadShorts, so its guard check applies to every image.
     */
    public static ImageHolder imageA = AppHelper.loadImage(CallGuards.decode(loadShorts(), 0,
            23, 3188));
    public static ImageHolder imageB = AppHelper.loadImage(AppHelper.decode(loadShorts(),
            23, 22, 2266));
    public static ImageHolder imageC = AppHelper.loadImage(StaticHelpers.decode(loadShorts(), 45,
            24, 2729));
    public static ImageHolder imageD = AppHelper.loadImage(SupportUtils.decode(loadShorts(),
            69, 23, 1924));
    public static ImageHolder imageE = AppHelper.loadImage(StringDecoderE.decode(loadShorts(), 92,
            22, 794));
    public static ImageHolder imageF = AppHelper.loadImage(SharedHelpers.decode(loadShorts(), 114,
            24, 2372));
    public String[] labels;
    public ImageHolder headerImage;
    public ImageHolder footerImage;
    public boolean active;
    public int layout;
    /**
     * These initialisers run on every construction before any constructor body, so each
     * constructor starts from this width, limit and empty text.
     */
    public int width = Dispatch.defaultWidth();
    public int height;
    public boolean dirty = false;
    public boolean visible = true;
    public int offsetX = 0;
    public int offsetY = 0;
    public int limit = SupportUtils.defaultLimit();
    public int index = 0;
    public boolean pressed = false;
    public String text = AppHelper.emptyText();
    public String name;
    public int id;
    public Object data;
    public ChartListener listener;
    public int count;
    public int value;
    public int frame;
    public int frameA;
    public int frameW;
    public int frameH;
    public int transition;
    public boolean enabled = true;
    public boolean badge;
    public ImageHolder image;
    public ImageHolder icon;
    public ImageHolder selectedImage;
    public static boolean inputEnabled = true;
    public static int defaultWidth = 76;
    public static String placeholder;
    public static ImageHolder specialIcon;
    public static ImageHolder clickSound;
    public static ImageHolder overlayImage;
    public static int[] frameWidths = new int[16];

    /**
     * Listener and data stay null and both offsets stay 0.
     */
    public Widget(String name, int id) {
        this.name = name;
        this.id = id;
    }

    /**
     * x and y go into offsetX and offsetY, not into a Bounds.
     */
    public Widget(String name, int id, int x, int y) {
        this.name = name;
        this.id = id;
        this.offsetX = x;
        this.offsetY = y;
    }

    public Widget(String name, int id, Object data) {
        this.name = name;
        this.id = id;
        this.data = data;
    }

    /**
     * Here the listener comes before the id, unlike the three-argument form where the object
     * follows the id.
     */
    public Widget(String name, ChartListener listener, int id, Object data) {
        this.name = name;
        this.id = id;
        this.listener = listener;
        this.data = data;
    }

    public Widget(String name, ChartListener listener, int id, Object data, int x, int y) {
        this.name = name;
        this.id = id;
        this.listener = listener;
        this.data = data;
        this.offsetX = x;
        this.offsetY = y;
    }

    /**
     * Returns the array only when AppContext.guardValue() is zero or negative, otherwise null, and
     * that result is what each static image initialiser passes to its decoder.
     */
    public static short[] loadShorts() {
        return AppContext.guardValue() <= 0 ? shorts : null;
    }

    // draws a horizontal bar: left cap, tiled middle in 10px steps, right cap
    public static void drawRepeated(ImageHolder left, ImageHolder middle, ImageHolder right, int x, int y, int width, CanvasWrapper canvas) {
        // With width 45: middle tiles go at x+10 and x+20 (step 30 exceeds 25), rem is 5, so a
        // 5-pixel slice lands at x+30 and the right cap at x+35; the caps are drawn last, so where
        // they overlap tiles they end up on top.
        for (int step = 10; step <= width - 20; step += 10) {
            SafeCalls.drawImage(canvas, middle, x + step, y, 0);
        }
        // A width that is a multiple of 10, such as 40, leaves rem at 0 and skips the partial
        // slice; the right cap then starts at x+30.
        int rem = width % 10;
        if (rem > 0) {
            // Copies a rem-wide, 24-high region from the middle image's top-left corner, filling
            // the gap just before the right cap.
            CallGuards.drawRegion(canvas, middle, 0, 0, rem, 24, 0, x + width - 10 - rem, y, 0);
        }
        SafeCalls.drawImage(canvas, left, x, y, 0);
        SafeCalls.drawImage(canvas, right, x + width - 10, y, 0);
    }

    /**
     * The click plays on every call; the second sound and the action dispatch are decided
     * independently.
     */
    public void updateState() {
        SharedHelpers.playClick();
        if (StaticHelpers.isActive(this)) {
            String label = AppHelper.getText(this);
            // Because && binds tighter than ||, an icon alone plays the sound even when the text
            // is null, empty or the placeholder.
            if (label != null && !StaticHelpers.textEquals(label, AppHelper.emptyText()) && !StaticHelpers.textEquals(AppHelper.getText(this), Dispatch.placeholderText()) || StaticHelpers.getIcon(this) != null) {
                SafeCalls.playSound(StaticHelpers.clickSound());
            }
        }
        // An action id of zero or below fires nothing, so such a widget only plays sounds.
        int count = ObjectAccessors.getActionId(this);
        if (count > 0) {
            ChartListener listener = ObjectAccessors.getListener(this);
            if (listener != null) {
                ObjectAccessors.fireAction(listener, count, Dispatch.getData(this));
            } else {
                // With no listener, the action id is read again and sent with the same data to
                // whatever screen is current at this moment.
                CallGuards.dispatchCommand(GameHelpers.currentScreen(), ObjectAccessors.getActionId(this), Dispatch.getData(this));
            }
        }
    }

    /**
     * ok is never changed, so the result is true only when the hit test passes and input is both
     * enabled and ready; pressed is cleared each call and can end up true even when the result is
     * false.
     */
    public boolean canActivate() {
        boolean ok = true;
        pressed = false;
        if (AppUtils.hitTest(ObjectAccessors.getX(this), CallGuards.getY(this), CallGuards.getWidth(this), SafeCalls.getHeight(this))) {
            if (AppUtils.isPressed()) {
                pressed = true;
            }
            if (SupportUtils.isInputEnabled() && ObjectAccessors.isReady()) {
                return ok;
            }
        }
        return false;
    }

    /**
     * Layout 1 makes draw use a 160-wide bar and AppContext's text offset instead of the 76-wide
     * bar with a fixed 38-pixel offset.
     */
    public void setDefaults() {
        layout = 1;
        width = 160;
        height = 80;
    }

    public void draw(CanvasWrapper canvas) {
        // pad stays 0 except in the badge overlay case, where it becomes 3; it is passed as the
        // last argument of the overlay drawImage.
        int pad = 0;
        ImageHolder icon = StaticHelpers.getIcon(this);
        if (icon != null) {
            SafeCalls.drawImage(canvas, icon, ObjectAccessors.getX(this), CallGuards.getY(this), pad);
            if (Dispatch.isSelected(this)) {
                ImageHolder alt = Dispatch.getSelectedImage(this);
                int ax;
                int ay;
                if (alt == null) {
                    // A badged widget gets the overlay shifted 8 pixels right and down from the
                    // icon.
                    if (AppContext.hasBadge(this)) {
                        alt = StaticHelpers.overlayImage();
                        ax = ObjectAccessors.getX(this) + 8;
                        ay = CallGuards.getY(this) + 8;
                        pad = 3;
                    } else {
                        alt = StaticHelpers.overlayImage();
                        // The overlay moves 10 pixels left only when the icon is the same image as
                        // the special icon.
                        ax = ObjectAccessors.getX(this) - (AppUtils.sameImage(StaticHelpers.getIcon(this), GameHelpers.specialIcon()) ? 10 : 0);
                        ay = CallGuards.getY(this);
                    }
                } else {
                    ax = ObjectAccessors.getX(this);
                    ay = CallGuards.getY(this);
                }
                SafeCalls.drawImage(canvas, alt, ax, ay, pad);
            }
            String label = AppHelper.getText(this);
            // Uses reference comparison with emptyText(), unlike the textEquals check in
            // updateState, so only that exact string object is skipped.
            if (label != AppHelper.emptyText() && label != null) {
                GlyphFont font = !Dispatch.isSelected(this) ? ObjectAccessors.defaultFont() : AppContext.selectedFont();
                int tx = ObjectAccessors.getX(this);
                // Label x is the icon's left edge plus half its width, y is its top plus half its
                // height minus 5; a 40x30 icon at (100, 50) puts the text at (120, 60).
                AppUtils.drawText(font, canvas, label, StaticHelpers.imageWidth(StaticHelpers.getIcon(this)) / 2 + tx, CallGuards.getY(this) + CallGuards.imageHeight(StaticHelpers.getIcon(this)) / 2 - 5, 2);
            }
        } else {
            // The bar is skipped for the emptyText object, yet the text call below runs in either
            // case.
            if (AppHelper.getText(this) != AppHelper.emptyText()) {
                int ix;
                int iy;
                int ih;
                ImageHolder a;
                ImageHolder b;
                ImageHolder c;
                // Both branches pick the same images by selection state; only the bar length
                // differs, 160 for layout 1 and 76 otherwise, passed to drawBar after the
                // position.
                if (SafeCalls.getLayout(this) == 1) {
                    if (!Dispatch.isSelected(this)) {
                        a = AppContext.leftImage();
                        b = GameHelpers.middleImage();
                        c = SupportUtils.rightImage();
                    } else {
                        a = Dispatch.leftImageSelected();
                        b = CallGuards.middleImageSelected();
                        c = Dispatch.rightImageSelected();
                    }
                    ix = ObjectAccessors.getX(this);
                    iy = CallGuards.getY(this);
                    ih = 160;
                } else {
                    if (!Dispatch.isSelected(this)) {
                        a = AppContext.leftImage();
                        b = GameHelpers.middleImage();
                        c = SupportUtils.rightImage();
                    } else {
                        a = Dispatch.leftImageSelected();
                        b = CallGuards.middleImageSelected();
                        c = Dispatch.rightImageSelected();
                    }
                    ix = ObjectAccessors.getX(this);
                    iy = CallGuards.getY(this);
                    ih = 76;
                }
                SafeCalls.drawBar(a, b, c, ix, iy, ih, canvas);
            }
            // Layout 1 takes its text offset from AppContext, other layouts use 38, half of the
            // 76-pixel bar; text sits 7 pixels below the top.
            int tx = SafeCalls.getLayout(this) == 1 ? ObjectAccessors.getX(this) + AppContext.getTextOffset(this) : ObjectAccessors.getX(this) + 38;
            AppUtils.drawText(!Dispatch.isSelected(this) ? ObjectAccessors.defaultFont() : AppContext.selectedFont(), canvas, AppHelper.getText(this), tx, CallGuards.getY(this) + 7, 2);
        }
    }

    public void update() {
        // Unlike onPress, this path fires only after canActivate's hit and input checks succeed.
        if (canActivate()) {
            updateState();
        }
    }

    public void onPress() {
        updateState();
    }

    /**
     * Only stores the frame count; reset() puts it back to 0.
     */
    public void startTransition(int frames) {
        transition = frames;
    }

    /**
     * Only raises the flag; no method in this class clears it.
     */
    public void refresh() {
        dirty = true;
    }

    /**
     * Leaves dirty, selection and all other state untouched.
     */
    public static void reset(Widget widget) {
        widget.pressed = false;
        widget.transition = 0;
    }
}
