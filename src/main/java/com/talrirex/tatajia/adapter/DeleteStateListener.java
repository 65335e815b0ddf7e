/*
 * Per-row callback for a delete HandButton: onShow makes this button the adapter's activeButton,
 * which onOutsideTouch later checks, and onDel passes the row's robot to the adapter's
 * deleteListener.
 */
package com.talrirex.tatajia.adapter;

import com.dd.morphingbutton.HandButton;
import com.talrirex.tatajia.model.ContactAndDeviceForRobot;

class DeleteStateListener implements HandButton.OnStateListener {
    final RelationHandAdapter adapter;
    final HandButton button;
    final ContactAndDeviceForRobot robot;

    DeleteStateListener(RelationHandAdapter adapter, HandButton button, ContactAndDeviceForRobot robot) {
        this.adapter = adapter;
        this.button = button;
        this.robot = robot;
    }

    @Override
    public void onShow() {
        adapter.activeButton = this.button;
    }

    @Override
    public void onDel() {
        adapter.deleteListener.onDelete(this.robot);
    }
}
