/*
 * Holds and positions text tooltips, ticks their timers and draws them with a decorated frame or a
 * tiled background. The constructor and initLines each size a box around wrapped or given lines,
 * round it up to 10 pixel tiles and push it back inside the horizontal play area. updateAll and
 * drawAll walk the list from StringUtils.getTooltips(), sending each entry to tick and to draw
 * through Dispatch. tick keeps the visibility, countdown and readiness flags in step with the
 * current game module, and draw reads them. loadResources must run before drawing so the corner,
 * frame and background images exist.
 */
package app.game;

import com.android.billingclient.api.BattleEvents;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.StringDecoderE;
import app.dispatch.CallGuards;

import app.util.SafeCalls;
import app.util.ObjectAccessors;
import app.util.AppUtils;
import game.StringUtils;

public class TooltipView {
    /**
     * Filled by loadResources, and only when AppUtils.getCornerImage() returns null at that
     * moment; frameImage, highlightFrameImage and backgroundImage below follow the same rule with
     * their own accessors.
     */
    public static ImageHolder cornerImage;
    public static ImageHolder backgroundImage;
    public static ImageHolder frameImage;
    public static ImageHolder highlightFrameImage;
    // Encoded string data, must stay declared before the fields that decode from it
    private static final short[] encodedStrings = {506, 476, 483, 508, 505, 508, 511, 2873, 2939, 2935, 2943, 2936, 2911, 2939,
            2935, 2929, 2931, 2873, 2939, 2927, 2882, 2931, 2926, 2914, 2915, 2916, 2931, 2852, 2930, 2932, 2930, 2853,
            2872, 2918, 2936, 2929, 1266, 1200, 1212, 1204, 1203, 1172, 1200, 1212, 1210, 1208, 1266, 1200, 1188, 1161,
            1208, 1189, 1193, 1192, 1199, 1208, 1263, 1209, 1204, 1200, 1210, 1165, 1202, 1197, 1192, 1197, 1267, 1197,
            1203, 1210, 2866, 2928, 2940, 2932, 2931, 2900, 2928, 2940, 2938, 2936, 2866, 2928, 2916, 2889, 2936, 2917,
            2921, 2920, 2927, 2936, 2863, 2937, 2932, 2928, 2938, 2893, 2930, 2925, 2920, 2925, 2863, 2867, 2925, 2931,
            2938, 1214, 1276, 1264, 1272, 1279, 1240, 1276, 1264, 1270, 1268, 1214, 1249, 1278, 1251, 1253, 1264, 1277,
            1215, 1249, 1279, 1270};
    /**
     * Built from the first 7 entries of the string table, so it depends on encodedStrings already
     * being set when static initialisation reaches this line.
     */
    public static SynchronizedList tooltips = new SynchronizedList(StringUtils.decode(getStringTable(), 0, 7, 396));
    public Widget listener;
    public static int scrollY;
    public static int titleOffset;
    public static int style;
    public Widget widget;
    public boolean shown;
    public boolean dirty;
    public int delay;
    public LocalizedText title;
    public LocalizedText body;
    /**
     * Countdown read through getCount: tick lowers it by one per call and notifies the listener
     * when it reaches zero, and any nonzero value makes draw use the highlight frame style and
     * highlight font.
     */
    private int count;
    /**
     * Each tick while the tooltip is not ready adds one to ticks, and ready turns true only when
     * the new value is exactly 50.
     */
    public boolean enable = false;
    public int ticks = 0;
    public boolean ready = true;
    public boolean visible = false;
    /**
     * Base text width: 100 by default, 60 for short messages, 128 on a 128 pixel wide screen;
     * initLines instead sets it from the widest line plus 20.
     */
    public int w = 100;
    public String[] text;
    public int h;
    public int x;
    public int y;
    public int width;
    public int height;

