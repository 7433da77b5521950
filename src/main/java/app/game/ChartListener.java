/*
 * Single-method callback taking an event type code and an untyped payload.
 */
package app.game;

public interface ChartListener {
    void onEvent(int type, Object data);
}
