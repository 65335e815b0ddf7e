/*
 * Wires a click on the add screen's save control to the owner's submit method, which is the same
 * action as the confirm listener.
 */
package com.talrirex.tatajia.activity.robot;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final DeviceBespokeAddActivity owner;

    SaveClickListener(DeviceBespokeAddActivity deviceBespokeAddActivity) {
        this.owner = deviceBespokeAddActivity;
    }

    @Override
    public void onClick(View view) {
        this.owner.submit();
    }
}
