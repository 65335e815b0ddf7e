/*
 * Click listener for the close control: after success (deployState 5) it returns to the class in
 * CloseActivity.mainActivityClass and clears backPressed; in any other state it posts EventBean
 * 2025 and finishes this page.
 */
package com.talrirex.tatajia.activity.deploy;

import android.content.Intent;
import android.view.View;

import com.talrirex.tatajia.activity.CloseActivity;
import com.talrirex.tatajia.model.EventBean;

import de.greenrobot.event.EventBus;

/**
 * 关闭配网界面
 */
class StepCloseClickListener implements View.OnClickListener {
    final SmartAndApDeployActivity activity;

    StepCloseClickListener(SmartAndApDeployActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only deployState 5 takes this branch; every other value, including a failure, takes the
        // event path below.
        if (activity.deployState == 5) {
            activity.startActivity(new Intent(activity.activity, CloseActivity.mainActivityClass).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            CloseActivity.backPressed = false;
        } else {
            //发送关闭配网事件
            EventBus.getDefault().post(new EventBean(2025));
            activity.finish();
        }
    }
}
