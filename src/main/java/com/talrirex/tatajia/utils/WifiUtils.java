/*
 * Wi-Fi helpers. Two prompts send the user to the Wi-Fi or location settings. The connect methods
 * save an open or password network through WifiManager, look it up again by SSID among the
 * configured networks and enable it with the others disabled. getSecurityType and is2Point4GHz
 * classify scan results for both the connect filter and getWifiBundleWithBand. Other helpers build
 * signal icons, a QR bitmap and a share JSON string, and no state is kept between calls.
 */
package com.talrirex.tatajia.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.talrirex.tatajia.R;
import com.talrirex.tatajia.model.DeployBean;
import com.talrirex.tatajia.protocol.WifiSecurity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Hashtable;
import java.util.List;

public class WifiUtils {

    /**
     * 提示打开wifi的弹窗
     */
    public static void showWifiDialog(Activity activity, LoadingDialog dialog, int type) {

        // The setters return the LoadingDialog, so the chain can end in show(). Cancel finishes
        // the activity, and the open button uses type as the request code for the settings result.
        dialog.setMessageText(activity.getString(R.string.dialog_title_wifi))
                .setCancelButton(activity.getString(R.string.cancel), new FinishActivityListener(activity))
                .setPositiveButton(activity.getString(R.string.dialog_open), new WifiSettingsListener(activity, type))
                .show();

    }

    /**
     * 提示打开位置服务的弹窗
     */
    public static void showLocationDialog(Activity activity, LoadingDialog dialog, int type) {

        dialog.setMessageText(activity.getString(R.string.dialog_title_location))
                .setCancelButton(activity.getString(R.string.cancel), new CloseActivityListener(activity))
                .setPositiveButton(activity.getString(R.string.dialog_open), new LocationSettingsListener(activity, type))
                .show();

    }

    /**
     * 筛选wifi扫描结果, 连接无加密wifi
     */
    public static boolean connectScanResults(List<ScanResult> results, WifiManager manager, String filterWord) {
        // Null or empty results give false. The first pass tries open 2.4 GHz networks that
        // RobotUtils.applyWifiHint accepts for filterWord; the second pass tries open 2.4 GHz
        // networks that RobotUtils.isRobotSsid accepts. A hinted network is therefore chosen first
        // whenever one can be enabled.
        if (results != null) {

            //优先连接筛选完全命中且无需加密wifi
            for (ScanResult result : results) {
                if (is2Point4GHz(result) && getSecurityType(result) == WifiSecurity.NONE &&
                        RobotUtils.applyWifiHint(filterWord, result.SSID, null, null, null)) {
                    WifiConfiguration conf = new WifiConfiguration();
                    //SSID需要加双引号
                    conf.SSID = "\"" + result.SSID + "\"";
                    conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                    // The network id returned by addNetwork is ignored, and the entry is found
                    // again below by SSID. The first configured entry with that SSID, which may be
                    // an older saved one, is the one that gets enabled.
                    manager.addNetwork(conf);
                    List<WifiConfiguration> configs = manager.getConfiguredNetworks();
                    // A null list ends the whole search with false, even when more candidates
                    // remain.
                    if (configs == null) return false;
                    for (WifiConfiguration config : configs) {
                        // Both forms are compared, for example "\"Lab\"" and "Lab". Passing true
                        // disables the other saved networks, and true is returned whatever
                        // enableNetwork reports; if no entry matches, the loop moves on to the
                        // next scan result.
                        if (("\"" + result.SSID + "\"").equals(config.SSID) || (result.SSID+"").equals(config.SSID)) {
                            manager.enableNetwork(config.networkId, true);
                            return true;
                        }
                    }
                }
            }

            //其次连接机器人wifi
            for (ScanResult result : results) {
                // Reached only when the first pass enabled nothing; each candidate goes through
                // the same add, look-up and enable steps.
                if (is2Point4GHz(result) && getSecurityType(result) == WifiSecurity.NONE &&
                        RobotUtils.isRobotSsid(result.SSID)) {
                    WifiConfiguration conf = new WifiConfiguration();
                    //SSID需要加双引号
                    conf.SSID = "\"" + result.SSID + "\"";
                    conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                    manager.addNetwork(conf);
                    List<WifiConfiguration> configs = manager.getConfiguredNetworks();
                    if (configs == null) return false;
                    for (WifiConfiguration config : configs) {
                        if (("\"" + result.SSID + "\"").equals(config.SSID) || (result.SSID+"").equals(config.SSID)) {
                            manager.enableNetwork(config.networkId, true);
                            return true;
                        }
                    }
                }
            }

        }
        return false;
    }

