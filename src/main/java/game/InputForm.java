package game;

public class InputForm {
    public EditBox editBox;
    public int selected;

    public void select(int index) {
        selected = index;
    }
}
