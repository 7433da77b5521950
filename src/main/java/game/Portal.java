package game;

public class Portal {
}
