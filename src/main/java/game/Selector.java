package game;

public class Selector {
    public int index;

    public int getIndex() {
        return index;
    }
}
