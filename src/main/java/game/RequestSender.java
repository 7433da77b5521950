package game;

import java.io.DataOutputStream;
import java.io.IOException;
import app.game.MessageSender;
import app.game.Packet;
import app.game.ProxyConnection;

/**
 * Sends requests to the server through the main connection. A message whose command the callers do
 * not give takes it from MessageSender's table of message kinds.
 */
public class RequestSender {
    public static long lastSendTime;
    public static long lastReceiveTime;

    void send(Packet packet) {
        ProxyConnection.getInstance().send(packet);
        lastSendTime = System.currentTimeMillis();
    }

    public void sendAction(byte source, int level, byte subtype, int code, int amount) {
        Packet packet = new Packet(MessageSender.ACTION);
        DataOutputStream out = packet.getDataOutput();
        try {
            out.writeByte(source);
            out.writeInt(level);
            out.writeByte(subtype);
            out.writeInt(code);
            out.writeInt(amount);
        } catch (IOException e) {
            return;
        }
        send(packet);
    }

    public void sendIntCommand(byte group, byte command, int value) {
        Packet packet = new Packet(group);
        DataOutputStream out = packet.getDataOutput();
        try {
            out.writeByte(command);
            out.writeInt(value);
        } catch (IOException e) {
            return;
        }
        send(packet);
    }

    public void sendShortCommand(byte group, byte command, short value) {
        Packet packet = new Packet(group);
        DataOutputStream out = packet.getDataOutput();
        try {
            out.writeByte(command);
            out.writeShort(value);
        } catch (IOException e) {
            return;
        }
        send(packet);
    }

    public void sendText(String text) {
        Packet packet = new Packet(MessageSender.TEXT);
        try {
            packet.getDataOutput().writeUTF(text);
        } catch (IOException e) {
            return;
        }
        send(packet);
    }

    public void sendByte(byte value) {
        sendOne(MessageSender.BYTE, value);
    }

    public void sendSelection(byte selection) {
        sendOne(MessageSender.SELECTION, selection);
    }

    public void sendMode(byte mode) {
        sendOne(MessageSender.MODE, mode);
    }

    public void sendValue(int value) {
        Packet packet = new Packet(MessageSender.VALUE);
        try {
            packet.getDataOutput().writeInt(value);
        } catch (IOException e) {
            return;
        }
        send(packet);
    }

    public void requestRefresh() {
        send(new Packet(MessageSender.REFRESH));
    }

    public void requestStatus() {
        send(new Packet(MessageSender.STATUS));
    }

    public void requestList() {
        send(new Packet(MessageSender.LIST));
    }

    void sendOne(byte type, byte value) {
        Packet packet = new Packet(type);
        try {
            packet.getDataOutput().writeByte(value);
        } catch (IOException e) {
            return;
        }
        send(packet);
    }
}
