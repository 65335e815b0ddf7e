/*
 * Exit button of the login-conflict dialog: it dismisses the dialog, then calls
 * BaseActivity.closeActivity on the activity that showed it.
 */
package com.talrirex.tatajia.utils;

import android.view.View;

import com.talrirex.tatajia.activity.BaseActivity;

final class ConflictExitListener implements View.OnClickListener {
    final LoadingDialog dialog;
    final BaseActivity activity;

    ConflictExitListener(LoadingDialog dialog, BaseActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.closeActivity();
    }
}
