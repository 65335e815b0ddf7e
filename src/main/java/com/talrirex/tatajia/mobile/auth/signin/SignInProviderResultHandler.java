package com.talrirex.tatajia.mobile.auth.signin;

import com.talrirex.tatajia.mobile.auth.IdentityProvider;

/** Results that SignInManager passes on to the sign-in screen. */
public interface SignInProviderResultHandler {
    void onUserSignedIn(IdentityProvider provider);

    void onUserSignedOut(IdentityProvider provider);

    void onSignInError(IdentityProvider provider, Exception ex);
}
