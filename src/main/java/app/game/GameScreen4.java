/*
 * Runs a timed splash-and-setup screen. The static fields hold state that the screen's methods
 * share. `loadState` picks a stage from a stored index, the next byte, or a random pick in the
 * current group, and copies that entry's stage, level and name into the game. `tick` runs a
 * one-time setup at frame 30 and ends the screen from frame 150. `draw` shows a background, an
 * early image, and either a result percentage or a message. Every string the methods need is
 * decoded from the `encoded` table, reached through `getShorts`.
 */
package app.game;

import java.io.DataInputStream;
import com.android.billingclient.api.BattleEvents;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.CallGuards;
import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.StringDecoderE;

import app.util.AppUtils;
import app.game.FrameRenderer;
import app.util.ObjectAccessors;
import app.util.SafeCalls;

public class GameScreen4 extends GameScreen {
    // Encoded string table; callers pass offset, length and key to the decoders
    private static final short[] encoded = new short[]{
            2144,2088,2094,2082,2090,2083,2080,2088,2080,2145,
            2111,2081,2088,1298,1370,1372,1360,1368,1361,1362,
            1370,1362,1299,1357,1363,1370,775,770,775,785,
            792,785,791,768,1222,1219,1222,1232,1241,1232,
            1238,1217,2154,2159,2154,2172,2165,2172,2170,2157,
            611,614,611,629,636,629,627,612,2599,2609,
            2598,2594,2609,2598,2615,2620,2613,2592,2654,2632,
            2655,2651,2632,2655,2638,2629,2636,2649,1610,1616,
            1651,1615,1602,1626,1648,1612,1622,1613,1607,2012,
            1990,2021,2009,2004,1996,2022,2010,1984,2011,2001,
            2208,2213,2208,2230,2239,2230,2224,2215,1696,1406,
            781,774,769,846,771,783,768,846,774,775,
            768,774,846,768,783,791,846,799,783,846,
            770,783,795,524};
    /**
     * Decoded and loaded when the class is initialised; `loadBackground` replaces it with a second
     * table entry.
     */
    public static ImageHolder background = AppHelper.toImage(AppHelper.getText(getShorts(), 0, 13, 2127));

    public GameScreen4() {
        // Keeps the latest screen in a static so `resetData` can clear its `initialized` flag.
        GameScreen4.instance = this;
    }

    public static void loadBackground() {
        GameScreen4.background = AppHelper.toImage(BattleEvents.decode(getShorts(), 13, 13, 1341));
    }

    public static short[] getShorts() {
        // Callers receive null instead of the table whenever `activeCount` is zero, and pass that
        // on to the decoders.
        return Dispatch.activeCount() > 0 ? GameScreen4.encoded : null;
    }

    public static void resetCounter() {
        GameScreen4.counter = 0;
    }

    public static void loadState() {
        String text;
        // A setting missing from the store (index -1) means no choice was stored, so one is made
        // and stored first.
        if (SupportUtils.indexOf(StringDecoderE.decode(getShorts(), 26, 8, 884)) == (-1)) {
            byte next = CallGuards.nextByte();
            // A byte of -1 means none is ready, so a random index in the current group is used.
            if (next == (-1)) {
                GameScreen3.selectedIndex = randomIndexInGroup();
            } else {
                GameScreen3.selectedIndex = next;
            }
            // Stores `AppHelper.getIndex()`, the index that the four lookups below also read.
            SupportUtils.put(
                    CallGuards.getText(getShorts(), 34, 8, 1205),
                    AppHelper.getIndex());
            GameMain.stage = CallGuards.getArray()[AppHelper.getIndex()];
            GameMain.levelId = GameHelpers.getLevelIds()[AppHelper.getIndex()];
            BattleEvents.setStage(GameHelpers.getStageIds()[AppHelper.getIndex()]);
            text = SafeCalls.getNames()[AppHelper.getIndex()];
        } else {
            // A stored index past the end of the names table is replaced by the next byte, or by a
            // random index inside the current group when no byte is ready, and stored again.
            if ((GameScreen3.selectedIndex = SupportUtils.indexOf(SupportUtils.getText(getShorts(),
                    42, 8, 2073))) > SafeCalls.getNames().length - 1) {
                // The byte is written into `selectedIndex` first, so a -1 result is overwritten by
                // the random pick below.
                byte next = (byte) (GameScreen3.selectedIndex = CallGuards.nextByte());
                if (next == (-1)) {
                    GameScreen3.selectedIndex = randomIndexInGroup();
                }
                SupportUtils.put(
                        AppHelper.getText(getShorts(), 50, 8, 528),
                        GameScreen3.selectedIndex);
            }
            GameMain.stage = CallGuards.getArray()[AppHelper.getIndex()];
            GameMain.levelId = GameHelpers.getLevelIds()[AppHelper.getIndex()];
            BattleEvents.setStage(GameHelpers.getStageIds()[AppHelper.getIndex()]);
            text = SafeCalls.getNames()[AppHelper.getIndex()];
        }
        GameScene.stageName = text;
        StaticHelpers.clearLog();
    }

