package app.game;

import game.Camera;
import game.Picture;

public class Stage {

    public static Camera current;
    public String title;
    public String description;
    public short number;
    public static PatternRecord[] patterns;
    public static RecordList records;
    public int count;
    public Player player;
    public int level;
    public int round;
    public boolean cleared;
    public static Image background;

    public void start() {
    }

    public void draw(Picture picture, int x, int y) {
    }
}
