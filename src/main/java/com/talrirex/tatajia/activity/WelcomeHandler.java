/*
 * Opens the splash screen for any message it receives, whatever its code, then passes the message
 * to Handler's default handling.
 */
package com.talrirex.tatajia.activity;

import android.os.Handler;
import android.os.Message;

class WelcomeHandler extends Handler {
    final WelcomeActivity activity;

    WelcomeHandler(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.openSplash();
        super.handleMessage(msg);
    }
}