    /**
     * A random index inside the current group: the sum of counts before position count() gives
     * the group's first index.
     */
    private static int randomIndexInGroup() {
        int total = 0;
        for (int i = 0; i < Dispatch.count(); i++) {
            total += SafeCalls.getCounts()[i];
        }
        // With counts {3, 4, 5} and `count()` 2, the total is 3 + 4 = 7 and a random offset up to
        // 5 is added. `count()` must be a valid position in the counts table.
        return total + StaticHelpers.randomRange(0, SafeCalls.getCounts()[Dispatch.count()]);
    }

    public static boolean isInitialized(Object object) {
        // Returns false whenever `activeCount` is zero, so frame 30 repeats the setup on each call
        // in that state.
        return Dispatch.activeCount() > 0 ? ((GameScreen4)object).initialized : false;
    }

    @Override  // app.game.GameScreen
    public void tick() {
        // Setup runs once, on frame 30, guarded by `initialized`.
        if(SafeCalls.getFrame() == 30 && !isInitialized(this)) {
            this.initialized = true;
            // Each option is applied only when stored (index not -1); stored value 0 turns on hard
            // mode, 1 enables the frame renderer.
            if(SupportUtils.indexOf(AppContext.getString(getShorts(), 58, 10, 2644)) != (-1)) {
                GameState.hardMode = SupportUtils.indexOf(AppContext.getString(getShorts(), 68, 10, 2605)) == 0;
            }
            if(SupportUtils.indexOf(AppUtils.getString(getShorts(), 78, 11, 1571)) != (-1)) {
                FrameRenderer.enabled = SupportUtils.indexOf(AppUtils.getString(getShorts(), 89, 11, 1973)) == 1;
            }
            if(StaticHelpers.isReady()) {
                GameHelpers.savePlayer(StaticHelpers.getPlayer(), BattleEvents.getSlot());
            }
            AppUtils.saveState(StaticHelpers.getPlayer());
            // With no stored entry, the record table is rebuilt from the decoded source; otherwise
            // the data is reset.
            if(SupportUtils.indexOf(StaticHelpers.getText(getShorts(), 100, 8, 2259)) == (-1)) {
                String source = AppContext.decode(AppContext.getSource());
                String[] parts = GameHelpers.split(
                        source,
                        BattleEvents.decode(getShorts(), 108, 1, 1676),
                        0);
                // The last two split parts are not records: the second-to-last holds the stage
                // number and the last is not read here. For example, 5 parts give 3 records with
                // the stage in `parts[3]`. At least two parts are needed, or the array sizes below
                // go negative.
                BattleEvents.setStage(Dispatch.toInt(parts[parts.length - 2]));
                GameScreen3.names = new String[parts.length - 2];
                GameScreen3.titles = new String[parts.length - 2];
                GameScreen3.sizes = new short[parts.length - 2];
                GameScreen3.flags = new byte[parts.length - 2];
                GameScreen3.toggles = new boolean[2];
                for(int i = 0; i < parts.length - 2; ++i) {
                    // Each record splits into name, stage string, level id and a separately
                    // decoded stage id, written at the record's index.
                    String[] fields = GameHelpers.split(
                            AppContext.decode(parts[i]),
                            SafeCalls.getStr(getShorts(), 109, 1, 1348),
                            0);
                    SafeCalls.getNames()[i] = fields[0];
                    CallGuards.getArray()[i] = fields[1];
                    GameHelpers.getLevelIds()[i] = Dispatch.toShort(fields[2]);
                    GameHelpers.getStageIds()[i] = Dispatch.toInt(AppContext.decode(fields[3]));
                }
                AppUtils.setItems(GameHelpers.getItems());
                AppUtils.prepareScreen(this);
            }
            else {
                AppContext.resetData();
            }
        }
        // The counter is kept one frame ahead of the current frame.
        GameScreen4.counter = SafeCalls.getFrame() + 1;
        ObjectAccessors.resetTimer();
        // From frame 150 on, the message timer is started and the screen either moves to the next
        // screen when the flag is active or records a win.
        if(SafeCalls.getFrame() >= 150) {
            Dispatch.startTimer(SupportUtils.getText(getShorts(), 110, 23, 878));
            if(AppHelper.isActive(AppHelper.getFlag())) {
                GameScreen3.pending = true;
                SafeCalls.goTo(ObjectAccessors.getScreen());
                return;
            }
            BattleEvents.showResult(true);
        }
    }

