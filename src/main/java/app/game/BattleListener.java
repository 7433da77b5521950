package app.game;

/** A widget of the battle screens (GameView2, Lock, Popup) that passes its label on to its owner. */
public class BattleListener extends Widget {

    public boolean valid = true;
    public String[] popupTexts;
    public Object owner;
    public Object anim;

    public BattleListener(String name, int id) {
        super(name, id);
    }

    public BattleListener(String name, int id, int x, int y) {
        super(name, id, x, y);
    }

    public BattleListener(String name, Object owner, int id, Object data, int x, int y) {
        super(name, id, x, y);
        this.owner = owner;
        this.data = data;
        if (owner instanceof ChartListener) listener = (ChartListener) owner;
    }

    /** Hands the label to the listener under this widget's id; position is where it was sent from. */
    public void send(String label, int position) {
        if (listener != null) listener.onEvent(id, label);
    }

    public void cancel() {
        pressed = false;
        valid = false;
    }
}
