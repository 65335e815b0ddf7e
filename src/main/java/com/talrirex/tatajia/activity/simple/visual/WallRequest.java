/*
 * Request task that writes one wall command and its field map through CloudApi.updateWallShadow,
 * using the client held by IotManager, and wraps the raw reply in a ResponseBean.
 */
package com.talrirex.tatajia.activity.simple.visual;

import com.talrirex.tatajia.concurrent.RequestTask;
import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.utils.auth.CloudApi;
import com.talrirex.tatajia.utils.auth.IotManager;

import java.util.HashMap;

class WallRequest extends RequestTask<String> {
    final WallCommandSender owner;
    final String cmd;
    final HashMap params;

    WallRequest(WallCommandSender owner, String cmd, HashMap params) {
        this.owner = owner;
        this.cmd = cmd;
        this.params = params;
    }

    @Override
    public ResponseBean<String> sendRequest() {
        ResponseBean<String> responseBean = new ResponseBean<>();

        String result = CloudApi.updateWallShadow(cmd, params, IotManager.getInstance().getIotDataClient());

        // A reply equal to "error" in any letter case sets status -100, and any other reply sets
        // 1. The raw reply text is stored as the object either way.
        if (result.equalsIgnoreCase("error")) {
            responseBean.setStatus("-100");
        } else {
            responseBean.setStatus("1");
        }

        responseBean.setObject(result);
        return responseBean;
    }

    @Override
    public void onSuccess(ResponseBean<String> responseBean) {

    }

    @Override
    public void onFail(ResponseBean<String> responseBean) {

    }
}
