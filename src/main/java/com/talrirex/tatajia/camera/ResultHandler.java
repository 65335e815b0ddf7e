/*
 * Moves results to the main thread: ScanTask sends a message whose obj is the decoded string, and
 * handleMessage passes it to the scanner's listener, if one is set.
 */
package com.talrirex.tatajia.camera;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ResultHandler extends Handler {

    final QrScanner scanner;
    ResultHandler(QrScanner scanner, Looper mainLooper) {
        super(mainLooper);
        this.scanner = scanner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (scanner.listener != null) {
            scanner.listener.onResult((String)msg.obj);
        }
    }
}
