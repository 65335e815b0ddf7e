/*
 * Orders Wi-Fi scan results by signal level descending, so -40 sorts before -70, then by SSID
 * string.
 */
package com.talrirex.tatajia.utils;

import android.net.wifi.ScanResult;

import java.util.Comparator;

final class ScanResultComparator implements Comparator {
    ScanResultComparator() {
    }

    @Override
    public int compare(Object o, Object o2) {
        return compareScanResults((ScanResult) o, (ScanResult) o2);
    }

    public int compareScanResults(ScanResult r1, ScanResult r2) {
        if (r1.level > r2.level) {
            return -1;
        }
        if (r1.level < r2.level) {
            return 1;
        }
        // Equal levels fall back to SSID order.
        return r1.SSID.compareTo(r2.SSID);
    }
}
