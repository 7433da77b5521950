package game;

public class Tutorial {
    public boolean shown;
}
