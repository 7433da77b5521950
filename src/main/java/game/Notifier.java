package game;

public class Notifier {
    public String text;
    public Icon leftIcon;
    public Icon rightIcon;

    public void show(String text, Icon leftIcon, Icon rightIcon) {
        this.text = text;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }
}
