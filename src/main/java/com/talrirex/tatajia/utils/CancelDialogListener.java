/*
 * Click handler for the cancel item of the bottom menu dialog. It dismisses the dialog and then
 * calls the callback's onCancel, skipping either one when it is null.
 */
package com.talrirex.tatajia.utils;

import android.app.Dialog;
import android.view.View;

final class CancelDialogListener implements View.OnClickListener {
    final Dialog dialog;
    final DialogUtils.DialogCallback callback;

    CancelDialogListener(Dialog dialog, DialogUtils.DialogCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (callback != null) {
            callback.onCancel();
        }

    }
}
