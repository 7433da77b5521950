package app.game;

import android.media.SoundPool;

/**
 * Load completions are accepted and ignored, so nothing waits for samples to finish loading.
 */
class SoundLoadListener implements SoundPool.OnLoadCompleteListener
{
@Override
public void onLoadComplete(SoundPool soundPool, int sampleId, int status)
{

}
}
