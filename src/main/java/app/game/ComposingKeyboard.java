/*
 * A game-screen text field that keeps a typed buffer, a cursor index and a display copy in
 * composed, draws itself as a tiled panel with a blinking caret, and hands real input to an
 * EditBox when show is called. Keys enter through onKey, which edits buffer and cursor directly or
 * routes digits to onDigit and printable keys to onCursor; each edit calls refreshSegments so
 * composed follows buffer. tick decrements countdown and maxCandidates, and draw and layoutText
 * read those counters to choose caret visibility and the horizontal scroll offset textX. Most
 * field reads go through static accessors that take the instance as Object and return the field
 * only when a check in another class passes, otherwise 0 or null.
 */
package app.game;

import android.graphics.Typeface;
import com.android.billingclient.api.BattleEvents;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.MainActivity;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.CallGuards;
import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;

import app.util.AppUtils;
import app.util.ObjectAccessors;
import app.util.SafeCalls;

import game.EditBox;

/**
 * onEvent below is the ChartListener callback; init passes this instance as the listener of the
 * timer Widget.
 */
public class ComposingKeyboard implements ChartListener {
    public boolean blocked;
    public static int margin;
    public static int highlight;
    public int id;

    public static int currentKey;
    public static int defaultKey;
    public boolean editable;
    public boolean editing;
    public Enemy enemy;
    public boolean focused;
    public static String handler;
    public ImageHolder image;
    public static SynchronizedList keyboards = new SynchronizedList(null);
    public int mode;
    public long timestamp;
    public Typeface typeface;
    /** Which of a form's two fields its keys select, as the login screen's focus does; the fields take input while shown is set. */
    public boolean visible = true;
    public static boolean shown = true;

	public static int version=2;

	public int x;
	public int y;
	public int width;
	public int height;

	public int anchor = 0;
	public int pressIndex = 0;
	public boolean enabled = true;
	public boolean hidden = false;
	
	public Widget timer;
	public int startTime;
	public boolean needsRedraw;
	public boolean locked =false;
	public boolean composing =false;
	private String composed = AppHelper.empty();
	private String displayed = AppHelper.empty();
	private String buffer =AppHelper.empty();
	public String hint =AppHelper.empty();
	public String text =  AppHelper.empty();
	public int cursor = 0;
	private int tickCount=0;
	private int segment=0;
	private int limit=500;
	private static int fontOffset = 0;
	private int textX=0;
	/**
	 * DEFAULT_PENDING is a compile-time constant, so using it here before its declaration is
	 * legal; the value means no key is waiting for a repeat press.
	 */
	private int pendingKey=DEFAULT_PENDING;
	private int countdown=0;
	private int maxCandidates=10;
	
	static int lastAction;
	public static boolean letterTyped;
	public static int pendingLetters=0;
		
	/**
	 * Read only in slices by offset and length: offsets 0, 3, 6 and 9 (three entries each) for the
	 * four labels, 12 and 40 (28 entries each) for the two images, and 68 (one entry) for the
	 * character repeated in updateSegments. The 69 entries are covered exactly.
	 */
	private  static final short[] encodedKeys ={2183,2180,2181,1640,1611,1610,1891,1888,1889,2801,2802,2803,945,1011,1023,1015,1008,983,1011,1023,1017,1019,945,1011,999,970,1019,998,1002,1003,1004,1019,940,1018,1019,1004,944,1006,1008,1017,2671,2605,2593,2601,2606,2569,2605,2593,2599,2597,2671,2605,2617,2580,2597,2616,2612,2613,2610,2597,2674,2596,2612,2598,2670,2608,2606,2599,784};

	/**
	 * Indexed by GameHelpers.limitIndex() in onKey, so that index must lie in 0 to 6; countdown
	 * must be below the chosen entry for a repeated '-' to count.
	 */
	private  static final int[] limits={18,14,11,9,6,4,2};
	/**
	 * Static initializers run in textual order, so encodedKeys is already filled when these labels
	 * are built.
	 */
	public static final String[] labels = {BattleEvents.decode(getEncodedKeys(), 0, 3, 2278), GameHelpers.decode(getEncodedKeys(), 3, 3, 1577), AppUtils.decode(getEncodedKeys(), 6, 3, 1826), AppUtils.decode(getEncodedKeys(), 9, 3, 2752)};

