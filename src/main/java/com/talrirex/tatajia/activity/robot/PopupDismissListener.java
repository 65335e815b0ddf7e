/*
 * Re-enables the open and close time texts and rows when the popup window is dismissed, so they
 * accept taps again.
 */
package com.talrirex.tatajia.activity.robot;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final DeviceBespokeAddActivity owner;

    PopupDismissListener(DeviceBespokeAddActivity deviceBespokeAddActivity) {
        this.owner = deviceBespokeAddActivity;
    }

    @Override
    public void onDismiss() {
        this.owner.openTimeText.setEnabled(true);
        this.owner.closeTimeText.setEnabled(true);
        this.owner.openTimeRow.setEnabled(true);
        this.owner.closeTimeRow.setEnabled(true);
    }
}
