package game;

public class Timer {
    public int duration;
    public long startTime;
    public int index;
    public int x;
    public int y;

    public void start(int index, int x, int y) {
        this.index = index;
        this.x = x;
        this.y = y;
        startTime = System.currentTimeMillis();
    }
}
