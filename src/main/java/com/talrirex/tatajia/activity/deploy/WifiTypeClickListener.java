/*
 * Click listener that toggles the Wifi type list: 8 equals View.GONE, so a hidden list is shown
 * and any other visibility hides it.
 */
package com.talrirex.tatajia.activity.deploy;

import android.view.View;

/**
 * 选择Wifi类型
 */
class WifiTypeClickListener implements View.OnClickListener {
    final DeployWriteWifiActivity activity;

    WifiTypeClickListener(DeployWriteWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setTypeListVisibility(8 == activity.typeItems.getVisibility() ? View.VISIBLE : View.GONE);
    }
}
