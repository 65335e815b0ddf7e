/*
 * Handles the Cognito sign-up result. Success closes the loading dialog, then either shows a
 * success toast when the user is already confirmed, or opens the code-entry activity through the
 * presenter. Failure closes the dialog, resets the countdown timer if one exists, and shows a
 * sign-up-failed dialog whose message depends on the exception type.
 */
package com.talrirex.tatajia.mobile.userpools;

import android.util.Log;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler;
import com.amazonaws.services.cognitoidentityprovider.model.InvalidParameterException;
import com.amazonaws.services.cognitoidentityprovider.model.InvalidPasswordException;
import com.amazonaws.services.cognitoidentityprovider.model.UsernameExistsException;
import com.talrirex.tatajia.R;
import com.talrirex.tatajia.utils.DialogUtils;
import com.talrirex.tatajia.utils.LoadingDialog;
import com.talrirex.tatajia.utils.Logger;

class SignUpCallback implements SignUpHandler {

    final CognitoUserPoolProvider presenter;

    SignUpCallback(CognitoUserPoolProvider presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CognitoUser user, boolean signUpConfirmationState,
            CognitoUserCodeDeliveryDetails cognitoUserCodeDeliveryDetails) {
        // Dismissed first, so the dialog closes on both confirmed and unconfirmed results.
        LoadingDialog.dismissLoading();
        // Check signUpConfirmationState to see if the user is already confirmed
        if (signUpConfirmationState) {
            // User is already confirmed
            Log.d(CognitoUserPoolProvider.TAG, "Signed up. User ID = " + user.getUserId());
            presenter.signInView.getToastView().showText(R.string.sign_up_success);
        } else {
            // User is not confirmed
            Logger.logInfo("验证码获取请求成功","Additional confirmation for sign up.");
            // The presenter's openPwdCodeActivity takes over from here to collect the confirmation
            // code.
            presenter.openPwdCodeActivity();
        }
    }

    @Override
    public void onFailure(Exception e) {
        LoadingDialog.dismissLoading();
        // The timer may not exist yet, because ObtainCodeClickListener creates it only on first
        // use.
        if (presenter.countdownTimer != null) {
            presenter.countdownTimer.reset();
        }
        // Sign up failed
        Log.e(CognitoUserPoolProvider.TAG, "Sign up failed.", e);

        // This default message covers exceptions other than the three types checked below: an
        // existing username, an invalid parameter (shown as an invalid username) and an invalid
        // password.
        String exceptionMessage = presenter.activity.getString(R.string.sign_up_failed);

        if (e instanceof UsernameExistsException) {
            exceptionMessage = presenter.activity.getString(R.string.an_account_already_exits);
        } else if (e instanceof InvalidParameterException) {
            exceptionMessage = presenter.activity.getString(R.string.username_invalid);
        } else if (e instanceof InvalidPasswordException) {
            exceptionMessage = presenter.activity.getString(R.string.invalid_password);
        }
        DialogUtils.showDialog(presenter.activity,
                presenter.activity.getString(R.string.title_dialog_sign_up_failed),
                exceptionMessage);
    }
}
