/*
 * RequestTask that sends the Wifi credentials as JSON to the device host over the given Network.
 * sendRequest builds a parameter map, logs a copy without the passwords, and posts it through
 * ConfigQrBuilder. onSuccess moves progress to state 3 at 45 and, if the response info contains a
 * Thing_Name, stores it and schedules message 102 after 10 s. onFail asks the activity to bind the
 * network again.
 */
package com.talrirex.tatajia.activity.deploy;

import android.net.Network;
import android.text.TextUtils;

import com.talrirex.tatajia.concurrent.RequestTask;
import com.talrirex.tatajia.configs.ServerUrls;
import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.utils.CommonUtils;
import com.talrirex.tatajia.utils.JsonUtils;
import com.talrirex.tatajia.utils.Logger;
import com.talrirex.tatajia.utils.RobotUtils;
import com.talrirex.tatajia.utils.http.ConfigQrBuilder;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 向设备热点发送Wifi配置
 */
class SimpleWifiConfigTask extends RequestTask<Boolean> {
    final SmartAndApDeployActivity activity;
    /**
     * Passed to sendConfig so the request goes out over this specific network.
     */
    final Network network;

    SimpleWifiConfigTask(SmartAndApDeployActivity activity, Network network) {
        this.activity = activity;
        this.network = network;
    }

    @Override
    public ResponseBean<Boolean> sendRequest() {
        // Blocks the calling thread for 1000 ms before the request is built.
        CommonUtils.sleepQuietly(1000);
        HashMap<String, Object> paMap = new HashMap<>();
        paMap.put("tel", activity.deployBean.userJid);
        paMap.put("ssid", activity.deployBean.ssid);
        // An enum ordinal is sent, so reordering the constants of wifiType's enum changes the
        // number the device receives.
        paMap.put("type", activity.deployBean.wifiType.ordinal());
        paMap.put("pwd", activity.deployBean.pas);
        // Without identityInfo only the four keys above are sent; with it, the extended fields are
        // added, and Register_Url is derived from the region.
        if (activity.identityInfo != null) {
            paMap.put("Version", "1.0");
            paMap.put("WiFi_Name", activity.deployBean.ssid); //wifi
            paMap.put("WiFi_Password", activity.deployBean.pas);//wifi密码
            paMap.put("User_Account", activity.deployBean.userJid);
            paMap.put("App_Type", "Tatajia");
            paMap.put("Device_Type", RobotUtils.getRobotModelPrefix(activity.deployBean.robotJid));
            paMap.put("Identity_Id", activity.identityInfo.getIdentityId());
            paMap.put("Register_Url", ServerUrls.getThingRegisterUrl(activity.identityInfo.getRegion()));
            paMap.put("Region_Info", activity.identityInfo.getRegion());
        }
        // paMap is a HashMap, so the key order in this JSON is not fixed.
        final String config = JsonUtils.getGson().toJson(paMap);
        //日志中不输出Wifi密码
        HashMap<String, Object> logMap = new HashMap<>(paMap);
        logMap.remove("pwd");
        logMap.remove("WiFi_Password");
        Logger.logInfo("热点配置模式:简易wifi，非地图", JsonUtils.getGson().toJson(logMap));
        return new ConfigQrBuilder().sendConfig(config, "http://" + ConfigQrBuilder.robotHost("192.168.99.1"), network);
    }

    @Override
    public void onSuccess(ResponseBean<Boolean> response) {
        Logger.logInfo("数据发送成功", "进入第三部");
        // Progress advances before the response is parsed, so a parse failure still leaves the bar
        // at state 3.
        activity.updateProgress(3, 45);
        try {
            String json = response.getInfo();
            JSONObject JSONObject = new JSONObject(json);
            String thingName = JSONObject.optString("Thing_Name");
            // A missing or empty Thing_Name leaves pendingRobotId unchanged, and message 102 is
            // not scheduled.
            if (!TextUtils.isEmpty(thingName)) {
                // Message 102 is delayed 10000 ms, while pendingRobotId is assigned straight after
                // it is queued.
                activity.handler.sendEmptyMessageDelayed(102, 10000);
                activity.pendingRobotId = thingName;
                Logger.logInfo("获取到Thing_Name", activity.pendingRobotId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(ResponseBean<Boolean> response) {
        Logger.logVerbose("onFail:" + response.getInfo());
        // Every failure leads back to bindNetwork; this task keeps no retry count.
        activity.bindNetwork();
    }
}
