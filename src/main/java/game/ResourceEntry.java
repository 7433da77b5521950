package game;

public class ResourceEntry {
    public String key;
    public Object value;
}