	public static int panelHeight=11;
	
	public static ImageHolder backgroundImage =AppHelper.loadImage(CallGuards.slice(getEncodedKeys(), 12, 28, 926));
	static GlyphFont glyphFont = SafeCalls.getGlyphFont();
		
	public boolean ticking;
	
	public static ImageHolder cursorImage = AppHelper.loadImage(SupportUtils.decodeImage(getEncodedKeys(), 40, 28, 2624));
	private static final int DEFAULT_PENDING =-1984;
	public EditBox editBox;

	/**
	 * init runs only when GameHelpers.ready() is non-negative; otherwise timer stays null and the
	 * instance is never registered.
	 */
	public ComposingKeyboard() {
		safeInit(this);
	}
	
	/**
	 * Each accessor below returns its field only when its check passes and otherwise a fixed 0 or
	 * null. Code in this class reads fields through them, so a failing check makes, for example,
	 * getCursor report 0 whatever cursor holds.
	 */
	public static int getFontOffset(){return AppContext.level() < 0 ? fontOffset : 0;}
	public static int getTextX(Object o) { return AppUtils.compareFlag() > 0 ? ((ComposingKeyboard)o).textX : 0; }
	public static int getLastAction() { return AppHelper.flag() < 0 ? lastAction : 0; }
	public static int[] getLimits() { return CallGuards.guardState() <= 0 ? limits : null; }
	public static int getCountdown(Object o) { return BattleEvents.check() < 0 ? ((ComposingKeyboard)o).countdown : 0; }
	public static int getCursor(Object o) { return StaticHelpers.stateFlag() <= 0 ? ((ComposingKeyboard)o).cursor : 0; }
	public static int getLimit(Object o) { return SafeCalls.getStatus() >= 0 ? ((ComposingKeyboard)o).limit : 0; }
	public static int getPendingKey(Object o) { return AppUtils.compareFlag() >= 0 ? ((ComposingKeyboard)o).pendingKey : 0; }
	public static void refreshSegments(Object o) { if (AppContext.level() <= 0) ((ComposingKeyboard)o).updateSegments(); }
	public static String getComposed(Object o) { return CallGuards.guardState() < 0 ? ((ComposingKeyboard)o).composed : null; }
	public static String getBuffer(Object o) { return StaticHelpers.stateFlag() < 0 ? ((ComposingKeyboard)o).buffer : null; }
	public static short[] getEncodedKeys() { return StaticHelpers.stateFlag() <= 0 ? encodedKeys : null; }

		public static boolean isActive(Object o) { return Dispatch.state() > 0 ? ((ComposingKeyboard)o).hasFocus() : false; }
 
		public static void safeInit(Object o) { if (GameHelpers.ready() >= 0) ((ComposingKeyboard)o).init(); }
		
		private boolean hasFocus() { return AppContext.isFocused(this); }
		
		/**
		 * fontOffset is static, so every instance's init sets the caret height used by draw to 20.
		 * The 1000 given to the Widget is the same number onEvent tests for.
		 */
		private void init() {
			fontOffset=20;
			timer =new Widget(SafeCalls.getHandler(),this, 1000,null);
			pendingLetters=0;
				
			AppHelper.register(SupportUtils.getKeyboards(), this);
			startTime = Dispatch.now();
}
		public static int getMaxCandidates(Object o) { return SafeCalls.getStatus() > 0 ? ((ComposingKeyboard)o).maxCandidates : 0; }
		
