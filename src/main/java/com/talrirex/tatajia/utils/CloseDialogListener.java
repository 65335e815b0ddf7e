/*
 * Click handler that dismisses the plain Dialog it holds; DialogUtils.showCenterDialog binds it to
 * the close icon.
 */
package com.talrirex.tatajia.utils;

import android.app.Dialog;
import android.view.View;

final class CloseDialogListener implements View.OnClickListener {
    final Dialog dialog;

    CloseDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

    }
}
