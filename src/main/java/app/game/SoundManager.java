package app.game;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.android.billingclient.api.SharedHelpers;
import com.bradetro.dragonball.AppContext;
import com.bradetro.dragonball.StaticHelpers;

import app.dispatch.CallGuards;
import app.dispatch.Dispatch;
import app.dispatch.GameHelpers;
import app.dispatch.StringDecoderE;

import java.io.IOException;

import app.util.AppUtils;
import app.util.ObjectAccessors;
import app.util.SafeCalls;

public class SoundManager {
    public static SoundManager instance;
    public static int mode;
    private static final short[] shortTable = new short[]{781, 785, 779, 784, 794, 849, 439, 494, 504, 495, 1903, 1900, 1890, 1895, 1827, 1890, 1902, 1827, 1911, 1899, 1890, 1901, 1899, 1827, 1911, 1899, 1890, 1901, 1899, 1827, 1888, 1900, 1901, 1892, 2814, 2786, 2808, 2787, 2793, 2722, 1320, 1387, 1398, 1333, 1899, 1907, 1909, 1903, 1893, 1833, 564, 631, 618, 553, 1456, 1448, 1454, 1460, 1470, 1522, 1188, 1277, 1259, 1276};

    public static AssetManager assetManager;

    public static MediaPlayer[] musicPlayers;
    public static boolean loaded = false;
    public static SoundPool[] soundPools;
    public static int sampleCount = 0;
    public static int[] sampleIds;
    public static boolean muted = false;
    public static SynchronizedCache cache;
    public static int stopId;
    public int volume = 100;
    public int channel;
    public int count;

    public static void setAssetManager(AssetManager assetManager) {
        SoundManager.assetManager = assetManager;
    }

    public static void loadResources(int[] musicResources, int[] sampleResources) {
        //load music files into player array

        if (musicResources != null) {
            // The array is sized from musicResources but filled through
            // AppContext.getMusicPlayers(), so the loop length follows that accessor rather than
            // this field.
            musicPlayers = new MediaPlayer[musicResources.length];
            for (int i = 0; i < AppContext.getMusicPlayers().length; i++) {
                StringBuilder stringBuilder = new StringBuilder();
                // Each slot's name is built from its own loop index plus a shared suffix, so slot
                // i is always loaded from the name for i and the contents of musicResources are
                // not read here.
                SharedHelpers.append(stringBuilder, i);
                CallGuards.append(stringBuilder, AppHelper.getSuffix());
                AppContext.getMusicPlayers()[i] = GameHelpers.createPlayer(GameHelpers.finishString(stringBuilder));

            }
        }

        //load samples
        if (sampleResources != null) {
            // Both arrays get one slot per sample, and each sample gets its own SoundPool limited
            // to one stream, so a sample can only cut off its own earlier playback.
            sampleIds = new int[sampleResources.length];
            soundPools = new SoundPool[sampleResources.length];
            for (int i = 0; i < ObjectAccessors.getSoundPools().length; i++) {
                ObjectAccessors.getSoundPools()[i] = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
                // The listener is attached before the load starts, so a completion cannot fire
                // before a listener is in place.
                SupportUtils.setLoadListener(ObjectAccessors.getSoundPools()[i], new SoundLoadListener());
                StringBuilder stringBuilder = new StringBuilder();
                SharedHelpers.append(stringBuilder, i);
                CallGuards.append(stringBuilder, AppHelper.getSuffix());
                // The value stored is whatever loadSoundFile returns; loadSoundId in this class
                // returns -1 when both asset paths fail.
                SafeCalls.getIds()[i] = StaticHelpers.loadSoundFile(i, GameHelpers.finishString(stringBuilder));
            }
        }
        // Every public entry point here ends with this call on its normal path.
        CallGuards.finish();
    }

