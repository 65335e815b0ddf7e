/*
 * Shares the robot with an account through CloudApi.shareThingToContact and reports the outcome on
 * ShareDeviceActivity. Success sets RESULT_OK and closes the screen. Failure keeps the screen open
 * and picks a message from the failure reason.
 */
package com.talrirex.tatajia.activity.simple;

import android.app.Activity;
import android.widget.Toast;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.concurrent.RequestTask;
import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.model.lambda.BaseLambdaResponse;
import com.talrirex.tatajia.utils.LoadingDialog;
import com.talrirex.tatajia.utils.auth.CloudApi;

/**
 * 分享设备的任务
 */
class ShareDeviceTask extends RequestTask<BaseLambdaResponse> {


    ShareDeviceActivity activity;

    /**
     * Account already combined with the place number by ShareDeviceActivity.
     */
    String account;

    ShareDeviceTask(ShareDeviceActivity activity, String account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public ResponseBean<BaseLambdaResponse> sendRequest() {
        return CloudApi.shareThingToContact(activity.robotInfo, account);
    }

    @Override
    public void onSuccess(ResponseBean<BaseLambdaResponse> object) {
        LoadingDialog.dismissLoading();
        Toast.makeText(activity.activity, R.string.share_complete, Toast.LENGTH_SHORT).show();
        // 设置一个成功的Result
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFail(ResponseBean<BaseLambdaResponse> object) {
        LoadingDialog.dismissLoading();
        // A reason containing "not registered" gives the user-not-exist toast; any other reason
        // gives the general share error.
        if (object.getObject().getFail_Reason().contains("not registered")) {
            Toast.makeText(activity, R.string.toast_user_not_exist, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, R.string.share_error, Toast.LENGTH_SHORT).show();
        }
    }
}
