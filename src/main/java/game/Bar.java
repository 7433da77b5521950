package game;

public class Bar {
    public int value;
    public int target;

    /** Moves the shown value one step toward the target. */
    public void update() {
        if (value < target) {
            value++;
        } else if (value > target) {
            value--;
        }
    }
}
