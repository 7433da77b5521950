package app.game;

import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.CallGuards;

import java.util.Random;
import java.util.Vector;

import app.util.SafeCalls;
import app.util.ObjectAccessors;
import app.util.AppUtils;

/**
 * Builds a burst of count projectiles from one origin, each given a random speed, a random palette
 * colour and an angle of i*spacing, so count 360 with spacing 1 covers a full circle in one-degree
 * steps.
 */
public class ParticleSystem
{
	int spacing=1;// The spacing between the projectiles in the array
	
	public int count=360;// The number of projectiles in the array
	
	int x,y;

	public String[] names;
	
	Random random=new Random();
	
	Vector<Projectile>projectiles=new Vector<Projectile>();
	
	int[]colors={0xff0000,0xffff00,0x00ff00,0xffffff,0x0000ff,0x00ffff,0xf0f0f0,0xc0c0c0};
	
	public ParticleSystem(int x,int y,int spacing,int count)
	{
		this.x=x;
		this.y=y;
		this.spacing=spacing;
		this.count=count;
		// Speed is abs(nextInt % 8) + 3, giving 3..10; the colour index is abs(nextInt %
		// colors.length), giving 0..7. abs comes after the modulo because nextInt can be negative.
		for(int i=0;i<count;i++)
			GameHelpers.addToList(getProjectiles(this),new Projectile(x,y,((Dispatch.abs(SafeCalls.nextInt(getRandom(this))%8))+3),i*spacing,getColors(this)[Dispatch.abs(SafeCalls.nextInt(getRandom(this))%getColors(this).length)]));
		// Initialize the projectile array
	}
	
	// Guarded field accessors
	public static int getPositionX(Object o)
	{
		return SupportUtils.supportGuard()<=0?((Projectile)o).x:0;
	}
	
	public static Vector getProjectiles(Object o)
	{
		return SupportUtils.supportGuard()<=0?((ParticleSystem)o).projectiles:null;
	}
	
	public static int[] getColors(Object o)
	{
		return StaticHelpers.staticGuard()<0?((ParticleSystem)o).colors:null;
	}
	
	public static Random getRandom(Object o)
	{
		return SafeCalls.safeGuard()>0?((ParticleSystem)o).random:null;
	}
	
	/** Draws every particle as a point in one colour, offset by x and y. */
	public void draw(CanvasWrapper canvas, int x, int y, int color)
	{
		for(int i=0;i<CallGuards.size(getProjectiles(this));i++)
		{
			Projectile p=(Projectile)ObjectAccessors.getAt(getProjectiles(this),i);
			p.drawCircle(canvas, x + p.x, y + p.y, color);
		}
	}

	public void drawAll(CanvasWrapper canvas)
	{
		// The size is read again on each pass because the loop may remove elements as it goes.
		for(int i=0;i<CallGuards.size(getProjectiles(this));i++)
		{
			Projectile p=(Projectile)ObjectAccessors.getAt(getProjectiles(this),i);
			// This function is used to draw all the particles to the canvas
			if(getPositionX(p)<-200)// Check if the particle is out of the screen
				AppUtils.removeAt(getProjectiles(this),i--);
			// Runs for every projectile fetched, including one just taken out of the list.
			SupportUtils.drawProjectile(p,canvas);
		}
	}

}
