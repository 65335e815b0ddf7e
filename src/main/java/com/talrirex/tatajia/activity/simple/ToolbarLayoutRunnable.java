/*
 * Runs after the toolbar is laid out on VisualRobotActivity. It pads each arrow view so its tip
 * sits under the centre of its button, then refreshes track data.
 */
package com.talrirex.tatajia.activity.simple;

class ToolbarLayoutRunnable implements Runnable {


    VisualRobotActivity activity;

    ToolbarLayoutRunnable(VisualRobotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 让箭头对准对应按钮的中间
        int newPaddingRight = activity.btnLayout.getWidth() - activity.moreButton.getRight() + (activity.moreButton.getWidth() - activity.arrowsView.getWidth()) / 2;
        // Example: fanButton left 100 and width 100 with a 20-wide arrow give 100 + 40 = 140 left
        // padding; the division is integer.
        int newPaddingLeft = activity.fanButton.getLeft() + (activity.fanButton.getWidth() - activity.fanArrowsView.getWidth()) / 2;
        activity.arrowsView.setPadding(0, 0, newPaddingRight, 0);
        activity.fanArrowsView.setPadding(newPaddingLeft, 0, 0, 0);

        activity.refreshTrackData();

        // Skipped when either mop view is null.
        if (activity.mopButton != null && activity.waterTankArrows != null) {
            // 水箱箭头对准拖地按钮的中间
            int mopPaddingLeft = activity.mopButton.getLeft() + (activity.mopButton.getWidth() - activity.waterTankArrows.getWidth()) / 2;
            activity.waterTankArrows.setPadding(mopPaddingLeft, 0, 0, 0);
        }
    }
}
