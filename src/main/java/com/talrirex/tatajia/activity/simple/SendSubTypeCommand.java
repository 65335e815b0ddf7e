/*
 * Requests the map topic through the activity first. It then sends a notify message with the
 * robot's sub type, thing name and the current user key, passing false as the last flag.
 */
package com.talrirex.tatajia.activity.simple;

import com.talrirex.tatajia.configs.TApplication;
import com.talrirex.tatajia.utils.auth.CloudApi;

class SendSubTypeCommand implements Runnable {
    final VisualRobotActivity activity;

    SendSubTypeCommand(VisualRobotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        VisualRobotActivity.accessRequestMapTopic(activity, true);
        String key = TApplication.getUserKey();
        CloudApi.sendNotifyMessageWithReupload(activity.robotInfo.getSub_type(), activity.robotInfo.getThing_Name(), key, false);
    }
}
