/*
 * Fetches a fresh identity for the current account and, on success, stores it and rebuilds the
 * IotManager singleton.
 */
package com.talrirex.tatajia.activity;

import com.talrirex.tatajia.concurrent.RequestTask;
import com.talrirex.tatajia.configs.ServerUrls;
import com.talrirex.tatajia.model.IdentityInfo;
import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.utils.PlaceManager;
import com.talrirex.tatajia.utils.SpUtils;
import com.talrirex.tatajia.utils.auth.IotManager;
import com.talrirex.tatajia.utils.http.RobotApi;

class IdentityRequestCallback extends RequestTask<IdentityInfo> {
    final BaseActivity activity;

    IdentityRequestCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public ResponseBean<IdentityInfo> sendRequest() {
        RobotApi robotApi = new RobotApi();
        // The account's full number and password from PlaceManager are sent to
        // ServerUrls.overrideUrl.
        ResponseBean<IdentityInfo> responseBean = robotApi.fetchAwsIdentity(ServerUrls.overrideUrl, PlaceManager.getFullNumber(), PlaceManager.getPassword());

        return responseBean;
    }

    @Override
    public void onSuccess(ResponseBean<IdentityInfo> responseBean) {
        // The old IotManager is released before the new identity is saved, and getInstance is
        // called only after the save.
        IotManager.releaseInstance(false);
        IdentityInfo info = responseBean.getObject();
        SpUtils.getInstance().saveIdentityInfo(info);
        IotManager.getInstance();
        // Clearing this flag ends the activity's reconnecting state; on failure it stays set.
        activity.reconnecting = false;
    }

    @Override
    public void onFail(ResponseBean<IdentityInfo> responseBean) {
    }
}
