/*
 * Opens DeviceBespokeAddActivity with request code 1000, passing only the robot under
 * "intent_bean". With no appointment extra, that screen starts in add mode.
 */
package com.talrirex.tatajia.activity.robot;

import android.os.Bundle;
import android.view.View;

import com.talrirex.tatajia.utils.IntentUtils;

class OpenBespokeAddListener implements View.OnClickListener {
    final DeviceBespokeActivity activity;

    OpenBespokeAddListener(DeviceBespokeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle b = new Bundle();
        b.putParcelable("intent_bean", activity.robotInfo);
        IntentUtils.startActivityForResult(activity.activity, DeviceBespokeAddActivity.class, b, 1000);
    }
}
