/*
 * Opens assets by path and runs the startup resource load, which resets the shared counter and
 * then creates and loads the sound, sprite and tooltip resources in that order.
 */
package app.game;

import android.media.SoundPool;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import java.io.IOException;
import java.io.InputStream;

import app.util.AppUtils;
import app.util.ObjectAccessors;

public class AssetStreams {
    public static int loadedCount;
    public static SoundPool[] soundPools;

  public static InputStream open(String path) {
    InputStream inputStream = null;
    try {
      inputStream = StaticHelpers.openAsset(ObjectAccessors.getAssetManager(), AppUtils.toAssetPath(path));
    } catch (IOException ex) {
      AppContext.logError(ex);
    }
    // Null when opening failed, because the IOException is logged rather than rethrown, so callers
    // must check before reading.
    return inputStream;
  }

    public static void loadAll() {
        loadedCount = 0;
        SoundManager.instance = new SoundManager();
        SoundManager.loadResources(null, new int[3]);
        SpriteLoader.init();
        TooltipView.loadResources();
    }
}
