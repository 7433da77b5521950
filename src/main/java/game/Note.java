package game;

public class Note {
    public byte kind;
    public int key;
    public int value;
    public String[] lines;
    public String[] options;
}
