/*
 * Sends the clean-charge sub-command to the robot named by a notification's source each time it
 * runs. Because it is a Runnable, it can be handed to any thread or executor.
 */
package com.talrirex.tatajia.fragment;

import com.talrirex.tatajia.model.NotifyMessage;
import com.talrirex.tatajia.protocol.RobotWorkStatus;
import com.talrirex.tatajia.utils.http.RobotApi;

class CleanChargeTask implements Runnable {

    final NotifyMessage message;
    final NewsFragment.MenuClickListener owner;

    CleanChargeTask(NewsFragment.MenuClickListener menuClickListener, NotifyMessage notifyMessage) {
        this.owner = menuClickListener;
        message = notifyMessage;
    }

    public void run() {
        RobotApi api = new RobotApi();
        // getFrom holds the thing name that QueryMessageCallback stores as the message source, so
        // the command goes to that device.
        api.sendSubCommand(message.getFrom(),
                RobotWorkStatus.ROBOT_CTRL_CLEAN_CHARGE);
    }
}
