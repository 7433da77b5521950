/*
 * Runs a name-entry screen where the player types a name on a composing keyboard and picks one
 * option in each of two rows of three. The two chosen indices select three tile groups that are
 * layered into a portrait, which blinks through a two-row slot table. Byte ids name resources that
 * fill per-index map grids and tile lists, and loadLevelData later copies the selected index's
 * grid into LevelRenderer. updateState reads keys and touches each tick, then hands off to the
 * base class, commits the cursor and flushes layout. Submitting the name goes through the 8000
 * widget after length and duplicate checks.
 */
package app.game;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppBridge;
import com.bradetro.dragonball.AppState;

import app.dispatch.DrawSupport;
import app.dispatch.FrameState;
import app.dispatch.ScreenState;
import app.dispatch.TextCodec;

import java.io.DataInputStream;
import java.io.InputStream;

import app.util.CursorSupport;
import app.util.LayoutSupport;
import app.util.ResourceSupport;

/**
 * Screen state is mostly static, so values survive across instances and are shared with the helper
 * classes that read them.
 */
public class GameScreen5 extends GameScreen implements Drawable {
	public static int[][] layoutTable = {{ 64, 30 , 31 } , { 9 , 29 , 32 } , { 6 , 27 , 28 } };
	/**
	 * One base per option index, read through getLevelBases in loadLevelData; for index 2 the base
	 * is 8, so LevelRenderer.tileOffsetX becomes 9.
	 */
	int[] levelBases               = {0, 4, 8};
	public static int selectedRow;
	/**
	 * These arrays hold one slot per option index, so each has length 3, matching the three ids
	 * passed to the loaders.
	 */
	public static SynchronizedList[] tileLists = new SynchronizedList[3];
	public static int[][] rowCounts = new int[3][];
	public static int normalSprite = 104;
	public static GameScreen targetScreen;
	public static int currentSlot;
	public static char[] rowSizes = new char[3];
	public static int[] tileScales = new int[3];
	public static ComposingKeyboard keyboard;
	public static GameScreen5 instance;
	public static boolean ready;
	public static int[] upperOffsets = { 2, 13, 8 };
	public static int[] lowerOffsets = { 1, 12, 7 };
	public static int focusState;
	public static int[][] cellTable = new int[3][];
	public static String[] focusLabels;
	public static byte tileSize;
	public static int access;
	/**
	 * Packed text that is read only through getEncodedStrings and decoded by slice. Each call
	 * passes a start, a length and a third number to a decoder, and the slices run back to back:
	 * 0+1, 1+1, 2+7, 9+15, 24+25, 49+15, 64+4, 68+15, 83+4 and 87+1.
	 */
	private static final short[] encodedStrings = { 596, 883, 3102, 3164, 3144, 3164, 3152, 3137, 3102, 2520, 2458, 2446, 2458, 2454, 2439, 2520, 2458, 2454, 2439, 2467, 2454, 2453, 2459, 2450, 3172, 3144, 3161, 3197, 3148, 3140, 3161, 3141, 3144, 3165, 3148, 3079, 3167, 3178, 3164, 3163, 3163, 3168, 3165, 3148, 3140, 3186, 3144, 3188, 3081, 515, 577, 589, 604, 622, 589, 591, 583, 619, 606, 579, 601, 578, 584, 515, 895, 801, 831, 822, 429, 495, 483, 498, 448, 483, 481, 489, 453, 496, 493, 503, 492, 486, 429, 2763, 2709, 2699, 2690, 388 };
	/**
	 * blinkCounter cycles from 0 to 30, and blinkyFlag (0 or 1) picks the row of the slot table
	 * that draw uses for the portrait.
	 */
	int blinkyFlag, blinkCounter;
	/**
	 * These are default portrait coordinates; the constructor shifts them on narrow screens.
	 */
	int stepCount = 0, portraitX = 168, portraitY = 350, portraitOffsetY = 45;

