package app.game;

public class Profile {
    public String name;
}
