/*
 * Signs in automatically with the saved full number and password. sendRequest first pre-logs in,
 * and only when that succeeds does it fetch the AWS identity from the login URL the pre-login
 * returned. A failed pre-login is turned into an IdentityInfo response carrying just the fail
 * reason, so onFail can show a translated message for either step.
 */
package com.talrirex.tatajia.mobile.authUI;

import com.talrirex.tatajia.model.ChinaOperationResponse;
import com.talrirex.tatajia.model.IdentityInfo;
import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.utils.DialogUtils;
import com.talrirex.tatajia.utils.LoadingDialog;
import com.talrirex.tatajia.utils.PlaceManager;
import com.talrirex.tatajia.utils.RobotUtils;
import com.talrirex.tatajia.utils.auth.IdentityFetcher;
import com.talrirex.tatajia.utils.http.RobotApi;

/**
 * Automatic "+86" sign-in with the saved account and password: pre-login for the login URL, then
 * the AWS identity from it; on success IdentityFetcher saves it and event 8107 opens the main screen.
 */
class CachedSignInTask extends IdentityFetcher {
    final MySignInActivity activity;

    CachedSignInTask(MySignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public ResponseBean<IdentityInfo> sendRequest() {
        String account = PlaceManager.getFullNumber();
        ResponseBean<ChinaOperationResponse> preLogin = RobotApi.preLogin(account, null);
        if (!preLogin.isOk()) {
            // Only the fail reason is copied across. When the pre-login has no object, the
            // response's object stays null, and onFail handles that.
            ResponseBean<IdentityInfo> failed = new ResponseBean<>();
            if (preLogin.getObject() != null) {
                IdentityInfo info = new IdentityInfo();
                info.setFail_Reason(preLogin.getObject().getFail_Reason());
                failed.setObject(info);
            }
            return failed;
        }
        // Reaching this line means the pre-login succeeded, and its object is expected to carry
        // the login URL.
        return new RobotApi().fetchAwsIdentity(preLogin.getObject().getLogin_Url(), account, PlaceManager.getPassword());
    }

    @Override
    public void onFail(ResponseBean<IdentityInfo> response) {
        // The loading dialog is dismissed before the error dialog is shown.
        LoadingDialog.dismissLoading();
        IdentityInfo info = response.getObject();
        // A missing IdentityInfo passes a null reason to translateLoginError.
        DialogUtils.showDialog(activity, null, RobotUtils.translateLoginError(activity, info == null ? null : info.getFail_Reason()));
    }
}
