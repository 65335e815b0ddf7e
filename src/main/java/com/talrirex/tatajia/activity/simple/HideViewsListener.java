/*
 * Action callback for VisualRobotActivity that collapses its two pop-out panels, morePanel and
 * fanPanel.
 */
package com.talrirex.tatajia.activity.simple;

import android.view.View;

import com.talrirex.tatajia.activity.simple.visual.ActionListener;

class HideViewsListener implements ActionListener {

    VisualRobotActivity activity;

    HideViewsListener(VisualRobotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        // Each panel is changed only if it is visible; GONE also frees its layout space.
        if (activity.morePanel.getVisibility() == View.VISIBLE) {
            activity.morePanel.setVisibility(View.GONE);
        }

        if (activity.fanPanel.getVisibility() == View.VISIBLE) {
            activity.fanPanel.setVisibility(View.GONE);
        }
    }
}
