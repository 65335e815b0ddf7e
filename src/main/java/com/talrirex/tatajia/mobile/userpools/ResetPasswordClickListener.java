/*
 * Handles the reset-password button. After validation it stores the entered username, the password
 * and the trimmed verification code on the presenter. For country codes starting with +86 it calls
 * the presenter's resetPassword with the changePasswordUrl fetched earlier. For all other codes it
 * completes the Cognito forgot-password flow through the stored continuation.
 */
package com.talrirex.tatajia.mobile.userpools;

import android.text.TextUtils;
import android.view.View;

import com.talrirex.tatajia.utils.Logger;

class ResetPasswordClickListener implements View.OnClickListener {

    final CognitoUserPoolProvider presenter;

    ResetPasswordClickListener(CognitoUserPoolProvider presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        if (!presenter.validateInput()) {
            return;
        }

        presenter.username = presenter.signInView.getEnteredUserName().toLowerCase();
        String countryCode = presenter.countryCodeView.getText().toString();
        presenter.password = presenter.signInView.getEnteredPassword();
        presenter.verificationCode = presenter.signInView.getEditVerityCode().getText().toString().trim();
        presenter.buildUsername(presenter.username);

        if (!TextUtils.isEmpty(countryCode) && countryCode.startsWith("+86")) {
            presenter.resetPassword(presenter.changePasswordUrl, presenter.verificationCode, presenter.password);
        } else {
            Logger.logWarn(CognitoUserPoolProvider.TAG, "verificationCode entered");
            // ForgotPasswordCallback.getResetCode sets this continuation, so the obtain-code step
            // must have run first. The password and code are set before continueTask resumes the
            // flow.
            presenter.forgotPasswordContinuation.setPassword(presenter.password);
            presenter.forgotPasswordContinuation.setVerificationCode(presenter.verificationCode);
            presenter.forgotPasswordContinuation.continueTask();
        }
    }
}
