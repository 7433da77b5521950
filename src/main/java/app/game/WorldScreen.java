package app.game;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;

import com.android.billingclient.api.BattleEvents;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.CallGuards;
import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.util.AppUtils;
import app.util.ObjectAccessors;

/**
 * The game world, opened by the server's WORLD message once the chosen character enters the
 * game: the map, the player and the figures on it, their effects, the HUD and the stick. Its frame
 * runs the first commit's hooks for these; its own parts are only what no first-commit code does:
 * reading the server's world messages, the automation's switches and their menu, and a tap or fire on a monster.
 */
public class WorldScreen extends GameScreen {

    /** Takes the world from the server's message: the player, the map and the monsters on it. */
    public WorldScreen(DataInputStream in) throws IOException {
        TrigUtil.initTables();
        SpriteLoader.init();
        Actor.player = new SpriteTween();
        ((Target) Actor.player).name = in.readUTF();
        Actor.player.frame = in.readShort();
        Actor.player.setPosition(in.readShort(), in.readShort(), 1);
        Actor.player.facing = 1;
        Actor.player.health = Actor.player.maxHealth = in.readInt();
        LevelRenderer.currentCode = in.readShort();
        OverlayController.records.removeAllElements();
        OrbitSprite.sprites.removeAllElements();
        for (int i = in.readShort(); i > 0; i--) {
            int id = in.readInt();
            new Fighter(in.readShort(), in.readShort(), in.readShort(), 0, in.readInt(), in.readInt(), 0).id = id;
        }
        OverlayController.targets.removeAllElements();
        for (int i = in.readShort(); i > 0; i--) {
            Actor other = new SpriteTween();
            other.id = in.readInt();
            ((Target) other).name = in.readUTF();
            other.frame = in.readShort();
            other.setPosition(in.readShort(), in.readShort(), 1);
            OverlayController.targets.addElement(other);
        }
        inventory(in);
        Shooter.enabled = 1;
        Shooter.gameActive = true;
        OverlayController.flagged = OverlayController.canRun = TargetScanner.searching = MoveController.canMove = StatusTimer.autoEnabled = false;
        TargetScanner.moveCommand = (Runnable) () -> Actor.player.walkTo(Actor.player.destination);
        new GameLoop();
        FrameRenderer.battleScreen = this;
        BattleConfig.instance = new BattleConfig();
        GameView2.instance = new GameView2();
        listenerB = new Widget(AppContext.getMenuLabel(), this, 13, null);
        listenerB.offsetX = GameHelpers.getScreenWidth() - listenerB.width - 4; // the top-right corner: the command list runs along the bottom
        listenerB.offsetY = 4;
    }

    /** The server's COMMANDS: the battle commands, bound to the command list (GameView2), each to be queued into the battle's config. */
    public static void commands(DataInputStream in) throws IOException {
        RecordList records = new RecordList((String) null);
        for (int i = in.readShort(); i > 0; i--) {
            BattleListener command = new BattleListener(in.readUTF(), BattleConfig.instance, in.readInt(), null, 0, 0);
            command.count = in.readShort();
            records.addElement(command);
        }
        GameView2.instance.bindRecords(records, 0);
    }

    /** Off while the mini-game (GameView) hands the frame back to the world. */
    public boolean enabled = true;
    /** The popup over the world, which the command list (GameView2) makes way for. */
    public PopupMenu activeTarget;

    /** The labels of the world's menu: one for each switch, and the words for its state. */
    public static String autoAttackLabel;
    public static String autoPickupLabel;
    public static String autoItemsLabel;
    public static String keepAliveLabel;
    public static String autoPlayLabel;
    public static String onLabel;
    public static String offLabel;

    /** The automation's switches, as the world's menu fires them: each event turns one on or off. */
    public static final int AUTO_ATTACK = 2810;
    public static final int AUTO_PICKUP = 2811;
    public static final int AUTO_ITEMS = 2812;
    public static final int KEEP_ALIVE = 2813;
    public static final int AUTO_PLAY = 2814;

    @Override
    public void onEvent(int type, Object data) {
        if (type == AUTO_ATTACK) OverlayController.flagged = !OverlayController.flagged;
        if (type == AUTO_PICKUP) TargetScanner.searching = !TargetScanner.searching;
        if (type == AUTO_ITEMS) OverlayController.canRun = !OverlayController.canRun;
        if (type == KEEP_ALIVE) MoveController.canMove = !MoveController.canMove;
        if (type == AUTO_PLAY) StatusTimer.autoEnabled = !StatusTimer.autoEnabled;
        if (type == 13) openMenu();
    }

