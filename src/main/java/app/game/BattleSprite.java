/*
 * Builds a rectangular sprite that, depending on the current scene value and the player's variant,
 * gets a positioned tooltip and joins a shared label list. onEvent handles two event types: it
 * moves the player towards the sprite, or it first resolves a pending action or pending target.
 * The constructor attaches a Widget created with code 1 or 2 and this sprite. Drawing fills the
 * given rectangle, and the overlay is filled only while visible is set.
 */
package app.game;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.CallGuards;

import app.util.SafeCalls;
import app.util.ObjectAccessors;
import app.util.AppUtils;

public class BattleSprite implements ChartListener {
    public static SynchronizedList labels;
    public static boolean alternateLayout;
    public int frame;
    public static boolean leftAnchor;
    public boolean visible;


    public short left;
    public short top;
    public short right;
    public short bottom;

    public TooltipView tooltip;

    public boolean flipped;
    public boolean stretched;

    /**
     * Coordinates are stored as given, and the text passes through Dispatch.resolveText before
     * use. An early return leaves tooltip null and keeps the sprite out of the label list.
     */
    public BattleSprite(short left, short top, short right, short bottom, boolean flipped, boolean stretched, String text) {
        this.left = (short) left;
        this.top = (short) top;
        this.right = (short) right;
        this.bottom = (short) bottom;

        String cleanedText = Dispatch.resolveText(text);
        this.flipped = flipped;
        this.stretched = stretched;

        int sceneMode = SharedHelpers.getScreen6State();
        // in scenes 21 to 23 a sprite at the left edge gets no tooltip
        if (sceneMode == 21 || sceneMode == 22 || sceneMode == 23) {
            short spriteLeft = CallGuards.getLeft(this);
            // A left edge here means a left value, read back through CallGuards.getLeft, from 0 to
            // 24 inclusive.
            if (spriteLeft >= 0 && spriteLeft <= 24) {
                return;
            }
        }

        // Because || binds loosest, a sprite that is not stretched always passes. A stretched one
        // passes only if scene 0 comes with variant 0, scene 7 with variant 1 and scene 14 with
        // variant 2; all other scenes pass freely.
        if ((sceneMode != 0 || ObjectAccessors.getVariant(StaticHelpers.getPlayer()) == 0)
                && (SharedHelpers.getScreen6State() != 7 || ObjectAccessors.getVariant(StaticHelpers.getPlayer()) == 1)
                && (SharedHelpers.getScreen6State() != 14 || ObjectAccessors.getVariant(StaticHelpers.getPlayer()) == 2)
                || !stretched) {
            // This is the normal layout branch; scene 47 is sent to the alternate branch as well.
            if (!SupportUtils.isAlternateLayout() && SharedHelpers.getScreen6State() != 47) {
                // Flipped or stretched sprites get a type-2 widget. Plain ones get a type-1 widget
                // with the tip 24 above the top.
                if (flipped || stretched) {
                    if (AppContext.useLeftAnchor()) {
                        tooltip = new TooltipView(cleanedText, left, top - 16);
                    } else {
                        // Example: left 40, right 100 and top 50 give x = 30 + 40 = 70 and y = 50
                        // - 16 = 34. With top 0 the shift is -32, so the tip sits at y 32, below
                        // the edge.
                        int centerX = (right - left) / 2;
                        int verticalShift = (top != 0) ? 16 : -32;
                        tooltip = new TooltipView(cleanedText, centerX + left, top - verticalShift);
                    }
                    // The widget is set on the tooltip read back through SupportUtils.getTooltip,
                    // not through the field directly.
                    TooltipView tip = SupportUtils.getTooltip(this);
                    tip.widget = new Widget(null, this, 2, this);
                } else {
                    tooltip = new TooltipView(cleanedText, left, top - 24);
                    tooltip.widget = new Widget(null, this, 1, this);
                }
            } else {
                // In the alternate layout, a sprite whose top is above 150 gets no tooltip. Scene
                // 47 without the alternate layout always goes on.
                if (top > 150 && SupportUtils.isAlternateLayout()) {
                    return;
                }
                int centerX = (right - left) / 2;
                // The tip is anchored to the bottom edge, raised 48 when left is 100 or less and
                // 24 otherwise. Example: left 80, right 160 and bottom 200 give x = 40 + 80 = 120
                // and y = 152.
                int verticalShift = (left <= 100) ? 48 : 24;
                tooltip = new TooltipView(cleanedText, centerX + left, bottom - verticalShift);
                tooltip.widget = new Widget(null, this, 1, this);
            }

            // Every branch that reaches this point has created a tooltip. It is marked shown and
            // not dirty, then registered, and the sprite is added to the label list.
            TooltipView activeTip = SupportUtils.getTooltip(this);
            activeTip.shown = true;
            activeTip.dirty = false;
            AppHelper.registerTooltip(activeTip);
            SharedHelpers.addElement(AppHelper.getLabelList(), this);
        }
    }

