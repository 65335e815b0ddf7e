/*
 * Handles a RequestTask's result messages, where what 100 means success and 120 failure; each case
 * closes the loading dialog when the task shows one, then passes the ResponseBean carried in obj
 * to onSuccess or onFail.
 */
package com.talrirex.tatajia.concurrent;

import android.os.Handler;
import android.os.Message;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.configs.TApplication;
import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.utils.LoadingDialog;

class ResponseCallback implements Handler.Callback {
    final RequestTask owner;

    ResponseCallback(RequestTask owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        ResponseBean response;
        // Any other what value is ignored, yet true is still returned, so every message counts as
        // handled.
        switch (msg.what) {
            // success
            case 100:
                if (owner.showDialog) {
                    LoadingDialog.dismissLoading();
                }
                response = (ResponseBean) msg.obj;
                owner.onSuccess(response);
                break;
            // failure
            case 120:
                if (owner.showDialog) {
                    LoadingDialog.dismissLoading();
                }
                response = (ResponseBean) msg.obj;
                // A failure with no info or no object gets the generic request_error text as its
                // info before onFail sees it.
                if (response.getInfo() == null || response.getObject() == null) {
                    response.setInfo(TApplication.getAppContext().getString(R.string.request_error));
                }
                owner.onFail(response);
                break;
        }
        return true;
    }
}
