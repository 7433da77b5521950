/*
 * Animated sprite particles: each is created with a 1-based stage number that picks its animation
 * state, is added to the shared list from GameHelpers.getSpriteList(), and is later stepped by
 * update and rendered by draw. A particle either sits at fixed coordinates or follows an attached
 * Target or Item, whose position draw copies in before rendering. Every field read inside update
 * and draw goes through a static accessor that returns 0 or null when its guard call meets a
 * condition, and the stored field otherwise.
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

public class SpriteEntity extends BaseSprite {
    /**
     * Animation state whose frames are read through AppContext.getFrames; frame indexes into that
     * array.
     */
    public BattleStateList state;
    int x, y, angle, offsetX;
    int frame;
    private int param;
    Target target;
    Item item;
    /**
     * Number of full animation loops left; the casts to short in the spawn methods truncate values
     * above 32767.
     */
    short lifetime = 0;
    /**
     * When nonzero, update loops the animation without counting lifetime and removes the particle
     * once the current time passes this value.
     */
    private long expiry = 0;
    public static int screenOffsetY;
    /** The area entities live in: x, y, width, height. */
    public static int boundsX, boundsY, boundsWidth, boundsHeight;

    public static void setBounds(int x, int y, int width, int height) {
        boundsX = x;
        boundsY = y;
        boundsWidth = width;
        boundsHeight = height;
    }
    
    /**
     * stageNum is 1-based, so stage 1 selects getStates()[0]; a stageNum of 0 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void spawn(int stageNum, int x, int y, int lifetime) {
        SpriteEntity particle = new SpriteEntity();
        particle.state = SafeCalls.getStates()[stageNum - 1];
        particle.x = x;
        particle.y = y;
        particle.lifetime = (short) lifetime;
        BattleEvents.addElement(GameHelpers.getSpriteList(), particle);
    }
    
    /**
     * param is handed to AppUtils.drawImage in draw.
     */
    public static void spawnWithParam(int stageNum, int x, int y, int lifetime, int param) {
        SpriteEntity particle = new SpriteEntity();
        particle.state = SafeCalls.getStates()[stageNum - 1];
        particle.x = x;
        particle.y = y;
        particle.lifetime = (short) lifetime;
        particle.param = param;
        BattleEvents.addElement(GameHelpers.getSpriteList(), particle);
    }
    
    /**
     * x and y stay 0 here; draw overwrites them with the target's position on each call.
     */
    public static void spawn(int stageNum, Target target, int lifetime) {
        SpriteEntity particle = new SpriteEntity();
        particle.state = SafeCalls.getStates()[stageNum - 1];
        particle.target = target;
        particle.lifetime = (short) lifetime;
        BattleEvents.addElement(GameHelpers.getSpriteList(), particle);
    }
    
    public static void spawn(int stageNum, Item item, int lifetime) {
        SpriteEntity particle = new SpriteEntity();
        particle.state = SafeCalls.getStates()[stageNum - 1];
        particle.item = item;
        particle.lifetime = (short) lifetime;
        BattleEvents.addElement(GameHelpers.getSpriteList(), particle);
    }
    
    @Override
    public void update() {
        // The frame advances by one on every update; how the end of the animation is handled
        // depends on whether an expiry is set.
        long particleExpiry = getExpiry(this);
        frame = getFrame(this) + 1;
        BattlePoint[] stateList = AppContext.getFrames(SafeCalls.getState(this));
        
        if (particleExpiry != 0) {
            if (frame >= stateList.length) {
                frame = 0;
            }
            if (ObjectAccessors.currentTime() - getExpiry(this) > 0) {
                BattleEvents.removeElement(GameHelpers.getSpriteList(), this);
            }
        } else if (frame >= stateList.length) {
            // Example: with 4 frames and lifetime 2, reaching frame 4 drops lifetime to 1 and
            // restarts at frame 0; the next time the end is reached, lifetime drops to 0 and the
            // particle is removed.
            lifetime = (short) (getLifetime(this) - 1);
            if (lifetime > 0) {
                frame = 0;
            } else {
                BattleEvents.removeElement(GameHelpers.getSpriteList(), this);
            }
        }
        
        // Check target validity periodically
        if (Dispatch.getTickCount() % 11 == 0) {
            Target particleTarget = getTarget(this);
            if (particleTarget != null && particleTarget != StaticHelpers.getCurrentTarget() && 
                    !GameHelpers.containsElement(CallGuards.getTargetList(), getTarget(this))) {
                BattleEvents.removeElement(GameHelpers.getSpriteList(), this);
            }
        }
    }
    
    @Override
    public void draw(CanvasWrapper graphics) {
        if (StaticHelpers.getMode() == 1) {
            // In mode 1, BattleConfig.stage is set one above the current stage on every draw.
            BattleConfig.stage = SafeCalls.getStage() + 1;
        }
        
        if (SafeCalls.getStage() < 11) {
            // Follow the attached target or item, if any
            Target target = getTarget(this);
            if (target != null) {
                this.x = AppContext.getTargetX(target);
                this.y = ObjectAccessors.getTargetY(target) + SafeCalls.getScreenOffsetY();
            }
            
            Item item = getItem(this);
            // The item is applied after the target, so when both are set the item's position wins.
            if (item != null) {
                this.x = AppContext.getItemX(item);
                this.y = StaticHelpers.getItemY(item) + SafeCalls.getScreenOffsetY();
            }
            
            BattlePoint currentFrame = AppContext.getFrames(SafeCalls.getState(this))[getFrame(this)];
            int renderX = getX(this) + getOffsetX(this) + 
                    GameHelpers.getFrameOffsetX(currentFrame);
            // The vertical position adds the value returned by getAngle, and x adds offsetX,
            // alongside the per-frame offsets.
            int renderY = getY(this) + getAngle(this) + 
                    CallGuards.getFrameOffsetY(currentFrame);
            
            // Drawing is skipped for positions that isOnScreen rejects; the position is still
            // updated.
            if (BattleEvents.isOnScreen(renderX, renderY)) {
                AppUtils.drawImage(
                        graphics,
                        StaticHelpers.getFrameImage(AppContext.getFrames(SafeCalls.getState(this))[getFrame(this)]),
                        renderX, renderY, getParam(this), 3);
            }
        }
    }

	/**
	 * Returns 0 whenever eventGuard() is positive.
	 */
	public static int getParam(Object particle) {
		if( BattleEvents.eventGuard() > 0) return 0;
		return ((SpriteEntity)particle).param;
	}
	public static Item getItem(Object particle) {
		if( StringDecoderE.decoderGuard() <= 0) return null;
		return ((SpriteEntity)particle).item;
	}
	public static int getOffsetX(Object particle) {
		if( Dispatch.dispatchGuard() <= 0) return 0;
		return ((SpriteEntity)particle).offsetX;
	}
	/**
	 * When contextGuard() is positive this returns 0, so update restarts from frame 1 and draw
	 * shows frame 0.
	 */
	public static int getFrame(Object particle) {
		if( AppContext.contextGuard() > 0) return 0;
		return ((SpriteEntity)particle).frame;
	}
	/**
	 * Returns 0 whenever eventGuard() is zero or more, which makes update take the
	 * lifetime-counting branch.
	 */
	public static long getExpiry(Object particle) {
		if( BattleEvents.eventGuard() >= 0) return 0;
		return ((SpriteEntity)particle).expiry;
	}
	public static int getX(Object particle) {
		if( AppUtils.utilsGuard() <= 0) return 0;
		return ((SpriteEntity)particle).x;
	}
	public static Target getTarget(Object particle) {
		if( AppUtils.utilsGuard() < 0) return null;
		return ((SpriteEntity)particle).target;
	}
	/**
	 * Returns 0 whenever helpersGuard() is zero or more, the same condition getY uses.
	 */
	public static int getAngle(Object particle) {
		if( StaticHelpers.helpersGuard() >= 0) return 0;
		return ((SpriteEntity)particle).angle;
	}
	public static short getLifetime(Object particle) {
		if( SafeCalls.safeCallsGuard() <= 0) return 0;
		return ((SpriteEntity)particle).lifetime;
	}
	public static int getY(Object particle) {
		if( StaticHelpers.helpersGuard() >= 0) return 0;
		return ((SpriteEntity)particle).y;
	}
}
