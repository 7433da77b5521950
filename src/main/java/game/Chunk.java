package game;

public class Chunk {
    public byte[] bytes;
}
