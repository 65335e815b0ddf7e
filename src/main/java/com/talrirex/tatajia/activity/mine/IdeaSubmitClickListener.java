/*
 * Passes the submit button click on to IdeaSubmitActivity.submitIdea.
 */
package com.talrirex.tatajia.activity.mine;

import android.view.View;

class IdeaSubmitClickListener implements View.OnClickListener {
    final IdeaSubmitActivity activity;

    IdeaSubmitClickListener(IdeaSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitIdea();
    }
}
