package app.game;

/* kind selects how many headers the group holds */
public class TileGroup {
    public int frameLimit;
    public int kind;
    public Header[] headers;
    /**
     * Any kind outside 0 to 3 leaves headers null.
     */
    public TileGroup(int kind) {
        this.kind = kind;
        if (kind == 0) headers = new Header[3];
        if (kind == 1) headers = new Header[17];
        if (kind == 2) headers = new Header[14];
        if (kind == 3) headers = new Header[2];
    }
}
