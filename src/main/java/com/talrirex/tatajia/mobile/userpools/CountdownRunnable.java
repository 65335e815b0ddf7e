/*
 * Runs one tick of the forgot-password countdown: it decrements the activity's countdownSeconds,
 * writes the reget_code text formatted with the new value onto the obtain-code button, then asks
 * the activity to schedule the next tick.
 */
package com.talrirex.tatajia.mobile.userpools;

import com.talrirex.tatajia.R;

class CountdownRunnable implements Runnable {

    final ForgotPasswordActivity activity;

    CountdownRunnable(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.countdownSeconds--;
        String countdownText = String.format(activity.getString(R.string.reget_code), activity.countdownSeconds);
        activity.obtainCodeButton.setText(countdownText);
        activity.scheduleCountdown();
    }
}
