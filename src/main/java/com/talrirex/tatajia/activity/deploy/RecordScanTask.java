/*
 * Runnable that saves content through the number DAO, using the activity's activity field as its
 * context.
 */
package com.talrirex.tatajia.activity.deploy;

import com.talrirex.tatajia.chatdb.DatabaseManager;

class RecordScanTask implements Runnable {
    final BarcodeScan3Activity activity;
    final String content;

    RecordScanTask(BarcodeScan3Activity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void run() {
        // content is passed through unchanged; no null or empty check is made here.
        DatabaseManager.getInstance(activity.activity)
                .getNumberDao()
                .saveNumber(content);
    }
}
