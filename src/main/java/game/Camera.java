package game;

public class Camera {
}
