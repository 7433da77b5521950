package gameserver;

import app.game.GameScreen5;
import app.game.MessageSender;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the game server, which cannot be had: a plain server that lets the client run. It
 * listens on 127.0.0.1 at the port given (default 14445, the client's own default), gives each
 * client that says hello a fresh non-zero XOR key, reads every client message field by field (the
 * kinds are MessageSender's table), keeps accounts, characters and one world (its map, monsters,
 * other players, items on the ground and the player's inventory) in memory, and answers with the
 * message that the client's next step reads. Start it with
 * {@code java -cp target/classes:target/test-classes gameserver.GameServer [port]}; each line typed
 * on its standard input is a command (see {@link #CONSOLE}) that sends the latest client a screen.
 */
public class GameServer implements Runnable {
    /** A client message as read: its kind and its fields in order. */
    public record Received(byte kind, List<Object> fields) {}
    /** A character: its kind (the row chosen at creation), name, the three figure parts and level. */
    public record Hero(int kind, String name, int head, int body, int legs, long level) {}
    /** A unit of the unit list. */
    public record Unit(int id, int kind, String name, String tag, int level, int grade, int health, int mostHealth, int value, boolean owned) {}
    /** A battle command: its label, its type and how many times it runs. */
    public record Command(String label, int type, int count) {}

    public final Map<String, String> accounts = new ConcurrentHashMap<>();
    public final Map<String, List<Hero>> characters = new ConcurrentHashMap<>();
    /**
     * The figure parts that characters are drawn from: two poses (eyes open, eyes shut) of the
     * head, body and legs, each {piece, dx, dy}, and the part groups, one for each part id that
     * character creation offers (up to 64), here all one look of three pieces {sprite, dx, dy}.
     */
    public final int[][][] poses = {{{0, 0, 40}, {0, 0, 20}, {0, 0, 0}}, {{1, 0, 40}, {0, 0, 20}, {0, 0, 0}}};
    public final int[][] pieces = {{101, 0, 0}, {102, 0, 0}, {101, 0, 0}};
    public final int groups = 65;
    /** The grid chooser's labels and their flags. */
    public final Map<String, Integer> board = new java.util.LinkedHashMap<>();
    {
        board.put("North", 0);
        board.put("East", 1);
        board.put("South", 1);
        board.put("West", 0);
    }
    /** What may speed a travel up. */
    public final List<String> boosts = new CopyOnWriteArrayList<>(List.of("Capsule", "Cloud"));
    /** The mini-game's items, its price per extra pick, the item whose amount gives the free picks, and what the picks reveal. */
    public final List<Integer> prizes = new CopyOnWriteArrayList<>(List.of(101, 102, 103, 104, 105, 106, 107));
    public int price = 5;
    public int ticket = 381;
    public final List<Integer> rewards = new CopyOnWriteArrayList<>(List.of(102, 104));
    /** The player's gold and gems. */
    public int gold;
    public int gems;
    /** The battle commands that the world offers. */
    public final List<Command> commands = new CopyOnWriteArrayList<>(List.of(new Command("Punch", 300, 1),
            new Command("Kick", 301, 2), new Command("Ki blast", 302, 3), new Command("Guard", 303, 1)));
    /** The units that the unit list shows. */
    public final List<Unit> units = new CopyOnWriteArrayList<>(List.of(new Unit(1, 1, "Saibaman", "Red", 3, 1, 15, 20, 100, true),
            new Unit(2, 2, "Scout", "Blue", 5, 2, 30, 30, 250, false), new Unit(3, 1, "Warrior", "Gold", 8, 4, 40, 50, 600, true)));
    /** The latest client. */
    private volatile Link client;
    public final List<Received> received = new CopyOnWriteArrayList<>();
    /** The world a character enters: its map, where a character starts, and the monsters on it. */
    public int mapCode = 1;
    public int look = 1;
    public int startX = 48;
    public int startY = 72;
    public int health = 100;
    /** The rules of the map's tiles: each the flags (0x20 an animated tile, 0x40 a tile effect), then the tile ids they go on. */
    public final List<int[]> tileRules = List.of(new int[] {0x20, 2}, new int[] {0x40, 3});
    /** Each monster: id, kind, x, y, health, power, the skill it strikes back with, and its full health, which it stands again with some seconds after it falls. */
    public final List<int[]> monsters = new CopyOnWriteArrayList<>(List.of(new int[] {7, 2, 80, 72, 30, 5, 2, 30}));
    public int respawnSeconds = 5;
    /** The other players in the world: id, look, x, y, and their names. */
    public final List<int[]> others = List.of(new int[] {2, 1, 200, 96});
    public final List<String> otherNames = List.of("Rival");
    /** What the player's attack takes from a monster's health. */
    public int power = 10;
    /** The player's items by slot, the effects on the player (each with the time it ends), the effect that each item gives, and for how long. */
    public final List<Integer> items = new CopyOnWriteArrayList<>(List.of(381));
    public final Map<Integer, Long> effects = new ConcurrentHashMap<>();
    public int effectSeconds = 90;
    /** Items on the ground: owner (-1 none), kind, item, sprite, x, y; a fallen monster leaves item 381 where it fell. */
    public final List<int[]> drops = new CopyOnWriteArrayList<>(List.of(new int[] {-1, 2, 385, 2, 60, 72}));
    public static final Map<Integer, Integer> EFFECTS = Map.of(385, 2760, 382, 2755, 383, 2756, 381, 2754, 384, 2757, 764, 7149);
    /** The key given to the latest client. */
    public volatile byte[] key;
    private final ServerSocket server;
    private final SecureRandom random = new SecureRandom();

    public GameServer(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    /** The console's commands, each sent to the latest client. */
    static final String CONSOLE = "Commands, each sent to the latest client: units | travel MODE (0, 1) | board"
            + " | form VARIANT (0, 1, 2) | minigame DIFFICULTY (0 gold, 1 gems) | say TEXT";

    public static void main(String[] args) throws IOException {
        GameServer server = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 14445);
        System.out.println("Stand-in game server on 127.0.0.1:" + server.port());
        new Thread(server).start();
        System.out.println(CONSOLE);
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = console.readLine()) != null; ) {
            String[] word = line.trim().split(" ", 2);
            String rest = word.length > 1 ? word[1] : "";
            try {
                if (server.client == null && word[0].matches("units|travel|board|form|minigame|say")) {
                    System.out.println("No client has connected yet");
                    continue;
                }
                switch (word[0]) {
                    case "units": server.showUnits(); break;
                    case "travel": server.travel(Integer.parseInt(rest)); break;
                    case "board": server.showBoard(); break;
                    case "form": server.showForm(Integer.parseInt(rest)); break;
                    case "minigame": server.miniGame(Integer.parseInt(rest)); break;
                    case "say": server.say(rest); break;
                    default: System.out.println(CONSOLE);
                }
            } catch (NumberFormatException e) {
                System.out.println(CONSOLE);
            } catch (IOException e) {
                System.out.println("The latest client is gone: " + e.getMessage());
            }
        }
    }

    /** Shows the latest client its unit list: how many units are owned, of how many, and each. */
    public void showUnits() throws IOException {
        client.send(MessageSender.UNITS, o -> {
            o.writeShort((int) units.stream().filter(Unit::owned).count());
            o.writeShort(units.size());
            o.writeShort(units.size());
            for (Unit u : units) {
                o.writeInt(u.id());
                o.writeByte(u.kind());
                o.writeUTF(u.name());
                o.writeUTF(u.tag());
                o.writeInt(u.level());
                o.writeByte(u.grade());
                o.writeInt(u.health());
                o.writeInt(u.mostHealth());
                o.writeInt(u.value());
                o.writeByte(u.owned() ? 1 : 0);
            }
        });
    }

    /** Sends the latest client on a travel, in the mode given, with the server's boosts. */
    public void travel(int mode) throws IOException {
        client.send(MessageSender.TRAVEL, o -> {
            o.writeByte(mode);
            o.writeShort(boosts.size());
            for (String boost : boosts) o.writeUTF(boost);
        });
    }

    /** Shows the latest client the grid chooser with the server's labels. */
    public void showBoard() throws IOException {
        client.send(MessageSender.BOARD, o -> {
            o.writeShort(board.size());
            for (Map.Entry<String, Integer> e : board.entrySet()) {
                o.writeUTF(e.getKey());
                o.writeInt(e.getValue());
            }
        });
    }

    /** Says a line to the latest client, which shows it in the bubble over its player. */
    public void say(String line) throws IOException {
        client.send(MessageSender.TEXT, o -> o.writeUTF(line));
    }

    /** Shows the latest client the two-field form in the variant given. */
    public void showForm(int variant) throws IOException {
        client.send(MessageSender.FORM, o -> o.writeByte(variant));
    }

    /** Starts a round of the mini-game on the latest client, at the difficulty given (0 gold, 1 gems), with the server's prizes. */
    public void miniGame(int difficulty) throws IOException {
        client.send(MessageSender.MINI_GAME, o -> {
            o.writeByte(0);
            o.writeShort(prizes.size());
            for (int prize : prizes) o.writeShort(prize);
            o.writeByte(difficulty);
            o.writeInt(price);
            o.writeShort(ticket);
        });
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

    /**
     * The fields of each client message kind, as MessageSender writes them: U UTF, B byte, S short,
     * I int, L a short count and that many ints.
     */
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
            case MessageSender.ENTER: return "S";
            case MessageSender.ATTACK: return "L";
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
            client = this;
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
                if (c == 'L') {
                    for (int n = body.readShort(); n > 0; n--) fields.add(body.readInt());
                    continue;
                }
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
                    create((Integer) f.get(0), (String) f.get(1), (Integer) f.get(2));
                    break;
                case MessageSender.ENTER:
                    enter((Short) f.get(0));
                    break;
                case MessageSender.ATTACK:
                    for (Object id : f) attack((Integer) id);
                    break;
                case MessageSender.CHECK:
                    use((Byte) f.get(1));
                    break;
                case MessageSender.TARGET:
                    pickup((Integer) f.get(0), (Integer) f.get(1));
                    break;
                case MessageSender.RESULT:
                    result((Byte) f.get(0), (Byte) f.get(1));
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
            send(MessageSender.PARTS, o -> {
                o.writeByte(poses.length);
                for (int[][] pose : poses) {
                    for (int[] part : pose) for (int v : part) o.writeByte(v);
                }
                o.writeShort(groups);
                for (int g = 0; g < groups; g++) {
                    o.writeByte(0);
                    for (int[] piece : pieces) {
                        o.writeShort(piece[0]);
                        o.writeByte(piece[1]);
                        o.writeByte(piece[2]);
                    }
                }
            });
            sendCharacters();
        }

        /** The account's character at the index enters the world: the rules of its map's tiles, then its name, the map, where it stands, the monsters. */
        void enter(int index) throws IOException {
            List<Hero> own = account == null ? List.of() : characters.get(account);
            if (index < 0 || index >= own.size()) return;
            send(MessageSender.TILES, o -> {
                o.writeShort(mapCode);
                o.writeShort(tileRules.size());
                for (int[] rule : tileRules) {
                    o.writeInt(rule[0]);
                    o.writeShort(rule.length - 1);
                    for (int i = 1; i < rule.length; i++) o.writeShort(rule[i]);
                }
            });
            send(MessageSender.WORLD, o -> {
                o.writeUTF(own.get(index).name());
                o.writeShort(look);
                o.writeShort(startX);
                o.writeShort(startY);
                o.writeInt(health);
                o.writeShort(mapCode);
                o.writeShort(monsters.size());
                for (int[] m : monsters) {
                    o.writeInt(m[0]);
                    o.writeShort(m[1]);
                    o.writeShort(m[2]);
                    o.writeShort(m[3]);
                    o.writeInt(m[4]);
                    o.writeInt(m[5]);
                }
                o.writeShort(others.size());
                for (int i = 0; i < others.size(); i++) {
                    o.writeInt(others.get(i)[0]);
                    o.writeUTF(otherNames.get(i));
                    for (int j = 1; j < 4; j++) o.writeShort(others.get(i)[j]);
                }
                inventory(o);
            });
            for (int[] d : drops) drop(d);
            send(MessageSender.COMMANDS, o -> {
                o.writeShort(commands.size());
                for (Command c : commands) {
                    o.writeUTF(c.label());
                    o.writeInt(c.type());
                    o.writeShort(c.count());
                }
            });
        }

        void drop(int[] d) throws IOException {
            send(MessageSender.DROP, o -> {
                o.writeInt(d[0]);
                for (int i = 1; i < d.length; i++) o.writeShort(d[i]);
            });
        }

        /** The player takes the item lying at x, y: it leaves the ground for the inventory. */
        void pickup(int x, int y) throws IOException {
            for (int[] d : drops) {
                if (d[4] == x && d[5] == y && drops.remove(d)) {
                    items.add(d[2]);
                    send(MessageSender.PICKUP, o -> {
                        o.writeShort(x);
                        o.writeShort(y);
                    });
                    send(MessageSender.INVENTORY, this::inventory);
                }
            }
        }

        /** The mini-game's result: {2, picks} has the server reveal a reward (with no rewards, one of the round's items) for each pick; {difficulty, 0} asks for another round. */
        void result(int kind, int picks) throws IOException {
            if (kind != 2) {
                miniGame(kind);
                return;
            }
            List<Integer> reveal = rewards.isEmpty() ? prizes : rewards;
            send(MessageSender.MINI_GAME, o -> {
                o.writeByte(1);
                o.writeShort(picks);
                for (int i = 0; i < picks; i++) o.writeShort(reveal.get(i % reveal.size()));
            });
        }

        void inventory(DataOutputStream o) throws IOException {
            o.writeShort(items.size());
            for (int item : items) o.writeShort(item);
            effects.values().removeIf(end -> end <= System.currentTimeMillis());
            o.writeShort(effects.size());
            for (Map.Entry<Integer, Long> e : effects.entrySet()) {
                o.writeShort(e.getKey());
                o.writeInt((int) ((e.getValue() - System.currentTimeMillis() + 999) / 1000));
            }
            o.writeInt(gold);
            o.writeInt(gems);
        }

        /** The item in the slot is used up and gives its effect; the client gets the inventory left. */
        void use(int slot) throws IOException {
            if (slot < 0 || slot >= items.size()) return;
            effects.put(EFFECTS.getOrDefault(items.remove(slot), 0), System.currentTimeMillis() + effectSeconds * 1000L);
            send(MessageSender.INVENTORY, this::inventory);
        }

        /**
         * The player's attack takes its power from the monster's health; the client gets what is left, and a monster left
         * standing strikes back with its skill. A fallen one stands again after a while, for whoever enters the world next.
         */
        void attack(int id) throws IOException {
            for (int[] m : monsters) {
                if (m[0] == id && m[4] > 0) {
                    m[4] = Math.max(0, m[4] - power);
                    send(MessageSender.HIT, o -> {
                        o.writeInt(id);
                        o.writeInt(m[4]);
                    });
                    if (m[4] == 0) {
                        int[] d = {-1, 2, 381, 2, m[2], m[3]};
                        drops.add(d);
                        drop(d);
                        CompletableFuture.delayedExecutor(respawnSeconds, TimeUnit.SECONDS).execute(() -> m[4] = m[7]);
                    } else {
                        health = Math.max(0, health - m[5]);
                        send(MessageSender.SKILL, o -> {
                            o.writeInt(id);
                            o.writeByte(m[6]);
                            o.writeInt(m[5]);
                        });
                    }
                }
            }
        }

        /** A new character takes a name that no account uses yet; its body and legs follow its kind. */
        void create(int kind, String name, int head) throws IOException {
            if (account == null) return;
            for (List<Hero> list : characters.values()) {
                for (Hero hero : list) {
                    if (hero.name().equals(name)) {
                        send(MessageSender.REFUSED, o -> o.writeUTF(name + " is taken"));
                        return;
                    }
                }
            }
            characters.get(account).add(new Hero(kind, name, head, GameScreen5.lowerOffsets[kind], GameScreen5.upperOffsets[kind], 1));
            sendCharacters();
        }

        /** The account's characters: a count, then each one's kind, name, three parts and level. */
        void sendCharacters() throws IOException {
            List<Hero> list = characters.get(account);
            send(MessageSender.CHARACTERS, o -> {
                o.writeByte(list.size());
                for (Hero hero : list) {
                    o.writeInt(hero.kind());
                    o.writeUTF(hero.name());
                    o.writeShort(hero.head());
                    o.writeShort(hero.body());
                    o.writeShort(hero.legs());
                    o.writeLong(hero.level());
                }
            });
        }

        synchronized void send(byte kind, Body body) throws IOException {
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
