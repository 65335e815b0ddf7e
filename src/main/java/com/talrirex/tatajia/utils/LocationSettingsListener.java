/*
 * Opens the system location settings with startActivityForResult. When the user returns, the
 * activity's onActivityResult receives the requestCode given here and can check again whether
 * location is on.
 */
package com.talrirex.tatajia.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

final class LocationSettingsListener implements View.OnClickListener {
    final Activity activity;
    final int requestCode;

    LocationSettingsListener(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(View v) {
        Intent wifi = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivityForResult(wifi, requestCode);
    }
}
