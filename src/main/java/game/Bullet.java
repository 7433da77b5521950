package game;

public class Bullet {
    public int x;
    public int y;
    public int damage;
}
