/*
 * Re-login button of the login-conflict dialog. It dismisses the dialog and starts
 * MySignInActivity before it calls closeActivity, so the sign-in screen is launched while this
 * activity is still running.
 */
package com.talrirex.tatajia.utils;

import android.content.Intent;
import android.view.View;

import com.talrirex.tatajia.activity.BaseActivity;
import com.talrirex.tatajia.mobile.authUI.MySignInActivity;

final class ReLoginListener implements View.OnClickListener {
    final LoadingDialog dialog;
    final BaseActivity activity;


    ReLoginListener(LoadingDialog dialog, BaseActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.startActivity(new Intent(activity, MySignInActivity.class));
        activity.closeActivity();
    }
}