    //stops all playing music and releases the sound pools
    public static void stopAll() {
        if (AppContext.getMusicPlayers() != null) {
            for (int i = 0; i < AppContext.getMusicPlayers().length; i++) {
                //stop if not null and playing

                if (AppContext.getMusicPlayers()[i] != null && SafeCalls.isPlaying(AppContext.getMusicPlayers()[i])) {
                    SafeCalls.stopPlayer(AppContext.getMusicPlayers()[i]);
                }
            }
        }
        //release sound pools
        if (ObjectAccessors.getSoundPools() != null) {
            for (int i = 0; i < ObjectAccessors.getSoundPools().length; i++) {
                if (ObjectAccessors.getSoundPools()[i] != null) {
                    // The pools are handed to releaseSound but their slots are not cleared, so a
                    // later playSound still finds a pool object.
                    AppHelper.releaseSound(ObjectAccessors.getSoundPools()[i], ObjectAccessors.getStopId());
                }
            }
        }
        CallGuards.finish();
    }

    //releases every music player and clears its slot
    public static void releaseAllPlayers() {

        // There is no null check on the array, unlike stopAll, so this must run only after
        // loadResources has created the players.
        for (int i = 0; i < AppContext.getMusicPlayers().length; i++) {

            if (AppContext.getMusicPlayers()[i] != null) {
                AppUtils.release(AppContext.getMusicPlayers()[i]);
                // Clearing the slot keeps stopAll and playMusic from touching a released player.
                AppContext.getMusicPlayers()[i] = null;

            }
        }
        CallGuards.finish();
    }


    //return SoundPool Id
    public static int loadSoundId(int soundIndex, String soundName) {
        // load the sound files
        AssetFileDescriptor afd;
        try {
            // The first path is tried and any exception falls through to a second prefix and
            // suffix; only an IOException from the second attempt reaches the outer handler.
            try {
                AssetManager manager = AppHelper.getAssetManager();
                StringBuilder path = new StringBuilder();
                CallGuards.append(path, StringDecoderE.decodeSpan(SoundManager.getShortTable(), 0, 6, 894));
                CallGuards.append(path, soundName);
                CallGuards.append(path, Dispatch.decodeSpan(SoundManager.getShortTable(), 6, 4, 409));
                afd = ObjectAccessors.openFd(manager, GameHelpers.finishString(path));
            } catch (Exception e) {
                // retry with the alternate asset path
                AssetManager manager = AppHelper.getAssetManager();
                StringBuilder path = new StringBuilder();
                CallGuards.append(path, StaticHelpers.decodeSpan(SoundManager.getShortTable(), 34, 6, 2701));
                CallGuards.append(path, soundName);
                CallGuards.append(path, AppContext.decodeSpan(SoundManager.getShortTable(), 40, 4, 1286));
                afd = ObjectAccessors.openFd(manager, GameHelpers.finishString(path));
            }
            Dispatch.preload(AppUtils.decodeSpan(SoundManager.getShortTable(), 10, 24, 1795));


            // The result is the id from the pool at soundIndex; soundIndex must be a valid pool
            // index or this throws past the IOException handler.
            return ObjectAccessors.startPlay(ObjectAccessors.getSoundPools()[soundIndex], AppHelper.getStartOffset(afd), SharedHelpers.getStartOffset(afd), ObjectAccessors.getDescriptorLength(afd), 0);
        } catch (IOException e1) {

        }
        // -1 marks a sound whose file could not be opened from either path.
        return -1;

    }

    //play certain sound file from pool
    public static void playSound(int index, float volume) {

        final SoundPool[] soundPools1 = ObjectAccessors.getSoundPools();
        // A disabled state skips playback silently; a bad index is not caught, only
        // IllegalStateException is.
        if (soundPools1 != null && !SupportUtils.isDisabled()) {
            try {
                // play sound with same right and left volume, with a priority of 0,
                // zero repeats (play once), and a playback rate of 1f
                AppHelper.playPool(soundPools1[index], SafeCalls.getIds()[index],
                        volume, volume, 0, 0, 1.0f);
            } catch (IllegalStateException e) {
                AppContext.logError(e);
            }
        }
    }

