/*
 * Continues the deploy flow once permission is granted by calling checkWifiState; other
 * PermitCallback outcomes keep the superclass behaviour.
 */
package com.talrirex.tatajia.activity.deploy;

import com.talrirex.tatajia.utils.permit.PermitCallback;

class DeployPermitCallback extends PermitCallback {

    final DeployActivity activity;

    DeployPermitCallback(DeployActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        this.activity.checkWifiState();
    }
}
