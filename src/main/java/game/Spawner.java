package game;

public class Spawner {
    public int count;

    public void spawn() {
        count++;
    }
}
