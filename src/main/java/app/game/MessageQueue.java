package app.game;

import java.util.Vector;

public class MessageQueue {
    public final Vector<Message> messages = new Vector<>();

    public void post(Message message) {
        messages.addElement(message);
    }
}
