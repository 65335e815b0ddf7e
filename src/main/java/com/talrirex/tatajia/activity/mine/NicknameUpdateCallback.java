/*
 * Request task for a nickname change. It sends the account value from PlaceManager.getFullNumber()
 * together with the new nickname. On success it closes the loading dialog, stores the nickname
 * locally under that same account value and finishes EditNameActivity. On failure it shows a toast
 * and leaves the screen open.
 */
package com.talrirex.tatajia.activity.mine;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.concurrent.RequestTask;
import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.model.lambda.BaseLambdaResponse;
import com.talrirex.tatajia.model.lambda.CNUpdateNicknameRequest;
import com.talrirex.tatajia.utils.LoadingDialog;
import com.talrirex.tatajia.utils.PlaceManager;
import com.talrirex.tatajia.utils.SpUtils;
import com.talrirex.tatajia.utils.ToastUtils;
import com.talrirex.tatajia.utils.auth.CloudApi;

class NicknameUpdateCallback extends RequestTask<BaseLambdaResponse> {
    final EditNameActivity activity;
    final String nickname;

    NicknameUpdateCallback(EditNameActivity activity, String nickname) {
        this.activity = activity;
        this.nickname = nickname;
    }

    @Override
    public ResponseBean<BaseLambdaResponse> sendRequest() {
        CNUpdateNicknameRequest request = new CNUpdateNicknameRequest();
        // The account is read when the request is built; success reads it again as the storage
        // key.
        request.setUser_Account(PlaceManager.getFullNumber());
        request.setNickname(nickname);
        return CloudApi.updateNickname(request);
    }

    @Override
    public void onSuccess(ResponseBean<BaseLambdaResponse> response) {
        LoadingDialog.dismissLoading();
        // Stored only after the server accepts the change, so a failed request leaves the earlier
        // local nickname in place.
        SpUtils.getInstance().putStringOrEmpty(PlaceManager.getFullNumber(), nickname);
        activity.finish();
    }

    @Override
    public void onFail(ResponseBean<BaseLambdaResponse> response) {
        LoadingDialog.dismissLoading();
        ToastUtils.showToastRes(activity.activity, R.string.toast_set_nick_name_failed);
    }
}
