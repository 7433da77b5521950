package app.game;

import android.graphics.Canvas;

/** Something that draws itself: screens on the CanvasWrapper, Popup straight on its Canvas. */
public interface Drawable {

    default void draw(CanvasWrapper canvas) {
        draw(canvas.canvas);
    }

    default void draw(Canvas canvas) {
    }
}
