/*
 * Sends a control command with the given parameters to the robot's cloud shadow and applies the
 * echoed desired state to the activity. sendRequest makes the call and marks the response by its
 * text. onSuccess parses that text as JSON, updates working and fan status on the shared
 * robotInfo, re-arms the activity's staleRunnable timer and redraws title and status. onFail does
 * nothing.
 */
package com.talrirex.tatajia.activity.simple;

import com.talrirex.tatajia.concurrent.RequestTask;
import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.utils.Logger;
import com.talrirex.tatajia.utils.RobotUtils;
import com.talrirex.tatajia.utils.auth.CloudApi;
import com.talrirex.tatajia.utils.auth.IotManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class FanCommandTask extends RequestTask<String> {
    final VisualRobotActivity activity;
    final HashMap params;

    FanCommandTask(VisualRobotActivity activity, HashMap params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public ResponseBean<String> sendRequest() {
        ResponseBean<String> response = new ResponseBean<>();
        String result = CloudApi.sendControlCommand(activity.robotInfo.getThing_Name(), params, IotManager.getInstance().getIotDataClient());
        // Only the literal text error, in any letter case, gives status -100. Any other reply,
        // even one that is not JSON, is marked 1, and the text is kept as the object either way.
        if (result.equalsIgnoreCase("error")) {
            response.setStatus("-100");
        } else {
            response.setStatus("1");
        }
        response.setObject(result);
        return response;
    }

    @Override
    public void onSuccess(ResponseBean<String> data) {
        Logger.logInfo(getClass().getSimpleName(), "控制按钮指令 = ---：" + data.getObject());
        try {
            JSONObject jsonObject = new JSONObject(data.getObject());
            // A missing state or desired object, or text that is not JSON, throws JSONException.
            // That skips everything below, including the redraw.
            JSONObject reported = jsonObject.getJSONObject("state").getJSONObject("desired");
            String working_status = reported.optString("working_status");
            RobotUtils.applyWorkingStatus(activity.robotInfo, working_status);
            String fan_status = reported.optString("fan_status");
            int fanMode = RobotUtils.toFanLevel(fan_status);
            Logger.logInfo("风力状态", fan_status + "----" + fanMode);
            // For a move command the fan level is not stored, and the method returns before the
            // timer and the redraw.
            if (!RobotUtils.isMoveCommand(working_status)) {
                activity.robotInfo.getmRobotStatus().setRobotFanStatus(fanMode);
            } else {
                return;
            }
            if (activity.trackHandler != null) {
                activity.netErrorPending = false;
                activity.pendingRetry = true;
                // Removing before posting keeps a single pending staleRunnable, so each reply
                // restarts the five-second window instead of stacking runs. ResumeRunnable sets
                // these two flags the opposite way.
                activity.trackHandler.removeCallbacks(activity.staleRunnable);
                activity.trackHandler.postDelayed(activity.staleRunnable, 5 * 1000);
            }
            activity.updateTitleAndStatus();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(ResponseBean<String> errorData) {
    }
}
