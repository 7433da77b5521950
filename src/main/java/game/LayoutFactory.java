package game;

import app.game.RowBuilder;
import app.game.SoundInfo;

public class LayoutFactory {
    public static RowBuilder newRow() {
        return SoundInfo.createRowBuilder();
    }
}
