package app.game;

import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.CallGuards;

import app.util.SafeCalls;
import app.util.ObjectAccessors;
import app.util.AppUtils;

public class MoveController {

    public static boolean blocked;
    public static boolean canMove;
    public static int mapId;
    public static boolean moving;
    public static int step;
    private static final short[] encodedTable = {(short) 1687, (short) 1684, (short) 1676, (short) 1724, (short) 1673, (short) 1690, (short) 1675, (short) 1683, (short) 1682, (short) 1688, (short) 1827, (short) 1824, (short) 1848, (short) 1800, (short) 1853, (short) 1838, (short) 1855, (short) 1831, (short) 1830, (short) 1836};
    public static boolean enabled = true;
    public static int baseValue = 103135200;

    // Hands out the encoded string table only while the state check passes.
    public static short[] getEncodedTable() {
        if (GameHelpers.checkState() >= 0) {
            return encodedTable;
        }
        return null;
    }

    public static int getMapId() {
        return Dispatch.getMapId();
    }

    public static void update() {
        if (CallGuards.getSetting(SafeCalls.decode(getEncodedTable(), 0, 10, 1787)) != 1) {
            GameHelpers.putSetting(CallGuards.decode(getEncodedTable(), 10, 10, 1871), 1);
        }
        AppUtils.getHero().state = 8;
        AppUtils.refreshHero();
        // Every 20 ticks nudge the player up and back down, sending the position each time.
        if (SupportUtils.getTick() % 20 == 0 && AppUtils.canMove()) {
            Actor player = StaticHelpers.getPlayer();
            player.y = ObjectAccessors.getY(player) - 50;
            Dispatch.sendPosition(StaticHelpers.getSession());
            Actor player1 = StaticHelpers.getPlayer();
            player1.y = ObjectAccessors.getY(player1) + 50;
            Dispatch.sendPosition(StaticHelpers.getSession());
        }
    }

    public static void showMessage(String str) {
        AppUtils.showMessage(str);
    }

    public static String destination;

    public static void moveTo(String target) {
        destination = target;
        moving = true;
    }

    public static void refreshHero() {
        Actor hero = AppUtils.getHero();
        if (hero != null) hero.dirty = true;
    }

    public static void reset() {
        destination = null;
        moving = false;
        step = 0;
    }

    public static void stop() {
        moving = false;
    }
}
