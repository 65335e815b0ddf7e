package com.talrirex.tatajia.mobile.user.signin;

import com.talrirex.tatajia.mobile.auth.IdentityProvider;

/** How a provider reports the outcome of a sign-in to SignInManager. */
public interface SignInResultHandler {
    void onSuccess(IdentityProvider provider);

    void onError(IdentityProvider provider, Exception e);
}
