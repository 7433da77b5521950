/*
 * Queues HudBanner messages in this object's slot and draws the current one, either as a plain
 * label box or, when the banner has a target actor, as a panel with the actor, its name, its text
 * and a progress bar. addItem sizes a banner, enqueues it, and makes it current when it is the
 * only queued entry; with battle display enabled and the battle slot ready it also registers a
 * Widget that calls onEvent with id 1000. update counts idle ticks while the current banner's
 * count is zero, then calls setFlag on the slot and moves current to the slot's next value.
 * layout, run by show and refresh, sets the labels and box geometry; draw undoes its canvas
 * translate on every exit after it applies one.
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

public class ItemMenu extends BitmapObject implements ChartListener
{
    public int x;
    public int y;
    public static int lineHeight;

    public Object content;
    public int counter;
    public static GlyphFont defaultFont;
    public static boolean enabled;
    public static GlyphFont font;
    public int footerHeight;
    public int frameIndex;
    public int hideDelay;
    public int itemCount;
    public static int layoutMode;
    public static String listenerKey;
    public static int rawState;
    /** The targeted bubbles. */
    public static RecordList slot = new RecordList(8);
    public static int slotCount;
    public static int sourceId;
    public boolean visible;
    public short selected;
    /**
     * Encoded character data, 77 entries, read by the decode calls below as (offset, length, key)
     * ranges: 0–32, 33–46, 47, 48, 49–62 and 63–76, which together cover the whole table.
     */
    private static final short[] cipherTable = {
            896, 962, 974, 966, 961, 998, 962, 974, 968, 970, 896, 962, 982, 1019, 970, 983,
            987, 986, 989, 970, 925, 971, 968, 960, 972, 961, 967, 960, 961, 897, 991, 961,
            968, 1088, 1095, 1103, 1094, 1150, 1096, 1088, 1117, 1149, 1094, 1146, 1089, 1094, 1118, 2222,
            2142, 1517, 1483, 6918, 1485, 1411, 1408, 1411, 1202, 7008, 1411, 1472, 1483, 1474, 1495, 1196,
            1162, 6727, 1164, 1218, 1211, 1218, 1523, 6689, 1218, 1153, 1162, 1155, 1174};

    /**
     * Built once at class initialization from the decoded range 0–32.
     */
    public static ImageHolder defaultImage = AppHelper.loadImage(StringDecoderE.decode(getCipherTable(), 0, 33, 943));

    public SynchronizedList items = new SynchronizedList(Dispatch.decodeString(getCipherTable(), 33, 14, 1065));

    public int margin = 5;
    public String[] labels;
    public HudBanner current;
    public int idleCounter;
    public int itemIndex;
    /**
     * addItem lowers this to 1 when the raw state is 128.
     */
    public int mode = 2;
    public int minWidth = 20;
    /**
     * layout resets this to 100 on every call, or to 128 when the raw state is 128.
     */
    public int maxHeight = 100;
    public int menuWidth;
    public int menuHeight;
    public int menuX;
    public int menuY;
    public int boxX;
    public int boxY;
    public int padding;
    public int offsetX;
    public int offsetY;
    public boolean pending = false;
    public ImageHolder iconImage = null;

    /**
     * Returns null whenever GameHelpers.hasCipher() is zero or negative, so every decode call in
     * this class then receives null instead of the table.
     */
    public static short[] getCipherTable() {
        return GameHelpers.hasCipher() > 0 ? cipherTable : null;
    }

    /**
     * Clears the labels that layout computed, then clears this object's slot through AppHelper.
     */
    public void reset()
    {
        labels = null;
        AppHelper.clearSlot(ObjectAccessors.slotOf(this));
    }

    @Override
    public void onEvent(int id, Object data)
    {
        if (id == 1000)
            AppUtils.sendEvent(Dispatch.getContext(), GameHelpers.getMode(), AppContext.getSourceId());
    }

    public void addItem(String name, int duration, Actor target, boolean isShared)
    {
        // The duration is kept in itemIndex, not on the banner, so setItem can later overwrite it.
        itemIndex = duration;
        String msg = name;

        if (StaticHelpers.getRawState() == 128)
            mode = 1;

        // At most one setFlag call is made per addItem, and only when more than 10 entries are
        // already queued.
        if (AppUtils.getItemCount(ObjectAccessors.slotOf(this)) > 10)
            AppContext.setFlag(ObjectAccessors.slotOf(this), 0);

        // Anything already queued makes showMessage receive the new text together with the text of
        // the slot's head banner.
        if (AppUtils.getItemCount(ObjectAccessors.slotOf(this)) > 0)
            StaticHelpers.showMessage(msg, AppUtils.getTextOf((HudBanner) SafeCalls.unwrap(ObjectAccessors.slotOf(this))));

        HudBanner item = new HudBanner(name);

        // Cost is chosen in order: text width for menu type 0, then a floor of 70, then type 1 or
        // type 3 overrides, so those two types ignore the floor. Example: type 0 with text width
        // 40 leaves cost raised to 70 if getMinValue reports under 70.
        if (AppUtils.getMenuType(this) == 0)
            item.cost = SupportUtils.getTextWidth(msg);

        if (SupportUtils.getMinValue(item) < 70)
            item.cost = 70;

        int type = AppUtils.getMenuType(this);
        if (type == 1) {
            item.cost = 10000000;
        }
        // Type 3 banners get a start time from Dispatch.nextSlot, a level of at least 15 taken
        // from the text width, a cap of 100 applied only when the count exceeds 100, and timeLeft
        // copied from the count.
        if (type == 3) {
            item.cost = 300;
            item.startTime = Dispatch.nextSlot();
            item.level = SupportUtils.getTextWidth(msg);
            if (item.level < 15)
                item.level = 15;
            if (Dispatch.getCount(item) > 100)
                item.level = 100;

            item.timeLeft = Dispatch.getCount(item);
        }
        // A targeted banner is always recorded in the battle slot, but only goes into this
        // object's queue below when that slot is ready.
        if (target != null)
        {
            item.target = target;
            item.ready = isShared;

            AppUtils.addRecord(Dispatch.getSlot(), item);

            if (SafeCalls.isEnabled() && AppUtils.isReady(Dispatch.getSlot()))
            {
                Dispatch.getBattle().listener = new Widget(Dispatch.getListenerKey(), this,
                        1000, item);
            }
        }
        if (((target == null) || (AppUtils.isReady(Dispatch.getSlot()))))
        {
            SharedHelpers.addElement(ObjectAccessors.slotOf(this), item);
        }
        // Only the first queued entry becomes current here; later entries wait until update
        // advances the queue.
        if (AppUtils.getItemCount(ObjectAccessors.slotOf(this)) == 1)
        {
            current = ((HudBanner)AppUtils.getSlotValue(ObjectAccessors.slotOf(this)));

            AppContext.refresh(this);
        }
        // Repositioning happens only for an enabled, targeted banner whose battle slot is ready.
        if ((!SafeCalls.isEnabled()) || (target == null) || (!AppUtils.isReady(Dispatch.getSlot()))) {
            return;
        }
        int screenW = StaticHelpers.getRawState();
        int menuW = AppHelper.getOffset(this);
        // Example: screen width 480 and menu width 200 give 430 > 355, so posX becomes 480 − 200 −
        // 50 = 230 and posY 35; narrower screens leave the battle position unchanged.
        if (screenW - 50 > menuW + 105 + 50)
        {
            AppContext.getBattleState(Dispatch.getBattle()).posX = (StaticHelpers.getRawState() - menuW - 50);

            AppContext.getBattleState(Dispatch.getBattle()).posY = 35;
        }
    }

    public void draw(CanvasWrapper g, int dx, int dy, int layoutDirection)
    {
        // An empty queue returns before translating, so no undo is needed on this path.
        if (AppUtils.getItemCount(ObjectAccessors.slotOf(this)) == 0) {
            return;
        }
        SupportUtils.translate(g, dx, dy);
        String[] labels = CallGuards.getLabels(this);

        if ((labels == null) || (labels.length == 0) || (AppUtils.getMenuType(this) == 1)) {
            SupportUtils.translate(g, -dx, -dy);
            return;
        }

        if (ObjectAccessors.isVisible(this))
        {
            menuX = (SharedHelpers.menuXOf(this) - CallGuards.getHalfWidth());

            menuY = (AppHelper.getY(this) - AppHelper.getLineHeight() + 5 + 30);
        }

        // The panel grows by 10 pixels, split evenly above and below, except in layout mode 1.
        int footerOffset = StaticHelpers.getLayoutMode() == 1 ? 0 : 10;
        if (SharedHelpers.targetOf(SharedHelpers.currentBannerOf(this)) == null)
        {
            AppHelper.drawBox(g, AppHelper.getX(this), SafeCalls.getBaseY(this),
                    AppHelper.getOffset(this), StaticHelpers.getFontSize(this), 16777215, false);
        } else {
            // The panel reaches from baseY − footerOffset/2 down through fontSize + footerOffset,
            // plus 14 more when battle display is disabled, which leaves room for the caption
            // drawn further down.
            AppContext.drawPanel(g, AppHelper.getX(this) - 23, SafeCalls.getBaseY(this) - footerOffset / 2,
                    AppHelper.getOffset(this) + 15, StaticHelpers.getFontSize(this) + footerOffset + (SafeCalls.isEnabled() ? 0 : 14));
        }

        if (SharedHelpers.targetOf(SharedHelpers.currentBannerOf(this)) == null)
        {
            ImageHolder icon = ObjectAccessors.getDefaultImage();
            // Layout direction 1 uses icon x 0 and shifts the icon 15 up from menuX − 3; any other
            // direction uses x 2 and shifts it 20 down.
            int iconX = layoutDirection == 1 ? 0 : 2;
            int iconY = SharedHelpers.menuXOf(this) - 3 + (layoutDirection == 1 ? -15 : 20);
            CallGuards.drawIcon(g, icon, 0, 0, 9, 8, iconX, iconY,
                    AppHelper.getY(this) - SupportUtils.getFooterHeight(this) - 20 + CallGuards.getPadding(this) + 2, 17);
        }

        GlyphFont iconFont;
        // Declared outside the loop, so a row without the prefix keeps the font code of the last
        // prefixed row.
        int fontCode = -1;
        int index = 0;

        while (true)
        {
            String[] rows = CallGuards.getLabels(this);
            if (index >= rows.length) {
                break;
            }
            iconFont = SafeCalls.getFontDefault();

            String line1 = rows[index];

            // A prefixed label carries its font code in the second part
            if (SharedHelpers.startsWith(line1, Dispatch.decodeString(getCipherTable(), 47, 1, 2258)))
            {
                // The font code always comes from part 1; with three parts the text is part 2,
                // with four it is part 3, and any other count keeps the whole row as text.
                String[] lineParts = GameHelpers.splitString(CallGuards.getLabels(this)[index],
                        SharedHelpers.decode(getCipherTable(), 48, 1, 2082), 0);
                line1 = lineParts.length == 3 ? lineParts[2] : line1;
                if (lineParts.length == 4)
                {
                    line1 = lineParts[3];
                    StaticHelpers.parseCode(lineParts[2]);
                }
                fontCode = StaticHelpers.parseCode(lineParts[1]);
            }

            // Codes −1 to 5 and 7 pick a font; 6 or any other value keeps the default fetched at
            // the top of the loop.
            switch (fontCode)
            {
                case -1:
                    iconFont = SafeCalls.getFontDefault();
                    break;
                case 0:
                    iconFont = ObjectAccessors.getIconA();
                    break;
                case 1:
                    iconFont = SharedHelpers.getMediumFont();
                    break;
                case 2:
                    iconFont = AppUtils.getOptionIcon();
                    break;
                case 3:
                    iconFont = AppContext.getIconC();
                    break;
                case 4:
                    iconFont = ObjectAccessors.getIconB();
                    break;
                case 5:
                    iconFont = GameHelpers.getIconE();
                    break;
                case 7:
                    iconFont = AppContext.getIconD();
                    break;
                default:
                    break;
            }

            if (SharedHelpers.targetOf(SharedHelpers.currentBannerOf(this)) == null)
            {
                // Rows stack upward from the footer at 12 pixels each. Example with two rows and
                // padding 7: row 0 lands at getY − footer − 41 and row 1 at getY − footer − 29.
                AppUtils.drawLabel(iconFont, g, line1,
                        SharedHelpers.menuXOf(this),
                        AppHelper.getY(this) - SupportUtils.getFooterHeight(this) - 15 + CallGuards.getPadding(this) + index * 12 - CallGuards.getLabels(this).length * 12 - 9, 2);
            }
            else
            {
                int barX = AppHelper.getX(this) - 23;
                int barY = SafeCalls.getBaseY(this);
                int barH = footerOffset / 2;
                // With a single slot the bar is 3 pixels wider than otherwise.
                int barW = CallGuards.getSlotCount() == 1 ? AppHelper.getOffset(this) + 28 : AppHelper.getOffset(this) + 25;
                int dash = StaticHelpers.getFontSize(this);
                int pad = SafeCalls.isEnabled() ? 0 : 14;
                AppUtils.setColor(g, 4465169);
                // This equals the panel's bottom edge drawn earlier, so the bar sits directly
                // under the panel.
                int barTop = pad + dash + footerOffset + (barY - barH);
                AppContext.drawBar(g, barX, barTop, barW, 2);
                HudBanner item = SharedHelpers.currentBannerOf(this);
                // Multiplying before dividing keeps integer precision. Example: barW 200, count 30
                // and divisor 60 give a filled width of 100.
                int filled = barW * Dispatch.getCount(item) / CallGuards.getDivisor(item);
                if (filled < 0) {
                    filled = 0;
                }
                AppUtils.setColor(g, 43758);
                AppContext.drawBar(g, barX, barTop, filled, 2);

                item = SharedHelpers.currentBannerOf(this);
                // Returns from draw when the count is zero, undoing the translate first so the
                // canvas offset stays balanced.
                if (Dispatch.getCount(item) == 0)
                {
                    SupportUtils.translate(g, -dx, -dy);
                    return;
                }
                SharedHelpers.drawAt(SharedHelpers.targetOf(item), g, AppHelper.getX(this) + 5, SafeCalls.getBaseY(this) + StaticHelpers.getFontSize(this) / 2, 0);

                GlyphFont nameFont;
                String str;
                int x;
                int y;
                // The two layouts differ only in the name's y offset: 3 below baseY in layout mode
                // 1, 3 above it otherwise; a locked banner uses the big font.
                if (StaticHelpers.getLayoutMode() == 1)
                {
                    item = SharedHelpers.currentBannerOf(this);
                    nameFont = CallGuards.isLocked(item) ? ObjectAccessors.getBigFont() : StaticHelpers.getDefaultFont();
                    str = SafeCalls.getName(SharedHelpers.targetOf(item));
                    x = AppHelper.getX(this) + 12;
                    y = SafeCalls.getBaseY(this) + 3;
                }
                else
                {
                    item = SharedHelpers.currentBannerOf(this);
                    nameFont = CallGuards.isLocked(item) ? ObjectAccessors.getBigFont() : StaticHelpers.getDefaultFont();
                    str = SafeCalls.getName(SharedHelpers.targetOf(item));
                    x = AppHelper.getX(this) + 12;
                    y = SafeCalls.getBaseY(this) - 3;
                }
                AppUtils.drawLabel(nameFont, g, str, x, y, 0);
                // With battle display disabled, one of two decoded captions, range 49–62 or 63–76
                // chosen by GameHelpers.isFlag, is centered in the extra 14 pixels under the
                // panel.
                if (!SafeCalls.isEnabled())
                {
                    if (!GameHelpers.isFlag()) {
                        AppUtils.drawLabel(SafeCalls.getSmallFont(), g, AppUtils.decodeLabel(getCipherTable(), 49, 14, 1443),
                                AppHelper.getX(this) + AppHelper.getOffset(this) / 2 + 10, SafeCalls.getBaseY(this) + StaticHelpers.getFontSize(this), 2);
                    }
                    else {
                        AppUtils.drawLabel(SafeCalls.getSmallFont(), g, AppHelper.decodeTitle(getCipherTable(), 63, 14, 1250),
                                AppHelper.getX(this) + AppHelper.getOffset(this) / 2 + 10, SafeCalls.getBaseY(this) + StaticHelpers.getFontSize(this), 2);
                    }
                }
                if (StaticHelpers.getLayoutMode() == 1)
                {
                    CallGuards.drawTextBlock(g, line1, AppHelper.getX(this) + 14, SafeCalls.getBaseY(this) + StaticHelpers.getFontSize(this) / 2 + 2, AppHelper.getOffset(this) - 16, StaticHelpers.getFontSize(this), StaticHelpers.getFont());
                }
                else
                {
                    // Wraps at width 120, the same width layout uses to count lines outside mode
                    // 1, so the line count matches what is drawn here.
                    String[] list = SafeCalls.wrapText(StaticHelpers.getFont(), line1, 120);
                    int i = 0;
                    while (i < list.length) {
                        AppUtils.drawLabel(StaticHelpers.getFont(), g, list[i], AppHelper.getX(this) + 12,
                                SafeCalls.getBaseY(this) + 12 + i * 12 - 3, 0);
                        i++;
                    }
                    ObjectAccessors.drawFooter(g);
                }

            }

            index++;
        }

        SharedHelpers.targetOf(SharedHelpers.currentBannerOf(this));

        SupportUtils.translate(g, -dx, -dy);
    }

    /**
     * Must run before draw for a new current banner, because boxX, boxY, menuWidth and menuHeight
     * come only from here.
     */
    public void layout()
    {
        maxHeight = 100;
        if (StaticHelpers.getRawState() == 128)
            maxHeight = 128;
        int lines = 0;
        HudBanner item = SharedHelpers.currentBannerOf(this);
        if (SharedHelpers.targetOf(item) != null)
        {
            String str = AppUtils.getTextOf(item);
            // A targeted banner keeps its text as a single label, so draw's row loop runs once and
            // wraps that text itself.
            String[] list = { str };
            labels = list;
            if (StaticHelpers.getLayoutMode() == 1) {
                lines = list.length;
            }
            else
            {
                lines = SafeCalls.wrapText(StaticHelpers.getFont(), str, 120).length;
            }
        }
        else
        {
            // Untargeted text wraps to the object's height minus 10 and yields one label per
            // wrapped line.
            labels = SafeCalls.wrapText(SafeCalls.getFontDefault(), AppUtils.getTextOf(item), ObjectAccessors.getHeight(this) - 10);

            lines = labels.length;
        }
        padding = 7;

        int baseX = SharedHelpers.menuXOf(this);
        int height = ObjectAccessors.getHeight(this);
        boxX = baseX - height / 2 - 1;
        // Example with two lines: boxY = getY − footer − 15 + 7 − 24 − 15 = getY − footer − 47.
        boxY = AppHelper.getY(this) - SupportUtils.getFooterHeight(this) - 15 + 7 - lines * 12 - 15;

        Actor target = SharedHelpers.targetOf(SharedHelpers.currentBannerOf(this));

        menuWidth = (target != null ? 30 : 0) + height + 2;
        // Example with two lines: (2 + 1) × 12 + 1 = 37, or 42 with a target, which also adds 30
        // to menuWidth.
        menuHeight = ((lines + 1) * 12 + 1 + (target != null ? 5 : 0));
    }

    public void update()
    {
        if (AppUtils.getItemCount(ObjectAccessors.slotOf(this)) == 0) {
            return;
        }
        HudBanner item = SharedHelpers.currentBannerOf(this);

        // Idle ticks count only while the current banner's count is zero; with a threshold of 70
        // the queue advances on the 70th such update, after which idleCounter restarts at 0.
        if (Dispatch.getCount(item) == 0) {
            idleCounter = ObjectAccessors.getIdleCounter(this) + 1;

            if (idleCounter >= SupportUtils.getMinValue(item)) {
                idleCounter = 0;

                AppContext.setFlag(ObjectAccessors.slotOf(this), 0);

                // current is reassigned only when entries remain after setFlag, so it keeps its
                // old value when the queue ends up empty.
                if (AppUtils.getItemCount(ObjectAccessors.slotOf(this)) != 0) {
                    current = (HudBanner)AppUtils.getSlotValue(ObjectAccessors.slotOf(this));

                    AppContext.refresh(this);
                }
            }
        }
    }

    /** The time stamp a new banner starts at. */
    public static long nextSlot()
    {
        return System.currentTimeMillis();
    }

    public void refresh()
    {
        layout();
    }

    public void show()
    {
        visible = true;
        layout();
    }

    public void setItem(int index, short value)
    {
        itemIndex = index;
        selected = value;
    }

    public static boolean flag;

}
