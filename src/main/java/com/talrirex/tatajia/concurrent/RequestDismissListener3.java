/*
 * When its dialog is dismissed, calls the task's onDismissDo hook first and then its interrupt, in
 * that order.
 */
package com.talrirex.tatajia.concurrent;

import android.content.DialogInterface;

class RequestDismissListener3 implements DialogInterface.OnDismissListener {
    final RequestTask task;
    RequestDismissListener3(RequestTask task) {
        this.task = task;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        task.onDismissDo();
        task.interrupt();
    }
}