		private void onDigit(int key) {
	}
		/**
		 * Only mode 2 rebuilds composed; in other modes composed keeps whatever setText or onKey
		 * last stored.
		 */
		private void updateSegments() {
			if(SupportUtils.getMode(this)==2) {
			composed= AppHelper.empty();
			// Each pass starts a new builder from the previous composed and adds one character, so
			// composed ends with one copy per buffer character; for example, a 3-character buffer
			// gives 3 copies.
			for(int i=0;i< SupportUtils.lengthOf(getBuffer(this));i++) {
				StringBuilder builder=new StringBuilder();
					CallGuards.appendText(builder, getComposed(this));
					CallGuards.appendText(builder, AppHelper.decode(getEncodedKeys(), 68, 1, 826));
					composed=GameHelpers.buildString(builder);
				}
			// while the countdown runs, the character before the cursor is taken from the buffer
			if(getCountdown(this)>0&&getCursor(this)>0) {
				// Example: with buffer "abc", cursor 2 and countdown 1, this keeps the copy at
				// index 0, inserts the real 'b' from the buffer, and keeps the copy at index 2.
				StringBuilder builder=new StringBuilder();
					CallGuards.appendText(builder, BattleEvents.substring(getComposed(this), 0, getCursor(this) - 1));
					StaticHelpers.appendChar(builder,BattleEvents.charAt(getBuffer(this), getCursor(this)-1));
					String s = getComposed(this);
					CallGuards.appendText(builder, BattleEvents.substring(s, getCursor(this), SupportUtils.lengthOf(s)));
					composed=GameHelpers.buildString(builder);
				
			}
			}
		}
		private void onCursor(int key) {}
		public static void dispatchDigit(Object o, int key) { if (CallGuards.guardState() <= 0) ((ComposingKeyboard)o).onDigit(key); }
		public static void dispatchCursor(Object o, int key) { if (Dispatch.state() > 0) ((ComposingKeyboard)o).onCursor(key); }
		public static int getTickCount(Object o) { return BattleEvents.check() < 0 ? ((ComposingKeyboard)o).tickCount : 0; }
		public static String getComposedAlt(Object o) { return Dispatch.state() >= 0 ? ((ComposingKeyboard)o).displayed : null; }
		/**
		 * SafeCalls.prepare runs before editBox is created. The box measures width×unit by 30×unit
		 * and is placed at left×unit and row×unit; it then gets the typeface if one is set, the
		 * edit mode and the length limit. It is made visible and active, tagged with this field's
		 * index, and posted to the activity with code 1.
		 */
		public void show() {
						SafeCalls.prepare(this);
						
				needsRedraw = true;
				EditBox.editorReady = true;
				
				MainActivity activity = ObjectAccessors.getActivity();
				int boxWidth = SafeCalls.getWidth(this);
				int unit = StaticHelpers.unit();
				editBox =  new EditBox(activity, boxWidth*unit, unit*30);
				int left = BattleEvents.getLeft(this);
				unit = StaticHelpers.unit();
				SupportUtils.setBounds(editBox, left*unit, unit*AppContext.getRowY(this));
				if (AppContext.getTypeface(this) != null) Dispatch.applyTypeface(CallGuards.getEditor(this), AppContext.getTypeface(this));
				Dispatch.setEditMode(CallGuards.getEditor(this),SupportUtils.getMode(this));
				AppUtils.setMaxLength(CallGuards.getEditor(this),getLimit(this));
								
				AppContext.setEditVisible(CallGuards.getEditor(this),true);
				CallGuards.setEditorActive(CallGuards.getEditor(this),true);
				EditBox editor = CallGuards.getEditor(this);
				editor.index=ObjectAccessors.getIndex(this);
				BattleEvents.post(ObjectAccessors.getActivity(), 1, editor);
				
	}
		/**
		 * Only message 1000 is acted on; any other msg is ignored.
		 */
		@Override
		public void onEvent(int msg,Object o){if(msg==1000) AppContext.handleKey(this);}
	

