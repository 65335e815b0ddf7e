/*
 * Click handler for the confirm item of the bottom menu dialog. It dismisses the dialog first and
 * then calls onConfirm, skipping either one when null, so the callback runs with the menu already
 * closed.
 */
package com.talrirex.tatajia.utils;

import android.app.Dialog;
import android.view.View;

final class ConfirmDialogListener implements View.OnClickListener {
    final Dialog dialog;
    final DialogUtils.DialogCallback callback;

    ConfirmDialogListener(Dialog dialog, DialogUtils.DialogCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }


    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (callback != null) {
            callback.onConfirm();
        }
    }
}