	public GameScreen5() {
			
		// If string or byte setup fails, the error is logged and construction continues with the
		// layout below.
		try {
			if(!AppBridge.isOffline())
				DrawSupport.loadStrings(this, new byte[] {39,40,41} );
			LayoutSupport.initBytes(new byte[] {39,40,41});

		} catch(Exception e) { AppBridge.logError(e); }
		// Screens no wider than 200 get a 128x100 viewport centred horizontally, so a width of 176
		// gives offsetX 24. The portrait moves 15 down and its offset 15 up, so 350 becomes 365
		// and 45 becomes 30 when the accessors' guards pass.
		if(AppState.getScreenWidth() <= 200) {
			FrameState.setViewport(128, 100);
			Viewport.offsetX = (AppState.getScreenWidth()-128)/2;
			Viewport.offsetY = 10;
			portraitY = getPortraitY(this)+15; 
			portraitOffsetY = getPortraitOffsetY(this)-15;
		}
		selectedRow = 1;
        
		// The new keyboard takes its width from the keyboard belonging to the current slot, while
		// the lines below size and place whatever getActiveKeyboard returns.
		keyboard = new ComposingKeyboard();
		keyboard.width = CursorSupport.resolve(DrawSupport.keyboardFor(AppState.getCurrentSlot())); 
	
		int width = AppState.getScreenWidth();
		if(width < 200) AppState.getActiveKeyboard().width = 60;
		AppState.getActiveKeyboard().height = 26;
		if(width < 200) {
			AppState.getActiveKeyboard().x = LayoutSupport.getLayoutX() + 45;
			AppState.getActiveKeyboard().y = DrawSupport.getPanelTop()+12;
		}
		else {
			// On wide screens the keyboard is centred, so a width of 240 and a resolved width of
			// 120 give x = 60.
			AppState.getActiveKeyboard().x = width/2-CursorSupport.resolve(AppState.getActiveKeyboard())/2;
			AppState.getActiveKeyboard().y = 35;
		}
		if(!CursorSupport.isStarted()) AppState.getActiveKeyboard().visible = true;
		FrameState.showLayer(AppState.getActiveKeyboard(),0);

		AppState.getActiveKeyboard().timestamp = LayoutSupport.getTimeStamp();
		// When the active keyboard's label equals a decoded string, an event is sent carrying a
		// prefix of the slot keyboard's label, cut at the count that getEventCount reports for a
		// second decoded string.
		if(AppState.matches(AppBridge.getLabel(AppState.getActiveKeyboard()), 
		   AppBridge.decode(getEncodedStrings(), 0, 1, 532)))
			ScreenState.sendEvent(AppState.getActiveKeyboard(), SharedHelpers.substring(AppBridge.getLabel(DrawSupport.keyboardFor(AppState.getCurrentSlot())), 0, ScreenState.getEventCount(AppBridge.getLabel(DrawSupport.keyboardFor(AppState.getCurrentSlot())), TextCodec.decodeSlice(getEncodedStrings(), 1, 1, 819))));
		selectedRow = 1;
		access = 0;

		// Both widgets route back to onEvent with this screen as listener: id 8000 submits the
		// name and id 8001 leaves the screen.
		listenerA = new Widget(DrawSupport.getRootHandle(),this, 8000, null);
		listenerB = new Widget(ScreenState.getLayoutId(), this, 8001, null);
		if(!CursorSupport.isStarted()) activeSlots = LayoutSupport.getSlots(AppState.getActiveKeyboard()); 
	}

	// The static accessors return the field only while the guard check passes.
	public static int getBlinkCounter(Object obj) {
		if(ScreenLinks.getCheckValue()>0) return 0;
		return ((GameScreen5)obj).blinkCounter;
	}
	public static short[] getEncodedStrings() {
		if(ScreenLinks.getCheckValue() > 0) return null;
		return encodedStrings;
	}

	public static int getPortraitY(Object obj) {
		if(PanelSupport.checkPanel()>0) return 0;
		return ((GameScreen5)obj).portraitY;
	} 

	public static int getPortraitX(Object obj) {
		if(AppState.getFlagSign()>=0) return 0;
		return ((GameScreen5)obj).portraitX;
	}

	public static int getBlinkyFlag(Object obj) {
		if(CursorSupport.getRowSign()<=0) return 0;
		return ((GameScreen5)obj).blinkyFlag;
	}

	public static int[] getLevelBases(Object obj) {
		if(CursorSupport.getRowSign()<0) return null;
		return ((GameScreen5)obj).levelBases;
	}
	/**
	 * Construction happens only when getInstanceRaw reports null, and the result is whatever
	 * getInstanceRaw returns afterwards, not the instance field directly.
	 */
	public static GameScreen5 getInstance() {
		if(ScreenLinks.getInstanceRaw() == null)
			instance = new GameScreen5();

		return ScreenLinks.getInstanceRaw();
	}

	/**
	 * For each id the resource name is a decoded prefix followed by the id. The stream holds
	 * width, height and cell count as ints, then width*height cell ints. A missing resource skips
	 * that index and leaves its entries as they were.
	 */
	public static void  loadMaps(byte[] ids) {
		for(int i = 0; i < ids.length; i++ )  {
			StringBuilder sb = new StringBuilder();
			DrawSupport.appendString(sb, SharedHelpers.decode(getEncodedStrings(), 2, 7, 3121) );

			SharedHelpers.append(sb, ids[i] );

			InputStream is = ResourceSupport.openResource(ScreenState.buildString(sb));
			if(is != null) {
				DataInputStream dis = new DataInputStream(is);
				ScreenLinks.getSizes()[i] = (char) FrameState.readInt(dis);
				AppState.getRowSizes()[i] = (char) FrameState.readInt(dis);
				SharedHelpers.getCellTable()[i] = new int[SharedHelpers.readInt( dis ) ];

				// The loop fills width*height cells, so a width of 4 and a height of 3 read 12
				// ints. The stored count must be at least that product, or the write runs past the
				// array, and this loop has no catch.
				for(int cell = 0; cell< ScreenLinks.getSizes()[i] * AppState.getRowSizes()[i]; cell ++ )  
					SharedHelpers.getCellTable()[i][cell] = FrameState.readInt(dis);

				try { dis.close(); } catch(Exception e) { AppBridge.logError(e); }
				// Row counts start zero-filled and are sized to match this index's cell table.
				CursorSupport.getRowCounts()[i] = new int[ SharedHelpers.getCellTable()[i].length]; 
			}

		}
	}

