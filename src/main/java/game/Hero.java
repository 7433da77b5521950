package game;

import app.game.Graphics;
import app.game.Image;
import app.game.ItemEntry;

public class Hero {
    public static Image bodyImage;
    public static Image headImage;
    public int x;
    public int y;
    public int width;
    public int height;
    public int direction;
    public int frame;
    public int speed = 1;
    public short level;
    public byte team;
    public int hp;
    public int maxHp;
    public int mp;
    public int maxMp;
    public int exp;
    public int gold;
    public int power;
    public int rank;
    public int flag;
    public boolean moving;
    public boolean dead;
    public boolean visible = true;
    public boolean flying;
    public boolean selected;
    public boolean jumping;
    public boolean invincible;
    public boolean attacking;
    public long lastActionTime;
    public float scale = 1.0F;
    public Hero target;
    public ScoreRecord record;
    public Layout layout;
    public Equipment equipment;
    public Skill[] skills;
    public ItemEntry[] inventory;
    int destX;
    int destY;

    /**
     * Starts a walk to (x, y). With avoidDuplicates a walk already headed there is left alone; with
     * preservePrevious the facing direction is kept.
     */
    public void moveTo(int x, int y, boolean avoidDuplicates, boolean preservePrevious) {
        if (avoidDuplicates && moving && destX == x && destY == y) {
            return;
        }
        destX = x;
        destY = y;
        if (!preservePrevious) {
            direction = Math.abs(x - this.x) >= Math.abs(y - this.y) ? (x < this.x ? 2 : 3) : (y < this.y ? 0 : 1);
        }
        moving = true;
        lastActionTime = System.currentTimeMillis();
    }

    /** Steps a walk in progress by speed pixels per axis and advances the frame. */
    public void update() {
        if (dead) {
            return;
        }
        if (moving) {
            x += Math.max(-speed, Math.min(speed, destX - x));
            y += Math.max(-speed, Math.min(speed, destY - y));
            moving = x != destX || y != destY;
        }
        frame++;
    }

    /** Hits the target with this hero's power; a target at 0 hp is dead. */
    public void attack() {
        attacking = true;
        lastActionTime = System.currentTimeMillis();
        if (target != null && !target.dead && !target.invincible) {
            target.hp = Math.max(0, target.hp - power);
            target.dead = target.hp == 0;
        }
    }

    public void stop() {
        moving = false;
        attacking = false;
        destX = x;
        destY = y;
    }

    public void respawn() {
        dead = false;
        visible = true;
        hp = maxHp;
        mp = maxMp;
        stop();
    }

    public boolean isDead() {
        return dead;
    }

    /** Takes hp, maxHp, mp, maxMp, exp, gold and power in that order; a shorter array sets the first ones. */
    public void setStats(int[] stats) {
        int n = stats.length;
        if (n > 0) hp = stats[0];
        if (n > 1) maxHp = stats[1];
        if (n > 2) mp = stats[2];
        if (n > 3) maxMp = stats[3];
        if (n > 4) exp = stats[4];
        if (n > 5) gold = stats[5];
        if (n > 6) power = stats[6];
    }

    public float getScale() {
        return scale;
    }

    public void draw(Graphics graphics) {
    }

    public void drawName(Graphics graphics) {
    }

    public void drawShadow(Graphics graphics) {
    }
}
