/*
 * Turns direction commands from the gyro control view into robot commands on VisualRobotActivity.
 * Before sending each command it updates the screen's titleLocked flag and the title to match.
 */
package com.talrirex.tatajia.activity.simple;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.simple.gyro.GyroCtrlView2;
import com.talrirex.tatajia.protocol.RobotShadowValue;
import com.talrirex.tatajia.utils.RobotUtils;

class GyroCommandListener implements GyroCtrlView2.OnAwsDirectionListener {

    VisualRobotActivity activity;

    GyroCommandListener(VisualRobotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAwsDirection(RobotShadowValue status) {
        // 如果是停止的话，要取消之前的禁用状态
        if (status.command.equals(RobotShadowValue.ROBOT_CTRL_STOP.command)) {
            // A stop command releases the title lock.
            activity.titleLocked = false;
        } else {
            // Any other command locks the title, stores the current status description in
            // statusText and switches the title to the control text.
            activity.titleLocked = true;
            activity.statusText = RobotUtils.getRobotStatusDescription(activity.robotInfo, activity.activity);
            activity.titleView.setTitle(R.string.robot_status_ctrl);
        }
        // The command is sent in every case, after the title state is set.
        VisualRobotActivity.accessSendCtrlCommand(activity, status.command);
    }
}
