/*
 * Opens the system Wi-Fi settings with startActivityForResult; the requestCode given here, which
 * is the type passed to WifiUtils.showWifiDialog, comes back in the activity's onActivityResult.
 */
package com.talrirex.tatajia.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

final class WifiSettingsListener implements View.OnClickListener {
    final Activity activity;
    final int requestCode;

    WifiSettingsListener(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(View v) {
        Intent wifi = new Intent(Settings.ACTION_WIFI_SETTINGS);
        activity.startActivityForResult(wifi, requestCode);
    }
}
