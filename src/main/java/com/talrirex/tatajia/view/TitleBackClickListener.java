/*
 * Click handler for the title bar's back text that finishes the activity the TitleView was created
 * with; the cast requires that context to be an Activity.
 */
package com.talrirex.tatajia.view;

import android.app.Activity;
import android.view.View;

class TitleBackClickListener implements View.OnClickListener {
    final TitleView titleView;

    TitleBackClickListener(TitleView view) {
        this.titleView = view;
    }

    @Override
    public void onClick(View view) {
        ((Activity) this.titleView.context).finish();
    }
}