    /** The back or menu key, or the menu button: the world's menu, an entry for each switch that says whether it is on. */
    private void openMenu() {
        Menu menu = new Menu(null);
        BattleEvents.addHandler(menu, entry(autoAttackLabel, OverlayController.flagged, AUTO_ATTACK));
        BattleEvents.addHandler(menu, entry(autoPickupLabel, TargetScanner.searching, AUTO_PICKUP));
        BattleEvents.addHandler(menu, entry(autoItemsLabel, OverlayController.canRun, AUTO_ITEMS));
        BattleEvents.addHandler(menu, entry(keepAliveLabel, MoveController.canMove, KEEP_ALIVE));
        BattleEvents.addHandler(menu, entry(autoPlayLabel, StatusTimer.autoEnabled, AUTO_PLAY));
        DeviceUtils.showMenu(GameHelpers.getRootList(), menu, 0);
    }

    private Widget entry(String label, boolean on, int event) {
        return new Widget(label + ": " + (on ? onLabel : offLabel), this, event, null);
    }

    /**
     * The server's INVENTORY: the catalog of the player's items by slot, the effects on the player
     * (each a timer of its seconds left), and the player's items and gold and gems.
     */
    public static void inventory(DataInputStream in) throws IOException {
        synchronized (ProductCatalog.values) {
            ProductCatalog.values.clear();
            Actor.player.items = new ItemEntry[in.readShort()];
            for (int slot = 0; slot < Actor.player.items.length; slot++) {
                short id = in.readShort();
                ProductCatalog.values.put((int) id, slot);
                Actor.player.items[slot] = new ItemEntry(id);
            }
        }
        for (int n = in.readShort(); n > 0; n--) {
            short effect = in.readShort();
            int seconds = in.readInt();
            TimerWidget timer = TimerWidget.findInPrimary(effect);
            if (timer == null) TimerWidget.primaryTimers.addElement(new TimerWidget(effect, seconds));
            else timer.setTimeAndFlag(seconds, false);
        }
        Actor.player.gold = in.readInt();
        Actor.player.gems = in.readInt();
    }

    /** The server's DROP: an item lies on the ground, of a kind of item the catalog may not know yet. */
    public static void drop(DataInputStream in) throws IOException {
        int owner = in.readInt();
        short kind = in.readShort();
        short item = in.readShort();
        short sprite = in.readShort();
        if (ItemInfo2.get(item) == null) new ItemInfo2(item, (byte) 0, (byte) 0, "", "", (byte) 0, 0, (short) 0, (short) 0, false).spriteId = sprite;
        OrbitSprite.sprites.addElement(new OrbitSprite(owner, kind, item, in.readShort(), in.readShort(), (short) 0));
    }

    /** The server's PICKUP: the item lying there flies to the player and goes. */
    public static void pickup(DataInputStream in) throws IOException {
        short x = in.readShort();
        short y = in.readShort();
        for (int i = 0; i < OrbitSprite.sprites.size(); i++) {
            OrbitSprite item = (OrbitSprite) OrbitSprite.sprites.elementAt(i);
            if (item.targetX == x && item.targetY == y) item.setTarget(Actor.player.x, Actor.player.y);
        }
    }

    /** The server's HIT: a burst on the figure with the id, which has the health left; at none it falls. */
    public static void hit(DataInputStream in) throws IOException {
        int id = in.readInt();
        int hp = in.readInt();
        for (int i = 0; i < OverlayController.records.size(); i++) {
            Fighter figure = (Fighter) OverlayController.records.elementAt(i);
            if (figure.id != id) continue;
            ObjectAccessors.addEffect((byte) 19, figure.x, figure.y);
            if ((figure.hp = hp) <= 0) figure.die();
        }
    }

    /** The server's SKILL: the monster with the id turns its skill of the type on the player, for the damage. */
    public static void skill(DataInputStream in) throws IOException {
        int id = in.readInt();
        byte type = in.readByte();
        int damage = in.readInt();
        for (int i = 0; i < OverlayController.records.size(); i++) {
            Fighter figure = (Fighter) OverlayController.records.elementAt(i);
            if (figure.id == id) figure.startSkill(new Actor[] {Actor.player}, new int[] {damage}, type);
        }
    }

    /** The server's TILES: the rules of a map's tiles, the flags that LevelRenderer.initLayer puts on the tiles of each rule's ids. */
    public static void tiles(DataInputStream in) throws IOException {
        int level = in.readShort();
        int[] flags = new int[in.readShort()];
        int[][] ids = new int[flags.length][];
        for (int j = 0; j < flags.length; j++) {
            flags[j] = in.readInt();
            ids[j] = new int[in.readShort()];
            for (int k = 0; k < ids[j].length; k++) ids[j][k] = in.readShort();
        }
        int levels = Math.max(level, LevelRenderer.rowTable == null ? 0 : LevelRenderer.rowTable.length);
        LevelRenderer.rowTable = Arrays.copyOf(LevelRenderer.rowTable == null ? new int[0][] : LevelRenderer.rowTable, levels);
        LevelRenderer.frameTable = Arrays.copyOf(LevelRenderer.frameTable == null ? new int[0][][] : LevelRenderer.frameTable, levels);
        LevelRenderer.rowTable[level - 1] = flags;
        LevelRenderer.frameTable[level - 1] = ids;
    }

