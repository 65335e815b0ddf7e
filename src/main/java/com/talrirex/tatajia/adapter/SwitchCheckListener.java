/*
 * Links one AppointmentAdapter row position to its switch and forwards the position, state and
 * switch to the adapter's switchListener, which is read when the event fires and skipped if null.
 */
package com.talrirex.tatajia.adapter;

import com.talrirex.tatajia.view.QwSwitchBtn;

class SwitchCheckListener implements QwSwitchBtn.OnCheckedChangeListener {
    final int position;
    final AppointmentAdapter adapter;

    SwitchCheckListener(AppointmentAdapter adapter, int position) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(QwSwitchBtn qwSwitchBtn, boolean on) {
        if (adapter.switchListener != null) {
            adapter.switchListener.onSwitchChanged(position, on, qwSwitchBtn);
        }
    }
}
