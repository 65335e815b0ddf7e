/*
 * Drives the button on the two-page completion screen: on the first page a click moves the pager
 * to page 1, on any other page it hides hintLayout, and every click stops the ringtone.
 */
package com.talrirex.tatajia.activity.deploy;

import android.view.View;

import com.talrirex.tatajia.utils.RingtonePlayer;

class OverNextClickListener implements View.OnClickListener {

    final DeployOverActivity activity;

    OverNextClickListener(DeployOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.pager.getCurrentItem() == 0)
            this.activity.pager.setCurrentItem(1);
        else
            this.activity.hintLayout.setVisibility(View.GONE);
        RingtonePlayer.getInstance().stop();
    }
}
