package app.game;

public class SettingsItems {

    public static SettingsItems instance;

    public String name;
    public static SettingsItems current;

    public static void apply() {
    }

    public static SettingsItems getInstance() {
        if (instance == null) instance = new SettingsItems();
        return instance;
    }
}
