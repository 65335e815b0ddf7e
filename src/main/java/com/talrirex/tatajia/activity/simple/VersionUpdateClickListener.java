package com.talrirex.tatajia.activity.simple;

import android.content.Context;
import android.view.View;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.utils.DialogUtils;

class VersionUpdateClickListener implements View.OnClickListener {


    SRobotVersionActivity activity;

    VersionUpdateClickListener(SRobotVersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // canUpgrade decides whether the upgrade screen may open. Otherwise a dialog
        // explains why updating is not possible.
        boolean flag = activity.canUpgrade();
        if (flag) {
            // 往下一个界面走
            activity.openVersionState();
        } else {
            DialogUtils.showCenterDialog((Context) activity.activity,
                    activity.getResources().getString(R.string.can_not_update),
                    activity.getResources().getString(R.string.can_not_update_reson));
        }
    }
}
