/*
 * Checks the robot-adding helpers against fixed inputs: robot id prefixes, robot hotspot names,
 * scan ordering and which scan results WifiUtils.connectScanResults joins. The join test sets up a
 * shadowed WifiManager with a connection and scan list, then reads back the configured networks to
 * see what was added.
 */
package com.talrirex.tatajia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules adding a robot rests on: robot id prefixes, robot hotspot names, scan order and joining. */
@RunWith(RobolectricTestRunner.class)
public class DeployWifiRulesTest {

    /**
     * Builds a ScanResult by setting its public fields; caps is the capability string, where [ESS]
     * alone means open, and frequency is in MHz (2412 is 2.4 GHz, 5180 is 5 GHz).
     */
    static ScanResult ap(String ssid, String bssid, String caps, int frequency, int level) {
        ScanResult r = new ScanResult();
        r.SSID = ssid;
        r.BSSID = bssid;
        r.capabilities = caps;
        r.frequency = frequency;
        r.level = level;
        return r;
    }

    @Test
    public void robotIdMustStartWithAKnownModelPrefix() {
        for (String id : new String[]{"yg-bv10002-1", "TAB-TS60BSC-2", "tab-qs60s", "Tab-Ts60h-x"})
            assertTrue(id, RobotUtils.startsWithKnownPrefix(id));
        for (String id : new String[]{"tab-qs60-1", "xtab-qs60s-1", "", null, "-tab-qs60s-1"})
            assertFalse(String.valueOf(id), RobotUtils.startsWithKnownPrefix(id));
    }

    @Test
    public void robotHotspotNames() {
        for (String ssid : new String[]{"\"ROBOT-QS60S\"", "robot_1", "HAIER###12", "Sansui-5", "lamp", "Jolog###1"})
            assertTrue(ssid, RobotUtils.isRobotSsid(ssid));
        for (String ssid : new String[]{"HomeNet", "MyRobot", "\"HAIER-1\""})
            assertFalse(ssid, RobotUtils.isRobotSsid(ssid));
    }

    @Test
    public void scanListSortsByLevelThenSsid() {
        // Worked case: levels -70, -40, -70 sort strongest first, so c (-40) leads, and the two at
        // -70 fall back to SSID order, a before b.
        List<ScanResult> list = new ArrayList<>(Arrays.asList(ap("b", null, "", 2412, -70), ap("c", null, "", 2412, -40), ap("a", null, "", 2412, -70)));
        SortUtils.sortScanResults(list);
        assertEquals(Arrays.asList("c", "a", "b"), Arrays.asList(list.get(0).SSID, list.get(1).SSID, list.get(2).SSID));
    }

    /**
     * Sets the application's WifiManager shadow to report this SSID and BSSID as the current
     * connection and these results as the latest scan; each call replaces both.
     */
    WifiManager wifi(String ssid, String bssid, ScanResult... scan) {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID(bssid);
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf(wifi).setScanResults(new ArrayList<>(Arrays.asList(scan)));
        return wifi;
    }

    static List<String> configured(WifiManager wifi) {
        List<String> ssids = new ArrayList<>();
        for (WifiConfiguration c : wifi.getConfiguredNetworks()) ssids.add(c.SSID);
        return ssids;
    }

    @Test
    public void joinsOnlyAnOpen24GhzRobotHotspot() {
        WifiManager wifi = wifi("Home", "aa:00:00:00:00:01");
        List<ScanResult> none = Arrays.asList(ap("ROBOT-A", "b", "[WPA2-PSK]", 2437, -40), ap("ROBOT-B", "c", "[ESS]", 5180, -40), ap("Cafe", "d", "[ESS]", 2412, -40));
        // Nothing here qualifies: ROBOT-A is secured with WPA2, ROBOT-B is open but on 5 GHz, and
        // Cafe is open 2.4 GHz but not a robot name.
        assertFalse(WifiUtils.connectScanResults(none, wifi, "tab-qs60s-1"));
        assertTrue(configured(wifi).isEmpty());
        assertFalse(WifiUtils.connectScanResults(null, wifi, "tab-qs60s-1"));
        List<ScanResult> two = Arrays.asList(ap("ROBOT-C", "e", "[ESS]", 2462, -40), ap("ROBOT###7", "f", "[ESS]", 2462, -40));
        // Two hotspots qualify, yet only ROBOT###7 is configured, so a single network is added and
        // the choice is not simply the list's first entry.
        assertTrue(WifiUtils.connectScanResults(two, wifi, "tab-qs60s-1"));
        assertEquals(Arrays.asList("\"ROBOT###7\""), configured(wifi));
    }
}
