package app.game;

public class Entity {
    public boolean alive;
}
