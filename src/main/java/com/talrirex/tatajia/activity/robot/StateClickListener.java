/*
 * Forwards a click on the version state screen to the owner's retryOrFinish method and does
 * nothing else.
 */
package com.talrirex.tatajia.activity.robot;

import android.view.View;

class StateClickListener implements View.OnClickListener {
    final RobotVersionStateActivity owner;

    StateClickListener(RobotVersionStateActivity robotVersionStateActivity) {
        this.owner = robotVersionStateActivity;
    }

    @Override
    public void onClick(View view) {
        this.owner.retryOrFinish();
    }
}
