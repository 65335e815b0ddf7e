/*
 * Decides what the back control on the add screen does: close right away, or ask whether to save
 * edits first.
 */
package com.talrirex.tatajia.activity.robot;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final DeviceBespokeAddActivity owner;

    BackClickListener(DeviceBespokeAddActivity deviceBespokeAddActivity) {
        this.owner = deviceBespokeAddActivity;
    }

    @Override
    public void onClick(View view) {
        // Leaves without prompting when neither time is enabled, no repeat day is chosen, or
        // nothing changed; the isShowing check keeps repeated taps from showing the dialog twice.
        if ((!this.owner.openEnabled && !this.owner.closeEnabled) || !this.owner.hasRepeatDays || !this.owner.changed) {
            this.owner.finish();
        } else if (!this.owner.saveDialog.isShowing()) {
            this.owner.saveDialog.show();
        }
    }
}
