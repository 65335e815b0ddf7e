/*
 * Background request that sends a "register" operation through RobotApi.confirmRegistration. It
 * uses the username, password, verification code and register URL already stored on the presenter.
 * A successful response that has a body shows a success toast, stores the returned login URL on
 * the presenter as signUpUrl and returns to sign-in. A failure posts EventBus code 9101 with
 * either the generic sign-up-failed text or the server's translated fail reason;
 * ConfirmSignUpCallback posts the same code when a confirmation fails.
 */
package com.talrirex.tatajia.mobile.userpools;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.concurrent.RequestTask;
import com.talrirex.tatajia.model.ChinaOperationResponse;
import com.talrirex.tatajia.model.EventBean;
import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.utils.LoadingDialog;
import com.talrirex.tatajia.utils.RobotUtils;
import com.talrirex.tatajia.utils.ToastUtils;
import com.talrirex.tatajia.utils.http.RobotApi;

import de.greenrobot.event.EventBus;

class SignUpTask extends RequestTask<ChinaOperationResponse> {

    final CognitoUserPoolProvider presenter;

    SignUpTask(CognitoUserPoolProvider presenter) {
        this.presenter = presenter;
    }

    @Override
    public ResponseBean<ChinaOperationResponse> sendRequest() {
        String operationType = "register";
        String parameter = presenter.username;
        String password = presenter.password;
        String verificationCode = presenter.verificationCode;
        String verificationUrl = presenter.registerUrl;
        return RobotApi.confirmRegistration(operationType, parameter, password, verificationCode, verificationUrl);
    }

    @Override
    public void onSuccess(ResponseBean<ChinaOperationResponse> response) {
        LoadingDialog.dismissLoading();
        ChinaOperationResponse operationResponse = response.getObject();
        // A success with no response body only closes the loading dialog; no toast or navigation
        // follows.
        if (operationResponse != null) {
            ToastUtils.showToastRes(presenter.activity, R.string.sign_up_success);
            presenter.signUpUrl = operationResponse.getLogin_Url();
            presenter.returnToSignIn();
        }
    }

    @Override
    public void onFail(ResponseBean<ChinaOperationResponse> response) {
        LoadingDialog.dismissLoading();
        ChinaOperationResponse operationResponse = response.getObject();
        String failedText = presenter.activity.getString(R.string.sign_up_failed);

        if (operationResponse != null) {
            String failReason = operationResponse.getFail_Reason();
            failedText = RobotUtils.translateLoginError(presenter.activity, failReason);
        }
        EventBus.getDefault().post(
                new EventBean(9101, failedText));
    }
}
