package app.game;

public class Label {
    public String key;

    public int id;
    public int left;
    public int mid;

    public String header;
    public String text;
    public int x;
    public int y;
    public int width;

    public void draw(Graphics a0, int a1, int a2) {
    }

    public static void select(int a0) {
    }

    public int right;
}