	public static int getPortraitOffsetY(Object obj) {
		if(PanelSupport.checkPanel()>0) return 0;
		return ((GameScreen5)obj).portraitOffsetY;
	}

	/**
	 * Ids 10019 and 10020 come from the confirmation dialog built in the 8001 case, and 8000/8001
	 * come from the constructor's widgets.
	 */
	@Override public void onEvent(int id, Object param) {

		switch(id) {
		case 10020:
			AppState.refresh(); break;
		case 10019:
			ResourceSupport.fire(ScreenLinks.getEventId());
			AppState.refresh();
			CursorSupport.switchTo(ResourceSupport.getTargetScreen());
			break;
		// When the current slot is active, the player is asked first: retry maps to 10019, which
		// fires the event and switches screens, and cancel maps to 10020, which only refreshes.
		// Otherwise the screen switches at once.
		case 8001:

			if(ScreenLinks.isActiveSlot(AppState.getCurrentSlot())) {  
				CursorSupport.class.getClass();
				ScreenState.showDialog(PanelSupport.getDialogId(), new Widget(AppBridge.getRetryId(), this, 10019, null), new Widget(SharedHelpers.getCancelLabel(), this, 10020, null) );
				return;
			}

			ResourceSupport.fire(ScreenLinks.getEventId());
			CursorSupport.switchTo(ResourceSupport.getTargetScreen());
			break;


		case 8000: // the entered name must be new and 5 to 15 characters long
			// The checks run in order and stop at the first failure, each showing its own message.
			// A name that passes clears any pending request and sends the name, the first-row
			// index and the tile id at [index][second index].
			if(AppState.matches(AppBridge.getLabel(AppState.getActiveKeyboard()), ScreenLinks.getTagValue())) {
				LayoutSupport.showMessage(PanelSupport.getMatchMessage());
			} else if(PanelSupport.getCellCount(AppBridge.getLabel(AppState.getActiveKeyboard())) < 5) {
				LayoutSupport.showMessage(FrameState.getTooShortMessage());
			} else if(PanelSupport.getCellCount(AppBridge.getLabel(AppState.getActiveKeyboard())) > 15) {
				LayoutSupport.showMessage(PanelSupport.getTooLongMessage());
			} else {

				ScreenLinks.clearPending();
				MessageSender send = ScreenLinks.getSender();
				String name = AppBridge.getLabel(AppState.getActiveKeyboard());
				int index = FrameState.getSelectedIndex();
				AppBridge.sendToServer(send, name, index, AppState.getTileTable()[index][AppBridge.getSecondIndex()] );
			}
			break; 
		}
	}

	/**
	 * The counter takes values 0 to 30 and then wraps. The flag is 0 when counter % 15 is below 5
	 * (0-4, 15-19 and 30) and 1 otherwise, which gives a short blink phase. If the guard fails,
	 * the counter stays at 1 and the flag at 0.
	 */
	@Override public void updateBlink() {
		blinkCounter = getBlinkCounter(this) + 1;
		if(blinkCounter > 30)	blinkCounter = 0;
		if(getBlinkCounter(this) % 15 < 5)
			blinkyFlag = 0;
		else blinkyFlag = 1;
		ScreenState.tickState(AppState.getActiveKeyboard());
		// The keyboard is hidden whenever focus leaves state 0, and the touch handler makes it
		// visible again.
		if(ScreenState.getStateCode()!= 0 ) AppState.getActiveKeyboard().visible = false;
	}

