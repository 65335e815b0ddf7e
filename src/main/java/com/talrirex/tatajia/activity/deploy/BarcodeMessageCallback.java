/*
 * Routes messages posted to the scanning activity's handler: a what of 300 hands its String obj to
 * handleScanResult, and MSG_SCAN_DONE shows the QR error toast.
 */
package com.talrirex.tatajia.activity.deploy;

import android.os.Handler;
import android.os.Message;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.utils.ToastUtils;

class BarcodeMessageCallback implements Handler.Callback {

    final BarcodeScan3Activity activity;

    BarcodeMessageCallback(BarcodeScan3Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The progress dialog is dismissed for every message, whatever its what, but the step is
        // skipped once the activity is finishing.
        if (!this.activity.finishing)
            this.activity.progressDialog.dismiss();
        switch (msg.what) {
            case 300:
                this.activity.handleScanResult((String) msg.obj);
                break;
            case BarcodeScan3Activity.MSG_SCAN_DONE:
                ToastUtils.showToast(this.activity.activity, this.activity.getString(R.string.robotAddDevice_qr_error));
                break;
        }
        // Returning true marks every message as handled, including what values that match neither
        // case and are otherwise ignored.
        return true;
    }
}
