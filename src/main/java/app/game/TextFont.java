package app.game;

/** The font type GameView2 holds its GlyphFont values in. */
public interface TextFont {
}
