package com.talrirex.tatajia.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageDispatcherTest {

    @After
    public void tearDown() {
        MessageDispatcher.release();
    }

    @Test
    public void registeredWorkerGetsTheMessageWithItsData() throws Exception {
        CountDownLatch latch = new CountDownLatch(1);
        AtomicReference<String> seen = new AtomicReference<>();
        MessageDispatcher.getInstance().registerWorker(68, msg -> {
            seen.set(msg.getData().getString("ringTone"));
            latch.countDown();
        });
        Bundle data = new Bundle();
        data.putString("ringTone", "waiting_call");
        assertTrue(MessageDispatcher.getInstance().sendWithData(68, data));
        assertTrue(latch.await(5, TimeUnit.SECONDS));
        assertEquals("waiting_call", seen.get());
    }

    @Test
    public void laterWorkerForTheSameIdReplacesTheEarlierOne() throws Exception {
        AtomicInteger firstCalls = new AtomicInteger();
        CountDownLatch second = new CountDownLatch(1), marker = new CountDownLatch(1);
        MessageDispatcher dispatcher = MessageDispatcher.getInstance();
        dispatcher.registerWorker(7, msg -> firstCalls.incrementAndGet());
        dispatcher.registerWorker(7, msg -> second.countDown());
        dispatcher.registerWorker(8, msg -> marker.countDown());
        dispatcher.sendEmpty(7);
        assertTrue(second.await(5, TimeUnit.SECONDS));
        dispatcher.sendEmpty(8); // queued behind message 7: once it has run, 7 has been fully dispatched
        assertTrue(marker.await(5, TimeUnit.SECONDS));
        assertEquals(0, firstCalls.get());
    }
}
