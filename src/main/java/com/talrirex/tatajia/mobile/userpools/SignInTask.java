/*
 * Final step of the "+86" login. It sends the login address with the provider's account and
 * password to the backend to fetch identity information. On success it stores that identity, saves
 * the entered login details, marks the IoT manager as logged in, and posts an event. On failure it
 * dismisses the loading dialog and shows a translated error.
 */
package com.talrirex.tatajia.mobile.userpools;

import com.talrirex.tatajia.concurrent.RequestTask;
import com.talrirex.tatajia.utils.DialogUtils;
import com.talrirex.tatajia.model.EventBean;
import com.talrirex.tatajia.model.IdentityInfo;
import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.utils.LoadingDialog;
import com.talrirex.tatajia.utils.RobotUtils;
import com.talrirex.tatajia.utils.SpUtils;
import com.talrirex.tatajia.utils.auth.IotManager;
import com.talrirex.tatajia.utils.http.RobotApi;

import de.greenrobot.event.EventBus;

/**
 * 登录成功后的操作
 */

class SignInTask extends RequestTask<IdentityInfo> {
    final CognitoUserPoolProvider owner;
    /**
     * Despite its name, this holds the login address that requestIdentity passes in.
     */
    final String username;

    SignInTask(CognitoUserPoolProvider owner,String username) {
        this.owner = owner;
        this.username = username;
    }


    @Override
    public ResponseBean<IdentityInfo> sendRequest() {
        // Reads owner.username and owner.password when the pool thread runs, so they must not be
        // cleared by signOut beforehand.
        return new RobotApi().fetchAwsIdentity(username,owner.username,owner.password);
    }

    @Override
    public void onSuccess(ResponseBean<IdentityInfo> response) {
        LoadingDialog.dismissLoading();
        IdentityInfo identityInfo = response.getObject();
        // The identity object is saved as returned, even if it is null.
        SpUtils.getInstance().saveIdentityInfo(identityInfo);
        // Saves the raw entries from the sign-in view, not the formatted account.
        owner.signIn();
        IotManager.setLoggedIn(true);
        // The event is posted last, after the identity and login flag are stored, so subscribers
        // see the saved state.
        EventBus.getDefault().post(new EventBean(8107));
    }

    @Override
    public void onFail(ResponseBean<IdentityInfo> response) {
        LoadingDialog.dismissLoading();
        IdentityInfo serverData = response.getObject();
        // This generic message is used when no body arrives; the server's fail reason replaces it
        // below.
        String errorMsg = RobotUtils.translateLoginError(owner.activity,null);
        if (serverData != null){
            String failReason = serverData.getFail_Reason();
            errorMsg = RobotUtils.translateLoginError(owner.activity, failReason);
        }
        DialogUtils.showDialog(owner.activity, null, errorMsg);
    }
}