		/**
		 * Tiles are 29×27 cuts from the panel image; the active state uses source rows 81, 108 and
		 * 135 and the inactive state uses 0, 27 and 54.
		 */
		public void drawPanel(CanvasWrapper canvas, boolean active, int x, int y, int width, int height, int tx, int ty, String activeText, String normalText) {
			AppUtils.setColor(canvas,0);
			int i=0;
			if(active) {
				CallGuards.drawImageTile(canvas, SupportUtils.getPanelImage(), 0, 81, 29, 27, 0, x, y, 0);
				CallGuards.drawImageTile(canvas, SupportUtils.getPanelImage(), 0, 135, 29, 27, 0, x+width-29, y, 0);
				CallGuards.drawImageTile(canvas, SupportUtils.getPanelImage(), 0, 108, 29, 27, 0, x + width - 58, y, 0);
			// Integer division fills whole middle tiles from x+29, and the tile already drawn at
			// x+width-58 covers any remainder. Example: width 145 gives (145-58)/29 = 3 tiles at
			// x+29, x+58 and x+87, the last overlapping the one at x+87.
			for(i=0;i<(width-58)/29;i++) {
				CallGuards.drawImageTile(canvas, SupportUtils.getPanelImage(), 0, 108, 29, 27, 0, x + 29 + i * 29, y, 0);
		
			}
			}
			else
			{
				CallGuards.drawImageTile(canvas, SupportUtils.getPanelImage(), 0, 0, 29, 27, 0, x, y, 0);
				
				CallGuards.drawImageTile(canvas, SupportUtils.getPanelImage(), 0, 54, 29, 27, 0, x + width - 29, y, 0);
				
				CallGuards.drawImageTile(canvas, SupportUtils.getPanelImage(), 0, 27, 29, 27, 0, x + width - 58, y, 0);
				
				for(i=0;i<(width-58)/29;i++) {
					CallGuards.drawImageTile(canvas, SupportUtils.getPanelImage(), 0, 27, 29, 27, 0, x + 29 + i * 29, y, 0);
				}
			}
			// The inner box is inset 3 px from the left and 1 px from the top, and narrowed by 4
			// px.
			int x2 = x+3;	int y2=y+1;int  w2 = width-4;
			ObjectAccessors.fillRect(canvas,x2,y2,w2,height);
			AppContext.drawFrame(canvas);
			BattleEvents.drawShadow(canvas, x2,y2,w2,height);
			
			// activeText, the typed text, is drawn unless it is empty; otherwise normalText is
			// drawn, in bold when active.
			if (activeText != null && !StaticHelpers.equalsText(activeText, AppHelper.empty())) {
				
				AppUtils.drawGlyphs(SafeCalls.getGlyphFont(), canvas,activeText, tx,ty, 0);
			} else if(normalText!=null){ 
				AppUtils.drawGlyphs(active? SafeCalls.getBoldFont(): AppHelper.getNormalFont(), canvas,normalText, tx,ty, 0);
			}
			AppHelper.flushTop(canvas);
			SafeCalls.flush(canvas);
					
}
		public boolean debug=false;
		/**
		 * A null text is ignored. Otherwise buffer and composed both take the text and the cursor
		 * moves to its end; for example, "abc" leaves the cursor at 3.
		 */
		public void setText(String text) {
			if(text!=null) {
				buffer=text;
				composed=text;
				refreshSegments(this);
				cursor= SupportUtils.lengthOf(text);
				AppUtils.notifyChanged(this);
				}}

