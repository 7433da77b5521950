package app.game;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.StringDecoderE;

import app.util.SafeCalls;
import app.util.ObjectAccessors;

import game.GameView;

public class RenderThread extends Thread {
    /** Sleep between frames that took 1 ms or more. */
    public static long sleepTime = 16L;


    // The renderer needs a handle to the surfaceHolder and the SurfaceView for animation
    private GameView surfaceView;
    private SurfaceHolder surfaceHolder;
    private boolean running = false;

    public static SurfaceHolder readHolder(Object object) {
        return StringDecoderE.probe() > 0 ? ((RenderThread) object).surfaceHolder : null;
    }

    public static GameView readGameView(Object object) {
        // Reads the final gameView field, which is distinct from surfaceView even though both have
        // the same type.
        return AppContext.probe() <= 0 ? ((RenderThread) object).gameView : null;
    }

    public static boolean readRunning(Object object) {
        return Dispatch.probe() > 0 ? ((RenderThread) object).running : false;
    }

    public static GameView readSurfaceView(Object object) {
        return SafeCalls.probe() >= 0 ? ((RenderThread) object).surfaceView : null;
    }

    final GameView gameView;

    public RenderThread(GameView gameview, GameView surfaceView) {


        super();
        gameView = gameview;
        //save a reference of the surface view
        this.surfaceView = surfaceView;
        // The holder is taken once here, so the thread keeps drawing to the surface that existed
        // when it was built.
        this.surfaceHolder = SafeCalls.getHolder(surfaceView);

    }


    @Override
    public void run() {
        SharedHelpers.prepareLooper();


        long renderTime = 0L;

        // The loop exits only when running reads false; setRunning writes a plain field, so the
        // change may not be seen at once by this thread.
        while (readRunning(this)) {
            long previousTime = ObjectAccessors.nowMillis();

            try {
                // Frames that rendered in under 1 ms sleep for the rest of that millisecond, e.g.
                // 0 ms renders sleep 1 ms; longer frames sleep the fixed sleep time.
                if (renderTime < 1) {
                    AppHelper.sleepMillis(1L - renderTime);
                } else {
                    AppHelper.sleepMillis(AppContext.getSleepTime());
                }

            } catch (Exception e) {
                // a failed sleep just moves on to the next frame
            }

            Canvas canvas = SafeCalls.lockCanvas(readHolder(this));
            // lockCanvas gives null while the surface is unavailable, so that frame is skipped
            // instead of drawn.
            if (canvas != null) {
                //begin the frame on the owning game view
                Dispatch.beginFrame(readGameView(this));
                //call draw to edit the canvas object
                StaticHelpers.drawGame(readSurfaceView(this), canvas);
                //hand the canvas back to the surface holder

                ObjectAccessors.unlockCanvas(readHolder(this), canvas);
            }
            // The measurement spans the sleep as well as the draw.
            renderTime = ObjectAccessors.nowMillis() - previousTime;
        }
    }

    public void setRunning(boolean value) {
        this.running = value;
    }
}
