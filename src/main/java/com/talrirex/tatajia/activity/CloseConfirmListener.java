/*
 * On click, sets the shared static CloseActivity.backPressed to true and then finishes the
 * activity.
 */
package com.talrirex.tatajia.activity;

import android.view.View;

class CloseConfirmListener implements View.OnClickListener{
    final CloseActivity activity;

    CloseConfirmListener(CloseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CloseActivity.backPressed = true;
        activity.finish();
    }
}
