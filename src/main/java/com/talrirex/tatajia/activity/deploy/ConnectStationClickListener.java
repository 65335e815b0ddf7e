/*
 * Builds a ConnectStationBean from the activity's deployBean and identityInfo, attaches it to
 * deployBean, and passes deployBean as the parcelable "intent_bean" to DeploySimpleConnActivity
 * before closing the current page.
 */
package com.talrirex.tatajia.activity.deploy;

import android.os.Bundle;
import android.view.View;

import com.talrirex.tatajia.model.version3.ApWifiInfo;
import com.talrirex.tatajia.utils.IntentUtils;
import com.talrirex.tatajia.utils.RobotUtils;

/**
 * 点击确定，进入简易Station连接页面
 */
class ConnectStationClickListener implements View.OnClickListener {
    final SmartAndApDeployActivity activity;

    ConnectStationClickListener(SmartAndApDeployActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        ApWifiInfo.RequestBean.StationBean.ConnectStationBean connectStationBean = new ApWifiInfo.RequestBean.StationBean.ConnectStationBean();
        // userJid fills both the admin field here and the user account field below.
        connectStationBean.setAdmin(activity.deployBean.userJid);
        connectStationBean.setPassword(activity.deployBean.pas);
        connectStationBean.setSsid(activity.deployBean.ssid);
        // The token field carries robotJid, and the sub type below is the model prefix that
        // RobotUtils derives from the same robotJid.
        connectStationBean.setToken(activity.deployBean.robotJid);
        connectStationBean.setIdentity_Id(activity.identityInfo.getIdentityId());
        connectStationBean.setRegion_Info(activity.identityInfo.getRegion());
        connectStationBean.setSub_Type(RobotUtils.getRobotModelPrefix(activity.deployBean.robotJid));
        connectStationBean.setUser_Account(activity.deployBean.userJid);
        // The bean is stored on deployBean before it is parcelled, so the next page receives it
        // inside deployBean.
        activity.deployBean.setConnectStationBean(connectStationBean);
        bundle.putParcelable("intent_bean", activity.deployBean);
        IntentUtils.openActivity(activity.activity, DeploySimpleConnActivity.class, bundle);
        // The page is closed only after the next activity has been opened.
        activity.closeActivity();
    }
}
