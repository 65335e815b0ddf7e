/*
 * On dialog dismissal, runs the task's onDismissDo hook and afterwards calls interrupt on the same
 * task.
 */
package com.talrirex.tatajia.concurrent;

import android.content.DialogInterface;

class RequestDismissListener2 implements DialogInterface.OnDismissListener {
    final RequestTask task;
    RequestDismissListener2(RequestTask task) {
        this.task = task;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        task.onDismissDo();
        task.interrupt();
    }
}
