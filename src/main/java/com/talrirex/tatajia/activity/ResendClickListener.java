/*
 * Handles the resend label: it restarts the 60-unit countdown, then asks the user pool to send a
 * new code.
 */
package com.talrirex.tatajia.activity;

import android.view.View;

class ResendClickListener implements View.OnClickListener {
    final PwdCodeActivity activity;

    ResendClickListener(PwdCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The countdown restarts before the request, so it runs even when the request throws.
        activity.countDownTimer.restart(60);
        try {
            if(activity.userPool!=null){
                activity.userPool.clickRegisterButton();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
