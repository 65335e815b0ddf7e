/*
 * Click listener that switches from the scan page to BarcodeWriteActivity.
 */
package com.talrirex.tatajia.activity.deploy;

import android.view.View;

import com.talrirex.tatajia.utils.IntentUtils;

/**
 * 手动输入页面
 */
class OpenWriteClickListener implements View.OnClickListener {
    final BarcodeScan3Activity activity;

    OpenWriteClickListener(BarcodeScan3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IntentUtils.openActivity(activity.activity, BarcodeWriteActivity.class);
        // Order: the new page is opened first, then this page is closed, and the camera is
        // released last.
        activity.closeActivity();
        activity.releaseCamera();
    }
}
