package app.game;

import java.util.Vector;

/**
 * A list whose entries are found by indexOf.
 */
public class ListHolder extends Vector {
}
