package app.game;

public class ResourceSlot {
}
