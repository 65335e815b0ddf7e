/*
 * Click listener that opens DeployWriteWifiActivity through IntentUtils with no extras; nothing
 * here finishes the Wifi selection page.
 */
package com.talrirex.tatajia.activity.deploy;

import android.view.View;

import com.talrirex.tatajia.utils.IntentUtils;

/**
 * 打开手动输入Wifi页面
 */
class ScanMoreClickListener implements View.OnClickListener {
    final DeploySelectWifiActivity activity;

    ScanMoreClickListener(DeploySelectWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IntentUtils.openActivity(activity.activity, DeployWriteWifiActivity.class);
    }
}
