/*
 * Asks the cloud whether a robot has a newer version and, if so, offers the upgrade in a bottom
 * dialog that leads to RobotVersionStateActivity.
 */
package com.talrirex.tatajia.activity;

import android.content.Intent;
import android.os.Bundle;

import com.talrirex.tatajia.activity.robot.RobotVersionStateActivity;
import com.talrirex.tatajia.concurrent.RequestTask;
import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.model.RobotInfo;
import com.talrirex.tatajia.model.lambda.CheckVersionResponse;
import com.talrirex.tatajia.model.lambda.UpVersionRequestInfo;
import com.talrirex.tatajia.utils.SpUtils;
import com.talrirex.tatajia.utils.auth.CloudApi;
import com.talrirex.tatajia.view.BottomConfirmDialog;

class VersionCheckCallback extends RequestTask<CheckVersionResponse> {
    final BaseActivity activity;
    final RobotInfo robotInfo;

    VersionCheckCallback(BaseActivity activity, RobotInfo robotInfo) {
        this.activity = activity;
        this.robotInfo = robotInfo;
    }

    @Override
    public ResponseBean<CheckVersionResponse> sendRequest() {
        // The login name and place number are read from SpUtils; they are empty when not stored.
        String userName = SpUtils.getInstance().getString("loginName", "");
        String placeNum = SpUtils.getInstance().getString("place_num", "");
        UpVersionRequestInfo requestInfo = new UpVersionRequestInfo();
        // The request joins the current identity id, the robot's thing name, the area code and the
        // user account.
        requestInfo.setIdentity_Id(CloudApi.getIdentityId());
        requestInfo.setThing_Name(robotInfo.getThing_Name());
        requestInfo.setArea_Code(placeNum);
        requestInfo.setUser_Account(userName);
        return CloudApi.checkVersion(requestInfo);
    }

    @Override
    public void onSuccess(ResponseBean<CheckVersionResponse> responseBean) {


        CheckVersionResponse response = responseBean.getObject();
        // A response with no object, or with the upgrade flag off, leaves the screen unchanged.
        if (response != null && response.isUpgrade_Flag()) {

            Intent intent = new Intent(activity.activity, RobotVersionStateActivity.class);
            Bundle bundle = new Bundle();
            // The robot goes in under intent_bean and the version response under intent_robot_bean
            // for RobotVersionStateActivity.
            bundle.putParcelable("intent_bean", robotInfo);
            bundle.putParcelable("intent_robot_bean", response);
            intent.putExtras(bundle);

            try {
                // The dialog gets the prepared intent and the thing name; any exception while
                // building or showing it is printed and dropped.
                BottomConfirmDialog confirmDialog = new BottomConfirmDialog(activity, intent, robotInfo.getThing_Name());
                confirmDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFail(ResponseBean<CheckVersionResponse> responseBean) {
    }
}
