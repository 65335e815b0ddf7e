package com.talrirex.tatajia.smartconfig;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * SmartConfig: tells a robot that is not yet on any network the home SSID and password by UDP
 * packet LENGTHS, then waits for the robot's UDP reply carrying its IP.
 *
 * Wire format (all values are UDP payload lengths; the payload bytes are '1' and carry nothing):
 * - Target: system property tatajia.smartconfig.host ("host[:port]"), default 255.255.255.255:7001
 *   (broadcast). One packet every 8 ms, alternating 2 s of guide code and 4 s of datum code, for at
 *   most 45 s.
 * - Guide code: lengths 515, 514, 513, 512, repeated.
 * - Datum D (bytes): D[0]=n=9+pwdLen+ssidLen, D[1]=pwdLen, D[2]=crc8(ssid), D[3]=crc8(bssid),
 *   D[4]=XOR of every other byte of D, D[5..8]=phone IPv4 (network order), then the password
 *   bytes, the SSID bytes (UTF-8), then the 6 BSSID bytes (router MAC); D has n+6 bytes (< 217).
 * - Each byte D[i]=b goes out as 3 lengths, with c=crc8({b, i}):
 *   ((c&0xF0)|(b>>4))+40, (0x100|i)+40, (((c&0x0F)<<4)|(b&0x0F))+40.
 *   So data lengths are 40..295, index lengths 296..551; the datum repeats from i=0.
 * - crc8 is CRC-8/MAXIM (reflected polynomial 0x8C, initial value 0).
 * - Reply: the robot sends UDP to the packets' source address (the IP in D[5..8]), port 18266:
 *   11 bytes = [n, its BSSID/MAC (6), its IPv4 (4)]. Only replies whose first byte is n count.
 */
public class SmartConfigRequest extends ConfigRequestBase {
    static final int REPLY_PORT = 18266, TARGET_PORT = 7001, TIMEOUT_MS = 45000, INTERVAL_MS = 8, GUIDE_MS = 2000, DATA_MS = 4000;
    private final byte[] ssid, pwd, bssid, ip;

    public SmartConfigRequest(String ssid, String bssid, String pwd, Context context) {
        WifiInfo info = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        this.ssid = ssid == null ? new byte[0] : ssid.getBytes(StandardCharsets.UTF_8);
        this.pwd = pwd == null ? new byte[0] : pwd.getBytes(StandardCharsets.UTF_8);
        this.bssid = mac(bssid != null ? bssid : info.getBSSID());
        int a = info.getIpAddress(); // little-endian int
        ip = new byte[]{(byte) a, (byte) (a >> 8), (byte) (a >> 16), (byte) (a >> 24)};
    }

    @Override
    public List<ConfigResult> execute(int expectCount) {
        List<ConfigResult> results = new ArrayList<>();
        byte[] d = datum();
        int[] data = new int[d.length * 3];
        for (int i = 0; i < d.length; i++) {
            int b = d[i] & 0xFF, c = crc8(new byte[]{(byte) b, (byte) i});
            data[3 * i] = ((c & 0xF0) | (b >> 4)) + 40;
            data[3 * i + 1] = (0x100 | i) + 40;
            data[3 * i + 2] = (((c & 0x0F) << 4) | (b & 0x0F)) + 40;
        }
        int[] guide = {515, 514, 513, 512};
        byte[] payload = new byte[600];
        Arrays.fill(payload, (byte) '1');
        DatagramSocket sender = null, listener = null;
        try {
            String[] target = System.getProperty("tatajia.smartconfig.host", "255.255.255.255:" + TARGET_PORT).split(":");
            InetAddress address = InetAddress.getByName(target[0]);
            int port = target.length > 1 ? Integer.parseInt(target[1]) : TARGET_PORT;
            listener = new DatagramSocket(null);
            listener.setReuseAddress(true);
            listener.bind(new InetSocketAddress(REPLY_PORT));
            new Thread(new ReplyReceiver(listener, d[0], results, expectCount)).start();
            sender = new DatagramSocket();
            sender.setBroadcast(true);
            long start = System.currentTimeMillis();
            int gi = 0, di = 0;
            for (long t = 0; !interrupted && t < TIMEOUT_MS && size(results) < expectCount; t = System.currentTimeMillis() - start) {
                int length = t % (GUIDE_MS + DATA_MS) < GUIDE_MS ? guide[gi++ % guide.length] : data[di++ % data.length];
                sender.send(new DatagramPacket(payload, length, address, port));
                Thread.sleep(INTERVAL_MS);
            }
        } catch (InterruptedException e) {
            interrupted = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (sender != null) sender.close();
            if (listener != null) listener.close();
        }
        synchronized (results) {
            if (results.isEmpty()) results.add(new ConfigResult(false, interrupted, null));
            return new ArrayList<>(results);
        }
    }

    private static int size(List<ConfigResult> results) {
        synchronized (results) {
            return results.size();
        }
    }

    byte[] datum() {
        int n = 9 + pwd.length + ssid.length;
        byte[] d = new byte[n + 6];
        d[0] = (byte) n;
        d[1] = (byte) pwd.length;
        d[2] = (byte) crc8(ssid);
        d[3] = (byte) crc8(bssid);
        System.arraycopy(ip, 0, d, 5, 4);
        System.arraycopy(pwd, 0, d, 9, pwd.length);
        System.arraycopy(ssid, 0, d, 9 + pwd.length, ssid.length);
        System.arraycopy(bssid, 0, d, n, 6);
        int x = 0;
        for (byte b : d) x ^= b;
        d[4] = (byte) x;
        return d;
    }

    static int crc8(byte[] bytes) {
        int crc = 0;
        for (byte b : bytes) {
            crc ^= b & 0xFF;
            for (int k = 0; k < 8; k++) crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0x8C : crc >>> 1;
        }
        return crc;
    }

    static byte[] mac(String text) {
        byte[] b = new byte[6];
        String[] parts = text == null ? new String[0] : text.split(":");
        for (int i = 0; i < 6 && i < parts.length; i++) b[i] = (byte) Integer.parseInt(parts[i], 16);
        return b;
    }

    /** Collects replies [n, mac(6), ip(4)] until expectCount arrived or the socket is closed. */
    static class ReplyReceiver implements Runnable {
        final DatagramSocket socket;
        final byte n;
        final List<ConfigResult> results;
        final int expectCount;

        ReplyReceiver(DatagramSocket socket, byte n, List<ConfigResult> results, int expectCount) {
            this.socket = socket;
            this.n = n;
            this.results = results;
            this.expectCount = expectCount;
        }

        @Override
        public void run() {
            List<String> macs = new ArrayList<>();
            byte[] buf = new byte[64];
            try {
                while (size(results) < expectCount) {
                    DatagramPacket packet = new DatagramPacket(buf, buf.length);
                    socket.receive(packet);
                    if (packet.getLength() < 11 || buf[0] != n) continue;
                    String mac = Arrays.toString(Arrays.copyOfRange(buf, 1, 7));
                    if (macs.contains(mac)) continue;
                    macs.add(mac);
                    InetAddress robot = InetAddress.getByAddress(Arrays.copyOfRange(buf, 7, 11));
                    synchronized (results) {
                        results.add(new ConfigResult(true, false, robot));
                    }
                }
            } catch (Exception ignored) {
                // closed by execute
            }
        }
    }
}