    /**
     * The screen width check comes after the short message check, so on a 128 pixel screen w ends
     * at 128 even for a message under 10.
     */
    public TooltipView(String message, int anchorX, int anchorY) {
        
        if(StringUtils.paintLength(message) < 10) {
            this.w = 60;
        }
        
        if(StaticHelpers.getScreenWidth() == 128) {
            this.w = 128;
        }
        
        // The wrap limit is 10 less than the text width, which leaves a margin inside the box.
        String[] lines = SafeCalls.wrapText(ObjectAccessors.getFont(), message, CallGuards.getTextWidth(this) - 10);
        this.text = lines;
        this.h = 7;
        int textWidth = CallGuards.getTextWidth(this);
        this.x = anchorX - textWidth / 2 - 1;
        // The box sits above the anchor and grows upward by 12 pixels per line: with 2 lines y is
        // anchorY - 15 + 7 - 24 - 10, which is anchorY - 42.
        this.y = anchorY - 15 + 7 - lines.length * 12 - 10;
        this.width = textWidth + 2;
        // One extra 12 pixel row plus 1 is reserved beyond the lines, so 2 lines give a height of
        // 37 before rounding.
        this.height = (lines.length + 1) * 12 + 1;
        
        // Round the size up to whole 10 pixel tiles
        int size;
        // Each pass writes the incremented size to width and then reads the width back through the
        // accessor, so this loop ends only when that accessor reflects the field it writes; a raw
        // width of 102 stops at 110.
        for(size = BattleEvents.getTextHeight(this); size % 10 != 0; size = BattleEvents.getTextHeight(this)) {
            ++size;
            this.width = size;
        }
        
        // The same rounding for height, so 37 becomes 40, which lets the textured frame tile its
        // 10 pixel pieces evenly.
        for(size = CallGuards.getHeight(this); size % 10 != 0; size = CallGuards.getHeight(this)) {
            ++size;
            this.height = size;
        }
        
        // An anchor in the first 24 pixel column moves the box right by half its width plus 30 so
        // it does not spill off the left edge.
        if(anchorX >= 0 && anchorX <= 24) {
            this.x = StaticHelpers.getX(this) + (BattleEvents.getTextHeight(this) / 2 + 30);
        }
        
        int rowCount = GameHelpers.getRowCount();
        // An anchor in the last 24 pixel column, with rowCount columns of 24 pixels, moves the box
        // left by half its width plus 6.
        if(anchorX <= rowCount * 24 && anchorX >= rowCount * 24 - 24) {
            this.x = StaticHelpers.getX(this) - (BattleEvents.getTextHeight(this) / 2 + 6);
        }
        
        // Keep the tooltip inside the horizontal bounds
        int left;
        // Steps right 2 pixels at a time until x passes 30: an x of 25 moves to 27, 29 and stops
        // at 31.
        for(left = StaticHelpers.getX(this); left <= 30; left = StaticHelpers.getX(this)) {
            left += 2;
            this.x = left;
        }
        
        // Steps left 2 pixels at a time until the right edge is below rowCount * 24 - 30; this
        // runs after the left clamp, so on a box wider than the area it can undo it.
        for(left = StaticHelpers.getX(this); BattleEvents.getTextHeight(this) + left >= GameHelpers.getRowCount() * 24 - 30; left = StaticHelpers.getX(this)) {
            left -= 2;
            this.x = left;
        }
        
    }

    public static short[] getStringTable() {
        // Returns the encoded table only when the guard value is positive, otherwise null, which
        // the decode calls then receive.
        return StringDecoderE.guardValue() > 0 ? encodedStrings : null;
    }

    /**
     * Runs tick only while BattleEvents.guardValue() is negative; otherwise the call does nothing.
     */
    public static void callTick(Object tooltip) {
        if(BattleEvents.guardValue() < 0) {
            ((TooltipView)tooltip).tick();
        }
    }

    public static int getCount(Object tooltip) {
        // Reads as 0 whenever the guard value is not positive, which tick and draw then treat as
        // no countdown running.
        return StringDecoderE.guardValue() > 0 ? ((TooltipView)tooltip).count : 0;
    }

    public static void register(TooltipView tooltip) {
        BattleEvents.add(StringUtils.getTooltips(), tooltip);
    }

