/*
 * Sends a modify-appointment request for the appointment list screen. On failure it hides the
 * loading dialog and shows an error toast. On success it does nothing, so the list and the loading
 * dialog stay as they were.
 */
package com.talrirex.tatajia.activity.robot;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.concurrent.RequestTask;
import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.model.lambda.BaseLambdaResultInfo;
import com.talrirex.tatajia.model.lambda.ModifierBespokeRequest;
import com.talrirex.tatajia.utils.LoadingDialog;
import com.talrirex.tatajia.utils.ToastUtils;
import com.talrirex.tatajia.utils.auth.CloudApi;

class ModifyBespokeCallback extends RequestTask<BaseLambdaResultInfo> {
    final ModifierBespokeRequest request;
    final DeviceBespokeActivity owner;

    ModifyBespokeCallback(DeviceBespokeActivity deviceBespokeActivity, ModifierBespokeRequest modifierBespokeRequest) {
        this.owner = deviceBespokeActivity;
        this.request = modifierBespokeRequest;
    }

    @Override
    public ResponseBean<BaseLambdaResultInfo> sendRequest() {
        // This is the same CloudApi.modifyBespoke call that the add screen's modify callback
        // makes; only the result handling differs.
        return CloudApi.modifyBespoke(this.request);
    }

    @Override
    public void onSuccess(ResponseBean<BaseLambdaResultInfo> responseBean) {
    }

    @Override
    public void onFail(ResponseBean<BaseLambdaResultInfo> responseBean) {
        LoadingDialog.dismissLoading();
        ToastUtils.showToastRes(this.owner.activity, R.string.toast_hand_error);
    }
}
