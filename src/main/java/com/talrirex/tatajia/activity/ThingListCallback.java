/*
 * Fetches every thing for the account and rebuilds MainActivity's device and robot lists from
 * them. Only default rooms are read: each thing gets a BkDevices entry, a name in IotManager's
 * list, and a RobotInfo, then robotInfos is replaced and the list refreshed. On failure, message
 * 111 is posted with one fewer retry, and MainHandlerCallback turns it into another
 * fetchDeviceList call.
 */
package com.talrirex.tatajia.activity;

import android.os.Message;
import android.text.TextUtils;

import com.talrirex.tatajia.concurrent.RequestTask;
import com.talrirex.tatajia.model.Contact;
import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.model.RobotInfo;
import com.talrirex.tatajia.model.RobotStatus;
import com.talrirex.tatajia.model.awsInfo.BkDevices;
import com.talrirex.tatajia.model.lambda.QueryAllThingResult;
import com.talrirex.tatajia.model.lambda.ThingDtailInfo;
import com.talrirex.tatajia.utils.JsonUtils;
import com.talrirex.tatajia.utils.Logger;
import com.talrirex.tatajia.utils.RobotUtils;
import com.talrirex.tatajia.utils.auth.CloudApi;
import com.talrirex.tatajia.utils.auth.IotManager;

import java.util.List;

class ThingListCallback extends RequestTask<QueryAllThingResult> {
    final MainActivity activity;
    final String tag;
    /**
     * Attempts left, counting this one; onFail passes the count minus one to the next request.
     */
    final int retryCount;

    ThingListCallback(MainActivity activity, String tag, int retryCount) {
        this.activity = activity;
        this.tag = tag;
        this.retryCount = retryCount;
    }

    @Override
    public ResponseBean<QueryAllThingResult> sendRequest() {
        Logger.logInfo(tag, "---" + retryCount);
        return CloudApi.queryAllThings();
    }

    @Override
    public void onSuccess(ResponseBean<QueryAllThingResult> responseBean) {
        Logger.logInfo("通过IotClient获取Thing成功", JsonUtils.getGson().toJson(responseBean));

        QueryAllThingResult allThingResult = responseBean.getObject();
        String family_Id = allThingResult.getFamily_Id();
        List<QueryAllThingResult.RoomBean> roomBeans = allThingResult.getRoom();
        // The lists and IotManager's thing names are cleared before the loop, so each result
        // replaces the earlier entries instead of adding to them.
        activity.robotList.clear();
        activity.bkDevices.clear();
        IotManager.getInstance().getThingNames().clear();
        for (QueryAllThingResult.RoomBean roomBean : roomBeans) {
            String room_Id = roomBean.getRoom_Id();
            boolean flag = roomBean.isDefault_Room();

            // Non-default rooms are skipped completely. If no room is the default, the lists stay
            // empty and no refresh happens.
            if (flag) {// 只取默认房间
                List<QueryAllThingResult.RoomBean.ThingBean> thingBeans = roomBean.getThing();
                for (QueryAllThingResult.RoomBean.ThingBean thingBean : thingBeans) {
                    String thing_Name = thingBean.getThing_Name();
                    String thing_Nick_Name = thingBean.getThing_Nick_Name();
                    String thing_Image_Url = thingBean.getThing_Image_Url();
                    boolean is_CommonlyUsed_Thing = thingBean.isIs_CommonlyUsed_Thing();

                    ThingDtailInfo dtailInfo = new ThingDtailInfo();
                    dtailInfo.setThing_Name(thing_Name);
                    dtailInfo.setThing_Nick_Name(thing_Nick_Name);
                    // Every thing uses the activity's identity region as its own region.
                    dtailInfo.setThing_Region(activity.identityRegion);
                    // One BkDevices is built per thing with the activity's identity id and region;
                    // MainHandlerCallback later walks this list after an MQTT restart.
                    BkDevices bkDevices = new BkDevices(activity.identityId, activity.identityRegion, dtailInfo);
                    activity.bkDevices.add(bkDevices);

                    IotManager.getInstance().getThingNames().add(thing_Name);

                    Contact contact = new Contact(thing_Name);
                    RobotStatus status = new RobotStatus();

                    contact.setmNickName(thing_Nick_Name);
                    contact.setName(thing_Name);
                    // Every new contact starts with status 100.
                    contact.setStatus(100);
                    RobotInfo robotInfo = new RobotInfo();
                    robotInfo.setmRobotStatus(status);
                    robotInfo.setContact(contact);
                    // The flag is true only when RobotUtils recognises the thing name.
                    robotInfo.setSimpleWifi(RobotUtils.isKnownRobotName(thing_Name));


                    robotInfo.setIdentity_Id(activity.identityId);
                    robotInfo.setRegion_Info(activity.identityRegion);
                    robotInfo.setThing_Name(thing_Name);
                    robotInfo.setThing_Region(activity.identityRegion);
                    // The image fetch is posted only when the URL is present and non-empty, keyed
                    // by the contact's JID.
                    if (thing_Image_Url != null && !TextUtils.isEmpty(thing_Image_Url)) {
                        CloudApi.postTask(thing_Image_Url, contact.getJID());
                    }
                    robotInfo.setIsAwsRobot(true);
                    // The animation flag is set only for the thing whose name matches
                    // awsDeviceName, ignoring case, and only when that name is not empty.
                    if (dtailInfo.getThing_Name().equalsIgnoreCase(activity.awsDeviceName) && !activity.awsDeviceName.equals("")) {
                        robotInfo.setDisplayAnim(true);
                    }
                    robotInfo.setImage_Url(thing_Image_Url);
                    robotInfo.setRoom_id(room_Id);
                    robotInfo.setFamily_id(family_Id);
                    robotInfo.setCommonThing(is_CommonlyUsed_Thing);

                    activity.robotList.add(robotInfo);
                }

                // robotInfos is replaced with the contents of robotList rather than sharing it,
                // and the refresh runs once per default room.
                activity.robotInfos.clear();
                activity.robotInfos.addAll(activity.robotList);

                activity.refreshDevices(true);
            }
        }
    }

    @Override
    public void onFail(ResponseBean<QueryAllThingResult> responseBean) {
        Logger.logInfo("获取thing列表失败", responseBean.getInfo());
        // 还有重试次数时，延时2秒重新获取列表
        if (retryCount - 1 > 0) {
            // No retry is scheduled once the activity is finishing.
            if (activity.finishing)
                return;
            final Message message = activity.messageHandler.obtainMessage(111, retryCount - 1, 0);
            // Any pending retry is removed first, so only one delayed fetch is waiting at a time.
            activity.messageHandler.removeMessages(111);
            activity.messageHandler.sendMessageDelayed(message, 2000L);
        }
    }
}
