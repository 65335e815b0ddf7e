/*
 * Requests a "register" verification for the current account from the backend. On success it
 * stores the returned address and opens the verification-code page. On failure it shows an error
 * dialog.
 */
package com.talrirex.tatajia.mobile.userpools;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.concurrent.RequestTask;
import com.talrirex.tatajia.utils.DialogUtils;
import com.talrirex.tatajia.model.ChinaVerificationResponse;
import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.utils.LoadingDialog;
import com.talrirex.tatajia.utils.RobotUtils;
import com.talrirex.tatajia.utils.http.RobotApi;

class RegisterUrlTask extends RequestTask<ChinaVerificationResponse> {
    final CognitoUserPoolProvider owner;

    RegisterUrlTask(CognitoUserPoolProvider owner) {
        this.owner = owner;
    }

    @Override
    public ResponseBean<ChinaVerificationResponse> sendRequest() {
        return RobotApi.getVerificationCode("register",owner.username);
    }

    @Override
    public void onSuccess(ResponseBean<ChinaVerificationResponse> response) {
        // Dismissed first, in both the success and failure paths.
        LoadingDialog.dismissLoading();
        ChinaVerificationResponse serverData = response.getObject();
        if (serverData != null) {
            owner.registerUrl = serverData.getRegister_Url();
        }
        // Opens the code page even when the server returned no body and registerUrl was left
        // unchanged.
        owner.openPwdCodeActivity();
    }

    @Override
    public void onFail(ResponseBean<ChinaVerificationResponse> response) {
        LoadingDialog.dismissLoading();
        ChinaVerificationResponse serverData = response.getObject();
        // This generic sign-up failure text is replaced by a translated fail reason when the
        // server sends a body.
        String errorMsg = owner.activity.getString(R.string.sign_up_failed);
        if (serverData != null) {
            String failReason = serverData.getFail_Reason();
            errorMsg = RobotUtils.translateLoginError(owner.activity, failReason);
        }
        DialogUtils.showDialog(owner.activity, null, errorMsg);
    }
}
