/*
 * Click handler that only dismisses its LoadingDialog; DialogUtils.showCameraDialog binds it to
 * the negative button.
 */
package com.talrirex.tatajia.utils;

import android.view.View;


final class DismissListener implements View.OnClickListener {
    final LoadingDialog dialog;

    DismissListener(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
