package app.game;

/** The font type the screens hold their GlyphFont values in. */
public interface GameFont {
}
