package app.game;

import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.CallGuards;

import app.util.ObjectAccessors;
import app.util.AppUtils;

import java.util.Vector;

public class NearestTargetFinder {

    public static Vector characters;
    public static void findTarget() {
        for (int i = 0; i < ObjectAccessors.size(StaticHelpers.getCharacters()); i++) {
            Character ch = (Character) AppHelper.getAt(StaticHelpers.getCharacters(), i);
            if ((Dispatch.abs(CallGuards.getPlayerX() - AppContext.getCharacterX(ch)) <= 300 && Dispatch.abs(StaticHelpers.getPlayerY() - StaticHelpers.getCharacterY(ch)) <= 300) && ObjectAccessors.getType(ch) != 0 && ObjectAccessors.getType(ch) != 1 && AppUtils.getHealth(ch) > 0 && !AppHelper.isProtected(ch)) {
                StaticHelpers.getPlayer().targetCharacter = ch;
                AppContext.startAttack();
                return;
            }
        }
    }

    public static void startAttack() {
        Actor player = StaticHelpers.getPlayer();
        if (player != null) player.attacking = true;
    }
}
