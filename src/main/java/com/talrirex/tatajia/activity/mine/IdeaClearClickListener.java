/*
 * When clicked, empties the feedback text box of IdeaSubmitActivity.
 */
package com.talrirex.tatajia.activity.mine;

import android.view.View;

class IdeaClearClickListener implements View.OnClickListener {
    final IdeaSubmitActivity activity;

    IdeaClearClickListener(IdeaSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.contentEdit.setText("");
    }
}
