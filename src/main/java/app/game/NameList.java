package app.game;

import java.util.Vector;

/**
 * A list of names.
 */
public class NameList extends Vector {
}
