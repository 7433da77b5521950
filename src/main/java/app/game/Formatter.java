package app.game;

/**
 * Formats values for display.
 */
public class Formatter {
}
