/*
 * Request task that deletes the given thing messages through CloudApi. It then closes the loading
 * dialog and shows a toast for success or failure.
 */
package com.talrirex.tatajia.activity.mine;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.concurrent.RequestTask;
import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.model.lambda.BaseLambdaResponse;
import com.talrirex.tatajia.utils.LoadingDialog;
import com.talrirex.tatajia.utils.ToastUtils;
import com.talrirex.tatajia.utils.auth.CloudApi;

import java.util.ArrayList;

class MessageDeleteCallback extends RequestTask<BaseLambdaResponse> {
    final SettingActivity activity;
    /**
     * A raw ArrayList handed to deleteThingMessages as given; its element type is not checked
     * here.
     */
    final ArrayList messages;

    MessageDeleteCallback(SettingActivity activity, ArrayList messages) {
        this.activity = activity;
        this.messages = messages;
    }

    @Override
    public ResponseBean<BaseLambdaResponse> sendRequest() {
        return CloudApi.deleteThingMessages(messages);
    }

    @Override
    public void onSuccess(ResponseBean<BaseLambdaResponse> response) {
        // Both outcomes dismiss the loading dialog before showing the toast, so neither path
        // leaves it on screen.
        LoadingDialog.dismissLoading();
        ToastUtils.showToastRes(activity.activity, R.string.toast_delete_success);
    }

    @Override
    public void onFail(ResponseBean<BaseLambdaResponse> response) {
        LoadingDialog.dismissLoading();
        ToastUtils.showToastRes(activity.activity, R.string.toast_delete_failed);
    }
}
