/*
 * One animation point holding an image, frame and index, a position and a depth; reset clears the
 * shared active flag.
 */
package app.game;

public class BattlePoint {
    public static boolean active;
    public int frame;
    public ImageHolder image;
    public int imageId;
    public int index;

    public int posX;
    public int posY;
    public int depth;

    public static void reset() {
        active = false;
    }
}