    /**
     * Draws a box either as flat rounded fills with corner images, when textured is false, or as
     * 10 pixel tiles cut from a frame image; style is a fill color in the first case and a variant
     * choice in the second.
     */
    public static void drawFrame(CanvasWrapper g, int left, int top, int frameWidth, int frameHeight, int style, boolean textured) {
        if(!textured) {
            // A horizontal and a vertical fill in color 0 form a cross-shaped outline, the same
            // two fills inset by 1 pixel in the style color go on top, and the corner image drawn
            // at each corner with transforms 0, 2, 6 and 3 rounds them off.
            AppUtils.setColor(g, 0);
            int innerLeft = left + 6;
            AppContext.fillRect(g, innerLeft, top, frameWidth - 14 + 1, frameHeight);
            int innerTop = top + 6;
            int innerHeight = frameHeight - 12;
            AppContext.fillRect(g, left, innerTop, frameWidth, innerHeight + 1);
            AppUtils.setColor(g, style);
            AppContext.fillRect(g, innerLeft, top + 1, frameWidth - 12, frameHeight - 2);
            AppContext.fillRect(g, left + 1, innerTop, frameWidth - 2, innerHeight);
            CallGuards.drawRegion(g, AppUtils.getCornerImage(), 0, 0, 7, 6, 0, left, top, 0);
            ImageHolder corner = AppUtils.getCornerImage();
            int right = left + frameWidth - 7;
            CallGuards.drawRegion(g, corner, 0, 0, 7, 6, 2, right, top, 0);
            ImageHolder bottomCorner = AppUtils.getCornerImage();
            int bottom = top + frameHeight;
            CallGuards.drawRegion(g, bottomCorner, 0, 0, 7, 6, 6, left, bottom - 7, 0);
            CallGuards.drawRegion(g, AppUtils.getCornerImage(), 0, 0, 7, 6, 3, right, bottom - 6, 0);
        } else {
            ImageHolder frame;
            // Style 1 picks the highlight frame; the frame image is read as a vertical strip of
            // 10x10 tiles: top-left at 0, top edge 10, top-right 20, left edge 30, right edge 40,
            // bottom-left 50, bottom edge 60 and bottom-right 70.
            if(style == 1) {
                frame = Dispatch.getHighlightFrameImage();
            } else {
                frame = ObjectAccessors.getFrameImage();
            }
            CallGuards.drawRegion(g, frame, 0, 0, 10, 10, 0, left, top, 0);
            int right = left + frameWidth - 10;
            CallGuards.drawRegion(g, frame, 0, 20, 10, 10, 0, right, top, 0);
            int bottom = top + frameHeight - 10;
            CallGuards.drawRegion(g, frame, 0, 50, 10, 10, 0, left, bottom, 0);
            CallGuards.drawRegion(g, frame, 0, 70, 10, 10, 0, right, bottom, 0);
            int innerWidth = frameWidth - 20;
            int columns;
            // Edge tile counts round up, so a partial last tile runs past the inside: a 65 pixel
            // frame has 45 inside and gets 5 columns, while 60 gives exactly 4.
            if(innerWidth % 10 == 0) {
                columns = innerWidth / 10;
            } else {
                columns = innerWidth / 10 + 1;
            }
            int innerHeight = frameHeight - 20;
            int rows;
            if(innerHeight % 10 == 0) {
                rows = innerHeight / 10;
            } else {
                rows = innerHeight / 10 + 1;
            }
            for(int i = 0; i < columns; ++i) {
                CallGuards.drawRegion(g, frame, 0, 10, 10, 10, 0, left + 10 + i * 10, top, 0);
            }
            for(int i = 0; i < rows; ++i) {
                CallGuards.drawRegion(g, frame, 0, 30, 10, 10, 0, left, top + 10 + i * 10, 0);
            }
            for(int i = 0; i < columns; ++i) {
                CallGuards.drawRegion(g, frame, 0, 60, 10, 10, 0, left + 10 + i * 10, bottom, 0);
            }
            for(int i = 0; i < rows; ++i) {
                CallGuards.drawRegion(g, frame, 0, 40, 10, 10, 0, right, i * 10 + (top + 10), 0);
            }
            // The inside is filled after the edges, so it covers any part of an edge tile that
            // overhangs into it.
            AppUtils.setColor(g, style == 1 ? 12052656 : 16770503);
            AppContext.fillRect(g, left + 10, top + 10, innerWidth, innerHeight);
        }
    }

