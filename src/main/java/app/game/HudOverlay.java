/*
 * Keeps one process-wide banner in static fields. setBanner stores a title, subtitle and time and
 * marks it pending, tick counts the time down and requests a redraw on reaching zero, and draw
 * paints the title over a panel centred on screen. reset returns the fields to a default title
 * with no subtitle. draw reads the texts only through primaryText and secondaryText, which return
 * null while the display state is not positive.
 */
package app.game;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.GameHelpers;
import app.dispatch.CallGuards;

import app.util.SafeCalls;
import app.util.AppUtils;

public class HudOverlay {
    public static boolean busy;

    public Character character;
    public static ImageHolder iconImage;
    public static Runnable instance;
    public byte mode;
    public int width;

    public static boolean shown;
    public static boolean pending;

    private static String primary;
    private static String secondary;
    public static int timer;



    public static void setBanner(String banner, String subtitle, int time) {
        // A null banner is ignored, leaving the previous texts and timer unchanged.
        if (banner != null) {
            pending = true;
            primary = banner;
            secondary = subtitle;
            timer = time;
        }
    }

    public static void reset() {
        primary = AppHelper.defaultTitle();
        secondary = null;
        pending = false;
        shown = false;
        timer = 0;
    }


    public static void show() {
        SafeCalls.start(AppContext.getInstance(), null, 1000);
        shown = true;
    }


    // Counts the banner timer down and notifies once it reaches zero
    public static void tick() {
        int t = GameHelpers.getTimer();
        if (t > 0) {
            // The count is read from GameHelpers rather than this class's own field; a reading of
            // 1 stores 0 and triggers the redraw request, while 0 or less does nothing.
            timer = --t;
            if (t == 0) {
                SharedHelpers.setPendingRedraw();
            }
        }
    }


    public static void draw(Canvas2 g) {
        if (AppContext.isActive() && (!SupportUtils.isEnabled() || GameHelpers.getTimer() <= 4990) && !AppHelper.isBusy()) {
            // The panel is 150 wide, so starting it at centerX minus 75 centres it.
            CallGuards.drawPanel(SharedHelpers.getFrameRenderer(), AppContext.centerX()-75, 10, 150, 55, g);
            if (SupportUtils.isEnabled()) {
                // The icon's x is half the title's width left of centre, minus a further 10.
                CallGuards.drawIcon(AppContext.centerX()-AppContext.textWidth(SafeCalls.titleFont(), primaryText())/2 - 10, 38, g);
                AppUtils.drawString(SafeCalls.titleFont(), g, primaryText(), AppContext.centerX()+5, 31, 2);
            }
            else {
                if (secondaryText()!=null) {
                    AppUtils.drawString(SafeCalls.titleFont(), g, primaryText(), AppContext.centerX(), 23, 2);
                    AppUtils.drawString(
                        StaticHelpers.smallFont(), g, secondaryText(), AppContext.centerX(), 40, 2);
                } else {
                    AppUtils.drawString(SafeCalls.titleFont(), g, primaryText(), AppContext.centerX(), 31, 2);
                }
            }
        }
    }


    public static String primaryText() {
        return (AppUtils.displayState() > 0) ? primary : null;
    }

    public static String secondaryText() {
        return (AppUtils.displayState() > 0) ? secondary : null;
    }

    public static HudOverlay getInstance() {
        return instance instanceof HudOverlay ? (HudOverlay) instance : null;
    }
}
