package app.game;

public class GameScene2 {

    public ComposingKeyboard firstKeyboard;
    public ComposingKeyboard secondKeyboard;
    public ComposingKeyboard thirdKeyboard;

    public void reset() {
    }
}
