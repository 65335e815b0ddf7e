/*
 * Click handler that closes the ShareDeviceActivity it was built with; it serves as the title
 * bar's cancel button.
 */
package com.talrirex.tatajia.activity.simple;

import android.view.View;

class FinishClickListener implements View.OnClickListener {


    ShareDeviceActivity activity;

    FinishClickListener(ShareDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
