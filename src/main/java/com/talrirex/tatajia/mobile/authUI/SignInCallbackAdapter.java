/*
 * Sign-in result callback passed to AppSession.login when resuming a session does not sign the
 * user in; a success is logged and triggers an identity fetch.
 */
package com.talrirex.tatajia.mobile.authUI;

import android.app.Activity;

import com.talrirex.tatajia.mobile.auth.IdentityProvider;
import com.talrirex.tatajia.mobile.auth.SignInCallbackBase;
import com.talrirex.tatajia.utils.Logger;
import com.talrirex.tatajia.utils.auth.IdentityFetcher;

class SignInCallbackAdapter extends SignInCallbackBase {
    final MySignInActivity activity;

    /**
     * Construct the adapter for the SignInActivity.
     * @param activity the SignInActivity associated with this adapter.
     */
    SignInCallbackAdapter(final MySignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSignInSucceeded(final Activity signInActivity,
                                  final IdentityProvider signInProvider) {
        Logger.logVerbose("NotError", "User signed in");
        new IdentityFetcher().fetchIdentity();
    }

    @Override
    public boolean isBackAllowed(final Activity signInActivity) {
        // False makes MySignInActivity.onBackPressed skip super and SignInManager.dispose, leaving
        // only its finish() call.
        return false;
    }
}
