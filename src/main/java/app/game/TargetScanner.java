package app.game;

import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.CallGuards;

import app.util.SafeCalls;
import app.util.ObjectAccessors;
import app.util.AppUtils;

public class TargetScanner {
    public static boolean searching;
    public static boolean scanned;
    public static Object moveCommand;

    // Returns true only when no sprite owned by the hero (or unowned) was found.
    public static boolean scan() {
        boolean z = false;
        int i = 0;
        while (true) {
            if (i >= ObjectAccessors.size(ObjectAccessors.getOrbitSprites())) {
                z = true;
                break;
            }
            OrbitSprite orbitSprite = (OrbitSprite) AppHelper.getAt(ObjectAccessors.getOrbitSprites(), i);
            if (SupportUtils.getOwnerId(orbitSprite) == AppUtils.getHeroId() || SupportUtils.getOwnerId(orbitSprite) == -1) {
                AppUtils.getHero().destination = new Bounds(AppHelper.getSpriteX(orbitSprite), ObjectAccessors.getSpriteY(orbitSprite));
                AppUtils.getHero().targetSprite = orbitSprite;
                StaticHelpers.getPlayer().destination = new Bounds(AppHelper.getSpriteX(SafeCalls.getSprite(StaticHelpers.getPlayer())), ObjectAccessors.getSpriteY(SafeCalls.getSprite(StaticHelpers.getPlayer())));
                int dx = Dispatch.abs(AppContext.getX(StaticHelpers.getPlayer()) - AppHelper.getSpriteX(SafeCalls.getSprite(StaticHelpers.getPlayer())));
                int dy = Dispatch.abs(ObjectAccessors.getY(StaticHelpers.getPlayer()) - ObjectAccessors.getSpriteY(SafeCalls.getSprite(StaticHelpers.getPlayer())));
                if (dx > 40 || dy >= 40) {
                    AppHelper.execute(GameHelpers.getMoveCommand());
                } else {
                    CallGuards.sendAction(AppHelper.getActionHandler(), AppHelper.getPosition(SafeCalls.getSprite(StaticHelpers.getPlayer())));
                }
                return z;
            } else {
                i++;
            }
        }
        return z;
    }
}
