/*
 * Click listener that delegates to the scan activity's openAppSettings and adds no logic of its
 * own.
 */
package com.talrirex.tatajia.activity.deploy;

import android.view.View;

/**
 * 打开应用设置
 */
class OpenSettingsClickListener implements View.OnClickListener {
    final BarcodeScan3Activity activity;

    OpenSettingsClickListener(BarcodeScan3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openAppSettings();
    }
}
