/*
 * On click, starts CloseActivity.mainActivityClass with FLAG_ACTIVITY_CLEAR_TOP, which finishes
 * any activities above an existing instance in the task, then resets the shared static backPressed
 * flag to false.
 */
package com.talrirex.tatajia.activity;

import android.content.Intent;
import android.view.View;

class CloseRestartListener implements View.OnClickListener{
    final CloseActivity activity;

    CloseRestartListener(CloseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
            activity.startActivity(new Intent(activity.activity, CloseActivity.mainActivityClass).addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP));
            CloseActivity.backPressed = false;
    }
}
