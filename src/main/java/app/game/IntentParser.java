package app.game;

import android.content.Intent;

/**
 * Reads what the app was started with.
 */
public class IntentParser {
    public static LaunchInfo parse(Intent intent, String key) {
        LaunchInfo info = new LaunchInfo();
        info.value = intent == null ? null : intent.getStringExtra(key);
        return info;
    }
}
