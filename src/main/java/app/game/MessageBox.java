/*
 * Shows a message in a framed box near the bottom of the screen, with up to three optional buttons
 * and an optional timeout. Text is wrapped to fit inside the padding chosen in the constructor,
 * and the box height grows with the line count. show makes the box FrameRenderer's active dialog
 * and sets a five-second deadline, which update checks on each tick; hide and dismiss clear that
 * deadline. The static getters read padding, height and deadline only after a guard check, and
 * return 0 when the check fails.
 */
package app.game;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.UiValues;
import com.bradetro.dragonball.GameBridge;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.CallGuards;

import app.util.SafeCalls;
import app.util.ObjectAccessors;
import app.util.AppUtils;
import app.game.FrameRenderer;

public class MessageBox extends Widget2{


    public static ImageHolder indicatorImage;
    public static boolean paused;
    public boolean ready;
    
	/**
	 * Horizontal margin in pixels on each side of the frame, chosen from the screen width.
	 */
	private int padding;
    // time at which the box closes by itself, -1 when there is none
    long deadline;
    public boolean pending;   
    public String lines[];
    int  height;
    
    public MessageBox()
    {
    	this.deadline=-1;
    	this.padding=35;
    	// A width of 176 or less gives 10 and a width above 320 gives 80; anything in between,
    	// such as 240, keeps 35.
    	if (GameBridge.getScreenWidth()<=176) this.padding=10;
    	if (GameBridge.getScreenWidth()>320) this.padding=80;
    }

    public void setMessageAndButtons(String message,Widget button1, Widget button2, Widget button3)
    {
    	// The wrap width leaves the padding on both sides plus 20 px, so a 240 px screen with
    	// padding 35 gives 240-90=150 px.
    	this.lines=SafeCalls.wrapText(SafeCalls.getFont(), message, GameBridge.getScreenWidth()-(2*getPadding(this)+20));
    	
        this.primary=button1;
        this.secondary=button2;
        this.tertiary=button3;
        
        // Fewer than five lines keep 80 px; five or more use lines times line height plus 20, so
        // six lines at 14 px give 104.
        this.height=80;
        if (this.lines.length>=5)
        	this.height=this.lines.length*SafeCalls.getLineHeight(SafeCalls.getFont())+20;
        // In touch mode the buttons sit in one row 50 px above the bottom edge, at centre-73,
        // centre-35 and centre+5.
        if (SafeCalls.isTouchMode())
        {		
        	if(button1 != null) {
	            Widget button = GameBridge.getButton1(this);
	            button.offsetX = GameBridge.getScreenWidth() / 2 - 68-5;                    
	            button.offsetY = SharedHelpers.getScreenHeight() - 50;
	        }
	        if(button3 != null) {
	            Widget button = ObjectAccessors.getButton3(this);
	            button.offsetX = GameBridge.getScreenWidth() / 2 +5;             
	            button.offsetY = SharedHelpers.getScreenHeight() - 50;
	        }
	        if(button2 != null) {
	            Widget button = GameHelpers.getButton2(this);
	            button.offsetX = GameBridge.getScreenWidth() / 2 - 35;        
	            button.offsetY = SharedHelpers.getScreenHeight() - 50;
	        }
 	    }
        
        // Clears any leftover pending flag and timeout, so a reused box starts without an old
        // deadline.
        this.pending = false;
        this.deadline = -1;
    }

    /**
     * Uses the same wrapping and height rule, but leaves the buttons, pending flag and deadline
     * unchanged.
     */
    public void setMessage(String message)
    {
    	this.lines=SafeCalls.wrapText(SafeCalls.getFont(), message, GameBridge.getScreenWidth()-(2*getPadding(this)+20));
    	this.height=80;
        if (this.lines.length>=5)
        	this.height=this.lines.length*SafeCalls.getLineHeight(SafeCalls.getFont())+20;
    }

    public void show()
    {
        SharedHelpers.setMessageAndButtons(this, UiValues.getDefaultMessage(), null, null, null);
        FrameRenderer.activeDialog=this;
        // Five seconds from now; update reports the timeout once this time has passed.
        this.deadline = Dispatch.currentTime() + 5000;
    }

    @Override
    public void update()
    {
    	super.update();
        if((getDeadline(this) != -1) && (Dispatch.currentTime() > getDeadline(this)))
          GameBridge.onMessageTimeout();
    }

    @Override
    public void draw(CanvasWrapper g)
    {
        ObjectAccessors.fillScreen(g, 0, 0, GameBridge.getScreenWidth(), SharedHelpers.getScreenHeight());
        if (Dispatch.isPaused()) return;
        // The frame's bottom sits 38 px above the screen bottom, so a 320 px screen with an 80 px
        // box puts its top at 202.
        int posya =  SharedHelpers.getScreenHeight()-getHeight(this)-38;
        CallGuards.drawFrame(SharedHelpers.getFrameRenderer(), getPadding(this), posya, GameBridge.getScreenWidth()-2*getPadding(this), getHeight(this), g);        
        // first text line, so that the block is centred in the frame
        int start=(getHeight(this)-(GameBridge.getLines(this).length*SafeCalls.getLineHeight(SafeCalls.getFont())))/2+posya-2;
        // The pending state moves the text down 8 px and draws the indicator 12 px above the first
        // line.
        if (Dispatch.isPending(this)==true)
        {
            start=start+8;
            CallGuards.drawIndicator(UiValues.getCenterX(), start-12, g);
        }
        for(int i=0; i < GameBridge.getLines(this).length; i++)
        {
            AppUtils.drawString(ObjectAccessors.getTextFont(), g, GameBridge.getLines(this)[i], UiValues.getCenterX(), start, 2);
            start=start+SafeCalls.getLineHeight(SafeCalls.getFont());
    	}
    	super.draw(g);
    }

    public void hide()
    {
        FrameRenderer.activeDialog=this;
        // Setting the deadline back to -1 stops update from reporting a timeout.
        this.deadline = -1;
    }
    
    public static int getPadding(Object objects)
    {
      // When the guard check fails, each getter returns 0 instead of the field.
      if (CallGuards.guardValue() > 0) return 0;
      return ((MessageBox)objects).padding;
    }

    public static int getHeight(Object objects)
    {
      if (SafeCalls.guardValue() < 0) return 0;
      return ((MessageBox)objects).height;
    }

    public static long getDeadline(Object objects)
    {
      if (GameHelpers.guardValue() <= 0) return 0;
      return ((MessageBox)objects).deadline;
    }

    public void dismiss()
    {
        hide();
    }
}
