/*
 * RequestTask that registers the device through RobotApi, using the activity's robotUrl, its
 * region and identity, the model prefix and userJid. On success it resets the shared failure
 * counter, marks the register step, sets progress to 45 and stores the returned Thing_Name. On
 * failure it increments resumeFlag on the activity and asks the callback for another request while
 * the count stays below 50.
 */
package com.talrirex.tatajia.activity.deploy;

import android.text.TextUtils;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.concurrent.RequestTask;
import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.utils.Logger;
import com.talrirex.tatajia.utils.RobotUtils;
import com.talrirex.tatajia.utils.http.RobotApi;

import org.json.JSONException;
import org.json.JSONObject;

class SmartConfigRequestTask extends RequestTask<String> {
    final DeployHandlerCallback callback;

    SmartConfigRequestTask(DeployHandlerCallback callback) {
        this.callback = callback;
    }

    @Override
    public ResponseBean<String> sendRequest() {
        // identityInfo must be non-null here, or this line throws.
        final String region = callback.activity.identityInfo.getRegion();
        final String identityId = callback.activity.identityInfo.getIdentityId();
        return new RobotApi().registerDevice(
                callback.activity.robotUrl,
                region,
                identityId,
                RobotUtils.getRobotModelPrefix(callback.activity.deployBean.robotJid),
                callback.activity.deployBean.userJid);
    }

    @Override
    public void onSuccess(ResponseBean<String> response) {
        Logger.logInfo("SmartConfig配置方式，返回结果", response.toString());
        // Resetting the counter gives any later failure sequence the full retry budget.
        callback.activity.resumeFlag = 0;
        callback.activity.registerDeviceText.setSelected(true);
        callback.activity.registerDeviceText.setTextColor(callback.activity.getResources().getColor(R.color.text_titl_color));
        callback.activity.updateProgress(3, 45);
        try {
            // The robot JSON is read from getObject, not getInfo.
            String robotJson = response.getObject();
            JSONObject robotObject = new JSONObject(robotJson);
            callback.activity.pendingRobotId = robotObject.optString("Thing_Name");
            if (TextUtils.isEmpty(callback.activity.pendingRobotId)) {
                // optString returns an empty string for a missing key, so the lowercase
                // "thing_name" key is tried only when "Thing_Name" is absent or empty.
                callback.activity.pendingRobotId = robotObject.optString("thing_name");
            }
            Logger.logInfo("获取到Thing_Name", callback.activity.pendingRobotId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(ResponseBean<String> response) {
        // Starting from 0, failures 1 to 49 each retry, and the 50th failure stops, so 50 attempts
        // are made in all.
        callback.activity.resumeFlag++;
        Logger.logInfo("SmartConfig配置方式，出错", response.toString());
        //失败少于50次时重试
        if (callback.activity.resumeFlag < 50) {
            callback.requestConfig();
        }
    }
}
