package app.game;

public class GameStrings {
}
