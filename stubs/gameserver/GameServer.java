package gameserver;

import app.game.MessageSender;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the game server, which cannot be had: a plain server that lets the client run. It
 * listens on 127.0.0.1 at the port given (default 14445, the client's own default), gives each
 * client that says hello a fresh non-zero XOR key, reads every client message field by field (the
 * kinds are MessageSender's table), keeps accounts and characters in memory, and answers with the
 * message that the client's next step reads. Start it with
 * {@code java -cp target/classes:target/test-classes gameserver.GameServer [port]}.
 */
public class GameServer implements Runnable {
    /** A client message as read: its kind and its fields in order. */
    public record Received(byte kind, List<Object> fields) {}

    public final Map<String, String> accounts = new ConcurrentHashMap<>();
    public final Map<String, List<String>> characters = new ConcurrentHashMap<>();
    public final List<Received> received = new CopyOnWriteArrayList<>();
    /** The key given to the latest client. */
    public volatile byte[] key;
    private final ServerSocket server;
    private final SecureRandom random = new SecureRandom();

    public GameServer(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    public static void main(String[] args) throws IOException {
        GameServer server = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 14445);
        System.out.println("Stand-in game server on 127.0.0.1:" + server.port());
        server.run();
    }

    public int port() {
        return server.getLocalPort();
    }

    public void close() throws IOException {
        server.close();
    }

    @Override
    public void run() {
        while (!server.isClosed()) {
            try {
                Link link = new Link(server.accept());
                new Thread(link::serve).start();
            } catch (IOException e) {
                if (!server.isClosed()) e.printStackTrace();
            }
        }
    }

    /** The fields of each client message kind, as MessageSender writes them: U UTF, B byte, S short, I int. */
    static String fields(byte kind) {
        switch (kind) {
            case MessageSender.KEY: case MessageSender.EVENT: case MessageSender.SIGNAL: case MessageSender.TIME_UP: return "";
            case MessageSender.CHECK: return "IBI";
            case MessageSender.NAME: return "U";
            case MessageSender.CODED_TEXT: return "UI";
            case MessageSender.PAIR: return "BBU";
            case MessageSender.PLAYER_NAME: case MessageSender.PURCHASE: return "UUUB";
            case MessageSender.FLAG: return "B";
            case MessageSender.ENTRY: return "IUI";
            case MessageSender.LOGIN: return "UUUUU";
            case MessageSender.RESULT: return "BB";
            case MessageSender.TARGET: return "II";
            case MessageSender.POSITION: return "SII";
            default: return null;
        }
    }

    interface Body {
        void write(DataOutputStream out) throws IOException;
    }

    /** One client: its streams, its key once given, the read and write places in the key, and its account. */
    private class Link {
        final Socket socket;
        final DataInputStream in;
        final DataOutputStream out;
        byte[] key;
        int readIndex;
        int writeIndex;
        String account;

        Link(Socket socket) throws IOException {
            this.socket = socket;
            in = new DataInputStream(socket.getInputStream());
            out = new DataOutputStream(socket.getOutputStream());
        }

        void serve() {
            try (socket) {
                while (true) {
                    byte kind = read();
                    byte[] body = new byte[(read() & 255) << 8 | read() & 255];
                    for (int i = 0; i < body.length; i++) body[i] = read();
                    handle(decode(kind, new DataInputStream(new java.io.ByteArrayInputStream(body)), body));
                }
            } catch (IOException e) {
                // the client went away
            }
        }

        byte read() throws IOException {
            byte b = in.readByte();
            return key == null ? b : (byte) (b ^ key[readIndex++ % key.length]);
        }

        Received decode(byte kind, DataInputStream body, byte[] raw) throws IOException {
            String layout = fields(kind);
            List<Object> fields = new ArrayList<>();
            if (layout == null) fields.add(raw);
            for (char c : (layout == null ? "" : layout).toCharArray()) {
                fields.add(c == 'U' ? body.readUTF() : c == 'B' ? body.readByte() : c == 'S' ? body.readShort() : (Object) body.readInt());
            }
            Received message = new Received(kind, fields);
            received.add(message);
            return message;
        }

        void handle(Received message) throws IOException {
            List<Object> f = message.fields();
            switch (message.kind()) {
                case MessageSender.KEY:
                    giveKey();
                    break;
                case MessageSender.LOGIN:
                case MessageSender.PLAYER_NAME:
                    login((String) f.get(0), (String) f.get(1));
                    break;
                case MessageSender.ENTRY:
                    if (account != null) characters.get(account).add((String) f.get(1));
                    break;
            }
        }

        /** Sent in the clear: the key's length, its bytes chained as the client unchains them, a title, a version. */
        void giveKey() throws IOException {
            byte[] k = new byte[6];
            for (int i = 0; i < k.length; i++) {
                do k[i] = (byte) random.nextInt(); while (k[i] == 0);
            }
            send(MessageSender.KEY, o -> {
                o.writeByte(k.length);
                for (int i = 0; i < k.length; i++) o.writeByte(i == 0 ? k[0] : k[i] ^ k[i - 1]);
                o.writeUTF("Stand-in game server");
                o.writeInt(1);
            });
            key = k;
            GameServer.this.key = k;
        }

        /** A new name registers; a known name with another password is refused with a text the client shows. */
        void login(String name, String password) throws IOException {
            String known = accounts.putIfAbsent(name, password);
            if (known != null && !known.equals(password)) {
                send(MessageSender.REFUSED, o -> o.writeUTF("Wrong password for " + name));
                return;
            }
            characters.putIfAbsent(name, new CopyOnWriteArrayList<>());
            account = name;
            send(MessageSender.ACCEPTED, o -> { });
        }

        void send(byte kind, Body body) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            body.write(new DataOutputStream(bytes));
            byte[] b = bytes.toByteArray();
            byte[] frame = new byte[b.length + 3];
            frame[0] = kind;
            frame[1] = (byte) (b.length >> 8);
            frame[2] = (byte) b.length;
            System.arraycopy(b, 0, frame, 3, b.length);
            for (int i = 0; key != null && i < frame.length; i++) frame[i] ^= key[writeIndex++ % key.length];
            out.write(frame);
            out.flush();
        }
    }
}
