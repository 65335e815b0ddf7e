/*
 * Closes PwdCodeActivity when the title bar's left button is clicked.
 */
package com.talrirex.tatajia.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final PwdCodeActivity activity;

    FinishClickListener(PwdCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
