package com.talrirex.tatajia.mobile.auth;

/** Told on the UI thread when AppSession.resumeSession has finished. */
public interface StartupAuthResultHandler {
    void onComplete(StartupAuthResult result);
}
