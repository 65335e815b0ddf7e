/*
 * Asks the backend for a login address for the current account, then hands that address to the
 * provider, which fetches the identity.
 */
package com.talrirex.tatajia.mobile.userpools;

import com.talrirex.tatajia.concurrent.RequestTask;
import com.talrirex.tatajia.configs.ServerUrls;
import com.talrirex.tatajia.utils.DialogUtils;
import com.talrirex.tatajia.model.ChinaOperationResponse;
import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.utils.LoadingDialog;
import com.talrirex.tatajia.utils.RobotUtils;
import com.talrirex.tatajia.utils.http.RobotApi;

class LoginUrlTask extends RequestTask<ChinaOperationResponse> {
    final CognitoUserPoolProvider owner;

    LoginUrlTask(CognitoUserPoolProvider owner) {
        this.owner = owner;
    }


    @Override
    public ResponseBean<ChinaOperationResponse> sendRequest() {
       // Reads owner.username when the pool thread runs, so it sends the account formatted by
       // buildUsername.
       return RobotApi.preLogin(owner.username,ServerUrls.getBaseUrl());
    }

    @Override
    public void onSuccess(ResponseBean<ChinaOperationResponse> response) {
        ChinaOperationResponse responseData = response.getObject();
        // With no body nothing further runs, and the loading dialog started by the login click is
        // not dismissed here.
        if (responseData != null){
            String loginUrl = responseData.getLogin_Url();
            // The loading dialog is left open so that SignInTask can dismiss it when the identity
            // request ends.
            owner.requestIdentity(loginUrl);
        }
    }

    @Override
    public void onFail(ResponseBean<ChinaOperationResponse> response) {
        LoadingDialog.dismissLoading();
        ChinaOperationResponse serverData = response.getObject();
        // Defaults to an empty reason rather than null when the server sends no body.
        String failReason = "";
        if (serverData != null){
            failReason = serverData.getFail_Reason();
        }
        String contentText = RobotUtils.translateLoginError(owner.activity,failReason);
        DialogUtils.showDialog(owner.activity, null, contentText);
    }
}
