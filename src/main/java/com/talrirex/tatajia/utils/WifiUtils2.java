package com.talrirex.tatajia.utils;

import android.app.Activity;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.model.DeployBean;
import com.talrirex.tatajia.protocol.WifiSecurity;
import com.talrirex.tatajia.view.dialog.LoadingDialog;

import java.util.List;

/**
 * Wi-Fi prompts and open or deployed network joining through WifiManager.
 */
public class WifiUtils2 {

    /**
     * 提示打开wifi的弹窗
     */
    public static void showWifiDialog(Activity activity, LoadingDialog dialog, int type) {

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
        // A null scan list means nothing is tried and the method returns false.
        if (results != null) {

            //优先连接筛选完全命中且无需加密wifi
            for (ScanResult result : results) {
                // First pass: open 2.4 GHz networks whose SSID matches filterWord; only if none
                // gets enabled does the robot pass run.
                if (WifiUtils.is2Point4GHz(result) && WifiUtils.getSecurityType(result) == WifiSecurity.NONE &&
                        RobotUtils.applyWifiHint(filterWord, result.SSID, null, null, null)) {
                    WifiConfiguration conf = new WifiConfiguration();
                    //SSID需要加双引号
                    conf.SSID = "\"" + result.SSID + "\"";
                    conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                    // The id from addNetwork is not used; the network is found again by SSID,
                    // accepting both quoted and bare forms.
                    manager.addNetwork(conf);
                    List<WifiConfiguration> configs = manager.getConfiguredNetworks();
                    // A null configured list ends the whole search with false, and the second pass
                    // is not tried.
                    if (configs == null) return false;
                    for (WifiConfiguration config : configs) {
                        // Appending "" turns a null SSID into the text "null" instead of throwing.
                        if (("\"" + result.SSID + "\"").equals(config.SSID) || (result.SSID+"").equals(config.SSID)) {
                            // Passing true asks the system to connect to this network and disable
                            // the others.
                            manager.enableNetwork(config.networkId, true);
                            return true;
                        }
                    }
                }
            }

            //其次连接机器人wifi
            for (ScanResult result : results) {
                // Second pass: open 2.4 GHz networks that isRobotSsid accepts.
                if (WifiUtils.is2Point4GHz(result) && WifiUtils.getSecurityType(result) == WifiSecurity.NONE &&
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
        // Also reached when a match was added but never found in the configured list.
        return false;
    }

    /**
     * 根据wifi加密方式连接网络
     */
    public static void connectDeployedNetwork(DeployBean bean, WifiManager manager){

        // Null or empty ssid: nothing is added or enabled.
        if (TextUtils.isEmpty(bean.ssid)) return;
        WifiConfiguration conf = new WifiConfiguration();
        //SSID需要加双引号
        conf.SSID = "\"" + bean.ssid + "\"";
        if (bean.wifiType == WifiSecurity.WPA){
            // A quoted key is taken as an ASCII passphrase, not as hex.
            conf.preSharedKey = "\"" + bean.pas + "\"";
        }else if (bean.wifiType == WifiSecurity.WEP){
            // WEP key goes in slot 0, which is also set as the transmit key.
            conf.wepKeys[0] = "\"" + bean.pas + "\"";
            conf.wepTxKeyIndex = 0;
            conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
        }else{
            conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        manager.addNetwork(conf);
        List<WifiConfiguration> configs = manager.getConfiguredNetworks();
        if (configs == null) return;
        for (WifiConfiguration config : configs) {
            // bean.ssid is non-null here because of the early return above.
            if (("\"" + bean.ssid + "\"").equals(config.SSID) || bean.ssid.equals(config.SSID)) {
                manager.enableNetwork(config.networkId, true);
                // Stops at the first match; no result is returned, so a missing match goes
                // unnoticed by the caller.
                break;
            }
        }
    }
}
