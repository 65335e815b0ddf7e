package com.talrirex.tatajia.smartconfig.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

/**
 * The SSID to send: the given one, or the connected network's when it is empty or unknown, without
 * the quotes Android puts around it.
 */
public class SsidResolver {
    private final WifiManager wifiManager;

    public SsidResolver(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public String resolve(String ssid) {
        if (TextUtils.isEmpty(ssid) || "<unknown ssid>".equals(ssid)) ssid = wifiManager.getConnectionInfo().getSSID();
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) ssid = ssid.substring(1, ssid.length() - 1);
        return ssid;
    }
}
