package game;

import app.game.MessageSender;

/**
 * Sends requests to the server through the main connection, as MessageSender does. A message whose
 * command the callers do not give takes it from MessageSender's table of message kinds.
 */
public class RequestSender extends MessageSender {
    public static long lastReceiveTime;

    public void sendAction(byte source, int level, byte subtype, int code, int amount) {
        post(ACTION, out -> {
            out.writeByte(source);
            out.writeInt(level);
            out.writeByte(subtype);
            out.writeInt(code);
            out.writeInt(amount);
        });
    }

    public void sendIntCommand(byte group, byte command, int value) {
        post(group, out -> {
            out.writeByte(command);
            out.writeInt(value);
        });
    }

    public void sendShortCommand(byte group, byte command, short value) {
        post(group, out -> {
            out.writeByte(command);
            out.writeShort(value);
        });
    }

    public void sendSelection(byte selection) {
        post(SELECTION, out -> out.writeByte(selection));
    }

    public void sendMode(byte mode) {
        post(MODE, out -> out.writeByte(mode));
    }

    public void requestRefresh() {
        send(REFRESH);
    }

    public void requestStatus() {
        send(STATUS);
    }

    public void requestList() {
        send(LIST);
    }
}
