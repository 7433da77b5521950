package game;

public class Level {
}
