/*
 * Sends a control command for the robot on the detail screen through CloudApi.controlThermostat,
 * using the shared AWS IoT data client. Success only logs the returned string, and failure does
 * nothing.
 */
package com.talrirex.tatajia.activity.simple;

import com.amazonaws.services.iotdata.AWSIotDataClient;
import com.talrirex.tatajia.concurrent.RequestTask;
import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.utils.Logger;
import com.talrirex.tatajia.utils.auth.CloudApi;
import com.talrirex.tatajia.utils.auth.IotManager;

import java.util.HashMap;

class ControlRobotTask extends RequestTask<String> {

    SRobotDetailActivity activity;

    /**
     * Raw map of command parameters, forwarded to CloudApi unchanged.
     */
    HashMap params;

    /**
     * Taken from the constructor's aws argument and passed as the last argument of
     * controlThermostat.
     */
    boolean flag;

    ControlRobotTask(SRobotDetailActivity activity, HashMap params, boolean aws) {
        this.activity = activity;
        this.params = params;
        this.flag = aws;
    }

    @Override
    public ResponseBean<String> sendRequest() {
        AWSIotDataClient client = IotManager.getInstance().getIotDataClient();
        // The thing name is read from the activity when the request runs, not when the task is
        // built.
        return CloudApi.controlThermostat(activity.robotInfo.getThing_Name(), params, client, flag);
    }

    @Override
    public void onSuccess(ResponseBean<String> object) {
        // Any exception while logging is printed and swallowed, so success handling never throws.
        try {
            Logger.logInfo("控制结果:", object.getObject());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(ResponseBean<String> object) {

    }

}
