package game;

public class Account {
    public int id;
    public String name;
}
