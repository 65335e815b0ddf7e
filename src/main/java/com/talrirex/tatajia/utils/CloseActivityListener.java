/*
 * Click handler that finishes the activity it was built with; WifiUtils.showLocationDialog binds
 * it to the cancel button.
 */
package com.talrirex.tatajia.utils;

import android.app.Activity;
import android.view.View;

final class CloseActivityListener implements View.OnClickListener {
    final Activity activity;

    CloseActivityListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
