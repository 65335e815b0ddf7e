/*
 * Renames the robot through CloudApi.updateThingInfo for SRobotNoteActivity. On success it shows a
 * toast, hands the local database update to a ThingNickUpdater, posts event 2101 with the JID and
 * new nickname, and closes the screen. On failure it toasts the response info.
 */
package com.talrirex.tatajia.activity.simple;

import android.os.Bundle;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.concurrent.DeviceListLoader;
import com.talrirex.tatajia.concurrent.RequestTask;
import com.talrirex.tatajia.model.EventBean;
import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.model.lambda.BaseLambdaResponse;
import com.talrirex.tatajia.model.lambda.UpdateThingInfo;
import com.talrirex.tatajia.utils.ToastUtils;
import com.talrirex.tatajia.utils.auth.CloudApi;

import de.greenrobot.event.EventBus;

/**
 * 更新设备别名
 */
class UpdateThingNickTask extends RequestTask<BaseLambdaResponse> {


    SRobotNoteActivity activity;

    /**
     * New nickname; ThingNickUpdater also reads it from here.
     */
    String nick;

    UpdateThingNickTask(SRobotNoteActivity activity, String nick) {
        this.activity = activity;
        this.nick = nick;
    }

    @Override
    public ResponseBean<BaseLambdaResponse> sendRequest() {
        // Every field except the nickname is copied from robotInfo, so only the nickname differs
        // from the current values.
        UpdateThingInfo updateThingInfo = new UpdateThingInfo();
        updateThingInfo.setFamily_Id(activity.robotInfo.getFamily_id());

        updateThingInfo.setIdentity_Id(activity.robotInfo.getIdentity_Id());

        updateThingInfo.setIs_CommonlyUsed_Thing(activity.robotInfo.isCommonThing());

        updateThingInfo.setRoom_Id(activity.robotInfo.getRoom_id());

        updateThingInfo.setThing_Name(activity.robotInfo.getThing_Name());
        // 设置新的昵称

        updateThingInfo.setThing_Nick_Name(nick);
        return CloudApi.updateThingInfo(updateThingInfo);
    }

    @Override
    public void onSuccess(ResponseBean<BaseLambdaResponse> object) {
        // The activity keeps running after this toast until finish below.
        ToastUtils.showToastRes(activity.activity, R.string.toast_set_success);
        // 更新本地数据库的昵称
        DeviceListLoader.getInstance().execute(new ThingNickUpdater(this));

        //  告知房间界面，进行更新
        Bundle data = new Bundle();
        // Listeners read the JID under "intent_str" and the nickname under "intent_str2".
        data.putString("intent_str", activity.robotInfo.getContact().getJID());
        data.putString("intent_str2", nick);

        EventBus.getDefault().post(new EventBean(2101, data));

        // 退出界面
        activity.finish();
    }

    @Override
    public void onFail(ResponseBean<BaseLambdaResponse> object) {
        // The server's info text is shown as is.
        ToastUtils.showToast(activity.activity, object.getInfo());
    }

}
