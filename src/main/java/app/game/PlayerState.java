package app.game;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.StringDecoderE;
import app.dispatch.CallGuards;

import app.util.ObjectAccessors;
import app.util.AppUtils;

public class PlayerState {
    public static PlayerState instance = new PlayerState();
    public static Character target;
    public static Player rival;
    public static int lastCommand;
    public int posX;
    public int posY;
    public int maxStat;
    public int hpMax;
    public int stat;
    public boolean canFire;
    private static final short[] encodedTable = {(short) 3009, (short) 2594, (short) 2994, (short) 3042, (short) 3066, (short) 5495, (short) 2994, (short) 2611, (short) 3067, (short) 2994, (short) 3057, (short) 3066, (short) 3069, (short) 2994, (short) 3057, (short) 3069, (short) 3068, (short) 2994, (short) 2691, (short) 5439, (short) 3047, (short) 2994, (short) 3046, (short) 3066, (short) 5429, (short) 3068, (short) 259, (short) 305, (short) 319, (short) 368, (short) 291, (short) 224, (short) 368, (short) 288, (short) 312, (short) 8117, (short) 368, (short) 315, (short) 312, (short) 420, (short) 318, (short) 311};

    // Hands out the encoded string table only while the state check passes.
    public static short[] getEncodedTable() {
        if (StringDecoderE.checkState() >= 0) {
            return encodedTable;
        }
        return null;
    }

    public static ItemEntry[] getItems() {
        return AppUtils.getItems(AppUtils.getHero());
    }

    public static ItemEntry[] getInventory() {
        return SupportUtils.getInventory(AppUtils.getHero());
    }

    public static ItemEntry[] getBattleItems() {
        return SharedHelpers.getItems(AppUtils.getHero());
    }

    public static long getCoins() {
        return ObjectAccessors.getCoins(AppUtils.getHero());
    }

    public static long getCoinLimit() {
        return ObjectAccessors.getCoins(Dispatch.getRival());
    }

    public static int getCount() {
        return AppContext.getX(AppUtils.getHero());
    }

    public static int getValue() {
        return ObjectAccessors.getY(AppUtils.getHero());
    }

    public static int getRank() {
        return SupportUtils.getRank(AppUtils.getHero());
    }

    public static int getStage() {
        return AppContext.getStage(AppUtils.getHero());
    }

    public static int getScore() {
        return StaticHelpers.getScore(AppUtils.getHero());
    }

    public static int getSlot() {
        return GameHelpers.getSlot(AppUtils.getGameState());
    }

    public static long getTime() {
        return GameHelpers.getTime(AppUtils.getGameState());
    }

    public static Actor getActor() {
        return StaticHelpers.getPlayer();
    }

    public static Character getTargetActor() {
        return target;
    }

    public static CountdownView getCountdown() {
        return GameHelpers.getCountdown(AppUtils.getHero());
    }

    public static int getFlag() {
        return Dispatch.getFlag(AppUtils.getHero());
    }

    public static void processMessage(String message) {
        if (StaticHelpers.matches(message, AppUtils.decode(getEncodedTable(), 0, 26, 2962))) {
            CallGuards.onFirstCommand();
        }
        if (AppContext.matchesText(message, AppHelper.decode(getEncodedTable(), 26, 16, 336))) {
            Dispatch.onSecondCommand();
        }
    }

    public static void onFirstCommand() {
        lastCommand = 1;
    }

    public static void onSecondCommand() {
        lastCommand = 2;
    }
}
