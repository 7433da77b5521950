package app.game;

public interface Updatable {
    void update();
}