    /**
     * 根据wifi加密方式连接网络
     */
    public static void connectDeployedNetwork(DeployBean bean, WifiManager manager){

        // An empty or null SSID saves nothing, and the void return tells the caller nothing about
        // whether the connect succeeded.
        if (TextUtils.isEmpty(bean.ssid)) return;
        WifiConfiguration conf = new WifiConfiguration();
        //SSID需要加双引号
        conf.SSID = "\"" + bean.ssid + "\"";
        // Example for WPA with ssid Home and pas abc: conf.SSID becomes "\"Home\"" and
        // preSharedKey becomes "\"abc\"", the quoted form that WifiManager reads as a passphrase.
        if (bean.wifiType == WifiSecurity.WPA){
            conf.preSharedKey = "\"" + bean.pas + "\"";
        }else if (bean.wifiType == WifiSecurity.WEP){
            // WEP puts the key in slot 0, which is also the transmit key, with no WPA key
            // management and the WEP40 group cipher.
            conf.wepKeys[0] = "\"" + bean.pas + "\"";
            conf.wepTxKeyIndex = 0;
            conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
        }else{
            // Any other type, including NONE, OTHER and null, is saved as an open network.
            conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        manager.addNetwork(conf);
        List<WifiConfiguration> configs = manager.getConfiguredNetworks();
        if (configs == null) return;
        for (WifiConfiguration config : configs) {
            if (("\"" + bean.ssid + "\"").equals(config.SSID) || bean.ssid.equals(config.SSID)) {
                manager.enableNetwork(config.networkId, true);
                break;
            }
        }
    }

    /**
     * The connected network: intent_str (SSID without quotes), intent_bssid, intent_type
     * (WifiSecurity) and intent_network_band (true on 2.4 GHz). Null when the SSID is unknown or the
     * network is not in the scan results (e.g. no location permission).
     */
    public static Bundle getWifiBundleWithBand(Context context) {
        WifiInfo info = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        // getSSID wraps names it can decode in double quotes, so "\"Home\"" becomes Home. The
        // length check keeps a one-character "\"" from reaching an out-of-range substring.
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) ssid = ssid.substring(1, ssid.length() - 1);
        // WifiManager reports "<unknown ssid>" when the SSID can't be read, and this method then
        // returns null.
        if (TextUtils.isEmpty(ssid) || "<unknown ssid>".equals(ssid)) return null;
        List<ScanResult> results = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getScanResults();
        ScanResult match = null;
        // The access point with the connected BSSID wins over others with the same SSID.
        for (ScanResult result : results == null ? java.util.Collections.<ScanResult>emptyList() : results) {
            // The first result with the SSID is kept until a result whose BSSID matches the
            // connection, ignoring case, replaces it. After that, later results with the same SSID
            // replace it only if they match too.
            if (ssid.equals(result.SSID) && (match == null || result.BSSID != null && result.BSSID.equalsIgnoreCase(info.getBSSID()))) match = result;
        }
        if (match == null) return null;
        Bundle bundle = new Bundle();
        bundle.putString("intent_str", ssid);
        // The BSSID comes from the connection, not from match, so it is filled in even when the
        // scan listed only another access point with the same SSID.
        bundle.putString("intent_bssid", info.getBSSID());
        bundle.putSerializable("intent_type", getSecurityType(match));
        bundle.putBoolean("intent_network_band", is2Point4GHz(match));
        return bundle;
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Returns true only for a connected active network of type Wi-Fi; when mobile data is the
        // active network, or there is none, it returns false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Location on (GPS or network): from API 23 scan results are empty without it. */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static boolean is2Point4GHz(ScanResult result) {
        // The frequency is in MHz and both bounds are excluded: channel 1 at 2412 and channel 13
        // at 2472 pass, while 5180 fails.
        return result.frequency > 2400 && result.frequency < 2500;
    }

    public static WifiSecurity getSecurityType(ScanResult result) {
        // The checks run in the order WEP, PSK, EAP, so the first hit decides.
        // "[WPA2-PSK-CCMP][ESS]" gives WPA, "[WPA2-EAP-CCMP][ESS]" gives OTHER, and "[ESS]" or
        // null gives NONE.
        String caps = result.capabilities == null ? "" : result.capabilities;
        if (caps.contains("WEP")) return WifiSecurity.WEP;
        if (caps.contains("PSK")) return WifiSecurity.WPA;
        if (caps.contains("EAP")) return WifiSecurity.OTHER;
        return WifiSecurity.NONE;
    }

    /** Signal icon in 4 steps, weakest first. */
    public static int getWifiSignalIcon(ScanResult result) {
        int[] icons = {R.drawable.img_wifi_signal1, R.drawable.img_wifi_signal2, R.drawable.img_wifi_signal3, R.drawable.img_wifi_signal4};
        // calculateSignalLevel maps the RSSI in result.level to a level from 0 to 3 for 4 levels,
        // so the index always fits the array.
        return icons[WifiManager.calculateSignalLevel(result.level, icons.length)];
    }

    public static Bitmap createQrCode(String text) throws Exception {
        Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
        // UTF-8 lets non-ASCII text such as SSIDs encode correctly; a margin of 1 keeps a quiet
        // zone one module wide.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 500, 500, hints);
        int width = matrix.getWidth(), height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++) pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Wi-Fi share JSON {"id": robotJid, "tel": userKey, "ssid", "type": WifiSecurity ordinal, "pwd"};
     * null values are left out.
     */
    public static String buildShareJson(String robotJid, String userKey, String ssid, WifiSecurity type, String pwd) {
        try {
            // type is stored as its ordinal, so reordering the constants of WifiSecurity changes
            // the encoded value.
            return new JSONObject().put("id", robotJid).put("tel", userKey).put("ssid", ssid)
                    .put("type", type == null ? null : type.ordinal()).put("pwd", pwd).toString();
        } catch (JSONException e) {
            // The exception is rethrown unchecked, so callers need no JSONException handling.
            throw new IllegalArgumentException(e);
        }
    }
}
