/*
 * Runnable that saves one entered string as a number-history entry through the number DAO; the
 * text is fixed at construction, so later edits to the input do not change what is saved.
 */
package com.talrirex.tatajia.activity.deploy;

import com.talrirex.tatajia.chatdb.DatabaseManager;

class SaveHistoryTask implements Runnable {

    final BarcodeWriteActivity activity;
    final String content;

    SaveHistoryTask(BarcodeWriteActivity activity, String text) {
        this.activity = activity;
        this.content = text;
    }

    @Override
    public void run() {
        DatabaseManager.getInstance(this.activity.activity).getNumberDao().saveNumber(this.content);
    }
}