		/**
		 * textX is a scroll offset kept at 0 or below, so text slides left to keep the cursor
		 * inside the box. The local margin hides the static field of the same name.
		 */
		public void layoutText() {
			displayed=(SupportUtils.getMode(this)==2 ? getComposed(this) : getBuffer(this)); 
			
			if(getTextX(this)<0) {
			int compW = AppContext.measureText(SafeCalls.getGlyphFont(), getComposedAlt(this));
			int offsetX = getTextX(this);
			int boxWidth = SafeCalls.getWidth(this);
			int margin = AppHelper.flag2();
			// When already scrolled, if the text now ends more than 17+margin px before the box
			// edge, the text end is pulled back to boxWidth-10-margin.
			if (compW + offsetX < boxWidth - 4 - 13 - margin) {
				textX = boxWidth - 10 - margin - AppContext.measureText(SafeCalls.getGlyphFont(), getComposedAlt(this));
			} 
			}
			// If the cursor has scrolled off the left, the offset is set so the cursor sits 40 px
			// inside the box.
			if(getTextX(this)+AppContext.measureText(SafeCalls.getGlyphFont(), BattleEvents.substring(getComposedAlt(this), 0, getCursor(this)))<=0) {textX=-AppContext.measureText(SafeCalls.getGlyphFont(),BattleEvents.substring(getComposedAlt(this), 0, getCursor(this)))+40;}
			else {
			int offsetX = getTextX(this);
			int cursorW = AppContext.measureText(SafeCalls.getGlyphFont(), BattleEvents.substring(getComposedAlt(this), 0, getCursor(this)));
			int boxWidth = SafeCalls.getWidth(this);
			int margin = AppHelper.flag2();
			if (offsetX + cursorW >= boxWidth - 32 - margin) 
				{
				// Example: boxWidth 200, margin 0, textX 0 and text before the cursor measuring
				// 190 meets 190 ≥ 168, so textX becomes 200-20-0-190-8 = -18 and the cursor lands
				// at 172.
				textX=boxWidth-20-margin-AppContext.measureText(SafeCalls.getGlyphFont(),BattleEvents.substring(getComposedAlt(this), 0, getCursor(this)))-8;
			}
			}
			if(getTextX(this)>0) {textX=0;}
		}
		/**
		 * tickCount only grows; draw uses it for caret blinking.
		 */
		public void tick() {
			ticking = true;
			tickCount = getTickCount(this)+1;
			int remaining=getCountdown(this);
			if(remaining>0) {
				remaining--;
				countdown=remaining;
				// When countdown reaches zero, the pending key is dropped and segments are
				// refreshed, so the character shown by updateSegments becomes a copy again.
				if(remaining==0) { segment=0;
							if(StaticHelpers.getPressCount(this)==1&&getPendingKey(this)!=GameHelpers.getDefaultKey()) 
								pressIndex=0; 
							pendingKey=DEFAULT_PENDING;
							refreshSegments(this);
						}
			}
			// maxCandidates counts down to 0. The cursor keys reset it to 10, which keeps the
			// caret solid for about 10 ticks after a move.
			remaining=getMaxCandidates(this);
			if(remaining>0) {
				remaining--;
				maxCandidates=remaining;
			}
			if(SupportUtils.isVisible()) {
				if(ObjectAccessors.isReady()) {
					needsRedraw=false;
					// The editor is reset at most once per value of Dispatch.currentAction(),
					// because lastAction records the action that was handled.
					if(getLastAction()!= Dispatch.currentAction()&&AppUtils.inBounds( BattleEvents.getLeft(this),AppContext.getRowY(this), SafeCalls.getWidth(this),AppContext.canEdit(this))) {
						  StaticHelpers.resetEditor(this);
						  lastAction= Dispatch.currentAction();
						}
					}
				}
			
			
			}
		/**
		 * The whole view is cleared first, then the panel is drawn 23 px tall, with text at
		 * textX+4+left and vertically centered by font height.
		 */
		public void draw(CanvasWrapper canvas) {
			ObjectAccessors.fillRect(canvas,0,0,StaticHelpers.viewWidth(),BattleEvents.viewHeight());
			
			boolean act= isActive(this);
			displayed=SupportUtils.getMode(this)==2 ? getComposed(this) : getBuffer(this); 
			int left = BattleEvents.getLeft(this);
			int top = AppContext.getRowY(this);
		
			GameHelpers.drawPanel(this, canvas, act, left, top, SafeCalls.getWidth(this), 23, getTextX(this) + 4 + left, (23- SafeCalls.getFontHeight(SafeCalls.getGlyphFont()))/2+top+2, getComposedAlt(this), BattleEvents.getTint(this));
				
			ObjectAccessors.fillRect(canvas, BattleEvents.getLeft(this)+3, AppContext.getRowY(this)+1, SafeCalls.getWidth(this)-4, 21);
			AppContext.drawFrame(canvas);

		
	BattleEvents.drawShadow(canvas, BattleEvents.getLeft(this)+3, AppContext.getRowY(this)+1, SafeCalls.getWidth(this)-4, 21);
			AppUtils.setColor(canvas,0);
			
		// Once the countdown is over, the caret draws steadily while maxCandidates is positive.
		// After that it blinks: tickCount/5 % 3 == 0 shows it for ticks 0–4 of every 15 and hides
		// it for 5–14.
		if(isActive(this)&&Dispatch.canShow(this)&&getCountdown(this) == 0&&(getMaxCandidates(this)>0|| getTickCount(this)/5 % 3 == 0)) { 
				AppUtils.setColor(canvas,-7833737);
				int caretX = getTextX(this);
				int caretLeft = BattleEvents.getLeft(this);
				int textWidth = AppContext.measureText(SafeCalls.getGlyphFont(), BattleEvents.substring(getComposedAlt(this), 0, getCursor(this)));
				int rowY = AppContext.getRowY(this);
				int caretHeight = getFontOffset();
				// The caret x is the text start plus the width of the text before the cursor. Its
				// height is getFontOffset(), centered in the 23 px row and moved down 3 px.
				AppContext.drawBar(canvas, caretX + 5 + caretLeft + textWidth - 1, (23 - caretHeight) / 2 + rowY + 3, 1, caretHeight);
		}
	AppHelper.flushTop(canvas);
	SafeCalls.flush(canvas);
			
	ObjectAccessors.drawBackgroundFrame(canvas);
	
	String s = getBuffer(this);
	// The marker at 13 px from the right edge is drawn only for a non-empty buffer while the field
	// is active.
	if(s!=null&&SupportUtils.lengthOf(s)>0&&SafeCalls.isVisible()&&act){
       SafeCalls.drawCaret(canvas, AppHelper.getHighlight(),  BattleEvents.getLeft(this) + SafeCalls.getWidth(this) - 13,  AppContext.getRowY(this) + 11 + 3, 3);
		}

			
			}
	
