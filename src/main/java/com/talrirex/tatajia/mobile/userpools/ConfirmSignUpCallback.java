/*
 * Handles the result of a sign-up confirmation through the Cognito SDK's GenericHandler. On
 * success it logs, shows a sign-up success toast and sends the presenter back to sign-in. On
 * failure it logs the exception, closes the loading dialog and posts an EventBus event with code
 * 9101 and the invalid-verification-code text, which subscribers display.
 */
package com.talrirex.tatajia.mobile.userpools;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;
import com.talrirex.tatajia.R;
import com.talrirex.tatajia.model.EventBean;
import com.talrirex.tatajia.utils.LoadingDialog;
import com.talrirex.tatajia.utils.Logger;
import com.talrirex.tatajia.utils.ToastUtils;

import de.greenrobot.event.EventBus;

class ConfirmSignUpCallback implements GenericHandler {

    final CognitoUserPoolProvider presenter;

    ConfirmSignUpCallback(CognitoUserPoolProvider presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess() {
        Logger.logDebug(CognitoUserPoolProvider.TAG, "Confirmed.");
        ToastUtils.showToastRes(presenter.activity, R.string.sign_up_success);
        presenter.returnToSignIn();
    }

    @Override
    public void onFailure(Exception e) {
        Logger.logVerbose(CognitoUserPoolProvider.TAG, "Failed to confirm user.", e);
        LoadingDialog.dismissLoading();
        String failedText = presenter.activity.getString(R.string.invalid_verification_code);
        EventBus.getDefault().post(
                new EventBean(9101, failedText));
    }
}
