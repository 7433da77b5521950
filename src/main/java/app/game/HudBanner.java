/*
 * Holds the state of one on-screen banner: its text, scroll speed, position, timing and optional
 * values, plus a shown flag shared by every instance.
 */
package app.game;

import com.bradetro.dragonball.StaticHelpers;

public class HudBanner {

    public int cost;
    public int count;
    public int level;
    public boolean ready;
    public int timeLeft;
    
    public String text;
    public int scrollSpeed = 70;
    BattleRoom room = StaticHelpers.smallFont();
    public int posX;
    public int posY;
    public Target target;
    public boolean active;
    public long startTime;
    public long endTime;
    public long lastTime;
    public int timer;
    public byte type;
    public boolean dismissed;
    
    
    public HudBanner(String str) {
        text = str;
        // Overrides the field initializer, so banners built here scroll at 20 rather than 70.
        scrollSpeed = 20;
    }

    public int[] values;
    public static boolean shown;

    public void setDuration(int duration) {
        // Reads startTime, so set it first; start 1000 plus duration 500 gives endTime 1500.
        endTime = startTime + duration;
    }

    public void setValues(int[] values) {
        this.values = values;
    }

    public void clear() {
        active = false;
        dismissed = true;
    }

    public static void show() {
        shown = true;
    }
}