	public void loadTiles(byte[] ids) {

		try {
			// Offline mode loads no tiles, so draw's tile loops, which also check isOffline, never
			// read these lists.
			if(AppBridge.isOffline()) return;
			for(int i = 0; i < ids.length; i++) {
				StringBuilder sb = new StringBuilder();
				// Each id gets a fresh list from the stream's entry count. Every entry is a triple
				// of tile id, column and row, and only ids that findTile knows are kept.
				DrawSupport.appendString(sb, SharedHelpers.decode(getEncodedStrings(), 9, 15, 2551));

				SharedHelpers.append(sb, ids[i] );
				InputStream is =	ResourceSupport.openResource(ScreenState.buildString(sb));
				try {
				DataInputStream dis = new DataInputStream (is);

				short count = FrameState.readShort(dis); 
				SynchronizedList[] lists = LayoutSupport.getLists();
				SynchronizedList paramQuery = new SynchronizedList(AppBridge.decode(getEncodedStrings(), 24, 25, 3113));
				lists[i] = paramQuery;

				int entry = 0;
				for(; entry < count; entry++) {


					short tileId = FrameState.readShort(dis);
					short column = FrameState.readShort(dis);
					short row = FrameState.readShort(dis);

					if(ScreenState.findTile(tileId) != null) {
						BattleHud found 	= ScreenState.findTile(tileId);
						BattleHud tile = new BattleHud(); 
						tile.posY = tileId;
						tile.damage = (short) ScreenState.getTileValue(found); 
						tile.power = PanelSupport.getTilePower(found);
						tile.speed = ResourceSupport.getTileSpeed(found);
						byte mult = SharedHelpers.getTileSize();
						// Grid positions are scaled by the tile size, so column 3 and row 2 with a
						// size of 16 give 48 and 32.
						tile.velocityX = column * mult;
						tile.velocityY = mult * row;
						tile.flag = (byte) SharedHelpers.levelOf(found);

						SharedHelpers.addElement(LayoutSupport.getLists()[i], tile);

						SynchronizedCache cache = ResourceSupport.sharedCache();
						StringBuilder q = new StringBuilder();
						SharedHelpers.append(q, ScreenState.getTileValue(tile));
						DrawSupport.appendString(q, ScreenLinks.getTagValue());
						// Images are cached under tile value plus tag, so each distinct key is
						// loaded once, and the key joins the load list only on that first caching.
						if(!AppState.isCached(cache, ScreenState.buildString(q))) {
							ImageHolder image;
							try {
								StringBuilder path = new StringBuilder();
								DrawSupport.appendString(path,ScreenState.decodeSuffix(getEncodedStrings(), 49, 15, 556));
								SharedHelpers.append(path, ScreenState.getTileValue(tile));
								DrawSupport.appendString(path, CursorSupport.decodeName(getEncodedStrings(), 64, 4, 849)); 
								image = ScreenLinks.getImage(ScreenState.buildString(path));

								SynchronizedCache imageCache = ResourceSupport.sharedCache();	
								StringBuilder key = new StringBuilder();
								SharedHelpers.append(key, ScreenState.getTileValue(tile));
								DrawSupport.appendString(key, ScreenLinks.getTagValue());
								ScreenState.putImage(imageCache, ScreenState.buildString(key), image);
							} catch(Exception e) {
								// fall back to the alternative image, or a 1x1 placeholder
								StringBuilder path = new StringBuilder();

								// The fallback path uses a different decoded prefix and suffix. If
								// that also yields null, a single-pixel image is cached so draw
								// still finds an entry, and the tile value is recorded with the
								// sender.
								DrawSupport.appendString(path, SharedHelpers.decode(getEncodedStrings(), 68, 15, 386));

								SharedHelpers.append(path, ScreenState.getTileValue(tile));
								DrawSupport.appendString(path, ScreenState.decodeSuffix(getEncodedStrings(), 83, 4, 2789));
								image = ScreenLinks.getImageOrNull(ScreenState.buildString(path));
								if(image == null) {

									image = ResourceSupport.makeImage(new int[]{-2013265920}, 1, 1, true);
									DrawSupport.putSlot(ScreenLinks.getSender(), ScreenState.getTileValue(tile));
								}										
								SynchronizedCache imageCache = ResourceSupport.sharedCache();	
								StringBuilder key = new StringBuilder();
								SharedHelpers.append(key, ScreenState.getTileValue(tile));
								DrawSupport.appendString(key, ScreenLinks.getTagValue());
								ScreenState.putImage(imageCache, ScreenState.buildString(key), image);								
							}

							SynchronizedList loadList = PanelSupport.getLoadList();
							StringBuilder sb2 = new StringBuilder();

							SharedHelpers.append(sb2, ScreenState.getTileValue(tile));
							DrawSupport.appendString(sb2, ScreenLinks.getTagValue());
							SharedHelpers.addElement( loadList, ScreenState.buildString(sb2));
						}

						StringBuilder tileKey = new StringBuilder();
						SharedHelpers.append(tileKey, ScreenState.getTileValue(tile));
						DrawSupport.appendString(tileKey, ScreenLinks.getTagValue());

						// Non-blank keys are added to the key list on every matching entry,
						// whether or not the image was already cached.
						if(!FrameState.isBlank(ScreenState.buildString(tileKey))) {
							SynchronizedList keyList = ScreenState.getKeyList();
							StringBuilder sb3 = new StringBuilder();

							SharedHelpers.append(sb3, ScreenState.getTileValue(tile));
							DrawSupport.appendString(sb3, ScreenLinks.getTagValue());
							SharedHelpers.addElement( keyList, ScreenState.buildString(sb3));

						}

						ScreenState.releaseTile(tile);
					} 

				}
				} finally { if(is != null) is.close(); }
			}
		} catch(Exception e) { AppBridge.logError(e); }

	}