    public static MediaPlayer loadMusic(String musicName) {


        // The player is created before any load, so callers always get a non-null player, even one
        // left unprepared after an IOException.
        MediaPlayer mediaPlayer = new MediaPlayer();

        try {
            AssetFileDescriptor assetFileDescriptor;
            try {
                AssetManager manager = AppHelper.getAssetManager();
                StringBuilder path = new StringBuilder();
                CallGuards.append(path, Dispatch.decodeSpan(SoundManager.getShortTable(), 44, 6, 1798));
                CallGuards.append(path, musicName);
                CallGuards.append(path, SafeCalls.decodeSpan(SoundManager.getShortTable(), 50, 4, 538));
                assetFileDescriptor = ObjectAccessors.openFd(manager, GameHelpers.finishString(path));

            } catch (Exception e) {
                // retry with the alternate asset path
                AssetManager manager = AppHelper.getAssetManager();
                StringBuilder path = new StringBuilder();
                CallGuards.append(path, AppContext.decodeSpan(SoundManager.getShortTable(), 54, 6, 1501));
                CallGuards.append(path, musicName);
                CallGuards.append(path, AppUtils.decodeSpan(SoundManager.getShortTable(), 60, 4, 1162));
                assetFileDescriptor = ObjectAccessors.openFd(manager, GameHelpers.finishString(path));

            }

            StaticHelpers.setDataSource(mediaPlayer, AppHelper.getStartOffset(assetFileDescriptor), SharedHelpers.getStartOffset(assetFileDescriptor), ObjectAccessors.getDescriptorLength(assetFileDescriptor));
            GameHelpers.prepare(mediaPlayer);
        } catch (IOException e1) {

            AppContext.logError(e1);

        } finally {
            // This runs on success and on failure alike.
            CallGuards.finish();
        }
        return mediaPlayer;
    }

    public static void playMusic(int musicIndex, float volume, boolean loop) {
        if (AppContext.getMusicPlayers() != null) {
            // Every playing track is stopped first so only the requested one plays afterwards.
            for (int i = 0; i < AppContext.getMusicPlayers().length; i++) {
                //stop all playing music
                if (AppContext.getMusicPlayers()[i] != null && SafeCalls.isPlaying(AppContext.getMusicPlayers()[i])) {
                    SafeCalls.stopPlayer(AppContext.getMusicPlayers()[i]);
                }
            }
        }
        try {
            // A null or out-of-range musicIndex throws here, outside the IllegalStateException
            // handler.
            AppContext.setVolume(AppContext.getMusicPlayers()[musicIndex], volume, volume);
            SharedHelpers.setLooping(AppContext.getMusicPlayers()[musicIndex], loop);
            // The track is rewound to position 0 so each call starts from the beginning.
            SharedHelpers.seekTo(AppContext.getMusicPlayers()[musicIndex], 0);
            ObjectAccessors.prepareMusic(AppContext.getMusicPlayers()[musicIndex]);

        } catch (IllegalStateException e) {
            AppContext.logError(e);
        }
    }

    public static short[] getShortTable() {
        // The table is only returned when the check passes; otherwise callers receive null.
        return SharedHelpers.guard() <= 0 ? shortTable : null;
    }

    public static void play(ImageHolder sound) {
        if (sound != null) {
            playSound(0, 1.0f);
        }
    }

    public static void playEffect(int id) {
        playSound(id, 1.0f);
    }

    public static void preload(String name) {
        loadSoundId(sampleCount, name);
    }

    public static void finish() {
        stopAll();
        releaseAllPlayers();
    }

    public void playClick() {
        playSound(channel, volume / 100f);
    }

    public void playLand() {
        playSound(channel, volume / 100f);
    }

    public void playFinish() {
        playSound(channel, volume / 100f);
        count++;
    }
}
