package game;

import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.MainActivity;

import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.game.ConnectionListener;
import app.game.FrameRenderer;
import app.game.MessageSender;
import app.game.Packet;
import app.game.PlayerState;
import app.game.TimeFormat;
import app.game.WorldScreen;
import app.util.AppUtils;
import app.util.ObjectAccessors;
import app.util.SafeCalls;

import java.io.IOException;
import app.game.GameBoard;
import app.game.GameScreen2;
import app.game.GameScreen6;
import app.game.MainMenu;
import app.game.MainMenuScreen;
import app.game.TileGroup;

/**
 * The connection's listener: hands each server message, by its kind in MessageSender's table, to
 * the code that reads it, and lets a link that failed or closed go, so that the next login
 * connects again.
 */
public class PacketHandler implements ConnectionListener {

    public static void handle(Packet packet) {
        RequestSender.lastReceiveTime = System.currentTimeMillis();
        // A message that ends early is logged and dropped.
        try {
            switch (Dispatch.typeOf(packet)) {
                case MessageSender.REFUSED:
                    FrameRenderer.loginDeadline = 0;
                    FrameRenderer.scene.cancelMatch();
                    AppUtils.showMessage(AppContext.readString(Dispatch.getInput(packet)));
                    break;
                case MessageSender.ACCEPTED:
                    FrameRenderer.loginDeadline = 0;
                    FrameRenderer.activeDialog = null;
                    FrameRenderer.scene.cancelMatch();
                    break;
                case MessageSender.TEXT:
                    String line = AppContext.readString(Dispatch.getInput(packet));
                    PlayerState.processMessage(line);
                    app.game.GameLoop.instance.handleCommand(line, 0);
                    break;
                case MessageSender.PARTS:
                    TileGroup.readAll(Dispatch.getInput(packet));
                    break;
                case MessageSender.CHARACTERS:
                    MainMenuScreen.show(Dispatch.getInput(packet));
                    break;
                case MessageSender.UNITS:
                    GameScreen2.open(Dispatch.getInput(packet));
                    break;
                case MessageSender.TRAVEL:
                    GameScreen6.start(Dispatch.getInput(packet));
                    break;
                case MessageSender.BOARD:
                    GameBoard.open(Dispatch.getInput(packet));
                    break;
                case MessageSender.FORM:
                    MainMenu.open(Dispatch.getInput(packet));
                    break;
                case MessageSender.MINI_GAME:
                    app.game.GameView.read(Dispatch.getInput(packet));
                    break;
                case MessageSender.COMMANDS:
                    WorldScreen.commands(Dispatch.getInput(packet));
                    break;
                case MessageSender.SETTING:
                    MainActivity.onLoad(packet);
                    break;
                case MessageSender.RECORD:
                    TimeFormat.readRecord(packet);
                    break;
                case MessageSender.WORLD:
                    SafeCalls.goTo(new WorldScreen(Dispatch.getInput(packet)));
                    break;
                case MessageSender.INVENTORY:
                    WorldScreen.inventory(Dispatch.getInput(packet));
                    break;
                case MessageSender.DROP:
                    WorldScreen.drop(Dispatch.getInput(packet));
                    break;
                case MessageSender.PICKUP:
                    WorldScreen.pickup(Dispatch.getInput(packet));
                    break;
                case MessageSender.HIT:
                    WorldScreen.hit(Dispatch.getInput(packet));
                    break;
                case MessageSender.SKILL:
                    WorldScreen.skill(Dispatch.getInput(packet));
                    break;
                case MessageSender.TILES:
                    WorldScreen.tiles(Dispatch.getInput(packet));
                    break;
            }
        } catch (IOException e) {
            AppContext.logError(e);
        }
    }

    public void setOpen(boolean open) {
        if (!open) ObjectAccessors.disconnectProxyGuarded();
    }

    public void setEnabled(boolean enabled) {
    }

    public void bindBuffer(Packet packet) {
        GameHelpers.handlePacket(packet);
    }

    public void setClosed(boolean closed) {
        ObjectAccessors.disconnectProxyGuarded();
    }

    public void onConnected(boolean connected) {
    }
}