    private void tick() {
        // In a module of type 0 the test is whether the box meets the screen rectangle offset by
        // the title offset and row origin: when it overlaps both horizontally and vertically
        // visible becomes false, otherwise true.
        if(StaticHelpers.getModule(StaticHelpers.getGame()) != null && ObjectAccessors.getType(StaticHelpers.getModule(StaticHelpers.getGame())) == 0) {
            int left = StaticHelpers.getX(this);
            if(BattleEvents.getTextHeight(this) + left >= CallGuards.getTitleOffset() && left <= StaticHelpers.getScreenWidth() + CallGuards.getTitleOffset()) {
                int top = AppContext.getY(this);
                if(CallGuards.getHeight(this) + top >= NavWidget.getRowX() && top <= BattleEvents.getScreenHeight() + NavWidget.getRowX()) {
                    this.visible = false;
                } else {
                    this.visible = true;
                }
            } else {
                this.visible = true;
            }
        }
        // With no module, or one of another type, the horizontal test is instead whether the box
        // centre lies within 100 pixels of the game's focus x.
        if(StaticHelpers.getModule(StaticHelpers.getGame()) == null || StaticHelpers.getModule(StaticHelpers.getGame()) != null && ObjectAccessors.getType(StaticHelpers.getModule(StaticHelpers.getGame())) != 0) {
            if(StaticHelpers.getX(this) + BattleEvents.getTextHeight(this) / 2 >= AppContext.getFocusX(StaticHelpers.getGame()) - 100 && StaticHelpers.getX(this) + BattleEvents.getTextHeight(this) / 2 <= AppContext.getFocusX(StaticHelpers.getGame()) + 100) {
                int top = AppContext.getY(this);
                if(CallGuards.getHeight(this) + top >= NavWidget.getRowX() && top <= BattleEvents.getScreenHeight() + NavWidget.getRowX()) {
                    this.visible = false;
                } else {
                    this.visible = true;
                }
            } else {
                this.visible = true;
            }
        }
        
        // The listener is notified only on the step that takes the count from 1 to 0; a count
        // already at 0 stays there and notifies nothing.
        int remaining = getCount(this);
        if(remaining > 0) {
            --remaining;
            this.count = remaining;
            if(remaining == 0) {
                Widget target = GameHelpers.getListener(this);
                if(target != null) {
                    CallGuards.notifyListener(target);
                }
            }
        }
        
        if(NavWidget.isEnabled(this)) {
            if(StaticHelpers.getModule(StaticHelpers.getGame()) != null) {
                if(ObjectAccessors.getType(StaticHelpers.getModule(StaticHelpers.getGame())) == 0) {
                    // In a type 0 module readiness follows the module phase: phase 1 makes it
                    // ready, phases 0 and 2 to 5 clear it, and any other phase leaves it
                    // unchanged.
                    if(NavWidget.getPhase(StaticHelpers.getModule(StaticHelpers.getGame())) == 0) {
                        this.ready = false;
                    }

                    if(NavWidget.getPhase(StaticHelpers.getModule(StaticHelpers.getGame())) == 1) {
                        this.ready = true;
                    }

                    if(NavWidget.getPhase(StaticHelpers.getModule(StaticHelpers.getGame())) > 1 && NavWidget.getPhase(StaticHelpers.getModule(StaticHelpers.getGame())) < 6) {
                        this.ready = false;
                    }
                } else if(!AppContext.isReady(this) && (this.ticks = GameHelpers.getTicks(this) + 1) == 50) {
                    this.ready = true;
                }
            } else if(!AppContext.isReady(this)) {
                // With no module the shared destroyAll flag is held false while counting and set
                // true on the same tick that readiness is reached.
                TableData.destroyAll = false;
                if((this.ticks = GameHelpers.getTicks(this) + 1) == 50) {
                    this.ready = true;
                    TableData.destroyAll = true;
                }
            }
        }

    }

