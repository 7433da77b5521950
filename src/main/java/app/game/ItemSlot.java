/*
 * Holds one item entry of a battle list with its text, selection, target and count; currentValue
 * reads this slot's own entry from its counts array.
 */
package app.game;

import com.android.billingclient.api.BattleEvents;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.CallGuards;

public class ItemSlot {

    public int flag;
    public String text;
    public boolean selected;
    public Item item;
    public Actor target;
    public BattleStateList state;
    public int count;

    public int currentValue() {
        return StaticHelpers.toInt(AppContext.asArray(CallGuards.countsOf(this))[BattleEvents.slotIndex(this)]);
    }
}
