/*
 * Handles a tap on a swipe-menu item in the appointment list by passing the appointment in that
 * row to the owner's saveAppointment.
 */
package com.talrirex.tatajia.activity.robot;

import com.talrirex.tatajia.model.AppointmentBean;
import com.talrirex.tatajia.view.swipemenulistview.SwipeMenu;
import com.talrirex.tatajia.view.swipemenulistview.SwipeMenuListView;

class BespokeDeleteListener implements SwipeMenuListView.OnMenuItemClickListener {
    final DeviceBespokeActivity owner;

    BespokeDeleteListener(DeviceBespokeActivity deviceBespokeActivity) {
        this.owner = deviceBespokeActivity;
    }

    @Override
    public boolean onMenuItemClick(int i, SwipeMenu menu, int i2) {
        // Position i indexes owner.appointments directly, so that list must match the adapter
        // rows; the menu and third argument are ignored.
        this.owner.saveAppointment((AppointmentBean) this.owner.appointments.get(i));
        return true;
    }
}
