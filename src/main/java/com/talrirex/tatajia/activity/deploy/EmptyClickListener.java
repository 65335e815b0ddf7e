/*
 * Click listener whose onClick does nothing; setting it makes a view clickable, so the view
 * consumes clicks without acting on them.
 */
package com.talrirex.tatajia.activity.deploy;

import android.view.View;

/**
 * 只为了使用一个空监听
 */
class EmptyClickListener implements View.OnClickListener {
    final BarcodeScan3Activity activity;

    EmptyClickListener(BarcodeScan3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
