package app.game;

public class ItemEntry {
}
