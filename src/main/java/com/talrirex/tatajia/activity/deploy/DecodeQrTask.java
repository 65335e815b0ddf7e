/*
 * Decodes a QR code from the image file at path through the activity's decodeQrFromFile and
 * reports the outcome to scanHandler as a message.
 */
package com.talrirex.tatajia.activity.deploy;

import android.os.Message;

import com.google.zxing.Result;

class DecodeQrTask implements Runnable {
    final BarcodeScan3Activity activity;
    final String path;

    DecodeQrTask(BarcodeScan3Activity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        // A null result means no code was decoded, which takes the else branch.
        Result result = activity.decodeQrFromFile(path);
        Message message;
        // 300 carries the decoded text in obj; MSG_SCAN_DONE has no obj.
        if (result != null) {
            // obtainMessage takes a Message from the pool, and sendMessage hands it to
            // scanHandler's thread.
            message = activity.scanHandler.obtainMessage();
            message.what = 300;
            message.obj = result.getText();
            activity.scanHandler.sendMessage(message);
        } else {
            message = activity.scanHandler.obtainMessage();
            message.what = BarcodeScan3Activity.MSG_SCAN_DONE;
            activity.scanHandler.sendMessage(message);
        }
    }
}
