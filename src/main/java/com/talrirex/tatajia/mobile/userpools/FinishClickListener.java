/*
 * Click listener that closes the ForgotPasswordActivity it was built with by calling finish on it.
 */
package com.talrirex.tatajia.mobile.userpools;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final ForgotPasswordActivity activity;

    FinishClickListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
