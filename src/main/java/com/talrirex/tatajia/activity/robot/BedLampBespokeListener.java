/*
 * Click listener that keeps a reference to a BedLampBespokeActivity; its onClick is empty, so
 * clicks on any view it is set on do nothing.
 */
package com.talrirex.tatajia.activity.robot;

import android.view.View;

class BedLampBespokeListener implements View.OnClickListener {
    final BedLampBespokeActivity activity;

    BedLampBespokeListener(BedLampBespokeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