	/**
	 * Key flags 2 and 8 move focus between the label rows and wrap at both ends, so with 3 labels
	 * moving up from 0 gives 2 and moving down from 2 gives 0.
	 */
	@Override public void updateState() {
		if(ResourceSupport.getKeyFlags()[2])
			if(( focusState = ScreenState.getStateCode()-1) < 0)
				focusState = SharedHelpers.getFocusLabels().length-1;
		if(ResourceSupport.getKeyFlags()[8])
			if((focusState = ScreenState.getStateCode()+1) >= SharedHelpers.getFocusLabels().length)
				focusState = 0;

		// Focus 0 belongs to the keyboard: its slots are refreshed and it is ticked only while it
		// is focused.
		if(ScreenState.getStateCode() == 0 ) {
			if(!CursorSupport.isStarted()) activeSlots = LayoutSupport.getSlots(AppState.getActiveKeyboard());
			ScreenState.tickState(AppState.getActiveKeyboard());
		}
		if(ScreenState.getStateCode()== 1) {
			if(ResourceSupport.getKeyFlags()[4]) {
				// Flags 4 and 6 step the first row and wrap over the label count, so with 3 labels
				// stepping right from 2 returns to 0. The cursor moves after every step.
				if(( selectedRow = FrameState.getSelectedIndex()-1)< 0) selectedRow = FrameState.getLabels().length-1;
				CursorSupport.moveCursor(this);
			}
			if(ResourceSupport.getKeyFlags()[6]) {

				if((selectedRow = FrameState.getSelectedIndex()+1)> FrameState.getLabels().length-1) selectedRow = 0;
				CursorSupport.moveCursor(this);
			}
			// activeSlots is cleared whenever a row has focus, so keyboard slots apply only in
			// state 0.
			activeSlots = null;
		}
		if(ScreenState.getStateCode()== 2) {
			if(ResourceSupport.getKeyFlags()[4]) {
				// The second row wraps over the width of the first row of tile table B.
				if(( access = AppBridge.getSecondIndex()-1)< 0) access = ScreenLinks.getTileTableB()[0].length-1;

			}
			if(ResourceSupport.getKeyFlags()[6]) {
				if((access = AppBridge.getSecondIndex()+1)> ScreenLinks.getTileTableB()[0].length-1) access = 0;
			}
			activeSlots = null;
		}

		if(PanelSupport.isRunning()) {
			// Landscape screens use a row start of 100 and a height of 40, and portrait screens
			// use 110 and 60.
			int yStart = AppState.getScreenWidth()>SharedHelpers.getScreenHeight()?100:110, rowHeight = AppState.getScreenWidth()>SharedHelpers.getScreenHeight()?40:60;
			// touch areas: keyboard, first option row, second option row (78 pixels per option)
			if(LayoutSupport.hitTest( 
			   AppState.getScreenWidth()/2-117, 15, 234, 80)) {
				focusState = 0; AppState.getActiveKeyboard().visible = true; 
			}
			if(LayoutSupport.hitTest( 
			   AppState.getScreenWidth()/2-117, yStart - 30, 234, rowHeight+5)) {
				focusState = 1;
				int first = FrameState.getSelectedIndex();
				// The 234-pixel area is three 78-pixel columns. With a width of 240 the left edge
				// is 3, so a touch at x = 170 gives 167/78 = 2.
				selectedRow = (AppBridge.getTouchX() - (AppState.getScreenWidth()/2 - 117))/78;
				if(selectedRow < 0)
					selectedRow = 0;
				if(FrameState.getSelectedIndex() > FrameState.getLabels().length-1)
					selectedRow = FrameState.getLabels().length -1;

				// The cursor moves only when the touch actually changed the selection.
				if(first != FrameState.getSelectedIndex())
					CursorSupport.moveCursor(this);
			}
			if(LayoutSupport.hitTest( 
			   AppState.getScreenWidth()/2-117, yStart - 30+rowHeight+5, 234, 65)) {
				focusState = 2;
				int first = AppBridge.getSecondIndex();
				access = (AppBridge.getTouchX() - (AppState.getScreenWidth()/2 - 117))/78;
				if(access < 0)
					access = 0;
				if(AppBridge.getSecondIndex() > ScreenLinks.getTileTableB()[0].length-1)
					access = ScreenLinks.getTileTableB()[0].length-1;

				if(first != AppBridge.getSecondIndex())
					CursorSupport.moveCursor(this);
			}

		}


		// The base update, cursor commit and layout flush run after all input has been applied, so
		// they see this tick's selection.
		super.updateState();
		CursorSupport.commitAll();
		LayoutSupport.flushLayout();
	}





	@Override public void onShow() {
		GameScene.running = false;
		ScreenState.getTimer().active = false;
		AppState.refresh();
		super.onShow();
		// Both option rows start at random indices, and moveCursor brings the cursor in line with
		// them.
		selectedRow = AppState.randomIndex(0, 3);
		access        = AppState.randomIndex(0, 3);
		CursorSupport.moveCursor(this);
		Actor.enabled = false;

		ComposingKeyboard active = AppState.getActiveKeyboard();
		if(active != null) {
			active.timestamp  = LayoutSupport.getTimeStamp();
		}
		GameScreen3.scrollOffset = 0;
	}

