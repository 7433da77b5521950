package app.game;

import java.util.Hashtable;

/** The frame tables of the items, keyed by kind and tag (AppContext.lookup reads it as a Hashtable). */
public class ImageTable extends Hashtable<Object, Object> {
}
