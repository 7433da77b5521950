package game;

public class Animator {
    public boolean running;

    public void stop() {
        running = false;
    }
}
