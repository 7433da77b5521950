package game;

public class Member {
    public int index;
    public Hero hero;
    public int level;
    public int exp;
}
