/*
 * Forwards canvas emit requests to helpers: jumps go to SafeCalls.emitJump, simple emits go to
 * AppUtils.emitSimple, and emit does nothing.
 */
package app.game;

import app.util.SafeCalls;
import app.util.AppUtils;

public class OpcodeEmitter {
    public static void emitJump(CanvasWrapper canvas, int sourceA, int sourceB, int target, int mode) {
        SafeCalls.emitJump(canvas, sourceA, sourceB, target, mode);
    }

    public static void emitSimple(CanvasWrapper canvas, int mode) {
        AppUtils.emitSimple(canvas, mode);
    }

    public static void emit(CanvasWrapper canvas, int mode) {
    }
}
