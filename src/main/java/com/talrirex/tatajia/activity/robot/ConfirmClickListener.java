/*
 * Wires a click on the add screen's confirm control to the owner's submit method, which is the
 * same action the save listener uses.
 */
package com.talrirex.tatajia.activity.robot;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final DeviceBespokeAddActivity owner;

    ConfirmClickListener(DeviceBespokeAddActivity deviceBespokeAddActivity) {
        this.owner = deviceBespokeAddActivity;
    }

    @Override
    public void onClick(View view) {
        this.owner.submit();
    }
}
