package app.game;

public class LevelRules {
    public static int highestUnlocked;

    public static boolean isUnlocked(int level) {
        return level <= highestUnlocked;
    }
}
