/*
 * Receives the callbacks of the Cognito forgot-password flow and relays them to the presenter.
 * getResetCode stores the continuation on the presenter. A later reset-password click fills it
 * with the new password and code and continues it. Success closes the loading dialog and notifies
 * the presenter. Failure maps the exception to a reason string, shows that reason in a dialog and
 * also posts it on the EventBus with code 8124.
 */
package com.talrirex.tatajia.mobile.userpools;

import android.util.Log;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler;
import com.amazonaws.services.cognitoidentityprovider.model.CodeMismatchException;
import com.amazonaws.services.cognitoidentityprovider.model.InvalidParameterException;
import com.amazonaws.services.cognitoidentityprovider.model.InvalidPasswordException;
import com.talrirex.tatajia.R;
import com.talrirex.tatajia.utils.DialogUtils;
import com.talrirex.tatajia.model.EventBean;
import com.talrirex.tatajia.utils.LoadingDialog;

import de.greenrobot.event.EventBus;

class ForgotPasswordCallback implements ForgotPasswordHandler {

    final CognitoUserPoolProvider presenter;

    ForgotPasswordCallback(CognitoUserPoolProvider presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess() {
        // User's password is changed
        Log.d(CognitoUserPoolProvider.TAG, "Password change succeeded.");
        LoadingDialog.dismissLoading();
        presenter.onPasswordChanged();
    }

    /**
     * Nothing is sent from here. The stored continuation stays idle until
     * ResetPasswordClickListener sets the password and code and calls continueTask.
     */
    @Override
    public void getResetCode(ForgotPasswordContinuation forgotPasswordContinuation) {
        // Get the continuation to set the new password
        presenter.forgotPasswordContinuation = forgotPasswordContinuation;
    }

    @Override
    public void onFailure(Exception e) {
        // Password change failed
        Log.e(CognitoUserPoolProvider.TAG, "Password change failed.", e);
        // This is the default reason for any exception not matched below. Each matched SDK
        // exception type replaces it with a more specific message.
        String reason = presenter.activity.getString(R.string.password_change_failed);

        if (e instanceof InvalidParameterException) {
            reason = presenter.activity.getString(R.string.password_change_no_verification_failed);
        } else if (e instanceof InvalidPasswordException) {
            reason = presenter.activity.getString(R.string.invalid_password);
        } else if (e instanceof CodeMismatchException) {
            reason = presenter.activity.getString(R.string.invalid_verification_code);
        }

        // The dialog body puts the password_change_failed text in front of the reason. For an
        // unmatched exception, that same text therefore appears both as the prefix and as the
        // reason.
        DialogUtils.showDialog(presenter.activity,
                presenter.activity.getString(R.string.title_activity_forgot_password),
                presenter.activity.getString(R.string.password_change_failed)
                        + " " + reason);
        // The event carries only the reason, without the prefix used in the dialog.
        EventBean event = new EventBean(8124, reason);
        EventBus.getDefault().post(event);
    }
}
