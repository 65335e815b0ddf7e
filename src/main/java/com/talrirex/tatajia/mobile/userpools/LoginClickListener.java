/*
 * Handles the sign-in button. It copies the entered name and password into the provider, checks
 * that the name is not empty and the password has at least eight characters, then starts one of
 * two login paths. For a country code starting with "+86" it uses the backend URL chain; for any
 * other code it asks the Cognito user pool for a session.
 */
package com.talrirex.tatajia.mobile.userpools;

import android.view.View;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.utils.DialogUtils;
import com.talrirex.tatajia.utils.LoadingDialog;
import com.talrirex.tatajia.utils.Logger;

/**
 * 登录
 */

class LoginClickListener implements View.OnClickListener {
    final CognitoUserPoolProvider owner;

    LoginClickListener(CognitoUserPoolProvider owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Lower-cases the name before buildUsername below formats it into the final account.
        owner.username = owner.signInView.getEnteredUserName().toLowerCase();
        owner.password = owner.signInView.getEnteredPassword();
        final String countryCode = owner.countryCodeView.getText().toString();

        if (owner.username.length() < 1) {
            DialogUtils.showDialog(owner.activity, null, owner.activity.getString(R.string.login_by_phone_or_emil));
        } else if (owner.password.length() < CognitoUserPoolProvider.MIN_PASSWORD_LENGTH) {
            DialogUtils.showDialog(owner.activity, null, owner.activity.getString(R.string.password_length_validation_failed));
        } else {
            // The loading dialog stays up here; the later login steps are left to dismiss it.
            LoadingDialog.showLoading(owner.activity,owner.context.getResources().getString(R.string.process_hand), true, false);
            // Must precede both branches, since the backend tasks and getUser read the formatted
            // owner.username.
            owner.buildUsername(owner.username);
            Logger.logInfo("登陆账号："+owner.username," \n登陆密码： ******");
            if (countryCode.startsWith("+86")){
                owner.fetchLoginUrl();
            } else {
                // The outcome arrives on the provider's authenticationHandler.
                owner.userPool.getUser(owner.username).getSessionInBackground(owner.authenticationHandler);
            }
        }
    }
}
