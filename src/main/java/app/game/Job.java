package app.game;

/**
 * A unit of work that a JobQueue holds; subclasses do the work in run.
 */
public class Job {
    public static int state;
    public static boolean running;

    public boolean cancelled;
    public int id;
    public int type;
    public int priority;
    public String name;
    protected boolean done;

    public static boolean isFinished() {
        return !running;
    }

    public boolean isDone() {
        return done || cancelled;
    }

    public void run() {
        done = true;
    }

    public void run(Canvas2 canvas, Enemy first, Enemy second, Enemy third) {
        run();
    }

    public void draw(CanvasWrapper canvas) {
    }
}
