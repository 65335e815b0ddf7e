/*
 * Permission callback for BarcodeScan3Activity: once the permission is granted it logs the event
 * and calls the activity's openCamera, so the camera opens only after the grant.
 */
package com.talrirex.tatajia.activity.deploy;

import com.talrirex.tatajia.utils.Logger;
import com.talrirex.tatajia.utils.permit.PermitCallback;

class BarcodeScanPermit extends PermitCallback {
    final BarcodeScan3Activity activity;

    BarcodeScanPermit(BarcodeScan3Activity barcodeScanActivity) {
        this.activity = barcodeScanActivity;
    }

    @Override
    public void onGranted() {
        Logger.log("init_开始打开相机", "扫码");
        this.activity.openCamera();
    }
}
