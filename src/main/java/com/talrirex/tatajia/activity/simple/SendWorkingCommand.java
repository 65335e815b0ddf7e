/*
 * Sends a working-status command to the robot's cloud shadow and applies the echoed desired
 * working_status to the shared robotInfo. For anything except a move command, it re-arms the
 * activity's staleRunnable timer when trackHandler exists and then redraws title and status.
 */
package com.talrirex.tatajia.activity.simple;

import com.talrirex.tatajia.concurrent.RequestTask;
import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.utils.Logger;
import com.talrirex.tatajia.utils.RobotUtils;
import com.talrirex.tatajia.utils.auth.CloudApi;
import com.talrirex.tatajia.utils.auth.IotManager;

import org.json.JSONException;
import org.json.JSONObject;

class SendWorkingCommand extends RequestTask<String> {
    final VisualRobotActivity activity;
    final String command;

    SendWorkingCommand(VisualRobotActivity activity, String command) {
        this.activity = activity;
        this.command = command;
    }

    @Override
    public ResponseBean<String> sendRequest() {
        ResponseBean<String> response = new ResponseBean<>();
        String result = CloudApi.updateWorkingStatus(activity.robotInfo.getThing_Name(), command, IotManager.getInstance().getIotDataClient());
        // Status is always 1 whatever text comes back, unlike FanCommandTask, which marks an error
        // reply -100.
        response.setStatus("1");
        response.setObject(result);
        return response;
    }

    @Override
    public void onSuccess(ResponseBean<String> data) {
        Logger.logInfo(getClass().getSimpleName(), "控制按钮指令 = ---：" + data.getObject());
        try {
            JSONObject jsonObject = new JSONObject(data.getObject());
            JSONObject state = jsonObject.getJSONObject("state");
            JSONObject reported = state.getJSONObject("desired");
            String working_status = reported.optString("working_status");//返回机器人的状态
            // A move command returns here, before the timer and before the redraw on the last
            // line.
            if (RobotUtils.isMoveCommand(working_status)) {
                return;
            }
            Logger.logInfo("awsCtrl2_控制结果：", working_status);
            RobotUtils.applyWorkingStatus(activity.robotInfo, working_status);
            if (activity.trackHandler != null) {
                activity.netErrorPending = false;
                activity.pendingRetry = true;
                // Removing before posting leaves one pending run, so the five-second window
                // restarts on each reply.
                activity.trackHandler.removeCallbacks(activity.staleRunnable);
                activity.trackHandler.postDelayed(activity.staleRunnable, 5 * 1000);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This sits outside the try, so a reply that is not JSON or lacks state.desired still
        // redraws with the old status.
        activity.updateTitleAndStatus();
    }

    @Override
    public void onFail(ResponseBean<String> errorData) {
        Logger.logInfo(getClass().getSimpleName(), "控制机器人失败：" + errorData.getObject());
    }
}
