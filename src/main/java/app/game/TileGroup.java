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

    /**
     * Takes the figure parts as the server sends them (MessageSender.PARTS): the poses, each the
     * piece, x and y offset of a figure's three parts, and the part groups, each piece its sprite
     * and offsets.
     */
    public static void readAll(java.io.DataInputStream in) throws java.io.IOException {
        int[][][] poses = new int[in.readByte()][3][3];
        for (int[][] pose : poses) {
            for (int[] part : pose) {
                for (int i = 0; i < part.length; i++) part[i] = in.readByte();
            }
        }
        MainMenuScreen.tables = poses;
        TileGroup[] groups = new TileGroup[in.readShort()];
        for (int g = 0; g < groups.length; g++) {
            groups[g] = new TileGroup(in.readByte());
            for (int h = 0; h < groups[g].headers.length; h++) {
                Header piece = groups[g].headers[h] = new Header();
                piece.length = in.readShort();
                piece.typeId = in.readByte();
                piece.version = in.readByte();
            }
        }
        Enemy.tileGroups = groups;
    }
}
