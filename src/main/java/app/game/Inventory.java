package app.game;

public class Inventory {

    public static Inventory instance;

    public Button[] slots;
    public int size;
    public ItemData[] items;

    public void refresh() {
    }

    public static Inventory getInstance() {
        if (instance == null) instance = new Inventory();
        return instance;
    }
}