    /**
     * Event types other than 1 and 2 are ignored.
     */
    @Override
    public void onEvent(int eventType, Object source) {
        switch (eventType) {
            case 1: // move the player towards the sprite
                // The target x is the midpoint of left and right as read through the accessors.
                int centerX = (CallGuards.getLeft(this) + Dispatch.getRight(this)) / 2;
                int targetY = (int) GameHelpers.getBottom(this);
                int step = AppContext.getTop(this);
                // When the bottom lies more than 24 below the top value, the target y is pulled
                // halfway up. Example: bottom 100 and top 40 give (100 + 40) / 2 = 70.
                if (targetY > step + 24) {
                    targetY = (targetY + step) / 2;
                }
                GameHelpers.getControl().cursor = 0;
                StaticHelpers.getPlayer().position = new Bounds(centerX, targetY);
                // Direction is -1 when the player's x exceeds its linked object's x, and 1
                // otherwise, including when the two are equal.
                StaticHelpers.getPlayer().direction = (AppContext.getPosX(StaticHelpers.getPlayer())
                        - GameHelpers.getObjectX(SupportUtils.getLinkedObject(StaticHelpers.getPlayer()))) > 0 ? -1 : 1;
                SharedHelpers.setScreen(AppHelper.getCurrentScreen());
                break;

            case 2:
                GameHelpers.getControl().cursor = 0;

                // A pending action takes precedence over a pending target. The player is moved
                // only when neither exists.
                if (ObjectAccessors.getPendingAction(StaticHelpers.getPlayer()) != null) {
                    SharedHelpers.setScreen(AppHelper.getCurrentScreen());
                    AppHelper.refreshScreen();
                    Dispatch.handleScreen(AppHelper.getCurrentScreen());
                    Target.selected = true;
                } else if (SafeCalls.getPendingTarget(StaticHelpers.getPlayer()) != null) {
                    SharedHelpers.setScreen(AppHelper.getCurrentScreen());
                    SafeCalls.openScreen(AppHelper.getCurrentScreen());
                    Target.locked = true;
                    Target.selected = true;
                    SafeCalls.resetSelection();
                    AppUtils.resetState();
                    AppHelper.refreshScreen();
                } else {
                    // Unlike type 1, the target y here is the bottom edge without adjustment, and
                    // a pointer widget is attached to the player.
                    int anchorX = (CallGuards.getLeft(this) + Dispatch.getRight(this)) / 2;
                    short anchorY = GameHelpers.getBottom(this);
                    StaticHelpers.getPlayer().position = new Bounds(anchorX, anchorY);
                    StaticHelpers.getPlayer().direction = (AppContext.getPosX(StaticHelpers.getPlayer())
                            - GameHelpers.getObjectX(SupportUtils.getLinkedObject(StaticHelpers.getPlayer()))) > 0 ? -1 : 1;
                    StaticHelpers.getPlayer().pointer = new Widget(null, this, 2, null);
                }
                break;
        }
    }

    public void drawFrame(int x, int y, int width, int height, FileStore graphics) {
        graphics.fillRect(x, y, width, height);
    }

    /**
     * drawFrame always fills the rectangle, while this method fills it only when visible is set.
     */
    public void drawOverlay(int x, int y, int width, int height, FileStore graphics) {
        if (visible) graphics.fillRect(x, y, width, height);
    }

    /**
     * Clears the static layout flags; the constructor reads the layout through
     * SupportUtils.isAlternateLayout, not through these fields.
     */
    public static void resetState() {
        alternateLayout = false;
        leftAnchor = false;
    }
}
