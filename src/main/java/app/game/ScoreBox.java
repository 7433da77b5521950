package app.game;

/** The font GameScreen4 draws the score line with. */
public interface ScoreBox {
}
