package com.talrirex.tatajia.mobile.auth.signin;

import com.talrirex.tatajia.mobile.auth.IdentityProvider;

/** A failure of one sign-in provider, remembering which one. */
public class ProviderAuthException extends Exception {
    private final IdentityProvider provider;

    public ProviderAuthException(IdentityProvider provider, Exception cause) {
        super(cause);
        this.provider = provider;
    }

    public IdentityProvider getProvider() {
        return provider;
    }
}
