/*
 * Closes the add screen on click by calling finish on the owner directly, without the
 * unsaved-changes check that the back listener makes.
 */
package com.talrirex.tatajia.activity.robot;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final DeviceBespokeAddActivity owner;

    FinishClickListener(DeviceBespokeAddActivity deviceBespokeAddActivity) {
        this.owner = deviceBespokeAddActivity;
    }

    @Override
    public void onClick(View view) {
        this.owner.finish();
    }
}
