package game;

import app.game.Effect;

public class EffectTable {
    public static Effect[] effects = new Effect[0];
}
