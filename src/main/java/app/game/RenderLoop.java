package app.game;

public class RenderLoop {
}
