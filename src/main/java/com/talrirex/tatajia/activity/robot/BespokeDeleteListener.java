package com.talrirex.tatajia.activity.robot;

import com.talrirex.tatajia.model.AppointmentBean;
import com.talrirex.tatajia.view.swipemenulistview.SwipeMenuListView;

class BespokeDeleteListener implements SwipeMenuListView.b {
    final DeviceBespokeActivity owner;

    BespokeDeleteListener(DeviceBespokeActivity deviceBespokeActivity) {
        this.owner = deviceBespokeActivity;
    }

    @Override
    public boolean a(int i, com.talrirex.tatajia.view.swipemenulistview.b menu, int i2) {
        // Position i indexes owner.appointments directly, so that list must stay in step with the
        // rows the adapter shows.
        this.owner.deleteAppointment((AppointmentBean) this.owner.appointments.get(i));
        return true;
    }
}
