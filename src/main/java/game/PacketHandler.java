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
                try {
                    TileGroup.readAll(Dispatch.getInput(packet));
                } catch (IOException e) {
                    AppContext.logError(e);
                }
                break;
            case MessageSender.CHARACTERS:
                try {
                    MainMenuScreen.show(Dispatch.getInput(packet));
                } catch (IOException e) {
                    AppContext.logError(e);
                }
                break;
            case MessageSender.UNITS:
                try {
                    GameScreen2.open(Dispatch.getInput(packet));
                } catch (IOException e) {
                    AppContext.logError(e);
                }
                break;
            case MessageSender.TRAVEL:
                try {
                    GameScreen6.start(Dispatch.getInput(packet));
                } catch (IOException e) {
                    AppContext.logError(e);
                }
                break;
            case MessageSender.BOARD:
                try {
                    GameBoard.open(Dispatch.getInput(packet));
                } catch (IOException e) {
                    AppContext.logError(e);
                }
                break;
            case MessageSender.FORM:
                try {
                    MainMenu.open(Dispatch.getInput(packet));
                } catch (IOException e) {
                    AppContext.logError(e);
                }
                break;
            case MessageSender.MINI_GAME:
                try {
                    app.game.GameView.read(Dispatch.getInput(packet));
                } catch (IOException e) {
                    AppContext.logError(e);
                }
                break;
            case MessageSender.COMMANDS:
                try {
                    WorldScreen.commands(Dispatch.getInput(packet));
                } catch (IOException e) {
                    AppContext.logError(e);
                }
                break;
            case MessageSender.SETTING:
                MainActivity.onLoad(packet);
                break;
            case MessageSender.RECORD:
                TimeFormat.readRecord(packet);
                break;
            case MessageSender.WORLD:
                try {
                    SafeCalls.goTo(new WorldScreen(Dispatch.getInput(packet)));
                } catch (IOException e) {
                    AppContext.logError(e);
                }
                break;
            case MessageSender.INVENTORY:
                try {
                    WorldScreen.inventory(Dispatch.getInput(packet));
                } catch (IOException e) {
                    AppContext.logError(e);
                }
                break;
            case MessageSender.DROP:
                try {
                    WorldScreen.drop(Dispatch.getInput(packet));
                } catch (IOException e) {
                    AppContext.logError(e);
                }
                break;
            case MessageSender.PICKUP:
                try {
                    WorldScreen.pickup(Dispatch.getInput(packet));
                } catch (IOException e) {
                    AppContext.logError(e);
                }
                break;
            case MessageSender.HIT:
                try {
                    WorldScreen.hit(Dispatch.getInput(packet));
                } catch (IOException e) {
                    AppContext.logError(e);
                }
                break;
            case MessageSender.SKILL:
                try {
                    WorldScreen.skill(Dispatch.getInput(packet));
                } catch (IOException e) {
                    AppContext.logError(e);
                }
                break;
            case MessageSender.TILES:
                try {
                    WorldScreen.tiles(Dispatch.getInput(packet));
                } catch (IOException e) {
                    AppContext.logError(e);
                }
                break;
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