	@Override public void draw(CanvasWrapper g) {

		// While the renderer is paused nothing is drawn, not even the frame setup or the
		// base-class draw.
		if(SharedHelpers.isFrameRendererPaused())
			return;
		FrameState.beginFrame(g);
		PanelSupport.translate(g, -DrawSupport.getOffsetX(), -ScreenLinks.getOffsetY()); 

		if(!AppBridge.isOffline()) {
			// Level-1 tiles are drawn before the portrait and level-3 tiles after it (see the
			// second loop), so they sit behind and in front of it. Tiles whose value is -1 are
			// skipped.
			for(int u = 0; u < LayoutSupport.getRowLength(LayoutSupport.getLists()[FrameState.getSelectedIndex()]); u++) {
				BattleHud t = (BattleHud) ResourceSupport.getItem(LayoutSupport.getLists()[FrameState.getSelectedIndex()], u);
				if(ScreenState.getTileValue(t) == -1) continue;
				if(SharedHelpers.levelOf(t) == 1) LayoutSupport.setPanelTile(t, g);
			}
		}

		ResourceSupport.updateItems(g);
		int hs;
		// This is the spacing between label rows on the narrow layout: 20 on a 128-wide screen,
		// otherwise 30.
		if(AppState.getScreenWidth() == 128) hs = 20;
		else hs = 30;

		int[][] tileTable = AppState.getTileTable();
		int selected = FrameState.getSelectedIndex();
		// The portrait part ids come from the current choices: the first depends on both indices,
		// and the other two depend only on the first-row index.
		int firstId = tileTable[selected][AppBridge.getSecondIndex()]; 
		int secondId = AppBridge.getSecondaryIds()[selected];
		int thirdId = DrawSupport.getColumnCounts()[selected];

		CursorSupport.drawSpriteScaled(g, PanelSupport.getBackdropId(), getPortraitX(this), getPortraitY(this)+getPortraitOffsetY(this) , 3);

		// the portrait is drawn from three layered parts
		TileGroup[] groups = PanelSupport.getTileGroups();
		TileGroup firstGroup = groups[firstId];
		TileGroup secondGroup = groups[secondId];
		TileGroup thirdGroup = groups[thirdId];

		Header[] headers = FrameState.getHeaderArray(firstGroup);

		int[][][] slotTable = ScreenLinks.getSlotTable();
		// Each slot gives a header index, an x offset and a y offset, and the part is drawn at
		// portraitOffsetY + header y + portraitY - slot y. The blink flag picks the slot row.
		int[] slot = slotTable[getBlinkyFlag(this)][0];
		Header header = headers[slot[0]];
		short image = CursorSupport.getHeaderImage(header);
		LayoutSupport.drawSpriteFrame(g, image, getPortraitX(this)+slot[1]+FrameState.getHeaderOffsetX(header), getPortraitOffsetY(this) + (DrawSupport.getHeaderOffsetY(header) + (getPortraitY(this) - slot[2])), 0, 0);

		headers = FrameState.getHeaderArray(secondGroup);
		slot = slotTable[getBlinkyFlag(this)][1];
		header = headers[slot[0]];
		image = CursorSupport.getHeaderImage(header);
		LayoutSupport.drawSpriteFrame(g, image ,getPortraitX(this)+slot[1]+FrameState.getHeaderOffsetX(header), getPortraitOffsetY(this) + (DrawSupport.getHeaderOffsetY(header) + (getPortraitY(this) - slot[2])), 0,0);

		headers = FrameState.getHeaderArray(thirdGroup);
		slot = slotTable[getBlinkyFlag(this)][2];
		header = headers[slot[0]];
		image = CursorSupport.getHeaderImage(header);
		LayoutSupport.drawSpriteFrame(g, image ,getPortraitX(this)+slot[1] + FrameState.getHeaderOffsetX(header), getPortraitOffsetY(this) + (DrawSupport.getHeaderOffsetY(header) + (getPortraitY(this) - slot[2])), 0,0);


		if(!AppBridge.isOffline()) {
			for(int u = 0; u < LayoutSupport.getRowLength(LayoutSupport.getLists()[FrameState.getSelectedIndex()]); u++) {
				BattleHud t = (BattleHud) ResourceSupport.getItem(LayoutSupport.getLists()[FrameState.getSelectedIndex()], u);
				if(ScreenState.getTileValue(t) == -1) continue;
				if(SharedHelpers.levelOf(t) == 3) LayoutSupport.setPanelTile(t, g);
			}
		}

		PanelSupport.translate(g, -FrameState.getCellSize(g), -SharedHelpers.translateYOf(g));

		int width = AppState.getScreenWidth();
		// Narrow screens draw a panel with a second copy of the portrait centred at width/2. That
		// copy always uses slot row 0, so it does not blink, and it is placed hs*3 below the panel
		// top plus 30.
		if(width < 200) {
			ResourceSupport.drawPanel(SharedHelpers.getFrameRenderer(), LayoutSupport.getLayoutX(), DrawSupport.getPanelTop(), ScreenLinks.getPanelWidth(), PanelSupport.getPanelRight(), g);

			headers = FrameState.getHeaderArray(firstGroup);			
			slotTable = ScreenLinks.getSlotTable();
			slot = slotTable[0][0];
			header = headers[slot[0]];
			image = CursorSupport.getHeaderImage(header);
			LayoutSupport.drawSpriteFrame(g, image ,AppState.getScreenWidth()/2+slot[1] + FrameState.getHeaderOffsetX(header), getPortraitOffsetY(this) + (DrawSupport.getHeaderOffsetY(header) + (DrawSupport.getPanelTop()+30 + hs*3 - slot[2])), 0,0);
			headers = FrameState.getHeaderArray(secondGroup);
			slot = slotTable[0][1];
			header = headers[slot[0]];
			image = CursorSupport.getHeaderImage(header);
			LayoutSupport.drawSpriteFrame(g, image ,AppState.getScreenWidth()/2+slot[1] + FrameState.getHeaderOffsetX(header), getPortraitOffsetY(this) + (DrawSupport.getHeaderOffsetY(header) + (DrawSupport.getPanelTop()+30 + hs*3 - slot[2])), 0,0);
			headers = FrameState.getHeaderArray(thirdGroup);
			slot = slotTable[0][2];
			header = headers[slot[0]];
			image = CursorSupport.getHeaderImage(header);
			LayoutSupport.drawSpriteFrame(g, image ,AppState.getScreenWidth()/2+slot[1] + FrameState.getHeaderOffsetX(header), getPortraitOffsetY(this) + (DrawSupport.getHeaderOffsetY(header) + (DrawSupport.getPanelTop()+30 + hs*3 - slot[2])), 0,0);


			for(int i = 0; i < SharedHelpers.getFocusLabels().length; i++) {
				if( ScreenState.getStateCode() == i) {
					// arrows on both sides of the focused tab, jittering by one pixel
					ImageHolder uw = FrameState.getIconImage();
					int o = LayoutSupport.getLayoutX();
					// The arrows jitter by one pixel when nextRandom() % 7 is above 3. The left
					// arrow sits 10 inside the panel and the right one 10 from its far edge.
					o+= 10 + (FrameState.nextRandom()%7 >3?1:0);
					DrawSupport.drawImage(g, uw, 0, 0, 13, 16, 2, o, DrawSupport.getPanelTop()+35 + i * hs, DrawSupport.getPaint());
					DrawSupport.drawImage(g, FrameState.getIconImage(), 0, 0, 13, 16, 0, LayoutSupport.getLayoutX()+ScreenLinks.getPanelWidth()-10 - (FrameState.nextRandom()%7 >3?1:0), DrawSupport.getPanelTop()+35 + i * hs, DrawSupport.getPaint());
				}

				LayoutSupport.drawOverlay(ResourceSupport.getCanvasLayer(), g,  SharedHelpers.getFocusLabels()[i], LayoutSupport.getLayoutX()+20, DrawSupport.getPanelTop()+30 + i * hs, 0);

			}
			// Row 1 shows the chosen label and row 2 shows the tile table B entry for both
			// indices, beside their focus labels.
			LayoutSupport.drawOverlay(ResourceSupport.getCanvasLayer(), g, FrameState.getLabels()[FrameState.getSelectedIndex()], LayoutSupport.getLayoutX()+70, DrawSupport.getPanelTop()+30 + 1 * hs, 0);
			LayoutSupport.drawOverlay(ResourceSupport.getCanvasLayer(), g, ScreenLinks.getTileTableB()[FrameState.getSelectedIndex()][AppBridge.getSecondIndex()], LayoutSupport.getLayoutX()+55, DrawSupport.getPanelTop()+30 + 2 * hs, 0);
		} else {
			int limit, dIndex;
			// The option grid uses limit as its first-row y and dIndex as the gap to the second
			// row: 100/45 in landscape, 110/60 otherwise.
			if(width > SharedHelpers.getScreenHeight()) {
				limit = 100; dIndex = 45;
			} else {
				limit = 110; dIndex = 60;
			}
			for(int i = 0; i < 3; i++) {
				// The three columns are centred on the screen at width/2-78, width/2 and
				// width/2+78, and the selected one uses the selected sprite.
				if(i != FrameState.getSelectedIndex()) CursorSupport.drawSpriteScaled(g, ResourceSupport.getNormalSprite(), AppState.getScreenWidth()/2-78+i*78, limit, 3);
				else {
					if(ScreenState.getStateCode() == 1) {
						ImageHolder uw = FrameState.getIconImage();
						int o = AppState.getScreenWidth()/2 ;
						int jitter = (FrameState.nextRandom()%7 >3?1:0);
						o -= 78;
						DrawSupport.drawImage(g, uw, 0, 0, 13, 16, 4, o+i*78, limit-20+jitter, DrawSupport.getPaint());
					}

					CursorSupport.drawSpriteScaled(g, PanelSupport.getSelectedSprite(), AppState.getScreenWidth()/2-78+i*78, limit , 3);
				}

				LayoutSupport.drawOverlay(ResourceSupport.getCanvasLayer(), g,  FrameState.getLabels()[i],  i*78 + (AppState.getScreenWidth()/2- 78), limit -5, 2);

			} 
			for(int i = 0; i < 3; i++) {
				if(i != AppBridge.getSecondIndex()) CursorSupport.drawSpriteScaled(g, ResourceSupport.getNormalSprite(), AppState.getScreenWidth()/2-78+i*78, limit+dIndex, 3);
				else {
					if(ScreenState.getStateCode() == 2) {
						ImageHolder uw = FrameState.getIconImage();
						int o = AppState.getScreenWidth()/2;
						int jitter = (FrameState.nextRandom()%7 >3?1:0);
						o -= 78;
						DrawSupport.drawImage(g, uw, 0 , 0, 13, 16, 4, o+i*78, limit+dIndex-20+jitter, DrawSupport.getPaint());
					}
					CursorSupport.drawSpriteScaled(g, PanelSupport.getSelectedSprite(), AppState.getScreenWidth()/2-78+i*78, limit+dIndex, 3);
				}
				LayoutSupport.drawOverlay(ResourceSupport.getCanvasLayer(), g,  ScreenLinks.getTileTableB()[FrameState.getSelectedIndex()][i],  i*78 + (AppState.getScreenWidth()/2- 78), limit +dIndex-5, 2);
			}
			// While the keyboard has focus, an arrow is drawn at the screen centre near the top,
			// at y 20 or 21.
			if(ScreenState.getStateCode() == 0) {
				DrawSupport.drawImage(g, FrameState.getIconImage(), 0, 0, 13, 16 , 4, AppState.getScreenWidth()/2, (FrameState.nextRandom()%7 >3?1:0)+20, DrawSupport.getPaint());
			}
		}


		LayoutSupport.drawHud(AppState.getActiveKeyboard(), g);
		ResourceSupport.drawFooter(g, 0, 0, AppState.getScreenWidth(), SharedHelpers.getScreenHeight());

		GlyphFont uf = ScreenState.getDefaultFont();
		StringBuilder sbi= new StringBuilder();
		DrawSupport.appendString(sbi, PanelSupport.getTitlePrefix());
		DrawSupport.appendString(sbi, LayoutSupport.decodeLabel(getEncodedStrings(), 87, 1, 420));
		DrawSupport.appendString(sbi, ScreenState.getTitleSuffix());
		// The title is built from a prefix, a decoded slice and a suffix, and drawn at (5,5).
		FrameState.drawText(uf, g, ScreenState.buildString(sbi) , 5, 5, 0, ResourceSupport.getCanvasLayer());

		// The base draw runs last, so its output lands on top of this screen's drawing.
		super.draw(g);
	}


