package game;

import app.game.Graphics;

public class Renderer {
    public static int screenWidth;
    public static int screenHeight;
    public static int scale = 1;
    public static Npc[] npcs = new Npc[0];

    public static void drawFrame(Graphics graphics, int x, int y, int width, int height, int style) {
    }

    public static Npc findNpc(int npcId) {
        for (int i = 0; i < npcs.length; i++) {
            if (npcs[i] != null && npcs[i].npcId == npcId) {
                return npcs[i];
            }
        }
        return null;
    }

    /** value scaled by factor percent. */
    public static int scaleValue(int value, int factor) {
        return value * factor / 100;
    }

    public static boolean isPortrait() {
        return screenHeight > screenWidth;
    }
}
