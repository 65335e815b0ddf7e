/*
 * Receives the Cognito authentication callbacks for sign-in and drives the presenter through them.
 * When the SDK asks for credentials, they are built from the presenter's username and password and
 * passed back through the continuation. An MFA request stores its continuation and launches
 * MFAActivity for a result. Success stores the session and, when a callback is registered,
 * notifies it and calls signIn. Failure closes the loading dialog and, when a callback is
 * registered, shows a login-failed dialog and forwards the exception.
 */
package com.talrirex.tatajia.mobile.userpools;

import android.content.Intent;
import android.util.Log;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChallengeContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.amazonaws.services.cognitoidentityprovider.model.NotAuthorizedException;
import com.amazonaws.services.cognitoidentityprovider.model.UserNotConfirmedException;
import com.amazonaws.services.cognitoidentityprovider.model.UserNotFoundException;
import com.talrirex.tatajia.R;
import com.talrirex.tatajia.utils.DialogUtils;
import com.talrirex.tatajia.utils.LoadingDialog;

class SignInCallback implements AuthenticationHandler {

    final CognitoUserPoolProvider presenter;

    SignInCallback(CognitoUserPoolProvider presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CognitoUserSession cognitoUserSession, CognitoDevice device) {
        // Sign-in was successful, store the userSession
        Log.i(CognitoUserPoolProvider.TAG, "Logged in. " + cognitoUserSession.getUsername());

        // The session is stored even when no callback is registered, but then nothing else
        // happens.
        presenter.userSession = cognitoUserSession;

        if (presenter.callback != null) {
            presenter.callback.onSuccess(presenter);
            presenter.signIn();
        }
    }

    @Override
    public void getAuthenticationDetails(AuthenticationContinuation authenticationContinuation, String s) {
        // If either value is null, no details are passed back and continueTask is not called.
        if (presenter.username != null && presenter.password != null) {
            // The API needs user sign-in credentials to continue
            AuthenticationDetails authenticationDetails
                    = new AuthenticationDetails(presenter.username, presenter.password, null);

            // Pass the user sign-in credentials to the continuation
            authenticationContinuation.setAuthenticationDetails(authenticationDetails);

            // Allow the sign-in to continue
            authenticationContinuation.continueTask();
        }
    }

    @Override
    public void getMFACode(MultiFactorAuthenticationContinuation multiFactorAuthenticationContinuation) {
        // The continuation is kept so the MFA step can be resumed later. The activity's result
        // comes back to the presenter's activity under request code 10652.
        presenter.mfaContinuation = multiFactorAuthenticationContinuation;
        Intent mfaActivity = new Intent(presenter.context, MFAActivity.class);
        presenter.activity.startActivityForResult(mfaActivity, 10652);
    }

    @Override
    public void authenticationChallenge(ChallengeContinuation challengeContinuation) {
        // Custom authentication challenges are not handled; this method throws instead.
        throw new UnsupportedOperationException("Not supported in this sample.");
    }

    @Override
    public void onFailure(Exception exception) {
        Log.e(CognitoUserPoolProvider.TAG, "Failed to login.", exception);

        String exceptionString;

        // Unknown and unconfirmed users share the user_does_not_exist text. NotAuthorizedException
        // and every other exception get incorrect_username_or_password.
        if (exception instanceof UserNotFoundException || exception instanceof UserNotConfirmedException) {
            exceptionString = presenter.activity.getString(R.string.user_does_not_exist);
        } else if (exception instanceof NotAuthorizedException) {
            exceptionString = presenter.activity.getString(R.string.incorrect_username_or_password);
        } else {
            exceptionString = presenter.activity.getString(R.string.incorrect_username_or_password);
        }

        // The loading dialog is dismissed before the callback check, so it closes even when no
        // callback is registered.
        LoadingDialog.dismissLoading();

        if (presenter.callback != null) {
            DialogUtils.showDialog(presenter.activity,
                    presenter.activity.getString(R.string.title_activity_sign_in),
                    presenter.activity.getString(R.string.login_failed)
                            + " " + exceptionString);
            presenter.callback.onError(presenter, exception);
        }
    }
}
