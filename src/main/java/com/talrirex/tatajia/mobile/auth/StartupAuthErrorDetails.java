package com.talrirex.tatajia.mobile.auth;

import com.talrirex.tatajia.mobile.auth.signin.ProviderAuthException;

/** Why resuming the previous session failed; null exception when nothing failed. */
public class StartupAuthErrorDetails {
    private final ProviderAuthException refreshException;

    StartupAuthErrorDetails(ProviderAuthException refreshException) {
        this.refreshException = refreshException;
    }

    public boolean hasRefreshError() {
        return refreshException != null;
    }

    public ProviderAuthException getRefreshException() {
        return refreshException;
    }
}
