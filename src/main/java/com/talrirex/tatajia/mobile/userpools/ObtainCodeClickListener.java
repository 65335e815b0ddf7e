/*
 * Handles the obtain-code button. After validation it starts or restarts a 60-second countdown on
 * the presenter's shared Handler and stores the entered username and password on the presenter. It
 * then requests a verification code. Country codes starting with +86 go through the presenter's
 * change-password URL fetch; all others use the Cognito user pool's forgotPassword flow with the
 * presenter's forgotPasswordHandler.
 */
package com.talrirex.tatajia.mobile.userpools;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

class ObtainCodeClickListener implements View.OnClickListener {

    final CognitoUserPoolProvider presenter;

    ObtainCodeClickListener(CognitoUserPoolProvider presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        if (!presenter.validateInput()) {
            return;
        }

        if (presenter.handler == null) {
            presenter.handler = new Handler();
        }

        // The timer is created once and reused. Later clicks only reset it to 60 seconds before
        // posting it again.
        if (presenter.countdownTimer == null) {
            presenter.countdownTimer = presenter.new CountdownTimer(presenter.activity,
                    presenter.signInView.getObtainVerityCodeBtn(),
                    60);
        } else {
            presenter.countdownTimer.setRemainingSeconds(60);
        }
        presenter.handler.post(presenter.countdownTimer);

        presenter.username = presenter.signInView.getEnteredUserName().toLowerCase();
        presenter.password = presenter.signInView.getEnteredPassword();
        String countryCode = presenter.countryCodeView.getText().toString();
        presenter.buildUsername(presenter.username);

        if (!TextUtils.isEmpty(countryCode) && countryCode.startsWith("+86")) {
            presenter.fetchChangePasswordUrl();
        } else {
            presenter.userPool.getUser(presenter.username)
                    .forgotPasswordInBackground(presenter.forgotPasswordHandler);
        }
    }
}
