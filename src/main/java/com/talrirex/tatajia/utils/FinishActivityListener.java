/*
 * Click handler that finishes its activity; WifiUtils.showWifiDialog binds it to the cancel
 * button.
 */
package com.talrirex.tatajia.utils;

import android.app.Activity;
import android.view.View;

final class FinishActivityListener implements View.OnClickListener {
    final Activity activity;

    FinishActivityListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