    public static void updateAll() {
        // The list size is read again on every pass, so an entry added during a tick is also
        // ticked in this pass.
        for(int i = 0; i < AppUtils.size(StringUtils.getTooltips()); ++i) {
            callTick((TooltipView)ObjectAccessors.get(StringUtils.getTooltips(), i));
        }

    }

    /**
     * Each image is loaded from a decoded resource path only when its accessor reports it missing,
     * so repeated calls do not reload them.
     */
    public static void loadResources() {
        if(AppUtils.getCornerImage() == null) {
            cornerImage = NavWidget.loadImage(StringDecoderE.decode(getStringTable(), 7, 29, 2838));
        }

        if(ObjectAccessors.getFrameImage() == null) {
            frameImage = NavWidget.loadImage(StaticHelpers.decode(getStringTable(), 36, 34, 1245));
        }

        if(Dispatch.getHighlightFrameImage() == null) {
            highlightFrameImage = NavWidget.loadImage(StaticHelpers.decode(getStringTable(), 70, 35, 2845));
        }

        // The background image is needed only in state 1, where draw tiles it instead of drawing a
        // frame.
        if(Dispatch.getBackgroundImage() == null && CallGuards.getStateValue() == 1) {
            backgroundImage = NavWidget.loadImage(StringUtils.decode(getStringTable(), 105, 21, 1169));
        }

    }

    public static void drawAll(CanvasWrapper g) {
        for(int i = 0; i < AppUtils.size(StringUtils.getTooltips()); ++i) {
            Dispatch.draw((TooltipView)ObjectAccessors.get(StringUtils.getTooltips(), i), g);
        }

    }