    @Override  // app.game.GameScreen
    public void draw(CanvasWrapper canvas) {
        // Colour 0 becomes opaque black through `drawBackground`.
        AppUtils.drawBackground(canvas, 0);
        AppContext.drawFrame(canvas, 0, 0, StaticHelpers.getWidth(), BattleEvents.getHeight());
        // Before frame 30, the image is drawn centred, with a white background in phases 3 and 5.
        if(AppHelper.getImage() != null && SafeCalls.getFrame() < 30) {
            int phase = CallGuards.getPhase();
            if(phase == 3 || phase == 5) {
                AppUtils.drawBackground(canvas, 0xFFFFFF);
                AppContext.drawFrame(canvas, 0, 0, StaticHelpers.getWidth(), BattleEvents.getHeight());
            }
            SafeCalls.drawImage(canvas, AppHelper.getImage(), StaticHelpers.getWidth() / 2, BattleEvents.getHeight() / 2, 3);
        }
        if(ObjectAccessors.getResult() != (-1)) {
            SafeCalls.drawImage(canvas, BattleEvents.getTitleImage(), StaticHelpers.getWidth() / 2, BattleEvents.getHeight() / 2 - 24, StaticHelpers.getColor());
            CallGuards.drawText(AppContext.getMessage(), BattleEvents.getHeight() / 2 + 24, canvas);
            ScoreBox scoreBox = GameHelpers.createBox();
            StringBuilder builder = new StringBuilder();
            CallGuards.append(builder, SafeCalls.getMaxScore());
            // Integer percentage, truncated: result 1 of total 4 gives 25. The total must not be
            // zero, or the division throws.
            BattleEvents.appendInt(builder, ObjectAccessors.getResult() * 100 / GameHelpers.getTotal());
            CallGuards.append(builder, StringDecoderE.decode(getShorts(), 133, 1, 553));
            String text = GameHelpers.toText(builder);
            AppUtils.drawScore(scoreBox, canvas, text, StaticHelpers.getWidth() / 2, BattleEvents.getHeight() / 2, 2);
            return;
        }
        // The message is drawn only from frame 30 and only when no result is showing, because the
        // result branch returns.
        if(SafeCalls.getFrame() >= 30) {
            CallGuards.drawText(AppContext.getMessage(), GameHelpers.getPosition(), canvas);
        }
    }

    /**
     * Written by `tick` as frame + 1 and by `resetData` as frame - 1.
     */
    public static int counter = 0;
    /**
     * -1 means nothing is pending; `resetData` sets both of these back to it.
     */
    public static int pendingIndex = -1;
    public static int pendingKind = -1;
    public static GameScreen4 instance;
    boolean initialized;
    private int delay = 10;
    boolean paused;

    public static int value;
    public static int maxScore;
    /** The result the draw shows; -1 while there is none. */
    public static int result = -1;
    public static int timer;
    public static SynchronizedList items;
    public static int phase;
    public static DataInputStream input;
    public static int color;
    public static String message = "";
    public static ImageHolder titleImage;
    public static int stage;

    public static void showResult(boolean won) {
        // Maps a win to 1 and a loss to 0, either of which makes `draw` show the result.
        result = won ? 1 : 0;
    }

    public void prepare() { loadState(); }

    /** Fills the screen with the colour, given as RGB. */
    public static void drawBackground(CanvasWrapper canvas, int color) {
        // The top byte is forced to opaque: 0xFFFFFF becomes 0xFFFFFFFF, opaque white.
        canvas.tint(0xFF000000 | color);
    }

    /**
     * A stored choice finds no server table: the stored entry is dropped and the next frame is
     * frame 30 again, whose setup builds the table from the setting and chooses again.
     */
    public static void resetData() {
        SupportUtils.put(StaticHelpers.getText(getShorts(), 100, 8, 2259), -1);
        instance.initialized = false;
        // Setting the counter one frame behind, together with clearing `initialized`, lets the
        // frame-30 setup run again.
        counter = SafeCalls.getFrame() - 1;
        pendingIndex = -1;
        pendingKind = -1;
    }

    public static void startTimer(String text) {
        message = text;
        // Restarting at 0 times the newly set message from its start.
        timer = 0;
    }

    public static int position;
}
