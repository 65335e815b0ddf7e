package com.talrirex.tatajia.smartconfig;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.talrirex.tatajia.smartconfig.util.SsidResolver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** SmartConfig: the datum, its packet-length coding (decoded back here) and the SSID sent. */
@RunWith(RobolectricTestRunner.class)
public class SmarkConfigRequestTest {

    Context phoneOn(String ssid, String bssid) {
        Context app = RuntimeEnvironment.getApplication();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID(bssid);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        return app;
    }

    /** Sends the request to a socket here, decodes the datum from the packet lengths, then interrupts it. */
    static byte[] sendAndDecode(SmarkConfigRequest request) throws Exception {
        String saved = System.getProperty("tatajia.smartconfig.host");
        try (DatagramSocket robot = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            robot.setSoTimeout(5000);
            System.setProperty("tatajia.smartconfig.host", "127.0.0.1:" + robot.getLocalPort());
            AtomicReference<List<ConfigResult>> results = new AtomicReference<>();
            Thread sender = new Thread(() -> results.set(request.execute(1)));
            sender.start();
            Map<Integer, Integer> datum = new HashMap<>();
            boolean guide = false;
            int a = 0, b = 0;
            while (!datum.containsKey(0) || datum.size() < datum.get(0) + 6) {
                DatagramPacket p = new DatagramPacket(new byte[1024], 1024);
                robot.receive(p);
                int c = p.getLength();
                guide |= c >= 512 && c <= 515;
                if (b >= 296 && b <= 551 && a >= 40 && a <= 295 && c >= 40 && c <= 295) {
                    int i = b - 296, hi = a - 40, lo = c - 40, value = (hi & 0x0F) << 4 | lo & 0x0F;
                    assertEquals(SmarkConfigRequest.crc8(new byte[]{(byte) value, (byte) i}), hi & 0xF0 | lo >> 4);
                    datum.put(i, value);
                }
                a = b;
                b = c;
            }
            assertTrue("guide code sent", guide);
            request.interrupt();
            sender.join(5000);
            assertFalse(results.get().get(0).isSuccess());
            assertTrue(results.get().get(0).isCancelled());
            byte[] d = new byte[datum.size()];
            for (int i = 0; i < d.length; i++) d[i] = (byte) (int) datum.get(i);
            return d;
        } finally {
            System.setProperty("tatajia.smartconfig.host", saved == null ? "" : saved);
            if (saved == null) System.clearProperty("tatajia.smartconfig.host");
        }
    }

    @Test
    public void datumRoundTripsThroughPacketLengths() throws Exception {
        assertEquals(0xA1, SmarkConfigRequest.crc8("123456789".getBytes(StandardCharsets.US_ASCII)));
        Context app = phoneOn("Café", "12:34:56:78:9a:bc");
        byte[] ssid = "Café 家".getBytes(StandardCharsets.UTF_8), pwd = "secret123".getBytes(StandardCharsets.UTF_8);
        byte[] d = sendAndDecode(new SmarkConfigRequest("Café 家", null, "secret123", app));
        int n = 9 + pwd.length + ssid.length;
        assertEquals(n, d[0]);
        assertEquals(pwd.length, d[1]);
        assertEquals(SmarkConfigRequest.crc8(ssid), d[2] & 0xFF);
        assertArrayEquals(pwd, Arrays.copyOfRange(d, 9, 9 + pwd.length));
        assertArrayEquals(ssid, Arrays.copyOfRange(d, 9 + pwd.length, n));
        byte[] mac = {0x12, 0x34, 0x56, 0x78, (byte) 0x9a, (byte) 0xbc}; // no BSSID given: the connected one
        assertArrayEquals(mac, Arrays.copyOfRange(d, n, n + 6));
        assertEquals(SmarkConfigRequest.crc8(mac), d[3] & 0xFF);
        int x = 0;
        for (byte v : d) x ^= v;
        assertEquals(0, x); // d[4] makes the XOR of all bytes zero
    }

    @Test
    public void ssidSentIsTheGivenOneOrTheConnectedOneUnquoted() {
        SsidResolver resolver = new SsidResolver(phoneOn("Home Net", "12:34:56:78:9a:bc"));
        assertEquals("Attic", resolver.resolve("Attic"));
        assertEquals("Home Net", resolver.resolve(null));
        assertEquals("Home Net", resolver.resolve("<unknown ssid>"));
    }
}
