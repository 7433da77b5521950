package app.game;

public class ButtonHolder {
    public Button[] buttons;

    public void setButtons(Button[] buttons) {
        this.buttons = buttons;
    }
}
