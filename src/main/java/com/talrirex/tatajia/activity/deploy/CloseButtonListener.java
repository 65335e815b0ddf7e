/*
 * Click listener that starts the class held in CloseActivity.mainActivityClass and then clears the
 * static backPressed flag.
 */
package com.talrirex.tatajia.activity.deploy;

import android.content.Intent;
import android.view.View;

import com.talrirex.tatajia.activity.CloseActivity;

/**
 * 返回主页面
 */
class CloseButtonListener implements View.OnClickListener {
    final SmartAndApDeployActivity activity;

    CloseButtonListener(SmartAndApDeployActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing instance of that class
        // in the task, instead of stacking a new copy.
        activity.startActivity(new Intent(activity.activity, CloseActivity.mainActivityClass).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        CloseActivity.backPressed = false;
    }
}
