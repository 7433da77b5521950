package app.game;

/**
 * The screen that shows one fighter.
 */
public class FighterScreen {
    public byte mode;
    public Fighter fighter;

    /** A screen for the first fighter in the list. */
    public static FighterScreen create(SynchronizedList list, int mode) {
        FighterScreen screen = new FighterScreen();
        screen.mode = (byte) mode;
        for (int i = 0; i < list.size(); i++) {
            if (list.elementAt(i) instanceof Fighter) {
                screen.fighter = (Fighter) list.elementAt(i);
                break;
            }
        }
        return screen;
    }
}
