/*
 * On save, reads the typed SSID and posts an EventBean with code 2020 carrying the wifiType and
 * the SSID. It then returns to the page named by the static pageName with CLEAR_TOP, finishes
 * itself, and records the SSID as history.
 */
package com.talrirex.tatajia.activity.deploy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talrirex.tatajia.concurrent.DeviceListLoader;
import com.talrirex.tatajia.model.EventBean;

import de.greenrobot.event.EventBus;

/**
 * 输入Wifi名称，点击保存按钮
 */
class SaveClickListener implements View.OnClickListener {
    final DeployWriteWifiActivity activity;

    SaveClickListener(DeployWriteWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The field is not validated, so an empty entry is posted and saved as it is.
        final String ssid = activity.ssidEdit.getText().toString();
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_type", activity.wifiType);
        bundle.putString("intent_str", ssid);
        EventBus.getDefault().post(new EventBean(2020, bundle));
        //将前一个选择Wifi页面finish
        if (DeployWriteWifiActivity.pageName.equals(DeployActivity.class.getSimpleName())) {
            activity.startActivity(new Intent(activity.activity, DeployActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
            activity.startActivity(new Intent(activity.activity, DeployWifiActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        activity.finish();
        //将Wifi名称存入数据库，保存为历史记录
        DeviceListLoader.getInstance().execute(new SaveWifiTask(this, ssid));
    }
}
