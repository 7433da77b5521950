package game;

public class Picture {
}
