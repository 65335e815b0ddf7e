/*
 * Runs on QrScanner's executor thread. It decodes the shared image and sends any non-empty text to
 * the main-thread handler; otherwise it turns scanning back on for the next frame.
 */
package com.talrirex.tatajia.camera;

import android.os.Message;
import android.text.TextUtils;

import com.yanzhenjie.zbar.Symbol;
import com.yanzhenjie.zbar.SymbolSet;

class ScanTask implements Runnable {

    final QrScanner scanner;

    ScanTask(QrScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void run() {
        int result = scanner.scanner.scanImage(scanner.image);
        String data = null;
        if (result != 0) {
            SymbolSet symbols = scanner.scanner.getResults();
            // When several symbols are found, the data of the last one is kept.
            for (Symbol symbol : symbols) {
                data = symbol.getData();
            }
        }
        if (!TextUtils.isEmpty(data)) {
            Message msg = scanner.handler.obtainMessage();
            msg.obj = data;
            msg.sendToTarget();
        } else {
            // After a successful result enabled stays false, so scanning stops until resume is
            // called.
            scanner.enabled = true;
        }
    }
}