    @Override
    public void load() {
        LevelRenderer.loadLevel(LevelRenderer.currentCode);
        LevelRenderer.initLayer(LevelRenderer.currentCode);
        LevelRenderer.loadSprites();
        LevelRenderer.loadImages();
    }

    /** A tap on a monster where the camera shows it makes it the player's target, as the nearest-target search does; fire attacks the target. */
    @Override
    public void handleInput() {
        for (int i = 0; i < OverlayController.records.size(); i++) {
            Fighter monster = (Fighter) OverlayController.records.elementAt(i);
            if (SupportUtils.isTap() && AppUtils.isTouchIn(monster.x - monster.getWidth() / 2 - CallGuards.getCameraX(), monster.y - monster.getHeight() - AppHelper.getCameraY(), monster.getWidth(), monster.getHeight())) {
                Actor.player.targetCharacter = monster;
                AppContext.startAttack();
            }
        }
        if (FrameRenderer.keyStates[5] && Actor.player.targetCharacter != null) {
            SynchronizedList target = new SynchronizedList(null);
            target.addElement(Actor.player.targetCharacter);
            CallGuards.moveRecord(StaticHelpers.getOwner(), target, new SynchronizedList(null), 1);
        }
    }

    @Override
    public void update() {
        GameUpdater.stepAnimation();
        GameView2 list = GameView2.instance;
        list.pending = list.ready && list.focusIndex >= 0 ? (BattleListener) list.records.elementAt(list.focusIndex) : null;
        Shooter stick = AppUtils.getMainShooter();
        boolean shown = FrameRenderer.currentScreen == this; // a round (GameView) over the world takes the touches and sets the camera itself
        if (shown && (!game.GameView.pressed || !stick.touching)) list.tick(); // a touch that the stick holds stays the stick's: the list starts no drag for it
        if (list.ready) list.advance();
        if (list.ready && list.refreshNeeded && !list.canScroll()) list.release(); // dismissed and slid out: the arrows walk again
        if (shown && game.GameView.pressed && !GameView2.isDragging(list)) {
            stick.update();
        } else {
            stick.touching = false;
        }
        Actor.player.updateMovement();
        for (int i = 0; i < OverlayController.records.size(); i++) {
            ObjectAccessors.updateFighterGuarded(OverlayController.records.elementAt(i));
        }
        for (int i = OrbitSprite.sprites.size() - 1; i >= 0; i--) {
            ((OrbitSprite) OrbitSprite.sprites.elementAt(i)).update();
        }
        if (ObjectAccessors.scannerActiveOrFalse()) TargetScanner.scan();
        ItemDispatcher.processAll();
        HudRenderer.updateTracking();
        OverlayController.tick();
        AppUtils.tickStatus();
        MoveController.update();
        GameLoop.instance.processFrame();
        GameLoop.instance.stepPositions();
        for (int i = TimerWidget.primaryTimers.size() - 1; i >= 0; i--) ((TimerWidget) TimerWidget.primaryTimers.elementAt(i)).update();
        if (shown) LevelRenderer.follow(Actor.player.x, Actor.player.y);
    }

    @Override
    public void draw(CanvasWrapper canvas) {
        SupportUtils.translate(canvas, -CallGuards.getCameraX(), -AppHelper.getCameraY()); // the map and what stands on it, through the camera
        LevelRenderer.drawLevel(canvas);
        LevelRenderer.drawTileEffects(canvas);
        for (int i = 0; i < OrbitSprite.sprites.size(); i++) {
            ((OrbitSprite) OrbitSprite.sprites.elementAt(i)).render(canvas);
        }
        for (int i = 0; i < OverlayController.records.size(); i++) {
            AppUtils.drawFighter(OverlayController.records.elementAt(i), canvas);
        }
        for (int i = 0; i < OverlayController.targets.size(); i++) {
            ((Actor) OverlayController.targets.elementAt(i)).draw(canvas);
        }
        Actor.player.draw(canvas);
        for (int i = 0; i < ItemDispatcher.sprites.size(); i++) {
            Dispatch.dispatch(ItemDispatcher.sprites.elementAt(i), canvas);
        }
        CallGuards.resetTranslate(canvas);
        HudRenderer.drawHud(canvas, Actor.player.x, Actor.player.y);
        GameLoop.instance.draw(canvas);
        for (int i = 0; i < TimerWidget.primaryTimers.size(); i++) ((TimerWidget) TimerWidget.primaryTimers.elementAt(i)).drawLabel(canvas, 16 + i * 32, 16);
        AppUtils.getMainShooter().draw(canvas);
        if (GameView2.instance.ready) GameView2.instance.draw(canvas);
        super.draw(canvas);
    }
}