	public void loadLevelData() {
		// The flags array and the copied buffer both follow the selected index's cell table, so
		// the tile buffer must be at least that long.
		LevelRenderer.tileFlags = new int[SharedHelpers.getCellTable()[FrameState.getSelectedIndex()].length];
		for(int i = 0; i < SharedHelpers.getCellTable()[FrameState.getSelectedIndex()].length; i++) {
			LayoutSupport.getTileBuffer()[i] =  SharedHelpers.getCellTable()[FrameState.getSelectedIndex()][i];
		}

		LevelRenderer.tileTypes = CursorSupport.getRowCounts()[FrameState.getSelectedIndex()];
		LevelRenderer.tileSize = FrameState.getColumnSizes()[FrameState.getSelectedIndex()]; 
		LevelRenderer.tileScale = AppState.getTileScales()[FrameState.getSelectedIndex()];
		LevelRenderer.tileOffsetX = AppState.getTileScales()[FrameState.getSelectedIndex()];
		LevelRenderer.mapWidth =  ScreenLinks.getSizes()[FrameState.getSelectedIndex()]; 
		LevelRenderer.mapHeight = AppState.getRowSizes()[FrameState.getSelectedIndex()]; 
		// The final tileOffsetX is the selected level base plus one, so index 1 gives 4 + 1 = 5.
		// The same base, without the one, goes to setLevel.
		LevelRenderer.tileOffsetX = getLevelBases(this)[FrameState.getSelectedIndex()]+1;

		DrawSupport.resetFonts();
		DrawSupport.setLevel(getLevelBases(this)[FrameState.getSelectedIndex()]);           
		PanelSupport.setupLevel(false, getPortraitX(this), getPortraitY(this));
	}

    public static String message;
}