    public void initLines(String[] lines, int anchorX, int anchorY) {
        int i = 0;
        this.w = 0;
        
        for(; i < lines.length; ++i) {
            if(CallGuards.getTextWidth(this) < AppContext.stringWidth(ObjectAccessors.getFont(), lines[i])) {
                this.w = AppContext.stringWidth(ObjectAccessors.getFont(), lines[i]);
            }
        }

        int textWidth = CallGuards.getTextWidth(this) + 20;
        this.w = textWidth;
        this.text = lines;
        this.h = 7;
        this.x = anchorX - textWidth / 2 - 1;
        this.y = anchorY - 15 + 7 - lines.length * 12 - 10;
        this.width = textWidth + 2;
        this.height = (lines.length + 1) * 12 + 1;
        
        // Round the size up to whole 10 pixel tiles
        int size;
        for(size = BattleEvents.getTextHeight(this); size % 10 != 0; size = BattleEvents.getTextHeight(this)) {
            ++size;
            this.width = size;
        }
        
        for(size = CallGuards.getHeight(this); size % 10 != 0; size = CallGuards.getHeight(this)) {
            ++size;
            this.height = size;
        }
        
        if(anchorX >= 0 && anchorX <= 24) {
            this.x = StaticHelpers.getX(this) + (BattleEvents.getTextHeight(this) / 2 + 30);
        }

        int rowCount = GameHelpers.getRowCount();
        if(anchorX <= rowCount * 24 && anchorX >= rowCount * 24 - 24) {
            this.x = StaticHelpers.getX(this) - (BattleEvents.getTextHeight(this) / 2 + 6);
        }

        // Keep the tooltip inside the horizontal bounds
        int left;
        for(left = StaticHelpers.getX(this); left <= 30; left = StaticHelpers.getX(this)) {
            left += 2;
            this.x = left;
        }

        for(left = StaticHelpers.getX(this); BattleEvents.getTextHeight(this) + left >= GameHelpers.getRowCount() * 24 - 30; left = StaticHelpers.getX(this)) {
            left -= 2;
            this.x = left;
        }

    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Covers the given area with a translucent rectangle at alpha 90, in one color for style 1 and
     * color 0 otherwise; textured is not read.
     */
    public void drawBackground(CanvasWrapper g, int left, int top, int panelWidth, int panelHeight, int style, boolean textured) {
        if(style == 1) {
            Dispatch.fillAlphaRect(g, left, top, panelWidth, panelHeight, 16777215, 90);
        } else {
            Dispatch.fillAlphaRect(g, left, top, panelWidth, panelHeight, 0, 90);
        }

    }

    public void draw(CanvasWrapper g) {
        // Draws only when ready, with text set, no active dialog and the visibility check
        // returning false.
        if(AppContext.isReady(this) && SafeCalls.getText(this) != null && BattleEvents.getActiveDialog() == null && !CallGuards.isVisible(this)) {
            int line;
            // In state 1 the background image is tiled in 70 by 30 pieces, up to two across and
            // two down, inside a clip of the box; otherwise the frame is drawn with style 1 while
            // a countdown is running.
            if(CallGuards.getStateValue() == 1) {
                int left = StaticHelpers.getX(this);
                int top = AppContext.getY(this) - SafeCalls.getScrollY();
                // The clip and saved state are reset and restored after tiling, and the clip is
                // then reset to the screen rectangle so later drawing is not cut to this box.
                ObjectAccessors.setClip(g, left, top, BattleEvents.getTextHeight(this), CallGuards.getHeight(this));
                AppContext.saveState(g);
                BattleEvents.clipRect(g, left, top, BattleEvents.getTextHeight(this), CallGuards.getHeight(this));
                SafeCalls.drawImage(g, Dispatch.getBackgroundImage(), left, top, 0);
                if(BattleEvents.getTextHeight(this) > 70) {
                    SafeCalls.drawImage(g, Dispatch.getBackgroundImage(), left + 70, top, 0);
                }

                if(CallGuards.getHeight(this) > 30) {
                    ImageHolder background = Dispatch.getBackgroundImage();
                    top += 30;
                    SafeCalls.drawImage(g, background, left, top, 0);
                    if(BattleEvents.getTextHeight(this) > 70) {
                        ImageHolder rightBackground = Dispatch.getBackgroundImage();
                        left += 70;
                        SafeCalls.drawImage(g, rightBackground, left, top, 0);
                    }
                }

                NavWidget.resetState(g);
                SafeCalls.restoreState(g);
                ObjectAccessors.setClip(g, CallGuards.getTitleOffset(), NavWidget.getRowX(), StaticHelpers.getScreenWidth(), BattleEvents.getScreenHeight());
                line = 0;
            } else {
                CallGuards.drawFrame(this, g, StaticHelpers.getX(this), AppContext.getY(this) - SafeCalls.getScrollY(), BattleEvents.getTextHeight(this), CallGuards.getHeight(this), getCount(this) == 0 ? 0 : 1, true);
                line = 0;
            }

            while(true) {
                String[] lines = SafeCalls.getText(this);
                if(line >= lines.length) {
                    return;
                }

                GlyphFont font;
                if(getCount(this) == 0) {
                    font = GameHelpers.getNormalFont();
                } else {
                    font = AppContext.getHighlightFont();
                }

                String lineText = lines[line];
                int left = StaticHelpers.getX(this);
                int halfWidth = BattleEvents.getTextHeight(this) / 2;
                int top = AppContext.getY(this);
                // Lines are 12 pixels apart and centred as a block on the box's middle: with
                // height 40 and 2 lines the first sits at top + 8 and the second at top + 20,
                // shifted up by the scroll offset.
                AppUtils.drawString(font, g, lineText, left + halfWidth, CallGuards.getHeight(this) / 2 - lines.length * 12 / 2 + top + line * 12 - SafeCalls.getScrollY(), 2);
                ++line;
            }

        }
    }

    /**
     * Sets the position directly, without the tile rounding or edge clamping done at construction.
     */
    public void move(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
