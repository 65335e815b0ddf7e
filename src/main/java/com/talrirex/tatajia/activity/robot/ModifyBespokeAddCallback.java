/*
 * Sends a modify-appointment request from the add screen and reports the result through
 * finishIfDone, with the second array element 1 on success and 0 on failure.
 */
package com.talrirex.tatajia.activity.robot;

import com.talrirex.tatajia.concurrent.RequestTask;
import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.model.lambda.BaseLambdaResultInfo;
import com.talrirex.tatajia.model.lambda.ModifierBespokeRequest;
import com.talrirex.tatajia.utils.auth.CloudApi;

class ModifyBespokeAddCallback extends RequestTask<BaseLambdaResultInfo> {
    final ModifierBespokeRequest request;
    final DeviceBespokeAddActivity owner;

    ModifyBespokeAddCallback(DeviceBespokeAddActivity deviceBespokeAddActivity, ModifierBespokeRequest modifierBespokeRequest) {
        this.owner = deviceBespokeAddActivity;
        this.request = modifierBespokeRequest;
    }

    @Override
    public ResponseBean<BaseLambdaResultInfo> sendRequest() {
        return CloudApi.modifyBespoke(this.request);
    }

    @Override
    public void onSuccess(ResponseBean<BaseLambdaResultInfo> responseBean) {
        // Unlike the add callback, neither branch here dismisses the loading dialog before calling
        // finishIfDone.
        this.owner.finishIfDone(new int[]{1, 1}, 1);
    }

    @Override
    public void onFail(ResponseBean<BaseLambdaResultInfo> responseBean) {
        // Failure passes the same first element and count as success, so finishIfDone can tell the
        // outcomes apart by the second element alone.
        this.owner.finishIfDone(new int[]{1, 0}, 1);
    }
}
