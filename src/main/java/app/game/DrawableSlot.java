/*
 * Wraps a slot image, draws all or part of it through helpers, and keeps two counters that drawing
 * pulls level and release pushes apart to decide when the image may be dropped from the shared
 * slot table.
 */
package app.game;

import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.CallGuards;

import app.util.ObjectAccessors;
import app.util.AppUtils;

public class DrawableSlot extends ResourceSlot {
    public int id;
    public static ImageHolder[] images;


	public int index;
	public int lastSeen;
	public int seenCount;
	public ImageHolder image;

	public DrawableSlot(ImageHolder image, int _index) {
		this.image = image;
		index = _index;
		lastSeen = 0;
		seenCount = 0;
	}

	public void drawSegment(CanvasWrapper g, int i, int j, int k, int l, int i1, int j1, int k1) {
		SupportUtils.drawSlotSegment(this, g, i, j, k, l, i1, j1, k1, false);
	}

	public void drawFrame(CanvasWrapper g, int i, int j, int i1, int j1) {
		Dispatch.drawSlotBar(this, g, i, j, i1, j1, false);
	}

	// frees the cached image once the slot has gone unused and the scene no longer needs it
	public void release() {
		seenCount = AppContext.slotSeenCount(this) + 1;
		// The image is cleared only when the advanced count is more than one past the last-seen
		// mark and the current scene does not use this slot's index; with last-seen 5, a count of
		// 6 keeps the image and 7 clears it.
		if(seenCount - Dispatch.slotLastSeen(this) > 1)
			if(!ObjectAccessors.isImageInUse(StaticHelpers.currentScene(), AppUtils.slotIndex(this)))
				Dispatch.slotImages()[AppUtils.slotIndex(this)] = null;
	}

	public void drawBar(CanvasWrapper g, int i, int j, int k, int l, boolean anim) {
		ImageHolder image = StaticHelpers.slotImage(this);
		GameHelpers.drawRegion(g, image, 0, 0, StaticHelpers.imageWidth(image), CallGuards.imageHeight(StaticHelpers.slotImage(this)), i, j, k, l, anim);
		// Only on ticks divisible by 1000 are both counters set to one past the last-seen mark,
		// which makes them equal again.
		if(Dispatch.tickCount() % 1000 == 0)
			seenCount = lastSeen = Dispatch.slotLastSeen(this) + 1;
	}

	public void drawSegmentWithFlag(CanvasWrapper g, int i, int j, int k, int l, int i1, int j1, int k1, boolean flag) {
		// Images exactly one pixel wide are skipped.
		if(StaticHelpers.imageWidth(StaticHelpers.slotImage(this)) == 1)
			return;
		// The source offset j*i1 sits where drawBar passes 0, so j=2 and i1=16 start the region at
		// 32.
		GameHelpers.drawRegion(g, StaticHelpers.slotImage(this), 0, j * i1, i1, j1, i, k, l, k1, flag);
		if(Dispatch.tickCount() % 1000 == 0)
			seenCount = lastSeen = Dispatch.slotLastSeen(this) + 1;
	}

}
