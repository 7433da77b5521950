package app.game;

import game.Resource;

public class Loader {

    public boolean done;
    public boolean cancelled;

    public boolean isDone() {
        return done || cancelled;
    }

    public void cancel() {
        cancelled = true;
    }

    public static void load(Resource resource) {
    }
}
