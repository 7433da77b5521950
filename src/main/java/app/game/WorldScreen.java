package app.game;

import java.io.DataInputStream;
import java.io.IOException;

import app.util.AppUtils;
import app.util.ObjectAccessors;

/**
 * The game world, opened by the server's WORLD message once the chosen character enters the
 * game: the map, the player and the figures on it, their effects, the HUD and the stick. Its frame
 * runs the first commit's hooks for these and adds nothing of its own.
 */
public class WorldScreen extends GameScreen {

    /** Takes the world from the server's message: the player, the map and the monsters on it. */
    public WorldScreen(DataInputStream in) throws IOException {
        TrigUtil.initTables();
        SpriteLoader.init();
        Actor.player = new SpriteTween();
        Actor.player.name = in.readUTF();
        Actor.player.frame = in.readShort();
        Actor.player.setPosition(in.readShort(), in.readShort(), 1);
        Actor.player.health = Actor.player.maxHealth = in.readInt();
        LevelRenderer.currentCode = in.readShort();
        OverlayController.records.removeAllElements();
        for (int i = in.readShort(); i > 0; i--) {
            new Fighter(in.readShort(), in.readShort(), in.readShort(), 0, in.readInt(), in.readInt(), 0);
        }
        Shooter.enabled = 1;
        Shooter.gameActive = true;
        FrameRenderer.battleScreen = this;
    }

    @Override
    public void load() {
        LevelRenderer.loadLevel(LevelRenderer.currentCode);
        LevelRenderer.loadSprites();
        LevelRenderer.loadImages();
    }

    @Override
    public void update() {
        AppUtils.renderLevel();
        GameUpdater.stepAnimation();
        Shooter stick = AppUtils.getMainShooter();
        if (game.GameView.pressed) {
            stick.update();
        } else {
            stick.touching = false;
        }
        Actor.player.updateMovement();
        for (int i = 0; i < OverlayController.records.size(); i++) {
            ObjectAccessors.updateFighterGuarded(OverlayController.records.elementAt(i));
        }
    }

    @Override
    public void draw(CanvasWrapper canvas) {
        LevelRenderer.drawLevel(canvas);
        LevelRenderer.drawTileEffects(canvas);
        for (int i = 0; i < OverlayController.records.size(); i++) {
            AppUtils.drawFighter(OverlayController.records.elementAt(i), canvas);
        }
        Actor.player.draw(canvas);
        AppUtils.getMainShooter().draw(canvas);
        super.draw(canvas);
    }
}
