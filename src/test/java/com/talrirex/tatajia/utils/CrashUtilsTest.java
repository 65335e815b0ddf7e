package com.talrirex.tatajia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** X2: crash reporting is set up at start and, in a local run, reaches no server. */
@RunWith(RobolectricTestRunner.class)
public class CrashUtilsTest {

    @Test
    public void setUpAtStartAndReportsWithoutReachingAServer() throws Exception {
        List<URI> reached = new CopyOnWriteArrayList<>();
        ProxySelector old = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                if (!"127.0.0.1".equals(uri.getHost())) reached.add(uri);
                return Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        try {
            assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
            CrashUtils.reportCaught(new IllegalStateException("x2"), 3);
            CrashUtils.reportCaught(new IllegalStateException("x2"), 0);
            // past the 20 s report delay set at start
            long end = System.currentTimeMillis() + 23000;
            while (System.currentTimeMillis() < end) {
                org.robolectric.shadows.ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
                Thread.sleep(200);
            }
            assertTrue(reached.toString(), reached.isEmpty());
        } finally {
            ProxySelector.setDefault(old);
        }
    }
}
