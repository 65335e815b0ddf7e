package com.talrirex.tatajia.utils;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays one raw sound in a loop until stop() (deploy result sounds).
 */
public class RingtonePlayer {
    private static final RingtonePlayer instance = new RingtonePlayer();
    private MediaPlayer player;

    public static RingtonePlayer getInstance() {
        return instance;
    }

    /** Stops any sound, then loops the raw resource; true once it has started. */
    public synchronized boolean playLooping(Context context, int rawRes) {
        stop();
        try {
            player = MediaPlayer.create(context.getApplicationContext(), rawRes);
            if (player == null) return false;
            player.setLooping(true);
            player.start();
            return true;
        } catch (RuntimeException e) {
            Logger.logVerbose(e);
            stop();
            return false;
        }
    }

    public synchronized void stop() {
        if (player != null) {
            try {
                if (player.isPlaying()) player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
            player = null;
        }
    }
}
