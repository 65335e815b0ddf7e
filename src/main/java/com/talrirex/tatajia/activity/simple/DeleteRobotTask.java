/*
 * Deletes the robot shown on SRobotDetailActivity through CloudApi.deleteThingByRoom. Both
 * outcomes post event 2103 and finish the screen. On success the event carries whether the robot
 * is an AWS robot, and a toast is shown.
 */
package com.talrirex.tatajia.activity.simple;

import android.content.Context;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.concurrent.RequestTask;
import com.talrirex.tatajia.model.EventBean;
import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.model.lambda.BaseLambdaResponse;
import com.talrirex.tatajia.utils.ToastUtils;
import com.talrirex.tatajia.utils.auth.CloudApi;

import de.greenrobot.event.EventBus;

/**
 * 删除机器人的任务
 */
class DeleteRobotTask extends RequestTask<BaseLambdaResponse> {

    SRobotDetailActivity activity;

    /**
     * context, message and progress go straight to the RequestTask constructor.
     */
    DeleteRobotTask(SRobotDetailActivity activity, Context context, String message, boolean progress) {
        super(context, message, progress);
        this.activity = activity;
    }

    @Override
    public ResponseBean<BaseLambdaResponse> sendRequest() {
        return CloudApi.deleteThingByRoom(activity.robotInfo);
    }

    @Override
    public void onSuccess(ResponseBean<BaseLambdaResponse> object) {
        // Event 2103 carries a Boolean payload here, but not on failure, so listeners must handle
        // both forms.
        EventBus.getDefault().post(new EventBean(2103, Boolean.valueOf(activity.robotInfo.getIsAwsRobot())));
        ToastUtils.showToastRes(activity.activity, R.string.toast_delete_success);
        activity.finish();
    }

    @Override
    public void onFail(ResponseBean<BaseLambdaResponse> object) {
        // Posted even on failure so listeners still refresh after the screen closes.
        EventBus.getDefault().post(new EventBean(2103));
        activity.finish();
    }
}
