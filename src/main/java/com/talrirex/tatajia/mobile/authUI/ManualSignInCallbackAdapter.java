/*
 * Sign-in result callback that MySignInActivity registers for manual sign-in through
 * prepareSignIn; a successful sign-in is logged and followed by an identity fetch.
 */
package com.talrirex.tatajia.mobile.authUI;

import android.app.Activity;

import com.talrirex.tatajia.mobile.auth.IdentityProvider;
import com.talrirex.tatajia.mobile.auth.SignInCallbackBase;
import com.talrirex.tatajia.utils.Logger;
import com.talrirex.tatajia.utils.auth.IdentityFetcher;

class ManualSignInCallbackAdapter extends SignInCallbackBase {
    final MySignInActivity activity;

    ManualSignInCallbackAdapter(final MySignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSignInSucceeded(final Activity signInActivity, IdentityProvider signInProvider) {
        Logger.logInfo("手动登录成功：", "--------------------");
        new IdentityFetcher().fetchIdentity();
    }

    @Override
    public boolean isBackAllowed(final Activity signInActivity) {
        // True lets MySignInActivity.onBackPressed call super and dispose the SignInManager before
        // finishing.
        return true;
    }
}
