package app.game;

/** The base of the sprites that update and draw themselves each frame (PopupMenu, BattleUnit, ...). */
public class BaseSprite {

    /** The shared pattern records, by index. */
    public static SynchronizedList records = new SynchronizedList(null);

    public int frame;
    public int y;

    public static PatternRecord pattern(int index) {
        return index >= 0 && index < records.size() ? (PatternRecord) records.elementAt(index) : null;
    }

    /** One frame: lays the sprite out, then advances its frame counter. */
    public void update() {
        updateLayout();
        updateUnit();
        frame++;
    }

    public void updateLayout() {
    }

    public void updateUnit() {
    }

    public void draw(CanvasWrapper canvas) {
        drawSelf(canvas);
    }

    public void drawSelf(CanvasWrapper canvas) {
    }

    public int x;
}