	public String getBufferText() {return getBuffer(this);}

	public void setAnchor(int anchor) {
		this.anchor = anchor;		
		CallGuards.setDelay(this,500);
	}
	/**
	 * show reads the limit when it builds the EditBox, so a new limit affects only editors shown
	 * after it is set.
	 */
	public void setLimit(int limit) {
		this.limit = limit;		
	}
	/**
	 * Codes 8, -8 and 204 take the backspace branch and return true. The letter test spans 'A' to
	 * 'z', which also takes in the six characters between 'Z' and 'a'.
	 */
	public boolean onKey(int key) {
		boolean handled=false;
		if(key != 8 && key != -8 && key != 204){
			if(key >= 'A' && key <= 'z') {letterTyped=true; pendingLetters=0;}
		if(GameHelpers.isComposing()){
			if(key == '-') {
				// A second '-' within the countdown limit turns the character before the cursor
				// into '_'; for example, "ab" with the cursor at 2 becomes "a_". A first '-' only
				// records itself as pendingKey.
				if(key == getPendingKey(this) && getCursor(this) > 0 && getCountdown(this) < getLimits()[GameHelpers.limitIndex()]) {
				
				 StringBuilder builder=new StringBuilder();
					// The rule applies only with a character before the cursor; the text after
					// the cursor is kept.
					CallGuards.appendText(builder, BattleEvents.substring(getBuffer(this), 0, getCursor(this) - 1));
					StaticHelpers.appendChar(builder,'_');
					String s = getBuffer(this);
					CallGuards.appendText(builder, BattleEvents.substring(s, getCursor(this), SupportUtils.lengthOf(s)));
					buffer=GameHelpers.buildString(builder);
				
				composed=buffer;
				refreshSegments(this);
				AppUtils.notifyChanged(this);
				pendingKey = DEFAULT_PENDING;
				return handled;
			} else pendingKey = key;
			}
			
				// While composing, every key from space upward goes to onCursor and returns false;
				// only control codes go on to the checks below.
				if(key>=' ')
				{
					dispatchCursor(this, key); 
					return handled;
				}
		
			} 
		// Repeated presses of the default key cycle pressIndex through 1, 2 and 3, then back to 0.
		// A countdown of 1 lets the next tick end the press.
		if(key==GameHelpers.getDefaultKey()) {
				pressIndex = StaticHelpers.getPressCount(this)+1;
				
				if(pressIndex>3) {pressIndex = 0;}
				countdown=1;	
				pendingKey = key;
			
		} else {
			// ':' and ';' are 58 and 59, so '*' and '#' join the digits in the 48–59 range checked
			// next.
			if (key == '*') key = ':'; 
			if (key == '#') key = ';'; 
			if(key>='0'&& key<= 59) {
				int mode = SupportUtils.getMode(this);
				// Modes 0, 2 and 3 send the key to onDigit, mode 1 sends it to onCursor with a
				// one-tick countdown, and any other mode drops it.
				if (mode != 0 && mode != 2 && mode != 3) {
					if (mode == 1) {
						dispatchCursor(this, key);
						countdown=1;
					}
				} else {
					dispatchDigit(this, key);
				}
			}
			else
			{

				segment=0;
				pendingKey=DEFAULT_PENDING;
				// Codes 14 and 15 move the cursor left and right and return false. At either end
				// they fall through and return true.
				if(key== 14&&!AppHelper.isBlocked(this)) {
					int c =getCursor(this);
					if(c>0) {
						cursor = c-1;
						AppUtils.notifyChanged(this);
						maxCandidates =10;
						return handled;
					}
				} else	if(key== 15&&!AppHelper.isBlocked(this)) {
					if(getCursor(this)<SupportUtils.lengthOf(getBuffer(this))) {
						cursor=getCursor(this)+1;
						AppUtils.notifyChanged(this);
						maxCandidates =10;
						return handled;
					}
				}
				else if(key == 19){
					AppContext.handleKey(this);
					return handled;
				}else {
					pendingKey=key;
				}
			}
			
		handled=true;	
		}
		}else {//backspace
			AppContext.handleKey(this);
			handled=true;
		}
		return handled;

	}
	/**
	 * Removes the character before the cursor; "abc" with the cursor at 2 becomes "ac" with the
	 * cursor at 1. With the cursor at 0 nothing changes.
	 */
	public void backspace() {
		if(getCursor(this)>0&&SupportUtils.lengthOf(getBuffer(this))>0) {
			StringBuilder builder = new StringBuilder();
			CallGuards.appendText(builder, BattleEvents.substring(getBuffer(this), 0, getCursor(this)-1));
			String s = getBuffer(this);
			CallGuards.appendText(builder, BattleEvents.substring(s, getCursor(this), SupportUtils.lengthOf(s)));
			buffer = GameHelpers.buildString(builder);
		cursor = getCursor(this)-1;
		AppUtils.notifyChanged(this);
		refreshSegments(this);
		}
		
	}
	/**
	 * composed is rebuilt here only in mode 2; text is left untouched.
	 */
	public void clear() {
		buffer = AppHelper.empty();
		cursor=0;
		AppUtils.notifyChanged(this);
		refreshSegments(this);
	}
	public void onBlur() {
	}

	public void refresh() {
		if(AppUtils.inBounds( BattleEvents.getLeft(this),AppContext.getRowY(this), SafeCalls.getWidth(this),AppContext.canEdit(this))) {
			AppContext.resetEditor(this);
			  EditBox.editorReady=true;
			  needsRedraw=true;
			}
	}

    public boolean canShow() {
        return enabled && !hidden;
    }

    public void handleKey() {
        needsRedraw = true;
    }

    public void hide() {
        hidden = true;
        focused = false;
    }

    public void notifyChanged() {
        needsRedraw = true;
    }

    /**
     * Unlike clear, this empties text as well and sends no change notification.
     */
    public void reset() {
        cursor = 0;
        composed = AppHelper.empty();
        buffer = AppHelper.empty();
        text = AppHelper.empty();
    }

    public void resetEditor() {
        editing = false;
        reset();
    }

    public void setLayer(int layer) {
        mode = layer;
    }
}
