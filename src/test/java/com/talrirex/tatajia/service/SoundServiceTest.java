/*
 * Drives SoundService through three start commands in Robolectric: play with a given ringtone,
 * pause, then play with none, which falls back to the waiting-call sound. ShadowMediaPlayer hooks
 * record each player the service creates. A MessageDispatcher worker on code 68 opens a latch when
 * the one-second sound finishes, which is how the end report is seen.
 */
package com.talrirex.tatajia.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.concurrent.MessageDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** SoundService, started from its intent, plays the ringtone it is given and tells MessageDispatcher when done. */
@RunWith(RobolectricTestRunner.class)
public class SoundServiceTest {

    @Test
    public void playsTheGivenRingtonePausesOnRequestAndReportsTheEnd() throws Exception {
        // the media framework: every sound lasts one second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();
        // Each new MediaPlayer's shadow is appended here, so the list's last entry is the player
        // made by the latest start command.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        CountDownLatch ended = new CountDownLatch(1);
        // The latch opens on the first message for code 68; the await below fails the test if none
        // arrives within five seconds.
        MessageDispatcher.getInstance().registerWorker(68, msg -> ended.countDown());

        Intent play = new Intent().putExtra("playing", true).putExtra("ringTone", R.raw.ringtone);
        ServiceController<SoundService> service = Robolectric.buildService(SoundService.class, play).create().startCommand(0, 1);
        ShadowMediaPlayer playing = players.get(players.size() - 1);
        assertEquals(R.raw.ringtone, playing.getSourceResId());
        assertEquals(State.STARTED, playing.getState());

        service.withIntent(new Intent().putExtra("playing", false)).startCommand(0, 2);
        assertEquals(State.PAUSED, playing.getState());

        service.withIntent(new Intent().putExtra("playing", true)).startCommand(0, 3); // none given: the waiting call
        ShadowMediaPlayer waiting = players.get(players.size() - 1);
        assertEquals(R.raw.waiting_call, waiting.getSourceResId());
        // Advancing the main looper 1100 ms passes the 1000 ms length set above, so the
        // waiting-call player can complete.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertTrue(ended.await(5, TimeUnit.SECONDS));
        service.destroy();
        MessageDispatcher.release();
    }
}
