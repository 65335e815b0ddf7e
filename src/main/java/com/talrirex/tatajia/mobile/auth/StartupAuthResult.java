/*
 * A snapshot taken when AppSession.resumeSession finishes. The session and the error are fixed,
 * but isUserSignedIn reads the session's current provider on each call, so a later sign-in or
 * sign-out changes its answer.
 */
package com.talrirex.tatajia.mobile.auth;

/** The outcome of AppSession.resumeSession. */
public class StartupAuthResult {
    private final AppSession session;
    private final StartupAuthErrorDetails errorDetails;

    StartupAuthResult(AppSession session, StartupAuthErrorDetails errorDetails) {
        this.session = session;
        this.errorDetails = errorDetails;
    }

    public AppSession getAppSession() {
        return session;
    }

    public boolean isUserSignedIn() {
        return session.getAuthManager() != null;
    }

    public StartupAuthErrorDetails getErrorDetails() {
        return errorDetails;
    }
}
