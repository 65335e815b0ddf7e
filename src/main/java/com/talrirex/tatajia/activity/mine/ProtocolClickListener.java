/*
 * When clicked, moves on to sign-in through openSignInAndFinish if ProtocolActivity's needBack is
 * set. Otherwise it only closes the activity.
 */
package com.talrirex.tatajia.activity.mine;

import android.view.View;

class ProtocolClickListener implements View.OnClickListener {
    final ProtocolActivity activity;

    ProtocolClickListener(ProtocolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.needBack) {
            activity.openSignInAndFinish();
        } else {
            activity.finish();
        }
    }
}
