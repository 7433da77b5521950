package game;

public class Npc {
    public static Picture defaultPicture;
    public short npcId;
    public int frame;

    public void update() {
        frame++;
    }
}
