/*
 * Sends an add-appointment request to the cloud through RequestTask and hands the outcome back to
 * the owning add screen. sendRequest makes the call; onSuccess or onFail dismisses the loading
 * dialog and then calls finishIfDone with a result array whose second element is 1 on success and
 * 0 on failure.
 */
package com.talrirex.tatajia.activity.robot;

import com.talrirex.tatajia.concurrent.RequestTask;
import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.model.lambda.AddBespokeRequest;
import com.talrirex.tatajia.model.lambda.BaseLambdaResultInfo;
import com.talrirex.tatajia.utils.LoadingDialog;
import com.talrirex.tatajia.utils.auth.CloudApi;

class AddBespokeCallback extends RequestTask<BaseLambdaResultInfo> {
    final AddBespokeRequest request;
    final DeviceBespokeAddActivity owner;

    AddBespokeCallback(DeviceBespokeAddActivity deviceBespokeAddActivity, AddBespokeRequest addBespokeRequest) {
        this.owner = deviceBespokeAddActivity;
        this.request = addBespokeRequest;
    }

    @Override
    public ResponseBean<BaseLambdaResultInfo> sendRequest() {
        return CloudApi.addBespoke(this.request);
    }

    @Override
    public void onSuccess(ResponseBean<BaseLambdaResultInfo> responseBean) {
        LoadingDialog.dismissLoading();
        // The arguments match onFail except for the second array element, so finishIfDone can tell
        // success from failure by that element alone.
        this.owner.finishIfDone(new int[]{1, 1}, 1);
    }

    @Override
    public void onFail(ResponseBean<BaseLambdaResultInfo> responseBean) {
        LoadingDialog.dismissLoading();
        this.owner.finishIfDone(new int[]{1, 0}, 1);
    }
}
