package game;

public class Equipment {
}
