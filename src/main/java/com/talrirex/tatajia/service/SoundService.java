/*
 * Plays sounds on request through a single MediaPlayer that is replaced on every play command. The
 * player starts with the ringtone resource in onCreate. Each start command either replaces it with
 * the requested sound and starts it, or pauses the current one. When a sound finishes, a
 * completion event is posted through MessageDispatcher.
 */
package com.talrirex.tatajia.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.concurrent.MessageDispatcher;

/**
 * 铃声播放服务
 */

public class SoundService extends Service {

    private MediaPlayer player;

    @Override
    public void onCreate() {
        super.onCreate();
        player = MediaPlayer.create(this, R.raw.ringtone);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        player.release();
        stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, which the system can deliver on restart, falls through to the pause
        // branch, because flag stays false.
        boolean flag = false;
        int sourceId = R.raw.waiting_call;
        if (intent != null) {
            flag = intent.getBooleanExtra("playing", false);
            sourceId = intent.getIntExtra("ringTone", R.raw.waiting_call);
        }
        if (flag) {
            // stop is called only when playback is active; the old player is then released before
            // replacement, so only one native player is held at a time.
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = MediaPlayer.create(this, sourceId);
            player.start();
            // The listener is attached after start, which works because the completion event only
            // fires when playback ends.
            player.setOnCompletionListener(new CompletionListener());
        } else {
            player.pause();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private final class CompletionListener implements MediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(MediaPlayer player) {
            // Posts empty message 68 each time a sound reaches its end; whatever listens to that
            // message decides what happens next.
            MessageDispatcher.getInstance().sendEmpty(68);
        }
    }
}
