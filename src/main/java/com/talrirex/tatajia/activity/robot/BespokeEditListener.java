/*
 * When a swipe starts on an appointment row, opens DeviceBespokeAddActivity for a result, with the
 * robot info and that row's appointment in the bundle.
 */
package com.talrirex.tatajia.activity.robot;

import android.os.Bundle;

import com.talrirex.tatajia.model.AppointmentBean;
import com.talrirex.tatajia.utils.IntentUtils;
import com.talrirex.tatajia.view.swipemenulistview.SwipeMenuListView;

class BespokeEditListener implements SwipeMenuListView.OnSwipeStartListener {
    final DeviceBespokeActivity owner;

    BespokeEditListener(DeviceBespokeActivity deviceBespokeActivity) {
        this.owner = deviceBespokeActivity;
    }

    @Override
    public boolean onSwipeStart(int i) {
        Bundle bundle = new Bundle();
        AppointmentBean appointmentBean = (AppointmentBean) this.owner.appointments.get(i);
        // The robot info goes under intent_bean and the appointment under intent_bean2, so the add
        // screen must read these same keys.
        bundle.putParcelable("intent_bean", this.owner.robotInfo);
        bundle.putParcelable("intent_bean2", appointmentBean);
        // Request code 1000 identifies this launch when the result returns to the owner's
        // activity.
        IntentUtils.startActivityForResult(this.owner.activity, DeviceBespokeAddActivity.class, bundle, 1000);
        return true;
    }
}
