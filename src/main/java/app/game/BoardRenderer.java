package app.game;

public class BoardRenderer {
    public boolean open;
    public static BoardRenderer other;

    public int x;
    public int y;

    public int cellCount;
    public static ImageHolder defaultImage;
    public String[][] texts;
    public SynchronizedList pendingList;
    public int rows;
    public static ImageHolder background;
    public SynchronizedList activeList;
    public int columns;
    public int cellSize;
    public int selection;
    public static long[] timings;
    public Widget widget;
    public OverlayWidget overlay;
    public byte mode;
    public static Image board;
    public int height;

    public void draw(CanvasWrapper a0) {
    }

    public void apply(BattlePacket a0) {
    }

    public void drawOverlay(CanvasWrapper a0) {
    }

    public void setServer(ServerInfo a0) {
    }

    public void addActor(Actor a0) {
    }

    public void draw(FileStore a0) {
    }

    public void setCells(int[] a0) {
    }

    public Popup popup;
    public int tabX;
    public int width;
}
