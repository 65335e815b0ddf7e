/*
 * Click handler that opens DeployInstructActivity over the given activity, passing intent_type 1
 * in the extras, with a slide transition.
 */
package com.talrirex.tatajia.utils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.BaseActivity;
import com.talrirex.tatajia.activity.deploy.DeployInstructActivity;

final class DeployInstructListener implements View.OnClickListener {
    final BaseActivity activity;


    DeployInstructListener(BaseActivity activity) {
        this.activity = activity;

    }


    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("intent_type", 1);
        activity.startActivity(new Intent(activity, DeployInstructActivity.class).putExtras(bundle));
        // This call must come right after startActivity to take effect; slide_top animates the
        // incoming screen and slide_no the outgoing one.
        activity.overridePendingTransition(R.anim.slide_top, R.anim.slide_no);

    }
}
