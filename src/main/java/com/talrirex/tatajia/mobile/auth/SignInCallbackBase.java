package com.talrirex.tatajia.mobile.auth;

import android.app.Activity;

import com.talrirex.tatajia.utils.Logger;

/**
 * What the sign-in screen does with a provider's result; handed to AppSession.login / prepareSignIn
 * and read back through SignInManager.getResultHandler().
 */
public abstract class SignInCallbackBase {
    public abstract void onSignInSucceeded(Activity activity, IdentityProvider provider);

    /** Whether Back may leave the sign-in screen. */
    public abstract boolean isBackAllowed(Activity activity);

    public void onUserSignedOut(Activity activity, IdentityProvider provider) {
    }

    public void onSignInError(Activity activity, IdentityProvider provider, Exception e) {
        Logger.logError("SignInCallbackBase", "Sign-in with " + (provider == null ? null : provider.getDisplayName()) + " failed.", e);
    }
}
