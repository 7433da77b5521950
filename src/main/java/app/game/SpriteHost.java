package app.game;

public class SpriteHost {
}
