/*
 * Holds a rectangle with extra size and clip data; setBounds stores the given values directly,
 * while layout rebuilds all four edges from helper-supplied base positions plus an offset per
 * axis.
 */
package app.game;

import com.android.billingclient.api.BattleEvents;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.CallGuards;

public class Bounds2 {
    public boolean empty;
    public int offsetY;
    public int offsetX;


	public int left, top, right, bottom;
	public int extra, width, height;
	public int index;
	public boolean clipped = false;

	public void setBounds(int l, int t, int r, int b, int ex, int wi, boolean clip) {
		left = l;
		top = t;
		right = r;
		bottom = b;
		extra = ex;
		width = wi;
		this.clipped = clip;
	}

	public void layout() {
		// The same x offset goes onto both horizontal edges and the same y offset onto both
		// vertical edges, so the size is kept; these offsets are locals, so the offsetX and
		// offsetY fields stay unchanged.
		int baseX = CallGuards.boundsLeft(this);
		int offsetX = BattleEvents.boundsOffsetX(this);
		left = baseX + offsetX;
		right = BattleEvents.boundsRight(this) + offsetX;
		int baseY = CallGuards.boundsTop(this);
		int offsetY = Dispatch.boundsOffsetY(this);
		top = baseY + offsetY;
		bottom = AppContext.boundsBottom(this) + offsetY;
		index = StaticHelpers.boundsIndex(this) + 1;
	}

}
