package com.talrirex.tatajia.concurrent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.utils.LoadingDialog;
import com.talrirex.tatajia.utils.Logger;

/**
 * A request run on a worker thread (ThreadPool.execute). sendRequest runs there; onSuccess (status "1")
 * or onFail runs on the main thread through ResponseCallback. With showDialog a loading dialog is
 * shown meanwhile; when the user dismisses it, onDismissDo runs and the result is dropped.
 */
public abstract class RequestTask<T> implements Runnable {
    private Context context;
    private String message;
    boolean showDialog;
    private volatile boolean interrupted;

    public RequestTask() {
    }

    public RequestTask(Context context, String message, boolean showDialog) {
        this.context = context;
        this.message = message;
        this.showDialog = showDialog && context != null;
    }

    public abstract ResponseBean<T> sendRequest();

    public abstract void onSuccess(ResponseBean<T> response);

    public abstract void onFail(ResponseBean<T> response);

    public void onDismissDo() {
    }

    public void interrupt() {
        interrupted = true;
    }

    @Override
    public void run() {
        Handler handler = new Handler(Looper.getMainLooper(), new ResponseCallback(this));
        if (showDialog) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LoadingDialog.showLoading(context, message, true, new RequestDismissListener1(RequestTask.this));
                }
            });
        }
        ResponseBean<T> response;
        try {
            response = sendRequest();
        } catch (Exception e) {
            Logger.logVerbose(e);
            response = null;
        }
        if (response == null) {
            response = new ResponseBean<T>();
            response.setStatusError();
        }
        if (interrupted) {
            return;
        }
        Message msg = handler.obtainMessage(response.isOk() ? 100 : 120, response);
        handler.sendMessage(msg);
    }
}
