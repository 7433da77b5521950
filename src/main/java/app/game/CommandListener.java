package app.game;

public interface CommandListener {
    void onEvent(int id, Object data);
}
