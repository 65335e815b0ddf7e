/*
 * Sends a "change_password" operation through RobotApi.confirmRegistration as a background request
 * task, then reports the outcome through the presenter's activity. The constructor captures the
 * presenter and three strings. sendRequest passes the presenter's current username and those
 * strings as the call's arguments, so presenter.username must be set before the task runs. On
 * success the loading dialog closes and the presenter is told the password changed. On failure the
 * dialog closes and an error dialog is shown.
 */
package com.talrirex.tatajia.mobile.userpools;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.concurrent.RequestTask;
import com.talrirex.tatajia.model.ChinaOperationResponse;
import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.utils.DialogUtils;
import com.talrirex.tatajia.utils.LoadingDialog;
import com.talrirex.tatajia.utils.RobotUtils;
import com.talrirex.tatajia.utils.http.RobotApi;

class ChangePasswordTask extends RequestTask<ChinaOperationResponse> {

    final String userName;

    final String oldPassword;

    final String newPassword;

    final CognitoUserPoolProvider presenter;

    ChangePasswordTask(CognitoUserPoolProvider presenter, String userName, String oldPassword, String newPassword) {
        this.presenter = presenter;
        this.userName = userName;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    @Override
    public ResponseBean<ChinaOperationResponse> sendRequest() {
        String operationType = "change_password";
        String parameter = presenter.username;
        String verificationCode = userName;
        String password = oldPassword;
        String verificationUrl = newPassword;
        return RobotApi.confirmRegistration(operationType, parameter, verificationCode, password, verificationUrl);
    }

    @Override
    public void onSuccess(ResponseBean<ChinaOperationResponse> response) {
        LoadingDialog.dismissLoading();
        presenter.onPasswordChanged();
    }

    @Override
    public void onFail(ResponseBean<ChinaOperationResponse> response) {
        LoadingDialog.dismissLoading();
        // A null response object keeps the generic toast_hand_error text. Otherwise the server's
        // fail reason is translated by RobotUtils for display.
        ChinaOperationResponse operationResponse = response.getObject();
        String dialogMessage = presenter.activity.getString(R.string.toast_hand_error);

        if (operationResponse != null) {
            String failReason = operationResponse.getFail_Reason();
            dialogMessage = RobotUtils.translateLoginError(presenter.activity, failReason);
        }

        DialogUtils.showDialog(presenter.activity, null, dialogMessage);
    }
}
