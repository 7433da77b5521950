package app.game;

import com.android.billingclient.api.u6e6u6e7u6dfu6e7;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.CallGuards;

import app.util.SafeCalls;
import app.util.ObjectAccessors;
import app.util.AppUtils;

public class Item {
    public String name;
    public ClockTime[] clocks;
    public boolean active = false;
    public int level;
    public int exp;
    public int hp;
    public int mp;
    public int slot;
    public int rarity;
    public int cost;
    public int extra;
    public RecordList records;
    public short code = (short) -1;
    public byte tag = (byte) -1;

    public int anchor = -1;
    public ItemInfo2 info;
    public long timestamp;
    public byte kind;
    public int handle;
    public boolean visible;
    public boolean locked;
    public String description;
    public boolean equipped;
    public int ownerId;
    public boolean bound;
    public int durability;
    public String label = AppHelper.getString();
    public int left = -1;
    public int top = -1;
    public int right = -1;
    public int bottom = -1;
    public int stack;
    public int slotIndex;
    public String subtitle = AppHelper.getString();
    public int atk;
    public int tier;
    public int def;
    private static final short[] values = {
        0x05C7, 0x05DA, 0x05CB, 0x05C3, 0x0580, 0x05C1,
        0x05DE, 0x05DA, 0x05C7, 0x05C1, 0x05C0, 0x05DD
    };

    // Guarded access to the encoded values
    public static short[] getValues() {
        return AppHelper.helperGuard() <= 0 ? values : null;
    }

    /**
     * The first four entries are 0x0, so indices 0 to 3 map to black.
     */
    int[] colors = {
            0x0, 0x0, 0x0, 0x0, 0x092B09, 0x092B09, 0x0A300A, 0x0A300A, 0x331200,
            0x331100, 0x401500, 0x4D1A00, 0x320033, 0x3C0033, 0x460033, 0x4D0008,
            0x66000A, 0x334400
    };
    /**
     * Each row is one hue stepping down to darker shades over six levels, from index 0 (brightest)
     * to index 5 (darkest).
     */
    int gradients[][] = {
            {0x0048FF, 0x0041E5, 0x003ACC, 0x0033B3, 0x002B99, 0x002480},
            {0x00B300, 0x009900, 0x008000, 0x006600, 0x004D00, 0x003300},
            {0xFF7F00, 0xE57300, 0xCC6600, 0xB35900, 0x994C00, 0x804000},
            {0xCE00FF, 0xB800E5, 0xA300CC, 0x8F00B3, 0x7A0099, 0x660080},
            {0xFF0019, 0xE50017, 0xCC0014, 0xB30012, 0x99000F, 0x80000D},
    };
    int[] weights = {2, 1, 1, 1, 1, 1};

    @Override
    public Object clone() {
        return AppUtils.cloneObject(this);
    }

    /**
     * The clock array is fetched again on each pass. Null entries are skipped, and an array with
     * no matching type returns false.
     */
    public boolean hasClockType(int type) {
        for (int i = 0; ; i++) {
            ClockTime[] entries = CallGuards.getClocks(this);
            if (i >= entries.length) {
                return false;
            }
            if (entries[i] != null && AppHelper.normalize(AppUtils.getType(entries[i])) == type) {
                return true;
            }
        }
    }

    public void setBounds(int x0, int y0, int x1, int y1) {
        this.left = x0;
        this.top = y0;
        this.right = x1;
        this.bottom = y1;
    }

    public void refresh() {
        this.handle = GameHelpers.register(Dispatch.getHandler(), this);
    }


    /**
     * Only kind codes 0 to 5, 0x0B, 0x17, 0x20 and 0x23 count as valid. Because the value is a
     * byte, codes above 0x7F come out negative and fail.
     */
    public boolean isValidKind() {
        byte kindCode = AppHelper.getKindCode(SupportUtils.getInfo(this));
        if (kindCode >= 0 && kindCode < 0x6) return true;
        if (kindCode == 0x20) return true;
        if (kindCode == 0x23) return true;
        if (kindCode == 0xB) return true;
        return kindCode == 0x17;
    }

    /**
     * Builds a field-by-field copy rather than using clone(). The info reference is shared with
     * this item, not duplicated.
     */
    public Item copy() {
        Item i = new Item();
        i.info = SupportUtils.getInfo(this);
        if (Dispatch.getClocks(this) != null) {
            // Records are only created when this item has clocks, and they are decoded from the 12
            // encoded values with 0x05AE as the parameter.
            i.records = new RecordList(SupportUtils.decode(getValues(), 0, 12, 0x05AE));
            for (int x = 0; x < AppUtils.sizeOf(Dispatch.getClocks(this)); x++) {
                // Each ClockTime is rebuilt with only its type and value copied, so the new item
                // never shares clock objects with this one.
                ClockTime t = new ClockTime();
                t.type = AppUtils.getType((ClockTime) ObjectAccessors.getAt(Dispatch.getClocks(this), x));
                t.value = SupportUtils.getValue((ClockTime) ObjectAccessors.getAt(Dispatch.getClocks(this), x));
                u6e6u6e7u6dfu6e7._۟ۡۥۢۢ(Dispatch.getClocks(i), t);
            }
        }
        // Only the fields read below are carried over. Bounds, name, handle, visible, bound and
        // the other fields keep the defaults of a new Item.
        i.durability = AppHelper.getDurability(this);
        i.slot = GameHelpers.getSlot(this);
        i.rarity = SafeCalls.getRarity(this);
        i.stack = StaticHelpers.getStack(this);
        i.equipped = SafeCalls.isEquipped(this);
        i.slotIndex = ObjectAccessors.getSlotIndex(this);
        i.tier = StaticHelpers.getTier(this);
        i.level = AppUtils.getLevel(this);
        i.exp = AppUtils.getExp(this);
        i.hp = SafeCalls.getHp(this);
        i.mp = StaticHelpers.getMp(this);
        i.atk = AppContext.getAtk(this);
        i.def = u6e6u6e7u6dfu6e7._ۢۢۡۢ(this);
        i.locked = AppHelper.isLocked(this);
        return i;
    }
}
