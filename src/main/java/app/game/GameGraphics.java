package app.game;

import android.graphics.Canvas;

/** The game's own graphics: a CanvasWrapper, as the helpers that draw on it read it. */
public class GameGraphics extends CanvasWrapper {

    public GameGraphics(Canvas canvas) {
        super(canvas);
    }

    public GameGraphics(SpriteCanvas sprites) {
        super(sprites);
    }
}
