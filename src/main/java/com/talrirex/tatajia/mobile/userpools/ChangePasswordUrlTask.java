/*
 * Fetches, for the current user, the address the backend returns for a password change, by
 * requesting a "change_password" verification from RobotApi on the thread pool. On success the
 * address is stored on the owning provider. On failure a translated error dialog is shown.
 */
package com.talrirex.tatajia.mobile.userpools;

import com.talrirex.tatajia.concurrent.RequestTask;
import com.talrirex.tatajia.utils.DialogUtils;
import com.talrirex.tatajia.model.ChinaVerificationResponse;
import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.utils.RobotUtils;
import com.talrirex.tatajia.utils.http.RobotApi;

/**
 * 获取远程修改密码的url
 */

class ChangePasswordUrlTask extends RequestTask<ChinaVerificationResponse> {
    final CognitoUserPoolProvider owner;

    ChangePasswordUrlTask(CognitoUserPoolProvider owner) {
        this.owner = owner;
    }


    @Override
    public ResponseBean<ChinaVerificationResponse> sendRequest() {
       // owner.username must already hold the account built by the provider, because this runs
       // later on a pool thread and reads the field then.
       return RobotApi.getVerificationCode("change_password",owner.username);
    }

    @Override
    public void onSuccess(ResponseBean<ChinaVerificationResponse> response) {
        ChinaVerificationResponse serverData = response.getObject();
        if (serverData!=null){
            // Nothing is stored when the server sends no body, so changePasswordUrl keeps its
            // earlier value, which may be null.
            owner.changePasswordUrl = serverData.getRegister_Url();
        }
    }

    @Override
    public void onFail(ResponseBean<ChinaVerificationResponse> response) {
        ChinaVerificationResponse serverData = response.getObject();
        // This generic message is used when no body arrives; a server fail reason replaces it
        // below.
        String errorMsg = RobotUtils.translateLoginError(owner.context,null);
        if (serverData!=null){
            String failReason = serverData.getFail_Reason();
            errorMsg = RobotUtils.translateLoginError(owner.context, failReason);
        }
        DialogUtils.showDialog(owner.activity, null, errorMsg);
    }
}
