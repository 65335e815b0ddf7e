package com.talrirex.tatajia.mobile.auth;

import android.content.Context;

import com.amazonaws.mobile.config.AWSConfiguration;

/**
 * A sign-in provider as the session sees it: it signs in against a backend and hands out the
 * identity token that the Cognito credentials are federated with.
 */
public interface IdentityProvider {
    void initialize(Context context, AWSConfiguration configuration);

    String getDisplayName();

    /** The login key for the credentials provider, e.g. "cognito-idp.<region>.amazonaws.com/<pool>". */
    String getIssuer();

    /** Blocking: true when a stored session is (or could be made) valid. */
    boolean refreshUserSignInState();

    String getIdToken();

    String getRefreshedIdToken();

    void signOut();
}
