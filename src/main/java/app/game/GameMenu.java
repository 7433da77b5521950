package app.game;

public class GameMenu {

    public static int index;
    public static int count;
    public static int selection;
    public static int selectedIndex;
    public static int itemCount;
    public static int rowHeight;
    public static int columnWidth;
    public static int offset;
    public static int columns;
    public static int width;
    public static GameMenu instance;
    public static int height;
    public static int left;
    public static int top;

    public void setScale(float a0) {
    }

    public void open() {
    }

    public void close() {
    }

    public void show() {
    }

    public void update() {
    }

    public void refresh() {
    }

    public void hide() {
    }

    public void select() {
    }

    public void reset() {
    }

    public static GameMenu getInstance() {
        if (instance == null) instance = new GameMenu();
        return instance;
    }
}
