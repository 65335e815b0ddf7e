/*
 * Checks through RobotApi whether the robot on the version-state screen is online. Success only
 * clears upgradeFinished. Failure switches the screen to its upgrade-failed look.
 */
package com.talrirex.tatajia.activity.simple;

import android.content.Context;
import android.view.View;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.concurrent.RequestTask;
import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.utils.http.RobotApi;

/**
 * 检查机器人是否在线
 */
class VersionStatusTask extends RequestTask<Boolean> {

    SRobotVersionStateActivity activity;

    VersionStatusTask(SRobotVersionStateActivity activity, Context context, String message, boolean progress) {
        super(context, message, progress);
        this.activity = activity;
    }

    @Override
    public ResponseBean<Boolean> sendRequest() {
        RobotApi api = new RobotApi();
        // The robot is identified by its contact JID.
        return api.checkRobotOnline(activity.robotInfo.getContact().getJID());
    }

    @Override
    public void onSuccess(ResponseBean<Boolean> object) {
        // The Boolean in the response is not read here.
        activity.upgradeFinished = false;
    }

    @Override
    public void onFail(ResponseBean<Boolean> object) {
        // 显示升级失败
        activity.loadingAnim.pauseAnimation();
        // The loading animation is stopped and hidden while the error image, check view and texts
        // take its place.
        activity.loadingAnim.setVisibility(View.INVISIBLE);
        activity.stateImage.setVisibility(View.VISIBLE);
        activity.checkView.setVisibility(View.VISIBLE);
        activity.checkText.setText(R.string.swConfig_hint9);
        activity.stateImage.setImageResource(R.drawable.img_robot_sw_error);
        activity.updateText.setText(R.string.version_update_no);
    }
}
