package game;

import app.game.SlotState;
import app.game.SynchronizedCache;

public class SlotStore {
    public static SlotState lookup(String key, SynchronizedCache cache) {
        return (SlotState) cache.get(key);
    }
}
